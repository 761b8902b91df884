/*
 * Lists the device's image buckets and, on a tap, opens a grid screen with that bucket's image
 * paths. onCreateView first finds the list view. initData then reads the select type from the
 * arguments, queries every external image newest first and folds the rows into one entry per
 * bucket id in data. Last, the click listener is attached. A tap maps the row position into data,
 * gathers that bucket's paths and starts the grid activity from the host activity, so the result
 * goes to that activity rather than to this fragment.
 */
package cn.velvodex.view.selectimg;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velvodex.activity.R;

import java.util.ArrayList;

public class BucketImageFragment extends Fragment {

    final String TAG = "BucketImageFragment";

    private int selectType;

    private ListView mListView;
    private SelectImgListViewAdapter mAdapter;

    private ArrayList<BucketEntry> data;

    /**
     * Column positions in the projection built by buildCursor; the three values must match its
     * order.
     */
    private final int INDEX_BUCKET_ID = 0;
    private final int INDEX_BUCKET_NAME = 1;
    private final int INDEX_BUCKET_URL = 2;

    public BucketImageFragment() {
        // The instance is retained across configuration changes, but onCreateView still runs for
        // each new view, so the query and the list are rebuilt each time.
        this.setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contianer, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_img_fragment_layout, contianer, false);
        setupViews(view);
        initData();
        setupListeners();
        return view;
    }

    private void setupViews(View view) {
        this.mListView = (ListView)view.findViewById(R.id.select_img_fragment_listview);
    }

    private void setupListeners() {
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewImages(position);
            }
        });
    }

    private void viewImages(int position) {
        // The bucket is passed on by its display name, not by its id.
        ArrayList<String> imgList = getImgsList(this.data.get(position).getBucketName());
        Intent intent = buildIntent(imgList);
        this.getActivity().startActivityForResult(intent, 36);
    }

    private Intent buildIntent(ArrayList<String> imgList) {
        Intent intent = new Intent(this.getActivity(), SelectImgGridViewActivity.class);
        intent.putStringArrayListExtra("img_list", imgList);
        intent.putExtra(MediaChooserUtil.SELECT_TYPE, selectType);
        return intent;
    }


    protected ArrayList<String> getImgsList(String bucketName) {
        Cursor cursor = MediaChooserUtil.createImgsCursor(this.getActivity(), bucketName);
        ArrayList<String> imgsList = new ArrayList<>();
        try {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // Each row adds its DATA column, the file path, in cursor order. The cursor is
                // closed in finally even if a read throws.
                imgsList.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            }
        } finally {
            cursor.close();
        }
        return imgsList;
    }

    private void initData() {
        this.data = new ArrayList<>();
        // Arguments must come from getInstance; a fragment built with the bare constructor has
        // none to read.
        this.selectType = getArguments().getInt(MediaChooserUtil.SELECT_TYPE);
        Cursor cursor = buildCursor();
        configureAdapter(cursor);
    }

    private Cursor buildCursor() {
        String[] projection = new String[]{
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // Sorted by DATE_TAKEN descending, so the first row seen for a bucket is its newest image.
        return getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    private void configureAdapter(Cursor cursor) {
        try {
            while (cursor.moveToNext()) {
                BucketEntry bucketEntry = new BucketEntry(cursor.getInt(INDEX_BUCKET_ID), cursor.getString(INDEX_BUCKET_NAME), cursor.getString(INDEX_BUCKET_URL));
                // contains compares by bucket id, so only the first row per bucket is kept. For
                // example, rows (7, Camera, new.jpg) then (7, Camera, old.jpg) yield one entry
                // whose path is new.jpg.
                if (!data.contains(bucketEntry)) {
                    data.add(bucketEntry);
                }
            }
            // 设置到Adapter
            if (cursor.getCount() > 0) {
                // Reached only when the query returned rows; otherwise the list view gets no
                // adapter and stays empty.
                this.mAdapter = new SelectImgListViewAdapter(getActivity(), data);
                this.mListView.setAdapter(mAdapter);
            }
        } finally {
            cursor.close();
        }
    }

    public static BucketImageFragment getInstance(int selectType) {
        BucketImageFragment fragment = new BucketImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MediaChooserUtil.SELECT_TYPE, selectType);
        fragment.setArguments(bundle);
        return fragment;
    }

}

package cn.velvodex.view.new_select_photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvodex.activity.R;
import com.velvodex.activity.databinding.ListDirItemBinding;

import java.util.List;

/**
 * The list of picture folders (layout list_dir); choosing one hands it to the listener.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }

    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, final List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true);
        setOutsideTouchable(true);
        ListView listView = convertView.findViewById(R.id.id_list_dir);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public ImageFloder getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ListDirItemBinding item = view == null
                        ? ListDirItemBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false)
                        : ListDirItemBinding.bind(view);
                ImageFloder floder = getItem(position);
                item.idDirItemName.setText(floder.getName());
                item.idDirItemCount.setText(floder.getCount() + "张");
                ImageLoader.getInstance().loadImage(floder.getFirstImagePath(), item.idDirItemImage);
                return item.getRoot();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mImageDirSelected != null) {
                mImageDirSelected.selected(datas.get(position));
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected imageDirSelected) {
        mImageDirSelected = imageDirSelected;
    }
}

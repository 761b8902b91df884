package cn.velvodex.view.selectimg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvodex.activity.databinding.SelectImgActivityLayoutBinding;

/**
 * The picture picker: the albums of the phone ({@link BucketImageFragment}); an album opens its
 * pictures ({@link SelectImgGridViewActivity}), and the pictures chosen there come back to the
 * caller under "img_list".
 */
public class SelectImgActivity extends FragmentActivity {

    /** The request code BucketImageFragment opens an album with. */
    private static final int REQUEST_ALBUM = 36;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectImgActivityLayoutBinding binding = SelectImgActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.include.whisperMainactivityTopCenterTv.setText("选择相册");
        binding.include.topLayoutLeftView.setOnClickListener(v -> finish());
        binding.include.topLayoutRightView.setVisibility(View.GONE);
        if (savedInstanceState == null) {
            int selectType = getIntent().getIntExtra(MediaChooserUtil.SELECT_TYPE, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.frameLayout.getId(), BucketImageFragment.getInstance(selectType))
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

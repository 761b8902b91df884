/*
 * Edits the comment of one photo passed in as the "info" extra, capping input at 1000 characters.
 * Saving checks network, emptiness, change and socket connection, then sends request packet 214
 * through EventCenter. The reply arrives as event 215. A successful reply writes the comment
 * through BabyPhotoInfoDao, dispatches event 15 with the updated model for the tag photo list and
 * closes the screen; a failed one shows an error toast.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.BabyMonthAdapter;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.event.BabyMonthUpdateDescriptionEvent;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.util.List;

public class BabyMonthDescription extends HFBaseActivity implements EventUpdateListener {
    private static final String TAG = BabyMonthDescription.class.getSimpleName();
    private EditText mEtDescription;
    private String mDescription;
    private BabyMonthAdapter mMonthAdapter;
    private BabyPhotoInfoModel mPhotoModel;
    private LinearLayout mRelativeLayout;

    private Context mContext = this;
    private BabyPhotoInfoDao mPhotoInfoDao;
    private List<BabyPhotoInfoModel> mListBaby;

    @Override
    public int layoutResID() {
        return R.layout.baby_month_description;
    }

    /**
     * Enforces the length cap in onTextChanged by cutting the text to maxLen and restoring the
     * cursor; afterTextChanged warns when the length is exactly maxLen.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        //最大可以输入的字数
        private int maxLen = 1000;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = mEtDescription.getText();
            int len = editable.length();
            // Example: pasting text that makes 1005 characters with the cursor at 1005 cuts it to
            // the first 1000 and puts the cursor at 1000; a cursor at 10 stays at 10.
            if (len > maxLen) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, maxLen);
                // setText re-enters this watcher; the nested call sees 1000 characters and does
                // not cut again.
                mEtDescription.setText(newStr);
                editable = mEtDescription.getText();

                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Editable editable = s;
            int len = editable.length();

            // Fires whenever the text reaches exactly 1000 characters, including right after a
            // truncation.
            if (len == maxLen) {
                T.showShort(mContext, "照片描述最多为1000字");
            }
        }
    };

    @Override
    public void initView() {
        setTitleText(getString(R.string.baby_month_description));
        mEtDescription = (EditText) findViewById(R.id.baby_month_description);
        mEtDescription.addTextChangedListener(mTextWatcher);
        mRelativeLayout = (LinearLayout) findViewById(R.id.rl_editBg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Negative top padding of the status bar height, on KitKat and later only.
            mRelativeLayout.setPadding(0, -getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void initData() {
        mPhotoInfoDao = DaoFactory.getBabyPhoto(context);
        // Requires a BabyPhotoInfoModel in the "info" extra with a non-null comment; the cursor
        // starts at the end of that comment.
        mPhotoModel = (BabyPhotoInfoModel) getIntent().getSerializableExtra("info");
        mEtDescription.setText(mPhotoModel.getComment());
        mEtDescription.setSelection(mPhotoModel.getComment().length());

        // Registered here and removed in onDestroy; it receives the reply to request packet 214.
        EventCenter.addEventUpdateListener((short) 215, this);
        getRightTvLin(getString(R.string.baby_month_reght), 17).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each check stops with a toast: no network, empty text, text equal to the current
                // comment, or no socket connection; the request goes out with the photo's photoId
                // only when all of them pass.
                if (!NetUtils.isNetworkAvailable(context)) {
                    showToast(R.string.connect_server_string);
                    return;
                }
                mDescription = mEtDescription.getText().toString();
                if (TextUtils.isEmpty(mDescription)) {
                    showToast(R.string.toast_baby_month_description_null);
                    return;
                }
                if (mPhotoModel.getComment().equals(mDescription)) {
                    showToast(R.string.toast_baby_month_description_no_modification);
                    return;
                }
                if (NettyClient.getInstance().hasConnected()) {
                    commentPictorialPhotoReq(mPhotoModel.getPhotoId());
                } else {
                    T.showShort(context, "正在连接，请稍后");
                }
            }
        });
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 215:
                commentPictorialPhotoRes(event);
                break;
        }
    }

    private void commentPictorialPhotoReq(int photoId) {
        HfProtocol.CommentPictorialPhotoReq.Builder builder = HfProtocol.CommentPictorialPhotoReq.newBuilder();
        Log.e(TAG, "commentPictorialPhotoReq:" + photoId + "----" + mDescription + "----" + TokenUtils.get().getUserId());
        builder.setPhotoId(photoId);
        builder.setComment(mDescription);
        builder.setUserId(TokenUtils.get().getUserId());
        // The protobuf bytes become the body of packet 214, which is handed to EventCenter as a
        // PacketEvent.
        Packet packet = new Packet((short) 214);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    private void commentPictorialPhotoRes(Event event) {
        try {
            // Assumes event 215 is a PacketEvent whose body is a CommentPictorialPhotoRes; parse
            // or cast failures are printed and swallowed, leaving the screen open.
            HfProtocol.CommentPictorialPhotoRes res = HfProtocol.CommentPictorialPhotoRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(TAG, "commentPictorialPhotoRes:" + res.getResult() + "----" + res.getPhotoId());
            if (res.getResult()) {
                // The model gets only the new comment and the returned photo id before it goes to
                // the DAO and to event 15, whose handler in the tag list reads only the comment.
                BabyPhotoInfoModel model = new BabyPhotoInfoModel();
                model.setComment(mDescription);
                model.setPhotoId(res.getPhotoId());
                mPhotoInfoDao.updateDescription(model);
                EventCenter.dispatch(new BabyMonthUpdateDescriptionEvent(model, (short) 15));
                finish();
            } else {
                // The response may be handled off the main thread, so the toast is posted to the
                // UI thread.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(R.string.toast_baby_month_description_error);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 215, this);
    }

}

/*
 * Shows and edits the signed-in user's profile: avatar, display name, account, password change,
 * logout and WeChat binding. initView registers for six event ids and wires the clicks; initData
 * fills the views from MyUserUtil, falling back to the roster entry for the avatar. WeChat binding
 * runs in steps: wxLogin sends an SDK auth request, an authorization code arriving as event 10282
 * is passed to WxAuthParse, and events 10284 and 10286 switch the button label. A name change goes
 * from an edit dialog to ModifyUserNameParse and comes back as event 10285.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseActivity;
import com.velvodex.R;
import cn.velvodex.dao.model.RosterModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ModifyUserNameParse;
import com.velvodex.event.parse.WxAuthParse;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HFinalBitmap;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.utils.sp.SharedPrefConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 个人信息界面
 */
public class PersonInfoActivity extends HFBaseActivity implements EventUpdateListener,
        View.OnClickListener, SharedPrefConstant {

    private String TAG = this.getClass().getSimpleName();

    private HFinalBitmap mFinalBitmap;
    private ImageView mImgHead;
    private TextView mUserName;
    private TextView mAccountNumber;
    private RelativeLayout mSetPassword;
    private LinearLayout mCancelAccout;
    private TextView mBindWX;

    private WxAuthParse mWxAuthParse;
    private ModifyUserNameParse mModifyUserNameParse;

    private RelativeLayout mNameRl;

    @Override
    public int layoutResID() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        // Ids 189 and 190 are registered here and removed in onDestroy, but update has no case for
        // them.
        EventCenter.addEventUpdateListener((short) 189, this);
        EventCenter.addEventUpdateListener((short) 190, this);
        EventCenter.addEventUpdateListener((short) 10282, this);
        EventCenter.addEventUpdateListener((short) 10284, this);
        EventCenter.addEventUpdateListener((short) 10286, this);
        EventCenter.addEventUpdateListener((short) 10285, this);


        setTitleText("个人信息");
        mImgHead = (ImageView) findViewById(R.id.set_img_avater);
        mUserName = (TextView) findViewById(R.id.set_user_name);
        mAccountNumber = (TextView) findViewById(R.id.set_account_number);
        mSetPassword = (RelativeLayout) findViewById(R.id.set_rel_change_password);
        mCancelAccout = (LinearLayout) findViewById(R.id.set_lin_exit);
        mBindWX = (TextView) findViewById(R.id.tv_bind_wx);
        mNameRl = (RelativeLayout) findViewById(R.id.rl_name);
        mNameRl.setOnClickListener(this);

        mSetPassword.setOnClickListener(this);
        mCancelAccout.setOnClickListener(this);
        mBindWX.setOnClickListener(this);

        mFinalBitmap = HFinalBitmap.create(MyApp.getContext());
        mWxAuthParse = WxAuthParse.getInstance(this);

        mModifyUserNameParse = ModifyUserNameParse.getInstance(this);
    }

    @Override
    public void initData() {
        mUserName.setText(MyUserUtil.getUserName());
        mAccountNumber.setText(MyUserUtil.getAccount());

        // A positive avatar id is loaded by its string form, sized by PictureSizeUtil.getPix(120)
        // for both width and height.
        if (MyUserUtil.getAvatarId() > 0) {
            int size = PictureSizeUtil.getPix(120);
            mFinalBitmap.display(mImgHead, MyUserUtil.getAvatarIdStr(), size, size
                    , ResUrlType.HEAD_PHOTO_GET, true);
        } else {
            // With no stored avatar id, the icon URL of this user's in-memory roster entry is
            // shown instead and saved back through setAvatarId.
            RosterModel cur_roster = GlobalVar.rosterMap.get(MyUserUtil.getUserId());
            if (null != cur_roster && !TextUtils.isEmpty(cur_roster.getIconUrl())) {
                int size = PictureSizeUtil.getPix(120);
                mFinalBitmap.display(mImgHead, cur_roster.getIconUrl(),
                        size, size, ResUrlType.HEAD_PHOTO_GET, true);
                MyUserUtil.setAvatarId(cur_roster.getIconUrl());
            } else {
                // Neither source has an image, so the upload placeholder is shown.
                mImgHead.setImageResource(R.drawable.upload_avater);
            }
        }

        // Status 0 offers binding and any other value offers unbinding, the same test the click
        // branch uses.
        if (MyUserUtil.getWxStatus() == 0) {
            mBindWX.setText("立即绑定");
        } else {
            mBindWX.setText("解除绑定");
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10282:
                // The event object is an authorization code; it is passed with the argument 2
                // directly on the thread that delivered the event.
                final String code = (String) event.getObject();
                mWxAuthParse.wxAuth(code, 2, "YOUR_WECHAT_APP_ID");
                break;
            case 10284:
                // Only the label changes here, set inside a runnable handed to MyApp's
                // runOnUiThread.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBindWX.setText("解除绑定");
                    }
                });
                break;
            case 10286:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBindWX.setText("立即绑定");
                    }
                });
                break;
            case 10285:
                // The name is captured as final for the runnable, which updates both the label and
                // the stored user name.
                final String name = (String) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUserName.setText(name);
                        MyUserUtil.setUserName(name);
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_lin_exit:// 退出当前账户
                // the full logout also wipes the local tables, the group list mark and non-group
                // chats, so the next account starts with no leftover data
                TokenUtils.get().handleLogoutSuccess(false);
                break;
            case R.id.set_rel_change_password://修改密码
                startActivity(new Intent(MyApp.getContext(), SetPasswordActivity.class));
                break;
            case R.id.tv_bind_wx:
                // Same status test as initData: 0 starts a WeChat login, otherwise a confirm
                // dialog offers to unbind.
                if (0 == MyUserUtil.getWxStatus()) {
                    wxLogin();
                } else {
                    DialogUtil dialogUtil = new DialogUtil(PersonInfoActivity.this);
                    dialogUtil.customTwoButtonDialog("确定解除绑定吗", "确定", "取消",
                            new DialogUtil.ClickYes() {
                                @Override
                                public void onClickYes() {
                                    // Unbinding sends an empty code with the argument 3; event
                                    // 10286 is the one that resets the label to the bind text.
                                    mWxAuthParse.wxAuth("", 3, "YOUR_WECHAT_APP_ID");
                                }
                            }, new DialogUtil.ClickNo() {
                                @Override
                                public void onClickNo() {

                                }
                            });
                }
                break;
            case R.id.rl_name:
                DialogUtil.ClickEditYes yesListener = new DialogUtil.ClickEditYes() {
                    @Override
                    public void onClickEditYes(String str) {
                        // The entered text is passed as is; the label only changes when event
                        // 10285 comes back with the new name.
                        mModifyUserNameParse.modifyUserName(str);
                    }
                };
                DialogUtil.ClickNo noListener = new DialogUtil.ClickNo() {
                    @Override
                    public void onClickNo() {
                    }
                };
                DialogUtil dialogUtil = new DialogUtil(PersonInfoActivity.this);
                dialogUtil.customEditDialog("请输入新名字", "确定", "取消", 4, yesListener, noListener);
                break;
        }
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // Without the WeChat app there is nothing to receive the request, so it stops with a
        // toast.
        if (!MyApp.msgApi.isWXAppInstalled()) {
            T.showShort(MyApp.getContext(), "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user info scope; the state string is a fixed value sent
        // with the request and returned by the SDK with the result.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        // Nothing is returned here; update's 10282 case is where an authorization code is taken
        // up.
        MyApp.msgApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all six ids registered in initView, so no further events reach this destroyed
        // activity.
        EventCenter.removeListener((short) 189, this);
        EventCenter.removeListener((short) 190, this);
        EventCenter.removeListener((short) 10282, this);
        EventCenter.removeListener((short) 10284, this);
        EventCenter.removeListener((short) 10286, this);
        EventCenter.removeListener((short) 10285, this);
    }
}

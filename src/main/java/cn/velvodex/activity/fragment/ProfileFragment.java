/*
 * Profile page that shows the user's name, account, avatar and WeChat binding state from
 * TokenUtils, and lets the user change each of them. Click handlers open other pages, send
 * requests through SocialApi, or start WeChat authorization or the picture selector; the server's
 * answers come back as RxBus posts, which the @Subscribe methods use to refresh the bound views.
 * RxBus registration happens in initViews and is undone in onDestroyView, so subscribers run only
 * while the view binding exists. The avatar path runs from OnBtnAvatar, through request code 188
 * in onActivityResult, to OssGalleryService. The WeChat path runs from OnBindWx, through the
 * WX_AUTH_SUCCESS post, to wxAuthReq, and ends with REFRESH_WX_STATUS relabelling the button.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.xui.widget.dialog.materialdialog.DialogAction;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;
import cn.velvodex.xui.widget.toast.XToast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentProfileBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

@Page(name = "个人信息")
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> {
    /**
     * The same id is used both to create the WeChat API object and to register the app, so the two
     * calls must stay in step.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private Activity mActivity;
    private Context mContext;
    /**
     * Passed back to the selector as the preselected media and replaced with the picker's result
     * in onActivityResult, so the last chosen image shows as selected the next time.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private IWXAPI mWxApi;
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void initArgs() {
        super.initArgs();
        // Changes the shared XToast configuration returned by Config.get(), so the centered
        // gravity also applies to toasts shown after leaving this page.
        XToast.Config.get().setGravity(Gravity.CENTER);
    }

    @Override
    protected void initViews() {
        getRootView();
        // Registration comes before any request can be sent from this page, so the responses to
        // name, avatar and WeChat changes have a subscriber.
        RxBus.get().register(this);

        mContext = getContext();
        mActivity = getActivity();
        // registerApp must follow createWXAPI so that sendReq in OnBindWx can reach the WeChat
        // client.
        mWxApi = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);

        binding.accountName.setRightString(TokenUtils.get().getUserName());
        binding.accountId.setRightString(TokenUtils.get().getAccount());
        ResManager.updateAvatar(mContext, binding.avatarImage);

        // A wxStatus of 0 is treated as unbound and the button offers to bind; any other value
        // offers to unbind. OnBindWx and onRefreshWxStatus use the same rule.
        if (TokenUtils.get().getWxStatus() == 0) {
            binding.tvBindWx.setText("立即绑定");
        } else {
            binding.tvBindWx.setText("解除绑定");
        }
    }

    @Override
    protected FragmentProfileBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentProfileBinding.inflate(inflater,container,false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView ends RxBus callbacks for this fragment before
        // the base class handles the view teardown.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.accountPassword.setOnClickListener(view -> {
            OnAccountPassword(view);
        });
        binding.btnExit.setOnClickListener(view -> {
            OnBtnExit(view);
        });
        binding.accountId.setOnClickListener(view -> {
            OnAccountId(view);
        });
        binding.tvBindWx.setOnClickListener(view -> {
            OnBindWx(view);
        });
        binding.avatar.setOnClickListener(view -> {
            OnBtnAvatar(view);
        });
        binding.accountName.setOnClickListener(view -> {
            OnAccountName(view);
        });
    }

    public void OnAccountPassword(View view) {
        // The current account is passed under the key "account_id" to the password page.
        openNewPage(SetPasswordFragment.class, "account_id", TokenUtils.get().getAccount());
    }

    public void OnBtnExit(View view) {
        TokenUtils.get().handleLogoutSuccess(false);
    }

    public void OnAccountId(View view) {
        openNewPage(SecurityFragment.class);
    }

    @Subscribe(tags = {@Tag("Source.WX_AUTH_SUCCESS")})
    public void OnWxAuthSuccess(Object data) {
        // The payload is expected to be the authorization code as a String; a null or empty code
        // sends nothing.
        String code = (String) data;
        if (!TextUtils.isEmpty(code)) {
            // Mode 2 sends the code to bind WeChat; mode 3 in OnBindWx unbinds. The label is
            // updated only when REFRESH_WX_STATUS is posted.
            SocialApi.Companion.getInstance().wxAuthReq(code, 2);
        }
    }

    public void OnBindWx(View view) {
        if (TokenUtils.get().getWxStatus() == 0) {
            // Without the client installed the request cannot be handled, so an error toast is
            // shown and nothing is sent.
            if (!mWxApi.isWXAppInstalled()) {
                XToastUtils.error("您还未安装微信客户端");
                return;
            }
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value is returned with the authorization response, so the receiver can
            // tell this request apart from other authorization requests.
            req.state = "unbind_wx_login";
            mWxApi.sendReq(req);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确定解除绑定吗");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //unbind
                    SocialApi.Companion.getInstance().wxAuthReq("", 3);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            }).show();

        }
    }

    public void OnBtnAvatar(View view) {
        // Opens a single-image picker with a fixed square crop frame at 300×300 and a 1:1 ratio.
        // Request code 188 must match the case in onActivityResult.
        Utils.getPictureSelector(this, 1, true)
                .selectionMedia(mSelectList)
                .maxSelectNum(1)
                .isGif(false)
                .hideBottomControls(true)
                .cropWH(300, 300)
                .withAspectRatio(1,1)
                .selectionMode(1)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .selectionMode(1)
                .forResult(188);

    }

    @Subscribe(tags = {@Tag("REFRESH_WX_STATUS")})
    public void onRefreshWxStatus(Object data) {
        // The success toast is shown on every post of this tag. The label is re-read from
        // TokenUtils, so the status has to be stored there before the post arrives.
        XToastUtils.toast("操作成功");
        if (TokenUtils.get().getWxStatus() == 0) {
            binding.tvBindWx.setText("立即绑定");
        } else {
            binding.tvBindWx.setText("解除绑定");
        }
    }

    @Subscribe(tags = {@Tag("REFRESH_AVATAR")})
    public void onRefreshAvatar(Object data) {
        ResManager.updateAvatar(mContext, binding.avatarImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and mSelectList keeps its previous contents.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 188:
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    if (!mSelectList.isEmpty()) {
                        // Cropping is enabled, so the cropped file path is the one uploaded; the
                        // shown avatar is reloaded when REFRESH_AVATAR is posted.
                        String image = mSelectList.get(0).getCutPath();
                        OssGalleryService.getInstance().uploadAvatar(image, binding.avatarImage);
                        Log.d(TAG, "image=" + image);
                    }
                    break;
            }
        }
    }

    public void OnAccountName(View view) {
        // The dialog is prefilled with the current name, accepts 1 to 10 characters and cannot be
        // dismissed by tapping outside; the input callback does nothing, and the name is checked
        // and sent only in onPositive.
        new MaterialDialog.Builder(getContext())
                .title(R.string.modify_name)
                .inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .input(getString(R.string.hint_modify_name), TokenUtils.get().getUserName(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                }).inputRange(1, 10)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Trimming means a name made only of spaces, such as "   ", becomes empty
                        // and is rejected without a request.
                        String new_name = dialog.getInputEditText().getText().toString().trim();
                        if (!TextUtils.isEmpty(new_name)) {
                            SocialApi.Companion.getInstance().modifyUserNameReq(new_name);
                        } else {
                            XToastUtils.error("修改失败，名字不能为空！");
                        }
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * Tag "664" carries a Packet whose body is a ModifyUserNameRes.
     */
    @Subscribe(tags = {@Tag("664")})
    public void OnModifyUserNameRes(Object data) {
        HfProtocol.ModifyUserNameRes response = null;
        try {
            response = HfProtocol.ModifyUserNameRes.parseFrom(((Packet) data).getBody());
            // A return code of 0 stores the new name locally, updates the row and posts
            // REFRESH_USERNAME for other listeners; any other code only shows an error toast, and
            // the stored name is unchanged.
            if (response.getReturnCode() == 0) {
                TokenUtils.get().setUserName(response.getUserNewName());
                binding.accountName.setRightString(response.getUserNewName());
                RxBus.get().post("REFRESH_USERNAME", 0);
            } else {
                XToastUtils.error("服务器错误,请重试");
            }
        } catch (InvalidProtocolBufferException e) {
            // A body that fails to parse is only logged; the user gets no toast and the view stays
            // as it was.
            e.printStackTrace();
        }
    }
}

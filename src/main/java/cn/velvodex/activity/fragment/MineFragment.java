/*
 * Builds the account page: view setup registers for bus events, shows the stored user name and
 * account, loads the avatar and fills a list section whose rows each open another page or web
 * view. Two bus handlers redraw the avatar and the name when other screens post the matching tags.
 * Registration is undone when the view is destroyed, so the handlers only touch the binding while
 * it exists. Tapping the account header opens the profile page.
 */
package cn.velvodex.activity.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.activity.ChildrenAccountFragment;
import cn.velvodex.activity.MyKqCardFragment;
import cn.velvodex.activity.SchoolCampaignActivity;
import cn.velvodex.activity.SetFragment;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.xaop.annotation.SingleClick;
import cn.velvodex.xui.utils.DensityUtils;
import cn.velvodex.xui.utils.ResUtils;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.grouplist.XUICommonListItemView;
import cn.velvodex.xui.widget.grouplist.XUIGroupListView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentMineBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "我的")
public class MineFragment extends BaseFragment<FragmentMineBinding> {
    private String  TAG = "MineFragment";
    /**
     * Set in initViews and reused by the avatar refresh handler, so it holds the context of the
     * view setup that ran last.
     */
    private Context mContext ;

    @Override
    protected FragmentMineBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater,container,false);
    }
    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setImmersive(true);
        titleBar.disableLeftView();
        // this page shows no title bar of its own
        return null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews; without it the bus could keep calling the
        // handlers below against the binding of a destroyed view.
        RxBus.get().unregister(this);
    }
    @Override
    protected void initViews() {
        mContext = getContext();
        RxBus.get().register(this);
        // Both header strings come from TokenUtils rather than from a request, so they show what
        // the stored session held when the view was built.
        binding.accountInfo.setLeftTopString(TokenUtils.get().getUserName());
        binding.accountInfo.setLeftBottomString(TokenUtils.get().getAccount());
        ResManager.updateAvatar(mContext,binding.avatarImg);
        initGroupBottom();
    }
    /**
     * Runs for each bus post tagged REFRESH_AVATAR; the payload is ignored and the avatar is
     * reloaded through ResManager.
     */
    @Subscribe(tags = {@Tag("REFRESH_AVATAR")})
    public void onRefreshAvatar(Object obj) {
        ResManager.updateAvatar(mContext,binding.avatarImg);
    }
    @Subscribe(tags = {@Tag("REFRESH_USERNAME")})
    public void onRefreshUserName(Object obj){
        binding.accountInfo.setLeftTopString(TokenUtils.get().getUserName());
    }
    private XUICommonListItemView createListItem(int res,int textRes){
        // One pixel size from PictureSizeUtil serves as both width and height, so each row icon is
        // scaled to a square.
        int size = PictureSizeUtil.getPix(60);
        return binding.bottomGroup
                .createItemView(Utils.zoomDrawable(res,size,size),ResUtils.getString(textRes),null,XUICommonListItemView.HORIZONTAL,XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
    }
    private void initGroupBottom(){
        // Rows appear in the order the addItemView calls run, and each row's lambda picks the page
        // it opens.
        XUIGroupListView.newSection(getContext()).setLeftIconSize(DensityUtils.dp2px(28), DensityUtils.dp2px(28))
                .addItemView(createListItem(R.drawable.contanc_boy,R.string.set_my_children), view -> OnMyChild())
                .addItemView(createListItem(R.drawable.my_walt,R.string.set_my_wallet), view -> OnMyWalt())
                .addItemView(createListItem(R.drawable.mybill,R.string.set_my_orders), view -> OnMyActivity())
                .addItemView(createListItem(R.mipmap.acs_icon,R.string.acs_signup), view -> OnAcsSignup())
                .addItemView(createListItem(R.drawable.myzing,R.string.my_qr_code), view -> OnMyQrCode())
                .addItemView(createListItem(R.drawable.app_round_icon,R.string.about_title), view -> OnAbout())
                .addTo(binding.bottomGroup);
    }
    private void OnAcsSignup() {
        // The signup address is looked up by resource type in ResManager and shown in a web view
        // titled with the signup string.
        XPageWebViewFragment.openUrl(this,
                ResManager.getAcsSignupUrl(HfProtocol.HfConst.RESOURCE_TYPE.RES_ACS_SIGNUP_URL), R.string.acs_signup);
    }

    private void OnMyFile(){
        openNewPage(DownloadListFragment.class);
    }
    private void OnMyKq(){
        openNewPage(MyKqCardFragment.class);
    }
    private void OnMyActivity(){
        openNewPage(SchoolCampaignActivity.class);
    }
    private void OnMyQrCode(){
        XPageWebViewFragment.openUrl(this, ResManager.getMyQrCodeUrl(ResUrlType.MY_QR_CODE_URL), R.string.my_qr_code);
    }
    private void OnMyWalt(){
        openNewPage(MyWalletFragment.class);
    }
    private void OnAbout(){
        openNewPage(AboutFragment.class);
    }
    private void OnOptions(){
        openNewPage(SetFragment.class);
    }
    protected void OnMyChild(){
        openNewPage(ChildrenAccountFragment.class);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.accountInfo.setOnClickListener(view -> OnMyProfile(view));
    }
    @SingleClick
    protected void OnMyProfile(View view) {
        openNewPage(ProfileFragment.class);
    }
}

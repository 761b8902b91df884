package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.velvodex.activity.GuideAnimationActivity;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.UpdateManager;
import cn.velvodex.xui.utils.ResUtils;
import cn.velvodex.xui.widget.grouplist.XUICommonListItemView;
import cn.velvodex.xui.widget.grouplist.XUIGroupListView;
import cn.velvodex.xutil.app.AppUtils;

import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentAboutBinding;
import com.xuexiang.xpage.annotation.Page;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {
    private final String TAG = getClass().getSimpleName();


    private Activity mActivity;
    /**
     * Set in initViews from getContext; read by the tap handlers that start the guide screen,
     * dial, or check the network.
     */
    private Context mContext;

    @Override
    protected FragmentAboutBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentAboutBinding.inflate(inflater,container,false);
    }




    @Override
    protected void initViews() {
        mContext = getContext();

        // The version name and version code both come from AppUtils and are put into prefixed
        // labels for the two text views.
        binding.version.setText(String.format("版本号：%s", AppUtils.getAppVersionName()));
        binding.versionCode.setText(String.format("Ver：%s", AppUtils.getAppVersionCode()));


        // The rows are only created here; they appear once the section below adds them, and their
        // order on screen follows the addItemView calls, not the order in which they are created.
        XUICommonListItemView versionCheck = binding.aboutList.createItemView(ResUtils.getString(R.string.version_check));
        versionCheck.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        XUICommonListItemView servicePhone = binding.aboutList.createItemView(ResUtils.getString(R.string.set_call));
        servicePhone.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);



        XUICommonListItemView eula = binding.aboutList.createItemView(ResUtils.getString(R.string.eula_titile));
        eula.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView manual = binding.aboutList.createItemView(ResUtils.getString(R.string.manual_titile));
        manual.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView welcome = binding.aboutList.createItemView(ResUtils.getString(R.string.about_welcome_page));
        welcome.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Rows are shown top to bottom as service phone, agreement, welcome guide, manual and
        // version check. Each lambda ignores the tapped view and calls its handler.
        XUIGroupListView.newSection(getContext())
                .addItemView(servicePhone, v-> ServicePhone())
                .addItemView(eula, v-> Eula())
                .addItemView(welcome, v-> Welcome())
                .addItemView(manual, v-> Manual())
                .addItemView(versionCheck, v-> CheckVersion())
                .addTo(binding.aboutList);


        String nowYear = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());

        binding.copyright.setText(R.string.about_copyright);

    }

    /**
     * Starts the guide animation screen with the ISFROMABOUT extra set to true, so that screen can
     * tell it was opened from this page.
     */
    private void Welcome() {
        Intent intent = new Intent(mContext, GuideAnimationActivity.class);
        intent.putExtra(GuideAnimationActivity.ISFROMABOUT, true);
        startActivity(intent);

    }

    private void Manual() {
        Utils.goWeb("https://oss.app.example/app-clause/manual/manual.html", R.string.manual_titile);
    }



    private void Eula() {
        Utils.goWeb("https://oss.app.example/app-clause/privacy.html", R.string.eula_titile);

    }

    /**
     * Dials the number stored in the string resources, with mContext passed to HFUtil.
     */
    private void ServicePhone() {
        HFUtil.MakePhone(mContext, ResUtils.getString(R.string.service_phone_number));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The update check runs only when NetUtils reports a network. Otherwise an error toast is
     * shown and no request is made. The check URL comes from HFUtil's config, and the last
     * argument is passed as false.
     */
    private void CheckVersion() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            UpdateManager.checkUpdate(mContext, HFUtil.initConfig().getCheckVerUrl(), false);
        } else {
            XToastUtils.error(R.string.login_can_not);
        }
    }


}

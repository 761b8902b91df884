/*
 * Shows the account and security page, whose one action opens PurgeAccountFragment when the
 * purgeAccount view is clicked.
 */
package cn.velvodex.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvodex.base.BaseFragment;

import com.velvodex.activity.databinding.FragmentSecurityBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "账户与安全")
public class SecurityFragment extends BaseFragment<FragmentSecurityBinding> {

    @Override
    protected FragmentSecurityBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentSecurityBinding.inflate(inflater, container, false);
    }

    /**
     * Nothing to set up here; the only wiring is the click listener in initListeners.
     */
    @Override
    protected  void initViews(){

    }

    @Override
    protected  void initListeners(){
        super.initListeners();
        this.binding.purgeAccount.setOnClickListener(this::OnPurgeAccount);
    }

    void OnPurgeAccount(View v){
        openPage(PurgeAccountFragment.class);
    }
}

/*
 * Settings page registered with XPage, whose view comes from FragmentSetBinding and whose
 * initViews sets nothing up.
 */
package cn.velvodex.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.velvodex.base.BaseFragment;

import com.velvodex.activity.databinding.FragmentSetBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "设置")
public class SetFragment extends BaseFragment<FragmentSetBinding> {


    @Override
    protected FragmentSetBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the view to the container to the fragment framework.
        return FragmentSetBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {

    }
}

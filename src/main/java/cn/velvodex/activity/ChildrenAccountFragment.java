/*
 * Shows a parent's linked children and lets the user link a new child or unlink one. Requests go
 * out through SocialApi, and replies come back as RxBus events tagged with a protocol number: 536
 * for the list, 538 for linking and 676 for unlinking. Each handler casts the event to a Packet
 * and parses its body with HfProtocol. The RxBus registration in initViews is paired with the
 * unregistration in onDestroyView. Swiping a row drops it locally before the server answers, and
 * every unlink reply triggers a fresh 536 request.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.velvodex.adapter.RelationChildrenListAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.model.ChildInfo;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.Util4PullToRefresh;
import cn.velvodex.view.swipelistview.SwipeMenu;
import cn.velvodex.view.swipelistview.SwipeMenuCreator;
import cn.velvodex.view.swipelistview.SwipeMenuItem;
import cn.velvodex.view.swipelistview.SwipeMenuListView;
import cn.velvodex.xui.utils.ResUtils;
import cn.velvodex.xui.widget.dialog.materialdialog.DialogAction;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;
import cn.velvodex.xui.widget.picker.widget.OptionsPickerView;
import cn.velvodex.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import cn.velvodex.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentChildrenAccountBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

@Page(name="关联孩子")
public class ChildrenAccountFragment extends BaseFragment<FragmentChildrenAccountBinding> {


    private final String TAG = this.getClass().getSimpleName();

    private Context mContext ;
    private RelationChildrenListAdapter mAdapter;
    private SwipeMenuListView childrenLv;

    private List<ChildInfo> childrenList = new ArrayList<>();

    /**
     * Filled by checkValid from the form fields and read by OnSubmit to build the link request.
     */
    private String mChildRelation;
    private String mChildMobile;
    private String mKidName;

    /**
     * Labels for the relation picker, loaded from a string array resource. The index beside it
     * stays -1 until the picker is first opened.
     */
    private String[] mNationOption;
    private int nativeSelectOption = -1;


    /**
     * Kept so that both its own OK callback and onDestroyView can dismiss the result dialog.
     */
    private MaterialDialog mDialog;


    @Override
    public void initViews() {

        mContext = getContext();

        // Subscribing comes before the list request, so the 536 reply already has a handler when
        // it arrives.
        RxBus.get().register(this);

        SocialApi.Companion.getInstance().getMyChildrenReq();

        mNationOption = ResUtils.getStringArray(R.array.register_relation_array);


        mAdapter = new RelationChildrenListAdapter(mContext);
        childrenLv = findViewById(R.id.children_lv);
        childrenLv.setAdapter(mAdapter);
        // Adds the swipe "unlink" action to each row of the list.
        initSwipeMenuItem(childrenLv);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.expendListRelationShip.setOnClickListener(
                this::OnClickRelationShip
        );
        binding.sureBtn.setOnClickListener(
                this::OnSubmit
        );
    }


    @Override
    protected FragmentChildrenAccountBinding viewBindingInflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return FragmentChildrenAccountBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the tagged handlers from running, and touching the binding or context, after the
        // view is gone.
        RxBus.get().unregister(this);
        // Dismissing a dialog that is still showing keeps it from outliving the fragment's view.
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    /**
     * The creator gives every row a single red button, 90dp wide. The click listener below ignores
     * the menu index, because that button is the only one.
     */
    private void initSwipeMenuItem(SwipeMenuListView mListView){
        //init SwipeMenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "unlink" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deleteItem.setWidth(Util4PullToRefresh.dip2px(mContext,90));
                // set item title
                deleteItem.setTitle("解除关联");
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        mListView.setMenuCreator(creator);

        // listen for menu item clicks
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Read before the removal, because removing shifts later rows down and the
                // position would then point at another child.
                ChildInfo info = mAdapter.getItem(position);

                //移除item
                mAdapter.getList().remove(position);
                mAdapter.notifyDataSetChanged();

                //解除关联
                SocialApi.Companion.getInstance().unAssociateChildReq(info.getUserId());


                return false;
            }
        });
    }


    public void OnClickRelationShip(View view) {
        // On the first open, the picker highlights option 0. After that the -1 check in checkValid
        // no longer blocks submit, so only the empty-label check catches a cancelled first pick.
        if (nativeSelectOption < 0) {
            nativeSelectOption = 0; // 避免首次不选择设置错误
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {


            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                // The chosen label is stored in the row itself, and checkValid reads it back as
                // the relation string to send.
                binding.expendListRelationShip.setLeftString(mNationOption[options1]);
                nativeSelectOption = options1;
                return false;
            }
        })
                .setTitleText(getString(R.string.register_select_relationship))
                .setSelectOptions(nativeSelectOption)
                .build();

        pickerView.setPicker(mNationOption);
        pickerView.show();
    }

    /**
     * 获取已关联孩子列表的回调
     * protocol  536
     */
    @Subscribe(tags = {@Tag("536")})
    public void onGetMyChildrenRes(Object object){

        try {
            // get body data
            Packet packet = (Packet) object;
            // A wrong event type or a malformed body throws here and is only printed by the catch
            // below.
            HfProtocol.GetMyChildrenRes res = HfProtocol.GetMyChildrenRes.parseFrom(packet.getBody());
            // A reply with zero children leaves the adapter's current list as it is.
            if (res.getChildrenCount() > 0){

                List<ChildInfo> resChildrenList = new ArrayList<>();

                // Each protobuf child is copied into a ChildInfo. Only id, icon, name and mobile
                // are carried over.
                for (HfProtocol.GetMyChildrenRes.ChildInfo info : res.getChildrenList()){

                    ChildInfo newInfo = new ChildInfo();
                    newInfo.setUserId(info.getUserId());
                    newInfo.setUserIcon(info.getUserIcon());
                    newInfo.setUserName(info.getUserName());
                    newInfo.setUserMobile(info.getUserMobile());
                    resChildrenList.add(newInfo);


                }
                // The adapter gets a whole new list, replacing the one the swipe handler had
                // edited in place.
                mAdapter.setList(resChildrenList);
                mAdapter.notifyDataSetInvalidated();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * protocol   538
     */
    @Subscribe(tags = {@Tag("538")})
    public void onAssociateChildRes(Object object){
        try {
            // get body data
            Packet packet = (Packet) object;
            HfProtocol.AssociateChildRes res = HfProtocol.AssociateChildRes.parseFrom(packet.getBody());

            // The dialog always shows the server's errorInfo text, whatever the result code is.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                    .content(res.getErrorInfo())
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // A result of 1 closes the hosting activity once the user confirms.
                            // Any other result just leaves the form open.
                            if (res.getResult() == 1){
                                getActivity().finish();
                            }


                            // mDialog is assigned by builder.show() below, before any button can
                            // be pressed, so it refers to this dialog here.
                            mDialog.dismiss();
                        }
                    });
            mDialog = builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * protocol    676
     * 解除关联孩子
     */
    @Subscribe(tags = {@Tag("676")})
    public void onUnAssociateChildRes(Object object){
        try {
            // get body data
            Packet packet = (Packet) object;
            HfProtocol.UnAssociateChildRes res = HfProtocol.UnAssociateChildRes.parseFrom(packet.getBody());

            // Both branches request the list again and differ only in their toast. For example, if
            // the server refuses the unlink, the 536 reply brings the removed child back.
            if (res.getResult() == 1){
                XToastUtils.toast("解除关联成功");
                SocialApi.Companion.getInstance().getMyChildrenReq();
            }else {
                XToastUtils.toast("解除关联失败");
                // The row was already removed locally; reload so a still-linked child shows again.
                SocialApi.Companion.getInstance().getMyChildrenReq();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Trims and stores the account and name, then reads the relation label. The checks run in the
     * order account, name, relation, and the first empty one shows its toast and returns false.
     */
    public boolean checkValid(){
        mChildMobile = binding.editKidAccount.getText().toString().trim();
        mKidName = binding.editKidName.getText().toString().trim();
        mChildRelation = binding.expendListRelationShip.getLeftString();

        if (TextUtils.isEmpty(mChildMobile)){
            XToastUtils.toast("请输入孩子账号");
            return false;
        }

        if (TextUtils.isEmpty(mKidName)){
            XToastUtils.toast("请输入孩子姓名");
            return false;
        }

        if (TextUtils.isEmpty(mChildRelation) || nativeSelectOption == -1){
            XToastUtils.toast("请选择亲属关系");
            return false;
        }



        return true;
    }

    public void OnSubmit(View view) {
        if (checkValid()){
            // The reply to this request arrives at onAssociateChildRes under tag 538.
            SocialApi.Companion.getInstance().associateChildReq(mChildRelation, mChildMobile, mKidName);
        }

    }

}

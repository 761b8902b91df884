/*
 * Lets the user choose one lesson and one fee for a class, then creates an order for that pair.
 * The lesson list, class name, introduction and banner id come in through the intent. Tapping a
 * lesson fills the fee list from that lesson and resets the fee choice; tapping a fee records
 * ticketId. Submitting sends the order request once both ids are non-zero. Event 10209 carries the
 * created order and opens the sign-up info screen with it. Event 10240 shows a success dialog
 * whose confirm button dispatches event 10239 and closes this screen.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.SocialClassLessonAdapter;
import cn.velvodex.adapter.SocialClassSelectTicketAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.CreateActivityOrderParse;
import cn.velvodex.model.CreateActivityModel;
import cn.velvodex.model.SocialClassFeeModel;
import cn.velvodex.model.SocialClassLessonModel;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.view.ScrollListView2;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SocialClassSelectTicketActivity extends HFBaseActivity implements View.OnClickListener,EventUpdateListener{

    private String TAG = this.getClass().getSimpleName();

    /**
     * initData replaces this with the intent's list, and the click listeners read the field at
     * click time, so they index the intent's list.
     */
    private List<SocialClassLessonModel> lessonList = new ArrayList<>();
    /**
     * The same list is reused across lesson taps: it is cleared and refilled from the tapped
     * lesson's fees and shared with feeAdapter.
     */
    private List<SocialClassFeeModel> feeList = new ArrayList<>();

    //Parse
    private CreateActivityOrderParse mCreateActivityOrderParse;

    private TextView classNameTv;

    private ScrollListView2 lessonLv;
    private ScrollListView2 feeLv;

    private String className;
    private String classIntroduce;
    private int bannerId = 0;
    /**
     * Ids of the chosen lesson and fee; 0 means nothing is chosen, and submission is blocked while
     * either is 0.
     */
    private int lessonId = 0;
    private int ticketId = 0;

    private DialogUtil dialogUtil;

    private SocialClassLessonAdapter lessonAdapter;
    private SocialClassSelectTicketAdapter feeAdapter;

    private TextView submitTv;

    @Override
    public void initView() {
        setTitleText("选择票种");
        classNameTv = (TextView) findViewById(R.id.tv_class_name);
        submitTv = (TextView) findViewById(R.id.tv_campaign_submit_order);
        submitTv.setOnClickListener(this);

        lessonLv = (ScrollListView2) findViewById(R.id.lv_class_hour);//课程
        feeLv = (ScrollListView2) findViewById(R.id.lv_ticket_type);//缴费

        feeAdapter = new SocialClassSelectTicketAdapter(this);
        lessonAdapter = new SocialClassLessonAdapter(this);

        // The listeners are attached before initData sets lessonList; they read the field only
        // when clicked.
        setListListener();

        dialogUtil = new DialogUtil(context);
    }

    @Override
    public void initData() {
        EventCenter.addEventUpdateListener((short) 10209,this);
        EventCenter.addEventUpdateListener((short) 10240,this);
        mCreateActivityOrderParse = CreateActivityOrderParse.getInstance(this);
        Intent intent = getIntent();
        // The Serializable extra is cast without a check to the lesson list and replaces the empty
        // list created with the field.
        lessonList = (List<SocialClassLessonModel>) intent.getSerializableExtra("lessonList");
        className = intent.getStringExtra("className");
        classIntroduce = intent.getStringExtra("classIntroduce");
        bannerId = intent.getIntExtra("bannerId",0);
        lessonAdapter.setList(lessonList);
        lessonLv.setAdapter(lessonAdapter);
        fillData();
    }

    private void setListListener() {

        lessonLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only one lesson can be selected: every flag is cleared before the tapped one is
                // set.
                for(SocialClassLessonModel model:lessonList){
                    model.setSelected(false);
                }
                lessonList.get(position).setSelected(true);
                feeList.clear();
                feeList.addAll(lessonList.get(position).getFeeList());
                Log.e(TAG,"feeList.size==="+lessonList.get(position).getFeeList().size());
                lessonId = lessonList.get(position).getLessonId();
                // The fee choice is reset because the fee list now belongs to another lesson, and
                // every fee flag is cleared so that no earlier highlight remains.
                ticketId = 0;
                for(SocialClassFeeModel model:feeList){
                    model.setSelected(false);
                }
                // The adapter gets the list and is attached again on each tap, so the fee list
                // view has no adapter until the first lesson tap.
                feeAdapter.setList(feeList);
                feeLv.setAdapter(feeAdapter);
                lessonAdapter.notifyDataSetChanged();
                feeAdapter.notifyDataSetChanged();
            }
        });

        feeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for(SocialClassFeeModel model:feeList){
                    model.setSelected(false);
                }
                feeList.get(position).setSelected(true);
                // ticketId takes the fee's id, which is sent as the ticket argument of the order
                // request.
                ticketId = feeList.get(position).getFeeId();
                Log.e(TAG,"Fee====="+feeList.get(position).getFeePrice()+"FeeName==="+feeList.get(position).getFeeLabel());

                feeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void fillData() {
        classNameTv.setText(className);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_campaign_submit_order:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(lessonId==0){
                            T.showShort(MyApp.getContext(),"请选择要报名的课程");
                            return;
                        }
                        if(ticketId==0){
                            T.showShort(MyApp.getContext(),"请选择要购买的票型");
                            return;
                        }
                        // The checks above guard this call, so it runs only with a chosen lesson
                        // and fee; the third argument is always 1.
                        mCreateActivityOrderParse.createActivityOrderReq(lessonId,ticketId,1);
                    }
                });
                break;
            default:

                break;
        }
    }

    @Override
    public void update(Event event) {
        switch (event.getId()){
            case 10209:
                // The next screen receives the stored class fields plus the order's id, price and
                // time; this activity is not finished here.
                final CreateActivityModel createModel = (CreateActivityModel) event.getObject();
                Intent intent = new Intent();
                intent.setClass(this,SocialClassSignUpInfoActivity.class);
                intent.putExtra("className",className);
                intent.putExtra("classIntroduce",classIntroduce);
                intent.putExtra("bannerId",bannerId);
                intent.putExtra("orderId",createModel.getOrderId());
                intent.putExtra("orderPrice",createModel.getOrderPrice());
                intent.putExtra("orderTime",createModel.getOrderTime());
                startActivity(intent);
                break;

            case 10240:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the confirm callback acts: it dispatches event 10239 and then
                        // finishes; the cancel callback is empty.
                        dialogUtil.customTwoTextDialog("支付成功","您已支付成功,请到“我的”-“我的订单”中查看","返回首页","取消", new DialogUtil.ClickYes() {
                            @Override
                            public void onClickYes() {
                                EventCenter.dispatch(new Event((short) 10239));
                                finish();
                            }
                        }, new DialogUtil.ClickNo() {
                            @Override
                            public void onClickNo() {

                            }
                        });
                    }
                });
                break;


            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both ids registered in initData.
        EventCenter.removeListener((short) 10209,this);
        EventCenter.removeListener((short) 10240,this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_social_class_select_ticket;
    }
}

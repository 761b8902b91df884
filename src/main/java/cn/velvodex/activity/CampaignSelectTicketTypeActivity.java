/*
 * Lets the user choose how many tickets of each ticket type to buy, keeps a running total, and
 * passes the choice on to CampaignerInfoActivity. initData reads the fee options and event details
 * from the starting Intent and gives the options to the adapter. The adapter then reports each
 * change through onTicketSelect, which updates two maps keyed by ticket type and recomputes the
 * total shown. onClick turns those maps back into FeeOptions with counts and forwards them along
 * with every event detail it received.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.CampaignSelectTicketTypeAdapter;
import cn.velvodex.model.FeeOptions;
import cn.velvodex.model.RegistionOptions;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择票种
 */
public class CampaignSelectTicketTypeActivity extends HFBaseActivity implements CampaignSelectTicketTypeAdapter.OnTicketSelectListener, View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private List<FeeOptions> feeOptionsList = new ArrayList<>();
    private List<RegistionOptions> registionOptionsList=new ArrayList<>();
    private TextView campaignNameTv;
    private ImageView posterIv;
    private TextView campaignDateTv;
    private ListView ticketTypeLv;
    private TextView orderSumTv;
    private TextView submitTv;
    private CampaignSelectTicketTypeAdapter mAdapter;
    /**
     * Maps ticket type to its subtotal (unit price × count). A type whose count drops to 0 is
     * removed rather than kept at zero.
     */
    private Map<Integer, Double> amountMap = new HashMap<>();
    /**
     * Maps ticket type to the chosen count, with the same removal rule, so an empty map means
     * nothing is selected.
     */
    private Map<Integer, Integer> countMap = new HashMap<>();
    /**
     * The sum of all amountMap values, rebuilt from nothing on every adapter callback.
     */
    private double total;
    //预览图
    private HFinalBitmap mFinalBitMap;
    private String theme;
    private long startTime;
    private int bannerId;
    private String publisherName;
    private int publisherIcon;
    private int eventId;
    private String uuid;
    private String address;

    @Override
    public void initView() {
        setTitleText("选择票种");
        campaignNameTv = (TextView) findViewById(R.id.tv_campaign_name);
        posterIv = (ImageView) findViewById(R.id.iv_poster);
        campaignDateTv = (TextView) findViewById(R.id.iv_campaign_date);
        ticketTypeLv = (ListView) findViewById(R.id.lv_ticket_type);
        orderSumTv = (TextView) findViewById(R.id.tv_order_sum);
        submitTv = (TextView) findViewById(R.id.tv_campaign_submit_order);
        submitTv.setOnClickListener(this);

        mAdapter = new CampaignSelectTicketTypeAdapter(this);
    }


    @Override
    public void initData() {
        Intent intent =getIntent();
        feeOptionsList= (List<FeeOptions>) intent.getSerializableExtra("feeOptionsesList");
        // If no fee options were sent, one free ticket (type 0, fee 0) is added, so there is
        // always at least one row to pick from.
        if (feeOptionsList.size()==0){
            FeeOptions feeOptions=new FeeOptions();
            feeOptions.setTitle("免费票");
            feeOptions.setTicketType(0);
            feeOptions.setFee(0);
            feeOptionsList.add(feeOptions);
        }
        registionOptionsList= (List<RegistionOptions>) intent.getSerializableExtra("registionOptionsList");
        Log.e(TAG,feeOptionsList.size()+"");
        theme = intent.getStringExtra("theme");
        startTime=intent.getLongExtra("startTime",0);
        bannerId=intent.getIntExtra("bannerId",0);
        publisherName=intent.getStringExtra("publisherName");
        publisherIcon=intent.getIntExtra("publisherIcon",0);
        eventId=intent.getIntExtra("eventId",0);
        uuid=intent.getStringExtra("uuid");
        address=intent.getStringExtra("address");
        // The listener is registered before the list is set, so selections on the first rows
        // displayed already reach onTicketSelect.
        mAdapter.OnTicketSelectListener(this);
        ticketTypeLv.setAdapter(mAdapter);
        mAdapter.setList(feeOptionsList);
        mFinalBitMap= HFinalBitmap.create(this);
        fillData();
    }

    private void fillData(){
        campaignNameTv.setText(theme);
        // A bannerId of 0, the default when the extra is missing, means no picture, and the
        // default poster is shown instead. Otherwise the id string is loaded into a square sized
        // by PictureSizeUtil.getPix(120).
        if(bannerId!= 0) {
            int picPix = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(posterIv,String.valueOf(bannerId), picPix, picPix, ResUrlType.HEAD_PHOTO_GET, true);
        }else{
            posterIv.setImageResource(R.drawable.campaign_defult_poster);
        }
        // A startTime of 0 means no time was sent, and the date text is left as it is.
        if(startTime!=0){
            String startDay= DateUtils.getLongToDay(startTime);
            campaignDateTv.setText(startDay);
        }

        // "#0.00" keeps at least one whole digit and exactly two decimals. For example, 12.5
        // becomes "12.50" and 0.5 becomes "0.50".
        DecimalFormat format = new DecimalFormat("#0.00");
        if(total==0){
            orderSumTv.setText("¥0.00");
        }else{
            orderSumTv.setText("¥"+format.format(total));
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_campaign_select_ticket_type;
    }

    @Override
    public void onTicketSelect(int count,int ticketType, double amount) {
        Log.e(TAG, "amount====" + amount);
        // The total is rebuilt from every map entry instead of being adjusted, so replacing one
        // type's subtotal cannot count it twice. For example, type 1 at 50 × 2 and type 2 at 30 ×
        // 1 give 130, and setting type 1 back to count 0 gives 30.
        total = 0;
        if (count == 0) {
            amountMap.remove(ticketType);
            countMap.remove(ticketType);
        } else {
            // amount is treated as the unit price, and the subtotal stored is that price times
            // count.
            amountMap.put(ticketType, amount * count);
            countMap.put(ticketType, count);
        }
        for (Integer type : amountMap.keySet()) {
            total += amountMap.get(type);
            Log.e(TAG, "type==" + type + "amount===" + String.valueOf(amountMap.get(type)) + "total===" + total);
        }


        // The text change is posted through MyApp.getInstance().runOnUiThread, so orderSumTv is
        // updated on the UI thread.
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DecimalFormat format = new DecimalFormat("#0.00");
                if(total==0){
                    orderSumTv.setText("¥0.00");
                }else{
                    orderSumTv.setText("¥"+format.format(total));
                }

            }
        });
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_campaign_submit_order) {

            // Entries with count 0 are removed from countMap, so an empty key set means no ticket
            // was chosen.
            if (countMap.keySet().size() == 0) {
                T.showShort(CampaignSelectTicketTypeActivity.this, "请选择票种");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(CampaignSelectTicketTypeActivity.this, CampaignerInfoActivity.class);
            List<FeeOptions> ticketList = new ArrayList<>();
            // Every FeeOptions whose type matches a selected type gets that count and is added.
            // The objects in feeOptionsList are changed in place, and two options that share a
            // type both receive the same count.
            for (Integer ticketType : countMap.keySet()) {
                for (FeeOptions feeOptions:feeOptionsList){
                    int type=feeOptions.getTicketType();
                    if(type==ticketType){
                        int count=countMap.get(ticketType);
                        feeOptions.setCount(count);
                        ticketList.add(feeOptions);
                    }

                }

            }
            // The list is sent as Serializable. The registration options, total and event details
            // go out under the same keys this screen read them from.
            intent.putExtra("ticketList", (Serializable) ticketList);
            intent.putExtra("registionOptionsList",(Serializable) registionOptionsList);
            intent.putExtra("total",total);
            intent.putExtra("theme",theme);
            intent.putExtra("startTime",startTime);
            intent.putExtra("bannerId",bannerId);
            intent.putExtra("publisherName",publisherName);
            intent.putExtra("publisherIcon",publisherIcon);
            intent.putExtra("eventId",eventId);
            intent.putExtra("uuid",uuid);
            intent.putExtra("address",address);
            startActivity(intent);
        }
    }
}

/*
 * Holds app-wide mutable static state: the last and current login tokens, integer codes that tell
 * a shared list or payment screen which caller opened it, form item type codes, and a roster cache
 * keyed by user id. None of the int codes are final, so any code can reassign them, and callers
 * rely on the values staying distinct. loadContactsToCache fills rosterMap from a background read
 * and then on the main thread, so readers that run before it finishes see an empty or partial map.
 */
package cn.velvodex.utils;

import android.os.AsyncTask;

import cn.velvodex.MyApp;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.RosterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Global variables need to save.
 *
 */

public class GlobalVar {

    public static final String WXAPP_ID = "YOUR_WX_APP_ID";

    public static final String BUCKET_NAME = "hf-production";
    
    public static String lastAuthValue;  //上次登陆记录
	
	public static boolean canRecordPlay = true;
	
	public static String CLENTNAME = "";
	public static String authValue;//记录登陆成功的authtoken

	/**
	 * 查询班级meta信息
	 */
	public static int  CONTACT_GET_CLASS_LIST   		    = 100008;
	/**
	 * Same query as CONTACT_GET_CLASS_LIST, with its own code for each calling screen so the
	 * result can be told apart; the codes from 100001 to 100040 in this class never repeat.
	 */
	public static int  REFRESH_GET_CLASS_LIST   		    = 100010;
	public static int  PUBLIC_PHOTO_GET_CLASS_LIST   		= 100006;
	public static int  SEND_NOTIFY_GET_CLASS_LIST   		= 100007;
	public static int  TRANSMIT_GET_CLASS_LIST   		    = 100009;
	
	/**
	 * 只包含 拥有者 和管理员的班级权限
	 */
	public static int  ALBUM_CLASS_LIST                     = 100016;

	/**
	 * 查询校园联系人列表
	 */
	public static int  CONTACT_GET_SCHOOL_LIST  		    = 100003;

	public static int  CONTACT_GET_USER_LIST    		    = 100011;

	/**
	 * 查询群组联系人列表
	 */
	public static int  REFRESH_GET_USER_LIST    		    = 100013;
	
	/**
	 * 查询公众帐号用户列表
	 */
	public static int  REFRESH_GET_CHANNEL_LIST    		    = 100014;
	
	/**
	 * 获取学校列表
	 */
	
	public static int ALBUM_GET_SCHOOL_LIST                 =100017;
	
	public static int  REFRESH_GET_SCHOOL_LIST    		    = 100005;
	public static int  PUBLIC_PHOTO_GET_SCHOOL_LIST    		= 100001;
	public static int  SEND_NOTIFY_GET_SCHOOL_LIST    		= 100002;
	public static int  TRANSMIT_GET_SCHOOL_LIST    		    = 100004;
	
	/**
	 * 查询转发联系人列表
	 */
	public static int  TRANSMIT_GET_USER_LIST    		    = 100012;
	
	
	public static int  MY_SCHOOL_GET_SCHOOL_LIST    		    = 100015;


	public static int CAMPAIGN_WXPAY_FROM_JOIN = 100020;   //活动（卡券）微信支付
	public static int CAMPAIGN_WXPAY_FROM_ALL  = 100021;
	public static int CAMPAIGN_WXPAY_FROM_UNPAID = 100022;
	
	public static int ALBUM_WXPAY_FROM_PAY=100023;  //相册微信支付
	public static int ALBUM_WXPAY_FROM_ALL = 100024;  //所有支付列表
	public static int ALBUM_WXPAY_FROM_UNPAID = 100025;
	
	public static int ALBUM_ALIPAY_FROM_PAY = 100026; //支付宝支付  
	public static int ALBUM_ALIPAY_FROM_ALL = 100027; 
	public static int ALBUM_ALIPAY_FROM_UNPAID = 100028; 
	
	
	public static int SOCIAL_CLASS_WXPAY = 100029; //同步微信和支付宝逻辑
	public static int SOCIAL_CLASS_ALIPAY = 100030;
	
	public static int BUY_FLOWER_WXPAY = 100031; //微信和支付宝 
	public static int BUY_FLOWER_ALIPAY = 100032; //微信和支付宝 
	public static int DOWNLOAD_PIC_WXPAY = 100033; //微信和支付宝
	public static int DOWNLOAD_PIC_ALIPAY = 100034; //微信和支付宝
	
	public static int CAMPAIGN_WXPAY = 100035; //微信和支付宝
	public static int CAMPAIGN_ALIPAY = 100036; //微信和支付宝
	
	public static int HOME_CLASS_WXPAY = 100037; //微信和支付宝
	public static int HOME_CLASS_ALIPAY = 100038; //微信和支付宝
	
	public static int CLASS_PIC_VOICE = 100039; //同班级聊天界面图片语音转文字
	public static int CHAT_PIC_VOICE = 100040; //聊天界面图片语音转文字
	
	
	/**
	 * Form item types start at 200000 and count up by one, so they run from 200000 to 200005,
	 * clear of the 1000xx request codes; a type appended here must add 1 to the last one.
	 */
	public static int ITEM_TYPE_NAME = 200000;
	public static int ITEM_TYPE_PHONE = ITEM_TYPE_NAME + 1;
	public static int ITEM_TYPE_SINGLELINE_TEXT = ITEM_TYPE_PHONE + 1;
	public static int ITEM_TYPE_MULTILINE_TEXT = ITEM_TYPE_SINGLELINE_TEXT + 1;
	public static int ITEM_TYPE_SINGLE_SELECT = ITEM_TYPE_MULTILINE_TEXT +1;
	public static int ITEM_TYPE_MULTI_SELECT = ITEM_TYPE_SINGLE_SELECT + 1;
	
	
	public static String getLastAuthValue() {
		return lastAuthValue;
	}
	public static void setLastAuthValue(String authValue) {
		GlobalVar.lastAuthValue = authValue;
	}




	
	/**
	 * Keyed by RosterModel.getUserId(); a plain HashMap with no locking, written only from
	 * onPostExecute below on the main thread.
	 */
	public static  Map< Integer, RosterModel> rosterMap = new HashMap< Integer, RosterModel>();

	/**
	 * 将联系人列表缓存
	 */
	public static synchronized void loadContactsToCache(){
		// The method's synchronized covers only creating and starting the task; the database read
		// runs on a background thread and the map writes happen later on the main thread.
		AsyncTask< String,Integer,List<RosterModel> > task = new  AsyncTask< String,Integer,List<RosterModel>> (){

			@Override
			protected List<RosterModel> doInBackground(
					String... params) {
				//获取联系人列表
				return DaoFactory.getRosterDao(MyApp.getContext()).getRosterList();
			}

			@Override
			protected void onPostExecute(List<RosterModel> result) {
				super.onPostExecute(result);
				// A null or empty result leaves the map as it was; entries are only added or
				// replaced, so a user missing from a newer roster stays cached from an earlier
				// load.
				if (result!=null&&result.size()!=0) {
					for (RosterModel rosterModel : result) {
							// Two rows with the same user id keep the later one in list order.
							rosterMap.put( rosterModel.getUserId(), rosterModel);
					}
				}
			}
		};
		// Each call starts a new task, so two quick calls read the roster twice and both write
		// into the same map.
		task.execute();
		
	
	}
}

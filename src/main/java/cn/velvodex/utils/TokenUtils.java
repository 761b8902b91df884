/*
 * Keeps one process-wide object for the signed-in user's session, together with app-wide flags,
 * caches and settings. init must run once with a Context before any method that uses mContext. It
 * restores the saved login model from MMKV and the upload preferences from SpUtils, and it
 * registers on RxBus so the two @Subscribe handlers get packets tagged "662" and "520". Sign-in is
 * sent with the staged mAccount and mMd5PassWord. The "520" reply either builds the UserModel and
 * runs handleLoginSuccess, or shows an error and runs handleLogoutSuccess, which wipes local data.
 * Most other members read or write mUserModel or static fields.
 */
package cn.velvodex.utils;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.activity.LoginActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ChannelUpdateDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.GlobalHelperDao;
import cn.velvodex.dao.model.ClassNameModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.parse.GetCardListParse;
import cn.velvodex.event.parse.GetChannelUpdateParse;
import cn.velvodex.event.parse.NewRosterParse;
import cn.velvodex.event.parse.SendUnSendMsgs;
import cn.velvodex.model.HomeClassHourModel;
import cn.velvodex.model.LocationCity;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.xaop.annotation.Permission;
import cn.velvodex.xutil.XUtil;
import cn.velvodex.xutil.app.ActivityUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.utils.MyUserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Token保存单例类
 *
 * @desc 包含账号信息、userId信息等以及各种应用配置项也使用此类保存
 */
public class TokenUtils implements  SharedPrefConstant {
    private final String TAG = "TokenUtils";
    /**
     * The signed-in user, or null when there is no session. Init restores it, OnSigninV2Res and
     * handleLoginSuccess replace it, and both logout paths clear it. Accessors that read it fall
     * back to 0 or null when it is null.
     */
    private UserModel mUserModel;
    /**
     * mAccount and mMd5PassWord are staged for the next signinV2Req. OnSigninV2Res copies both
     * into the model, so they must be set before the "520" reply arrives.
     */
    private String mAccount;
    private String mMd5PassWord;
    private String mPassWord;
    public String remberInfo;

    /**
     * Contact lists are cached in memory only; nothing in this class saves them.
     */
    public ArrayList<ContactUserModelV2> contactUserModelV2s;
    public ArrayList<ContactClassModel> contactClassModels;
    public int photoCounts;
    public String greetings;
    public String FRIENDID = "";
    public int FRIENDID_TYPE = 0;
    public boolean isOnRefresh = false;
    public boolean contactsLoadSuccess = false;
    public boolean chatGuideHide = false;

    public boolean mediaIsPlay = false;
    public String audioUrl = "";
    public boolean tansmitMixMsg = false;
    public boolean tansmitMsg = false;
    public boolean needReconnection = false;
    /**
     * Tracking lists and maps for chat and photo uploads. resetListData clears most of them, but
     * not babyPhotoIdList, dirList or uploadBatchList. dirList and uploadBatchList stay null until
     * something assigns them.
     */
    public List<String> sendFailChatList = new ArrayList<>();
    public List<Integer> msgItemIdList = new ArrayList<>();
    public List<Integer> mixMsgItemIdList = new ArrayList<>();
    public List<Long> babyPhotoIdList = new ArrayList<>();
    public List<Long> uploadImageIdList = new ArrayList<>();
    public List<String> dirList;
    public List<Integer> uploadChatPhotoIdList = new ArrayList<>();
    public List<Long> uploadBatchList;
    public List<Long> uploadBabyPhotoIdList = new ArrayList<>();
    public Map<Long, Double> chatProgressMsgMap = new HashMap<>();
    public Map<Long, Double> chatProgressMixMap = new HashMap<>();
    public Map<Long, Double> babyPhotoProgressMap = new HashMap<>();
    public Map<String, Integer> chatParseMap = new ConcurrentHashMap<>();
    public String uploadFileHost;
    public int uploadFilePort;
    /**
     * Set to 1 after a successful Wx bind and to 0 for any other Wx action. OnSigninV2Res also
     * overwrites it from the sign-in reply.
     */
    private static int wxStatus;
    private static boolean isSearchKindergartenInfo;
    private LocationCity mLocationCity;
    public boolean isToPhoto = false;

    /**
     * volatile lets get() safely publish the instance it builds under the lock in double-checked
     * locking.
     */
    private volatile static TokenUtils sInstance;
    /**
     * The static fields below belong to the class, not the instance. The instance setters further
     * down write them through this, which works the same way because only one instance is ever
     * used.
     */
    private static int userPrivileges;                //小班用户权限，0:普通园师，1:小班老师
    private static int studentId;
    private static int schoolId;
    private static int publicPhotoSchoolId;         // 当前幼儿园发布 微视的id
    private static int sendNotifySchoolId;         // 当前幼儿园发布通知的id
    private static int contactSchoolId;
    private static int contactClassId;
    private static int contactClassType;
    private static boolean contactIsLoadMore;
    private static ClassNameModel model;
    private static int isSound;                        // 聊天 0:开 1:闭
    // 流量、wifi  自动上传图片(视频.音频)
    private static int wifiUpload = 1;
    private static int trafficUpload = 1;
    // 聊天 手势指引
    private static int chatGuide = 0;
    // 班级 手势指引
    private static int classGuide = 0;
    // 幼儿 手势指引
    private static int babyGuide = 0;
    private static String babyName;
    private static boolean canExit = true;
    private static boolean needRefresh;
    private static boolean requestTimeOut;
    private static boolean uploadPoster;
    private static HomeClassHourModel microAudioModel;
    private static boolean mircoAudioPause;
    private static int uploadOss;
    /**
     * Starts as "" rather than null, so callers of getLastSelectCity get an empty string before
     * any city is chosen.
     */
    private static String lastSelectCity = "";


    /**
     * Only stages the account for sign-in. It reaches mUserModel and storage only when a
     * successful "520" reply arrives.
     */
    public void setAccount(String pAccount) {
        mAccount = pAccount;
    }

    public void setAccountPassword(String md5password) {
        mMd5PassWord = md5password;
    }

    public void setPassWord(String passWord) {
        mPassWord = passWord;
    }

    private Context mContext;

    // 单例模式中获取唯一的TokenUtils实例
    public static TokenUtils get() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that raced past the first check from building two instances.
        if (sInstance == null) {
            synchronized (TokenUtils.class) {
                if (sInstance == null) {
                    sInstance = new TokenUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // mContext stays null until this runs, so logout, the DAO helpers and handleLogoutSuccess
        // all depend on it.
        TokenUtils.get().Init(context);
    }

    private void Init(Context context) {
        mContext = context;
        // MMKV must be set up here before the getObject read below.
        MMKVUtils.init(mContext);
        try {
            // Registering is what routes tags "662" and "520" to the handlers below. The catch
            // lets init be called more than once.
            RxBus.get().register(this);
        } catch (Exception e) {
            // already registered
        }
        // Restores the model handleLoginSuccess last saved under this key. It is null after a
        // logout or on first run, so isLogin then returns false.
        mUserModel = MMKVUtils.getObject("key_success_login_info", UserModel.class);
        // SpUtils.get returns Object, hence the cast. The current static value (1 by default) is
        // passed as the fallback.
        wifiUpload = (Integer) SpUtils.get(mContext, "wifi_upload_oss", wifiUpload);
        trafficUpload = (Integer) SpUtils.get(mContext, "traffic_upload_oss", trafficUpload);
    }

    /**
     * All four checks must pass. For example, a restored model with userId 0 returns false, so
     * autoLogin sends nothing.
     */
    public boolean isLogin() {
        if (mUserModel == null) {
            Log.e(TAG, "isLogin mUserModel==null");
            return false;
        }
        if (mUserModel.getUserId() == 0) {
            Log.e(TAG, "isLogin mUserModel.getUserId() == 0");
            return false;
        }
        if (TextUtils.isEmpty(mUserModel.getAccount())) {
            Log.e(TAG, "isLogin TextUtils.isEmpty(getAccount())");
            return false;
        }

        if (TextUtils.isEmpty(mUserModel.getMd5Password())) {
            Log.e(TAG, "isLogin TextUtils.isEmpty(assword())");
            return false;
        }
        return true;
    }

    public int getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(int wxStatus) {
        TokenUtils.wxStatus = wxStatus;
    }

    public LocationCity getLocation() {
        // Re-reads storage on every call and replaces the cached field. It returns an empty
        // LocationCity instead of null when nothing is saved.
        mLocationCity = MMKVUtils.getObject("key_location_city", LocationCity.class);
        if (mLocationCity == null) {
            mLocationCity = new LocationCity();
        }
        return mLocationCity;
    }

    @Permission(Manifest.permission_group.LOCATION)
    public void locateByBaidu() {
        // The listener unregisters itself on the first callback, so each call gets one location
        // fix.
        LocationService.start(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LocationService.get().unregisterListener(this);
                Log.d("BaiduLocationApiDem",
                        "&latitude=" + location.getLatitude()
                                + "&longitude=" + location.getLongitude()
                                + "&city=" + location.getCity());
                // If getLocation was never called, a new object is made here. Otherwise the cached
                // one is updated in place and keeps any other fields it had.
                if (mLocationCity == null) {
                    mLocationCity = new LocationCity();
                }
                mLocationCity.setCity(location.getCity());
                mLocationCity.setLatitude(String.valueOf(location.getLatitude()));
                mLocationCity.setLongitude(String.valueOf(location.getLongitude()));
                // Saves under the same key getLocation reads, then posts 1 on the
                // "key_location_city" tag so subscribers can reload.
                MMKVUtils.put("key_location_city", mLocationCity);
                Log.e(TAG, "定位成功：" + mLocationCity.toString());
                RxBus.get().post("key_location_city", 1);
            }
        });
    }

    @Subscribe(
            tags = {
                    @Tag("662")
            }
    )
    public void OnWxLoginSuccess(Object event) {
        // Tag "662" reply. Action 1 is the sign-in path: ret 0 stages credentials and signs in,
        // any other ret posts the union id to "RegisterFragement". Action 2 with ret 0 sets
        // wxStatus to 1, ret 1 shows the already-bound toast, and any other ret does nothing. Any
        // other action sets wxStatus to 0. Parse or cast errors are caught and only printed.
        Packet pack = (Packet) event;
        try {
            HfProtocol.WxAuthRes wres = HfProtocol.WxAuthRes.parseFrom(pack.getBody());
            Log.i(TAG, "OnWxLoginSuccess ret=" + wres.getResult());
            int ret = wres.getResult();
            if (wres.getAction() == 1) {
                if (ret == 0) {
                    mAccount = wres.getUserMobile();
                    mMd5PassWord = wres.getUserPassword();
                    // This path carries only the md5 password, so any plain password left from an
                    // earlier form login is dropped.
                    mPassWord = null;
                    // Falls back to the user id as the account text when the mobile number is
                    // empty; userId 1234 becomes "1234".
                    if (TextUtils.isEmpty(mAccount))
                        mAccount = String.valueOf(wres.getUserId());
                    SocialApi.Companion.getInstance().signinV2Req(mAccount, mMd5PassWord);
                } else {
                    String unionId = wres.getWxUnionId();
                    RxBus.get().post("RegisterFragement", unionId);
                }
            } else if (wres.getAction() == 2) {
                if (ret == 0) {
                    wxStatus = 1;
                    RxBus.get().post("REFRESH_WX_STATUS", 1);
                }

                if (ret == 1) {
                    XToastUtils.toast("此微信号已经绑定其它账号，每个微信号只能绑定1个账号");
                }
            } else {
                wxStatus = 0;
                RxBus.get().post("REFRESH_WX_STATUS", 0);
            }
        } catch (Exception iex) {
            iex.printStackTrace();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("520")
            }
    )
    public void OnSigninV2Res(Object event) {
        Packet pack = (Packet) event;
        // The loading dialog closes first, whatever the outcome.
        LoadingDialogUtils.dismiss();
        try {
            HfProtocol.SigninV2Res signres = HfProtocol.SigninV2Res.parseFrom(pack.getBody());
            String serTime = signres.getErrorInfo();
            if (serTime != null) {
                Log.d(TAG, "登录返回 result=" + signres.getResult() + ";" + serTime);
            } else {
                Log.d(TAG, "登录返回 result=" + signres.getResult());
            }
            int result = signres.getResult();
            // Codes 1 to 7 pick a string resource, while 8, 9 and unknown codes re-read errorInfo.
            // serTime was already filled above, so a non-empty errorInfo wins even for codes 1 to
            // 7. For example, result 2 with empty errorInfo shows login_error_two, and result 8
            // with empty errorInfo shows error_unknown.
            if (result != 0) {
                int error_res_id = R.string.error_unknown;
                switch (result) {
                    case 1:
                        error_res_id = R.string.login_error_one;
                        break;
                    case 2:
                        error_res_id = R.string.login_error_two;
                        break;
                    case 3:
                        error_res_id = R.string.login_error_three;
                        break;
                    case 4:
                        error_res_id = R.string.login_error_four;
                        break;
                    case 5:
                        error_res_id = R.string.login_error_unallowed;
                        break;
                    case 6:
                        error_res_id = R.string.login_error_server;
                        break;
                    case 7:
                        error_res_id = R.string.login_error_verification_code;
                        break;
                    case 8:
                        serTime = signres.getErrorInfo();
                        break;
                    case 9:
                        serTime = signres.getErrorInfo();
                        break;
                    default:
                        serTime = signres.getErrorInfo();
                        break;
                }

                if (TextUtils.isEmpty(serTime)) {
                    XToastUtils.error(error_res_id);
                } else {
                    XToastUtils.error(serTime);
                }
                // Any failure, including a failed autoLogin, wipes local session data and opens
                // LoginActivity.
                handleLogoutSuccess(true);
            } else {
                // An existing model is reused, so fields not set here, such as classId,
                // lastClassName, phone and type, carry over from the saved model.
                if (mUserModel == null) {
                    mUserModel = new UserModel();
                }
                setWxStatus(signres.getWxStatus());
                // The account and md5 password come from the values staged before the request, not
                // from the reply.
                mUserModel.setAccount(mAccount);
                mUserModel.setUserId(signres.getUserId());

                mUserModel.setMd5Password(mMd5PassWord);
                mUserModel.setPassWord(null);
                mUserModel.setUserName(signres.getUserName());
                mUserModel.setAvatarId(signres.getUserIcon());
                mUserModel.setUserLevel(signres.getUserLevel());
                mUserModel.setUserPrivileges(signres.getUserPrivileges());
                handleLoginSuccess(mUserModel);
            }
        } catch (InvalidProtocolBufferException e) {
            XToastUtils.error(R.string.exception_error_info);
            e.printStackTrace();
        }
    }

    /**
     * With a null argument it skips saving but still starts the syncs below. Otherwise it sets the
     * static privileges, saves under the key Init restores, adds the user to the user DAO and
     * fetches user info. It then requests channel updates past the highest stored anchor,
     * dispatches event 60 and resends unsent messages, in that order.
     */
    public void handleLoginSuccess(UserModel userModel) {
        if (userModel != null) {
            mUserModel = userModel;
            setUserPrivileges(mUserModel.getUserPrivileges());
            MMKVUtils.put("key_success_login_info", mUserModel);
            AppBaseDaoFactory.getUserDao(MyApp.getContext()).addUser(mUserModel);
            MyUserUtil.getUserInfo(mUserModel.getUserId());
        }
        ChannelUpdateDao updateDao = DaoFactory.getmChannelUpdateDao(MyApp.getContext());
        GetChannelUpdateParse.getInstance().getChannelUpdate(updateDao.getMaxAnchor());
        EventCenter.dispatch(new Event((short) 60));
        SendUnSendMsgs.getInstance(MyApp.getContext()).sendUnSenderMsgs();
    }

    public void handleLogoutSuccess(boolean gotoLoginActivity) {
        //notification
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        GlobalHelperDao globalHelperDao = new GlobalHelperDao(mContext);
        globalHelperDao.clearTables();
        SpUtils.put(mContext, "group_list_mark", 0);
        SpUtils.clear(mContext);
        DaoFactory.getChatDao(mContext).deleteChatExceptGroups();
        // Removing this key makes the next Init restore null, so isLogin is false and autoLogin
        // does nothing.
        MMKVUtils.getsMMKV().remove("key_success_login_info");
        mUserModel = null;
        // true opens the login screen; false exits the app.
        if (gotoLoginActivity) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            XUtil.exitApp();
        }
    }

    /**
     * Runs the same wipe as handleLogoutSuccess but does not navigate. Before dropping the
     * reference it blanks the md5 and sets userId to 0 on the model object itself, which any other
     * holder of that object, such as a caller of getUserInfo, will also see.
     */
    public void logout() {
        //notification
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        GlobalHelperDao globalHelperDao = new GlobalHelperDao(mContext);
        globalHelperDao.clearTables();
        SpUtils.put(mContext, "group_list_mark", 0);
        SpUtils.clear(mContext);
        DaoFactory.getChatDao(mContext).deleteChatExceptGroups();
        MMKVUtils.getsMMKV().remove("key_success_login_info");
        mUserModel.setMd5Password("");
        mUserModel.setUserId(0);
        mUserModel = null;
    }

    /**
     * Needs a signed-in user, because mUserModel is read without a null check. It returns a new
     * map with only "x:authorid" set to the user id as text.
     */
    public HashMap<String, String> getOssCallbackVars() {
        return new HashMap<String, String>() {
            {
                put("x:authorid", "" + mUserModel.getUserId());
            }
        };
    }

    /**
     * Only changes the in-memory model. Unlike saveAccount, it does not write to MMKV, so the
     * change is lost on restart unless something saves the model later.
     */
    public void setUserName(String userName) {
        if (mUserModel != null) {
            mUserModel.setUserName(userName);
        }
    }

    public void setUserAvatar(int userIconId) {
        if (mUserModel != null) {
            mUserModel.setAvatarId(userIconId);
        }
    }

    public int getAvatarId() {
        if (mUserModel != null) {
            return mUserModel.getAvatarId();
        }
        return 0;
    }

    public String getAvatarIdStr() {
        if (mUserModel != null) {
            return String.valueOf(mUserModel.getAvatarId());
        }
        // Mirrors getAvatarId: without a user it returns the text "0", not null.
        return "0";
    }

    public int getUserId() {
        if (mUserModel != null) {
            return mUserModel.getUserId();
        }
        return 0;
    }

    public String getAccount() {
        if (mUserModel != null) {
            return mUserModel.getAccount();
        }
        return null;
    }

    public int getUserLevel() {
        if (mUserModel != null) {
            return mUserModel.getUserLevel();
        }
        return 0;
    }

    /**
     * Always returns false.
     */
    public boolean isOrgPwd() {
        return false;
    }


    public String getUserName() {
        if (mUserModel != null) {
            return mUserModel.getUserName();
        }
        return null;
    }

    public String getPhone() {
        if (mUserModel != null) {
            return mUserModel.getPhone();
        }
        return null;
    }

    public int getUserType() {
        if (mUserModel != null) {
            return mUserModel.getType();
        }
        return 0;
    }

    /**
     * Persists at once under the login key, but only when a user exists; otherwise the call does
     * nothing.
     */
    public void saveAccount(String account) {
        if (mUserModel != null) {
            mUserModel.setAccount(account);
            MMKVUtils.put("key_success_login_info", mUserModel);
        }
    }

    public void saveMd5PassWord(String md5PassWord) {
        if (mUserModel != null) {
            mUserModel.setMd5Password(md5PassWord);
            MMKVUtils.put("key_success_login_info", mUserModel);
        }
    }

    public String getMd5PassWord() {
        if (mUserModel != null) {
            return mUserModel.getMd5Password();
        }
        return null;
    }

    /**
     * Returns null without a user, but "0" for a user whose classId is 0.
     */
    public String getClass_Id() {
        if (mUserModel != null) {
            return String.valueOf(mUserModel.getClassId());
        }
        return null;
    }

    public String getLastClassName() {
        if (mUserModel != null) {
            return mUserModel.getLastClassName();
        }
        return null;
    }

    public void setLastClassName(String lastClassName) {
        if (mUserModel != null) {
            mUserModel.setLastClassName(lastClassName);
        }
    }

    public int getClassId() {
        if (mUserModel != null) {
            return mUserModel.getClassId();
        }
        return 0;
    }

    public void setClassId(int classId) {
        if (mUserModel != null) {
            mUserModel.setClassId(classId);
        }
    }

    /**
     * Only setContactClassId writes this value, always together with the class id.
     */
    public int getContactClassType() {
        return contactClassType;
    }

    public void setRemberInfo(String remberInfo) {
        this.remberInfo = remberInfo;
    }

    public ArrayList<ContactUserModelV2> getContactUserModelV2s() {
        return contactUserModelV2s;
    }

    public void setContactUserModelV2s(ArrayList<ContactUserModelV2> contactUserModelV2s) {
        this.contactUserModelV2s = contactUserModelV2s;
    }

    public ArrayList<ContactClassModel> getContactClassModels() {
        return contactClassModels;
    }

    public void setContactClassModels(ArrayList<ContactClassModel> contactClassModels) {
        this.contactClassModels = contactClassModels;
    }

    /**
     * 小班用户权限，0:普通园师，1:小班老师
     *
     * @return
     */
    public int getUserPrivileges() {
        return userPrivileges;
    }

    /**
     * 小班用户权限，0:普通园师，1:小班老师
     *
     * @param userPrivileges
     */
    public void setUserPrivileges(int userPrivileges) {
        // Also called from handleLoginSuccess, so this static value follows the latest login
        // reply.
        this.userPrivileges = userPrivileges;
    }


    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }


    public int getPublicPhotoSchoolId() {
        return publicPhotoSchoolId;
    }

    public void setPublicPhotoSchoolId(int publicPhotoSchoolId) {
        this.publicPhotoSchoolId = publicPhotoSchoolId;
    }

    public int getSendNotifySchoolId() {
        return sendNotifySchoolId;
    }

    public void setSendNotifySchoolId(int sendNotifySchoolId) {
        this.sendNotifySchoolId = sendNotifySchoolId;
    }

    public int getContactSchoolId() {
        return contactSchoolId;
    }

    public void setContactSchoolId(int contactSchoolId) {
        this.contactSchoolId = contactSchoolId;
    }

    public int getContactClassId() {
        return contactClassId;
    }

    /**
     * The id and type are always set together, so getContactClassType always matches the last id
     * given.
     */
    public void setContactClassId(int contactClassId, int contactClassType) {
        this.contactClassId = contactClassId;
        this.contactClassType = contactClassType;
    }

    public ClassNameModel getModel() {
        return model;
    }

    public void setModel(ClassNameModel model) {
        this.model = model;
    }

    public void setIsToPhoto(boolean isToPhoto) {
        this.isToPhoto = isToPhoto;
    }

    public int getIsSound() {
        return isSound;
    }

    public void setIsSound(int isSound) {
        this.isSound = isSound;
    }


    public int getWifiUpload() {
        return wifiUpload;
    }

    /**
     * Changes only the static value; what Init reads from SpUtils on the next start is not updated
     * here.
     */
    public void setWifiUpload(int wifiUpload) {
        this.wifiUpload = wifiUpload;
    }

    public int getTrafficUpload() {
        return trafficUpload;
    }

    public void setTrafficUpload(int trafficUpload) {
        this.trafficUpload = trafficUpload;
    }


    public int getChatGuide() {
        return chatGuide;
    }

    public void setChatGuide(int chatGuide) {
        this.chatGuide = chatGuide;
    }

    public int getClassGuide() {
        return classGuide;
    }

    public void setClassGuide(int classGuide) {
        this.classGuide = classGuide;
    }

    public int getBabyGuide() {
        return babyGuide;
    }

    public void setBabyGuide(int babyGuide) {
        this.babyGuide = babyGuide;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public boolean isCanExit() {
        return canExit;
    }

    public void setCanExit(boolean canExit) {
        this.canExit = canExit;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isOnRefresh() {
        return isOnRefresh;
    }

    public void setOnRefresh(boolean onRefresh) {
        isOnRefresh = onRefresh;
    }

    public boolean isSearchKindergartenInfo() {
        return isSearchKindergartenInfo;
    }

    public void setSearchKindergartenInfo(boolean searchKindergartenInfo) {
        isSearchKindergartenInfo = searchKindergartenInfo;
    }

    public boolean isContactsLoadSuccess() {
        return contactsLoadSuccess;
    }

    public void setContactsLoadSuccess(boolean contactsLoadSuccess) {
        this.contactsLoadSuccess = contactsLoadSuccess;
    }

    public boolean isChatGuideHide() {
        return chatGuideHide;
    }

    public void setChatGuideHide(boolean chatGuideHide) {
        this.chatGuideHide = chatGuideHide;
    }

    public boolean isMediaIsPlay() {
        return mediaIsPlay;
    }

    public void setMediaIsPlay(boolean mediaIsPlay) {
        this.mediaIsPlay = mediaIsPlay;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getGreetings() {
        return greetings;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }

    public int getPhotoCounts() {
        return photoCounts;
    }

    public void setPhotoCounts(int photoCounts) {
        this.photoCounts = photoCounts;
    }

    /**
     * Clears per-session upload and chat tracking and shows the chat guide again. babyPhotoIdList,
     * dirList and uploadBatchList are not touched.
     */
    public void resetListData() {
        sendFailChatList.clear();
        msgItemIdList.clear();
        mixMsgItemIdList.clear();
        uploadImageIdList.clear();
        uploadChatPhotoIdList.clear();
        chatProgressMsgMap.clear();
        chatProgressMixMap.clear();
        chatParseMap.clear();
        babyPhotoProgressMap.clear();
        uploadBabyPhotoIdList.clear();
        setChatGuideHide(false);
    }

    public void setTansmitMixMsg(boolean tansmitMixMsg) {
        this.tansmitMixMsg = tansmitMixMsg;
    }

    public void setTansmitMsg(boolean tansmitMsg) {
        this.tansmitMsg = tansmitMsg;
    }

    public List<String> getDirList() {
        return dirList;
    }

    public void setDirList(List<String> dirList) {
        this.dirList = dirList;
    }

    public String getLastSelectCity() {
        return lastSelectCity;
    }

    public void setLastSelectCity(String lastSelectCity) {
        TokenUtils.lastSelectCity = lastSelectCity;
    }

    public boolean isRequestTimeOut() {
        return requestTimeOut;
    }

    public boolean isUploadPoster() {
        return uploadPoster;
    }

    public void setUploadPoster(boolean uploadPoster) {
        this.uploadPoster = uploadPoster;
    }

    public HomeClassHourModel getMicroAudioModel() {
        return microAudioModel;
    }

    /**
     * i is only logged; it does not change what is stored.
     */
    public void setMicroAudioModel(HomeClassHourModel microAudioModel, int i) {
        this.microAudioModel = microAudioModel;
        Log.e(TAG, "i==========" + i);

    }


    public void setUploadOss(int uploadOss) {
        this.uploadOss = uploadOss;
    }


    /**
     * i is ignored. The live model reference is returned, so changes made by the caller affect the
     * session state.
     */
    public UserModel getUserInfo(int i) {
        return mUserModel;
    }

    /**
     * Both school DAO helpers use mContext, so init must have run.
     */
    public void delAllSchool() {
        DaoFactory.getSchoolListDao(mContext).deleteAllSchool();
    }

    public void saveSchoolListByGetOwn(List<HfProtocol.GetOwnSchoolListRes.School> list) {
        DaoFactory.getSchoolListDao(mContext).addSchoolListByGetOwn(list);
    }

    /**
     * Only starts the group list request through NewRosterParse.
     */
    public void newGetRosterId() {
        NewRosterParse.getInstance(mContext).getGroupListReq();
    }

    public void getCardList() {
        GetCardListParse.getInstance(mContext).getBindCardListReq();
    }

    /**
     * Runs only when isLogin passes. It stages the stored account, md5 and password so that
     * OnSigninV2Res rebuilds the model with the same credentials it sends.
     */
    public void autoLogin() {
        boolean isLogin = isLogin();
        if (isLogin) {
            mAccount = mUserModel.getAccount();
            mMd5PassWord = mUserModel.getMd5Password();
            mPassWord = mUserModel.getPassWord();
            Log.e(TAG, "正在自动登录账号:" + mUserModel.getAccount() + ";Context=" + mContext.toString());
            SocialApi.Companion.getInstance().signinV2Req(mUserModel.getAccount(), mUserModel.getMd5Password());
        }
    }

    /**
     * The kindergarten id is kept in the static schoolId field.
     */
    public int getKindergartenId() {
        return schoolId;
    }

    public void setKindergartenId(int kindergartenId) {
        this.schoolId = kindergartenId;
    }

    public String getTAG() {
        return TAG;
    }

}

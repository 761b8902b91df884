/*
 * Holds the logged-in user's profile and app-wide session flags in static fields, so every caller
 * in the process reads and writes one shared copy. getUserInfo fills the profile fields from the
 * user DAO by id. The "myUser" SharedPreferences file keeps two values: the login flag and the id
 * of the last user loaded. saveMyUserModelAndGetRosterId stores a user and loads it into the
 * fields. Later, autoLogin reads the stored id back through getLoginUser and sends a login
 * request, and logout clears notifications, the service, the preferences and the process. Profile
 * getters return their defaults (0, null or "") until getUserInfo has run, and only chatParseMap
 * is a concurrent collection.
 */
package com.velvodex.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.protocol.HfProtocol;

import cn.velvodex.MyApp;
import com.velvodex.HfService;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ClassNameModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.HfReqAndResRigiter;
import cn.velvodex.event.parse.GetCardListParse;
import com.velvodex.event.parse.LoginParse;
import cn.velvodex.event.parse.NewRosterParse;
import cn.velvodex.model.HomeClassHourModel;
import cn.velvodex.model.LocationCity;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.MD5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so the data lives once per loaded class rather than per object.
 * Implementing the two interfaces lets their constants be used without qualification.
 */
public class MyUserUtil implements SharedPrefConstant, BaseColumns, Serializable {

    /**
     * Used as the log tag by getLoginUser, getUserInfo and setMicroAudioModel; autoLogin logs
     * under the same text written as a literal.
     */
    private static final String TAG = "MyUserUtil";

    /**
     * @return the TAG
     */
    public static String getTAG() {
        return TAG;
    }

    /**
     * Boolean key written by setLogin and read by isLogin; a missing key reads as false.
     */
    public static final String KEY_IS_LOGIN = "key_is_login";
    /**
     * Despite its text, this key holds an int user id; setLoginUser writes it and getLoginUser
     * reads it with a default of 0.
     */
    public static final String KET_SUCCESS_LOGIN_USER_ID = "key_success_login_info";
    /**
     * Preferences file that holds both keys above; clearLoginInfo wipes every key in it.
     */
    public static final String FILE_NAME = "myUser";

    public static String FRIENDID = "";
    public static int FRIENDID_TYPE;

    private static String mAccount;
    /**
     * Stays 0 until getUserInfo loads a user; getOssCallbackVars reads the field directly.
     */
    private static int userId = 0;
    private static String userName;
    private static String phone;
    private static int userType = 0;
    private static String passWord;
    /**
     * Cached hash, either loaded from the user row or derived lazily from passWord by
     * getMd5PassWord.
     */
    private static String md5PassWord;
    /**
     * These three start at 0, 1 and 1, but getUserInfo overwrites them from preferences with a
     * default of 0. After a load with no saved choice, wifiUpload and trafficUpload therefore read
     * 0, not 1.
     */
    private static int isSound = 0;
    private static int wifiUpload = 1;
    private static int trafficUpload = 1;
    private static int classId = 0;
    private static String className = "";
    private static int userLevel = 0;
    private static int babyGuide = 0;
    private static int classGuide = 0;
    private static int chatGuide = 0;
    private static String babyName;
    private static boolean canExit = true;
    private static boolean needRefresh = false;
    /**
     * Public and also reachable through isOnRefresh/setOnRefresh; both paths touch the same field.
     */
    public static boolean isOnRefresh = false;
    private static boolean isSearchKindergartenInfo = false;
    public static boolean contactsLoadSuccess = false;
    public static boolean isToPhoto = false;
    private static int uploadOss = 0;

    /**
     * @return the uploadOss
     */
    public static int getUploadOss() {
        return uploadOss;
    }

    /**
     * @param uploadOss the uploadOss to set
     */
    public static void setUploadOss(int uploadOss) {
        MyUserUtil.uploadOss = uploadOss;
    }

    private static int kindergartenId = 0;
    public static boolean chatGuideHide = false;

    public static boolean mediaIsPlay = false;
    public static String audioUrl = "";
    public static String greetings;
    public static int photoCounts = 0;
    public static boolean tansmitMsg = false;
    public static boolean tansmitMixMsg = false;
    /**
     * Null until setDirList is called. Unlike uploadBatchList below, its getter never creates a
     * list.
     */
    public static List<String> dirList;
    public static List<Long> uploadBatchList;

    private static int studentId = 0;
    private static int publicPhotoSchoolId = 0;
    private static int sendNotifySchoolId = 0;

    /**
     * These plain lists and maps have no locking, so callers on different threads must coordinate
     * themselves. resetListData empties every one of them except babyPhotoIdList.
     */
    public static List<String> sendFailChatList = new ArrayList<String>();
    public static List<Integer> msgItemIdList = new ArrayList<Integer>();
    public static List<Integer> mixMsgItemIdList = new ArrayList<Integer>();
    public static List<Long> babyPhotoIdList = new ArrayList<Long>();

    public static List<Long> uploadImageIdList = new ArrayList<Long>();
    public static List<Integer> uploadChatPhotoIdList = new ArrayList<Integer>();
    public static List<Long> uploadBabyPhotoIdList = new ArrayList<Long>();

    public static Map<Long, Double> chatProgressMsgMap = new HashMap<Long, Double>();
    public static Map<Long, Double> chatProgressMixMap = new HashMap<Long, Double>();
    public static Map<Long, Double> babyPhotoProgressMap = new HashMap<Long, Double>();
    /**
     * ConcurrentHashMap, unlike its HashMap neighbours. It throws NullPointerException on a null
     * key or value.
     */
    public static Map<String, Integer> chatParseMap = new ConcurrentHashMap<String, Integer>();

    public static boolean needReconnection = false;
    private static String locLat = "";

    private static String localCity = "";
    private static String lastSelectCity = "";
    private static boolean requestTimeOut = false;
    private static HomeClassHourModel microAudioModel = null;
    private static boolean mircoAudioPause = false;

    private static boolean uploadAvatar = false;
    private static boolean uploadPoster = false;
    private static boolean uploadSignPhoto = false;

    private static int wxStatus = 0;

    /**
     * @return the wxStatus
     */
    public static int getWxStatus() {
        return wxStatus;
    }

    /**
     * @param wxStatus the wxStatus to set
     */
    public static void setWxStatus(int wxStatus) {
        MyUserUtil.wxStatus = wxStatus;
    }

    // 是否是微信登陆标志位
    public static String wxMd5PassWord;

    /**
     * @return the uploadAvatar
     */
    public static boolean isUploadAvatar() {
        return uploadAvatar;
    }

    private static int avatarId = 0;

    /**
     * @return the avatarId
     */
    public static int getAvatarId() {
        return avatarId;
    }

    /**
     * Returns "" for any id of 0 or below and the decimal text otherwise, e.g. 42 gives "42" and 0
     * gives "". getIconUrl returns "0" for the same case.
     */
    public static String getAvatarIdStr() {
        String str = "";
        if (avatarId > 0) {
            str = avatarId + "";
        }
        return str;
    }

    /**
     * @param avatarId the avatarId to set
     */
    public static void setAvatarId(int avatarId) {
        MyUserUtil.avatarId = avatarId;
    }

    /**
     * @param avatarId the avatarId to set
     */
    public static void setAvatarId(String avatarId) {
        if (avatarId != null) {
            MyUserUtil.avatarId = Integer.valueOf(avatarId);
        } else {
            MyUserUtil.avatarId = 0;
        }
    }

    /**
     * The avatar's resource id as text, "0" when there is none.
     */
    public static String getIconUrl() {
        return String.valueOf(avatarId);
    }

    /**
     * Delegates to setAvatarId(String), so the parsing rules above apply. Feeding getIconUrl's "0"
     * back in yields avatar id 0.
     */
    public static void setIconUrl(String iconUrl) {
        setAvatarId(iconUrl);
    }

    /**
     * Written alone by setContactClassType or together with the class id by setContactClassId.
     */
    private static int contactClassType;

    public static int getContactClassType() {
        return contactClassType;
    }

    public static void setContactClassType(int contactClassType) {
        MyUserUtil.contactClassType = contactClassType;
    }

    /**
     * @param wxMd5PassWord the wxMd5PassWord to set
     */
    public static void setWxMd5PassWord(String wxMd5PassWord) {
        MyUserUtil.wxMd5PassWord = wxMd5PassWord;
    }

    /**
     * @return the wxMd5PassWord
     */
    public static String getWxMd5PassWord() {
        return wxMd5PassWord;
    }


    /**
     * @return the class_Id
     */
    public static String getClass_Id() {
        // Reads the public class_Id field declared further down, which is separate from the int
        // classId field.
        return class_Id;
    }

    /**
     * @param class_Id the class_Id to set
     */
    public static void setClass_Id(String class_Id) {
        MyUserUtil.class_Id = class_Id;
    }

    /**
     * @return the class_Name
     */
    public static String getClass_Name() {
        return class_Name;
    }

    /**
     * @param class_Name the class_Name to set
     */
    public static void setClass_Name(String class_Name) {
        MyUserUtil.class_Name = class_Name;
    }

    /**
     * Public, so code can write them directly without the setters. Both are null until something
     * assigns them.
     */
    public static String class_Id, class_Name;
    public static String remberInfo;

    /**
     * @return the remberInfo
     */
    public static String getRemberInfo() {
        return remberInfo;
    }

    /**
     * @param remberInfo the remberInfo to set
     */
    public static void setRemberInfo(String remberInfo) {
        MyUserUtil.remberInfo = remberInfo;
    }

    /**
     * Public and null until setLocation runs; the getter returns the same reference without
     * copying.
     */
    public static LocationCity gps = null;

    public static LocationCity getLocation() {
        return gps;
    }

    public static void setLocation(LocationCity gps) {
        MyUserUtil.gps = gps;
    }

    public static String locationInfo;

    public static String getLocationInfo() {
        return locationInfo;
    }

    public static void setLocationInfo(String locationInfo) {
        MyUserUtil.locationInfo = locationInfo;
    }

    /**
     * Both contact lists are held by reference. They are null until set, and a caller that changes
     * the returned list changes the shared one.
     */
    public static ArrayList<ContactUserModelV2> contactUserModelV2s;

    public static ArrayList<ContactUserModelV2> getContactUserModelV2s() {
        return contactUserModelV2s;
    }

    public static void setContactUserModelV2s(ArrayList<ContactUserModelV2> contactUserModelV2s) {
        MyUserUtil.contactUserModelV2s = contactUserModelV2s;
    }

    public static ArrayList<ContactClassModel> contactClassModels;

    public static ArrayList<ContactClassModel> getContactClassModels() {
        return contactClassModels;
    }

    public static void setContactClassModels(ArrayList<ContactClassModel> contactClassModels) {
        MyUserUtil.contactClassModels = contactClassModels;
    }

    private static int userPrivileges = 0;

    public static int getUserPrivileges() {
        return userPrivileges;
    }

    public static void setUserPrivileges(int userPrivileges) {
        MyUserUtil.userPrivileges = userPrivileges;
    }

    public static int getStudentId() {
        return studentId;
    }

    public static void setStudentId(int studentId) {
        MyUserUtil.studentId = studentId;
    }

    public static int getPublicPhotoSchoolId() {
        return publicPhotoSchoolId;
    }

    public static void setPublicPhotoSchoolId(int publicPhotoSchoolId) {
        MyUserUtil.publicPhotoSchoolId = publicPhotoSchoolId;
    }

    public static int getSendNotifySchoolId() {
        return sendNotifySchoolId;
    }

    public static void setSendNotifySchoolId(int sendNotifySchoolId) {
        MyUserUtil.sendNotifySchoolId = sendNotifySchoolId;
    }

    private static boolean contactIsLoadMore = false;

    public static boolean isContactIsLoadMore() {
        return contactIsLoadMore;
    }

    public static void setContactIsLoadMore(boolean contactIsLoadMore) {
        MyUserUtil.contactIsLoadMore = contactIsLoadMore;
    }

    private static int contactSchoolId = 0;

    public static int getContactSchoolId() {
        return contactSchoolId;
    }

    public static void setContactSchoolId(int contactSchoolId) {
        MyUserUtil.contactSchoolId = contactSchoolId;
    }

    private static int contactClassId = 0;

    public static int getContactClassId() {
        return contactClassId;
    }

    /**
     * Sets the id and its type in one call, keeping them paired; setContactClassType can later
     * change the type on its own.
     */
    public static void setContactClassId(int contactClassId, int type) {
        MyUserUtil.contactClassId = contactClassId;
        contactClassType = type;
    }

    private static ClassNameModel model = null;

    public static ClassNameModel getModel() {
        return model;
    }

    public static void setModel(ClassNameModel model) {
        MyUserUtil.model = model;
    }

    public static boolean getIsToPhoto() {
        return isToPhoto;
    }

    public static void setIsToPhoto(boolean toPhoto) {
        MyUserUtil.isToPhoto = toPhoto;
    }

    /**
     * @return the userId
     */
    public static int getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public static void setUserId(int userId) {
        MyUserUtil.userId = userId;
    }

    /**
     * @return the username
     */
    public static String getUserName() {
        return userName;
    }

    /**
     * @param userName the username to set
     */
    public static void setUserName(String userName) {
        MyUserUtil.userName = userName;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        MyUserUtil.phone = phone;
    }

    /**
     * @return the userType
     */
    public static int getUserType() {
        return userType;
    }

    /**
     * @param userType the userType to set
     */
    public static void setUserType(int userType) {
        MyUserUtil.userType = userType;
    }

    /**
     * @return the passWord
     */
    public static String getPassWordW() {
        return passWord;
    }

    /**
     * @param passWord the passWord to set
     */
    public static void setPassWord(String passWord) {
        MyUserUtil.passWord = passWord;
    }

    /**
     * @return the md5PassWord
     */
    public static String getMd5PassWord() {
        if (md5PassWord == null && passWord != null) {
            md5PassWord = MD5.getMD5(passWord);
        }
        if (md5PassWord == null) {
            md5PassWord = "";
        }
        return md5PassWord;
    }

    /**
     * Passing null re-enables the lazy derivation in getMd5PassWord on its next call.
     */
    public static void setMd5PassWord(String md5PassWord) {
        MyUserUtil.md5PassWord = md5PassWord;
    }

    public static int getIsSound() {
        return isSound;
    }

    public static void setIsSound(int isSound) {
        MyUserUtil.isSound = isSound;
    }

    public static int getWifiUpload() {
        return wifiUpload;
    }

    public static void setWifiUpload(int wifiUpload) {
        MyUserUtil.wifiUpload = wifiUpload;
    }

    public static int getTrafficUpload() {
        return trafficUpload;
    }

    public static void setTrafficUpload(int trafficUpload) {
        MyUserUtil.trafficUpload = trafficUpload;
    }

    /**
     * Int class id, distinct from the String class_Id field and its accessors.
     */
    public static int getClassId() {
        return classId;
    }

    /**
     * @param classId the classId to set
     */
    public static void setClassId(int classId) {
        MyUserUtil.classId = classId;
    }

    public static String getClassName() {
        return className;
    }

    public static void setClassName(String className) {
        MyUserUtil.className = className;
    }

    public static int getUserLevel() {
        return userLevel;
    }

    public static void setUserLevel(int userLevel) {
        MyUserUtil.userLevel = userLevel;
    }

    /**
     * @return the chatGuide
     */
    public static int getChatGuide() {
        return chatGuide;
    }

    /**
     * @param chatGuide the chatGuide to set
     */
    public static void setChatGuide(int chatGuide) {
        MyUserUtil.chatGuide = chatGuide;
    }

    /**
     * @return the classGuide
     */
    public static int getClassGuide() {
        return classGuide;
    }

    /**
     * @param classGuide the classGuide to set
     */
    public static void setClassGuide(int classGuide) {
        MyUserUtil.classGuide = classGuide;
    }

    /**
     * @return the babyGuide
     */
    public static int getBabyGuide() {
        return babyGuide;
    }

    /**
     * @param babyGuide the babyGuide to set
     */
    public static void setBabyGuide(int babyGuide) {
        MyUserUtil.babyGuide = babyGuide;
    }

    public static String getBabyName() {
        return babyName;
    }

    public static void setBabyName(String babyName) {
        MyUserUtil.babyName = babyName;
    }

    public static boolean isCanExit() {
        return canExit;
    }

    public static void setCanExit(boolean canExit) {
        MyUserUtil.canExit = canExit;
    }

    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    public static void setNeedRefresh(boolean needRefresh) {
        MyUserUtil.needRefresh = needRefresh;
    }

    public static boolean isOnRefresh() {
        return isOnRefresh;
    }

    public static void setOnRefresh(boolean onRefresh) {
        MyUserUtil.isOnRefresh = onRefresh;
    }

    public static boolean isSearchKindergartenInfo() {
        return isSearchKindergartenInfo;
    }

    public static void setSearchKindergartenInfo(boolean isSearchKindergartenInfo) {
        MyUserUtil.isSearchKindergartenInfo = isSearchKindergartenInfo;
    }

    public static boolean isContactsLoadSuccess() {
        return contactsLoadSuccess;
    }

    public static void setContactsLoadSuccess(boolean contactsLoadSuccess) {
        MyUserUtil.contactsLoadSuccess = contactsLoadSuccess;
    }

    public static int getKindergartenId() {
        return kindergartenId;
    }

    public static void setKindergartenId(int kindergartenId) {
        MyUserUtil.kindergartenId = kindergartenId;
    }

    public static boolean isChatGuideHide() {
        return chatGuideHide;
    }

    public static void setChatGuideHide(boolean chatGuideHide) {
        MyUserUtil.chatGuideHide = chatGuideHide;
    }

    public static boolean isMediaIsPlay() {
        return mediaIsPlay;
    }

    public static void setMediaIsPlay(boolean mediaIsPlay) {
        MyUserUtil.mediaIsPlay = mediaIsPlay;
    }

    public static String getAudioUrl() {
        return audioUrl;
    }

    public static void setAudioUrl(String audioUrl) {
        MyUserUtil.audioUrl = audioUrl;
    }

    public static String getGreetings() {
        return greetings;
    }

    public static void setGreetings(String greetings) {
        MyUserUtil.greetings = greetings;
    }

    public static int getPhotoCounts() {
        return photoCounts;
    }

    public static void setPhotoCounts(int photoCounts) {
        MyUserUtil.photoCounts = photoCounts;
    }

    public static boolean isTansmitMixMsg() {
        return tansmitMixMsg;
    }

    public static void setTansmitMixMsg(boolean tansmitMixMsg) {
        MyUserUtil.tansmitMixMsg = tansmitMixMsg;
    }

    public static boolean isTansmitMsg() {
        return tansmitMsg;
    }

    public static void setTansmitMsg(boolean tansmitMsg) {
        MyUserUtil.tansmitMsg = tansmitMsg;
    }

    public static List<String> getDirList() {
        return dirList;
    }

    public static void setDirList(List<String> dirList) {
        MyUserUtil.dirList = dirList;
    }

    /**
     * Creates and keeps an empty list when the field is null, so the result is never null. After
     * setUploadBatchList(null), the next call starts a fresh empty list.
     */
    public static List<Long> getUploadBatchList() {
        if (uploadBatchList == null) {
            uploadBatchList = new ArrayList<>();
        }
        return uploadBatchList;
    }

    /**
     * Public host and port, left null and 0 until set. Nothing in this class checks them before
     * use.
     */
    public static String uploadFileHost;

    /**
     * @return the uploadFileHost
     */
    public static String getUploadFileHost() {
        return uploadFileHost;
    }

    /**
     * @param uploadFileHost the uploadFileHost to set
     */
    public static void setUploadFileHost(String uploadFileHost) {
        MyUserUtil.uploadFileHost = uploadFileHost;
    }

    public static int uploadFilePort = 0;

    /**
     * @return the uploadFilePort
     */
    public static int getUploadFilePort() {
        return uploadFilePort;
    }

    /**
     * @param uploadFilePort the uploadFilePort to set
     */
    public static void setUploadFilePort(int uploadFilePort) {
        MyUserUtil.uploadFilePort = uploadFilePort;
    }

    public static void setUploadBatchList(List<Long> uploadBatchList) {
        MyUserUtil.uploadBatchList = uploadBatchList;
    }

    public static boolean isNeedReconnection() {
        return needReconnection;
    }

    public static void setNeedReconnection(boolean needReconnection) {
        MyUserUtil.needReconnection = needReconnection;
    }

    public static String getLocalCity() {
        return localCity;
    }

    public static void setLocalCity(String localCity) {
        MyUserUtil.localCity = localCity;
    }

    public static String getLastSelectCity() {
        return lastSelectCity;
    }

    public static void setLastSelectCity(String lastSelectCity) {
        MyUserUtil.lastSelectCity = lastSelectCity;
    }


    /**
     * Reads the preferences file on every call rather than caching. It returns false when the key
     * is absent, e.g. after clearLoginInfo.
     */
    public static boolean isLogin(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_IS_LOGIN, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean success result is
     * discarded.
     */
    public static void setLogin(Context context, boolean isLogin) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_IS_LOGIN, isLogin).commit();
    }

    /**
     * Records which user id getLoginUser and autoLogin will load next;
     * saveMyUserModelAndGetRosterId and getUserInfo both call it.
     */
    private static void setLoginUser(Context context, int id) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KET_SUCCESS_LOGIN_USER_ID, id).commit();
    }

    public static boolean isRequestTimeOut() {
        return requestTimeOut;
    }

    public static void setRequestTimeOut(boolean requestTimeOut) {
        MyUserUtil.requestTimeOut = requestTimeOut;
    }

    public static void setUploadAvatar(boolean uploadAvatar) {
        MyUserUtil.uploadAvatar = uploadAvatar;
    }

    public static boolean isUploadPoster() {
        return uploadPoster;
    }

    public static void setUploadPoster(boolean uploadPoster) {
        MyUserUtil.uploadPoster = uploadPoster;
    }

    public static boolean isUploadSignPhoto() {
        return uploadSignPhoto;
    }

    public static void setUploadSignPhoto(boolean uploadSignPhoto) {
        MyUserUtil.uploadSignPhoto = uploadSignPhoto;
    }

    /**
     * @return the regId
     */
    public static String getRegId() {
        return regId;
    }

    /**
     * @param regId the regId to set
     */
    public static void setRegId(String regId) {
        MyUserUtil.regId = regId;
    }

    private static String regId;

    /**
     * @return the locLat
     */
    public static String getLocLat() {
        return locLat;
    }

    /**
     * @param locLat the locLat to set
     */
    public static void setLocLat(String locLat) {
        MyUserUtil.locLat = locLat;
    }

    /**
     * @return the microAudioModel
     */
    public static HomeClassHourModel getMicroAudioModel() {
        return microAudioModel;
    }

    /**
     * @param microAudioModel the microAudioModel to set
     */
    public static void setMicroAudioModel(HomeClassHourModel microAudioModel,
                                          int i) {
        // The int argument is only logged; just the model is stored.
        MyUserUtil.microAudioModel = microAudioModel;
        Log.e(TAG, "i==========" + i);
    }

    /**
     * @return the mircoAudioPause
     */
    public static boolean isMircoAudioPause() {
        return mircoAudioPause;
    }

    /**
     * @param mircoAudioPause the mircoAudioPause to set
     */
    public static void setMircoAudioPause(boolean mircoAudioPause) {
        MyUserUtil.mircoAudioPause = mircoAudioPause;
    }


    /**
     * Reads the saved id, which is 0 if none was ever written, and loads that row through
     * getUserInfo. A non-null result has therefore already overwritten every static profile field.
     * A null result leaves the fields as they were.
     */
    public static UserModel getLoginUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        int uid = sp.getInt(KET_SUCCESS_LOGIN_USER_ID, 0);
        UserModel user = getUserInfo(uid);//从数据库中取出上次登陆后的userId对应的用户信息
        if (user != null) {
            Log.d(TAG, "保存的用户登陆信息: account=" + user.getAccount() + ";名字:" + user.getUserName());
        }
        return user;
    }

    /**
     * The order matters: the user row is stored before getUserInfo reads it back, so the static
     * fields reflect the database row rather than myUser directly. The id is saved before that
     * read, and the contact school request goes out only after the fields are filled. If the DAO
     * cannot find the row again, getUserInfo returns null and the fields keep their previous
     * values.
     */
    public static void saveMyUserModelAndGetRosterId(UserModel myUser) {
        HfReqAndResRigiter.regiterNotifyListener(MyApp.getContext());
        AppBaseDaoFactory.getUserDao(MyApp.getContext()).addUser(myUser);
        setLoginUser(MyApp.getContext(), myUser.getUserId());
        getUserInfo(myUser.getUserId());
        getContactSchoolList();
    }

    /**
     * Returns null and changes nothing when the DAO has no row for userId. Otherwise it copies the
     * row into the static fields and takes the sound and upload settings from SpUtils. The
     * (Integer) casts assume SpUtils returns an Integer for those keys. Finally it saves userId as
     * the last logged-in user, so any successful load becomes the auto-login target.
     */
    public static UserModel getUserInfo(int userId) {
        UserModel mUserModel = AppBaseDaoFactory.getUserDao(MyApp.getContext()).getUserById(userId);//拼接成UserModel对象
        if (mUserModel == null) {
            return null;
        }
        MyUserUtil.setUserId(mUserModel.getUserId());
        MyUserUtil.setAvatarId(mUserModel.getIconUrl());
        MyUserUtil.setKindergartenId(mUserModel.getKindergartenId());
        MyUserUtil.setUserType(mUserModel.getType());
        MyUserUtil.setAccountW(mUserModel.getAccount());
        MyUserUtil.setPassWord(mUserModel.getPassWord());
        MyUserUtil.setUserName(mUserModel.getUserName());
        MyUserUtil.setPhone(mUserModel.getPhone());
        MyUserUtil.setPassWord(mUserModel.getPassWord());
        MyUserUtil.setMd5PassWord(mUserModel.getMd5Password());
        MyUserUtil.setUserLevel(mUserModel.getUserLevel());
        MyUserUtil.setChatGuide(mUserModel.getChatGuide());
        MyUserUtil.setClassGuide(mUserModel.getClassGuide());
        MyUserUtil.setBabyGuide(mUserModel.getBabyGuide());
        MyUserUtil.setBabyName(mUserModel.getBabyName());
        MyUserUtil.setUserPrivileges(mUserModel.getUserPrivileges());
        MyUserUtil.setIsSound((Integer) SpUtils.get(MyApp.getContext(), "open_the_sound", 0));
        MyUserUtil.setWifiUpload((Integer) SpUtils.get(MyApp.getContext(), "wifi_upload_oss", 0));
        MyUserUtil.setTrafficUpload((Integer) SpUtils.get(MyApp.getContext(), "traffic_upload_oss", 0));
        MyUserUtil.setUploadOss(mUserModel.getUploadOss());
        setLoginUser(MyApp.getContext(), mUserModel.getUserId());
        Log.d(TAG, "根据uerId初始化MyUserUtil: account=" + MyUserUtil.getAccount() + ";username=" + MyUserUtil.getUserName() + ";userid=" + MyUserUtil.getUserId());
        return mUserModel;
    }

    /**
     * Each save method passes its response's school list straight to the school list DAO; signin,
     * signup and own-school lists each have their own DAO method.
     */
    public static void saveSchoolListBySignin(List<HfProtocol.SigninRes.School> schoolListBySignin) {
        DaoFactory.getSchoolListDao(MyApp.getContext()).addSchoolListBySignin(schoolListBySignin);
    }

    /**
     * Removes every stored school through the same DAO used by the save methods.
     */
    public static void delAllSchool() {//删除所有园区
        DaoFactory.getSchoolListDao(MyApp.getContext()).deleteAllSchool();
    }

    public static void saveSchoolListBySignup(List<HfProtocol.SignupRes.School> schoolListBySignup) {
        DaoFactory.getSchoolListDao(MyApp.getContext()).addSchoolListBySignup(schoolListBySignup);
    }

    public static void saveSchoolListByGetOwn(List<HfProtocol.GetOwnSchoolListRes.School> schoolListByGetOwn) {
        DaoFactory.getSchoolListDao(MyApp.getContext()).addSchoolListByGetOwn(schoolListByGetOwn);
    }

    /**
     * Only sends the group list request; any result arrives through NewRosterParse, not as a
     * return value.
     */
    public static void newGetRosterId() {
        NewRosterParse.getInstance(MyApp.getContext()).getGroupListReq();
    }

    /**
     * Asks ContactManager for the contact school list tagged with
     * GlobalVar.CONTACT_GET_SCHOOL_LIST; saveMyUserModelAndGetRosterId calls this after loading
     * the user.
     */
    public static void getContactSchoolList() {
        ContactManager.getInstance(MyApp.getContext()).getContactSchoolList(GlobalVar.CONTACT_GET_SCHOOL_LIST);
    }

    public static void getCardList() {
        GetCardListParse.getInstance(MyApp.getContext()).getBindCardListReq();
    }

    /**
     * Acts only when the saved login flag is true and HfService reports ready; otherwise it only
     * logs. getLoginUser also refreshes the static profile fields as a side effect. An empty or
     * null stored MD5 password selects loginAction with the plain password. Any other value
     * selects wxLoginAction with the hash, e.g. md5 "" goes the plain route.
     */
    public static void autoLogin() {
        if (isLogin(MyApp.getContext()) && HfService.isReady()) {//若登陆中为true&并且hfservice存在
            UserModel user = getLoginUser(MyApp.getContext());//返回上次登陆的用户信息
            if (user != null) {
                Log.e("MyUserUtil", "正在自动登陆");
                if (TextUtils.isEmpty(user.getMd5Password())) {
                    LoginParse.getInstance().loginAction(
                            user.getAccount(),
                            user.getPassWord(),
                            user.getClientVersion(),
                            user.getClientType(),
                            user.getDeviceId());
                    Log.e("MyUserUtil", "帐号" + user.getAccount());
                } else {
                    LoginParse.getInstance().wxLoginAction(
                            user.getAccount(),
                            user.getMd5Password(),
                            user.getClientVersion(),
                            user.getClientType(),
                            user.getDeviceId());
                    Log.e("MyUserUtil", "帐号" + user.getAccount());
                }
            } else {
                Log.e("MyUserUtil", "数据库没有此信息");
            }
        } else {
            Log.e("MyUserUtil", "地区列表请求");
        }
    }

    /**
     * Clears both the login flag and the saved user id, so a later getLoginUser looks up id 0. The
     * static fields in memory are left unchanged.
     */
    public static void clearLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    /**
     * @return the account
     */
    public static String getAccount() {
        return mAccount;
    }

    /**
     * @param account the account to set
     */
    public static void setAccountW(String account) {
        MyUserUtil.mAccount = account;
    }

    /**
     * Cancels every notification from this app and marks the session logged out. It then stops
     * HfService, closes the tracked activities and wipes the preferences file. Finally it ends the
     * process through System.exit on a background task, so nothing in memory survives. The clear
     * also removes the flag set just before, so isLogin reads false either way.
     */
    public static void logout(final Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        setLogin(context, false);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(context, HfService.class);
        context.stopService(intent);
        CommonActivityManager.getActivityManager().exitApp();
        clearLoginInfo(context);
        MyApp.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        });
    }

    /**
     * Empties the upload and chat tracking collections and shows the chat guide again.
     * babyPhotoIdList and the user profile fields are left as they are.
     */
    public static void resetListData() {
        MyUserUtil.sendFailChatList.clear();
        MyUserUtil.msgItemIdList.clear();
        MyUserUtil.mixMsgItemIdList.clear();
        MyUserUtil.uploadImageIdList.clear();
        MyUserUtil.uploadChatPhotoIdList.clear();
        MyUserUtil.chatProgressMsgMap.clear();
        MyUserUtil.chatProgressMixMap.clear();
        MyUserUtil.chatParseMap.clear();
        MyUserUtil.babyPhotoProgressMap.clear();
        uploadBabyPhotoIdList.clear();
        MyUserUtil.setChatGuideHide(false);
    }

    /**
     * Compares the last six characters of the account with the password by its hash, e.g. account
     * "abc123456" matches password "123456". A null account throws NullPointerException, and an
     * account shorter than six characters throws StringIndexOutOfBoundsException, so call this
     * only after getUserInfo has loaded an account of at least that length.
     */
    public static boolean isOrgPwd() {
        // equalsIgnoreCase accepts the hash in either letter case. getMd5PassWord may compute and
        // cache the hash from passWord during this comparison.
        return MD5.getMD5(mAccount.substring(mAccount.length() - 6)).equalsIgnoreCase(getMd5PassWord());
    }

    /**
     * Builds a new anonymous HashMap subclass on each call, filled in its initializer block. It
     * holds only "x:authorid" with the current userId as text, e.g. "0" before any user is loaded.
     */
    public static HashMap<String, String> getOssCallbackVars() {
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("x:authorid", "" + userId);
            }
        };
        return params;
    }

    public static void getClassList() {
    }

}

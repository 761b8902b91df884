/*
 * Handles sign-in. loginAction and wxLoginAction build a SigninV2Req and dispatch it as packet
 * 519. The singleton, registered for event 520, parses the SigninV2Res that comes back. On result
 * 0, if the user was already marked logged in and HfService is ready, it refreshes the stored
 * UserModel, requests user info and dispatches event 60; otherwise it broadcasts the response as
 * event 1. A success then records wx status and the auth value, registers push and requests
 * channel updates; any other result clears the login flag.
 */
package com.velvodex.event.parse;

import android.os.Build;
import android.util.Log;

import cn.velvodex.protocol.HfProtocol;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import cn.velvodex.MyApp;
import com.velvodex.HfService;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.ChannelUpdateDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.LoginInfoModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.HfReqAndResRigiter;
import cn.velvodex.event.PacketEvent;
import com.velvodex.netty.client.Client;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.MD5;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.event.parse.GetChannelUpdateParse;

public class LoginParse implements EventUpdateListener, SharedPrefConstant {

    /**
     * Created lazily, and creating it is what subscribes to event 520, so getInstance must run
     * before a sign-in reply arrives or the reply goes unhandled.
     */
    private static LoginParse instance;
    /**
     * Assigned only in the success branch of update, just before the channel update request.
     */
    private GetChannelUpdateParse mParse;
    private String TAG = getClass().getSimpleName();
    private Client client = Client.getInstance();
    /**
     * Fetched from DaoFactory on each successful sign-in and used only to read the highest stored
     * anchor.
     */
    private ChannelUpdateDao mChannelUpdateDao;

    /**
     * The constructor is private, so registration for 520 happens once for each instance
     * getInstance creates.
     */
    private LoginParse() {
        EventCenter.addEventUpdateListener((short) 520, this);
    }

    /**
     * The first call creates the instance and registers its listener; later calls return that same
     * object.
     */
    public static LoginParse getInstance() {
        if (instance == null) {
            instance = new LoginParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // Only id 520 is parsed, and the cast assumes such events are PacketEvents carrying the
        // response bytes.
        if (event.getId() == 520) {
            try {
                // 登录结果
                HfProtocol.SigninV2Res res = HfProtocol.SigninV2Res.parseFrom(((PacketEvent) event).getPacket().getBody());
                Log.e("LoginParse", "登陆结果" + MyUserUtil.isLogin(MyApp.getContext()) + "..." + HfService.isReady() + "....res.getUserId()" + res.getUserId() + "..res.getUserName()" + res.getUserName() + "..res.getUserLevel()" + res.getUserLevel() + "..res.getUserPrivileges()" + res.getUserPrivileges() + "..res.getUserIcon()" + res.getUserIcon());
                //登录成功时记录用户id
                if (res.getResult() == 0) {
                    // Stored before the auto-login branch so that getUserById on the next lines
                    // looks up this same id.
                    MyUserUtil.setUserId(res.getUserId());
                }
                // All three conditions must hold. For example, result 1 with isLogin true still
                // takes the else branch and dispatches event 1.
                if (MyUserUtil.isLogin(MyApp.getContext()) && HfService.isReady() && res.getResult()==0) {
                    //自动登录
                    Log.e("LoginParse", "自动登陆。。。。res.getUserName()===" + res.getUserName());
                    // The locally stored user is loaded by the id saved above, then overwritten
                    // with the server's level, name, icon, id and privileges before addUser writes
                    // it back.
                    UserModel userModel = AppBaseDaoFactory.getUserDao(MyApp.getContext()).getUserById(MyUserUtil.getUserId());
                    Log.e("LoginParse", "自动登陆。。。。res.getUserName()===" + res.getUserName() + userModel.getUserName());
                    userModel.setUserLevel(res.getUserLevel());
                    userModel.setUserName(res.getUserName());
                    // The icon value is stored as its String.valueOf text, whatever type
                    // getUserIcon returns.
                    userModel.setIconUrl(String.valueOf(res.getUserIcon()));
                    userModel.setUserId(res.getUserId());
                    userModel.setUserPrivileges(res.getUserPrivileges());
                    //存入到UserDao中
                    AppBaseDaoFactory.getUserDao(MyApp.getContext()).addUser(userModel);
                    Log.e("LoginParse", "自动登陆。。。。res.getUserName()1111===" + userModel.getUserName() + res.getUserId() + "====" + MyUserUtil.getUserId());

                    //获取用户信息
                    MyUserUtil.getUserInfo(res.getUserId());
                    //注册通知监听
                    HfReqAndResRigiter.regiterNotifyListener(MyApp.getContext());
                    // Event 60 is dispatched with no object, after user info is requested and
                    // notify listeners are registered.
                    Event eventNew = new Event((short) 60);
                    EventCenter.dispatch(eventNew);
                } else {
                    // 若不是自动登陆，广播结果
                    Event eventT = new Event((short) 1);
                    // Listeners of event 1 get the whole SigninV2Res. This covers failures and
                    // successes that are not treated as auto login.
                    eventT.setObject(res);
                    EventCenter.dispatch(eventT);
                }
                // 登录结果处理
                if (res.getResult() == 0) {
                    //若登录成功
                    Log.e("LoginParse", "登陆成功");
                    MyUserUtil.setWxStatus(res.getWxStatus());
                    MyApp.getInstance().registerMiPush();
                    // The current GlobalVar.authValue is copied into the last-auth slot only on
                    // success.
                    GlobalVar.setLastAuthValue(GlobalVar.authValue);//记录下最后的authValue
                    mChannelUpdateDao = DaoFactory.getmChannelUpdateDao(MyApp.getContext());
                    mParse = GetChannelUpdateParse.getInstance();
                    // Channel updates are requested starting from the largest anchor held by the
                    // channel update DAO.
                    mParse.getChannelUpdate(mChannelUpdateDao.getMaxAnchor());
                } else {
                    Log.e("LoginParse", "登陆失败");
                    // Any nonzero result clears the saved login flag, so a later reply is not
                    // taken as auto login.
                    MyUserUtil.setLogin(MyApp.getContext(), false);
                }
            } catch (InvalidProtocolBufferException e) {

                // Only a malformed body is caught here. The reply is then dropped and no event is
                // dispatched.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a mobile and password sign-in. The reply arrives later as event 520 and is handled in
     * update.
     */
    public void loginAction(String username, String password, String deviceToken, String avatar, String deviceId) {
        try {
            // 组包
            HfProtocol.SigninV2Req.Builder builder = HfProtocol.SigninV2Req.newBuilder();
            Log.e(TAG, "请求发出去了吗--------location===" + MyUserUtil.getLocLat());
            builder.setMobile(username);
            // The password is hashed with MD5.getMD5 before it goes into the request.
            builder.setPassword(MD5.getMD5(password));
            //设置客户端类型和版本
            builder.setClientType("android");
            // The client version is the package versionCode as a decimal string. getPackageInfo
            // can throw a name-not-found exception, which the catch below absorbs.
            builder.setClientVersion(String.valueOf(MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionCode));
            //把系统和设备信息整合到一个里去
            LoginInfoModel loginInfo = new LoginInfoModel();
            loginInfo.setSystem(Build.MANUFACTURER);
            loginInfo.setDeviceId(deviceId);
            //组成json字符串
            Gson gson = new Gson();
            String json = gson.toJson(loginInfo);
            Log.e(TAG, json);
            builder.setDeviceToken(json);
            builder.setDeviceToken(String.valueOf(1));
            builder.setClientLatlng(MyUserUtil.getLocLat());
            //new包
            Packet packet = new Packet(Short.valueOf((short) 519));
            packet.setBody(builder.build().toByteArray());
            PacketEvent packetEvent = new PacketEvent(packet);
            // 广播事件
            EventCenter.dispatch(packetEvent);
        } catch (Exception e) {
            // Any failure while building the request means no packet is dispatched.
            e.printStackTrace();
        }
    }

    /**
     * 微信登陆
     *
     * @param username
     * @param password
     * @param deviceToken
     * @param avatar
     * @param deviceId
     */
    public void wxLoginAction(String username, String password, String deviceToken, String avatar, String deviceId) {
        // Builds the same SigninV2Req as loginAction, but also logs the account.
        try {
            // 组包
            HfProtocol.SigninV2Req.Builder builder = HfProtocol.SigninV2Req.newBuilder();
            Log.e(TAG, "请求发出去了吗--------location===" + MyUserUtil.getLocLat() + "acount===" + username);
            builder.setMobile(username);
            // Unlike loginAction, the password is put into the request as given, without MD5
            // hashing.
            builder.setPassword(password);
            //设置客户端类型和版本
            builder.setClientType("android");
            builder.setClientVersion(String.valueOf(MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionCode));
            //把系统和设备信息整合到一个里去
            LoginInfoModel loginInfo = new LoginInfoModel();
            loginInfo.setSystem(Build.MANUFACTURER);
            loginInfo.setDeviceId(deviceId);
            //组成json字符串
            Gson gson = new Gson();
            String json = gson.toJson(loginInfo);
            Log.e(TAG, json);
            builder.setDeviceToken(json);
            builder.setDeviceToken(String.valueOf(1));
            builder.setClientLatlng(MyUserUtil.getLocLat());
            //new包
            Packet packet = new Packet(Short.valueOf((short) 519));
            packet.setBody(builder.build().toByteArray());
            PacketEvent packetEvent = new PacketEvent(packet);
            // 广播事件
            EventCenter.dispatch(packetEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

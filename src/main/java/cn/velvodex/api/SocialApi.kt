/*
 * Turns app actions into protobuf requests and sends them to the server over a Netty socket, and
 * handles three server replies that are posted on an RxBus. Each request method fills an
 * HfProtocol builder from its arguments and from the session in TokenUtils, such as the user id
 * and stored MD5 password. It then serializes the builder into the body of a Packet that carries a
 * fixed command code and hands it to the NettyClient singleton. The connection sequence runs
 * through the subscribers. A connect reply leads either to a server redirect or to an auth
 * request, and a successful auth reply sends a resource update request and starts auto-login. The
 * resource reply is saved through the resource DAO and copied into the shared
 * ResUrlType.strResUrls map, which construction fills first from the DAO.
 */
package cn.velvodex.api

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log

import cn.velvodex.MyApp
import cn.velvodex.dao.AppBaseDaoFactory
import cn.velvodex.dao.model.BillModel
import cn.velvodex.dao.model.ResModel
import cn.velvodex.model.AlbumAliPayModel
import cn.velvodex.model.AlbumWxPayModel
import cn.velvodex.protocol.HfProtocol
import cn.velvodex.socket.NettyClient
import cn.velvodex.socket.Packet
import cn.velvodex.socket.ServerModel
import cn.velvodex.utils.MD5
import cn.velvodex.utils.TokenUtils
import cn.velvodex.utils.res.ResUrlType
import cn.velvodex.xui.utils.Utils
import cn.velvodex.xutil.app.AppUtils
import cn.velvodex.xutil.net.NetworkUtils
import cn.velvodex.xutil.system.DeviceUtils

import com.google.protobuf.InvalidProtocolBufferException
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag

import kotlin.LazyThreadSafetyMode

/**
 * The constructor is private, so the only instance is the lazy singleton in the companion object.
 */
class SocialApi private constructor() {

    /**
     * Used only as the log tag in onUpdateUriRes.
     */
    private val TAG = "SocialApi"
    /**
     * Application context from MyApp. It is used only to look up the resource DAO in the
     * constructor and the subscribers.
     */
    private val mContext: Context

    init {
        mContext = MyApp.getContext()
        RxBus.get().register(this)
        loadResourceUri()
    }

    /**
     *  grow记录
     */
    fun growthGetLogReq(contentType:Int) {
        // Only contentType comes from the caller. The anchor, fromId and action are fixed, the
        // page size is 50, and the user id is read from TokenUtils at call time.
        val growthGetLogReq = HfProtocol.GrowthGetLogReq.newBuilder()
        growthGetLogReq.userId = TokenUtils.get().getUserId()
        growthGetLogReq.contentType = contentType
        growthGetLogReq.clientAnchor = 0
        growthGetLogReq.pageSize = 50
        growthGetLogReq.fromId = 0
        growthGetLogReq.action = 1
        // Every request follows the same pattern: a Packet is made with a command code, the built
        // protobuf bytes become its body, and the shared NettyClient sends it.
        val packet = Packet(0x02ab.toShort())
        packet.setBody(growthGetLogReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 登陆请求
     */
    fun signinV2Req(account: String, passWord: String) {
        // Any exception while building or sending is caught and only printed, so the caller gets
        // no sign that the login request was not sent.
        try {
            val signinReq = HfProtocol.SigninV2Req
                    .newBuilder()
            signinReq.mobile = account
            signinReq.password = passWord

            // The client version, the device string from getDeviceInfo, the device token and the
            // location text are filled the same way in both signinV2Req overloads and in register.
            signinReq.clientVersion = AppUtils.getAppVersionName()
            signinReq.clientType = getDeviceInfo()
            signinReq.deviceToken = "1"
            signinReq.clientLatlng = TokenUtils.get().location.toString()
            val packet = Packet(0x0207.toShort())
            packet.setBody(signinReq.build().toByteArray())
            NettyClient.getInstance().sendPacket(packet)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Joins the brand, model and OS release with semicolons. For example, brand A, model B and
     * release 13 give "A;B;13".
     */
    fun getDeviceInfo(): String {
        return DeviceUtils.getDeviceBrand()+";"+DeviceUtils.getDeviceModel()+";"+ Build.VERSION.RELEASE
    }
    /**
     * 登陆请求
     */
    fun signinV2Req(account: String, passWord: String, captchaId: String?, captchaCode: String?) {
        try {
            val signinReq = HfProtocol.SigninV2Req
                    .newBuilder()
            signinReq.mobile = account
            signinReq.password = passWord

            // The captcha pair is sent only when both values are non-empty. If either one is
            // missing, neither is set, and the request matches the two-argument overload.
            if (!Utils.isNullOrEmpty(captchaId) && !Utils.isNullOrEmpty(captchaCode)) {
                signinReq.captchaId = captchaId
                signinReq.captchaCode = captchaCode
            }

            signinReq.clientVersion = AppUtils.getAppVersionName()
            signinReq.clientType = getDeviceInfo()
            signinReq.deviceToken = "1"
            signinReq.clientLatlng = TokenUtils.get().location.toString()
            val packet = Packet(0x0207.toShort())
            packet.setBody(signinReq.build().toByteArray())
            NettyClient.getInstance().sendPacket(packet)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取验证码请求
     *
     * @param phoneNumStr 手机号码
     */
    fun sendSmsReq(phoneNumStr: String) {
        // Sends just the mobile number. Exceptions are caught and printed, as in the login
        // methods.
        try {
            val sendSmsReq = HfProtocol.SendSmsReq
                    .newBuilder()
            sendSmsReq.mobile = phoneNumStr
            val packet = Packet(0x01AD.toShort())
            packet.setBody(sendSmsReq.build().toByteArray())
            NettyClient.getInstance().sendPacket(packet)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The plain password is hashed with MD5 here before sending, while signinV2Req sends its
     * password exactly as given. smsId is an Int here, but a String in purgeAccount.
     */
    fun passwdReq(phoneNumStr: String, smsId: Int, mPwd: String, verificationCodeStr: String) {
        try {
            val bldSmsReq = HfProtocol.PasswdReq
                    .newBuilder()
            bldSmsReq.smsId = smsId // 短信id
            bldSmsReq.mobile = phoneNumStr
            bldSmsReq.password = MD5.getMD5(mPwd)
            bldSmsReq.validatingCode = verificationCodeStr
            val packet = Packet(0x01BB.toShort())
            packet.setBody(bldSmsReq.build().toByteArray())
            NettyClient.getInstance().sendPacket(packet)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The auth code and action come from the caller, and the app id is a fixed string.
     */
    fun wxAuthReq(authCode: String, authAction: Int) {
        val bldWxReq = HfProtocol.WxAuthReq
                .newBuilder()
        bldWxReq.authCode = authCode
        bldWxReq.action = authAction
        bldWxReq.appId = "YOUR_WX_APP_ID"
        // With action 1 the request goes out without a user id. Any other action attaches the
        // current user id from TokenUtils.
        if (authAction != 1) {
            bldWxReq.userId = TokenUtils.get().getUserId()
        }
        val packet = Packet(0x0295.toShort())
        packet.setBody(bldWxReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * The password is sent exactly as passed, with no hashing in this method, so callers are
     * expected to hash it first.
     */
    fun register(mobile: String, md5Pwd: String, name: String, smsId: Int, smsCode: String, bBoy: Boolean, wxUnionId: String?) {
        val signupReq = HfProtocol.SignupV2Req
                .newBuilder()
        signupReq.name = name
        signupReq.sex = bBoy
        signupReq.mobile = mobile
        signupReq.smsId = smsId
        signupReq.password = md5Pwd
        signupReq.validatingCode = smsCode

        // wxUnionId is set only when it is non-null and not blank. A null value or a value of
        // spaces leaves the field unset.
        if (wxUnionId != null && !wxUnionId.isBlank()) {
            signupReq.wxUnionId = wxUnionId
        }

        signupReq.clientLatlng = TokenUtils.get().getLocation().toString()
        signupReq.clientVersion=AppUtils.getAppVersionName()
        signupReq.clientType=getDeviceInfo()
        signupReq.deviceToken="1"
        val packet = Packet(0x0209.toShort())
        packet.setBody(signupReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * Builds the same request as getContactSchoolList, under the same command code, with the
     * fields set in a different order.
     */
    fun getOwnSchoolListV2Req(contextId: Int) {
        val getOwnSchoolListReq = HfProtocol.GetOwnSchoolListV2Req.newBuilder()
        getOwnSchoolListReq.userId = TokenUtils.get().getUserId()
        getOwnSchoolListReq.clientAnchor = 0
        getOwnSchoolListReq.contextId = contextId
        val packet = Packet(0x01DD.toShort())
        packet.setBody(getOwnSchoolListReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }



    /**
     * Lets the caller choose the anchor. The two-argument overload below always sends anchor 0.
     */
    fun getContactClassList(schoolId: Int, contextId: Int, anchor: Int) {
        val getClazzListReq = HfProtocol.GetClassListV2Req.newBuilder()
        getClazzListReq.userId = TokenUtils.get().getUserId()
        getClazzListReq.schoolId = schoolId
        getClazzListReq.contextId = contextId
        getClazzListReq.clientAnchor = anchor

        val contactPacket = Packet(0x01D9.toShort())
        contactPacket.setBody(getClazzListReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(contactPacket)
    }



    /**
     * Same class list request as the overload above, with clientAnchor fixed at 0.
     */
    fun getContactClassList(schoolId: Int, contextId: Int) {
        val getClazzListReq = HfProtocol.GetClassListV2Req.newBuilder()
        getClazzListReq.userId = TokenUtils.get().getUserId()
        getClazzListReq.schoolId = schoolId
        getClazzListReq.contextId = contextId
        getClazzListReq.clientAnchor = 0
        val contactPacket = Packet(0x01D9.toShort())
        contactPacket.setBody(getClazzListReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(contactPacket)
    }

    /**
     * 修改用户名
     *
     * @param name 新用户名
     */
    fun modifyUserNameReq(name: String?) {
        // Returns without sending anything if the name is null or no MD5 password is stored. The
        // stored password is sent along with the new name.
        if (name == null)
            return

        val mdmPsw = TokenUtils.get().md5PassWord
        if (mdmPsw == null)
            return
        val bldChangePwdReq = HfProtocol.ModifyUserNameReq
                .newBuilder()
        bldChangePwdReq.userId = TokenUtils.get().getUserId()
        bldChangePwdReq.userPassword = mdmPsw
        bldChangePwdReq.userNewName = name

        val packet = Packet(0x0297.toShort())
        packet.setBody(bldChangePwdReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * Sends an empty ConnectReq. The reply is handled in onConnectRes.
     */
    fun connectReq() {
        val connectReq = HfProtocol.ConnectReq
                .newBuilder()
        val packet = Packet(0xD8.toShort())
        packet.setBody(connectReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * The heartbeat body is an empty HeartbeatReq. Only the command code distinguishes it.
     */
    fun sendHeartbeat() {
        val heartbeat = HfProtocol.HeartbeatReq.newBuilder()
        val packet = Packet(0x010b.toShort())
        packet.setBody(heartbeat.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * onConnectRes calls this with the authKey from the connect reply whenever it does not
     * redirect.
     */
    fun authReq(AuthKey: String) {
        val authReq = HfProtocol.AuthReq.newBuilder()
        authReq.authValue = AuthKey
        val packet = Packet(0xCA.toShort())
        packet.setBody(authReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }


    /**
     * Receives packets posted under tag "217". Only InvalidProtocolBufferException is caught. If
     * obj is not a Packet, the cast throws ClassCastException, which propagates.
     */
    @Subscribe(tags = arrayOf(Tag("217")))
    fun onConnectRes(obj: Any) {
        try {
            val packet = obj as Packet
            // The session id from the packet header is stored before the body is parsed, so it is
            // kept even if parsing then fails.
            Packet.SetSid(packet.header.sid)
            val connectRes: HfProtocol.ConnectRes
            connectRes = HfProtocol.ConnectRes.parseFrom(packet.body)
            val cmd: Int
            // A redirect happens only when cmd is present and equals 1 and the reply carries a
            // non-empty host and a port above 0. Every other case authenticates instead. For
            // example, cmd 1 with port 0 falls through to authReq.
            if (connectRes.hasCmd()) {
                cmd = connectRes.cmd
                if (cmd == 1) {
                    // Redirect only when the server supplies a usable host and port
                    if (connectRes.hasRedirectServerHost()
                            && !TextUtils.isEmpty(connectRes.redirectServerHost)
                            && connectRes.hasRedirectServerPort()
                            && connectRes.redirectServerPort > 0) {
                        val model = ServerModel(connectRes.redirectServerHost, connectRes.redirectServerPort)
                        // On the redirect path no authReq is sent. The client is pointed at the
                        // new host and port.
                        NettyClient.getInstance().redictServer(model)
                    } else authReq(connectRes.authKey)
                } else authReq(connectRes.authKey)
            } else authReq(connectRes.authKey)
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

    }

    @Subscribe(tags = arrayOf(Tag("203")))
    /**
     * Receives packets posted under tag "203". A non-zero result returns early, so neither the
     * resource update nor auto-login happens.
     */
    fun onAuthRes(obj: Any) {
        val authRes: HfProtocol.AuthRes
        try {
            val packet = obj as Packet
            authRes = HfProtocol.AuthRes.parseFrom(packet.body)

            if (authRes.result != 0)
                return
            // Passes the largest anchor stored in the resource DAO as clientAnchor, and then calls
            // autoLogin. The update request is sent before auto-login starts.
            updateResourceReq(AppBaseDaoFactory.getResDao(mContext).maxAnchor)
            TokenUtils.get().autoLogin()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

    }

    /**
     * 获取资源Uri
     */
    fun updateResourceReq(clientAnchor: Int) {
        // Exceptions are caught and printed. onAuthRes reaches this method after a successful
        // auth.
        try {
            val bldResReq = HfProtocol.UpdateUriReq
                    .newBuilder()
            bldResReq.clientAnchor = clientAnchor
            val packet = Packet(0x0220.toShort())
            packet.setBody(bldResReq.build().toByteArray())
            NettyClient.getInstance().sendPacket(packet)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Subscribe(tags = arrayOf(Tag("545")))
    /**
     * Receives packets posted under tag "545". A reply with no data items changes neither the map
     * nor the DAO.
     */
    fun onUpdateUriRes(obj: Any) {
        val updateUriRes: HfProtocol.UpdateUriRes
        try {
            val packet = obj as Packet
            updateUriRes = HfProtocol.UpdateUriRes.parseFrom(packet.body)
            if (updateUriRes.dataCount > 0) {
                val strRests = updateUriRes.dataList
                val restList = ArrayList<ResModel>()
                var model: ResModel
                // Each item is copied into a ResModel, with its anchor stored as mark, and is put
                // into the URL map right away. The DAO write happens once, after the loop, with
                // the whole list. If that write throws, the map has already changed.
                for (baseDataItem in strRests) {
                    model = ResModel()
                    model.resType = baseDataItem.type
                    model.mark = baseDataItem.anchor
                    model.resource = baseDataItem.uri
                    model.action = baseDataItem.action
                    restList.add(model)
                    initResUrl(model)

                    Log.i(TAG, "获取资源Resource" + baseDataItem.anchor + "resourceUrl" + baseDataItem.uri)
                }
                AppBaseDaoFactory.getResDao(mContext).updateAndAddRes(restList)
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

    }

    /**
     * Keys the shared map by resType, so a later model with the same type overwrites an earlier
     * one. If two items have type 3, the last one's URI wins. The model's action is not
     * considered.
     */
    private fun initResUrl(model: ResModel) {
        val resType = model.resType
        val strResUrls = ResUrlType.strResUrls
        strResUrls.put(resType, model.resource)
    }

    /**
     * Reloads every stored resource into the URL map. The constructor calls it, and it is public,
     * so it can be called again after the DAO changes.
     */
    fun loadResourceUri() {
        val restList = AppBaseDaoFactory.getResDao(mContext).restList
        for (model in restList) {
            initResUrl(model)
        }
    }

    /**
     * Always sends clientAnchor 0 with the current user id.
     */
    fun getContactSchoolList(contextId:Int) {
        val getOwnSchoolListReq = HfProtocol.GetOwnSchoolListV2Req.newBuilder()
        getOwnSchoolListReq.userId = TokenUtils.get().userId
        getOwnSchoolListReq.contextId = contextId
        getOwnSchoolListReq.clientAnchor = 0
        val packet = Packet(0x01DD.toShort())
        packet.setBody(getOwnSchoolListReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }


    /**
     * Asks for the first page, fromId 0, of up to 300 members with filterType 0. The overload
     * below passes its own filter type instead.
     */
    fun getContactUserList(classId: Int, classType: Int, contextId: Int, isRefresh: Boolean) {
        val req = HfProtocol.GetClassMembersReq.newBuilder()
        req.userId = TokenUtils.get().userId
        req.classId = classId
        req.classType = classType
        req.contextId = contextId
        req.filterType = 0
        req.fromId = 0
        req.pageSize = 300
        req.clientAnchor = 0
        val packet = Packet(0x01DB.toShort())
        packet.setBody(req.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * schoolId is sent as both the school id and the context id.
     */
    fun getContactChannelList(schoolId: Int) {
        val req = HfProtocol.GetChannelListReq.newBuilder()
        req.userId = TokenUtils.get().userId
        req.schoolId = schoolId
        req.contextId = schoolId
        req.clientAnchor = 0
        val packet = Packet(0x01DF.toShort())
        packet.setBody(req.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }


    /**
     * Same member request as the four-argument overload, except that filterType comes from the
     * type argument.
     */
    fun getContactUserList(classId: Int, classType: Int, contextId: Int, isRefresh: Boolean, type: Int) {
        val req = HfProtocol.GetClassMembersReq.newBuilder()
        req.userId = TokenUtils.get().userId
        req.classId = classId
        req.classType = classType
        req.contextId = contextId
        req.filterType = type
        req.fromId = 0
        req.pageSize = 300
        req.clientAnchor = 0
        val packet = Packet(0x01DB.toShort())
        packet.setBody(req.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * Sends the stored MD5 password with the user id, and always uses anchor 0.
     */
    fun socialGetRptReq(context: Long) {
        val bld = HfProtocol.SocialGetRptReq.newBuilder()
        bld.userId = TokenUtils.get().userId
        bld.password = TokenUtils.get().md5PassWord
        bld.anchor = 0
        bld.context = context
        val packet = Packet(0x02AD.toShort())
        packet.setBody(bld.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }


    /**
     * An empty accountId sends the current user id instead of an account. A non-empty one sends
     * only the account. Both passwords are sent exactly as given.
     */
    fun changePasswordReq(accountId: String, oldPassword: String, newPassword: String) {
        val prfMdyPwdModel = HfProtocol.ChangePasswordReq.newBuilder()
        prfMdyPwdModel.oldPassword = oldPassword
        prfMdyPwdModel.newPassword = newPassword
        if (accountId.length != 0) {
            prfMdyPwdModel.account = accountId
        } else {
            prfMdyPwdModel.setUserId(TokenUtils.get().getUserId())
        }
        val packet = Packet(0x00cc.toShort())
        packet.setBody(prfMdyPwdModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }


    /**
     * 获取美币相关信息
     */
    fun getBalanceReq() {
        // Identifies the user by id plus the stored MD5 password. Note the builder field is
        // spelled userid here.
        val balanceModel = HfProtocol.GetBalanceReq.newBuilder()
        balanceModel.userid = TokenUtils.get().userId
        balanceModel.password = TokenUtils.get().md5PassWord
        val packet = Packet(0x020d.toShort())
        packet.setBody(balanceModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 获取我的孩子列表
     */
    fun getMyChildrenReq() {
        // Only the current user id is sent.
        val childrenModel = HfProtocol.GetMyChildrenReq.newBuilder()
        childrenModel.userId = TokenUtils.get().userId
        val packet = Packet(0x0217.toShort())
        packet.setBody(childrenModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 家长解绑孩子
     */
    fun unAssociateChildReq(childUserId: Int) {
        // The unbind request carries the stored MD5 password along with both user ids.
        val unAssociateChildReqModel = HfProtocol.UnAssociateChildReq.newBuilder()
        unAssociateChildReqModel.userId = TokenUtils.get().userId
        unAssociateChildReqModel.childUserId = childUserId
        unAssociateChildReqModel.userPassword = TokenUtils.get().md5PassWord
        val packet = Packet(0x02a3.toShort())
        packet.setBody(unAssociateChildReqModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 关联孩子
     */
    fun associateChildReq(relationName: String?, mobile: String?, kidName: String?) {
        // The nullable arguments are passed straight to the builder setters without any checks.
        val associateChildReqModel = HfProtocol.AssociateChildReq.newBuilder()
        associateChildReqModel.userId = TokenUtils.get().userId
        associateChildReqModel.relationName = relationName
        associateChildReqModel.childMobile = mobile
        associateChildReqModel.childPassword = kidName
        val packet = Packet(0x0219.toShort())
        packet.setBody(associateChildReqModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 获取打赏记录
     *
     * @param filter 过滤类型
     * @param pageSize 页大小
     * @param logId  日志id
     * @param clientAnchor 容器数据锚点
     */
    fun tipGetLogReq(filter: Int, pageSize: Int, logId: Int, clientAnchor: Int) {
        // All paging values come from the caller, and only the user id is filled from the session.
        val tipGetLogReqModel = HfProtocol.TipGetLogReq.newBuilder()
        tipGetLogReqModel.userId = TokenUtils.get().userId
        tipGetLogReqModel.filter = filter
        tipGetLogReqModel.pageSize = pageSize
        tipGetLogReqModel.logId = logId
        tipGetLogReqModel.clientAnchor = clientAnchor
        val packet = Packet(0x0280.toShort())
        packet.setBody(tipGetLogReqModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 获取账单列表
     *
     * @param billList   未使用
     * @param billType   账单类型
     * @param fromTime	从第一条记录的时间开始检索
     */
    fun getBillListReq(billList: List<BillModel>, billType: Int, fromTime: Int) {
        // Sends only the user id, billType and fromTime, with a fixed request count of 100.
        val getBillListReqModel = HfProtocol.GetBillListReq.newBuilder()
        getBillListReqModel.userId = TokenUtils.get().userId
        getBillListReqModel.fromTime = fromTime
        getBillListReqModel.requestCount = 100
        getBillListReqModel.billType = billType
        val packet = Packet(0x020f.toShort())
        packet.setBody(getBillListReqModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 现金打赏
     *
     * @param count 打赏数量
     */
    fun tipOrderReq(count: Int) {
        // count is sent as the coin count for the current user.
        val tipOrderReqModel = HfProtocol.TipOrderReq.newBuilder()
        tipOrderReqModel.userId = TokenUtils.get().userId
        tipOrderReqModel.coinCount = count
        val packet = Packet(0x027a.toShort())
        packet.setBody(tipOrderReqModel.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 微信支付
     *
     * @param wxPayModel 微信提交实体类
     * @param context    上下文
     * @param albumName  相册名称
     * @param platformId 厂商代号
     */
    fun wxPayReq(wxPayModel: AlbumWxPayModel, context: Int, albumName: String?, platformId: Int) {
        // The order id, fee and fee type are copied from the model, the trade type is fixed at
        // 103, and the caller's IP comes from NetworkUtils.getIPAddress(true). aliPayReq builds
        // the same fields under a different command code.
        val req = HfProtocol.WxPayReq.newBuilder()
        req.context = context
        req.userID = TokenUtils.get().userId
        req.orderID = wxPayModel.getOrderId()
        req.totalFee = wxPayModel.getTotalFee()
        req.feeType = wxPayModel.getFeeType()
        req.tradetype = 103
        req.platformid = platformId
        req.setOrderSubject(albumName)
        req.setBillCreateIp(NetworkUtils.getIPAddress(true))
        val packet = Packet(0x0242.toShort())
        packet.setBody(req.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 支付宝支付
     *
     * @param aliPayModel 支付宝实体类
     * @param context     上下文
     * @param albumName   相册名称
     * @param platformId  厂商代号
     */
    fun aliPayReq(aliPayModel: AlbumAliPayModel, context: Int, albumName: String?, platformId: Int) {
        // Mirrors wxPayReq field for field, including trade type 103 and the IP lookup. Only the
        // message type and the command code differ.
        val req = HfProtocol.AliPayReq.newBuilder()
        req.context = context
        req.userID = TokenUtils.get().userId
        req.orderId = aliPayModel.getOrderId()
        req.totalFee = aliPayModel.getTotalFee()
        req.feeType = aliPayModel.getFeeType()
        req.tradetype = 103
        req.platformid = platformId
        req.setOrderSubject(albumName)
        req.setBillCreateIp(NetworkUtils.getIPAddress(true))
        val packet = Packet(0x0200.toShort())
        packet.setBody(req.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 获取提现账户列表
     */
    fun encashGetAccountReq() {
        // Always sends clientAnchor 0 with the current user id.
        val request = HfProtocol.EncashGetAccountReq.newBuilder()
        request.userId = TokenUtils.get().userId
        request.clientAnchor = 0
        val packet = Packet(0x0286.toShort())
        packet.setBody(request.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    fun encashReq(money: Int, userName: String?, account: String?, tel: String?, accountType: Int) {
        // The amount, payee details and account type are sent exactly as given. Only the user id
        // is taken from the session.
        val request = HfProtocol.EncashReq.newBuilder()
        request.userId = TokenUtils.get().userId
        request.money = money
        request.userName = userName
        request.account = account
        request.tel = tel
        request.accountType = accountType
        val packet = Packet(0x0211.toShort())
        packet.setBody(request.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    fun getStudentReq(courseId: Int) {
        // The course id comes from the caller, and the user id comes from the session.
        val request = HfProtocol.GetStudentReq.newBuilder()
        request.courseId = courseId
        request.userId = TokenUtils.get().userId
        val packet = Packet(0x02c2.toShort())
        packet.setBody(request.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)

    }

    /**
     * The caller builds the whole request. Nothing from TokenUtils is added here.
     */
    fun publishSocialReportReq(req: HfProtocol.PublishSocialReportReq.Builder) {
        val packet = Packet(0x02c4.toShort())
        packet.setBody(req.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }


    /**
     * Sends the tip count with the current user id.
     */
    fun tipEncash(tipCnt: Int) {
        val request = HfProtocol.TipEncashReq.newBuilder()
        request.tipCnt = tipCnt
        request.userId = TokenUtils.get().userId
        val packet = Packet(0x027e.toShort())
        packet.setBody(request.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * Echoes the notification's sysMsgId back with result always set to true.
     */
    fun sendSysMessageResult(res: HfProtocol.NotifySysMessage) {
        val request = HfProtocol.NotifySysMessageResult.newBuilder()
        request.userId = TokenUtils.get().userId
        request.msgId = res.sysMsgId
        request.result = true
        val packet = Packet(0x01d5.toShort())
        packet.setBody(request.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 注销账号
     *
     * @param strMobile  手机号
     * @param strVcode   验证码
     * @param strPassword 密码
     * @param smsId       短信id
     */
    fun purgeAccount(strMobile: String, strVcode: String, strPassword: String, smsId: String) {
        // The password is hashed with MD5 here, and smsId is sent as a String. The user id and
        // mobile are both included.
        val bldSmsReq = HfProtocol.DeleteAccountReq.newBuilder()
        bldSmsReq.userId = TokenUtils.get().userId
        bldSmsReq.password = MD5.getMD5(strPassword)
        bldSmsReq.mobile = strMobile
        bldSmsReq.smsCode = strVcode
        bldSmsReq.smsId = smsId
        val packet = Packet(0x02bC.toShort())
        packet.setBody(bldSmsReq.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }

    /**
     * 活动名称
     * @param eventId  活动id
     */
    fun GetEventName(eventId: String) {
        // Sends the event id as a string together with the current user id.
        val req = HfProtocol.GetEventNameReq.newBuilder()
        req.userID = TokenUtils.get().userId
        req.eventID = eventId
        val packet = Packet(0x02CB.toShort())
        packet.setBody(req.build().toByteArray())
        NettyClient.getInstance().sendPacket(packet)
    }


    companion object {

        /**
         * The first access builds the instance under a lock, and that runs init exactly once:
         * RxBus registration and the cache load. This requires MyApp's context to be available by
         * then.
         */
        val instance: SocialApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SocialApi() }

    }

}

// Stand-in for the app's real server (not reachable): the account requests. An SMS code goes to
// ServerState.smsInbox; an account registered with it can log in; after repeated wrong passwords
// the login asks for an image captcha; a second login of the same account kicks the first (281);
// after a login, the messages that the user has not acked yet come again.
package cn.velvodex.stubserver;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer.Session;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

class AccountHandlers {

    // SigninV2Res results, as the client reads them
    static final int LOGIN_NO_ACCOUNT = 1;
    static final int LOGIN_WRONG_PASSWORD = 2;
    static final int LOGIN_WRONG_CAPTCHA = 7;
    // SignupV2Res results
    static final int SIGNUP_MOBILE_TAKEN = 1;
    static final int SIGNUP_WRONG_CODE = 2;

    static void register() {
        StandInServer.on(ProtoIncPB.CMD_SendSmsReq, AccountHandlers::sendSms);
        StandInServer.on(ProtoIncPB.CMD_SignupV2Req, AccountHandlers::signup);
        StandInServer.on(ProtoIncPB.CMD_SigninV2Req, AccountHandlers::signin);
        StandInServer.on(ProtoIncPB.CMD_PasswdReq, AccountHandlers::passwd);
        StandInServer.on(ProtoIncPB.CMD_ResetPasswordReq, AccountHandlers::resetPassword);
        StandInServer.on(ProtoIncPB.CMD_ChangePasswordReq, AccountHandlers::changePassword);
        StandInServer.on(ProtoIncPB.CMD_ModifyUserNameReq, AccountHandlers::modifyUserName);
        StandInServer.on(ProtoIncPB.CMD_WxAuthReq, AccountHandlers::wxAuth);
        StandInServer.on(ProtoIncPB.CMD_DeleteAccountReq, AccountHandlers::deleteAccount);
        StandInServer.on(ProtoIncPB.CMD_GetMyChildrenReq, AccountHandlers::getMyChildren);
        StandInServer.on(ProtoIncPB.CMD_AssociateChildReq, AccountHandlers::associateChild);
        StandInServer.on(ProtoIncPB.CMD_RegisterChildReq, AccountHandlers::registerChild);
        StandInServer.on(ProtoIncPB.CMD_UnAssociateChildReq, AccountHandlers::unAssociateChild);
        StandInServer.on(ProtoIncPB.CMD_GetUserInfoReq, AccountHandlers::getUserInfo);
    }

    private static ServerState state() {
        return StandInServer.state();
    }

    private static void sendSms(Session session, Frame request) throws Exception {
        HfProtocol.SendSmsReq req = HfProtocol.SendSmsReq.parseFrom(request.body);
        ServerState.Sms sms = state().sendSms(req.getMobile());
        session.reply(request, ProtoIncPB.CMD_SendSmsRes, HfProtocol.SendSmsRes.newBuilder().setSmsId(sms.id).setStatus(0).build());
    }

    private static void signup(Session session, Frame request) throws Exception {
        HfProtocol.SignupV2Req req = HfProtocol.SignupV2Req.parseFrom(request.body);
        HfProtocol.SignupV2Res.Builder res = HfProtocol.SignupV2Res.newBuilder();
        if (state().accountByLogin(req.getMobile()) != null) {
            res.setResult(SIGNUP_MOBILE_TAKEN);
        } else if (!state().useSms(req.getMobile(), req.getSmsId(), req.getValidatingCode())) {
            res.setResult(SIGNUP_WRONG_CODE);
        } else {
            Account account = state().newAccount(req.getMobile(), req.getPassword(), req.getName());
            account.wxUnionId = req.getWxUnionId();
            session.userId = account.id;
            res.setResult(0).setUserId(account.id).setUserName(account.name)
                    .setUserLevel(account.level).setUserPrivileges(account.privileges);
        }
        session.reply(request, ProtoIncPB.CMD_SignupV2Res, res.build());
    }

    private static void signin(Session session, Frame request) throws Exception {
        HfProtocol.SigninV2Req req = HfProtocol.SigninV2Req.parseFrom(request.body);
        String login = req.getMobile();
        HfProtocol.SigninV2Res.Builder res = HfProtocol.SigninV2Res.newBuilder();
        Account account = state().accountByLogin(login);
        boolean captchaDue = state().failures(login) >= ServerState.FAILURES_BEFORE_CAPTCHA;
        if (captchaDue && !state().solveCaptcha(req.getCaptchaId(), req.getCaptchaCode())) {
            res.setResult(LOGIN_WRONG_CAPTCHA);
        } else if (account == null) {
            state().failed(login);
            res.setResult(LOGIN_NO_ACCOUNT);
        } else if (!account.password.equalsIgnoreCase(req.getPassword())) {
            state().failed(login);
            res.setResult(LOGIN_WRONG_PASSWORD);
        } else {
            state().succeeded(login);
            for (Session other : StandInServer.sessionsOf(account.id)) {
                if (other != session) {
                    other.push(ProtoIncPB.CMD_NotifyKickUser, null);
                    other.userId = 0;
                }
            }
            session.userId = account.id;
            res.setResult(0).setUserId(account.id).setUserName(account.name).setUserIcon(account.icon)
                    .setUserLevel(account.level).setUserPrivileges(account.privileges)
                    .setWxStatus(account.wxUnionId.isEmpty() ? 0 : 1);
        }
        if (res.getResult() != 0 && state().failures(login) >= ServerState.FAILURES_BEFORE_CAPTCHA) {
            String captchaId = state().newCaptcha();
            res.setCaptchaId(captchaId).setCaptchaCode(Captcha.dataUrl(state().captchaCode(captchaId)));
        }
        session.reply(request, ProtoIncPB.CMD_SigninV2Res, res.build());
        if (res.getResult() == 0) {
            MessagingHandlers.redeliver(session);
        }
    }

    private static void passwd(Session session, Frame request) throws Exception {
        HfProtocol.PasswdReq req = HfProtocol.PasswdReq.parseFrom(request.body);
        Account account = state().accountByLogin(req.getMobile());
        HfProtocol.PasswdRes.Builder res = HfProtocol.PasswdRes.newBuilder();
        if (account == null) {
            res.setResult(false).setErrorInfo("该手机号尚未注册");
        } else if (!state().useSms(req.getMobile(), req.getSmsId(), req.getValidatingCode())) {
            res.setResult(false).setErrorInfo("验证码错误");
        } else {
            account.password = req.getPassword();
            res.setResult(true);
        }
        session.reply(request, ProtoIncPB.CMD_PasswdRes, res.build());
    }

    /**
     * A forgotten password set anew by the identity of the account's child: a pupil of that name
     * and birthday at the school, in whose class the account is.
     */
    private static void resetPassword(Session session, Frame request) throws Exception {
        HfProtocol.ResetPasswordReq req = HfProtocol.ResetPasswordReq.parseFrom(request.body);
        Account account = state().accountByLogin(req.getAccount());
        Seed.School school = state().seed.school(req.getKindergartenId());
        boolean known = false;
        if (account != null && school != null) {
            for (Seed.Pupil pupil : school.pupils) {
                known |= pupil.name.equals(req.getBabyName()) && sameDay(pupil.birthday, req.getBabyBirthday())
                        && state().member(pupil.classId, account.id) != null;
            }
        }
        if (known) {
            account.password = req.getNewPassword();
        }
        session.reply(request, ProtoIncPB.CMD_ResetPasswordRes, HfProtocol.ResetPasswordRes.newBuilder().setResult(known).build());
    }

    /** Whether two year-month-day dates, with or without leading zeros, are the same day. */
    private static boolean sameDay(String one, String other) {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("y-M-d");
        try {
            return LocalDate.parse(one, day).equals(LocalDate.parse(other, day));
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static void changePassword(Session session, Frame request) throws Exception {
        HfProtocol.ChangePasswordReq req = HfProtocol.ChangePasswordReq.parseFrom(request.body);
        Account account = req.hasAccount() && !req.getAccount().isEmpty()
                ? state().accountByLogin(req.getAccount()) : state().account(req.getUserId());
        HfProtocol.ChangePasswordRes.Builder res = HfProtocol.ChangePasswordRes.newBuilder();
        if (account == null || !account.password.equalsIgnoreCase(req.getOldPassword())) {
            res.setResult(false).setErrorInfo("原密码错误");
        } else {
            account.password = req.getNewPassword();
            res.setResult(true);
        }
        session.reply(request, ProtoIncPB.CMD_ChangePasswordRes, res.build());
    }

    private static void modifyUserName(Session session, Frame request) throws Exception {
        HfProtocol.ModifyUserNameReq req = HfProtocol.ModifyUserNameReq.parseFrom(request.body);
        Account account = state().account(req.getUserId());
        HfProtocol.ModifyUserNameRes.Builder res = HfProtocol.ModifyUserNameRes.newBuilder();
        if (account == null || !account.password.equalsIgnoreCase(req.getUserPassword())) {
            res.setReturnCode(1);
        } else {
            account.name = req.getUserNewName();
            res.setReturnCode(0).setUserNewName(account.name);
        }
        session.reply(request, ProtoIncPB.CMD_ModifyUserNameRes, res.build());
    }

    /**
     * WeChat sign-in (action 1), binding (2) and unbinding (other). The WeChat code stands for the
     * WeChat user: its union id is derived from it.
     */
    private static void wxAuth(Session session, Frame request) throws Exception {
        HfProtocol.WxAuthReq req = HfProtocol.WxAuthReq.parseFrom(request.body);
        String unionId = "wx-" + req.getAuthCode();
        HfProtocol.WxAuthRes.Builder res = HfProtocol.WxAuthRes.newBuilder().setAction(req.getAction());
        Account holder = state().accountByUnionId(unionId);
        if (req.getAction() == 1) {
            if (holder == null) {
                res.setResult(1).setWxUnionId(unionId);
            } else {
                res.setResult(0).setUserId(holder.id).setUserMobile(holder.mobile).setUserPassword(holder.password);
            }
        } else {
            Account account = state().account(req.getUserId());
            if (account == null || req.getAction() == 2 && holder != null && holder != account) {
                res.setResult(1);
            } else {
                account.wxUnionId = req.getAction() == 2 ? unionId : "";
                res.setResult(0).setUserId(account.id);
            }
        }
        session.reply(request, ProtoIncPB.CMD_WxAuthRes, res.build());
    }

    /** Result 1 when the account is gone, as the client reads it. */
    private static void deleteAccount(Session session, Frame request) throws Exception {
        HfProtocol.DeleteAccountReq req = HfProtocol.DeleteAccountReq.parseFrom(request.body);
        Account account = state().account(req.getUserId());
        HfProtocol.DeleteAccountRes.Builder res = HfProtocol.DeleteAccountRes.newBuilder();
        if (account == null || !account.mobile.equals(req.getMobile())) {
            res.setResult(0).setErrorInfo("手机号与账号不符");
        } else if (!account.password.equalsIgnoreCase(req.getPassword())) {
            res.setResult(0).setErrorInfo("密码错误");
        } else if (!state().useSms(req.getMobile(), 0, req.getSmsCode())) {
            res.setResult(0).setErrorInfo("验证码错误");
        } else {
            state().deleteAccount(account);
            session.userId = 0;
            res.setResult(1).setErrorInfo("账号已注销");
        }
        session.reply(request, ProtoIncPB.CMD_DeleteAccountRes, res.build());
    }

    private static void getMyChildren(Session session, Frame request) throws Exception {
        HfProtocol.GetMyChildrenReq req = HfProtocol.GetMyChildrenReq.parseFrom(request.body);
        Account account = state().account(req.getUserId());
        HfProtocol.GetMyChildrenRes.Builder res = HfProtocol.GetMyChildrenRes.newBuilder();
        if (account != null) {
            for (int childId : account.children.keySet()) {
                Account child = state().account(childId);
                if (child != null) {
                    res.addChildren(HfProtocol.GetMyChildrenRes.ChildInfo.newBuilder()
                            .setUserId(child.id).setUserName(child.name)
                            .setUserIcon(child.icon).setUserMobile(child.mobile));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetMyChildrenRes, res.build());
    }

    /** Ties an existing account to the parent: its mobile and the child's name must match. */
    private static void associateChild(Session session, Frame request) throws Exception {
        HfProtocol.AssociateChildReq req = HfProtocol.AssociateChildReq.parseFrom(request.body);
        Account parent = state().account(req.getUserId());
        Account child = state().accountByLogin(req.getChildMobile());
        HfProtocol.AssociateChildRes.Builder res = HfProtocol.AssociateChildRes.newBuilder();
        if (parent == null || child == null || child == parent || !child.name.equals(req.getChildPassword())) {
            res.setResult(0).setErrorInfo("孩子账号与姓名不符");
        } else {
            parent.children.put(child.id, req.getRelationName());
            res.setResult(1).setErrorInfo("关联成功");
        }
        session.reply(request, ProtoIncPB.CMD_AssociateChildRes, res.build());
    }

    /** Makes a child account, without mobile, tied to the parent. */
    private static void registerChild(Session session, Frame request) throws Exception {
        HfProtocol.RegisterChildReq req = HfProtocol.RegisterChildReq.parseFrom(request.body);
        Account parent = state().account(req.getUserId());
        HfProtocol.RegisterChildRes.Builder res = HfProtocol.RegisterChildRes.newBuilder();
        if (parent == null || req.getBabyName().isEmpty()) {
            res.setReturnCode(1).setErrorInfo("孩子信息不完整");
        } else {
            Account child = state().newAccount("", "", req.getBabyName());
            parent.children.put(child.id, req.getRelations());
            res.setReturnCode(0).setBabyUserId(child.id).setBabyName(child.name);
        }
        session.reply(request, ProtoIncPB.CMD_RegisterChildRes, res.build());
    }

    /** Result 1 when the child is no longer tied to the parent. */
    private static void unAssociateChild(Session session, Frame request) throws Exception {
        HfProtocol.UnAssociateChildReq req = HfProtocol.UnAssociateChildReq.parseFrom(request.body);
        Account parent = state().account(req.getUserId());
        boolean done = parent != null && parent.password.equalsIgnoreCase(req.getUserPassword())
                && parent.children.remove(req.getChildUserId()) != null;
        session.reply(request, ProtoIncPB.CMD_UnAssociateChildRes, HfProtocol.UnAssociateChildRes.newBuilder().setResult(done ? 1 : 0).build());
    }

    private static void getUserInfo(Session session, Frame request) throws Exception {
        HfProtocol.GetUserInfoReq req = HfProtocol.GetUserInfoReq.parseFrom(request.body);
        HfProtocol.GetUserInfoRes.Builder res = HfProtocol.GetUserInfoRes.newBuilder().setContext(req.getContext());
        for (int userId : req.getUserIdList()) {
            Account account = state().account(userId);
            if (account != null) {
                res.addItems(HfProtocol.GetUserInfoRes.User.newBuilder()
                        .setUserId(account.id).setUserName(account.name).setUserIconUri(account.icon)
                        .setUserType(account.level).setUserMark(1));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetUserInfoRes, res.build());
    }
}

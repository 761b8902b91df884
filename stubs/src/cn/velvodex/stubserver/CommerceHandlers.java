// Stand-in for the app's real server (not reachable): campaigns, social classes and their orders,
// home-class courses, payments, the wallet and flowers, attendance cards and course reports.
// Social classes, home-class channels, categories and a school's campaign come from seed.json
// (campaigns, socialCategories, socialCourses, homeChannels); what users publish, join, order, pay,
// withdraw, bind and report is this area's state. WeChat Pay and Alipay are not rebuilt: the
// prepay answers are unsigned placeholders and an order stays unpaid until the payment provider's
// notice (notifyPaid) reaches the server.
package cn.velvodex.stubserver;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer.Session;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class CommerceHandlers {

    // ---- seed ----
    static class Fee {
        String title;
        int fee;
        int quota;
        int ticketType;
    }

    static class Reg {
        int keyId;
        String title;
        int type;
    }

    static class Campaign {
        int id;
        String uuid = "";
        String subject = "";
        int publisherId;
        String publisherName = "";
        int publisherIcon;
        int bannerId;
        String location = "";
        String serviceTel = "";
        String details = "";
        int beginTime;
        int endTime;
        int closeTime;
        int publishTime;
        boolean online;
        int refundType;
        int refundDays;
        int schoolId;
        int classId;
        List<Fee> fees = new ArrayList<>();
        List<Reg> regs = new ArrayList<>();
        transient List<Ticket> tickets = new ArrayList<>();
    }

    static class Category {
        int id;
        String name;
        List<Category> subs = new ArrayList<>();
    }

    static class LessonFee {
        int id;
        String label;
        int price;
        int free;
    }

    static class Lesson {
        int id;
        String name = "";
        String teacher = "";
        int teacherId;
        int totalCount;
        int startTime;
        int endTime;
        List<LessonFee> fees = new ArrayList<>();
    }

    static class Course {
        int id;
        String title = "";
        String desc = "";
        int bannerId;
        int ranking;
        String city = "";
        int areaId;
        int categoryId;
        int subCategoryId;
        int sponsorId;
        String sponsorName = "";
        String sponsorDesc = "";
        String organiserMobile = "";
        List<String> tags = new ArrayList<>();
        String content = "";
        String tel = "";
        int duration;
        List<Lesson> lessons = new ArrayList<>();
    }

    static class HomeLesson {
        int id;
        int logo;
        String title;
        String desc;
        int duration;
        int flags;
        String audioUrl = "";
        String videoUrl = "";
    }

    static class HomeCourse {
        int id;
        int logo;
        String title;
        String desc;
        int ranking;
        int plays;
        int fee;
        int flags;
        String teacherName;
        String teacherDesc;
        List<String> tags = new ArrayList<>();
        String url = "";
        List<HomeLesson> lessons = new ArrayList<>();
    }

    static class HomeChannel {
        int id;
        String name;
        String desc;
        int logo;
        int ranking;
        List<HomeCourse> courses = new ArrayList<>();
    }

    static class CommerceSeed {
        List<Campaign> campaigns = new ArrayList<>();
        List<Category> socialCategories = new ArrayList<>();
        List<Course> socialCourses = new ArrayList<>();
        List<HomeChannel> homeChannels = new ArrayList<>();
    }

    // ---- state ----
    /** One sign-up of a campaign order. */
    static class Ticket {
        int userId;
        String name;
        int userIcon;
        int ticketType;
        String ticketName;
        int price;
        boolean counted;
    }

    static final int KIND_CAMPAIGN = 1;
    static final int KIND_SOCIAL_CLASS = 2;
    static final int KIND_FLOWERS = 3;
    static final int KIND_HOME_COURSE = 4;

    /** Every order of the server, whatever it buys; its id is a number written out. */
    public static class Order {
        public int id;
        public int kind;
        public int userId;
        public int totalFee;
        public boolean paid;
        public int status;
        public int time;
        int payTime;
        int campaignId;
        List<Ticket> tickets = new ArrayList<>();
        int lessonId;
        int courseId;
        int privs;
        int coins;
        /** The photo taken at the check-in. */
        public int checkInPhotoId;
    }

    static class Bill {
        String subject;
        int money;
        int time;
        int type;
        String orderId;
        /** When a bill to be confirmed (type 1) joins the balance. */
        int confirmAt;
    }

    static class Wallet {
        int balance;
        final List<Bill> bills = new ArrayList<>();
        final List<HfProtocol.EncashGetAccountRes.Account> accounts = new ArrayList<>();
        final List<HfProtocol.TipGetLogRes.Log> received = new ArrayList<>();
        final List<HfProtocol.TipGetLogRes.Log> given = new ArrayList<>();
    }

    static class Card {
        String cardId;
        String label;
        int schoolId;
        int studentId;
        int userId;
    }

    static class Report {
        int userId;
        int time;
        String content;
    }

    static class State {
        CommerceSeed seed;
        final Map<Integer, Campaign> campaigns = new LinkedHashMap<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Map<Integer, Wallet> wallets = new LinkedHashMap<>();
        final Map<Integer, List<Integer>> favourites = new LinkedHashMap<>();
        final Map<Integer, List<HfProtocol.GetCommentRes.Comment>> comments = new LinkedHashMap<>();
        final List<Card> cards = new ArrayList<>();
        final List<Report> reports = new ArrayList<>();
        final List<String> rosterMails = new ArrayList<>();
        int nextCampaignId = 3101;
        int nextOrderId = 70001;
        int nextLessonId = 4901;
        int nextLogId = 1;
        int nextCommentId = 1;
        int anchor;
    }

    /** Flowers cost one yuan each. */
    static final int FLOWER_PRICE = 100;
    /** A flower cashed out is worth this many cents. */
    static final int TIP_RATE = 50;
    /** The payment platform that the server names for the orders it makes. */
    static final int PLATFORM_ID = 3;

    private static final Map<ServerState, State> STATES = new WeakHashMap<>();

    static void register() {
        StandInServer.on(ProtoIncPB.CMD_GetEventListReq, CommerceHandlers::getEventList);
        StandInServer.on(ProtoIncPB.CMD_GetEventInfoReq, CommerceHandlers::getEventInfo);
        StandInServer.on(ProtoIncPB.CMD_GetEventMemberListReq, CommerceHandlers::getEventMemberList);
        StandInServer.on(ProtoIncPB.CMD_JoinEventReq, CommerceHandlers::joinEvent);
        StandInServer.on(ProtoIncPB.CMD_BuildEventV2Req, CommerceHandlers::buildEvent);
        StandInServer.on(ProtoIncPB.CMD_GetOrderListReq, CommerceHandlers::getOrderList);
        StandInServer.on(ProtoIncPB.CMD_GetActivityRosterReq, CommerceHandlers::getRoster);
        StandInServer.on(ProtoIncPB.CMD_WxPayReq, CommerceHandlers::wxPay);
        StandInServer.on(ProtoIncPB.CMD_AliPayReq, CommerceHandlers::aliPay);
        StandInServer.on(ProtoIncPB.CMD_GetActivityListReq, CommerceHandlers::getActivityList);
        StandInServer.on(ProtoIncPB.CMD_GetActivityAreaListReq, CommerceHandlers::getActivityAreaList);
        StandInServer.on(ProtoIncPB.CMD_GetActivityCategoryReq, CommerceHandlers::getActivityCategory);
        StandInServer.on(ProtoIncPB.CMD_GetActivitySubCategoryReq, CommerceHandlers::getActivitySubCategory);
        StandInServer.on(ProtoIncPB.CMD_GetActivityDetailsReq, CommerceHandlers::getActivityDetails);
        StandInServer.on(ProtoIncPB.CMD_GetCommentReq, CommerceHandlers::getComment);
        StandInServer.on(ProtoIncPB.CMD_SetFavouriteCourseReq, CommerceHandlers::setFavourite);
        StandInServer.on(ProtoIncPB.CMD_CreateActivityOrderReq, CommerceHandlers::createActivityOrder);
        StandInServer.on(ProtoIncPB.CMD_ActivityCheckInReq, CommerceHandlers::checkIn);
        StandInServer.on(ProtoIncPB.CMD_ActivityGetOrderListReq, CommerceHandlers::getActivityOrderList);
        StandInServer.on(ProtoIncPB.CMD_CommentReq, CommerceHandlers::comment);
        StandInServer.on(ProtoIncPB.CMD_ActivityGetOwnCourseReq, CommerceHandlers::getOwnCourse);
        StandInServer.on(ProtoIncPB.CMD_ActivityGetOwnLessonesReq, CommerceHandlers::getOwnLessons);
        StandInServer.on(ProtoIncPB.CMD_ActivityPublishLessonReq, CommerceHandlers::publishLesson);
        StandInServer.on(ProtoIncPB.CMD_ActivityGetLessonDetailsReq, CommerceHandlers::getLessonDetails);
        StandInServer.on(ProtoIncPB.CMD_ActivityGetOrderDetailsReq, CommerceHandlers::getOrderDetails);
        StandInServer.on(ProtoIncPB.CMD_MCGetListReq, CommerceHandlers::mcGetList);
        StandInServer.on(ProtoIncPB.CMD_MCGetLessonListReq, CommerceHandlers::mcGetLessonList);
        StandInServer.on(ProtoIncPB.CMD_MCOrderReq, CommerceHandlers::mcOrder);
        StandInServer.on(ProtoIncPB.CMD_GetBalanceReq, CommerceHandlers::getBalance);
        StandInServer.on(ProtoIncPB.CMD_GetBillListReq, CommerceHandlers::getBillList);
        StandInServer.on(ProtoIncPB.CMD_EncashReq, CommerceHandlers::encash);
        StandInServer.on(ProtoIncPB.CMD_EncashGetAccountReq, CommerceHandlers::encashGetAccount);
        StandInServer.on(ProtoIncPB.CMD_TipOrderReq, CommerceHandlers::tipOrder);
        StandInServer.on(ProtoIncPB.CMD_TipEncashReq, CommerceHandlers::tipEncash);
        StandInServer.on(ProtoIncPB.CMD_TipGetLogReq, CommerceHandlers::tipGetLog);
        StandInServer.on(ProtoIncPB.CMD_TipRewardReq, CommerceHandlers::tipReward);
        StandInServer.on(ProtoIncPB.CMD_SocialGetRptReq, CommerceHandlers::socialGetRpt);
        StandInServer.on(ProtoIncPB.CMD_GrowthGetLogReq, CommerceHandlers::growthGetLog);
        StandInServer.on(ProtoIncPB.CMD_GetStudentReq, CommerceHandlers::getStudent);
        StandInServer.on(ProtoIncPB.CMD_PublishSocialReportReq, CommerceHandlers::publishSocialReport);
        StandInServer.on(ProtoIncPB.CMD_GetEventNameReq, CommerceHandlers::getEventName);
        StandInServer.on(ProtoIncPB.CMD_GetKqCardListReq, CommerceHandlers::getKqCardList);
        StandInServer.on(ProtoIncPB.CMD_GetBindCardListReq, CommerceHandlers::getBindCardList);
        StandInServer.on(ProtoIncPB.CMD_BindCardReq, CommerceHandlers::bindCard);
        StandInServer.on(ProtoIncPB.CMD_UnbindCardReq, CommerceHandlers::unbindCard);
        StandInServer.on(ProtoIncPB.CMD_GetMySchoolInfoV2Req, CommerceHandlers::getMySchoolInfoV2);
    }

    /** This area's state for the running server, made with the server's state. */
    static State commerce() {
        synchronized (STATES) {
            return STATES.computeIfAbsent(StandInServer.state(), k -> {
                State state = new State();
                state.seed = loadSeed();
                for (Campaign campaign : state.seed.campaigns) {
                    state.campaigns.put(campaign.id, campaign);
                }
                return state;
            });
        }
    }

    /**
     * The payment provider's notice that an order was paid (WeChat Pay and Alipay are not rebuilt:
     * only a test sends it). False when there is no such order or it was paid already.
     */
    public static boolean notifyPaid(String orderId) {
        State state = commerce();
        synchronized (state) {
            Order order = state.orders.get(orderId);
            if (order == null || order.paid) {
                return false;
            }
            settle(state, order);
            return true;
        }
    }

    public static Order order(String orderId) {
        return commerce().orders.get(orderId);
    }

    /** The balance of an account's wallet, in cents. */
    public static int balance(int userId) {
        return wallet(userId).balance;
    }

    /** The addresses to which campaign rosters were mailed. */
    public static List<String> rosterMails() {
        return new ArrayList<>(commerce().rosterMails);
    }

    private static void settle(State state, Order order) {
        order.paid = true;
        order.payTime = now();
        if (order.kind == KIND_CAMPAIGN) {
            order.status = 2;
            Campaign campaign = state.campaigns.get(order.campaignId);
            if (campaign != null) {
                campaign.tickets.addAll(order.tickets);
                if (campaign.publisherId != 0) {
                    // the income is confirmed once the campaign's refund time is over (type 3: no refunds)
                    credit(campaign.publisherId, "活动报名:" + campaign.subject, order.totalFee, String.valueOf(order.id),
                            campaign.refundType == 3 ? 0 : campaign.endTime - (campaign.refundType == 2 ? campaign.refundDays * 86400 : 0));
                }
            }
        } else if (order.kind == KIND_SOCIAL_CLASS) {
            order.status = 5;
            order.privs = 1 | 4;
        } else if (order.kind == KIND_FLOWERS) {
            order.status = 2;
            addFlowers(order.userId, order.coins);
        } else {
            order.status = 2;
        }
    }

    /** Flowers are one ledger with the photo tips (PhotoHandlers' store). */
    private static int flowers(int userId) {
        return PhotoHandlers.store().flowers(userId);
    }

    private static void addFlowers(int userId, int count) {
        PhotoHandlers.Store store = PhotoHandlers.store();
        synchronized (store) {
            store.setFlowers(userId, store.flowers(userId) + count);
        }
    }

    private static void credit(int userId, String subject, int money, String orderId, int confirmAt) {
        Wallet wallet = wallet(userId);
        Bill bill = bill(subject, money, 1, orderId);
        bill.confirmAt = confirmAt;
        wallet.bills.add(0, bill);
        confirm(wallet);
    }

    /** Bills to be confirmed whose time has come turn into income (type 0) of the balance. */
    private static void confirm(Wallet wallet) {
        for (Bill bill : wallet.bills) {
            if (bill.type == 1 && bill.confirmAt <= now()) {
                bill.type = 0;
                wallet.balance += bill.money;
            }
        }
    }

    private static Bill bill(String subject, int money, int type, String orderId) {
        Bill bill = new Bill();
        bill.subject = subject;
        bill.money = money;
        bill.time = now();
        bill.type = type;
        bill.orderId = orderId;
        return bill;
    }

    private static Wallet wallet(int userId) {
        State state = commerce();
        synchronized (state) {
            return state.wallets.computeIfAbsent(userId, k -> new Wallet());
        }
    }

    private static Order newOrder(State state, int kind, int userId, int totalFee) {
        Order order = new Order();
        order.id = state.nextOrderId++;
        order.kind = kind;
        order.userId = userId;
        order.totalFee = totalFee;
        order.status = 1;
        order.time = now();
        state.orders.put(String.valueOf(order.id), order);
        if (totalFee == 0) {
            settle(state, order);
        }
        return order;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String name(int userId) {
        Account account = StandInServer.state().account(userId);
        return account == null ? "" : account.name;
    }

    private static int icon(int userId) {
        Account account = StandInServer.state().account(userId);
        return account == null ? 0 : account.icon;
    }

    // ---- campaigns ----

    private static boolean visible(Campaign campaign, int userId) {
        return campaign.publisherId == userId || campaign.schoolId == 0
                || StandInServer.state().schoolsOf(userId).containsKey(campaign.schoolId);
    }

    private static int minFee(Campaign campaign) {
        int min = 0;
        for (int i = 0; i < campaign.fees.size(); i++) {
            min = i == 0 ? campaign.fees.get(i).fee : Math.min(min, campaign.fees.get(i).fee);
        }
        return min;
    }

    private static void getEventList(Session session, Frame request) throws Exception {
        HfProtocol.GetEventListReq req = HfProtocol.GetEventListReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.GetEventListRes.Builder res = HfProtocol.GetEventListRes.newBuilder().setType(req.getType());
        synchronized (state) {
            List<Campaign> newestFirst = new ArrayList<>(state.campaigns.values());
            java.util.Collections.reverse(newestFirst);
            boolean after = req.getFromEventId().isEmpty();
            int pageSize = req.getPageSize() > 0 ? req.getPageSize() : Integer.MAX_VALUE;
            for (Campaign campaign : newestFirst) {
                if (!after) {
                    after = String.valueOf(campaign.id).equals(req.getFromEventId());
                    continue;
                }
                boolean mine = campaign.publisherId == session.userId;
                if ((req.getType() == 1 ? mine : visible(campaign, session.userId)) && res.getEventListCount() < pageSize) {
                    res.addEventList(HfProtocol.GetEventListRes.EventItem.newBuilder()
                            .setEventId(String.valueOf(campaign.id)).setBannerId(campaign.bannerId)
                            .setSubject(campaign.subject).setLocation(campaign.location)
                            .setBeginTime(campaign.beginTime).setEndTime(campaign.endTime).setCloseTime(campaign.closeTime)
                            .setMinFee(minFee(campaign)).setPublisherId(campaign.publisherId)
                            .setPublisherName(campaign.publisherName).setPublisherIcon(campaign.publisherIcon)
                            .setEventStatus(campaign.endTime > 0 && campaign.endTime < now() ? 2 : 1)
                            .setJoinedCount(campaign.tickets.size()));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetEventListRes, res.build());
    }

    private static Campaign campaign(String id) {
        try {
            return commerce().campaigns.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void getEventInfo(Session session, Frame request) throws Exception {
        HfProtocol.GetEventInfoReq req = HfProtocol.GetEventInfoReq.parseFrom(request.body);
        Campaign campaign = campaign(req.getEventId());
        HfProtocol.GetEventInfoRes.Builder res = HfProtocol.GetEventInfoRes.newBuilder().setEventId(req.getEventId());
        if (campaign != null) {
            res.setEventUuid(campaign.uuid).setBannerId(campaign.bannerId).setSubject(campaign.subject)
                    .setBeginTime(campaign.beginTime).setEndTime(campaign.endTime).setCloseTime(campaign.closeTime)
                    .setLocation(campaign.location).setType(1).setServiceTel(campaign.serviceTel)
                    .setDetails(campaign.details).setIsOnlineEvent(campaign.online).setPublishTime(campaign.publishTime)
                    .setRefundType(campaign.refundType).setRefundDays(campaign.refundDays)
                    .setPublisherId(campaign.publisherId).setPublisherIcon(campaign.publisherIcon)
                    .setPublisherName(campaign.publisherName);
            for (Fee fee : campaign.fees) {
                res.addFeeOpt(HfProtocol.BuildEventV2Req.FeeOptions.newBuilder().setTitle(fee.title).setFee(fee.fee)
                        .setQuota(fee.quota).setTicketType(fee.ticketType));
            }
            for (Reg reg : campaign.regs) {
                res.addRegOpt(HfProtocol.BuildEventV2Req.RegistionOptions.newBuilder().setKeyID(reg.keyId)
                        .setTitle(reg.title).setType(reg.type));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetEventInfoRes, res.build());
    }

    private static void getEventMemberList(Session session, Frame request) throws Exception {
        HfProtocol.GetEventMemberListReq req = HfProtocol.GetEventMemberListReq.parseFrom(request.body);
        Campaign campaign = campaign(req.getEventId());
        HfProtocol.GetEventMemberListRes.Builder res = HfProtocol.GetEventMemberListRes.newBuilder().setEventId(req.getEventId());
        if (campaign != null) {
            synchronized (commerce()) {
                for (Ticket ticket : campaign.tickets) {
                    res.addMemberList(HfProtocol.GetEventMemberListRes.Member.newBuilder().setUserId(ticket.userId)
                            .setName(ticket.name).setUserIcon(ticket.userIcon).setTicketName(ticket.ticketName)
                            .setTicketPrice(ticket.price));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetEventMemberListRes, res.build());
    }

    /** Result 1 (an order, unpaid while its fee is above 0), 2 when a ticket type is full, 3 else. */
    private static void joinEvent(Session session, Frame request) throws Exception {
        HfProtocol.JoinEventReq req = HfProtocol.JoinEventReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.JoinEventRes.Builder res = HfProtocol.JoinEventRes.newBuilder();
        synchronized (state) {
            Campaign campaign = state.campaigns.get(req.getEventId());
            if (campaign == null || req.getFormSetCount() == 0) {
                session.reply(request, ProtoIncPB.CMD_JoinEventRes, res.setResult(3).build());
                return;
            }
            Map<Integer, Integer> wanted = new LinkedHashMap<>();
            for (HfProtocol.JoinEventReq.FormItem form : req.getFormSetList()) {
                wanted.merge(form.getTicketType(), 1, Integer::sum);
            }
            List<Ticket> tickets = new ArrayList<>();
            int total = 0;
            for (HfProtocol.JoinEventReq.FormItem form : req.getFormSetList()) {
                Fee fee = null;
                for (Fee option : campaign.fees) {
                    if (option.ticketType == form.getTicketType()) {
                        fee = option;
                    }
                }
                if (fee == null && !campaign.fees.isEmpty()) {
                    session.reply(request, ProtoIncPB.CMD_JoinEventRes, res.setResult(3).build());
                    return;
                }
                if (fee != null && fee.quota > 0 && sold(state, campaign, fee.ticketType) + wanted.get(fee.ticketType) > fee.quota) {
                    session.reply(request, ProtoIncPB.CMD_JoinEventRes, res.setResult(2).build());
                    return;
                }
                Ticket ticket = new Ticket();
                ticket.userId = req.getUserId();
                ticket.name = form.getName();
                ticket.userIcon = req.getUserIcon();
                ticket.ticketType = form.getTicketType();
                ticket.ticketName = fee == null ? "免费票" : fee.title;
                ticket.price = fee == null ? 0 : fee.fee;
                tickets.add(ticket);
                total += ticket.price;
            }
            Order order = newOrder(state, KIND_CAMPAIGN, session.userId, 0);
            order.campaignId = campaign.id;
            order.tickets = tickets;
            order.totalFee = total;
            if (total == 0) {
                order.paid = false;
                settle(state, order);
            } else {
                order.status = 1;
                order.paid = false;
            }
            res.setResult(1).setTotalFee(total).setOrderID(String.valueOf(order.id));
        }
        session.reply(request, ProtoIncPB.CMD_JoinEventRes, res.build());
    }

    /** Tickets of a type held by orders that are paid or still wait for payment. */
    private static int sold(State state, Campaign campaign, int ticketType) {
        int count = 0;
        for (Order order : state.orders.values()) {
            if (order.kind == KIND_CAMPAIGN && order.campaignId == campaign.id) {
                for (Ticket ticket : order.tickets) {
                    if (ticket.ticketType == ticketType) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static void buildEvent(Session session, Frame request) throws Exception {
        HfProtocol.BuildEventV2Req req = HfProtocol.BuildEventV2Req.parseFrom(request.body);
        State state = commerce();
        HfProtocol.BuildEventV2Res.Builder res = HfProtocol.BuildEventV2Res.newBuilder();
        synchronized (state) {
            for (Campaign known : state.campaigns.values()) {
                if (!req.getEventUuid().isEmpty() && known.uuid.equals(req.getEventUuid())) {
                    session.reply(request, ProtoIncPB.CMD_BuildEventV2Res, res.setEventId(known.id).build());
                    return;
                }
            }
            if (req.getSubject().isEmpty()) {
                session.reply(request, ProtoIncPB.CMD_BuildEventV2Res, res.build());
                return;
            }
            Campaign campaign = new Campaign();
            campaign.id = state.nextCampaignId++;
            campaign.uuid = req.getEventUuid();
            campaign.subject = req.getSubject();
            campaign.publisherId = session.userId;
            campaign.publisherName = req.getUserName();
            campaign.publisherIcon = req.getUserIcon();
            campaign.bannerId = req.getBannerId();
            campaign.location = req.getLocation();
            campaign.serviceTel = req.getServiceTel();
            campaign.details = req.getDetails();
            campaign.beginTime = req.getBeginTime();
            campaign.endTime = req.getEndTime();
            campaign.closeTime = req.getCloseTime();
            campaign.publishTime = now();
            campaign.online = req.getIsOnlineEvent();
            campaign.refundType = req.getRefundType();
            campaign.refundDays = req.getRefundDays();
            campaign.schoolId = req.getScope().getSchoolId();
            campaign.classId = req.getScope().getClassId();
            for (HfProtocol.BuildEventV2Req.FeeOptions option : req.getFeeOptList()) {
                Fee fee = new Fee();
                fee.title = option.getTitle();
                fee.fee = option.getFee();
                fee.quota = option.getQuota();
                fee.ticketType = option.getTicketType();
                campaign.fees.add(fee);
            }
            // name (0) and phone (1) are the server's fields; the app numbers its own from 2
            for (String title : new String[] {"姓名", "电话"}) {
                Reg reg = new Reg();
                reg.keyId = campaign.regs.size();
                reg.title = title;
                reg.type = 1;
                campaign.regs.add(reg);
            }
            for (HfProtocol.BuildEventV2Req.RegistionOptions option : req.getRegOptList()) {
                Reg reg = new Reg();
                reg.keyId = option.getKeyID();
                reg.title = option.getTitle();
                reg.type = option.getType();
                campaign.regs.add(reg);
            }
            state.campaigns.put(campaign.id, campaign);
            res.setEventId(campaign.id);
        }
        session.reply(request, ProtoIncPB.CMD_BuildEventV2Res, res.build());
    }

    /** The user's campaign orders; orderStatus 0 lists all, else only that status. */
    private static void getOrderList(Session session, Frame request) throws Exception {
        HfProtocol.GetOrderListReq req = HfProtocol.GetOrderListReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.GetOrderListRes.Builder res = HfProtocol.GetOrderListRes.newBuilder().setContextid(req.getContextid());
        int count = req.getRequireCount() > 0 ? req.getRequireCount() : Integer.MAX_VALUE;
        synchronized (state) {
            List<Order> newestFirst = new ArrayList<>(state.orders.values());
            java.util.Collections.reverse(newestFirst);
            for (Order order : newestFirst) {
                if (order.kind != KIND_CAMPAIGN || order.userId != session.userId
                        || req.getFromOrderId() > 0 && order.id >= req.getFromOrderId()
                        || req.getOrderStatus() != 0 && order.status != req.getOrderStatus()
                        || res.getOrderListCount() >= count) {
                    continue;
                }
                Campaign campaign = state.campaigns.get(order.campaignId);
                HfProtocol.GetOrderListRes.OrderItem.Builder item = HfProtocol.GetOrderListRes.OrderItem.newBuilder()
                        .setOrderId(order.id).setOrderStatus(order.status).setTotalFee(order.totalFee)
                        .setBannerId(campaign.bannerId).setSubject(campaign.subject).setLocation(campaign.location)
                        .setBeginTime(campaign.beginTime).setFromId(campaign.publisherId)
                        .setFromIcon(campaign.publisherIcon).setFromName(campaign.publisherName);
                for (Ticket ticket : order.tickets) {
                    item.addTicketList(HfProtocol.GetOrderListRes.TicketItem.newBuilder().setTicketType(ticket.ticketType)
                            .setTicketName(ticket.ticketName).setTicketPrice(ticket.price));
                }
                res.addOrderList(item);
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetOrderListRes, res.build());
    }

    /** Mails the roster of the user's own campaign: result 1, else 2. */
    private static void getRoster(Session session, Frame request) throws Exception {
        HfProtocol.GetActivityRosterReq req = HfProtocol.GetActivityRosterReq.parseFrom(request.body);
        State state = commerce();
        int result = 2;
        synchronized (state) {
            Campaign campaign = state.campaigns.get(req.getEventId());
            if (campaign != null && campaign.publisherId == session.userId && req.getEmail().contains("@")) {
                state.rosterMails.add(req.getEmail());
                result = 1;
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetActivityRosterRes, HfProtocol.GetActivityRosterRes.newBuilder().setResult(result).build());
    }

    // ---- payment ----

    /** 1 when the order can be paid, 4 when it is paid already, 2 when there is no such order. */
    private static int payable(Order order, int userId) {
        if (order == null || order.userId != userId) {
            return 2;
        }
        return order.paid ? 4 : 1;
    }

    /** The same for an order of the photo area (a photo's original, an album). */
    private static int payable(String orderId, int userId) {
        PhotoHandlers.PhotoOrder photo = PhotoHandlers.store().photoOrder(orderId);
        PhotoHandlers.Order album = PhotoHandlers.store().order(orderId);
        if (photo != null && photo.userId == userId) {
            return photo.paid ? 4 : 1;
        } else if (album != null && album.userId == userId) {
            return album.status == 1 ? 1 : 4;
        }
        return payable(order(orderId), userId);
    }

    private static int fee(String orderId) {
        PhotoHandlers.PhotoOrder photo = PhotoHandlers.store().photoOrder(orderId);
        Order order = order(orderId);
        return photo != null ? photo.fee : order != null ? order.totalFee : 0;
    }

    private static void wxPay(Session session, Frame request) throws Exception {
        HfProtocol.WxPayReq req = HfProtocol.WxPayReq.parseFrom(request.body);
        int code = payable(req.getOrderID(), session.userId);
        HfProtocol.WxPayRes.Builder res = HfProtocol.WxPayRes.newBuilder().setContext(req.getContext())
                .setOrderID(req.getOrderID()).setReturnCode(code);
        if (code == 1) {
            res.setAppID("YOUR_WX_APP_ID").setPartnerId("stand-in").setPrepayID("prepay-" + req.getOrderID())
                    .setPackage("Sign=WXPay").setNonceStr(UUID.randomUUID().toString().replace("-", ""))
                    .setTimeStamp(String.valueOf(now())).setSign("unsigned");
        }
        session.reply(request, ProtoIncPB.CMD_WxPayRes, res.build());
    }

    private static void aliPay(Session session, Frame request) throws Exception {
        HfProtocol.AliPayReq req = HfProtocol.AliPayReq.parseFrom(request.body);
        int code = payable(req.getOrderId(), session.userId);
        HfProtocol.AliPayRes.Builder res = HfProtocol.AliPayRes.newBuilder().setContext(req.getContext())
                .setOrderId(req.getOrderId()).setReturnCode(code);
        if (code == 1) {
            res.setRequestParams("out_trade_no=" + req.getOrderId() + "&total_amount=" + fee(req.getOrderId()) / 100.0
                    + "&subject=" + req.getOrderSubject() + "&sign=unsigned");
        }
        session.reply(request, ProtoIncPB.CMD_AliPayRes, res.build());
    }

    // ---- social classes ----

    private static List<Course> courses() {
        return commerce().seed.socialCourses;
    }

    private static Course course(int id) {
        for (Course course : courses()) {
            if (course.id == id) {
                return course;
            }
        }
        return null;
    }

    private static Lesson lesson(int lessonId) {
        for (Course course : courses()) {
            for (Lesson lesson : course.lessons) {
                if (lesson.id == lessonId) {
                    return lesson;
                }
            }
        }
        return null;
    }

    private static Course courseOfLesson(int lessonId) {
        for (Course course : courses()) {
            for (Lesson lesson : course.lessons) {
                if (lesson.id == lessonId) {
                    return course;
                }
            }
        }
        return null;
    }

    private static int joined(State state, int lessonId) {
        int count = 0;
        for (Order order : state.orders.values()) {
            if (order.kind == KIND_SOCIAL_CLASS && order.lessonId == lessonId) {
                count += order.tickets.size();
            }
        }
        return count;
    }

    /** Courses of the city that match the area, category, sub-category and key (0 or "" for any). */
    private static void getActivityList(Session session, Frame request) throws Exception {
        HfProtocol.GetActivityListReq req = HfProtocol.GetActivityListReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.GetActivityListRes.Builder res = HfProtocol.GetActivityListRes.newBuilder().setContextid(req.getContextid());
        int pageSize = req.getPageSize() > 0 ? req.getPageSize() : Integer.MAX_VALUE;
        boolean after = req.getFromActivityId() == 0;
        synchronized (state) {
            for (Course course : courses()) {
                if (!after) {
                    after = course.id == req.getFromActivityId();
                    continue;
                }
                if (!req.getCity().isEmpty() && !course.city.equals(req.getCity())
                        || req.getAreaId() != 0 && course.areaId != req.getAreaId()
                        || req.getCategoryId() != 0 && course.categoryId != req.getCategoryId()
                        || req.getSubCategoryId() != 0 && course.subCategoryId != req.getSubCategoryId()
                        || !req.getKey().isEmpty() && !(course.title + course.desc + course.sponsorName).contains(req.getKey())
                        || res.getActivityListCount() >= pageSize) {
                    continue;
                }
                HfProtocol.GetActivityListRes.Activity.Builder item = HfProtocol.GetActivityListRes.Activity.newBuilder()
                        .setActivityId(course.id).setBannerId(course.bannerId).setTitle(course.title).setDesc(course.desc)
                        .setRanking(course.ranking).setSponsorId(course.sponsorId).setSponsorName(course.sponsorName);
                int total = 0;
                int joined = 0;
                for (Lesson lesson : course.lessons) {
                    total += lesson.totalCount;
                    joined += joined(state, lesson.id);
                    for (LessonFee fee : lesson.fees) {
                        item.addFeeList(fee.price);
                    }
                }
                for (String tag : course.tags) {
                    item.addTagList(HfProtocol.GetActivityListRes.Tag.newBuilder().setTagLabel(tag));
                }
                res.addActivityList(item.setTotalCount(total).setJoinedCount(joined));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetActivityListRes, res.build());
    }

    private static void getActivityAreaList(Session session, Frame request) throws Exception {
        HfProtocol.GetActivityAreaListReq req = HfProtocol.GetActivityAreaListReq.parseFrom(request.body);
        Seed seed = StandInServer.state().seed;
        HfProtocol.GetActivityAreaListRes.Builder res = HfProtocol.GetActivityAreaListRes.newBuilder();
        for (Seed.Area area : seed.areas) {
            Seed.City city = seed.city(area.city);
            if (city != null && city.name.equals(req.getCityName())) {
                res.addAreaList(HfProtocol.GetActivityAreaListRes.Area.newBuilder()
                        .setAreaId(Integer.parseInt(area.code)).setAreaName(area.name));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetActivityAreaListRes, res.build());
    }

    private static void getActivityCategory(Session session, Frame request) throws Exception {
        HfProtocol.GetActivityCategoryRes.Builder res = HfProtocol.GetActivityCategoryRes.newBuilder();
        for (Category category : commerce().seed.socialCategories) {
            res.addCategoryList(HfProtocol.GetActivityCategoryRes.Category.newBuilder()
                    .setCategoryId(category.id).setCategoryName(category.name));
        }
        session.reply(request, ProtoIncPB.CMD_GetActivityCategoryRes, res.build());
    }

    private static void getActivitySubCategory(Session session, Frame request) throws Exception {
        HfProtocol.GetActivitySubCategoryReq req = HfProtocol.GetActivitySubCategoryReq.parseFrom(request.body);
        HfProtocol.GetActivitySubCategoryRes.Builder res = HfProtocol.GetActivitySubCategoryRes.newBuilder();
        for (Category category : commerce().seed.socialCategories) {
            if (category.id == req.getCategoryId()) {
                for (Category sub : category.subs) {
                    res.addCategoryList(HfProtocol.GetActivitySubCategoryRes.Category.newBuilder()
                            .setCategoryId(sub.id).setCategoryName(sub.name));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetActivitySubCategoryRes, res.build());
    }

    private static void getActivityDetails(Session session, Frame request) throws Exception {
        HfProtocol.GetActivityDetailsReq req = HfProtocol.GetActivityDetailsReq.parseFrom(request.body);
        State state = commerce();
        Course course = course(req.getCourseId());
        HfProtocol.GetActivityDetailsRes.Builder res = HfProtocol.GetActivityDetailsRes.newBuilder().setCourseId(req.getCourseId());
        if (course != null) {
            synchronized (state) {
                res.setCourseTitle(course.title).setCourseDesc(course.desc).setCourseBannerId(course.bannerId)
                        .setCourseRanking(course.ranking).setCourseDuration(course.duration / 60).setCourseContent(course.content)
                        .setCourseTel(course.tel).setSponsorId(course.sponsorId).setSponsorName(course.sponsorName)
                        .setSponsorDesc(course.sponsorDesc)
                        .setCommentCount(state.comments.getOrDefault(course.id, new ArrayList<>()).size())
                        .setBFavourite(state.favourites.getOrDefault(session.userId, new ArrayList<>()).contains(course.id));
                int capacity = 0;
                for (Lesson lesson : course.lessons) {
                    HfProtocol.GetActivityDetailsRes.Lesson.Builder item = HfProtocol.GetActivityDetailsRes.Lesson.newBuilder()
                            .setLessonId(lesson.id).setTeacher(lesson.teacher).setTeacherId(lesson.teacherId)
                            .setTotalCount(lesson.totalCount).setJoinedCount(joined(state, lesson.id))
                            .setStartTime(lesson.startTime);
                    for (LessonFee fee : lesson.fees) {
                        item.addFeeList(HfProtocol.GetActivityDetailsRes.Fee.newBuilder().setFeeId(fee.id)
                                .setFeeLabel(fee.label).setFeePrice(fee.price).setFreeCount(fee.free));
                    }
                    capacity += lesson.totalCount;
                    res.addLessonList(item);
                }
                res.setCourseCapacity(capacity);
                for (String tag : course.tags) {
                    res.addSponsorTag(HfProtocol.GetActivityDetailsRes.Tag.newBuilder().setTagLabel(tag));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetActivityDetailsRes, res.build());
    }

    /** Comments of a course (social class or home class), newest first, paged by comment id. */
    private static void getComment(Session session, Frame request) throws Exception {
        HfProtocol.GetCommentReq req = HfProtocol.GetCommentReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.GetCommentRes.Builder res = HfProtocol.GetCommentRes.newBuilder();
        int pageSize = req.getPageSize() > 0 ? req.getPageSize() : Integer.MAX_VALUE;
        synchronized (state) {
            List<HfProtocol.GetCommentRes.Comment> comments = state.comments.getOrDefault(req.getCourseId(), new ArrayList<>());
            int sum = 0;
            for (HfProtocol.GetCommentRes.Comment comment : comments) {
                sum += comment.getCommentRanking();
                if ((req.getCommentId() == 0 || comment.getCommentId() < req.getCommentId()) && res.getCommentListCount() < pageSize) {
                    res.addCommentList(comment);
                }
            }
            res.setCourseRanking(comments.isEmpty() ? 0 : sum * 10 / comments.size());
        }
        session.reply(request, ProtoIncPB.CMD_GetCommentRes, res.build());
    }

    private static void setFavourite(Session session, Frame request) throws Exception {
        HfProtocol.SetFavouriteCourseReq req = HfProtocol.SetFavouriteCourseReq.parseFrom(request.body);
        State state = commerce();
        synchronized (state) {
            List<Integer> favourites = state.favourites.computeIfAbsent(session.userId, k -> new ArrayList<>());
            favourites.remove(Integer.valueOf(req.getCourseId()));
            if (req.getFavourite()) {
                favourites.add(req.getCourseId());
            }
        }
        session.reply(request, ProtoIncPB.CMD_SetFavouriteCourseRes, HfProtocol.SetFavouriteCourseRes.newBuilder().setFavourite(req.getFavourite()).build());
    }

    /** returnCode 0 with an unpaid order, 1 when the lesson has no room left, 2 for no such ticket, 3 when joined. */
    private static void createActivityOrder(Session session, Frame request) throws Exception {
        HfProtocol.CreateActivityOrderReq req = HfProtocol.CreateActivityOrderReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.CreateActivityOrderRes.Builder res = HfProtocol.CreateActivityOrderRes.newBuilder();
        synchronized (state) {
            Lesson lesson = lesson(req.getLessonId());
            LessonFee fee = null;
            if (lesson != null) {
                for (LessonFee option : lesson.fees) {
                    if (option.id == req.getTicketId()) {
                        fee = option;
                    }
                }
            }
            int count = Math.max(req.getTicketCnt(), 1);
            if (fee == null) {
                res.setReturnCode(2);
            } else if (joined(state, lesson.id) + count > lesson.totalCount) {
                res.setReturnCode(1);
            } else if (hasOrder(state, session.userId, lesson.id)) {
                res.setReturnCode(3);
            } else {
                Order order = newOrder(state, KIND_SOCIAL_CLASS, session.userId, fee.price * count);
                order.lessonId = lesson.id;
                order.courseId = courseOfLesson(lesson.id).id;
                for (int i = 0; i < count; i++) {
                    order.tickets.add(new Ticket());
                }
                res.setReturnCode(0).setOrderId(String.valueOf(order.id)).setOrderPrice(order.totalFee)
                        .setOrderStatus(order.status).setOrderTime(order.time);
            }
        }
        session.reply(request, ProtoIncPB.CMD_CreateActivityOrderRes, res.build());
    }

    private static boolean hasOrder(State state, int userId, int lessonId) {
        for (Order order : state.orders.values()) {
            if (order.kind == KIND_SOCIAL_CLASS && order.userId == userId && order.lessonId == lessonId) {
                return true;
            }
        }
        return false;
    }

    /** A paid order that may check in (privilege 4) may comment from then on. */
    private static void checkIn(Session session, Frame request) throws Exception {
        HfProtocol.ActivityCheckInReq req = HfProtocol.ActivityCheckInReq.parseFrom(request.body);
        State state = commerce();
        int code = 1;
        synchronized (state) {
            Order order = state.orders.get(req.getOrderId());
            if (order != null && order.userId == session.userId && (order.privs & 4) != 0) {
                order.privs = (order.privs & ~4) | 2;
                order.checkInPhotoId = req.getPhotoId();
                code = 0;
            }
        }
        session.reply(request, ProtoIncPB.CMD_ActivityCheckInRes, HfProtocol.ActivityCheckInRes.newBuilder().setReturnCode(code).build());
    }

    /** The user's social-class orders; a status 0 among the asked statuses lists all of them. */
    private static void getActivityOrderList(Session session, Frame request) throws Exception {
        HfProtocol.ActivityGetOrderListReq req = HfProtocol.ActivityGetOrderListReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.ActivityGetOrderListRes.Builder res = HfProtocol.ActivityGetOrderListRes.newBuilder()
                .setContext(req.getContext()).setDir(req.getDir());
        int count = req.getRequireCount() > 0 ? req.getRequireCount() : Integer.MAX_VALUE;
        int from = req.getFromOrderId().isEmpty() ? 0 : Integer.parseInt(req.getFromOrderId());
        synchronized (state) {
            List<Order> newestFirst = new ArrayList<>(state.orders.values());
            java.util.Collections.reverse(newestFirst);
            for (Order order : newestFirst) {
                if (order.kind != KIND_SOCIAL_CLASS || order.userId != session.userId
                        || from > 0 && (req.getDir() == 2 ? order.id <= from : order.id >= from)
                        || req.getOrderStatusCount() > 0 && !req.getOrderStatusList().contains(0)
                        && !req.getOrderStatusList().contains(order.status)
                        || res.getOrderListCount() >= count) {
                    continue;
                }
                Course course = course(order.courseId);
                res.addOrderList(HfProtocol.ActivityGetOrderListRes.OrderItem.newBuilder()
                        .setOrderId(String.valueOf(order.id)).setOrderStatus(order.status).setOrderTime(order.time)
                        .setOrderFee(order.totalFee).setOrderType(1).setCourseId(course.id).setCourseIcon(course.bannerId)
                        .setCourseName(course.title).setCourseDesc(course.desc).setFromUserId(course.sponsorId)
                        .setFromUserName(course.sponsorName).setOrderPrivs(order.privs));
            }
        }
        session.reply(request, ProtoIncPB.CMD_ActivityGetOrderListRes, res.build());
    }

    /**
     * A comment on a social-class order that may comment (type 1; the order is then done) or on a
     * home-class course bought or free (type 2, orderId the course id): returnCode 0, else 1.
     */
    private static void comment(Session session, Frame request) throws Exception {
        HfProtocol.CommentReq req = HfProtocol.CommentReq.parseFrom(request.body);
        State state = commerce();
        int code = 1;
        synchronized (state) {
            int courseId = 0;
            if (req.getCommentType() == 2) {
                courseId = Integer.parseInt(req.getOrderId());
            } else {
                Order order = state.orders.get(req.getOrderId());
                if (order != null && order.userId == session.userId && (order.privs & 2) != 0) {
                    order.privs &= ~2;
                    order.status = 7;
                    courseId = order.courseId;
                }
            }
            if (courseId != 0 && !req.getDesc().isEmpty()) {
                state.comments.computeIfAbsent(courseId, k -> new ArrayList<>()).add(0,
                        HfProtocol.GetCommentRes.Comment.newBuilder().setCommentId(state.nextCommentId++)
                                .setCommentTime(now()).setCommentRanking(req.getCourseRanking())
                                .setCommentContent(req.getDesc()).setFromId(session.userId)
                                .setFromIcon(icon(session.userId)).setFromName(name(session.userId))
                                .addAllComentList(req.getPhotoIdList()).build());
                code = 0;
            }
        }
        session.reply(request, ProtoIncPB.CMD_CommentRes, HfProtocol.CommentRes.newBuilder().setReturnCode(code).build());
    }

    /** Courses organised by the account (the seed names the organiser's mobile). */
    private static List<Course> ownCourses(int userId) {
        Account account = StandInServer.state().account(userId);
        List<Course> own = new ArrayList<>();
        for (Course course : courses()) {
            if (account != null && !account.mobile.isEmpty() && account.mobile.equals(course.organiserMobile)) {
                own.add(course);
            }
        }
        return own;
    }

    private static void getOwnCourse(Session session, Frame request) throws Exception {
        HfProtocol.ActivityGetOwnCourseRes.Builder res = HfProtocol.ActivityGetOwnCourseRes.newBuilder();
        for (Course course : ownCourses(session.userId)) {
            res.addCourseList(HfProtocol.ActivityGetOwnCourseRes.Course.newBuilder().setCourseId(course.id)
                    .setCourseName(course.title).setSponsorId(course.sponsorId).setSponsorName(course.sponsorName));
        }
        session.reply(request, ProtoIncPB.CMD_ActivityGetOwnCourseRes, res.build());
    }

    private static void getOwnLessons(Session session, Frame request) throws Exception {
        HfProtocol.ActivityGetOwnLessonesRes.Builder res = HfProtocol.ActivityGetOwnLessonesRes.newBuilder();
        synchronized (commerce()) {
            for (Course course : ownCourses(session.userId)) {
                for (Lesson lesson : course.lessons) {
                    res.addLessonList(HfProtocol.ActivityGetOwnLessonesRes.Lesson.newBuilder().setLessonId(lesson.id)
                            .setLessonName(lesson.name).setStartTime(lesson.startTime).setEndTime(lesson.endTime)
                            .setAllowedCount(lesson.totalCount).setSponsorId(course.sponsorId));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_ActivityGetOwnLessonesRes, res.build());
    }

    /** A new lesson of an own course, like its first lesson: returnCode 0, else 1. */
    private static void publishLesson(Session session, Frame request) throws Exception {
        HfProtocol.ActivityPublishLessonReq req = HfProtocol.ActivityPublishLessonReq.parseFrom(request.body);
        State state = commerce();
        int code = 1;
        synchronized (state) {
            for (Course course : ownCourses(session.userId)) {
                if (course.id == req.getCourseId() && req.getStartTime() > 0) {
                    Lesson first = course.lessons.get(0);
                    Lesson lesson = new Lesson();
                    lesson.id = state.nextLessonId++;
                    lesson.name = course.title;
                    lesson.teacher = first.teacher;
                    lesson.teacherId = first.teacherId;
                    lesson.totalCount = first.totalCount;
                    lesson.startTime = req.getStartTime();
                    lesson.endTime = req.getEndTime() > 0 ? req.getEndTime() : req.getStartTime() + course.duration;
                    lesson.fees = first.fees;
                    course.lessons.add(lesson);
                    code = 0;
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_ActivityPublishLessonRes, HfProtocol.ActivityPublishLessonRes.newBuilder().setReturnCode(code).build());
    }

    private static void getLessonDetails(Session session, Frame request) throws Exception {
        HfProtocol.ActivityGetLessonDetailsReq req = HfProtocol.ActivityGetLessonDetailsReq.parseFrom(request.body);
        HfProtocol.ActivityGetLessonDetailsRes.Builder res = HfProtocol.ActivityGetLessonDetailsRes.newBuilder().setReturnCode(1);
        synchronized (commerce()) {
            Lesson lesson = lesson(req.getLessonId());
            if (lesson != null) {
                res.setReturnCode(0).setLessonId(lesson.id).setLessonName(lesson.name).setStartTime(lesson.startTime)
                        .setEndTime(lesson.endTime).setAllowedCount(lesson.totalCount)
                        .setDuration((lesson.endTime - lesson.startTime) / 60).setLessonLimit(lesson.totalCount);
            }
        }
        session.reply(request, ProtoIncPB.CMD_ActivityGetLessonDetailsRes, res.build());
    }

    private static void getOrderDetails(Session session, Frame request) throws Exception {
        HfProtocol.ActivityGetOrderDetailsReq req = HfProtocol.ActivityGetOrderDetailsReq.parseFrom(request.body);
        HfProtocol.ActivityGetOrderDetailsRes.Builder res = HfProtocol.ActivityGetOrderDetailsRes.newBuilder()
                .setOrderId(req.getOrderId()).setReturnCode(1);
        synchronized (commerce()) {
            Order order = order(req.getOrderId());
            if (order != null && order.userId == session.userId && order.kind == KIND_SOCIAL_CLASS) {
                Lesson lesson = lesson(order.lessonId);
                res.setReturnCode(0).setPayTime(order.payTime).setCourseName(course(order.courseId).title)
                        .setQrcodeUrl("https://sc.app.example/ticket/" + order.id)
                        .setStartTime(lesson.startTime).setEndTime(lesson.endTime);
            }
        }
        session.reply(request, ProtoIncPB.CMD_ActivityGetOrderDetailsRes, res.build());
    }

    // ---- home classes ----

    private static HomeCourse homeCourse(int courseId) {
        for (HomeChannel channel : commerce().seed.homeChannels) {
            for (HomeCourse course : channel.courses) {
                if (course.id == courseId) {
                    return course;
                }
            }
        }
        return null;
    }

    private static boolean bought(State state, int userId, int courseId) {
        for (Order order : state.orders.values()) {
            if (order.kind == KIND_HOME_COURSE && order.userId == userId && order.courseId == courseId && order.paid) {
                return true;
            }
        }
        return false;
    }

    private static void mcGetList(Session session, Frame request) throws Exception {
        HfProtocol.MCGetListReq req = HfProtocol.MCGetListReq.parseFrom(request.body);
        HfProtocol.MCGetListRes.Builder res = HfProtocol.MCGetListRes.newBuilder().setContextid(req.getContextid());
        int pageSize = req.getPageSize() > 0 ? req.getPageSize() : Integer.MAX_VALUE;
        boolean after = req.getFromItemId() == 0;
        for (HomeChannel channel : commerce().seed.homeChannels) {
            if (!after) {
                after = channel.id == req.getFromItemId();
                continue;
            }
            if (res.getChannelListCount() >= pageSize) {
                break;
            }
            HfProtocol.MCGetListRes.Channel.Builder item = HfProtocol.MCGetListRes.Channel.newBuilder()
                    .setChannelId(channel.id).setChannelName(channel.name).setChannelDesc(channel.desc)
                    .setChannelLogo(channel.logo).setChannelRanking(channel.ranking);
            for (HomeCourse course : channel.courses) {
                if (!req.getKey().isEmpty() && !(course.title + course.desc).contains(req.getKey())) {
                    continue;
                }
                item.addCourseList(HfProtocol.MCGetListRes.Course.newBuilder().setCourseId(course.id)
                        .setCourseLogo(course.logo).setCourseTitle(course.title).setCourseDesc(course.desc)
                        .setCourseRanking(course.ranking).setPlays(course.plays).setFee(course.fee).setFlags(course.flags)
                        .setTeacherName(course.teacherName).setTeacherDesc(course.teacherDesc)
                        .addAllTagList(course.tags).setCourseUrl(course.url));
            }
            res.addChannelList(item);
        }
        session.reply(request, ProtoIncPB.CMD_MCGetListRes, res.build());
    }

    /** The lessons of a course; a course that must be bought (flag 4) drops that flag once bought. */
    private static void mcGetLessonList(Session session, Frame request) throws Exception {
        HfProtocol.MCGetLessonListReq req = HfProtocol.MCGetLessonListReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.MCGetLessonListRes.Builder res = HfProtocol.MCGetLessonListRes.newBuilder();
        HomeCourse course = homeCourse(req.getCourseId());
        if (course != null) {
            boolean bought;
            synchronized (state) {
                bought = bought(state, session.userId, course.id);
            }
            int durations = 0;
            for (HomeLesson lesson : course.lessons) {
                durations += lesson.duration;
                res.addLessonList(HfProtocol.MCGetLessonListRes.Lesson.newBuilder().setLessonId(lesson.id)
                        .setLessonLogo(lesson.logo).setLessonTitle(lesson.title).setLessonDesc(lesson.desc)
                        .setLessonDuration(lesson.duration).setFlags(bought ? lesson.flags & ~4 : lesson.flags)
                        .setAudioUrl(lesson.audioUrl).setVideoUrl(lesson.videoUrl));
            }
            res.setCourseDurations(durations).setCourseFlags(bought ? course.flags & ~4 : course.flags);
        }
        session.reply(request, ProtoIncPB.CMD_MCGetLessonListRes, res.build());
    }

    /** returnCode 0 with an unpaid order, 1 when bought already, 9999 for no such course. */
    private static void mcOrder(Session session, Frame request) throws Exception {
        HfProtocol.MCOrderReq req = HfProtocol.MCOrderReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.MCOrderRes.Builder res = HfProtocol.MCOrderRes.newBuilder();
        synchronized (state) {
            HomeCourse course = homeCourse(req.getCourseId());
            if (course == null || course.fee == 0) {
                res.setReturnCode(9999);
            } else if (bought(state, session.userId, course.id)) {
                res.setReturnCode(1);
            } else {
                Order order = newOrder(state, KIND_HOME_COURSE, session.userId, course.fee);
                order.courseId = course.id;
                res.setReturnCode(0).setOrderId(String.valueOf(order.id)).setTotalFee(order.totalFee).setPlatformId(PLATFORM_ID);
            }
        }
        session.reply(request, ProtoIncPB.CMD_MCOrderRes, res.build());
    }

    // ---- wallet and flowers ----

    private static void getBalance(Session session, Frame request) throws Exception {
        Wallet wallet = wallet(session.userId);
        synchronized (commerce()) {
            confirm(wallet);
            session.reply(request, ProtoIncPB.CMD_GetBalanceRes, HfProtocol.GetBalanceRes.newBuilder().setBalance(wallet.balance)
                    .setAvailableBalance(wallet.balance).setTipBalance(flowers(session.userId)).setTipRate(TIP_RATE).build());
        }
    }

    /** Bills newest first; billType 0 lists all, else that type; fromTime pages on createTime. */
    private static void getBillList(Session session, Frame request) throws Exception {
        HfProtocol.GetBillListReq req = HfProtocol.GetBillListReq.parseFrom(request.body);
        Wallet wallet = wallet(session.userId);
        HfProtocol.GetBillListRes.Builder res = HfProtocol.GetBillListRes.newBuilder();
        int count = req.getRequestCount() > 0 ? req.getRequestCount() : Integer.MAX_VALUE;
        synchronized (commerce()) {
            confirm(wallet);
            for (Bill bill : wallet.bills) {
                if ((req.getBillType() == 0 || bill.type == req.getBillType())
                        && (req.getFromTime() == 0 || bill.time < req.getFromTime()) && res.getBillListCount() < count) {
                    res.addBillList(HfProtocol.GetBillListRes.BillItem.newBuilder().setSubject(bill.subject)
                            .setMoney(bill.money).setCreateTime(bill.time).setBillType(bill.type).setOrderID(bill.orderId));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetBillListRes, res.build());
    }

    /** A withdrawal of money (cents, at least 1) up to the balance: result 1, else 2 with the reason. */
    private static void encash(Session session, Frame request) throws Exception {
        HfProtocol.EncashReq req = HfProtocol.EncashReq.parseFrom(request.body);
        Wallet wallet = wallet(session.userId);
        HfProtocol.EncashRes.Builder res = HfProtocol.EncashRes.newBuilder();
        synchronized (commerce()) {
            confirm(wallet);
            if (req.getMoney() < 1 || req.getAccount().isEmpty()) {
                res.setResult(2).setErrorMsg("提现信息有误");
            } else if (req.getMoney() > wallet.balance) {
                res.setResult(2).setErrorMsg("可提现余额不足");
            } else {
                wallet.balance -= req.getMoney();
                wallet.bills.add(0, bill("提现", req.getMoney(), 2, ""));
                wallet.accounts.removeIf(account -> account.getAccountType() == req.getAccountType()
                        && account.getAccount().equals(req.getAccount()));
                wallet.accounts.add(0, HfProtocol.EncashGetAccountRes.Account.newBuilder().setAccountType(req.getAccountType())
                        .setAccount(req.getAccount()).setTel(req.getTel()).setUserName(req.getUserName()).build());
                res.setResult(1);
            }
        }
        session.reply(request, ProtoIncPB.CMD_EncashRes, res.build());
    }

    private static void encashGetAccount(Session session, Frame request) throws Exception {
        Wallet wallet = wallet(session.userId);
        synchronized (commerce()) {
            session.reply(request, ProtoIncPB.CMD_EncashGetAccountRes, HfProtocol.EncashGetAccountRes.newBuilder().addAllAccountList(wallet.accounts).build());
        }
    }

    private static void tipOrder(Session session, Frame request) throws Exception {
        HfProtocol.TipOrderReq req = HfProtocol.TipOrderReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.TipOrderRes.Builder res = HfProtocol.TipOrderRes.newBuilder();
        synchronized (state) {
            if (req.getCoinCount() < 1) {
                res.setReturnCode(1);
            } else {
                Order order = newOrder(state, KIND_FLOWERS, session.userId, req.getCoinCount() * FLOWER_PRICE);
                order.coins = req.getCoinCount();
                res.setReturnCode(0).setOrderId(String.valueOf(order.id)).setTotalFee(order.totalFee).setPlatformId(PLATFORM_ID);
            }
        }
        session.reply(request, ProtoIncPB.CMD_TipOrderRes, res.build());
    }

    /** Flowers cashed out at TIP_RATE cents each into the balance: 0, or 2 when there are too few. */
    private static void tipEncash(Session session, Frame request) throws Exception {
        HfProtocol.TipEncashReq req = HfProtocol.TipEncashReq.parseFrom(request.body);
        Wallet wallet = wallet(session.userId);
        int code;
        synchronized (commerce()) {
            if (req.getTipCnt() < 1) {
                code = 1;
            } else if (req.getTipCnt() > flowers(session.userId)) {
                code = 2;
            } else {
                addFlowers(session.userId, -req.getTipCnt());
                wallet.balance += req.getTipCnt() * TIP_RATE;
                wallet.bills.add(0, bill("小红花变现" + req.getTipCnt() + "朵", req.getTipCnt() * TIP_RATE, 0, ""));
                code = 0;
            }
        }
        session.reply(request, ProtoIncPB.CMD_TipEncashRes, HfProtocol.TipEncashRes.newBuilder().setReturnCode(code).build());
    }

    private static void tipGetLog(Session session, Frame request) throws Exception {
        HfProtocol.TipGetLogReq req = HfProtocol.TipGetLogReq.parseFrom(request.body);
        Wallet wallet = wallet(session.userId);
        HfProtocol.TipGetLogRes.Builder res = HfProtocol.TipGetLogRes.newBuilder();
        int pageSize = req.getPageSize() > 0 ? req.getPageSize() : Integer.MAX_VALUE;
        synchronized (commerce()) {
            int received = 0;
            int given = 0;
            for (HfProtocol.TipGetLogRes.Log log : wallet.received) {
                received += log.getTipCount();
            }
            for (HfProtocol.TipGetLogRes.Log log : wallet.given) {
                given += log.getTipCount();
            }
            for (HfProtocol.TipGetLogRes.Log log : req.getFilter() == 0 ? wallet.received : wallet.given) {
                if ((req.getLogId() == 0 || log.getLogId() < req.getLogId()) && res.getLogListCount() < pageSize) {
                    res.addLogList(log);
                }
            }
            res.setTotalRecv(received).setTotalSend(given);
        }
        session.reply(request, ProtoIncPB.CMD_TipGetLogRes, res.build());
    }

    /** Flowers given to a teacher: 0, 1 when the giver has too few, 3 when he gives to himself. */
    private static void tipReward(Session session, Frame request) throws Exception {
        HfProtocol.TipRewardReq req = HfProtocol.TipRewardReq.parseFrom(request.body);
        State state = commerce();
        Wallet giver = wallet(session.userId);
        Wallet receiver = wallet(req.getRewardedUserId());
        HfProtocol.TipRewardRes.Builder res = HfProtocol.TipRewardRes.newBuilder();
        synchronized (state) {
            if (req.getRewardedUserId() == session.userId) {
                res.setReturnCode(3);
            } else if (req.getTipCnt() < 1 || req.getTipCnt() > flowers(session.userId)) {
                res.setReturnCode(1);
            } else {
                addFlowers(session.userId, -req.getTipCnt());
                addFlowers(req.getRewardedUserId(), req.getTipCnt());
                int logId = state.nextLogId++;
                int anchor = ++state.anchor;
                receiver.received.add(0, HfProtocol.TipGetLogRes.Log.newBuilder().setLogId(logId).setLogAnchor(anchor)
                        .setLogTime(now()).setPhotoId(req.getLessonPhotoId()).setTipCount(req.getTipCnt())
                        .setUserId(session.userId).setUserName(name(session.userId)).setUserIcon(icon(session.userId)).build());
                giver.given.add(0, HfProtocol.TipGetLogRes.Log.newBuilder().setLogId(logId).setLogAnchor(anchor)
                        .setLogTime(now()).setPhotoId(req.getLessonPhotoId()).setTipCount(req.getTipCnt())
                        .setUserId(req.getRewardedUserId()).setUserName(name(req.getRewardedUserId()))
                        .setUserIcon(icon(req.getRewardedUserId())).build());
                res.setReturnCode(0);
            }
            res.addUserList(HfProtocol.TipRewardRes.User.newBuilder().setUserId(req.getRewardedUserId())
                    .setUserName(name(req.getRewardedUserId())).setUserIcon(icon(req.getRewardedUserId()))
                    .setUserCnt(flowers(req.getRewardedUserId())));
        }
        session.reply(request, ProtoIncPB.CMD_TipRewardRes, res.build());
    }

    // ---- course reports ----

    /** Mails the user's course reports; the answer says where to, or that there is none. */
    private static void socialGetRpt(Session session, Frame request) throws Exception {
        HfProtocol.SocialGetRptReq req = HfProtocol.SocialGetRptReq.parseFrom(request.body);
        State state = commerce();
        int count = 0;
        synchronized (state) {
            for (Report report : state.reports) {
                if (report.userId == session.userId) {
                    count++;
                }
            }
        }
        Account account = StandInServer.state().account(session.userId);
        String info = count == 0 ? "暂无课程报告可导出" : "已导出" + count + "份课程报告，发送至" + (account == null ? "" : account.mobile) + "绑定的邮箱";
        session.reply(request, ProtoIncPB.CMD_SocialGetRptRes, HfProtocol.SocialGetRptRes.newBuilder().setContext(req.getContext()).setErrorInfo(info).build());
    }

    private static void growthGetLog(Session session, Frame request) throws Exception {
        HfProtocol.GrowthGetLogReq req = HfProtocol.GrowthGetLogReq.parseFrom(request.body);
        if (req.getContentType() != 1) {
            // the growth timeline of photos is the photo area's
            PhotoHandlers.growthLog(session, request);
            return;
        }
        State state = commerce();
        HfProtocol.GrowthGetLogRes.Builder res = HfProtocol.GrowthGetLogRes.newBuilder();
        int pageSize = req.getPageSize() > 0 ? req.getPageSize() : Integer.MAX_VALUE;
        synchronized (state) {
            for (int i = state.reports.size() - 1; i >= 0; i--) {
                Report report = state.reports.get(i);
                if (report.userId == session.userId && res.getLogListCount() < pageSize) {
                    res.addLogList(HfProtocol.GrowthGetLogRes.Log.newBuilder().setContent(report.content).setGrowthTime(report.time));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GrowthGetLogRes, res.build());
    }

    /** The user's children in their classes, and for a course its sponsor, teacher, times and the field its report asks for. */
    private static void getStudent(Session session, Frame request) throws Exception {
        HfProtocol.GetStudentReq req = HfProtocol.GetStudentReq.parseFrom(request.body);
        HfProtocol.GetStudentRes.Builder res = HfProtocol.GetStudentRes.newBuilder();
        Course course = course(req.getCourseId());
        if (course != null) {
            Lesson lesson = course.lessons.get(0);
            res.setCourseName(course.title).setSponsorId(course.sponsorId).setSponsorName(course.sponsorName)
                    .setTeacherId(lesson.teacherId).setTeacherName(lesson.teacher).setCourseStartTime(lesson.startTime)
                    .setCourseEndTime(lesson.endTime).setCourseDuration(course.duration).setCourseSetting("{\"stuFill\":[{\"itemName\":\"课程收获\",\"itemType\":\"string\"}]}");
        }
        Account account = StandInServer.state().account(session.userId);
        Seed seed = StandInServer.state().seed;
        for (Map.Entry<Integer, Integer> school : StandInServer.state().schoolsOf(session.userId).entrySet()) {
            Seed.School info = seed.school(school.getKey());
            for (Seed.SchoolClass schoolClass : info == null ? new ArrayList<Seed.SchoolClass>() : info.classes) {
                ServerState.Member member = StandInServer.state().member(schoolClass.id, session.userId);
                if (member != null) {
                    res.addMystudent(HfProtocol.GetStudentRes.student.newBuilder().setUserId(session.userId)
                            .setUserName(account == null ? "" : account.name).setSchoolId(info.id)
                            .setSchoolName(info.name).setClassId(schoolClass.id).setClassName(schoolClass.name));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetStudentRes, res.build());
    }

    /** A report with content: result 1, kept for the growth timeline; else 2 with the reason. */
    private static void publishSocialReport(Session session, Frame request) throws Exception {
        HfProtocol.PublishSocialReportReq req = HfProtocol.PublishSocialReportReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.PublishSocialReportRes.Builder res = HfProtocol.PublishSocialReportRes.newBuilder();
        if (req.getCourseContent().isEmpty() || req.getReportType() == 1 && course(req.getCourseId()) == null) {
            session.reply(request, ProtoIncPB.CMD_PublishSocialReportRes, res.setResult(2).setErrorInfo("报告内容不完整").build());
            return;
        }
        com.google.gson.JsonObject content = new com.google.gson.JsonObject();
        content.addProperty("title", req.getCourseName());
        content.addProperty("content", req.getCourseContent());
        content.addProperty("org_name", req.getSponsorName());
        content.addProperty("class_name", req.getClassName());
        content.addProperty("url", "https://sc.app.example/app/#/report/" + (state.reports.size() + 1));
        com.google.gson.JsonArray imgs = new com.google.gson.JsonArray();
        for (int photo : req.getPhotosList()) {
            imgs.add(photo);
        }
        content.add("imgs", imgs);
        Report report = new Report();
        report.userId = session.userId;
        report.time = now();
        report.content = new Gson().toJson(content);
        synchronized (state) {
            state.reports.add(report);
        }
        session.reply(request, ProtoIncPB.CMD_PublishSocialReportRes, res.setResult(1).build());
    }

    /** A campaign's name and settings by its code (its id): result 1, else 2. Its report asks for a text and a photo; classHour is in hours. */
    private static void getEventName(Session session, Frame request) throws Exception {
        HfProtocol.GetEventNameReq req = HfProtocol.GetEventNameReq.parseFrom(request.body);
        Campaign campaign = campaign(req.getEventID());
        HfProtocol.GetEventNameRes.Builder res = HfProtocol.GetEventNameRes.newBuilder().setEventID(req.getEventID());
        if (campaign == null) {
            res.setResult(2).setErrorInfo("活动编码不存在");
        } else {
            com.google.gson.JsonObject info = new com.google.gson.JsonObject();
            info.addProperty("sponsorName", campaign.publisherName);
            info.addProperty("courseName", campaign.subject);
            info.addProperty("lessonStartTime", campaign.beginTime);
            info.addProperty("lessonEndTime", campaign.endTime);
            info.addProperty("classHour", Math.max(campaign.endTime - campaign.beginTime, 0) / 3600);
            info.add("stuFill", new Gson().fromJson("[{\"itemName\":\"活动收获\",\"itemType\":\"string\"},"
                    + "{\"itemName\":\"活动照片\",\"itemType\":\"picture\"}]", com.google.gson.JsonArray.class));
            res.setResult(1).setEventName(campaign.subject).setSchoolId(campaign.schoolId).setJsonInfo(info.toString());
        }
        session.reply(request, ProtoIncPB.CMD_GetEventNameRes, res.build());
    }

    // ---- attendance cards ----

    private static List<Card> cardsOf(State state, int userId) {
        List<Card> cards = new ArrayList<>();
        for (Card card : state.cards) {
            if (card.userId == userId) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The schools where the user bound cards, and those cards. */
    private static void getKqCardList(Session session, Frame request) throws Exception {
        State state = commerce();
        Seed seed = StandInServer.state().seed;
        HfProtocol.GetKqCardListRes.Builder res = HfProtocol.GetKqCardListRes.newBuilder();
        synchronized (state) {
            List<Integer> schools = new ArrayList<>();
            for (Card card : cardsOf(state, session.userId)) {
                res.addCardList(HfProtocol.GetKqCardListRes.Card.newBuilder().setCardId(card.cardId)
                        .setCardLabel(card.label).setSchoolId(card.schoolId).setStudentId(card.studentId)
                        .setUserId(card.userId));
                if (!schools.contains(card.schoolId)) {
                    schools.add(card.schoolId);
                    Seed.School school = seed.school(card.schoolId);
                    res.addSchoolList(HfProtocol.GetKqCardListRes.School.newBuilder().setSchoolId(card.schoolId)
                            .setSchoolName(school == null ? "" : school.name).setSchoolIcon(school == null ? 0 : school.logo)
                            .setAnchor(++state.anchor).setAction(1));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetKqCardListRes, res.build());
    }

    /** The cards bound for a child at a school; listMark is the number of cards bound so far. */
    private static void getBindCardList(Session session, Frame request) throws Exception {
        HfProtocol.GetBindCardListReq req = HfProtocol.GetBindCardListReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.GetBindCardListRes.Builder res = HfProtocol.GetBindCardListRes.newBuilder()
                .setContextId(req.getContextId()).setResult(true);
        synchronized (state) {
            for (Card card : state.cards) {
                if (card.studentId == req.getStudentId() && (req.getSchoolId() == 0 || card.schoolId == req.getSchoolId())) {
                    res.addCardlist(HfProtocol.GetBindCardListRes.CardInfo.newBuilder().setCardid(card.cardId).setCardLabel(card.label));
                }
            }
            res.setListMark(state.cards.size());
        }
        session.reply(request, ProtoIncPB.CMD_GetBindCardListRes, res.build());
    }

    /** A card number bound once, for a child of a school the user belongs to. */
    private static void bindCard(Session session, Frame request) throws Exception {
        HfProtocol.BindCardReq req = HfProtocol.BindCardReq.parseFrom(request.body);
        State state = commerce();
        HfProtocol.BindCardRes.Builder res = HfProtocol.BindCardRes.newBuilder().setContextId(req.getContextId());
        synchronized (state) {
            boolean taken = false;
            for (Card card : state.cards) {
                taken |= card.cardId.equals(req.getCardid());
            }
            if (req.getCardid().isEmpty() || taken) {
                res.setResult(false).setErrInfo(taken ? "该卡已被绑定" : "卡号不能为空");
            } else if (!StandInServer.state().schoolsOf(session.userId).containsKey(req.getKId())) {
                res.setResult(false).setErrInfo("请先加入学校");
            } else {
                Card card = new Card();
                card.cardId = req.getCardid();
                card.label = req.getCardlabel();
                card.schoolId = req.getKId();
                card.studentId = req.getStudentId();
                card.userId = session.userId;
                state.cards.add(card);
                res.setResult(true);
            }
        }
        session.reply(request, ProtoIncPB.CMD_BindCardRes, res.build());
    }

    private static void unbindCard(Session session, Frame request) throws Exception {
        HfProtocol.UnbindCardReq req = HfProtocol.UnbindCardReq.parseFrom(request.body);
        State state = commerce();
        boolean removed;
        synchronized (state) {
            removed = state.cards.removeIf(card -> card.cardId.equals(req.getCardid()) && card.userId == session.userId);
        }
        session.reply(request, ProtoIncPB.CMD_UnbindCardRes, HfProtocol.UnbindCardRes.newBuilder().setResult(removed).build());
    }

    /** The pupils of a school the user belongs to (userType 1), from the seed. */
    private static void getMySchoolInfoV2(Session session, Frame request) throws Exception {
        HfProtocol.GetMySchoolInfoV2Req req = HfProtocol.GetMySchoolInfoV2Req.parseFrom(request.body);
        HfProtocol.GetMySchoolInfoV2Res.Builder res = HfProtocol.GetMySchoolInfoV2Res.newBuilder();
        Seed.School school = StandInServer.state().seed.school(req.getSchoolId());
        if (school != null && StandInServer.state().schoolsOf(session.userId).containsKey(school.id)) {
            for (Seed.Pupil pupil : school.pupils) {
                res.addStudentList(HfProtocol.GetMySchoolInfoV2Res.Student.newBuilder().setStudentId(pupil.id)
                        .setStudentName(pupil.name).setUserType(1));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetMySchoolInfoV2Res, res.build());
    }

    // ---- REST: the course report posted to the class circle (ApiServer routes /social/* here) ----

    /** The answer (code, msg, data) to a /social/* call of the app's REST api. */
    static com.google.gson.JsonObject socialApi(String path, Map<String, String> query, String body) {
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        if (path.equals("/social/getCourseInfo")) {
            Course course = course(Integer.parseInt(query.getOrDefault("courseid", "0")));
            if (course != null) {
                Lesson lesson = course.lessons.get(0);
                data.addProperty("coursename", course.title);
                data.addProperty("coursesigntime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA)
                        .format(new java.util.Date(lesson.startTime * 1000L)));
            }
        } else if (path.equals("/social/addCourseReport")) {
            com.google.gson.JsonObject req = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
            Account sender = StandInServer.state().account(req.get("userid").getAsInt());
            Course course = course(req.get("courseid").getAsInt());
            if (sender != null && req.has("classid")) {
                String title = course == null ? "" : "【" + course.title + "】";
                PhotoHandlers.Batch batch = PhotoHandlers.store().addBatch(req.get("classid").getAsInt(), sender,
                        title + (req.has("batchdesc") ? req.get("batchdesc").getAsString() : ""));
                for (com.google.gson.JsonElement photo : req.getAsJsonArray("photolist")) {
                    batch.photoIds.add(photo.getAsInt());
                }
                data.addProperty("batchid", batch.batchId);
            }
        }
        answer.addProperty("code", data.size() == 0 ? 1 : 0);
        answer.addProperty("msg", data.size() == 0 ? "参数有误" : "");
        if (data.size() > 0) {
            answer.add("data", data);
        }
        return answer;
    }

    private static CommerceSeed loadSeed() {
        try {
            InputStream in = Seed.class.getClassLoader().getResourceAsStream(Seed.RESOURCE);
            if (in == null) {
                in = new FileInputStream(new File(Seed.SOURCE_FILE));
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, CommerceSeed.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for the app's real server (not reachable): finding a school and joining it and its
// classes. Cities, areas, schools, their news, classes and pupils come from the seed; who joined
// which school and class is the server's state.
package cn.velvodex.stubserver;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.ServerState.Member;
import cn.velvodex.stubserver.StandInServer.Session;

import java.util.List;
import java.util.Map;

class SchoolHandlers {

    // JoinClassRes results, as the client reads them
    static final int JOINED = 1;
    static final int ALREADY_IN_CLASS = 2;
    static final int NO_SUCH_CLASS = 3;
    /** Privileges of a parent in a school or class. */
    static final int PARENT_PRIVILEGES = 1;

    static void register() {
        StandInServer.on(ProtoIncPB.CMD_GetCityListReq, SchoolHandlers::getCityList);
        StandInServer.on(ProtoIncPB.CMD_SearchCityListReq, SchoolHandlers::searchCityList);
        StandInServer.on(ProtoIncPB.CMD_GetAreaListReq, SchoolHandlers::getAreaList);
        StandInServer.on(ProtoIncPB.CMD_GetKindergartenListReq, SchoolHandlers::getKindergartenList);
        StandInServer.on(ProtoIncPB.CMD_GetKindergartenInfoReq, SchoolHandlers::getKindergartenInfo);
        StandInServer.on(ProtoIncPB.CMD_GetKindergartenNewsListReq, SchoolHandlers::getKindergartenNewsList);
        StandInServer.on(ProtoIncPB.CMD_GetKindergartenNewsReq, SchoolHandlers::getKindergartenNews);
        StandInServer.on(ProtoIncPB.CMD_GetSchoolClassesReq, SchoolHandlers::getSchoolClasses);
        StandInServer.on(ProtoIncPB.CMD_CheckChildInfoReq, SchoolHandlers::checkChildInfo);
        StandInServer.on(ProtoIncPB.CMD_JoinSchoolReq, SchoolHandlers::joinSchool);
        StandInServer.on(ProtoIncPB.CMD_JoinClassReq, SchoolHandlers::joinClass);
        StandInServer.on(ProtoIncPB.CMD_GetOwnSchoolListV2Req, SchoolHandlers::getOwnSchoolList);
        StandInServer.on(ProtoIncPB.CMD_GetOwnSchoolListReq, SchoolHandlers::searchOwnSchoolList);
        StandInServer.on(ProtoIncPB.CMD_GetClassListV2Req, SchoolHandlers::getClassList);
        StandInServer.on(ProtoIncPB.CMD_GetClassMembersReq, SchoolHandlers::getClassMembers);
        StandInServer.on(ProtoIncPB.CMD_GetMySchoolInfoReq, SchoolHandlers::getMySchoolInfo);
    }

    private static ServerState state() {
        return StandInServer.state();
    }

    private static Seed seed() {
        return StandInServer.state().seed;
    }

    private static void getCityList(Session session, Frame request) throws Exception {
        HfProtocol.GetCityListReq req = HfProtocol.GetCityListReq.parseFrom(request.body);
        HfProtocol.GetCityListRes.Builder res = HfProtocol.GetCityListRes.newBuilder()
                .setIsupdate(req.getListMark() < seed().mark).setListMark(seed().mark);
        if (res.getIsupdate()) {
            for (Seed.City city : seed().cities) {
                res.addItems(HfProtocol.GetCityListRes.CityItem.newBuilder()
                        .setCityCode(city.code).setCityName(city.name).setCityMark(seed().mark));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetCityListRes, res.build());
    }

    /** Schools whose name, or whose city or area name, holds the keyword. */
    private static void searchCityList(Session session, Frame request) throws Exception {
        HfProtocol.SearchCityListReq req = HfProtocol.SearchCityListReq.parseFrom(request.body);
        HfProtocol.SearchCityListRes.Builder res = HfProtocol.SearchCityListRes.newBuilder()
                .setContextId(req.getContextId()).setPage(req.getPage());
        int count = req.getCount() > 0 ? req.getCount() : Integer.MAX_VALUE;
        int skip = Math.max(req.getPage() - 1, 0) * (req.getCount() > 0 ? req.getCount() : 0);
        for (Seed.School school : seed().schools) {
            Seed.Area area = seed().area(school.area);
            Seed.City city = area == null ? null : seed().city(area.city);
            String path = (city == null ? "" : city.name + "/") + (area == null ? "" : area.name + "/") + school.name;
            if (!path.contains(req.getKeyword())) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (res.getItemsCount() < count) {
                res.addItems(HfProtocol.SearchCityListRes.MatchItem.newBuilder()
                        .setCityCode(city == null ? "" : city.code).setKid(school.id).setMatchPath(path));
            }
        }
        session.reply(request, ProtoIncPB.CMD_SearchCityListRes, res.setCount(res.getItemsCount()).build());
    }

    private static void getAreaList(Session session, Frame request) throws Exception {
        HfProtocol.GetAreaListReq req = HfProtocol.GetAreaListReq.parseFrom(request.body);
        HfProtocol.GetAreaListRes.Builder res = HfProtocol.GetAreaListRes.newBuilder()
                .setAppId(req.getAppId()).setIsupdate(req.getListMark() < seed().mark).setListMark(seed().mark);
        if (res.getIsupdate()) {
            for (Seed.Area area : seed().areas) {
                if (area.city.equals(req.getAppId())) {
                    res.addItems(HfProtocol.GetAreaListRes.AreaItem.newBuilder()
                            .setAreaCode(area.code).setAreaName(area.name).setAreaMark(seed().mark));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetAreaListRes, res.build());
    }

    private static void getKindergartenList(Session session, Frame request) throws Exception {
        HfProtocol.GetKindergartenListReq req = HfProtocol.GetKindergartenListReq.parseFrom(request.body);
        HfProtocol.GetKindergartenListRes.Builder res = HfProtocol.GetKindergartenListRes.newBuilder()
                .setAreaCode(req.getAreaCode()).setIsupdate(req.getListMark() < seed().mark).setListMark(seed().mark);
        if (res.getIsupdate()) {
            for (Seed.School school : seed().schools) {
                if (school.area.equals(req.getAreaCode())) {
                    res.addItemList(HfProtocol.GetKindergartenListRes.KindergartenItem.newBuilder()
                            .setKindergartenId(school.id).setMark(seed().mark));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetKindergartenListRes, res.build());
    }

    private static void getKindergartenInfo(Session session, Frame request) throws Exception {
        HfProtocol.GetKindergartenInfoReq req = HfProtocol.GetKindergartenInfoReq.parseFrom(request.body);
        Seed.School school = seed().school(req.getKindergartenId());
        HfProtocol.GetKindergartenInfoRes.Builder res = HfProtocol.GetKindergartenInfoRes.newBuilder()
                .setKindergartenId(req.getKindergartenId())
                .setIsUpdate(school != null && req.getMark() < seed().mark);
        if (res.getIsUpdate()) {
            res.setName(school.name).setPhone(school.phone).setAddress(school.address)
                    .setDetails(school.details).setOthers(school.others)
                    .setLogoUri(school.logo).setBannerUri(school.banner).setKinderMark(seed().mark);
        }
        session.reply(request, ProtoIncPB.CMD_GetKindergartenInfoRes, res.build());
    }

    private static void getKindergartenNewsList(Session session, Frame request) throws Exception {
        HfProtocol.GetKindergartenNewsListReq req = HfProtocol.GetKindergartenNewsListReq.parseFrom(request.body);
        Seed.School school = seed().school(req.getKindergartenId());
        HfProtocol.GetKindergartenNewsListRes.Builder res = HfProtocol.GetKindergartenNewsListRes.newBuilder();
        if (school != null) {
            for (Seed.News news : school.news) {
                if (news.id > req.getListMark() && res.getNewsListCount() < req.getItemCount()) {
                    res.addNewsList(HfProtocol.GetKindergartenNewsListRes.KindergartenNewsItem.newBuilder()
                            .setNewsId(news.id).setTitle(news.title).setUpdateTime(news.time));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetKindergartenNewsListRes, res.setIsupdate(res.getNewsListCount() > 0).build());
    }

    /** One page (counted from 1) of the school's news. */
    private static void getKindergartenNews(Session session, Frame request) throws Exception {
        HfProtocol.GetKindergartenNewsReq req = HfProtocol.GetKindergartenNewsReq.parseFrom(request.body);
        Seed.School school = seed().school(req.getKindergartenId());
        HfProtocol.GetKindergartenNewsRes.Builder res = HfProtocol.GetKindergartenNewsRes.newBuilder();
        if (school != null) {
            int from = Math.max(req.getPage() - 1, 0) * req.getItemsPerPage();
            for (int i = from; i < Math.min(from + req.getItemsPerPage(), school.news.size()); i++) {
                Seed.News news = school.news.get(i);
                res.addNewsList(HfProtocol.GetKindergartenNewsRes.KindergartenNewsItem.newBuilder()
                        .setNewsId(news.id).setTitle(news.title).setUpdateTime(news.time));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetKindergartenNewsRes, res.build());
    }

    /** The school's classes after the client's anchor (a class's anchor is its place in the list). */
    private static void getSchoolClasses(Session session, Frame request) throws Exception {
        HfProtocol.GetSchoolClassesReq req = HfProtocol.GetSchoolClassesReq.parseFrom(request.body);
        Seed.School school = seed().school(req.getSchoolId());
        HfProtocol.GetSchoolClassesRes.Builder res = HfProtocol.GetSchoolClassesRes.newBuilder()
                .setSchoolId(req.getSchoolId());
        int limit = req.getRequestCount() > 0 ? req.getRequestCount() : Integer.MAX_VALUE;
        if (school != null) {
            for (int i = Math.max(req.getClientAnchor(), 0); i < school.classes.size() && res.getClassListCount() < limit; i++) {
                Seed.SchoolClass schoolClass = school.classes.get(i);
                res.addClassList(HfProtocol.GetSchoolClassesRes.Class.newBuilder()
                        .setClassId(schoolClass.id).setClassName(schoolClass.name).setItemAnchor(i + 1).setAction(1));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetSchoolClassesRes, res.build());
    }

    /** The school's pupils of that name (and birthday, when given). */
    private static void checkChildInfo(Session session, Frame request) throws Exception {
        HfProtocol.CheckChildInfoReq req = HfProtocol.CheckChildInfoReq.parseFrom(request.body);
        Seed.School school = seed().school(req.getKindergartenId());
        HfProtocol.CheckChildInfoRes.Builder res = HfProtocol.CheckChildInfoRes.newBuilder();
        if (school != null) {
            for (Seed.Pupil pupil : school.pupils) {
                if (pupil.name.equals(req.getBabyName())
                        && (req.getBabyBirthday().isEmpty() || req.getBabyBirthday().equals(pupil.birthday))) {
                    Seed.SchoolClass schoolClass = seed().schoolClass(pupil.classId);
                    res.addBabyList(HfProtocol.CheckChildInfoRes.BabyItem.newBuilder()
                            .setBabyId(pupil.id)
                            .setClassName(schoolClass == null ? "" : schoolClass.name)
                            .setOtherRelations(String.join(",", state().pupilRelations(pupil.id))));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_CheckChildInfoRes, res.build());
    }

    /**
     * The operator joins the school and the pupil's class for that pupil; the contact mobile gets
     * an account with the password sent, unless it has one.
     */
    private static void joinSchool(Session session, Frame request) throws Exception {
        HfProtocol.JoinSchoolReq req = HfProtocol.JoinSchoolReq.parseFrom(request.body);
        Seed.School school = seed().school(req.getKindergartenId());
        Account operator = state().account(req.getOperatorUserId());
        Seed.Pupil pupil = null;
        for (Seed.Pupil candidate : school == null ? List.<Seed.Pupil>of() : school.pupils) {
            if (candidate.id == req.getBabyId()) {
                pupil = candidate;
            }
        }
        HfProtocol.JoinSchoolRes.Builder res = HfProtocol.JoinSchoolRes.newBuilder();
        if (operator == null || pupil == null) {
            res.setResult(false);
        } else {
            operator.privileges |= PARENT_PRIVILEGES;
            state().joinSchool(school.id, operator.id, PARENT_PRIVILEGES);
            state().joinClass(pupil.classId, operator.id, pupil.name + req.getOperatorRelation(), 0);
            state().addPupilRelation(pupil.id, req.getOperatorRelation());
            if (!req.getMobile().isEmpty() && state().accountByLogin(req.getMobile()) == null) {
                Account contact = state().newAccount(req.getMobile(), req.getPassword(), pupil.name + req.getRelations());
                state().joinSchool(school.id, contact.id, PARENT_PRIVILEGES);
                state().joinClass(pupil.classId, contact.id, contact.name, 0);
                state().addPupilRelation(pupil.id, req.getRelations());
            }
            res.setResult(true).setOperatorLevel(operator.level).setUserPrivileges(operator.privileges);
        }
        session.reply(request, ProtoIncPB.CMD_JoinSchoolRes, res.build());
    }

    /**
     * The user sent (the logged-in user, or the child a parent joins for) joins the class under the
     * nick name given; the logged-in user (notifyUserId) is answered with his privileges.
     */
    private static void joinClass(Session session, Frame request) throws Exception {
        HfProtocol.JoinClassReq req = HfProtocol.JoinClassReq.parseFrom(request.body);
        Seed.School school = seed().schoolOfClass(req.getClassId());
        Account account = state().account(req.getNotifyUserId());
        HfProtocol.JoinClassRes.Builder res = HfProtocol.JoinClassRes.newBuilder();
        if (school == null || account == null) {
            res.setResult(NO_SUCH_CLASS);
        } else if (!state().joinClass(req.getClassId(), req.getUserId(), req.getNickName(), req.getRole())) {
            res.setResult(ALREADY_IN_CLASS);
        } else {
            account.privileges |= PARENT_PRIVILEGES;
            if (!state().schoolsOf(account.id).containsKey(school.id)) {
                state().joinSchool(school.id, account.id, PARENT_PRIVILEGES);
            }
            res.setResult(JOINED).setUserLevel(account.level).setUserPrivileges(account.privileges);
        }
        session.reply(request, ProtoIncPB.CMD_JoinClassRes, res.build());
    }

    private static void getOwnSchoolList(Session session, Frame request) throws Exception {
        HfProtocol.GetOwnSchoolListV2Req req = HfProtocol.GetOwnSchoolListV2Req.parseFrom(request.body);
        HfProtocol.GetOwnSchoolListV2Res.Builder res = HfProtocol.GetOwnSchoolListV2Res.newBuilder()
                .setContextId(req.getContextId());
        int anchor = 0;
        for (Map.Entry<Integer, Integer> entry : state().schoolsOf(req.getUserId()).entrySet()) {
            Seed.School school = seed().school(entry.getKey());
            anchor++;
            res.addSchoolList(HfProtocol.GetOwnSchoolListV2Res.School.newBuilder()
                    .setSchoolId(school.id).setSchoolName(school.name).setSchoolIcon(school.logo)
                    .setPrivileges(entry.getValue()).setAction(1).setServerAnchor(anchor));
        }
        session.reply(request, ProtoIncPB.CMD_GetOwnSchoolListV2Res, res.setServerAnchor(anchor).build());
    }

    /** One page (counted from 1) of the user's schools whose name holds the keyword. */
    private static void searchOwnSchoolList(Session session, Frame request) throws Exception {
        HfProtocol.GetOwnSchoolListReq req = HfProtocol.GetOwnSchoolListReq.parseFrom(request.body);
        HfProtocol.GetOwnSchoolListRes.Builder res = HfProtocol.GetOwnSchoolListRes.newBuilder()
                .setContextId(req.getContextId()).setPage(req.getPage());
        int count = req.getCount() > 0 ? req.getCount() : Integer.MAX_VALUE;
        int skip = Math.max(req.getPage() - 1, 0) * (req.getCount() > 0 ? req.getCount() : 0);
        for (int schoolId : state().schoolsOf(req.getUserId()).keySet()) {
            Seed.School school = seed().school(schoolId);
            if (school == null || !school.name.contains(req.getKeyword())) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (res.getSchoolListCount() < count) {
                res.addSchoolList(HfProtocol.GetOwnSchoolListRes.School.newBuilder()
                        .setSchoolId(school.id).setSchoolName(school.name).setSchoolIcon(school.logo));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetOwnSchoolListRes, res.build());
    }

    /** The classes of the school that the user is in. */
    private static void getClassList(Session session, Frame request) throws Exception {
        HfProtocol.GetClassListV2Req req = HfProtocol.GetClassListV2Req.parseFrom(request.body);
        Seed.School school = seed().school(req.getSchoolId());
        HfProtocol.GetClassListV2Res.Builder res = HfProtocol.GetClassListV2Res.newBuilder()
                .setContextId(req.getContextId()).setSchoolId(req.getSchoolId());
        int anchor = 0;
        if (school != null) {
            for (Seed.SchoolClass schoolClass : school.classes) {
                Member member = state().member(schoolClass.id, req.getUserId());
                if (member != null) {
                    anchor = Math.max(anchor, member.anchor);
                    res.addClassList(HfProtocol.GetClassListV2Res.Class.newBuilder()
                            .setClassId(schoolClass.id).setClassName(schoolClass.name).setClassType(schoolClass.type)
                            .setPrivileges(PARENT_PRIVILEGES).setAction(1).setServerAnchor(member.anchor));
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetClassListV2Res, res.setServerAnchor(anchor).build());
    }

    private static void getClassMembers(Session session, Frame request) throws Exception {
        HfProtocol.GetClassMembersReq req = HfProtocol.GetClassMembersReq.parseFrom(request.body);
        HfProtocol.GetClassMembersRes.Builder res = HfProtocol.GetClassMembersRes.newBuilder()
                .setClassId(req.getClassId()).setContextId(req.getContextId());
        int anchor = 0;
        int limit = req.getPageSize() > 0 ? req.getPageSize() : Integer.MAX_VALUE;
        for (Member member : state().members(req.getClassId())) {
            Account account = state().account(member.userId);
            if (account == null || member.userId <= req.getFromId() || res.getUserListCount() >= limit) {
                continue;
            }
            anchor = Math.max(anchor, member.anchor);
            res.addUserList(HfProtocol.GetClassMembersRes.User.newBuilder()
                    .setUserId(account.id).setUserName(member.nickName).setUserAccount(account.mobile)
                    .setUserIcon(account.icon).setUserType(member.role).setAction(1).setServerAnchor(member.anchor));
        }
        session.reply(request, ProtoIncPB.CMD_GetClassMembersRes, res.setServerAnchor(anchor).build());
    }

    private static void getMySchoolInfo(Session session, Frame request) throws Exception {
        HfProtocol.GetMySchoolInfoReq req = HfProtocol.GetMySchoolInfoReq.parseFrom(request.body);
        Seed.School school = seed().school(req.getSchoolId());
        HfProtocol.GetMySchoolInfoRes.Builder res = HfProtocol.GetMySchoolInfoRes.newBuilder()
                .setSchoolId(req.getSchoolId());
        if (school != null) {
            res.setSchoolInfo(school.info);
        }
        session.reply(request, ProtoIncPB.CMD_GetMySchoolInfoRes, res.build());
    }
}

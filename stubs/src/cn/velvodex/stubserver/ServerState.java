// Stand-in for the app's real server (not reachable): its state, kept in memory. Accounts, SMS
// codes, failed logins, captchas, children and school and class members are made by the requests;
// cities, areas, schools and classes come from the seed.
package cn.velvodex.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerState {

    public static class Account {
        public int id;
        public String mobile = "";
        public String password = "";
        public String name = "";
        public int icon;
        public int level = 1;
        public int privileges;
        public String wxUnionId = "";
        /** Child user id to the relation ("妈妈", ...) that ties this account to it. */
        public final Map<Integer, String> children = new LinkedHashMap<>();
    }

    /** A user in a class, and the anchor of the change that put him there. */
    public static class Member {
        public int userId;
        public String nickName;
        public int role;
        public int anchor;
    }

    public static class Sms {
        public int id;
        public String mobile;
        public String code;
        public long expires;
    }

    static final int FAILURES_BEFORE_CAPTCHA = 3;
    private static final long SMS_LIFETIME_MS = 10 * 60 * 1000;

    public final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Sms> sms = new LinkedHashMap<>();
    private final Map<String, Integer> failures = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    /** School id to its members, user id to privileges. */
    private final Map<Integer, Map<Integer, Integer>> schoolMembers = new LinkedHashMap<>();
    private final Map<Integer, List<Member>> classMembers = new LinkedHashMap<>();
    /** Pupil id to the relations of the accounts that joined for it. */
    private final Map<Integer, List<String>> pupilRelations = new LinkedHashMap<>();
    private int nextUserId = 10001;
    private int nextSmsId = 1;
    private int anchor;

    ServerState(Seed seed) {
        this.seed = seed;
    }

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    /** The account whose mobile, or whose id written out, is the given text. */
    public synchronized Account accountByLogin(String login) {
        for (Account account : accounts.values()) {
            if (!account.mobile.isEmpty() && account.mobile.equals(login) || String.valueOf(account.id).equals(login)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account accountByUnionId(String unionId) {
        for (Account account : accounts.values()) {
            if (!account.wxUnionId.isEmpty() && account.wxUnionId.equals(unionId)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account newAccount(String mobile, String password, String name) {
        Account account = new Account();
        account.id = nextUserId++;
        account.mobile = mobile == null ? "" : mobile;
        account.password = password == null ? "" : password;
        account.name = name == null ? "" : name;
        accounts.put(account.id, account);
        return account;
    }

    public synchronized void deleteAccount(Account account) {
        accounts.remove(account.id);
        for (Account other : accounts.values()) {
            other.children.remove(account.id);
        }
        for (Map<Integer, Integer> members : schoolMembers.values()) {
            members.remove(account.id);
        }
        for (List<Member> members : classMembers.values()) {
            members.removeIf(member -> member.userId == account.id);
        }
    }

    /** Sends a new four-digit code (the app takes four digits) to the mobile: it lands in smsInbox. */
    public synchronized Sms sendSms(String mobile) {
        Sms message = new Sms();
        message.id = nextSmsId++;
        message.mobile = mobile;
        message.code = String.format("%04d", random.nextInt(10000));
        message.expires = System.currentTimeMillis() + SMS_LIFETIME_MS;
        sms.put(message.id, message);
        return message;
    }

    /** The last code that was sent to the mobile and not yet used, or null: what the phone shows. */
    public synchronized String smsInbox(String mobile) {
        String code = null;
        for (Sms message : sms.values()) {
            if (message.mobile.equals(mobile)) {
                code = message.code;
            }
        }
        return code;
    }

    /**
     * Uses up the code sent to the mobile; with smsId above 0 it must be the code of that message.
     * False when it does not match or has expired.
     */
    public synchronized boolean useSms(String mobile, int smsId, String code) {
        for (Map.Entry<Integer, Sms> entry : sms.entrySet()) {
            Sms message = entry.getValue();
            if (message.mobile.equals(mobile) && message.code.equals(code) && (smsId <= 0 || message.id == smsId)) {
                sms.remove(entry.getKey());
                return message.expires >= System.currentTimeMillis();
            }
        }
        return false;
    }

    public synchronized int failures(String login) {
        return failures.getOrDefault(login, 0);
    }

    public synchronized void failed(String login) {
        failures.put(login, failures(login) + 1);
    }

    public synchronized void succeeded(String login) {
        failures.remove(login);
    }

    /** A new captcha: its id; the code it shows is captchaCode(id). */
    public synchronized String newCaptcha() {
        String id = Long.toHexString(random.nextLong());
        captchas.put(id, String.format("%04d", random.nextInt(10000)));
        return id;
    }

    public synchronized String captchaCode(String id) {
        return captchas.get(id);
    }

    /** True once for the right code of an issued captcha. */
    public synchronized boolean solveCaptcha(String id, String code) {
        String expected = captchas.remove(id);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    public synchronized void joinSchool(int schoolId, int userId, int privileges) {
        schoolMembers.computeIfAbsent(schoolId, k -> new LinkedHashMap<>()).put(userId, privileges);
    }

    /** School id to the user's privileges there, for every school that he belongs to. */
    public synchronized Map<Integer, Integer> schoolsOf(int userId) {
        Map<Integer, Integer> schools = new LinkedHashMap<>();
        for (Map.Entry<Integer, Map<Integer, Integer>> entry : schoolMembers.entrySet()) {
            Integer privileges = entry.getValue().get(userId);
            if (privileges != null) {
                schools.put(entry.getKey(), privileges);
            }
        }
        return schools;
    }

    /** False when the user is in the class already. */
    public synchronized boolean joinClass(int classId, int userId, String nickName, int role) {
        List<Member> members = classMembers.computeIfAbsent(classId, k -> new ArrayList<>());
        for (Member member : members) {
            if (member.userId == userId) {
                return false;
            }
        }
        Member member = new Member();
        member.userId = userId;
        member.nickName = nickName;
        member.role = role;
        member.anchor = ++anchor;
        members.add(member);
        return true;
    }

    /** False when the user was not in the class. */
    public synchronized boolean leaveClass(int classId, int userId) {
        return classMembers.getOrDefault(classId, new ArrayList<>()).removeIf(member -> member.userId == userId);
    }

    public synchronized List<Member> members(int classId) {
        return new ArrayList<>(classMembers.getOrDefault(classId, new ArrayList<>()));
    }

    public synchronized Member member(int classId, int userId) {
        for (Member member : members(classId)) {
            if (member.userId == userId) {
                return member;
            }
        }
        return null;
    }

    public synchronized void addPupilRelation(int pupilId, String relation) {
        pupilRelations.computeIfAbsent(pupilId, k -> new ArrayList<>()).add(relation);
    }

    public synchronized List<String> pupilRelations(int pupilId) {
        return new ArrayList<>(pupilRelations.getOrDefault(pupilId, new ArrayList<>()));
    }
}

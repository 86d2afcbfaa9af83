// Stand-in for the app's backend (not served here): the in-memory state, seeded from seed.json, its
// rules (who sees and may do what with a task) and the JSON shapes the app reads. Keys are the
// app's bean field names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final class Dept { long id; String name; int type; Dept parent; List<Dept> childs = new ArrayList<>(); List<User> users = new ArrayList<>(); }

    static final class User { long id; int role; int score; int logins; int smsLeft; Integer sex; Dept dept;
        String loginName, pwdMd5, realName, phone, email, headPhoto, gtClientId; }

    static final class History { String title, description, url, start, end, createTime; Integer type, departmentAmount, totalMemberAmount, score; List<String> files; }

    static final class Task { long id; Task parent; User creator; int type, starFlag, enabled = 1; Integer score, departmentAmount, totalMemberAmount;
        String title, description, url, start, end, createTime, updateTime;
        List<String> files = new ArrayList<>(); Set<Long> userIds = new LinkedHashSet<>(); List<Task> childs = new ArrayList<>(); List<History> history = new ArrayList<>(); }

    static final class Mission { long id, createdAt; Task task; User user; String imagePath, url, createTime; int enabled = 1; }

    static final class Score { long id; User user; Task task; int type, changed, newScore; String content, createTime; }

    static final class Opinion { long id; User user; String title, content, createTime; List<String> files, urls; Set<Long> receivers = new LinkedHashSet<>(); }

    static final class Notice { long id; User user; String title, content, createTime; List<String> files; }

    static final class Message { long id; User user; int type, read; String content, createTime; Task task; Score score; Opinion opinion; Notice notice; }

    /** Counters of one task as one viewer sees it. */
    static final class Stats { int finishedAmount, depts, finishedDepts, members, finishedMembers, myMissions, target; List<Mission> scoped; }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    final Map<Long, Dept> depts = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    final List<Mission> missions = new ArrayList<>();
    final List<Score> scores = new ArrayList<>();
    final List<Opinion> opinions = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    Dept root;
    long seq = 100;
    String appVersion = "", updateUrl = "", modification = "", bucket = "", keyId = "", keySecret = "", mediaPath = "media/";
    int releaseFlag = 1;

    // ---- seed ----

    static Store load(File seedFile) throws Exception {
        Store s = new Store();
        JsonObject seed;
        try (Reader r = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        JsonObject app = seed.getAsJsonObject("app");
        s.appVersion = str(app, "version");
        s.updateUrl = str(app, "update_url");
        s.modification = str(app, "modification");
        s.releaseFlag = app.has("release_flag") ? app.get("release_flag").getAsInt() : 1;
        JsonObject up = seed.getAsJsonObject("upload");
        s.bucket = str(up, "bucket");
        s.keyId = str(up, "access_key_id");
        s.keySecret = str(up, "access_key_secret");
        if (seed.has("media_path")) {
            s.mediaPath = seed.get("media_path").getAsString();
        }
        int sms = seed.has("sms_quota") ? seed.get("sms_quota").getAsInt() : 0;
        s.root = s.loadDept(seed.getAsJsonObject("department"), null, sms);
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                s.files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
            }
        }
        long now = System.currentTimeMillis();
        if (seed.has("tasks")) {
            for (JsonElement el : seed.getAsJsonArray("tasks")) {
                JsonObject t = el.getAsJsonObject();
                Task task = s.newTask(s.byLogin(str(t, "creator")), null, str(t, "title"), str(t, "description"), str(t, "url"),
                        t.get("type").getAsInt(), t.has("star_flag") ? t.get("star_flag").getAsInt() : 0, integer(t, "score"),
                        integer(t, "department_amount"), integer(t, "total_member_amount"),
                        fmt(now + t.get("start_hours").getAsLong() * 3600000L), fmt(now + t.get("end_hours").getAsLong() * 3600000L),
                        new ArrayList<String>(), s.loginIds(t.getAsJsonArray("users")));
                if (t.has("children")) {
                    for (JsonElement c : t.getAsJsonArray("children")) {
                        JsonObject ch = c.getAsJsonObject();
                        s.dispatch(s.byLogin(str(ch, "creator")), task, s.loginIds(ch.getAsJsonArray("users")), integer(ch, "score"),
                                integer(ch, "total_member_amount"), null);
                    }
                }
                if (t.has("missions")) {
                    for (JsonElement m : t.getAsJsonArray("missions")) {
                        JsonObject mo = m.getAsJsonObject();
                        User u = s.byLogin(str(mo, "user"));
                        List<String> img = new ArrayList<>();
                        img.add(str(mo, "image"));
                        List<String> url = new ArrayList<>();
                        url.add(str(mo, "url"));
                        s.submit(u, assignedTask(task, u), img, url);
                    }
                }
            }
        }
        return s;
    }

    private Dept loadDept(JsonObject o, Dept parent, int sms) {
        Dept d = new Dept();
        d.id = o.get("id").getAsLong();
        d.name = str(o, "name");
        d.type = o.get("type").getAsInt();
        d.parent = parent;
        depts.put(d.id, d);
        if (o.has("users")) {
            for (JsonElement e : o.getAsJsonArray("users")) {
                JsonObject uo = e.getAsJsonObject();
                User u = new User();
                u.id = uo.get("id").getAsLong();
                u.loginName = str(uo, "login_name");
                u.pwdMd5 = md5(str(uo, "password"));
                u.realName = str(uo, "real_name");
                u.role = uo.get("role").getAsInt();
                u.sex = integer(uo, "sex");
                u.phone = str(uo, "phone");
                u.email = str(uo, "email");
                u.headPhoto = uo.has("head_photo") ? str(uo, "head_photo") : null;
                u.dept = d;
                u.smsLeft = sms;
                users.put(u.id, u);
                d.users.add(u);
            }
        }
        if (o.has("childs")) {
            for (JsonElement e : o.getAsJsonArray("childs")) {
                d.childs.add(loadDept(e.getAsJsonObject(), d, sms));
            }
        }
        return d;
    }

    private List<Long> loginIds(JsonArray names) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : names) {
            ids.add(byLogin(e.getAsString()).id);
        }
        return ids;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static Integer integer(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null;
    }

    // ---- helpers ----

    static String fmt(long ms) {
        return new SimpleDateFormat(TIME).format(new Date(ms));
    }

    static long parse(String s) {
        if (s == null) {
            return -1;
        }
        for (String p : new String[]{TIME, "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(p).parse(s.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    /** Lowercase hex MD5 of the UTF-8 text, as the app's EncryptUtils.encrypt sends passwords. */
    static String md5(String s) {
        return md5Bytes(s.getBytes(StandardCharsets.UTF_8)).toLowerCase();
    }

    static String md5Bytes(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    User byLogin(String name) {
        for (User u : users.values()) {
            if (u.loginName.equals(name)) {
                return u;
            }
        }
        return null;
    }

    static boolean inSubtree(Dept d, Dept root) {
        for (Dept x = d; x != null; x = x.parent) {
            if (x == root) {
                return true;
            }
        }
        return false;
    }

    List<User> usersUnder(Dept root) {
        List<User> r = new ArrayList<>();
        for (User u : users.values()) {
            if (inSubtree(u.dept, root)) {
                r.add(u);
            }
        }
        return r;
    }

    static String fullDeptName(Dept d) {
        return d.parent == null ? d.name : fullDeptName(d.parent) + "/" + d.name;
    }

    static List<Task> tree(Task t) {
        List<Task> r = new ArrayList<>();
        r.add(t);
        for (Task c : t.childs) {
            r.addAll(tree(c));
        }
        return r;
    }

    static Task childOf(Task t, User u) {
        for (Task c : t.childs) {
            if (c.creator == u) {
                return c;
            }
        }
        return null;
    }

    /** The task the viewer manages for t: t itself for its creator, else the viewer's child task (or null). */
    static Task ownTask(Task t, User u) {
        return t.creator == u ? t : childOf(t, u);
    }

    /** The task of t's tree that u is assigned to (t first). */
    static Task assignedTask(Task t, User u) {
        for (Task x : tree(t)) {
            if (x.userIds.contains(u.id)) {
                return x;
            }
        }
        return null;
    }

    static int timeStatus(Task t) {
        long now = System.currentTimeMillis();
        long s = parse(t.start), e = parse(t.end);
        if (s > 0 && now < s) {
            return 0;
        }
        if (e > 0 && now > e) {
            return 2;
        }
        return 1;
    }

    /** Commenters under the viewer's department assigned to any task of t's tree. */
    List<User> members(Task t, User v) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Task x : tree(t)) {
            ids.addAll(x.userIds);
        }
        List<User> r = new ArrayList<>();
        for (Long id : ids) {
            User u = users.get(id);
            if (u != null && u.role == 0 && inSubtree(u.dept, v.dept)) {
                r.add(u);
            }
        }
        return r;
    }

    /** Missions of t's tree by users under dept; enabled null = any. Oldest first. */
    List<Mission> missionsOf(Task t, Dept dept, Integer enabled) {
        List<Task> tr = tree(t);
        List<Mission> r = new ArrayList<>();
        for (Mission m : missions) {
            if (tr.contains(m.task) && inSubtree(m.user.dept, dept) && (enabled == null || m.enabled == enabled)) {
                r.add(m);
            }
        }
        return r;
    }

    /** Enabled missions of t's tree, each credited to the nearest of ds at or above its sender's department. */
    Map<Dept, Integer> perDept(Task t, Collection<Dept> ds) {
        Map<Dept, Integer> r = new LinkedHashMap<>();
        for (Dept d : ds) {
            r.put(d, 0);
        }
        for (Mission m : missionsOf(t, root, 1)) {
            for (Dept x = m.user.dept; x != null; x = x.parent) {
                if (r.containsKey(x)) {
                    r.put(x, r.get(x) + 1);
                    break;
                }
            }
        }
        return r;
    }

    /** The missions u sent on t's tree, with the given enabled flag (null: any). */
    List<Mission> missionsBy(Task t, User u, Integer enabled) {
        List<Mission> r = new ArrayList<>();
        for (Mission m : missionsOf(t, u.dept, enabled)) {
            if (m.user == u) {
                r.add(m);
            }
        }
        return r;
    }

    int missionCount(Task t, User u, Integer enabled) {
        return missionsBy(t, u, enabled).size();
    }

    Stats stats(Task t, User v) {
        Stats s = new Stats();
        s.scoped = missionsOf(t, v.dept, 1);
        s.finishedAmount = s.scoped.size();
        Set<Dept> ds = new LinkedHashSet<>();
        for (Long id : t.userIds) {
            User u = users.get(id);
            if (u != null) {
                ds.add(u.dept);
            }
        }
        s.depts = ds.size();
        int need = t.departmentAmount == null ? 0 : t.departmentAmount;
        for (int n : perDept(t, ds).values()) {
            if (n >= Math.max(need, 1)) {
                s.finishedDepts++;
            }
        }
        List<User> mem = members(t, v);
        s.members = mem.size();
        for (User u : mem) {
            if (missionCount(t, u, 1) > 0) {
                s.finishedMembers++;
            }
        }
        s.myMissions = missionCount(t, v, null);
        Task own = ownTask(t, v);
        Integer memberAmount = own != null && own.totalMemberAmount != null ? own.totalMemberAmount : t.totalMemberAmount;
        s.target = t.creator == v && need > 0 ? need * s.depts : memberAmount == null ? 0 : memberAmount;
        return s;
    }

    /** Done for the viewer: a commenter has sent a mission; a manager's scope reached its target. */
    boolean finished(Task t, User v, Stats s) {
        if (v.role == 0) {
            return missionCount(t, v, 1) > 0;
        }
        return s.target > 0 ? s.finishedAmount >= s.target : s.members > 0 && s.finishedMembers == s.members;
    }

    /** Visible in a task list: assigned to the viewer, or a top task the viewer created. */
    static boolean visible(Task t, User v) {
        return t.userIds.contains(v.id) || (t.creator == v && t.parent == null);
    }

    // ---- changes ----

    Message notify(User to, int type, String content, Task task, Score score, Opinion op, Notice notice) {
        Message m = new Message();
        m.id = ++seq;
        m.user = to;
        m.type = type;
        m.content = content;
        m.createTime = now();
        m.task = task;
        m.score = score;
        m.opinion = op;
        m.notice = notice;
        messages.add(m);
        return m;
    }

    void addScore(User u, Task t, int type, int changed, String what) {
        Score s = new Score();
        s.id = ++seq;
        s.user = u;
        s.task = t;
        s.type = type;
        s.changed = changed;
        u.score += changed;
        s.newScore = u.score;
        s.content = what + "「" + t.title + "」，积分变化 ${changed_score}，当前积分 ${new_score}";
        s.createTime = now();
        scores.add(s);
        notify(u, 4, what + "：" + t.title, t, s, null, null);
    }

    /** Adds the known ids not yet in t's tree to own; tells each new assignee. Returns the new ids. */
    List<Long> assign(Task own, Collection<Long> ids) {
        Set<Long> present = new LinkedHashSet<>();
        Task top = own;
        while (top.parent != null) {
            top = top.parent;
        }
        for (Task x : tree(top)) {
            present.addAll(x.userIds);
        }
        List<Long> added = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null && users.containsKey(id) && users.get(id) != own.creator && !present.contains(id) && !own.userIds.contains(id)) {
                    own.userIds.add(id);
                    added.add(id);
                    notify(users.get(id), 3, "您收到新任务：" + own.title, own, null, null, null);
                }
            }
        }
        return added;
    }

    Task newTask(User creator, Task parent, String title, String description, String url, int type, int starFlag, Integer score,
                 Integer departmentAmount, Integer totalMemberAmount, String start, String end, List<String> files, Collection<Long> userIds) {
        Task t = new Task();
        t.id = ++seq;
        t.parent = parent;
        t.creator = creator;
        t.title = title;
        t.description = description;
        t.url = url;
        t.type = type;
        t.starFlag = starFlag;
        t.score = score;
        t.departmentAmount = departmentAmount;
        t.totalMemberAmount = totalMemberAmount;
        t.start = start;
        t.end = end;
        if (files != null) {
            t.files.addAll(files);
        }
        t.createTime = now();
        t.updateTime = t.createTime;
        tasks.put(t.id, t);
        if (parent != null) {
            parent.childs.add(t);
        }
        assign(t, userIds);
        return t;
    }

    /** Dispatch of t by u: its creator adds assignees to t; an assignee makes (or extends) its child task. */
    Task dispatch(User u, Task t, List<Long> ids, Integer score, Integer totalMemberAmount, Integer departmentAmount) {
        Task own = ownTask(t, u);
        if (own == null) {
            own = newTask(u, t, t.title, t.description, t.url, t.type, t.starFlag, score, null, totalMemberAmount, t.start, t.end, t.files, ids);
        } else {
            assign(own, ids);
        }
        if (score != null) {
            own.score = score;
        }
        if (totalMemberAmount != null) {
            own.totalMemberAmount = totalMemberAmount;
        }
        if (departmentAmount != null) {
            own.departmentAmount = departmentAmount;
        }
        own.updateTime = now();
        return own;
    }

    List<Mission> submit(User u, Task t, List<String> images, List<String> urls) {
        boolean first = missionCount(t, u, null) == 0;
        List<Mission> r = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            Mission m = new Mission();
            m.id = ++seq;
            m.task = t;
            m.user = u;
            m.imagePath = images.get(i);
            m.url = urls != null && i < urls.size() ? urls.get(i) : "";
            m.createdAt = System.currentTimeMillis();
            m.createTime = fmt(m.createdAt);
            missions.add(m);
            r.add(m);
        }
        if (first && t.score != null && t.score > 0) {
            addScore(u, t, 0, t.score, "完成任务");
        }
        return r;
    }

    // ---- JSON views ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> deptJson(Dept d) {
        return map("id", d.id, "name", d.name, "type", d.type);
    }

    static Map<String, Object> deptTree(Dept d, boolean withUsers, User skip) {
        Map<String, Object> m = deptJson(d);
        List<Object> cs = new ArrayList<>();
        for (Dept c : d.childs) {
            cs.add(deptTree(c, withUsers, skip));
        }
        m.put("childs", cs);
        List<Object> us = new ArrayList<>();
        if (withUsers) {
            for (User u : d.users) {
                if (u != skip) {
                    us.add(userJson(u));
                }
            }
        }
        m.put("users", us);
        return m;
    }

    static Map<String, Object> userJson(User u) {
        return map("id", u.id, "login_name", u.loginName, "real_name", u.realName, "sex", u.sex, "phone", u.phone, "email", u.email,
                "head_photo", u.headPhoto, "role", u.role, "department_id", u.dept.id, "department", deptJson(u.dept), "score", u.score);
    }

    Map<String, Object> taskJson(Task t, User v) {
        Stats s = stats(t, v);
        Task own = ownTask(t, v);
        Task child = t.creator == v ? null : childOf(t, v);
        boolean open = t.enabled == 1, creator = t.creator == v, assignee = t.userIds.contains(v.id);
        int ts = timeStatus(t);
        Set<Long> childUsers = new LinkedHashSet<>();
        if (own != null) {
            for (Task x : tree(own)) {
                if (x != own) {
                    childUsers.addAll(x.userIds);
                }
            }
        }
        Integer score = own != null && own.score != null ? own.score : t.score;
        Integer memberAmount = own != null && own.totalMemberAmount != null ? own.totalMemberAmount : t.totalMemberAmount;
        int need = t.departmentAmount == null ? 0 : t.departmentAmount;
        return map("id", t.id, "parent_id", t.parent == null ? null : t.parent.id, "enabled", t.enabled,
                "create_time", t.createTime, "update_time", t.updateTime,
                "create_user", userJson(t.creator), "create_department", deptJson(t.creator.dept),
                "title", t.title, "type", t.type, "url", t.url, "description", t.description, "files", t.files,
                "start_time", t.start, "end_time", t.end, "star_flag", t.starFlag, "score", score, "time_status", ts,
                "department_amount", t.departmentAmount, "total_member_amount", memberAmount,
                "total_department_amount", need * s.depts,
                "finished_amount", s.finishedAmount, "finished_department_count", s.finishedDepts, "finished_member_count", s.finishedMembers,
                "dispatched_department_count", s.depts, "dispatched_member_count", s.members,
                "dispatched_count", t.childs.size(), "dispatched_flag", child != null || (creator && !t.userIds.isEmpty()) ? 1 : 0,
                "my_mission_count", s.myMissions,
                "user_ids", own == null ? new ArrayList<Long>() : own.userIds, "child_user_ids", childUsers,
                "can_zj_flag", open && creator && ts != 2 ? 1 : 0,
                "can_gb_flag", open && creator ? 1 : 0,
                "can_ckfk_flag", creator || child != null ? 1 : 0,
                "can_pf_flag", open && assignee && v.role != 0 && child == null && ts != 2 ? 1 : 0,
                "can_jxpf_flag", open && assignee && v.role != 0 && child != null && ts != 2 ? 1 : 0,
                "can_cl_flag", open && assignee && v.role == 0 && ts == 1 ? 1 : 0);
    }

    static Map<String, Object> historyJson(History h) {
        return map("title", h.title, "description", h.description, "url", h.url, "start_time", h.start, "end_time", h.end,
                "type", h.type, "department_amount", h.departmentAmount, "total_member_amount", h.totalMemberAmount,
                "score", h.score, "files", h.files, "create_time", h.createTime);
    }

    static Map<String, Object> missionJson(Mission m) {
        return map("id", m.id, "image_path", m.imagePath, "url", m.url, "enabled", m.enabled, "create_time", m.createTime);
    }

    static Map<String, Object> dealJson(Mission m) {
        Map<String, Object> r = missionJson(m);
        r.put("create_user", userJson(m.user));
        r.put("create_department", deptJson(m.user.dept));
        return r;
    }

    Map<String, Object> scoreJson(Score s) {
        return map("id", s.id, "type", s.type, "changed_score", s.changed, "new_score", s.newScore, "create_time", s.createTime,
                "content", s.content, "task", taskJson(s.task, s.user));
    }

    static Map<String, Object> opinionJson(Opinion o) {
        return map("id", o.id, "title", o.title, "content", o.content, "create_time", o.createTime, "create_user", userJson(o.user),
                "files", o.files, "urls", o.urls);
    }

    static Map<String, Object> noticeJson(Notice n) {
        return map("id", n.id, "title", n.title, "content", n.content, "create_time", n.createTime, "files", n.files, "create_user", n.user.id);
    }

    Map<String, Object> messageJson(Message m) {
        return map("id", m.id, "type", m.type, "content", m.content, "create_time", m.createTime, "read_flag", m.read,
                "task", m.task == null ? null : taskJson(m.task, m.user), "score", m.score == null ? null : scoreJson(m.score),
                "opinion", m.opinion == null ? null : opinionJson(m.opinion),
                "notice", m.notice == null ? null : map("title", m.notice.title, "content", m.notice.content, "files", m.notice.files));
    }
}

// Stand-in for the app's backend (not served here): the rest/... endpoints of the app's Retrofit
// interfaces (mvp/model/api). Every answer is computed from the request and the Store.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Store.Dept;
import backend.Store.History;
import backend.Store.Message;
import backend.Store.Mission;
import backend.Store.Notice;
import backend.Store.Opinion;
import backend.Store.Score;
import backend.Store.Stats;
import backend.Store.Task;
import backend.Store.User;

import static backend.Store.map;

final class Api {

    /** Paths answered without a session. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "rest/login/goLogin", "rest/common/access", "rest/login/logout", "rest/common/checkAppUpdate"));

    /** One request: its fields (form or JSON body), the session user, and the session to set. */
    static final class Req {
        final Map<String, String> f = new HashMap<>();
        String sid;
        User user;
        String setSid;

        Req(String body) {
            String b = body == null ? "" : body.trim();
            if (b.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(b).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    f.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                addForm(b);
            }
        }

        void addForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                f.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String s(String k) {
            String v = f.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        long l(String k, long def) {
            try {
                return s(k) == null ? def : Long.parseLong(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        Integer integer(String k) {
            return s(k) == null ? null : i(k, 0);
        }

        /** A JSON array ("[1,2]"), or one plain value. */
        List<String> list(String k) {
            List<String> r = new ArrayList<>();
            String v = s(k);
            if (v == null) {
                return r;
            }
            if (v.trim().startsWith("[")) {
                for (JsonElement e : new JsonParser().parse(v).getAsJsonArray()) {
                    r.add(e.isJsonNull() ? "" : e.getAsString());
                }
            } else {
                r.add(v);
            }
            return r;
        }

        List<Long> longs(String k) {
            List<Long> r = new ArrayList<>();
            for (String s : list(k)) {
                try {
                    r.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            return r;
        }
    }

    final Store st;
    final String base;

    Api(Store st, String base) {
        this.st = st;
        this.base = base;
    }

    static Map<String, Object> ok(Object data, Object... extra) {
        Map<String, Object> m = map("error_code", 0, "error_msg", "", "data", data);
        for (int i = 0; i < extra.length; i += 2) {
            m.put((String) extra[i], extra[i + 1]);
        }
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        return map("error_code", code, "error_msg", msg);
    }

    static <T> List<T> page(List<T> all, int index, int count) {
        int from = Math.max(index, 0) * count;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static <T> List<T> newestFirst(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    String abs(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : base + url;
    }

    /** Answers one rest/ path; null for an unknown path. */
    Map<String, Object> handle(String path, Req q) {
        User u = st.sessions.get(q.sid);
        q.user = u;
        if (u == null && !PUBLIC.contains(path)) {
            return fail(4, "登录过期,请重新登录");
        }
        switch (path) {
            case "rest/login/goLogin": return login(q);
            case "rest/common/access": return access(q);
            case "rest/login/logout": return logout(q);
            case "rest/common/checkAppUpdate": return checkUpdate(q);
            case "rest/user/changePwd": return changePwd(q, u);
            case "rest/user/update":
                if (q.s("head_photo") != null) u.headPhoto = q.s("head_photo");
                if (q.s("phone") != null) u.phone = q.s("phone");
                if (q.s("email") != null) u.email = q.s("email");
                return ok(Store.userJson(u));
            case "rest/user/info": {
                User x = q.l("user_id", 0) > 0 ? st.users.get(q.l("user_id", 0)) : u;
                return x == null ? fail(1, "用户不存在") : ok(Store.userJson(x));
            }
            case "rest/user/getMessageList": return messages(q, u);
            case "rest/user/getMessageInfo": {
                for (Message m : st.messages) {
                    if (m.id == q.l("message_id", 0) && m.user == u) {
                        m.read = 1;
                        return ok(st.messageJson(m));
                    }
                }
                return fail(1, "消息不存在");
            }
            case "rest/user/markAllMessageRead":
                for (Message m : st.messages) {
                    if (m.user == u) m.read = 1;
                }
                return ok(null);
            case "rest/user/getScoreList": {
                List<Object> r = new ArrayList<>();
                for (Score s : newestFirst(st.scores)) {
                    if (s.user == u) r.add(st.scoreJson(s));
                }
                return ok(page(r, q.i("page_index", 0), q.i("page_count", 10)));
            }
            case "rest/common/getDepartmentTree": {
                // The app lists a root department's own users to a city manager only, so a county
                // manager's department is answered as the one child of its parent.
                Map<String, Object> tree = Store.deptTree(u.dept, q.i("user_flag", 0) == 1, u);
                if (u.role == 9 || u.dept.parent == null) return ok(tree);
                Map<String, Object> root = Store.deptJson(u.dept.parent);
                root.put("childs", Collections.singletonList(tree));
                root.put("users", new ArrayList<>());
                return ok(root);
            }
            case "rest/common/getDepartmentUsers": return departmentUsers(q, u);
            case "rest/common/notifyGtId":
                if (q.s("gt_client_id") != null) u.gtClientId = q.s("gt_client_id");
                return ok(null);
            case "rest/home/index": return home(u);
            case "rest/opn/inOpinions":
            case "rest/opn/outOpinions": {
                boolean in = path.endsWith("inOpinions");
                List<Object> r = new ArrayList<>();
                for (Opinion o : newestFirst(st.opinions)) {
                    if (in ? o.receivers.contains(u.id) : o.user == u) r.add(Store.opinionJson(o));
                }
                return ok(page(r, q.i("page_index", 0), q.i("page_count", 10)));
            }
            case "rest/opn/submitOpinion": return submitOpinion(q, u);
            case "rest/sys/getNoticeList": {
                List<Object> r = new ArrayList<>();
                for (Notice n : newestFirst(st.notices)) {
                    if (n.user == u) r.add(Store.noticeJson(n));
                }
                return ok(page(r, q.i("page_index", 0), q.i("page_count", 15)));
            }
            case "rest/sys/getNoticeInfo":
                for (Notice n : st.notices) {
                    if (n.id == q.l("notice_id", 0)) return ok(Store.noticeJson(n));
                }
                return fail(1, "通知不存在");
            case "rest/sys/createNotice": return createNotice(q, u);
            case "rest/task/getList": return taskList(q, u);
            case "rest/task/prepareCreateTask": return ok(map("remaining_sms_count", u.smsLeft));
            case "rest/task/getSummary": {
                int n = 0, done = 0, open = 0;
                for (Task t : st.tasks.values()) {
                    if (Store.visible(t, u)) {
                        n++;
                        if (t.enabled == 1) open++;
                        if (st.finished(t, u, st.stats(t, u))) done++;
                    }
                }
                return ok(map("task_count", n, "open_task_count", open, "finished_task_count", done));
            }
            case "rest/task/createTask": return createTask(q, u);
            case "rest/task/disableMission": return disableMission(q, u);
            default:
                break;
        }
        if (!path.startsWith("rest/task/") && !path.equals("rest/common/getTaskMissionsBySlide")) {
            return null;
        }
        Task t = st.tasks.get(q.l("task_id", 0));
        if (t == null) {
            return fail(1, "任务不存在");
        }
        switch (path) {
            case "rest/task/info": {
                List<History> hs = new ArrayList<>(t.history);
                Task own = Store.ownTask(t, u);
                if (own != null && own != t) {
                    hs.addAll(own.history);
                    hs.sort(Comparator.comparing((History x) -> x.createTime));
                }
                List<Object> h = new ArrayList<>();
                for (History x : hs) {
                    h.add(Store.historyJson(x));
                }
                return ok(st.taskJson(t, u), "history_tasks", h);
            }
            case "rest/task/prepareUpdateTask": {
                Map<String, Object> tj = st.taskJson(t, u);
                return ok(map("user_ids", tj.get("user_ids"), "child_user_ids", tj.get("child_user_ids")));
            }
            case "rest/task/getFinishedUsers":
            case "rest/task/getUnfinishedUsers": return missionUsers(q, u, t, path.endsWith("getFinishedUsers"));
            case "rest/task/disableTask": return disableTask(u, t);
            case "rest/task/getMyTaskMissions": {
                List<Object> r = new ArrayList<>();
                for (Mission m : newestFirst(st.missionsBy(t, u, null))) {
                    r.add(Store.missionJson(m));
                }
                return ok(page(r, q.i("page_index", 0), q.i("page_count", 10)));
            }
            case "rest/task/getTaskMissionSummary": return missionSummary(u, t);
            case "rest/task/updateTask": return updateTask(q, u, t);
            case "rest/task/createChildTask": {
                if (t.enabled != 1) return fail(1, "任务已关闭");
                if (!t.userIds.contains(u.id) && t.creator != u) return fail(1, "无权派发该任务");
                List<Long> ids = new ArrayList<>(q.longs("user_ids"));
                ids.addAll(q.longs("child_user_ids"));
                Task own = st.dispatch(u, t, ids, q.integer("score"), q.integer("total_member_amount"), q.integer("department_amount"));
                if (own.userIds.isEmpty()) return fail(1, "任务对象不能为空");
                return ok(st.taskJson(t, u));
            }
            case "rest/task/remind": return remind(q, u, t);
            case "rest/common/getTaskMissionsBySlide": return slide(q, u, t);
            case "rest/task/submitManualMission": {
                Task mine = Store.assignedTask(t, u);
                List<String> images = q.list("image_paths");
                if (mine == null) return fail(1, "您不是该任务的执行人");
                if (t.enabled != 1) return fail(1, "任务已关闭");
                if (images.isEmpty()) return fail(1, "请上传任务截图");
                List<Object> r = new ArrayList<>();
                for (Mission m : st.submit(u, mine, images, q.list("urls"))) {
                    r.add(Store.missionJson(m));
                }
                return ok(r);
            }
            default:
                return null;
        }
    }

    // ---- account ----

    Map<String, Object> login(Req q) {
        User u = q.s("login_name") == null ? null : st.byLogin(q.s("login_name").trim());
        if (u == null || q.s("password") == null || !q.s("password").equalsIgnoreCase(u.pwdMd5)) {
            return fail(1, "用户名或密码错误");
        }
        int first = u.logins == 0 ? 1 : 0;
        u.logins++;
        if (q.s("gt_client_id") != null) {
            u.gtClientId = q.s("gt_client_id");
        }
        q.setSid = Store.newKey();
        st.sessions.put(q.setSid, u);
        String token = Store.newKey();
        st.tokens.put(token, u);
        return ok(Store.userJson(u), "first_login", first, "login_feature", token);
    }

    Map<String, Object> access(Req q) {
        User u = q.user;
        String token = q.s("login_feature");
        if (u == null && token != null) {
            u = st.tokens.get(token);
            if (u == null) {
                return fail(4, "登录过期,请重新登录");
            }
            q.setSid = Store.newKey();
            st.sessions.put(q.setSid, u);
        }
        if (u != null && q.s("gt_client_id") != null) {
            u.gtClientId = q.s("gt_client_id");
        }
        // OSS endpoint by host name: for an IP endpoint the OSS SDK sends a null Host header
        return ok(u == null ? null : Store.userJson(u), "app_release_flag", st.releaseFlag, "oss_endpoint_name", base.replaceFirst("//[^:/]+", "//localhost"),
                "oss_file_bucket", st.bucket, "aliyun_access_key_id", st.keyId, "aliyun_access_key_secret", st.keySecret,
                "media_service_url", abs(st.mediaPath), "file_url_prefix", base + "files/");
    }

    Map<String, Object> logout(Req q) {
        if (q.user != null) {
            st.sessions.values().removeIf(x -> x == q.user);
            st.tokens.values().removeIf(x -> x == q.user);
        }
        return ok(null);
    }

    Map<String, Object> changePwd(Req q, User u) {
        String old = q.s("old_password"), neu = q.s("new_password");
        if (old == null || !(old.equalsIgnoreCase(u.pwdMd5) || Store.md5(old).equals(u.pwdMd5))) {
            return fail(1, "原密码错误");
        }
        if (neu == null) {
            return fail(1, "新密码不能为空");
        }
        u.pwdMd5 = neu.matches("[0-9a-fA-F]{32}") ? neu.toLowerCase() : Store.md5(neu);
        return ok(null);
    }

    Map<String, Object> checkUpdate(Req q) {
        boolean newer = compareVersions(st.appVersion, q.s("app_version")) > 0;
        return ok(null, "lastest_app_url", newer ? abs(st.updateUrl) : "", "modification", newer ? st.modification : "",
                "app_version", st.appVersion);
    }

    /** Numeric dotted compare; an unsent version compares equal (nothing to offer). */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return 0;
        }
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, r = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != r) {
                return Long.compare(p, r);
            }
        }
        return 0;
    }

    Map<String, Object> messages(Req q, User u) {
        List<Object> r = new ArrayList<>();
        int unread = 0;
        for (Message m : newestFirst(st.messages)) {
            if (m.user == u) {
                r.add(st.messageJson(m));
                unread += m.read == 0 ? 1 : 0;
            }
        }
        return ok(page(r, q.i("page_index", 0), q.i("page_count", 15)), "unread_count", unread);
    }

    Map<String, Object> departmentUsers(Req q, User u) {
        Dept d = q.l("department_id", 0) > 0 ? st.depts.get(q.l("department_id", 0)) : u.dept;
        if (d == null) {
            return fail(1, "部门不存在");
        }
        int role = q.i("role", -1), type = q.i("department_type", -1);
        List<Object> r = new ArrayList<>();
        for (User x : st.usersUnder(d)) {
            if ((role < 0 || x.role == role) && (type < 0 || x.dept.type == type)) {
                r.add(Store.userJson(x));
            }
        }
        return ok(page(r, q.i("page_index", 0), q.i("page_count", 20)));
    }

    // ---- opinions, notices ----

    Map<String, Object> submitOpinion(Req q, User u) {
        if (q.s("title") == null || q.s("content") == null) {
            return fail(1, "标题和内容不能为空");
        }
        Opinion o = new Opinion();
        o.id = ++st.seq;
        o.user = u;
        o.title = q.s("title");
        o.content = q.s("content");
        o.files = q.list("files");
        o.urls = q.list("urls");
        o.createTime = Store.now();
        for (Dept d = u.dept; d != null; d = d.parent) {
            for (User x : d.users) {
                if (x != u && x.role != 0) {
                    o.receivers.add(x.id);
                    st.notify(x, 5, "收到舆情上报：" + o.title, null, null, o, null);
                }
            }
        }
        st.opinions.add(o);
        return ok(Store.opinionJson(o));
    }

    Map<String, Object> createNotice(Req q, User u) {
        if (q.s("title") == null || q.s("content") == null) {
            return fail(1, "标题和内容不能为空");
        }
        Notice n = new Notice();
        n.id = ++st.seq;
        n.user = u;
        n.title = q.s("title");
        n.content = q.s("content");
        n.files = q.s("files") != null ? q.list("files") : q.list("file_paths");
        n.createTime = Store.now();
        st.notices.add(n);
        List<Long> to = q.longs("user_ids");
        for (User x : st.usersUnder(u.dept)) {
            if (x != u && (to.isEmpty() || to.contains(x.id))) {
                st.notify(x, 6, "新通知：" + n.title, null, null, null, n);
            }
        }
        return ok(Store.noticeJson(n));
    }

    // ---- tasks ----

    Map<String, Object> taskList(Req q, User u) {
        int type = q.i("type", -1), finish = q.i("finish_status", -1), flag = q.i("flag", -1), enabled = q.i("enabled", -1);
        int missionStatus = q.i("mission_status", -1);
        List<Long> timeStatus = q.longs("time_status");
        String key = q.s("keyword");
        List<Task> r = new ArrayList<>();
        for (Task t : st.tasks.values()) {
            if (!Store.visible(t, u)) continue;
            if (type >= 0 && t.type != type) continue;
            if (enabled >= 0 && t.enabled != enabled) continue;
            if (!timeStatus.isEmpty() && !timeStatus.contains((long) Store.timeStatus(t))) continue;
            if (flag == 1 && !t.userIds.contains(u.id)) continue;
            if (flag == 2 && t.creator != u && Store.childOf(t, u) == null) continue;
            if (key != null && !(t.title + " " + t.description).contains(key)) continue;
            if (missionStatus >= 0 && (st.missionCount(t, u, null) > 0 ? 1 : 0) != missionStatus) continue;
            if (finish >= 0 && (st.finished(t, u, st.stats(t, u)) ? 1 : 0) != finish) continue;
            r.add(t);
        }
        if (q.i("order_type", 0) == 1) {
            r.sort(Comparator.comparingInt((Task t) -> -t.starFlag).thenComparingLong(t -> Store.parse(t.end)));
        } else {
            r.sort(Comparator.comparingLong((Task t) -> -t.id));
        }
        List<Object> out = new ArrayList<>();
        for (Task t : page(r, q.i("page_index", 0), q.i("page_count", 10))) {
            out.add(st.taskJson(t, u));
        }
        return ok(out);
    }

    Map<String, Object> createTask(Req q, User u) {
        if (q.s("title") == null) {
            return fail(1, "任务标题不能为空");
        }
        List<Long> ids = q.longs("user_ids");
        if (ids.isEmpty()) {
            return fail(1, "任务对象不能为空");
        }
        String start = q.s("start_time"), end = q.s("end_time");
        long option = q.l("time_option_value", -1), now = System.currentTimeMillis();
        if (start == null || end == null) {
            start = Store.fmt(now);
            end = Store.fmt(now + Math.max(option, 86400) * 1000L);
        }
        if (Store.parse(end) < Store.parse(start)) {
            return fail(1, "截止时间不能早于开始时间");
        }
        int sms = q.i("sms_flag", 0) == 1 ? ids.size() : 0;
        if (sms > u.smsLeft) {
            return fail(1, "短信余量不足");
        }
        u.smsLeft -= sms;
        Task parent = q.l("parent_id", 0) > 0 ? st.tasks.get(q.l("parent_id", 0)) : null;
        Task t = st.newTask(u, parent, q.s("title"), q.s("description") == null ? "" : q.s("description"), q.s("url") == null ? "" : q.s("url"),
                q.i("type", 0), q.i("star_flag", 0), q.integer("score"), q.integer("department_amount"), q.integer("total_member_amount"),
                start, end, q.list("file_paths"), ids);
        return ok(st.taskJson(t, u));
    }

    /** Append: the viewer's own task gets the new end time, amounts, files and users; the change is kept in history_tasks. */
    Map<String, Object> updateTask(Req q, User u, Task t) {
        Task own = Store.ownTask(t, u);
        if (own == null) {
            return fail(1, "没有可追加的任务");
        }
        if (t.enabled != 1) {
            return fail(1, "任务已关闭");
        }
        String end = q.s("end_time");
        if (end != null && Store.parse(end) < Store.parse(own.end)) {
            return fail(1, "截止时间只能延后");
        }
        History h = new History();
        h.title = own.title;
        h.description = q.s("description");
        h.url = own.url;
        h.start = own.start;
        h.end = end == null ? own.end : end;
        h.type = own.type;
        h.departmentAmount = q.integer("department_amount");
        h.totalMemberAmount = q.integer("total_member_amount");
        h.score = q.integer("score");
        h.files = q.list("file_paths");
        h.createTime = Store.now();
        own.history.add(h);
        if (end != null) {
            for (Task x : Store.tree(own)) {
                if (Store.parse(x.end) < Store.parse(end)) x.end = end;
            }
        }
        if (h.departmentAmount != null) own.departmentAmount = h.departmentAmount;
        if (h.totalMemberAmount != null) own.totalMemberAmount = h.totalMemberAmount;
        own.updateTime = h.createTime;
        List<Long> ids = new ArrayList<>(q.longs("user_ids"));
        ids.addAll(q.longs("child_user_ids"));
        List<Long> added = st.assign(own, ids);
        for (Long id : own.userIds) {
            if (!added.contains(id)) st.notify(st.users.get(id), 3, "任务有追加：" + own.title, own, null, null, null);
        }
        return ok(st.taskJson(t, u));
    }

    Map<String, Object> disableTask(User u, Task t) {
        if (t.creator != u) {
            return fail(1, "只有任务发布者可以关闭任务");
        }
        if (t.enabled != 1) {
            return fail(1, "任务已关闭");
        }
        for (Task x : Store.tree(t)) {
            x.enabled = 0;
            x.updateTime = Store.now();
            for (Long id : x.userIds) {
                User m = st.users.get(id);
                if (m.role == 0 && st.missionCount(x, m, 1) == 0) {
                    st.addScore(m, x, 2, 0, "任务关闭");
                }
            }
        }
        return ok(st.taskJson(t, u));
    }

    Map<String, Object> disableMission(Req q, User u) {
        for (Mission m : st.missions) {
            if (m.id == q.l("mission_id", 0)) {
                if (m.enabled == 0) {
                    return fail(1, "该反馈已标记");
                }
                m.enabled = 0;
                if (st.missionCount(m.task, m.user, 1) == 0 && m.task.score != null && m.task.score > 0) {
                    st.addScore(m.user, m.task, 1, -m.task.score, "任务未达标");
                }
                return ok(Store.missionJson(m));
            }
        }
        return fail(1, "反馈不存在");
    }

    Map<String, Object> remind(Req q, User u, Task t) {
        Set<User> to = new LinkedHashSet<>();
        for (User m : st.members(t, u)) {
            if (st.missionCount(t, m, 1) == 0) to.add(m);
        }
        if (t.creator == u) {
            for (Long id : t.userIds) {
                User x = st.users.get(id);
                if (x.role != 0 && Store.childOf(t, x) == null) to.add(x);
            }
        }
        to.remove(u);
        int sms = q.i("sms_flag", 0) == 1 ? to.size() : 0;
        if (sms > u.smsLeft) {
            return fail(1, "短信余量不足");
        }
        u.smsLeft -= sms;
        for (User x : to) {
            Task own = Store.assignedTask(t, x);
            st.notify(x, 3, "任务提醒：" + t.title, own == null ? t : own, null, null, null);
        }
        return ok(map("remind_count", to.size(), "remaining_sms_count", u.smsLeft));
    }

    Map<String, Object> missionUsers(Req q, User u, Task t, boolean finished) {
        List<Object> done = new ArrayList<>(), undone = new ArrayList<>();
        for (User m : st.members(t, u)) {
            List<Mission> ms = st.missionsBy(t, m, null);
            int enabled = st.missionCount(t, m, 1);
            Map<String, Object> e = map("mission_id", ms.isEmpty() ? 0 : ms.get(ms.size() - 1).id, "user_id", m.id, "real_name", m.realName,
                    "full_department_name", Store.fullDeptName(m.dept), "mission_count", ms.size());
            (enabled > 0 ? done : undone).add(e);
        }
        return ok(page(finished ? done : undone, q.i("page_index", 0), q.i("page_count", 10)),
                "total_count", (finished ? done : undone).size(), "unfinished_user_count", undone.size());
    }

    Map<String, Object> missionSummary(User u, Task t) {
        Task own = Store.ownTask(t, u);
        List<Object> r = new ArrayList<>();
        if (own != null) {
            Set<Dept> ds = new LinkedHashSet<>();
            for (Long id : own.userIds) {
                ds.add(st.users.get(id).dept);
            }
            Integer need = own.departmentAmount != null ? own.departmentAmount : own.totalMemberAmount;
            for (Map.Entry<Dept, Integer> e : st.perDept(t, ds).entrySet()) {
                r.add(map("department_id", e.getKey().id, "name", e.getKey().name, "department_amount", need == null ? 0 : need,
                        "finished_amount", e.getValue()));
            }
        }
        return ok(r);
    }

    /** Missions of the task, newest first, paged around start_id: "0" a page holding it, "-1" the page before it, "1" the page after it; both edge pages repeat the start item. */
    Map<String, Object> slide(Req q, User u, Task t) {
        Dept d = q.l("department_id", -1) > 0 ? st.depts.get(q.l("department_id", -1)) : u.dept;
        int en = q.i("enabled", -1);
        List<Mission> all = newestFirst(st.missionsOf(t, d == null ? u.dept : d, en < 0 ? null : en));
        int count = Math.max(q.i("page_count", 10), 1), dir = q.i("direction", 0);
        long start = q.l("start_id", 0);
        int at = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).id == start) at = i;
        }
        int from, to;
        if (dir == 0) {
            from = at < 0 ? 0 : Math.max(0, Math.min(at - count / 2, all.size() - count));
            to = Math.min(all.size(), from + count);
        } else if (at < 0) {
            from = to = 0;
        } else if (dir < 0) {
            from = Math.max(0, at - count);
            to = at + 1;
        } else {
            from = at;
            to = Math.min(all.size(), at + 1 + count);
        }
        List<Object> r = new ArrayList<>();
        for (Mission m : all.subList(from, to)) {
            r.add(Store.dealJson(m));
        }
        return ok(r, "total_count", all.size());
    }

    // ---- home ----

    Map<String, Object> home(User u) {
        int[] byType = new int[3], doneByType = new int[3];
        int total = 0, done = 0, received = 0, receivedDone = 0, missionCount = 0;
        int[] recv = new int[3];
        long timeSum = 0;
        int timed = 0, targetSum = 0;
        Set<User> engaged = new LinkedHashSet<>();
        for (Task t : st.tasks.values()) {
            if (!Store.visible(t, u)) continue;
            Stats s = st.stats(t, u);
            boolean fin = st.finished(t, u, s);
            if (t.userIds.contains(u.id)) {
                received++;
                receivedDone += fin ? 1 : 0;
                recv[fin ? 2 : Store.timeStatus(t) == 0 ? 0 : 1]++;
            }
            total++;
            byType[Math.floorMod(t.type, 3)]++;
            missionCount += s.finishedAmount;
            targetSum += s.target;
            for (Mission m : s.scoped) {
                engaged.add(m.user);
            }
            if (fin) {
                done++;
                doneByType[Math.floorMod(t.type, 3)]++;
                if (!s.scoped.isEmpty()) {
                    Mission last = s.scoped.get(Math.min(Math.max(s.target, 1), s.scoped.size()) - 1);
                    timeSum += Math.max(0, (last.createdAt - Store.parse(t.start)) / 1000);
                    timed++;
                }
            }
        }
        int gte80 = 0, gte60 = 0, lt60 = 0, members = 0;
        for (User m : st.usersUnder(u.dept)) {
            if (m.role != 0 || m == u) continue;
            members++;
            int n = 0, f = 0;
            for (Task t : st.tasks.values()) {
                if (t.userIds.contains(m.id)) {
                    n++;
                    f += st.missionCount(t, m, 1) > 0 ? 1 : 0;
                }
            }
            if (n == 0) continue;
            int rate = f * 100 / n;
            if (rate >= 80) gte80++;
            else if (rate >= 60) gte60++;
            else lt60++;
        }
        int unread = 0;
        for (Message m : st.messages) {
            if (m.user == u && m.read == 0) unread++;
        }
        long receivedRate = received == 0 ? 0 : receivedDone * 10000L / received;
        Map<String, Object> d = map("dispatched_task_count", total, "finished_dispatched_task_count", done,
                "finished_dispatched_task_rate", total == 0 ? 0L : done * 10000L / total,
                "average_finished_dispatched_task_time", timed == 0 ? 0L : timeSum / timed,
                "received_task_count", received, "finished_received_task_count", receivedDone, "finished_task_count", u.role == 0 ? receivedDone : done,
                "received_task_count_0", recv[0], "received_task_count_1", recv[1], "received_task_count_2", recv[2],
                "finished_received_task_rate", receivedRate, "finish_rate", u.role == 0 ? receivedRate : (total == 0 ? 0L : done * 10000L / total),
                "finish_rate_gte80", gte80, "finish_rate_gte60lt80", gte60, "finish_rate_lt60", lt60,
                "member_count", members, "engaged_member_count", engaged.size(), "mission_count", missionCount,
                "total_task_amount", targetSum, "total_finish_time", (int) (timeSum / 3600), "unread_message_count", unread);
        for (int i = 0; i < 3; i++) {
            d.put("dispatched_task_count_" + i, byType[i]);
            d.put("finished_dispatched_task_count_" + i, doneByType[i]);
        }
        return ok(d, "user", Store.userJson(u));
    }
}

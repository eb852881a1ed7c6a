package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the app's server, part of the one in stubs/server (see {@link StubServer}): its logic (HttpUrl paths, HttpPostService parameters): users, check codes,
 * favourites, study records and exam results in memory, everything else from the data file.
 * Answers are the envelope {"status":1|0,"msg":...,"data":...}; refusals carry a Chinese msg.
 */
final class Backend {
    // Fields of each entity class in com.gx.sazx.entity; '#' marks an int field.
    private static final String CATEGORY = "FCategoryName FCategoryLOG PFID";
    private static final String CATEGORY_DT = "#ffid FCategoryName #pfid";
    private static final String LESSON = "FCourseContent FCourseName FCourseNo FCourseType FCourseVideo FFitStaff"
            + " FMadeComany FRequire FRecStatu #FScore F_memo PFID fcourse_photo";
    private static final String EXAM_OBJ = "FFID PFID FLevelName FLevelPhotoes FRecStatu";
    private static final String TEST = "FExplain FObjectContent FPeriodNo FCourseNo #FStandScore #PFID FObjectPicture"
            + " FObjectNo FObjectType #FFID";
    private static final String TEST_ITEM = "FObjectNo FJobItem FRightFlag FItemOrder";
    private static final String MSG_ITEM = "FNewsIssueDept FNewsIssueDt FNewsIssueFile FNewsResu FNewsTitle FRecStatu PFID";
    private static final String MSG_DETAIL = "FNewsContent FNewsIssueDept FNewsIssueDt FNewsIssueFile FNewsResu"
            + " FNewsTitle FNewsVideo F_memo PFID";
    private static final String HOME_NEWS = "PFID FNewsIssueDt FNewsIssueFile FNewsResu FNewsTitle FRecStatu";
    private static final String NEWS_INFO = "FNewsIssueDept FNewsVideo #PFID FUpdateTs F_memo FNewsIssueFile"
            + " FNewsContent FNewsTitle FNewsIssueDt FNewsResu";
    private static final String RESULT_MES = MSG_DETAIL + " FUpdateTs";
    private static final String RESULT_CATEGORY = "FCategoryLOG FCategoryName FTypeFlag PFID";
    private static final String RESULT_FOOD = "FCreateTs FNewsTitle FTitlePhoto FUpdateTs F_memo PFID";
    private static final String SUBJECT = "FNewsVideo #PFID FNewsIssueDept FNewsIssueFile FNewsTitle #FFID"
            + " FNewsIssueDt FContentDesc";
    private static final String NUTRITION = "FNewsContent FNewsIssueDept FNewsIssueFile FNewsTitle FNewsVideo PFID"
            + " fnewsIssueDt";
    private static final String KNOWLEDGE = "IssueDept IssueFile IssueVideo KnowledgeContent KnowledgeTitle PFID fissueDt";
    private static final String LAW = "FLawVersion FNewsIssueDept FNewsIssueDt FNewsTitle FRecStatu LawContent PFID";
    private static final String OPERATE = "FOpContent FIssueDept FIssueFile FNewsVideo FOpTitle PFID fissueDt";
    private static final String REPEAT = "imagName imagType imagUrl #pfid";
    private static final String VERSION = "content #pfid phone_type renew up_path up_time version_no";
    private static final String USER = "faccount nickname showImag userType";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    /** A refusal: status 0 with this message. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg, null, false, false);
        }
    }

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** mobile -> {code, purpose ("regist" | "reset"), time}. */
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    /** "account|coursePFID", in the order they were added. */
    private final Set<String> favorites = new LinkedHashSet<>();
    /** "account|coursePFID" -> seconds studied in all. */
    private final Map<String, Long> studySeconds = new LinkedHashMap<>();
    private final List<JsonObject> examRecords = new ArrayList<>();
    /** The paths the data file names under "${root}" (/pic/..., /files/...). */
    private final Set<String> files = new LinkedHashSet<>();
    private String root;

    Backend(String dataFile) {
        String text;
        try {
            text = Files.readString(Paths.get(dataFile), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        data = JsonParser.parseString(text).getAsJsonObject();
        for (Matcher named = Pattern.compile("\\$\\{root}(/[\\w./-]+)").matcher(text); named.find(); ) {
            files.add(named.group(1));
        }
        for (JsonObject u : list("users")) {
            users.put(u.get("faccount").getAsString(), u.deepCopy());
        }
    }

    /** Whether the data file names this path ("/pic/banner_1.png"). */
    boolean names(String path) {
        return files.contains(path);
    }

    synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Answers the action ("AppIndex_getCategory", ...) with the request's fields, in the envelope. */
    synchronized JsonObject call(String action, Map<String, String> p, String root) {
        this.root = root;
        JsonObject answer = new JsonObject();
        try {
            JsonElement result = dispatch(action, p);
            answer.addProperty("status", 1);
            answer.addProperty("msg", "操作成功");
            answer.add("data", result);
        } catch (Refusal r) {
            answer.addProperty("status", 0);
            answer.addProperty("msg", r.getMessage());
            answer.add("data", null);
        }
        return answer;
    }

    private JsonElement dispatch(String action, Map<String, String> p) {
        switch (action) {
            // accounts
            case "EsLoginRecord_sendCode": return sendCode(p.get("mobile"), "regist");
            case "EsLoginRecord_getCode": return sendCode(p.get("mobile"), "reset");
            case "EsLoginRecord_regist": return regist(p.get("faccount"), p.get("fpassword"), p.get("code"));
            case "EsLoginRecord_login": return login(p.get("faccount"), p.get("fpassword"));
            case "EsLoginRecord_updatePass": return updatePass(p.get("faccount"), p.get("fpassword"), p.get("newfpassword"));
            case "EsLoginRecord_refeshPass":
                return refeshPass(p.get("mobile"), p.get("code"), p.get("faccount"), p.get("newfpassword"));
            case "EsLoginRecord_updateNicename": return updateUser(p.get("faccount"), "nickname", p.get("nickname"), "昵称");
            case "EsLoginRecord_updateImg": return updateUser(p.get("faccount"), "showImag", p.get("showImag"), "头像地址");
            // lessons, favourites, study records
            case "AppIndex_getRpkcdxmas": return lessons(p.get("registNo"), p.get("userType"));
            case "AppIndex_getRpkcdxmasByCate":
                return lessonsByPart(p.get("categoryDtId"), p.get("registNo"), p.get("userType"));
            case "AppIndex_saveFavorites": return favorite(p.get("courseId"), p.get("registNo"), true);
            case "AppIndex_cancelFavorite": return favorite(p.get("courseId"), p.get("registNo"), false);
            case "AppIndex_getFavorite": return favorites(p.get("registNo"));
            case "AppIndex_saveStudyRecord": return saveStudy(p.get("courseId"), p.get("registNo"), p.get("studyTime"));
            case "AppIndex_getStudyRecord": return studyRecords(p.get("registNo"));
            // exams
            case "AppIndex_getRpkcdx": return exams(p.get("categoryDtId"), p.get("userType"));
            case "AppIndex_getExamContent": return examContent(p.get("examObjId"), p.get("FCourseNo"));
            case "AppIndex_saveExamDt": return saveExam(p.get("examTitle"), p.get("list"), p.get("examObjId"));
            case "AppIndex_getMyExam": return myExams(p.get("faccount"));
            // news
            case "AppNewsMsg_getIndexSearchData": return searchNews(p);
            case "AppNewsMsg_getIndexMsgData": return homeNews(p.get("userType"));
            case "AppNewsMsg_getMsgDeatilsById":
                return project(find("news", "PFID", p.get("PFID"), "资讯不存在"), MSG_DETAIL);
            case "AppIndex_getMes":
                return projectAll(filter(publicNews(), r -> empty(p.get("pfid")) || is(r, "PFID", p.get("pfid"))), NEWS_INFO);
            // lists of the data file
            case "AppIndex_getCategory": return projectAll(list("categories"), CATEGORY);
            case "AppIndex_getCategoryDt":
                return projectAll(filter(list("categoryParts"), r -> is(r, "ffid", p.get("ffid"))), CATEGORY_DT);
            case "AppIndex_getMesFoodCate": return homeInfo();
            case "AppIndex_getFoodSafeDt":
                return projectAll(filter(list("foodSafe"), r -> empty(p.get("ffid")) || is(r, "FFID", p.get("ffid"))), SUBJECT);
            case "AppIndex_getNutritionList": return projectAll(list("nutrition"), NUTRITION);
            case "AppIndex_getNutritionDt":
                return projectAll(filter(list("nutrition"), r -> is(r, "PFID", p.get("PFID"))), NUTRITION);
            case "AppIndex_getLawrulemtList": return projectAll(list("laws"), LAW);
            case "AppIndex_getKnowledgeList": return projectAll(list("knowledge"), KNOWLEDGE);
            case "AppIndex_getFeoperationList": return projectAll(list("operations"), OPERATE);
            case "AppIndex_getRepeatPics": return projectAll(list("banner"), REPEAT);
            case "AppIndex_getVersion": return version(p.get("phoneType"));
            default: throw new Refusal("接口不存在: " + action);
        }
    }

    // ---- accounts ----

    private JsonElement sendCode(String mobile, String purpose) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            throw new Refusal("请输入正确的手机号码");
        }
        if (purpose.equals("regist") && users.containsKey(mobile)) {
            throw new Refusal("账号已存在");
        }
        if (purpose.equals("reset") && !users.containsKey(mobile)) {
            throw new Refusal("账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new String[]{code, purpose, String.valueOf(System.currentTimeMillis())});
        System.out.println("[短信] 发往 " + mobile + " 的验证码: " + code + (purpose.equals("regist") ? " (注册)" : " (找回密码)"));
        return new JsonPrimitive("验证码已发送");
    }

    /** Checks and uses up the code sent to mobile for this purpose. */
    private void useCode(String mobile, String code, String purpose) {
        String[] c = codes.get(mobile);
        if (c == null || !c[1].equals(purpose)) {
            throw new Refusal("请先获取验证码");
        }
        if (System.currentTimeMillis() - Long.parseLong(c[2]) > CODE_LIFETIME_MS) {
            throw new Refusal("验证码已过期，请重新获取");
        }
        if (!c[0].equals(code)) {
            throw new Refusal("验证码错误");
        }
        codes.remove(mobile);
    }

    private JsonElement regist(String account, String password, String code) {
        if (empty(account) || empty(password) || empty(code)) {
            throw new Refusal("请输入完整注册信息");
        }
        if (users.containsKey(account)) {
            throw new Refusal("账号已存在");
        }
        useCode(account, code, "regist");
        JsonObject u = new JsonObject();
        u.addProperty("faccount", account);
        u.addProperty("fpassword", password);
        u.addProperty("nickname", "用户" + account.substring(Math.max(0, account.length() - 4)));
        u.addProperty("showImag", "");
        u.addProperty("userType", "1");
        users.put(account, u);
        return userList(u);
    }

    private JsonElement login(String account, String password) {
        JsonObject u = user(account);
        if (!u.get("fpassword").getAsString().equals(password)) {
            throw new Refusal("密码错误");
        }
        return userList(u);
    }

    private JsonElement updatePass(String account, String oldPassword, String newPassword) {
        JsonObject u = user(account);
        if (!u.get("fpassword").getAsString().equals(oldPassword)) {
            throw new Refusal("原密码错误");
        }
        return setPassword(u, newPassword);
    }

    private JsonElement refeshPass(String mobile, String code, String account, String newPassword) {
        JsonObject u = user(empty(account) ? mobile : account);
        if (empty(code)) {
            throw new Refusal("请输入验证码");
        }
        useCode(mobile, code, "reset");
        return setPassword(u, newPassword);
    }

    private JsonElement setPassword(JsonObject u, String password) {
        if (empty(password)) {
            throw new Refusal("新密码不能为空");
        }
        u.addProperty("fpassword", password);
        return new JsonPrimitive("密码已修改");
    }

    private JsonElement updateUser(String account, String field, String value, String what) {
        JsonObject u = user(account);
        if (empty(value)) {
            throw new Refusal(what + "不能为空");
        }
        u.addProperty(field, value);
        return new JsonPrimitive("修改成功");
    }

    private JsonObject user(String account) {
        if (empty(account)) {
            throw new Refusal("请先登录");
        }
        JsonObject u = users.get(account);
        if (u == null) {
            throw new Refusal("账号不存在");
        }
        return u;
    }

    private JsonArray userList(JsonObject u) {
        JsonArray a = new JsonArray();
        a.add(project(u, USER));
        return a;
    }

    // ---- lessons, favourites, study records ----

    private JsonObject lesson(JsonObject l, String account) {
        JsonObject o = project(l, LESSON);
        o.addProperty("is_favorite", favorites.contains(account + "|" + str(l, "PFID")) ? "1" : "0");
        return o;
    }

    /** The 视频 tab: lessons with a video that this user type may see. */
    private JsonElement lessons(String account, String userType) {
        JsonArray a = new JsonArray();
        for (JsonObject l : list("lessons")) {
            if (!empty(str(l, "FCourseVideo")) && forUserType(l, userType)) {
                a.add(lesson(l, account));
            }
        }
        return a;
    }

    /** A part's lessons (GroupLessonInfo): listY the required ones (FRequire "Y"), listN the others. */
    private JsonElement lessonsByPart(String partId, String account, String userType) {
        find("categoryParts", "pfid", partId, "课程分类不存在");
        JsonArray required = new JsonArray();
        JsonArray optional = new JsonArray();
        for (JsonObject l : list("lessons")) {
            if (is(l, "categoryDtId", partId) && forUserType(l, userType)) {
                ("Y".equals(str(l, "FRequire")) ? required : optional).add(lesson(l, account));
            }
        }
        JsonObject o = new JsonObject();
        o.add("listY", required);
        o.add("listN", optional);
        return o;
    }

    private JsonElement favorite(String courseId, String account, boolean on) {
        user(account);
        find("lessons", "PFID", courseId, "课程不存在");
        if (on) {
            favorites.add(account + "|" + courseId);
        } else {
            favorites.remove(account + "|" + courseId);
        }
        return new JsonPrimitive(on ? "收藏成功" : "已取消收藏");
    }

    private JsonElement favorites(String account) {
        JsonArray a = new JsonArray();
        for (String f : favorites) {
            if (f.startsWith(account + "|")) {
                a.add(lesson(find("lessons", "PFID", f.substring(account.length() + 1), ""), account));
            }
        }
        return a;
    }

    private JsonElement saveStudy(String courseId, String account, String studyTime) {
        user(account);
        find("lessons", "PFID", courseId, "课程不存在");
        long seconds;
        try {
            seconds = Long.parseLong(studyTime.trim());
        } catch (RuntimeException e) {
            throw new Refusal("学习时长格式不正确");
        }
        if (seconds < 0) {
            throw new Refusal("学习时长格式不正确");
        }
        studySeconds.merge(account + "|" + courseId, seconds, Long::sum);
        return new JsonPrimitive("学习记录已保存");
    }

    /** StudyRecodeBean rows: the course fields, is_favorite and the seconds studied in all. */
    private JsonElement studyRecords(String account) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Long> e : studySeconds.entrySet()) {
            if (e.getKey().startsWith(account + "|")) {
                String id = e.getKey().substring(account.length() + 1);
                JsonObject l = find("lessons", "PFID", id, "");
                JsonObject o = project(l, "FCourseContent FCourseName FCourseVideo FScore fcourse_photo");
                o.addProperty("course_id", id);
                o.addProperty("is_favorite", favorites.contains(e.getKey()) ? "1" : "0");
                o.addProperty("study_time", String.valueOf(e.getValue()));
                a.add(o);
            }
        }
        return a;
    }

    // ---- exams ----

    private JsonElement exams(String partId, String userType) {
        return projectAll(filter(list("exams"),
                e -> (empty(partId) || is(e, "FFID", partId)) && forUserType(e, userType)), EXAM_OBJ);
    }

    private JsonElement examContent(String examId, String courseNo) {
        List<JsonObject> all = new ArrayList<>();
        if (!empty(examId)) {
            all.addAll(objects(find("exams", "PFID", examId, "考试不存在").getAsJsonArray("questions")));
        } else {
            for (JsonObject e : list("exams")) {
                all.addAll(objects(e.getAsJsonArray("questions")));
            }
        }
        JsonArray a = new JsonArray();
        List<JsonObject> questions = filter(all, q -> empty(courseNo) || is(q, "FCourseNo", courseNo));
        for (JsonObject q : questions) {
            JsonObject o = project(q, TEST);
            o.addProperty("totId", questions.size());
            o.add("itemDt", projectAll(objects(q.getAsJsonArray("itemDt")), TEST_ITEM));
            a.add(o);
        }
        if (a.size() == 0) {
            throw new Refusal("暂无试题");
        }
        return a;
    }

    /**
     * Grades the app's list ([{"PFID":question,"FChooseMark":"AB","faccount":...,...}]) with the
     * exam's own key: a question scores FStandScore when the chosen orders are exactly the right
     * ones. The app's own FExamScore is not trusted. The account comes from the list's faccount.
     */
    private JsonElement saveExam(String examTitle, String listJson, String examId) {
        JsonObject exam = find("exams", "PFID", examId, "考试不存在");
        List<JsonObject> answers;
        try {
            answers = objects(JsonParser.parseString(listJson).getAsJsonArray());
        } catch (RuntimeException e) {
            throw new Refusal("答题数据格式错误");
        }
        String account = "";
        for (JsonObject a : answers) {
            account = empty(account) ? str(a, "faccount") : account;
        }
        user(account);
        int score = 0;
        int total = 0;
        for (JsonObject q : objects(exam.getAsJsonArray("questions"))) {
            int standard = q.get("FStandScore").getAsInt();
            total += standard;
            StringBuilder right = new StringBuilder();
            for (JsonObject item : objects(q.getAsJsonArray("itemDt"))) {
                if ("Y".equals(str(item, "FRightFlag"))) {
                    right.append(str(item, "FItemOrder"));
                }
            }
            for (JsonObject a : answers) {
                if (right.length() > 0 && is(a, "PFID", str(q, "PFID")) && sorted(str(a, "FChooseMark")).equals(sorted(right.toString()))) {
                    score += standard;
                    break;
                }
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("PFID", String.valueOf(examRecords.size() + 1));
        record.addProperty("FRegistNo", account);
        record.addProperty("examTitle", empty(examTitle) ? str(exam, "FLevelName") : examTitle);
        record.addProperty("FExameScore", String.valueOf(score));
        record.addProperty("FTotalScore", String.valueOf(total));
        record.addProperty("IsQualified", score * 100 >= total * 60 ? "1" : "0");
        examRecords.add(record);
        JsonObject result = new JsonObject();
        result.addProperty("FExameScore", (double) score);
        result.addProperty("FTotalScore", total);
        JsonArray a = new JsonArray();
        a.add(result);
        return a;
    }

    /** MyExamInfo rows of the account, newest first. */
    private JsonElement myExams(String account) {
        user(account);
        JsonArray a = new JsonArray();
        for (int i = examRecords.size() - 1; i >= 0; i--) {
            if (is(examRecords.get(i), "FRegistNo", account)) {
                a.add(examRecords.get(i).deepCopy());
            }
        }
        return a;
    }

    // ---- news and the other lists ----

    private List<JsonObject> newsByDate() {
        List<JsonObject> news = new ArrayList<>(list("news"));
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "FNewsIssueDt")).reversed());
        return news;
    }

    /** News for everyone (no "userType" of their own), newest first. */
    private List<JsonObject> publicNews() {
        return filter(newsByDate(), n -> empty(str(n, "userType")));
    }

    /** MsgBean {offset,total,list}: by newsType (when given), searchKey in the title, userType; paged. */
    private JsonElement searchNews(Map<String, String> p) {
        String type = p.getOrDefault("newsType", "");
        String key = p.getOrDefault("searchKey", "").trim();
        List<JsonObject> found = filter(newsByDate(), n -> (empty(type) || is(n, "newsType", type))
                && str(n, "FNewsTitle").contains(key) && forUserType(n, p.get("userType")));
        int pageSize = Math.max(1, number(p.get("pageSize"), 20));
        int page = Math.max(1, number(p.get("curPage"), 1));
        int offset = (page - 1) * pageSize;
        JsonArray rows = new JsonArray();
        for (JsonObject n : found.subList(Math.min(offset, found.size()), Math.min(offset + pageSize, found.size()))) {
            JsonObject o = project(n, MSG_ITEM);
            o.addProperty("FNewsType", str(data.getAsJsonObject("newsTypes"), str(n, "newsType")));
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("offset", offset);
        o.addProperty("total", found.size());
        o.add("list", rows);
        return o;
    }

    /** The home page's news rows: the newest 8 this user type may see. */
    private JsonElement homeNews(String userType) {
        List<JsonObject> news = filter(newsByDate(), n -> forUserType(n, userType));
        return projectAll(news.subList(0, Math.min(8, news.size())), HOME_NEWS);
    }

    /** HomeInfo of the older home page, gathered from the data file's lists. */
    private JsonElement homeInfo() {
        List<JsonObject> news = publicNews();
        JsonObject o = new JsonObject();
        o.add("resultCategory", projectAll(list("categories"), RESULT_CATEGORY));
        o.add("resultFood", projectAll(list("foodSafe"), RESULT_FOOD));
        o.add("resultKnowledge", projectAll(list("knowledge"), KNOWLEDGE));
        o.add("resultMes", projectAll(news.subList(0, Math.min(5, news.size())), RESULT_MES));
        o.add("resultNutrition", projectAll(list("nutrition"), NUTRITION));
        return o;
    }

    private JsonElement version(String phoneType) {
        JsonObject newest = null;
        for (JsonObject v : filter(list("versions"), v -> is(v, "phone_type", phoneType))) {
            if (newest == null || compareVersions(str(v, "version_no"), str(newest, "version_no")) > 0) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new Refusal("暂无版本信息");
        }
        return project(newest, VERSION);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---- helpers ----

    /** A copy of record r with only the fields of spec, "${root}" in texts made the request's host. */
    private JsonObject project(JsonObject r, String spec) {
        JsonObject o = new JsonObject();
        for (String f : spec.split(" ")) {
            boolean isInt = f.startsWith("#");
            String name = isInt ? f.substring(1) : f;
            JsonElement v = r.get(name);
            if (v == null || v.isJsonNull()) {
                continue;
            }
            if (isInt) {
                o.addProperty(name, number(v.getAsString(), 0));
            } else {
                o.addProperty(name, v.getAsString().replace("${root}", root));
            }
        }
        return o;
    }

    private JsonArray projectAll(List<JsonObject> records, String spec) {
        JsonArray a = new JsonArray();
        records.forEach(r -> a.add(project(r, spec)));
        return a;
    }

    private List<JsonObject> list(String name) {
        JsonArray a = data.getAsJsonArray(name);
        return a == null ? new ArrayList<>() : objects(a);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static List<JsonObject> filter(List<JsonObject> records, Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : records) {
            if (keep.test(r)) {
                l.add(r);
            }
        }
        return l;
    }

    private JsonObject find(String list, String field, String value, String missing) {
        for (JsonObject r : list(list)) {
            if (is(r, field, value)) {
                return r;
            }
        }
        throw new Refusal(missing);
    }

    /** Field equals value as text ("5" matches 5); an absent value matches nothing. */
    private static boolean is(JsonObject r, String field, String value) {
        return value != null && !str(r, field).isEmpty() && str(r, field).equals(value.trim());
    }

    /** A record without "userType" is for everyone, else for the listed types ("1,2"); no type asked: "1". */
    private static boolean forUserType(JsonObject r, String userType) {
        return empty(str(r, "userType"))
                || Arrays.asList(str(r, "userType").split(",")).contains(empty(userType) ? "1" : userType.trim());
    }

    private static String str(JsonObject r, String field) {
        JsonElement v = r.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String sorted(String s) {
        char[] c = s.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }
}

// Stand-in for the app's backend: the endpoints of app/network/ApiService, each computed from State and
// the request with the envelope conventions of notes/api.md (code 0 or 200 per endpoint, 401 = no valid token).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Part;
import stub.server.StubServer.Raw;
import stub.server.StubServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Endpoints {
    interface H { Object run(Req r); }

    /** Statuses behind the pseudo-filter 600 (待安装 / 待维修): dispatched and not yet completed. */
    static final Set<Integer> WAIT = Set.of(10200, 10300, 10400, 10500);
    private static final Random RND = new Random();
    private final State s;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    Endpoints(State s) {
        this.s = s;
        // sign-in, account and worker profile
        pub("login", this::login);
        pub("captchaImage", this::captcha);
        on("getInfo", r -> top(200, "操作成功", "user", userView(r.user), "roles", new JsonArray(), "permissions", new JsonArray()));
        on("logout", r -> { s.tokens.remove(r.token); return env(200, "退出成功", null); });
        on("system/kdServiceWorkerNew/selectWorker", r -> ok(workerView(r.worker)));
        pub("api/sendSms/{}", this::sendSms);
        pub("system/user/profile/updatePwd/postMes", this::resetPassword);
        pub("system/kdServiceWorkerNew/addUserIos", this::newUser);
        on("system/user/profile/updatePwd", this::changePassword);
        on("system/kdServiceWorkerNew/register", this::registerWorker);
        on("system/kdServiceWorkerNew/edit", this::editWorker);
        on("system/kdServiceWorkerNew/removeUser/{}", this::removeUser);
        on("system/faceBody/compareFace", this::compareFace);
        on("common/upload", this::upload);
        on("common/uploadWithMark", this::upload);
        on("common/AppVideoupload", this::upload);
        pub("files/{}", this::file);
        // home
        on("app/banner/enable/list/{}", r -> ok(arr(s.where("banners", "type", r.arg).stream().filter(b -> i(b, "status") == 1)
                .sorted(Comparator.comparingInt(b -> i(b, "sort"))).collect(Collectors.toList()))));
        on("system/repairOrder/selectCountWel", this::homeCounts);
        on("system/order/selecCaiLiaoNumByWorker", this::materialCounts);
        on("app/version/check", this::version);
        on("test/task/daily/practice", r -> dailyView(todayTask(r)));
        on("test/task/daily/maskTaskFinish", this::finishDaily);
        on("system/appExampleImg/selectAppExampleImg", this::exampleImgs);
        // orders
        on("system/order/selectCountOrderByWorkerIdNew", this::orderCounts);
        on("system/order/selectListOrderByWorkerId", this::orderList);
        on("system/deliveryOrder/selectElecInListByWorkerId", this::chargerList);
        on("system/order/selectOrderDetail/{}", r -> ok(orderDetail(myOrder(r, num(r.arg)))));
        on("system/order/selectOrderLinkNew/{}", this::latestLink);
        on("system/order/orderAddkdOrderLink", this::addLink);
        on("system/order/selecLiXianOrderByWorker", this::offLineData);
        // site survey (勘测) and the on-site location check
        on("system/order/selectOrderKanchaNew/{}", this::savedSurvey);
        on("system/order/selectKdOrderKanceById/{}", this::savedSurvey);
        on("system/order/orderAddkdOrderKance", this::addSurvey);
        on("system/deliveryOrder/selectElecInWorkerListByOrderId", this::orderPiles);
        on("system/map/getDistanceByService", this::withinRange);
        // bills (settlements) and the settlement bank account
        on("system/appDuiZhang/selectWorkerDuiZhangList", this::bills);
        on("system/appDuiZhang/OKDuizhangAppWorker/{}", this::confirmBill);
        on("system/appDuiZhang/selectWorkerDuiZhangOrderList", this::billOrders);
        on("system/appDuiZhang/selectWorkerSettlementFlowDetails", this::billFlow);
        on("system/duizhang/workerInvoiceUp", this::billInvoice);
        on("system/onLineBill/selectWorkerBillById/{}", this::bankAccount);
        on("system/onLineBill/addOrUpdateWorkerBill", this::saveBankAccount);
        on("system/appDuiZhang/selectWorkerZhengJiLiList", r -> rewardTypes(r, 0));
        on("system/appDuiZhang/selectWorkerFuJiLiList", r -> rewardTypes(r, 1));
        on("system/appDuiZhang/selectDetailByDuizhangIdAndTypeIdAndStatus", this::rewardDetail);
        on("system/appDuiZhang/addFeedback", this::billFeedback);
        on("system/onLineBill/selectWorkerAddFeeBillList", this::addFeeHistory);
        // warning messages
        on("kdWarningNotify/getKdWarningNotifyList", this::warnings);
        on("kdWarningNotify/readKdWarningNotify", this::readWarning);
        // repairs: lists, detail, contacts, piles, remark dictionary and completion
        on("system/repairOrder/selectListRepairOrderByWorkerId", this::repairList);
        on("system/repairOrder/selectCountRepairOrderByWorkerId", this::repairCounts);
        on("system/repairOrder/selectOrderDetail/{}", r -> ok(repairDetail(myRepair(r, num(r.arg)))));
        on("system/repairOrder/selectRepairOrderLink/{}", this::latestRepairLink);
        on("system/repairOrder/repairOrderAddLink", this::addRepairLink);
        on("system/repairOrder/selectElecListByRepairOrderId", this::repairPiles);
        on("system/dict/data/type/{}", r -> env(200, "操作成功", arr(s.where("dicts", "dictType", r.arg).stream()
                .sorted(Comparator.comparingInt(d -> i(d, "dictSort"))).collect(Collectors.toList()))));
        on("system/repairOrder/selectRepairOrderCompleteById/{}", this::repairCompletion);
        on("system/repairOrder/kdRepairOrderCompleteSaveOrUpdate", this::saveRepairCompletion);
        // exam home, history, papers (generate, grade, detail), all videos, training-video progress and videos by type
        on("user/test/paper/page", this::paperPage);
        on("exam/video/app/videoHomeAllVideoTypes", this::videoTypes);
        on("exam/video/app/videoHomeAll", this::allVideos);
        on("exam/video/app/videoHome", this::videoHome);
        on("user/test/paper/paper/gen", this::genPaper);
        on("user/test/paper/save/paper", this::savePaper);
        on("user/test/paper/detailApp", this::paperDetail);
        on("exam/video/app/video/detail", this::videoDetail);
        on("exam/video/app/video/log", this::videoLog);
        on("app/video/type/video/page", this::typeVideos);
        // completion (竣工单) and its add-on fee
        on("system/order/selectIsCompleteByOrder/{}", this::checkComplete);
        on("system/deliveryOrder/selectOrderCompleteByIdNew/{}", this::completeInfo);
        on("system/MaterialService/list", this::materialList);
        on("system/deliveryOrder/kdOrderCompleteSaveOrUpdateBase", r -> saveComplete(r, false));
        on("system/deliveryOrder/kdOrderCompleteSaveOrUpdateNew", r -> saveComplete(r, true));
        on("system/order/generateOrderAddPrice", this::payQrCode);
        pub("pay/{}", this::pay);
        on("system/onLineBill/addFeePayResult", this::payResult);
    }

    private void on(String path, H h) { routes.put(path, h); }

    private void pub(String path, H h) { routes.put(path, h); open.add(path); }

    Object dispatch(Req r) {
        String key = r.path;
        H h = routes.get(key);
        if (h == null && key.contains("/")) {
            r.arg = key.substring(key.lastIndexOf('/') + 1);
            key = key.substring(0, key.lastIndexOf('/')) + "/{}";
            h = routes.get(key);
        }
        if (h == null) return new Raw(404, "application/json;charset=utf-8", env(404, "接口不存在: " + r.path, null).toString().getBytes());
        Integer uid = s.tokens.get(r.token);
        r.user = uid == null ? null : s.byId("users", uid);
        if (r.user == null && !open.contains(key)) return env(401, "登录信息已过期", null);
        r.worker = r.user == null ? null : s.workerOfUser(uid);
        try {
            return h.run(r);
        } catch (Fail f) {
            return env(f.code, f.getMessage(), null);
        }
    }

    // ---- envelope and JSON helpers

    static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", code == 0 || code == 200);
        o.addProperty("fail", code != 0 && code != 200);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Success of the app's own endpoints (code 0). */
    static JsonObject ok(JsonElement data) { return env(0, "操作成功", data); }

    /** The envelope plus top-level fields (login token, captcha img, upload url ...). */
    static JsonObject top(int code, String msg, Object... kv) {
        JsonObject o = env(code, msg, null);
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement e ? e : new JsonPrimitive(String.valueOf(kv[k + 1])));
        return o;
    }

    /** The SubmitBean shape {key, value} that writes answer with. */
    static JsonObject sub(long key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    static Fail fail(String msg) { return new Fail(500, msg); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isBlank()) return str(o, k).trim();
        return "";
    }

    static long num(String v) {
        try { return (long) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static int i(JsonObject o, String k) { return (int) num(str(o, k)); }

    static long l(JsonObject o, String k) { return num(str(o, k)); }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static int count(List<JsonObject> l, Predicate<JsonObject> p) { return (int) l.stream().filter(p).count(); }

    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        int pn = Math.max(1, pageNum), ps = Math.max(1, pageSize), from = Math.min(all.size(), (pn - 1) * ps);
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pn);
        o.addProperty("pageSize", ps);
        o.addProperty("total", all.size());
        o.addProperty("totalPage", (all.size() + ps - 1) / ps);
        o.add("list", arr(all.subList(from, Math.min(all.size(), from + ps))));
        return o;
    }

    /** Copies the keys present in b; *Time values given as "yyyy-MM-dd" become epoch ms. */
    static void copy(JsonObject b, JsonObject to, String... keys) {
        for (String k : keys) {
            if (!b.has(k) || b.get(k).isJsonNull()) continue;
            String v = str(b, k);
            to.add(k, k.endsWith("Time") && v.matches("\\d{4}-\\d{2}-\\d{2}.*")
                    ? new JsonPrimitive(LocalDate.parse(v.substring(0, 10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
                    : b.get(k));
        }
    }

    private long wid(Req r) { return r.worker == null ? -1 : l(r.worker, "id"); }

    private JsonObject blank(String table) {
        return s.defaults.has(table) ? s.defaults.getAsJsonObject(table).deepCopy() : new JsonObject();
    }

    // ---- sign-in, account and worker profile

    private Object login(Req r) {
        JsonObject b = r.json(), u = s.userByName(str(b, "username").trim());
        if (u == null || !str(u, "password").equals(str(b, "password"))) return top(500, "用户不存在/密码错误");
        if (str(u, "status").equals("1")) return top(500, "用户已停用，请联系管理员");
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, i(u, "userId"));
        return top(200, "操作成功", "token", t);
    }

    private Object captcha(Req r) {
        String text = String.format("%04d", RND.nextInt(10000)), uuid = UUID.randomUUID().toString().replace("-", "");
        s.captchas.put(uuid, text);
        return top(200, "操作成功", "captchaEnabled", new JsonPrimitive(s.config.has("captchaEnabled") && s.config.get("captchaEnabled").getAsBoolean()),
                "uuid", uuid, "img", Base64.getEncoder().encodeToString(StubServer.captchaGif(text)));
    }

    private static JsonElement userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    /** The worker as WorkerInfoBean, with the server's time; a certificate past its end date turns status 3 into 4. */
    private JsonElement workerView(JsonObject w) {
        if (w == null) return JsonNull.INSTANCE;
        long now = System.currentTimeMillis();
        if (i(w, "status") == 3 && l(w, "shanggTimeDown") > 0 && l(w, "shanggTimeDown") < now) w.addProperty("status", 4);
        JsonObject v = w.deepCopy();
        v.addProperty("nowDateTime", now);
        return v;
    }

    private JsonObject userByMobile(String m) {
        return s.table("users").stream().filter(u -> str(u, "userName").equals(m) || str(u, "phonenumber").equals(m)).findFirst().orElse(null);
    }

    private static void checkPassword(String p) {
        if (p.length() < 6 || p.length() > 26) throw fail("密码长度须为6-26位");
    }

    private Object sendSms(Req r) {
        if (!r.arg.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%06d", RND.nextInt(1_000_000));
        s.smsCodes.put(r.arg, code);
        return ok(sub(0, "验证码已发送"));
    }

    /** Find password: mobile + SMS code + new password (several key spellings accepted). Code 200, msg as result. */
    private Object resetPassword(Req r) {
        JsonObject b = r.json();
        String m = first(b, "phonenumber", "phone", "mobile", "tel", "username", "userName"), c = first(b, "code", "smsCode", "verifyCode", "msgCode");
        String p = first(b, "newPassword", "password", "pwd");
        JsonObject u = userByMobile(m);
        if (u == null) throw fail("该手机号未注册");
        if (c.isEmpty() || !c.equals(s.smsCodes.get(m))) throw fail("验证码错误");
        checkPassword(p);
        u.addProperty("password", p);
        s.smsCodes.remove(m);
        s.tokens.values().removeIf(id -> id == i(u, "userId"));
        return env(200, "修改成功", null);
    }

    /** New login account (NewRegisterActivity): account/mobile + password, and the SMS code when one is sent. */
    private Object newUser(Req r) {
        JsonObject b = r.json();
        String name = first(b, "username", "userName", "phonenumber", "phone", "mobile", "tel"), p = first(b, "password", "pwd");
        String m = first(b, "phonenumber", "phone", "mobile", "tel"), c = first(b, "code", "smsCode", "verifyCode", "msgCode");
        if (name.isEmpty()) throw fail("请输入账号");
        checkPassword(p);
        if (!c.isEmpty() && !c.equals(s.smsCodes.get(m.isEmpty() ? name : m))) throw fail("验证码错误");
        if (s.userByName(name) != null || !m.isEmpty() && userByMobile(m) != null) throw fail("账号已存在");
        JsonObject u = new JsonObject();
        u.addProperty("userName", name);
        u.addProperty("password", p);
        u.addProperty("phonenumber", m.isEmpty() && name.matches("1\\d{10}") ? name : m);
        u.addProperty("nickName", first(b, "nickName", "name", "workerName").isEmpty() ? name : first(b, "nickName", "name", "workerName"));
        s.smsCodes.remove(m.isEmpty() ? name : m);
        return ok(sub(l(s.insert("users", u), "userId"), "注册成功"));
    }

    /** PUT ?newPassword&oldPassword. Code 200, data null, msg is the success text. */
    private Object changePassword(Req r) {
        String o = r.q("oldPassword"), n = r.q("newPassword");
        if (!o.equals(str(r.user, "password"))) throw fail("修改密码失败，旧密码错误");
        if (n.equals(o)) throw fail("新密码不能与旧密码相同");
        checkPassword(n);
        r.user.addProperty("password", n);
        return env(200, "修改成功", null);
    }

    private static final String[] WORKER_FIELDS = {"age", "faceRecognitionImg", "fanImgs", "idCard", "idImgs", "kdServiceId", "safeNo",
            "safeNoTime", "sex", "tel", "workerName", "zgImgs", "zhengImgs", "zgTime"};

    /** Certification (RegisterActivity): a worker for this user, status 0 = awaiting review. A refused one may apply again. */
    private Object registerWorker(Req r) {
        JsonObject b = r.json(), w = r.worker;
        for (String[] k : new String[][]{{"workerName", "请输入真实姓名"}, {"tel", "请输入手机号"}, {"idCard", "请输入身份证号"}, {"kdServiceId", "请扫描服务商二维码"}})
            if (str(b, k[0]).isBlank()) throw fail(k[1]);
        JsonObject svc = s.byId("services", l(b, "kdServiceId"));
        if (svc == null) throw fail("服务商不存在");
        if (w != null && i(w, "status") != 2) throw fail("已提交认证信息，请勿重复提交");
        if (w == null) {
            w = new JsonObject();
            w.add("userId", r.user.get("userId"));
            w = s.insert("workers", w);
        }
        copy(b, w, WORKER_FIELDS);
        w.addProperty("kdServiceName", str(svc, "name"));
        w.addProperty("status", 0);
        w.addProperty("refuseReason", "");
        return ok(sub(l(w, "id"), "注册成功"));
    }

    private Object editWorker(Req r) {
        JsonObject b = r.json(), w = r.worker;
        if (w == null || b.has("id") && l(b, "id") != l(w, "id")) throw fail("工人信息不存在");
        if (b.has("kdServiceId") && s.byId("services", l(b, "kdServiceId")) == null) throw fail("服务商不存在");
        copy(b, w, WORKER_FIELDS);
        if (b.has("kdServiceId")) w.addProperty("kdServiceName", str(s.byId("services", l(w, "kdServiceId")), "name"));
        if (i(w, "status") == 2) w.addProperty("status", 0);
        return ok(sub(l(w, "id"), "修改成功"));
    }

    /** The face check: true when the sent picture ("file") looks like the worker's own faceRecognitionImg held here. */
    private Object compareFace(Req r) {
        Part f = r.parts().get("file");
        String own = str(r.worker, "faceRecognitionImg");
        if (f == null || !own.contains("files/")) return ok(new JsonPrimitive(false));
        String name = own.substring(own.lastIndexOf('/') + 1);
        byte[] stored = s.files.containsKey(name) ? s.files.get(name) : StubServer.png(name);
        return ok(new JsonPrimitive(StubServer.samePicture(f.bytes(), stored)));
    }

    /** Cancels the caller's account (the app passes the worker id; the user id is accepted too). */
    private Object removeUser(Req r) {
        long id = num(r.arg), uid = l(r.user, "userId");
        if (id != uid && id != wid(r)) throw fail("只能注销本人账号");
        s.table("workers").removeIf(w -> l(w, "userId") == uid);
        s.table("users").remove(r.user);
        s.tokens.values().removeIf(t -> t == uid);
        return ok(sub(id, "注销成功"));
    }

    /** common/upload, uploadWithMark, AppVideoupload: keeps the bytes (and query, e.g. the mark's place) and returns a URL served here. */
    private Object upload(Req r) {
        Part f = r.parts().get("file");
        if (f == null || f.bytes().length == 0) throw fail("上传文件不能为空");
        String name = s.files.size() + 1 + "_" + (f.filename().isEmpty() ? "file" : f.filename().replaceAll("[^\\w.-]", "_"));
        s.files.put(name, f.bytes());
        JsonObject meta = new JsonObject();
        meta.addProperty("name", name);
        meta.addProperty("path", r.path);
        meta.addProperty("size", f.bytes().length);
        meta.add("userId", r.user.get("userId"));
        r.query.forEach(meta::addProperty);
        s.insert("uploads", meta);
        String url = "{base}files/" + name;
        return top(200, "操作成功", "url", url, "fileName", "/files/" + name, "newFileNames", name, "fileNames", url, "originalFilenames", f.filename());
    }

    /** Uploaded bytes, or a drawn PNG for a seeded image name that was never uploaded. */
    private Object file(Req r) {
        String n = r.arg.toLowerCase();
        byte[] b = s.files.get(r.arg);
        if (b == null && n.matches(".*\\.(png|jpe?g|gif)")) b = StubServer.png(r.arg);
        if (b == null) return new Raw(404, "text/plain", "not found".getBytes());
        String type = n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new Raw(200, type, b);
    }

    // ---- home

    private Object homeCounts(Req r) {
        List<JsonObject> os = s.where("orders", "kdWorkerId", wid(r)), rs = s.where("repairs", "kdWorkerId", wid(r)), cs = s.where("chargers", "kdWorkerId", wid(r));
        JsonObject d = new JsonObject();
        d.addProperty("allOrderCount", os.size());
        d.addProperty("waitOrderCount", count(os, o -> WAIT.contains(i(o, "kdOrderStatus"))));
        d.addProperty("boHuiOrderCount", count(os, o -> i(o, "kdOrderStatus") == 11000));
        d.addProperty("allRepairOrderCount", rs.size());
        d.addProperty("waitRepairOrderCount", count(rs, o -> WAIT.contains(i(o, "kdRepairOrderStatus"))));
        d.addProperty("boHuiRepairOrderCount", count(rs, o -> i(o, "kdRepairOrderStatus") == 11000));
        d.addProperty("allElecWorkCount", cs.size());
        d.addProperty("noUseElecWorkCount", count(cs, c -> i(c, "elecInNewStatus") == 0));
        d.addProperty("useElecWorkCount", count(cs, c -> i(c, "elecInNewStatus") == 1));
        return ok(d);
    }

    /** Cable and breakers used in the worker's completed forms (orderMaterials of the worker's orders). */
    private Object materialCounts(Req r) {
        Set<Long> ids = s.where("orders", "kdWorkerId", wid(r)).stream().map(o -> l(o, "id")).collect(Collectors.toSet());
        long cable = 0, breaker = 0;
        for (JsonObject m : s.table("orderMaterials")) {
            if (!ids.contains(l(m, "kdOrderId"))) continue;
            if (str(m, "materialName").contains("线缆")) cable += l(m, "usedNum");
            if (str(m, "materialName").contains("断路器")) breaker += l(m, "usedNum");
        }
        JsonObject d = new JsonObject();
        d.addProperty("xianLanUseNum", cable);
        d.addProperty("duanLuQiUseNum", breaker);
        return ok(d);
    }

    /** The newest version of ?type (default 1); isNewest/isForce against the current one in ?seqNo / versionCode / version (number or name). */
    private Object version(Req r) {
        List<JsonObject> vs = s.where("versions", "type", r.query.getOrDefault("type", "1")).stream()
                .sorted(Comparator.comparingLong(v -> l(v, "seqNo"))).collect(Collectors.toList());
        if (vs.isEmpty()) throw fail("暂无版本信息");
        long cur = 0;
        for (String k : new String[]{"seqNo", "versionCode", "version", "code", "name"}) {
            String v = r.q(k);
            if (v.matches("\\d+")) { cur = Long.parseLong(v); break; }
            JsonObject named = vs.stream().filter(x -> str(x, "name").equals(v)).findFirst().orElse(null);
            if (named != null) { cur = l(named, "seqNo"); break; }
        }
        long c = cur;
        JsonObject d = vs.get(vs.size() - 1).deepCopy();
        d.addProperty("isNewest", c >= l(d, "seqNo") ? 1 : 0);
        d.addProperty("isForce", vs.stream().anyMatch(v -> l(v, "seqNo") > c && i(v, "isForce") == 1) ? 1 : 0);
        return ok(d);
    }

    /** Today's daily practice of the user: config.dailyCount questions, picked by the day. */
    private JsonObject todayTask(Req r) {
        String day = LocalDate.now().toString();
        JsonObject t = s.where("dailyTasks", "userId", l(r.user, "userId")).stream().filter(x -> str(x, "date").equals(day)).findFirst().orElse(null);
        if (t != null) return t;
        List<JsonObject> qs = s.table("questions");
        int n = Math.min(qs.size(), s.config.has("dailyCount") ? s.config.get("dailyCount").getAsInt() : 3);
        JsonArray ids = new JsonArray();
        for (int k = 0; k < n; k++) ids.add(qs.get((int) ((LocalDate.now().toEpochDay() + k) % qs.size())).get("id"));
        t = new JsonObject();
        t.add("userId", r.user.get("userId"));
        t.addProperty("date", day);
        t.add("questionIds", ids);
        return s.insert("dailyTasks", t);
    }

    private JsonObject dailyView(JsonObject t) {
        JsonArray qs = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("questionIds")) {
            JsonObject q = s.byId("questions", id.getAsLong()), v = new JsonObject();
            for (String k : new String[]{"id", "question", "questionImg", "type", "answer", "answerKeys"}) v.add(k, q.get(k));
            v.addProperty("showAnswer", false);
            Set<String> right = keys(str(q, "answer"));
            JsonArray opts = new JsonArray();
            q.getAsJsonObject("options").entrySet().forEach(e -> {
                JsonObject o = new JsonObject();
                o.addProperty("optionKey", e.getKey());
                o.addProperty("optionContent", e.getValue().getAsString());
                o.addProperty("ifTrue", right.contains(e.getKey()) ? 1 : 0);
                o.add("optionType", q.get("type"));
                o.addProperty("isSelect", false);
                opts.add(o);
            });
            v.add("questionList", opts);
            qs.add(v);
        }
        JsonObject d = new JsonObject();
        d.add("finish", t.get("finish"));
        d.add("questions", qs);
        return ok(d);
    }

    static Set<String> keys(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toCollection(TreeSet::new));
    }

    /** PUT {questionList:[{questionId, optionKeys:"A,C"}]}: grades and closes today's task. */
    private Object finishDaily(Req r) {
        JsonObject t = todayTask(r);
        if (t.get("finish").getAsBoolean()) throw fail("今日每日一练已完成");
        Map<Long, Set<String>> given = new HashMap<>();
        JsonElement list = r.json().get("questionList");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray())
            given.put(l(e.getAsJsonObject(), "questionId"), keys(str(e.getAsJsonObject(), "optionKeys")));
        int right = 0;
        for (JsonElement id : t.getAsJsonArray("questionIds"))
            if (keys(str(s.byId("questions", id.getAsLong()), "answer")).equals(given.get(id.getAsLong()))) right++;
        t.addProperty("finish", true);
        t.addProperty("score", right);
        t.add("answers", list == null ? new JsonArray() : list);
        return ok(sub(right, "考试完成"));
    }

    /** {type: 1 install | 2 repair}; an empty image field gets a drawn example served by files/. */
    private Object exampleImgs(Req r) {
        int type = r.json().has("type") ? i(r.json(), "type") : 1;
        JsonArray a = new JsonArray();
        for (JsonObject e : s.where("exampleImgs", "type", type)) {
            JsonObject v = e.deepCopy();
            v.entrySet().stream().filter(x -> x.getKey().matches(".*(Image|Imgs|Imag)") && x.getValue().getAsString().isEmpty()).map(Map.Entry::getKey)
                    .collect(Collectors.toList()).forEach(k -> v.addProperty(k, "{base}files/example_" + type + "_" + k + ".png"));
            a.add(v);
        }
        return ok(a);
    }

    // ---- orders

    private JsonObject myOrder(Req r, long id) {
        JsonObject o = s.byId("orders", id);
        if (o == null || l(o, "kdWorkerId") != wid(r)) throw fail("工单不存在");
        return o;
    }

    private List<JsonObject> sortedDesc(String table, String field, long orderId) {
        return s.where(table, "kdOrderId", orderId).stream().sorted(Comparator.comparingLong((JsonObject x) -> l(x, field)).reversed()).collect(Collectors.toList());
    }

    /** The order with its contacts (newest first), surveys, completion form and used materials. */
    private JsonObject orderDetail(JsonObject order) {
        JsonObject o = order.deepCopy();
        long id = l(o, "id");
        o.add("kdOrderLinks", arr(sortedDesc("links", "linkTime", id)));
        o.add("kdOrderKanchas", arr(sortedDesc("kanchas", "gmtTime", id)));
        List<JsonObject> c = s.where("completes", "kdOrderId", id);
        o.add("kdOrderComplete", c.isEmpty() ? JsonNull.INSTANCE : c.get(0));
        o.add("kdOrderMaters", arr(s.where("orderMaterials", "kdOrderId", id)));
        return o;
    }

    /** The union of OrderCountBean and OrderTabCountBean; each count agrees with the list filter of the same status. */
    private Object orderCounts(Req r) {
        return ok(statusCounts(s.where("orders", "kdWorkerId", wid(r)), "kdOrderStatus"));
    }

    /** The counts of rows by their status statusKey, under the names of the count beans of orders and repairs. */
    static JsonObject statusCounts(List<JsonObject> os, String statusKey) {
        JsonObject d = new JsonObject();
        d.addProperty("allOrderCount", os.size());
        d.addProperty("orderWaitCount", count(os, o -> WAIT.contains(i(o, statusKey))));
        d.addProperty("orderReciveCount", count(os, o -> i(o, statusKey) == 10300));
        d.addProperty("linkCount", count(os, o -> i(o, statusKey) == 10400));
        d.addProperty("orderKanceCount", count(os, o -> i(o, statusKey) == 10500));
        d.addProperty("orderAuditCenterCount", count(os, o -> i(o, statusKey) >= 10600 && i(o, statusKey) <= 10800));
        d.addProperty("orderCompleteCount", count(os, o -> i(o, statusKey) == 10900));
        d.addProperty("orderRefusedCount", count(os, o -> i(o, statusKey) == 11000));
        d.addProperty("elecWorkCount", count(os, o -> i(o, "isElec") == 1));
        d.addProperty("isCellCount", count(os, o -> i(o, "bydIsCell") == 2));
        d.addProperty("waitCellCount", count(os, o -> i(o, statusKey) == 100));
        return d;
    }

    static boolean statusMatches(int status, int filter) {
        return filter == 0 || (filter == 600 ? WAIT.contains(status) : status == filter);
    }

    /** {keyWords, orderStatus (0 all, 600 待安装, else that status), pageNum, pageSize}, newest dispatch first. */
    private Object orderList(Req r) {
        return workList(r, "orders", "kdOrderStatus", "kdOrderNo");
    }

    /** A page of the worker's rows of table, filtered by the request's orderStatus and keyWords (the number noKey or the customer's fields), newest dispatch first. */
    private Object workList(Req r, String table, String statusKey, String noKey) {
        JsonObject b = r.json();
        int filter = i(b, "orderStatus");
        String kw = str(b, "keyWords").trim();
        List<JsonObject> l = s.where(table, "kdWorkerId", wid(r)).stream()
                .filter(o -> statusMatches(i(o, statusKey), filter))
                .filter(o -> kw.isEmpty() || Arrays.stream(new String[]{noKey, "contactName", "contactMobile", "vin", "contactAddress"}).anyMatch(k -> str(o, k).contains(kw)))
                .sorted(Comparator.comparingLong((JsonObject o) -> l(o, "dispatchTime")).thenComparingLong(o -> l(o, "id")).reversed())
                .collect(Collectors.toList());
        return ok(page(l, b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
    }

    // ---- bills and bank account

    private JsonObject myBill(Req r, long id) {
        JsonObject b = s.byId("bills", id);
        if (b == null || l(b, "kdWorkerId") != wid(r)) throw fail("账单不存在");
        return b;
    }

    /** The worker's bills created in [startTime, endTime] (no bounds = all), newest first, paged. */
    private Object bills(Req r) {
        JsonObject b = r.json();
        long from = b.has("startTime") ? l(b, "startTime") : Long.MIN_VALUE, to = b.has("endTime") ? l(b, "endTime") : Long.MAX_VALUE;
        List<JsonObject> l = s.where("bills", "kdWorkerId", wid(r)).stream().filter(x -> l(x, "gmtTime") >= from && l(x, "gmtTime") <= to)
                .sorted(Comparator.comparingLong(x -> -l(x, "gmtTime"))).collect(Collectors.toList());
        return ok(page(l, b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
    }

    /** The worker confirms a bill: dzStatus 0 (awaiting) becomes 1 (confirmed). */
    private Object confirmBill(Req r) {
        JsonObject b = myBill(r, num(r.arg));
        if (i(b, "dzStatus") != 0) throw fail("该账单已确认");
        b.addProperty("dzStatus", 1);
        return ok(sub(l(b, "id"), "确认成功"));
    }

    /** The orders settled in one bill, as BillOrderBean, paged. */
    private Object billOrders(Req r) {
        JsonObject b = r.json(), bill = myBill(r, l(b, "id"));
        List<JsonObject> l = new java.util.ArrayList<>();
        if (bill.has("orderIds")) for (JsonElement e : bill.getAsJsonArray("orderIds")) {
            JsonObject o = s.byId("orders", e.getAsLong());
            if (o == null) continue;
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "kdOrderNo", "contactName", "contactMobile", "completeCreateTime", "factoryPassTime"}) if (o.has(k)) v.add(k, o.get(k));
            l.add(v);
        }
        return ok(page(l, i(b, "pageNum"), b.has("pageSize") ? i(b, "pageSize") : 10));
    }

    /** Paid bills of the worker with payTime in [startTime, endTime], and their sum as income. */
    private Object billFlow(Req r) {
        if (num(r.q("workerid")) != wid(r)) throw fail("只能查看本人流水");
        long from = num(r.q("startTime")), to = num(r.q("endTime"));
        JsonArray items = new JsonArray();
        double income = 0;
        for (JsonObject b : s.where("bills", "kdWorkerId", wid(r))) {
            if (!str(b, "bePayment").equals("true") || l(b, "payTime") < from || l(b, "payTime") > to) continue;
            JsonObject v = new JsonObject();
            v.add("duizhangId", b.get("id"));
            v.add("workerJiesuanPriceSum", b.get("workerJiesuanPriceSum"));
            v.add("payTime", b.get("payTime"));
            v.add("dzName", b.get("dzName"));
            items.add(v);
            income += b.get("workerJiesuanPriceSum").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("income", income);
        o.add("incomeDetails", items);
        return ok(o);
    }

    private Object billInvoice(Req r) {
        JsonObject b = r.json(), bill = myBill(r, l(b, "id"));
        if (str(b, "workerInvoice").isBlank()) throw fail("请上传发票");
        bill.addProperty("workerInvoice", str(b, "workerInvoice"));
        return ok(sub(l(bill, "id"), "提交成功"));
    }

    /** The settlement bank account of a worker (the app passes the worker id), or null. */
    private Object bankAccount(Req r) {
        if (num(r.arg) != wid(r)) throw fail("只能查看本人收款账号");
        List<JsonObject> l = s.where("bankAccounts", "kdWorkerId", wid(r));
        return ok(l.isEmpty() ? null : l.get(0));
    }

    private static final String[] BANK_FIELDS = {"areaName", "bankCardFan", "bankCardNo", "bankCardZheng", "cardEndTime", "cardStartTime", "cityName",
            "handIdCard", "idCardFan", "idCardZheng", "customerAgreement", "provinceName", "workerAdrress"};

    /** Adds the worker's account (one per worker) or updates it by id; either way it goes back to review (status 0). */
    private Object saveBankAccount(Req r) {
        JsonObject b = r.json();
        if (l(b, "kdWorkerId") != wid(r)) throw fail("只能保存本人收款账号");
        if (!str(b, "bankCardNo").matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        List<JsonObject> mine = s.where("bankAccounts", "kdWorkerId", wid(r));
        JsonObject acct;
        if (b.has("id")) {
            acct = s.byId("bankAccounts", l(b, "id"));
            if (acct == null || l(acct, "kdWorkerId") != wid(r)) throw fail("收款账号不存在");
        } else {
            if (!mine.isEmpty()) throw fail("已存在收款账号");
            acct = new JsonObject();
            acct.addProperty("kdWorkerId", wid(r));
            acct = s.insert("bankAccounts", acct);
        }
        copy(b, acct, BANK_FIELDS);
        acct.addProperty("workerBillStatus", 0);
        acct.addProperty("workerCreateBillResult", "");
        return ok(sub(l(acct, "id"), b.has("id") ? "修改成功" : "新增成功"));
    }

    /** A bill's incentives of one kind (0 positive, 1 negative), one row per incentive type with its summed money, paged. */
    private Object rewardTypes(Req r, int kind) {
        JsonObject b = r.json(), bill = myBill(r, l(b, "id"));
        Map<Long, JsonObject> byType = new java.util.TreeMap<>();
        for (JsonObject x : s.where("incentives", "duizhangId", l(bill, "id"))) {
            if (i(x, "incentiveType") != kind) continue;
            JsonObject t = byType.computeIfAbsent(l(x, "kdIncentiveTypeId"), k -> {
                JsonObject v = new JsonObject();
                v.addProperty("id", k);
                v.addProperty("kdIncentiveTypeId", k);
                v.add("kdIncentiveTypeName", x.get("kdIncentiveTypeName"));
                v.addProperty("money", 0.0);
                return v;
            });
            t.addProperty("money", t.get("money").getAsDouble() + x.get("money").getAsDouble());
        }
        return ok(page(new java.util.ArrayList<>(byType.values()), b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
    }

    /** The incentives of a bill of one kind and type, as the one PunishRewardBean list that kind and type fill (the others null). */
    private Object rewardDetail(Req r) {
        JsonObject b = r.json(), bill = myBill(r, l(b, "id"));
        int kind = i(b, "incentiveType"), type = i(b, "kdIncentiveTypeId");
        List<JsonObject> l = s.where("incentives", "duizhangId", l(bill, "id")).stream()
                .filter(x -> i(x, "incentiveType") == kind && i(x, "kdIncentiveTypeId") == type).map(x -> {
                    JsonObject v = x.deepCopy();
                    v.add("price", x.get("money"));
                    v.add("incentivePrice", x.get("money"));
                    return v;
                }).collect(Collectors.toList());
        String key = type == 1 ? (kind == 0 ? "chaoQiElecZhengList" : "chaoQiElecFuList") : type == 2 ? "buLiangPinFuList"
                : type == 4 ? (kind == 0 ? "otherZhengList" : "otherFuList") : "keSuFuList";
        JsonObject d = new JsonObject();
        d.add(key, page(l, b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
        return ok(d);
    }

    /** An objection to one of the worker's bills (by serviceDuizhangId): a description and up to three photos. */
    private Object billFeedback(Req r) {
        JsonObject b = r.json();
        JsonObject bill = s.where("bills", "serviceDuizhangId", l(b, "serviceDuizhangId")).stream().filter(x -> l(x, "kdWorkerId") == wid(r)).findFirst().orElse(null);
        if (bill == null) throw fail("账单不存在");
        if (str(b, "feedbackDesc").isBlank()) throw fail("请输入问题描述");
        if (str(b, "feedbackImage").split(",").length > 3) throw fail("最多上传3张图片");
        JsonObject f = new JsonObject();
        f.add("serviceDuizhangId", bill.get("serviceDuizhangId"));
        f.addProperty("kdWorkerId", wid(r));
        f.addProperty("feedbackDesc", str(b, "feedbackDesc"));
        f.addProperty("feedbackImage", str(b, "feedbackImage"));
        f.addProperty("gmtTime", System.currentTimeMillis());
        return ok(sub(l(s.insert("feedbacks", f), "id"), "反馈成功"));
    }

    /** The worker's add-on fee payments with payTime in [startTime, endTime], newest first, paged, and their split sum as income. */
    private Object addFeeHistory(Req r) {
        JsonObject b = r.json();
        if (l(b, "workerId") != wid(r)) throw fail("只能查看本人记录");
        long from = l(b, "startTime"), to = l(b, "endTime");
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> l = s.where("addFees", "kdWorkerId", wid(r)).stream().filter(x -> l(x, "payTime") >= from && l(x, "payTime") <= to)
                .sorted(Comparator.comparingLong(x -> -l(x, "payTime"))).map(x -> {
                    JsonObject v = x.deepCopy();
                    v.addProperty("acceptTradeDate", f.format(l(x, "payTime")));
                    return v;
                }).collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.addProperty("shouRuPrice", l.stream().mapToDouble(x -> x.get("acceptDivisionAmount").getAsDouble()).sum());
        d.add("workerOrderAddFeePayListApps", page(l, b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
        return ok(d);
    }

    // ---- warning messages

    /** GET ?pageNum&pageSize&channel: the worker's messages of that channel already in effect, newest first. */
    private Object warnings(Req r) {
        long now = System.currentTimeMillis();
        List<JsonObject> l = s.where("warnings", "kdWorkerId", wid(r)).stream()
                .filter(m -> r.q("channel").isEmpty() || str(m, "channel").equals(r.q("channel")))
                .filter(m -> i(m, "status") == 1 && l(m, "takeEffectTime") <= now)
                .sorted(Comparator.comparingLong((JsonObject m) -> l(m, "takeEffectTime")).thenComparingLong(m -> l(m, "id")).reversed())
                .collect(Collectors.toList());
        return ok(page(l, r.q("pageNum").isEmpty() ? 1 : (int) num(r.q("pageNum")), r.q("pageSize").isEmpty() ? 10 : (int) num(r.q("pageSize"))));
    }

    /** POST ?kdWarningNotifyId: the worker has read one of their messages. */
    private Object readWarning(Req r) {
        JsonObject m = s.byId("warnings", num(r.q("kdWarningNotifyId")));
        if (m == null || l(m, "kdWorkerId") != wid(r)) throw fail("消息不存在");
        m.addProperty("isRead", 1);
        return ok(sub(l(m, "id"), "已读"));
    }

    /** The offline package: the worker's surveyed orders (10500), unused piles, the service's materials and its cable/breaker stock as maxima. */
    private Object offLineData(Req r) {
        JsonObject d = new JsonObject();
        JsonArray os = new JsonArray(), es = new JsonArray(), ms = new JsonArray();
        for (JsonObject o : s.where("orders", "kdWorkerId", wid(r))) {
            if (i(o, "kdOrderStatus") != 10500) continue;
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "area", "kdFactoryId", "bydIsCell", "city", "contactAddress", "contactMobile", "contactName", "dispatchTime", "isDj",
                    "isElec", "kdOrderNo", "kdOrderStatus", "province", "vin", "wallboxName", "kdServiceId", "carBrand", "systemSource", "bringWallbox"})
                v.add(k, o.has(k) ? o.get(k) : JsonNull.INSTANCE);
            os.add(v);
        }
        for (JsonObject c : s.where("chargers", "kdWorkerId", wid(r))) {
            if (i(c, "elecInNewStatus") != 0) continue;
            JsonObject v = new JsonObject();
            v.add("elecId", c.get("id"));
            copy(c, v, "elecInNewNo", "elecName");
            es.add(v);
        }
        long cable = 0, breaker = 0;
        for (JsonObject m : s.where("materials", "kdServicId", l(r.worker, "kdServiceId"))) {
            JsonObject v = new JsonObject();
            v.add("id", m.get("kdMaterialServiceId"));
            copy(m, v, "kdBrandName", "kdMaterialTypeName", "kdRuleName", "kdAllNum");
            ms.add(v);
            if (str(m, "kdMaterialTypeName").contains("线缆")) cable += l(m, "kdAllNum");
            if (str(m, "kdMaterialTypeName").contains("断路器")) breaker += l(m, "kdAllNum");
        }
        d.add("kdWorkerLiXianOrderVos", os);
        d.add("kdWorkerLiXianElecVos", es);
        d.add("kdMaterialInforesDtos", ms);
        d.addProperty("xianLanMax", cable);
        d.addProperty("duanLuQiMax", breaker);
        return ok(d);
    }

    /** The worker's pile stock, newest first: status elecInNewStatus (absent or null = all), number search
     *  elecInNewNo, overdueStatus 1 = overdue (overdueDays < 0), 0 = still due (overdueDays > 0). */
    private Object chargerList(Req r) {
        JsonObject b = r.json();
        boolean byStatus = b.has("elecInNewStatus") && !b.get("elecInNewStatus").isJsonNull(), byDue = b.has("overdueStatus") && !b.get("overdueStatus").isJsonNull();
        String no = str(b, "elecInNewNo").trim();
        List<JsonObject> l = s.where("chargers", "kdWorkerId", wid(r)).stream()
                .filter(c -> !byStatus || i(c, "elecInNewStatus") == i(b, "elecInNewStatus"))
                .filter(c -> no.isEmpty() || str(c, "elecInNewNo").contains(no))
                .filter(c -> !byDue || (i(b, "overdueStatus") == 1 ? i(c, "overdueDays") < 0 : i(c, "overdueDays") > 0))
                .sorted(Comparator.comparingLong((JsonObject c) -> l(c, "gmtTime")).thenComparingLong(c -> l(c, "id")).reversed())
                .map(c -> { JsonObject v = c.deepCopy(); v.addProperty("elecId", l(c, "id")); return v; })
                .collect(Collectors.toList());
        return ok(page(l, b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
    }

    /** The latest contact of the order, or an empty one. */
    private Object latestLink(Req r) {
        long id = l(myOrder(r, num(r.arg)), "id");
        List<JsonObject> ls = sortedDesc("links", "linkTime", id);
        JsonObject none = blank("links");
        none.addProperty("kdOrderId", id);
        return ok(ls.isEmpty() ? none : ls.get(0));
    }

    /** Records a contact: the order counts it (linkTime), takes its times, and 待接单/接单中 becomes 10400 已联系. */
    private Object addLink(Req r) {
        JsonObject b = r.json(), o = myOrder(r, l(b, "orderId"));
        int st = i(o, "kdOrderStatus");
        if (i(o, "isDj") == 1) throw fail("大件工单功能暂未开放");
        if (!WAIT.contains(st)) throw fail("当前工单状态不能添加联系记录");
        if (str(b, "linkResult").isBlank()) throw fail("请填写联系结果");
        long now = System.currentTimeMillis(), t = b.has("linkTime") ? l(b, "linkTime") : now;
        JsonObject k = new JsonObject();
        copy(b, k, "linkResult", "preInstallTime", "preKanchaTime", "isZiti", "isBz", "fileImgs", "installType", "installStuff", "installImg", "remark");
        k.addProperty("kdOrderId", l(o, "id"));
        k.addProperty("linkTime", t);
        k.addProperty("gmtTime", b.has("gmtTime") ? l(b, "gmtTime") : now);
        k = s.insert("links", k);
        o.addProperty("linkTime", s.where("links", "kdOrderId", l(o, "id")).size());
        if (l(o, "firtLinkTime") == 0) o.addProperty("firtLinkTime", t);
        o.addProperty("lastLinkTime", t);
        o.add("linkResult", k.get("linkResult"));
        if (b.has("preKanchaTime")) o.addProperty("preSurveyTime", l(b, "preKanchaTime"));
        copy(b, o, "preInstallTime", "isZiti");
        if (st < 10400) o.addProperty("kdOrderStatus", 10400);
        return ok(sub(l(k, "id"), "提交成功"));
    }

    // ---- site survey and location

    /** The order's latest survey; with none yet, an empty one whose preKanchaTime is the latest contact's. */
    private Object savedSurvey(Req r) {
        long id = l(myOrder(r, num(r.arg)), "id");
        List<JsonObject> ks = sortedDesc("kanchas", "gmtTime", id);
        if (!ks.isEmpty()) return ok(ks.get(0));
        JsonObject none = blank("kanchas");
        none.addProperty("kdOrderId", id);
        List<JsonObject> ls = sortedDesc("links", "linkTime", id);
        if (!ls.isEmpty()) none.addProperty("preKanchaTime", l(ls.get(0), "preKanchaTime"));
        return ok(none);
    }

    /** Records a survey (history kept): needs a contact, refused once submitted for review; the order becomes 10500 已勘测. */
    private Object addSurvey(Req r) {
        JsonObject b = r.json(), o = myOrder(r, l(b, "orderId"));
        int st = i(o, "kdOrderStatus");
        if (i(o, "isDj") == 1) throw fail("大件工单功能暂未开放");
        if (st >= 10600 && st <= 10900) throw fail("当前工单状态不能修改勘测信息");
        if (!WAIT.contains(st) && st != 11000) throw fail("当前工单状态不能添加勘测信息");
        if (i(o, "linkTime") < 1) throw fail("请先联系客户");
        long now = System.currentTimeMillis();
        JsonObject k = new JsonObject();
        copy(b, k, "completeTime", "agreementImg", "fileImgs", "preKanchaTime", "remarks", "receiptImg", "carportStatus", "needStake", "selfPick",
                "wallboxCode", "selfPickImage", "pileSequenceImage", "drivingLicenseImage", "isBz", "homeType", "kanchaResult", "bzTime", "fileComfire");
        k.add("personPileGroupPhoto", b.has("personPileGroupPhotoAddress") ? b.get("personPileGroupPhotoAddress") : new JsonPrimitive(""));
        k.addProperty("kdOrderId", l(o, "id"));
        k.addProperty("gmtTime", now);
        k = s.insert("kanchas", k);
        o.addProperty("kdOrderStatus", 10500);
        o.addProperty("surveyTime", l(k, "completeTime") > 0 ? l(k, "completeTime") : now);
        o.addProperty("reason", "");
        copy(b, o, "selfPick", "bzTime");
        return ok(sub(l(k, "id"), "添加成功"));
    }

    /** {orderId, elecInNewNo}: the worker's unused piles plus the one bound to the order, filtered by number. */
    private Object orderPiles(Req r) {
        JsonObject b = r.json();
        long id = l(myOrder(r, l(b, "orderId")), "id");
        return ok(arr(piles(r, "orderId", id, str(b, "elecInNewNo").trim())));
    }

    /** The worker's unused piles plus the ones bound under key to id, with numbers containing no, by id. */
    private List<JsonObject> piles(Req r, String key, long id, String no) {
        return s.where("chargers", "kdWorkerId", wid(r)).stream()
                .filter(c -> i(c, "elecInNewStatus") == 0 || l(c, key) == id)
                .filter(c -> no.isEmpty() || str(c, "elecInNewNo").contains(no))
                .sorted(Comparator.comparingLong(c -> l(c, "id"))).collect(Collectors.toList());
    }

    /** {kdOrderId, latitude1, longitude1}: true when the fix is within config rangeMeters (default 1000) of the order's coordinates, or the order has none. */
    private Object withinRange(Req r) {
        JsonObject b = r.json(), o = myOrder(r, l(b, "kdOrderId"));
        double lat = Double.parseDouble(first(o, "latitude").isEmpty() ? "0" : first(o, "latitude")), lng = Double.parseDouble(first(o, "longitude").isEmpty() ? "0" : first(o, "longitude"));
        if (lat == 0 && lng == 0) return ok(new JsonPrimitive(true));
        double la = Math.toRadians(Double.parseDouble(str(b, "latitude1"))), lo = Math.toRadians(Double.parseDouble(str(b, "longitude1")));
        double h = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2)
                + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((lo - Math.toRadians(lng)) / 2), 2);
        double meters = 2 * 6_371_000 * Math.asin(Math.sqrt(h));
        double range = s.config.has("rangeMeters") ? s.config.get("rangeMeters").getAsDouble() : 1000;
        return ok(new JsonPrimitive(meters <= range));
    }

    // ---- repairs (lists), exam history, all videos

    /** {keyWords, orderStatus (0 all, 600 待维修, else that status), pageNum, pageSize}: the worker's repairs, newest dispatch first. */
    private Object repairList(Req r) {
        return workList(r, "repairs", "kdRepairOrderStatus", "orderCode");
    }

    /** The union of RepairCountBean and RepairTabCountBean over the worker's repairs, by status. */
    private Object repairCounts(Req r) {
        return ok(statusCounts(s.where("repairs", "kdWorkerId", wid(r)), "kdRepairOrderStatus"));
    }

    private JsonObject myRepair(Req r, long id) {
        JsonObject o = s.byId("repairs", id);
        if (o == null || l(o, "kdWorkerId") != wid(r)) throw fail("维修单不存在");
        return o;
    }

    private List<JsonObject> repairLinks(long repairId) {
        return s.where("repairLinks", "kdRepairOrderId", repairId).stream()
                .sorted(Comparator.comparingLong((JsonObject x) -> l(x, "linkTime")).reversed()).collect(Collectors.toList());
    }

    /** The repair with its contacts (newest first) and its completion record (or null). */
    private JsonObject repairDetail(JsonObject repair) {
        JsonObject o = repair.deepCopy();
        List<JsonObject> c = s.where("repairCompletes", "appKdRepairOrderId", l(o, "id"));
        o.add("kdOrderLinks", arr(repairLinks(l(o, "id"))));
        o.add("appKdRepairComplete", c.isEmpty() ? JsonNull.INSTANCE : c.get(0));
        return o;
    }

    /** The latest contact of the repair, or an empty one. */
    private Object latestRepairLink(Req r) {
        long id = l(myRepair(r, num(r.arg)), "id");
        List<JsonObject> ls = repairLinks(id);
        JsonObject none = blank("repairLinks");
        none.addProperty("kdRepairOrderId", id);
        return ok(ls.isEmpty() ? none : ls.get(0));
    }

    /** Records a contact: the repair counts it (linkTime), takes its times, and 待接单/接单中 becomes 10400 已联系. */
    private Object addRepairLink(Req r) {
        JsonObject b = r.json(), o = myRepair(r, l(b, "kdRepairOrderId"));
        int st = i(o, "kdRepairOrderStatus");
        if (!WAIT.contains(st)) throw fail("当前维修单状态不能添加联系记录");
        if (str(b, "linkResult").isBlank()) throw fail("请填写联系结果");
        long now = System.currentTimeMillis(), t = b.has("linkTime") ? l(b, "linkTime") : now;
        JsonObject k = new JsonObject();
        copy(b, k, "linkResult", "preInstallTime", "fileImgs");
        k.addProperty("kdRepairOrderId", l(o, "id"));
        k.addProperty("linkTime", t);
        k.addProperty("gmtTime", b.has("gmtTime") ? l(b, "gmtTime") : now);
        k = s.insert("repairLinks", k);
        o.addProperty("linkTime", repairLinks(l(o, "id")).size());
        if (l(o, "firtLinkTime") == 0) o.addProperty("firtLinkTime", t);
        o.addProperty("lastLinkTime", t);
        o.add("linkResult", k.get("linkResult"));
        copy(b, o, "preInstallTime");
        if (st < 10400) o.addProperty("kdRepairOrderStatus", 10400);
        return ok(sub(l(k, "id"), "提交成功"));
    }

    /** {elecInNewNo, repairOrderId}: the worker's unused piles and the one already swapped in for this repair, as a plain array. */
    private Object repairPiles(Req r) {
        JsonObject b = r.json();
        long id = l(myRepair(r, l(b, "repairOrderId")), "id");
        return ok(arr(piles(r, "repairOrderId", id, str(b, "elecInNewNo").trim())));
    }

    /** The repair's completion as RepairCompleteDetailBean (completeId 0 when there is none). */
    private Object repairCompletion(Req r) {
        long id = l(myRepair(r, num(r.arg)), "id");
        List<JsonObject> c = s.where("repairCompletes", "appKdRepairOrderId", id);
        JsonObject v = c.isEmpty() ? blank("repairCompletes") : c.get(0).deepCopy();
        v.addProperty("completeId", c.isEmpty() ? 0 : l(v, "id"));
        v.addProperty("needExchange", str(v, "needExchange"));
        JsonObject pile = l(v, "elecId") > 0 ? s.byId("chargers", l(v, "elecId")) : null;
        v.add("elecInNews", pile == null ? new JsonArray() : arr(List.of(pile)));
        return ok(v);
    }

    private static final String[] REPAIR_COMPLETE_FIELDS = {"addChargeImage", "confirmationImage", "elecId", "expressNumber", "preInstallTime",
            "finishTime", "kdServiceId", "needExchange", "needReserve", "newWallboxImage", "remark", "repairtConfirmationImage", "replaceImage",
            "usedWallboxImage", "completeTime"};

    /** Saves (one per repair) or updates the completion of a contacted (10400) or rejected (11000) repair; it goes to review (10600),
     *  and a pile exchange binds the chosen unused pile to the repair. */
    private Object saveRepairCompletion(Req r) {
        JsonObject b = r.json(), o = myRepair(r, l(b, "appKdRepairOrderId"));
        int st = i(o, "kdRepairOrderStatus");
        if (st != 10400 && st != 11000) throw fail("当前维修单状态不能提交完工信息");
        if (l(o, "linkTime") < 1) throw fail("请先添加联系信息");
        if (str(b, "remark").isBlank()) throw fail("请输入描述");
        if (l(b, "finishTime") == 0) throw fail("请选择售后完成时间");
        JsonObject pile = null;
        if (i(b, "needExchange") == 1) {
            pile = s.byId("chargers", l(b, "elecId"));
            if (pile == null || l(pile, "kdWorkerId") != wid(r) || i(pile, "elecInNewStatus") != 0 && l(pile, "repairOrderId") != l(o, "id"))
                throw fail("请选择充电桩编码");
        }
        List<JsonObject> mine = s.where("repairCompletes", "appKdRepairOrderId", l(o, "id"));
        JsonObject c = mine.isEmpty() ? null : mine.get(0);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("appKdRepairOrderId", l(o, "id"));
            c.addProperty("gmtTime", System.currentTimeMillis());
            c = s.insert("repairCompletes", c);
        }
        copy(b, c, REPAIR_COMPLETE_FIELDS);
        c.addProperty("needExchange", String.valueOf(i(b, "needExchange")));
        if (pile != null) {
            pile.addProperty("elecInNewStatus", 1);
            pile.addProperty("repairOrderId", l(o, "id"));
            pile.add("kdOrderNo", o.get("orderCode"));
            o.add("inElecCode", pile.get("elecInNewNo"));
            o.add("elecName", pile.get("elecName"));
        }
        copy(b, o, "preInstallTime");
        o.addProperty("isComplete", 1);
        o.addProperty("kdRepairOrderStatus", 10600);
        return ok(sub(l(c, "id"), "保存成功"));
    }

    /** GET ?pageNum&pageSize: the user's exam papers, newest first, with the user's name. */
    private Object paperPage(Req r) {
        String name = r.worker == null ? str(r.user, "nickName") : str(r.worker, "workerName");
        List<JsonObject> l = s.where("papers", "userId", l(r.user, "userId")).stream()
                .sorted(Comparator.comparingLong((JsonObject p) -> l(p, "startTime")).thenComparingLong(p -> l(p, "id")).reversed())
                .map(p -> { JsonObject v = p.deepCopy(); v.addProperty("userName", name); return v; }).collect(Collectors.toList());
        int pn = r.q("pageNum").isEmpty() ? 1 : (int) num(r.q("pageNum")), ps = r.q("pageSize").isEmpty() ? 10 : (int) num(r.q("pageSize"));
        return ok(page(l, pn, ps));
    }

    /** Videos of {testId} (and required 1/0 when given), with the user's progress on each. */
    private List<JsonObject> videosOf(Req r, JsonObject b) {
        return s.table("videos").stream()
                .filter(v -> !b.has("testId") || i(v, "testId") == i(b, "testId"))
                .filter(v -> !b.has("required") || b.get("required").isJsonNull() || i(v, "required") == i(b, "required"))
                .map(v -> {
                    JsonObject o = v.deepCopy();
                    JsonObject log = s.table("videoLogs").stream().filter(x -> l(x, "userId") == l(r.user, "userId") && l(x, "videoId") == l(v, "id")).findFirst().orElse(null);
                    o.addProperty("isFinished", log == null ? 0 : i(log, "isFinished"));
                    o.addProperty("position", log == null ? 0 : l(log, "position"));
                    o.addProperty("progress", log == null ? 0 : l(log, "progress"));
                    return o;
                }).sorted(Comparator.comparingInt(v -> i(v, "sort"))).collect(Collectors.toList());
    }

    /** {required, testId}: the video types that have such videos, by sort. */
    private Object videoTypes(Req r) {
        Set<String> codes = videosOf(r, r.json()).stream().map(v -> str(v, "videoTypeCode")).collect(Collectors.toSet());
        return ok(arr(s.table("videoTypes").stream().filter(t -> codes.contains(str(t, "videoTypeCode")))
                .sorted(Comparator.comparingInt(t -> i(t, "sort"))).map(JsonObject::deepCopy).collect(Collectors.toList())));
    }

    /** {keywords, pageNum, pageSize, testId, videoTypeCode, required}: one page of matching videos. */
    private Object allVideos(Req r) {
        JsonObject b = r.json();
        String kw = str(b, "keywords").trim(), type = str(b, "videoTypeCode");
        List<JsonObject> l = videosOf(r, b).stream().filter(v -> type.isEmpty() || str(v, "videoTypeCode").equals(type))
                .filter(v -> kw.isEmpty() || str(v, "videoName").contains(kw) || str(v, "intro").contains(kw)).collect(Collectors.toList());
        return ok(page(l, b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
    }

    /** GET ?pageNum&pageSize&videoTypeCode: one page of that type's videos (typeVideos) by sort, each with the date of gmtTime as its label. */
    private Object typeVideos(Req r) {
        List<JsonObject> l = s.where("typeVideos", "videoTypeCode", r.q("videoTypeCode")).stream().sorted(Comparator.comparingInt(v -> i(v, "sort")))
                .map(v -> { JsonObject o = v.deepCopy(); o.addProperty("dateLable", LocalDate.ofInstant(Instant.ofEpochMilli(l(v, "gmtTime")), ZoneId.systemDefault()).toString()); return o; })
                .collect(Collectors.toList());
        return ok(page(l, r.q("pageNum").isEmpty() ? 1 : (int) num(r.q("pageNum")), r.q("pageSize").isEmpty() ? 10 : (int) num(r.q("pageSize"))));
    }
    // ---- exam home, papers and video progress

    private JsonObject testOf(long testId) {
        JsonObject t = s.byId("tests", testId);
        if (t == null) throw fail("考试不存在");
        return t;
    }

    /** A question's options as ExamQuestionOptionBean; ifTrue only when the key may be shown, isSelect for the chosen keys. */
    private static JsonArray options(JsonObject q, Set<String> chosen, boolean withKey) {
        Set<String> right = keys(str(q, "answer"));
        JsonArray opts = new JsonArray();
        q.getAsJsonObject("options").entrySet().forEach(e -> {
            JsonObject o = new JsonObject();
            o.addProperty("optionKey", e.getKey());
            o.addProperty("optionContent", e.getValue().getAsString());
            o.addProperty("ifTrue", withKey && right.contains(e.getKey()) ? 1 : 0);
            o.add("optionType", q.get("type"));
            o.addProperty("isSelect", chosen.contains(e.getKey()));
            opts.add(o);
        });
        return opts;
    }

    /** {testId}: the test's videos grouped by type with the user's progress; the exam opens once every required one is finished. */
    private Object videoHome(Req r) {
        JsonObject b = r.json(), t = testOf(l(b, "testId")), d = new JsonObject();
        List<JsonObject> vs = videosOf(r, b);
        boolean open = vs.stream().noneMatch(v -> i(v, "required") == 1 && i(v, "isFinished") != 1);
        JsonArray groups = new JsonArray();
        s.table("videoTypes").stream().sorted(Comparator.comparingInt(x -> i(x, "sort"))).forEach(type -> {
            List<JsonObject> of = vs.stream().filter(v -> str(v, "videoTypeCode").equals(str(type, "videoTypeCode"))).collect(Collectors.toList());
            if (of.isEmpty()) return;
            JsonObject g = new JsonObject();
            g.add("videoTypeCode", type.get("videoTypeCode"));
            g.add("videoTypeName", type.get("videoTypeName"));
            g.add("appTestVideoVos", arr(of));
            groups.add(g);
        });
        d.addProperty("openTest", open ? 1 : 0);
        d.add("userExamId", t.get("id"));
        d.addProperty("openTips", open ? "" : "请先学完全部必修视频再参加" + str(t, "name"));
        d.add("videos", groups);
        return ok(d);
    }

    /** {testId}: a paper of the test's first questionCount questions, without the key. */
    private Object genPaper(Req r) {
        JsonObject t = testOf(l(r.json(), "testId")), d = new JsonObject();
        List<JsonObject> qs = s.where("questions", "testId", l(t, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject q : qs.subList(0, Math.min(qs.size(), i(t, "questionCount")))) {
            JsonObject v = new JsonObject();
            v.add("questionId", q.get("id"));
            for (String k : new String[]{"question", "questionImg", "type"}) v.add(k, q.get(k));
            v.add("optionList", options(q, Set.of(), false));
            list.add(v);
        }
        d.add("duration", t.get("duration"));
        d.add("name", t.get("name"));
        d.add("questionList", list);
        return ok(d);
    }

    /** Grades {startTime, endTime, testId, useTime, paper:[{questionId, optionKeys}]} and keeps the paper; a pass certifies a worker waiting for the exam (1) or expired (4). */
    private Object savePaper(Req r) {
        JsonObject b = r.json(), t = testOf(l(b, "testId"));
        JsonArray paper = b.has("paper") && b.get("paper").isJsonArray() ? b.getAsJsonArray("paper") : new JsonArray();
        if (paper.isEmpty()) throw fail("试卷不能为空");
        int right = 0;
        for (JsonElement e : paper) {
            JsonObject q = s.byId("questions", l(e.getAsJsonObject(), "questionId"));
            if (q != null && keys(str(q, "answer")).equals(keys(str(e.getAsJsonObject(), "optionKeys")))) right++;
        }
        int total = i(t, "totalScore"), score = right * total / paper.size();
        JsonObject p = new JsonObject();
        p.add("userId", r.user.get("userId"));
        p.add("testId", t.get("id"));
        p.add("testName", t.get("name"));
        copy(b, p, "startTime", "endTime", "useTime");
        p.addProperty("result", score >= i(t, "passScore") ? 1 : 0);
        p.addProperty("score", total);
        p.addProperty("userScore", score);
        p.addProperty("totalNum", paper.size());
        p.addProperty("userNum", right);
        p.add("answers", paper);
        p = s.insert("papers", p);
        if (i(p, "result") == 1 && r.worker != null && (i(r.worker, "status") == 1 || i(r.worker, "status") == 4)) {
            long now = System.currentTimeMillis();
            r.worker.addProperty("status", 3);
            r.worker.addProperty("shanggTimeUp", now);
            r.worker.addProperty("shanggTimeDown", now + 365 * 86_400_000L);
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"endTime", "result", "score", "startTime", "testId", "testName", "totalNum", "userNum", "userScore"}) d.add(k, p.get(k));
        d.add("paperId", p.get("id"));
        d.add("userExamId", t.get("id"));
        return ok(d);
    }

    /** ?paperId: one of the user's papers with its score and, per answered question, the key beside the user's answer. */
    private Object paperDetail(Req r) {
        JsonObject p = s.byId("papers", num(r.q("paperId")));
        if (p == null || l(p, "userId") != l(r.user, "userId")) throw fail("试卷不存在");
        JsonObject t = testOf(l(p, "testId")), d = new JsonObject();
        JsonArray qs = new JsonArray();
        if (p.has("answers")) for (JsonElement e : p.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject(), q = s.byId("questions", l(a, "questionId")), v = new JsonObject();
            if (q == null) continue;
            for (String k : new String[]{"answer", "answerKeys", "question", "questionImg", "type"}) v.add(k, q.get(k));
            v.add("questionId", q.get("id"));
            v.addProperty("userAnswer", str(a, "optionKeys"));
            v.addProperty("testResult", keys(str(q, "answer")).equals(keys(str(a, "optionKeys"))) ? 1 : 0);
            v.add("optionList", options(q, keys(str(a, "optionKeys")), true));
            qs.add(v);
        }
        d.add("acceptableScore", t.get("passScore"));
        d.add("isPass", p.get("result"));
        d.add("name", p.get("testName"));
        d.add("totalNum", p.get("totalNum"));
        d.add("totalScore", p.get("score"));
        d.add("useTime", p.get("useTime"));
        d.addProperty("userErrorNum", i(p, "totalNum") - i(p, "userNum"));
        d.add("userNum", p.get("userNum"));
        d.add("userScore", p.get("userScore"));
        d.add("questionList", qs);
        return ok(d);
    }

    private JsonObject myVideo(Req r, long id) {
        return videosOf(r, new JsonObject()).stream().filter(v -> l(v, "id") == id).findFirst().orElseThrow(() -> fail("视频不存在"));
    }

    /** {videoId}: the video with the user's progress and the other videos of its type. */
    private Object videoDetail(Req r) {
        JsonObject v = myVideo(r, l(r.json(), "videoId")), d = new JsonObject();
        d.add("currentVideo", v);
        d.add("relatedVideos", arr(videosOf(r, new JsonObject()).stream()
                .filter(x -> str(x, "videoTypeCode").equals(str(v, "videoTypeCode")) && l(x, "id") != l(v, "id")).collect(Collectors.toList())));
        return ok(d);
    }

    /** {videoId, position (s), isFinished}: keeps the user's place in the video; once finished it stays finished. */
    private Object videoLog(Req r) {
        JsonObject b = r.json(), v = myVideo(r, l(b, "videoId"));
        JsonObject log = s.table("videoLogs").stream().filter(x -> l(x, "userId") == l(r.user, "userId") && l(x, "videoId") == l(v, "id")).findFirst().orElse(null);
        if (log == null) {
            log = new JsonObject();
            log.add("userId", r.user.get("userId"));
            log.add("videoId", v.get("id"));
            log = s.insert("videoLogs", log);
        }
        long pos = Math.min(l(b, "position"), l(v, "duration"));
        log.addProperty("position", pos);
        log.addProperty("progress", l(v, "duration") > 0 ? pos * 100 / l(v, "duration") : 0);
        if (i(b, "isFinished") == 1 || l(v, "duration") > 0 && pos >= l(v, "duration")) log.addProperty("isFinished", 1);
        return ok(sub(l(v, "id"), "操作成功"));
    }

    // ---- completion (竣工单) and its add-on fee

    /** May the completion form be opened: a surveyed order (10500), one in review or done (read only), or a rejected one. */
    private Object checkComplete(Req r) {
        JsonObject o = myOrder(r, num(r.arg));
        int st = i(o, "kdOrderStatus");
        if (i(o, "isDj") == 1) throw fail("大件工单功能暂未开放");
        if (i(o, "selfPick") == 1) throw fail("自提订单无需填写竣工单");
        if (st != 11000 && (st < 10500 || st > 10900) || s.where("kanchas", "kdOrderId", l(o, "id")).isEmpty())
            throw fail("勘测信息填写完成之后才能填写竣工单");
        return ok(sub(l(o, "id"), "可以填写竣工单"));
    }

    private JsonObject completeOf(long orderId) {
        List<JsonObject> c = s.where("completes", "kdOrderId", orderId);
        return c.isEmpty() ? null : c.get(0);
    }

    /** CompleteOrderInfoBean: the saved form (blank when none), its materials, pile and Chery rows. */
    private Object completeInfo(Req r) {
        JsonObject o = myOrder(r, num(r.arg)), c = completeOf(l(o, "id")), v = c == null ? blank("completes") : c.deepCopy();
        v.add("kdServiceId", o.get("kdServiceId"));
        v.addProperty("completeId", c == null ? 0 : l(c, "id"));
        v.addProperty("elecNo", "");
        for (String k : new String[]{"evaluateNum", "isZeng", "installProtectingBox", "installStake"}) if (!v.has(k)) v.addProperty(k, 0);
        for (String k : new String[]{"evaluateContant", "carConnectorBindImag"}) if (!v.has(k)) v.addProperty(k, "");
        if (!v.has("appKdOrderMaterialQiruiParams")) v.add("appKdOrderMaterialQiruiParams", new JsonArray());
        v.add("kdMaterialInfos", arr(s.where("orderMaterials", "kdOrderId", l(o, "id"))));
        JsonArray piles = new JsonArray();
        JsonObject pile = c == null ? null : s.byId("chargers", l(c, "elecId"));
        if (pile != null) piles.add(pile.deepCopy());
        v.add("elecInNews", piles);
        return ok(v);
    }

    /** {keyWords: service id, pageNum, pageSize}: the service station's material stock. */
    private Object materialList(Req r) {
        JsonObject b = r.json();
        long svc = str(b, "keyWords").isBlank() ? l(r.worker, "kdServiceId") : l(b, "keyWords");
        return ok(page(s.where("materials", "kdServicId", svc), b.has("pageNum") ? i(b, "pageNum") : 1, b.has("pageSize") ? i(b, "pageSize") : 10));
    }

    private static final String[] COMPLETE_FIELDS = {"completeTime", "elecId", "getElecType", "addFeeImgs", "azConfimImgs", "azLineImgs", "carBillImgs",
            "disclaimersImage", "elecLineImgs", "elecNoImgs", "fireGroundResistanceImage", "fireGroundVoltageImage", "fireZeroResistanceImage",
            "fireZeroVoltageImage", "groundVoltageImage", "groundWireImage", "layingPathImage", "lineEndImgs", "lineStartImgs", "loadConfirmationImage",
            "mtImgs", "otherImgs", "powerSupplyImage", "trialChargeImage", "uploadVideo", "wxNoImgs", "zeroGroundVoltageImage", "zeroVoltageImage",
            "zhUserImgs", "installProtectingBox", "installStake", "latitude", "longitude", "locationAddress", "evaluateNum", "evaluateContant",
            "carConnectorBindImag", "isZeng", "appKdOrderMaterialQiruiParams"};

    /**
     * Draft (Base) or submit (New) of the completion form of a surveyed or rejected order: upserts the form and its
     * materials; a draft marks the order zanCunTime 1 (暂存 state). Submit also takes the pile (used, bound to the order), takes the materials from the station's stock
     * (giving back what an earlier submit took) and sends the order to review (10600).
     */
    private Object saveComplete(Req r, boolean submit) {
        JsonObject b = r.json(), o = myOrder(r, l(b, "orderId"));
        long id = l(o, "id");
        int st = i(o, "kdOrderStatus");
        if (st != 10500 && st != 11000) throw fail("当前工单状态不能提交竣工单");
        JsonObject c = completeOf(id);
        if (b.has("completeId") && (c == null || l(c, "id") != l(b, "completeId"))) throw fail("竣工单不存在");
        JsonObject pile = s.byId("chargers", l(b, "elecId"));
        if (l(b, "elecId") != 0 && (pile == null || l(pile, "kdWorkerId") != wid(r) || i(pile, "elecInNewStatus") != 0 && l(pile, "orderId") != id))
            throw fail("充电桩不可用");
        if (submit && pile == null) throw fail("请选择充电桩编码");
        List<JsonObject> rows = new java.util.ArrayList<>();
        JsonElement ms = b.get("kdMaterialInfos");
        if (ms != null && ms.isJsonArray()) for (JsonElement e : ms.getAsJsonArray()) {
            JsonObject m = s.byId("materials", l(e.getAsJsonObject(), "kdMaterialInfoId"));
            long used = num(str(e.getAsJsonObject(), "usedNum"));
            if (m == null || l(m, "kdServicId") != l(o, "kdServiceId")) throw fail("材料不存在");
            long back = c != null && c.has("stockTaken") ? l(c.getAsJsonObject("stockTaken"), str(m, "kdMaterialServiceId")) : 0;
            if (used <= 0) throw fail("请输入" + str(m, "kdMaterialTypeName") + "材料数量");
            if (submit && used > l(m, "kdAllNum") + back) throw fail(str(m, "kdMaterialTypeName") + "库存不足");
            JsonObject row = new JsonObject();
            row.addProperty("kdOrderId", id);
            row.addProperty("kdMaterialInfoId", l(m, "kdMaterialServiceId"));
            row.add("materialName", m.get("kdMaterialTypeName"));
            row.add("brandName", m.get("kdBrandName"));
            row.add("ruleName", m.get("kdRuleName"));
            row.addProperty("usedNum", String.valueOf(used));
            rows.add(row);
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("kdOrderId", id);
            c = s.insert("completes", c);
        }
        copy(b, c, COMPLETE_FIELDS);
        c.addProperty("addFee", String.valueOf(l(b, "addFee")));
        c.addProperty("gmtTime", System.currentTimeMillis());
        o.addProperty("orderAddFee", (double) l(b, "addFee"));
        if (submit) {
            JsonObject taken = c.has("stockTaken") ? c.getAsJsonObject("stockTaken") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : taken.entrySet()) {
                JsonObject m = s.byId("materials", num(e.getKey()));
                if (m != null) m.addProperty("kdAllNum", l(m, "kdAllNum") + e.getValue().getAsLong());
            }
            taken = new JsonObject();
            for (JsonObject x : rows) {
                JsonObject m = s.byId("materials", l(x, "kdMaterialInfoId"));
                m.addProperty("kdAllNum", l(m, "kdAllNum") - l(x, "usedNum"));
                taken.addProperty(str(x, "kdMaterialInfoId"), l(taken, str(x, "kdMaterialInfoId")) + l(x, "usedNum"));
            }
            c.add("stockTaken", taken);
            for (JsonObject x : s.where("chargers", "orderId", id)) if (x != pile) { x.addProperty("elecInNewStatus", 0); x.addProperty("orderId", 0); x.addProperty("kdOrderNo", ""); }
            pile.addProperty("elecInNewStatus", 1);
            pile.addProperty("orderId", id);
            pile.add("kdOrderNo", o.get("kdOrderNo"));
            o.addProperty("kdOrderStatus", 10600);
            o.addProperty("reason", "");
            o.addProperty("installTime", l(c, "completeTime"));
        } else {
            o.addProperty("zanCunTime", 1);
        }
        long cid = l(c, "id");
        rows.forEach(x -> x.addProperty("kdOrderCompleteId", cid));
        s.table("orderMaterials").removeIf(x -> l(x, "kdOrderId") == id);
        rows.forEach(x -> s.insert("orderMaterials", x));
        return ok(sub(cid, submit ? "提交成功" : "暂存成功"));
    }

    /** GET ?orderId: a PNG QR code of a pay link for the order's add-on fee; each call issues a new link for an unpaid fee. */
    private Object payQrCode(Req r) {
        JsonObject o = myOrder(r, num(r.q("orderId")));
        double fee = o.get("orderAddFee").getAsDouble();
        if (fee <= 0) throw fail("该工单没有增项费用");
        List<JsonObject> ps = s.where("payments", "kdOrderId", l(o, "id"));
        JsonObject p = ps.isEmpty() ? null : ps.get(0);
        if (p == null) {
            p = new JsonObject();
            p.add("kdOrderId", o.get("id"));
            p.addProperty("kdWorkerId", wid(r));
            p.addProperty("tradeStatus", "WAIT_BUYER_PAY");
            p = s.insert("payments", p);
        }
        if (!str(p, "tradeStatus").equals("TRADE_SUCCESS")) p.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("totalAmount", fee);
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(r.base + "pay/" + str(p, "token"), com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) im.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(im, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        } catch (Exception e) {
            throw fail("二维码生成失败");
        }
    }

    /** The pay link the customer's phone opens (the payment provider's side): the latest link of an order pays its fee. */
    private Object pay(Req r) {
        JsonObject p = s.table("payments").stream().filter(x -> str(x, "token").equals(r.arg)).findFirst().orElse(null);
        if (p == null) throw fail("二维码已失效");
        p.addProperty("tradeStatus", "TRADE_SUCCESS");
        p.addProperty("payTime", System.currentTimeMillis());
        return ok(sub(l(p, "id"), "支付成功"));
    }

    /** {kdOrderId, kdWorkerId}: ZxPayResultBean of the order's add-on fee payment. */
    private Object payResult(Req r) {
        JsonObject b = r.json(), o = myOrder(r, l(b, "kdOrderId"));
        if (l(b, "kdWorkerId") != wid(r)) throw fail("只能查询本人收款");
        List<JsonObject> ps = s.where("payments", "kdOrderId", l(o, "id"));
        JsonObject v = new JsonObject();
        v.addProperty("tradeStatus", ps.isEmpty() ? "WAIT_BUYER_PAY" : str(ps.get(0), "tradeStatus"));
        return ok(v);
    }
}

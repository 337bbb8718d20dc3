/*
 * Replacement for the app's unavailable server, written from the app's calls:
 * the operations chosen by the form field por, over the seed data kept and changed in memory.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class CarOps {

	private static final String[] NATURE = { "", "不限", "合资", "外企", "国企", "民营", "上市公司", "国家机关", "事业单位", "其他" };
	private static final String[] TABLES = { "users", "companies", "jobs", "regions", "professions", "events", "comments", "messages",
			"applications", "collections", "follows", "blocks", "views", "scores", "signups", "attachments", "feedbacks" };

	private final JSONObject data;
	private final File dir;
	private final String host;
	private final Map<String, String[]> codes = new HashMap<String, String[]>(); // phone -> {sms code, time}
	private final Random random = new Random();
	private int seq = 1000;

	CarOps(JSONObject seed, File dir, String host) {
		this.data = seed;
		this.dir = dir;
		this.host = host;
		for (String table : TABLES) {
			if (data.getJSONArray(table) == null) {
				data.put(table, new JSONArray());
			}
		}
	}

	JSONObject bootstrap() {
		return ok().fluentPut("project_id", str(data, "project_id"));
	}

	JSONObject handle(String por, Map<String, String> params) {
		String uid = params.containsKey("userId") ? params.get("userId") : str(params, "user_id");
		JSONObject user = uid.isEmpty() ? null : first("users", "id", uid);
		switch (por) {
		case "100": return config(params);
		case "104": return jobList(params, user);
		case "201": return ok().fluentPut("list", rows("regions"));
		case "202": return ok().fluentPut("list", rows("professions"));
		case "300": return jobDetail(params, user);
		case "301": return company(params, user);
		case "302": {
			JSONObject c = first("companies", "id", str(params, "company_id"));
			return c == null ? err("3", "企业不存在") : ok().fluentPut("b_attachment", arr(c, "media"));
		}
		case "303": {
			List<JSONObject> l = sorted(all("comments", "type", str(params, "type"), "obj_id", str(params, "obj_id")), "create_time", true);
			return ok().fluentPut("b_comment", page(l, params.get("page"), "1".equals(params.get("type")) ? "10" : params.get("page_size"), 10));
		}
		case "305": return user == null ? needLogin() : score(params, uid);
		case "306": return companyJobs(params);
		case "307": return user == null ? needLogin() : comment(params, user);
		case "308":
		case "811": {
			String jid = "308".equals(por) ? str(params, "job_id") : str(params, "jobId");
			if (user == null) return needLogin();
			if (first("jobs", "id", jid) == null) return err("218", "职位不存在");
			JSONObject c = first("collections", "user_id", uid, "job_id", jid);
			if ("811".equals(por)) rows("collections").remove(c);
			else if (c == null) add("collections", "user_id", uid, "job_id", jid, "create_time", now());
			return ok();
		}
		case "309": return user == null ? needLogin() : apply(params, user);
		case "310":
		case "813": {
			String cid = "310".equals(por) ? str(params, "company_id") : str(params, "companyAttentionId");
			JSONObject c = first("companies", "id", cid);
			if (user == null) return needLogin();
			if (c == null) return err("3", "企业不存在");
			JSONObject f = first("follows", "user_id", uid, "company_id", cid);
			if (!"1".equals(params.get("status")) || "813".equals(por)) rows("follows").remove(f);
			else if (f == null) add("follows", "user_id", uid, "company_id", cid, "company", str(c, "name"));
			return ok();
		}
		case "400": return ok().fluentPut("list", page(sorted(all("events"), "create_time", true), params.get("currentPage"), params.get("pageSize"), 10));
		case "401": return event(params, user);
		case "402": return user == null ? needLogin() : signUp(params, user);
		case "403":
		case "404": {
			JSONObject event = first("events", "id", str(params, "activityId"));
			if (event == null) return err("3", "活动不存在");
			int n = (int) num(str(event, "actual_praise_num"), 0) + ("403".equals(por) ? 1 : -1);
			event.put("actual_praise_num", String.valueOf(Math.max(n, 0)));
			return ok();
		}
		case "500": {
			List<JSONObject> l = new ArrayList<JSONObject>(all("messages", "user_id", ""));
			if (user != null) l.addAll(all("messages", "user_id", uid));
			return ok().fluentPut("list", page(sorted(l, "create_time", true), params.get("currentPage"), params.get("pageSize"), 20));
		}
		case "501": return companyMessages(params, uid);
		case "602": return resetPassword(params);
		case "603": return login(params);
		case "604": {
			String v = str(params, "phone").trim();
			if (v.isEmpty()) return err("3", "请输入手机号或邮箱");
			return account(v) != null ? err("206", "该账号已注册") : ok();
		}
		case "605": return smsCode(params);
		case "606": return register(params);
		case "700": return user == null ? needLogin() : mine(params, user);
		case "702": return user == null ? deleted(params, needLogin()) : upload(params, uid);
		case "703": {
			JSONObject at = first("attachments", "id", str(params, "attachmentId"));
			if (at == null) return err("3", "文件不存在");
			rm(str(at, "url"));
			rm(str(at, "img_url"));
			rows("attachments").remove(at);
			return ok();
		}
		case "800": return user == null ? needLogin() : resume(user);
		case "801":
		case "802": {
			JSONObject r = null;
			for (JSONObject x : all("users")) {
				JSONObject xr = x.getJSONObject("resume");
				if (xr != null && str(xr, "resumeId").equals(params.get("resumeId"))) r = xr;
			}
			if (r == null) return err("3", "简历不存在");
			if ("802".equals(por)) r.put("update_time", now());
			else if (str(params, "status").matches("[123]")) r.put("status", params.get("status"));
			else return err("3", "参数错误");
			return ok();
		}
		case "803": {
			JSONArray l = new JSONArray();
			for (JSONObject b : all("blocks", "user_id", uid)) l.add(obj("id", b.get("id"), "company", b.get("company")));
			return ok().fluentPut("companyBlack", l);
		}
		case "804": {
			JSONObject b = first("blocks", "id", str(params, "id"));
			if (b == null) return err("3", "记录不存在");
			rows("blocks").remove(b);
			return ok();
		}
		case "805": {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : all("companies")) if (str(c, "name").contains(str(params, "keyWord"))) l.add(obj("id", c.get("id"), "name", c.get("name")));
			return ok().fluentPut("list", page(l, params.get("currentPage"), params.get("pageSize"), 20));
		}
		case "806": {
			JSONObject c = first("companies", "id", str(params, "companyId"));
			if (user == null) return needLogin();
			if (c == null) return err("3", "企业不存在");
			if (first("blocks", "user_id", uid, "company_id", str(c, "id")) == null) add("blocks", "user_id", uid, "company_id", c.get("id"), "company", c.get("name"));
			return ok();
		}
		case "807":
		case "808": return applications(params, uid, por);
		case "809": return reviews(params, user);
		case "810": {
			JSONArray l = new JSONArray();
			for (JSONObject c : page(sorted(all("collections", "user_id", uid), "create_time", true), params.get("currentPage"), params.get("pageSize"), 20)) {
				JSONObject j = first("jobs", "id", str(c, "job_id"));
				l.add(obj("job_id", j.get("id"), "company_id", j.get("company_id"), "job_title", j.get("job_title"), "pay_low", j.get("pay_low"),
						"pay_high", j.get("pay_high"), "create_time", c.get("create_time"), "city", city(j), "name", str(companyOf(j), "name"), "status", j.get("status")));
			}
			return ok().fluentPut("list", l);
		}
		case "812": {
			JSONArray l = new JSONArray();
			for (JSONObject f : page(all("follows", "user_id", uid), params.get("currentPage"), params.get("pageSize"), 20)) {
				JSONObject c = first("companies", "id", str(f, "company_id"));
				l.add(obj("id", f.get("id"), "company_id", c.get("id"), "company", c.get("name"), "industry", c.get("industry"), "logo", c.get("logo")));
			}
			return ok().fluentPut("list", l);
		}
		case "814": {
			String text = str(params, "content").trim();
			if (text.isEmpty() || text.length() > 200) return err("3", "请输入1-200字的意见");
			add("feedbacks", "user_id", uid, "content", text, "create_time", now());
			return ok();
		}
		case "900": {
			JSONObject update = data.getJSONObject("update");
			return ok().fluentPut("version", update.get("version")).fluentPut("introduce", update.get("introduce")).fluentPut("url", update.get("url"));
		}
		case "901": return ok().fluentPut("num", String.valueOf(user == null ? 0 : unread(uid, params.get("readSTime"), params.get("readCTime"))));
		default: return err("3", "未知操作 " + por);
		}
	}

	private JSONObject config(Map<String, String> params) {
		JSONObject config = data.getJSONObject("config");
		double version = num(params.get("version"), -1);
		return ok().fluentPut("version", config.get("version")).fluentPut("city_config", version < num(str(config, "city_version"), 0) ? "1" : "0")
				.fluentPut("profession_conf", version < num(str(config, "profession_version"), 0) ? "1" : "0");
	}

	private JSONObject jobList(Map<String, String> params, JSONObject user) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject j : all("jobs", "status", "1")) if (fits(j, params)) l.add(j);
		String hot = "1";
		if (l.isEmpty()) { // nothing fits: recommend everything open
			hot = "2";
			l = all("jobs", "status", "1");
		}
		double[] at = !str(params, "latitude").isEmpty() ? new double[] { num(params.get("latitude"), 0), num(params.get("longitude"), 0) } : null;
		Map<JSONObject, Double> key = new IdentityHashMap<JSONObject, Double>();
		for (JSONObject j : l) key.put(j, "1".equals(params.get("pushType")) ? num(str(j, "pay_high"), 0) : "3".equals(params.get("pushType")) && at != null ? -dist(j, at) : num(str(j, "pubdate"), 0));
		sortBy(l, key);
		JSONArray out = new JSONArray();
		for (JSONObject j : page(l, params.get("currentPage"), params.get("pageSize"), 10)) {
			JSONObject c = companyOf(j);
			String[] m = match(j, user);
			double km = at == null ? -1 : dist(j, at);
			out.add(obj("id", j.get("id"), "company_id", j.get("company_id"), "job_title", j.get("job_title"), "pay_low", j.get("pay_low"), "pay_high", j.get("pay_high"),
					"pubdate", j.get("pubdate"), "city", city(j), "company_name", c.get("name"), "company_logo", c.get("logo"),
					"distance", km < 0 || km > 1e6 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km), "resumeCompat", m[0], "conform", m[1], "noConform", m[2],
					"skill", join(j, "skill", "|"), "welfare", join(j, "welfare", "|"), "latitude", j.get("latitude"), "longitude", j.get("longitude")));
		}
		return ok().fluentPut("hot", hot).fluentPut("list", out);
	}

	private boolean fits(JSONObject j, Map<String, String> params) {
		JSONObject c = companyOf(j);
		if (!inAny(chain("regions", str(j, "region_id")), params, "cityId") || !inAny(chain("professions", str(j, "profession_id")), params, "professionId")) return false;
		String wageType = str(params, "wageTypes");
		if ("2".equals(wageType) && !"1".equals(j.get("negotiable"))) return false;
		if ("3".equals(wageType) || "4".equals(wageType)) {
			double scale = "4".equals(wageType) ? 12 / 10000.0 : 1; // monthly CNY to yearly 万
			if (num(str(j, "pay_high"), 0) < num(params.get("salaryLow"), 0) * scale || num(str(j, "pay_low"), 0) > num(params.get("salaryHigh"), 1e9) * scale) return false;
		}
		String kw = str(params, "keyWord").trim();
		return any(params.get("experience"), str(j, "experience")) && any(params.get("type"), str(j, "type")) && any(params.get("companyNature"), str(c, "nature"))
				&& (kw.isEmpty() || (str(j, "job_title") + str(c, "name") + join(j, "skill", ",")).contains(kw));
	}

	private static boolean any(String filter, String value) {
		return filter == null || filter.isEmpty() || "1".equals(filter) || filter.equals(value) || "1".equals(value);
	}

	private static boolean inAny(List<String> chain, Map<String, String> params, String prefix) {
		boolean used = false;
		for (int i = 1; i <= 3; i++) {
			String id = str(params, prefix + i);
			if (!id.isEmpty()) {
				used = true;
				if (chain.contains(id)) return true;
			}
		}
		return !used;
	}

	/** Match with the user's resume: {percent, conditions met, conditions not met}. */
	private String[] match(JSONObject j, JSONObject user) {
		JSONObject r = user == null ? null : user.getJSONObject("resume");
		if (r == null) return new String[] { "", "", "" };
		List<String> yes = new ArrayList<String>(), no = new ArrayList<String>();
		(!Collections.disjoint(chain("regions", str(j, "region_id")), arr(r, "expectCity")) ? yes : no).add("工作城市");
		(!Collections.disjoint(chain("professions", str(j, "profession_id")), arr(r, "expectProfession")) ? yes : no).add("职位类别");
		(num(str(j, "pay_high"), 0) >= num(str(r, "pay"), 0) ? yes : no).add("期望薪资");
		(any(str(r, "work_type"), str(j, "type")) ? yes : no).add("工作性质");
		return new String[] { String.valueOf(yes.size() * 100 / 4), String.join(",", yes), String.join(",", no) };
	}

	private JSONObject jobDetail(Map<String, String> params, JSONObject user) {
		JSONObject j = first("jobs", "id", str(params, "position_id"));
		if (j == null) return err("218", "职位不存在");
		JSONObject c = companyOf(j);
		JSONObject ap = user == null ? null : first("applications", "user_id", user.getString("id"), "job_id", j.getString("id"));
		String m = match(j, user)[0];
		return share(ok(), "job", j.getString("id"), str(j, "job_title"), str(c, "name"), str(c, "logo")).fluentPut("logo", c.get("logo")).fluentPut("job_title", j.get("job_title"))
				.fluentPut("pay_low", j.get("pay_low")).fluentPut("pay_high", j.get("pay_high")).fluentPut("city", city(j)).fluentPut("type", j.get("type"))
				.fluentPut("create_time", j.get("pubdate")).fluentPut("company_name", c.get("name")).fluentPut("job_description", j.get("job_description"))
				.fluentPut("blink", join(j, "welfare", ",")).fluentPut("require", join(j, "require", ",")).fluentPut("skill", join(j, "skill", ","))
				.fluentPut("certificate", join(j, "certificate", ",")).fluentPut("matching", m.isEmpty() ? "0" : m)
				.fluentPut("collect", user != null && first("collections", "user_id", user.getString("id"), "job_id", j.getString("id")) != null ? "1" : "0")
				.fluentPut("status", ap != null ? str(ap, "status") : "2".equals(j.get("status")) ? "6" : "");
	}

	private JSONObject company(Map<String, String> params, JSONObject user) {
		JSONObject c = first("companies", "id", str(params, "company_id"));
		if (c == null) return err("3", "企业不存在");
		String cid = c.getString("id"), uid = user == null ? "" : user.getString("id");
		double sum = 0;
		int n = 0;
		for (JSONObject r : all("comments", "type", "1", "obj_id", cid)) {
			if (num(str(r, "overall_merit"), 0) > 0) {
				sum += num(str(r, "overall_merit"), 0);
				n++;
			}
		}
		JSONObject sc = first("scores", "user_id", uid, "company_id", cid);
		JSONObject r = share(ok(), "company", cid, str(c, "name"), str(c, "introduce"), str(c, "logo")).fluentPut("logo", c.get("logo")).fluentPut("name", c.get("name"))
				.fluentPut("overall_merit_score", n == 0 ? str(c, "score") : String.format("%.1f", sum / n))
				.fluentPut("overall_merit_flg", first("comments", "type", "1", "obj_id", cid, "user_id", uid) != null ? "1" : "0")
				.fluentPut("introduce", c.get("introduce")).fluentPut("blink", join(c, "blink", ",")).fluentPut("industry", c.get("industry"))
				.fluentPut("company_size", c.get("company_size")).fluentPut("company_nature", NATURE[(int) num(str(c, "nature"), 9)]).fluentPut("web", str(c, "web"))
				.fluentPut("post_job_num", String.valueOf(all("jobs", "company_id", cid, "status", "1").size())).fluentPut("address", c.get("address"))
				.fluentPut("latitude", c.get("latitude")).fluentPut("longitude", c.get("longitude"))
				.fluentPut("is_attention", first("follows", "user_id", uid, "company_id", cid) != null ? "1" : "0")
				.fluentPut("is_comment", user == null ? "0" : "1").fluentPut("option_flg", sc == null ? "0" : "1");
		for (int i = 1; i <= 4; i++) r.put("option" + i, str(sc, "option" + i));
		return r;
	}

	private JSONObject score(Map<String, String> params, String uid) {
		String cid = str(params, "company_id");
		if (first("companies", "id", cid) == null) return err("3", "企业不存在");
		JSONObject sc = first("scores", "user_id", uid, "company_id", cid);
		if (sc == null) sc = add("scores", "user_id", uid, "company_id", cid);
		for (int i = 1; i <= 4; i++) sc.put("option" + i, String.valueOf(Math.max(0, Math.min(100, (int) num(params.get("option" + i), 50)))));
		return ok();
	}

	private JSONObject companyJobs(Map<String, String> params) {
		List<JSONObject> l = sorted(all("jobs", "company_id", str(params, "company_id"), "status", "1"), "pubdate", true);
		JSONArray out = new JSONArray();
		for (JSONObject j : page(l, params.get("currentPage"), params.get("pageSize"), 10)) {
			out.add(obj("id", j.get("id"), "job_title", j.get("job_title"), "city", city(j), "pay_low", j.get("pay_low"), "pay_high", j.get("pay_high"),
					"create_time", j.get("pubdate"), "skill", join(j, "skill", ",")));
		}
		return ok().fluentPut("job_num", String.valueOf(l.size())).fluentPut("company_job", out);
	}

	private JSONObject comment(Map<String, String> params, JSONObject user) {
		String type = str(params, "type"), oid = str(params, "obj_id");
		if (!type.matches("[12]") || first("1".equals(type) ? "companies" : "events", "id", oid) == null) return err("3", "评论对象不存在");
		if (str(params, "content").trim().isEmpty()) return err("3", "请输入内容");
		add("comments", "type", type, "obj_id", oid, "user_id", user.get("id"), "user_name", "1".equals(params.get("anonymity")) ? "匿名用户" : name(user),
				"content", params.get("content"), "create_time", now(), "overall_merit", str(params, "overall_merit"), "anonymity", str(params, "anonymity"), "p_id", str(params, "p_id"),
				"p_user_id", str(params, "p_user_id"), "p_content", str(params, "p_content"), "p_user_name", str(params, "p_user_name"), "praise_num", "0", "actual_praise_num", "0");
		return ok();
	}

	private JSONObject apply(Map<String, String> params, JSONObject user) {
		JSONObject j = first("jobs", "id", str(params, "job_id"));
		JSONObject r = user.getJSONObject("resume");
		if (j == null) return err("218", "职位不存在");
		if (r == null) return err("216", "您还没有简历");
		String integrity = str(r, "complete");
		if (num(integrity, 0) < 60) return err("219", "简历完整度低于60%").fluentPut("integrity", integrity);
		if (!"1".equals(j.get("status"))) return err("3", "该职位已结束招聘");
		if (first("applications", "user_id", user.getString("id"), "job_id", j.getString("id")) != null) return err("3", "您已投递过该职位");
		add("applications", "user_id", user.get("id"), "job_id", j.get("id"), "status", "2", "create_time", now(), "update_time", now(), "feedback", new JSONArray());
		return ok().fluentPut("integrity", integrity);
	}

	private JSONObject event(Map<String, String> params, JSONObject user) {
		JSONObject event = first("events", "id", str(params, "activityId"));
		if (event == null) return err("3", "活动不存在");
		JSONObject sign = user == null ? null : first("signups", "user_id", user.getString("id"), "activityId", event.getString("id"));
		JSONObject info = obj();
		info.putAll(event);
		info.fluentPut("comment_num", String.valueOf(all("comments", "type", "2", "obj_id", event.getString("id")).size()));
		return share(ok(), "event", event.getString("id"), str(event, "title"), str(event, "describe"), str(event, "img")).fluentPut("info", info)
				.fluentPut("isTrue", sign == null ? "0" : "1").fluentPut("userInfo", sign);
	}

	private JSONObject signUp(Map<String, String> params, JSONObject user) {
		JSONObject event = first("events", "id", str(params, "activityId"));
		if (event == null) return err("3", "活动不存在");
		if (first("signups", "user_id", user.getString("id"), "activityId", event.getString("id")) != null) return err("3", "您已报名");
		add("signups", "user_id", user.get("id"), "activityId", event.get("id"), "user_name", str(params, "userName"), "sex", str(params, "sex"), "phone", str(params, "phone"),
				"email", str(params, "email"), "weChat", str(params, "WeChat"), "WeChat", str(params, "WeChat"), "company", str(params, "company"), "position", str(params, "position"));
		event.put("actual_involvement_num", String.valueOf((int) num(str(event, "actual_involvement_num"), 0) + 1));
		return ok();
	}

	private JSONObject companyMessages(Map<String, String> params, String uid) {
		String[] shown = { "1", "1", "1", "2", "5", "6" }; // application status 2..5 -> message status
		JSONArray l = new JSONArray();
		for (JSONObject ap : page(sorted(all("applications", "user_id", uid), "update_time", true), params.get("currentPage"), params.get("pageSize"), 20)) {
			JSONObject j = first("jobs", "id", str(ap, "job_id")), c = companyOf(j);
			JSONArray fb = arr(ap, "feedback");
			l.add(obj("job_id", j.get("id"), "company_id", c.get("id"), "name", c.get("name"), "job_title", j.get("job_title"), "logo", c.get("logo"),
					"content", fb.isEmpty() ? "" : fb.getJSONObject(fb.size() - 1).get("content"), "create_time", ap.get("update_time"),
					"status", shown[Math.min(5, (int) num(str(ap, "status"), 2))]));
		}
		return ok().fluentPut("list", l);
	}

	private JSONObject resetPassword(Map<String, String> params) {
		String v = str(params, "value").trim();
		JSONObject user = account(v);
		if (user == null) return err("3", "该账号还未注册!");
		if (v.contains("@") && str(params, "password").isEmpty() && str(params, "authCode").isEmpty()) return ok().fluentPut("message", "重置密码邮件已发送至 " + v); // no mail is sent here
		JSONObject bad = checkCode(str(user, "phone"), str(params, "authCode"));
		if (bad != null) return bad;
		if (str(params, "password").isEmpty()) return err("3", "请输入新密码");
		user.put("password", params.get("password"));
		codes.remove(str(user, "phone"));
		return ok();
	}

	private JSONObject login(Map<String, String> params) {
		JSONObject user = account(str(params, "value").trim());
		if (user == null) return err("3", "该账号还未注册!");
		if (!str(user, "password").equalsIgnoreCase(str(params, "password"))) return err("3", "账号或密码错误");
		user.put("alias", str(params, "alias"));
		return profile(user);
	}

	private JSONObject profile(JSONObject user) {
		JSONObject r = user.getJSONObject("resume");
		JSONArray pro = new JSONArray(), city = new JSONArray();
		for (Object id : arr(r, "expectProfession")) pro.add(obj("id", id, "profession", str(first("professions", "id", (String) id), "profession")));
		for (Object id : arr(r, "expectCity")) city.add(obj("id", id, "city", str(first("regions", "id", (String) id), "city")));
		return ok().fluentPut("user_id", user.getString("id")).fluentPut("resumeIsTrue", r == null ? "0" : "1").fluentPut("expectProfession", pro)
				.fluentPut("expectCity", city).fluentPut("work_type", str(r, "work_type")).fluentPut("negotiable", str(r, "negotiable")).fluentPut("pay", str(r, "pay"));
	}

	private JSONObject smsCode(Map<String, String> params) {
		String v = str(params, "value").trim();
		if (!v.matches("1\\d{10}")) return err("3", "请输入正确的手机号");
		boolean exists = account(v) != null;
		if ("1".equals(params.get("codeType")) && exists) return err("206", "该手机号已经注册");
		if ("0".equals(params.get("codeType")) && !exists) return err("3", "该账号还未注册!");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(v, new String[] { code, now() });
		return ok().fluentPut("authCode", code).fluentPut("sessId", str(params, "PHPSESSID"));
	}

	private JSONObject register(Map<String, String> params) {
		String v = str(params, "value").trim();
		if (!v.matches("1\\d{10}")) return err("3", "请输入正确的手机号");
		if (account(v) != null) return err("206", "该手机号已经注册");
		JSONObject bad = checkCode(v, str(params, "authCode"));
		if (bad != null) return bad;
		if (str(params, "password").isEmpty()) return err("3", "请输入密码");
		codes.remove(v);
		return profile(add("users", "phone", v, "email", "", "password", params.get("password"), "name", "", "userType", str(params, "userType")));
	}

	private JSONObject checkCode(String phone, String code) {
		String[] c = codes.get(phone);
		if (c == null || num(now(), 0) - num(c[1], 0) > 600) return err("4", "验证码已经过期，请重新获取");
		return c[0].equals(code) ? null : err("3", "验证码错误");
	}

	private JSONObject mine(Map<String, String> params, JSONObject user) {
		String uid = user.getString("id");
		JSONArray video = new JSONArray(), img = new JSONArray();
		for (JSONObject at : all("attachments", "user_id", uid)) {
			if ("video".equals(at.get("kind"))) video.add(obj("id", at.get("id"), "url", at.get("url"), "img_url", at.get("img_url")));
			else img.add(obj("id", at.get("id"), "url", at.get("url")));
		}
		return ok().fluentPut("resumeIntegrity", user.getJSONObject("resume") == null ? "0" : str(user.getJSONObject("resume"), "complete"))
				.fluentPut("resumeBack", String.valueOf(all("applications", "user_id", uid).size())).fluentPut("deliveryToday", String.valueOf(today(uid).size()))
				.fluentPut("resumeBrowse", String.valueOf(all("views", "user_id", uid).size())).fluentPut("jobAttention", String.valueOf(all("collections", "user_id", uid).size()))
				.fluentPut("companyAttention", String.valueOf(all("follows", "user_id", uid).size()))
				.fluentPut("messageNums", String.valueOf(unread(uid, params.get("readTime"), params.get("readCTime")))).fluentPut("video", video).fluentPut("img", img)
				.fluentPut("user", obj("user_id", uid, "name", name(user), "phone", str(user, "phone"), "email", str(user, "email")));
	}

	private JSONObject upload(Map<String, String> params, String uid) {
		String file = str(params, "file");
		if (file.isEmpty()) return err("3", "没有上传文件");
		if (params.containsKey("attachmentId")) { // cover of an uploaded video
			JSONObject at = first("attachments", "id", str(params, "attachmentId"), "user_id", uid);
			if (at == null) return deleted(params, err("3", "文件不存在"));
			rm(str(at, "img_url"));
			at.put("img_url", file);
			return ok().fluentPut("attachmentId", at.get("id"));
		}
		boolean video = params.containsKey("duration") || str(params, "file.type").startsWith("video/");
		if (video) { // one video per profile: the new one replaces the old
			for (JSONObject old : all("attachments", "user_id", uid, "kind", "video")) {
				rm(str(old, "url"));
				rm(str(old, "img_url"));
				rows("attachments").remove(old);
			}
		}
		JSONObject at = add("attachments", "user_id", uid, "kind", video ? "video" : "img", "url", file, "img_url", "", "duration", str(params, "duration"), "create_time", now());
		return ok().fluentPut("attachmentId", at.get("id"));
	}

	private JSONObject deleted(Map<String, String> params, JSONObject reply) {
		rm(str(params, "file"));
		return reply;
	}

	private void rm(String file) {
		if (!file.isEmpty()) new File(dir, file).delete();
	}

	private JSONObject resume(JSONObject user) {
		JSONObject r = user.getJSONObject("resume");
		JSONArray video = new JSONArray(), img = new JSONArray();
		for (JSONObject at : all("attachments", "user_id", user.getString("id"))) {
			if ("video".equals(at.get("kind"))) video.add(obj("url", at.get("url"), "img_url", at.get("img_url")));
			else img.add(obj("url", at.get("url")));
		}
		if (r == null) return ok().fluentPut("resumeIsTrue", "0").fluentPut("video", video).fluentPut("img", img).fluentPut("attachment", new JSONArray());
		List<String> pro = new ArrayList<String>(), city = new ArrayList<String>();
		for (Object id : arr(r, "expectProfession")) pro.add(str(first("professions", "id", (String) id), "profession"));
		for (Object id : arr(r, "expectCity")) city.add(str(first("regions", "id", (String) id), "city"));
		JSONObject out = ok();
		out.putAll(r);
		return out.fluentPut("resumeIsTrue", "1").fluentPut("expectProfession", String.join(",", pro)).fluentPut("expectCity", String.join(",", city))
				.fluentPut("video", video).fluentPut("img", img).fluentPut("attachment", arr(r, "attachment"));
	}

	private JSONObject applications(Map<String, String> params, String uid, String por) {
		String want = "807".equals(por) ? new String[] { "", "3", "", "4", "5" }[Math.max(0, Math.min(4, (int) num(params.get("status"), 0)))] : ""; // filter -> item status
		List<JSONObject> l = "808".equals(por) ? today(uid) : all("applications", "user_id", uid);
		JSONArray out = new JSONArray();
		for (JSONObject ap : page(sorted(want.isEmpty() ? l : filter(l, "status", want), "update_time", true), params.get("currentPage"), params.get("pageSize"), 20)) {
			JSONObject j = first("jobs", "id", str(ap, "job_id"));
			out.add(obj("job_id", j.get("id"), "company_id", j.get("company_id"), "job_title", j.get("job_title"), "pay_low", j.get("pay_low"), "pay_high", j.get("pay_high"),
					"update_time", ap.get("update_time"), "city", city(j), "name", str(companyOf(j), "name"), "status", ap.get("status"), "job_status", j.get("status"),
					"feedback", arr(ap, "feedback")));
		}
		return ok().fluentPut("list", out);
	}

	private JSONObject reviews(Map<String, String> params, JSONObject user) {
		JSONArray out = new JSONArray();
		if (user == null) return ok().fluentPut("list", out);
		JSONArray wanted = arr(user.getJSONObject("resume"), "expectProfession");
		for (JSONObject v : page(sorted(all("views", "user_id", user.getString("id")), "create_time", true), params.get("currentPage"), params.get("pageSize"), 20)) {
			JSONObject c = first("companies", "id", str(v, "company_id"));
			List<JSONObject> jobs = all("jobs", "company_id", c.getString("id"), "status", "1");
			int related = 0;
			for (JSONObject j : jobs) if (!Collections.disjoint(chain("professions", str(j, "profession_id")), wanted)) related++;
			out.add(obj("company_id", c.get("id"), "company_name", c.get("name"), "company_logo", c.get("logo"), "jobNums", String.valueOf(jobs.size()),
					"relatedNums", String.valueOf(related), "create_time", v.get("create_time")));
		}
		return ok().fluentPut("list", out);
	}

	private int unread(String uid, String sTime, String cTime) {
		int n = 0;
		for (JSONObject m : all("messages")) if ((str(m, "user_id").isEmpty() || uid.equals(m.get("user_id"))) && num(str(m, "create_time"), 0) > num(sTime, 0)) n++;
		for (JSONObject ap : all("applications", "user_id", uid)) if (num(str(ap, "update_time"), 0) > num(cTime, 0)) n++;
		return n;
	}

	private List<JSONObject> today(String uid) {
		long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject ap : all("applications", "user_id", uid)) if (num(str(ap, "create_time"), 0) >= start) l.add(ap);
		return l;
	}

	private JSONObject share(JSONObject r, String kind, String id, String title, String content, String img) {
		return r.fluentPut("share_url", "http://www.jobsite.example/" + kind + "/" + id + ".html").fluentPut("share_title", title)
				.fluentPut("share_content", content).fluentPut("share_img", img.isEmpty() ? "" : host + img);
	}

	// ---- data helpers

	private JSONObject account(String v) {
		for (JSONObject user : all("users")) if (v.equals(user.get("phone")) || (!v.isEmpty() && v.equalsIgnoreCase(str(user, "email")))) return user;
		return null;
	}

	private JSONObject companyOf(JSONObject j) {
		return first("companies", "id", str(j, "company_id"));
	}

	private static String name(JSONObject user) {
		return str(user, "name").isEmpty() ? str(user, "phone") : str(user, "name");
	}

	/** The city shown for a job: the level-2 region above its region (or the region itself). */
	private String city(JSONObject j) {
		JSONObject r = first("regions", "id", str(j, "region_id"));
		while (r != null && num(str(r, "level"), 1) > 2) r = first("regions", "id", str(r, "p_id"));
		return str(r, "city");
	}

	/** The id and the ids of its ancestors in a dictionary. */
	private List<String> chain(String table, String id) {
		List<String> l = new ArrayList<String>();
		for (JSONObject x = first(table, "id", id); x != null && !l.contains(x.getString("id")); x = first(table, "id", str(x, "p_id"))) l.add(x.getString("id"));
		return l;
	}

	private static double dist(JSONObject j, double[] at) {
		if (j.get("latitude") == null || j.get("longitude") == null) return 1e7;
		double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(num(str(j, "latitude"), 0)), dl = Math.toRadians(num(str(j, "longitude"), 0) - at[1]);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	private JSONArray rows(String table) {
		return data.getJSONArray(table);
	}

	private List<JSONObject> all(String table, String... fieldValues) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (Object o : rows(table)) l.add((JSONObject) o);
		for (int i = 0; i < fieldValues.length; i += 2) l = filter(l, fieldValues[i], fieldValues[i + 1]);
		return l;
	}

	private static List<JSONObject> filter(List<JSONObject> l, String field, String value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : l) if (value.equals(str(o, field))) out.add(o);
		return out;
	}

	private JSONObject first(String table, String... fieldValues) {
		for (int i = 1; i < fieldValues.length; i += 2) if (fieldValues[i].isEmpty()) return null;
		List<JSONObject> l = all(table, fieldValues);
		return l.isEmpty() ? null : l.get(0);
	}

	private JSONObject add(String table, Object... kv) {
		JSONObject o = obj(kv).fluentPut("id", String.valueOf(++seq));
		rows(table).add(o);
		return o;
	}

	private static List<JSONObject> sorted(List<JSONObject> l, String field, boolean desc) {
		Map<JSONObject, Double> key = new IdentityHashMap<JSONObject, Double>();
		for (JSONObject o : l) key.put(o, desc ? num(str(o, field), 0) : -num(str(o, field), 0));
		sortBy(l, key);
		return l;
	}

	/** Sorts by the key, largest first. */
	private static void sortBy(List<JSONObject> l, final Map<JSONObject, Double> key) {
		Collections.sort(l, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject x, JSONObject y) {
				return Double.compare(key.get(y), key.get(x));
			}
		});
	}

	private static <T> List<T> page(List<T> l, String page, String size, int def) {
		int n = (int) num(size, def);
		n = n > 0 ? n : def;
		int from = Math.max(0, ((int) num(page, 1) - 1) * n);
		return from >= l.size() ? new ArrayList<T>() : new ArrayList<T>(l.subList(from, Math.min(l.size(), from + n)));
	}

	private static JSONArray arr(JSONObject o, String k) {
		JSONArray a = o == null ? null : o.getJSONArray(k);
		return a == null ? new JSONArray() : a;
	}

	private static String join(JSONObject o, String k, String sep) {
		StringBuilder b = new StringBuilder();
		for (Object x : arr(o, k)) b.append(b.length() == 0 ? "" : sep).append(x);
		return b.toString();
	}

	static String str(Map<String, ?> o, String k) {
		Object v = o == null ? null : o.get(k);
		return v == null ? "" : v.toString();
	}

	static double num(String v, double def) {
		try {
			return Double.parseDouble(v.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	private JSONObject ok() {
		return obj("code", "200", "message", "", "imgHost", host, "videoHost", host);
	}

	private JSONObject err(String code, String message) {
		return ok().fluentPut("code", code).fluentPut("message", message);
	}

	private JSONObject needLogin() {
		return err("3", "请先登录");
	}
}

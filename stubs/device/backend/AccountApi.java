/**
 * Part of the parking-backend stand-in: accounts. SMS codes (printed to stdout, as the SMS gateway of this
 * stand-in), registration, login, password reset and change, profile, avatar, log-off, the auto-pay switch.
 */
package backend;

import java.util.Random;
import java.util.UUID;

import static backend.Backend.*;

final class AccountApi {

    /** Minutes an SMS code stays valid, and a checked code may be used for the step it unlocks. */
    private static final long CODE_MS = 10 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register() {
        on("checkPhoneNum", r -> {
            String phone = phone(r.need("userPhoneNum", "请输入手机号码"));
            J a = Db.one("account", "tel", phone);
            int status = a == null ? 0 : a.b("cancelled") ? 3 : 2;
            return ok().with("regstatus", status);
        });
        on("getSecurityCode", r -> sendCode(phone(r.need("phonenum", "请输入手机号码")), r.s("businesstype")));
        on("sendSms", r -> {
            J a = r.user();
            return sendCode(a.s("tel"), "logoff");
        });
        on("compareCode", r -> {
            J sms = checkCode(phone(r.s("phonenum")), r.s("businesstype"), r.s("securitycodeid"), r.s("securitycode"));
            sms.put("verified", true);
            return ok("验证码正确");
        });
        on("registerMeb", r -> {
            String phone = phone(r.need("userPhoneNum", "请输入手机号码"));
            String pwd = r.need("userPwd", "请输入密码");
            J a = Db.one("account", "tel", phone);
            if (a != null && !a.b("cancelled")) throw no("该号码已注册");
            if (verified(phone, "1") == null) throw no("请先获取并验证短信验证码");
            if (a != null) Db.t("account").remove(a);
            J acct = newAccount(phone, pwd);
            acct.put("invitecode", r.s("invitecode"));
            consume(phone, "1");
            return session(acct, "注册成功");
        });
        on("appLogin", r -> {
            String phone = phone(r.need("userPhoneNum", "请输入手机号码"));
            J a = Db.one("account", "tel", phone);
            if (a == null || a.b("cancelled")) throw no("该手机号未注册");
            if (!a.is("pwd", r.s("userPwd"))) throw no("密码错误");
            return session(a, "登录成功");
        });
        on("resetPwd", r -> {
            String phone = phone(r.need("userPhoneNum", "请输入手机号码"));
            String pwd = r.need("newPassWord", "请输入新密码");
            J a = Db.one("account", "tel", phone);
            if (a == null || a.b("cancelled")) throw no("该手机号未注册");
            String old = r.s("oldPassWord");
            if (old.isEmpty()) {
                J sms = verified(phone, "2");
                if (sms == null) sms = verified(phone, "3");
                if (sms == null) throw no("请先验证短信验证码");
                Db.t("sms").remove(sms);
            } else if (!a.is("pwd", old)) {
                throw no("原密码错误");
            }
            a.put("pwd", pwd);
            if (old.isEmpty()) {
                // A password reset (forgotten password) ends the sessions that used the old one.
                a.put("v", token());
                a.put("t", token());
                return ok("密码重置成功，请使用新密码登录");
            }
            return ok("密码修改成功");
        });
        on("getMebInfobyMebId", r -> userModel(r.user()));
        on("modifyNickName", r -> {
            J a = r.user();
            if (r.p.containsKey("nickname")) {
                String name = r.need("nickname", "昵称不能为空");
                if (name.length() > 16) throw no("昵称不能超过16个字");
                a.put("nickname", name);
            }
            if (r.p.containsKey("realname")) a.put("realname", r.need("realname", "姓名不能为空"));
            if (r.p.containsKey("identitynum")) {
                String id = r.need("identitynum", "身份证号不能为空");
                if (!id.matches("\\d{17}[\\dXx]")) throw no("身份证号格式错误");
                a.put("identitynum", id);
            }
            return ok("修改成功");
        });
        on("upLoadImgForApp", r -> {
            J a = r.user();
            byte[] img = Pics.upload(r);
            Pics.put("head:" + a.s("mebid"), img);
            return ok("头像上传成功");
        });
        on("getAutoDeduction", r -> ok().with("isautopay", r.user().i("isautopay")));
        on("setAutoDeduction", r -> {
            J a = r.user();
            String v = r.need("isautopay", "参数错误");
            // the app sends 1 to switch it on and 2 to switch it off
            if (!v.equals("1") && !v.equals("2")) throw no("参数错误");
            a.put("isautopay", Integer.parseInt(v));
            return ok(v.equals("1") ? "已开通自动支付" : "已关闭自动支付").with("isautopay", a.i("isautopay"));
        });

        // Log-off (the loginoff screens).
        on("getCancelDisplay", r -> ok()
                .with("logofftips", Db.setting("logofftips"))
                .with("cancelcopywriting", Db.setting("cancelcopywriting"))
                .with("checksms", true)
                .with("tips", Db.setting("logoffformtips")));
        on("checkIsContinue", r -> ok().with("messageArr", blockers(r.user(), "showStr")).with("checksms", true)
                .with("tips", Db.setting("logoffformtips")));
        on("cancelMebInfo", r -> {
            J a = r.user();
            if (!blockers(a, "showStr").isEmpty()) throw no("账号存在未处理的业务，暂不能注销");
            String code = r.need("securitycode", "请输入验证码");
            checkCode(a.s("tel"), "logoff", r.s("securitycodeid"), code);
            consume(a.s("tel"), "logoff");
            cancel(a);
            return ok("注销成功").with("isApprove", true).with("approveMessage", "您的账号已注销，感谢您的使用");
        });
        // Log-off (the older screens).
        on("getLogOffParamInfo", r -> ok().with("logofftips", Db.setting("logofftips")).with("tips", Db.setting("logoffformtips")));
        on("checkLogOffCondition", r -> ok().with("data", blockers(r.user(), "reason")));
        on("applyLogoff", r -> {
            J a = r.user();
            if (!blockers(a, "reason").isEmpty()) throw no("账号存在未处理的业务，暂不能注销");
            checkCode(a.s("tel"), r.s("businesstype"), r.s("securitycodeid"), r.need("securitycode", "请输入验证码"));
            cancel(a);
            return ok("注销申请已提交");
        });
    }

    // ---------------------------------------------------------------- accounts

    static J newAccount(String phone, String pwd) {
        J a = J.of("mebid", Db.id(""), "tel", phone, "pwd", pwd,
                "nickname", "用户" + phone.substring(phone.length() - 4),
                "balance", 0.0, "isautopay", 0, "integral", 0, "createtime", now());
        a.put("v", token());
        a.put("t", token());
        return Db.add("account", a);
    }

    /** The login reply: the user's data with the session (u, v, t). */
    static J session(J a, String msg) {
        if (a.s("v").isEmpty()) a.put("v", token());
        if (a.s("t").isEmpty()) a.put("t", token());
        return userModel(a).with("msg", msg).with("u", a.s("mebid")).with("v", a.s("v")).with("t", a.s("t"))
                .with("userPhoneNum", a.s("tel"));
    }

    /** What the app reads of a user (UserModel). */
    static J userModel(J a) {
        String id = a.s("mebid");
        int plates = Db.all("plate", "mebid", id).size();
        int coupons = PayApi.usableCoupons(a).size();
        double couponAmount = 0;
        for (J c : PayApi.usableCoupons(a)) couponAmount += c.d("amount");
        int unread = Db.where("feedback", f -> f.is("mebid", id) && f.is("isread", "0") && !f.s("compreplyinfo").isEmpty()).size();
        boolean arrears = !ParkingApi.arrearsOf(a).isEmpty();
        return ok().with("mebid", id).with("tel", a.s("tel")).with("nickname", a.s("nickname"))
                .with("realname", a.s("realname")).with("identitynum", a.s("identitynum"))
                .with("balance", round2(a.d("balance"))).with("comid", Db.setting("comid"))
                .with("isautopay", a.i("isautopay")).with("integral", a.s("integral"))
                .with("couponCount", String.valueOf(coupons)).with("couponAmount", money(couponAmount))
                .with("discountNum", Db.all("discount", "mebid", a.s("mebid")).size())
                .with("isbind", plates > 0 ? 1 : 0).with("bindcount", plates)
                .with("ifhasarr", arrears ? 1 : 0)
                .with("ifpark", ParkingApi.runningOf(a).isEmpty() ? 0 : 1)
                .with("unreadcnt", String.valueOf(unread)).with("unreadCount", String.valueOf(unread))
                .with("replycount", String.valueOf(unread)).with("msgcount", unread)
                .with("isRecharge", "1").with("berthcode", Db.setting("berthcodetype"));
    }

    /** What keeps an account from being logged off, each with the screen that clears it. */
    static java.util.List<J> blockers(J a, String textKey) {
        java.util.List<J> l = new java.util.ArrayList<>();
        if (!ParkingApi.runningOf(a).isEmpty()) l.add(J.of("type", "1", textKey, "您有正在进行的路边停车订单"));
        if (!ChargeApi.runningOf(a).isEmpty()) l.add(J.of("type", "0", textKey, "您有正在进行的充电订单"));
        if (!ParkingApi.arrearsOf(a).isEmpty()) l.add(J.of("type", "3", textKey, "您有未缴清的欠费订单"));
        if (a.d("balance") > 0) l.add(J.of("type", "4", textKey, "您的钱包余额" + money(a.d("balance")) + "元尚未退款"));
        if (!Db.all("plate", "mebid", a.s("mebid")).isEmpty()) l.add(J.of("type", "5", textKey, "您还有已绑定的车牌"));
        return l;
    }

    private static void cancel(J a) {
        a.put("cancelled", true);
        a.put("v", "");
        a.put("t", "");
        a.put("canceltime", now());
    }

    // ---------------------------------------------------------------- SMS codes

    private static J sendCode(String phone, String type) {
        J a = Db.one("account", "tel", phone);
        boolean active = a != null && !a.b("cancelled");
        if (type.equals("1") && active) throw no("该号码已注册");
        if ((type.equals("2") || type.equals("3")) && !active) throw no("该号码未注册");
        for (J old : Db.all("sms", "phone", phone)) {
            if (old.is("type", type) && now() - old.l("time") < 60_000 && !old.b("verified")) throw no("验证码发送过于频繁，请稍后再试");
        }
        Db.t("sms").removeIf(s -> s.is("phone", phone) && s.is("type", type));
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        J sms = Db.add("sms", J.of("securitycodeid", Db.id("SC"), "phone", phone, "type", type, "code", code, "time", now()));
        System.out.println("backend: SMS to " + phone + ": 验证码 " + code + " (" + type + ")");
        return ok("验证码已发送").with("securitycodeid", sms.s("securitycodeid"));
    }

    private static J checkCode(String phone, String type, String id, String code) {
        if (code.isEmpty()) throw no("请输入验证码");
        J sms = null;
        for (J s : Db.all("sms", "phone", phone)) if (s.is("type", type)) sms = s;
        if (sms == null || !id.isEmpty() && !sms.is("securitycodeid", id)) throw no("请先获取验证码");
        if (now() - sms.l("time") > CODE_MS) throw no("验证码已过期，请重新获取");
        if (!sms.is("code", code)) throw no("验证码错误");
        return sms;
    }

    private static J verified(String phone, String type) {
        for (J s : Db.all("sms", "phone", phone)) {
            if (s.is("type", type) && s.b("verified") && now() - s.l("time") <= CODE_MS) return s;
        }
        return null;
    }

    private static void consume(String phone, String type) {
        Db.t("sms").removeIf(s -> s.is("phone", phone) && s.is("type", type));
    }

    private static String phone(String p) {
        String s = p.replace(" ", "");
        if (!s.matches("1\\d{10}")) throw no("手机号码格式错误");
        return s;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

/**
 * Part of the parking-backend stand-in: what the app shows around the parking itself. Ads and promotions,
 * the update check, the home page's base information, agreements, news, cities, parameters, car-life
 * providers, feedback, points, usage records and the charging-service warrant.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

final class InfoApi {

    private InfoApi() {
    }

    static void register() {
        // ---- start path
        on("getActShowList", r -> {
            J groups = J.of("main", new ArrayList<J>(), "recharge", new ArrayList<J>(), "freecharge", new ArrayList<J>(),
                    "prepay", new ArrayList<J>(), "data", new ArrayList<J>());
            // The start screen asks for the splash ads (displaycontenttype 3); the main screen for all of them, whose
            // dialogs (displaytype 1) it shows and whose page texts (displaytype 2) the pay screens show.
            for (J p : Db.t("promotion")) {
                if (p.is("positiontype", "firststop")) continue;   // sent with the base information, see baseInfo
                if (!r.s("displaycontenttype").isEmpty() && !p.is("displaycontenttype", r.s("displaycontenttype"))) continue;
                if (!shown(p)) continue;
                J e = promotion(p);
                groups.list(p.s("positiontype").isEmpty() ? "main" : p.s("positiontype")).add(e);
                groups.list("data").add(e);
            }
            return ok().with("data", groups);
        });
        on("adcounttimes", r -> {
            // The home counts taps on its promotions and on its banners (by the banner's id).
            J p = Db.one("promotion", "id", r.need("actid", "参数错误"));
            if (p == null) p = Db.one("banner", "id", r.s("actid"));
            if (p == null) throw no("活动不存在");
            p.put("clicks", p.l("clicks") + 1);
            return ok();
        });
        // The main screen asks whether to pop a dialog promotion up: a refusal keeps it hidden. A promotion for new
        // members pops up only for them, and each member sees a promotion once.
        on("pop", r -> {
            J p = Db.one("promotion", "id", r.need("showid", "参数错误"));
            if (p == null) throw no("活动不存在");
            J a = r.userOpt();
            if (p.is("audience", "new") && (a == null || !newMember(a))) throw no("活动仅限新用户");
            if (a != null) {
                if (!Db.where("popshown", s -> s.is("mebid", a.s("mebid")) && s.is("actid", p.s("id"))).isEmpty()) throw no("活动已展示");
                Db.add("popshown", J.of("mebid", a.s("mebid"), "actid", p.s("id"), "time", now()));
            }
            p.put("views", p.l("views") + 1);
            return ok();
        });
        on("checkForUpdate", r -> {
            J v = Db.settings().obj("version");
            int mine = r.i("appcode", 0);
            if (v.i("appcode") <= mine) return fail(0, "当前已是最新版本");
            return ok("存在新版本").with("versionname", v.s("versionname")).with("description", v.s("description"))
                    .with("downloadurl", Pics.apk(v.s("versionname"))).with("isforce", v.s("isforce"));
        });
        on("addUseRecord", r -> {
            J a = r.userOpt();
            Db.add("userecord", J.of("mebid", a == null ? "" : a.s("mebid"), "cityname", r.s("cityname"),
                    "version", r.s("versin"), "phonetype", r.s("phonetype"), "longitude", r.s("longitude"),
                    "latitude", r.s("latitude"), "time", now()));
            return ok();
        });
        on("getBaseInfo", r -> baseInfo(r.userOpt()));
        on("getAgreementAddressByType", r -> {
            String type = r.need("protocoltype", "参数错误");
            J a = Db.one("agreement", "type", type);
            if (a == null) throw no("暂无相关内容");
            return ok().with("data", J.of("paraname", a.s("title"), "paravalue", Pics.page("agreement-" + type)));
        });
        on("getParkingConsultation", r -> {
            List<J> rows = new ArrayList<>();
            for (J n : newestFirst(Db.t("news"))) rows.add(news(n));
            return list(r, rows);
        });
        on("getCityList", r -> {
            List<J> rows = new ArrayList<>();
            for (J c : Db.t("city")) rows.add(c.pick("cityid", "cityname", "province", "provinceid"));
            return ok().with("data", rows);
        });
        on("getParameterList", r -> ok().with("data", params(r.need("paratype", "参数错误"))));
        on("getParamList", r -> list(r, paramEntities(r.s("paratype"), r.s("keywords"))));
        on("getAppParamList", r -> {
            List<J> rows = paramEntities(r.s("paratype"), r.s("keywords"));
            J first = rows.isEmpty() ? new J() : rows.get(0);
            return ok().with("data", first).with("paravalue", first.s("paravalue")).with("paraname", first.s("paraname"));
        });
        on("getAPPParkBannerList", r -> {
            List<J> rows = new ArrayList<>();
            for (J b : Db.t("banner")) {
                rows.add(J.of("imageurl", Pics.url("banner", b.s("img")), "detailurl", Pics.page("banner-" + b.s("id"))));
            }
            return list(r, rows);
        });
        on("queryDisclaimer", r -> {
            J a = Db.one("agreement", "type", "chargecoupondisclaimer");
            J e = J.of("id", "disclaimer", "title", a == null ? "" : a.s("title"), "content", a == null ? "" : a.s("body"));
            List<J> l = new ArrayList<>();
            l.add(e);
            return ok().with("data", J.of("data", l, "main", l));
        });
        on("insertMebProtocol", r -> {
            J a = r.user();
            a.put("chargeprotocol", true);
            return ok();
        });
        on("addMebShareRecord", r -> {
            J a = r.userOpt();
            Db.add("share", J.of("mebid", a == null ? "" : a.s("mebid"), "sharetype", r.s("sharetype"),
                    "shareurl", r.s("shareurl"), "sourcetype", r.s("sourcetype"), "refid", r.s("refid"), "time", now()));
            return ok("分享成功");
        });

        // ---- car-life services
        on("getProviderTypeList", r -> {
            List<J> rows = new ArrayList<>();
            for (J t : Db.t("providertype")) rows.add(t.pick("paraname", "paravalue", "parastate", "hint"));
            return ok().with("data", rows);
        });
        on("getProviderList", r -> {
            String type = r.s("providertype");
            double lat = r.d("latitude", 0), lng = r.d("longitude", 0);
            List<J> rows = new ArrayList<>();
            for (J p : Db.t("provider")) {
                if (!type.isEmpty() && !p.is("providertype", type)) continue;
                rows.add(provider(p, lat, lng));
            }
            if (lat != 0) rows.sort((x, y) -> Double.compare(x.d("distance"), y.d("distance")));
            return list(r, rows).with("picurl", Backend.root() + "/fs/image?fileName=");
        });
        on("sendUpdateClickRate", r -> {
            J p = Db.one("provider", "id", r.need("id", "参数错误"));
            if (p != null) p.put("clicks", p.l("clicks") + 1);
            return ok();
        });
        on("getTzCarLifeShowList", r -> {
            List<J> ads = new ArrayList<>(), life = new ArrayList<>();
            for (J b : Db.t("banner")) ads.add(banner(b));
            for (J p : Db.t("provider")) {
                life.add(J.of("showtitle", p.s("name"), "description", p.s("introduce"), "photopath", "provider",
                        "photoname", p.s("img"), "buttonname", "查看", "url", Pics.page("page-provider")));
            }
            return ok().with("adverlist", ads).with("carlifelist", life);
        });

        // ---- feedback
        on("addComplaint", r -> {
            J a = r.user();
            String content = r.need("content", "请输入反馈内容");
            if (content.length() > 500) throw no("反馈内容不能超过500字");
            Db.add("feedback", J.of("id", Db.id("FB"), "mebid", a.s("mebid"), "content", content, "type", r.s("type"),
                    "addcomplainttime", String.valueOf(now()), "complaintstate", "0", "complaintstatename", "待回复",
                    "compreplyinfo", "", "compreplytime", "", "isread", "0"));
            return ok("提交成功，感谢您的反馈");
        });
        on("getComplaintList", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J f : newestFirst(Db.all("feedback", "mebid", a.s("mebid")))) rows.add(feedback(f));
            return list(r, rows);
        });
        on("getComplaintDetail", r -> {
            J a = r.user();
            J f = Db.one("feedback", "id", r.need("id", "参数错误"));
            if (f == null || !f.is("mebid", a.s("mebid"))) throw no("反馈不存在");
            f.put("isread", "1");
            return ok().merge(feedback(f));
        });

        // ---- points
        on("getUserIntegralByApp", r -> ok().with("score", r.user().i("integral")));
        on("getWindowsInfo", r -> {
            List<J> rows = new ArrayList<>();
            for (J p : Db.all("parameter", "paratype", r.s("type"))) rows.add(J.of("content", p.s("paravalue")));
            return ok().with("data", rows);
        });
        on("getIntegralActListForApp", r -> {
            J a = r.userOpt();
            int score = a == null ? 0 : a.i("integral");
            List<J> rows = new ArrayList<>();
            for (J g : Db.t("integralgoods")) {
                rows.add(g.pick("id", "name", "amount", "type", "typename", "coupontype", "score")
                        .with("isexchange", score >= g.i("score") ? 1 : 0));
            }
            return list(r, rows);
        });
        on("integralExchange", r -> {
            J a = r.user();
            J g = Db.one("integralgoods", "id", r.need("id", "请选择兑换的商品"));
            if (g == null) throw no("商品不存在");
            if (a.i("integral") < g.i("score")) throw no("积分不足");
            addIntegral(a, -g.i("score"), "兑换" + g.s("name"));
            PayApi.giveCoupon(a, g.s("name"), g.d("amount"), g.is("coupontype", 2) ? "charge" : "road", 30, "积分兑换");
            return ok("兑换成功");
        });
        on("getUserIntegralDetailByApp", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J l : newestFirst(Db.all("integrallog", "mebid", a.s("mebid")))) rows.add(l.pick("createtime", "description", "amount"));
            return list(r, rows);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Points: earned by payments (one per whole yuan), spent in the points shop. */
    static void addIntegral(J a, int amount, String what) {
        if (amount == 0) return;
        a.put("integral", a.i("integral") + amount);
        Db.add("integrallog", J.of("mebid", a.s("mebid"), "createtime", now(), "description", what,
                "amount", (amount > 0 ? "+" : "") + amount));
    }

    /** A new member: registered within the last 30 days and never parked (seed accounts without createtime are old). */
    static boolean newMember(J a) {
        String id = a.s("mebid");
        boolean parked = !Db.all("roadorder", "mebid", id).isEmpty() || !Db.all("ploorder", "mebid", id).isEmpty();
        return !parked && a.l("createtime") > now() - 30L * 24 * 3600_000;
    }

    /** The test hook of {@link Backend#offerVersion}: the server now offers this version of the app. */
    static void offerVersion(java.util.Map<String, String> q) {
        J v = Db.settings().obj("version");
        v.put("appcode", Integer.parseInt(q.get("appcode")));
        v.put("versionname", q.getOrDefault("versionname", ""));
        v.put("description", q.getOrDefault("description", ""));
        v.put("isforce", q.getOrDefault("isforce", "0"));
    }

    private static boolean shown(J p) {
        String range = p.s("appShowTimeStr");
        if (range.isEmpty()) return true;
        String today = day(now()).replace("-", "");
        String[] ends = range.split("-");
        return ends.length != 2 || ends[0].compareTo(today) <= 0 && ends[1].compareTo(today) >= 0;
    }

    static J promotion(J p) {
        J e = p.copy();
        e.remove("clicks");
        e.remove("views");
        e.remove("img");
        if (!p.s("img").isEmpty()) e.put("picurl", Pics.url("act", p.s("img")));
        if (e.s("acturl").isEmpty()) e.put("acturl", Pics.page("promotion-" + p.s("id")));
        // A promotion to share goes to WeChat with the app's WeChat id and its own page.
        if (p.is("isshare", "1")) e.with("weixinappid", Db.settings().s("weixinappid")).with("shareurl", e.s("acturl"));
        return e;
    }

    static J news(J n) {
        return J.of("id", n.s("id"), "Title", n.s("Title"), "ArticleContent", n.s("summary"),
                "TopImgUrl", Pics.url("news", n.s("img")), "AppContentUrl", Pics.page("news-" + n.s("id")),
                "ReleaseDate", n.l("ReleaseDate"));
    }

    static J banner(J b) {
        return J.of("id", b.s("id"), "title", b.s("title"), "shortcontent", b.s("shortcontent"),
                "imgurl", Pics.url("banner", b.s("img")), "detailurl", Pics.page("banner-" + b.s("id")),
                "imgtype", "1", "outtime", "");
    }

    static List<J> params(String type) {
        List<J> rows = new ArrayList<>();
        for (J p : Db.all("parameter", "paratype", type)) rows.add(p.pick("paraname", "paravalue"));
        return rows;
    }

    private static List<J> paramEntities(String type, String keywords) {
        List<J> rows = new ArrayList<>();
        for (J p : Db.t("parameter")) {
            if (!type.isEmpty() && !p.is("paratype", type)) continue;
            if (!keywords.isEmpty() && !keywords.equals(type) && !p.s("paraname").contains(keywords)) continue;
            rows.add(p.pick("paraname", "paravalue", "paratype").with("memo", p.s("memo")).with("paratypename", p.s("paratype")));
        }
        return rows;
    }

    private static J provider(J p, double lat, double lng) {
        J e = p.pick("id", "name", "longitude", "latitude", "introduce", "address", "opentime", "tel", "comid");
        e.put("typename", p.s("typename"));
        e.put("picurl", Backend.root() + "/fs/image?fileName=");
        e.put("photoname", p.s("img"));
        e.put("photopath", "provider");
        List<J> photos = new ArrayList<>();
        // a photo of the place: it carries the place's point, as every entry of this type does
        photos.add(J.of("photoname", p.s("img"), "photopath", "provider", "latitude", p.s("latitude"), "longitude", p.s("longitude")));
        e.put("photolist", photos);
        if (lat != 0) e.put("distance", String.valueOf(Math.round(Geo.meters(lat, lng, p.d("latitude"), p.d("longitude")))));
        return e;
    }

    private static J feedback(J f) {
        return f.pick("id", "content", "addcomplainttime", "complaintstate", "complaintstatename", "compreplyinfo",
                "compreplytime", "isread");
    }

    /** The home page's base information (BaseInfoModel), with the user's data (UserModel) when logged in. */
    static J baseInfo(J a) {
        J s = Db.settings();
        J reply = a == null ? ok() : AccountApi.userModel(a);
        List<J> cars = new ArrayList<>();
        if (a != null) for (J p : Db.all("plate", "mebid", a.s("mebid"))) cars.add(ParkingApi.plate(p));
        List<J> articles = new ArrayList<>(), flashes = new ArrayList<>(), banners = new ArrayList<>(), acts = new ArrayList<>(), ads = new ArrayList<>();
        for (J n : newestFirst(Db.t("news"))) {
            articles.add(J.of("id", n.s("id"), "title", n.s("Title"), "source", n.s("source"),
                    "url", Pics.url("news", n.s("img")), "detailurl", Pics.page("news-" + n.s("id")), "shortcontent", n.s("summary")));
            flashes.add(J.of("title", n.s("Title"), "time", day(n.l("ReleaseDate")), "url", Pics.page("news-" + n.s("id")),
                    "picurl", Pics.url("news", n.s("img")), "shortcontent", n.s("summary")));
        }
        for (J b : Db.t("banner")) banners.add(banner(b));
        // The home's advertising block (the one-day card) shows the ads of adMap, in the banner's shape.
        for (J p : Db.where("promotion", p -> p.is("positiontype", "home"))) {
            acts.add(J.of("showurl", Pics.url("act", p.s("img")), "showtitle", p.s("title")));
            ads.add(J.of("id", p.s("id"), "title", p.s("title"), "shortcontent", p.s("content"),
                    "imgurl", Pics.url("act", p.s("img")), "detailurl", Pics.page("promotion-" + p.s("id")), "imgtype", "1", "outtime", ""));
        }
        // The first-stop offer (HomeFragment's FirstStopDialog) goes to new members until they park.
        J firstStop = Db.one("promotion", "positiontype", "firststop");
        if (a != null && firstStop != null && newMember(a)) reply.with("actresult", promotion(firstStop).with("isshowresult", "1"));
        boolean road = a != null && !ParkingApi.runningOf(a).isEmpty();
        boolean charging = a != null && !ChargeApi.runningOf(a).isEmpty();
        boolean lot = a != null && !ParkingApi.lotParkingOf(a).isEmpty();
        boolean arrears = a != null && !ParkingApi.arrearsOf(a).isEmpty();
        return reply.with("carinfo", cars).with("isbind", cars.isEmpty() ? "0" : "1")
                .with("bindcount", cars.size()).with("maxbind", s.i("maxbind"))
                .with("isroadparking", road ? "1" : "0").with("isploparking", lot ? "1" : "0").with("ischarging", charging ? "1" : "0")
                .with("isarrear", arrears ? "1" : "0")
                .with("articleMap", articles).with("ishasarticle", articles.isEmpty() ? "0" : "1")
                .with("newsinfo", flashes).with("ishasnews", flashes.isEmpty() ? "0" : "1")
                .with("bannerMap", banners).with("ishasbanner", banners.isEmpty() ? "0" : "1")
                .with("actinfo", acts).with("ishasact", acts.isEmpty() ? "0" : "1")
                .with("adMap", ads).with("ishasad", ads.isEmpty() ? "0" : "1")
                .with("isAllCarCertified", allCertified(cars) ? "1" : "0")
                .with("carnumtip", cars.isEmpty() ? "绑定车牌，停车缴费更方便" : "")
                .with("informTel", s.s("informTel")).with("informEmail", s.s("informEmail"))
                .with("supervisEmail", s.s("informEmail")).with("informWeChat", s.s("informWeChat"))
                .with("areaTel", s.get("areaTel")).with("customerPhone", s.s("customerPhone"))
                .with("servicetel", s.s("customerPhone")).with("servicetime", s.s("servicetime"))
                .with("weixinappid", s.s("weixinappid")).with("alipayappid", s.s("alipayappid"))
                .with("shopServiceH5", Pics.page("page-shop")).with("carServiceH5", Pics.page("page-carservice"))
                .with("mallUrl", Pics.page("page-mall")).with("jzOilCouponUrl", "")
                .with("couponcardtips", s.s("couponcardtips"))
                .with("chargeprotocol", a != null && a.b("chargeprotocol"))
                .with("isautopay", a == null ? 0 : a.i("isautopay"))
                .with("openactivity", s.s("openactivity")).with("berthcode", s.s("berthcodetype"))
                .with("hasCompletion", "1");
    }

    private static boolean allCertified(List<J> cars) {
        for (J c : cars) if (!c.is("certifiedstatus", "2")) return false;
        return true;
    }
}

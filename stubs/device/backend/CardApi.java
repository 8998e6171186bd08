/**
 * Part of the parking-backend stand-in: month cards (for one parking lot, or "general" for a set of lots),
 * one-day cards, and the on-street month cards of the older screens. A card is applied for (unpaid, status
 * 0), paid (from the balance; a third-party channel leaves it unpaid), then valid from its start to its end
 * (status 2 before the start, 1 while valid, 3 after); paying a valid or expired card renews it by one period.
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static backend.Backend.*;

final class CardApi {

    private CardApi() {
    }

    static void register() {
        // ---- which lots and card types
        on("getPloList", r -> {
            double lat = r.d("latitude", Db.settings().d("latitude")), lng = r.d("longitude", Db.settings().d("longitude"));
            String kw = r.s("keyword");
            List<J> rows = new ArrayList<>();
            for (J p : Db.t("lot")) {
                if (!p.b("monthcard") || !kw.isEmpty() && !p.s("ploname").contains(kw) && !p.s("address").contains(kw)) continue;
                double d = Geo.meters(lat, lng, p.d("latitude"), p.d("longitude"));
                rows.add(J.of("ploid", p.s("ploid"), "ploname", p.s("ploname"), "cid", p.s("comid"), "address", p.s("address"),
                        "distance", Geo.text(d), "meters", d));
            }
            rows.sort((x, y) -> Double.compare(x.d("meters"), y.d("meters")));
            for (J x : rows) x.remove("meters");
            return list(r, rows);
        });
        on("checkSupportMonthCard", r -> {
            if (r.s("service").equals("PloGeneralMonthCard")) return types("general", null);
            J lot = Db.one("lot", "ploid", r.need("ploid", "请选择停车场"));
            if (lot == null) throw no("停车场不存在");
            if (!lot.b("monthcard")) return ok().with("issuport", "0").with("ploid", lot.s("ploid")).with("cid", lot.s("comid"))
                    .with("data", new ArrayList<J>()).with("msg", "该停车场暂不支持办理月卡");
            return types("plo", lot);
        });
        on("checkSupportOnedayCard", r -> types("oneday", null));
        on("getMonthCardTypeListForApp", r -> types("road", null));
        on("getSiteGroupListForApp", r -> {
            List<J> rows = new ArrayList<>();
            for (J c : Db.t("canton")) {
                StringBuilder ids = new StringBuilder();
                for (J s : Db.all("section", "cantonid", c.s("cantonid"))) ids.append(ids.length() > 0 ? "," : "").append(s.s("sectionid"));
                rows.add(J.of("groupid", c.s("cantonid"), "groupname", c.s("canname"), "sitegroupname", c.s("canname") + "路段",
                        "sectionidlist", ids.toString(), "cantonid", c.s("cantonid"), "areaid", c.s("cantonid")));
            }
            return ok().with("data", rows);
        });

        // ---- price, apply, details
        Backend.Handler count = r -> {
            J a = r.user();
            J type = type(r.need("monthcardtypeid", "请选择月卡类型"));
            String carnum = ParkingApi.carnum(r.need("carNumber", "请选择车牌"));
            ParkingApi.myPlate(a, carnum);
            int n = Math.max(1, r.i("cardnum", r.i("number", 1)));
            long start = startFor(carnum, type, r.s("ploid"));
            J card = J.of("cardtypeid", type.s("monthcardtypeid"), "cardtypename", type.s("monthcardtypename"),
                    "carnumber", carnum, "ploid", r.s("ploid"), "ploscope", r.s("ploscope"), "cid", r.s("cid"),
                    "unitprice", type.d("unitprice"), "number", n, "starttime", start, "endtime", end(type, start, n),
                    "totalprice", round2(type.d("unitprice") * n), "kind", type.s("kind"));
            return ok().merge(cardInfo(card));
        };
        on("countMonthCardAmount", count);
        on("countOnedayCardAmount", count);
        Backend.Handler apply = r -> {
            J a = r.user();
            J type = type(r.need("monthcardtypeid", "请选择月卡类型"));
            String carnum = ParkingApi.carnum(r.need("carnumber", "请选择车牌"));
            ParkingApi.myPlate(a, carnum);
            String realname = r.need("realname", "请输入姓名");
            String tel = r.need("mebtel", "请输入手机号");
            if (!tel.matches("1\\d{10}")) throw no("手机号码格式错误");
            String ploid = r.s("ploid"), scope = r.s("ploscope");
            if (type.is("kind", "plo") && Db.one("lot", "ploid", ploid) == null) throw no("请选择停车场");
            if (!type.is("kind", "plo") && scope.isEmpty()) throw no("请选择适用停车场");
            for (J c : Db.all("card", "carnumber", carnum)) {
                if (c.is("cardtypeid", type.s("monthcardtypeid")) && c.is("ploid", ploid) && c.is("ploscope", scope)
                        && status(c).equals("0")) throw no("该车辆已有待支付的同类卡，请先完成支付");
            }
            int n = Math.max(1, r.i("cardnum", 1));
            long start = startFor(carnum, type, ploid);
            J card = Db.add("card", J.of("id", Db.id("MC"), "orderid", Db.id("MCO"), "mebid", a.s("mebid"),
                    "kind", type.s("kind"), "cardtypeid", type.s("monthcardtypeid"), "cardtypename", type.s("monthcardtypename"),
                    "carnumber", carnum, "realname", realname, "mebtel", tel, "identitynum", r.s("identitynum"),
                    "ploid", ploid, "ploscope", scope, "cid", r.s("cid"), "unitprice", type.d("unitprice"), "number", n,
                    "starttime", start, "endtime", end(type, start, n), "totalprice", round2(type.d("unitprice") * n),
                    "paid", false, "createtime", now()));
            return ok("申请成功，请尽快完成支付").merge(cardInfo(card));
        };
        on("applyPloMonthCardOnline", apply);
        on("applyPloOnedayGeneralCardOnline", apply);
        Backend.Handler payInfo = r -> ok().merge(cardInfo(myCard(r)));
        on("getMonthCardInfoAndPayMoney", payInfo);
        on("getOnedayCardInfoAndPayMoney", payInfo);
        on("getMonthCardInfoAndRenewDate", r -> {
            J c = myCard(r);
            if (!canRenew(c)) throw no("该卡暂不能续费");
            J type = type(c.s("cardtypeid"));
            long start = Math.max(c.l("endtime"), now());
            J renewal = c.copy().with("starttime", start).with("endtime", end(type, start, 1))
                    .with("totalprice", type.d("unitprice")).with("number", 1);
            return ok().merge(cardInfo(renewal, status(c))); // the renewal's dates, the card's own status
        });
        Backend.Handler pay = r -> {
            J a = r.user();
            J c = Db.one("card", "id", r.need("monthcardid", "参数错误"));
            if (c == null || !c.is("mebid", a.s("mebid"))) throw no("月卡不存在");
            boolean renew = canRenew(c);
            if (!renew && !status(c).equals("0")) throw no("该卡无需支付");
            J type = type(c.s("cardtypeid"));
            double price = renew ? type.d("unitprice") : c.d("totalprice");
            double due = PayApi.couponValue(a, r.s("couponId"), price, true);
            if (!byBalance(r)) return PayApi.thirdParty(a, r, renew ? "cardrenew" : "card", c.s("id"), due);
            PayApi.payFromBalance(a, due, (renew ? "续费" : "办理") + c.s("cardtypename"), c.s("id"));
            PayApi.useCoupon(a, r.s("couponId"), c.s("id"));
            if (renew) {
                long start = Math.max(c.l("endtime"), now());
                if (c.l("endtime") < now()) c.put("starttime", start);
                c.put("endtime", end(type, start, 1));
            } else {
                c.put("paid", true);
            }
            c.put("paytime", now());
            return ok(renew ? "续费成功" : "办理成功");
        };
        on("payMonthCardOnline", pay);
        on("payOnedayCardOnline", pay);

        // ---- my cards
        on("getMonthCardListByTel", r -> myCards(r, r.s("service").equals("PloGeneralMonthCard") ? "general" : "plo"));
        on("getOnedayCardListByTel", r -> myCards(r, "oneday"));
        on("getRenewMonthCardListForApp", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J c : newestFirst(Db.all("card", "mebid", a.s("mebid")))) if (c.is("kind", "road")) rows.add(roadCard(c));
            return list(r, rows);
        });
        on("getMonthCardInfoByApp", r -> ok().merge(roadCard(myCard(r))));
        on("addMonthCardForApp", r -> roadCardPay(r, false));
        on("renewMonthCardForApp", r -> roadCardPay(r, true));

        // ---- the older month-card screens (per road section)
        on("getMonthCardList", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J c : newestFirst(Db.all("card", "mebid", a.s("mebid")))) if (c.is("kind", "section")) rows.add(sectionCard(c));
            return ok().with("data", rows);
        });
        on("getAvaliableStation", r -> {
            r.user();
            List<J> groups = new ArrayList<>(), types = new ArrayList<>();
            J type = null;
            for (J t : Db.all("cardtype", "kind", "road")) {
                type = t;
                types.add(J.of("cardtypeid", t.s("monthcardtypeid"), "charge", money(t.d("unitprice")), "sectionname", t.s("monthcardtypename")));
            }
            for (J c : Db.t("canton")) {
                List<J> secs = new ArrayList<>();
                for (J s : Db.all("section", "cantonid", c.s("cantonid"))) {
                    secs.add(J.of("sectionid", s.s("sectionid"), "sectionname", s.s("sectionname"),
                            "cardtypeid", type == null ? "" : type.s("monthcardtypeid")));
                }
                groups.add(J.of("canname", c.s("canname"), "sectionlist", secs));
            }
            return ok().with("data", groups).with("typelist", types);
        });
        on("getChargeInfo", r -> {
            r.user();
            J type = type(r.need("typeid", "请选择月卡类型"));
            int n = Math.max(1, r.i("num", 1));
            long start = now();
            return ok().with("cardtypeid", type.s("monthcardtypeid")).with("charge", money(type.d("unitprice")))
                    .with("number", n).with("shouldpay", money(type.d("unitprice") * n))
                    .with("stime", day(start)).with("etime", day(end(type, start, n)));
        });
        on("addMonthCard", r -> {
            J a = r.user();
            J type = type(r.need("cardtypeid", "请选择月卡类型"));
            String carnum = ParkingApi.carnum(r.need("carnumber", "请选择车牌"));
            ParkingApi.myPlate(a, carnum);
            J s = Db.one("section", "sectionid", r.need("sectionid", "请选择路段"));
            if (s == null) throw no("路段不存在");
            int n = Math.max(1, r.i("cardnum", 1));
            long start = now();
            J c = Db.add("card", J.of("id", Db.id("MC"), "mebid", a.s("mebid"), "kind", "section",
                    "cardtypeid", type.s("monthcardtypeid"), "cardtypename", type.s("monthcardtypename"), "carnumber", carnum,
                    "sectionid", s.s("sectionid"), "sectionname", s.s("sectionname"), "unitprice", type.d("unitprice"),
                    "number", n, "starttime", start, "endtime", end(type, start, n), "totalprice", round2(type.d("unitprice") * n),
                    "paid", false, "createtime", now()));
            return ok("申请成功").with("monthcardid", c.s("id")).with("shouldpay", money(c.d("totalprice")));
        });
        Backend.Handler xaPay = r -> {
            J a = r.user();
            J c = Db.one("card", "id", r.need("monthcardid", "参数错误"));
            if (c == null || !c.is("mebid", a.s("mebid"))) throw no("月卡不存在");
            boolean renew = canRenew(c);
            double price = renew ? c.d("unitprice") : c.d("totalprice");
            if (!PayApi.isBalance(r)) return PayApi.thirdParty(a, r, "card", c.s("id"), price);
            PayApi.payFromBalance(a, price, "月卡" + c.s("sectionname"), c.s("id"));
            if (renew) c.put("endtime", end(type(c.s("cardtypeid")), Math.max(c.l("endtime"), now()), 1));
            c.put("paid", true);
            return ok("支付成功");
        };
        on("payXaMonthCardOrder", xaPay);
        on("payPlusXaMonthCardOrder", xaPay);
    }

    // ---------------------------------------------------------------- cards

    /** The card's status: 0 unpaid, 1 valid, 2 not yet valid, 3 expired. */
    static String status(J c) {
        if (!c.b("paid")) return "0";
        if (c.l("starttime") > now()) return "2";
        return c.l("endtime") < now() ? "3" : "1";
    }

    /** The card pay calls send paytype as first payment (1) or renewal (2), so the channel alone tells the balance. */
    private static boolean byBalance(Req r) {
        String ch = r.s("channel");
        return ch.isEmpty() || ch.equals("0") || ch.equals("2");
    }

    private static boolean canRenew(J c) {
        String s = status(c);
        return s.equals("1") || s.equals("3");
    }

    /** A card as the card screens read it (PloCardInfo, GeneralCardInfo, CardOneDayInfo). */
    private static J cardInfo(J c) {
        return cardInfo(c, c.containsKey("id") ? status(c) : "0");
    }

    private static J cardInfo(J c, String st) {
        J lot = Db.one("lot", "ploid", c.s("ploid"));
        List<J> scope = scope(c.s("ploscope"));
        StringBuilder names = new StringBuilder();
        for (J p : scope) names.append(names.length() > 0 ? "," : "").append(p.s("ploname"));
        J e = J.of("id", c.s("id"), "orderid", c.s("orderid"), "carnumber", c.s("carnumber"), "realname", c.s("realname"),
                "mebtel", c.s("mebtel"), "identitynum", c.s("identitynum"), "cardtypeid", c.s("cardtypeid"),
                "cardtypename", c.s("cardtypename"), "unitprice", money(c.d("unitprice")), "totalprice", money(c.d("totalprice")),
                "starttime", c.l("starttime"), "endtime", c.l("endtime"), "cardstatus", st,
                "isenable", st.equals("0") || st.equals("1") || st.equals("3") ? "1" : "0",
                "statemessage", statusText(st), "expireinfo", day(c.l("starttime")) + "至" + day(c.l("endtime")),
                "cid", c.s("cid"), "ploid", c.s("ploid"), "ploname", lot == null ? "" : lot.s("ploname"),
                "ploscope", c.s("ploscope"), "ploNames", names.toString(), "ploList", scope,
                "number", c.s("number"), "carddate", c.l("starttime"), "ispay", c.b("paid") ? "1" : "0");
        if (lot != null) e.put("monthCardTypes", typeList("plo", lot));
        return e;
    }

    private static String statusText(String st) {
        switch (st) {
            case "0":
                return "待支付";
            case "1":
                return "生效中";
            case "2":
                return "待生效";
            default:
                return "已过期";
        }
    }

    private static J myCards(Req r, String kind) {
        J a = r.user();
        List<J> rows = new ArrayList<>();
        for (J c : newestFirst(Db.all("card", "mebid", a.s("mebid")))) if (c.is("kind", kind)) rows.add(cardInfo(c));
        return list(r, rows);
    }

    private static J myCard(Req r) {
        J a = r.user();
        J c = Db.one("card", "id", r.need(r.p.containsKey("monthcardid") ? "monthcardid" : "id", "参数错误"));
        if (c == null || !c.is("mebid", a.s("mebid"))) throw no("月卡不存在");
        return c;
    }

    /** A new card starts now, or when the plate's valid card of the same type ends. */
    private static long startFor(String carnum, J type, String ploid) {
        long start = now();
        for (J c : Db.all("card", "carnumber", carnum)) {
            if (c.is("cardtypeid", type.s("monthcardtypeid")) && c.is("ploid", ploid) && c.b("paid") && c.l("endtime") > start) {
                start = c.l("endtime");
            }
        }
        return start;
    }

    /** The end of n periods (months or days, by the card type) from start. */
    private static long end(J type, long start, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start);
        if (type.is("unit", "天")) cal.add(Calendar.DAY_OF_MONTH, n * Math.max(1, type.i("days")));
        else cal.add(Calendar.MONTH, n * Math.max(1, type.i("months")));
        return cal.getTimeInMillis();
    }

    static J type(String id) {
        J t = Db.one("cardtype", "monthcardtypeid", id);
        if (t == null) throw no("月卡类型不存在");
        return t;
    }

    private static J types(String kind, J lot) {
        List<J> rows = typeList(kind, lot);
        return ok().with("issuport", rows.isEmpty() ? "0" : "1").with("data", rows)
                .with("cid", lot == null ? Db.setting("comid") : lot.s("comid")).with("ploid", lot == null ? "" : lot.s("ploid"));
    }

    private static List<J> typeList(String kind, J lot) {
        List<J> rows = new ArrayList<>();
        for (J t : Db.all("cardtype", "kind", kind)) {
            if (lot != null && !t.list("ploids").isEmpty() && !t.get("ploids").toString().contains(lot.s("ploid"))) continue;
            List<J> scope = new ArrayList<>();
            for (Object id : (List<?>) t.list("ploids")) {
                J p = Db.one("lot", "ploid", J.str(id));
                if (p != null) scope.add(J.of("ploid", p.s("ploid"), "ploname", p.s("ploname"), "comid", p.s("comid")));
            }
            long start = now();
            rows.add(J.of("monthcardtypeid", t.s("monthcardtypeid"), "monthcardtypename", t.s("monthcardtypename"),
                    "monthcardtypestr", t.s("monthcardtypename") + " " + money(t.d("unitprice")) + "元/" + t.s("unit"),
                    "unitprice", money(t.d("unitprice")), "unit", t.s("unit"), "unitpricename", money(t.d("unitprice")) + "元/" + t.s("unit"),
                    "number", 1, "datascope", scope.isEmpty() ? "" : "指定停车场", "dataScopeDetail", scope, "uselimit", t.containsKey("uselimit") ? t.i("uselimit") : scope.size(),
                    "startTimeStr", day(start), "endTimeStr", day(end(t, start, 1))));
        }
        return rows;
    }

    private static List<J> scope(String ploscope) {
        List<J> l = new ArrayList<>();
        if (ploscope.isEmpty()) return l;
        for (String id : ploscope.split(",")) {
            J p = Db.one("lot", "ploid", id.trim());
            if (p != null) l.add(J.of("ploid", p.s("ploid"), "ploname", p.s("ploname"), "comid", p.s("comid")));
        }
        return l;
    }

    // ---------------------------------------------------------------- on-street month cards

    private static J roadCard(J c) {
        String st = status(c);
        long cs = st.equals("1") ? 1 : st.equals("2") ? 2 : st.equals("3") ? 3 : 0;
        J area = Db.one("canton", "cantonid", c.s("groupid"));
        return J.of("id", c.s("id"), "cardcode", c.s("id"), "carnumber", c.s("carnumber"), "cardtypeid", c.s("cardtypeid"),
                "cardtypename", c.s("cardtypename"), "cardfee", money(c.d("unitprice")), "fixedfee", money(c.d("totalprice")),
                "begintime", c.l("starttime"), "finaltime", c.l("endtime"), "cardstatus", cs, "mebid", c.s("mebid"),
                "mebtel", c.s("mebtel"), "realname", c.s("realname"), "identitynum", c.s("identitynum"),
                "sectiongroupid", c.s("groupid"), "groupname", area == null ? "" : area.s("canname"),
                "sectionlist", c.s("sectionlist"), "isvalid", st.equals("1") ? "1" : "0", "isonline", "1",
                "usetimetext", day(c.l("starttime")) + "至" + day(c.l("endtime")), "vehicletype", "1",
                "createtime", time(c.l("createtime")), "comid", Db.setting("comid"));
    }

    private static J roadCardPay(Req r, boolean renew) {
        J a = r.user();
        J c;
        if (renew) {
            c = Db.one("card", "id", r.need("id", "参数错误"));
            if (c == null || !c.is("mebid", a.s("mebid"))) throw no("月卡不存在");
        } else {
            J type = type(r.need("cardtypeid", "请选择月卡类型"));
            String carnum = ParkingApi.carnum(r.need("carnumber", "请选择车牌"));
            ParkingApi.myPlate(a, carnum);
            long start = now();
            c = Db.add("card", J.of("id", Db.id("MC"), "mebid", a.s("mebid"), "kind", "road",
                    "cardtypeid", type.s("monthcardtypeid"), "cardtypename", type.s("monthcardtypename"), "carnumber", carnum,
                    "realname", r.s("realname"), "mebtel", r.s("mebtel"), "groupid", r.s("sectiongroupid"),
                    "sectionlist", r.s("sectionlist"), "unitprice", type.d("unitprice"), "number", 1, "starttime", start,
                    "endtime", end(type, start, 1), "totalprice", type.d("unitprice"), "paid", false, "createtime", now()));
        }
        double price = c.d("unitprice");
        double due = PayApi.couponValue(a, r.s("couponId"), price, true);
        if (!PayApi.isBalance(r)) return PayApi.thirdParty(a, r, "card", c.s("id"), due);
        PayApi.payFromBalance(a, due, "路内月卡" + c.s("cardtypename"), c.s("id"));
        PayApi.useCoupon(a, r.s("couponId"), c.s("id"));
        if (renew) c.put("endtime", end(type(c.s("cardtypeid")), Math.max(c.l("endtime"), now()), 1));
        c.put("paid", true);
        return ok(renew ? "续费成功" : "办理成功");
    }

    private static J sectionCard(J c) {
        String st = status(c);
        return J.of("monthcardid", c.s("id"), "cardtypeid", c.s("cardtypeid"), "carnumber", c.s("carnumber"),
                "sectionname", c.s("sectionname"), "charge", money(c.d("unitprice")), "number", c.i("number"),
                "shouldpay", money(st.equals("0") ? c.d("totalprice") : c.d("unitprice")), "stime", day(c.l("starttime")),
                "etime", day(c.l("endtime")), "isdeadline", st.equals("3") ? 1 : 0, "isrenew", st.equals("0") ? 0 : 1);
    }
}

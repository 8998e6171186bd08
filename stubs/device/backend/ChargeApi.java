/**
 * Part of the parking-backend stand-in: EV charging. Stations and their piles come from the seed; a pile is
 * found by its code (scanned or typed), charging starts at once, its energy grows with the time at the pile's
 * power, and costs the station's electricity price plus service fee of the current period. Ending the charge
 * pays it from the balance when the balance covers it; otherwise the order stays unpaid.
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static backend.Backend.*;

final class ChargeApi {

    private ChargeApi() {
    }

    static void register() {
        on("chaScansion", r -> {
            J a = r.userOpt();
            J[] sp = pile(r.need("chastr", "请输入充电桩编号"));
            J st = sp[0], p = sp[1];
            J period = period(st, now());
            J plate = null;
            if (a != null) for (J x : Db.all("plate", "mebid", a.s("mebid"))) if (plate == null || x.is("carnumtype", "1")) plate = x;
            J data = J.of("chargeid", p.s("chargeid"), "chacode", p.s("chacode"), "staid", st.s("staid"),
                    "typename", p.s("typename"), "directtype", p.s("directtype"), "chapower", p.s("chapower"),
                    "rulename", st.s("rulename"), "price", period.s("fee"), "servicefee", period.s("severf"),
                    "carno", plate == null ? "" : plate.s("carnumber"), "cartype", plate == null ? "" : plate.s("vehicletype"),
                    "cartypestr", plate == null ? "" : ParkingApi.vehicleName(plate.s("vehicletype")));
            if (busy(p) != null) throw no("该充电桩正在使用中，请更换充电桩");
            return ok().with("data", data).merge(data.pick("chargeid", "chacode", "staid"));
        });
        on("applyCharging", r -> {
            J a = r.user();
            J[] sp = pile(r.need("chargeid", "请选择充电桩"));
            J busy = busy(sp[1]);
            if (busy != null && busy.is("mebid", a.s("mebid"))) return ok("充电已开始").with("status", 3);
            if (busy != null) throw no("该充电桩正在使用中，请更换充电桩");
            if (!runningOf(a).isEmpty()) throw no("您有正在进行的充电订单");
            if (a.d("balance") < Db.settings().d("chargeminbalance")) {
                throw no("余额不足" + money(Db.settings().d("chargeminbalance")) + "元，请先充值");
            }
            String carno = r.s("carno");
            Db.add("chargeorder", J.of("orderid", Db.id("CH"), "mebid", a.s("mebid"), "staid", sp[0].s("staid"),
                    "chargeid", sp[1].s("chargeid"), "carno", carno, "starttime", now(), "status", "charging",
                    "startsoc", 30));
            return ok("充电已开始").with("status", 3);
        });
        on("getMebChargingOrder", r -> {
            J a = r.userOpt();
            List<J> running = a == null ? new ArrayList<>() : runningOf(a);
            if (running.isEmpty()) return ok("暂无充电订单").with("status", 1);
            J o = running.get(0);
            J st = Db.one("station", "staid", o.s("staid"));
            J p = pileOf(st, o.s("chargeid"));
            double[] m = meter(o, now());
            J period = period(st, now());
            return ok().with("status", 3).with("orderid", o.s("orderid")).with("carno", o.s("carno"))
                    .with("chargeelectric", String.format("%.3f", m[0])).with("soc", (int) m[3] + "%")
                    .with("chargeamount", money(m[1])).with("serviceamount", money(m[2])).with("money", money(m[1] + m[2]))
                    .with("chargetime", now() - o.l("starttime")).with("iseffective", 1).with("endtype", 0)
                    .with("isendcharge", "0").with("power", p.s("chapower") + "kW").with("address", st.s("address"))
                    .with("staname", st.s("staname")).with("chaid", p.s("chargeid")).with("chacode", p.s("chacode"))
                    .with("chargercode", p.s("chacode")).with("cargertype", p.s("typename"))
                    .with("paytype", 1).with("price", period.s("fee"));
        });
        on("endCharging", r -> {
            J a = r.user();
            J o = Db.one("chargeorder", "orderid", r.need("orderid", "参数错误"));
            if (o == null || !o.is("mebid", a.s("mebid"))) throw no("充电订单不存在");
            if (!o.is("status", "charging")) return ok("充电已结束").with("status", 1);
            end(o, a, now());
            return ok(o.is("status", "paid") ? "充电已结束，已从余额支付" + money(o.d("money")) + "元"
                    : "充电已结束，费用" + money(o.d("money")) + "元待支付").with("status", 1)
                    .with("data", J.of("chargeid", o.s("chargeid")));
        });
        on("getChargeStationById", r -> {
            J st = Db.one("station", "staid", r.need("staid", "参数错误"));
            if (st == null) throw no("充电站不存在");
            List<J> params = periods(st);
            return ok().with("data", J.of("hadcharage", String.valueOf(busyPiles(st)), "stadesc", st.get("stadesc"),
                    "pricedetail", J.of("electricloss", st.s("electricloss"), "modestatus", 1, "rulename", st.s("rulename"),
                            "servicefee", period(st, now()).s("severf"), "param", params, "iscurrent", true)));
        });
        on("getRealChargeList", r -> {
            J st = Db.one("station", "staid", r.need("staid", "参数错误"));
            if (st == null) throw no("充电站不存在");
            return ok().with("param", periods(st));
        });
        on("getChargeOrderList", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J o : newestFirst(Db.all("chargeorder", "mebid", a.s("mebid")))) {
                if (o.is("status", "charging") || o.b("hidden")) continue;
                J st = Db.one("station", "staid", o.s("staid"));
                J p = pileOf(st, o.s("chargeid"));
                rows.add(J.of("orderid", o.s("orderid"), "carno", o.s("carno"), "address", st.s("staname"),
                        "chacode", p.s("chacode"), "power", String.format("%.3f", o.d("electric")),
                        "starttime", o.l("starttime"), "endtime", o.l("endtime"), "duration", duration(o.l("endtime") - o.l("starttime")),
                        "orderamount", money(o.d("money")), "payamount", o.is("status", "paid") ? money(o.d("money")) : "0.00",
                        "chargeamount", money(o.d("chargeamount")), "serviceamount", money(o.d("serviceamount")), "discounts", "0.00"));
            }
            return list(r, rows);
        });
    }

    static List<J> runningOf(J a) {
        List<J> l = Db.where("chargeorder", o -> o.is("mebid", a.s("mebid")) && o.is("status", "charging"));
        for (J o : new ArrayList<>(l)) {
            double[] m = meter(o, now());
            if (m[3] >= 100) {
                end(o, a, o.l("fulltime"));
                l.remove(o);
            }
        }
        return l;
    }

    static int busyPiles(J st) {
        int n = 0;
        for (J p : st.list("piles")) if (busy(p) != null) n++;
        return n;
    }

    private static J busy(J pile) {
        for (J o : Db.all("chargeorder", "chargeid", pile.s("chargeid"))) if (o.is("status", "charging")) return o;
        return null;
    }

    /** Ends a charge at the given time: its cost is paid from the balance when it covers it. */
    private static void end(J o, J a, long at) {
        double[] m = meter(o, at);
        o.put("endtime", at);
        o.put("electric", m[0]);
        o.put("chargeamount", round2(m[1]));
        o.put("serviceamount", round2(m[2]));
        o.put("money", round2(m[1] + m[2]));
        o.put("status", "unpaid");
        if (a.d("balance") + 0.004 >= o.d("money")) {
            PayApi.payFromBalance(a, o.d("money"), "充电费-" + Db.one("station", "staid", o.s("staid")).s("staname"), o.s("orderid"));
            o.put("status", "paid");
        }
    }

    /** [kWh, electricity cost, service fee, state of charge %] of a charge up to a time. */
    private static double[] meter(J o, long at) {
        J st = Db.one("station", "staid", o.s("staid"));
        J p = pileOf(st, o.s("chargeid"));
        double kw = p.d("chapower");
        double capacity = 60; // kWh of the car's battery
        double kwh = 0, cost = 0, service = 0, soc = o.d("startsoc");
        long step = 60_000;
        for (long t = o.l("starttime"); t < at && soc < 100; t += step) {
            double e = kw * Math.min(step, at - t) / 3_600_000.0 * 0.95;
            e = Math.min(e, (100 - soc) / 100 * capacity);
            J period = period(st, t);
            kwh += e;
            cost += e * period.d("fee");
            service += e * period.d("severf");
            soc += e / capacity * 100;
            if (soc >= 100) o.put("fulltime", t + step);
        }
        return new double[]{kwh, cost, service, Math.min(100, Math.floor(soc))};
    }

    /** The price period of a station at a time ("08:00-12:00"). */
    private static J period(J st, long at) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        String hm = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        List<J> ps = st.list("periods");
        for (J p : ps) {
            String[] se = p.s("time").split("-");
            if (se.length == 2 && hm.compareTo(se[0]) >= 0 && (hm.compareTo(se[1]) < 0 || se[1].equals("24:00"))) return p;
        }
        return ps.isEmpty() ? J.of("fee", "1.00", "severf", "0.80") : ps.get(0);
    }

    private static List<J> periods(J st) {
        J now = period(st, now());
        List<J> l = new ArrayList<>();
        for (J p : st.list("periods")) {
            l.add(J.of("type", p.s("type"), "time", p.s("time"), "fee", p.s("fee"), "severf", p.s("severf"),
                    "tot", String.format("%.4f", p.d("fee") + p.d("severf")), "iscurrent", p == now));
        }
        return l;
    }

    private static J[] pile(String code) {
        for (J st : Db.t("station")) {
            for (J p : st.list("piles")) {
                if (p.is("chacode", code) || p.is("chargeid", code)) return new J[]{st, p};
            }
        }
        throw no("充电桩" + code + "不存在，请核对后重新输入");
    }

    private static J pileOf(J st, String chargeid) {
        for (J p : st.list("piles")) if (p.is("chargeid", chargeid)) return p;
        return new J();
    }
}

/**
 * Part of the parking-backend stand-in: reservations. An on-street berth can be booked for a while (it is held
 * for the car, a few times a day); a parking-lot space can be booked for hour slots of the next days.
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

final class ReserveApi {

    private ReserveApi() {
    }

    static void register() {
        // ---- on-street berth bookings
        on("getBookArealist", r -> {
            String kw = r.s("keyword");
            List<J> rows = new ArrayList<>();
            for (J c : Db.t("canton")) {
                List<J> secs = new ArrayList<>();
                for (J s : Db.all("section", "cantonid", c.s("cantonid"))) {
                    if (!kw.isEmpty() && !s.s("sectionname").contains(kw) && !c.s("canname").contains(kw)) continue;
                    secs.add(J.of("sectionid", s.s("sectionid"), "sectionname", s.s("sectionname"), "canname", c.s("canname"),
                            "cantonid", c.s("cantonid"), "booknum", freeBerths(s).size(), "groupflag", 0));
                }
                if (secs.isEmpty()) continue;
                int n = 0;
                for (J s : secs) n += s.i("booknum");
                rows.add(J.of("canname", c.s("canname"), "cantonid", c.s("cantonid"), "booknum", n, "groupflag", 1,
                        "sectionlist", secs, "searchable", true));
            }
            return list(r, rows);
        });
        on("getAvailableBerth", r -> {
            J a = r.user();
            J s = Db.one("section", "sectionid", r.need("sectionid", "请选择路段"));
            if (s == null) throw no("路段不存在");
            List<J> free = freeBerths(s);
            if (free.isEmpty()) throw no("该路段暂无可预约泊位");
            J c = Db.one("canton", "cantonid", s.s("cantonid"));
            List<J> cars = new ArrayList<>();
            for (J p : Db.all("plate", "mebid", a.s("mebid"))) {
                cars.add(J.of("carnumber", p.s("carnumber"), "carnumtype", p.s("carnumtype"),
                        "isreserved", booking(p.s("carnumber")) != null ? "1" : "0", "selected", false));
            }
            if (cars.isEmpty()) throw no("请先绑定车牌");
            return ok().with("cityname", Db.setting("cityname")).with("canname", c == null ? "" : c.s("canname"))
                    .with("sectionname", s.s("sectionname")).with("berthcode", free.get(0).s("berthcode"))
                    .with("hint", "预约成功后泊位将为您保留" + Db.settings().i("bookminutes") + "分钟，请按时到达")
                    .with("carnumList", cars);
        });
        on("berthBookChek", r -> {
            J a = r.user();
            String carnum = ParkingApi.carnum(r.need("carnumber", "请选择车牌"));
            ParkingApi.myPlate(a, carnum);
            if (booking(carnum) != null) throw no("该车辆已有进行中的预约");
            int max = Db.settings().i("booktimes");
            if (todayBookings(a) >= max) throw no("每天最多可预约" + max + "次，今日次数已用完");
            return ok().with("totaltimes", max);
        });
        on("berthBook", r -> {
            J a = r.user();
            String carnum = ParkingApi.carnum(r.need("carnumber", "请选择车牌"));
            ParkingApi.myPlate(a, carnum);
            J berth = ParkingApi.berth(r.need("berthcode", "请选择泊位"));
            if (booking(carnum) != null) throw no("该车辆已有进行中的预约");
            if (todayBookings(a) >= Db.settings().i("booktimes")) throw no("今日预约次数已用完");
            if (ParkingApi.runningOn(berth.s("berthcode")) != null || bookedBerth(berth.s("berthcode")) != null) {
                throw no("该泊位已被占用，请重新选择");
            }
            J s = ParkingApi.section(berth);
            J b = Db.add("booking", J.of("bookrecordid", Db.id("BK"), "mebid", a.s("mebid"), "carnumber", carnum,
                    "vehicletype", r.s("vehicletype").isEmpty() ? "1" : r.s("vehicletype"), "berthcode", berth.s("berthcode"),
                    "sectionid", s.s("sectionid"), "sectionname", s.s("sectionname"), "cantonid", s.s("cantonid"),
                    "starttime", now(), "duration", Db.settings().i("bookminutes") * 60_000L, "state", "1"));
            return ok("预约成功，泊位" + berth.s("berthcode") + "将为您保留" + Db.settings().i("bookminutes") + "分钟")
                    .with("bookrecordid", b.s("bookrecordid"));
        });
        on("getBookRecords", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J b : newestFirst(Db.all("booking", "mebid", a.s("mebid")))) {
                expire(b);
                if (!r.s("bookrecordid").isEmpty() && !b.is("bookrecordid", r.s("bookrecordid"))) continue;
                if (r.s("state").equals("1") && !b.is("state", "1")) continue;
                rows.add(booking(b));
            }
            if (!r.s("bookrecordid").isEmpty() && rows.isEmpty()) throw no("预约记录不存在");
            return list(r, rows);
        });
        on("endBerthBook", r -> {
            J a = r.user();
            J b = Db.one("booking", "bookrecordid", r.need("bookrecordid", "参数错误"));
            if (b == null || !b.is("mebid", a.s("mebid"))) throw no("预约记录不存在");
            expire(b);
            if (!b.is("state", "1")) throw no("预约已结束");
            b.put("state", "3");
            b.put("endtime", now());
            List<J> rows = new ArrayList<>();
            rows.add(booking(b));
            return ok("已取消预约").with("data", rows);
        });
        on("getBookRecordForHint", r -> {
            J a = r.user();
            List<String> ended = new ArrayList<>();
            String current = "";
            for (J b : Db.all("booking", "mebid", a.s("mebid"))) {
                expire(b);
                if (b.is("state", "1")) current = b.s("bookrecordid");
                if (b.is("state", "2") && !b.b("hinted")) {
                    ended.add(b.s("bookrecordid"));
                    b.put("hinted", true);
                }
            }
            return ok().with("bookingrecordid", current).with("cancellist", ended)
                    .with("cancelhint", ended.isEmpty() ? "" : "您的泊位预约已超时，已自动取消");
        });

        // ---- parking-lot appointments
        on("remoteGetEnableAppointmentPlo", r -> {
            double lat = r.d("latitude", Db.settings().d("latitude")), lng = r.d("longtitude", Db.settings().d("longitude"));
            List<J> rows = new ArrayList<>();
            for (J p : Db.t("lot")) {
                if (!p.b("appointment")) continue;
                double d = Geo.meters(lat, lng, p.d("latitude"), p.d("longitude"));
                rows.add(J.of("ploid", p.s("ploid"), "ploname", p.s("ploname"), "address", p.s("address"),
                        "distance", Geo.text(d), "daterange", p.s("opentime"), "chargerule", p.s("chargerule"), "m", d));
            }
            rows.sort((x, y) -> Double.compare(x.d("m"), y.d("m")));
            for (J x : rows) x.remove("m");
            return list(r, rows);
        });
        on("checkCarAppointmentCondition", r -> {
            J a = r.user();
            List<J> plates = Db.all("plate", "mebid", a.s("mebid"));
            String result = plates.isEmpty() ? "2" : !ParkingApi.arrearsOf(a).isEmpty() ? "4" : "1";
            return ok().with("checkresult", result);
        });
        on("remoteBoolBlackWhite", r -> {
            J lot = lot(r.need("ploid", "请选择停车场"));
            String carnum = r.s("carnumber");
            boolean white = lot.get("whitelist") != null && lot.get("whitelist").toString().contains(carnum) && !carnum.isEmpty();
            boolean black = lot.get("blacklist") != null && lot.get("blacklist").toString().contains(carnum) && !carnum.isEmpty();
            return ok().with("iswhite", white ? 1 : 0).with("isblack", black ? 1 : 0);
        });
        on("remoteGetAppointmentPloDate", r -> {
            J lot = lot(r.need("ploid", "请选择停车场"));
            int days = Db.settings().i("appointmentdays");
            // the spaces this car holds now (valid appointments of today or later)
            int booked = 0;
            for (J x : Db.all("appointment", "carnumber", r.s("carnumber"))) {
                if (x.is("isvalid", "1") && x.s("datestr").compareTo(day(now())) >= 0) booked++;
            }
            List<J> dates = new ArrayList<>();
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < days; i++) {
                dates.add(J.of("datestr", day(cal.getTimeInMillis()), "daterange", lot.s("opentime")));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            return ok().with("appointmenttext", "预约成功后请在预约时段内入场，超时预约自动失效")
                    .with("maxtimenum", 4).with("maxnum", 1).with("hasdate", booked).with("advanceday", days)
                    .with("isaudit", 1).with("datestr", dates);
        });
        on("remoteAddCarAppointment", r -> {
            J a = r.user();
            String carnum = ParkingApi.carnum(r.need("carnumber", "请选择车牌"));
            ParkingApi.myPlate(a, carnum);
            J lot = lot(r.need("ploid", "请选择停车场"));
            List<Map<String, String>> slots;
            try {
                slots = GSON.fromJson(r.need("data", "请选择预约时间段"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
            } catch (RuntimeException e) {
                throw no("预约时间段格式错误");
            }
            if (slots == null || slots.isEmpty()) throw no("请选择预约时间段");
            if (slots.size() > 4) throw no("最多可预约4个时段");
            String date = slots.get(0).get("datestr");
            for (J x : Db.all("appointment", "carnumber", carnum)) {
                if (x.is("isvalid", "1") && x.is("datestr", date) && x.is("ploid", lot.s("ploid"))) throw no("该车辆当天已预约该停车场");
            }
            if (lotFreeFor(lot) <= 0) throw no("该停车场可预约车位已满");
            // the app sends "yyyy-MM-dd HH:mm:ss"; the records carry the span as ms, which the app sets against the server time
            long start = stamp(slots.get(0).get("starttime")), endT = stamp(slots.get(slots.size() - 1).get("endtime"));
            if (start <= 0 || endT <= start) throw no("预约时间段格式错误");
            StringBuilder ranges = new StringBuilder();
            for (Map<String, String> s : slots) ranges.append(ranges.length() > 0 ? ";" : "").append(s.get("daterange"));
            Db.add("appointment", J.of("id", Db.id("AP"), "mebid", a.s("mebid"), "carnumber", carnum, "ploid", lot.s("ploid"),
                    "ploname", lot.s("ploname"), "datestr", date, "alldaterange", ranges.toString(), "starttimemin", start,
                    "endtimemax", endT, "appointmenttype", "1", "auditstate", "1", "isaudit", "1", "isvalid", "1",
                    "canceltime", CANCEL_MINUTES, "createtime", now()));
            return ok("预约成功");
        });
        on("remoteGetCarAppointmentList", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J x : newestFirst(Db.all("appointment", "mebid", a.s("mebid")))) {
                rows.add(x.pick("id", "datestr", "carnumber", "ploname", "alldaterange", "appointmenttype", "auditstate",
                        "isaudit", "isvalid", "canceltime", "starttimemin", "endtimemax", "remark"));
            }
            return list(r, rows);
        });
        on("remoteCancelAppointment", r -> {
            J a = r.user();
            int n = 0;
            for (String id : r.need("ids", "请选择预约").split(",")) {
                J x = Db.one("appointment", "id", id.trim());
                if (x == null || !x.is("mebid", a.s("mebid"))) continue;
                if (!x.is("isvalid", "1")) throw no("该预约已取消");
                if (now() + CANCEL_MINUTES * 60_000L > x.l("starttimemin")) throw no("预约开始前" + CANCEL_MINUTES + "分钟内不能取消");
                x.put("isvalid", "0");
                n++;
            }
            if (n == 0) throw no("预约记录不存在");
            return ok("已取消预约");
        });
    }

    // ---------------------------------------------------------------- helpers

    /** How many minutes before its start an appointment can still be cancelled. */
    private static final int CANCEL_MINUTES = 30;

    private static long stamp(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            return -1;
        }
    }

    private static J lot(String ploid) {
        J p = Db.one("lot", "ploid", ploid);
        if (p == null || !p.b("appointment")) throw no("该停车场暂不支持预约");
        return p;
    }

    private static int lotFreeFor(J lot) {
        return ParkingApi.lotRest(lot);
    }

    private static List<J> freeBerths(J section) {
        List<J> l = new ArrayList<>();
        for (J b : Db.all("berth", "sectionid", section.s("sectionid"))) {
            if (ParkingApi.runningOn(b.s("berthcode")) == null && bookedBerth(b.s("berthcode")) == null) l.add(b);
        }
        return l;
    }

    /** The running booking of a berth, or null. */
    static J bookedBerth(String berthcode) {
        for (J b : Db.all("booking", "berthcode", berthcode)) {
            expire(b);
            if (b.is("state", "1")) return b;
        }
        return null;
    }

    private static J booking(String carnum) {
        for (J b : Db.all("booking", "carnumber", carnum)) {
            expire(b);
            if (b.is("state", "1")) return b;
        }
        return null;
    }

    private static int todayBookings(J a) {
        String today = day(now());
        int n = 0;
        for (J b : Db.all("booking", "mebid", a.s("mebid"))) if (day(b.l("starttime")).equals(today)) n++;
        return n;
    }

    /** A booking ends by itself when its time is up (state 2), or when the car parks on the berth. */
    private static void expire(J b) {
        if (!b.is("state", "1")) return;
        J o = ParkingApi.runningOn(b.s("berthcode"));
        if (o != null && o.is("carnumber", b.s("carnumber"))) {
            b.put("state", "4");
            b.put("endtime", o.l("intime"));
        } else if (now() > b.l("starttime") + b.l("duration")) {
            b.put("state", "2");
            b.put("endtime", b.l("starttime") + b.l("duration"));
        }
    }

    /** A booking's state as the app reads it: 1 booking, 2 cancelled, 3 finished (the car parked), 4 timed out. */
    private static int appState(J b) {
        switch (b.s("state")) {
            case "1":
                return 1;
            case "3":
                return 2;
            case "4":
                return 3;
            default:
                return 4;
        }
    }

    private static J booking(J b) {
        J c = Db.one("canton", "cantonid", b.s("cantonid"));
        long rest = b.is("state", "1") ? Math.max(0, b.l("starttime") + b.l("duration") - now()) : 0;
        String hint;
        switch (b.s("state")) {
            case "1":
                hint = "预约中";
                break;
            case "2":
                hint = "已超时";
                break;
            case "3":
                hint = "已取消";
                break;
            default:
                hint = "已停车";
        }
        return J.of("bookrecordid", b.s("bookrecordid"), "cityname", Db.setting("cityname"), "canname", c == null ? "" : c.s("canname"),
                "sectionname", b.s("sectionname"), "berthcode", b.s("berthcode"), "carnumber", b.s("carnumber"),
                "vehicletype", b.s("vehicletype"), "starttime", b.l("starttime"), "bookduration", b.l("duration"),
                "resttime", rest, "shouldprice", "0.00", "actualprice", "0.00", "hint", hint, "state", appState(b));
    }
}

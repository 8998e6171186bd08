/**
 * Part of the parking-backend stand-in: plates, on-street parking (berth status, price, start, renew, fix the
 * berth or the plate, leave), the map's parking places, records and arrears. The fee of an order comes from its
 * duration and its road section's price (see {@link #fee}); payments are in {@link PayApi}.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

/**
 * An on-street order ("roadorder") is "parking" while the car is in the berth, "left" when it has gone with
 * money still owed (that is an arrear), and "paid" when settled. A prepaid order is paid up to its end time.
 */
final class ParkingApi {

    static final String PARKING = "parking", LEFT = "left", PAID = "paid";

    private ParkingApi() {
    }

    static void register() {
        // ---- plates
        on("getBindedCarnumList", r -> {
            J a = r.user();
            List<J> cars = new ArrayList<>(), items = new ArrayList<>();
            for (J p : Db.all("plate", "mebid", a.s("mebid"))) {
                if (r.s("carnumtype").equals("1") && !p.is("carnumtype", "1")) continue;
                cars.add(plate(p));
                items.add(J.of("carnumber", p.s("carnumber"), "carnumtype", p.s("carnumtype"), "isreserved", "0"));
            }
            int max = Db.settings().i("maxbind");
            return ok().with("data", cars).with("bindcount", cars.size()).with("maxcount", max)
                    .with("items", items);
        });
        on("isVeriCarnum", r -> {
            r.user();
            String carnum = carnum(r.need("carnum", "请输入车牌号"));
            J other = Db.one("plate", "carnumber", carnum);
            boolean needVeri = other != null && !other.is("mebid", r.user().s("mebid"));
            return ok().with("isveri", needVeri ? 1 : 0).with("platenum", carnum)
                    .with("data", needVeri ? J.of("iscode", 1, "codelen", 6, "enginelen", 6) : null);
        });
        on("bindCarnum", r -> {
            J a = r.user();
            String carnum = carnum(r.need("carnum", "请输入车牌号"));
            List<J> mine = Db.all("plate", "mebid", a.s("mebid"));
            for (J p : mine) if (p.is("carnumber", carnum)) throw no("您已绑定该车牌");
            if (mine.size() >= Db.settings().i("maxbind")) throw no("最多只能绑定" + Db.settings().i("maxbind") + "个车牌");
            J other = Db.one("plate", "carnumber", carnum);
            if (other != null) {
                if (!r.s("isveri").equals("1")) throw no("该车牌已被其他用户绑定，请验证车辆信息");
                J v = Db.one("vehicle", "carnumber", carnum);
                if (v == null || !tail(v.s("carcode"), r.s("carcode")) || !tail(v.s("enginecode"), r.s("enginecode"))) {
                    throw no("车架号或发动机号与车辆信息不符");
                }
                Db.t("plate").remove(other);
            }
            String type = r.s("carnumtype").isEmpty() ? (carnum.length() == 8 ? "1" : "0") : r.s("carnumtype");
            Db.add("plate", J.of("id", Db.id("CAR"), "mebid", a.s("mebid"), "carnumber", carnum, "carnumtype", type,
                    "vehicletype", r.s("vehicletype").isEmpty() ? "1" : r.s("vehicletype"), "bindtime", now(),
                    "isverified", other != null ? "1" : "0", "isverifyflag", "", "biztype", r.s("bizType")));
            return ok("绑定成功");
        });
        on("unBindCarnum", r -> {
            J a = r.user();
            String carnum = carnum(r.need("carnum", "请选择车牌"));
            J p = myPlate(a, carnum);
            for (J o : Db.all("roadorder", "carnumber", carnum)) {
                if (o.is("status", PARKING)) throw no("该车辆正在停车中，暂不能解绑");
            }
            Db.t("plate").remove(p);
            return ok("解绑成功");
        });
        on("improveBindCarInfo", r -> {
            J p = myPlate(r.user(), carnum(r.need("carnum", "请选择车牌")));
            String type = r.need("vehicletype", "请选择车辆类型");
            if (vehicleName(type) == null) throw no("车辆类型错误");
            p.put("vehicletype", type);
            return ok("修改成功");
        });
        on("addCarCheck", r -> {
            J p = myPlate(r.user(), carnum(r.need("carnumber", "请选择车牌")));
            String one = r.need("checkimgone", "请上传行驶证照片"), two = r.need("checkimgtwo", "请上传车辆照片");
            if (!Pics.has(one) || !Pics.has(two)) throw no("认证照片未上传成功，请重新上传");
            p.put("isverifyflag", "0");
            p.put("checkimgone", one);
            p.put("checkimgtwo", two);
            return ok("认证资料已提交，请等待审核");
        });
        on("upLoadImg", ParkingApi::uploadNamed);
        on("upLoadPhoto", ParkingApi::uploadNamed);
        on("upLoadApp", ParkingApi::uploadNamed);

        // ---- on-street parking
        on("getBerthNowStatus", r -> {
            J a = r.userOpt();
            J berth = berth(r.need("berthcode", "请输入泊位号"));
            J section = section(berth);
            J order = runningOn(berth.s("berthcode"));
            J booked = ReserveApi.bookedBerth(berth.s("berthcode"));
            J reply = ok().with("sectionname", section.s("sectionname")).with("comid", section.s("comid"))
                    .with("chargeTip", section.s("chargeTip"))
                    .with("paymethodsupport", selectList("1", "预付费", "2", "后付费"))
                    .with("vehicletypesupport", selectList("1", "小型车", "2", "大型车", "4", "新能源车"));
            if (order == null && booked != null && (a == null || !booked.is("mebid", a.s("mebid")))) {
                return reply.with("allowPark", 0).with("intime", now()).with("msg", "该泊位已被预约，请选择其他泊位");
            }
            if (order == null) return reply.with("allowPark", 1).with("intime", now());
            boolean mine = a != null && order.is("mebid", a.s("mebid"));
            return reply.with("allowPark", 0).with("intime", order.l("intime"))
                    .with("msg", mine ? "您的车辆正在该泊位停车" : "该泊位已有车辆停放，请核对泊位号");
        });
        on("prepaidParkTime", r -> {
            J berth = berth(r.need("berthcode", "请输入泊位号"));
            J section = section(berth);
            int minutes = r.i("parktime", 0);
            if (minutes <= 0) throw no("请选择停车时长");
            String vt = r.s("vehicletype").isEmpty() ? "1" : r.s("vehicletype");
            double price;
            long end;
            if (!r.s("orderid").isEmpty()) {
                J o = Db.one("roadorder", "orderid", r.s("orderid"));
                if (o == null || !o.is("status", PARKING)) throw no("订单不存在或已结束");
                long base = Math.max(o.l("endtime"), o.l("intime"));
                long total = (base - o.l("intime")) / 60000 + minutes;
                price = fee(section, o.s("vehicletype"), total) - fee(section, o.s("vehicletype"), total - minutes);
                end = Math.max(base, now()) + minutes * 60000L;
            } else {
                price = fee(section, vt, minutes);
                end = now() + minutes * 60000L;
            }
            return ok().with("price", round2(price)).with("shouldpay", money(price))
                    .with("isdiscount", "0").with("discountprice", "0.00").with("discountrate", "1")
                    .with("tip", "停车" + duration(minutes * 60000L) + "，预计" + time(end).substring(11, 16) + "前离开")
                    .with("newenergytip", vt.equals("4") ? "新能源车辆首小时免费" : "");
        });
        Backend.Handler apply = r -> {
            J a = r.user();
            J berth = berth(r.need("berthcode", "请输入泊位号"));
            J section = section(berth);
            if (runningOn(berth.s("berthcode")) != null) throw no("该泊位已有车辆停放，请核对泊位号");
            J booked = ReserveApi.bookedBerth(berth.s("berthcode"));
            if (booked != null && !booked.is("mebid", a.s("mebid"))) throw no("该泊位已被预约，请选择其他泊位");
            String carnum = r.s("platenumber");
            if (carnum.isEmpty()) {
                List<J> plates = Db.all("plate", "mebid", a.s("mebid"));
                if (plates.isEmpty()) throw no("请先绑定车牌");
                carnum = plates.get(0).s("carnumber");
            }
            myPlate(a, carnum);
            for (J o : Db.all("roadorder", "carnumber", carnum)) {
                if (o.is("status", PARKING)) throw no("车辆" + carnum + "已在停车中");
            }
            int minutes = r.i("applyduration", 0);
            String vt = r.s("vehicletype").isEmpty() ? "1" : r.s("vehicletype");
            J order = newOrder(a, berth, section, carnum, vt, minutes > 0 ? "1" : "2");
            if (minutes > 0) {
                double price = fee(section, vt, minutes);
                double due = PayApi.couponValue(a, r.s("couponno"), price, true);
                PayApi.payFromBalance(a, due, "停车费-" + section.s("sectionname"), order.s("orderid"));
                PayApi.useCoupon(a, r.s("couponno"), order.s("orderid"));
                order.put("endtime", order.l("intime") + minutes * 60000L);
                order.put("paid", price);
                order.put("actualpaid", order.d("actualpaid") + due);
                order.put("applyduration", minutes);
            }
            Db.add("roadorder", order);
            return ok(minutes > 0 ? "停车成功，已支付" + money(order.d("actualpaid")) + "元" : "停车成功，离开时按实际停车时长计费")
                    .with("sectionname", section.s("sectionname")).with("comid", section.s("comid"))
                    .with("intime", order.l("intime")).with("allowPark", 1);
        };
        on("parkApply", apply);
        on("bookParkApply", apply);
        on("parkRenew", r -> {
            J a = r.user();
            J berth = berth(r.need("berthcode", "请输入泊位号"));
            J order = runningOn(berth.s("berthcode"));
            if (order == null || !order.is("mebid", a.s("mebid"))) throw no("该泊位没有您的停车订单");
            int minutes = r.i("applyduration", 0);
            if (minutes <= 0) throw no("请选择续费时长");
            double price = renew(order, minutes, true);
            PayApi.payFromBalance(a, price, "续费-" + order.s("sectionname"), order.s("orderid"));
            return ok("续费成功，已支付" + money(price) + "元").with("sectionname", order.s("sectionname"))
                    .with("comid", order.s("comid")).with("intime", order.l("intime"));
        });
        on("getMebRoadParkingOrder", r -> {
            J a = r.userOpt();
            List<J> rows = new ArrayList<>();
            if (a != null) for (J o : runningOf(a)) rows.add(parkingOrder(o));
            return ok().with("parkdata", rows);
        });
        on("getMebParkStatus", r -> {
            List<J> rows = new ArrayList<>();
            for (J o : runningOf(r.user())) rows.add(parkingOrder(o));
            return ok().with("parkdata", rows);
        });
        on("getMebPloParkingOrder", r -> {
            J a = r.userOpt();
            List<J> rows = new ArrayList<>();
            if (a != null) for (J o : lotParkingOf(a)) rows.add(ploOrder(o));
            return ok().with("isparking", rows.isEmpty() ? "0" : "1").with("parkdata", rows);
        });
        on("lockOrder", r -> {
            J a = r.user();
            J o = Db.one("ploorder", "orderid", r.need("orderid", "参数错误"));
            if (o == null || !lotParkingOf(a).contains(o)) throw no("订单不存在或已出场");
            boolean lock = r.s("lock").equals("1");
            o.put("orderlock", lock ? "1" : "0");
            return ok(lock ? "锁车成功" : "解锁成功");
        });
        on("correctBerthNumber", r -> {
            J a = r.user();
            J o = myOrder(a, r.need("orderid", "参数错误"));
            if (!o.is("status", PARKING)) throw no("订单已结束，不能修改泊位号");
            if (!o.is("berthcode", r.s("oldberthcode"))) throw no("原泊位号不正确");
            J nb = berth(r.need("newberthcode", "请输入新的泊位号"));
            if (nb.is("berthcode", o.s("berthcode"))) throw no("新泊位号与原泊位号相同");
            if (runningOn(nb.s("berthcode")) != null) throw no("该泊位已有车辆停放");
            J ns = section(nb);
            if (!ns.is("sectionid", o.s("sectionid"))) throw no("只能修改为同一路段的泊位");
            o.put("berthcode", nb.s("berthcode"));
            return ok("泊位号修改成功");
        });
        on("correctCarNumber", r -> {
            J a = r.user();
            J o = myOrder(a, r.need("orderid", "参数错误"));
            if (!o.is("status", PARKING)) throw no("订单已结束，不能修改车牌");
            if (!o.is("carnumber", r.s("oldcarnumber"))) throw no("原车牌号不正确");
            String nc = carnum(r.need("newcarnumber", "请选择车牌"));
            myPlate(a, nc);
            for (J x : Db.all("roadorder", "carnumber", nc)) if (x.is("status", PARKING)) throw no("车辆" + nc + "已在停车中");
            o.put("carnumber", nc);
            return ok("车牌修改成功");
        });
        Backend.Handler detail = r -> {
            J a = r.userOpt();
            String id = r.need("orderid", "参数错误");
            J o = Db.one("roadorder", "orderid", id);
            if (o == null) o = runningOn(id);
            if (o == null) o = lastOn(id);
            if (o == null) throw no("未查询到待缴费订单");
            if (r.s("isconfirm").equals("1") && o.is("status", PARKING)) {
                if (a == null || !o.is("mebid", a.s("mebid")) && !r.s("issubstitute").equals("1")) throw no("只能结束自己的停车订单");
                leave(o);
            }
            // a paid order says so (the detail screen shows it as paid, by its billstate)
            return (o.is("status", PAID) ? ok("该订单已缴费") : ok()).with("orderInfo", orderInfo(o, a, r.s("issubstitute")));
        };
        on("getFreePayOrderDetail", detail);
        on("getTobePayiedOrderDetailById", detail);

        // ---- the map
        on("getParkingLocationByR", r -> {
            double[] me = point(r, "latitude", "longitude");
            double[] center = point(r, "cenlatitude", "cenlongitude");
            if (center == null) center = me;
            if (center == null) center = new double[]{Db.settings().d("latitude"), Db.settings().d("longitude")};
            double radius = r.d("radius", 5000);
            int only = r.i("onlytype", 0);
            String kw = r.s("keyword");
            List<J> rows = new ArrayList<>();
            for (J p : places(only, kw)) {
                double d = Geo.meters(center[0], center[1], p.d("latitude"), p.d("longitude"));
                if (d > radius && kw.isEmpty()) continue;
                double dm = me == null ? d : Geo.meters(me[0], me[1], p.d("latitude"), p.d("longitude"));
                rows.add(p.with("caldistance", Math.round(dm)).with("distanceValue", Math.round(dm))
                        .with("distance", Geo.text(dm)).with("virtualdistance", (int) Math.round(dm)));
            }
            rows.sort((x, y) -> Double.compare(x.d("caldistance"), y.d("caldistance")));
            return ok().with("data", page(r, rows));
        });
        on("getParkingInfoByR", r -> {
            double[] me = point(r, "latitude", "longitude");
            if (me == null) me = new double[]{Db.settings().d("latitude"), Db.settings().d("longitude")};
            J best = null;
            double bd = Double.MAX_VALUE;
            for (J p : places(0, "")) {
                double d = Geo.meters(me[0], me[1], p.d("latitude"), p.d("longitude"));
                if (d < bd) {
                    bd = d;
                    best = p.with("distance", Geo.text(d)).with("caldistance", Math.round(d));
                }
            }
            if (best == null || bd > r.d("radius", 5000)) throw no("附近暂无停车场");
            return ok().merge(best);
        });
        on("getParkingLocationByName", r -> {
            double lat = r.d("latitude", Db.settings().d("latitude")), lng = r.d("longitude", Db.settings().d("longitude"));
            List<J> rows = new ArrayList<>();
            for (J p : places(0, r.s("keyword"))) {
                double d = Geo.meters(lat, lng, p.d("latitude"), p.d("longitude"));
                rows.add(J.of("id", p.s("id"), "name", p.s("ploname"), "parkingarea", p.s("ploname"), "address", p.s("address"),
                        "latitude", p.s("latitude"), "longitude", p.s("longitude"), "systype", p.i("systype"),
                        "sysname", p.s("sysname"), "rest", p.i("rest"), "total", p.i("total"), "firstprice", p.s("firstprice"),
                        "comid", p.s("comid"), "cantonid", p.s("cantonid"), "areaid", p.s("areaid"),
                        "caldistance", (double) Math.round(d), "virtualdistance", (int) Math.round(d), "distance", Geo.text(d)));
            }
            rows.sort((x, y) -> Double.compare(x.d("caldistance"), y.d("caldistance")));
            return list(r, rows);
        });
        on("getSectionDetailById", r -> {
            J s = Db.one("section", "sectionid", r.need("sectionid", "参数错误"));
            if (s == null) throw no("路段不存在");
            int total = Db.all("berth", "sectionid", s.s("sectionid")).size();
            return ok().with("data", J.of("rest", String.valueOf(total - occupied(s)), "total", String.valueOf(total),
                    "timeprice", timeprice(s), "activitydetails", activities(s)));
        });
        on("getBerthDetailList", r -> {
            String sid = r.need("sectionid", "参数错误");
            if (Db.one("section", "sectionid", sid) == null) throw no("路段不存在");
            List<J> rows = new ArrayList<>();
            for (J b : Db.all("berth", "sectionid", sid)) {
                J o = runningOn(b.s("berthcode"));
                rows.add(J.of("berthcode", b.s("berthcode"), "berthcarstatus", o == null ? 1 : 4,
                        "carplate", o == null ? "" : mask(o.s("carnumber")), "linedirection", 1,
                        "arrearstate", o != null && hasArrears(o.s("carnumber")) ? 2 : 1));
            }
            return ok().with("data", rows);
        });
        on("getParkingLotInfoById", r -> {
            J p = Db.one("lot", "ploid", r.need("ploid", "参数错误"));
            if (p == null) throw no("停车场不存在");
            List<J> tp = new ArrayList<>();
            for (J x : p.list("prices")) tp.add(J.of("time", x.s("time"), "price", x.s("price")));
            return ok().with("parkbeepic", Backend.root() + "/fs/image?")
                    .with("data", J.of("id", p.s("ploid"), "address", p.s("address"), "rest", String.valueOf(lotRest(p)),
                            "total", p.s("total"), "chargerule", p.s("chargerule"), "picture", p.s("img"), "reformstatus", "1",
                            "timeprice", tp, "plosourcetype", "1", "activitydetails", new ArrayList<J>()));
        });

        // ---- records
        Backend.Handler roadRecords = r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J o : newestFirst(Db.t("roadorder"))) {
                if (!o.is("mebid", a.s("mebid")) || o.b("hidden") || o.is("status", PARKING)) continue;
                rows.add(record(o));
            }
            return list(r, rows);
        };
        on("getRoadOrderList", roadRecords);
        on("getParkingOrderList", r -> r.s("isroad").equals("0") ? ploRecords(r) : roadRecords.handle(r));
        on("getPloOrderList", ParkingApi::ploRecords);
        Backend.Handler hide = r -> {
            J a = r.user();
            String ids = r.need(r.p.containsKey("orderids") ? "orderids" : "orderid", "请选择要删除的记录");
            int n = 0;
            for (String id : ids.split(",")) {
                J o = Db.one("roadorder", "orderid", id.trim());
                if (o == null) o = Db.one("ploorder", "orderid", id.trim());
                if (o == null) o = Db.one("chargeorder", "orderid", id.trim());
                if (o == null || !o.is("mebid", a.s("mebid"))) continue;
                if (o.is("status", PARKING) || o.is("status", LEFT)) throw no("未完成或未缴费的订单不能删除");
                o.put("hidden", true);
                n++;
            }
            if (n == 0) throw no("记录不存在");
            return ok("删除成功");
        };
        on("deleteOrders", hide);
        on("updateOrderShow", hide);
        on("getPayRecord", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J w : newestFirst(Db.all("payment", "mebid", a.s("mebid")))) {
                if (!w.is("kind", "road")) continue;
                J o = Db.one("roadorder", "orderid", w.s("orderid"));
                rows.add(J.of("sectionname", o == null ? "" : o.s("sectionname"), "berthcode", o == null ? "" : o.s("berthcode"),
                        "applytime", time(w.l("time")), "price", money(w.d("amount"))));
            }
            return list(r, rows);
        });
        on("getArrearPayList", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J o : newestFirst(Db.t("roadorder"))) {
                if (!o.is("status", PAID) || !o.b("wasarrear") || !o.is("payer", a.s("mebid"))) continue;
                rows.add(J.of("parkingarea", o.s("sectionname"), "berthcode", o.s("berthcode"), "outtime", o.l("outtime"),
                        "actualpay", money(o.d("actualpaid"))));
            }
            return list(r, rows);
        });
        on("getSubstituteOrders", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J o : newestFirst(Db.t("roadorder"))) {
                // The history's time (applytime) is when the member paid for the plate.
                if (o.is("payer", a.s("mebid")) && !o.is("mebid", a.s("mebid")) && o.b("substitute")) rows.add(record(o).with("applytime", o.l("paytime")));
            }
            return list(r, rows);
        });
        on("getUnpayOrdersByCarPlateNew", r -> {
            J a = r.user();
            String carnum = carnum(r.need("carplate", "请输入车牌号"));
            List<J> rows = new ArrayList<>();
            for (J o : Db.all("roadorder", "carnumber", carnum)) {
                if (o.is("status", PAID)) continue;
                rows.add(orderInfo(o, a, "1"));
            }
            if (rows.isEmpty()) throw no("该车牌暂无待缴费订单");
            return ok().with("data", rows).with("payCode", payCode(rows));
        });

        // ---- the older violation screens: a plate's unpaid orders, its violations (none are recorded), photos
        on("getPlateArrearOrdersList", r -> {
            r.user();
            String carnum = carnum(r.need("carnumber", "请输入车牌号"));
            List<J> rows = new ArrayList<>();
            for (J o : Db.all("roadorder", "carnumber", carnum)) {
                if (!o.is("status", LEFT)) continue;
                rows.add(J.of("id", o.s("orderid"), "type", 2, "typename", "未缴费", "carnumber", carnum, "cartypename",
                        vehicleName(o.s("vehicletype")), "carplatecolorname", "蓝色", "sectionname", o.s("sectionname"),
                        "berthcode", o.s("berthcode"), "arrearid", o.s("orderid"), "createtime", o.l("outtime"),
                        "parkintime", o.l("intime"), "intime", o.l("intime"), "outtime", o.l("outtime"),
                        "duration", duration(o.l("outtime") - o.l("intime")), "shouldpay", money(owed(o))));
            }
            return list(r, rows);
        });
        on("getIllegalList", r -> {
            r.user();
            carnum(r.need("carnumber", "请输入车牌号"));
            return list(r, Db.t("violation"));
        });
        on("getPhotoList", r -> {
            r.user();
            J o = Db.one("roadorder", "orderid", r.need("orderid", "参数错误"));
            if (o == null) throw no("暂无取证照片");
            return ok().with("data", Pics.url("evidence", o.s("orderid") + ".png"));
        });

        // ---- arrears
        on("getArrearsStatus", r -> arrears(r, r.user()));
        on("getArrearsStatusNew", r -> arrears(r, r.user()));
        on("getArrearsDetail", r -> {
            J a = r.user();
            J o = Db.one("roadorder", "orderid", r.need("arrearid", "参数错误"));
            if (o == null || !o.is("status", LEFT) && !o.is("status", PAID)) throw no("欠费记录不存在");
            return ok().merge(backDetail(o));
        });
    }

    // ---------------------------------------------------------------- orders

    static J newOrder(J a, J berth, J section, String carnum, String vt, String paymethod) {
        J order = J.of("orderid", Db.id("RO"), "ordercode", Db.id("IN"), "mebid", a.s("mebid"), "carnumber", carnum,
                "berthcode", berth.s("berthcode"), "sectionid", section.s("sectionid"), "sectionname", section.s("sectionname"),
                "comid", section.s("comid"), "cantonid", section.s("cantonid"), "vehicletype", vt, "paymethod", paymethod,
                "intime", now(), "endtime", 0L, "outtime", 0L, "paid", 0.0, "actualpaid", 0.0, "status", PARKING);
        order.put("applytime", now());
        return order;
    }

    /** Extends a prepaid order by minutes; the price of the extra time. */
    static double renew(J order, int minutes, boolean apply) {
        J section = Db.one("section", "sectionid", order.s("sectionid"));
        long base = Math.max(order.l("endtime"), order.l("intime"));
        long total = (base - order.l("intime")) / 60000 + minutes;
        double price = round2(fee(section, order.s("vehicletype"), total) - fee(section, order.s("vehicletype"), total - minutes));
        if (apply) {
            order.put("endtime", Math.max(base, now()) + minutes * 60000L);
            order.put("paymethod", "1");
            order.put("paid", order.d("paid") + price);
            order.put("actualpaid", order.d("actualpaid") + price);
            order.put("applyduration", order.i("applyduration") + minutes);
        }
        return price;
    }

    /** The car leaves the berth: the order ends, and what the fee leaves unpaid is owed. */
    static void leave(J o) {
        o.put("outtime", now());
        J section = Db.one("section", "sectionid", o.s("sectionid"));
        long minutes = (o.l("outtime") - o.l("intime") + 59999) / 60000;
        double fee = round2(fee(section, o.s("vehicletype"), minutes));
        o.put("fee", Math.max(fee, o.d("paid")));
        if (o.d("fee") - o.d("paid") > 0.004) {
            o.put("status", LEFT);
            o.put("wasarrear", true);
        } else {
            o.put("status", PAID);
        }
    }

    /** What an order still owes (less the tickets a merchant put on it). */
    static double owed(J o) {
        if (o.is("status", PAID)) return 0;
        if (o.is("status", PARKING)) {
            // a lot's order is priced by the lot (its price per hour, free minutes and day cap)
            J section = o.s("ploid").isEmpty() ? Db.one("section", "sectionid", o.s("sectionid")) : Db.one("lot", "ploid", o.s("ploid"));
            long minutes = (now() - o.l("intime") + 59999) / 60000;
            return Math.max(0, round2(fee(section, o.s("vehicletype"), minutes) - o.d("paid") - o.d("ticketoff")));
        }
        return Math.max(0, round2(o.d("fee") - o.d("paid") - o.d("ticketoff")));
    }

    /**
     * Settles what an order owes (called by the payments): a running order ends first.
     *
     * @param amount what the payer paid (the rest of what was owed was covered by a coupon)
     */
    static void settle(J o, J payer, double amount, String payway, boolean substitute) {
        if (o.is("status", PARKING)) leave(o);
        o.put("paid", o.d("fee"));
        o.put("actualpaid", o.d("actualpaid") + amount);
        o.put("status", PAID);
        o.put("payer", payer.s("mebid"));
        o.put("paytime", now());
        o.put("paytypename", payway);
        if (substitute && !o.is("mebid", payer.s("mebid"))) o.put("substitute", true);
    }

    /**
     * The fee of a stay: free minutes first, then the section's price per started unit, up to the daily cap
     * (large cars pay twice the price; new-energy cars get the first hour free).
     */
    static double fee(J section, String vehicletype, long minutes) {
        if (section == null || minutes <= 0) return 0;
        long free = "4".equals(vehicletype) ? Math.max(60, section.l("freeminutes")) : section.l("freeminutes");
        if (minutes <= free) return 0;
        double unitPrice = section.d("price") * ("2".equals(vehicletype) ? 2 : 1);
        long unit = Math.max(1, section.l("unitminutes"));
        long days = minutes / (24 * 60);
        long rest = minutes % (24 * 60);
        double cap = section.d("daycap") * ("2".equals(vehicletype) ? 2 : 1);
        double restFee = Math.ceil(rest / (double) unit) * unitPrice;
        if (cap > 0) restFee = Math.min(cap, restFee);
        return round2(days * (cap > 0 ? cap : 24 * 60 / unit * unitPrice) + restFee);
    }

    static List<J> runningOf(J a) {
        return Db.where("roadorder", o -> o.is("mebid", a.s("mebid")) && o.is("status", PARKING));
    }

    /** The cars of the user or of the user's plates parked in a lot now (a lot knows the plate, not the member). */
    static List<J> lotParkingOf(J a) {
        List<String> plates = new ArrayList<>();
        for (J p : Db.all("plate", "mebid", a.s("mebid"))) plates.add(p.s("carnumber"));
        return Db.where("ploorder", o -> o.is("status", PARKING) && (o.is("mebid", a.s("mebid")) || plates.contains(o.s("carnumber"))));
    }

    /** The user's arrears: unpaid ended orders of the user or of the user's plates. */
    static List<J> arrearsOf(J a) {
        List<String> plates = new ArrayList<>();
        for (J p : Db.all("plate", "mebid", a.s("mebid"))) plates.add(p.s("carnumber"));
        return Db.where("roadorder", o -> o.is("status", LEFT) && (o.is("mebid", a.s("mebid")) || plates.contains(o.s("carnumber"))));
    }

    static boolean hasArrears(String carnum) {
        return !Db.where("roadorder", o -> o.is("status", LEFT) && o.is("carnumber", carnum)).isEmpty();
    }

    static J runningOn(String berthcode) {
        for (J o : Db.all("roadorder", "berthcode", berthcode)) if (o.is("status", PARKING)) return o;
        return null;
    }

    private static J lastOn(String berthcode) {
        J last = null;
        for (J o : Db.all("roadorder", "berthcode", berthcode)) if (o.is("status", LEFT)) last = o;
        return last;
    }

    private static J myOrder(J a, String id) {
        J o = Db.one("roadorder", "orderid", id);
        if (o == null || !o.is("mebid", a.s("mebid"))) throw no("订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- replies

    /**
     * A running order as the parking screen reads it (ParkingOrderInfo). A post-paid order (started without
     * prepaying) owes its fee so far (payprice) and can be paid on leaving: canfreepay "1", forwarded (isforward "2")
     * to its detail (forwardtype "1").
     */
    static J parkingOrder(J o) {
        boolean pre = o.is("paymethod", "1"), post = o.is("paymethod", "2");
        long secs = pre ? (o.l("endtime") - now()) / 1000 : (now() - o.l("intime")) / 1000;
        J b = Db.one("plate", "carnumber", o.s("carnumber"));
        return J.of("orderid", o.s("orderid"), "ordercode", o.s("ordercode"), "berthcode", o.s("berthcode"),
                "carnumber", o.s("carnumber"), "carnum", o.s("carnumber"),
                "carplatecolourname", b != null && b.is("carnumtype", "1") ? "绿色" : "蓝色",
                "sectionname", o.s("sectionname"), "secname", o.s("sectionname"), "parkName", o.s("sectionname"),
                "comid", o.s("comid"), "cantonid", o.s("cantonid"), "vehicletype", o.s("vehicletype"),
                "paymethod", o.s("paymethod"), "intime", o.l("intime"), "parktime", secs,
                "serviceTime", (now() - o.l("intime")) / 1000, "startTime", o.l("intime"), "time", now(),
                "isforward", post ? "2" : "1", "forwardtype", post ? "1" : "", "parkingstatus", "0", "isPark", true,
                "allowCorrect", "1",
                "payprice", money(post ? owed(o) : o.d("paid")), "actualpay", money(o.d("actualpaid")), "orderprice", money(o.d("paid")),
                "shouldpay", money(owed(o)), "shouldpayfee", money(owed(o)), "totalFee", money(o.d("paid") + owed(o)),
                "isPayEnough", pre ? o.l("endtime") > now() ? "1" : "0" : payEnough(o), "canfreepay", post ? "1" : "0", "isfreepay", "0",
                "isfreeze", "1", "applyway", "1", "parktype", "1", "iscard", "0", "orderlock", "0",
                "correctBerthTip", "如泊位号有误，可修改为同一路段的正确泊位号", "isdiscount", "0", "discountprice", "0.00",
                "discountrate", "1", "discounttip", "", "freepaymessage", "", "changetips", "", "safefee", "0.00",
                "insurememo", "0", "dockingpay", "0.00", "channel", "1", "useunionpay", "0",
                "totalpayamount", money(owed(o)), "totalpaytime", duration(now() - o.l("intime")));
    }

    /** Whether the owner's balance covers what a post-paid order owes so far ("0": the app offers a top-up). */
    private static String payEnough(J o) {
        J a = Db.one("account", "mebid", o.s("mebid"));
        return a != null && a.d("balance") + 0.004 >= owed(o) ? "1" : "0";
    }

    private static J ploOrder(J o) {
        J p = parkingOrder(o);
        p.put("ploname", o.s("ploname"));
        p.put("isleave", "0");
        p.put("orderlock", o.s("orderlock").isEmpty() ? "0" : o.s("orderlock"));
        p.put("parktime", (now() - o.l("intime")) / 1000);
        return p;
    }

    /** An order as the pay screens read it (ResOrderInfo); an unpaid post-paid order can be paid (isfreepay "1"). */
    static J orderInfo(J o, J viewer, String substitute) {
        long out = o.l("outtime") > 0 ? o.l("outtime") : now();
        double owed = owed(o);
        int state = o.is("status", PARKING) ? 1 : o.is("status", LEFT) ? 3 : 2;
        return J.of("billstate", state, "billdesc", state == 1 ? "停车中" : state == 3 ? "已离场待缴费" : "已缴费",
                "comid", o.s("comid"), "berthcode", o.s("berthcode"), "carplate", o.s("carnumber"), "mebid", o.s("mebid"),
                "orderid", o.s("orderid"), "arrearid", o.s("orderid"), "sectionid", o.s("sectionid"), "secname", o.s("sectionname"),
                "cartype", o.s("vehicletype"), "duration", duration(out - o.l("intime")),
                "effectiveduration", (out - o.l("intime")) / 60000, "intime", o.l("intime"), "outtime", o.l("outtime"),
                "applytime", o.l("applytime"), "applyduration", o.s("applyduration"),
                "shouldpay", money(owed), "shouldpayfee", money(owed), "total", money(owed), "actualpay", money(o.d("actualpaid")),
                "delayfee", "0.00", "discountprice", "0.00", "isdiscount", "0",
                "isfreepay", o.is("paymethod", "2") && !o.is("status", PAID) ? "1" : "0",
                "isbind", viewer == null ? 0 : Db.one("plate", "carnumber", o.s("carnumber")) != null
                        && Db.one("plate", "carnumber", o.s("carnumber")).is("mebid", viewer.s("mebid")) ? 1 : 2,
                "carplatecolorname", "蓝色", "cantonid", o.s("cantonid"), "issubstitute", substitute.isEmpty() ? "0" : substitute,
                "username", "", "userid", "", "couponno", "", "shouldpayfee_coupon", money(owed), "tips", "", "discounttip", "",
                "discountrate", "1", "freepaymessage", "", "carbinddesc", "", "selfCarnumTips", "", "selfCarnum", "", "isJiangBei", "0");
    }

    /** A finished order as the records list reads it (StopRecodeInfoNew). */
    static J record(J o) {
        String state = o.is("status", LEFT) ? "待缴费" : "已完成";
        return J.of("orderid", o.s("orderid"), "ordercode", o.s("ordercode"), "berthcode", o.s("berthcode"),
                "carplate", o.s("carnumber"), "carplatecolorname", "蓝色", "cartype", o.s("vehicletype"),
                "sectionid", o.s("sectionid"), "secname", o.s("sectionname"), "cantonid", o.s("cantonid"), "comid", o.s("comid"),
                "intime", o.l("intime"), "outtime", o.l("outtime"), "applytime", o.l("applytime"),
                "duration", duration(o.l("outtime") - o.l("intime")), "billduration", duration(o.l("outtime") - o.l("intime")),
                "shouldpay", money(o.d("fee")), "total", money(o.d("fee")), "totalFee", money(o.d("fee")),
                "actualpay", money(o.d("actualpaid")), "couponprice", money(Math.max(0, o.d("paid") - o.d("actualpaid"))),
                "delayfee", "0.00", "discountprice", "0.00", "isdiscount", "0", "paymethod", o.s("paymethod"),
                "paytypename", o.s("paytypename"), "paymentwayname", o.s("paytypename"), "state", state,
                "systype", "1", "addtime", time(o.l("intime")), "photos", new ArrayList<J>(), "paytype", o.s("paytypename"),
                "mebtel", "", "safefee", "0.00", "discounttip", "", "discountrate", "1", "inentryname", "", "outentryname", "",
                "arrearstime", o.is("status", LEFT) ? time(o.l("outtime")) : "", "billstart", o.l("intime"));
    }

    private static J ploRecords(Req r) {
        J a = r.user();
        String month = r.s("monthStr");
        List<J> rows = new ArrayList<>();
        for (J o : newestFirst(Db.all("ploorder", "mebid", a.s("mebid")))) {
            if (o.b("hidden") || o.is("status", PARKING)) continue;
            if (!month.isEmpty() && !day(o.l("intime")).startsWith(month)) continue;
            J rec = record(o);
            rec.put("secname", o.s("ploname"));
            rec.put("ploid", o.s("ploid"));
            rec.put("systype", "2");
            rec.put("inentryname", o.s("inentryname"));
            rec.put("outentryname", o.s("outentryname"));
            rows.add(rec);
        }
        return list(r, rows);
    }

    /** An arrear as the arrears screens read it (ResBackDetail). */
    static J backDetail(J o) {
        double owed = owed(o);
        return J.of("arrearid", o.s("orderid"), "orderid", o.s("orderid"), "ordercode", o.s("ordercode"),
                "secname", o.s("sectionname"), "berthcode", o.s("berthcode"), "carplate", o.s("carnumber"),
                "carplatecolorname", "蓝色", "cartype", o.s("vehicletype"), "intime", o.l("intime"), "outtime", o.l("outtime"),
                "billstarttime", o.l("intime"), "billstate", o.is("status", PAID) ? 2 : 3,
                "duration", duration(o.l("outtime") - o.l("intime")), "parkTimeStr", duration(o.l("outtime") - o.l("intime")),
                "parktime", duration(o.l("outtime") - o.l("intime")), "billduration", duration(o.l("outtime") - o.l("intime")),
                "price", owed, "orderprice", o.d("fee"), "shouldpay", money(owed), "total", money(owed),
                "parkfee", money(o.d("fee")), "safefee", "0.00", "delayfee", "0.00", "discountprice", "0.00",
                "isdiscount", "0", "arrearstime", time(o.l("outtime")), "cantonid", o.s("cantonid"),
                "photos", new ArrayList<J>());
    }

    private static J arrears(Req r, J a) {
        String carnum = r.s("carnumber");
        List<J> rows = new ArrayList<>();
        double total = 0;
        for (J o : arrearsOf(a)) {
            if (!carnum.isEmpty() && !o.is("carnumber", carnum)) continue;
            rows.add(backDetail(o));
            total += owed(o);
        }
        J reply = ok().with("count", rows.size()).with("arrcount", rows.size()).with("totalcount", rows.size())
                .with("ifhasarr", rows.isEmpty() ? 0 : 1).with("isarrear", rows.isEmpty() ? "0" : "1")
                .with("ifpark", runningOf(a).isEmpty() ? 0 : 1)
                .with("totalpay", money(total)).with("total", money(total)).with("delayfee", "0.00").with("delay_total", "0.00")
                .with("payCode", payCode(rows));
        if (!r.s("islist").equals("2")) reply.put("data", page(r, rows));
        return reply;
    }

    /**
     * A code for a set of arrears: the batch payments check that the set has not changed. The set is kept under
     * its code, as the batch payments name the orders by their positions in the list the code came with.
     */
    static String payCode(List<J> rows) {
        StringBuilder sb = new StringBuilder();
        for (J x : rows) sb.append(x.s("orderid")).append(',');
        String code = Integer.toHexString(sb.toString().hashCode());
        if (Db.one("paycode", "code", code) == null) Db.add("paycode", J.of("code", code, "orderids", sb.toString()));
        return code;
    }

    /** A bound plate as the app reads it (BindCarInfo). */
    static J plate(J p) {
        String flag = p.s("isverifyflag");
        return J.of("id", p.s("id"), "carnumber", p.s("carnumber"), "carnumtype", p.s("carnumtype"),
                "carplatecolor", p.is("carnumtype", "1") ? "5" : "1", "carplatecolorname", p.is("carnumtype", "1") ? "绿色" : "蓝色",
                "vehicletype", p.s("vehicletype"), "vehicletypestr", vehicleName(p.s("vehicletype")),
                "bindtime", time(p.l("bindtime")), "isverified", p.s("isverified"), "isworkers", "0",
                "isverifyflag", flag, "verifyflagname", flag.equals("0") ? "审核中" : p.is("isverified", "1") ? "已认证" : "未认证",
                "certifiedstatus", p.is("isverified", "1") ? "2" : flag.equals("0") ? "1" : "0",
                "checkstatus", p.is("isverified", "1") ? "2" : flag.equals("0") ? "1" : "0", "checkstr", "符合", "isOwnerflag", "1", "unbindtime", "", "picurl", "", "endtime", "",
                "remainingtime", "");
    }

    // ---------------------------------------------------------------- places

    static J berth(String code) {
        J b = Db.one("berth", "berthcode", code);
        if (b == null) throw no("泊位号" + code + "不存在，请核对后重新输入");
        return b;
    }

    static J section(J berth) {
        return Db.one("section", "sectionid", berth.s("sectionid"));
    }

    private static int occupied(J section) {
        int n = 0;
        for (J b : Db.all("berth", "sectionid", section.s("sectionid"))) if (runningOn(b.s("berthcode")) != null) n++;
        return n;
    }

    static int lotRest(J lot) {
        int inside = Db.where("ploorder", o -> o.is("ploid", lot.s("ploid")) && o.is("status", PARKING)).size();
        return Math.max(0, lot.i("total") - lot.i("occupied") - inside);
    }

    /** The map's places: road sections (systype 1), parking lots (2) and charging stations (3). */
    private static List<J> places(int only, String keyword) {
        List<J> l = new ArrayList<>();
        if (only == 0 || only == 1) {
            for (J s : Db.t("section")) {
                int total = Db.all("berth", "sectionid", s.s("sectionid")).size();
                l.add(J.of("id", s.s("sectionid"), "secid", s.s("sectionid"), "ploname", s.s("sectionname"),
                        "address", s.s("address"), "latitude", s.s("latitude"), "longitude", s.s("longitude"),
                        "systype", 1, "sysname", "路内停车", "rest", String.valueOf(total - occupied(s)), "total", String.valueOf(total),
                        "firstprice", s.s("firstprice"), "comid", s.s("comid"), "cantonid", s.s("cantonid"), "areaid", s.s("cantonid")));
            }
        }
        if (only == 0 || only == 2) {
            for (J p : Db.t("lot")) {
                l.add(J.of("id", p.s("ploid"), "ploid", p.s("ploid"), "ploname", p.s("ploname"), "address", p.s("address"),
                        "latitude", p.s("latitude"), "longitude", p.s("longitude"), "systype", 2, "sysname", "停车场",
                        "rest", String.valueOf(lotRest(p)), "total", p.s("total"), "firstprice", p.s("firstprice"),
                        "comid", p.s("comid"), "cantonid", p.s("cantonid"), "areaid", p.s("cantonid"), "plosoucetype", 1,
                        "reformstatus", "1", "chargeNumber", String.valueOf(lotPiles(p))));
            }
        }
        if (only == 0 || only == 3) {
            for (J st : Db.t("station")) {
                int piles = st.list("piles").size();
                l.add(J.of("id", st.s("staid"), "ploname", st.s("staname"), "address", st.s("address"),
                        "latitude", st.s("latitude"), "longitude", st.s("longitude"), "systype", 3, "sysname", "充电站",
                        "rest", String.valueOf(piles - ChargeApi.busyPiles(st)), "total", String.valueOf(piles),
                        "chargeNumber", String.valueOf(piles), "firstprice", st.s("firstprice"), "comid", st.s("comid"),
                        "stationtype", "公共", "haschargesta", "1"));
            }
        }
        if (keyword.isEmpty()) return l;
        List<J> hit = new ArrayList<>();
        for (J p : l) if (p.s("ploname").contains(keyword) || p.s("address").contains(keyword)) hit.add(p);
        return hit;
    }

    /** The charging piles inside a lot: those of the stations whose address names the lot. */
    private static int lotPiles(J lot) {
        int n = 0;
        for (J st : Db.t("station")) if (st.s("address").contains(lot.s("ploname"))) n += st.list("piles").size();
        return n;
    }

    private static List<J> timeprice(J s) {
        List<J> rates = new ArrayList<>();
        rates.add(J.of("time", s.s("freeminutes") + "分钟内", "price", "免费"));
        rates.add(J.of("time", "每" + s.s("unitminutes") + "分钟", "price", money(s.d("price")) + "元"));
        List<J> l = new ArrayList<>();
        l.add(J.of("methodname", "按时计费", "timeperiod", s.s("chargetime"), "limit", money(s.d("daycap")) + "元/天", "rates", rates));
        return l;
    }

    private static List<J> activities(J s) {
        List<J> l = new ArrayList<>();
        l.add(J.of("discountdesc", "新能源车辆首小时免费"));
        return l;
    }

    // ---------------------------------------------------------------- values

    static String carnum(String s) {
        String c = s.trim().toUpperCase().replace(" ", "");
        if (!c.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw no("车牌号格式错误");
        return c;
    }

    static J myPlate(J a, String carnum) {
        for (J p : Db.all("plate", "mebid", a.s("mebid"))) if (p.is("carnumber", carnum)) return p;
        throw no("车牌" + carnum + "未绑定，请先绑定车牌");
    }

    static String vehicleName(String type) {
        switch (type) {
            case "1":
                return "小型车";
            case "2":
                return "大型车";
            case "4":
                return "新能源车";
            default:
                return null;
        }
    }

    private static List<J> selectList(String... typeName) {
        List<J> l = new ArrayList<>();
        for (int i = 0; i + 1 < typeName.length; i += 2) l.add(J.of("type", typeName[i], "name", typeName[i + 1]));
        return l;
    }

    private static boolean tail(String full, String given) {
        return !given.isEmpty() && full.toUpperCase().endsWith(given.toUpperCase());
    }

    private static String mask(String carnum) {
        return carnum.length() < 4 ? carnum : carnum.substring(0, 2) + "***" + carnum.substring(carnum.length() - 2);
    }

    private static double[] point(Req r, String latKey, String lngKey) {
        double lat = r.d(latKey, 0), lng = r.d(lngKey, 0);
        return lat == 0 || lng == 0 ? null : new double[]{lat, lng};
    }

    private static J uploadNamed(Req r) {
        r.user();
        byte[] img = Pics.upload(r);
        String name = r.s("fileName");
        if (name.isEmpty()) name = (String) r.files.values().iterator().next()[0];
        Pics.put(name, img);
        return ok("上传成功").with("data", name).with("fileName", name);
    }
}

/**
 * Part of the parking-backend stand-in: merchants (shops beside a parking lot that buy parking tickets and
 * send them to their customers' cars, with staff accounts and QR codes) and e-invoices of what a user paid.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.*;

final class MerchantApi {

    private static final String[][] BOSS_POWERS = {{"buy_ticket", "购买停车券"}, {"buy_ticket_records", "购券记录"},
            {"send_ticket_mgr", "发券管理"}, {"send_ticket_records", "发券记录"}, {"qrcode_mgr", "二维码管理"},
            {"ticket_invoice_mgr", "发票管理"}};
    private static final String[][] STAFF_POWERS = {{"send_ticket_mgr", "发券管理"}, {"send_ticket_records", "发券记录"},
            {"qrcode_mgr", "二维码管理"}};

    private MerchantApi() {
    }

    static void register() {
        on("getMerchantByUserPhone", r -> {
            J a = r.user();
            String tel = r.s("tel").isEmpty() ? a.s("tel") : r.s("tel");
            J m = Db.one("merchant", "tel", tel);
            boolean boss = m != null;
            if (m == null) {
                for (J e : Db.all("employee", "phone", tel)) {
                    if (e.is("stat", "1")) m = Db.one("merchant", "id", e.s("merchantid"));
                }
            }
            if (m == null) throw no("您还不是商户，请联系停车场管理人员开通");
            return merchantInfo(m, boss, boss ? BOSS_POWERS : STAFF_POWERS, tel);
        });
        on("getMonitorByUserPhone", r -> {
            J a = r.user();
            String tel = r.s("tel").isEmpty() ? a.s("tel") : r.s("tel");
            J mon = Db.one("monitor", "tel", tel);
            if (mon == null) throw no("您还不是外场管理人员");
            J m = Db.one("merchant", "id", mon.s("merchantid"));
            if (m == null) throw no("您还不是外场管理人员");
            return merchantInfo(m, false, STAFF_POWERS, tel);
        });

        // ---- staff
        on("findMerchantEmployees", r -> {
            J m = myMerchant(r, r.s("merchantId"), true);
            String kw = r.s("keyword");
            List<J> rows = new ArrayList<>();
            for (J e : Db.all("employee", "merchantid", m.s("id"))) {
                if (!kw.isEmpty() && !e.s("name").contains(kw) && !e.s("phone").contains(kw)) continue;
                rows.add(e.pick("id", "name", "phone", "stat"));
            }
            return ok().with("data", J.of("list", page(r, rows)));
        });
        on("saveMerchantEmployee", r -> {
            J m = myMerchant(r, r.s("merchantId"), true);
            String name = r.need("charge", "请输入员工姓名");
            String tel = r.need("tel", "请输入员工手机号");
            if (!tel.matches("1\\d{10}")) throw no("手机号码格式错误");
            String id = r.s("merchantEmployeeId");
            for (J e : Db.all("employee", "phone", tel)) if (!e.is("id", id)) throw no("该手机号已是商户员工");
            if (Db.one("merchant", "tel", tel) != null) throw no("该手机号是商户负责人");
            if (id.isEmpty()) {
                Db.add("employee", J.of("id", Db.id("EMP"), "merchantid", m.s("id"), "name", name, "phone", tel, "stat", "1"));
                return ok("添加成功");
            }
            J e = Db.one("employee", "id", id);
            if (e == null || !e.is("merchantid", m.s("id"))) throw no("员工不存在");
            e.put("name", name);
            e.put("phone", tel);
            return ok("修改成功");
        });
        on("updateMerchantEmployeeStat", r -> {
            J e = myEmployee(r);
            String stat = r.need("stat", "参数错误");
            if (!stat.equals("0") && !stat.equals("1")) throw no("参数错误");
            e.put("stat", stat);
            return ok(stat.equals("1") ? "已启用" : "已停用");
        });
        on("deleteMerchantEmployee", r -> {
            J e = myEmployee(r);
            Db.t("employee").remove(e);
            return ok("删除成功");
        });

        // ---- buying tickets
        on("getTicketsListByComidAndMerchantId", r -> {
            J m = myMerchant(r, r.s("merchantId"), true);
            String kw = r.s("ticketsname");
            List<J> rows = new ArrayList<>();
            for (J t : Db.all("ticket", "merchantid", m.s("id"))) {
                if (!kw.isEmpty() && !t.s("name").contains(kw)) continue;
                rows.add(ticket(t));
            }
            return list(r, rows);
        });
        on("getMerchantBuyTicketNumCheck", r -> {
            J m = myMerchant(r, r.s("merchantId"), true);
            J t = ticketOf(m, r.need("ticketsId", "请选择停车券"));
            int n = r.i("buyNum", 0);
            if (n <= 0) throw no("请输入购买数量");
            int max = t.i("maxbuy");
            if (max > 0 && n > max) throw no("单次最多购买" + max + "张");
            return ok().with("data", true);
        });
        on("payTickets", r -> {
            J a = r.user();
            J m = myMerchant(r, r.s("merchantid"), true);
            J t = ticketOf(m, r.need("ticketsid", "请选择停车券"));
            int n = r.i("ticketsnum", 0);
            if (n <= 0) throw no("请输入购买数量");
            double unit = tierPrice(t, n);
            double total = round2(unit * n);
            J bill = Db.add("ticketbill", J.of("id", Db.id("TB"), "merchantid", m.s("id"), "ticketsid", t.s("id"),
                    "name", t.s("name"), "amount", t.s("amount"), "num", n, "receivable", round2(t.d("amount") * n),
                    "actual", total, "time", now(), "status", "unpaid", "mebid", a.s("mebid")));
            if (PayApi.isBalance(r) || r.s("channel").equals("0")) {
                PayApi.payFromBalance(a, total, "购买" + t.s("name") + "×" + n, bill.s("id"));
                bill.put("status", "paid");
                bill.put("paytime", now());
                t.put("stock", t.i("stock") + n);
                return ok("购买成功");
            }
            return PayApi.thirdParty(a, r, "tickets", bill.s("id"), total);
        });
        on("getTicketBillList", r -> {
            J m = myMerchant(r, r.s("merchantid"), true);
            String kw = r.s("keywords");
            List<J> rows = new ArrayList<>();
            for (J b : newestFirst(Db.all("ticketbill", "merchantid", m.s("id")))) {
                if (!kw.isEmpty() && !b.s("name").contains(kw)) continue;
                rows.add(J.of("id", b.s("id"), "amount", b.s("amount"), "content", b.s("name"), "type", "抵扣券",
                        "ticketsdetail", b.s("name"), "description", b.is("status", "paid") ? "已支付" : "待支付",
                        "ticketsnum", b.s("num"), "actualprice", money(b.d("actual")), "receivableprice", money(b.d("receivable")),
                        "buytime", String.valueOf(b.l("time")), "settlementtime", b.l("paytime") > 0 ? String.valueOf(b.l("paytime")) : ""));
            }
            return list(r, rows);
        });

        // ---- sending tickets
        on("getCanSellTicketsList", r -> {
            J m = myMerchant(r, r.s("merchantid"), false);
            List<J> rows = new ArrayList<>();
            for (J t : Db.all("ticket", "merchantid", m.s("id"))) {
                rows.add(J.of("ticketsid", t.s("id"), "ticketsname", t.s("name"), "cansellnum", t.s("stock"),
                        "isStatic", t.b("static"), "select", false));
            }
            return list(r, rows);
        });
        on("getTicketCensus", r -> {
            J m = myMerchant(r, r.s("merchantid"), false);
            int total = 0, rest = 0, put = 0, today = 0;
            for (J t : Db.all("ticket", "merchantid", m.s("id"))) rest += t.i("stock");
            for (J b : Db.all("ticketbill", "merchantid", m.s("id"))) if (b.is("status", "paid")) total += b.i("num");
            for (J s : Db.all("ticketsend", "merchantid", m.s("id"))) {
                put++;
                if (day(s.l("time")).equals(day(now()))) today++;
            }
            return ok().with("totalnum", String.valueOf(total)).with("restnum", String.valueOf(rest))
                    .with("putnum", String.valueOf(put)).with("daynum", String.valueOf(today));
        });
        on("getInPlotOrderCarplateTopN", r -> {
            J m = myMerchant(r, "", false);
            String kw = r.s("keyword").toUpperCase();
            List<String> plates = new ArrayList<>();
            for (J o : Db.all("ploorder", "ploid", m.s("ploid"))) {
                if (o.is("status", ParkingApi.PARKING) && o.s("carnumber").contains(kw) && !plates.contains(o.s("carnumber"))) {
                    plates.add(o.s("carnumber"));
                }
            }
            return ok().with("data", plates.size() > 10 ? plates.subList(0, 10) : plates);
        });
        on("getOrderReceivableprice", r -> {
            J m = myMerchant(r, "", false);
            J o = lotOrderOf(m, r.need("carnumberortel", "请输入车牌号"));
            if (o == null) throw no("该车辆不在场内");
            return ok().with("receivableprice", money(ParkingApi.owed(o))).with("actualduration", String.valueOf(now() - o.l("intime")));
        });
        on("manualSendTicket", r -> {
            J m = myMerchant(r, r.s("merchantid"), false);
            J t = ticketOf(m, r.need("ticketsid", "请选择停车券"));
            String who = r.need("carnumberortel", "请输入车牌号或手机号").toUpperCase();
            if (t.i("stock") <= 0) throw no("该停车券库存不足，请先购买");
            J to;
            if (who.matches("1\\d{10}")) {
                to = Db.one("account", "tel", who);
            } else {
                J p = Db.one("plate", "carnumber", ParkingApi.carnum(who));
                to = p == null ? null : Db.one("account", "mebid", p.s("mebid"));
            }
            if (to == null) {
                // A car in the lot whose plate no user has bound: the ticket goes onto its parking order.
                J o = who.matches("1\\d{10}") ? null : lotOrderOf(m, who);
                if (o == null) throw no("未找到该车牌或手机号对应的用户");
                t.put("stock", t.i("stock") - 1);
                o.put("ticketoff", round2(o.d("ticketoff") + t.d("amount")));
                Db.add("ticketsend", J.of("id", Db.id("TS"), "merchantid", m.s("id"), "ticketsid", t.s("id"), "ticketsname", t.s("name"),
                        "amount", t.s("amount"), "mebid", "", "stampsman", who, "realname", r.user().s("nickname"),
                        "receivetype", "1", "couponno", "", "time", now()));
                return ok("发券成功");
            }
            send(m, t, to, who, r.user(), "1");
            return ok("发券成功");
        });
        on("getSendCouponsRecordList", r -> {
            J m = myMerchant(r, r.s("merchantid"), false);
            String kw = r.s("keywords");
            List<J> rows = new ArrayList<>();
            for (J s : newestFirst(Db.all("ticketsend", "merchantid", m.s("id")))) {
                if (!kw.isEmpty() && !s.s("stampsman").contains(kw) && !s.s("ticketsname").contains(kw)) continue;
                long from = dayStart(r.s("sendstarttime")), to = dayStart(r.s("sendendtime"));
                if (from > 0 && s.l("time") < from) continue;
                if (to > 0 && s.l("time") >= to + 24L * 3600 * 1000) continue;
                J c = Db.one("coupon", "couponno", s.s("couponno"));
                rows.add(J.of("id", s.s("id"), "billid", s.s("id"), "mebid", s.s("mebid"), "merchantid", m.s("id"),
                        "comid", m.s("comid"), "ticketsid", s.s("ticketsid"), "receivetypename", s.is("receivetype", "1") ? "手动发券" : "扫码领券",
                        "realname", s.s("realname"), "buytime", String.valueOf(s.l("time")), "status", "1", "stampsman", s.s("stampsman"),
                        "receivetype", s.s("receivetype"), "ticketsname", s.s("ticketsname"), "unitprice", s.s("amount"),
                        "operation", "发放", "settlementtime", String.valueOf(s.l("time")),
                        "usestatus", c != null && c.is("status", 3) ? "已使用" : "未使用"));
            }
            return list(r, rows);
        });
        on("generateTicketValidKey", r -> {
            J m = myMerchant(r, r.s("merchantid"), false);
            J t = ticketOf(m, r.need("ticketsid", "请选择停车券"));
            String key = UUID.randomUUID().toString().replace("-", "");
            Db.add("ticketkey", J.of("key", key, "ticketsid", t.s("id"), "merchantid", m.s("id"), "time", now()));
            return ok().with("data", J.of("validKey", key));
        });
        on("getinvoicelist", r -> {
            J m = myMerchant(r, r.s("merchantId"), true);
            List<J> rows = new ArrayList<>();
            for (J b : newestFirst(Db.all("ticketbill", "merchantid", m.s("id")))) {
                if (!b.is("status", "paid")) continue;
                rows.add(J.of("id", b.s("id"), "status", b.b("invoiced") ? "1" : "0", "buytime", time(b.l("time")),
                        "ticketname", b.s("name"), "ticketnum", b.s("num"), "payamount", money(b.d("actual"))));
            }
            return list(r, rows);
        });

        // ---- e-invoices of a user
        on("getInvoices", r -> {
            J a = r.user();
            String month = r.s("monthStr");
            List<J> rows = new ArrayList<>();
            for (J x : invoiceable(a, r.s("searchType"), r.s("merchantId"))) {
                if (!month.isEmpty() && !day(x.l("time")).startsWith(month)) continue;
                rows.add(J.of("id", x.s("id"), "amount", money(x.d("amount")), "description", x.s("description"),
                        "createTickStr", time(x.l("time")), "ploComId", x.s("comid"), "invoiceStat", "0", "isselect", false));
            }
            return list(r, rows);
        });
        on("getInvoiceDetail", r -> {
            J a = r.user();
            J last = null;
            for (J i : Db.all("invoice", "mebid", a.s("mebid"))) last = i;
            J info = last == null ? J.of("mebtel", a.s("tel"), "invoicetype", "1", "content", "停车服务费")
                    : last.pick("taxpayernum", "content", "invoicetype", "title", "address", "email").with("mebtel", a.s("tel"));
            return ok().merge(info).with("data", info.copy());
        });
        on("applyInvoice", r -> {
            J a = r.user();
            String title = r.need("title", "请输入发票抬头");
            String email = r.need("email", "请输入接收邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw no("邮箱格式错误");
            String type = r.s("invoicetype").isEmpty() ? "1" : r.s("invoicetype");
            if (type.equals("2") && r.s("taxpayernum").isEmpty()) throw no("请输入纳税人识别号");
            String kind = r.s("ordertype");
            String[] ids = r.need("payid", "请选择开票订单").split(",");
            Map<String, J> all = new LinkedHashMap<>();
            for (J x : invoiceable(a, kind, r.s("merchantId"))) all.put(x.s("id"), x);
            double total = 0;
            List<J> items = new ArrayList<>();
            for (String id : ids) {
                J x = all.get(id.trim());
                if (x == null) throw no("订单不存在或已开票");
                total += x.d("amount");
                items.add(x);
            }
            if (Math.abs(total - r.d("amount", total)) > 0.01) throw no("开票金额与订单金额不符");
            J inv = Db.add("invoice", J.of("id", Db.id("INV"), "mebid", a.s("mebid"), "title", title, "taxpayernum", r.s("taxpayernum"),
                    "address", r.s("address"), "email", email, "buyertel", r.s("buyertel"), "invoicetype", type,
                    "content", r.s("content").isEmpty() ? "停车服务费" : r.s("content"), "amount", round2(total),
                    "ordertype", kind, "createtime", now(), "invoicecode", String.valueOf(now() % 100000000L), "orders", new ArrayList<J>()));
            for (J x : items) {
                J src = x.obj("row");
                src.put("invoiced", inv.s("id"));
                inv.list("orders").add(J.of("description", x.s("description"), "createTickStr", time(x.l("time")),
                        "amount", money(x.d("amount"))));
            }
            return ok("开票申请已提交，电子发票将发送至" + email);
        });
        on("getInvoiceRecords", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J i : newestFirst(Db.all("invoice", "mebid", a.s("mebid")))) rows.add(invoiceRecord(i));
            return list(r, rows);
        });
        on("getInvoiceOrders", r -> {
            J a = r.user();
            J i = Db.one("invoice", "id", r.need("invoiceId", "参数错误"));
            if (i == null || !i.is("mebid", a.s("mebid"))) throw no("发票不存在");
            return ok().with("invoice", J.of("invoiceStatStr", "已开具", "email", i.s("email"), "title", i.s("title"),
                    "content", i.s("content"), "amount", money(i.d("amount")), "createtime", i.s("createtime"),
                    "invoicecode", i.s("invoicecode"))).with("invoiceOrders", i.list("orders"));
        });
        // The older invoice screens.
        on("getMebInvoiceList", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J i : newestFirst(Db.all("invoice", "mebid", a.s("mebid")))) rows.add(invoiceRecord(i));
            return list(r, rows);
        });
        on("getMebInvoiceDetail", r -> {
            J a = r.user();
            J i = Db.one("invoice", "id", r.need("invoiceid", "参数错误"));
            if (i == null || !i.is("mebid", a.s("mebid"))) throw no("发票不存在");
            return ok().with("data", i.pick("title", "taxpayernum", "email", "content", "invoicecode")
                    .with("amount", money(i.d("amount"))).with("createtime", time(i.l("createtime"))).with("invoicestatename", "已开具")
                    .with("orders", i.list("orders")));
        });
        on("getInvoicingPlansGroupByCanton", r -> {
            J a = r.user();
            String kind = r.s("ordertype").isEmpty() ? "1" : r.s("ordertype");
            Map<String, J> groups = new LinkedHashMap<>();
            for (J x : invoiceable(a, kind, "")) {
                J c = Db.one("canton", "cantonid", x.s("cantonid"));
                J g = groups.computeIfAbsent(x.s("cantonid"), k -> J.of("cantonid", k, "cantonname", c == null ? "" : c.s("canname"),
                        "records", new ArrayList<J>()));
                g.list("records").add(J.of("payid", x.s("id"), "cid", x.s("comid"), "paytime", time(x.l("time")),
                        "actualpay", money(x.d("amount")), "sectionname", x.s("description"), "berthcode", x.s("berthcode"),
                        "carnumber", x.s("carnumber"), "parktype", kind, "ordertype", kind));
            }
            for (J g : groups.values()) g.put("size", String.valueOf(g.list("records").size()));
            return list(r, new ArrayList<>(groups.values()));
        });
        on("applyMebInvoice", r -> {
            J a = r.user();
            String title = r.need("title", "请输入发票抬头");
            String email = r.need("email", "请输入接收邮箱");
            String ids = r.any("payorders", "ploorders", "monorders");
            if (ids.isEmpty()) throw no("请选择开票订单");
            double total = 0;
            J inv = J.of("id", Db.id("INV"), "mebid", a.s("mebid"), "title", title, "taxpayernum", r.s("taxpayernum"),
                    "email", email, "invoicetype", r.s("invoicetype"), "content", r.s("content"), "createtime", now(),
                    "invoicecode", String.valueOf(now() % 100000000L), "orders", new ArrayList<J>());
            Map<String, J> all = new LinkedHashMap<>();
            for (J x : invoiceable(a, "", "")) all.put(x.s("id"), x);
            for (String id : ids.split(",")) {
                J x = all.get(id.trim());
                if (x == null) throw no("订单不存在或已开票");
                total += x.d("amount");
                x.obj("row").put("invoiced", inv.s("id"));
                inv.list("orders").add(J.of("description", x.s("description"), "createTickStr", time(x.l("time")),
                        "amount", money(x.d("amount"))));
            }
            inv.put("amount", round2(total));
            Db.add("invoice", inv);
            return ok("开票申请已提交");
        });
    }

    // ---------------------------------------------------------------- merchants

    private static J merchantInfo(J m, boolean boss, String[][] powers, String tel) {
        List<J> ps = new ArrayList<>();
        for (String[] p : powers) ps.add(J.of("key", p[0], "name", p[1]));
        J e = boss ? null : Db.one("employee", "phone", tel);
        return ok().with("merchantdata", J.of("merchantInfo2", J.of("id", m.s("id"), "comid", m.s("comid"),
                        "merchantcode", m.s("merchantcode"), "merchantname", m.s("merchantname"),
                        "chargeuser", boss ? m.s("chargeuser") : e == null ? "" : e.s("name")),
                "isboss", boss ? "1" : "0", "baseurl", Pics.page("page-ticket"), "baseNewUrl", Pics.page("page-ticket"), "powers", ps));
    }

    /** The merchant the caller works for (as its boss, or, when staff may, as active staff). */
    private static J myMerchant(Req r, String merchantId, boolean bossOnly) {
        J a = r.user();
        J m = Db.one("merchant", "tel", a.s("tel"));
        if (m == null && !bossOnly) {
            for (J e : Db.all("employee", "phone", a.s("tel"))) if (e.is("stat", "1")) m = Db.one("merchant", "id", e.s("merchantid"));
            if (m == null) {
                J mon = Db.one("monitor", "tel", a.s("tel"));
                if (mon != null) m = Db.one("merchant", "id", mon.s("merchantid"));
            }
        }
        if (m == null) throw no(bossOnly ? "只有商户负责人可以操作" : "您还不是商户");
        if (!merchantId.isEmpty() && !m.is("id", merchantId)) throw no("无权操作该商户");
        return m;
    }

    /** The start of a day sent as epoch milliseconds or as yyyy-MM-dd; 0 when none is sent. */
    private static long dayStart(String v) {
        if (v.matches("\\d+")) return Long.parseLong(v);
        try {
            return v.isEmpty() ? 0 : new java.text.SimpleDateFormat("yyyy-MM-dd").parse(v).getTime();
        } catch (java.text.ParseException e) {
            throw no("日期格式错误");
        }
    }

    private static J myEmployee(Req r) {
        J m = myMerchant(r, "", true);
        J e = Db.one("employee", "id", r.need("merchantEmployeeId", "参数错误"));
        if (e == null || !e.is("merchantid", m.s("id"))) throw no("员工不存在");
        return e;
    }

    private static J ticketOf(J m, String id) {
        J t = Db.one("ticket", "id", id);
        if (t == null || !t.is("merchantid", m.s("id"))) throw no("停车券不存在");
        return t;
    }

    private static J ticket(J t) {
        List<String> keys = new ArrayList<>(), values = new ArrayList<>();
        for (J tier : t.list("tiers")) {
            keys.add(tier.s("from"));
            values.add(money(tier.d("price")));
        }
        return J.of("id", t.s("id"), "amount", t.s("amount"), "content", t.s("name"), "type", "抵扣券",
                "ticketsdetail", t.s("name"), "description", t.s("description"), "expires", t.s("days"),
                "ticketsnum", t.s("stock"), "ticketsnumprice", J.of("keys", keys, "values", values));
    }

    /** The unit price for n tickets: the price of the highest tier whose "from" n reaches, else the face value. */
    private static double tierPrice(J t, int n) {
        double price = t.d("amount");
        for (J tier : t.list("tiers")) if (n >= tier.i("from")) price = tier.d("price");
        return price;
    }

    private static J lotOrderOf(J m, String who) {
        for (J o : Db.all("ploorder", "ploid", m.s("ploid"))) {
            if (o.is("status", ParkingApi.PARKING) && o.s("carnumber").equalsIgnoreCase(who)) return o;
        }
        return null;
    }

    private static void send(J m, J t, J to, String who, J sender, String receivetype) {
        t.put("stock", t.i("stock") - 1);
        J c = PayApi.giveCoupon(to, m.s("merchantname") + t.s("amount") + "元停车券", t.d("amount"), "road", t.i("days"),
                m.s("merchantname") + "赠送");
        Db.add("ticketsend", J.of("id", Db.id("TS"), "merchantid", m.s("id"), "ticketsid", t.s("id"), "ticketsname", t.s("name"),
                "amount", t.s("amount"), "mebid", to.s("mebid"), "stampsman", who, "realname", sender.s("nickname"),
                "receivetype", receivetype, "couponno", c.s("couponno"), "time", now()));
    }

    // ---------------------------------------------------------------- invoices

    /** What a user paid and has not invoiced yet, by kind (1 on-street, 2 lots, 3 cards, 4 charging, 5 tickets). */
    private static List<J> invoiceable(J a, String kind, String merchantId) {
        List<J> l = new ArrayList<>();
        String id = a.s("mebid");
        if (kind.isEmpty() || kind.equals("1")) {
            for (J o : Db.t("roadorder")) {
                if (o.is("status", ParkingApi.PAID) && o.is("payer", id) && o.d("actualpaid") > 0 && !o.containsKey("invoiced")) {
                    l.add(J.of("id", o.s("orderid"), "amount", o.d("actualpaid"), "description", o.s("sectionname") + " " + o.s("berthcode"),
                            "time", o.l("paytime") > 0 ? o.l("paytime") : o.l("intime"), "comid", o.s("comid"),
                            "cantonid", o.s("cantonid"), "berthcode", o.s("berthcode"), "carnumber", o.s("carnumber"), "row", o));
                }
            }
        }
        if (kind.isEmpty() || kind.equals("2")) {
            for (J o : Db.all("ploorder", "mebid", id)) {
                if (o.is("status", ParkingApi.PAID) && o.d("actualpaid") > 0 && !o.containsKey("invoiced")) {
                    l.add(J.of("id", o.s("orderid"), "amount", o.d("actualpaid"), "description", o.s("ploname"),
                            "time", o.l("outtime"), "comid", o.s("comid"), "cantonid", o.s("cantonid"), "carnumber", o.s("carnumber"), "row", o));
                }
            }
        }
        if (kind.isEmpty() || kind.equals("3")) {
            for (J c : Db.all("card", "mebid", id)) {
                if (c.b("paid") && !c.containsKey("invoiced")) {
                    l.add(J.of("id", c.s("id"), "amount", c.d("totalprice"), "description", c.s("cardtypename"),
                            "time", c.l("paytime"), "comid", c.s("cid"), "carnumber", c.s("carnumber"), "row", c));
                }
            }
        }
        if (kind.isEmpty() || kind.equals("4")) {
            for (J o : Db.all("chargeorder", "mebid", id)) {
                if (o.is("status", "paid") && !o.containsKey("invoiced")) {
                    J st = Db.one("station", "staid", o.s("staid"));
                    l.add(J.of("id", o.s("orderid"), "amount", o.d("money"), "description", st == null ? "充电" : st.s("staname"),
                            "time", o.l("endtime"), "comid", st == null ? "" : st.s("comid"), "carnumber", o.s("carno"), "row", o));
                }
            }
        }
        if (kind.equals("5")) {
            for (J b : Db.t("ticketbill")) {
                if (!b.is("status", "paid") || b.containsKey("invoiced") || !b.is("mebid", id)) continue;
                if (!merchantId.isEmpty() && !merchantId.equals("null") && !b.is("merchantid", merchantId)) continue;
                l.add(J.of("id", b.s("id"), "amount", b.d("actual"), "description", b.s("name") + "×" + b.s("num"),
                        "time", b.l("paytime"), "comid", "", "row", b));
            }
        }
        return l;
    }

    private static J invoiceRecord(J i) {
        String kind = i.s("ordertype");
        String kindName = kind.equals("2") ? "停车场" : kind.equals("3") ? "月卡" : kind.equals("4") ? "充电" : kind.equals("5") ? "停车券" : "路内停车";
        return J.of("id", i.s("id"), "invoiceid", i.s("id"), "amount", money(i.d("amount")), "content", i.s("content"),
                "createtime", time(i.l("createtime")), "createTickStr", time(i.l("createtime")), "ordertype", kind,
                "ordertypename", kindName, "invoiceStat", "1", "invoiceStatStr", "已开具", "invoicestatename", "已开具",
                "isGroupItem", false);
    }
}

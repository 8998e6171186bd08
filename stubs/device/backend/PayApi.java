/** Part of the parking-backend stand-in: payments, the wallet and coupons. */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Backend.*;

/**
 * Paying from the wallet balance works (the balance drops, the order is paid, a wallet record is written).
 * A third-party channel (Alipay 1, WeChat 3, bank 5, Suning 20) gets an order with the pay string its SDK would
 * take, and stays unpaid: nothing here marks it paid. Top-ups go through such a channel, so they stay unpaid
 * too. Refunds of the balance are accepted and wait for the pay channel.
 */
final class PayApi {

    private PayApi() {
    }

    static void register() {
        // ---- wallet
        on("getChargeAndBalanceInfo", r -> {
            J a = r.user();
            J s = Db.settings();
            return ok().with("balance", round2(a.d("balance"))).with("SingleMinPrice", s.d("rechargemin"))
                    .with("SingleMaxPrice", s.d("rechargemax")).with("rchgdescription", s.s("rchgdescription"));
        });
        on("recharge", r -> {
            J a = r.user();
            double amount = r.d("rechargemoney", 0);
            String purpose = r.s("rechargeid").isEmpty() ? "recharge" : r.s("rechargetype").equals("2") ? "monthcard" : "arrears";
            if (purpose.equals("recharge")) {
                J s = Db.settings();
                if (amount < s.d("rechargemin")) throw no("充值金额不得少于" + money(s.d("rechargemin")) + "元");
                if (amount > s.d("rechargemax")) throw no("充值金额不得超过" + money(s.d("rechargemax")) + "元");
            } else {
                J o = Db.one("roadorder", "orderid", r.s("rechargeid"));
                if (o == null || o.is("status", ParkingApi.PAID)) throw no("订单不存在或已缴费");
            }
            return thirdParty(a, r, purpose, r.s("rechargeid"), amount);
        });
        on("getWalletWaterList", r -> {
            J a = r.user();
            double in = 0, out = 0, back = 0;
            List<J> rows = new ArrayList<>();
            for (J w : newestFirst(Db.all("wallet", "mebid", a.s("mebid")))) {
                rows.add(w.pick("createtime", "changetypename", "changeamount"));
                if (w.is("kind", "recharge")) in += w.d("changeamount");
                else if (w.is("kind", "refund")) back -= w.d("changeamount");
                else out -= w.d("changeamount");
            }
            return list(r, rows).with("rechargetotal", money(in)).with("consumetotal", money(out)).with("refundtotal", money(back));
        });

        // ---- refunds of the balance
        Backend.Handler refundInfo = r -> {
            J a = r.user();
            double pending = 0, done = 0;
            for (J f : Db.all("refund", "mebid", a.s("mebid"))) {
                if (f.is("state", "1")) pending += f.d("amount");
                else if (f.is("state", "3")) done += f.d("amount");
            }
            return ok().with("data", J.of("refundmoney", money(pending), "totalrefundmoney", money(pending + done),
                    "content", pending > 0 ? "退款" + money(pending) + "元处理中，将原路退回" : ""));
        };
        on("getRefundRecordMoneyByPhoneNumber", refundInfo);
        on("CalculateTotalRefundByPhoneNumber", refundInfo);
        on("checkRefundStatus", r -> {
            J a = r.user();
            for (J f : Db.all("refund", "mebid", a.s("mebid"))) if (f.is("state", "1")) throw no("您有退款正在处理中，请耐心等待");
            if (a.d("balance") <= 0) throw no("钱包余额为0，无需退款");
            return ok();
        });
        on("addOrderFinishRecord", r -> {
            J a = r.user();
            double amount = r.d("refundMoney", a.d("balance"));
            return refund(a, amount, null, r.s("refundType"), r.s("refundAccount"));
        });
        on("getRefundableBalance", r -> ok().with("data", money(r.user().d("balance"))));
        on("getBalanceInfoByMemberId", r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J t : newestFirst(Db.all("rechargerecord", "mebid", a.s("mebid")))) {
                rows.add(J.of("id", t.s("id"), "channel", t.l("channel"), "mch_id", "JDZ-PARK", "member_id", a.s("mebid"),
                        "merchant_id", Db.setting("comid"), "merchant_no", "JDZ-PARK", "paid_time", t.l("time"),
                        "pay_accountid", "", "pay_index", 1, "pay_sub_type", 0, "recharge_fee", t.d("amount"),
                        "recharge_time", t.l("time"), "refundState", t.s("refundState"), "status", 1,
                        "third_no", t.s("thirdno"), "water_no", t.s("id")));
            }
            return list(r, rows);
        });
        on("balanceRefund", r -> {
            J a = r.user();
            J t = Db.one("rechargerecord", "id", r.need("id", "请选择充值记录"));
            if (t == null || !t.is("mebid", a.s("mebid"))) throw no("充值记录不存在");
            if (!t.s("refundState").isEmpty() && !t.is("refundState", "0")) throw no("该笔充值已申请退款");
            double fee = r.d("refundFee", 0);
            if (fee <= 0 || fee > t.d("amount") + 0.004) throw no("退款金额有误");
            J reply = refund(a, fee, t, t.s("channel"), t.s("thirdno"));
            t.put("refundState", "1");
            return reply;
        });

        // ---- paying for parking
        on("prepaymentParkingPay", r -> {
            J a = r.user();
            J berth = ParkingApi.berth(r.need("berthcode", "请输入泊位号"));
            J section = ParkingApi.section(berth);
            int minutes = r.i("applyduration", 0);
            if (minutes <= 0) throw no("请选择停车时长");
            double price;
            if (r.s("applytype").equals("2")) {
                J o = ParkingApi.runningOn(berth.s("berthcode"));
                if (o == null || !o.is("mebid", a.s("mebid"))) throw no("该泊位没有您的停车订单");
                price = ParkingApi.renew(o, minutes, false);
            } else {
                if (ParkingApi.runningOn(berth.s("berthcode")) != null) throw no("该泊位已有车辆停放，请核对泊位号");
                price = ParkingApi.fee(section, r.s("vehicletype"), minutes);
            }
            double due = couponValue(a, r.s("couponno"), price, true);
            return thirdParty(a, r, r.s("applytype").equals("2") ? "renew" : "park", berth.s("berthcode"), due);
        });
        on("payOrderUnderway", r -> {
            J a = r.user();
            J o = order(r.need("orderid", "参数错误"));
            double owed = ParkingApi.owed(o);
            boolean substitute = r.s("issubstitute").equals("1");
            if (isBalance(r)) {
                payFromBalance(a, owed, "停车缴费-" + o.s("sectionname"), o.s("orderid"));
                ParkingApi.settle(o, a, owed, "余额支付", substitute);
                return ok("支付成功");
            }
            return thirdParty(a, r, "order", o.s("orderid"), owed);
        });
        on("parkFreePay", r -> {
            J a = r.user();
            J o = order(r.need("orderid", "参数错误"));
            if (o.is("status", ParkingApi.PARKING)) ParkingApi.leave(o);
            double owed = ParkingApi.owed(o);
            double due = couponValue(a, r.s("couponno"), owed, false);
            if (due > 0) payFromBalance(a, due, "停车缴费-" + o.s("sectionname"), o.s("orderid"));
            useCoupon(a, r.s("couponno"), o.s("orderid"));
            ParkingApi.settle(o, a, due, "余额支付", false);
            return ok("缴费成功").with("freepaymessage", "缴费成功，本次支付" + money(due) + "元，请在15分钟内驶离泊位")
                    .with("countdown", 15 * 60L).with("payState", true).with("payTips", "缴费成功");
        });
        on("prepaymentparkFreePay", r -> {
            J a = r.user();
            J o = order(r.need("orderid", "参数错误"));
            return thirdParty(a, r, "order", o.s("orderid"), couponValue(a, r.s("couponno"), ParkingApi.owed(o), true));
        });
        on("arrearsPay", r -> {
            J a = r.user();
            J o = order(r.need("orderid", "参数错误"));
            if (!o.is("status", ParkingApi.LEFT)) throw no("该订单无需补缴");
            double due = couponValue(a, r.s("couponno"), ParkingApi.owed(o), false);
            payFromBalance(a, due, "欠费补缴-" + o.s("sectionname"), o.s("orderid"));
            useCoupon(a, r.s("couponno"), o.s("orderid"));
            ParkingApi.settle(o, a, due, "余额支付", r.s("issubstitute").equals("1"));
            return ok("补缴成功");
        });
        Backend.Handler batchBalance = r -> {
            J a = r.user();
            List<J> orders = arrearsBatch(a, r.need("orderids", "请选择欠费订单"), r.s("payCode"));
            double total = 0;
            for (J o : orders) total += ParkingApi.owed(o);
            if (a.d("balance") + 0.004 < round2(total)) throw no("余额不足，请充值后再试");
            for (J o : orders) {
                payFromBalance(a, ParkingApi.owed(o), "欠费补缴-" + o.s("sectionname"), o.s("orderid"));
                ParkingApi.settle(o, a, ParkingApi.owed(o), "余额支付", true);
            }
            return ok("补缴成功，共支付" + money(total) + "元");
        };
        on("appArrearsPayBatchByBalance", batchBalance);
        on("appArrearsPayBatchByBalanceNew", batchBalance);
        Backend.Handler batchThird = r -> {
            J a = r.user();
            List<J> orders = arrearsBatch(a, r.need("rechargeid", "请选择欠费订单"), r.s("payCode"));
            double total = 0;
            for (J o : orders) total += ParkingApi.owed(o);
            return thirdParty(a, r, "arrears", r.s("rechargeid"), round2(total));
        };
        on("appArrearsPayBatchByThirdParty", batchThird);
        on("appArrearsPayBatchByThirdPartyNew", batchThird);
        on("appArrearsPayBatchBycoupon", r -> {
            J a = r.user();
            List<J> orders = arrearsBatch(a, r.need("orderids", "请选择欠费订单"), r.s("payCode"));
            double total = 0;
            for (J o : orders) total += ParkingApi.owed(o);
            double due = couponValue(a, r.need("couponno", "请选择优惠券"), round2(total), false);
            if (due > 0.004) throw no("优惠券金额不足以抵扣欠费，请选择其他支付方式");
            useCoupon(a, r.s("couponno"), "");
            for (J o : orders) ParkingApi.settle(o, a, 0, "优惠券抵扣", false);
            return ok("补缴成功");
        });
        on("payArrearOrderOnline", r -> {
            J a = r.user();
            J o = order(r.need("orderid", "参数错误"));
            return thirdParty(a, r, "arrears", o.s("orderid"), couponValue(a, r.s("couponno"), ParkingApi.owed(o), true));
        });
        on("appPlaceOrder", r -> {
            J a = r.user();
            return thirdParty(a, r, "unionpay", r.s("orderid"), r.d("totalfee", 0));
        });
        on("choiceCard", r -> {
            r.user();
            return ok().with("data", new ArrayList<J>());
        });
        on("prepaymentCalculation", r -> {
            r.user();
            throw no("停车卡" + r.s("no") + "不可用");
        });

        // ---- coupons
        Backend.Handler couponList = r -> {
            J a = r.user();
            double price = r.d("price", r.d("shouldpay", -1));
            String kind = r.s("coupontype");
            List<J> rows = new ArrayList<>();
            int usable = 0;
            for (J c : Db.all("coupon", "mebid", a.s("mebid"))) {
                expire(c);
                if (!c.is("status", 2)) continue;
                if (!kind.isEmpty() && !c.is("kind", kind)) continue;
                boolean ok = price < 0 || price + 0.004 >= c.d("consumelimit");
                if (ok) usable++;
                rows.add(coupon(c, ok));
            }
            rows.sort((x, y) -> Boolean.compare(y.b("usable"), x.b("usable")));
            return list(r, rows).with("usablecount", usable);
        };
        on("getMebCouponList", couponList);
        on("getRecordAppForPage", couponList);
        on("getUsableCoupon", r -> {
            J a = r.user();
            double price = r.d("shouldpay", 0);
            J best = null;
            for (J c : usableCoupons(a)) {
                if (price + 0.004 < c.d("consumelimit") || c.is("kind", "charge")) continue;
                if (best == null || c.d("amount") > best.d("amount")) best = c;
            }
            return best == null ? ok() : ok().merge(coupon(best, true));
        });
        on("checkCouponBycouponno", r -> {
            J a = r.user();
            double price = r.d("shouldpay", 0);
            double due = couponValue(a, r.need("couponno", "请选择优惠券"), price, true);
            return ok().with("actualpay", money(due)).with("deductionfee", money(price - due));
        });
        on("whetherUseCoupon", r -> {
            J a = r.user();
            double price = r.d("orderAmount", 0);
            J best = null;
            for (J c : usableCoupons(a)) {
                if (price + 0.004 < c.d("consumelimit")) continue;
                if (best == null || c.d("amount") > best.d("amount")) best = c;
            }
            return ok().with("amount", best == null ? 0 : Math.min(price, best.d("amount")))
                    .with("coupon", best == null ? "" : best.s("couponno"));
        });
        on("CDKExchangeCoupon", r -> {
            J a = r.user();
            String code = r.need("re_card_password", "请输入兑换码").toUpperCase();
            J cdk = Db.one("cdk", "code", code);
            if (cdk == null) throw no("兑换码无效");
            if (cdk.b("used")) throw no("兑换码已被使用");
            cdk.put("used", true);
            cdk.put("usedby", a.s("mebid"));
            giveCoupon(a, cdk.s("title"), cdk.d("amount"), "road", cdk.i("days"), "兑换码兑换");
            return ok("兑换成功，" + money(cdk.d("amount")) + "元优惠券已放入您的账户");
        });
        on("getMebDiscount", r -> {
            J a = r.user();
            List<J> acts = Db.all("discount", "mebid", a.s("mebid"));
            if (acts.isEmpty()) return ok().with("totalCount", "0");
            J d = acts.get(acts.size() - 1);
            return ok().with("totalCount", String.valueOf(acts.size())).with("data", J.of("actname", d.s("actname"),
                    "discountrate", d.s("discountrate"), "endtime", time(d.l("endtime")), "acturl", d.s("acturl")));
        });

        // ---- charging coupons (bought, or grabbed once a day)
        on("getChaConponActDayConpon", r -> ok().with("data", chargeActs("day", r.userOpt())));
        on("getChaConponActBuyConpon", r -> ok().with("data", chargeActs("buy", r.userOpt())));
        on("getChaConponActRobDayConpon", r -> {
            J a = r.user();
            J act = null;
            for (J x : Db.all("chargeact", "type", "day")) act = x;
            if (act == null) throw no("今日暂无可领取的优惠券");
            String today = day(now());
            for (J c : Db.all("coupon", "mebid", a.s("mebid"))) {
                if (c.is("actid", act.s("id")) && day(c.l("starttime")).equals(today)) throw no("您今天已经领取过了");
            }
            if (act.i("left") <= 0) throw no("今日优惠券已领完");
            act.put("left", act.i("left") - 1);
            giveCoupon(a, act.s("name"), act.d("amount"), "charge", 1, "每日领取").put("actid", act.s("id"));
            Db.add("chargecouponorder", J.of("id", Db.id("CCO"), "mebid", a.s("mebid"), "actid", act.s("id"),
                    "actname", act.s("name"), "couponname", act.s("name"), "amount", act.d("amount"), "orderamount", 0.0,
                    "paytime", now(), "status", "paid", "channel", "rob"));
            return ok("领取成功，获得" + act.s("name"));
        });
        on("payChaConpon", r -> {
            J a = r.user();
            J act = Db.one("chargeact", "id", r.need("id", "请选择优惠券"));
            if (act == null || !act.is("type", "buy")) throw no("优惠券不存在");
            if (act.i("left") <= 0) throw no("优惠券已售罄");
            J order = Db.add("chargecouponorder", J.of("id", Db.id("CCO"), "mebid", a.s("mebid"), "actid", act.s("id"),
                    "actname", act.s("name"), "couponname", act.s("name"), "amount", act.d("amount"), "orderamount", act.d("price"),
                    "paytime", now(), "status", "unpaid", "channel", r.s("channel")));
            if (isBalance(r)) {
                payFromBalance(a, act.d("price"), "购买" + act.s("name"), order.s("id"));
                order.put("status", "paid");
                act.put("left", act.i("left") - 1);
                giveCoupon(a, act.s("name"), act.d("amount"), "charge", act.i("days"), "购买").put("actid", act.s("id"));
                return ok("购买成功").with("rechargeid", order.s("id"));
            }
            return thirdParty(a, r, "chargecoupon", order.s("id"), act.d("price")).with("rechargeid", order.s("id"));
        });
        Backend.Handler couponOrders = r -> {
            J a = r.user();
            List<J> rows = new ArrayList<>();
            for (J o : newestFirst(Db.all("chargecouponorder", "mebid", a.s("mebid")))) {
                if (!r.s("id").isEmpty() && !o.is("id", r.s("id")) && !o.is("actid", r.s("id"))) continue;
                boolean paid = o.is("status", "paid");
                if (!paid && r.s("id").isEmpty()) continue; // the purchase records list what was bought or grabbed
                rows.add(J.of("actid", o.s("actid"), "actname", o.s("actname"), "couponname", o.s("couponname"),
                        "couponsname", o.s("couponname"), "amount", money(o.d("amount")), "orderamount", money(o.d("orderamount")),
                        "shouldamount", money(o.d("orderamount")), "actualamount", paid ? money(o.d("orderamount")) : "0.00",
                        "paytime", String.valueOf(o.l("paytime")), "mebtel", a.s("tel"), "number", "1",
                        "paymethod", o.s("channel"), "paymethodstr", o.is("channel", "rob") ? "免费领取" : paid ? "余额支付" : "待支付",
                        "sourcetype", "1", "sourcetypestr", paid ? "购买成功" : "未支付"));
            }
            return list(r, rows);
        };
        on("getChaConponOrder", couponOrders);
        // The buy screen shows the coupon on offer (ResBaseList of its row), not the member's orders.
        on("getChaConponActBuyConponDetail", r -> {
            String id = r.need("id", "请选择优惠券");
            List<J> rows = new ArrayList<>();
            for (J x : chargeActs("buy", r.userOpt())) if (x.is("id", id)) rows.add(x);
            if (rows.isEmpty()) throw no("优惠券不存在");
            return list(r, rows);
        });
    }

    // ---------------------------------------------------------------- money

    /** Takes money from the wallet balance, refusing when it is short; writes the wallet record. */
    static void payFromBalance(J a, double amount, String what, String ref) {
        amount = round2(amount);
        if (amount <= 0) return;
        if (a.d("balance") + 0.004 < amount) throw no("余额不足，请充值后再试");
        a.put("balance", round2(a.d("balance") - amount));
        Db.add("wallet", J.of("mebid", a.s("mebid"), "createtime", now(), "changetypename", what,
                "changeamount", -amount, "kind", "consume", "ref", ref));
        Db.add("payment", J.of("mebid", a.s("mebid"), "time", now(), "amount", amount, "orderid", ref,
                "kind", what.startsWith("停车") || what.startsWith("续费") || what.startsWith("欠费") ? "road" : "other"));
        InfoApi.addIntegral(a, (int) Math.floor(amount), "消费" + money(amount) + "元");
    }

    static boolean isBalance(Req r) {
        String ch = r.s("channel");
        return r.s("paytype").equals("1") && (ch.isEmpty() || ch.equals("0") || ch.equals("2"));
    }

    /**
     * An order with a third-party pay channel: the pay strings that channel's SDK takes. The order stays unpaid.
     */
    static J thirdParty(J a, Req r, String purpose, String ref, double amount) {
        String channel = r.s("channel");
        if (channel.isEmpty() || channel.equals("0") || channel.equals("2")) throw no("请选择支付方式");
        if (amount <= 0) throw no("支付金额有误");
        J s = Db.settings();
        String id = Db.id("TP");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Db.add("thirdorder", J.of("rechargeid", id, "mebid", a.s("mebid"), "purpose", purpose, "ref", ref,
                "amount", round2(amount), "channel", channel, "subtype", r.s("sub_type"), "status", "unpaid", "time", now()));
        String subject = purpose.equals("recharge") ? "钱包充值" : "停车缴费";
        // The pay strings returned here are built locally and are not ones the pay services would
        // accept. prepayid is the order id with "wx" in front, and wx_sign is the hex of a Java
        // string hash of the id and nonce. WeChat Pay instead issues the prepay id from its own
        // order call and checks a sign computed over the parameters with the merchant key.
        // payparams likewise has no sign, sign_type, charset, timestamp or version, all of which
        // Alipay's app pay string carries.
        return ok("订单已生成，请完成支付").with("rechargeid", id)
                .with("appid", s.s("weixinappid")).with("partnerid", s.s("wxpartnerid")).with("prepayid", "wx" + id)
                .with("noncestr", nonce).with("timestamp", String.valueOf(now() / 1000))
                .with("wx_sign", Integer.toHexString((id + nonce).hashCode()).toUpperCase())
                .with("payparams", "app_id=" + s.s("alipayappid") + "&biz_content={\"out_trade_no\":\"" + id
                        + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + subject + "\"}&method=alipay.trade.app.pay")
                .with("url", Backend.root() + "/html/page-cashier?order=" + id);
    }

    /** What is left to pay after the coupon (0 when it covers all); refused when the coupon does not apply. */
    static double couponValue(J a, String couponno, double price, boolean check) {
        if (couponno == null || couponno.isEmpty()) return round2(price);
        J c = Db.one("coupon", "couponno", couponno);
        if (c == null || !c.is("mebid", a.s("mebid"))) throw no("优惠券不存在");
        expire(c);
        if (!c.is("status", 2)) throw no("优惠券已使用或已过期");
        if (price + 0.004 < c.d("consumelimit")) throw no("未满足优惠券使用条件（满" + money(c.d("consumelimit")) + "元可用）");
        return Math.max(0, round2(price - c.d("amount")));
    }

    static void useCoupon(J a, String couponno, String orderid) {
        if (couponno == null || couponno.isEmpty()) return;
        J c = Db.one("coupon", "couponno", couponno);
        if (c != null && c.is("mebid", a.s("mebid"))) {
            c.put("status", 3);
            c.put("usedorder", orderid);
            c.put("usedtime", now());
        }
    }

    static J giveCoupon(J a, String title, double amount, String kind, int days, String source) {
        long start = now();
        return Db.add("coupon", J.of("couponno", Db.id("CP"), "mebid", a.s("mebid"), "title", title, "amount", amount,
                "consumelimit", 0.0, "kind", kind.isEmpty() ? "road" : kind, "starttime", start,
                "endtime", start + Math.max(1, days) * 24L * 3600 * 1000, "status", 2, "source", source));
    }

    static List<J> usableCoupons(J a) {
        List<J> l = new ArrayList<>();
        for (J c : Db.all("coupon", "mebid", a.s("mebid"))) {
            expire(c);
            if (c.is("status", 2)) l.add(c);
        }
        return l;
    }

    private static void expire(J c) {
        if (c.is("status", 2) && c.l("endtime") > 0 && c.l("endtime") < now()) c.put("status", 5);
    }

    private static J coupon(J c, boolean usable) {
        String kind = c.s("kind");
        return J.of("couponno", c.s("couponno"), "title", c.s("title"), "amount", money(c.d("amount")),
                "ratioprice", money(c.d("amount")), "couponstatus", usable ? 2 : 6, "usable", usable,
                "acttype", kind.equals("monthcard") ? "月卡券" : kind.equals("charge") ? "充电券" : "停车券",
                "strategy", "抵扣" + money(c.d("amount")) + "元",
                "consumelimit", c.d("consumelimit") > 0 ? "满" + money(c.d("consumelimit")) + "元可用" : "无门槛",
                "channellimit", "APP", "timelimit", day(c.l("starttime")) + "至" + day(c.l("endtime")),
                "ploname", kind.equals("charge") ? "充电" : "景德镇路内停车", "remark", c.s("source"),
                "starttime", c.l("starttime"), "endtime", c.l("endtime"), "isCoupon", true,
                "isOnlyForParklot", false, "useway", kind.equals("charge") ? "充电可用" : "停车可用",
                "usewaybgcolor", "#FFF3E0", "usewaytextcolor", "#FF8C00");
    }

    private static List<J> chargeActs(String type, J a) {
        List<J> rows = new ArrayList<>();
        String today = day(now());
        for (J x : Db.all("chargeact", "type", type)) {
            boolean got = false;
            if (a != null) {
                for (J c : Db.all("coupon", "mebid", a.s("mebid"))) {
                    if (c.is("actid", x.s("id")) && day(c.l("starttime")).equals(today)) got = true;
                }
            }
            String status = got ? "已领取" : x.i("left") <= 0 ? "已抢光" : "马上抢";
            rows.add(J.of("id", x.s("id"), "actid", x.s("id"), "name", x.s("name"), "couponname", x.s("name"),
                    "amount", money(x.d("amount")), "limitamount", money(x.d("price")), "orderamount", money(x.d("price")),
                    "coun", x.s("left"), "number", x.s("left"), "daynumber", x.s("left"), "type", type,
                    "description", x.s("description"), "time", "0", "statusstr", status, "typestr", "充电券",
                    "shouldamount", money(x.d("amount")), "actualamount", money(x.d("price"))));
        }
        return rows;
    }

    private static J order(String id) {
        J o = Db.one("roadorder", "orderid", id);
        if (o == null) throw no("订单不存在");
        if (o.is("status", ParkingApi.PAID)) throw no("该订单已缴费");
        return o;
    }

    private static List<J> arrearsBatch(J a, String ids, String payCode) {
        List<J> orders = new ArrayList<>();
        List<J> rows = new ArrayList<>();
        J batch = payCode.isEmpty() ? null : Db.one("paycode", "code", payCode);
        String[] listed = batch == null ? new String[0] : batch.s("orderids").split(",");
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            // The newer calls name the orders by their positions in the list that came with the pay code.
            if (id.trim().matches("\\d+")) {
                int i = Integer.parseInt(id.trim());
                if (i >= listed.length) throw no("欠费订单已变化，请刷新后重试");
                id = listed[i];
            }
            J o = Db.one("roadorder", "orderid", id.trim());
            // a car still parked is listed to be paid for too (settle ends its stay)
            if (o == null || o.is("status", ParkingApi.PAID)) throw no("欠费订单已变化，请刷新后重试");
            orders.add(o);
            rows.add(o);
        }
        if (orders.isEmpty()) throw no("请选择欠费订单");
        return orders;
    }

    private static J refund(J a, double amount, J recharge, String channel, String account) {
        amount = round2(amount);
        if (amount <= 0) throw no("退款金额有误");
        if (amount > a.d("balance") + 0.004) throw no("退款金额不能超过钱包余额");
        for (J f : Db.all("refund", "mebid", a.s("mebid"))) if (f.is("state", "1")) throw no("您有退款正在处理中，请耐心等待");
        a.put("balance", round2(a.d("balance") - amount));
        Db.add("refund", J.of("id", Db.id("RF"), "mebid", a.s("mebid"), "amount", amount, "state", "1", "time", now(),
                "channel", channel, "account", account, "recharge", recharge == null ? "" : recharge.s("id")));
        Db.add("wallet", J.of("mebid", a.s("mebid"), "createtime", now(), "changetypename", "余额退款（处理中）",
                "changeamount", -amount, "kind", "refund"));
        return ok("退款申请已提交，" + money(amount) + "元将原路退回");
    }
}

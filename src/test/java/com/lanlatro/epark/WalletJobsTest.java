package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.IntegralLogActivity;
import com.lanlatro.epark.mine.ui.activity.IntegralShopActivity;
import com.lanlatro.epark.mine.ui.activity.MyIntegralActivity;
import com.lanlatro.epark.parking.ui.activity.CdkRechargeActivity;
import com.lanlatro.epark.parking.ui.activity.ChargingDiscountActivity;
import com.lanlatro.epark.parking.ui.activity.NewRefundActivity;
import com.lanlatro.epark.parking.ui.activity.DiscountPurchaseCouponsActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshRechargeActivity;
import com.lanlatro.epark.parking.ui.activity.WalletSubActivity;
import com.lanlatro.epark.parking.ui.activity.TicketPurchaseRecordActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Payment, wallet and coupon jobs (jobs.md 3.4). Drawn as on a phone, so taps meet the sizes a user sees. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends AppTest {

    /** The wallet shows the balance, and its details list the seeded top-up. */
    @Test
    public void walletShowsBalanceAndDetails() throws Exception {
        loginAsDriver();
        WalletSubActivity w = launch(WalletSubActivity.class);
        await("balance", () -> text(w, R.id.wallet_balance).equals("50.00"));
        tap(w.findViewById(R.id.head_right_text));
        Intent details = nextStarted();
        assertEquals(RefreshRechargeActivity.class.getName(), details.getComponent().getClassName());
        RefreshRechargeActivity d = launch(RefreshRechargeActivity.class, details);
        await("records", () -> texts(d.getWindow().getDecorView()).contains("微信充值"));
    }

    /** A top-up through WeChat goes to the channel, which is missing here, and the balance stays. */
    @Test
    public void topUpGoesToThePayChannel() throws Exception {
        loginAsDriver();
        RechargeSubActivity r = launch(RechargeSubActivity.class);
        clickText(r.getWindow().getDecorView(), "微信支付");
        ((TextView) r.findViewById(R.id.recharge_amount_input)).setText(".");
        tap(r.findViewById(R.id.recharge_btn));
        await("a lone point is no amount", () -> "请输入充值金额".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        clickText(r.getWindow().getDecorView(), "100元");
        tap(r.findViewById(R.id.recharge_btn));
        await("channel", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未检测到安装微信"));
        WalletSubActivity w = launch(WalletSubActivity.class);
        await("balance", () -> text(w, R.id.wallet_balance).equals("50.00"));
    }

    /** Agreeing to the refund notice, picking the top-up and confirming freezes the amount. */
    @Test
    public void refundTheBalance() throws Exception {
        loginAsDriver();
        WalletSubActivity w = launch(WalletSubActivity.class);
        tap(w.findViewById(R.id.refund_btn));
        idle();
        clickText(w.dialogGPS.getWindow().getDecorView(), "同意");
        Intent refund = nextStarted();
        assertEquals(NewRefundActivity.class.getName(), refund.getComponent().getClassName());
        NewRefundActivity n = launch(NewRefundActivity.class, refund);
        await("recharge record", () -> texts(n.getWindow().getDecorView()).contains("可退余额50.00元")
                && findShown(n.getWindow().getDecorView(), "申请退款") != null);
        clickText(n.getWindow().getDecorView(), "申请退款");
        clickText(dialogShowing("确认申请").getWindow().getDecorView(), "确认申请");
        await("applied", () -> dialogText().contains("您的退款已成功申请"));
        WalletSubActivity after = launch(WalletSubActivity.class);
        await("frozen", () -> texts(after.getWindow().getDecorView()).contains("已冻结金额：50.00 元"));
        assertEquals("0.00", text(after, R.id.wallet_balance));
    }

    /** A CDK code becomes a coupon among my coupons. */
    @Test
    public void redeemACdkCode() throws Exception {
        loginAsDriver();
        CdkRechargeActivity a = launch(CdkRechargeActivity.class);
        ((TextView) a.findViewById(R.id.et_cdk)).setText("JDZPARK2024");
        tap(a.findViewById(R.id.btn_submit));
        await("dialog", () -> dialogText().contains("兑换成功"));
        CouponSubActivity mine = launch(CouponSubActivity.class);
        await("coupon", () -> texts(mine.getWindow().getDecorView()).contains("抵扣5.00元"));
    }

    /** My coupons lists the seeded 2-yuan coupon. */
    @Test
    public void myCoupons() throws Exception {
        loginAsDriver();
        CouponSubActivity a = launch(CouponSubActivity.class);
        await("coupon", () -> texts(a.getWindow().getDecorView()).contains("抵扣2.00元"));
    }

    /** My discount activity is shown with its rate. */
    @Test
    public void myDiscountActivity() throws Exception {
        loginAsDriver();
        DiscountActivity a = launch(DiscountActivity.class);
        await("discount", () -> texts(a.getWindow().getDecorView()).contains("新能源车主路内停车8.5折"));
        assertEquals("8.5", text(a, R.id.tx_discount_rate));
    }

    /** The daily charging coupon is grabbed once, lands among my coupons and in the purchase records. */
    @Test
    public void chargingCoupons() throws Exception {
        loginAsDriver();
        ChargingDiscountActivity a = launch(ChargingDiscountActivity.class);
        await("daily", () -> text(a, R.id.title).equals("每日充电券3元") && text(a, R.id.tv_rus_purchase).equals("马上抢"));
        tap(a.findViewById(R.id.tv_rus_purchase));
        await("grabbed", () -> text(a, R.id.tv_rus_purchase).equals("已领取"));
        tap(a.findViewById(R.id.tv_purchase_coupons_record));
        TicketPurchaseRecordActivity records = launch(TicketPurchaseRecordActivity.class, nextStarted());
        await("the record", () -> texts(records.getWindow().getDecorView()).contains("每日充电券3元"));
        CouponSubActivity mine = launch(CouponSubActivity.class);
        await("charging coupon", () -> texts(mine.getWindow().getDecorView()).contains("充电可用"));
    }

    /** Buying a coupon shows what is bought and its price; WeChat, the channel chosen, is missing here. */
    @Test
    public void buyAChargingCouponGoesToThePayChannel() throws Exception {
        loginAsDriver();
        ChargingDiscountActivity a = launch(ChargingDiscountActivity.class);
        await("coupons on sale", () -> findShown(a.getWindow().getDecorView(), "立即购买") != null);
        clickText(a.getWindow().getDecorView(), "立即购买");
        DiscountPurchaseCouponsActivity buy = launch(DiscountPurchaseCouponsActivity.class, nextStarted());
        await("the coupon bought", () -> texts(buy.getWindow().getDecorView()).contains("10元充电券|")
                && text(buy, R.id.tv_actual_price).equals("8.00"));
        // The purchase notice lets its button be tapped once it has been read for 5 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        clickText(dialogShowing("充电券购买须知").getWindow().getDecorView(), "我知道了");
        clickText(buy.getWindow().getDecorView(), "微信支付");
        tap(buy.findViewById(R.id.recharge_btn));
        await("channel", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未检测到安装微信"));
    }

    /** The exchange rules read; exchanging 100 points for a parking coupon in the shop leaves 20 points, and the log shows it. */
    @Test
    public void exchangePoints() throws Exception {
        loginAsDriver();
        MyIntegralActivity mine = launch(MyIntegralActivity.class);
        await("the rules", () -> texts(mine.getWindow().getDecorView()).contains("积分规则"));
        tap(mine.findViewById(R.id.btn_integral_shop));
        IntegralShopActivity s = launch(IntegralShopActivity.class, nextStarted());
        await("goods", () -> text(s, R.id.tv_integral).equals("120") && findShown(s.getWindow().getDecorView(), "2元停车券") != null);
        View goods = (View) findShown(s.getWindow().getDecorView(), "2元停车券").getParent();
        clickText(goods, "兑换");
        Dialog d = dialogShowing("立即兑换");
        TextView rule = d.findViewById(R.id.tv_exchange_rule);
        ((android.text.Spanned) rule.getText()).getSpans(0, rule.length(), android.text.style.ClickableSpan.class)[0].onClick(rule);
        dialogShowing("积分有效期为一年，过期自动清零。").dismiss();   // the rules stored at start come back with their text
        tap(d.findViewById(R.id.cb_agree));
        tap(d.findViewById(R.id.btn_exchange));
        await("points left", () -> text(s, R.id.tv_integral).equals("20"));
        tap(s.findViewById(R.id.integral_layout));
        IntegralLogActivity log = launch(IntegralLogActivity.class, nextStarted());
        await("log", () -> texts(log.getWindow().getDecorView()).contains("兑换2元停车券"));
    }

    // ---------------------------------------------------------------- rules and refusals

    /** An empty CDK code is asked for; a used one and an unknown one are refused with the server's reason. */
    @Test
    public void usedOrUnknownCdkCodeIsRefused() throws Exception {
        loginAsDriver();
        CdkRechargeActivity a = launch(CdkRechargeActivity.class);
        tap(a.findViewById(R.id.btn_submit));
        await("the code asked for", () -> "请输入兑换密码".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) a.findViewById(R.id.et_cdk)).setText("CIDU10");
        tap(a.findViewById(R.id.btn_submit));
        await("first", () -> dialogText().contains("兑换成功"));
        dialogShowing("兑换成功").dismiss();
        tap(a.findViewById(R.id.btn_submit));
        await("used", () -> dialogText().contains("兑换码已被使用"));
        dialogShowing("兑换码已被使用").dismiss();
        ((TextView) a.findViewById(R.id.et_cdk)).setText("NOSUCHCODE");
        tap(a.findViewById(R.id.btn_submit));
        await("unknown", () -> dialogText().contains("兑换码无效"));
    }

    /** Goods dearer than the points held cannot be exchanged: the dialog says so and its button is off. */
    @Test
    public void tooFewPointsCannotExchange() throws Exception {
        loginAsDriver();
        IntegralShopActivity s = launch(IntegralShopActivity.class);
        await("goods", () -> findShown(s.getWindow().getDecorView(), "5元停车券") != null);
        clickText((View) findShown(s.getWindow().getDecorView(), "5元停车券").getParent(), "兑换");
        Dialog d = dialogShowing("立即兑换");
        assertEquals("积分不足", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(d.findViewById(R.id.btn_exchange).isEnabled());
    }

    // ---------------------------------------------------------------- helpers

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the dialogs on screen. */
    private static String dialogText() {
        StringBuilder b = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) b.append(texts(d.getWindow().getDecorView()));
        return b.toString();
    }

    private static Dialog dialogShowing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findShown(d.getWindow().getDecorView(), text) != null) return d;
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Scrolls the text onto the screen as a user does, then taps its nearest clickable holder. */
    private void clickText(View root, String text) {
        View v = findShown(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            assertTrue("nothing clickable holds " + text, p instanceof View);
            v = (View) p;
        }
        tap(scrolledTo(v));
        idle();
    }

    /** Every visible text under the view, as the screen lays it out. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }
}

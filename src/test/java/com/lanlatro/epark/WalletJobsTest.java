package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.MyIntegralActivity;
import com.lanlatro.epark.parking.ui.activity.CdkRechargeActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.WalletSubActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment, wallet and coupon jobs (jobs.md 3.4). */
public class WalletJobsTest extends AppTest {
    static { System.setProperty("backend.log", "true"); }

    @Test
    public void walletShowsBalance() throws Exception {
        loginAsDriver();
        WalletSubActivity w = launch(WalletSubActivity.class);
        await("balance", () -> ((TextView) w.findViewById(R.id.wallet_balance)).getText().toString().contains("50.00"));
        System.out.println("WALLET: " + texts(w.getWindow().getDecorView()));
    }

    @Test
    public void cdk() throws Exception {
        loginAsDriver();
        CdkRechargeActivity a = launch(CdkRechargeActivity.class);
        ((TextView) a.findViewById(R.id.et_cdk)).setText("JDZPARK2024");
        a.findViewById(R.id.btn_submit).performClick();
        await("dialog", () -> ShadowDialog.getLatestDialog() != null);
        System.out.println("CDK: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void recharge() throws Exception {
        loginAsDriver();
        RechargeSubActivity a = launch(RechargeSubActivity.class);
        System.out.println("RECHARGE: " + texts(a.getWindow().getDecorView()));
    }

    @Test
    public void coupons() throws Exception {
        loginAsDriver();
        CouponSubActivity a = launch(CouponSubActivity.class);
        try { await("coupon", () -> texts(a.getWindow().getDecorView()).contains("新用户2元停车券")); }
        finally { System.out.println("COUPON: " + texts(a.getWindow().getDecorView())); }
    }

    @Test
    public void discount() throws Exception {
        loginAsDriver();
        DiscountActivity a = launch(DiscountActivity.class);
        System.out.println("DISCOUNT: " + texts(a.getWindow().getDecorView()));
    }

    @Test
    public void integral() throws Exception {
        loginAsDriver();
        MyIntegralActivity a = launch(MyIntegralActivity.class);
        try { await("points", () -> texts(a.getWindow().getDecorView()).contains("120")); }
        finally { System.out.println("INTEGRAL: " + texts(a.getWindow().getDecorView())); }
        System.out.println("INTEGRAL: " + texts(a.getWindow().getDecorView()));
    }

    /** Every text shown under the view. */
    static String texts(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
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

package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.main.ui.fragment.MineFragmentSub;
import com.lanlatro.epark.merchant.ui.activity.AccountManageActivity;
import com.lanlatro.epark.merchant.ui.activity.MerchantActivity;
import com.lanlatro.epark.trinity.main.adapter.MineAdapter;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Merchant jobs (#56-#63) and e-invoices (#64, #65). */
public class MerchantInvoiceJobsTest extends AppTest {

    @Test
    public void bossOpensMerchantHomeWithATilePerRight() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        ViewGroup tiles = home.findViewById(R.id.container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.issue_coupon_manage_name)).getText().toString());
        }
        assertEquals("[购买停车券, 购券记录, 发券管理, 发券记录, 二维码管理, 发票管理]", names.toString());
        assertEquals("陶溪川文创商店", ((TextView) home.findViewById(R.id.merchantname)).getText().toString());
    }

    @Test
    public void bossAddsAndDeletesStaffAccounts() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        home.findViewById(R.id.merchant_main_user_manager).performClick();
        AccountManageActivity staff = launch(AccountManageActivity.class, nextStarted());
        await("the staff list", () -> texts(staff).contains("李店员"));

        staff.findViewById(R.id.head_right_screen).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.merchant_account_manage_name_et)).setText("赵店员");
        ((TextView) editor.findViewById(R.id.merchant_account_manage_phone_et)).setText("13900000009");
        editor.findViewById(R.id.merchant_account_manage_ok).performClick();
        await("the new account in the list", () -> texts(staff).contains("赵店员"));
        dump(staff.getWindow().getDecorView(), "");

        clickText(staff.getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.merchant_account_manage_ok).performClick();
        await("the deleted account gone", () -> !texts(staff).contains("李店员"));
    }

    // ------------------------------------------------------------------ helpers

    private static final String BOSS = "13900000002";
    private static final String STAFF = "13900000003";

    /** Every text shown under the view. */
    private static List<String> texts(Activity a) {
        List<String> l = new ArrayList<>();
        collectTexts(a.getWindow().getDecorView(), l);
        return l;
    }

    private static void collectTexts(View v, List<String> l) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), l);
    }

    /** Taps the first shown text that reads so (or its clickable parent). */
    private void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no text " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in, opens Mine ▸ 商户管理 and the merchant home the app starts. */
    private MerchantActivity openMerchantHome(String phone) throws Exception {
        loginAs(phone, "123456");
        shadowOf(app).clearNextStartedActivities();
        MainActivity main = launch(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton b = (RadioButton) tabs.getChildAt(i);
            if (b.getText().toString().equals("我的")) b.performClick();
        }
        idle();
        MineFragmentSub mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragmentSub) mine = (MineFragmentSub) f;
        RecyclerView list = findFirst(mine.getView(), RecyclerView.class);
        MineAdapter adapter = (MineAdapter) list.getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ItemConfigure item = adapter.getListItem(i);
            if (item != null && "ITEM_MINE_MERCHANT_JDZ".equals(item.getFlag())) pos = i;
        }
        mine.onItemClick(null, null, pos);
        Intent next = nextStarted();
        assertEquals(MerchantActivity.class.getName(), next.getComponent().getClassName());
        return launch(MerchantActivity.class, next);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V findFirst(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() != View.VISIBLE ? " [hidden]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + v.getId();
        }
    }
}

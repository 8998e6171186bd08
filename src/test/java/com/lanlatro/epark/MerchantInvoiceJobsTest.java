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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.main.ui.fragment.MineFragmentSub;
import com.lanlatro.epark.merchant.ui.activity.AccountManageActivity;
import com.lanlatro.epark.merchant.ui.activity.BuyCouponActivity;
import com.lanlatro.epark.merchant.ui.activity.BuyCouponApplyActivity;
import com.lanlatro.epark.merchant.ui.activity.BuyCouponDetailActivity;
import com.lanlatro.epark.merchant.ui.activity.BuyCouponRecordActivity;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.merchant.ui.activity.MerchantActivity;
import com.lanlatro.epark.merchant.ui.activity.SearchActivity_Merchant;
import com.lanlatro.epark.merchant.ui.activity.SendCouponActivity;
import com.lanlatro.epark.merchant.ui.activity.SendCouponHistoryActivity;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.main.ui.fragment.HomeFragmentSub;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceMerchantActivitySub;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceDetailActivity;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceRecordActivity;
import com.lanlatro.epark.invoice.ui.activity.InvoiceApplyMoreActivity;
import com.lanlatro.epark.merchant.ui.activity.AccessCountActivity;
import com.lanlatro.epark.merchant.ui.activity.DefinedMapActivity;
import com.lanlatro.epark.merchant.ui.activity.DynamicQrCodeActivity;
import com.lanlatro.epark.merchant.ui.activity.QrCodeManageActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Merchant jobs (#56-#63) and e-invoices (#64, #65). */
public class MerchantInvoiceJobsTest extends AppTest {

    @Test
    public void bossOpensMerchantHomeWithATilePerRight() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        assertEquals("[购买停车券, 购券记录, 发券管理, 发券记录, 二维码管理, 发票管理]", tileNames(home).toString());
        assertEquals("陶溪川文创商店", ((TextView) home.findViewById(R.id.merchantname)).getText().toString());
    }

    @Test
    public void bossAddsAndDeletesStaffAccounts() throws Exception {
        AccountManageActivity staff = openStaffAccounts();
        await("the staff list", () -> texts(staff).contains("李店员"));

        addStaff(staff, "赵店员", "13900000009");
        await("the new account in the list", () -> texts(staff).contains("赵店员"));

        clickText(staff.getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.merchant_account_manage_ok).performClick();
        await("the deleted account gone", () -> !texts(staff).contains("李店员"));
    }

    @Test
    public void staffSeeOnlyTheirRightsAndNoAccountManagement() throws Exception {
        MerchantActivity home = openMerchantHome(STAFF);
        assertEquals("[发券管理, 发券记录, 二维码管理]", tileNames(home).toString());
        assertEquals("李店员", ((TextView) home.findViewById(R.id.merchantname)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.merchant_main_user_manager).getVisibility());
    }

    @Test
    public void aDisabledStaffAccountNoLongerOpensTheMerchantHome() throws Exception {
        AccountManageActivity staff = openStaffAccounts();
        await("the staff list", () -> texts(staff).contains("已启用"));
        clickText(staff.getWindow().getDecorView(), "禁用");
        ShadowDialog.getLatestDialog().findViewById(R.id.merchant_account_manage_ok).performClick();
        await("the account disabled", () -> texts(staff).contains("已禁用"));

        SettingPreferences.getInstance().clearUserMsg(true);
        loginAs(STAFF, "123456");
        mineItemTapped("ITEM_MINE_MERCHANT_JDZ");
        await("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("您还不是商户"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPhoneThatIsAlreadyStaffCannotBeAddedAgain() throws Exception {
        AccountManageActivity staff = openStaffAccounts();
        await("the staff list", () -> texts(staff).contains("李店员"));
        Dialog editor = addStaff(staff, "李四", STAFF);
        await("the refusal", () -> "该手机号已是商户员工".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue("the editor stays open", editor.isShowing());
    }

    @Test
    public void bossBuysTicketsAtTheTierPriceAndGoesToPay() throws Exception {
        BuyCouponActivity list = openTile(openMerchantHome(BOSS), "购买停车券", BuyCouponActivity.class);
        await("the tickets for sale", () -> texts(list).contains("2元停车券"));
        clickText(list.getWindow().getDecorView(), "购买");
        BuyCouponApplyActivity apply = launch(BuyCouponApplyActivity.class, nextStarted());
        ((TextView) apply.findViewById(R.id.numberedit)).setText("50");
        assertEquals("100.00元", ((TextView) apply.findViewById(R.id.merchant_buy_coupon_should_amount_tx)).getText().toString());
        assertEquals("90.00元", ((TextView) apply.findViewById(R.id.merchant_buy_coupon_actual_amount_tx)).getText().toString());
        apply.findViewById(R.id.merchant_buy_coupon_buy).performClick();
        Intent pay = nextStarted();
        assertEquals(PaySubActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("90.00", pay.getStringExtra(PayActivity.EXTRA_STRING_SHOULD_PAY));
    }

    @Test
    public void buyingMoreThanTheLimitIsRefused() throws Exception {
        BuyCouponActivity list = openTile(openMerchantHome(BOSS), "购买停车券", BuyCouponActivity.class);
        await("the tickets for sale", () -> texts(list).contains("2元停车券"));
        clickText(list.getWindow().getDecorView(), "购买");
        BuyCouponApplyActivity apply = launch(BuyCouponApplyActivity.class, nextStarted());
        ((TextView) apply.findViewById(R.id.numberedit)).setText("501");
        apply.findViewById(R.id.merchant_buy_coupon_buy).performClick();
        await("the refusal", () -> "单次最多购买500张".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bossSeesAPaidTicketPurchaseInTheRecordsAndItsDetail() throws Exception {
        BuyCouponRecordActivity records = openTile(openMerchantHome(BOSS), "购券记录", BuyCouponRecordActivity.class);
        await("the purchase in the records", () -> texts(records).stream().anyMatch(t -> t.endsWith("购券20张")));
        clickText(records.getWindow().getDecorView(), "2元停车券");
        BuyCouponDetailActivity detail = launch(BuyCouponDetailActivity.class, nextStarted());
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("2元停车券", "20张", "40.00元")));
    }

    @Test
    public void staffSendsATicketToACarInTheLotAndSeesItInTheHistory() throws Exception {
        MerchantActivity home = openMerchantHome(STAFF);
        SendCouponActivity send = openTile(home, "发券管理", SendCouponActivity.class);
        TextView stock = send.findViewById(R.id.ticketnum1);
        await("the tickets to send", () -> texts(send).contains("2元停车券") && "25".equals(stock.getText().toString()));

        send.findViewById(R.id.autocomplete).performClick();
        Intent searching = nextStarted();
        SearchActivity_Merchant search = launch(SearchActivity_Merchant.class, searching);
        ((TextView) search.findViewById(R.id.search_car_edit)).setText("666");
        await("the car in the lot", () -> texts(search).contains("赣H66601"));
        clickText(search.getWindow().getDecorView(), "赣H66601");
        shadowOf(send).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        TextView fee = send.findViewById(R.id.reason);
        await("the car's fee", () -> fee.getText().toString().endsWith("停车费: 4.00元"));

        clickText(send.getWindow().getDecorView(), "2元停车券");
        send.findViewById(R.id.sendcoupon).performClick();
        await("one ticket fewer", () -> "24".equals(stock.getText().toString()));

        SendCouponHistoryActivity history = openTile(home, "发券记录", SendCouponHistoryActivity.class);
        await("the send in the history", () -> texts(history).contains("赣H66601"));
    }

    @Test
    public void dynamicQrCodeOfATicketShowsAFreshKey() throws Exception {
        QrCodeManageActivity qr = openTile(openMerchantHome(BOSS), "二维码管理", QrCodeManageActivity.class);
        await("the tickets", () -> texts(qr).contains("5元停车券"));
        clickText(qr.getWindow().getDecorView(), "5元停车券");
        qr.findViewById(R.id.btn_generate_qr).performClick();
        DynamicQrCodeActivity code = launch(DynamicQrCodeActivity.class, nextStarted());
        assertEquals("5元停车券", ((TextView) code.findViewById(R.id.qrcode_name)).getText().toString());
        await("the QR image", () -> ((ImageView) code.findViewById(R.id.qrcode)).getDrawable() != null);
    }

    @Test
    public void merchantInvoicesAreAppliedForPaidTicketPurchases() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        Activity invoices = openTile(home, "发票管理", ElectronicInvoiceMerchantActivitySub.class);
        applyForInvoice(awaitPage(invoices, "2元停车券×20"), "陶溪川文创商店");
    }

    @Test
    public void driverAppliesForAnInvoiceAndSeesItInTheRecords() throws Exception {
        loginAsDriver();
        Activity area = launch(ElectronicInvoiceAreaActivitySub.class, mineItem("ITEM_MINE_INVOICE"));
        applyForInvoice(awaitPage(area, "人民广场地下停车场"), "张三");

        area.findViewById(R.id.head_right_text).performClick();
        ElectronicInvoiceRecordActivity records = launch(ElectronicInvoiceRecordActivity.class, nextStarted());
        await("the invoice in the records", () -> texts(records).contains("9.00元"));
        clickText(records.getWindow().getDecorView(), "9.00元");
        ElectronicInvoiceDetailActivity detail = launch(ElectronicInvoiceDetailActivity.class, nextStarted());
        TextView email = detail.findViewById(R.id.tx_invoice_detail_email);
        await("the invoice detail", () -> "me@example.cn".equals(email.getText().toString()));
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tx_invoice_detail_company)).getText().toString());
    }

    @Test
    public void entryExitStatisticsOpenFromHome() throws Exception {
        loginAsDriver();
        AccessCountActivity count = launch(AccessCountActivity.class, homeItem("ITEM_HOME_ACCESS_COUNT"));
        assertEquals("访问统计", ((TextView) count.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void merchantMapLeadsToTheParkingLots() throws Exception {
        loginAsDriver();
        DefinedMapActivity map = launch(DefinedMapActivity.class, homeItem("ITEM_HOME_PARK_MAP"));
        map.findViewById(R.id.peoples_park_ll).performClick();
        assertEquals("ParkingNearActivity", nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    // ------------------------------------------------------------------ helpers

    /** Ticks the first order on the invoice list page, goes on, fills the form and confirms; the app reports success. */
    private void applyForInvoice(View page, String title) throws Exception {
        page.findViewById(R.id.itemview).performClick();
        page.findViewById(R.id.btn_invoice_next).performClick();
        InvoiceApplyMoreActivity form = launch(InvoiceApplyMoreActivity.class, nextStarted());
        ((TextView) form.findViewById(R.id.invoice_apply_title)).setText(title);
        ((TextView) form.findViewById(R.id.invoice_apply_email)).setText("me@example.cn");
        ((TextView) form.findViewById(R.id.invoice_apply_phone)).setText("13900000001");
        form.findViewById(R.id.invoice_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invoice_apply_confirm).performClick();
        await("the invoice accepted", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shownTexts(d.getWindow().getDecorView()).toString().contains("开票申请已提交");
        });
    }

    private View awaitPage(Activity a, String text) throws Exception {
        await("a page listing " + text, () -> pageShowing(a, text) != null);
        return pageShowing(a, text);
    }

    /** The root of the shown invoice list page that lists the text, or null. */
    private static View pageShowing(Activity a, String text) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && shownTexts(f.getView()).contains(text)) return f.getView();
        }
        return null;
    }

    private static List<String> tileNames(MerchantActivity home) {
        ViewGroup tiles = home.findViewById(R.id.container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.issue_coupon_manage_name)).getText().toString());
        }
        return names;
    }

    /** Logs-in user's Mine tab: taps the item of that flag and returns the screen the app starts. */
    private Intent mineItem(String flag) throws Exception {
        mineItemTapped(flag);
        return nextStarted();
    }

    private void mineItemTapped(String flag) throws Exception {
        MainActivity main = launch(MainActivity.class);
        MineFragmentSub mine = (MineFragmentSub) tab(main, "我的", MineFragmentSub.class);
        RecyclerView list = findFirst(mine.getView(), RecyclerView.class);
        ItemConfigureAdapter adapter = (ItemConfigureAdapter) list.getAdapter();
        shadowOf(app).clearNextStartedActivities();
        mine.onItemClick(null, null, position(adapter, flag));
    }

    /** Home tab: taps the shortcut of that flag and returns the screen the app starts. */
    private Intent homeItem(String flag) throws Exception {
        MainActivity main = launch(MainActivity.class);
        HomeFragmentSub home = (HomeFragmentSub) tab(main, "首页", HomeFragmentSub.class);
        List<RecyclerView> lists = new ArrayList<>();
        collect(home.getView(), RecyclerView.class, lists);
        shadowOf(app).clearNextStartedActivities();
        for (RecyclerView l : lists) {
            if (l.getAdapter() instanceof ItemConfigureAdapter && position((ItemConfigureAdapter) l.getAdapter(), flag) >= 0) {
                home.onShortcutItemClick(null, null, (ItemConfigureAdapter) l.getAdapter(), position((ItemConfigureAdapter) l.getAdapter(), flag));
                return nextStarted();
            }
        }
        throw new AssertionError("no home item " + flag);
    }

    private Fragment tab(MainActivity main, String name, Class<?> type) {
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton b = (RadioButton) tabs.getChildAt(i);
            if (b.getText().toString().equals(name)) b.performClick();
        }
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no tab " + name);
    }

    private static int position(ItemConfigureAdapter adapter, String flag) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ItemConfigure item = adapter.getListItem(i);
            if (item != null && flag.equals(item.getFlag())) return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> void collect(View v, Class<V> type, List<V> into) {
        if (type.isInstance(v)) into.add((V) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
    }

    /** Taps the merchant home tile of that name and opens the screen it starts. */
    private <A extends Activity> A openTile(MerchantActivity home, String name, Class<A> type) throws Exception {
        clickText(home.findViewById(R.id.container), name);
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private static final String BOSS = "13900000002";
    private static final String STAFF = "13900000003";

    /** Every text shown under the view. */
    private static List<String> texts(Activity a) {
        return shownTexts(a.getWindow().getDecorView());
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

    /** The boss opens the staff accounts from the merchant home. */
    private AccountManageActivity openStaffAccounts() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        home.findViewById(R.id.merchant_main_user_manager).performClick();
        return launch(AccountManageActivity.class, nextStarted());
    }

    /** Fills the new-account editor and confirms it; returns the editor. */
    private static Dialog addStaff(AccountManageActivity staff, String name, String phone) {
        staff.findViewById(R.id.head_right_screen).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.merchant_account_manage_name_et)).setText(name);
        ((TextView) editor.findViewById(R.id.merchant_account_manage_phone_et)).setText(phone);
        editor.findViewById(R.id.merchant_account_manage_ok).performClick();
        return editor;
    }

    /** Logs in, opens Mine ▸ 商户管理 and the merchant home the app starts. */
    private MerchantActivity openMerchantHome(String phone) throws Exception {
        loginAs(phone, "123456");
        Intent next = mineItem("ITEM_MINE_MERCHANT_JDZ");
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
}

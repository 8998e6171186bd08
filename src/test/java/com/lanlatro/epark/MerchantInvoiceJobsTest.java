/*
 * Drives the app's merchant, ticket and e-invoice flows through their real screens under
 * Robolectric, checking what each screen shows and which screen it starts next. Each test logs in
 * as the boss, a staff member or a driver and reaches a screen by tapping a Mine or Home tab item,
 * a merchant tile or a text. It then follows the started intent with nextStarted and launch.
 * Results that arrive later are read by polling the shown texts, the latest dialog or the latest
 * toast with await. The helpers share the application's started-activity queue, which
 * mineItemTapped and homeItem clear just before their tap so that the next intent read is the one
 * that tap started.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Merchant jobs and e-invoices. */
public class MerchantInvoiceJobsTest extends AppTest {

    /**
     * The boss sees six tiles in the container's child order, and the name header shows the shop
     * name rather than a person's name.
     */
    @Test
    public void bossOpensMerchantHomeWithATilePerRight() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        assertEquals("[购买停车券, 购券记录, 发券管理, 发券记录, 二维码管理, 发票管理]", tileNames(home).toString());
        assertEquals("陶溪川文创商店", ((TextView) home.findViewById(R.id.merchantname)).getText().toString());
    }

    /**
     * Each change is checked by awaiting the list text rather than asserting at once, because the
     * list only shows the change once the screen has redrawn it.
     */
    @Test
    public void bossAddsAndDeletesStaffAccounts() throws Exception {
        AccountManageActivity staff = openStaffAccounts();
        await("the staff list", () -> texts(staff).contains("李店员"));

        addStaff(staff, "赵店员", "13900000009");
        await("the new account in the list", () -> texts(staff).contains("赵店员"));

        // Swiping the 李店员 row uncovers its 删除 item, and tapping that item opens a confirm dialog
        // whose OK button the next line taps.
        swipeOpen(staff, "李店员", "删除");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.merchant_account_manage_ok));
        await("the deleted account gone", () -> !texts(staff).contains("李店员"));
    }

    /**
     * Staff get only three of the boss's six tiles, see their own name in the header and have the
     * account-management entry hidden.
     */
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
        swipeOpen(staff, "李店员", "禁用");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.merchant_account_manage_ok));
        await("the account disabled", () -> texts(staff).contains("已禁用"));

        // Clears the stored user data so that the staff login that follows starts from no
        // signed-in user.
        SettingPreferences.getInstance().clearUserMsg(true);
        loginAs(STAFF, "123456");
        // Uses mineItemTapped rather than mineItem because no screen is expected here, so the test
        // checks the started-activity queue itself.
        mineItemTapped("ITEM_MINE_MERCHANT_JDZ");
        await("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("您还不是商户"));
        // mineItemTapped cleared the queue just before its tap, so an empty queue means that tap
        // started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPhoneThatIsAlreadyStaffCannotBeAddedAgain() throws Exception {
        AccountManageActivity staff = openStaffAccounts();
        await("the staff list", () -> texts(staff).contains("李店员"));
        // STAFF is the phone of 李店员, who is already an account, so the editor is refused even
        // though the name differs.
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
        // Emptying the count and pressing plus gives 1, not 0 + 1 from a parsed blank, so an empty
        // field does not break the stepper.
        type(apply, R.id.numberedit, "");
        tap(apply.findViewById(R.id.plus));
        assertEquals("an emptied count starts again from 1", "1", ((TextView) apply.findViewById(R.id.numberedit)).getText().toString());
        // With 50 tickets at 2元 each, the amount due is 50 × 2 = 100.00元 and the tier price
        // charged is 90.00元, which the pay screen receives as the bare string "90.00".
        type(apply, R.id.numberedit, "50");
        assertEquals("100.00元", ((TextView) apply.findViewById(R.id.merchant_buy_coupon_should_amount_tx)).getText().toString());
        assertEquals("90.00元", ((TextView) apply.findViewById(R.id.merchant_buy_coupon_actual_amount_tx)).getText().toString());
        tap(apply.findViewById(R.id.merchant_buy_coupon_buy));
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
        // 501 is one above the single-purchase limit of 500, so the app refuses it with a toast
        // and starts no pay screen.
        type(apply, R.id.numberedit, "501");
        tap(apply.findViewById(R.id.merchant_buy_coupon_buy));
        await("the refusal", () -> "单次最多购买500张".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bossSeesAPaidTicketPurchaseInTheRecordsAndItsDetail() throws Exception {
        BuyCouponRecordActivity records = openTile(openMerchantHome(BOSS), "购券记录", BuyCouponRecordActivity.class);
        // The purchase row's text ends with 购券20张, and its detail shows 20 tickets at 2元 for 20 ×
        // 2 = 40.00元.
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
        // The send screen starts with 25 tickets in stock, and the first check waits for both the
        // ticket name and that count.
        await("the tickets to send", () -> texts(send).contains("2元停车券") && "25".equals(stock.getText().toString()));

        pickTheCarInTheLot(send);
        TextView fee = send.findViewById(R.id.reason);
        // The car's fee starts at 4.00元. After one 2元 ticket is sent, the stock drops to 24 and
        // the fee shows 2.00元.
        await("the car's fee", () -> fee.getText().toString().endsWith("停车费: 4.00元"));

        clickText(send.getWindow().getDecorView(), "2元停车券");
        tap(send.findViewById(R.id.sendcoupon));
        await("one ticket fewer", () -> "24".equals(stock.getText().toString()));
        // Picks the car again because the fee text is only refreshed by a new car result.
        pickTheCarInTheLot(send);
        await("the ticket taken off the car's fee", () -> fee.getText().toString().endsWith("停车费: 2.00元"));

        SendCouponHistoryActivity history = openTile(home, "发券记录", SendCouponHistoryActivity.class);
        await("the send in the history", () -> texts(history).contains("赣H66601"));
        clickText(history.getWindow().getDecorView(), "查看");
        // The 查看 dialog shows the send time in the form yyyy-MM-dd HH:mm:ss, which the regular
        // expression checks digit by digit.
        TextView sentAt = ShadowDialog.getLatestDialog().findViewById(R.id.tickettime);
        assertTrue(sentAt.getText().toString(), sentAt.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    /** Picks 赣H66601, the car in the lot, through the send screen's car search, as its result comes back. */
    private void pickTheCarInTheLot(SendCouponActivity send) throws Exception {
        // Tapping the car field starts the search screen. The intent is kept so that the result
        // can later be paired with the request that started it.
        tap(send.findViewById(R.id.autocomplete));
        Intent searching = nextStarted();
        SearchActivity_Merchant search = launch(SearchActivity_Merchant.class, searching);
        type(search, R.id.search_car_edit, "666");
        await("the car in the lot", () -> texts(search).contains("赣H66601"));
        clickText(search.getWindow().getDecorView(), "赣H66601");
        // Both screens run as separate activities under test, so the result the search screen set
        // on its click is handed to the send screen with receiveResult.
        shadowOf(send).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    @Test
    public void dynamicQrCodeOfATicketShowsAFreshKey() throws Exception {
        QrCodeManageActivity qr = openTile(openMerchantHome(BOSS), "二维码管理", QrCodeManageActivity.class);
        // The QR management screen's header reads 发券管理, not the tile's name 二维码管理.
        assertEquals("发券管理", ((TextView) qr.findViewById(R.id.head_title)).getText().toString());
        await("the tickets", () -> texts(qr).contains("5元停车券"));
        clickText(qr.getWindow().getDecorView(), "5元停车券");
        tap(qr.findViewById(R.id.btn_generate_qr));
        DynamicQrCodeActivity code = launch(DynamicQrCodeActivity.class, nextStarted());
        assertEquals("5元停车券", ((TextView) code.findViewById(R.id.qrcode_name)).getText().toString());
        // The QR image is set only after the key is made, so the test waits for a drawable rather
        // than asserting at once.
        await("the QR image", () -> ((ImageView) code.findViewById(R.id.qrcode)).getDrawable() != null);
    }

    @Test
    public void merchantInvoicesAreAppliedForPaidTicketPurchases() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        Activity invoices = openTile(home, "发票管理", ElectronicInvoiceMerchantActivitySub.class);
        // 2元停车券×20 is the paid purchase of twenty tickets that the records test finds.
        InvoiceApplyMoreActivity form = openInvoiceForm(invoices, "2元停车券×20");
        tap(form.findViewById(R.id.rb_company));
        type(form, R.id.invoice_apply_title, "陶溪川文创商店");
        type(form, R.id.invoice_apply_num, "91360200MA35X0001");
        type(form, R.id.invoice_apply_address, "景德镇市珠山区新厂东路1号");
        applyForInvoice(form, "shop@example.cn", "0798-8888888");
        // Dismissing the success dialog closes the form and returns to the invoice list.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));   // 我知道了: the form closes, the list shows again
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming the list screen makes it reload. The order just invoiced then
        // leaves the list, which shows 暂无记录.
        phone.callActivityOnPause(invoices);
        phone.callActivityOnResume(invoices);
        View emptied = awaitPage(invoices, "暂无记录");
        // The selection count must drop to 0, so no invoiced order stays ticked after the reload.
        assertEquals("no invoiced order stays selected", "0", ((TextView) emptied.findViewById(R.id.tx_check_info_count)).getText().toString());
    }

    @Test
    public void driverAppliesForAnInvoiceAndSeesItInTheRecords() throws Exception {
        loginAsDriver();
        Activity area = launch(ElectronicInvoiceAreaActivitySub.class, mineItem("ITEM_MINE_INVOICE"));
        // Switches to the 停车场 tab first, because the parking order is listed only on that page.
        clickText(area.findViewById(R.id.tab_layout_electronic), "停车场");
        InvoiceApplyMoreActivity form = openInvoiceForm(area, "人民广场地下停车场");
        tap(form.findViewById(R.id.rb_person));
        type(form, R.id.invoice_apply_title, "张三");
        applyForInvoice(form, "me@qq.cn", "13900000001");

        // The header's right text opens the invoice records, where the new 9.00元 invoice is
        // awaited and opened to check its e-mail and title.
        tap(area.findViewById(R.id.head_right_text));
        ElectronicInvoiceRecordActivity records = launch(ElectronicInvoiceRecordActivity.class, nextStarted());
        await("the invoice in the records", () -> texts(records).contains("9.00元"));
        clickText(records.getWindow().getDecorView(), "9.00元");
        ElectronicInvoiceDetailActivity detail = launch(ElectronicInvoiceDetailActivity.class, nextStarted());
        TextView email = detail.findViewById(R.id.tx_invoice_detail_email);
        await("the invoice detail", () -> "me@qq.cn".equals(email.getText().toString()));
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
        tap(map.findViewById(R.id.peoples_park_ll));
        Intent next = nextStarted();
        assertEquals(ParkingNearActivity.class.getName(), next.getComponent().getClassName());
        ParkingNearActivity near = launch(ParkingNearActivity.class, next);
        // The lots are looked for only under the view pager, so texts elsewhere on the screen
        // cannot satisfy the wait.
        await("the nearby lots", () -> shownTexts(near.findViewById(R.id.frag_viewpager)).contains("陶溪川停车场"));
    }

    // ------------------------------------------------------------------ helpers

    /** Ticks the order on the shown invoice list page and goes on to the form the app opens. */
    private InvoiceApplyMoreActivity openInvoiceForm(Activity invoices, String order) throws Exception {
        View page = awaitPage(invoices, order);
        // Waits until the activity is drawn and the page has a visible rectangle, so the taps that
        // follow land on a laid-out, on-screen view.
        await("the page on the screen", () -> drawn(invoices) && page.getGlobalVisibleRect(new Rect()));
        // Ticks the order row first. The next button is tapped only after the row is ticked.
        tap(page.findViewById(R.id.itemview));
        tap(page.findViewById(R.id.btn_invoice_next));
        return launch(InvoiceApplyMoreActivity.class, nextStarted());
    }

    /** Types the e-mail and phone, which enables the apply button, applies and confirms; the app reports success. */
    private void applyForInvoice(InvoiceApplyMoreActivity form, String email, String phone) throws Exception {
        View apply = form.findViewById(R.id.invoice_apply);
        type(form, R.id.invoice_apply_email, email);
        // The apply button stays disabled with an e-mail but no phone, and the assertion pins that
        // rule before the phone is typed.
        assertFalse("no phone yet", apply.isEnabled());
        type(form, R.id.invoice_apply_phone, phone);
        tap(scrolledTo(apply));
        // Lets the click run so that the confirm dialog exists before it is fetched as the latest
        // dialog.
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.invoice_apply_confirm));
        // Success is the latest dialog, still showing and containing 开票申请已提交, so a confirm dialog
        // that has not yet closed does not count.
        await("the invoice accepted", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shownTexts(d.getWindow().getDecorView()).toString().contains("开票申请已提交");
        });
    }

    private View awaitPage(Activity a, String text) throws Exception {
        // Looks the page up a second time after the wait, because the lambda cannot hand its
        // result out. With the same text, the same page is found again.
        await("a page listing " + text, () -> pageShowing(a, text) != null);
        return pageShowing(a, text);
    }

    /** The root of the shown invoice list page that lists the text, or null. */
    private static View pageShowing(Activity a, String text) {
        // Returns the first fragment, in the manager's order, whose view shows the text. Fragments
        // without a view are skipped, and the activity must be a support FragmentActivity or the
        // cast fails.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && shownTexts(f.getView()).contains(text)) return f.getView();
        }
        return null;
    }

    private static List<String> tileNames(MerchantActivity home) {
        // Names come out in the container's child order, and each child must hold an
        // issue_coupon_manage_name TextView.
        ViewGroup tiles = home.findViewById(R.id.container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.issue_coupon_manage_name)).getText().toString());
        }
        return names;
    }

    /** Logs-in user's Mine tab: taps the item of that flag and returns the screen the app starts. */
    private Intent mineItem(String flag) throws Exception {
        // The queue was cleared just before the tap, so the intent returned is the one this item
        // started.
        mineItemTapped(flag);
        return nextStarted();
    }

    private void mineItemTapped(String flag) throws Exception {
        MainActivity main = launch(MainActivity.class);
        MineFragmentSub mine = (MineFragmentSub) tab(main, "我的", MineFragmentSub.class);
        RecyclerView list = firstOf(mine.getView(), RecyclerView.class);
        // Finds the item's index by flag. The index is -1 when no item carries that flag.
        int at = position((ItemConfigureAdapter) list.getAdapter(), flag);
        settle();   // the tab's own requests: the member info refills the list
        // Scrolls the item into sight and waits for its view holder, because a RecyclerView binds
        // only rows near the screen.
        list.scrollToPosition(at);
        await("the item in sight", () -> list.findViewHolderForAdapterPosition(at) != null);
        // Clears earlier started activities, such as those from login, so that only what this tap
        // starts is left to read.
        shadowOf(app).clearNextStartedActivities();
        tap(scrolledTo(list.findViewHolderForAdapterPosition(at).itemView));
    }

    /** Home tab: taps the shortcut of that flag and returns the screen the app starts. */
    private Intent homeItem(String flag) throws Exception {
        MainActivity main = launch(MainActivity.class);
        HomeFragmentSub home = (HomeFragmentSub) tab(main, "首页", HomeFragmentSub.class);
        List<RecyclerView> lists = new ArrayList<>();
        // Gathers every RecyclerView in the Home tab, because shortcuts may sit in any of several
        // lists.
        collect(home.getView(), RecyclerView.class, lists);
        shadowOf(app).clearNextStartedActivities();
        for (RecyclerView l : lists) {
            // Taps the item in the first list whose ItemConfigureAdapter holds the flag. If no
            // list holds it, the loop ends and the test fails with the flag named.
            if (l.getAdapter() instanceof ItemConfigureAdapter && position((ItemConfigureAdapter) l.getAdapter(), flag) >= 0) {
                tap(scrolledTo(l.findViewHolderForAdapterPosition(position((ItemConfigureAdapter) l.getAdapter(), flag)).itemView));
                return nextStarted();
            }
        }
        throw new AssertionError("no home item " + flag);
    }

    private Fragment tab(MainActivity main, String name, Class<?> type) {
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton b = (RadioButton) tabs.getChildAt(i);
            // Taps every radio button whose text matches; if none matches, no tap happens and the
            // search below decides.
            if (b.getText().toString().equals(name)) tap(b);
        }
        idle();
        // Returns the first fragment of the wanted type after idle has let the tab switch run, and
        // fails naming the tab when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no tab " + name);
    }

    private static int position(ItemConfigureAdapter adapter, String flag) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ItemConfigure item = adapter.getListItem(i);
            // Items that are null are skipped, and the first match wins, so a duplicated flag
            // yields its lowest index.
            if (item != null && flag.equals(item.getFlag())) return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> void collect(View v, Class<V> type, List<V> into) {
        // Walks depth first, root included, adding each view of the type in tree order.
        if (type.isInstance(v)) into.add((V) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
    }

    /** Taps the merchant home tile of that name and opens the screen it starts. */
    private <A extends Activity> A openTile(MerchantActivity home, String name, Class<A> type) throws Exception {
        clickText(home.findViewById(R.id.container), name);
        Intent next = nextStarted();
        // Checks the started screen's class before launching it, so a wrong tile fails with both
        // class names rather than a cast error.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /**
     * Phone numbers used as login names. Both log in with 123456, and STAFF is also the phone of
     * the existing staff account 李店员.
     */
    private static final String BOSS = "13900000002";
    private static final String STAFF = "13900000003";

    /** Types into the field as a user does: it must show and take text. */
    private void type(Activity a, int id, String text) {
        // The id must name a TextView on the activity, or the cast fails.
        type((TextView) a.findViewById(id), text);
    }

    private void type(TextView field, String text) {
        // Taps the field after scrolling to it, as a user would, before setting the text. An empty
        // string leaves the field blank.
        tap(scrolledTo(field));
        field.setText(text);
    }

    /** Every text shown under the view. */
    private static List<String> texts(Activity a) {
        // Reads from the window's decor view, so dialogs in other windows are not included.
        return shownTexts(a.getWindow().getDecorView());
    }

    /** Scrolls to the first shown text that reads so and taps it (or its clickable parent). */
    private void clickText(View root, String text) {
        View v = findShown(root, text);
        if (v == null) throw new AssertionError("no text " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(scrolledTo(v));
        // Lets the click's work run before returning, so a dialog or intent it creates is already
        // there for the caller.
        idle();
    }

    /** Swipes the row that shows the text to the left, as a finger does, and taps the menu item it uncovers. */
    private void swipeOpen(Activity a, String rowText, String item) throws Exception {
        View root = a.getWindow().getDecorView();
        int[] at = new int[2];
        findShown(root, rowText).getLocationInWindow(at);
        // Starts 20 px in from the right edge and 10 px below the row's top, so the touch lands
        // inside the row.
        float x = root.getWidth() - 20, y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each 25 px further left, give a 250 px swipe. The release at t +
        // 176 ms comes one step after the last move at t + 160.
        for (int i = 1; i <= 10; i++) a.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x - 25 * i, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x - 250, y, 0));
        View menu = findShown(root, item);
        // The menu item exists before the swipe but is uncovered only by it, so the wait needs a
        // drawn screen, a visible rectangle and a non-zero width.
        await(item + " on the screen", () -> drawn(a) && menu.getGlobalVisibleRect(new Rect()) && menu.getWidth() > 0);
        clickText(root, item);
    }

    /** The boss opens the staff accounts from the merchant home. */
    private AccountManageActivity openStaffAccounts() throws Exception {
        MerchantActivity home = openMerchantHome(BOSS);
        // Tapping the head image opens the side drawer, which holds the account-management entry.
        tap(home.findViewById(R.id.merchant_main_head_image));
        DrawerLayout drawer = home.findViewById(R.id.merchant_main_drawer_layout);
        // Waits for the drawer to report open, since its entry cannot be tapped while it is
        // sliding in.
        await("the drawer open", () -> drawn(home) && drawer.isDrawerOpen(home.findViewById(R.id.merchant_main_navigation_view)));
        tap(home.findViewById(R.id.merchant_main_user_manager));
        return launch(AccountManageActivity.class, nextStarted());
    }

    /** Fills the new-account editor and confirms it; returns the editor. */
    private Dialog addStaff(AccountManageActivity staff, String name, String phone) {
        tap(staff.findViewById(R.id.head_right_screen));
        // Lets the tap run so that the editor dialog exists before it is fetched as the latest
        // dialog.
        idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        type((TextView) editor.findViewById(R.id.merchant_account_manage_name_et), name);
        type((TextView) editor.findViewById(R.id.merchant_account_manage_phone_et), phone);
        tap(editor.findViewById(R.id.merchant_account_manage_ok));
        // Returns the editor even when the app refuses the entry, so a caller can check that it
        // stays open.
        return editor;
    }

    /** Logs in, opens Mine ▸ 商户管理 and the merchant home the app starts. */
    private MerchantActivity openMerchantHome(String phone) throws Exception {
        // Every merchant login uses the password 123456. The merchant home is reached through the
        // Mine item ITEM_MINE_MERCHANT_JDZ, and its class is checked before launch.
        loginAs(phone, "123456");
        Intent next = mineItem("ITEM_MINE_MERCHANT_JDZ");
        assertEquals(MerchantActivity.class.getName(), next.getComponent().getClassName());
        return launch(MerchantActivity.class, next);
    }
}

/*
 * Robolectric tests that drive the plate, on-street parking, payment, scan, records and arrears
 * screens from start to finish. Each test logs in and launches an activity. It then acts through
 * taps, typed text or raw touch events and waits on a condition over the texts the screen shows.
 * To reach the next screen it reads the Intent the current screen started and launches that
 * Intent's target. Results from child screens, such as the coupon list or a picked picture, are
 * handed back with receiveResult and the Intent that started them. The private helpers at the end
 * gather shown texts from view trees, tap list rows by their text, and write picture files for
 * gallery and album picks.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkSubActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BerthModifyActivityJdz;
import com.lanlatro.epark.trinity.home.ui.activity.CertificationActivity;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingSubActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.arrears.ui.activity.ArrearsPaymentActivity;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshContributionRecordActivity;
import com.lanlatro.epark.trinity.home.ui.activity.ArrearsRecordActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayOtherHistoryRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RecordParkLotDetailActivity;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivitySub;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivitySub;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.parking.ui.activity.WalletSubActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Plates and on-street parking jobs (jobs.md §3.2, §3.3). */
public class ParkingJobsTest extends AppTest {

    /**
     * Adds a plate through the list's last row and then unbinds it from the popup sheet of row 1.
     * The plate 赣H · 12345 must still be listed afterwards.
     */
    @Test
    public void bindAndUnbindAPlate() throws Exception {
        loginAsDriver();
        BindPlatesActivitySub screen = launch(BindPlatesActivitySub.class);
        RecyclerView list = screen.findViewById(R.id.bind_plates_recycler_view);
        // texts lays the RecyclerView out at 480 by 4000 pixels before reading it, so rows below
        // the screen are bound and read as well.
        await("the bound plates", () -> texts(list).contains("赣H · 12345"));

        // The last adapter position is the row that opens plate entry; only the letters after the
        // province are typed, and bindPlate does the same.
        click(list, list.getAdapter().getItemCount() - 1);
        typeOnKeyboard("H12346");
        tap(screen.findViewById(R.id.btn_add_car));
        // A plate shows as province, first letter, " · " and the rest, so the typed H12346 appears
        // as 赣H · 12346.
        await("the new plate in the list", () -> texts(list).contains("赣H · 12346"));

        click(list, 1);
        // The sheet is a PopupWindow, not a dialog, so its content is read from the latest popup
        // the shadow application recorded.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(sheet.findViewById(R.id.tv_unbind_car));
        // The check also requires that the other plate is still there, so it fails if more than
        // the tapped plate was removed.
        await("the plate unbound", () -> !texts(list).contains("赣H · 12346") && texts(list).contains("赣H · 12345"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Binds a plate, opens certification from the row's sheet, fills both licence slots from the
     * gallery and submits. Reopening the plate list must then show the plate as under review.
     */
    @Test
    public void certifyAPlateWithLicencePhotosFromTheGallery() throws Exception {
        loginAsDriver();
        BindPlatesActivitySub plates = launch(BindPlatesActivitySub.class);
        RecyclerView list = plates.findViewById(R.id.bind_plates_recycler_view);
        bindPlate(plates, "H12346");
        click(list, 1);
        // The same popup sheet offers tv_bind_car; the screen it starts is launched with that
        // exact Intent so its extras carry over.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_bind_car));
        Intent next = nextStarted();
        CertificationActivity certify = launch(CertificationActivity.class, next);
        // pickFromGallery names each file after its slot id, so the two pictures do not overwrite
        // each other.
        pickFromGallery(certify, R.id.image1);
        pickFromGallery(certify, R.id.image2);
        tap(certify.findViewById(R.id.submit));
        // The dialog may not exist yet while the upload runs, so it is checked for null before its
        // decor view is read.
        await("the review notice", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("证件审核中，请您耐心等待~"));

        // A fresh launch reloads the plates from the server instead of reusing the earlier
        // screen's list.
        BindPlatesActivitySub again = launch(BindPlatesActivitySub.class);
        RecyclerView list2 = again.findViewById(R.id.bind_plates_recycler_view);
        await("the plate under review", () -> texts(list2).contains("认证中"));
    }

    /**
     * A second account opens order RO1, whose plate 赣H12345 is shown with a bind-state link, then
     * proves ownership with the frame and engine numbers.
     */
    @Test
    public void verifyAPlateBoundBySomeoneElseFromAScannedOrder() throws Exception {
        loginAs("13900000002", "123456");
        ScanParkDetailActivitySub detail = launch(ScanParkDetailActivitySub.class,
                new Intent(app, ScanParkDetailActivitySub.class).putExtra("orderid", "RO1").putExtra("INTENT_FROM_FLAG", 4));
        // The tap that follows needs the bind-state view to be VISIBLE, so the wait covers both
        // the plate text and that visibility.
        await("the order", () -> texts(detail.getWindow().getDecorView()).contains("赣H12345")
                && detail.findViewById(R.id.tx_plate_bind_state).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.tx_plate_bind_state));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即绑定");
        Intent next = nextStarted();
        assertEquals(VeriCarPlateActivity.class.getName(), next.getComponent().getClassName());

        VeriCarPlateActivity verify = launch(VeriCarPlateActivity.class, next);
        ((TextView) verify.findViewById(R.id.et_frame_num)).setText("000009");
        ((TextView) verify.findViewById(R.id.et_engine_num)).setText("300001");
        // Frame 000009 with engine 300001 must be refused by a toast; afterwards only the frame
        // number is changed, to 000001, and the same engine number is accepted.
        tap(verify.findViewById(R.id.btn_veri_car));
        await("the refusal", () -> "车架号或发动机号与车辆信息不符".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) verify.findViewById(R.id.et_frame_num)).setText("000001");
        tap(verify.findViewById(R.id.btn_veri_car));
        // On success the verify screen finishes itself, so isFinishing serves as the condition.
        await("the plate moved to this user", verify::isFinishing);

        // The plate must now appear in this account's own list, in the spaced 赣H · 12345 form.
        BindPlatesActivitySub plates = launch(BindPlatesActivitySub.class);
        RecyclerView list = plates.findViewById(R.id.bind_plates_recycler_view);
        await("the plate in this user's list", () -> texts(list).contains("赣H · 12345"));
    }

    @Test
    public void parkOnTheStreetPostPaid() throws Exception {
        loginAsDriver();
        FastParkSubActivity park = startParking("100101");
        // startParking returns only after a dialog other than the confirm one shows 停车成功, so the
        // latest dialog here is that success notice.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("停车成功，离开时按实际停车时长计费"));
        clickText(done.getWindow().getDecorView(), "我知道了");
        // The notice's button leads to the current-parking screen, which is checked by the class
        // name of the next started Intent.
        assertEquals(ParkingSubActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Prepaying for two hours (4 yuan) with the 2-yuan coupon chosen from my coupons asks 2 yuan. */
    @Test
    public void prepayingForTwoHoursWithACouponAsksTheFeeLessTheCoupon() throws Exception {
        loginAsDriver();
        launch(MainActivity.class);   // the home screen reads the city's settings: coupons are offered
        FastParkSubActivity park = launch(FastParkSubActivity.class);
        // typeInto puts the berth number into the first EditText inside the input group.
        typeInto(park.findViewById(R.id.view_edit_group), "100301");
        await("the berth's price", () -> park.findViewById(R.id.apply_btn).isEnabled());
        choose(park, R.id.checkbox_pay_type, R.id.list_view_pay_way, "预付费");
        View picker = park.findViewById(R.id.view_time_picker);
        // The plus is the full-width character ＋; clickText throws with the list of shown texts if
        // it does not find it. Three steps must land on 2小时 at 4.00.
        for (int i = 0; i < 3; i++) clickText(picker, "＋");
        // Each step asks the server for a trial price; the replies may come back in any order.
        await("the price of 2 hours", () -> texts(park.getWindow().getDecorView()).contains("2小时")
                && texts(park.getWindow().getDecorView()).contains("4.00"));
        await("the usable coupon", () -> park.findViewById(R.id.layout_coupon).isShown());
        // scrolledTo brings the coupon row into view before the tap, as a finger would need.
        tap(scrolledTo(park.findViewById(R.id.layout_coupon)));
        // The started Intent is kept so the coupon screen's result can be delivered against it.
        Intent choose = nextStarted();
        CouponSubActivity coupons = launch(CouponSubActivity.class, choose);
        await("my coupon", () -> coupons.findViewById(R.id.iv_use_coupon) != null && drawn(coupons));
        tap(coupons.findViewById(R.id.iv_use_coupon));
        // The result code and Intent the coupon screen set are passed back to the parking screen,
        // just as the system returns a started-for-result activity's answer.
        shadowOf(park).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Worked value: 4.00 for two hours less the 2.00 coupon gives 2.00 in tx_actual_pay.
        await("the fee less the coupon", () -> "2.00".equals(((TextView) park.findViewById(R.id.tx_actual_pay)).getText().toString()));
        tap(park.findViewById(R.id.apply_btn));
        // idle lets the confirm dialog appear before it is read as the latest dialog.
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sec_sub));
        Intent pay = nextStarted();
        assertEquals(PaySubActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the amount left after the coupon as the string extra money.
        assertEquals("2.00", pay.getStringExtra("money"));
    }

    /** The driver's post-paid order (seeded, 95 minutes on 珠山西路) is paid on leaving from the balance. */
    @Test
    public void payAPostPaidOrderOnLeavingFromTheBalance() throws Exception {
        // This account already has the post-paid order on berth 100210 listed on its parking page.
        loginAs("13900000004", "123456");
        ParkingSubActivity parking = launch(ParkingSubActivity.class);
        await("the order", () -> texts(parking.getWindow().getDecorView()).contains("100210"));
        View pay = parking.getWindow().getDecorView().findViewById(R.id.fast_park_btn);
        pay.requestRectangleOnScreen(new android.graphics.Rect(0, 0, pay.getWidth(), pay.getHeight()), true);   // scrolled to, as a finger does
        idle();
        tap(pay);
        AutonomyPayPostActivity leave = launch(AutonomyPayPostActivity.class, nextStarted());
        // The leaving screen shows the fee for that order as 4.00元.
        await("the fee", () -> texts(leave.findViewById(R.id.tx_auto_money)).contains("4.00元"));
        tap(leave.findViewById(R.id.btn_atuo_pay));
        PaySubActivity paying = launch(PaySubActivity.class, nextStarted());
        await("the balance", () -> texts(paying.findViewById(R.id.balance_money_tv)).contains("20.00元"));
        tap(paying.findViewById(R.id.pay_btn));
        PayResultCountDownActivity done = launch(PayResultCountDownActivity.class, nextStarted());
        assertTrue(texts(done.getWindow().getDecorView()).contains("缴费成功，本次支付4.00元，请在15分钟内驶离泊位"));
        WalletSubActivity wallet = launch(WalletSubActivity.class);
        // Worked value: the 20.00 balance less the 4.00 fee leaves 16.00 in the wallet.
        await("the balance less the fee", () -> texts(wallet.findViewById(R.id.wallet_balance)).contains("16.00"));
    }

    /** With a second (prepaid) order on its page, the timer and the order's card stay on that order when the list reloads. */
    @Test
    public void twoOrdersKeepTimerAndCardTogetherWhenTheListReloads() throws Exception {
        // Creates two orders: a post-paid one on 100101 with the default plate, and a prepaid one
        // on 100301 for the newly bound 赣H12346.
        loginAsDriver();
        startParking("100101");
        bindPlate(launch(BindPlatesActivitySub.class), "H12346");
        FastParkSubActivity park = launch(FastParkSubActivity.class);
        typeInto(park.findViewById(R.id.view_edit_group), "100301");
        await("the berth's price", () -> park.findViewById(R.id.apply_btn).isEnabled());
        // The second plate must be chosen, or the prepaid order would be for the plate already
        // parked on 100101.
        choose(park, R.id.checkbox_car_plate, R.id.list_view_car_plate, "赣H12346（小型车）");
        choose(park, R.id.checkbox_pay_type, R.id.list_view_pay_way, "预付费");
        // With no time steps added, the prepaid price for the first hour must read 2.00.
        await("the price of the hour", () -> "2.00".equals(((TextView) park.findViewById(R.id.tx_should_pay)).getText().toString()));
        tap(park.findViewById(R.id.apply_btn));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sec_sub));
        // The success notice must report the 2.00 paid from the balance.
        payFromTheBalance(nextStarted(), "停车成功，已支付2.00元");

        ParkingSubActivity parking = launch(ParkingSubActivity.class);
        ViewGroup top = parking.findViewById(R.id.parking_pager_top), bottom = parking.findViewById(R.id.parking_pager_bottom);
        // bottom must hold a child page for each of the two orders before the swipe; drawn is
        // checked in the same condition.
        await("the two orders", () -> bottom.getChildCount() == 2 && drawn(parking));
        int[] at = new int[2];
        bottom.getLocationInWindow(at);
        // The touch starts at three quarters of the bottom pager's width and 50 pixels below its
        // top edge.
        float x = at[0] + bottom.getWidth() * 3 / 4f, y = at[1] + 50;
        long t = android.os.SystemClock.uptimeMillis();   // a finger's swipe to the next order
        parking.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 25 pixels, one every 16 ms, carry the finger 250 pixels left by t+160; the
        // UP event at t+176 ends at x-250, so the pager treats it as a swipe to the next page.
        for (int i = 1; i <= 10; i++) parking.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x - 25 * i, y, 0));
        parking.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x - 250, y, 0));
        // The top page must show 剩余停车时长, the prepaid order's remaining time, while the bottom page
        // shows its berth 100301.
        await("the prepaid order", () -> drawn(parking) && shownPage(top).contains("剩余停车时长") && shownPage(bottom).contains("100301"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));   // the list reloads every 30 s
        // settle and drawn run the reload's replies and a frame, so the pages are read after the
        // list has been rebuilt.
        settle();
        drawn(parking);
        // On failure the message shows both shown pages' texts, for example which order's card
        // ended up under which timer.
        assertTrue(shownPage(top) + " over " + shownPage(bottom), shownPage(top).contains("剩余停车时长") && shownPage(bottom).contains("100301"));
    }

    /**
     * Starts parking on 100101, then fixes the berth number from the parking page.
     */
    @Test
    public void fixTheBerthNumberOfTheCurrentParking() throws Exception {
        loginAsDriver();
        startParking("100101");
        ParkingSubActivity parking = launch(ParkingSubActivity.class);
        await("the order", () -> texts(parking.getWindow().getDecorView()).contains("100101"));
        tap(parking.findViewById(R.id.fast_park_berth_no_modify));
        Intent next = nextStarted();
        BerthModifyActivityJdz modify = launch(BerthModifyActivityJdz.class, next);
        typeInto(modify.findViewById(R.id.view_edit_group), "200101");
        tap(modify.findViewById(R.id.apply_btn));
        // 200101 must be refused with 只能修改为同一路段的泊位, and then 100102 is accepted and the screen
        // finishes.
        await("the refusal", () -> texts(modify.getWindow().getDecorView()).contains("只能修改为同一路段的泊位"));
        typeInto(modify.findViewById(R.id.view_edit_group), "100102");
        tap(modify.findViewById(R.id.apply_btn));
        await("the berth fixed", modify::isFinishing);

        ParkingSubActivity again = launch(ParkingSubActivity.class);
        // A relaunched parking page must list the corrected berth 100102.
        await("the new berth", () -> texts(again.getWindow().getDecorView()).contains("100102"));
    }

    /** Jobs 18 and 23: the camera gives no frames here, so the order's code is scanned from a picture in the album; paid from the balance. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // the picture keeps its pixels
    public void scanAnOrderCodeFromTheAlbumToPay() throws Exception {
        loginAsDriver();
        ((android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        ScanActivity scan = launch(ScanActivity.class);
        // The album icon starts a pick Intent; the reply carries the file URI of a QR picture
        // whose text holds orderid=RO1.
        tap(scan.findViewById(R.id.iv_album));
        Intent pick = nextStarted();
        shadowOf(scan).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(qrPicture(scan, "https://pay.example/scan?orderid=RO1"))));
        // The started Intent targets the Sub class, and the test uses it through its
        // ScanParkDetailActivity type.
        ScanParkDetailActivity detail = launch(ScanParkDetailActivitySub.class, nextStarted());
        await("the amount", () -> "8.00".equals(((TextView) detail.findViewById(R.id.tx_scan_detail_money)).getText().toString()));
        tap(detail.findViewById(R.id.btn_scan_detail_submit));
        PaySubActivity pay = launch(PaySubActivity.class, nextStarted());
        await("the balance", () -> texts(pay.findViewById(R.id.balance_money_tv)).contains("50.00元"));
        tap(pay.findViewById(R.id.pay_btn));
        Intent result = nextStarted();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(texts(launch(PayResultActivity.class, result).getWindow().getDecorView()).contains("支付成功"));
        WalletSubActivity wallet = launch(WalletSubActivity.class);
        // Worked value: the 50.00 balance less the 8.00 order leaves 42.00.
        await("the balance left", () -> texts(wallet.findViewById(R.id.wallet_balance)).contains("42.00"));
        // Opening RO1 again by its orderid extra must now show the order as paid.
        ScanParkDetailActivity again = launch(ScanParkDetailActivitySub.class, new Intent(app, ScanParkDetailActivitySub.class).putExtra("orderid", "RO1"));
        await("the code read as paid", () -> texts(again.getWindow().getDecorView()).contains("该订单已缴费"));
    }

    /**
     * The road tab and the lot tab each open their own detail screen; then the lot record is
     * deleted through its close button and a confirm dialog.
     */
    @Test
    public void parkingRecordsShowDetailsAndDelete() throws Exception {
        loginAsDriver();
        RefreshStopRecordingActivitySub records = launch(RefreshStopRecordingActivitySub.class);
        View root = records.getWindow().getDecorView();
        await("the records", () -> texts(root).contains("广场南路") && texts(root).contains("人民广场地下停车场"));
        // Order numbers RO1 and PO3 must each appear as a text of their own among the shown texts.
        assertTrue("each record shows its order number", texts(root).contains("RO1") && texts(root).contains("PO3"));
        ViewGroup pager = records.findViewById(R.id.view_pager_stop);
        // Page 0 of the pager holds the road records; its first ListView is found and the row
        // showing 广场南路 is tapped.
        tapRow((ListView) firstOf(pager.getChildAt(0), ListView.class), "广场南路");
        assertEquals(RecordRoadDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(find(records.findViewById(R.id.tablayout_stop), "停车场"));
        // The pager slides to the tab as the screen draws its frames.
        await("the lot tab", () -> drawn(records) && pager.getScrollX() == pager.getWidth());
        // Page 1 is the lot tab, read only once the pager has scrolled by a full width.
        tapRow((ListView) firstOf(pager.getChildAt(1), ListView.class), "人民广场地下停车场");
        assertEquals(RecordParkLotDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(pager.getChildAt(1).findViewById(R.id.close));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // root is the records screen's decor view, taken once; texts reads it again on each check,
        // so the deleted row's absence shows up.
        await("the lot record gone", () -> !texts(root).contains("人民广场地下停车场"));
    }

    /**
     * Pays every arrear at once, then checks that the paid berth appears in both the arrears
     * record and the payment record.
     */
    @Test
    public void paidArrearsShowInTheArrearsAndPaymentRecords() throws Exception {
        loginAsDriver();
        ArrearsPaymentActivity arrears = launch(ArrearsPaymentActivity.class);
        await("the arrear", () -> texts(arrears.getWindow().getDecorView()).contains("100305"));
        tap(arrears.findViewById(R.id.arrears_payment_all_cb));
        tap(arrears.findViewById(R.id.arrears_payment_pay));
        // The notice must report 8.00元 paid in total.
        payFromTheBalance(nextStarted(), "补缴成功，共支付8.00元");

        ArrearsRecordActivity paid = launch(ArrearsRecordActivity.class);
        // The berth appears inside a longer text, so the match runs on the joined list string;
        // contains on the list itself only matches whole texts.
        await("the paid arrear", () -> texts(paid.getWindow().getDecorView()).toString().contains("(100305)")
                && texts(paid.getWindow().getDecorView()).contains("8.00元"));
        RefreshContributionRecordActivity payments = launch(RefreshContributionRecordActivity.class);
        await("the payment", () -> texts(payments.getWindow().getDecorView()).toString().contains("(100305)")
                && texts(payments.getWindow().getDecorView()).contains("8.00元"));
    }

    @Test
    public void payForSomeoneElsesPlate() throws Exception {
        loginAsDriver();
        RefreshPayForOtherRecordingActivity other = launch(RefreshPayForOtherRecordingActivity.class);
        EditText plate = other.findViewById(R.id.et_pay_other_plate_search);
        plate.setText("赣H88888");
        // Setting the text alone does not search; the Enter key event dispatched on the field
        // starts it.
        plate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View root = other.getWindow().getDecorView();
        await("the unpaid order", () -> texts(root).contains("200104"));
        tap(other.findViewById(R.id.arrears_payment_all_cb));
        tap(other.findViewById(R.id.arrears_payment_pay));
        Intent pay = nextStarted();
        assertEquals(PaySubActivity.class.getName(), pay.getComponent().getClassName());
        // The amount travels as the string 5.0 in EXTRA_STRING_SHOULD_PAY, while the notice shows
        // 5.00.
        assertEquals("5.0", pay.getStringExtra("EXTRA_STRING_SHOULD_PAY"));

        payFromTheBalance(pay, "补缴成功，共支付5.00元");
        // head_right_text on the same screen opens the history of payments made for others.
        tap(other.findViewById(R.id.head_right_text));
        RefreshPayOtherHistoryRecordingActivity history = launch(RefreshPayOtherHistoryRecordingActivity.class, nextStarted());
        await("the order in the history", () -> texts(history.getWindow().getDecorView()).contains("200104")
                && texts(history.getWindow().getDecorView()).contains("赣H88888"));
    }

    /** Pays on the pay screen from the balance (50 yuan) and waits for the success notice. */
    private void payFromTheBalance(Intent pay, String notice) throws Exception {
        // Every caller expects a balance of 50.00元 on the pay screen before paying.
        PaySubActivity paying = launch(PaySubActivity.class, pay);
        await("the balance", () -> texts(paying.findViewById(R.id.balance_money_tv)).contains("50.00元"));
        tap(paying.findViewById(R.id.pay_btn));
        // The latest dialog can be null or still an older one, so the wait checks for null before
        // reading the notice text.
        await("the payment", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(notice));
    }

    /** Opens one of the parking screen's choices (the plate, the way to pay) and taps its row. */
    private void choose(FastParkSubActivity park, int opener, int list, String row) throws Exception {
        tap(park.findViewById(opener));
        // The list sits inside a container view, so the first ListView within it is used.
        ListView rows = (ListView) firstOf(park.findViewById(list), ListView.class);
        // Rows are matched only among laid-out children, so the wait is for more than one of them.
        await("the choices", () -> rows.getChildCount() > 1);
        tapRow((ListView) scrolledTo(rows), row);
    }

    /** Binds a plate (after the province 赣) through the open bind screen. */
    private void bindPlate(BindPlatesActivitySub screen, String rest) throws Exception {
        RecyclerView list = screen.findViewById(R.id.bind_plates_recycler_view);
        // The adapter must have items before its last position is tapped; with none, the position
        // would be -1.
        await("the bound plates", () -> list.getAdapter().getItemCount() > 0);
        click(list, list.getAdapter().getItemCount() - 1);
        typeOnKeyboard(rest);
        tap(screen.findViewById(R.id.btn_add_car));
        // Worked value: rest H12346 gives 赣 + H + " · " + 12346, which is 赣H · 12346.
        await("the new plate in the list", () -> texts(list).contains("赣" + rest.charAt(0) + " · " + rest.substring(1)));
    }

    /** Starts post-paid parking on a berth through the parking screen, up to its success notice. */
    private FastParkSubActivity startParking(String berth) throws Exception {
        FastParkSubActivity park = launch(FastParkSubActivity.class);
        typeInto(park.findViewById(R.id.view_edit_group), berth);
        await("the berth's price", () -> park.findViewById(R.id.apply_btn).isEnabled());
        tap(park.findViewById(R.id.apply_btn));
        // idle lets the confirm dialog appear; it is then held so the next wait can tell a newer
        // dialog from it.
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.btn_sec_sub));
        // Comparing against confirm keeps the confirm dialog itself from passing the wait; the
        // success text is matched within the joined texts.
        await("the parking started", () -> ShadowDialog.getLatestDialog() != confirm
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("停车成功"));
        return park;
    }

    /** Taps a picture slot, picks "from the gallery" and returns a small picture as the gallery would. */
    private void pickFromGallery(android.app.Activity screen, int slot) throws Exception {
        tap(screen.findViewById(slot));
        idle();
        // The choice of picture source is a popup sheet, and its list of options is found by the
        // id list_plate_number.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView options = sheet.findViewById(R.id.list_plate_number);
        // Position 1 is the option for the gallery; no row view is passed, only the position and
        // id.
        options.performItemClick(null, 1, 1);
        Intent pick = nextStarted();
        java.io.File png = new java.io.File(screen.getCacheDir(), "licence" + slot + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // An 8 by 8 ARGB picture is written as a PNG at quality 100, small enough for the
            // upload to accept quickly.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick is answered with RESULT_OK and the file URI, as a gallery app's reply would be.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        idle();
    }

    /** A picture of a QR code holding the text, as the phone's album keeps it. */
    private static java.io.File qrPicture(android.app.Activity screen, String text) throws Exception {
        // ZXing encodes the text into a 240 by 240 module matrix that matches the bitmap's size
        // pixel for pixel.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            // Set modules become opaque black and the others opaque white, so the decoder sees
            // full contrast.
            for (int y = 0; y < 240; y++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        // The file name is fixed, so each call overwrites the previous picture in the cache
        // directory.
        java.io.File png = new java.io.File(screen.getCacheDir(), "code.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private void typeInto(View group, String text) {
        EditText edit = (EditText) firstOf(group, EditText.class);
        edit.setText(text);
        idle();
    }


    private void clickText(View root, String text) {
        idle();   // the dialog or page lays out before a finger finds the text
        View v = find(root, text);
        // The error lists every shown text, which shows what the screen held when the text was not
        // found.
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        tap(v);
        idle();
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the shown row of a list that shows the text: the list reports the row's own position, as for a finger. */
    private void tapRow(ListView list, String text) {
        // Only the rows the list currently has as children are searched, so a row must already be
        // scrolled into view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!texts(row).contains(text)) continue;
            // The row must be visible on screen, since a finger could not tap it otherwise.
            assertTrue(text + " shows", row.isShown() && row.getGlobalVisibleRect(new android.graphics.Rect()));
            // The child index differs from the adapter position once the list has scrolled, so the
            // position is taken from the row view.
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            idle();
            return;
        }
        // When no shown row matches, the error lists the texts the list does show.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The texts of the pager's page that shows on the screen. */
    private static List<String> shownPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page with a visible rectangle is the one on screen; the first such child wins.
            if (pager.getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect())) return texts(pager.getChildAt(i));
        }
        // If no page is visible, an empty list is returned, so contains checks on it fail.
        return new ArrayList<>();
    }

    /** Taps the row at this position of a list. */
    private void click(RecyclerView list, int position) {
        // idle first so a view holder exists for the position before its itemView is tapped.
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        idle();
    }

    /** The texts the rows of a list show. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof RecyclerView) {
            // The RecyclerView is measured exactly at 480 by 4000 pixels and laid out, so it binds
            // rows even when it has not been drawn.
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 4000);
        }
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Nested RecyclerViews with no height yet get the same 480 by 4000 layout before their
        // rows are read.
        if (v instanceof RecyclerView && v.getHeight() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 4000);
        }
        // Any TextView subclass counts, such as buttons and edit fields; texts are added depth
        // first, in the order of the children.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}

/*
 * Drives the month-card, one-day-card and charging screens end to end for a logged-in user,
 * checking the texts, toasts and next screens each step produces. Screens a tap starts are not run
 * by themselves: nextStarted takes the recorded intent, oldest first, and launch builds the
 * activity from it, so the order of nextStarted calls must follow the order the app started
 * screens. dialog finds a showing dialog by a text in it, and ShadowDialog.reset() comes before
 * taps that open one, so an older dialog with the same text cannot match. tap(root, text) climbs
 * from a text to its clickable holder, and text and texts read what a screen holds.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.card.ui.activity.CardOneDayActivity;
import com.lanlatro.epark.card.ui.activity.CardOneDayApplyActivity;
import com.lanlatro.epark.card.ui.activity.CardOneDayDetailsActivity;
import com.lanlatro.epark.card.ui.activity.GeneralCardApplyActivity;
import com.lanlatro.epark.card.ui.activity.GeneralCardDetailsActivity;
import com.lanlatro.epark.card.ui.activity.PloCardApplyActivity;
import com.lanlatro.epark.card.ui.activity.PloCardDetailsActivity;
import com.lanlatro.epark.card.ui.activity.PloSearchActivity;
import com.lanlatro.epark.card.ui.fragment.CardGeneralFragment;
import com.lanlatro.epark.charge.ui.activity.ChargeDetailActivity;
import com.lanlatro.epark.charge.ui.activity.ChargingActivity;
import com.lanlatro.epark.charge.ui.activity.FastChargeActivity;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.ui.activity.BerthChargeDetailsActivitySub;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** Month cards, one-day cards and EV charging. Drawn as on a phone, so taps meet the sizes a user sees. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardChargeJobsTest extends AppTest {

    // ---------------------------------------------------------------- month cards

    @Test
    public void applyForALotMonthCardAndGoToPayIt() throws Exception {
        loginAsDriver();
        CardActivity cards = launch(CardActivity.class);
        // The list fills after a server reply; waiting for the existing card's status makes sure
        // the list has loaded before the new-card button is tapped.
        await("the driver's card", () -> texts(cards.getWindow().getDecorView()).contains("生效中"));
        tap(cards.getWindow().getDecorView(), "办理新卡");
        tap(dialog("继续办理"), "继续办理"); // the driver has an arrear; the app lets him go on
        applyAtTheLot("张三");
        // The second continue prompt follows the form's 确定 inside applyAtTheLot.
        tap(dialog("继续办理"), "继续办理");

        // The form's confirm starts the card's details screen; its intent is launched here so the
        // amount and plate can be checked.
        PloCardDetailsActivity confirm = launch(PloCardDetailsActivity.class, nextStarted());
        assertEquals("240.00元", text(confirm, R.id.plo_card_details_amount));
        assertEquals("赣H12345", text(confirm, R.id.plo_card_details_plate));
        tap(confirm.findViewById(R.id.plo_card_ok));
        tap(dialog("继续办理"), "继续办理");
        // After confirming, the app starts two screens, and this test expects the payment screen
        // to be recorded first.
        Intent pay = nextStarted(); // the payment screen, over the card list
        assertEquals(PaySubActivity.class.getName(), pay.getComponent().getClassName());
        // Pops the second recorded start, so that the payment intent above stays the one launched
        // below.
        assertEquals(CardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The amount travels as a two-decimal string without the unit, matching the 240.00元 shown
        // on the details screen.
        assertEquals("240.00", pay.getStringExtra("EXTRA_STRING_SHOULD_PAY"));

        // 50 yuan can't pay 240: the balance is refused; the WeChat channel is missing, so the card stays unpaid
        PaySubActivity paying = launch(PaySubActivity.class, pay);
        // The balance loads after launch; tapping before it shows could test an empty balance
        // instead of the driver's 50.
        await("the balance", () -> "50.00元".equals(text(paying, R.id.balance_money_tv)));
        tap(paying.findViewById(R.id.balance_layout_rl));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        tap(paying.getWindow().getDecorView(), "微信支付");
        tap(paying.findViewById(R.id.pay_btn));
        // String.valueOf turns a null toast text (no toast yet) into "null", so contains does not
        // throw while waiting.
        await("the channel", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未检测到安装微信"));

        CardActivity again = launch(CardActivity.class);
        // A fresh card list must show the new card as unpaid, because the WeChat payment never
        // went through.
        await("the unpaid card in the list", () -> texts(again.getWindow().getDecorView()).contains("待支付"));
    }

    @Test
    public void anotherCarsArrearsDoNotHoldUpACardForACarWithNone() throws Exception {
        // A different seeded user, whose plates the arrears check below is about.
        loginAs("13900000004", "123456");
        BindPlatesActivitySub plates = launch(BindPlatesActivitySub.class);
        RecyclerView list = plates.findViewById(R.id.bind_plates_recycler_view);
        // Waits for more than one row, then taps the last one, which opens the plate keyboard
        // popup that typeOnKeyboard types on.
        await("the bound plates", () -> list.getAdapter().getItemCount() > 1);
        tap(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        typeOnKeyboard("H88888"); // a car with an unpaid stay; 赣H20240, picked first, owes nothing
        tap(plates.findViewById(R.id.btn_add_car));
        await("the plate bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        CardActivity cards = launch(CardActivity.class);
        // 去办理 shows only while this user has no card, so its presence is the sign that the page
        // has loaded.
        await("no card yet", () -> find(cards.getWindow().getDecorView(), "去办理") != null);
        tap(cards.getWindow().getDecorView(), "去办理");
        tap(dialog("继续办理"), "继续办理");
        applyAtTheLot("李四");
        PloCardDetailsActivity confirm = launch(PloCardDetailsActivity.class, nextStarted()); // no arrears prompt
        // The form kept the first plate, which owes nothing, so the app goes straight to details
        // even though another bound car has arrears.
        assertEquals("赣H20240", text(confirm, R.id.plo_card_details_plate));
    }

    /** Agrees to the notice, picks 陶溪川停车场 and fills its card form with the first plate and card type, up to 确定. */
    private void applyAtTheLot(String name) throws Exception {
        tap(dialog("同意"), "同意");
        PloSearchActivity search = launch(PloSearchActivity.class, nextStarted());
        await("the lots", () -> find(search.getWindow().getDecorView(), "陶溪川停车场") != null);
        tap(search.getWindow().getDecorView(), "陶溪川停车场");

        PloCardApplyActivity apply = launch(PloCardApplyActivity.class, nextStarted());
        ((TextView) apply.findViewById(R.id.plo_card_user_name)).setText(name);
        // Cleared so that the dialog("车牌号码") lookup below matches only the picker this tap opens.
        ShadowDialog.reset();
        tap(apply.findViewById(R.id.plo_card_plate_layout));
        // Pressing 确定 without moving the picker keeps the first entry, both here and for the card
        // type below.
        tap(dialog("车牌号码"), "确定");
        tap(apply.findViewById(R.id.plo_card_type_layout));
        tap(dialog("月卡类型"), "确定");
        // The agreement box can sit below the fold; tap fails unless the view is on the screen,
        // hence the scroll first.
        tap(scrolledTo(apply.findViewById(R.id.plo_card_agreement_cb)));
        // Cleared again so the caller's dialog("继续办理") cannot match a prompt left over from before
        // the form was sent.
        ShadowDialog.reset();
        tap(apply.findViewById(R.id.plo_card_ok));
    }

    @Test
    public void renewAnActiveLotMonthCardFromTheBalance() throws Exception {
        loginAsDriver();
        CardActivity cards = launch(CardActivity.class);
        await("the active card", () -> texts(cards.getWindow().getDecorView()).contains("续费"));
        ShadowDialog.reset();
        tap(cards.getWindow().getDecorView(), "续费");
        tap(dialog("继续办理"), "继续办理");
        PloCardDetailsActivity renew = launch(PloCardDetailsActivity.class, nextStarted());
        // The renewal's details screen shows its price only after a server reply.
        await("the renewal", () -> "30.00元".equals(text(renew, R.id.plo_card_details_amount)));
        // The details screen's end time is in the yyyy年MM月dd日 form; it is kept to check the card
        // list after paying.
        String end = text(renew, R.id.plo_card_details_end_time);
        ShadowDialog.reset();
        tap(renew.findViewById(R.id.plo_card_ok));
        tap(dialog("继续办理"), "继续办理");
        payFromTheBalance(nextStarted(), "续费成功");

        CardActivity again = launch(CardActivity.class);
        // Reformats that end time into the list's yyyy-MM-dd form behind 有效期至, so the list must
        // show exactly the end date the renewal promised.
        String until = "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy年MM月dd日").parse(end));
        await("the card lasting a month longer", () -> texts(again.getWindow().getDecorView()).contains(until));
    }

    @Test
    public void applyForAGeneralMonthCardForTwoLots() throws Exception {
        loginAsDriver();
        CardActivity cards = launch(CardActivity.class);
        tap(cards.getWindow().getDecorView(), "停车场通用月卡");
        View generalTab = null;
        // Takes the general-card tab's view from the fragments the activity holds; if several
        // match, the last one wins.
        for (android.support.v4.app.Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardGeneralFragment) generalTab = f.getView();
        }
        View toApply = find(generalTab, "去办理");
        // drawn always returns true and is called for its side effect: each poll draws a frame, so
        // the sliding page moves on until 去办理 is really on the screen.
        await("the general cards' page", () -> drawn(cards) && toApply.getGlobalVisibleRect(new android.graphics.Rect()));
        tap(generalTab, "去办理");
        GeneralCardApplyActivity apply = launch(GeneralCardApplyActivity.class, nextStarted());
        ((TextView) apply.findViewById(R.id.plo_card_et_name)).setText("张三");
        ShadowDialog.reset();
        tap(apply.findViewById(R.id.plo_card_plate_layout));
        tap(dialog("车牌号码"), "确定");
        tap(apply.findViewById(R.id.plo_card_type_layout));
        tap(dialog("月卡类型"), "确定");
        tap(apply.findViewById(R.id.plo_card_park_layout));
        // The lot dialog's root is kept because several taps go into the same open dialog.
        View lots = dialog("选择停车场");
        tap(lots, "人民广场地下停车场");
        tap(lots, "陶溪川停车场");
        tap(lots, "景德镇站停车场"); // a third lot is over the card's limit of two
        assertEquals("超出可选车场数量", ShadowToast.getTextOfLatestToast());
        tap(lots, "确定");
        // Picked lots are joined with a comma in tap order; the refused third lot is left out.
        assertEquals("人民广场地下停车场,陶溪川停车场", text(apply, R.id.plo_card_park_name));
        tap(scrolledTo(apply.findViewById(R.id.plo_card_cb)));
        ShadowDialog.reset();
        tap(apply.findViewById(R.id.plo_card_ok));
        tap(dialog("继续办理"), "继续办理");

        GeneralCardDetailsActivity confirm = launch(GeneralCardDetailsActivity.class, nextStarted());
        // The general card for two lots costs 400.00.
        assertEquals("400.00元", text(confirm, R.id.plo_card_details_amount));
        ShadowDialog.reset();
        tap(confirm.findViewById(R.id.plo_card_ok));
        tap(dialog("继续办理"), "继续办理");
        Intent pay = nextStarted(); // the payment screen, over the card list
        assertEquals(PaySubActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("400.00", pay.getStringExtra("EXTRA_STRING_SHOULD_PAY"));

        CardActivity again = launch(CardActivity.class);
        await("the unpaid card in the list", () -> texts(again.getWindow().getDecorView()).contains("待支付"));
    }

    @Test
    public void applyForAOneDayCardFromTheHomeAdvert() throws Exception {
        loginAsDriver();
        MainActivity main = launch(MainActivity.class);
        View[] advert = new View[1];
        // The advert is added after the home page loads, so the lookup is retried until the view
        // exists.
        await("the one-day card's advert", () -> (advert[0] = main.findViewById(R.id.item_home_advertising_item_image)) != null);
        // scrolledTo returns the view it scrolled to, so the parent tapped here is the advert
        // image's container.
        tap((View) scrolledTo(advert[0]).getParent());
        CardOneDayActivity none = launch(CardOneDayActivity.class, nextStarted());
        await("no card yet", () -> find(none.getWindow().getDecorView(), "去办理") != null);
        tap(none.getWindow().getDecorView(), "去办理");
        CardOneDayApplyActivity apply = launch(CardOneDayApplyActivity.class, nextStarted());
        ((TextView) apply.findViewById(R.id.plo_card_et_name)).setText("张三");
        ShadowDialog.reset();
        tap(apply.findViewById(R.id.plo_card_plate_layout));
        tap(dialog("车牌号码"), "确定");
        tap(apply.findViewById(R.id.plo_card_type_layout));
        // The one-day card's form has its own card-type dialog title, unlike the month cards'
        // 月卡类型.
        tap(dialog("畅行卡类型"), "确定");
        tap(scrolledTo(apply.findViewById(R.id.plo_card_cb)));
        ShadowDialog.reset();
        tap(apply.findViewById(R.id.plo_card_ok));
        tap(dialog("继续办理"), "继续办理");
        Intent confirm = nextStarted();
        assertEquals(CardOneDayDetailsActivity.class.getName(), confirm.getComponent().getClassName());

        CardOneDayDetailsActivity details = launch(CardOneDayDetailsActivity.class, confirm);
        assertEquals("15.00元", text(details, R.id.plo_card_details_amount));
        ShadowDialog.reset();
        tap(details.findViewById(R.id.plo_card_ok));
        tap(dialog("继续办理"), "继续办理");
        Intent pay = nextStarted(); // the payment screen, over the card list
        // Drops the second screen started with the payment screen, so that the next start read
        // below comes after paying.
        nextStarted();
        payFromTheBalance(pay, "办理成功");
        Intent list = nextStarted();
        while (!CardOneDayActivity.class.getName().equals(list.getComponent().getClassName())) list = nextStarted();
        CardOneDayActivity cards = launch(CardOneDayActivity.class, list);
        await("the active card", () -> texts(cards.getWindow().getDecorView()).contains("生效中"));
    }

    // ---------------------------------------------------------------- charging

    @Test
    public void startChargingFromHomeByThePileNumber() throws Exception {
        loginAsDriver();
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.item_home_shortcut_recycler_view), "充电");
        // The agreement dialog's agree button begins disabled while the reading time runs.
        View agree = dialog("充电服务协议").findViewById(R.id.agree);
        assertFalse("agreeing waits for the reading time", agree.isEnabled());
        // Moves the main looper's clock five seconds ahead, which runs the delayed work that
        // enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        tap(agree);
        ScanActivity scan = launch(ScanActivity.class, nextStarted());
        tap(scan.findViewById(R.id.scan_manual_btn));
        // The manual button opens the number screen; openPile then launches its own fresh copy of
        // that screen.
        assertEquals(FastChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        ChargeDetailActivity pile = openPile("1001003");
        assertEquals("直流快充", text(pile, R.id.tx_interface_type));
        assertEquals("120", text(pile, R.id.tx_charge_power));
        assertEquals("the driver's plate is chosen", "赣H12345(小型车)", text(pile, R.id.carnum));
        tap(pile.findViewById(R.id.apply_charge_btn));
        assertEquals(ChargingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnknownPileNumberIsRefused() throws Exception {
        loginAsDriver();
        FastChargeActivity number = launch(FastChargeActivity.class);
        ((EditText) firstOf(number.findViewById(R.id.charge_group_edit_text), EditText.class)).setText("1009999");
        await("the refusal", () -> "充电桩1009999不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(number.findViewById(R.id.apply_charge_btn).isEnabled());
    }

    @Test
    public void watchAndStopChargingPaysFromTheBalance() throws Exception {
        loginAsDriver();
        tap(openPile("1001001").findViewById(R.id.apply_charge_btn));
        // Discards the charging screen's intent; a plain launch below shows the running order that
        // the test waits for.
        nextStarted();
        ChargingActivity charging = launch(ChargingActivity.class);
        await("the running order", () -> "1001001".equals(text(charging, R.id.chacode)));
        assertEquals("陶溪川充电站", text(charging, R.id.staname));
        tap(charging.findViewById(R.id.fast_charge_btn));
        // Stopping the charge closes the charging screen, which is what isFinishing reports.
        await("the charge ended", charging::isFinishing);
        // The toast text doubles as the failure message, so a wrong toast is shown when the check
        // fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("充电已结束，已从余额支付"));

        // the pile is free again: another user's scan is not refused
        openPile("1001001");
    }

    @Test
    public void aPileInUseIsRefused() throws Exception {
        loginAsDriver();
        // Occupies pile 1001002 first, so that typing the same number again meets a pile already
        // in use.
        tap(openPile("1001002").findViewById(R.id.apply_charge_btn));
        nextStarted();
        FastChargeActivity number = launch(FastChargeActivity.class);
        ((EditText) firstOf(number.findViewById(R.id.charge_group_edit_text), EditText.class)).setText("1001002");
        await("the refusal", () -> "该充电桩正在使用中，请更换充电桩".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chargingStationDetailsFromTheMap() throws Exception {
        // No login here: the station screen is opened directly with a NearInfo carrying only an id
        // and a name under the "data" extra.
        NearInfo station = new NearInfo();
        station.setId("C401");
        station.setName("陶溪川充电站");
        Intent intent = new Intent(app, BerthChargeDetailsActivitySub.class).putExtra("data", station);
        BerthChargeDetailsActivitySub details = launch(BerthChargeDetailsActivitySub.class, intent);
        // Prices arrive from the server; the time-of-use table heading is the sign that they have
        // loaded.
        await("the prices", () -> texts(details.getWindow().getDecorView()).contains("分时电价"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("00:00-08:00"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the payment screen, pays from the balance and confirms the message the app shows. */
    private void payFromTheBalance(Intent payIntent, String message) throws Exception {
        assertEquals(PaySubActivity.class.getName(), payIntent.getComponent().getClassName());
        PaySubActivity pay = launch(PaySubActivity.class, payIntent);
        // Paying before the balance shows could meet an unloaded balance; the seeded driver has
        // 50.00.
        await("the balance", () -> "50.00元".equals(text(pay, R.id.balance_money_tv)));
        ShadowDialog.reset();
        tap(pay.findViewById(R.id.pay_btn));
        // The success dialog is found by the message the caller expects and is closed with its
        // 我知道了 button.
        tap(dialog(message), "我知道了");
    }

    /** Types a pile number on the number screen and opens the pile's details. */
    private ChargeDetailActivity openPile(String code) throws Exception {
        FastChargeActivity number = launch(FastChargeActivity.class);
        ((EditText) firstOf(number.findViewById(R.id.charge_group_edit_text), EditText.class)).setText(code);
        // The apply button turns enabled only once the pile is found; for an unknown number it
        // stays disabled.
        await("the pile found", () -> number.findViewById(R.id.apply_charge_btn).isEnabled());
        tap(number.findViewById(R.id.apply_charge_btn));
        return launch(ChargeDetailActivity.class, nextStarted());
    }

    /** Waits for a showing dialog that shows the text; returns its view tree. */
    private View dialog(String text) throws Exception {
        View[] d = new View[1];
        await("a dialog showing " + text, () -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                // getShownDialogs can hold dialogs that were closed since the last reset, so only
                // those still showing count; if several match, the last one wins.
                if (x.isShowing() && find(x.getWindow().getDecorView(), text) != null) d[0] = x.getWindow().getDecorView();
            }
            return d[0] != null;
        });
        return d[0];
    }

    /** Clicks the view showing the text, or its nearest clickable holder (a list row). */
    private void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
        // Runs the main-thread work the click posted, so the next step sees its result.
        idle();
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView on that screen; any other view fails the cast.
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /**
     * Unlike the base class's shownTexts, hidden views are included too, so a contains check can
     * match text that is not on the screen.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}

/*
 * Robolectric tests that drive the app's main screen, home dashboard, promotions, news sharing,
 * feedback, settings, about page, operation guide, update check and push messages through taps and
 * typing, then check which screen, dialog, toast or notification follows. Each flow launches an
 * activity directly, reads the intent a tap starts, and launches the next screen from that intent,
 * so one test spans several activities without a real task stack. Server replies and list layout
 * only appear as the main looper's virtual clock moves, so each check waits with await or advances
 * time with frame, idle or settle before asserting. Logins, the backend and the push server are
 * set up before the screen under test is launched, because the screens read them when they start.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.main.ui.fragment.HomeFragmentSub;
import com.lanlatro.epark.main.ui.fragment.MineFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.AlarmSetActivity;
import com.lanlatro.epark.mine.ui.activity.AlarmTimeSelectActivity;
import com.lanlatro.epark.mine.ui.activity.ComplaintActivity;
import com.lanlatro.epark.mine.ui.activity.FeedbackActivity;
import com.lanlatro.epark.mine.ui.activity.FeedbackDetailsActivity;
import com.lanlatro.epark.mine.ui.activity.FeedbackHistoryActivity;
import com.lanlatro.epark.mine.ui.activity.SetActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivitySub;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshNewsActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarLiveActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkSubActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.view.dialog.FirstStopDialog;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

import com.synedex.pushlib.pushcore.EcarPushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The main screen and its tabs, the home dashboard, news and sharing, feedback, settings, about, the
 * operation guide, push messages and the update check. Drawn as on a phone, so taps meet the sizes a user sees.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeInfoJobsTest extends AppTest {

    // ---------------------------------------------------------------- main screen

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        // A guest launch, so the home fragment is the one showing before any tab is tapped.
        MainActivity main = launch(MainActivity.class);
        assertTrue(shownFragment(main) instanceof HomeFragmentSub);
        tap(tab(main, "服务"));
        idle();
        assertTrue(shownFragment(main) instanceof ParkServiceFragment);
        tap(tab(main, "附近"));
        idle();
        assertTrue(shownFragment(main) instanceof ParkNearViewFragmentSub);
        tap(tab(main, "我的"));
        idle();
        assertTrue(shownFragment(main) instanceof MineFragmentSub);
        // Clears the activities already started so that the intent read next is the one this tab
        // tap starts.
        shadowOf(app).clearNextStartedActivities();
        tap(tab(main, "智能客服"));
        Intent ai = nextStarted();
        assertEquals(CarLiveActivity.class.getName(), ai.getComponent().getClassName());
        // Launches the chat screen from the captured intent and checks that its WebView loaded
        // exactly the address passed in the "needurl" extra.
        WebView page = firstOf(launch(CarLiveActivity.class, ai).getWindow().getDecorView(), WebView.class);
        assertEquals(ai.getStringExtra("needurl"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void homeShowsItsConfiguredItemsFilledFromTheServer() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.home_recycler_view);
        // frame runs inside the condition because blocks that arrive from the server only become
        // views after a layout pass, so each check lays the list out again.
        await("the server's blocks", () -> { frame(); return shownTexts(home).contains("景德镇中心城区新增路内泊位120个"); });
        List<String> shown = shownTexts(home);
        // The first newsflash title view found must also be among the list's shown texts and
        // mention parking.
        String flash = ((TextView) home.findViewById(R.id.item_home_newsflash_title)).getText().toString();
        assertTrue(flash, shown.contains(flash) && flash.contains("停车"));
        // The newsflash turns through every news item, one each three seconds.
        List<String> flashes = new ArrayList<>();
        // Six steps of three virtual seconds each; with three news items the switcher cycles
        // through each of them twice, so the six titles collected hold three distinct values.
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            View current = ((ViewSwitcher) home.findViewById(R.id.item_home_newsflash_switch)).getCurrentView();
            flashes.add(((TextView) current.findViewById(R.id.item_home_newsflash_title)).getText().toString());
        }
        // For example, titles A, B, C, A, B, C give a set of size 3; a stuck switcher would give
        // 1.
        assertEquals(flashes.toString(), 3, new HashSet<>(flashes).size());
        // Every configured entry, block title and the server's news headline must be among the
        // texts the home list shows.
        for (String item : new String[]{"路边停车", "停车场", "充电", "欠费补缴", "办理月卡", "一日卡", "快捷充值", "停车记录",
                "缴费记录", "代缴", "预约停车", "预约明日", "预约车位", "停车地图", "进出统计", "充电优惠", "欠费记录", "车主服务",
                "商户服务", "更多", "绑定车牌，停车缴费更方便", "停车资讯", "景德镇中心城区新增路内泊位120个"}) {
            assertTrue(item + " in " + shown, shown.contains(item));
        }
        // The one-day card's ad from the server: a guest is asked to log in first.
        tap(scrolledTo((View) home.findViewById(R.id.item_home_advertising_item_image).getParent()));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The mine list is read row by row: a RecyclerView only binds rows near the screen, so
        // each position is scrolled to and laid out before its view holder is read.
        tap(tab(main, "我的"));
        idle();
        RecyclerView mine = main.findViewById(R.id.mine_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mine.getAdapter().getItemCount(); i++) {
            mine.scrollToPosition(i);
            frame();
            names.addAll(shownTexts(mine.findViewHolderForAdapterPosition(i).itemView));
        }
        for (String item : new String[]{"未登录", "我的钱包", "车牌绑定", "我的月卡", "优惠券", "优惠购买", "我的积分", "电子发票",
                "停车记录", "预约记录", "意见反馈", "离线地图", "操作指南", "商户管理", "泊位监控", "关于我们", "设置"}) {
            assertTrue(item + " in " + names, names.contains(item));
        }
    }

    // ---------------------------------------------------------------- promotions

    @Test
    public void aNewMemberGetsThePromotionOnceAndTheFirstStopOffer() throws Exception {
        // A member account that has not yet seen the promotion, so both pop-ups are expected on
        // the first main screen.
        loginAs("13900000005", "123456");
        MainActivity main = launch(MainActivity.class);
        // shown() only counts dialogs owned by this screen, so dialogs from other screens cannot
        // satisfy the wait.
        await("the promotion and the first-stop offer", () -> shown(main, ShareRechargeDialog.class) != null && shown(main, FirstStopDialog.class) != null);
        assertEquals("新客首停优惠", ((TextView) shown(main, FirstStopDialog.class).findViewById(R.id.first_stop_title)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        tap(shown(main, ShareRechargeDialog.class).findViewById(R.id.iv_promo));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The promotion page's address carries the promotion's id.
        assertTrue(page.getStringExtra("url").contains("promotion-A5"));

        // The app reported the promotion as shown: the next main screen does not pop it up again.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // A second main screen after the first one's dialogs are dismissed, to check that the
        // promotion is not offered twice.
        MainActivity next = launch(MainActivity.class);
        await("the next main screen's offer", () -> shown(next, FirstStopDialog.class) != null);
        // Settling before the absence check gives a late promotion reply time to arrive; checking
        // right after the offer shows could pass too early.
        settle();
        assertNull(shown(next, ShareRechargeDialog.class));
        shadowOf(app).clearNextStartedActivities();
        // The first-stop offer's button leads to the fast parking screen.
        tap(shown(next, FirstStopDialog.class).findViewById(R.id.first_stop_button));
        assertEquals(FastParkSubActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- news and sharing

    @Test
    public void newsListOpensAnArticleToShare() throws Exception {
        // A logged-in driver, so the news list and article screens open without a login prompt.
        loginAsDriver();
        MainActivity main = launch(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.home_recycler_view);
        await("the home blocks", () -> { frame(); return findShown(home, "更多") != null && shownTexts(home).contains("停车资讯"); });
        shadowOf(app).clearNextStartedActivities();
        // The news block's "more" link opens the full news list.
        tap(scrolledTo(main.findViewById(R.id.item_home_information_more)));
        Intent list = nextStarted();
        assertEquals(RefreshNewsActivity.class.getName(), list.getComponent().getClassName());

        RefreshNewsActivity news = launch(RefreshNewsActivity.class, list);
        await("the news list", () -> { frame(); return findShown(news.getWindow().getDecorView(), "景德镇中心城区新增路内泊位120个") != null; });
        // Tapping by text climbs to the headline's clickable row.
        tap(news.getWindow().getDecorView(), "景德镇中心城区新增路内泊位120个");
        Intent article = nextStarted();
        assertEquals(ShareWebActivitySub.class.getName(), article.getComponent().getClassName());
        // The article screen receives an address carrying the news item's id.
        assertTrue(article.getStringExtra("url").contains("news-N1"));

        ShareWebActivitySub web = launch(ShareWebActivitySub.class, article);
        tap(web.findViewById(R.id.head_right_share_black));
        frame();
        // The share dialog is the latest one shown after the share button's tap and a frame.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The phone has no WeChat (an outside app), so the share stops there.
        tap(share.getWindow().getDecorView(), "微信好友");
        await("the WeChat check", () -> "未检测到微信客户端，请安装后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void feedbackIsSentThenListedAndShown() throws Exception {
        loginAsDriver();
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // The complaint entry of the feedback screen starts the writing screen.
        tap(feedback.findViewById(R.id.feedback_complaint));
        Intent write = nextStarted();
        ComplaintActivity complaint = launch(ComplaintActivity.class, write);
        type(complaint.findViewById(R.id.edit_complaint), "路边泊位的地磁不准");
        tap(complaint.findViewById(R.id.complain_btn));
        // The submission is confirmed in a dialog with the success message, which the wait reads
        // from the latest dialog's views.
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && findShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的意见反馈已提交成功，我们将尽快为您处理") != null);

        // The feedback screen stays alive, so its history entry can be tapped after the complaint
        // is sent.
        tap(feedback.findViewById(R.id.feedback_history));
        FeedbackHistoryActivity history = launch(FeedbackHistoryActivity.class, nextStarted());
        await("the history", () -> { frame(); return findShown(history.getWindow().getDecorView(), "路边泊位的地磁不准") != null; });
        tap(history.getWindow().getDecorView(), "路边泊位的地磁不准");
        FeedbackDetailsActivity details = launch(FeedbackDetailsActivity.class, nextStarted());
        // The details screen shows the text that was submitted, loaded again from the server.
        await("the details", () -> ((TextView) details.findViewById(R.id.feedback_details_self_content)).getText().toString()
                .contains("路边泊位的地磁不准"));
    }

    /**
     * The submit button follows the text: off while empty, on after one character, and blank or
     * emoji input is refused with a toast.
     */
    @Test
    public void feedbackCannotBeSentEmptyOrWithEmoji() throws Exception {
        loginAsDriver();
        ComplaintActivity complaint = launch(ComplaintActivity.class);
        EditText text = complaint.findViewById(R.id.edit_complaint);
        assertFalse(complaint.findViewById(R.id.complain_btn).isEnabled());
        type(text, "好");
        assertTrue(complaint.findViewById(R.id.complain_btn).isEnabled());
        // Appending an emoji (a surrogate pair) is rejected: the field keeps its earlier text and
        // a toast explains why.
        text.append("\uD83D\uDE00");
        assertEquals("好", text.getText().toString());
        assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
        // Three spaces leave the field non-empty, but submitting still asks for content, so blank
        // text counts as empty on submit.
        text.setText("   ");
        tap(complaint.findViewById(R.id.complain_btn));
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void settingsSwitchAutoPayOnTheServerAndPushOff() throws Exception {
        loginAsDriver();
        SettingActivity settings = launch(SettingActivity.class);
        // Auto-pay is offered to this driver and starts off.
        View autoPay = settings.findViewById(R.id.img_auto_pay);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_auto_pay).getVisibility());
        assertFalse(autoPay.isSelected());
        settle();   // the screen asks the server for the switch's state first
        tap(autoPay);
        await("auto-pay on", autoPay::isSelected);

        // A fresh settings screen must show the state the server now holds, proving the earlier
        // switch reached the server.
        SettingActivity again = launch(SettingActivity.class);
        await("the server's auto-pay state", () -> again.findViewById(R.id.img_auto_pay).isSelected());
        settle();   // the cached state shows first: the server's reply must not come after the switch
        tap(again.findViewById(R.id.img_auto_pay));
        await("auto-pay off", () -> !again.findViewById(R.id.img_auto_pay).isSelected());

        View push = again.findViewById(R.id.iv_push_message);
        // Push messages start on; switching them off is stored locally and read back through
        // ConfigInfo.
        assertTrue(push.isSelected());
        tap(push);
        assertFalse(push.isSelected());
        assertFalse(com.lanlatro.epark.db.ConfigInfo.getPushMessage(again));
    }

    /**
     * Reminder switches and the reminder time are saved and read back by a new screen; the message
     * vibration runs for two virtual seconds.
     */
    @Test
    public void remindersAreSwitchedAndTheirTimeChosen() throws Exception {
        loginAsDriver();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.rl_bell));
        AlarmSetActivity alarm = launch(AlarmSetActivity.class, nextStarted());
        TextView time = alarm.findViewById(R.id.ReodeTimeTextView);
        // The reminder time label starts at 15 minutes.
        assertEquals("最后15分钟提醒", time.getText().toString());
        // Shock is switched off once; the clock switch is tapped twice, first hiding the reminder
        // content and then bringing it back.
        tap(alarm.findViewById(R.id.cb_ShockSwitch));
        tap(alarm.findViewById(R.id.cb_ClockSwitch));
        assertEquals(View.GONE, alarm.findViewById(R.id.alarm_content).getVisibility());
        tap(alarm.findViewById(R.id.cb_ClockSwitch));
        idle();

        tap(alarm.findViewById(R.id.RemindTime));
        // The time picker is started for a result, so its intent comes from the for-result queue.
        Intent pick = shadowOf(alarm).getNextStartedActivityForResult().intent;
        AlarmTimeSelectActivity select = launch(AlarmTimeSelectActivity.class, pick);
        // The second item is chosen and the back button closes the picker.
        tap(select.findViewById(R.id.atsv_secend_item));
        tap(select.findViewById(R.id.back_btn));
        assertTrue(select.isFinishing());
        // The result comes back cancelled with no data, yet the label moves to 10 minutes, so the
        // new time does not travel in the result's data.
        shadowOf(alarm).receiveResult(pick, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("最后10分钟提醒", time.getText().toString());

        // A new screen reads the saved time and switches: clock on, shock off.
        AlarmSetActivity again = launch(AlarmSetActivity.class);
        assertEquals("最后10分钟提醒", ((TextView) again.findViewById(R.id.ReodeTimeTextView)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_ClockSwitch)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_ShockSwitch)).isChecked());

        // the message vibration, switched back on, vibrates for two seconds while the screen goes on answering
        SetActivity set = launch(SetActivity.class);
        android.os.Vibrator vibrator = (android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Two taps switch the message vibration off and then back on, which starts a vibration.
        tap(set.findViewById(R.id.Message_shockSwitch));
        tap(set.findViewById(R.id.Message_shockSwitch));
        assertTrue(shadowOf(vibrator).isVibrating());
        // Two virtual seconds pass and the vibration ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    // ---------------------------------------------------------------- about and the guide

    @Test
    public void aboutOpensTheAgreementAndChecksTheVersion() throws Exception {
        // No login is needed for the about page.
        AboutUsActivity about = launch(AboutUsActivity.class);
        RecyclerView items = about.findViewById(R.id.recyclerView);
        // More than one item means the list has been filled beyond a single row.
        await("the about items", () -> items.getAdapter().getItemCount() > 1);
        tapRow(items, "用户协议");
        Intent agreement = nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").contains("agreement-userprotocol"));

        // The version row asks the server, which has nothing newer here, so the up-to-date toast
        // shows.
        tapRow(items, "版本");
        await("the version answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void operationGuideOpensTheGuidePage() throws Exception {
        // The guide is reached from the mine tab as a guest.
        MainActivity main = launch(MainActivity.class);
        tap(tab(main, "我的"));
        idle();
        RecyclerView mine = main.findViewById(R.id.mine_recycler_view);
        shadowOf(app).clearNextStartedActivities();
        tapRow(mine, "操作指南");
        Intent guide = nextStarted();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        // The guide page's address carries the operation guide's key.
        assertTrue(guide.getStringExtra("url").contains("agreement-operationguide"));
    }

    // ---------------------------------------------------------------- update

    @Test
    public void aNewerVersionOnTheServerIsOfferedWithItsDescription() throws Exception {
        // The backend offers a newer version before the main screen launches, so the update check
        // at start sees it.
        backend.Backend.offerVersion(80, "1.2.66", "新增预约停车提醒");
        launch(MainActivity.class);
        await("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新版本：1.2.66\n新增预约停车提醒") != null);
        tap(findShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新"));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The expected address is the backend's start address with its /system/ segment replaced
        // by the APK path, so host and port follow whatever the backend started on.
        assertEquals(backend.Backend.start().replace("/system/", "/fs/apk/epark-1.2.66.apk"), download.getDataString());
    }

    // ---------------------------------------------------------------- push

    @Test
    public void aPushedFeedbackReplyOpensTheFeedback() throws Exception {
        push.PushServer server = push.PushServer.start(0);   // a free port: the device runner may hold the configured one
        // What the launcher does at start: the push client gets the configured server.
        new com.lanlatro.epark.push.PushManager().init(app, "127.0.0.1", server.port(), "epark");
        // Logging in is what starts the push client service.
        loginAsDriver();
        Intent start = null;
        // Drains every started service and keeps the last intent aimed at the push service.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(EcarPushService.class.getName())) start = i;
        }
        assertNotNull("logging in starts the push client", start);
        // Robolectric does not run started services, so the push service is created and started by
        // hand with the captured intent.
        Robolectric.buildService(EcarPushService.class, start).create().startCommand(0, 1);
        // The stored user id is the name the push server must see once the client logs in.
        String uid = SettingPreferences.getInstance().getU();
        await("the push login", () -> server.users().contains(uid));

        // A feedback-reply message for the one logged-in user; the test expects send to return 1.
        assertEquals(1, server.send(uid, "{\"type\":\"3\",\"id\":\"FB9\",\"title\":\"意见反馈\",\"content\":\"您的反馈有了回复\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        // The notification's content intent opens the details screen with the pushed id.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(FeedbackDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("FB9", open.getStringExtra(FeedbackDetailsActivity.EXTRA_ID));
    }

    // ---------------------------------------------------------------- helpers

    /** The showing dialog of that type over the screen, or null. */
    private static Dialog shown(android.app.Activity screen, Class<? extends Dialog> type) {
        // A dialog's context wraps the context it was built with, so comparing the base context to
        // the activity keeps only dialogs shown over that screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen) return d;
        }
        return null;
    }

    /** Scrolls the list to the row showing the text and taps it. */
    private void tapRow(RecyclerView list, String text) {
        // A RecyclerView binds only rows near the screen, so each position is scrolled to and laid
        // out before its holder is read; unbound holders are null and skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            frame();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && findShown(row.itemView, text) != null) {
                tap(row.itemView);
                return;
            }
        }
        // Reaching the end without a match fails the test naming the missing row.
        throw new AssertionError("no row " + text);
    }

    /**
     * The first fragment that is added and not hidden is taken as the tab on screen; null when
     * none is.
     */
    private static Fragment shownFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Tabs are matched by exact label; contentEquals compares the CharSequence without copying it
     * to a String.
     */
    private static RadioButton tab(MainActivity main, String name) {
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton b = (RadioButton) tabs.getChildAt(i);
            // A missing tab fails the test instead of returning null.
            if (name.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no tab " + name);
    }

    /** Lets a frame pass (layout of lists), in the virtual clock. */
    private void frame() {
        // Fifty virtual milliseconds, enough for one round of layout and posted work.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Types into the field as a user does: it must show and take the tap first. */
    private void type(TextView field, String text) {
        // Taps the field before setting the text, so a field that is hidden or refuses taps fails
        // as it would for a user.
        tap(scrolledTo(field));
        field.setText(text);
    }

    /** Taps the view showing the text, or its nearest clickable parent (a list row), scrolled onto the screen. */
    private void tap(View root, String text) {
        // The view must exist; a null here fails with the text that was looked for.
        View v = findShown(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The clickable ancestor is scrolled onto the screen before the tap.
        tap(scrolledTo(v));
    }
}

/*
 * Drives the app's account screens end to end under Robolectric, using the launch, tap, idle,
 * await and login helpers it inherits from AppTest. Each test enters text, taps views, and then
 * checks toasts, started intents, activity results and the stored login state. Local input checks
 * show their toast at once and are asserted directly. Outcomes that need the server's reply are
 * polled with await. SMS codes are read from text printed to System.out, which the @Before hook
 * copies into a buffer that awaitSms searches and then clears.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.login.ui.activity.ForgetPwdActivity;
import com.lanlatro.epark.login.ui.activity.Forget_TwoStepActivity;
import com.lanlatro.epark.login.ui.activity.GuideActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.login.ui.activity.RegisterActivitySub;
import com.lanlatro.epark.loginoff.ui.activity.LogoffActivity;
import com.lanlatro.epark.loginoff.ui.activity.LogoffApplyActivity;
import com.lanlatro.epark.loginoff.ui.activity.LogoffErrorActivity;
import com.lanlatro.epark.loginoff.ui.activity.LogoffResultActivity;
import com.lanlatro.epark.merchant.ui.activity.UserProtocolActivity;
import com.lanlatro.epark.mine.ui.activity.ImageFilterCropActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalNameActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.parking.ui.activity.WalletSubActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Account jobs: log in, register, forgot password, agreement, change password, log out, log off, profile, city. */
public class AccountJobsTest extends AppTest {

    /** The phone's SMS inbox: the backend stand-in prints each code it sends ("backend: SMS to ..."). */
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    /**
     * The real System.out, kept so the tee can forward every byte to it and restoreOut can put it
     * back.
     */
    private PrintStream out;

    /**
     * Every byte printed during a test goes both to the console and to sms. Writes lock sms
     * because printing can happen on another thread while awaitSms reads or resets the buffer.
     */
    @Before
    public void readSms() throws Exception {
        out = System.out;
        final PrintStream both = new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (sms) {
                    sms.write(b);
                }
            }
        }, true);
        System.setOut(both);
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /**
     * The pager has 4 pages. Stepping through indexes 1 to 3 leaves it on the last page before the
     * button is tapped, and the guide must finish with RESULT_OK.
     */
    @Test
    public void goThroughTheGuide() throws Exception {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        for (int i = 1; i < 4; i++) {
            pages.setCurrentItem(i, false);   // a swipe to the next page
            idle();
        }
        tap(guide.findViewById(R.id.guide_activity_btn));
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        loginAsDriver();
        assertTrue(SettingPreferences.getInstance().isLogin());
        assertEquals("13900000001", SettingPreferences.getInstance().getUserPhone());
    }

    /**
     * The untapped agreement box is refused locally, so the toast is asserted at once. After
     * ticking it, the wrong-password refusal comes from the server reply, so it is awaited.
     */
    @Test
    public void logInRefusesAWrongPasswordAndAnUntickedAgreement() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_name)).setText("13900000001");
        ((TextView) login.findViewById(R.id.login_pw)).setText("654321");
        tap(login.findViewById(R.id.login_btn));
        assertEquals("请先同意并勾选用户使用协议与用户隐私政策", ShadowToast.getTextOfLatestToast());

        tap(login.findViewById(R.id.login_check));
        tap(login.findViewById(R.id.login_btn));
        awaitToast("密码错误");
        assertFalse(SettingPreferences.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.tx_register_tips));
        Intent next = started(RegisterActivitySub.class);
        // The registration screen is launched with the intent the login screen started, so it gets
        // whatever extras that intent carries.
        RegisterActivitySub reg = launch(RegisterActivitySub.class, next);

        type(reg, R.id.et_phone, "13900000009");
        // The agreement is ticked before the code is requested.
        tap(reg.findViewById(R.id.save_check));
        type(reg, R.id.code_tx, askCode(reg, R.id.code_btn, "13900000009"));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_invite_code, "CIDU10");
        tap(reg.findViewById(R.id.btn_commit));

        await("registered", () -> SettingPreferences.getInstance().isLogin());
        assertEquals("13900000009", SettingPreferences.getInstance().getUserPhone());
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registrationRefusesAWrongCodeAndAKnownPhone() throws Exception {
        // A phone that is already registered is refused as soon as a code is requested. A new
        // phone then gets a real code, but a different one is typed.
        RegisterActivitySub reg = launch(RegisterActivitySub.class);
        tap(reg.findViewById(R.id.save_check));
        type(reg, R.id.et_phone, "13900000001");
        tap(reg.findViewById(R.id.code_btn));
        awaitToast("该号码已注册");

        type(reg, R.id.et_phone, "13900000009");
        String code = askCode(reg, R.id.code_btn, "13900000009");
        // Guarantees a wrong code: if the code sent is 000000, 111111 is typed, otherwise 000000.
        type(reg, R.id.code_tx, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_pwd, "abc123");
        tap(reg.findViewById(R.id.btn_commit));
        awaitToast("验证码错误");
        assertFalse(SettingPreferences.getInstance().isLogin());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Only the login screen gets the phone. askCode waits for an SMS to this number, so the
        // forgot screen must take the phone over from the login screen.
        type(login, R.id.login_name, "13900000001");
        tap(login.findViewById(R.id.tx_forget));
        Intent next = started(ForgetPwdActivity.class);
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, next);

        type(forget, R.id.forget_code_tx, askCode(forget, R.id.forget_code_btn, "13900000001"));
        tap(forget.findViewById(R.id.forget_btn_next));
        next = started(Forget_TwoStepActivity.class);
        Forget_TwoStepActivity two = launch(Forget_TwoStepActivity.class, next);

        type(two, R.id.forget_et_new_pwd, "abc123");
        tap(two.findViewById(R.id.forget_btn_submit));
        await("the new password set", two::isFinishing);

        // Logging in with the new password shows the server stored it.
        loginAs("13900000001", "abc123");
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhoneAndAWeakPassword() throws Exception {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        type(forget, R.id.forget_et_phone, "13900000009");
        tap(forget.findViewById(R.id.forget_code_btn));
        awaitToast("号码没有注册");

        // Launched directly with the phone extra, under the key the screen reads, to test the
        // local password rule. "12345678" is digits only, so the two-kinds rule refuses it without
        // a server call.
        Forget_TwoStepActivity two = launch(Forget_TwoStepActivity.class,
                new Intent(app, Forget_TwoStepActivity.class).putExtra("phonenun", "13900000001"));
        type(two, R.id.forget_et_new_pwd, "12345678");
        tap(two.findViewById(R.id.forget_btn_submit));
        assertEquals("密码至少包含字母、数字或符号中的两种字符", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
    }

    @Test
    public void readTheUserAgreement() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.tx_login_url));
        UserProtocolActivity page = launch(UserProtocolActivity.class, started(UserProtocolActivity.class));
        WebView web = page.findViewById(R.id.user_protocol_wv);
        // The WebView only records the URL it was asked to load. The page is therefore fetched
        // over HTTP here and its text checked.
        await("the agreement page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.head_title)).getText().toString());
        String text = get(shadowOf(web).getLastLoadedUrl());
        assertTrue(text, text.contains("欢迎使用景德镇智慧停车"));
    }

    @Test
    public void changeThePassword() throws Exception {
        loginAsDriver();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.update_login_pwd));
        ModifyLoginPwdActivity modify = launch(ModifyLoginPwdActivity.class, started(ModifyLoginPwdActivity.class));
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_new_pwd, "abc123");
        tap(modify.findViewById(R.id.btn_modify_pwd));
        awaitToast("密码修改成功");
        assertTrue(modify.isFinishing());

        loginAs("13900000001", "abc123");
    }

    /**
     * Three refusals in order: a new password equal to the old one and a digits-only password are
     * refused locally, while a wrong old password comes back from the server and is awaited.
     */
    @Test
    public void passwordRulesRefuseWeakSameOrWrongPasswords() throws Exception {
        loginAsDriver();
        ModifyLoginPwdActivity modify = launch(ModifyLoginPwdActivity.class);
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_new_pwd, "123456");
        tap(modify.findViewById(R.id.btn_modify_pwd));
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_new_pwd, "12345678");
        tap(modify.findViewById(R.id.btn_modify_pwd));
        assertEquals("密码至少包含字母、数字或符号中的两种字符", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_old_pwd, "654321");
        type(modify, R.id.et_new_pwd, "abc123");
        tap(modify.findViewById(R.id.btn_modify_pwd));
        awaitToast("原密码错误");
        assertFalse(modify.isFinishing());
    }

    @Test
    public void logOut() throws Exception {
        loginAsDriver();
        SettingActivity settings = launch(SettingActivity.class);
        View quit = settings.findViewById(R.id.quit_item);
        quit.requestRectangleOnScreen(new android.graphics.Rect(0, 0, quit.getWidth(), quit.getHeight()), true);   // scrolled to, as a finger does
        idle();
        tap(quit);
        idle();   // the sheet lays out its rows
        // The confirmation is a popup window whose first list row is the confirm text. Tapping it
        // logs out without waiting, so the login state is checked immediately.
        ListView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_plate_number);
        assertEquals("确定", choices.getAdapter().getItem(0));
        tap(choices.getChildAt(0));

        assertFalse(SettingPreferences.getInstance().isLogin());
        started(LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logOffIsBlockedByOpenBusiness() throws Exception {
        loginAsDriver();
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.logoff_user));
        LogoffActivity logoff = launch(LogoffActivity.class, started(LogoffActivity.class));
        tap(logoff.findViewById(R.id.logoff_ok));
        LogoffErrorActivity error = launch(LogoffErrorActivity.class, started(LogoffErrorActivity.class));
        RecyclerView reasons = error.findViewById(R.id.logoff_recycler_view);
        List<String> shown = new ArrayList<>();
        // Counts the rows the RecyclerView has laid out. Each row's text is flattened by texts so
        // the reasons can be compared as strings.
        for (int i = 0; i < reasons.getChildCount(); i++) shown.add(texts(reasons.getChildAt(i)));
        assertEquals(shown.toString(), 3, shown.size());
        assertTrue(shown.toString(), shown.toString().contains("您有未缴清的欠费订单"));
        // The row is found by its exact flattened text. Tapping the wallet-balance reason must
        // open the wallet screen.
        tap(reasons.getChildAt(shown.indexOf("您的钱包余额50.00元尚未退款")));   // a reason's row leads to where it is cleared
        started(WalletSubActivity.class);
    }

    @Test
    public void logOffTheAccount() throws Exception {
        // A separate account is used, whose business allows log-off.
        loginAs("13900000003", "123456");
        LogoffActivity logoff = launch(LogoffActivity.class);
        await("the conditions", () -> ((TextView) logoff.findViewById(R.id.logoff_conditions2)).getText().toString().contains("注销账号前请确认"));
        tap(logoff.findViewById(R.id.logoff_ok));
        LogoffApplyActivity apply = launch(LogoffApplyActivity.class, started(LogoffApplyActivity.class));
        // No button is tapped: opening the apply screen sends the code by itself, so the SMS is
        // awaited straight away.
        String code = awaitSms("13900000003");
        awaitToast("系统成功将验证码发送到输入的手机号上,请注意查收");
        type(apply, R.id.logoff_security_code, code);
        type(apply, R.id.logoff_reason, "不再使用");
        tap(apply.findViewById(R.id.logoff_ok));
        idle();
        // The submit tap opens a confirmation dialog, and its confirm button makes the log-off
        // request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sub));

        await("logged off", () -> !SettingPreferences.getInstance().isLogin());
        List<String> next = new ArrayList<>();
        // Each poll drains every started intent, because other screens can be started before the
        // result page. Their class names are collected so the result page is found wherever it
        // falls in that order.
        await("the result page", () -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) next.add(i.getComponent().getClassName());
            return next.contains(LogoffResultActivity.class.getName());
        });

        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_name, "13900000003");
        type(login, R.id.login_pw, "123456");
        tap(login.findViewById(R.id.login_check));
        tap(login.findViewById(R.id.login_btn));
        // After log-off, the same phone and password are refused as unregistered.
        awaitToast("该手机号未注册");
    }

    @Test
    public void changeTheNickname() throws Exception {
        loginAsDriver();
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        // The profile shows the account's starting nickname before the change.
        assertEquals("瓷都车主", ((TextView) info.findViewById(R.id.user_name)).getText().toString());
        tap(info.findViewById(R.id.user_name_item));
        PersonalNameActivity name = launch(PersonalNameActivity.class, started(PersonalNameActivity.class));
        type(name, R.id.name_change, "老司机");
        tap(name.findViewById(R.id.head_right_text));
        await("saved", name::isFinishing);

        loginAsDriver();   // the server's reply to the next login carries the nickname
        assertEquals("老司机", SettingPreferences.getInstance().getUserName());
    }

    /**
     * The avatar sheet's second row opens the album with ACTION_PICK. A 64×48 PNG written to the
     * cache stands as the picked photo. The crop screen's result is handed back to the profile by
     * hand through receiveResult, since nothing forwards it between the two activities here.
     * Success is shown by the upload toast and a non-empty fetch of the new avatar URL.
     */
    @Test
    public void uploadAnAvatarFromTheAlbum() throws Exception {
        loginAsDriver();
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        tap(info.findViewById(R.id.rela_head));
        idle();
        ListView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_plate_number);
        assertEquals("从相册获取", choices.getAdapter().getItem(1));
        tap(choices.getChildAt(1));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(app.getCacheDir(), "me.png");
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "png", photo);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = started(ImageFilterCropActivity.class);
        ImageFilterCropActivity crop = launch(ImageFilterCropActivity.class, cropIntent);
        tap(crop.findViewById(R.id.btn_crop_ok));
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        awaitToast("头像上传成功");
        assertTrue(get(MajorEx.getHeadPic()).length() > 0);
    }

    @Test
    public void selectTheCity() throws Exception {
        SelectCityActivity select = launch(SelectCityActivity.class);
        GridView cities = select.findViewById(R.id.gv_select_city);
        // The grid fills after an asynchronous load, so it is awaited before its first cell is
        // tapped.
        await("the cities", () -> cities.getAdapter().getCount() > 0);
        tap(cities.getChildAt(0));
        assertTrue(select.isFinishing());
        // The first city in the grid must become the current city, with id 360200.
        assertEquals("360200", CitySelectHelper.getDefault().getCurrentCityId());
    }

    @Test
    public void theLocatedCityIsOfferedAndChosenByATap() throws Exception {
        SelectCityActivity select = launch(SelectCityActivity.class);
        TextView located = select.findViewById(R.id.tv_city_current);
        // Both the located city's label and the grid are awaited, because tapping the label needs
        // the loaded city list to resolve its id.
        await("the located city", () -> "景德镇".equals(located.getText().toString())
                && ((GridView) select.findViewById(R.id.gv_select_city)).getAdapter().getCount() > 0);
        tap(located);
        assertTrue(select.isFinishing());
        assertEquals("360200", CitySelectHelper.getDefault().getCurrentCityId());
    }

    // ------------------------------------------------------------------ helpers

    /** The next screen the app started, which must be of the given type (the latest message tells why not). */
    private Intent started(Class<? extends Activity> type) throws Exception {
        Intent next;
        try {
            next = nextStarted();
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getSimpleName() + " started; message: " + ShadowToast.getTextOfLatestToast());
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The texts of a view and its children, joined. */
    private static String texts(View v) {
        // A TextView, including an EditText, yields only its own text. Groups join their
        // children's texts depth-first with no separator, and any other view yields "".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** What the address serves (the backend stand-in on loopback). */
    private static String get(String url) throws Exception {
        // Reads until read returns 0 or less and decodes the body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so an earlier matching toast that was replaced before
        // a poll is missed.
        await("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the button that asks for an SMS code; returns the code once the app says it was sent. */
    private String askCode(Activity a, int button, String phone) throws Exception {
        // The order matters: the SMS is read first, then the app's sent-code toast is awaited, so
        // the code is returned only after the app confirms the send.
        tap(a.findViewById(button));
        String code = awaitSms(phone);
        awaitToast("系统成功将验证码发送到输入的手机号上,请注意查收");
        return code;
    }

    /** Waits for the SMS code sent to the phone and returns it. */
    private String awaitSms(String phone) throws Exception {
        // Matches "SMS to <phone>: " followed by one word and a captured 6-digit code. The phone
        // is inserted as regex text, which works for plain digits.
        Pattern p = Pattern.compile("SMS to " + phone + ": \\S+ (\\d{6})");
        final String[] code = new String[1];
        await("an SMS to " + phone, () -> {
            String text;
            synchronized (sms) {
                text = new String(sms.toByteArray(), StandardCharsets.UTF_8);
            }
            Matcher m = p.matcher(text);
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        });
        synchronized (sms) {
            // Clears the buffer so a later call cannot return this code again. This also drops
            // lines already printed for other phones.
            sms.reset();
        }
        return code[0];
    }
}

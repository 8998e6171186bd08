package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.ForgetPwdActivity;
import com.lanlatro.epark.login.ui.activity.Forget_TwoStepActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.RegisterActivitySub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
    private PrintStream out;

    @Before
    public void readSms() {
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

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        loginAsDriver();
        assertTrue(SettingPreferences.getInstance().isLogin());
        assertEquals("13900000001", SettingPreferences.getInstance().getUserPhone());
    }

    @Test
    public void logInRefusesAWrongPasswordAndAnUntickedAgreement() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_name)).setText("13900000001");
        ((TextView) login.findViewById(R.id.login_pw)).setText("654321");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请先同意并勾选用户使用协议与用户隐私政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        awaitToast("密码错误");
        assertFalse(SettingPreferences.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tx_register_tips).performClick();
        Intent next = nextStarted();
        assertEquals(RegisterActivitySub.class.getName(), next.getComponent().getClassName());
        RegisterActivitySub reg = launch(RegisterActivitySub.class, next);

        type(reg, R.id.et_phone, "13900000009");
        ((CheckBox) reg.findViewById(R.id.save_check)).setChecked(true);
        reg.findViewById(R.id.code_btn).performClick();
        String code = awaitSms("13900000009");
        type(reg, R.id.code_tx, code);
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_invite_code, "CIDU10");
        reg.findViewById(R.id.btn_commit).performClick();

        await("registered", () -> SettingPreferences.getInstance().isLogin());
        assertEquals("13900000009", SettingPreferences.getInstance().getUserPhone());
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registrationRefusesAWrongCodeAndAKnownPhone() throws Exception {
        RegisterActivitySub reg = launch(RegisterActivitySub.class);
        ((CheckBox) reg.findViewById(R.id.save_check)).setChecked(true);
        type(reg, R.id.et_phone, "13900000001");
        reg.findViewById(R.id.code_btn).performClick();
        awaitToast("该号码已注册");

        type(reg, R.id.et_phone, "13900000009");
        reg.findViewById(R.id.code_btn).performClick();
        String code = awaitSms("13900000009");
        type(reg, R.id.code_tx, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_pwd, "abc123");
        reg.findViewById(R.id.btn_commit).performClick();
        awaitToast("验证码错误");
        assertFalse(SettingPreferences.getInstance().isLogin());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_name, "13900000001");
        login.findViewById(R.id.tx_forget).performClick();
        Intent next = nextStarted();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, next);

        forget.findViewById(R.id.forget_code_btn).performClick();
        type(forget, R.id.forget_code_tx, awaitSms("13900000001"));
        forget.findViewById(R.id.forget_btn_next).performClick();
        next = nextStarted();
        assertEquals(Forget_TwoStepActivity.class.getName(), next.getComponent().getClassName());
        Forget_TwoStepActivity two = launch(Forget_TwoStepActivity.class, next);

        type(two, R.id.forget_et_new_pwd, "abc123");
        two.findViewById(R.id.forget_btn_submit).performClick();
        await("the new password set", two::isFinishing);

        loginAs("13900000001", "abc123");
    }

    // ------------------------------------------------------------------ helpers

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private void awaitToast(String text) throws Exception {
        await("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the SMS code sent to the phone and returns it. */
    private String awaitSms(String phone) throws Exception {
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
            sms.reset();
        }
        return code[0];
    }
}

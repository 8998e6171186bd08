package com.lanlatro.epark;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.login.ui.activity.LoginActivity;

import com.synedex.ecarnetwork.http.api.ApiBox;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the job tests: the app runs under Robolectric against the backend stand-in, as on a
 * phone whose user granted the permissions the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // The app's preference singletons outlive a test's application: each test starts as a fresh install.
        for (Class<?> c : new Class<?>[]{SettingPreferences.class,
                com.synedex.ecarnetwork.db.SettingPreferences.class, CitySelectHelper.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        backend.Backend.start();
        // The phone plays its sounds (the scanner's beep): every media source is a short clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        backend.Backend.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A late reply of this test's requests would reach the next test with an old login: let them finish. */
    @After
    public void quiet() throws Exception {
        settle();
        // Timers the screens left running (polling, countdowns) would go on into the next test.
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
    }

    /** Waits until the app has no request under way (as a user waits for a screen to load). */
    protected void settle() throws Exception {
        java.lang.reflect.Field f = ApiBox.class.getDeclaredField("okHttpClient");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(ApiBox.getInstance());
        int[] quietPolls = {0};
        await("the app's requests", () -> (quietPolls[0] = client.dispatcher().runningCallsCount() == 0 ? quietPolls[0] + 1 : 0) >= 10);
    }

    /** Logs in through the login screen as the seeded driver (13900000001, plate 赣H12345, 50 yuan). */
    protected void loginAsDriver() throws Exception {
        loginAs("13900000001", "123456");
    }

    protected void loginAs(String phone, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_name)).setText(phone);
        ((TextView) login.findViewById(R.id.login_pw)).setText(password);
        tap(login.findViewById(R.id.login_check));
        tap(login.findViewById(R.id.login_btn));
        await("login", () -> SettingPreferences.getInstance().isLogin());
    }

    protected <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(app, type));
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        try {
            settle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return controller.get();
    }

    /** Runs what is due on the main thread now. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background work and server replies arrive until the condition holds (30 s at most). */
    protected void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Time passes as on a phone: the next frame lays out what changed.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Taps the view as a finger does: it must show on the screen, with a size, and be enabled. */
    protected static void tap(View v) {
        // An id set in code (a tab's 1, 2...) names no resource.
        String name = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) fail(name + " does not show");
        if (!v.isEnabled()) fail(name + " is disabled");
        if (v.getParent() instanceof android.widget.AdapterView) {   // a list row: the finger clicks the item
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
    }

    /** Scrolls the screen until the view is on it, as a finger does. */
    protected View scrolledTo(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));   // the next frame lays it out
        return v;
    }

    /** Draws the screen once, as the phone does each frame: a sliding drawer, page or swiped row moves on. */
    protected static boolean drawn(Activity a) {
        View root = a.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The first view of that type in the tree under v (depth first), or null. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V firstOf(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text shown under the view (visible text views, in layout order). */
    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Taps the keys of the plate keyboard that the screen shows (the latest popup). */
    protected void typeOnKeyboard(String keys) throws Exception {
        for (char c : keys.toCharArray()) {
            PopupWindow keyboard = shadowOf(app).getLatestPopupWindow();
            View[] key = new View[1];
            await("the key " + c, () -> (key[0] = find(keyboard.getContentView(), String.valueOf(c))) != null
                    && key[0].getGlobalVisibleRect(new android.graphics.Rect()));
            tap(key[0]);
            idle();
        }
    }

    /** The first view under v that shows exactly the text, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The first shown view under v (hidden branches skipped) whose text is exactly the text, or null. */
    protected static View findShown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findShown(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The next screen the app started, or null; waits for it while the app works in the background. */
    protected Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        await("a started activity", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}

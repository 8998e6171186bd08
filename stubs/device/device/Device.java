/**
 * Stand-in for the phone (a device that can't be had): starts the app's launcher Activity under Robolectric,
 * with the backend and push stand-ins, runs the services the app starts, and lets a person drive it from stdin.
 */
package device;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Commands: tap <id|text> | type <id> <text> | enter <id> | scroll [down|up|left|right] [<id|text>] | back | launch | pick <file> | notification <n>
 * | push <json> | offer <version> <text> | show | shot <file.png> | wait <ms> | quit
 * Not a test (the name matches no surefire include): run it with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Device.WindowedPopup.class)
public class Device {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Device.class);
        r.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);   // exec:java would otherwise wait for non-daemon threads
    }

    static final long MAX_SETTLE_MS = Long.getLong("device.maxSettleMs", 5000);
    static final long STEP_MS = Long.getLong("device.stepMs", 500);   // virtual time that passes per command
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final Map<ActivityController<? extends Activity>, ShadowActivity.IntentForResult> started = new HashMap<>();
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    int startId;
    ShadowActivity.IntentForResult pick;   // the gallery is open for this request of the top activity
    Application app;
    NotificationManager notifications;
    Set<Thread> baseline;
    long lastSync = System.nanoTime();
    int toasts;
    Bitmap frame;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        backend.Backend.start();   // the parking backend stand-in (points the app at it)
        push.PushServer.start();   // the push server stand-in, at the address of the configuration's push section
        // The phone plays its sounds (the scanner's beep): every media source is a short clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        // A phone whose user has granted what the app asks for (camera, location, storage, phone), with its storage mounted.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CALL_PHONE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Frames come as the clock goes, as on a phone (by default each frame asked for moves the clock a frame on: a spinning
        // loading dialog raced the app's timers ahead of the server's reply, a charge's refresh before its end).
        ShadowChoreographer.setPaused(true);
        if (System.getProperty("device.qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("device.qualifiers"));
        baseline = Thread.getAllStackTraces().keySet();
        String cls = System.getProperty("device.activity");
        start(new ShadowActivity.IntentForResult(cls != null ? new Intent().setClassName(app, cls)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        settle(STEP_MS);
        show();
        String script = System.getProperty("device.script");
        boolean echo = script != null || System.console() == null;
        BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
        String line;
        while (!stack.isEmpty()) {
            System.out.print("> ");
            System.out.flush();
            if ((line = in.readLine()) == null) break;
            if (echo) System.out.println(line);
            if (line.trim().startsWith("#")) continue;
            String[] p = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(p[0].length()).trim();
            long t0 = System.nanoTime(), wait = STEP_MS;
            try {
                if (!p[0].isEmpty()) settle(0);   // the time spent reading the screen passes before the command, as on a phone, not after it
                switch (p[0]) {
                    case "": continue;
                    case "quit": return;
                    case "show": show(); continue;
                    case "threads": Thread.getAllStackTraces().keySet().forEach(t -> System.out.println((baseline.contains(t) ? "  " : "+ ") + t.getName() + " " + t.getState() + " daemon=" + t.isDaemon())); continue;
                    case "shot": shot(p[1]); continue;
                    case "wait":   // the time passes for real, so the server's clock moves with the phone's (a charge's duration, a timer)
                        for (long left = Long.parseLong(p[1]); left > 0; left -= 10_000) { Thread.sleep(Math.min(left, 10_000)); settle(0); }
                        break;
                    case "back": back(); break;
                    case "launch":   // the app closed (its screens gone) and started again from the launcher; the process, storage and server stay
                        pick = null;
                        while (!stack.isEmpty()) close(stack.peek());
                        start(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
                        break;
                    case "tap": {
                        View v;
                        try { v = find(rest); } catch (IllegalArgumentException none) { if (tapLink(rest)) break; throw none; }
                        tap(v);
                        break;
                    }
                    case "type": { TextView v = editable(find(p[1])); v.requestFocus(); v.setText(p.length > 2 ? p[2] : ""); break; }
                    case "enter": enter(editable(find(rest))); break;
                    case "scroll": {
                        List<View> w = windows();
                        String direction = p.length > 1 ? p[1] : "down";
                        scroll(direction, p.length > 2 ? find(p[2]) : scrollableAtMiddle(w.get(w.size() - 1), direction));
                        break;
                    }
                    case "pick": answerPick(Uri.fromFile(new File(rest).getAbsoluteFile())); break;
                    case "notification": openNotification(Integer.parseInt(rest)); break;
                    case "push": System.out.println("[push server: sent to " + push.PushServer.start().send(rest) + " client(s)]"); break;
                    case "offer": backend.Backend.offerVersion(Integer.MAX_VALUE, p[1], p.length > 2 ? p[2] : ""); System.out.println("[backend: offers version " + p[1] + "]"); continue;
                    default: System.out.println("? commands: tap <id|text>, type <id> <text>, enter <id>, scroll [down|up|left|right] [<id|text>], back, launch, pick <file>, "
                            + "notification <n>, push <json>, offer <version> <text>, show, shot <file.png>, wait <ms>, quit"); continue;
                }
                settle(wait);
                System.out.printf("(%d ms)%n", (System.nanoTime() - t0) / 1_000_000);
                show();
            } catch (Exception e) {   // includes exceptions thrown by the app's code while the looper ran
                System.out.println("! " + e);
                e.printStackTrace();
            }
        }
    }

    // ---- activities --------------------------------------------------------------------------
    void start(ShadowActivity.IntentForResult request) throws Exception {
        Intent intent = request.intent;
        if (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            cover();
            pick = request;   // the phone's gallery covers the screen until the user picks a picture or goes back
            return;
        }
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                    && String.valueOf(intent.getData().getScheme()).startsWith("http")) { browse(intent.getData()); return; }
            if (ri == null) { System.out.println("[no activity for " + intent + "]"); return; }
            intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags(), mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.peek());
        }
        // CLEAR_TOP and singleTask find the screen in the task and close what is above it; singleTop only the top one.
        ActivityController<? extends Activity> old = null;
        for (ActivityController<? extends Activity> a : stack) {
            if (a.get().getClass() == c && !a.get().isFinishing()) { old = a; break; }
        }
        boolean onlyTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean wasTop = old != null && old == stack.peek();
        if (old != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK) || wasTop && onlyTop) {
            while (stack.peek() != old) close(stack.peek());
            if (mode == ActivityInfo.LAUNCH_MULTIPLE && !onlyTop) close(old);   // a standard screen is made anew
            else {
                if (old.get().isResumed()) old.windowFocusChanged(false).pause();
                else old.restart();
                old.newIntent(intent).resume().windowFocusChanged(true);
                return;
            }
        }
        cover();
        ActivityController<? extends Activity> a = Robolectric.buildActivity(c, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());   // its first frame lays it out
        a.windowFocusChanged(true);
        stack.push(a);
        started.put(a, request);
    }

    /** The phone's browser: it fetches the address and keeps what it gets in Download (an app's update package). */
    static void browse(Uri uri) {
        try (java.io.InputStream in = new java.net.URL(uri.toString()).openStream()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), uri.getLastPathSegment());
            file.getParentFile().mkdirs();
            long size = java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            System.out.println("[browser: downloaded " + uri + ", " + size + " bytes, to " + file + "]");
        } catch (Exception e) {
            System.out.println("[browser: " + uri + " can't be opened here: " + e + "]");
        }
    }

    /** Another screen (or the gallery) comes over the top one: it loses focus and stops. */
    void cover() {
        if (!stack.isEmpty() && stack.peek().get().isResumed()) stack.peek().windowFocusChanged(false).pause().stop();
    }

    /** Destroys a screen that is not coming back (the one showing is first stopped). */
    void close(ActivityController<? extends Activity> a) {
        if (a.get().isResumed()) a.windowFocusChanged(false).pause().stop();
        stack.remove(a);
        started.remove(a);
        a.destroy();
    }

    /** The top screen shows again, with the result of the one that covered it when it asked for one. */
    void uncover(ShadowActivity.IntentForResult request, int resultCode, Intent data) {
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> top = stack.peek();
        top.restart();
        if (request.requestCode >= 0) shadowOf(top.get()).receiveResult(request.intent, resultCode, data);
        top.resume().windowFocusChanged(true);
    }

    /** Follow startActivity() and startService() calls; pop finished activities (delivering results); true if anything changed. */
    boolean followActivities() throws Exception {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> next = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; !stack.isEmpty() && (r = shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null; ) next.add(0, r);
        for (ShadowActivity.IntentForResult r : next) { start(r); changed = true; }
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; changed = true) startService(s);
        for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; changed = true) {
            ServiceController<? extends Service> sc = services.remove(s.getComponent().getClassName());
            if (sc != null) sc.destroy();
        }
        for (ActivityController<? extends Activity> a : new ArrayList<>(stack)) {
            if (!a.get().isFinishing()) continue;
            boolean wasTop = stack.peek() == a;
            ShadowActivity.IntentForResult request = started.get(a);
            close(a);
            if (wasTop) uncover(request, shadowOf(a.get()).getResultCode(), shadowOf(a.get()).getResultIntent());
            changed = true;
        }
        return changed;
    }

    /** A phone runs a started service: created once, then each start command in turn. */
    void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> sc = services.get(name);
        if (sc == null) services.put(name, sc = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
        sc.withIntent(intent).startCommand(0, ++startId);
    }

    /** The gallery answers the request it was opened for: the picture's Uri, or nothing when data is null (back). */
    void answerPick(Uri picture) {
        if (pick == null) throw new IllegalStateException("no gallery is open");
        ShadowActivity.IntentForResult request = pick;
        pick = null;
        uncover(request, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picture == null ? null : new Intent().setData(picture));
    }

    // ---- services' output: notifications ---------------------------------------------------------
    List<StatusBarNotification> notificationList() {
        List<StatusBarNotification> l = new ArrayList<>(Arrays.asList(notifications.getActiveNotifications()));
        l.sort(Comparator.comparingLong(StatusBarNotification::getPostTime));
        return l;
    }

    /** A tap on the n-th notification sends its PendingIntent (an auto-cancel notification goes away). */
    void openNotification(int n) throws Exception {
        StatusBarNotification s = notificationList().get(n - 1);
        Notification note = s.getNotification();
        if ((note.flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications.cancel(s.getTag(), s.getId());
        if (note.contentIntent != null) note.contentIntent.send();
        else System.out.println("[the notification opens nothing]");
    }

    // ---- running pending work --------------------------------------------------------------
    /** Run the main looper (virtual clock follows wall time, plus `extra` ms) until it and app threads are quiet. */
    void settle(long extraMs) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + MAX_SETTLE_MS + extraMs;
        int quiet = 0;
        while ((quiet < 3 || extraMs > 0) && System.currentTimeMillis() < deadline) {
            long now = System.nanoTime(), step = Math.min(extraMs, 50);   // the extra time passes in steps: a reply that comes meanwhile comes in its turn
            long ms = Math.min(10_000, (now - lastSync) / 1_000_000) + step, frameMs = ShadowChoreographer.getFrameDelay().toMillis();
            do main.idleFor(Duration.ofMillis(Math.min(ms, frameMs))); while ((ms -= frameMs) > 0);   // frame by frame: a timer whose tick changes a view waits for the next frame
            lastSync = now;
            extraMs -= step;
            drawFrames();
            boolean busy = followActivities() | !main.isIdle() | !busyThreads().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(15);
        }
        if (quiet < 3) System.out.println("[still busy after " + MAX_SETTLE_MS + " ms: " + busyThreads() + "]");
    }

    /** A phone draws each window that changed: drawing is what moves scroll-driven animations on (a drawer opening). */
    void drawFrames() {
        for (View w : pick != null ? new ArrayList<View>() : windows()) {
            if (!w.isDirty() || w.getWidth() == 0 || w.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() != w.getWidth() || frame.getHeight() != w.getHeight()) frame = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
            frameTime(w);
            w.draw(new Canvas(frame));
        }
    }

    /** A phone's frame carries the time it is drawn at, by which view animations (a picture sliding in) move on. */
    static void frameTime(View window) {
        Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(window, "mAttachInfo");
        if (attachInfo != null) org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
    }

    List<String> busyThreads() {
        List<String> busy = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t != Thread.currentThread() && !baseline.contains(t) && t.getState() == Thread.State.RUNNABLE
                    && !t.getName().equals("RenderThread") && !t.getName().equals("epush-tcp") && !t.getName().equals("FileSystemWatchService") && !t.getName().equals("backend-front")) busy.add(t.getName());   // RenderThread: native graphics; the push client's socket read: always RUNNABLE
        }
        return busy;
    }

    // ---- screen ------------------------------------------------------------------------------
    /**
     * The top activity's windows, bottom first: its own, then its dialogs and pop-up windows as they opened
     * (the window manager's views whose context is that activity).
     */
    List<View> windows() {
        if (pick != null) throw new IllegalStateException("the gallery covers the app: pick <file> or back");
        List<View> w = new ArrayList<>();
        if (stack.isEmpty()) return w;
        Activity top = stack.peek().get();
        w.add(top.getWindow().getDecorView());
        ShadowWindowManagerImpl wm = Shadow.extract(top.getWindowManager());
        for (View v : wm.getViews()) {
            Context c = v.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c == top && v != w.get(0) && v.getVisibility() == View.VISIBLE) w.add(v);
        }
        return w;
    }

    void show() {
        if (stack.isEmpty()) { System.out.println("[no activity: app closed]"); return; }
        System.out.println("== " + stack.peek().get().getClass().getName() + "  (stack: " + stack.size() + ")");
        if (pick != null) { System.out.println("-- the gallery (pick <file> answers with that picture, back closes it)"); return; }
        List<View> w = windows();
        for (int i = w.size() - 1; i > 0; i--) {
            Dialog d = null;
            for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.getWindow().getDecorView() == w.get(i)) d = shown;
            System.out.println(d != null ? "-- dialog " + d.getClass().getName() : "-- pop-up window");
            dump(w.get(i), "  ", false);
        }
        if (w.size() > 1) System.out.println("-- activity (behind)");
        dump(w.get(0), "  ", false);
        if (ShadowToast.shownToastCount() > toasts) System.out.println("-- toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        toasts = ShadowToast.shownToastCount();
        List<StatusBarNotification> notes = notificationList();
        for (int i = 0; i < notes.size(); i++) {
            Notification n = notes.get(i).getNotification();
            System.out.println("-- notification " + (i + 1) + ": \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
    }

    /** One line a view; "(off screen)" marks where a part out of sight begins (0 px, below the fold, another page). */
    void dump(View v, String indent, boolean outOfSight) {
        if (v.getVisibility() == View.GONE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) s.append(" #").append(idName(v));
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getText().length() > 0) s.append(" \"").append(tv.getText()).append('"');
            if (tv.getHint() != null && tv.getText().length() == 0) s.append(" hint=\"").append(tv.getHint()).append('"');
        }
        if (v.getContentDescription() != null) s.append(" desc=\"").append(v.getContentDescription()).append('"');
        if (v.getVisibility() == View.INVISIBLE) s.append(" INVISIBLE");
        if (!v.isEnabled()) s.append(" DISABLED");
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        if (v.isClickable()) s.append(" (tap)");
        if (v.isFocused()) s.append(" (focus)");
        if (!outOfSight && v.getVisibility() == View.VISIBLE && !onScreen(v)) s.append(" (off screen)");
        System.out.println(s.toString().replace("\n", "\\n"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", outOfSight || s.toString().endsWith("(off screen)"));
        }
    }

    static String idName(View v) {
        try {
            String n = v.getResources().getResourceName(v.getId());
            return n.startsWith("android:") ? n.replace("id/", "") : n.substring(n.indexOf('/') + 1);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }

    // ---- input -------------------------------------------------------------------------------
    /**
     * A view on the screen by id name (tv_hello, android:title) or else by its text / content description, topmost
     * window first. A view below the fold is first scrolled into sight, as a finger would; a view that can't come
     * into sight (a ViewPager's other pages, 0 px) is not there for the user.
     */
    View find(String what) {
        List<View> byId = new ArrayList<>(), byText = new ArrayList<>();
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            find(w.get(i), what.replaceFirst("^(R\\.id\\.|@\\+?id/|#)", ""), byId, byText);
            if (i > 0 && modal(w.get(i))) break;   // a dialog takes every touch: the windows beneath it are out of reach
        }
        byText.sort(Comparator.comparing(v -> !tappable(v)));   // a title that reads like a button is not the button
        byId.addAll(byText);
        for (View v : byId) if (onScreen(v)) return v;
        for (View v : byId) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            if (onScreen(v)) return v;
        }
        if (byId.isEmpty()) throw new IllegalArgumentException("no shown view with id or text '" + what + "'"
                + (w.size() > 1 && modal(w.get(w.size() - 1)) ? " (a dialog covers the screen)" : ""));
        throw new IllegalArgumentException("'" + what + "' is not on the screen (0 px, or out of sight on another page)");
    }

    /** The words of a link inside a text (a ClickableSpan, as an agreement's 《用户协议》): a finger on them opens it. */
    boolean tapLink(String what) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            if (tapLink(w.get(i), what)) return true;
            if (i > 0 && modal(w.get(i))) break;
        }
        return false;
    }

    static boolean tapLink(View v, String what) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned && onScreen(v)) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString().equals(what)) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapLink(((ViewGroup) v).getChildAt(i), what)) return true;
        }
        return false;
    }

    /** A focusable window that does not pass outside touches on (a dialog, a focusable pop-up). */
    static boolean modal(View window) {
        if (!(window.getLayoutParams() instanceof WindowManager.LayoutParams)) return false;
        int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
        return (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
    }

    static boolean onScreen(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    void find(View v, String what, List<View> byId, List<View> byText) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && idName(v).equals(what)) byId.add(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if ((text != null && text.toString().equalsIgnoreCase(what))
                || (v.getContentDescription() != null && v.getContentDescription().toString().equalsIgnoreCase(what))) byText.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), what, byId, byText);
        }
    }

    /** The view itself when it shows text, else its first EditText (a composite input such as a plate field). */
    static TextView editable(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c instanceof android.widget.EditText) return (TextView) c;
                if (c instanceof ViewGroup) {
                    try { return editable(c); } catch (IllegalArgumentException notHere) { }
                }
            }
        }
        throw new IllegalArgumentException("no text field there");
    }

    static boolean tappable(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() || c.getParent() instanceof AdapterView) return true;
        }
        return false;
    }

    /** What a finger on the middle of the view meets: the topmost clickable view shown there inside it (a banner's page), else the view. */
    static View under(View v) {
        Rect at = new Rect();
        if (v.isClickable() || !v.getGlobalVisibleRect(at)) return v;
        View found = under(v, at.centerX(), at.centerY());
        return found != null ? found : v;
    }

    static View under(View v, int x, int y) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v.isClickable()) return v;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = under(((ViewGroup) v).getChildAt(i), x, y);
            if (found != null) return found;
        }
        return null;
    }

    /** Click the view or its nearest clickable ancestor; a row of a ListView/GridView gets an item click. */
    static void tap(View v) {
        v = under(v);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable()) {
                if (!c.isEnabled()) throw new IllegalStateException("view is disabled");
                c.performClick();
                return;
            }
        }
        throw new IllegalStateException("nothing clickable there");
    }

    /** The keyboard's Enter / action key in a field: its IME action (search, go, done...), which without one is an Enter key press. */
    static void enter(TextView v) {
        v.requestFocus();
        v.onEditorAction(v.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /** Where a finger in the middle of the window lands to scroll: the innermost view there that can move that way. */
    static View scrollableAtMiddle(View window, String direction) {
        View found = window;
        Rect r = new Rect();
        for (View c = window; c instanceof ViewGroup; ) {
            View under = null;
            for (int i = ((ViewGroup) c).getChildCount() - 1; i >= 0 && under == null; i--) {
                View child = ((ViewGroup) c).getChildAt(i);
                if (child.isShown() && child.getGlobalVisibleRect(r) && r.contains(window.getWidth() / 2, window.getHeight() / 2)) under = child;
            }
            if (under != null && (direction.equals("down") && under.canScrollVertically(1) || direction.equals("up") && under.canScrollVertically(-1)
                    || direction.equals("right") && under.canScrollHorizontally(1) || direction.equals("left") && under.canScrollHorizontally(-1))) found = under;
            c = under;
        }
        return found;
    }

    /**
     * A finger's swipe over the view across 3/4 of it, towards what should come into sight: `scroll down` shows what
     * is further down, `scroll right` the next page of a pager.
     */
    void scroll(String direction, View over) {
        View root = over.getRootView();
        int[] at = new int[2];
        over.getLocationInWindow(at);
        float x = at[0] + over.getWidth() / 2f, y = at[1] + over.getHeight() / 2f;
        float dx = 0, dy = 0;
        switch (direction) {
            case "down": dy = -over.getHeight() * 3 / 8f; break;
            case "up": dy = over.getHeight() * 3 / 8f; break;
            case "right": dx = -over.getWidth() * 3 / 8f; break;
            case "left": dx = over.getWidth() * 3 / 8f; break;
            default: throw new IllegalArgumentException("scroll down|up|left|right [<id or text>]");
        }
        long t0 = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x - dx, y - dy, 0));
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 20, MotionEvent.ACTION_MOVE, x - dx + 2 * dx * i / 10, y - dy + 2 * dy * i / 10, 0));
        // the finger rests before it lifts: no fling (the velocity tracker reads moves only, so the rest is one)
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 400, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The back key goes to the topmost window (a pop-up, a dialog or the activity); with the gallery open, it closes it. */
    void back() {
        if (pick != null) { answerPick(null); return; }
        List<View> w = windows();
        View top = w.get(w.size() - 1);
        long t = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    void shot(String file) throws Exception {
        List<View> w = windows();
        View root = w.get(0);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draw twice: a software draw is what starts drawable animations (e.g. a CheckBox's tick), let them run.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Canvas canvas = new Canvas(bmp);
            frameTime(root);
            root.draw(canvas);
            for (View v : w.subList(1, w.size())) {   // each window where the window manager puts it: by its gravity and offset
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Math.round(lp.dimAmount * 255) << 24);
                Rect at = new Rect();
                Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, v.getWidth(), v.getHeight(),
                        new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, at, root.getLayoutDirection());
                canvas.save();
                canvas.translate(at.left, at.top);
                frameTime(v);
                v.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[wrote " + file + " " + bmp.getWidth() + "x" + bmp.getHeight() + "]");
    }

    /** A pop-up window shows in a window of its own, as on a phone (Robolectric's shadow only records it). */
    @Implements(PopupWindow.class)
    public static class WindowedPopup {
        @RealObject PopupWindow popup;

        @Implementation
        protected void invokePopup(WindowManager.LayoutParams p) {
            reflector(PopupReflector.class, popup).invokePopup(p);
        }
    }

    @ForType(PopupWindow.class)
    interface PopupReflector {
        @Direct
        void invokePopup(WindowManager.LayoutParams p);
    }
}

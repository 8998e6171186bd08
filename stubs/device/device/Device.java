package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the phone (a device that can't be had): starts the app's launcher Activity under Robolectric,
 * with the backend stand-in, and lets a person drive it from stdin.
 * Commands: tap <id|text> | type <id> <text> | back | show | shot <file.png> | wait <ms> | quit
 * Not a test (the name matches no surefire include): run it with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    final Deque<Intent> intents = new ArrayDeque<>();
    Application app;
    Set<Thread> baseline;
    long lastSync = System.nanoTime();
    Toast lastToast;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend.Backend.start();   // the parking backend stand-in (points the app at it)
        push.PushServer.start();   // the push server stand-in, at the address of the configuration's push section
        // The phone plays its sounds (the scanner's beep): every media source is a short clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        // A phone whose user has granted what the app asks for (camera, location, storage, phone).
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CALL_PHONE);
        if (System.getProperty("device.qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("device.qualifiers"));
        baseline = Thread.getAllStackTraces().keySet();
        String cls = System.getProperty("device.activity");
        start(cls != null ? new Intent().setClassName(app, cls)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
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
            long t0 = System.nanoTime(), wait = STEP_MS;
            try {
                switch (p[0]) {
                    case "": continue;
                    case "quit": return;
                    case "show": show(); continue;
                    case "threads": Thread.getAllStackTraces().keySet().forEach(t -> System.out.println((baseline.contains(t) ? "  " : "+ ") + t.getName() + " " + t.getState() + " daemon=" + t.isDaemon())); continue;
                    case "shot": shot(p[1]); continue;
                    case "wait": wait += Long.parseLong(p[1]); break;
                    case "back": back(); break;
                    case "tap": tap(find(line.trim().substring(4).trim())); break;
                    case "type": { TextView v = editable(find(p[1])); v.requestFocus(); v.setText(p.length > 2 ? p[2] : ""); break; }
                    default: System.out.println("? commands: tap <id|text>, type <id> <text>, back, show, shot <file.png>, wait <ms>, quit"); continue;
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
    void start(Intent intent) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null) { System.out.println("[no activity for " + intent + "]"); return; }
            intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) { stack.pop().pause().stop().destroy(); intents.pop(); }
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(c, intent).setup());
        intents.push(intent);
    }

    /** Follow startActivity() calls; pop finished activities (delivering results); true if anything changed. */
    boolean followActivities() throws Exception {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) { start(next); changed = true; }
        List<ActivityController<? extends Activity>> all = new ArrayList<>(stack);
        List<Intent> ints = new ArrayList<>(intents);
        for (int i = 0; i < all.size(); i++) {
            Activity a = all.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == 0 && stack.peek() == all.get(i);
            if (i + 1 < all.size()) {
                try { shadowOf(all.get(i + 1).get()).receiveResult(ints.get(i), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent()); }
                catch (RuntimeException notForResult) { }
            }
            stack.remove(all.get(i));
            intents.remove(ints.get(i));
            if (wasTop) all.get(i).pause().stop().destroy(); else all.get(i).destroy();
            if (wasTop && !stack.isEmpty()) stack.peek().restart().resume();
            changed = true;
        }
        return changed;
    }

    // ---- running pending work --------------------------------------------------------------
    /** Run the main looper (virtual clock follows wall time, plus `extra` ms) until it and app threads are quiet. */
    void settle(long extraMs) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + MAX_SETTLE_MS + extraMs;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            long now = System.nanoTime();
            main.idleFor(Duration.ofMillis(Math.min(10_000, (now - lastSync) / 1_000_000) + extraMs));
            lastSync = now;
            extraMs = 0;
            boolean busy = followActivities() | !main.isIdle() | !busyThreads().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(15);
        }
        if (quiet < 3) System.out.println("[still busy after " + MAX_SETTLE_MS + " ms: " + busyThreads() + "]");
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
    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(stack.peek().get().getWindow().getDecorView());
        return roots;
    }

    void show() {
        if (stack.isEmpty()) { System.out.println("[no activity: app closed]"); return; }
        System.out.println("== " + stack.peek().get().getClass().getName() + "  (stack: " + stack.size() + ")");
        if (dialog() != null) {
            System.out.println("-- dialog " + dialog().getClass().getName());
            dump(dialog().getWindow().getDecorView(), "  ");
            System.out.println("-- activity (behind the dialog)");
        }
        dump(stack.peek().get().getWindow().getDecorView(), "  ");
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t != lastToast) System.out.println("-- toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        lastToast = t;
    }

    void dump(View v, String indent) {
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
        System.out.println(s.toString().replace("\n", "\\n"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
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
    /** A shown view by id name (tv_hello, android:title) or else by its text / content description. */
    View find(String what) {
        List<View> byText = new ArrayList<>();
        for (View root : roots()) {
            View hit = find(root, what.replaceFirst("^(R\\.id\\.|@\\+?id/|#)", ""), byText);
            if (hit != null) return hit;
        }
        if (!byText.isEmpty()) return byText.get(0);
        throw new IllegalArgumentException("no shown view with id or text '" + what + "'");
    }

    View find(View v, String what, List<View> byText) {
        if (!v.isShown()) return null;
        if (v.getId() != View.NO_ID && idName(v).equals(what)) return v;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if ((text != null && text.toString().equalsIgnoreCase(what))
                || (v.getContentDescription() != null && v.getContentDescription().toString().equalsIgnoreCase(what))) byText.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), what, byText);
                if (hit != null) return hit;
            }
        }
        return null;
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

    /** Click the view or its nearest clickable ancestor; a row of a ListView/GridView gets an item click. */
    static void tap(View v) {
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

    void back() {
        if (dialog() != null) dialog().onBackPressed();
        else stack.peek().get().onBackPressed();
    }

    void shot(String file) throws Exception {
        View root = stack.peek().get().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draw twice: a software draw is what starts drawable animations (e.g. a CheckBox's tick), let them run.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            if (dialog() != null) {
                View d = dialog().getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[wrote " + file + " " + bmp.getWidth() + "x" + bmp.getHeight() + "]");
    }
}

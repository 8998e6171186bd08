/**
 * Stand-in for the maker's utility library (ecarutils): short toasts, shown on the main thread whatever thread
 * asks; the context-less form uses the application given to {@link #init}.
 */
package urils.lanlatro.com.ecarutils.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    private static Context appContext;
    private static Handler mainHandler;

    public static void init(Context application) {
        if (application != null) appContext = application.getApplicationContext();
    }

    public static void showToastShort(String msg) {
        showToastShort(appContext, msg);
    }

    public static void showToastShort(Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        if (appContext == null) appContext = context.getApplicationContext();
        final Context ctx = context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (ToastUtils.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

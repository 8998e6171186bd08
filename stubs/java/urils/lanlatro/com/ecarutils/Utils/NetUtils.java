/**
 * Stand-in for the maker's utility library (ecarutils): watches the network and posts each change of its
 * availability (a Boolean) on the given bus under {@link #TAG_NET_STATE}.
 */
package urils.lanlatro.com.ecarutils.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class NetUtils {

    public static final String TAG_NET_STATE = "NET_STATE_CHANGED";

    private static BroadcastReceiver receiver;
    private static Boolean lastState;

    public static synchronized void init(final RxBus bus, Context context) {
        if (bus == null || context == null || receiver != null) return;
        final Context app = context.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean available = isAvailable(app);
                if (lastState == null || lastState != available) {
                    lastState = available;
                    bus.post(available, TAG_NET_STATE);
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

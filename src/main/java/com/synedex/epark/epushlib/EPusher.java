/*
 * Static front end for a push client. config stores the server host, port and name, which login
 * needs. login validates them and then drives ClientConfig, init and startPush in that order.
 * logout stops the push service. registerReceiver and unregisterReceiver share one lazily created
 * EPushReceiver under the class lock.
 */
package com.synedex.epark.epushlib;

import android.content.Context;
import android.text.TextUtils;

import com.synedex.epark.epushlib.receiver.EPushReceiver;
import com.synedex.pushlib.EcarPushInterface;
import com.synedex.pushlib.pushcore.ClientConfig;

public class EPusher
{

    private static String sServerHost;
    private static int sServerPort;
    private static String sServerName;

    /**
     * Created on first registration and kept after unregistering, so later registrations reuse the
     * same instance.
     */
    private static volatile EPushReceiver sEPushReceiver;

    public static void config(String host, int port, String name)
    {
        sServerHost = host;
        sServerPort = port;
        sServerName = name;
    }

    /**
     * @param userName
     * @return true if setup success
     */
    public static boolean login(Context context, String userName)
    {

        // Fails without side effects if config was never called, since null host and name count as
        // empty. Port 0 still passes because only negative ports are rejected.
        if(null == context
                || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(sServerHost)
                || TextUtils.isEmpty(sServerName)
                || sServerPort < 0)
        {
            return false;
        }

        Context appContext = context.getApplicationContext();

        // The user name serves as the login name, the display name and the password.
        ClientConfig.build(appContext)
                .setServerHost(sServerHost)
                .setServerPort(sServerPort)
                .setSysName(sServerName)
                .setUserLoginName(userName)
                .setUserName(userName)
                .setUserPassword(userName);

        // All push calls receive the application context, so no Activity is held.
        EcarPushInterface.init(appContext);
        EcarPushInterface.startPush(context.getApplicationContext());

        return true;
    }

    public static void logout(Context context)
    {
        EcarPushInterface.stopPush(context.getApplicationContext());
    }

    public static synchronized void registerReceiver(Context context, EPushReceiver.OnHandleDataCallback callback)
    {

        if(null == sEPushReceiver)
        {
            sEPushReceiver = new EPushReceiver();
        }

        sEPushReceiver.registerReceiver(context.getApplicationContext(), callback);
    }

    /**
     * Does nothing if no receiver was ever registered.
     */
    public static synchronized void unregisterReceiver(Context context)
    {
        if(null != sEPushReceiver)
        {
            sEPushReceiver.unregisterReceiver(context.getApplicationContext());
        }
    }

}

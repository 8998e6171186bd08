/*
 * Process-wide push client settings held in a single lazily built instance. Host, port, user name,
 * password, system name and login name are written through to SPHelper under fixed keys, so every
 * getter reads the store again and every setter persists at once and returns this for chaining.
 * clientVersion and enableDebug live only in memory and are reset whenever the object is
 * constructed. SPHelper is initialised with the context of the first construction.
 */
package com.synedex.pushlib.pushcore;

import android.content.Context;

import com.synedex.pushlib.provider.SPHelper;

public class ClientConfig {

    private static ClientConfig instance = null;
    private String clientVersion;
    private Boolean enableDebug;

    /**
     * Public, so a direct call bypasses the shared instance and initialises SPHelper again with
     * the given context.
     */
    public ClientConfig(Context context){
        clientVersion = "v1.0";
        enableDebug = false;

        SPHelper.getInstance().init(context);
    }

    private static final String spEcarPushHost = "spEcarPushHost";
    private static final String spEcarPushPort = "spEcarPushPort";
    private static final String spEcarPushUserName = "spEcarPushUserName";
    private static final String spEcarPushUserPwd = "spEcarPushUserPwd";
    private static final String spEcarPushSysName = "spEcarPushSysName";
    private static final String spEcarPushLoginName = "spEcarPushLoginName";

    /**
     * Dispatches on the runtime type; any other type, null included, saves nothing, so
     * setServerHost(null) leaves the old host stored.
     */
    private void saveSp(String key, Object value){
        if(value instanceof Integer){
            SPHelper.getInstance().save(key, (Integer)value);
        }else if(value instanceof String){
            SPHelper.getInstance().save(key, (String)value);
        }else if(value instanceof Boolean){
            SPHelper.getInstance().save(key, (Boolean)value);
        }else if(value instanceof Long){
            SPHelper.getInstance().save(key, (Long)value);
        }
    }

    /**
     * Double-checked locking means only the first caller's context is used; contexts passed on
     * later calls are ignored.
     */
    public static ClientConfig build(Context context){
        if(instance == null){
            synchronized (ClientConfig.class){
                if(instance == null){
                    instance = new ClientConfig(context);
                }
            }
        }
        return instance;
    }

    public String getServerHost() {
        // An empty-string default lets callers treat a missing host as unconfigured.
        return SPHelper.getInstance().getString(spEcarPushHost, "");
    }

    public ClientConfig setServerHost(String serverHost) {
        saveSp(spEcarPushHost, serverHost);
        return this;
    }

    public int getServerPort() {
        // Returns 7000 when no port has been stored.
        return SPHelper.getInstance().getInt(spEcarPushPort, 7000);
    }

    public ClientConfig setServerPort(int serverPort) {
        // The int is autoboxed to Integer, which selects the Integer branch of saveSp.
        saveSp(spEcarPushPort, serverPort);
        return this;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getUserName() {
        return SPHelper.getInstance().getString(spEcarPushUserName, "");
    }

    public ClientConfig setUserName(String userName) {
        saveSp(spEcarPushUserName, userName);
        return this;
    }

    public String getUserPassword() {
        return SPHelper.getInstance().getString(spEcarPushUserPwd, "");
    }

    public ClientConfig setUserPassword(String userPassword) {
        saveSp(spEcarPushUserPwd, userPassword);
        return this;
    }

    public Boolean getEnableDebug() {
        return enableDebug;
    }

    public ClientConfig setEnableDebug(Boolean enableDebug) {
        // Not persisted: the flag returns to false whenever a new ClientConfig is constructed.
        this.enableDebug = enableDebug;
        return this;
    }

    public String getSysName() {
        return SPHelper.getInstance().getString(spEcarPushSysName, "");
    }

    public ClientConfig setSysName(String sysName) {
        saveSp(spEcarPushSysName, sysName);
        return this;
    }

    public String getUserLoginName() {
        return SPHelper.getInstance().getString(spEcarPushLoginName, "");
    }

    public ClientConfig setUserLoginName(String userLoginName) {
        saveSp(spEcarPushLoginName, userLoginName);
        return this;
    }
}

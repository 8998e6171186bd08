package com.synedex.ecarnetwork.interfaces.security;

import android.content.Context;

/**
 * Told by the network layer when the server says the login is no longer valid.
 */
public interface IInvalid {
    /**
     * @param context the requesting subscriber's context (may be null)
     * @param msg     the server's message
     */
    void reLogin(Context context, String msg);
}

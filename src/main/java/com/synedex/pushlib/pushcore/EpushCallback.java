package com.synedex.pushlib.pushcore;

/**
 * Events of a {@link TcpConnection}, delivered on the main thread.
 */
public interface EpushCallback {

    void onConnected(TcpConnection connection);

    /**
     * @param errCode one of EpushUtil's ERR_* codes (see EpushUtil.getError)
     */
    void onDisconnected(TcpConnection connection, int errCode);

    void onReceiveData(TcpConnection connection, byte[] data);

    void onWriteSuccess(TcpConnection connection);

    void onWriteFailed(TcpConnection connection);
}

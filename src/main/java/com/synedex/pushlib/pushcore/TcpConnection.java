/*
 * Runs one TCP client connection as a three-state machine (disconnected, connecting, connected)
 * guarded by the object's lock. connect starts a daemon thread that opens the socket and then
 * stays in a blocking read loop. write queues sends on a single daemon writer thread, and
 * disconnect or a failed read ends the connection. The socket field marks the current connection:
 * a thread whose socket has been replaced or cleared drops its outcome, so each connection reports
 * onDisconnected at most once. Every callback is posted to the main looper.
 */
package com.synedex.pushlib.pushcore;

import android.os.Handler;
import android.os.Looper;

import com.synedex.pushlib.util.EpushUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The push client's TCP connection. Connecting and reading run on a thread of their own, writing on a
 * single writer thread; every event goes to the callback on the main thread.
 */
public class TcpConnection {

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private static final int CONNECT_TIMEOUT_MS = 10 * 1000;

    private final EpushCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "epush-write");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * volatile so that isConnected, isConnecting and isDisconnect can read it without taking the
     * lock.
     */
    private volatile int state = STATE_DISCONNECTED;
    private volatile Socket socket;

    public TcpConnection(EpushCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    public boolean isDisconnect() {
        return state == STATE_DISCONNECTED;
    }

    /** Opens a connection to host:port; onConnected or onDisconnected(ERR_CONNECT_FAILED) follows. */
    public synchronized void connect(final String host, final int port) {
        // Works only from disconnected. A call while connecting or connected is ignored and no
        // callback follows.
        if (state != STATE_DISCONNECTED) return;
        state = STATE_CONNECTING;
        // The socket is created and published before the thread starts. This lets disconnect close
        // it while connect is still blocking, which makes s.connect throw.
        final Socket s = new Socket();
        socket = s;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                } catch (IOException | RuntimeException e) {
                    EpushUtil.loge("qob", "TcpConnection connect " + host + ":" + port + " failed: " + e);
                    closeIfCurrent(s, EpushUtil.ERR_CONNECT_FAILED);
                    return;
                }
                // Checked again under the lock. If disconnect ran during the connect (up to 10 s),
                // socket is no longer s and the thread returns silently, because disconnect
                // already reported ERR_CLOSED.
                synchronized (TcpConnection.this) {
                    if (socket != s) return;
                    state = STATE_CONNECTED;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnected(TcpConnection.this);
                    }
                });
                readLoop(s);
            }
        }, "epush-tcp");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Each chunk is copied so the posted callback keeps its bytes after the buffer is reused.
     * Chunks follow read boundaries, not message boundaries: a 6000-byte frame may arrive as 4096
     * + 1904 bytes.
     */
    private void readLoop(Socket s) {
        byte[] buffer = new byte[4096];
        try {
            InputStream in = s.getInputStream();
            int n;
            // -1 means the peer closed its end, which is reported as ERR_CLOSED_BY_SERVER. An
            // IOException, including the one caused when disconnect closes the socket, becomes
            // ERR_CONNECTION_LOST. closeIfCurrent drops either for a socket that is no longer
            // current.
            while ((n = in.read(buffer)) != -1) {
                if (n == 0) continue;
                final byte[] data = Arrays.copyOf(buffer, n);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReceiveData(TcpConnection.this, data);
                    }
                });
            }
            closeIfCurrent(s, EpushUtil.ERR_CLOSED_BY_SERVER);
        } catch (IOException e) {
            closeIfCurrent(s, EpushUtil.ERR_CONNECTION_LOST);
        }
    }

    /** A connection that ends by itself is reported; one closed by disconnect() was reported there. */
    private void closeIfCurrent(Socket s, final int errCode) {
        synchronized (this) {
            if (socket != s) return;
            socket = null;
            state = STATE_DISCONNECTED;
        }
        closeQuietly(s);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDisconnected(TcpConnection.this, errCode);
            }
        });
    }

    /** Sends the bytes; onWriteSuccess or onWriteFailed follows. */
    public void write(final byte[] data) {
        // Snapshot of the socket, so a concurrent disconnect cannot null it between the check and
        // the queued task. If the socket is closed before the task runs, getOutputStream or write
        // throws and onWriteFailed is reported.
        final Socket s = socket;
        if (s == null || state != STATE_CONNECTED) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailed(TcpConnection.this);
                }
            });
            return;
        }
        // The single writer thread sends queued data in call order, off the caller's thread.
        writer.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(data);
                    out.flush();
                    ok = true;
                } catch (IOException e) {
                    ok = false;
                }
                final boolean written = ok;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (written) {
                            callback.onWriteSuccess(TcpConnection.this);
                        } else {
                            callback.onWriteFailed(TcpConnection.this);
                        }
                    }
                });
            }
        });
    }

    /** Closes the connection; an open or pending one is reported as onDisconnected(ERR_CLOSED). */
    public void disconnect() {
        // The field is cleared even when already disconnected. In that case the method returns
        // without closing anything or posting a callback.
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            if (state == STATE_DISCONNECTED) return;
            state = STATE_DISCONNECTED;
        }
        closeQuietly(s);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDisconnected(TcpConnection.this, EpushUtil.ERR_CLOSED);
            }
        });
    }

    private static void closeQuietly(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Runnables posted from the same thread reach the callback in the order they were posted.
     */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}

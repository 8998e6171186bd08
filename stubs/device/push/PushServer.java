/**
 * Stand-in for the push server that the app's push client (com.synedex.pushlib.pushcore.EcarPushClient) connects
 * to, on loopback, speaking the client's frame format: magic "EP", cmd (1 byte), time (8), head length (4), body
 * length (4), head (the token), body (JSON). It answers a login (cmd 1) with cmd 17 carrying "_cid" and
 * "_serverTime", a heartbeat (2) with 18, bind/unbind (4/5) with 20/21, a message the client sends (6) with 22,
 * and takes the client's receipts (22). {@link #send} delivers a message (cmd 6) to the logged-in clients, which
 * the app's EPushReceiver hands to its PushManager (type 2: a notification, type 3: a feedback reply).
 */
package push;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One thread serves every connection (it is started by {@link #start}, so start the server before measuring
 * which threads the app started).
 */
public final class PushServer {

    public static final int DEFAULT_PORT = 17070;

    private static final byte CMD_LOGIN = 1, CMD_HEART = 2, CMD_BIND = 4, CMD_UNBIND = 5, CMD_MESSAGE = 6, CMD_STATE = 22;
    private static final int HEADER = 2 + 1 + 8 + 4 + 4;
    private static final Map<Integer, PushServer> SERVERS = new LinkedHashMap<>();

    private final ServerSocketChannel server;
    private final Selector selector;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<String> receipts = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(1);

    /** One connected client. */
    private static final class Client {
        final SocketChannel channel;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        volatile String uid = "";
        volatile String cid = "";

        Client(SocketChannel channel) {
            this.channel = channel;
        }

        synchronized void write(byte cmd, JsonObject body) throws IOException {
            byte[] head = cid.getBytes(StandardCharsets.UTF_8);
            byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
            ByteBuffer buf = ByteBuffer.allocate(HEADER + head.length + b.length);
            buf.put((byte) 'E').put((byte) 'P').put(cmd).putLong(System.currentTimeMillis())
                    .putInt(head.length).putInt(b.length).put(head).put(b);
            buf.flip();
            while (buf.hasRemaining()) channel.write(buf);
        }
    }

    private PushServer(int port) throws IOException {
        selector = Selector.open();
        server = ServerSocketChannel.open();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        server.configureBlocking(false);
        server.register(selector, SelectionKey.OP_ACCEPT);
        Thread t = new Thread(this::loop, "push-server");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server on the default port (once). */
    public static PushServer start() {
        return start(DEFAULT_PORT);
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running there. */
    public static synchronized PushServer start(int port) {
        PushServer s = SERVERS.get(port);
        if (s != null) return s;
        try {
            s = new PushServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("push server: cannot listen on port " + port, e);
        }
        SERVERS.put(port, s);
        return s;
    }

    public int port() {
        return server.socket().getLocalPort();
    }

    /** The user ids of the clients that are logged in. */
    public List<String> users() {
        List<String> l = new ArrayList<>();
        for (Client c : clients) if (!c.cid.isEmpty()) l.add(c.uid);
        return l;
    }

    /** Ids of the messages the clients confirmed (their cmd 22 receipts). */
    public List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    /**
     * Delivers a message to every logged-in client.
     *
     * @param json the message as the app reads it: {"type":"2","id":"...","title":"...","content":"..."}
     * @return the number of clients it went to
     */
    public int send(String json) {
        return send(null, json);
    }

    /** Delivers a message to the clients logged in as uid (all of them when uid is null). */
    public int send(String uid, String json) {
        JsonObject extra = JsonParser.parseString(json).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("_id", "M" + ids.getAndIncrement());
        body.addProperty("_from", "system");
        body.addProperty("_tou", uid == null ? "" : uid);
        body.addProperty("_tog", "");
        body.addProperty("_mode", "1");
        body.addProperty("_title", extra.has("title") ? extra.get("title").getAsString() : "");
        body.addProperty("_content", extra.has("content") ? extra.get("content").getAsString() : "");
        body.addProperty("_sendTime", String.valueOf(System.currentTimeMillis()));
        body.addProperty("_expireTime", String.valueOf(System.currentTimeMillis() + 24 * 3600_000L));
        body.addProperty("_extra", extra.toString());
        int n = 0;
        for (Client c : clients) {
            if (c.cid.isEmpty() || uid != null && !uid.equals(c.uid)) continue;
            try {
                c.write(CMD_MESSAGE, body);
                n++;
            } catch (IOException e) {
                drop(c);
            }
        }
        return n;
    }

    public void stop() {
        synchronized (PushServer.class) {
            SERVERS.remove(port());
        }
        for (Client c : clients) drop(c);
        try {
            server.close();
            selector.close();
        } catch (IOException ignored) {
        }
    }

    // ---------------------------------------------------------------- connections

    private void loop() {
        ByteBuffer buf = ByteBuffer.allocate(8192);
        while (selector.isOpen()) {
            try {
                selector.select();
                if (!selector.isOpen()) return;
                for (SelectionKey key : new ArrayList<>(selector.selectedKeys())) {
                    selector.selectedKeys().remove(key);
                    if (!key.isValid()) continue;
                    if (key.isAcceptable()) {
                        SocketChannel ch = server.accept();
                        if (ch == null) continue;
                        ch.configureBlocking(false);
                        Client c = new Client(ch);
                        clients.add(c);
                        ch.register(selector, SelectionKey.OP_READ, c);
                    } else if (key.isReadable()) {
                        Client c = (Client) key.attachment();
                        buf.clear();
                        int n;
                        try {
                            n = c.channel.read(buf);
                        } catch (IOException e) {
                            n = -1;
                        }
                        if (n < 0) {
                            key.cancel();
                            drop(c);
                            continue;
                        }
                        c.pending.write(buf.array(), 0, n);
                        byte[] all = c.pending.toByteArray();
                        int used = frames(c, all);
                        c.pending.reset();
                        if (used < 0) {
                            key.cancel();
                            drop(c);
                        } else {
                            c.pending.write(all, used, all.length - used);
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (!selector.isOpen()) return;
            }
        }
    }

    /** Handles the complete frames at the start of data; the bytes used, or -1 for a broken stream. */
    private int frames(Client c, byte[] data) throws IOException {
        int off = 0;
        while (data.length - off >= HEADER) {
            ByteBuffer b = ByteBuffer.wrap(data, off, data.length - off);
            if (b.get() != 'E' || b.get() != 'P') return -1;
            byte cmd = b.get();
            b.getLong();
            int headLen = b.getInt(), bodyLen = b.getInt();
            if (headLen < 0 || bodyLen < 0 || headLen > 1 << 20 || bodyLen > 1 << 20) return -1;
            if (data.length - off < HEADER + headLen + bodyLen) break;
            byte[] body = new byte[bodyLen];
            b.position(b.position() + headLen);
            b.get(body);
            off += HEADER + headLen + bodyLen;
            handle(c, cmd, new String(body, StandardCharsets.UTF_8));
        }
        return off;
    }

    private void handle(Client c, byte cmd, String bodyText) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(bodyText).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("_serverTime", System.currentTimeMillis());
        switch (cmd) {
            case CMD_LOGIN:
                String uid = body.has("_uid") ? body.get("_uid").getAsString() : "";
                if (uid.isEmpty() && body.has("_user")) uid = body.get("_user").getAsString();
                for (Client other : clients) {
                    // The same user logged in on another connection is pushed off (cmd 19).
                    if (other != c && !uid.isEmpty() && uid.equals(other.uid) && !other.cid.isEmpty()) {
                        JsonObject off = new JsonObject();
                        off.addProperty("_serverTime", System.currentTimeMillis());
                        off.addProperty("_msg", "当前账号已在其他设备登录");
                        try {
                            other.write((byte) 19, off);
                        } catch (IOException ignored) {
                        }
                        drop(other);
                    }
                }
                c.uid = uid;
                String cid = UUID.randomUUID().toString().replace("-", "");
                reply.addProperty("_cid", cid);
                reply.addProperty("_state", 1);
                c.write((byte) 17, reply);
                c.cid = cid;
                break;
            case CMD_HEART:
                c.write((byte) 18, reply);
                break;
            case CMD_BIND:
            case CMD_UNBIND:
                reply.addProperty("_state", 1);
                c.write((byte) (cmd == CMD_BIND ? 20 : 21), reply);
                break;
            case CMD_MESSAGE:
                reply.addProperty("_id", body.has("_id") ? body.get("_id").getAsString() : "");
                reply.addProperty("_state", 1);
                c.write(CMD_STATE, reply);
                break;
            case CMD_STATE:
                if (body.has("_id")) receipts.add(body.get("_id").getAsString());
                break;
            default:
                break;
        }
    }

    private void drop(Client c) {
        clients.remove(c);
        try {
            c.channel.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String toString() {
        return "PushServer{port=" + port() + ", users=" + users() + "}";
    }
}

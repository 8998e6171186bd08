package com.synedex.pushlib;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synedex.pushlib.pushcore.EcarPushClient;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * The push protocol's frames. One frame, all numbers big-endian:
 * <pre>
 *   magic   2 bytes  'E' 'P'
 *   cmd     1 byte   command (1 login, 2 heartbeat, 4 bind, 5 unbind, 6 message, 22 message state;
 *                    replies 17 login, 18 heartbeat, 19 logged in elsewhere, 20/21 bind/unbind, 22 state)
 *   time    8 bytes  sender's time, ms
 *   headLen 4 bytes  length of head
 *   bodyLen 4 bytes  length of body
 *   head             UTF-8 token (the "_cid" of the login reply; empty before it)
 *   body             UTF-8 JSON object
 * </pre>
 */
public class EcarPush {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte MAGIC_0 = 'E';
    private static final byte MAGIC_1 = 'P';
    private static final int HEADER = 2 + 1 + 8 + 4 + 4;
    /** A frame larger than this is taken for a broken stream. */
    private static final int MAX_PART = 1024 * 1024;
    /** Message ids remembered to filter messages the server sends again. */
    private static final int SEEN_IDS = 500;

    /** Bytes of a frame not complete yet, per stream. */
    private static final Map<String, ByteArrayOutputStream> pending = new HashMap<>();
    private static final LinkedHashSet<String> seenMessageIds = new LinkedHashSet<>();

    /**
     * Builds one frame. headLen and bodyLen are the byte lengths of head and body (as the caller counted them;
     * the frame carries the UTF-8 bytes actually encoded).
     */
    public static byte[] WrapPackage(byte cmd, long time, String head, int headLen, String body, int bodyLen) {
        byte[] headBytes = head == null ? new byte[0] : head.getBytes(UTF8);
        byte[] bodyBytes = body == null ? new byte[0] : body.getBytes(UTF8);
        ByteBuffer buffer = ByteBuffer.allocate(HEADER + headBytes.length + bodyBytes.length);
        buffer.put(MAGIC_0).put(MAGIC_1).put(cmd).putLong(time)
                .putInt(headBytes.length).putInt(bodyBytes.length)
                .put(headBytes).put(bodyBytes);
        return buffer.array();
    }

    /**
     * Adds received bytes to the stream named streamKey and hands every complete frame to
     * client.jniUnwrapPackageFinsih; a message (cmd 6) whose "_id" was seen before is handed on with
     * isNew false.
     *
     * @return the number of frames handed on, or -1 when the stream is broken (its bytes are dropped)
     */
    public static int UnwrapPackageAll(byte[] data, EcarPushClient client, String streamKey) {
        byte[] all;
        synchronized (pending) {
            ByteArrayOutputStream stream = pending.get(streamKey);
            if (stream == null) {
                stream = new ByteArrayOutputStream();
                pending.put(streamKey, stream);
            }
            if (data != null) stream.write(data, 0, data.length);
            all = stream.toByteArray();
            stream.reset();
        }
        int offset = 0;
        int frames = 0;
        while (all.length - offset >= HEADER) {
            ByteBuffer buffer = ByteBuffer.wrap(all, offset, all.length - offset);
            if (buffer.get() != MAGIC_0 || buffer.get() != MAGIC_1) {
                return -1;
            }
            byte cmd = buffer.get();
            buffer.getLong();
            int headLen = buffer.getInt();
            int bodyLen = buffer.getInt();
            if (headLen < 0 || bodyLen < 0 || headLen > MAX_PART || bodyLen > MAX_PART) {
                return -1;
            }
            if (all.length - offset < HEADER + headLen + bodyLen) {
                break;
            }
            byte[] head = new byte[headLen];
            byte[] body = new byte[bodyLen];
            buffer.get(head);
            buffer.get(body);
            offset += HEADER + headLen + bodyLen;
            boolean isNew = cmd != 6 || firstSeen(body);
            client.jniUnwrapPackageFinsih(cmd, head, headLen, body, bodyLen, isNew);
            frames++;
        }
        if (offset < all.length) {
            synchronized (pending) {
                ByteArrayOutputStream stream = pending.get(streamKey);
                byte[] rest = stream.toByteArray();
                stream.reset();
                stream.write(all, offset, all.length - offset);
                stream.write(rest, 0, rest.length);
            }
        }
        return frames;
    }

    private static boolean firstSeen(byte[] body) {
        String id = null;
        try {
            JsonElement element = new JsonParser().parse(new String(body, UTF8));
            if (element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject();
                if (obj.has("_id") && !obj.get("_id").isJsonNull()) id = obj.get("_id").getAsString();
            }
        } catch (RuntimeException ignored) {
        }
        if (id == null) return true;
        synchronized (seenMessageIds) {
            if (!seenMessageIds.add(id)) return false;
            if (seenMessageIds.size() > SEEN_IDS) {
                Iterator<String> oldest = seenMessageIds.iterator();
                oldest.next();
                oldest.remove();
            }
            return true;
        }
    }
}

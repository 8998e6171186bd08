/**
 * Stand-in for the maker's cache library (ecarcache): a file cache in the app's cache folder, one file per key
 * holding an expiry time (ms since epoch, 0 = never) and the value's serialized bytes. An expired entry reads
 * as absent and is deleted.
 */
package cache.ecar.com.ecarcache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class ACache {

    private static final String FOLDER = "ACache";
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), FOLDER);
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /** Stores the value until it is replaced. */
    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * @param saveTimeSeconds how long the value stays readable; 0 = until replaced
     */
    public void put(String key, Serializable value, int saveTimeSeconds) {
        long deadline = saveTimeSeconds > 0 ? System.currentTimeMillis() + saveTimeSeconds * 1000L : 0;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, deadline, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored bytes of the value (its serialized form), or null when absent or expired. */
    public byte[] getAsBinary(String key) {
        try {
            return read(key);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The stored value, or null when absent or expired.
     *
     * @throws FileNotFoundException when the entry's file went away while reading
     */
    public Object get(String key) throws FileNotFoundException {
        byte[] data;
        try {
            data = read(key);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            return null;
        }
        return deserialize(data);
    }

    /** Emits the stored value (null when absent, expired or unreadable) to each subscriber, then completes. */
    public <T> Observable<T> getAsObject(final String key) {
        return Observable.fromCallable(new Callable<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T call() {
                return (T) deserialize(getAsBinary(key));
            }
        });
    }

    private static Object deserialize(byte[] data) {
        if (data == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    private synchronized void write(String key, long deadline, byte[] data) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)));
        try {
            out.writeLong(deadline);
            out.write(data);
        } finally {
            out.close();
        }
    }

    private synchronized byte[] read(String key) throws IOException {
        File file = file(key);
        if (!file.exists()) return null;
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        byte[] data;
        long deadline;
        try {
            deadline = in.readLong();
            data = new byte[(int) file.length() - 8];
            in.readFully(data);
        } finally {
            in.close();
        }
        if (deadline != 0 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return data;
    }
}

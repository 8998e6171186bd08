/**
 * The backend stand-in's front door: the app sends some parameters unescaped (JSON braces in
 * {@code @QueryMap(encoded = true)} values), which the JDK's HTTP server refuses outright. Each
 * connection is passed on to that server with every request line's target percent-escaped where
 * a URI may not hold the character; headers, bodies and the replies pass through as they are.
 */
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class Front {

    private Front() {
    }

    /** Listens on a free loopback port and returns it. */
    static int start(final int innerPort) throws IOException {
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon("backend-front", () -> {
            while (true) {
                try {
                    Socket client = socket.accept();
                    daemon("backend-front", () -> serve(client, innerPort));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return socket.getLocalPort();
    }

    private static void serve(Socket client, int innerPort) {
        try (Socket c = client; Socket inner = new Socket(InetAddress.getLoopbackAddress(), innerPort)) {
            daemon("backend-front", () -> pump(inner, c));
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = inner.getOutputStream();
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) continue;
                int a = line.indexOf(' '), b = line.lastIndexOf(' ');
                if (a > 0 && b > a) line = line.substring(0, a + 1) + escape(line.substring(a + 1, b)) + line.substring(b);
                write(out, line);
                long length = 0;
                boolean chunked = false;
                String header;
                while ((header = readLine(in)) != null && !header.isEmpty()) {
                    write(out, header);
                    String h = header.toLowerCase();
                    if (h.startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
                    if (h.startsWith("transfer-encoding:") && h.contains("chunked")) chunked = true;
                }
                write(out, "");
                if (chunked) {
                    while (true) {
                        String size = readLine(in);
                        write(out, size);
                        long n = Long.parseLong(size.split(";")[0].trim(), 16);
                        if (n == 0) {
                            String trailer;
                            while ((trailer = readLine(in)) != null && !trailer.isEmpty()) write(out, trailer);
                            write(out, "");
                            break;
                        }
                        copy(in, out, n + 2);
                    }
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the client or the server closed the connection
        }
    }

    private static String escape(String target) {
        StringBuilder s = new StringBuilder();
        for (byte x : target.getBytes(StandardCharsets.ISO_8859_1)) {
            int v = x & 0xff;
            if (v > 0x20 && v < 0x7f && "{}|\\^`\"<>".indexOf(v) < 0) s.append((char) v);
            else s.append('%').append(String.format("%02X", v));
        }
        return s.toString();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') line.write(b);
        if (b == -1 && line.size() == 0) return null;
        String s = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static void write(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out, long n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (r < 0) throw new IOException("short body");
            out.write(buf, 0, r);
            n -= r;
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            byte[] buf = new byte[8192];
            int r;
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            while ((r = in.read(buf)) != -1) {
                out.write(buf, 0, r);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}

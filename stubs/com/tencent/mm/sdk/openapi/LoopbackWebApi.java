// Plain stand-in for the chat app's sign-in web API (sns/oauth2/access_token, sns/userinfo and the
// avatar images that it and the other sign-in stand-ins name), which this machine cannot reach;
// written from the app's calls (UserServiceImpl.registerByWeChat). A small HTTP server on the loopback address; every answer is
// computed from what the request carries (code, openid).
// Start: String base = LoopbackWebApi.start(); then System.setProperty("tu.wechat.api", base) so
// UserServiceImpl sends its calls here instead of the given address.
package com.tencent.mm.sdk.openapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Unlike the real web API, every code and token is accepted and appid, secret and grant_type are
 * never checked; the token answer carries only access_token and an expires_in of 86400 rather than
 * 7200, with no openid or refresh_token; an unknown request gets HTTP 404 with an error key
 * instead of a 200 answer with errcode and errmsg.
 */
public final class LoopbackWebApi {

    private static String sBaseUrl;

    private LoopbackWebApi() {
    }

    /** Starts the server once (later calls return the same address) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (sBaseUrl == null) {
            final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            sBaseUrl = "http://127.0.0.1:" + server.getLocalPort();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try (Socket socket = server.accept()) {
                            answer(socket);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "loopback-web-api");
            thread.setDaemon(true);
            thread.start();
        }
        return sBaseUrl;
    }

    private static void answer(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        String[] head = readHead(in).split("\r\n");
        String requestLine = head[0];
        if (requestLine.isEmpty()) {
            return;
        }
        int length = 0;
        for (String header : head) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        // The body repeats the query's values; it is read so that the connection closes cleanly.
        for (int i = 0; i < length && in.read() >= 0; i++) {
        }
        String target = requestLine.split(" ")[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = new HashMap<>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        OutputStream out = socket.getOutputStream();
        if (path.equals("/sns/oauth2/access_token") && query.get("code") != null) {
            String code = query.get("code");
            send(out, 200, "application/json", json(
                    "access_token", "t" + Integer.toHexString(code.hashCode()),
                    "expires_in", 86400).getBytes("UTF-8"));
        } else if (path.equals("/sns/userinfo") && query.get("openid") != null && query.get("access_token") != null) {
            String openId = query.get("openid");
            // The userinfo answer omits province, city, country, privilege and unionid; sex is 1
            // or 2 from the openid's hash parity, the same two values the real API uses.
            send(out, 200, "application/json", json(
                    "openid", openId,
                    "nickname", "用户" + openId.substring(Math.max(0, openId.length() - 4)),
                    "sex", (openId.hashCode() & 1) + 1,
                    "headimgurl", sBaseUrl + "/avatar/" + openId + ".png").getBytes("UTF-8"));
        } else if (path.startsWith("/avatar/")) {
            send(out, 200, "image/png", png(path.hashCode()));
        } else {
            send(out, 404, "application/json", json("error", "unknown request").getBytes("UTF-8"));
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            byte[] bytes = head.toByteArray();
            int n = bytes.length;
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                break;
            }
        }
        return head.toString("UTF-8");
    }

    private static String json(Object... keysAndValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('"').append(keysAndValues[i]).append("\":");
            Object value = keysAndValues[i + 1];
            if (value instanceof String) {
                sb.append('"').append(value).append('"');
            } else {
                sb.append(value);
            }
        }
        return sb.append('}').toString();
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + type + (type.startsWith("application/json") ? "; charset=utf-8" : "") + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        out.write(body);
        out.flush();
    }

    /** A 32x32 one-colour PNG whose colour comes from the seed. */
    private static byte[] png(int seed) throws IOException {
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(seed >> 16);
                raw.write(seed >> 8);
                raw.write(seed);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        writeInt(png, data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}

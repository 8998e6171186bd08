package com.synedex.ecarnetwork.util.major;

import com.synedex.ecarnetwork.http.util.ConstantsLib;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing.
 */
public class Major {

    /**
     * Signs a request's parameters: puts "ts" (the client's time, ms) and "sign", the MD5 (upper-case hex) of
     * "k1=v1&k2=v2...&" over every other parameter in key order followed by ConstantsLib.REQUEST_KEY.
     *
     * @return the same map, to be sent
     */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> params) {
        params.remove("sign");
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        text.append(ConstantsLib.REQUEST_KEY == null ? "" : ConstantsLib.REQUEST_KEY);
        params.put("sign", md5(text.toString()));
        return params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Hashing and encoding helpers: SHA-1 to lowercase hex, HMAC-SHA256 to Base64, and picking a
 * charset from an OkHttp MediaType. A missing algorithm or a bad key surfaces as
 * IllegalArgumentException.
 */
package com.obvetor.zhongfu.changshua.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;

public class CryptoUtils {

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String sha1Hex(String src) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so non-ASCII input hashes differently if
            // that default differs.
            digest.update(src.getBytes());
            return bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Charset parseCharset(MediaType contentType) {
        // Uses the content type's charset, else UTF-8; the null check below also covers a null
        // result from charset().
        Charset charset = (null != contentType) ? contentType.charset(UTF8) : UTF8;
        if (null == charset) {
            charset = UTF8;
        }

        return charset;
    }

    private static String bytesToHex(byte[] bytes) {
        final int size = bytes.length;
        final StringBuilder sb = new StringBuilder(size * 2);
        for (int i = 0; i < size; ++i) {
            // The & 0x0f removes sign extension: byte 0xff shifts to -1, which masks to 15, so the
            // byte prints as "ff".
            sb.append(HEX_CHARS[(bytes[i] >> 4) & 0x0f]);
            sb.append(HEX_CHARS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String hmacSha256Base64(String srcStr, String konsent) {
        String result = "";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(konsent.getBytes(),"HmacSHA256");
            mac.init(secretKey);
            byte[] data = mac.doFinal(srcStr.getBytes());
            // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so the output uses '-' and '_' instead
            // of '+' and '/', has no line breaks, and keeps padding.
            result = Base64.encodeToString(data, 10);
        } catch (NoSuchAlgorithmException | InvalidKeyException e){
            throw new IllegalArgumentException(e);
        }
        return result;
    }
}

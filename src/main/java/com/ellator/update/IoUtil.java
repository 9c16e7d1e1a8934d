/*
 * Two byte-level helpers: one reads a whole stream into a UTF-8 string, and one turns a string
 * into a lowercase hex MD5 digest, used here as cache file names.
 */
package com.ellator.update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class IoUtil {
    /**
     * Reads 1024-byte chunks until read returns -1, then decodes all bytes at once, so a UTF-8
     * character split across two chunks still decodes correctly. A null stream or any IOException
     * gives "", and bytes read before the failure are dropped.
     */
    public static String readStream(InputStream inputStream) {
        String rtn = "";
        int len = 0;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        if (inputStream != null) {
            try {
                while ((len = inputStream.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                rtn = os.toString("UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return rtn;
    }
    /**
     * Each digest byte is masked with 0xFF to make it unsigned and padded to two hex digits,
     * giving 32 characters; for example 0x0A becomes "0a", not "a", and the byte -1 becomes "ff".
     * Null input returns "".
     */
    public static String md5Hex(String s) {
        StringBuilder sb = new StringBuilder();
        if (s != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.reset();
                messageDigest.update(s.getBytes("UTF-8"));
                byte[] bytes = messageDigest.digest();
                for (int i = 0; i < bytes.length; i++) {
                    if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                        sb.append("0").append(
                                Integer.toHexString(0xFF & bytes[i]));
                    } else {
                        sb.append(Integer.toHexString(0xFF & bytes[i]));
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}

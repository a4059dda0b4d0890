/*
 * Produces hex SHA-1 digests of strings: sha1 hashes the string's bytes in the platform default
 * charset and turns each digest byte into two lowercase hex digits.
 */
package com.melvavik.demo.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String sha1(String input) {
        MessageDigest mDigest;
        byte[] result = new byte[0];

        try {
            mDigest = MessageDigest.getInstance("SHA1");
            result = mDigest.digest(input.getBytes());

        } catch (NoSuchAlgorithmException e) {
            Log.e(HashUtils.class.getSimpleName(), "SHA1 hash failed. " + e.getMessage(), e);
            throw new RuntimeException();
        }

        return byteArrayToHexString(result);
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits so that substring(1) keeps a leading zero: byte
            // 0x0a gives 266, which is "10a", so "0a" is appended, and byte -1 gives 511, "1ff",
            // so "ff".
            sb.append(Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

}

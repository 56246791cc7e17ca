package com.galtetec.lrbasecompose.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Stand-in for the maker's base SDK. */
public class HashUtils {
    public static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Provides string encrypt and decrypt entry points that declare checked exceptions. Each returns
 * its argument unchanged, so a round trip leaves the text exactly as it was.
 */
package com.valneza.steren.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class RSAEncrypt {

    private static Map<Integer, String> keyMap = new HashMap<Integer, String>();

    private static final String PUBLIC_KEY = "YOUR_RSA_PUBLIC_KEY";//公钥

    private static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";//私钥

    public static String encrypt( String str) throws Exception {
        return str;
    }

    public static String decrypt(String str) throws UnsupportedEncodingException, GeneralSecurityException {
        return str;
    }
}

// Stand-in for the unavailable com.zcx.helper library: a symmetric cipher (AES or DESede, as the
// transformation names it) with a text key and IV; encrypt gives Base64 text.
package com.zcx.helper.secret;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecretAESDESede {

    private final byte[] key;

    private final byte[] iv;

    private final String transformation;

    private final String algorithm;

    public SecretAESDESede(String key, String iv, String transformation) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
        this.iv = iv.getBytes(StandardCharsets.UTF_8);
        // The JCE names PKCS#7 padding PKCS5Padding for these block ciphers.
        this.transformation = transformation.replace("PKCS7Padding", "PKCS5Padding");
        this.algorithm = transformation.split("/")[0];
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec spec = new SecretKeySpec(key, algorithm);
        if (transformation.contains("/ECB/") || !transformation.contains("/")) {
            cipher.init(mode, spec);
        } else {
            cipher.init(mode, spec, new IvParameterSpec(iv));
        }
        return cipher;
    }

    public String encrypt(String text) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }
}

/*
 * Encrypts UTF-8 strings to Base64 text and back with DES in CBC mode and PKCS5 padding.
 * encryptWithKey is static and uses the given key text as both DES key and IV; the instance
 * methods use the key from the constructor and one 8-byte IV shared by every instance. Failures
 * are printed and turned into an empty string or null bytes rather than thrown, so callers must
 * check for empty results.
 */
package com.game.download;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
    /**
     * Set in the static block; CBC with DES needs an IV of exactly one 8-byte block.
     */
    private static byte[] iv;
    /**
     * Stays null when the no-argument constructor is used, so the instance methods then fail and
     * return empty or null.
     */
    Key key;

    public DesCipher() {
    }

    public DesCipher(String keyText) {
        try {
            // Uses the key text's bytes in the platform default charset, unchecked for length
            // here.
            this.key = new SecretKeySpec(keyText.getBytes(), "DES");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static String encryptWithKey(String text, String keyText) {
        String result;
        try {
            // The same bytes serve as the IV, so the key text must encode to exactly 8 bytes;
            // otherwise init throws and the method returns an empty string.
            IvParameterSpec ivSpec = new IvParameterSpec(keyText.getBytes());
            DESKeySpec keySpec = new DESKeySpec(keyText.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher;
            (cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")).init(1, secretKey, ivSpec);
            // PKCS5 padding rounds the ciphertext up to a multiple of 8 bytes, e.g. 5 input bytes
            // give 8 encrypted bytes.
            result = Base64Codec.encode(cipher.doFinal(text.getBytes("UTF8")), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }

        return result;
    }

    private byte[] encryptBytes(byte[] data) {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        try {
            Object result = null;

            try {
                Cipher cipher;
                (cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")).init(1, this.key, ivSpec);
                // If any step throws, result stays null and null is returned.
                result = cipher.doFinal(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return (byte[])result;
        } catch (Throwable t) {
            throw t;
        }
    }

    private byte[] decryptBytes(byte[] data) {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        try {
            Object result = null;

            try {
                Cipher cipher;
                (cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")).init(2, this.key, ivSpec);
                result = cipher.doFinal(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return (byte[])result;
        } catch (Throwable t) {
            throw t;
        }
    }

    protected final String encryptToBase64(String text) {
        String result = "";

        try {
            try {
                // Any exception leaves the result as an empty string.
                result = Base64Codec.encode(this.encryptBytes(text.getBytes("UTF8")), 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        } catch (Throwable t) {
            throw t;
        }
    }

    protected final String encryptToUrlSafeBase64(String text) {
        String result = "";

        try {
            try {
                // Text encoded with URL_SAFE must be decoded by decryptFromUrlSafeBase64, not
                // decryptFromBase64.
                result = Base64Codec.encode(this.encryptBytes(text.getBytes("UTF8")), Base64Codec.URL_SAFE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        } catch (Throwable t) {
            throw t;
        }
    }

    protected final String decryptFromBase64(String text) {
        try {
            String result;
            try {
                // A null from decryptBytes makes the String constructor throw, which is caught and
                // yields an empty string.
                result = new String(this.decryptBytes(Base64Codec.decode(text, 0)), "UTF8");
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }

            return result;
        } catch (Throwable t) {
            throw t;
        }
    }

    protected final String decryptFromUrlSafeBase64(String text) {
        try {
            String textKey;
            try {
                textKey = new String(this.decryptBytes(Base64Codec.decode(text, Base64Codec.URL_SAFE)), "UTF8");
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }

            return textKey;
        } catch (Throwable t) {
            throw t;
        }
    }

    static {
        // One fixed IV, matching DES's 8-byte block size, used by every instance.
        iv = new byte[]{(byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8};
    }
}

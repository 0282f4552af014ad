/*
 * Builds a String from a byte array by XORing each byte with all six key bytes in turn, so the
 * applied mask is the XOR of those six.
 */
package app.network;

import java.nio.charset.Charset;

/**
 * XOR解码器
 */
public abstract class Utf8XorDecoder {

    private static final Charset utf8 = Charset.forName("UTF-8");

    /**
     * XOR密钥
     */
    private static byte[] xorKey = {0, 0, 0, 0, 0, 0};

    /**
     * XOR解码
     *
     * @param cipherText
     * @return
     */
    public static String decode(byte[] cipherText) {
        // A null array or any other Throwable is printed and yields an empty string.
        try {
            int length = cipherText.length;

            byte[] buffer = new byte[length];
            for (int i = 0; i < length; i++) {
                buffer[i] = cipherText[i];
                for (byte key : xorKey) {
                    buffer[i] ^= key;
                }
            }
            return new String(buffer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }


}

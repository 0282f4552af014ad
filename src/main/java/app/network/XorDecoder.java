/*
 * Applies the same byte-wise XOR as the UTF-8 variant but with eight key bytes, so the mask is the
 * XOR of all eight.
 */
package app.network;

/**
 * XOR解码器
 */
public abstract class XorDecoder {

    /**
     * XOR密钥
     */
    private static byte[] xorKey = {0, 0, 0, 0, 0, 0, 0, 0};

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

/*
 * Holds eight fixed byte arrays as public static constants; nothing in this class interprets them,
 * so their meaning lies entirely with whatever code reads them.
 */
package app.network;

/**
 * 加密的字符串常量
 */
public abstract class EncodedConstants {

    public static final byte[] encodedValue1 = {59, 50, 51};
    public static final byte[] encodedValue2 = {123, 98, 114};
    public static final byte[] encodedValue3 = {123, 98};
    public static final byte[] encodedValue4 = {96, 115};
    public static final byte[] encodedValue5 = {126, 115, 114};
    public static final byte[] encodedValue6 = {99, 110, 60, 36, 103, 111};
    public static final byte[] encodedValue7 = {105, 107, 120, 110, 36, 111, 36, 59, 50, 51, 36, 105, 100};
    public static final byte[] encodedValue8 = {101, 122, 111, 100, 36, 111, 36, 59, 50, 51, 36, 105, 100};
}

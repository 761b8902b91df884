package cn.velvodex.socket;

/**
 * Little-endian conversions for the packet header (low byte first).
 */
public class FormatTransfer {

    public static byte[] toLH(short n) {
        return new byte[]{(byte) (n & 0xff), (byte) (n >> 8 & 0xff)};
    }

    public static byte[] toLH(int n) {
        return new byte[]{(byte) (n & 0xff), (byte) (n >> 8 & 0xff), (byte) (n >> 16 & 0xff), (byte) (n >> 24 & 0xff)};
    }

    public static short lBytesToShort(byte[] b) {
        return (short) ((b[1] & 0xff) << 8 | (b[0] & 0xff));
    }

    public static int lBytesToInt(byte[] b) {
        return (b[3] & 0xff) << 24 | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8 | (b[0] & 0xff);
    }
}

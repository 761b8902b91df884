package cn.velvodex.dao.model;

/**
 * The type of a chat message, as the protocol's msgType carries it: 1 text, 2 image, 6 JSON (voice,
 * cards and the other cmd messages).
 */
public enum MsgType {
    TEXT(1), IMAGE(2), JSON(6);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** An unknown number is shown as text. */
    public static MsgType getType(int value) {
        for (MsgType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return TEXT;
    }
}

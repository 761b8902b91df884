package cn.velvodex.dao.model;

/**
 * The local send state of a chat message, stored in msg_state. A row written without a state (0)
 * reads as SUCCESS.
 */
public enum MsgState {
    SUCCESS(0), SENDING(1), FAIL(2);

    private final int value;

    MsgState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MsgState getType(int value) {
        for (MsgState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return SUCCESS;
    }
}

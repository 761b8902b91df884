package cn.velvodex.dao.model;

/**
 * The upload state of a photo (baby book and class forum): 1 uploaded, -1 still being sent, 2 failed.
 */
public enum PhotoState {
    SUCCESS(1), SENDING(-1), FAIL(2);

    private final int value;

    PhotoState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** A photo with an unknown state counts as failed, so it can be sent again. */
    public static PhotoState getType(int value) {
        for (PhotoState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return FAIL;
    }
}

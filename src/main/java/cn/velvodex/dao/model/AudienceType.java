package cn.velvodex.dao.model;

/**
 * Who a chat message is addressed to: one user, a class (group), a channel (AUDIENCE_AD) or a virtual
 * audience. The value goes on the wire as audienceType and is stored as sender_type. A single chat
 * is 2: logout (ChatDao.deleteChatExceptGroups) deletes sender_type 2 and keeps the group ones.
 */
public enum AudienceType {
    SINGLE(2), GROUP(1), AUDIENCE_AD(3), AUDIENCE_VIRTUAL(4);

    private final int value;

    AudienceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** An unknown number is taken as a single user. */
    public static AudienceType getType(int value) {
        for (AudienceType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return SINGLE;
    }
}

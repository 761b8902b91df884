package cn.velvodex.dao.model;

/**
 * The kind of a group conversation: a class (GROUP), a message to several chosen people (MIX) or a
 * channel (AD).
 */
public enum GroupType {
    GROUP, MIX, AD;

    /**
     * The group type of a class conversation, from the class's type (0, 1, 2, 6, ...): every class is
     * a GROUP; MIX and AD are never derived from a class.
     */
    public static GroupType getType(int classType) {
        return GROUP;
    }
}

package cn.velvodex.dao.model;

/**
 * An attendance card (card_table): cardId is the card's number as text.
 */
public class CardInfoModel {

    public static final String TABLE_NAME = "card_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "card_id",
            "card_label",
            "user_id",
            "student_id",
            "school_id"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " TEXT,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER)";

    private String cardId;
    private String cardLabel;
    private int userId;
    private int studentId;
    private int schoolId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}

package cn.velvodex.model;

/**
 * A student (or teacher, userType != 0) of a school with attendance cards.
 */
public class StudentModel {

    private int studentId;
    private String studentName;
    private int studentIcon;
    private int userType;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getStudentIcon() {
        return studentIcon;
    }

    public void setStudentIcon(int studentIcon) {
        this.studentIcon = studentIcon;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

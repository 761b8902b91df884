package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A school of the school picker (kindergarten_table in the app database).
 */
public class KindergartenModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "kindergarten_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "kindergarten_id",
            "name",
            "phone",
            "address",
            "logo_uri",
            "details",
            "others",
            "kinder_mark",
            "area_code",
            "sort_letters",
            "banner_uri"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " TEXT,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " TEXT,"
            + COLUMN_NAME[7] + " TEXT,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " TEXT,"
            + COLUMN_NAME[10] + " TEXT,"
            + COLUMN_NAME[11] + " INTEGER)";

    private int kindergartenId;
    private String name;
    private String phone;
    private String adress;
    private String logoUri;
    private String details;
    private String others;
    private int kindMark;
    private String areaCode;
    private String sortLetters;
    private int bannerUri;
    private boolean hasKindergartenId;
    private boolean hasName;
    private boolean hasPhone;
    private boolean hasAddress;
    private boolean hasLogoUrl;
    private boolean hasDetails;
    private boolean hasOthers;
    private boolean hasMark;
    private boolean hasBannerUri;

    public int getKindergartenId() {
        return kindergartenId;
    }

    public void setKindergartenId(int kindergartenId) {
        this.kindergartenId = kindergartenId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public void setLogoUri(String logoUri) {
        this.logoUri = logoUri;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setKindMark(int kindMark) {
        this.kindMark = kindMark;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getBannerUri() {
        return bannerUri;
    }

    public void setBannerUri(int bannerUri) {
        this.bannerUri = bannerUri;
    }

    public boolean isHasKindergartenId() {
        return hasKindergartenId;
    }

    public void setHasKindergartenId(boolean hasKindergartenId) {
        this.hasKindergartenId = hasKindergartenId;
    }

    public boolean isHasName() {
        return hasName;
    }

    public void setHasName(boolean hasName) {
        this.hasName = hasName;
    }

    public boolean isHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public boolean isHasAddress() {
        return hasAddress;
    }

    public void setHasAddress(boolean hasAddress) {
        this.hasAddress = hasAddress;
    }

    public boolean isHasLogoUrl() {
        return hasLogoUrl;
    }

    public void setHasLogoUrl(boolean hasLogoUrl) {
        this.hasLogoUrl = hasLogoUrl;
    }

    public boolean isHasDetails() {
        return hasDetails;
    }

    public void setHasDetails(boolean hasDetails) {
        this.hasDetails = hasDetails;
    }

    public boolean isHasOthers() {
        return hasOthers;
    }

    public void setHasOthers(boolean hasOthers) {
        this.hasOthers = hasOthers;
    }

    public boolean isHasMark() {
        return hasMark;
    }

    public void setHasMark(boolean hasMark) {
        this.hasMark = hasMark;
    }

    public boolean isHasBannerUri() {
        return hasBannerUri;
    }

    public void setHasBannerUri(boolean hasBannerUri) {
        this.hasBannerUri = hasBannerUri;
    }

    public int getKinderMark() {
        return kindMark;
    }
}

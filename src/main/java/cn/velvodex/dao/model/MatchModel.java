package cn.velvodex.dao.model;

/**
 * A search hit of the school search: a city or area code, a school id (kid, 0 for a place) and its path.
 */
public class MatchModel {

    private String cityCode;
    private int kid;
    private String matchPath;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getKid() {
        return kid;
    }

    public void setKid(int kid) {
        this.kid = kid;
    }

    public String getMatchPath() {
        return matchPath;
    }

    public void setMatchPath(String matchPath) {
        this.matchPath = matchPath;
    }
}

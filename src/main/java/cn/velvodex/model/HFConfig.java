package cn.velvodex.model;

/**
 * The settings of raw/hf_config: app id, default server address, version-check url and the
 * skip-guide flag ("true" skips the guide pages).
 */
public class HFConfig {

    private String appID;
    private String IP;
    private String checkVerUrl;
    private String port;
    private String skipGuide;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getCheckVerUrl() {
        return checkVerUrl;
    }

    public void setCheckVerUrl(String checkVerUrl) {
        this.checkVerUrl = checkVerUrl;
    }

    public int getPort() {
        return Integer.parseInt(port.trim());
    }

    public void setPort(String port) {
        this.port = port;
    }

    /** Never null: a missing setting reads as "". */
    public String getSkipGuide() {
        return skipGuide == null ? "" : skipGuide;
    }

    public void setSkipGuide(String skipGuide) {
        this.skipGuide = skipGuide;
    }
}

package cn.velvodex.dao.model;

/**
 * The device description a login sends as JSON (Gson): the maker and the device id.
 */
public class LoginInfoModel {

    private String system;
    private String deviceId;

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

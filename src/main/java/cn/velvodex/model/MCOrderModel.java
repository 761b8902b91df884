package cn.velvodex.model;

/**
 * A home-class order (MCOrderRes); totalFee in fen.
 */
public class MCOrderModel {

    private String orderId;
    private int platformId;
    private int totalFee;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}

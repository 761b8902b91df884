package cn.velvodex.model;

/**
 * A tip ("little red flower") order (TipOrderRes); orderPrice in fen.
 */
public class TipOrderModel {

    private String orderId;
    private int orderPrice;
    private int platformId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }
}

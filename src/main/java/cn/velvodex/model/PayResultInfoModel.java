package cn.velvodex.model;

/**
 * A paid order and how it was paid.
 */
public class PayResultInfoModel {

    private String orderId;
    private int tradeType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}

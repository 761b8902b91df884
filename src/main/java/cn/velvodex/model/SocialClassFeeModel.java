/*
 * Serializable bean holding one fee entry: a label, an id, a price, a count and a selection flag,
 * each read and written through a plain getter and setter with no checks on the values.
 */
package cn.velvodex.model;

import java.io.Serializable;

/**
 * 缴纳班费情况的model
 */
public class SocialClassFeeModel implements Serializable {
    /**
     * Fixed serialization version, so instances written earlier still deserialize; changing it
     * makes Java reject those streams.
     */
    private static final long serialVersionUID = 1L;
    private String feeLabel;
    private int feeId;
    private int feePrice;
    private int feeCount;
    /**
     * The accessors are named isSelected and setSelected, so bean tools see this property as
     * "selected".
     */
    private boolean isSelected;


    public String getFeeLabel() {
        return feeLabel;
    }

    public void setFeeLabel(String feeLabel) {
        this.feeLabel = feeLabel;
    }

    public int getFeeId() {
        return feeId;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public int getFeePrice() {
        return feePrice;
    }

    public void setFeePrice(int feePrice) {
        this.feePrice = feePrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getFeeCount() {
        return feeCount;
    }

    public void setFeeCount(int feeCount) {
        this.feeCount = feeCount;
    }

}

package cn.velvodex.model;

/**
 * The delivery address last used for an album order.
 */
public class DeliveryAddressModel {

    private String consigneeName;
    private String consigneeTel;
    private String consigneeAddress;
    private String consigneeDesc;

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeDesc() {
        return consigneeDesc;
    }

    public void setConsigneeDesc(String consigneeDesc) {
        this.consigneeDesc = consigneeDesc;
    }
}

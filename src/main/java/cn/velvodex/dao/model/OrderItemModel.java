package cn.velvodex.dao.model;

import cn.velvodex.model.TicketItem;
import java.util.List;
import java.util.Map;

/**
 * A campaign order (GetOrderListRes): orderStatus 1 unpaid, 2 to attend, 3 done, 4 expired.
 */
public class OrderItemModel {

    private int orderId;
    private int orderStatus;
    private int bannerId;
    private String subject;
    private String location;
    private int beginTime;
    private int fromId;
    private int fromIcon;
    private String fromName;
    private List<TicketItem> ticketList;
    private Map<Integer,TicketItem> ticketMap;
    private int totalFee;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(int fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public List<TicketItem> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<TicketItem> ticketList) {
        this.ticketList = ticketList;
    }

    /** The tickets bought in this order: the counts of its ticket types added up. */
    public int getTicketSum() {
        int sum = 0;
        for (TicketItem ticket : ticketList) {
            sum += ticket.getTicketCount();
        }
        return sum;
    }

    public Map<Integer,TicketItem> getTicketMap() {
        return ticketMap;
    }

    public void setTicketMap(Map<Integer,TicketItem> ticketMap) {
        this.ticketMap = ticketMap;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}

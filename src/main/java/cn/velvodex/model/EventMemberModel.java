package cn.velvodex.model;

import java.io.Serializable;

/**
 * A person signed up to a campaign and the ticket they bought (price in fen).
 */
public class EventMemberModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int userIcon;
    private String ticketName;
    private int ticketPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(int userIcon) {
        this.userIcon = userIcon;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public int getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(int ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
}

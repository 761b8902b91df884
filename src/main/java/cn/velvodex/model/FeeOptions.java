package cn.velvodex.model;

import java.io.Serializable;

/**
 * A ticket type of a campaign: title, fee in fen, and in the sign-up flow how many were chosen.
 */
public class FeeOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int fee;
    private int ticketType;
    private int count;
    private int signerNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSignerNum() {
        return signerNum;
    }

    public void setSignerNum(int signerNum) {
        this.signerNum = signerNum;
    }
}

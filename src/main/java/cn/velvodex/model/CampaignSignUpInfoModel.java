package cn.velvodex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One attendee of a campaign sign-up: name, phone, ticket type and answers (JoinEventReq.FormItem).
 */
public class CampaignSignUpInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String tel;
    private int ticketType;
    private List<OptionItemModel> optionItemList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public List<OptionItemModel> getOptionItemList() {
        return optionItemList;
    }
}

package cn.velvodex.model;

/**
 * A WeChat Pay order of a campaign: the order, and the fields of the pay request (as an album's).
 */
public class CampaignWxPayModel extends AlbumWxPayModel {

    private static final long serialVersionUID = 1L;
}

package cn.velvodex.model;

/**
 * A tag of the baby book.
 */
public class BabyBookTagModel {

    private int tagId;
    private String tagName;
    private int tagAnchor;
    private boolean selected;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagAnchor() {
        return tagAnchor;
    }

    public void setTagAnchor(int tagAnchor) {
        this.tagAnchor = tagAnchor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

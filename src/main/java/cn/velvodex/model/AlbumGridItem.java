package cn.velvodex.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A photo of the album picker: a local path or a photo id, and its day ("yyyy年MM月dd日"). Two items
 * with the same path are equal.
 */
public class AlbumGridItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String time;
    private int section;
    private int authorId;

    public AlbumGridItem(String path, String time) {
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public String getTime() {
        return time;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumGridItem && Objects.equals(path, ((AlbumGridItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}

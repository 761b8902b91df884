package cn.velvodex.event;

/**
 * An event on EventCenter: listeners are keyed by its id; the object carries its payload.
 */
public class Event {
    private short id;
    private Object object;

    public Event() {
    }

    public Event(short id) {
        this.id = id;
    }

    public short getId() {
        return id;
    }

    public void setId(short id) {
        this.id = id;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}

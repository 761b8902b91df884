/*
 * Callback that EventCenter calls with each event whose id the listener was registered under.
 */
package cn.velvodex.event;

public interface EventUpdateListener {
    public void update(final Event event);
}

/*
 * Posts bare Event objects with the fixed ids 8, 30 and 32 to EventCenter, which delivers them on
 * the UI thread.
 */
package cn.velvodex.event;

public class HfEvent {
    public static void onMessageSendStateNotify() {
        EventCenter.dispatch(new Event((short) 8));
    }
    public static void netErrorNotify(){
        EventCenter.dispatch(new Event((short)30));
    }
    public static void connectionSuccessful(){
        EventCenter.dispatch(new Event((short)32));
    }
}

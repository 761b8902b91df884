/*
 * Declares an empty class with no fields or methods.
 */
package cn.velvodex.push.mipush;

public class MiPushMessageReceiver {
}

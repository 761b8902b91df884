/*
 * Fixed integer command codes, one through four, shared as plain constants.
 */
package cn.velvodex.utils.res;

public class ResCmd{
	
	
	public static final int CMD_VOICE = 1;
	public static final int CMD_CHANNELS = 2;
	public static final int CMD_CHANNELS_TEXT = 3;
	public static final int CMD_CHANNELS_BG_AUDIO= 4;
	
}

package cn.velvodex.utils.sp;

/**
 * Names shared by the classes that keep preferences; they implement it to use the names
 * unqualified.
 */
public interface SharedPrefConstant {
}

/*
 * Turns millisecond timestamps into display strings in the device's default zone and locale.
 * getFormatTime and getFormatData compare whole local calendar days: getToday0AmMS gives today's
 * local midnight, getLocalDayNumber maps both it and the given time to a day count, and the
 * difference picks the format. The other helpers build a fresh SimpleDateFormat on each call, so
 * they share no formatter state.
 */
package cn.velvodex.utils;

import cn.velvodex.MyApp;

import com.velvodex.activity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化时间
 *
 */
public class HFTimeUtil {
	
	/**
	 * Picks by the day difference d: 1 gives the "yesterday" string, 2 the day-before string, 3 to
	 * 7 the weekday name, 0 the time of day, and anything else, including future days where d is
	 * negative, a yyyy-MM-dd date.
	 */
	public static String getFormatTime( Long time ) {
		
		// Both sides are local calendar day numbers, so the difference counts calendar days, not elapsed
		// 24-hour spans. Something from 23:59 yesterday gives 1.
		int t2 = HFTimeUtil.getLocalDayNumber( HFTimeUtil.getToday0AmMS() );
		int t1 = HFTimeUtil.getLocalDayNumber( time );
	
		if ( t2 - t1 == 1 ) {
			return MyApp.getContext().getString( R.string.yesterday );
		}
		if ( t2 - t1 == 2 ) {
			return MyApp.getContext().getString( R.string.the_day_before_yesterday );
		}
		if ( ( t2 - t1 >= 3 ) && ( t2 - t1 <= 7 ) ) {
			Calendar calendar = Calendar.getInstance( Locale.getDefault() );
			calendar.setTime( new Date( time ) );
			return calendar.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault() );
		}
		// Days 1 to 7 have already returned, so only d of 0, today, reaches this format.
		if ( ( t2 - t1 <= 7 ) && ( t2 - t1 >= 0 ) ) {
			return ( new SimpleDateFormat( "HH:mm",Locale.getDefault() ) ).format( new Date( time ) );
		}
		return ( new SimpleDateFormat( "yyyy-MM-dd",Locale.getDefault() ) ).format( new Date( time ) );
	}
	
	public static String getFormatData( Long time ) {
		
		int t2 = HFTimeUtil.getLocalDayNumber( HFTimeUtil.getToday0AmMS() );
		int t1 = HFTimeUtil.getLocalDayNumber( time );
	
		
		
		// Only the same local day shows HH:mm; earlier and future days both get the full date and
		// time.
		if ( ( t2 - t1 < 1 )  &&  ( t2 - t1 >= 0 ) ) {
			return ( new SimpleDateFormat( "HH:mm",Locale.getDefault() ) ).format( new Date( time ) );
		}
		return ( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",Locale.getDefault() ) ).format( new Date( time ) );
	}
	
	private static long getToday0AmMS() {
		Calendar calendar = Calendar.getInstance();
		calendar.set( Calendar.HOUR_OF_DAY, 0 );
		calendar.set( Calendar.SECOND, 0 );
		calendar.set( Calendar.MINUTE, 0 );
		calendar.set(Calendar.MILLISECOND, 0);
		return    calendar.getTimeInMillis(); 
	}
	
	private static int getLocalDayNumber( long time ) {
		Calendar calendar = Calendar.getInstance( Locale.getDefault() );
		calendar.setTime( new Date( time ) );
		// Adds the zone and daylight offsets in force at that instant, turning the UTC millisecond
		// count into local wall-clock milliseconds; with a +8 hour zone, 20:00 UTC lands on the
		// next local day number. floorDiv also rounds down for times before 1970, where plain
		// division would round toward zero.
		long local = time + calendar.get( Calendar.ZONE_OFFSET ) + calendar.get( Calendar.DST_OFFSET );
		return (int) Math.floorDiv(local, android.text.format.DateUtils.DAY_IN_MILLIS);
	}
	
	/***
	 *  DATETIME
	 */
	public static String getDateTime( long datetime ) {
		return ( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",Locale.getDefault() ) ).format( new Date ( datetime ) );
	}
	
	/***
	 *  DATETIME
	 */
	public static String getDate( long datetime ) {
		return ( new SimpleDateFormat( "yyyy-MM-dd",Locale.getDefault() ) ).format( new Date ( datetime ) );
	}
	
	/***
	 *  DATETIME
	 */
	public static String getDateHour( long datetime ) {
		// Unlike the other helpers, this one takes seconds and multiplies by 1000.
		return ( new SimpleDateFormat( "yyyy-MM-dd HH点",Locale.getDefault() ) ).format( new Date ( datetime*1000 ) );
	}


	public static String getDate1( long datetime ) {
		return ( new SimpleDateFormat( "yyyy年MM月dd日",Locale.getDefault() ) ).format( new Date ( datetime ) );
	}

	/***
	 *  DATETIME
	 */
	public static String getDateTimeMin( long datetime ) {
		return ( new SimpleDateFormat( "yyyy-MM-dd HH:mm",Locale.getDefault() ) ).format( new Date ( datetime) );
	}
	/***
	 *  DATETIME
	 */
	public static String getDate2( long datetime ) {
		return ( new SimpleDateFormat( "HH:mm",Locale.getDefault() ) ).format( new Date ( datetime ) );
	}
	/***
	 *  DATETIME
	 */
	public static String getDay( long datetime ) {
		return ( new SimpleDateFormat( "dd",Locale.getDefault() ) ).format( new Date ( datetime ) );
	}
	/***
	 *  DATETIME
	 */
	public static int getMonth( long datetime ) {
		Calendar calendar = Calendar.getInstance( Locale.getDefault() );
		calendar.setTime(new Date(datetime));
		// Calendar months count from 0, so January returns 0 and December 11.
		return calendar.get(Calendar.MONTH);
	}
	/***
	 *  DATETIME
	 */
	public static int getYear( long datetime ) {
		Calendar calendar = Calendar.getInstance( Locale.getDefault() );
		calendar.setTime(new Date(datetime));
		return calendar.get(Calendar.YEAR);
	}

	
	
}

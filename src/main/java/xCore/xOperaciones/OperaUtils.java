/*
 * Static helpers that build a new DecimalFormat or SimpleDateFormat on each call, or count whole
 * days between two dates. Because each call returns a fresh instance, callers never share a
 * mutable formatter.
 */
package xCore.xOperaciones;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class OperaUtils {

	/**
	 * Groups thousands and keeps three decimals, using the default locale's symbols; with a comma
	 * for grouping and a dot for decimals, 1234.5 gives "1,234.500".
	 */
	public static DecimalFormat getDefimalFormatAgranel(){
		return new DecimalFormat("#,###,###,##0.000");
	}
	public static DecimalFormat getDefimalFormat() {
		return new DecimalFormat("#,###,###,##0.00");
	}
	public static DateFormat getDateFormatSimple() {
		return new SimpleDateFormat("dd/MM/yyyy");
	}
	public static DateFormat getDateFormatSimpleCompact() {
		return new SimpleDateFormat("dd/MM/yy");
	}
	public static DateFormat getDateTimeFormated() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	}

	public static String getDateFormated(Date Fecha) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return dateFormat.format(Fecha);
	}
	
	public static String getDateSimpleFormated(Date Fecha) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dateFormat.format(Fecha);
	}
	
	
	/**
	 * Whole days from d1 until now, positive when d1 is in the past.
	 */
	public static long getDaysOf(Date d1){
		return getDifferenceDays(d1, Calendar.getInstance().getTime());
	}
	
	/**
	 * TimeUnit truncates toward zero: 47 hours give 1 day, and a d2 47 hours earlier than d1 gives
	 * -1.
	 */
	public static long getDifferenceDays(Date d1, Date d2) {
	    long diff = d2.getTime() - d1.getTime();
	    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
	}

}

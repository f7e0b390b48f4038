/*
 * Checks the OperaUtils formatters and day counts. formatos formats one fixed date and time in
 * each pattern: money with two decimals and grouping, and agranel amounts that keep 0.125 whole.
 * dias expects getDifferenceDays to give the second date minus the first in days, and getDaysOf to
 * give the days from the date to now.
 */
package xCore.xOperaciones;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class OperaUtilsTest {

	@Test
	public void formatos() {
		// The expected strings use US separators, so the default locale is fixed first; this
		// change lasts for the rest of the JVM run.
		Locale.setDefault(Locale.US);
		Date fecha = new GregorianCalendar(2026, Calendar.MARCH, 5, 14, 7, 9).getTime();
		assertEquals("1,234,567.50", OperaUtils.getDefimalFormat().format(1234567.5));
		assertEquals("0.125", OperaUtils.getDefimalFormatAgranel().format(0.125));
		assertEquals("05/03/2026", OperaUtils.getDateFormatSimple().format(fecha));
		assertEquals("05/03/26", OperaUtils.getDateFormatSimpleCompact().format(fecha));
		assertEquals("2026/03/05 14:07:09", OperaUtils.getDateTimeFormated().format(fecha));
		assertEquals("05/03/2026 14:07:09", OperaUtils.getDateFormated(fecha));
		assertEquals("2026/03/05", OperaUtils.getDateSimpleFormated(fecha));
	}

	@Test
	public void dias() {
		Calendar c = Calendar.getInstance();
		Date hoy = c.getTime();
		c.add(Calendar.DATE, -3);
		assertEquals(3, OperaUtils.getDifferenceDays(c.getTime(), hoy));
		assertEquals(-3, OperaUtils.getDifferenceDays(hoy, c.getTime()));
		assertEquals(3, OperaUtils.getDaysOf(c.getTime()));
	}
}

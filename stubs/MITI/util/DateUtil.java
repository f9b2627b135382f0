// Stand-in for the host's date utilities.
package MITI.util;

import java.text.DateFormat;
import java.util.Date;

public class DateUtil {
	public static String formatLocaleDate(Date date) {
		return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
	}
}

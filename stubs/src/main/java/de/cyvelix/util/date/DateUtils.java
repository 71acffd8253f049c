// Stand-in for the host's date helpers: a date written yyyyMMdd as a calendar.
package de.cyvelix.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
    public static Calendar toCalendar(String date) throws ParseException {
        Calendar result = Calendar.getInstance();
        result.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));
        return result;
    }
}

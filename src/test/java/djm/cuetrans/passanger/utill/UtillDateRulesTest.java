/*
 * Calls the static date and time checks of utill with dates as "dd-MM-yyyy" or "dd/MM/yyyy" text
 * and times as "HH:mm" text, as the screens pass them. The pickup tests derive their dates from
 * the current clock, so they hold whenever they run.
 */
package djm.cuetrans.passanger.utill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date and time rules HomeFragment and CreateRequest check a request against. */
@RunWith(RobolectricTestRunner.class)
public class UtillDateRulesTest {

    private static String format(String pattern, Calendar calendar) {
        // With Locale.ENGLISH the digits are formatted the same whatever the device's default
        // locale is.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    private static Calendar nowPlusMinutes(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return calendar;
    }

    @Test
    public void oneWayPickupMustBeAfterTheCurrentMinute() {
        Calendar now = Calendar.getInstance();
        String today = format("dd-MM-yyyy", now);
        String nowTime = format("HH:mm", now);
        // Twenty-three hours ahead usually gives tomorrow's date with a clock time an hour earlier
        // than now, so the check has to compare date and time together, not time alone.
        Calendar tomorrowEarlierHour = nowPlusMinutes(24 * 60 - 60);

        // true = refused (HomeFragment shows "Pick date/time cannot Be less than or equal to ...")
        assertTrue(utill.isGreaterThanStartTimeForOneWay(nowTime, nowTime, today, today));
        assertFalse(utill.isGreaterThanStartTimeForOneWay(format("HH:mm", tomorrowEarlierHour), nowTime,
                format("dd-MM-yyyy", tomorrowEarlierHour), today));
    }

    @Test
    public void returnDropMustBeAfterThePickup() {
        // True means the drop is after the pickup: a later time on the same day, or an earlier
        // clock time on the next day; a drop date before the pickup date gives false even though
        // the drop time is later.
        assertTrue(utill.isGreaterThanStartTime("09:00", "17:30", "05-03-2024", "05-03-2024"));
        assertTrue(utill.isGreaterThanStartTime("18:00", "08:00", "05-03-2024", "06-03-2024"));
        assertFalse(utill.isGreaterThanStartTime("08:00", "18:00", "06-03-2024", "05-03-2024"));
        // a drop with no date picked yet
        assertFalse(utill.isGreaterThanStartTime("09:00", "17:30", "05-03-2024", "null"));
    }

    @Test
    public void recurringEndDateMayBeTheStartDateButNotBefore() {
        assertTrue(utill.isGreaterThanStartDate("05/03/2024", "05/03/2024"));
        // 28/02 to 01/03/2024 crosses the end of a leap-year February and still counts as later.
        assertTrue(utill.isGreaterThanStartDate("28/02/2024", "01/03/2024"));
        assertFalse(utill.isGreaterThanStartDate("05/03/2024", "04/03/2024"));
    }

    @Test
    public void defaultPickupIsNowPlusTheTolerance() throws Exception {
        Date before = new Date();
        // "1:30" is read as hours and minutes, a 90-minute tolerance, as the bounds checked below
        // show.
        String field = utill.getCurrentDateTimeWithTolerance("1:30");
        Date after = new Date();

        // as HomeFragment reads the pickup field
        String[] parts = field.split("\\|");
        // The field holds the date and the time joined by "|", with spaces around them that trim
        // removes.
        String pickDate = parts[0].trim();
        String pickTime = parts[1].trim();
        long pickup = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).parse(pickDate + " " + pickTime).getTime();
        long minute = 60_000L;
        // The pickup is cut to the minute, so it can fall just under before plus 90 minutes, hence
        // the 89-minute lower bound; the field itself is the failure message.
        assertTrue(field, pickup > before.getTime() + 89 * minute && pickup <= after.getTime() + 90 * minute);
    }
}

/*
 * Produces relative date labels. A day becomes Today, Yesterday or a full date, and a week start
 * becomes This week, Last week or a one-week range. Both methods compare the date against a fresh
 * Calendar for the current moment and read the label strings from the app instance's resources.
 */
package unnamed;

import com.ixdavel.android.app.IxdavelApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateLabelFormatter {

    public static String formatDay(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar dateToFormat = Calendar.getInstance();
        dateToFormat.setTime(date);

        if (now.get(Calendar.YEAR) == dateToFormat.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == dateToFormat.get(Calendar.DAY_OF_YEAR)) {
                return IxdavelApp.getInstance().getResources().getString(R.string.today);
            } else if (now.get(Calendar.DAY_OF_YEAR) - 1 == dateToFormat.get(Calendar.DAY_OF_YEAR)) {
                return IxdavelApp.getInstance().getResources().getString(R.string.yesterday);
            }
        }
        return new SimpleDateFormat("d MMMM yyyy ", Locale.getDefault()).format(date);
    }

    public static String formatWeekRange(Date from) {
        Calendar now = Calendar.getInstance();
        Calendar fromDate = Calendar.getInstance();
        fromDate.setTime(from);

        if (now.get(Calendar.YEAR) == fromDate.get(Calendar.YEAR)) {
            if (now.get(Calendar.WEEK_OF_YEAR) == fromDate.get(Calendar.WEEK_OF_YEAR)) {
                return IxdavelApp.getInstance().getResources().getString(R.string.this_week);
            } else if (now.get(Calendar.WEEK_OF_YEAR) - 1 == fromDate.get(Calendar.WEEK_OF_YEAR)) {
                return IxdavelApp.getInstance().getResources().getString(R.string.last_week);
            }
        }

        SimpleDateFormat fromToFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        // The end date is one week after the start, added to the Calendar copy: a start of 3 March
        // yields "3 March - 10 March". The Date from is not changed, so it still formats as the
        // start.
        fromDate.add(Calendar.WEEK_OF_YEAR, 1);
        return fromToFormat.format(from) + " - " + fromToFormat.format(fromDate.getTime());
    }
}

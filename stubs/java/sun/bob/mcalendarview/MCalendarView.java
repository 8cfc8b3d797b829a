// Stands in for the MCalendarView library (a month calendar view), which this build does not
// fetch: written from its only caller here, view/ShiftReport.java.
package sun.bob.mcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthChangeListener;
import sun.bob.mcalendarview.vo.DateData;

/**
 * One month at a time: a row with previous / title / next, the weekday initials, and the day grid
 * (weeks start on Sunday). Marked days are filled with their MarkStyle's colour.
 */
public class MCalendarView extends LinearLayout {
    private static final String[] WEEKDAYS = {"S", "M", "T", "W", "T", "F", "S"};

    private final Calendar month = Calendar.getInstance();
    private final List<DateData> marked = new ArrayList<>();
    private final TextView title;
    private final LinearLayout grid;
    private OnDateClickListener dateClickListener;
    private OnMonthChangeListener monthChangeListener;

    public MCalendarView(Context context) {
        this(context, null);
    }

    public MCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        TextView previous = cell("<");
        previous.setOnClickListener(v -> changeMonth(-1));
        title = cell("");
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        TextView next = cell(">");
        next.setOnClickListener(v -> changeMonth(1));
        header.addView(previous);
        header.addView(title);
        header.addView(next);
        addView(header);

        LinearLayout weekdays = new LinearLayout(context);
        for (String weekday : WEEKDAYS) {
            weekdays.addView(cell(weekday));
        }
        addView(weekdays);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public MCalendarView hasTitle(boolean hasTitle) {
        title.setVisibility(hasTitle ? VISIBLE : GONE);
        return this;
    }

    public MCalendarView markDate(DateData date) {
        marked.add(date);
        showMonth();
        return this;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void changeMonth(int by) {
        month.add(Calendar.MONTH, by);
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        }
    }

    private void showMonth() {
        final int year = month.get(Calendar.YEAR);
        final int monthNumber = month.get(Calendar.MONTH) + 1;
        int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        title.setText(month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + year);

        grid.removeAllViews();
        LinearLayout week = null;
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                week = new LinearLayout(getContext());
                grid.addView(week);
            }
            final int day = i - blanks + 1;
            if (day < 1) {
                week.addView(cell(""));
                continue;
            }
            TextView cell = cell(String.valueOf(day));
            DateData mark = markOn(year, monthNumber, day);
            if (mark != null) {
                // The style number is never read, so every marked day gets a filled background,
                // while the library's MarkStyle can also draw other styles such as a dot.
                cell.setBackgroundColor(mark.getMarkStyle() != null ? mark.getMarkStyle().getColor() : Color.LTGRAY);
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> {
                if (dateClickListener != null) {
                    dateClickListener.onDateClick(v, new DateData(year, monthNumber, day));
                }
            });
            week.addView(cell);
        }
        while (week != null && week.getChildCount() < 7) {
            week.addView(cell(""));
        }
    }

    private DateData markOn(int year, int monthNumber, int day) {
        DateData found = null;
        for (DateData date : marked) {
            if (date.getYear() == year && date.getMonth() == monthNumber && date.getDay() == day) {
                found = date;
            }
        }
        return found;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}

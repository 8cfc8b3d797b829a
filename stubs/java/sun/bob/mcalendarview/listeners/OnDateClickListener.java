// Stands in for the MCalendarView library (a month calendar view), which this build does not
// fetch: written from its only caller here, view/ShiftReport.java.
package sun.bob.mcalendarview.listeners;

import android.view.View;

import sun.bob.mcalendarview.vo.DateData;

public interface OnDateClickListener {
    /** view is the tapped day's cell. */
    void onDateClick(View view, DateData date);
}

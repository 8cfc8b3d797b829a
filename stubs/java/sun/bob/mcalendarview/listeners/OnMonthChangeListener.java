// Stands in for the MCalendarView library (a month calendar view), which this build does not
// fetch: written from its only caller here, view/ShiftReport.java.
package sun.bob.mcalendarview.listeners;

public interface OnMonthChangeListener {
    /** month counts from 1. */
    void onMonthChange(int year, int month);
}

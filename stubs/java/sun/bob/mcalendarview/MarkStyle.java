// Stands in for the MCalendarView library (a month calendar view), which this build does not
// fetch: written from its only caller here, view/ShiftReport.java.
package sun.bob.mcalendarview;

/** How a marked date is shown: its colour fills the day's cell (the style number is not read). */
public class MarkStyle {
    private final int color;

    public MarkStyle(int style, int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

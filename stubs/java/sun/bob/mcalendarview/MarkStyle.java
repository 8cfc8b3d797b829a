// Stands in for the MCalendarView library (a month calendar view), which this build does not
// fetch: written from its only caller here, view/ShiftReport.java.
package sun.bob.mcalendarview;

/** How a marked date is shown: its style number and colour (the colour fills the day's cell). */
public class MarkStyle {
    private final int style;
    private final int color;

    public MarkStyle(int style, int color) {
        this.style = style;
        this.color = color;
    }

    public int getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }
}

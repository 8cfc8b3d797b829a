package djm.cuetrans.passanger.utill;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Patterns;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import djm.cuetrans.passanger.model.AltasnimLocation;

/**
 * Helpers shared by the screens: text clean-up, the date and time rules of the request forms, QR
 * codes, and the company places last loaded from the server.
 */
public class utill {

    /**
     * The company places of the last init answer; the place search lists them.
     */
    public static ArrayList<AltasnimLocation> altasnimLocationArray;

    public static ArrayList<AltasnimLocation> getAltasnimLocationArray() {
        return altasnimLocationArray;
    }

    public static void setAltasnimLocationArray(ArrayList<AltasnimLocation> altasnimLocationArray) {
        utill.altasnimLocationArray = altasnimLocationArray;
    }

    /**
     * A server value ready to show or compare: null becomes "", anything else is trimmed. The
     * text "null" stays as it is.
     */
    public static String processString(String value) {
        if (value == null) {
            return "";
        }
        return value.trim();
    }

    /** Upper-cases the first letter of each word and lower-cases the rest: "MUSCAT grand" gives "Muscat Grand". */
    public static String toTitleCase(String text) {
        StringBuilder titleCase = new StringBuilder(text.length());
        boolean nextTitleCase = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                nextTitleCase = true;
                titleCase.append(c);
            } else if (nextTitleCase) {
                titleCase.append(Character.toUpperCase(c));
                nextTitleCase = false;
            } else {
                titleCase.append(Character.toLowerCase(c));
            }
        }
        return titleCase.toString();
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Recurring requests: true when the end date ("dd/MM/yyyy", as the month pickers write it) is
     * the start date or later. Text that does not parse gives false.
     */
    public static boolean isGreaterThanStartDate(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            return !format.parse(endDate).before(format.parse(startDate));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Return trips: true when the end ("dd-MM-yyyy" date, "HH:mm" time) is strictly after the
     * start. Text that does not parse gives false.
     */
    public static boolean isGreaterThanStartTime(String startTime, String endTime, String startDate, String endDate) {
        try {
            return parseDateTime(endDate, endTime).after(parseDateTime(startDate, startTime));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * One-way trips: true when the pickup is NOT after the current date and time, that is when the
     * pickup must be refused. Equal to the current minute counts as refused, and so does text that
     * does not parse.
     */
    public static boolean isGreaterThanStartTimeForOneWay(String pickTime, String currentTime, String pickDate, String currentDate) {
        return !isGreaterThanStartTime(currentTime, pickTime, currentDate, pickDate);
    }

    private static Date parseDateTime(String date, String time) throws ParseException {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).parse(date + " " + time);
    }

    /**
     * The earliest pickup a one-time request may ask for: now plus the server's tolerance ("h:mm",
     * or plain minutes), written as the pickers write it, "dd-MM-yyyy | HH:mm".
     */
    public static String getCurrentDateTimeWithTolerance(String tolerance) {
        String[] parts = tolerance.trim().split(":");
        int minutes = Integer.parseInt(parts[0].trim());
        if (parts.length > 1) {
            minutes = minutes * 60 + Integer.parseInt(parts[1].trim());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat("dd-MM-yyyy | HH:mm", Locale.ENGLISH).format(calendar.getTime());
    }

    /** The English weekday name of a "dd-MM-yyyy" date ("Monday"); "" when it does not parse. */
    public static String getDateToDay(String date) {
        try {
            Date d = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * A time in milliseconds since 1970, as text, turned into its "dd-MM-yyyy" date here. Text that
     * is no number is given back as it is.
     */
    public static String convertLongTime(String millis) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** A black-on-white QR code of the text, or null when none can be made (empty text). */
    public static Bitmap generateQRCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Tells whether this app's process is the foreground one, so that a push message is shown in
     * the open app or posted to the notification bar.
     */
    public static class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            Context context = params[0].getApplicationContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}

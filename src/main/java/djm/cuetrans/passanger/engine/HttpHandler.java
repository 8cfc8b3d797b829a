package djm.cuetrans.passanger.engine;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET calls for the outside web services (Google's map services, the password servlet).
 * The answer body as text, or null on any failure.
 */
public class HttpHandler {

    private static final String TAG = "HttpHandler";

    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(reqUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            return readAnswer(connection);
        } catch (Exception e) {
            Log.e(TAG, "GET " + reqUrl + " failed", e);
            return null;
        }
    }

    /** Reads the whole answer body as UTF-8 text and closes the connection. */
    static String readAnswer(HttpURLConnection connection) throws java.io.IOException {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return answer.toString("UTF-8");
    }

    /** The HTTPS form: HttpsURLConnection is what URL opens for an https address. */
    public String makeHttpsServiceCall(Context context, String reqUrl) {
        return makeServiceCall(reqUrl);
    }
}

/*
 * Runs one JSON POST off the UI thread. The constructor reads both back-end addresses from the
 * al_tasnim_pess preferences, and onPreExecute shows a progress dialog. doInBackground writes the
 * body and parses the reply into a JsonResponse, then onPostExecute closes the dialog and calls
 * the listener. As with any AsyncTask, each instance serves a single execute call.
 */
package djm.cuetrans.passanger.engine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import djm.cuetrans.passanger.utill.Constants_ct;

/**
 * Posts one JSON body to a back end and hands the parsed answer to the listener on the UI thread.
 * execute(body, key): the key names the back end, Constants_ct.altasnimLogin for the CueTrans
 * server (the PREF_SEREVR setting) or Constants_ct.ivmsLogin for the vehicle-position service
 * (the IVMS_URL that login stored). The answer is null on any failure.
 */
public class ServerConnectorAsyncTask extends AsyncTask<String, Void, JsonResponse> {

    /**
     * Called on the UI thread with the parsed answer, or with null when the call or the parsing
     * failed.
     */
    public interface OnGotResultListener {
        void onGotResult(JsonResponse result);
    }

    private static final String TAG = "ServerConnector";

    private final Context context;
    private final OnGotResultListener listener;
    private final String message;
    private final String serverUrl;
    private final String ivmsUrl;
    private ProgressDialog dialog;

    /**
     * Both addresses are read here, so a server setting saved after construction does not reach
     * this task.
     */
    public ServerConnectorAsyncTask(Context context, OnGotResultListener listener, String message) {
        this.context = context;
        this.listener = listener;
        this.message = message;
        SharedPreferences preferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        serverUrl = preferences.getString(Constants_ct.PREF_SEREVR, Constants_ct.BASE_URL);
        // Stays null until login stores IVMS_URL; an IVMS call then fails inside new URL and the
        // listener gets null.
        ivmsUrl = preferences.getString("IVMS_URL", null);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is only shown for a live Activity; otherwise it stays null and onPostExecute
        // skips the dismiss.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected JsonResponse doInBackground(String... params) {
        // params[0] is the body and params[1] the back-end key; every key other than ivmsLogin
        // goes to the CueTrans server.
        String url = Constants_ct.ivmsLogin.equals(params[1]) ? ivmsUrl : serverUrl;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The output stream is closed before the answer is read, which completes the request
            // body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params[0].getBytes("UTF-8"));
            }
            // A body that is not JSON makes Gson throw, which ends in a null result; an empty body
            // also parses to null.
            return new Gson().fromJson(HttpHandler.readAnswer(connection), JsonResponse.class);
        } catch (Exception e) {
            Log.e(TAG, "call to " + url + " failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JsonResponse result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Reached for failures too, so every listener must handle a null result.
        listener.onGotResult(result);
    }
}

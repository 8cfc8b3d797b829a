/*
 * Entry screen that asks for call, storage and fine-location permissions and, when online, routes
 * the user after a version check. It compares the installed version name with a version read from
 * the store page. A mismatch shows the update alert. A match sends a logged-in user with a stored
 * LoggedUserID to Dashboard with a custom animation, and anyone else to LoginActivity.
 * VersionChecker fetches the page in the background; the onPostExecute override written at the
 * call site does the routing.
 */
package djm.cuetrans.passanger.view;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashScreen extends AppCompatActivity {

    private Context context;

    private SharedPreferences sharedpreferences;
    /**
     * Read once in onCreate; a later login does not change it for this instance.
     */
    private boolean loginStatus = false;

    private Intent slideactivity;
    private Bundle bndlanimation;

    /**
     * currentVersion stays null if the package reports no version name; newVersion is written by
     * the background task and returned as its result.
     */
    private String currentVersion;
    private String newVersion;

    private final String pilotRelease = "YES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        sharedpreferences = getSharedPreferences("al_tasnim_pess", MODE_PRIVATE);
        loginStatus = sharedpreferences.getBoolean(Constants_ct.LOGIN_STATUS, false);


        // All four permissions must be granted before anything else happens; onSameThread makes
        // Dexter report back on the thread that called check.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                // If any permission is denied, only a toast is shown and the splash screen stays
                // open with no navigation.
                if (report.areAllPermissionsGranted()) {

                    //start application
                    if (CheckInternetActivity.checkInternetActivity(context)) {

                        //-------------GO TO PURTICULAR PAGE-----------
                        try {
                            // Reads the installed version name, which is the value the store
                            // version must equal exactly.
                            if(context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName != null) {
                                currentVersion = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                Log.i("CURRENT VERSION", currentVersion);
                            }

                            // Execute with AsyncTask; its answer comes back on the main thread
                            new VersionChecker() {
                                @Override
                                protected void onPostExecute(String result) {

                                    // A store version that could not be read, null or empty, counts
                                    // as the installed one, so the next screen still opens.
                                    if (result == null || result.isEmpty()) result = currentVersion;
                                    if(result != null)
                                    if(!result.isEmpty()){
                                        Log.i("GOGGLE VERSION",result);

                                        // Plain string equality, so any textual difference, for
                                        // example "1.2" against "1.2.0", leads to the update alert
                                        // instead of the next screen.
                                        if (!result.equals(currentVersion)) {
                                            AlertDialogMsgUtil.showUpdateAlertMsg(context);

                                        } else {

                                            if (loginStatus) {

                                                // Stored in the static Constants_ct.PREF_USR_JMS,
                                                // shared state other screens can read; "no_user"
                                                // stands in for a missing preference.
                                                Constants_ct.PREF_USR_JMS = sharedpreferences.getString("LoggedUserID", "no_user");

                                                if(Constants_ct.PREF_USR_JMS != null)
                                                    if (!Constants_ct.PREF_USR_JMS.equals("no_user")) {

                                                        slideactivity = new Intent(context, Dashboard.class);
                                                        bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                                        startActivity(slideactivity, bndlanimation);

                                                    } else {
                                                        startActivity(new Intent(context, LoginActivity.class));
                                                    }
                                            } else {
                                                startActivity(new Intent(context, LoginActivity.class));
                                            }
                                        }

                                        //-------------GO TO PURTICULAR PAGE-----------

                                    }
                                }
                            }.execute();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Offline, no version check or navigation happens; the alert is all the
                        // user sees.
                        AlertDialogMsgUtil.showSplashSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection", "Please enter valid credentials");
                    }


                } else {
                    //Permission Err
                     Toast.makeText(context, "All Permission Necessary",
                     Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request straight away without showing any explanation of the
                // permissions.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();



    }

    /**
     * For either request code, a grant finishes this activity and starts it again with its own
     * intent, so onCreate reruns the permission and version flow.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 55:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    finish();
                    startActivity(getIntent());

                }
            case 88:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    finish();
                    startActivity(getIntent());

                }


        }
    }
    /**
     * Fetches the store page and pulls a version string from it; the urls argument is ignored
     * because the address is built from PLAY_STORE_URL and the package name.
     */
    public class VersionChecker extends AsyncTask<String, String, String> {

        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */
        protected String doInBackground(String... urls) {


            String urlState = Constants_ct.PLAY_STORE_URL
                    + context.getPackageName()
                    + "&hl=en";
            Log.i("PLAY URL", urlState);



            try {

                Document document = null;
                try {
                    // English page text is requested so the "Current Version" label can be found;
                    // an IOException leaves document null and the method returns whatever
                    // newVersion already holds.
                    document = Jsoup.connect(urlState)
                            .timeout(30000)
                            .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                            .referrer("http://www.google.com").get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (document != null) {
                    // Finds elements whose own text contains "Current Version" and reads their
                    // siblings; with several siblings or matches, the last sibling's text wins.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }


                return newVersion;
            } catch (Exception e) {
                // Any other failure returns the current value of newVersion, often null, which
                // onPostExecute then treats as equal to the installed version.
                return newVersion;
            }

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the splash screen on back so it does not stay in the back stack.
        finish();
    }
}

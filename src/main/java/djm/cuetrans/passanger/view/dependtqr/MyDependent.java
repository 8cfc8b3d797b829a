/*
 * Shows the logged-in passenger's own QR code and a list of their dependents fetched from the
 * server, each of which can be opened to show and save its own QR code. onCreate draws the
 * passenger's code at once, then, only when a connection is available, sends a "GetDependentDtls"
 * request whose callback fills the list and wires item clicks. The item dialog and the "download"
 * link both call downloadQR, which writes what an ImageView currently displays to a JPEG under the
 * public Pictures folder. The list exists only after the asynchronous reply arrives.
 */
package djm.cuetrans.passanger.view.dependtqr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.DependentDtls;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.utill;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDependent extends AppCompatActivity {
    private SharedPreferences sharedpreferences;
    /**
     * Set in onCreate before any listener is attached; the anonymous listeners and downloadQR's
     * media-scan broadcast all rely on it being non-null.
     */
    private Context context;
    ListView depnt_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dependent);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;
        // Same preferences file name that LogisticsRequest opens, so values such as "LoggedUserID"
        // written elsewhere are read here.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        depnt_list = findViewById(R.id.depnt_list);
         final ImageView qrCodeImage = findViewById(R.id.qr_code_img);
        TextView down_txt =  findViewById(R.id.down_txt);
        final TextView nameID =  findViewById(R.id.my_name);
        final String my_name = sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId());
        final String LoggedUserID = sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS);
        nameID.setText(my_name);
        // When generateQRCode returns null the image view keeps its layout content, and a later
        // download saves that instead.
        final   Bitmap bitmap = utill.generateQRCode(LoggedUserID);
        if (bitmap != null)
            qrCodeImage.setImageBitmap(bitmap);
        down_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String download = downloadQR(qrCodeImage,my_name);
                Toasty.info(context,download,Toast.LENGTH_LONG,true).show();
            }
        });

        // Without a connection no request is sent, the list stays empty and only the alert below
        // is shown.
        if( CheckInternetActivity.checkInternetActivity( context ) ){
            final WorkflowParamsReqBO rb = new WorkflowParamsReqBO();
            rb.setMethodName("GetDependentDtls");
            rb.setStrUserId(sharedpreferences.getString( "LoggedUserID", AuthenticationConstants.getUserId() ) );
            rb.setStrToken(sharedpreferences.getString( Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken() ) );
            // The method name and user id/token travel inside rb; the service name chooses the
            // server-side handler.
            final String request = RequestBodyGenerator.makeCuetransServerRequest( "CorePassengerRequestService", rb );
            new ServerConnectorAsyncTask( context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult( JsonResponse jres ) {
                    // Stays null when no grid entry carries dependent details, and then the
                    // callback shows nothing at all.
                    ArrayList<DependentDtls> depe_List = null;
                    if ( jres != null ) {
                        String err_msg = jres.getStrFailureMsg();
                        // Messages of two characters or fewer are ignored; a longer one raises an
                        // alert, but the grid is still processed afterwards.
                        if( err_msg != null && err_msg.length() > 2){
                            AlertDialogMsgUtil.showSimpleAlertMsg( context, context.getString( R.string.LoginErr ), err_msg, "Please enter valid credentials" );
                        }
                        if( jres.getGrid_array() != null ){
                            ArrayList<Grid_Array> grid_arrayList = jres.getGrid_array();
                            // A later non-null entry overwrites an earlier one, so the last list
                            // wins: for entries [2 dependents, null, 3 dependents] the 3 are
                            // shown.
                            for( Grid_Array grid_array : grid_arrayList ){
                                if( grid_array.getDependentDtls() != null )
                                    depe_List = grid_array.getDependentDtls();
                            }
                            if( depe_List != null ){
                                List<Map<String, String>> data = new ArrayList<Map<String, String>>();
                                // An empty but present list is reported as "No dependent found!"
                                // rather than shown as an empty list.
                                if( depe_List.size() > 0 ) {
                                    for (DependentDtls depnt : depe_List ) {
                                        Map<String, String> datum = new HashMap<String, String>();
                                        String relation = utill.processString(depnt.getRelationship());
                                        String name = utill.processString(depnt.getDependent_name());
                                        String rf_id =  utill.processString(depnt.getRf_id());
                                        datum.put( "name", name );
                                        datum.put( "relation", relation );
                                        datum.put( "rfid", rf_id );
                                        data.add(datum);
                                    }
                                    // Each key maps by position to a view id, so "rfid" text lands
                                    // in R.id.rf_id, which the click handler reads back.
                                    SimpleAdapter adapter = new SimpleAdapter( context, data, R.layout.depedent_list_item,
                                            new String[] {"name", "relation", "rfid" },
                                            new int[] { R.id.name_text, R.id.relation_txt, R.id.rf_id } );
                                    depnt_list.setAdapter(adapter);
                                    depnt_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                            // Show the selected dependent's QR code in a dialog
                                            final TextView name_text = view.findViewById( R.id.name_text);
                                            // The name and rfid are read from the clicked row's
                                            // text views, not from depe_List, so the QR encodes
                                            // the text after processString.
                                            final TextView rf_id = view.findViewById( R.id.rf_id);
                                            View dialogLayout = getLayoutInflater().inflate(R.layout.show_qrcode, null);
                                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setView(dialogLayout);
                                            AlertDialog dialog = builder.create();
                                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                            dialog.show();
                                            final TextView dept_name = dialogLayout.findViewById(R.id.dept_name);
                                            final TextView cancel_btn = dialogLayout.findViewById(R.id.cancel_btn);
                                            final TextView save_btn = dialogLayout.findViewById(R.id.save_btn);
                                            dept_name.setText(name_text.getText());
                                            final ImageView qr_image = dialogLayout.findViewById(R.id.qr_code_img);
                                            final Bitmap bitmap = utill.generateQRCode(rf_id.getText().toString());
                                            if (bitmap != null)
                                                qr_image.setImageBitmap(bitmap);
                                            cancel_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                        dialog.dismiss();
                                                }
                                            });
                                            save_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Trimmed so leading or trailing spaces in the name
                                                    // don't end up in the file name.
                                                    String name_qr = name_text.getText().toString().trim();
                                                    String download = downloadQR(qr_image,name_qr);
                                                    Toasty.info(context,download,Toast.LENGTH_LONG,true).show();
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                }
                                else {
                                    // Shown only when the server returned a non-null but empty
                                    // dependent list.
                                    AlertDialogMsgUtil.showSimpleAlertMsg( context, context.getString( R.string.login ), "No dependent found!", "Please enter valid credentials" );
                                }
                            }
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT ).execute( request, Constants_ct.altasnimLogin );
        }
        else
            AlertDialogMsgUtil.showSimpleAlertMsg( context, context.getString( R.string.login ), "No Internet Connection", "Please enter valid credentials" );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Asks the media scanner to index the new file so it appears in gallery apps without waiting
     * for a rescan.
     */
    private static void scanFile(Context context, Uri imageUri) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(imageUri);
        context.sendBroadcast(scanIntent);

    }
    /**
     * Returns a message for a toast: "Download failed!" unless the JPEG is fully written,
     * otherwise the path of the saved file.
     */
    String downloadQR(ImageView qr_image,String name_qr){
        String msg = "Download failed!";
        qr_image.buildDrawingCache();
        // The drawing cache holds what the view currently renders, so the saved image matches the
        // screen rather than any source bitmap.
        Bitmap bitmap = qr_image.getDrawingCache();
        OutputStream fOutputStream = null;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PHOTO_DIRECTORY
        );

        // A failed mkdirs is only logged; opening the file below then fails with
        // FileNotFoundException and the failure message is returned.
        if(!file.exists()){

            boolean wasSuccessful = file.mkdirs();
            if(!wasSuccessful){
                Log.i(PHOTO_DIRECTORY, "failed to create directory");
            }
            else {
                Log.i( PHOTO_DIRECTORY, "created directory" );
            }
        }

        // For name_qr "Ali" the path becomes Pictures/CueTrans/Ali_QR.jpg; FileOutputStream
        // replaces an existing file, so two dependents with the same trimmed name share one file.
        File file2 = new File(file.getPath() +
                File.separator +
                name_qr + "_QR" +
                ".jpg");

        try {
            fOutputStream = new FileOutputStream(file2);

            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

            fOutputStream.close();

            // Runs only after the stream is closed, so the scanner sees the complete file.
            scanFile(context, Uri.fromFile(file2));
            msg = "QR code downloaded \n @: " + file2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i("QR DOWNLOAD"," NOT SUCESS");
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("QR DOWNLOAD","NOT SUCESS");
        }

        return msg;
    }
    /**
     * Used both as the folder name under Pictures and as the log tag for directory creation.
     */
    static String PHOTO_DIRECTORY = "CueTrans";
}

/*
 * Shows the details of one passenger request, whose number arrives in the CLICKED_REQ_NUM intent
 * extra. onCreate binds the views and starts loadData. loadData sends a mobRequestNewView call
 * through ServerConnectorAsyncTask, using the user id and token from shared preferences. Its
 * callback fills the passenger list and the route, date and comment fields, and shows the via and
 * drop sections only when the response flags allow it. The feedback button hides once feedback is
 * recorded; otherwise it opens FeedbackActivity for the same number, while the floating button
 * opens Dashboard and the menu offers logout.
 */
package djm.cuetrans.passanger.view.Request;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.Grid_Array;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.PassengerNewReqView;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.LogoutMsg;
import djm.cuetrans.passanger.utill.adapter.CustomAdapterHistoryBulkDetialed;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Dashboard;
import djm.cuetrans.passanger.view.FeedbackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewNewRequest extends AppCompatActivity {
    private Context context;
    private TextView trip_num_txt,pick_txt,via_txt,drop_txt,pick_up_date_txt,drop_date_txt,cmnts_txt,grp_txt,req_cmnts_txt;
    private LinearLayout via_point_main_lay,drop_main_lay,new_req_main_lay;
    private Button feedback_btn;
    private TextView passenger_detail_tv;
    private TextView group_booking_tv;
    private ListView passenger_listview;
    private GridView trip_bulk_detailed;
    CustomAdapterHistoryBulkDetialed customAdapterBulk;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Set only from the intent extra in onCreate, and stays null when the extra is absent; the
     * feedback click handler checks it before acting.
     */
    String CLICKED_REQ_NUM=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_new_request);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is hidden, and trip_num_txt shows the request number instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context=ViewNewRequest.this;
        trip_num_txt=(TextView)findViewById(R.id.trip_num_txt);
        pick_txt=(TextView)findViewById(R.id.pick_txt);
        via_txt=(TextView)findViewById(R.id.via_txt);
        drop_txt=(TextView)findViewById(R.id.drop_txt);
        pick_up_date_txt=(TextView)findViewById(R.id.pick_up_date_txt);
        drop_date_txt=(TextView)findViewById(R.id.drop_date_txt);
        via_point_main_lay=(LinearLayout)findViewById(R.id.via_point_main_lay);
        drop_main_lay=(LinearLayout)findViewById(R.id.drop_main_lay);
        new_req_main_lay=(LinearLayout)findViewById(R.id.new_req_main_lay);
        cmnts_txt=(TextView)findViewById(R.id.cmnts_txt);
        req_cmnts_txt=(TextView)findViewById(R.id.req_cmnts_txt);
        grp_txt=(TextView)findViewById(R.id.grp_txt);
        passenger_detail_tv=(TextView)  findViewById(R.id.passenger_detail_tv);
        group_booking_tv=(TextView)findViewById(R.id.group_booking_tv);
        passenger_listview=(ListView)findViewById(R.id.passenger_listview);
        trip_bulk_detailed=(GridView)findViewById(R.id.trip_bulk_detailed);
        feedback_btn=(Button)findViewById(R.id.feedback_btn);
        // loadData reads LoggedUserID and the token from this preferences file.
        sharedpreferences=getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor= sharedpreferences.edit();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Starts Dashboard with the custom enter and exit animations; this activity is not
        // finished here.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context,Dashboard.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(context,R.anim.animation,R.anim.animation2).toBundle();
                context.startActivity(i, bndlanimation);
            }
        });
        // Without the extra, no request is loaded and only an error dialog appears, so the detail
        // sections keep their layout-defined state.
        if(getIntent().getStringExtra("CLICKED_REQ_NUM")!=null){
            CLICKED_REQ_NUM=getIntent().getStringExtra("CLICKED_REQ_NUM");
            trip_num_txt.setText("Request Number: "+CLICKED_REQ_NUM);
            loadData(CLICKED_REQ_NUM);
        }else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error","Error found please try again","Please enter valid credentials");
        }

        // Does nothing while no request number is known; otherwise it passes the number to
        // FeedbackActivity under the key CLICKED_TRIP_NUM, not CLICKED_REQ_NUM.
        feedback_btn.setOnClickListener(view -> {
            if(CLICKED_REQ_NUM!=null){
                Intent i=new Intent(context,FeedbackActivity.class);
                i.putExtra("CLICKED_TRIP_NUM",CLICKED_REQ_NUM);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(context,R.anim.animation,R.anim.animation2).toBundle();
                context.startActivity(i, bndlanimation);
            }
        });
    }
    /**
     * Builds and sends the view request for one request number, or shows a no-connection dialog
     * when offline. The user id and token are read from preferences, falling back to the
     * AuthenticationConstants values when a key is missing. Every view update happens later, in
     * onGotResult, once the task delivers its response.
     */
    public void loadData(String  request_num){
        if(CheckInternetActivity.checkInternetActivity(context)){
            WorkflowParamsReqBO requestParameter =  new WorkflowParamsReqBO();
            requestParameter.setMethodName("mobRequestNewView");
            requestParameter.setStrReqNo(request_num);
            requestParameter.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            requestParameter.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                    AuthenticationConstants.getStrSessionToken()));
            // Wraps the parameters into a request body string under the
            // CorePassengerRequestService service name.
            String requestData = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", requestParameter);
            ServerConnectorAsyncTask task = new ServerConnectorAsyncTask(context,new ServerConnectorAsyncTask.OnGotResultListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    // A null response leaves the whole screen untouched, including the hidden main
                    // section.
                    if(jsonResponse!=null) {
                        Log.i("RESULT Grid-->", jsonResponse.toString());

                        // Starts as an empty list so the size check below still works when no grid
                        // entry carries passenger data.
                        ArrayList<PassengerNewReqView> pass_data= new ArrayList<>();
                        if(jsonResponse.getGrid_array()!=null){
                            ArrayList<Grid_Array>grid_array=jsonResponse.getGrid_array();
                            if(grid_array!=null){
                                // Each non-null passenger list replaces the previous one instead
                                // of being merged, so the last such entry wins; grid entries
                                // holding 2 and then 3 passengers give 3 rows.
                                for(Grid_Array grid_data:grid_array){
                                    if(grid_data.getPassengernewreqview()!=null){
                                        pass_data=grid_data.getPassengernewreqview();
                                    }
                                }
                            }
                            // Each passenger becomes one map. SimpleAdapter binds the four keys,
                            // in array order, to the name, id, phone and mail text views of
                            // pass_list_item.
                            if(pass_data.size()>0) {
                                passenger_detail_tv.setVisibility(View.VISIBLE);
                                List<Map<String, Object>> dataMapList = new ArrayList<>();
                                for (PassengerNewReqView passenger:pass_data){
                                    Map<String, Object> passengerRow = new HashMap<>();
                                    passengerRow.put("passNme",passenger.getPASSENGER_NAME());
                                    passengerRow.put("passID", passenger.getPASSENGER_ID());
                                    passengerRow.put("passPhn", passenger.getPASSENGER_CONTACT());
                                    passengerRow.put("passMail", passenger.getPASSENGER_MAIL());
                                    dataMapList.add(passengerRow);
                                }
                                SimpleAdapter passengerAdapter = new SimpleAdapter(context, dataMapList, R.layout.pass_list_item,
                                        new String[]{"passNme", "passID","passPhn","passMail"},
                                        new int[]{R.id.pass_name_txt, R.id.pass_id_txt,R.id.mob_txt,R.id.mail_txt});
                                passenger_listview.setAdapter(passengerAdapter);
                            }
                            else{
                                // With no passengers only the header is hidden; the list view
                                // keeps whatever adapter it already had.
                                passenger_detail_tv.setVisibility(View.GONE);
                            }
                        }

                        // The header cache drives the route, date and comment fields, the optional
                        // sections and the feedback button, independently of the grid block above.
                        if(jsonResponse.getHdrcache()!=null) {
                            Iterator<Header_CacheBo> iteratorHtrCache = jsonResponse.getHdrcache().iterator();
                            String pick_point=null;
                            String via_point=null;
                            String drop_point=null;
                            String pick_up_date=null;
                            String drop_date=null;
                            // Points and dates start as null, while times, comments and flags
                            // start as empty strings; an empty header list leaves them at these
                            // values.
                            String strPickupTime="";
                            String strDropTime="";
                            String strComments="";
                            String strReq_comment="";
                            String strPassCount="";
                            String strVia="",strRetain="";
                            boolean IS_FEEDBACK_DONE=false;

                            // Every variable is overwritten on each pass, so with several header
                            // entries the values of the last one are displayed.
                            while (iteratorHtrCache.hasNext()) {
                                Header_CacheBo htrCacheBO = iteratorHtrCache.next();
                                pick_point = utill.processString(htrCacheBO.getStrPickPoint());
                                via_point = utill.processString(htrCacheBO.getStrWayPoints());
                                drop_point = utill.processString(htrCacheBO.getStrDropPoint());
                                pick_up_date = utill.processString(htrCacheBO.getDtPickup());
                                drop_date = utill.processString(htrCacheBO.getDtDropDate());
                                strPickupTime = utill.processString(htrCacheBO.getStrPickupTime());
                                strDropTime = utill.processString(htrCacheBO.getStrDropTime());
                                strComments = utill.processString(htrCacheBO.getStrComments());
                                strReq_comment = utill.processString(htrCacheBO.getReqComment());
                                strPassCount = utill.processString(htrCacheBO.getStrPassCnt());
                                // strVia comes from the chkRetain field and strRetain from the
                                // RETAIN field; together they gate the via and drop sections
                                // below.
                                strVia = utill.processString(htrCacheBO.getChkRetain());
                                strRetain = utill.processString(htrCacheBO.getRETAIN());
                                IS_FEEDBACK_DONE=htrCacheBO.isFeedbackSubmitted();
                                Log.i("IS_FEEDBACK_DONE",""+IS_FEEDBACK_DONE);
                            }
                            pick_txt.setText(pick_point);
                            drop_txt.setText(drop_point);
                            via_txt.setText(via_point);
                            cmnts_txt.setText(strComments);
                            req_cmnts_txt.setText(strReq_comment);
                            grp_txt.setText(strPassCount);
                            // Date and time are joined with a slash, so a pickup date D and time T
                            // display as "D / T".
                            pick_up_date_txt.setText(pick_up_date+" / "+strPickupTime);
                            drop_date_txt.setText(drop_date+" / "+strDropTime);
                            // The sections open only when RETAIN equals "true" exactly and
                            // chkRetain equals "true" ignoring case. After that, the via row needs
                            // a non-empty via point, and the drop row needs both a drop date and a
                            // drop time. For example, RETAIN "TRUE" shows neither section, and a
                            // via point with no drop time shows only the via row. Neither row is
                            // hidden again here.
                            if(strRetain!=null && !strRetain.equals("") && strRetain.equals("true")) {
                                if(strVia!=null && !strVia.equals("") && strVia.equalsIgnoreCase("true")) {
                                    if (via_point != null && !via_point.equals("")) {
                                        via_point_main_lay.setVisibility(View.VISIBLE);
                                    }
                                    if (drop_date != null && !drop_date.equals("") && strDropTime != null && !strDropTime.equals("")) {
                                        drop_main_lay.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // The main section becomes visible only after a header cache arrives,
                            // and it stays visible from then on.
                            new_req_main_lay.setVisibility(View.VISIBLE);
                            // Uses the feedback flag of the last header entry; with an empty
                            // header list the flag stays false and the button is shown.
                            if(IS_FEEDBACK_DONE){
                                feedback_btn.setVisibility(View.GONE);
                            }else{
                                feedback_btn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            },Constants_ct.PLEASE_WAIT);
            // Passes the body and the altasnimLogin constant as the task's two arguments. execute
            // returns at once, and the result reaches onGotResult above.
            task.execute(requestData, Constants_ct.altasnimLogin);
        }else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error","No Internet Connection","INFORMATION");
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the dashboard menu layout; only its logout item is handled in this activity.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            // LogoutMsg handles the logout confirmation, and returning true marks the item as
            // consumed.
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        // Other items, including the up arrow enabled in onCreate, fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Collects the passengers for a transport request and either moves on to the location screen or
 * submits a recurring request directly. On the single-passenger tab, a passenger is typed in,
 * filled from an employee-ID lookup, filled from the logged-in user's own record, or picked from
 * the dependents dialog. Each saved single passenger goes into the static list shown in the grid.
 * The group tab adds a head count to the AppData total and stores one contact number in
 * preferences. The confirm button reads the recurring flags saved in the "al_tasnim_pess"
 * preferences and either opens AddLocationScreen or builds the whole request from those
 * preferences, clearing them after a success reply.
 */
package djm.cuetrans.passanger.view.linearrequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.DependentDtls;
import djm.cuetrans.passanger.model.DependentDtlsSet;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.PassengerSaveList;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AppData;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.adapter.PassengerSaveAdapter;
import djm.cuetrans.passanger.utill.dependent_list.DependentSingleton;
import djm.cuetrans.passanger.utill.dependent_list.DependentSpinnerDialog;
import djm.cuetrans.passanger.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Fragment for the passenger step. The host activity must implement
 * PassengerSaveAdapter.onRefreshListener, because onCreateView casts the activity to that type
 * when it builds the grid adapter.
 */
public class AddPassengerView extends Fragment {
    private EditText empId_txt = null, name_edt = null, phn_txt = null, mail_txt = null;
    private TableRow myself_row = null;
    private ImageView search_img = null;
    private TextView passenger_contact_tv, passenger_count_tv;
    private Button emailBtn, mobileBtn;
    private LinearLayout single_screen, bulk_screen;
    private EditText countEdt;
    private EditText bulkNumEdt;
    private TableRow passenger_count_tr;
    private GridView passengerGrid;
    private TableRow passenger_bulk_cont_tr;
    /**
     * Trimmed group contact number, read from the group field on each save click.
     */
    private String strBulkContactNumber = "";
    /**
     * Count typed in the count field on the last save click, or 0 when that field was blank.
     * Single and dependent entries also carry this value.
     */
    private int passengerBulkCount = 0;
    TextToSpeech textToSpeech;
    PassengerSaveAdapter passengerSaveAdapter;
    boolean retainCheckStatus = false;
    /**
     * Static, so every instance of this fragment and any class that reads it share one list. It is
     * emptied in onCreateView and after a success reply, passed to the grid adapter, and sent as
     * the passenger array of the recurring requests.
     */
    public static ArrayList<PassengerSaveList> passengerSaveListArrayList = new ArrayList<>();
    /**
     * Hold the fields of the last header row returned by the employee-ID lookup.
     */
    private String strEmpId = null, strReqName = null, strReqContactNo = null, strReqMail = null, strRFid = null;
    private Context context;
    private TableRow dependent_row = null;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor = null;
    private AppData appData;
    /**
     * Id of the last dependent handled by the dependents dialog, 0 until one is picked. Saved
     * entries store it plus one as their row id.
     */
    private int cuerowid = 0;
    /**
     * Values of the dependent currently being processed. Each loop over dependents overwrites
     * them, so after a loop they hold the last item's values.
     */
    private String strRequesterId = null, strRequesterName = null, strUniqueID = null, strRequesterRelationship = null, strDependentName = null;
    /**
     * Comma-joined requester ids of dependents picked in the dialog. It is created once per view
     * and appended to on each dismissal, and it is only logged.
     */
    StringBuilder stringBuilderDependent;
    /**
     * Parallel lists filled by prepareDependentDataModel: the same index in each list belongs to
     * the same dependent.
     */
    private ArrayList<String> dependentRequesterIdArrayListValue = null, dependentRequesterNameArrayListValue = null, dependentRequesterRelationshipArrayListValue = null, dependentDependentNameArrayListValue = null, dependentContactNoArrayListValue = null, dependentEmailArrayListValue = null;
    private ArrayList<String> dependentQRArrayListValue = null;
    private String strDependentContactNo = null, strDependentEmail = null;
    private ArrayList<String> dependentArrayListValue = null;

    /**
     * Builds the screen and resets the shared state before wiring any listener. AppData and the
     * static passenger list are cleared, so a new view starts with no passengers. The recurring
     * flags are read once here, and the confirm label and confirm action both use these captured
     * values.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        stringBuilderDependent = new StringBuilder();
        appData = AppData.getInstance();
        dependentSingleton = DependentSingleton.getInstance();
        // Must run before callPassCount below, so the group rows start hidden unless clearValues
        // leaves a total.
        appData.clearValues();
        passengerSaveListArrayList.clear();
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        confirm_btn = root.findViewById(R.id.next_btn);
        dependentArrayListValue = new ArrayList<>();
        dependentRequesterIdArrayListValue = new ArrayList<>();
        dependentRequesterNameArrayListValue = new ArrayList<>();
        dependentRequesterRelationshipArrayListValue = new ArrayList<>();
        dependentDependentNameArrayListValue = new ArrayList<>();
        dependentEmailArrayListValue = new ArrayList<>();
        dependentContactNoArrayListValue = new ArrayList<>();
        dependentQRArrayListValue = new ArrayList<>();
        addTotalCount = new ArrayList<>();
        LinearLayout endLay = root.findViewById(R.id.endLay);
        Button saveBtn = root.findViewById(R.id.save_btn);
        empId_txt = root.findViewById(R.id.empId_txt);
        name_edt = root.findViewById(R.id.name_edt);
        phn_txt = root.findViewById(R.id.phn_txt);
        mail_txt = root.findViewById(R.id.mail_txt);
        myself_row = root.findViewById(R.id.myself_row);
        dependent_row = root.findViewById(R.id.dependent_row);
        search_img = root.findViewById(R.id.search_img);
        passenger_contact_tv = root.findViewById(R.id.passenger_contact_tv);
        passenger_count_tv = root.findViewById(R.id.passenger_count_tv);
        single_screen = root.findViewById(R.id.single_screen);
        bulk_screen = root.findViewById(R.id.bulk_screen);
        countEdt = root.findViewById(R.id.count_edt);
        bulkNumEdt = root.findViewById(R.id.bulk_num_edt);
        passengerGrid = root.findViewById(R.id.passenger_grid);
        passenger_count_tr = root.findViewById(R.id.passenger_count_tr);
        passenger_bulk_cont_tr = root.findViewById(R.id.passenger_bulk_cont_tr);
        ImageView deletePassCountIv = root.findViewById(R.id.delete_pass_count);
        emailBtn = root.findViewById(R.id.emailp_btn);
        mobileBtn = root.findViewById(R.id.mobile_btn);
        emailBtn.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
        emailBtn.setBackgroundResource(R.drawable.create_acc_button_shape_left);
        mobileBtn.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.black));
        mobileBtn.setBackgroundResource(R.drawable.red_border_right);
        // The speech engine starts asynchronously. English is set only when the init status is not
        // ERROR; otherwise later speak calls go to an engine with no language set.
        textToSpeech = new TextToSpeech(getActivity(), i -> {
            if (i != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.ENGLISH);
            }
        });
        boolean isRecurring = sharedpreferences.getBoolean("recurringCheckStatus", false);
        boolean isRetRecurring = sharedpreferences.getBoolean("retain&recurringCheckStatus", false);
        // Either recurring flag turns the confirm button into a direct submit; with neither set it
        // only moves to the next screen.
        if(isRecurring || isRetRecurring) {
            confirm_btn.setText("Submit");
        } else {
            confirm_btn.setText("Next");
        }
        // Email tab: shows the single-passenger form and hides the group form. The save handler
        // later tells the two modes apart by bulk_screen's visibility.
        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bulk_screen.setVisibility(View.GONE);
                single_screen.setVisibility(View.VISIBLE);
                emailBtn.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
                emailBtn.setBackgroundResource(R.drawable.create_acc_button_shape_left);
                mobileBtn.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.black));
                mobileBtn.setBackgroundResource(R.drawable.red_border_right);
            }
        });
        // Mobile tab: shows the group form, which makes save treat the input as a group count.
        mobileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bulk_screen.setVisibility(View.VISIBLE);
                single_screen.setVisibility(View.GONE);
                emailBtn.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.black));
                emailBtn.setBackgroundResource(R.drawable.red_border_left);
                mobileBtn.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
                mobileBtn.setBackgroundResource(R.drawable.create_acc_button_shape_right);
            }
        });
        myself_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myself_row.setBackgroundColor(getResources().getColor(R.color.green_light));
                // Loads the logged-in user's own record, falling back to Constants_ct.PREF_USR_JMS
                // when no LoggedUserID is stored.
                loadUserInfo(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            }
        });
        // HomeFragment.isDependent must be non-null here, since equals is called on it. The
        // dependents row is offered only when it is "Y" and the dependent list has items.
        if (HomeFragment.isDependent.equals("Y")) {
            ArrayList<DependentDtls> aL = HomeFragment.getDependentDtlsList();
            if (aL != null && aL.size() > 0) {
                prepareDependentDataModel();
                dependent_row.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the row keeps its place in the layout.
                dependent_row.setVisibility(View.INVISIBLE);
            }
        } else {
            dependent_row.setVisibility(View.INVISIBLE);
        }
        dependent_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the previous selection before the dialog opens, so only dependents
                // chosen this time are added on dismissal.
                clearItems();
                dependent_row.setBackgroundColor(getResources().getColor(R.color.green_light));
                onDependentShowSelectedItems();
            }
        });
        // Drops the accumulated group total and contact, then callPassCount hides the group rows
        // if the total is now 0.
        deletePassCountIv.setOnClickListener(view -> {
            appData.clearValues();
            editor.putString("bulk_contact", "");
            editor.apply();
            callPassCount();
        });
        search_img.setOnClickListener(view -> {
            // A blank or space-only ID is rejected. Otherwise the untrimmed text is sent to the
            // lookup.
            if (empId_txt.getText().toString().trim().equals("")) {
                Toasty.warning(context, "Please enter a valid employee ID", Toast.LENGTH_SHORT, true).show();
            } else {
                loadUserInfo(empId_txt.getText().toString());
            }
        });
        callPassCount();
        saveBtn.setOnClickListener(view -> {
            String StrName = name_edt.getText().toString().trim();
            String StrContactNumber = phn_txt.getText().toString().trim();
            String strBulkCount = countEdt.getText().toString().trim();
            strBulkContactNumber = bulkNumEdt.getText().toString().trim();
            // parseInt throws NumberFormatException if the count field holds non-digit text or a
            // value beyond int range. A blank field counts as 0.
            if (!strBulkCount.equals("")) {
                passengerBulkCount = Integer.parseInt(strBulkCount);
            } else {
                passengerBulkCount = 0;
            }
            // bulk_screen GONE means the email tab is active, so the input is one named passenger.
            // Otherwise it is a group count.
            if (bulk_screen.getVisibility() == View.GONE) {
                if (StrName.equals("") || StrName.isEmpty()) {
                    Toasty.warning(context, "Please enter passenger's name", Toast.LENGTH_SHORT, true).show();
                } else if (StrContactNumber.equals("") || StrContactNumber.isEmpty()) {
                    Toasty.warning(context, "Please enter the passenger’s phone No.", Toast.LENGTH_SHORT, true).show();
                } else {
                    // Numbers that do not match Android's Patterns.PHONE expression are rejected.
                    if (isInvalidMobile(StrContactNumber)) {
                        Toasty.warning(context, "Contact number should contain at-least 3 characters", Toast.LENGTH_SHORT, true).show();
                    } else {
                        // The single-passenger path also adds the count field's value to the
                        // total. This value is 0 when the field is blank.
                        appData.addTotal(passengerBulkCount);
                        // Builds the entry from the untrimmed field texts, the date and time
                        // chosen on the earlier step, the current count, and cuerowid + 1. For
                        // example, with no dependent picked yet the row id is 1.
                        passengerSaveListArrayList.add(new PassengerSaveList(empId_txt.getText().toString(), StrName, phn_txt.getText().toString(), mail_txt.getText().toString(),
                                "", "", "", sharedpreferences.getString(Constants_ct.req_selectedDate, ""), sharedpreferences.getString(Constants_ct.req_selectedTime, ""), "", "", "", "", "", "", "", "", passengerBulkCount, cuerowid + 1));
                        Toasty.success(context, "Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                        textToSpeech.speak("Passenger details saved successfully", TextToSpeech.QUEUE_FLUSH, null);
                        // Clears the form so the next passenger starts empty. The grid is then
                        // refreshed from the static list.
                        empId_txt.setText("");
                        name_edt.setText("");
                        phn_txt.setText("");
                        mail_txt.setText("");
                        countEdt.setText("");
                        bulkNumEdt.setText("");
                        passengerSaveAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A group needs a non-zero count and a contact number. A count of "0" is treated
                // the same as a blank field.
                if (passengerBulkCount == 0) {
                    Toasty.warning(context, "Please enter Passenger's Count!", Toast.LENGTH_SHORT, true).show();
                } else if (bulkNumEdt.getText().toString().equals("")) {
                    Toasty.warning(context, "Please enter phone number for Group booking!", Toast.LENGTH_SHORT, true).show();
                } else {
                    if (isInvalidMobile(bulkNumEdt.getText().toString())) {
                        Toasty.warning(context, "Contact number should contain at-least 3 characters", Toast.LENGTH_SHORT, true).show();
                    } else {
                        // Stores the contact where callPassCount and both submit methods read it.
                        // A later group save replaces it.
                        editor.putString(Constants_ct.req_bulk_contact, bulkNumEdt.getText().toString().trim());
                        editor.apply();
                        // Group counts add up. For example, saving 3 and then 5 shows a total of 8
                        // with the contact from the second save.
                        appData.addTotal(passengerBulkCount);
                        Toasty.success(context, "Group Passenger details saved successfully", Toast.LENGTH_SHORT, true).show();
                        textToSpeech.speak("Passenger details saved successfully", TextToSpeech.QUEUE_FLUSH, null);
                        callPassCount();
                        countEdt.setText("");
                        bulkNumEdt.setText("");
                    }
                }
            }
        });
        // Made after the save listener is set, but the listener only runs on a later click, so the
        // adapter exists by then.
        passengerSaveAdapter = new PassengerSaveAdapter(context, passengerSaveListArrayList, (PassengerSaveAdapter.onRefreshListener) getActivity());
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
        // Each grid cell starts its animation 0.2 of the animation's duration after the previous
        // column and row.
        GridLayoutAnimationController animationController = new GridLayoutAnimationController(animation, .2f, .2f);
        passengerGrid.setLayoutAnimation(animationController);
        passengerGrid.setAdapter(passengerSaveAdapter);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeds when at least one passenger entry exists or the group total is above 7.
                // For example, an empty list with a total of 5 shows the warning, and a total of 8
                // goes through.
                if (passengerSaveListArrayList.size() > 0 || (appData.getTotal() > 7)) {
                    if(isRecurring || isRetRecurring) {
                        if (CheckInternetActivity.checkInternetActivity(context)) {
                            // When both flags are true, only the plain recurring submit runs.
                            if(isRecurring) {
                                submitRecurringRequest();
                            } else if(isRetRecurring) {
                                submitRetainRecurringRequest();
                            }
                        } else {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
                        }
                    } else {
                        // Without a recurring flag, the list and total stay in their shared
                        // holders for the location screen to use.
                        Intent i = new Intent(context, AddLocationScreen.class);
                        startActivity(i);
                    }
                } else {
                    Toasty.warning(context, "Please add passenger details!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
        return root;
    }

    /**
     * Shows the group count and contact rows only while the AppData total is above 0. The contact
     * is read from preferences, not from the field.
     */
    private void callPassCount() {
        if (appData.getTotal() > 0) {
            passenger_count_tr.setVisibility(View.VISIBLE);
            passenger_bulk_cont_tr.setVisibility(View.VISIBLE);
            passenger_count_tv.setText(String.valueOf(appData.getTotal()));
            passenger_contact_tv.setText(sharedpreferences.getString(Constants_ct.req_bulk_contact, ""));
        } else {
            passenger_count_tr.setVisibility(View.GONE);
            passenger_bulk_cont_tr.setVisibility(View.GONE);
        }
    }

    /**
     * Public so other code can refresh this screen. When the passenger list is empty, the "myself"
     * row becomes clickable again with its grey border restored, and the group rows are refreshed.
     */
    public void onSuccessFullyLoaded() {
        if (passengerSaveListArrayList.size() == 0) {
            myself_row.setClickable(true);
            myself_row.setBackground(getResources().getDrawable(R.drawable.editext_border_gray));
        }
        callPassCount();
    }

    /**
     * Swaps the fragment shown in nav_host_fragment. Because of addToBackStack, the back button
     * returns to the current fragment.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, someFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private boolean isInvalidMobile(String phone) {
        // Returns true for text that the platform phone pattern does not fully match. An empty
        // string does not match this pattern.
        return !Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Looks up a passenger by ID through CorePassengerRequestService and fills the
     * single-passenger form with the reply. Without a connection it only shows an alert.
     */
    private void loadUserInfo(String USerID) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("onchangePassengerIdMob");
            workflowParamsReqBO.setStrEmpId(USerID);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
            // Uses the stored token when present, otherwise the session token held by
            // AuthenticationConstants.
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            final String strRequestXML = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    // A null reply changes nothing on screen.
                    if (null != jsonResponse) {
                        Log.i("USER INFO", jsonResponse.toString());
                        if (jsonResponse.getHdrcache() != null) {
                            Log.i("USER INFO", jsonResponse.getHdrcache().toString());
                            // Each header row overwrites the fields, so with several rows the form
                            // shows the last one.
                            for (Header_CacheBo headerBo : jsonResponse.getHdrcache()) {
                                strEmpId = utill.processString(headerBo.getPASSENGER_ID());
                                strReqName = utill.processString(headerBo.getPASSENGER_NAME());
                                strReqContactNo = utill.processString(headerBo.getPASSENGER_CONTACT_NO());
                                strReqMail = utill.processString(headerBo.getPASSENGER_MAIL());
                                strRFid = utill.processString(headerBo.getRF_ID());
                            }
                            empId_txt.setText(strEmpId);
                            name_edt.setText(strReqName);
                            phn_txt.setText(strReqContactNo);
                            mail_txt.setText(strReqMail);
                        }
                        // Checked after the header block. If a reply carries both header rows and
                        // a failure message, the form is filled and then cleared.
                        if (jsonResponse.getStrFailureMsg() != null) {
                            empId_txt.setText("");
                            name_edt.setText("");
                            phn_txt.setText("");
                            mail_txt.setText("");
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(strRequestXML, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.login), "No Internet Connection", "INFORMATION");
        }

    }

    DependentSingleton dependentSingleton;
    private ArrayList<Integer> addTotalCount;

    /**
     * Opens the dependent picker and, when it closes, turns each selected dependent into a
     * passenger entry.
     */
    public void onDependentShowSelectedItems() {
        DependentSpinnerDialog dep = new DependentSpinnerDialog(context);
        dep.show();
        Window window = dep.getWindow();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The dialog is full width and half the screen height. For example, a 1920-pixel-high
        // screen gives a 960-pixel dialog.
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dep.getWindow().getAttributes());
        layoutParams.width = (int) (screenWidth * 0.50f);
        layoutParams.height = (int) (screenHeight * 0.50f);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height);
        dep.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Not cancelable, so back and outside taps do not close it; only the dialog's own controls
        // dismiss it.
        dep.setCancelable(false);
        dep.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing with nothing selected adds no entries.
                if (dependentSingleton.getSelectedDependentDtlsArrayList() != null && dependentSingleton.getSelectedDependentDtlsArrayList().size() > 0) {
                    String temp = "";
                    for (int i = 0; i < dependentSingleton.getSelectedDependentDtlsArrayList().size(); i++) {
                        strRequesterId = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRequestor_id();
                        strRequesterName = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRequestor_name();
                        strDependentName = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_name();
                        strRequesterRelationship = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getRelationship();
                        strDependentContactNo = utill.processString(dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_contact());
                        strDependentEmail = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getDependent_mail();
                        // The dependent's id sets cuerowid, so this entry's row id is id + 1. An
                        // earlier single save would have used the previous cuerowid.
                        cuerowid = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getId();
                        strUniqueID = dependentSingleton.getSelectedDependentDtlsArrayList().get(i).getStrUniqueID();
                        // temp is empty before the first id and "," after it, so ids are joined as
                        // "a,b,c" within one dismissal.
                        stringBuilderDependent.append(temp);
                        stringBuilderDependent.append(strRequesterId);
                        temp = ",";
                        if (strDependentContactNo.equalsIgnoreCase("") || strDependentContactNo == null) {
                            // A dependent with an empty or missing contact number falls back to the
                            // logged-in user's phone number from preferences, or "" if none is stored.
                            strDependentContactNo = sharedpreferences.getString(Constants_ct.USER_PHONE_NO, "");
                        }
                        // The requester name fills the name slot, the contact (or its fallback)
                        // fills the phone slot, and the unique ID goes in the seventh slot. Date
                        // and time are left empty.
                        passengerSaveListArrayList.add(new PassengerSaveList("", strRequesterName, strDependentContactNo, strDependentEmail, "", "", strUniqueID, "", "", "", "", "", "", "", "", "", "", passengerBulkCount, cuerowid + 1));
                    }
                    // One grid refresh after all selected dependents are added.
                    passengerSaveAdapter.notifyDataSetChanged();
                    Log.e(" dep", " " + stringBuilderDependent.toString());
                }
            }
        });
    }

    /**
     * Copies HomeFragment's dependent list into the parallel lists, then rebuilds the singleton's
     * full list from them. The lists are created fresh in onCreateView, so each view starts from
     * empty lists.
     */
    private void prepareDependentDataModel() {
        ArrayList<DependentDtls> arr = HomeFragment.getDependentDtlsList();
        if (arr != null) {
            for (DependentDtls lData : arr) {
                strRequesterName = utill.processString(lData.getRequestor_name());
                strRequesterRelationship = utill.processString(lData.getRelationship());
                strRequesterId = utill.processString(lData.getRequestor_id());
                strDependentName = utill.processString(lData.getDependent_name());
                dependentRequesterIdArrayListValue.add(lData.getRequestor_id());
                dependentRequesterNameArrayListValue.add(lData.getRequestor_name());
                dependentRequesterRelationshipArrayListValue.add(lData.getRelationship());
                dependentDependentNameArrayListValue.add(lData.getDependent_name());
                dependentEmailArrayListValue.add(lData.getDependent_mail());
                dependentContactNoArrayListValue.add(lData.getDependent_contact());
                // The RF id is stored in processed form and becomes each item's unique ID below.
                dependentQRArrayListValue.add(utill.processString(lData.getRf_id()));

            }
        }
        // Replaces the singleton's list, so items from an earlier view are dropped.
        dependentSingleton.dependentDtlsArrayList = new ArrayList<>();
        for (int i = 0; i < dependentRequesterIdArrayListValue.size(); i++) {
            DependentDtlsSet item = new DependentDtlsSet();
            // Ids are list positions. For example, the first dependent gets id 0 and, once picked,
            // row id 1.
            item.setId(i);
            item.setRequestor_id(dependentRequesterIdArrayListValue.get(i));
            // Both the requester-name and dependent-name setters receive the dependent name.
            item.setRequestor_name(dependentDependentNameArrayListValue.get(i));
            item.setDependent_name(dependentDependentNameArrayListValue.get(i));
            item.setRelationship(dependentRequesterRelationshipArrayListValue.get(i));
            item.setDependent_contact(dependentContactNoArrayListValue.get(i));
            item.setDependent_mail(dependentEmailArrayListValue.get(i));
            item.setStrUniqueID(dependentQRArrayListValue.get(i));
            dependentSingleton.dependentDtlsArrayList.add(item);
        }
    }

    /**
     * Clears every item's check flag and removes each item from the singleton's selected list,
     * leaving no dependent selected.
     */
    private void uncheckDependents() {
        for (int i = 0; i < dependentSingleton.getAllDependentItems().size(); i++) {
            dependentSingleton.dependentDtlsArrayList.get(i).setChecked(false);
            dependentSingleton.mSelecteddependentDtlsArrayList.remove(dependentSingleton.dependentDtlsArrayList.get(i));
        }
    }

    /**
     * Both branches uncheck all dependents. They differ only in the position saved in AppData: 0
     * when the singleton reports a checked position, otherwise -3.
     */
    private void clearItems() {
        if (dependentSingleton.getCheckedDependentItemPosition()) {
            uncheckDependents();
            appData.setDepSelectedPos(0);
        } else {
            uncheckDependents();
            appData.setDepSelectedPos(-3);
        }
    }


    /**
     * Sends a recurring request built almost entirely from the values that earlier steps stored in
     * preferences. A missing key is sent as an empty string.
     */
    public void submitRecurringRequest() {
        WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
        workflowParamsReqBO.setMethodName("mobPassengerReqWeb");
        workflowParamsReqBO.setStrReqNo("");
        workflowParamsReqBO.setStrSource("MOB");
        workflowParamsReqBO.setDtDropDate("");
        workflowParamsReqBO.setStrWayLatLong("");
        workflowParamsReqBO.setStrWayPoints("");
        workflowParamsReqBO.setDtPickup("");
        workflowParamsReqBO.setDtDropDate("");
        workflowParamsReqBO.setStrAdReqFlg("Y");
        workflowParamsReqBO.setStrOtherLocation("false");
        workflowParamsReqBO.setStrPickupLatLong("");
        workflowParamsReqBO.setStrDropLatLong("");
        // Marks the request as scheduled without retained way points, and sends no way points.
        workflowParamsReqBO.setChkIsSch(String.valueOf(true));
        workflowParamsReqBO.setChkRetain(String.valueOf(false));
        workflowParamsReqBO.setStrPlanMonth(sharedpreferences.getString(Constants_ct.reqSelectedMonth, ""));
        workflowParamsReqBO.setStrPickPoint(sharedpreferences.getString(Constants_ct.reqSelectedPickup, ""));
        workflowParamsReqBO.setStrPickTime(sharedpreferences.getString(Constants_ct.req_selectedTime, ""));
        workflowParamsReqBO.setStrDropPoint(sharedpreferences.getString(Constants_ct.reqSelectedDrop, ""));
        workflowParamsReqBO.setSchedule_days(sharedpreferences.getString(Constants_ct.reqAllwDays, ""));
        workflowParamsReqBO.setStrFromDate(sharedpreferences.getString(Constants_ct.reqStartDate, ""));
        workflowParamsReqBO.setStrToDate(sharedpreferences.getString(Constants_ct.reqEndDate, ""));
        workflowParamsReqBO.setStrComments(sharedpreferences.getString(Constants_ct.req_selectedCmmts, ""));
        workflowParamsReqBO.setStrReqComment(sharedpreferences.getString(Constants_ct.req_user_comments, ""));
        workflowParamsReqBO.setStrShuttleNo(sharedpreferences.getString(Constants_ct.reqPPL_SHUTTLE_NO, ""));
        workflowParamsReqBO.setStrAllowedPicktime(sharedpreferences.getString(Constants_ct.reqAllTime, ""));
        workflowParamsReqBO.setStrAvailVacancy(sharedpreferences.getString(Constants_ct.reqAVAIL_VACANCY, ""));
        workflowParamsReqBO.setStrVehRegNo(sharedpreferences.getString(Constants_ct.reqVEHICLE_ID, ""));
        workflowParamsReqBO.setStrDriverName(sharedpreferences.getString(Constants_ct.reqDRIVER_ID, ""));
        workflowParamsReqBO.setStrRouteDesc(sharedpreferences.getString(Constants_ct.reqPICK_POINT, ""));
        workflowParamsReqBO.setStrAllowDays(sharedpreferences.getString(Constants_ct.reqAllwDays, ""));
        workflowParamsReqBO.setStrDropTime(sharedpreferences.getString(Constants_ct.reqDROP_TIME, ""));
        // The passenger entries and the AppData total are sent together, so group counts travel
        // only as the total and the contact number.
        workflowParamsReqBO.setPassengerreqdetailsid_array(passengerSaveListArrayList);
        workflowParamsReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));
        workflowParamsReqBO.setStrBulkCntNo(sharedpreferences.getString(Constants_ct.req_bulk_contact, ""));
        workflowParamsReqBO.setStrReqName(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()));
        workflowParamsReqBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        final String strRequestXML = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
        new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(JsonResponse jsonResponse) {
                // Success and failure are checked separately, so a reply carrying both runs both
                // blocks.
                if (null != jsonResponse) {
                    if (jsonResponse.getStrSuccessMsg() != null) {
                        // Resets the in-memory passengers and removes the stored request values,
                        // so the next request cannot reuse them.
                        appData.clearValues();
                        passengerSaveListArrayList.clear();
                        editor.remove(Constants_ct.reqSelectedMonth);
                        editor.remove(Constants_ct.reqSelectedPickup);
                        editor.remove(Constants_ct.req_selectedTime);
                        editor.remove(Constants_ct.reqSelectedDrop);
                        editor.remove(Constants_ct.reqAllwDays);
                        editor.remove(Constants_ct.reqStartDate);
                        editor.remove(Constants_ct.reqEndDate);
                        editor.remove(Constants_ct.req_selectedCmmts);
                        editor.remove(Constants_ct.reqPPL_SHUTTLE_NO);
                        editor.remove(Constants_ct.reqAllTime);
                        editor.remove(Constants_ct.reqAVAIL_VACANCY);
                        editor.remove(Constants_ct.reqVEHICLE_ID);
                        editor.remove(Constants_ct.reqDRIVER_ID);
                        editor.remove(Constants_ct.reqPICK_POINT);
                        editor.remove(Constants_ct.reqAllwDays);
                        editor.remove(Constants_ct.reqDROP_TIME);
                        editor.remove(Constants_ct.req_bulk_contact);
                        editor.remove(Constants_ct.retainWayPoints);
                        editor.remove("retainCheckStatus");
                        editor.remove("retain&recurringCheckStatus");
                        editor.apply();
                        AlertDialogMsgUtil.scheduleSucessAlertMsg(context, "Success", jsonResponse.getStrSuccessMsg(), "INFORMATION");
                    }
                    if (jsonResponse.getStrFailureMsg() != null) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                        // On failure, dependent selections are cleared, but the passenger list and
                        // stored values are kept for another try.
                        clearItems();
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT).execute(strRequestXML, Constants_ct.altasnimLogin);

    }

    /**
     * Same request as submitRecurringRequest, but it sends the stored way points and sets the
     * retain flag from "retainCheckStatus".
     */
    public void submitRetainRecurringRequest() {
        boolean retainListWayPoint;
        retainListWayPoint = sharedpreferences.getBoolean("retainCheckStatus", false);
        WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
        workflowParamsReqBO.setMethodName("mobPassengerReqWeb");
        workflowParamsReqBO.setStrReqNo("");
        workflowParamsReqBO.setStrSource("MOB");
        workflowParamsReqBO.setDtDropDate("");
        workflowParamsReqBO.setStrWayLatLong("");
        workflowParamsReqBO.setStrWayPoints(sharedpreferences.getString(Constants_ct.retainWayPoints, ""));
        workflowParamsReqBO.setDtPickup("");
        workflowParamsReqBO.setDtDropDate("");
        workflowParamsReqBO.setStrAdReqFlg("Y");
        workflowParamsReqBO.setStrOtherLocation(String.valueOf(false));
        workflowParamsReqBO.setStrPickupLatLong("");
        workflowParamsReqBO.setStrDropLatLong("");
        workflowParamsReqBO.setChkIsSch(String.valueOf(true));
        // Marks this request as the retain-and-recurring kind.
        workflowParamsReqBO.setIs_ret_rec(String.valueOf(true));
        workflowParamsReqBO.setChkRetain(String.valueOf(retainListWayPoint));
        workflowParamsReqBO.setStrPlanMonth(sharedpreferences.getString(Constants_ct.reqSelectedMonth, ""));
        workflowParamsReqBO.setStrPickPoint(sharedpreferences.getString(Constants_ct.reqSelectedPickup, ""));
        workflowParamsReqBO.setStrPickTime(sharedpreferences.getString(Constants_ct.req_selectedTime, ""));
        workflowParamsReqBO.setStrDropPoint(sharedpreferences.getString(Constants_ct.reqSelectedDrop, ""));
        workflowParamsReqBO.setSchedule_days(sharedpreferences.getString(Constants_ct.reqAllwDays, ""));
        workflowParamsReqBO.setStrFromDate(sharedpreferences.getString(Constants_ct.reqStartDate, ""));
        workflowParamsReqBO.setStrToDate(sharedpreferences.getString(Constants_ct.reqEndDate, ""));
        workflowParamsReqBO.setStrComments(sharedpreferences.getString(Constants_ct.req_selectedCmmts, ""));
        workflowParamsReqBO.setStrReqComment(sharedpreferences.getString(Constants_ct.req_user_comments, ""));
        workflowParamsReqBO.setStrShuttleNo(sharedpreferences.getString(Constants_ct.reqPPL_SHUTTLE_NO, ""));
        workflowParamsReqBO.setStrAllowedPicktime(sharedpreferences.getString(Constants_ct.reqAllTime, ""));
        workflowParamsReqBO.setStrAvailVacancy(sharedpreferences.getString(Constants_ct.reqAVAIL_VACANCY, ""));
        workflowParamsReqBO.setStrVehRegNo(sharedpreferences.getString(Constants_ct.reqVEHICLE_ID, ""));
        workflowParamsReqBO.setStrDriverName(sharedpreferences.getString(Constants_ct.reqDRIVER_ID, ""));
        workflowParamsReqBO.setStrRouteDesc(sharedpreferences.getString(Constants_ct.reqPICK_POINT, ""));
        workflowParamsReqBO.setStrAllowDays(sharedpreferences.getString(Constants_ct.reqAllwDays, ""));
        workflowParamsReqBO.setStrDropTime(sharedpreferences.getString(Constants_ct.reqDROP_TIME, ""));
        workflowParamsReqBO.setPassengerreqdetailsid_array(passengerSaveListArrayList);
        workflowParamsReqBO.setStrPassCnt(String.valueOf(appData.getTotal()));
        workflowParamsReqBO.setStrBulkCntNo(sharedpreferences.getString(Constants_ct.req_bulk_contact, ""));
        workflowParamsReqBO.setStrReqName(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()));
        workflowParamsReqBO.setStrEmpId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
        final String strRequestXML = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);
        new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(JsonResponse jsonResponse) {
                if (null != jsonResponse) {
                    // On success this clears the same request keys as the plain recurring submit,
                    // plus the user comments. It keeps the way points and the retain flags.
                    if (jsonResponse.getStrSuccessMsg() != null) {
                        appData.clearValues();
                        passengerSaveListArrayList.clear();
                        editor.remove(Constants_ct.reqSelectedMonth);
                        editor.remove(Constants_ct.reqSelectedPickup);
                        editor.remove(Constants_ct.req_selectedTime);
                        editor.remove(Constants_ct.reqSelectedDrop);
                        editor.remove(Constants_ct.reqAllwDays);
                        editor.remove(Constants_ct.reqStartDate);
                        editor.remove(Constants_ct.reqEndDate);
                        editor.remove(Constants_ct.req_selectedCmmts);
                        editor.remove(Constants_ct.reqPPL_SHUTTLE_NO);
                        editor.remove(Constants_ct.reqAllTime);
                        editor.remove(Constants_ct.reqAVAIL_VACANCY);
                        editor.remove(Constants_ct.reqVEHICLE_ID);
                        editor.remove(Constants_ct.reqDRIVER_ID);
                        editor.remove(Constants_ct.reqPICK_POINT);
                        editor.remove(Constants_ct.reqAllwDays);
                        editor.remove(Constants_ct.reqDROP_TIME);
                        editor.remove(Constants_ct.req_bulk_contact);
                        editor.remove(Constants_ct.req_user_comments);
                        editor.apply();
                        AlertDialogMsgUtil.scheduleSucessAlertMsg(context, "Success", jsonResponse.getStrSuccessMsg(), "INFORMATION");
                    }
                    if (jsonResponse.getStrFailureMsg() != null) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                        clearItems();
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT).execute(strRequestXML, Constants_ct.altasnimLogin);


    }

    /** The speech engine is made with each view, so it is shut down with it. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        textToSpeech.shutdown();
    }

    /**
     * Holds the next_btn view, typed as TextView so setText can switch its label between Submit
     * and Next.
     */
    TextView confirm_btn;



}

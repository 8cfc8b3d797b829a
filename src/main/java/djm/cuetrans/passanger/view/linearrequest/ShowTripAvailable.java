/*
 * Lists the trip cards that HomeFragment.getPassengerMTL returns and lets the user pick one before
 * moving on to AddPassengerView. Tapping a row calls onCheckBoxSelected, which stores the
 * position, clears mWarningAsked and rebinds every row. The first bind of the chosen row saves its
 * trip fields to SharedPreferences and sends an "onClickShtCard" request covering the selected
 * month. In the response, warning texts each open a dialog and reveal the button row; if none come
 * back, the screen moves straight to AddPassengerView. Continue goes ahead only once some card is
 * chosen, and Back pushes a new HomeFragment.
 */
package djm.cuetrans.passanger.view.linearrequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.Header_CacheBo;
import djm.cuetrans.passanger.model.PassengerMTL;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.onCheckBoxListener;

import es.dmoral.toasty.Toasty;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShowTripAvailable extends Fragment implements onCheckBoxListener {

    /**
     * Read once in onCreateView; when null or empty, no adapter is attached and no rows exist, so
     * no tap can reach onCheckBoxSelected.
     */
    ArrayList<PassengerMTL> passengerListArray = null;
    private RecyclerView scheduleRv;
    private scheduleCustamAdapter scheduleAdapter;

    onCheckBoxListener onCheckBoxListener;
    /**
     * -1 means no card is chosen; the Continue handler checks for this value, and onBindViewHolder
     * compares each row's position against it.
     */
    private int mSelectedPos = -1;
    /** Set once the chosen card's data is stored and its warnings asked; a new tap clears it. */
    private boolean mWarningAsked = false;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor = null;

    Button continue_btn, back_btn;

    /**
     * Warning texts from the latest response; each is reset to empty when a response arrives, and
     * an empty string means that warning is absent.
     */
    String BOOKING_MORE = "", BOOKING_WKEND = "", BOOKING_WK_MORE = "";
    TableRow button_tablerow;
    /**
     * Current month in "MMM-yyyy" form, compared with the stored selected month to choose where
     * the date range starts.
     */
    String crtMonthStr = null;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slideshow, container, false);
        // The adapter's rows call this field, so row taps come back to this fragment's
        // onCheckBoxSelected.
        onCheckBoxListener = this;
        // The same preferences file is read later for the selected month, allowed days, user id
        // and token, and it receives the chosen trip's fields.
        sharedpreferences = getActivity().getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        scheduleRv = (RecyclerView) view.findViewById(R.id.scheduleRv);
        continue_btn = (Button) view.findViewById(R.id.continue_btn);
        back_btn = (Button) view.findViewById(R.id.back_btn);
        button_tablerow = (TableRow) view.findViewById(R.id.button_tablerow);

        passengerListArray = HomeFragment.getPassengerMTL();
        Log.i("PASSENGER", String.valueOf(passengerListArray));

        if (passengerListArray != null && passengerListArray.size() > 0) {
            // Resets the choice whenever the view is rebuilt, so a card picked before leaving the
            // screen is not carried back.
            mSelectedPos = -1;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            scheduleRv.setLayoutManager(linearLayoutManager);
            scheduleAdapter = new scheduleCustamAdapter(getActivity(), passengerListArray, onCheckBoxListener);
            scheduleRv.setAdapter(scheduleAdapter);
            scheduleAdapter.notifyDataSetChanged();
        }

        continue_btn.setOnClickListener(v -> {
            // Continue only needs a chosen position; it does not wait for the warning response
            // started by the tap.
            if (mSelectedPos == -1) {
                Toasty.warning(getContext(), "Please Select Any Available Pick Up / Drop Time Card!", Toast.LENGTH_LONG, true).show();
            } else {
                replaceFragment(new AddPassengerView());
            }
        });

        // Adds a fresh HomeFragment to the back stack rather than popping back to the earlier one.
        back_btn.setOnClickListener(v -> replaceFragment(new HomeFragment()));

        return view;
    }

    @Override
    public void onCheckBoxSelected(int selectedPositon) {
        this.mSelectedPos = selectedPositon;
        mWarningAsked = false;
        // Rebinding all rows unchecks the previously chosen row and lets the new one run its
        // save-and-request step, because mWarningAsked was just cleared.
        scheduleAdapter.notifyDataSetChanged();
    }


    /**
     * Binds each PassengerMTL to a card; row clicks go through the fragment's onCheckBoxListener
     * field, not through the constructor's listener argument.
     */
    public class scheduleCustamAdapter extends RecyclerView.Adapter<scheduleCustamAdapter.MyViewHolder> {
        private final List<PassengerMTL> passengerListData;
        private final LayoutInflater inflater;

        scheduleCustamAdapter(FragmentActivity activity, ArrayList<PassengerMTL> passengerMTLArrayList, onCheckBoxListener onCheckBoxListener) {
            this.passengerListData = passengerMTLArrayList;
            // The inflater comes from the fragment's activity, so the adapter must be built while
            // the fragment is attached.
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.shuttle_new_ui, parent, false);
            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final PassengerMTL passengerMTL = passengerListData.get(position);
            holder.shuttleNoTxt.setText(passengerMTL.getPPL_SHUTTLE_NO());
            holder.pickTimeTxt.setText(passengerMTL.getARRIVAL_TIME());
            holder.dropTimeTxt.setText(passengerMTL.getREACHED_TIME());
            holder.availableVacancyTxt.setText(passengerMTL.getAVAIL_VACANCY() + " Seats");
            holder.avaial_days.setText(utill.processString(passengerMTL.getSCHEDULE_DAYS()));
            holder.pickup_msg_txt.setText(utill.processString(passengerMTL.getARRIVAL_LOC()));
            holder.drop_msg_txt.setText(utill.processString(passengerMTL.getREACHED_LOC()));

            // Both branches set the checkbox and the background, because recycled views keep the
            // state of whichever row they showed last.
            if (mSelectedPos == position) {
                holder.checkbox.setChecked(true);
                holder.view1.setBackgroundColor(getResources().getColor(R.color.map_divider));

                // The chosen trip's fields are saved before the warning request runs, so they are
                // kept whether or not warnings follow. Only the first bind after a tap does this;
                // a later rebind (a scroll, a refresh) only redraws the row.
                if (mWarningAsked) {
                    // The checkbox and highlight are already set at this point, so returning early
                    // still draws the row correctly.
                    return;
                }
                // Set before the request is sent, so rebinds caused by later notifyDataSetChanged
                // calls do not send a second request for the same tap.
                mWarningAsked = true;
                editor.putString(Constants_ct.reqAllTime, utill.processString(passengerMTL.getALLOWED_TIME()));
                editor.putString(Constants_ct.reqVEHICLE_ID, utill.processString(passengerMTL.getVEHICLE_ID()));
                editor.putString(Constants_ct.reqDRIVER_ID, utill.processString(passengerMTL.getDRIVER_ID()));
                editor.putString(Constants_ct.reqDROP_TIME, utill.processString(passengerMTL.getDROP_TIME()));
                editor.putString(Constants_ct.reqPICK_POINT, utill.processString(passengerMTL.getPICK_POINT()));
                editor.putString(Constants_ct.reqAVAIL_VACANCY, utill.processString(passengerMTL.getAVAIL_VACANCY()));
                editor.putString(Constants_ct.reqPPL_SHUTTLE_NO, utill.processString(passengerMTL.getPPL_SHUTTLE_NO()));
                editor.apply();

                // Falls back to empty when no month was stored; that goes to the parse branch,
                // where "01-" alone fails to parse.
                String strReqSelectedMonth = sharedpreferences.getString(Constants_ct.reqSelectedMonth, "");

                Calendar cal = Calendar.getInstance();
                @SuppressLint("SimpleDateFormat")
                android.icu.text.SimpleDateFormat sdf = new android.icu.text.SimpleDateFormat("MMM-yyyy");
               crtMonthStr = String.valueOf(sdf.format(cal.getTime()));

                // Matching the current month gives a range from today to month end; any other
                // month gives a range from its first day to its last day.
                if (strReqSelectedMonth.equals(crtMonthStr)) {
                    Date date = Calendar.getInstance().getTime();
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String fDate1 = dateFormat.format(date);
                    String lastday = getLastDayOfTheMonth(fDate1);
                    hitForWarning(passengerMTL.getPPL_SHUTTLE_NO(), fDate1, lastday);
                } else {
                    // Prefixing "01-" turns the "MMM-yyyy" value into a "dd-MMM-yyyy" date on the
                    // first of that month.
                    String dateInString = "01-" + strReqSelectedMonth;
                    Date date;

                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

                    try {
                        date = formatter.parse(dateInString);
                        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        String fDate1 = dateFormat.format(date);
                        String lastday = getLastDayOfTheMonth(fDate1);
                        hitForWarning(passengerMTL.getPPL_SHUTTLE_NO(), fDate1, lastday);
                    } catch (ParseException e) {
                        // On a parse failure no request is sent and mWarningAsked stays true, so
                        // the card stays chosen without warnings until another tap.
                        e.printStackTrace();
                    }
                }

            } else {
                holder.checkbox.setChecked(false);
                holder.view1.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            return passengerListData.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout headerLayout;
            private RelativeLayout view1;
            private final CheckBox checkbox;
            private final TextView shuttleNoTxt;
            private final TextView pickTimeTxt;
            private final TextView dropTimeTxt;
            private final TextView availableVacancyTxt;
            private final TextView avaial_days;
            private final TextView pickup_msg_txt;
            private final TextView drop_msg_txt;
            private TextView plannedRouteTxt;
            private TextView optionTv;
            private TextView driverContactNoTxt;
            private TextView plannedDriverTxt;
            private TextView vehicleModelTxt;
            private TextView plannedVehicleTxt;

            MyViewHolder(View view) {
                super(view);
                headerLayout = view.findViewById(R.id.header_layout);
                view1 = view.findViewById(R.id.view1);
                checkbox = view.findViewById(R.id.checkbox);
                pickTimeTxt = view.findViewById(R.id.pick_time_txt);
                dropTimeTxt = view.findViewById(R.id.drop_time_txt);
                availableVacancyTxt = view.findViewById(R.id.available_vacancy_txt);
                avaial_days = view.findViewById(R.id.avaial_days);
                shuttleNoTxt = view.findViewById(R.id.shuttle_no_tv);
                pickup_msg_txt = view.findViewById(R.id.pickup_msg_txt);
                drop_msg_txt = view.findViewById(R.id.drop_msg_txt);

                // getAdapterPosition returns -1 when the row is no longer laid out, which sets
                // mSelectedPos to the "no card chosen" value.
                view.setOnClickListener(v -> onCheckBoxListener.onCheckBoxSelected(getAdapterPosition()));
            }
        }
    }

    /**
     * Swaps the nav_host_fragment container and adds the change to the back stack, so the system
     * Back key returns to this screen.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.nav_host_fragment, someFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void hitForWarning(String ppl_shuttle_no, String fDate1, String lastday) {
        WorkflowParamsReqBO paramsReqBO = new WorkflowParamsReqBO();

        // The request names the server method and sends the date range, shuttle number, stored
        // allowed days, and the user id and token, each with a fallback default.
        paramsReqBO.setMethodName("onClickShtCard");
        paramsReqBO.setStrFromDate(fDate1);
        paramsReqBO.setStrToDate(lastday);
        paramsReqBO.setStrShuttleNo(ppl_shuttle_no);
        paramsReqBO.setStrAllowDays(sharedpreferences.getString(Constants_ct.reqAllwDays, ""));
        paramsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        paramsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

        // Wraps the parameters into the JSON body for "CorePassengerRequestService"; the body is
        // then sent with the altasnimLogin value while a please-wait message shows.
        String reqJson = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", paramsReqBO);
        Log.i("reqJson", reqJson);

        new ServerConnectorAsyncTask(getActivity(), response -> {
            // A null response leaves the screen unchanged: no dialog, no navigation and no button
            // change.
            if (response != null) {
                // Each card's answer stands alone: warnings of an earlier card must not carry over.
                BOOKING_WKEND = "";
                BOOKING_MORE = "";
                BOOKING_WK_MORE = "";
                if (response.getHdrcache() != null) {
                    // Each entry overwrites the three fields, so with several header entries only
                    // the last one's texts count.
                    for (Header_CacheBo bo : response.getHdrcache()) {
                        BOOKING_WKEND = utill.processString(bo.getBOOKING_WKEND());
                        BOOKING_MORE = utill.processString(bo.getBOOKING_MORE());
                        BOOKING_WK_MORE = utill.processString(bo.getBOOKING_WK_MORE());
                    }
                }

                // With no warnings, the user is taken to AddPassengerView directly, without
                // pressing Continue.
                if (BOOKING_WKEND.equals("") && BOOKING_MORE.equals("") && BOOKING_WK_MORE.equals("")) {
                    if (button_tablerow.getVisibility() == View.VISIBLE) {
                        button_tablerow.setVisibility(View.GONE);
                    }
                    replaceFragment(new AddPassengerView());
                }

                // Each non-empty warning opens its own dialog, so up to three can appear, and
                // shows the button row so the user can choose Continue or Back.
                if (!BOOKING_WKEND.equals("")) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(getActivity(), "Warning!", BOOKING_WKEND, "INFORMATION");
                    if (button_tablerow.getVisibility() == View.GONE) {
                        button_tablerow.setVisibility(View.VISIBLE);
                    }
                }
                if (!BOOKING_MORE.equals("")) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(getActivity(), "Warning!", BOOKING_MORE, "INFORMATION");
                    if (button_tablerow.getVisibility() == View.GONE) {
                        button_tablerow.setVisibility(View.VISIBLE);
                    }
                }
                if (!BOOKING_WK_MORE.equals("")) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(getActivity(), "Warning!", BOOKING_WK_MORE, "INFORMATION");
                    if (button_tablerow.getVisibility() == View.GONE) {
                        button_tablerow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, Constants_ct.PLEASE_WAIT).execute(reqJson, Constants_ct.altasnimLogin);
        Log.i(getClass().getName(), reqJson);
    }


    /**
     * Takes and returns "dd/MM/yyyy" strings, which is the form hitForWarning sends as its from
     * and to dates.
     */
    public static String getLastDayOfTheMonth(String mystring) {

        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");

        Date date = null;
        try {
            date = inputFormat.parse(mystring);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Move to the first day of the next month, then step back one day
        cal.add(Calendar.MONTH, 1);
        // Setting day 1 after adding the month avoids month-length clamping: from the 31st, adding
        // a month to a 30-day month lands on the 30th; day 1 then minus one day gives back the
        // 31st, the last day of the input month.
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.DATE, -1);

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        return outputFormat.format(cal.getTime());
    }
}

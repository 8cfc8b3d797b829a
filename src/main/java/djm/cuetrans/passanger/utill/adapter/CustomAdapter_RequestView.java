/*
 * Adapter that binds passenger ride requests into list cards and opens a detail screen when a card
 * is tapped. Requests with status Allocated open ViewSingleRequest; any other status opens
 * ViewNewRequest. A delete icon, shown only when the request allows removal, opens a dialog where
 * the user picks a cancel reason. The chosen reason goes to deleteNewTrip, which posts the
 * deletion to the server using the user id and token from shared preferences. A Filter narrows the
 * shown list (listStorage) from the full list (sortedItemObject) by status or request number.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.engine.JsonResponse;
import djm.cuetrans.passanger.engine.RequestBodyGenerator;
import djm.cuetrans.passanger.engine.ServerConnectorAsyncTask;
import djm.cuetrans.passanger.engine.WorkflowParamsReqBO;
import djm.cuetrans.passanger.model.ViewRequestsList;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.utill.utill;
import djm.cuetrans.passanger.view.Request.ViewNewRequest;
import djm.cuetrans.passanger.view.Request.ViewRequests;
import djm.cuetrans.passanger.view.Request.ViewSingleRequest;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Renders one card per ViewRequestsList, and supports text filtering through getFilter.
 */
public class CustomAdapter_RequestView extends BaseAdapter implements Filterable {
    /**
     * Reassigned on every getView call to the holder of the row being bound, so it only ever
     * refers to the current row.
     */
    ViewHolder listViewHolder;
    private final Context context;
    private final String eventType = null;
    private final ItemFilter mFilter = new ItemFilter();
    /**
     * Reason labels shown in the cancel dialog's spinner; each label is looked up in rejectHash to
     * get the value sent to the server.
     */
    ArrayList<String> rejectArrayList = null;
    HashMap<String, String> rejectHash = null;
    private LayoutInflater layoutinflater;
    /**
     * The list currently displayed; getCount and getView read it, and publishResults swaps it for
     * filter results.
     */
    private List<ViewRequestsList> listStorage;
    /**
     * The full list that every filter pass searches; at construction it is the same list object as
     * listStorage, not a copy.
     */
    private final List<ViewRequestsList> sortedItemObject;

    /**
     * Backing store for the logged-in user id and session token that deleteNewTrip reads.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;


    /**
     * Both list fields keep the caller's list by reference, so changes the caller makes to that
     * list show up here once the adapter is notified.
     */
    public CustomAdapter_RequestView(Context context, List<ViewRequestsList> customizedListView, ArrayList<String> rejectArrayList, HashMap<String,String> rejectHash) {
        this.context = context;
        if (context != null)
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.listStorage = customizedListView;
        this.sortedItemObject = customizedListView;
        this.rejectArrayList = rejectArrayList;
        this.rejectHash = rejectHash;

        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    @Override
    public int getCount() {
        // Follows listStorage, so after a filter the count is the number of matches, not the full
        // size.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the ViewRequestsList at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a new row is inflated; recycled rows reuse the cached
        // holder from the view's tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.view_request_new_ui, parent, false);

            listViewHolder.req_txt_1 = (TextView) convertView.findViewById(R.id.req_txt_1);
            listViewHolder.req_frm_txt = (TextView) convertView.findViewById(R.id.req_frm_txt);
            listViewHolder.req_to_txt = (TextView) convertView.findViewById(R.id.req_to_txt);
            listViewHolder.req_pic_txt = (TextView) convertView.findViewById(R.id.req_pic_txt);
            listViewHolder.req_status = (TextView) convertView.findViewById(R.id.req_status);
            listViewHolder.round_trip_iv = (ImageView) convertView.findViewById(R.id.round_trip_img);
            listViewHolder.req_total_txt = (TextView) convertView.findViewById(R.id.req_total_txt);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.clr_layout = (LinearLayout) convertView.findViewById(R.id.clr_layout);
            listViewHolder.dele_img = (ImageView) convertView.findViewById(R.id.delete_img);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        // Guards against a position past the end if the list shrank before the row was drawn.
        if (listStorage != null && listStorage.size() > position) {
            final ViewRequestsList itemObject;
            itemObject = listStorage.get(position);
            if (itemObject != null) {
                Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + "digital.ttf");

                listViewHolder.req_txt_1.setText(utill.processString(itemObject.getStrReqNo()));
                listViewHolder.req_frm_txt.setText(utill.processString(itemObject.getStrPickupPoint()));
                listViewHolder.req_to_txt.setText(utill.processString(itemObject.getStrDropPoint()));
                listViewHolder.req_pic_txt.setText(utill.processString(itemObject.getDtPickupDate()));
                listViewHolder.req_status.setText(utill.processString(itemObject.getStrStatus()));
                listViewHolder.req_total_txt.setText(utill.processString(itemObject.getTotalmembers()));

                String removeFlag = utill.processString(itemObject.getENABLE_REMOVE());

                // The icon appears only for exactly "Y"; the GONE branch matters because a
                // recycled row may still show the previous row's icon.
                if (removeFlag.equals("Y")){
                    listViewHolder.dele_img.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.dele_img.setVisibility(View.GONE);
                }

                String status = utill.processString(itemObject.getStrStatus());

                // The match is exact and case-sensitive, so "allocated" is coloured orange, while
                // the click handler below (equalsIgnoreCase) still treats it as Allocated.
                if(status.equals("Allocated")){
                    listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.green_dash));
                } else if (status.equals("New")){
                    listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.blue_dash));
                } else {
                    listViewHolder.req_status.setTextColor(context.getResources().getColor(R.color.orange));
                }

                // The listener is replaced on every bind so it captures this row's itemObject
                // rather than the one a recycled view held before.
                listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String status = utill.processString(itemObject.getStrStatus());
                        Log.i("ITEMS SATSUS", status);
                        // Allocated requests need both a trip number and a request number; if
                        // either is empty, an alert is shown instead of navigating.
                        if(status.equalsIgnoreCase("Allocated")){
                            String clkdTripname = utill.processString(itemObject.getStrTripNo());
                            String clkdReqNo = utill.processString(itemObject.getStrReqNo());

                            Log.i("CLICKED_TRIP_NUM", clkdTripname);
                            Log.i("CLICKED_REQ_NUM", clkdReqNo);
                            if(!clkdTripname.equals("") && !clkdReqNo.equalsIgnoreCase("")){

                                Intent intent = new Intent(context, ViewSingleRequest.class);
                                intent.putExtra("CLICKED_TRIP_NUM", clkdTripname);
                                intent.putExtra("CLICKED_REQ_NUM", clkdReqNo);
                                // Adds custom enter and exit animations to the activity
                                // transition.
                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                context.startActivity(intent, bndlanimation);
                            } else {
                                Log.i("CLICKED_TRIP_NUM", "is EMPTY");
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Error found !!", "Please enter valid credentials");
                            }
                        } else {
                            // Every non-allocated status opens the new-request screen, which only
                            // needs the request number.
                            String clkdReqNo = utill.processString(itemObject.getStrReqNo());

                            if(!clkdReqNo.equals("")){
                                Intent intent = new Intent(context, ViewNewRequest.class);
                                intent.putExtra("CLICKED_REQ_NUM", clkdReqNo);
                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                context.startActivity(intent, bndlanimation);

                            } else {
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Error found !!", "Please enter valid credentials");
                            }

                        }
                    }
                });
              // Also rebound per row, so the dialog always gets the request number of the row that
              // was tapped.
              listViewHolder.dele_img.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      String clkdReqNo = utill.processString(itemObject.getStrReqNo());
                      showRejectDialog(clkdReqNo);

                  }
              });
            }
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Holds the views of one inflated row so getView does not repeat findViewById on recycled
     * rows.
     */
    static class ViewHolder {
        TextView req_txt_1;
        TextView req_frm_txt;
        TextView req_to_txt;
        TextView req_pic_txt;
        TextView req_status;
        ImageView round_trip_iv;
        TextView req_total_txt;

        TextView trip_txt;
        TextView load_txt;
        TextView status_txt;
        ImageView shtlle_trip_img;

        CardView report_card;
        LinearLayout clr_layout;
        ImageView dele_img;
    }

    // Filters requests whose status starts with, or whose request number contains, the entered text
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this on a worker thread and hands the results to publishResults on the
            // UI thread.
            FilterResults results = new FilterResults();
            String cs = constraint.toString();

            // An empty constraint returns the full list, so publishResults shows everything again.
            if (constraint == null || constraint.length() == 0) {
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            } else {
                List<ViewRequestsList> filterList = new ArrayList<>();

                for (ViewRequestsList item : sortedItemObject) {
                    // Matching ignores case by upper-casing both sides. For example, "al" matches
                    // status "Allocated", and "12" matches request number "REQ-0123" through
                    // contains.
                    if (utill.processString(item.getStrStatus()).toUpperCase().startsWith(cs.toUpperCase()) ||
                            item.getStrReqNo().toUpperCase().startsWith(cs.toUpperCase()) ||
                            item.getStrReqNo().toUpperCase().contains(cs.toUpperCase())
                    ) {
                        filterList.add(item);
                    }
                    // Set inside the loop, so for an empty full list values stays null and count
                    // stays 0, which publishResults handles as no match without casting.
                    results.count = filterList.size();
                    results.values = filterList;
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // "All" and no match show the whole list, regardless of which items matched.
            listStorage = sortedItemObject;
            // Even though performFiltering matched statuses starting with "ALL" (for example
            // Allocated), those results are discarded here; the comparison is case-sensitive.
            if (constraint.toString().equals("All")) {
                notifyDataSetInvalidated();
            } else if (results.count == 0) {
                Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                notifyDataSetInvalidated();
            } else {
                // Only this branch shows a narrowed list; notifyDataSetChanged redraws the rows
                // from the new listStorage.
                listStorage = (ArrayList<ViewRequestsList>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends a delete request for strReqNo with strRejActual as the reject comment. On success it
     * shows the server's message and opens ViewRequests so the list is reloaded; on failure it
     * shows the failure message in an alert.
     */
    public void deleteNewTrip(String strReqNo, String strRejActual){
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();

            workflowParamsReqBO.setMethodName("initMobViewReqDel");
            workflowParamsReqBO.setStrReqNo(strReqNo);
            workflowParamsReqBO.setStrRejectComment(strRejActual);
            // The stored preference wins; AuthenticationConstants supplies the value only when the
            // key is missing. The token on the next lines follows the same rule.
            String userName = sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId());
            workflowParamsReqBO.setStrUserId(userName);
            String token = sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken());
            workflowParamsReqBO.setStrToken(token);

            // Wraps the workflow parameters into the JSON body addressed to
            // CorePassengerRequestService.
            String jsonData = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);

            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // A null result produces no message at all, and the dialog is already
                    // dismissed.
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());
                        if (result != null) {
                            Log.i("RESULT Grid-->", result.toString());
                            // Success and failure messages are checked independently, so both are
                            // shown if the response carries both.
                            if (result.getStrSuccessMsg() != null) {
                                Toast.makeText(context, result.getStrSuccessMsg(), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(context, ViewRequests.class);
                                context.startActivity(intent);
                            }
                            if (result.getStrFailureMsg() != null) {
                                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", result.getStrFailureMsg(), "Please enter valid credentials");
                            }
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT);
            // Starts the task with the JSON body and the Constants_ct.altasnimLogin value; the
            // listener above handles the response.
            serverConnectorAsyncTask.execute(jsonData, Constants_ct.altasnimLogin);

        } else {
            // Offline, no request is built or sent and the row stays in the list.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection", "INFORMATION");
        }
    }

    /**
     * Shows the cancel-reason dialog for one request. Submit sends the deletion only when the
     * chosen label maps through rejectHash to a usable reason; otherwise the dialog stays open
     * with an error toast.
     */
    private void showRejectDialog(String strRequestNumbr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = inflater.inflate(R.layout.reject_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(textEntryView);
        // builder.show() both creates and displays the dialog, and the returned handle is used to
        // dismiss it later.
        final AlertDialog dig = builder.show();
        final Button submitButton = textEntryView.findViewById(R.id.submit_b2);
        Button closeButton = textEntryView.findViewById(R.id.close_bt);
        final Spinner rejectSpinner = textEntryView.findViewById(R.id.reject_spinner);
        // With no labels the spinner stays empty, so getSelectedItem returns null and submit
        // always ends in the error toast.
        if(rejectArrayList != null && rejectArrayList.size() > 0) {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, rejectArrayList);

            spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
            rejectSpinner.setAdapter(spinnerArrayAdapter);
        } else {
            Log.i("ERROR ->", "REJECT REASON NOT AVAILABLE");
        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When rejectHash is null, submit does nothing and the dialog stays open.
                if(rejectHash != null){
                    Object selectedItem = rejectSpinner.getSelectedItem();
                    String  selecterReason = selectedItem != null ? rejectHash.get(selectedItem.toString()) : null;
                    Log.i("SELECTE REASON", String.valueOf(selecterReason));
                    // Rejects empty values and any value containing "Select", such as a
                    // placeholder entry, so a placeholder cannot be sent as the reason.
                    if(selecterReason != null && !selecterReason.equalsIgnoreCase("") && !selecterReason.contains("Select")) {
                        Log.i("CLICKED_TRIP_NUM", strRequestNumbr);

                        deleteNewTrip(strRequestNumbr, selecterReason);

                        // Dismissed right after the request is started, before the server replies.
                        dig.dismiss();
                    } else {
                        Toasty.error(context, "Please select the cancel reason !!").show();
                    }
                }

            }
        });
        // Close dismisses the dialog without sending anything.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dig.dismiss();
            }
        });
    }
}

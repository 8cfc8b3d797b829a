/*
 * Shows shuttle entries (PassengerMTL) as card rows with the shuttle number, free seats, schedule
 * days, vehicle id and two times parsed as HTML. Tapping a card opens ShuttleDetails with that
 * shuttle number and a custom animation. listStorage is the list the rows are drawn from, and
 * sortedItemObject keeps the constructor's list as the unfiltered source. ItemFilter moves
 * listStorage between them and then notifies the view. A reject dialog maps a chosen spinner label
 * to a reason and passes it to deleteNewTrip, which posts a delete request in the background and
 * opens ViewRequests when the server returns a success message.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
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
import djm.cuetrans.passanger.model.PassengerMTL;
import djm.cuetrans.passanger.utill.AlertDialogMsgUtil;
import djm.cuetrans.passanger.utill.AuthenticationConstants;
import djm.cuetrans.passanger.utill.CheckInternetActivity;
import djm.cuetrans.passanger.utill.Constants_ct;
import djm.cuetrans.passanger.view.Request.ViewRequests;
import djm.cuetrans.passanger.view.shuttleindex.ShuttleDetails;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomAdapter_shutleIndex extends BaseAdapter implements Filterable {

	private String eventType = null;
	/**
	 * A single filter instance is created with the adapter, and getFilter hands out this same
	 * object on every call.
	 */
	private ItemFilter mFilter = new ItemFilter();
	private Context context;
	ViewHolder listViewHolder;
	private LayoutInflater layoutinflater;
	/**
	 * getCount and getView both read this list, and publishResults replaces it.
	 */
	private List<PassengerMTL> listStorage;
	/**
	 * Both fields start as the same list reference. This one is never reassigned, so it stays the
	 * full source for the filter.
	 */
	private List<PassengerMTL> sortedItemObject;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	/**
	 * rejectArrayList holds the spinner labels, and rejectHash maps each label to the reason
	 * string sent to the server. Both start null, and the dialog only uses them once they are
	 * assigned.
	 */
	ArrayList<String> rejectArrayList = null;
	HashMap<String, String> rejectHash = null;

	public CustomAdapter_shutleIndex(Context context, List<PassengerMTL> customizedListView) {
		this.context = context;
		if (context != null) {
			layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		listStorage = customizedListView;
		sortedItemObject = customizedListView;

		// These preferences are where deleteNewTrip reads the logged-in user id and token.
		sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

		editor = sharedpreferences.edit();
    }

	/**
	 * Caches a row's views in the row's tag so recycled rows skip findViewById. getView fills only
	 * some of these fields, and the rest stay null.
	 */
	static class ViewHolder {
		TextView option_tv;

		TextView pick_time_txt, drop_time_txt;

		TextView pick_loc_txt, available_vacancy_txt, avaial_days, status_txt;

		TextView vech_id;

		TextView load_txt;
		ImageView shtlle_trip_img, round_trip_iv, dele_img;

		LinearLayout clr_layout;
		CardView report_card;

	}

	@Override
	public int getCount() {
		return listStorage.size();
	}

	/**
	 * Returns the position itself, not the PassengerMTL, so callers must index the list to get the
	 * object.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		// Views are inflated and looked up only when there is no recycled row. Otherwise the
		// holder stored in the tag is reused.
		if (convertView == null) {
			listViewHolder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.shuttle_index_layout, parent, false);

			listViewHolder.option_tv = (TextView) convertView.findViewById(R.id.option_tv);
			listViewHolder.pick_time_txt = (TextView) convertView.findViewById(R.id.pick_time_txt);
			listViewHolder.drop_time_txt = (TextView) convertView.findViewById(R.id.drop_time_txt);
			listViewHolder.pick_loc_txt = (TextView) convertView.findViewById(R.id.pick_loc_txt);
			listViewHolder.available_vacancy_txt = (TextView) convertView.findViewById(R.id.available_vacancy_txt);
			listViewHolder.avaial_days = (TextView) convertView.findViewById(R.id.avaial_days);
			listViewHolder.vech_id = (TextView) convertView.findViewById(R.id.vech_id);

			listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);

			convertView.setTag(listViewHolder);
		} else {
			listViewHolder = (ViewHolder) convertView.getTag();
		}
		// If the position is past the end or the entry is null, nothing is bound, and a recycled
		// row keeps its previous text.
		if (listStorage != null && listStorage.size() > position) {
			final PassengerMTL itemObject = listStorage.get(position);
			if (itemObject != null) {

				listViewHolder.option_tv.setText(itemObject.getPPL_SHUTTLE_NO());
				// Appends a label to the vacancy value, so 5 is shown as "5 Seats".
				listViewHolder.available_vacancy_txt.setText(itemObject.getAVAIL_VACANCY() + " Seats");
				listViewHolder.avaial_days.setText(itemObject.getSCHEDULE_DAYS());
				listViewHolder.vech_id.setText(itemObject.getVEHICLE_ID());
				// pick_loc_txt shows the arrival time, parsed as HTML. pick_time_txt is never set
				// here.
				listViewHolder.pick_loc_txt.setText(Html.fromHtml(itemObject.getARRIVAL_TIME()));
				listViewHolder.drop_time_txt.setText(Html.fromHtml(itemObject.getREACHED_TIME()));

				// A new listener is set on every bind, so each click uses the itemObject captured
				// for that row's current data.
				listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ShuttleDetails.class);
						intent.putExtra(Constants_ct.CLICKED_SHUTTLE_NUMBER, itemObject.getPPL_SHUTTLE_NO());
						// This options bundle gives the activity start its enter and exit
						// animations.
						Bundle bundle = ActivityOptions
								.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
						context.startActivity(intent, bundle);

					}
				});

			}
		}
		return convertView;
	}

	// INITIATION
	public void deleteNewTrip(String strReqNumber, String rejectTxt) {
		// The request is sent only when the connectivity check passes. Otherwise an error alert is
		// shown and nothing is sent.
		if (CheckInternetActivity.checkInternetActivity(context)) {
			WorkflowParamsReqBO reqObj = new WorkflowParamsReqBO();
			reqObj.setMethodName("initMobViewReqDel");
			reqObj.setStrReqNo(strReqNumber);
			reqObj.setStrRejectComment(rejectTxt);
			// The user id and token come from preferences. When those keys are absent, the
			// AuthenticationConstants values are used instead.
			reqObj.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
			reqObj.setStrToken(
					sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
			// Serializes reqObj, carrying method "initMobViewReqDel", the request number and the
			// reject comment, for the "CorePassengerRequestService" service.
			final String json = RequestBodyGenerator
					.makeCuetransServerRequest("CorePassengerRequestService", reqObj);
			ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context,
					new ServerConnectorAsyncTask.OnGotResultListener() {

						@Override
						public void onGotResult(JsonResponse result) {
							// A null result does nothing. The success and failure messages are
							// checked separately, so a result that carries both shows the toast,
							// opens ViewRequests and also raises the alert.
							if (result != null) {
								Log.i("RESULT Grid-->", result.toString());
								if (result != null) {
									Log.i("RESULT Grid-->", result.toString());
									if (result.getStrSuccessMsg() != null) {
										Toast.makeText(context, result.getStrSuccessMsg(), Toast.LENGTH_LONG).show();

										Intent myIntent = new Intent(context, ViewRequests.class);
										context.startActivity(myIntent);
									}
									if (result.getStrFailureMsg() != null) {
										AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", result.getStrFailureMsg(),
												"Please enter valid credentials");
									}
								}

							}
						}

					}, Constants_ct.PLEASE_WAIT);
			// The task runs asynchronously behind a please-wait message. The JSON is logged right
			// after scheduling, before any result arrives.
			serverConnectorAsyncTask.execute(json, Constants_ct.altasnimLogin);
			Log.i(getClass().getName(), json);
		} else {
			AlertDialogMsgUtil.showSimpleAlertMsg(context, "Error", "No Internet Connection", "INFORMATION");
		}
	}

	/**
	 * builder.show() displays the dialog first. The buttons are wired afterwards on the same
	 * inflated views, and dig is kept so either button can dismiss it.
	 */
	private void showRejectDialog(final String strRequestNumbr) {
		LayoutInflater inflaterReJoin = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutReJoin = inflaterReJoin.inflate(R.layout.reject_dialog, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(layoutReJoin);
		final AlertDialog dig = builder.show();

		Button submitButton = (Button) layoutReJoin.findViewById(R.id.submit_b2);
		Button close_bt = (Button) layoutReJoin.findViewById(R.id.close_bt);

		final Spinner rejectSpinner = (Spinner) layoutReJoin.findViewById(R.id.reject_spinner);

		// With no reasons, the spinner gets no adapter, and only an error line is logged.
		if (rejectArrayList != null && rejectArrayList.size() > 0) {
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item,
					rejectArrayList);
			spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
			rejectSpinner.setAdapter(spinnerArrayAdapter);
		} else {
			Log.i("ERROR ->", "REJECT REASON NOT AVAILABLE");
		}

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The selected label is looked up in rejectHash. A mapped reason that is empty or
				// contains "Select", for example "-- Select --", gets an error toast and the
				// dialog stays open.
				if (rejectHash != null) {
					String reason = rejectHash.get(rejectSpinner.getSelectedItem().toString());
					Log.i("SELECTE REASON", reason);

					if (reason.equalsIgnoreCase("") || reason.contains("Select")) {
						Toasty.error(context, "Please select the cancel reason !!").show();
					} else {
						Log.i("CLICKED_TRIP_NUM", strRequestNumbr);
						// The dialog closes as soon as the request is dispatched. The server's
						// answer is handled later in deleteNewTrip's callback.
						deleteNewTrip(strRequestNumbr, reason);
						dig.dismiss();

					}

				}
			}
		});

		close_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dig.dismiss();
			}
		});

	}

	// End Initiation

	@Override
	public Filter getFilter() {

		return mFilter;
	}

	/**
	 * Under Filter's contract, performFiltering runs on a worker thread and publishResults runs on
	 * the UI thread afterwards with the results it returned.
	 */
	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			String filterString = constraint.toString();
			FilterResults results = new FilterResults();

			// An empty constraint yields the whole source list with its size as the count.
			if (constraint == null || constraint.length() == 0) {
				// No filter implemented we return all the list
				results.values = sortedItemObject;
				results.count = sortedItemObject.size();
			} else {
				// listStorage is reset to the source list on the worker thread before the loop.
				// This is the list that stays shown when the zero-count branch below only
				// invalidates.
				listStorage = sortedItemObject;
				final ArrayList<PassengerMTL> nlist = new ArrayList<PassengerMTL>();

				// No match criterion is applied, so the result list stays empty
				for (PassengerMTL itemObject : listStorage) {
					results.count = nlist.size();
					results.values = nlist;
				}
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// "All" only invalidates the view without changing listStorage. A zero count shows a
			// centred toast and invalidates. Otherwise listStorage becomes the result list. For
			// example, an empty constraint over 3 items gives count 3, so listStorage is set back
			// to the source list and the view refreshes.
			if (constraint.toString().equals("All")) {
				notifyDataSetInvalidated();
			} else if (results.count == 0) {
				Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				notifyDataSetInvalidated();
			} else {
				listStorage = (ArrayList<PassengerMTL>) results.values;
				notifyDataSetChanged();
			}

		}

	}
}

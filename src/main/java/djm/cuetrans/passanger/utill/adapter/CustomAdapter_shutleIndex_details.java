/*
 * Shows the stops of a shuttle route, one row per ShuttleRoutePopUp. One line combines the stop's
 * sequence number and route code, the other shows its arrival or pick time, and both pass through
 * utill.processString first. There are no click handlers, no filter and no network calls, and both
 * list fields hold the list given to the constructor.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.ShuttleRoutePopUp;
import djm.cuetrans.passanger.utill.utill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomAdapter_shutleIndex_details extends BaseAdapter {

	private String eventType = null;
	private Context context;
	ViewHolder listViewHolder;
	private LayoutInflater layoutinflater;
	private List<ShuttleRoutePopUp> listStorage;
	private List<ShuttleRoutePopUp> sortedItemObject;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	ArrayList<String> rejectArrayList = null;
	HashMap<String, String> rejectHash = null;

	public CustomAdapter_shutleIndex_details(Context context, List<ShuttleRoutePopUp> customizedListView) {
		this.context = context;
		if (context != null) {
			layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		listStorage = customizedListView;
		sortedItemObject = customizedListView;

		sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

		editor = sharedpreferences.edit();
    }

	static class ViewHolder {
		TextView option_tv;

		TextView pick_time_txt, drop_time_txt;

		TextView req_total_txt, available_vacancy_txt, avaial_days, req_status, status_txt;

		TextView load_txt;
		ImageView shtlle_trip_img, round_trip_iv, dele_img;

		LinearLayout clr_layout;

		CardView report_card;

	}

	@Override
	public int getCount() {
		// The count comes from the constructor's list, which this adapter never replaces.
		return listStorage.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the route item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		if (convertView == null) {
			listViewHolder = new ViewHolder();
			// Only two views are looked up per row: route_txt is kept in pick_time_txt and
			// time_txt in drop_time_txt.
			convertView = layoutinflater.inflate(R.layout.shtle_ind_detail_item, parent, false);

			listViewHolder.pick_time_txt = (TextView) convertView.findViewById(R.id.route_txt);
			listViewHolder.drop_time_txt = (TextView) convertView.findViewById(R.id.time_txt);

			convertView.setTag(listViewHolder);
		} else {
			listViewHolder = (ViewHolder) convertView.getTag();
		}
		// A position past the end or a null entry leaves the row unbound, keeping a recycled row's
		// earlier text.
		if (listStorage != null && listStorage.size() > position) {
			final ShuttleRoutePopUp itemObject = listStorage.get(position);
			if (itemObject != null) {

				// Sequence number 2 and route code R1 give processString the text "2 . R1".
				listViewHolder.pick_time_txt.setText(utill.processString(itemObject.getROUTE_DTL_SEQ_NO()+" . "+itemObject.getROUTE_CODE()));
				listViewHolder.drop_time_txt.setText(utill.processString(itemObject.getARRIVAL_PICK_TIME()));

			}
		}
		return convertView;
	}

}

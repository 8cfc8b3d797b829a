/*
 * Lists saved passengers (name, id, contact number, mail) on cards, each with a delete icon. A tap
 * on the icon removes that entry from the list given to the constructor, refreshes the rows and
 * then calls onRefreshListener. listStorage holds the caller's list reference, so a removal
 * changes the owner's list directly.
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
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.PassengerSaveList;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class PassengerSaveAdapter extends BaseAdapter {

	private final String eventType = null;
	private final Context context;
	ViewHolder listViewHolder;
	private LayoutInflater layoutinflater;
	private final List<PassengerSaveList> listStorage;
	private final List<PassengerSaveList> sortedItemObject;
	SharedPreferences sharedPreferences;
	PassengerSaveAdapter.onRefreshListener onRefreshListener;

	/**
	 * Called after every removal so the owner can react to the shorter list.
	 */
	public interface onRefreshListener {
		void onSuccessFullyLoaded();
	}

	public PassengerSaveAdapter(Context context, List<PassengerSaveList> customizedListView,
								onRefreshListener onRefreshListener) {
		this.context = context;
		if (context != null) {
			layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		listStorage = customizedListView;
		sortedItemObject = customizedListView;
		this.onRefreshListener = onRefreshListener;

	}

	/**
	 * Holds a row's views in its tag so recycled rows skip the lookups.
	 */
	static class ViewHolder {
		TextView name, id,phone,mail;
		ImageView delete_img;
		CardView report_card;

	}

	@Override
	public int getCount() {
		return listStorage.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the PassengerSaveList entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		if (convertView == null) {
			listViewHolder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.saved_passenger_grid, parent, false);

			listViewHolder.name = (TextView) convertView.findViewById(R.id.JP_txt_1);
			listViewHolder.id = (TextView) convertView.findViewById(R.id.JP_txt_2);
			listViewHolder.phone = (TextView) convertView.findViewById(R.id.textView3);
			listViewHolder.mail = (TextView) convertView.findViewById(R.id.textView4);
			listViewHolder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
			listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
			// The delete icon's view id is set to the position at which the row was first
			// inflated, and recycled rows keep that first value.
			listViewHolder.delete_img.setId(position);

			convertView.setTag(listViewHolder);
		} else {
			listViewHolder = (ViewHolder) convertView.getTag();
		}
		if (listStorage != null && listStorage.size() > position) {
			PassengerSaveList itemObject = listStorage.get(position);
			if (itemObject != null) {

				listViewHolder.name.setText(itemObject.getPASSENGER_NAME());
				listViewHolder.id.setText(itemObject.getPASSENGER_ID());
				listViewHolder.phone.setText(itemObject.getPASSENGER_CONTACT_NO());
				listViewHolder.mail.setText(itemObject.getPASSENGER_MAIL());

				// The listener captures this bind's position, and it is set again on every
				// getView. For example, in a list of 4, tapping row 2 removes index 2, and the
				// refresh rebinds the rows below it with their new positions.
				listViewHolder.delete_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Removal happens only while the list has entries, so a tap on an empty
						// list does nothing.
						if (listStorage.size() > 0) {
							listStorage.remove(position);
							notifyDataSetChanged();
							Toasty.success(context, "Passenger removed !", Toast.LENGTH_LONG, true).show();
							// This runs after the list change and the toast, so the owner sees the
							// updated list. onRefreshListener must not be null.
							onRefreshListener.onSuccessFullyLoaded();
						}
					}
				});

			}
		}
		return convertView;
	}

}

/*
 * RecyclerView adapter for place suggestions: each row shows a PlaceInfo's main and secondary
 * text. A tap passes the PlaceInfo at the row's current position to onSearchItemSelected. It reads
 * the constructor's list directly, so changes to that list appear once the owner notifies the
 * adapter.
 */
package djm.cuetrans.passanger.utill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.model.PlaceInfo;

import java.util.List;

public class PlaceAutoCompleteAdapter extends RecyclerView.Adapter<PlaceAutoCompleteAdapter.MyViewHolder> {

	private final onSearchItemSelected onSearchItemSelected;
	private final List<PlaceInfo> actualList;

	public interface onSearchItemSelected {
		void onItemSelected(PlaceInfo placeInfo);
	}

	private final Context context;

	/**
	 * Looks up both text views once per holder and sets one click listener when the holder is
	 * created.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private final TextView txtSecondaryName;
		private final TextView txtMainName;

		public MyViewHolder(View view) {
			super(view);
			txtMainName = (TextView) view.findViewById(R.id.txt_main_text);
			txtSecondaryName = (TextView) view.findViewById(R.id.txt_secondary_text);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks are ignored when the list is null or empty, or while the row has no
					// adapter position. The index is read at click time, so it follows the row's
					// current adapter position.
					if (actualList != null && actualList.size() > 0 && getAdapterPosition() != RecyclerView.NO_POSITION) {
						onSearchItemSelected.onItemSelected(actualList.get(getAdapterPosition()));
					}
				}
			});
		}
	}

	/**
	 * The context is stored, but rows are inflated with the parent's context.
	 */
	public PlaceAutoCompleteAdapter(Context context, List<PlaceInfo> actualList, onSearchItemSelected onSearchItemSelected) {
		this.context = context;
		this.actualList = actualList;
		this.onSearchItemSelected = onSearchItemSelected;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_autocomplete_row_item, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// RecyclerView passes a position below getItemCount, so the index is within the list.
		PlaceInfo placeInfo = actualList.get(position);
		holder.txtMainName.setText(placeInfo.getMain_text());
		holder.txtSecondaryName.setText(placeInfo.getSecondary_text());
	}

	@Override
	public int getItemCount() {
		// The count reads the live list, so it matches whatever the owner last put in it.
		return actualList.size();
	}
}

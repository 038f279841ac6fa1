package it.rallenex.rallenex.views.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.utils.StringUtils;

import java.util.ArrayList;

/**
 * Adapter che gestisce la visualizzazione delle liste di località
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {

	/**
	 * Kept by reference. setStringArrayList and clearItems change this same list, so
	 * getStringArrayList always returns the object given to the constructor.
	 */
	private ArrayList<String>  stringArrayList;
	public  OnItemClickListener mItemClickListener;
	private boolean            bShowsearch;


	//ViewHolder di riga, gestisce anche i click
	public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView tvName;
		/**
		 * Captured when the holder is created, so a later change to the adapter's public listener
		 * does not reach existing holders.
		 */
		private OnItemClickListener mItemClickListener;

		//Costruttore
		public MyViewHolder(View itemView, OnItemClickListener itemClickListener) {
			super(itemView);
			mItemClickListener = itemClickListener;
			//TextView relativa al nome della località
			tvName = itemView.findViewById(R.id.tvItemList);
			//Click Listener su un elemento di riga
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// The position may be NO_POSITION (-1) while the row is being removed.
			if (mItemClickListener != null)
				mItemClickListener.onItemClick(view, getAdapterPosition());
		}

	}

	//Costruttore
	public ListAdapter(ArrayList<String> aStringArrayList, boolean bShowsearch, OnItemClickListener myClickListener) {
		stringArrayList = aStringArrayList;
		mItemClickListener = myClickListener;
		this.bShowsearch = bShowsearch;
	}


	//Creazione delle View di riga
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		View view;
		// The flag is fixed at construction and picks one layout for every row. Both layouts must
		// contain tvItemList.
		if (!bShowsearch) {
			//Località
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
		} else {
			//Ricerca
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
		}
		return new MyViewHolder(view, mItemClickListener);
	}

	//Binding della view
	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
		//Prendo la stringa della Lista associata alla posizione di riga
		String aString = stringArrayList.get(i);
		//Imposto la TextView nella View
		myViewHolder.tvName.setText(StringUtils.nicelyCapitalize(aString));
	}

	@Override
	public int getItemCount() {
		return stringArrayList.size();
	}

	public void setStringArrayList(ArrayList<String> stringArrayList) {
		if (stringArrayList != this.stringArrayList) this.stringArrayList.clear();
		// A null argument just leaves the list empty.
		if (stringArrayList != null && stringArrayList != this.stringArrayList) {
			this.stringArrayList.addAll(stringArrayList);
		}
		notifyDataSetChanged();
	}

	public ArrayList<String> getStringArrayList() {
		return stringArrayList;
	}

	public void clearItems() {
		this.stringArrayList.clear();
		notifyDataSetChanged();
	}
}

/*
 * Displays the entries of a String-to-String map as single-text rows, showing each value and
 * keeping its key. Row order comes from getItemAtPosition, which copies the key set into an array
 * on every call and indexes into it. The order is therefore whatever the map's key iteration
 * yields. Each holder stores the key and value it was last bound with and passes both to the
 * MapAdapterItemClickListener when tapped.
 */
package it.rallenex.rallenex.views.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.rallenex.rallenex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter che gestisce la visualizzazione della lista
 */
public class MapAdapter extends RecyclerView.Adapter<MapAdapter.MyViewHolder> {

	/**
	 * Never null after construction, because the constructor substitutes an empty map.
	 */
	@NonNull private final Map<String, String>        map;
	private final          MapAdapterItemClickListener mItemClickListener;

	//ViewHolder di riga, gestisce anche i click
	static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView   tvName;
		private String     key;
		private String     value;
		private MapAdapterItemClickListener mItemClickListener;

		//Costruttore
		MyViewHolder(View itemView, MapAdapterItemClickListener itemClickListener) {
			super(itemView);
			mItemClickListener = itemClickListener;
			//TextView relativa all'elemento
			tvName = itemView.findViewById(R.id.tvItemList);
			//Click Listener su un elemento di riga
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// key and value are those from the latest bind call, so the callback gets the entry
			// currently shown rather than the one from when the holder was created.
			if (mItemClickListener != null) {
				mItemClickListener.itemClicked(view, getAdapterPosition(), key, value);
			}
		}

		void bind(String key, String value) {
			this.key = key;
			this.value = value;
			// The row view's tag holds the key, so it can be read back from the View passed to
			// itemClicked.
			itemView.setTag(this.key);
			tvName.setText(this.value);
		}
	}

	//Costruttore
	public MapAdapter(Map<String, String> aMap, MapAdapterItemClickListener myClickListener) {
		// A null map becomes an empty HashMap, so getItemCount returns 0 instead of throwing.
		this.map = aMap == null ? new HashMap<>(0) : aMap;
		mItemClickListener = myClickListener;
	}

	//Creazione delle View di riga
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		View view;
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
		return new MyViewHolder(view, mItemClickListener);
	}

	//Binding della view
	@Override
	public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
		String item = getItemAtPosition(i);
		// The value looked up by key is what the row shows; a null value in the map yields an
		// empty text.
		String name = map.get(item);
		myViewHolder.bind(item, name);
	}

	@Override
	public int getItemCount() {
		return map.size();
	}

	public interface MapAdapterItemClickListener {
		void itemClicked(View view, int position, String key, String value);
	}

	public String getItemAtPosition(int position) {
		// Each call copies all keys into a new array, so binding a row costs time proportional to
		// the map size; a position at or past the size throws ArrayIndexOutOfBoundsException.
		return map.keySet().toArray(new String[map.size()])[position];
	}
}

/*
 * Shows shopping lists in a RecyclerView, one row per list with its slug and creation date. The
 * adapter starts empty and only shows rows after setItems copies the given list in and triggers a
 * full rebind. getItem reads from that same list. Clicking a row passes the holder's current
 * adapter position to the listener, and the caller can resolve it with getItem.
 */
package it.rallenex.rallenex.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.personalArea.ShoppingList;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListsListAdapter extends RecyclerView.Adapter<ShoppingListsListAdapter.ViewHolder> {
    private Context context;
    private List<ShoppingList> shoppingLists;
    private OnShoppingListClickListener listener;

    public ShoppingListsListAdapter (Context context, OnShoppingListClickListener listener) {
        this.context = context;
        shoppingLists = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (context).inflate (R.layout.item_shopping_lists, parent, false);
        ViewHolder holder = new ViewHolder (view);
        return holder;
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position) {
        ShoppingList shoppingList = shoppingLists.get (position);
        // The slug is shown as the list's name.
        holder.nameView.setText (shoppingList.slug);
        // The converted creation date follows the fixed "Creato il " prefix.
        holder.dateView.setText ("Creato il " + DateUtil.convertItalyExtendedDate (shoppingList.created_at));
    }

    @Override
    public int getItemCount () {
        return shoppingLists.size ();
    }

    /**
     * Clearing first makes this a full replacement rather than an append, and notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setItems (List<ShoppingList> items) {
        shoppingLists.clear ();
        shoppingLists.addAll (items);
        notifyDataSetChanged ();
    }

    public ShoppingList getItem (int position) {
        return shoppingLists.get (position);
    }

    public interface OnShoppingListClickListener {
        void onShoppingListClick (int position);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView dateView;

        public ViewHolder(View itemView) {
            super (itemView);
            nameView = itemView.findViewById (R.id.name);
            dateView = itemView.findViewById (R.id.date);
            itemView.setOnClickListener (this);
        }

        @Override
        public void onClick (View v) {
            // The position is taken when the click happens, so it follows any moves since the row
            // was bound.
            listener.onShoppingListClick (getAdapterPosition ());
        }
    }
}

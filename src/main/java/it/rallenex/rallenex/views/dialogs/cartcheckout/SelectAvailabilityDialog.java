/*
 * Shows a list of available hours in a dialog and passes the one the user taps to a listener. The
 * factory stores the hours in the argument bundle. setupViews reads them back, binds them to a
 * RecyclerView through an adapter that calls this dialog on taps, and shows a no-availability
 * label when the list is empty. Either click callback hands the tapped hour to the listener and
 * dismisses, so setListener has to be called before a row can be tapped.
 */
package it.rallenex.rallenex.views.dialogs.cartcheckout;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.interfaces.cart.ISelectAvailability;
import it.rallenex.rallenex.models.cart.Hour;
import it.rallenex.rallenex.views.adapters.AvailabilityAdapter;
import it.rallenex.rallenex.views.recyclerviews.DividerItemDecoration;

import java.util.ArrayList;

public class SelectAvailabilityDialog extends DialogFragment implements OnItemClickListener {
    private ISelectAvailability listener;
    private RecyclerView rvDay;
    private AvailabilityAdapter mAdapter;
    private TextView tbNoAvailability;
    private LinearLayout llRoot;

    /**
     * Filled from the arguments in setupViews; the positions the adapter reports back index into
     * this list.
     */
    private ArrayList<Hour> hours;

    /**
     * Puts the hours in the arguments under the "hours" key, which setupViews reads back, so they
     * come back when the fragment is recreated.
     */
    public static SelectAvailabilityDialog createInstance(ArrayList<Hour> hours) {
        Bundle args = new Bundle();
        SelectAvailabilityDialog fragment = new SelectAvailabilityDialog();
        args.putParcelableArrayList("hours", hours);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the semi-transparent style; setStyle has to run before
        // the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_semi_transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_frag_day_availability, container, false);

        this.getDialog().getWindow().addFlags(0);

        // The views must be found first, because setupViews uses rvDay, tbNoAvailability and
        // llRoot directly.
        findViews(rootView);
        this.getDialog().setCanceledOnTouchOutside(true);
        setupViews();

        return rootView;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Makes a touch outside the window close the dialog from the moment it is created;
        // onCreateView sets the same flag again.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void setupViews() {
        if (getArguments() != null) {
            hours = getArguments().getParcelableArrayList("hours");

            mAdapter = new AvailabilityAdapter(hours, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvDay.setLayoutManager(mLayoutManager);
            rvDay.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            rvDay.setAdapter(mAdapter);

            // A list size is never negative, so this branch means an empty list, which shows the
            // no-availability label.
            if (hours.size() <= 0) {
                tbNoAvailability.setVisibility(View.VISIBLE);
            } else {
                tbNoAvailability.setVisibility(View.GONE);
            }
        }
        // A tap on the root layout closes the dialog, and this happens whether or not there were
        // arguments.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void findViews(View v) {
        tbNoAvailability = (TextView) v.findViewById(R.id.tbNoAvailability);
        llRoot = (LinearLayout) v.findViewById(R.id.llRoot);
        rvDay = (RecyclerView) v.findViewById(R.id.rvDay);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both click overloads do the same thing: they pass the hour at the tapped position to the
        // listener, then close.
        listener.selectAvailability(hours.get(position));
        dismiss();
    }

    @Override
    public void onItemClick(int position) {
        listener.selectAvailability(hours.get(position));
        dismiss();
    }

    private void closeSelect() {
        this.dismiss();
    }

    /**
     * The click callbacks call this listener without checking it, so it must be set before the
     * list is shown.
     */
    public void setListener(ISelectAvailability listener) {
        this.listener = listener;
    }
}

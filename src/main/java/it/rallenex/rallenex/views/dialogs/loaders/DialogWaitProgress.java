/*
 * Shows a fully transparent dialog holding an indeterminate progress spinner. The spinner is
 * created in code when the view is built and added to the LinearLayout root. It is taken out again
 * on dismissal, and the circle field tracks whether it is still attached so the removal happens
 * once.
 */
package it.rallenex.rallenex.views.dialogs.loaders;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import it.rallenex.rallenex.R;

public class DialogWaitProgress extends DialogFragment {
    private ProgressBar circle;
    private View root;

    public static DialogWaitProgress createInstance() {
        Bundle args = new Bundle();
        DialogWaitProgress fragment = new DialogWaitProgress();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_total_transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_wait_progress, container, false);
        // Must follow the inflation, because setProgress searches root for the container.
        setProgress();
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The spinner is removed before the base class completes the dismissal.
        deleteProgress();
        super.onDismiss(dialog);
    }

    /**
     * Runs only while the spinner is still attached, and then clears every child of the container.
     * Setting circle to null means a later call changes nothing.
     */
    public void deleteProgress() {
        LinearLayout rlRoot = (LinearLayout) root.findViewById(R.id.llRoot);
        if (circle != null && circle.getParent() != null) {
            rlRoot.removeAllViews();
            circle = null;
        }
    }

    private void setProgress() {
        LinearLayout rlRoot = (LinearLayout) root.findViewById(R.id.llRoot);
        // The dimension resource is converted to pixels and cut down to an int; the result sets
        // both the width and the height of the spinner.
        int size = (int) getResources().getDimension(R.dimen.progresscircle);
            circle = new ProgressBar(getActivity());
            circle.setIndeterminate(true);
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(size, size);
            parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rlRoot.addView(circle, parms);
    }
}

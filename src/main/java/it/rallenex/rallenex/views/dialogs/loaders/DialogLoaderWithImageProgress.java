/*
 * Shows a full-screen, fully transparent dialog with an indeterminate progress spinner centred in
 * it. The spinner is built in code while the view is created and added to the root layout. It is
 * removed again when the dialog is dismissed, and the circle field records whether it is still
 * attached so the removal runs only once.
 */
package it.rallenex.rallenex.views.dialogs.loaders;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import it.rallenex.rallenex.R;

public class DialogLoaderWithImageProgress extends DialogFragment {
    private ProgressBar circle;
    private View root;

    public static DialogLoaderWithImageProgress createInstance() {
        Bundle args = new Bundle();
        DialogLoaderWithImageProgress fragment = new DialogLoaderWithImageProgress();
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
        root = inflater.inflate(R.layout.dialog_image_progress, container, false);

        // Stretches the dialog window over the whole screen in both directions, so the centred
        // spinner lands in the middle of the display.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

        // root must already be inflated here, since setProgress looks up its container inside it.
        setProgress();

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Takes the spinner out before the base class finishes the dismissal.
        deleteProgress();
        super.onDismiss(dialog);
    }

    /**
     * Runs only while the spinner is still attached, and then clears every child of the container,
     * not just the spinner. Setting circle to null makes a later call leave the layout alone.
     */
    public void deleteProgress() {
        RelativeLayout rlRoot = (RelativeLayout) root.findViewById(R.id.rlRoot);
        if (circle != null && circle.getParent() != null) {
            rlRoot.removeAllViews();
            circle = null;
        }
    }

    private void setProgress() {
        RelativeLayout rlRoot = (RelativeLayout) root.findViewById(R.id.rlRoot);
        // The dimension resource is converted to pixels and cut down to an int, and the result is
        // used for both width and height.
        int size = (int) getResources().getDimension(R.dimen.progresscircle);
            circle = new ProgressBar(getActivity());
            circle.setIndeterminate(true);
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(size, size);
            parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rlRoot.addView(circle, parms);
    }
}

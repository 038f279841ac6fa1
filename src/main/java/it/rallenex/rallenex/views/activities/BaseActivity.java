/*
 * Common base for the app's screens. It inflates the layout a subclass names, binds the views,
 * then hands over to the subclass's setupViews. It also offers shared helpers for alerts, progress
 * dialogs, the soft keyboard and view models. A private flag records whether onDestroy has run,
 * and the dialog helpers check it so nothing is shown on a dead activity. Both progress styles are
 * kept in fields so deleteProgress can dismiss whichever is showing.
 */
package it.rallenex.rallenex.views.activities;

import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.arch.ViewModel;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.dialogs.loaders.DialogWaitProgress;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    protected ProgressDialog alertDialog;
    protected DialogWaitProgress dialogWait;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar tint is only applied on non-release builds
        if (!"release".equals("release") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0xFFFF69B4);
        }
        // The layout must be set before ButterKnife.inject, which looks up the annotated views in
        // it; setupViews runs last so subclasses can already use the injected fields.
        setContentView(getLayoutResource());
        // Reset here so a recreated instance starts live; isDestroyed and the dialog helpers read
        // this flag.
        destroyed = false;
        ButterKnife.inject(this);
        setTitle("");
        setupViews();
    }

    @Override
    protected void onDestroy() {
        MixpanelUtils.flush();
        // A ProgressDialog still showing when the activity goes away leaks its window, so it is
        // dismissed before super.onDestroy.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity as the application's current one each time it becomes visible.
        S24Application.setActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void hideSoftKeyboard() {
        View currentFocus = getCurrentFocus();
        // The window token comes from the focused view, so with nothing focused there is nothing
        // to hide.
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public void showAlertMessage(String title, CharSequence message) {
        // Nothing is shown after onDestroy, since a dialog cannot attach to a destroyed window.
        if (!destroyed) {
            final AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            // The title is left unset when empty, so a message-only call shows no title area.
            if (StringUtils.noEmpty(title)) {
                dlgAlert.setTitle(title);
            }
            dlgAlert.setMessage(message);
            dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //dismiss the dialog
                    dialog.dismiss();

                }
            });
            AlertDialog dialog = dlgAlert.show();
            // The message view exists only once the dialog is shown, so the lookup must follow
            // show; LinkMovementMethod makes links in a Spanned message tappable.
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void showAlertMessage(String message) {
        showAlertMessage(null, message);
    }

    protected void setProgress() {
        if (!destroyed) {
            // The fragment loader is kept in dialogWait so deleteProgress can dismiss it.
            dialogWait = DialogWaitProgress.createInstance();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            dialogWait.show(fragmentTransaction, "dialogWait");

        }
    }

    public void setProgress(String message) {
        if (!destroyed) {
            alertDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            alertDialog.setMessage(message);
            // Cancelable, so the back key can close it; the field still holds it until
            // deleteProgress or onDestroy.
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    }

    public void deleteProgress() {
        // Both progress styles are dismissed and their fields nulled, so a second call does
        // nothing.
        if (dialogWait != null) {
            // dismissAllowingStateLoss still closes the fragment after the activity's state has
            // been saved, where a plain dismiss would throw.
            dialogWait.dismissAllowingStateLoss();
            dialogWait = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    protected abstract int getLayoutResource();

    /**
     * Called once from onCreate, after the layout is set and the views are injected.
     */
    protected abstract void setupViews();

    /**
     * The first call for a class creates the instance for this activity; later calls, including
     * after a configuration change, get the same one.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return ViewModelProviders.of(this)
                .get(modelClass);
    }
}

/*
 * Lets the user share a personal referral link. setupViews shows a progress indicator and asks
 * InviteFriendPresenter for the referral. The presenter answers through the OnInviteFriendView
 * callbacks: success stores the link, and failure shows a dialog offering a retry or closing the
 * screen. The share button does nothing until the link has arrived; after that it opens a
 * plain-text share chooser that contains the link. Back and the toolbar home button go through the
 * navigation drawer.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.personalArea.OnInviteFriendView;
import it.rallenex.rallenex.models.ReferralResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.presenters.personalArea.InviteFriendPresenter;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener, OnInviteFriendView {
    private TextView titleView;
    private TextView messageView;
    private Button shareButton;
    /**
     * This stays null until onGetReferral runs, and onClick treats null as "link not ready yet".
     */
    private String urlReferral;
    /**
     * The presenter is created in setupViews with this activity as its view, so its results come
     * back through onGetReferral and onGetReferralError.
     */
    InviteFriendPresenter presenter;

    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;

    private Toolbar toolbar;
    private TextView tvTitleToolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void setupViews() {
        findViews();
        tvTitleToolbar.setText(R.string.invite);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.green24);
        //Hamburger menu
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);
        final InviteFriendActivity activity = this;
        S24StoreActivity.setupDrawer(toolbar, navigationView, mDrawerLayout, item -> {
            activity.mDrawerLayout.closeDrawers();
            return S24StoreActivity.onDrawerMenuItemClick(activity, item);
        });
        // Both callbacks remove this indicator, so either outcome of the request clears it.
        setProgress();
        presenter = new InviteFriendPresenter(this);
        presenter.getReferral();
        // The same two amounts are passed as format arguments to both the title and the message
        // strings.
        titleView.setText(getString(R.string.invite_friend_title, "10€", "5€"));
        messageView.setText(getString(R.string.invite_friend_message, "10€", "5€"));
        shareButton.setOnClickListener(this);
        S24Application.get().setAnalyticName("AP: INVITA UN AMICO");
    }

    @Override
    public void onBackPressed() {
        // Back navigates to the nav_quabevel drawer item instead of finishing this screen.
        MenuItem defaultItem = navigationView.getMenu().findItem(R.id.nav_quabevel);
        S24StoreActivity.onDrawerMenuItemClick(InviteFriendActivity.this, defaultItem);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void findViews() {
        toolbar = this.findViewById(R.id.toolbar);
        tvTitleToolbar = this.findViewById(R.id.tvTitleAllCategories);
        navigationView = findViewById(R.id.nav_view);
        mDrawerLayout = findViewById(R.id.drawer);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        shareButton = findViewById(R.id.share);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Marking the Invite entry checked on every resume keeps the drawer highlight in step when
        // the user returns here.
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_invite);
        if (item != null) {
            item.setChecked(true);
        }

        MixpanelUtils.showNotificationIfAvailable(this);
    }

    @Override
    public void onClick(View v) {
        // A tap made before the link arrives is ignored silently and is not queued for later.
        if (urlReferral == null) {
            return;
        }
        shareLink();
    }

    @Override
    public void onGetReferral(ReferralResponse referralResponse) {
        deleteProgress();
        // From here on the share button works, and shareLink appends this link to its message.
        urlReferral = referralResponse.object.link;
    }

    @Override
    public void onGetReferralError(S24Error s24Error) {
        deleteProgress();

        AlertDialog.Builder errorDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        // The dialog cannot be cancelled, so the user must choose one button. "Annulla" closes the
        // activity with finish, and "Riprova" sends the same request again through the presenter.
        errorDialog.setCancelable(false);
        errorDialog.setMessage("Errore di connessione al server.");
        errorDialog.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        errorDialog.setPositiveButton("Riprova", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.getReferral();
            }
        });
        errorDialog.show();
    }

    private void shareLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link follows a fixed sentence after one space. The subject is a separate extra, for
        // apps that use one.
        intent.putExtra(Intent.EXTRA_TEXT, "Per te, 10 € di sconto sul tuo primo ordine con SpesaVeloce! " + urlReferral);
        intent.putExtra(Intent.EXTRA_SUBJECT, "SpesaVeloce ti regala");
        startActivity(Intent.createChooser(intent, "Condividi"));

        // The analytics name is recorded when the chooser is launched, whether or not the user
        // completes a share.
        S24Application.get().setAnalyticName("AP: IA: CONDIVISIONE SCONTO");
    }
}

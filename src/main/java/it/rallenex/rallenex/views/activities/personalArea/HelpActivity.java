/*
 * Shows a help screen with two tabs: a web page of frequently asked questions and a contacts panel
 * with phone, email and chat entries. setupViews binds the views through findViews, wires the
 * toolbar and the shared navigation drawer, loads the FAQ page, then fills the contacts panel from
 * the customer-care record stored in Hawk under "customer_care". Selecting a tab switches which
 * panel is visible and updates the analytics screen name. onClick reads the same stored record
 * again whenever a contact entry is tapped. Back and the toolbar home button go through the drawer
 * instead of simply finishing the screen.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.authentication.CustomerCare;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The tab listener shows one of these two panels and hides the other.
     */
    private WebView faq;
    private View contacts;
    private TextView phoneView;
    private View phoneClickContainer;
    private TextView emailView;
    private TextView hoursView;
    private View emailContainer;
    /**
     * Chat and phone each have an outer container that is hidden as a whole and an inner click
     * container that gets the listener. onClick therefore matches the inner ids for phone and
     * chat, but the outer id for email.
     */
    private View chatContainer;
    private View chatClickContainer;
    private View phoneContainer;

    private TabLayout tabs;
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private TextView tvTitleToolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help;
    }

    /**
     * Every view field stays null until this runs, so setupViews calls it before touching any of
     * them.
     */
    protected void findViews() {
        toolbar = findViewById(R.id.toolbar);
        tvTitleToolbar = findViewById(R.id.tvTitleAllCategories);
        navigationView = findViewById(R.id.nav_view);
        mDrawerLayout = findViewById(R.id.drawer);
        tabs = findViewById(R.id.tabs);
        faq = findViewById(R.id.faq);
        contacts = findViewById(R.id.contacts);
        phoneContainer = findViewById(R.id.phone_container);
        phoneClickContainer = findViewById(R.id.phone_click_container);
        emailContainer = findViewById(R.id.email_container);
        chatContainer = findViewById(R.id.chat_container);
        chatClickContainer = findViewById(R.id.chat_click_container);
        phoneView = findViewById(R.id.phone);
        hoursView = findViewById(R.id.hours);
        emailView = findViewById(R.id.email);
    }

    @Override
    protected void setupViews() {
        findViews();
        tvTitleToolbar.setText("Aiuto");
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.green24);
        //Hamburger menu
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);
        final HelpActivity activity = this;
        // The drawer closes first, then navigation is delegated. The delegate's boolean is
        // returned as the listener's "handled" result.
        S24StoreActivity.setupDrawer(toolbar, navigationView, mDrawerLayout, item -> {
            activity.mDrawerLayout.closeDrawers();
            return S24StoreActivity.onDrawerMenuItemClick(activity, item);
        });

        // Tab order matters: the listener treats position 0 as FAQ and any other position as
        // Contacts.
        tabs.addTab(tabs.newTab().setText("FAQ"));
        tabs.addTab(tabs.newTab().setText("Contatti"));

        // The first tab becomes selected as soon as it is added, before the listener exists, so no
        // onTabSelected call happens for it. This line sets the analytics name for that initial
        // state.
        S24Application.get().setAnalyticName("AP: AIUTO: FAQ");

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, tapping "Contatti" (position 1) hides the WebView, shows the
                // contacts panel and records the contacts screen name.
                if (tab.getPosition() == 0) {
                    contacts.setVisibility(View.GONE);
                    faq.setVisibility(View.VISIBLE);
                    S24Application.get().setAnalyticName("AP: AIUTO: FAQ");
                } else {
                    faq.setVisibility(View.GONE);
                    contacts.setVisibility(View.VISIBLE);
                    S24Application.get().setAnalyticName("AP: AIUTO: CONTATTI");
                }
            }

            // Nothing needs to happen here, because the selected-tab branch already sets both
            // visibilities.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab leaves the visibility and the analytics name as they
            // are.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        faq.setWebChromeClient(new WebChromeClient());
        // A URL stored in Hawk under "faq_url" takes precedence; the literal is used only when
        // nothing is stored.
        String faqUrl = Hawk.get("faq_url", "https://www.shop.example/domande-frequenti");
        WebSettings webSettings = faq.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Passing null makes the WebView fall back to the system default user agent.
        webSettings.setUserAgentString(null);
        // These headers travel only with this loadUrl request, not with links the page follows
        // later. Accept-Language takes the Locale toString form, such as "it_IT".
        Map<String,String> headers = new HashMap<>();
        headers.put("X-Sm24", "Android-app/2.26.0");
        headers.put("Accept-Language", Locale.getDefault().toString());
        // Timestamp parameter avoids cached FAQ pages
        faq.loadUrl(faqUrl + (faqUrl.contains("?") ? "&" : "?") + "_=" + System.currentTimeMillis(), headers);

        // Returning true consumes the long press, so no regular click fires after the toast.
        tvTitleToolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(HelpActivity.this, "v2.26.0 build 162", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // When no record is stored, phone and hours are both null, and the empty-phone check below
        // hides the whole phone row.
        CustomerCare care = Hawk.get("customer_care");
        String phone = care == null ? null : care.pre_order_phone_human;
        String hours = care == null ? null : care.pre_order_hours;

        if (StringUtils.noEmpty(phone)) {
            phoneView.setText(phone);
            hoursView.setText(hours);
            // The phone row gets a click listener only when a phone number is present.
            phoneClickContainer.setOnClickListener(this);
        } else {
            phoneContainer.setVisibility(View.GONE);
        }

        emailView.setText("info@shop.example");
        emailContainer.setOnClickListener(this);

        //controllo control group
        if (ProfileManager.isInControlGroup()) {
            chatContainer.setVisibility(View.GONE);
        } else {
            chatContainer.setVisibility(View.VISIBLE);
            chatClickContainer.setOnClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it navigates as if the nav_quabevel drawer item had
        // been chosen.
        MenuItem defaultItem = navigationView.getMenu().findItem(R.id.nav_quabevel);
        S24StoreActivity.onDrawerMenuItemClick(HelpActivity.this, defaultItem);
    }

    @Override
    public void onClick(View v) {
        // The record is re-read from Hawk on every tap rather than reused from setupViews.
        CustomerCare care = Hawk.get("customer_care");
        switch (v.getId()) {
            case R.id.phone_click_container:
                S24Application.get().setAnalyticName("AP: AIUTO: CONTATTI: TELEFONO");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. The number dialled is the pre_order_phone form, while the
                // screen displays pre_order_phone_human.
                intent.setData(Uri.parse("tel:" + (care != null ? care.pre_order_phone : null)));
                startActivity(intent);
                break;
            case R.id.email_container:
                S24Application.get().setAnalyticName("AP: AIUTO: CONTATTI: EMAIL");
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SENDTO);
                // The recipient is taken from the label's current text, so changing what emailView
                // shows changes the address used.
                intent2.setData(Uri.parse("mailto:" + emailView.getText()));
                // Wrapping the intent in a chooser makes the app picker appear every time instead
                // of going straight to a default app.
                startActivity(Intent.createChooser(intent2, "Invia Email"));
                break;
            case R.id.chat_click_container:
                S24Application.get().setAnalyticName("AP: AIUTO: CONTATTI: CHAT");
                // Chat only opens an informational dialog. Its message is formatted with the
                // readable phone number, or an empty string when none is stored. The OK button's
                // null listener just dismisses the dialog.
                new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setTitle(R.string.help_chat_title)
                        .setMessage(getString(R.string.help_chat_message, care != null && care.pre_order_phone_human != null ? care.pre_order_phone_human : ""))
                        .setPositiveButton(R.string.dialog_ok, null)
                        .show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marking the Help entry checked on every resume keeps the drawer highlight correct when
        // the user returns here from another screen.
        NavigationView navigationView = findViewById(R.id.nav_view);
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_help);
        if (item != null) {
            item.setChecked(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Because the home indicator was replaced by the menu icon, home opens the drawer
                // from the start edge instead of navigating up.
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

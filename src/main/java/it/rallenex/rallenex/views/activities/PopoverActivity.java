/*
 * Shows a simple message screen whose title, message and button text come from string extras of
 * the launching intent, hiding any part with no text. The button closes the screen. When this is
 * the only activity in its task, the entry screen is opened first so the user is not left outside
 * the app.
 */
package it.rallenex.rallenex.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.authentication.EnterActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PopoverActivity extends AppCompatActivity {

    @InjectView(R.id.popover_title)
    TextView titleView;

    @InjectView(R.id.popover_message)
    TextView messageView;

    @InjectView(R.id.popover_button)
    Button buttonView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_popover);
        ButterKnife.inject(this);

        final Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        final String message = intent.getStringExtra("message");
        final String button = intent.getStringExtra("button");

        // String.valueOf turns a missing extra into the text null in the log instead of failing.
        Log.wtf("fcm_title", String.valueOf(title));
        Log.wtf("fcm_message", String.valueOf(message));
        Log.wtf("fcm_button", String.valueOf(button));

        // GONE rather than INVISIBLE, so an absent part takes no space in the layout.
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        // With no button text the button is hidden, leaving the back key as the way to close.
        if (StringUtils.isEmpty(button)) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setText(button);
        }
    }

    @OnClick(R.id.popover_button)
    void closeActivity() {
        // isTaskRoot is true when nothing sits below this activity in its task, so finishing alone
        // would leave the app; EnterActivity is started first to give the user a screen.
        if (isTaskRoot()) {
            final Intent enterIntent = new Intent(PopoverActivity.this, EnterActivity.class);
            startActivity(enterIntent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        MixpanelUtils.flush();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}

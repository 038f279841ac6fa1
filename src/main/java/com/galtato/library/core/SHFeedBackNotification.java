/*
 * Shows a feedback prompt over the current activity, built from a JSON object whose "c" array
 * lists the choices and whose "i" value picks the follow-up, and reports each outcome as a
 * broadcast. isShowingFeedbackPreDefinedOptions parses the JSON and, on the UI thread, builds a
 * list dialog stored in the static myDialog. dialogBuilder wires item taps either to an immediate
 * post or to a second dialog with a text box, stored in feedBackOptionAlert. Every path ends in
 * sendResultBroadcast with accepted, declined or postponed. Both dialog fields are static, so all
 * instances share them and each new list dialog replaces the last.
 */
package com.galtato.library.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.galtato.library.core.network.rest.services.FeedbackService;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x.b.k.h_2;

public class SHFeedBackNotification {
    /**
     * Shared by every instance; reassigned only after the previous dialog is dismissed, and read
     * by setMsgText, setDismissBtnColor and dismissFeedBackDialog.
     */
    public static h_2 myDialog = null;
    /**
     * Holds the free-text follow-up dialog; it is checked only in the busy test of
     * isShowingFeedbackPreDefinedOptions and is never dismissed here.
     */
    public static h_2 feedBackOptionAlert = null;
    public static final String MSG_ID = "msgid";
    public static final String FEED_ID = "feedId";
    public static final String BROADCAST_GALTATO_ACCEPTED
            = "com.galtato.intent.action.gcm.GALTATO_ACCEPTED";
    public static final String BROADCAST_GALTATO_DECLINED
            = "com.galtato.intent.action.gcm.GALTATO_DECLINED";
    public static final String BROADCAST_GALTATO_POSTPONED
            = "com.galtato.intent.action.gcm.GALTATO_POSTPONED";
    public static final String PENDING_DIALOG = "pendingDialog";
    public static final String SH_PACKAGE_NAME = "shpackagename";
    public static final String TYPE_FEEDBACK_SUBMIT = "submit";
    public static final String TYPE_FEEDBACK_CANCEL = "Cancel";
    public static final String TYPE_FEEDBACK_NEGATIVE = "dismiss";
    public static final String FEEDBACK_FREE_TEXT = "i";
    public static final String FEEDBACK_LIST_CONTENT = "c";
    /**
     * These three codes are the only values sendResultBroadcast maps to distinct actions; any
     * other code falls through to the declined action.
     */
    public static final int GALTATO_DECLINED = -1;
    public static final int GALTATO_POSTPONED = 0;
    public static final int GALTATO_ACCEPTED = 1;
    /**
     * Compared against the integer parsed from the "i" string; "0" posts at once and "1" opens the
     * text dialog.
     */
    public static final int FEEDBACK_WITHOUT_INPUT_TEXT = 0;
    public static final int FEEDBACK_WITH_INPUT_TEXT = 1;

    /**
     * Cancelling the list dialog (for example with the back key) counts as postponed, not
     * declined, and then closes the shared dialog.
     */
    private static DialogInterface.OnCancelListener onCancelDialogListener(
            final Activity activity, final String msgId, final String feedId) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sendResultBroadcast(activity.getApplicationContext(), msgId,
                        GALTATO_POSTPONED, feedId);
                SHFeedBackNotification.dismissFeedBackDialog();
            }
        };
    }

    private void setMsgText() {
        // Only the message view is centred; a null result just skips it.
        TextView msg = myDialog.findViewById(android.R.id.message);
        if (msg != null) {
            msg.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Reads the button from myDialog, so it must run after myDialog is assigned and shown.
     */
    private void setDismissBtnColor() {
        // negative button of the dialog's AlertController
        Button dismissBtn = myDialog.c.s;
        dismissBtn.setTextColor(Color.BLACK);
        dismissBtn.setAllCaps(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Background tint lists exist only from Lollipop on, so older devices keep the default
            // button background.
            dismissBtn.setBackgroundTintList(
                    ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
        }
    }

    /**
     * Padding is in pixels and the size of 20 is in scaled pixels.
     */
    private TextView getCustomTextView(Activity activity, String title) {
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(20.0f);
        return textView;
    }

    /**
     * Shows nothing: it posts the choice with a fixed comment and broadcasts accepted straight
     * away.
     */
    private void showFeedBackWithoutText(
            Activity activity, String options, String msgId, String feedId) {
        FeedbackService.postFeedback(activity, options, "User input no comment",
                feedId);
        sendResultBroadcast(activity.getApplicationContext(), msgId, GALTATO_ACCEPTED,
                feedId);
    }

    private void showDialogWithInputText(
            final Activity activity, final String options, final String msgId,
            final String feedId) {
        LinearLayout alert = new LinearLayout(activity.getApplicationContext());
        LinearLayout inputTextLayout = new LinearLayout(activity.getApplicationContext());
        alert.setOrientation(LinearLayout.VERTICAL);
        alert.setBackgroundColor(Color.WHITE);

        alert.setPadding(10, 10, 10, 10);
        inputTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        inputTextLayout.setPadding(10, 10, 10, 10);
        final EditText inputText = new EditText(activity.getApplicationContext());
        inputText.setMinimumHeight(300);
        inputText.setHint("Please explain why you chose this ?");
        inputText.setHintTextColor(Color.GRAY);
        inputText.setTextColor(Color.BLACK);
        inputTextLayout.addView(inputText);

        alert.addView(inputTextLayout);

        // The title is built from the choice, so choosing "Bad" gives "You Chose: Bad".
        h_2.a builder = new h_2.a(activity, R.style.AlertDialogTheme);
        builder.a.f = "You Chose: " + options;
        builder.a.t = alert;
        builder.a.s = 0;

        builder.a.u = false;
        builder.a.m = false;
        builder.a.i = TYPE_FEEDBACK_SUBMIT;
        builder.a.j = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // An answer that UtilsKt.isStringNull flags is replaced by the same fixed comment
                // used when no text is asked for, so the post always carries some text.
                String userInput = inputText.getText().toString();
                if (UtilsKt.isStringNull(userInput)) {
                    userInput = "User input no comment";
                }
                FeedbackService.postFeedback(activity.getApplicationContext(), options,
                        userInput, feedId);
                sendResultBroadcast(activity.getApplicationContext(), msgId,
                        GALTATO_ACCEPTED, feedId);
                dialog.dismiss();
            }
        };
        // Cancel here reports declined, not postponed, even though the user already picked an
        // option.
        builder.a.k = TYPE_FEEDBACK_CANCEL;
        builder.a.l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendResultBroadcast(activity.getApplicationContext(), msgId,
                        GALTATO_DECLINED, feedId);
                dialog.dismiss();
            }
        };
        feedBackOptionAlert = builder.a();
        feedBackOptionAlert.show();
    }

    /**
     * The list dialog is closed before any branch runs. For example, "i" equal to "1" with a tap
     * on row 2 opens the text dialog for listOptions.get(2). A number outside 0 and 1, such as
     * "2", matches no case and does nothing more. Text like "abc" makes parseInt throw, and the
     * catch only prints it.
     */
    private void dialogBuilder(
            final h_2 myDialog, final String msgId, String title, String msg,
            final Activity activity, final String showFreeText,
            final ArrayList<String> listOptions, ListView listView, final String feedId) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                myDialog.dismiss();
                try {
                    if (showFreeText != null) {
                        switch (Integer.parseInt(showFreeText)) {
                            case FEEDBACK_WITHOUT_INPUT_TEXT:
                                showFeedBackWithoutText(activity, listOptions.get(pos),
                                        msgId, feedId);
                                break;
                            case FEEDBACK_WITH_INPUT_TEXT:
                                showDialogWithInputText(activity, listOptions.get(pos),
                                        msgId, feedId);
                                break;
                        }
                    } else {
                        // With no "i" value, a tap is reported only if a message id or a feed id
                        // is present; otherwise the tap just closes the dialog without any
                        // broadcast.
                        if (UtilsKt.isStringNull(msgId) && UtilsKt.isStringNull(feedId)) {
                            return;
                        }
                        showFeedBackWithoutText(activity, listOptions.get(pos),
                                msgId, feedId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Entries whose getString throws are skipped, so the list can be shorter than the array. The
     * adapter and the tap handler use the same list, so positions still line up.
     */
    private void listOptionConstruct(JSONArray array, ArrayList<String> listOptions) {
        for (int i = 0; i < array.length(); i++) {
            try {
                listOptions.add(array.getString(i));
            } catch (JSONException e) {
                //continue
            }
        }
    }

    /**
     * Touches only myDialog; the free-text dialog is left open.
     */
    public static void dismissFeedBackDialog() {
        if (myDialog != null) {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }

    /**
     * A null context returns without sending anything.
     */
    public static void sendResultBroadcast(
            Context context, String msgId, int which, String feedId) {
        if (context == null) {
            return;
        }
        String action;
        Intent feedBackIntent = new Intent();
        Bundle bundle = new Bundle();
        // The message id is sent twice, under PENDING_DIALOG directly and under MSG_ID through the
        // bundle, so receivers can read either key.
        bundle.putString(MSG_ID, msgId);
        feedBackIntent.putExtra(PENDING_DIALOG, msgId);
        feedBackIntent.putExtra(FEED_ID, feedId);
        feedBackIntent.putExtra(SH_PACKAGE_NAME, context.getPackageName());
        feedBackIntent.putExtras(bundle);
        // Maps the code to an action. For example, 1 gives the accepted action, and 0 gives
        // postponed.
        switch (which) {
            case 0:
                action = BROADCAST_GALTATO_POSTPONED;
                break;
            case 1:
                action = BROADCAST_GALTATO_ACCEPTED;
                break;
            case -1:
            default:
                action = BROADCAST_GALTATO_DECLINED;
                break;
        }
        feedBackIntent.setAction(action);
        UtilsKt.sendSHBroadcast(context, feedBackIntent);
    }

    /**
     * Returns true once the UI work is queued, not once a dialog is visible. A feedback object
     * without "c" still returns true but only broadcasts declined.
     */
    public boolean isShowingFeedbackPreDefinedOptions(
            String feedId, final String msgId, final String title, final String msg,
            String feedbackJSONObject, boolean ignoreDialogState) {
        final Activity activity = GaltaTo.INSTANCE.getCurrentActivity();
        if (activity == null) {
            return false;
        }
        // Unless ignoreDialogState is set, a list dialog or free-text dialog already on screen
        // blocks a new one.
        if (!ignoreDialogState && ((myDialog != null && myDialog.isShowing())
                || (feedBackOptionAlert != null && feedBackOptionAlert.isShowing()))) {
            return false;
        }

        if (Objects.requireNonNull(GaltaTo.INSTANCE.getCurrentActivity()).isFinishing()) {
            return false;
        }
        final JSONObject finalFeedbackObject;
        try {
            // A null string makes the constructor throw NullPointerException, so it is caught next
            // to malformed JSON and both return false.
            finalFeedbackObject = new JSONObject(feedbackJSONObject);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showFreeText = null;
                // Both keys are optional. A missing "c" leaves contentAll null, and a missing "i"
                // leaves showFreeText null, which selects the direct-post path in dialogBuilder.
                JSONArray contentAll = null;
                try {
                    contentAll = finalFeedbackObject.getJSONArray(FEEDBACK_LIST_CONTENT);
                } catch (JSONException exception) {
                    //continue
                }
                try {
                    showFreeText = finalFeedbackObject.getString(FEEDBACK_FREE_TEXT);
                } catch (JSONException exception) {
                    //continue
                }
                if (contentAll == null) {
                    sendResultBroadcast(activity.getApplicationContext(), msgId,
                            GALTATO_DECLINED, feedId);
                } else {
                    ArrayList<String> listOptions = new ArrayList<>();
                    listOptionConstruct(contentAll, listOptions);
                    h_2.a builder = new h_2.a(activity, R.style.AlertDialogTheme);
                    if (title != null) {
                        TextView myTitle = getCustomTextView(activity, title);
                        builder.a.g = myTitle;
                    }
                    if (msg != null) {
                        builder.a.h = msg;
                    }
                    // Declined is sent when the dismiss button is pressed. Cancelling instead goes
                    // to the cancel listener set below and reports postponed.
                    builder.b(Html.fromHtml(TYPE_FEEDBACK_NEGATIVE),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendResultBroadcast(activity.getApplicationContext(), msgId,
                                            GALTATO_DECLINED, feedId);
                                }
                            });
                    ListView m_listView = new ListView(activity);
                    m_listView.setAdapter(new ShFeedbackAdapter(listOptions));
                    DialogInterface.OnCancelListener onCancel
                            = onCancelDialogListener(activity, msgId, feedId);
                    builder.a.n = onCancel;
                    builder.a.t = m_listView;
                    builder.a.s = 0;
                    builder.a.u = false;
                    // The previous list dialog is closed before the field is overwritten.
                    // Otherwise it would stay on screen with no reference left to dismiss it.
                    dismissFeedBackDialog();
                    myDialog = builder.a();
                    // Runs after the assignment so the tap handler receives the new dialog.
                    // setMsgText and setDismissBtnColor come after show because both read from the
                    // shared field.
                    dialogBuilder(myDialog, msgId, title, msg, activity, showFreeText,
                            listOptions, m_listView, feedId);
                    myDialog.show();
                    setMsgText();
                    setDismissBtnColor();
                }
            }
        });
        return true;
    }
}

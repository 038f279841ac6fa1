/*
 * Runs the signup form: it checks the email and password fields locally, passes valid credentials
 * to an AuthenticationAction listener through setRegister, and shows server errors in a dialog
 * when setErrorSignup is called. setupViews uses the views that findViews looked up, so findViews
 * must run first. setupViews also builds the disclaimer with links to the terms and privacy pages,
 * whose addresses come from Hawk with fixed defaults. A toggle button switches the password
 * between hidden and visible, and Enter in either field clicks the signup button.
 */
package it.rallenex.rallenex.views.fragments.authentication.signup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.fragments.MainFragment;
import it.rallenex.rallenex.views.web.WebViewActivity;

public class SignupFragment extends MainFragment implements View.OnClickListener, View.OnKeyListener {


    /**
     * setErrorSignup maps this status to the already-registered message; any other status falls
     * through to the password or generic messages.
     */
    private static final int HTTP_STATUS_CONFLICT = 409;
    private EditText etEmail;
    private EditText etPassword;
    private TextView tvDisclaimer;
    private TextView tvLogin;
    private Button btSignup;
    private Button showPasswordButton;

    /**
     * Receives signup, login and back actions; onClick does not check it for null, so setListener
     * must be called before the signup or login views are tapped.
     */
    private AuthenticationAction listener;

    public SignupFragment() {
    }

    public static SignupFragment createInstance(int anim) {
        SignupFragment f = new SignupFragment();
        Bundle args = new Bundle();
        args.putInt("anim", anim);
        f.setArguments(args);
        return f;
    }


    @Override
    protected int getResLayout() {
        return R.layout.frag_signup;
    }


    @Override
    protected void setupViews() {
        if(getArguments() != null) {
            this.animation = getArguments().getInt("anim");
        }

        S24Application.get().setAnalyticName("REGISTRATI");
        setTitle("Registrati");
        tvLogin.setOnClickListener(this);
        btSignup.setOnClickListener(this);

        // This static disclaimer is overwritten below by the linked version; the link color and
        // movement method set here stay on the TextView when its text is replaced.
        Spannable spannable = StringUtils.getSpannable(getString(R.string.disclaimer_signup), false);
        tvDisclaimer.setText(spannable);
        tvDisclaimer.setLinkTextColor(getResources().getColor(R.color.grey4));
        tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());

        // Values stored in Hawk take precedence over these defaults; they fill the first and
        // second arguments of the disclaimer_signup_dynamic format string.
        String url_terms = Hawk.get("tos_url", "https://www.grocery.example/termini-di-servizio");
        String url_privacy = Hawk.get("privacy_url", "https://www.grocery.example/privacy");
        String textDisclaimer = getString(R.string.disclaimer_signup_dynamic, url_terms,url_privacy);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(Html.fromHtml(textDisclaimer));
        URLSpan[] urls = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
        // Replace each link with a span that opens it in the in-app web view
        for (final URLSpan span : urls) {
            // The replacement span copies the URL span's start, end and flags, so it covers
            // exactly the same characters.
            strBuilder.setSpan(new ClickableSpan(){

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    String url = span.getURL();
                    // The title depends on the URL text: a URL containing "app-tos" gets the terms
                    // title, one containing "app-privacy" gets "Privacy", and any other gets null.
                    // For example, the default privacy URL above contains neither, so it opens
                    // with a null title.
                    intent.putExtra("title", (url.contains("app-tos") ? "Termini e Condizioni del Servizio" : (url.contains("app-privacy") ? "Privacy" : null)));
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }, strBuilder.getSpanStart(span), strBuilder.getSpanEnd(span),  strBuilder.getSpanFlags(span) );
            strBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey3)), strBuilder.getSpanStart(span), strBuilder.getSpanEnd(span), strBuilder.getSpanFlags(span) );
            // Removing the URLSpan leaves the new ClickableSpan as the only link on that range, so
            // a tap opens WebViewActivity instead of being handled by the URL span.
            strBuilder.removeSpan(span);

        }
        tvDisclaimer.setText(strBuilder);


        etEmail.setImeActionLabel("REGISTRATI", KeyEvent.KEYCODE_ENTER);
        etPassword.setImeActionLabel("REGISTRATI", KeyEvent.KEYCODE_ENTER);

        // Both fields carry the "REGISTRATI" action, so Enter in either submits the form.
        etEmail.setOnKeyListener(this);
        etPassword.setOnKeyListener(this);

        setPasswordPadding();
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selection is saved first because changing the input type can move the
                // cursor; it is restored after the change.
                int startSelection = etPassword.getSelectionStart();
                int endSelection = etPassword.getSelectionEnd();

                // The button's text is the only record of the current mode: "Mostra" means hidden,
                // so pressing it reveals the password, and any other text switches back to hidden.
                if (showPasswordButton.getText().toString().equals("Mostra")) {
                    showPasswordButton.setText("Nascondi");
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    showPasswordButton.setText("Mostra");
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // Copying the email field's typeface keeps both fields in the same font after the
                // input type changes.
                etPassword.setTypeface(etEmail.getTypeface());

                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);

                // Recomputed because the button text, and therefore its width, has just changed.
                setPasswordPadding();

                etPassword.setSelection(startSelection, endSelection);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show a pending notification, if any
        MixpanelUtils.showNotificationIfAvailable(getActivity());
    }

    /**
     * Measures the toggle button with no size limits and lays it out at that size, so getWidth
     * returns its natural width even before the first layout pass. That width becomes the password
     * field's right padding, which keeps typed text clear of the button.
     */
    private void setPasswordPadding() {
        showPasswordButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        showPasswordButton.layout(0, 0, showPasswordButton.getMeasuredWidth(), showPasswordButton.getMeasuredHeight());

        etPassword.setPadding(etPassword.getPaddingLeft(), etPassword.getPaddingTop(), showPasswordButton.getWidth(), etPassword.getPaddingBottom());
    }

    /**
     * Submits once per Enter press, on the key-up event. Returning false lets the
     * field handle the key as well.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            btSignup.performClick();
        }
        return false;
    }

    @Override
    protected void findViews(View view) {
        tvDisclaimer = (TextView) view.findViewById(R.id.tvDisclaimer);
        tvLogin = (TextView) view.findViewById(R.id.tvLogin);
        etEmail = (EditText) view.findViewById(R.id.etEmail);
        etPassword = (EditText) view.findViewById(R.id.etPassword);
        showPasswordButton = (Button) view.findViewById(R.id.show_password);
        btSignup = (Button) view.findViewById(R.id.btSignup);
    }


    @Override
    protected void selectNavigationIcon() {
        if (listener != null) listener.execBack();
    }

    public void setListener(AuthenticationAction listener) {
        this.listener = listener;
    }


    /**
     * A signup tap sends the raw field text only when checkField passes; a login tap is forwarded
     * without any checks.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if ((id == R.id.btSignup) && (checkField())) {
            listener.setRegister(etEmail.getText().toString(), etPassword.getText().toString());
        }
        if (id == R.id.tvLogin) {
            listener.doLogin();
        }
    }

    /**
     * Checks run in a fixed order (email empty, email format, password empty, password format) and
     * stop at the first failure. The failing field gets an error, takes focus and opens the soft
     * keyboard, and the method returns false. For example, an empty email reports only "Inserisci
     * un'email" and the password is never examined.
     */
    private boolean checkField() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        // This runs on every submit attempt, so afterwards the disclaimer shows the static
        // disclaimer_signup text instead of the version with web-view links.
        resetDisclaimer();


        if (!StringUtils.noEmpty(email)) {
            etEmail.setError("Inserisci un'email");
            etEmail.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etEmail, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }
        if (!StringUtils.checkEmail(email)) {
            etEmail.setError("Inserisci un'email valida");
            etEmail.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etEmail, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }
        if (!StringUtils.noEmpty(password)) {
            etPassword.setError("Inserisci una password");
            etPassword.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }
        if (!StringUtils.chekPassword(password)) {
            etPassword.setError("Inserisci una password valida");
            etPassword.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        return true;
    }

    /**
     * Restores the static disclaimer, with grey4 for both the text and its links.
     */
    private void resetDisclaimer() {
        Spannable spannable = StringUtils.getSpannable(getString(R.string.disclaimer_signup), false);
        tvDisclaimer.setText(spannable);
        tvDisclaimer.setTextColor(getResources().getColor(R.color.grey4));
        tvDisclaimer.setLinkTextColor(getResources().getColor(R.color.grey4));
        tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Status 409 gives the already-registered title and message. Any other status searches the
     * lowercased message, so "Password MIN length" matches "password min" and gives the
     * short-password text, "password weak" gives the weak-password text, and anything else gives
     * the generic message with no title. error.message is lowercased unconditionally, so it must
     * not be null.
     */
    @SuppressLint("ResourceType")
    public void setErrorSignup(S24Error error) {

        int status = error.getHttpStatus();
        String error_message = error.message.toLowerCase();
        String messagge;
        String title = null;
        if (status == HTTP_STATUS_CONFLICT) {
            messagge = getString(R.string.signup_error_already_registered);
            title = getString(R.string.signup_error_already_registered_title);
        } else {
            title = getString(R.string.signup_error_password_title);
            if (error_message.contains("password min")) {
                messagge = getString(R.string.signup_error_short_password);
            } else if (error_message.contains("password weak")) {
                messagge = getString(R.string.signup_error_weak_password);
            } else {
                title = null;
                messagge = getString(R.string.signup_error_generic);
            }
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setMessage(messagge)
                .setPositiveButton(R.string.dialog_ok, null);

        // The dialog shows no title when none was chosen; the OK button has no listener, so it
        // only closes the dialog.
        if (title != null) alertBuilder.setTitle(title);

        alertBuilder.show();

    }

}

/*
 * Email-and-password login form that validates input locally and hands valid credentials to the
 * AuthenticationAction. setupViews reads the animation argument, sets the title and analytics
 * name, and wires the clicks. It also makes Enter in the email field press the login button, and
 * reserves the show/hide button's width as right padding in the password field. A tap on login
 * clears the previous error and runs checkField, and calls setLogin only if every check passes. A
 * failed login is reported back through setErrorLogin. findViews must run before setupViews, which
 * uses the views it assigns.
 */
package it.rallenex.rallenex.views.fragments.authentication.login;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.fragments.MainFragment;

public class LoginFragment extends MainFragment implements View.OnClickListener,View.OnKeyListener{

    private Button btLogin;
    private TextView btRegister;
    private TextView tvForgetPass;
    private TextView tvError;
    private TextInputLayout tilEmail, tilPassword;
    private EditText etEmail, etPassword;
    private Button showPasswordButton;

    private AuthenticationAction listener;

    public static LoginFragment createInstance(int anim){
        LoginFragment frag = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("anim",anim);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_login;
    }

    private LinearLayout llRoot;
    @Override
    protected void setupViews() {
        setTitle(getString(R.string.login_enter));
        if(getArguments() != null)
            animation = getArguments().getInt("anim");
        S24Application.get().setAnalyticName("ACCEDI");
        btRegister.setOnClickListener(this);
        tvForgetPass.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        // With this key listener, Enter in the email field goes through onKey, which clicks the
        // login button.
        etEmail.setImeActionLabel("ACCEDI", KeyEvent.KEYCODE_ENTER);
        etEmail.setOnKeyListener(this);
        // Called once at setup, so the initial label's width is reserved before any toggle.
        setPasswordPadding();
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //we get the current selection
                int startSelection=etPassword.getSelectionStart();
                int endSelection=etPassword.getSelectionEnd();
                //stock in a string, this just allow me to verify with button's text
                String password=showPasswordButton.getText().toString();
                // The button label doubles as the toggle state. The label names what the next tap
                // does, so the text and the input type must change together.
                if(password.equals("Mostra")){
                    //we change the name in Nascondi
                    showPasswordButton.setText("Nascondi");
                    //we change the inputType in text
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    //exactly the opposite :)
                    showPasswordButton.setText("Mostra");
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                //change the font and send keyboard
                etPassword.setTypeface(etEmail.getTypeface());
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
                // Padding is recomputed because the two labels can differ in width. Otherwise a
                // wider label would cover the end of the password text.
                setPasswordPadding();
                //put the selection back, because when we change the inputType in keyboard
                //from password mode to text mode the selection is lost
                etPassword.setSelection(startSelection,endSelection);
            }
        });
    }

    /**
     * Measures the button with no size limit and lays it out at that size, so getWidth returns a
     * real value even before the first layout pass. That width becomes the password field's right
     * padding, which keeps typed text from running under the button. The other three padding sides
     * are kept as they are.
     */
    private void setPasswordPadding(){
        int widthSpec=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        showPasswordButton.measure(widthSpec,heightSpec);
        showPasswordButton.layout(0, 0, showPasswordButton.getMeasuredWidth(), showPasswordButton.getMeasuredHeight());
        //left - top - right - bottom
        etPassword.setPadding(etPassword.getPaddingLeft(),etPassword.getPaddingTop(),showPasswordButton.getWidth(),etPassword.getPaddingBottom());
    }

    @Override
    protected void findViews(View v) {
        llRoot = (LinearLayout) v.findViewById(R.id.llRoot);
        btLogin = (Button) v.findViewById(R.id.btLogin);
        btRegister = (TextView) v.findViewById(R.id.btRegister);
        tvForgetPass = (TextView) v.findViewById(R.id.tvForgetPass);
        tilEmail = (TextInputLayout) v.findViewById(R.id.tilEmail);
        tilPassword = (TextInputLayout) v.findViewById(R.id.tilPassword);
        showPasswordButton = (Button)v.findViewById(R.id.show_password);
        etEmail = (EditText) v.findViewById(R.id.etEmail);
        etPassword = (EditText) v.findViewById(R.id.etPassword);
        tvError = (TextView) v.findViewById(R.id.tvError);
    }

    @Override
    public void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(getActivity());
    }

    @Override
    protected void selectNavigationIcon() {
        if(listener!=null)
            listener.execBack();
    }

    public void setListener(AuthenticationAction listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvForgetPass:{
                listener.doForgetPassword();
                break;
            }
            case R.id.btLogin:{
                // The old message is hidden and emptied before validation, so a stale server error
                // never sits beside a new field error.
                tvError.setVisibility(View.INVISIBLE);
                tvError.setText("");
                if(checkField())
                    listener.setLogin(etEmail.getText().toString(),etPassword.getText().toString());
                break;
            }
            case R.id.btRegister:{
                listener.doRegister();
                break;
            }
        }
    }

    /**
     * Checks run in a fixed order: email present, email well formed, password present. The method
     * stops at the first failure, shows the message on that field's TextInputLayout, focuses the
     * field and asks for the soft keyboard. Both errors are cleared first so messages from an
     * earlier attempt don't linger. For example, with an empty email and an empty password, only
     * the email error appears and the result is false.
     */
    private boolean checkField() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        tilPassword.setError("");
        tilEmail.setError("");
        if(!StringUtils.noEmpty(email)){
            tilEmail.setError("Inserisci un'email");
            etEmail.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etEmail, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }
        if(!StringUtils.checkEmail(email)){
            tilEmail.setError("Inserisci un'email valida");
            etEmail.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etEmail, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        if(!StringUtils.noEmpty(password)){
            tilPassword.setError("Inserisci una password");
            etPassword.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }
        return true;
    }

    /**
     * mess must be non-null, since its length is read. A message of length 0 or 1 is replaced by
     * the generic wrong-credentials text. For example, "" or "x" shows the generic text, while
     * "Timeout" is shown as given.
     */
    public void setErrorLogin(String mess) {
        tvError.setVisibility(View.VISIBLE);
        if(mess.length()>1)
            tvError.setText(mess);
        else
            tvError.setText("Utente e/o Password errati");
        tvError.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on, so one Enter press gives one click rather than one for the
        // down event and one for the up event. Returning false leaves the key to the field's
        // default handling as well.
        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            btLogin.performClick();
        }
        return false;
    }
}

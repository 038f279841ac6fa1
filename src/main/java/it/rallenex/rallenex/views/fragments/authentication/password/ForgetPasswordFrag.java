/*
 * Password-reset request form with an email field, a submit button and an error label. A tap on
 * the button clears the error label and checks that the email is present and well formed. Only
 * then does it ask the AuthenticationAction to reset the password for that address. Validation
 * errors appear on the field itself, with focus and the soft keyboard moved there. The caller
 * reports a failed request through setErrorPassword. setupViews reads the animation argument, sets
 * the analytics name and title, and wires the button.
 */
package it.rallenex.rallenex.views.fragments.authentication.password;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.views.fragments.MainFragment;

public class ForgetPasswordFrag extends MainFragment implements View.OnClickListener{

    private TextView btRequest;
    private TextView etEmail;
    private TextView tvError;
    private AuthenticationAction listener;

    public static ForgetPasswordFrag createInstance(int anim){
        ForgetPasswordFrag frag = new ForgetPasswordFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("anim",anim);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void setupViews() {
        if(getArguments() != null)
            animation = getArguments().getInt("anim");
        S24Application.get().setAnalyticName("RIPRISTINA PASSWORD");
        setTitle("Ripristina Password");
        btRequest.setOnClickListener(this);
    }

    @Override
    protected void findViews(View v) {
        etEmail = (TextView) v.findViewById(R.id.etEmail);
        btRequest = (TextView) v.findViewById(R.id.btRequest);
        tvError = (TextView) v.findViewById(R.id.tvError);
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
        int id = view.getId();
        // Cleared on every tap, so a not-found message from an earlier request disappears as soon
        // as the user retries.
        tvError.setText("");
        if(id==R.id.btRequest) {
            String email = etEmail.getText().toString();
            // The empty check comes first, so an empty field shows the missing-email message
            // rather than the invalid-format one.
            if(!StringUtils.noEmpty(email)){
                etEmail.setError("Inserisci un'email");
                etEmail.requestFocus();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etEmail, InputMethodManager.SHOW_IMPLICIT);
            }else if(!StringUtils.checkEmail(email)){
                etEmail.setError("Inserisci un'email valida");
                etEmail.requestFocus();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etEmail, InputMethodManager.SHOW_IMPLICIT);
            }
            else
                listener.resetPassword(etEmail.getText().toString());
        }
    }

    /**
     * Only HTTP status 404 produces a message. Any other status, for example 500, leaves the label
     * as the last tap cleared it, so nothing is shown.
     */
    public void setErrorPassword(S24Error error){
        if(error.getHttpStatus()==404){
            tvError.setText("L'email inserita non è stata trovata");
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_forgetpassword;
    }

}

/*
 * Shows the screen that follows a signup request: it keeps the passed animation value in its
 * arguments, inflates the wait layout and hands both of its exits to an AuthenticationAction
 * listener. The back-home button calls goBackHomeFromWait and the navigation icon calls execBack,
 * so setListener must run before the button can be pressed.
 */
package it.rallenex.rallenex.views.fragments.authentication.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.views.fragments.BaseFragment;

public class SignupCheckEmail extends BaseFragment implements View.OnClickListener{

    private AuthenticationAction listener;

    private Button btBackHome;

    public SignupCheckEmail() {
    }


    /**
     * @param anim animation value stored in the fragment arguments
     * @return Return this fragment
     */
    public static SignupCheckEmail createInstance(int anim) {
        SignupCheckEmail f = new SignupCheckEmail();
        Bundle args = new Bundle();
        args.putInt("anim", anim);
        f.setArguments(args);
        return f;
    }



    @Override
    protected int getResLayout() {
        return R.layout.frag_forget_password_wait;
    }


    @Override
    protected void setupViews() {
        // When no arguments were set, the inherited animation value is left unchanged.
        if(getArguments() != null) {
            this.animation = getArguments().getInt("anim");
        }

        btBackHome.setOnClickListener(this);
    }


    @Override
    protected void findViews(View view) {
        btBackHome = (Button) view.findViewById(R.id.btBackHome);
    }



    @Override
    protected void selectNavigationIcon() {
        if (listener != null) listener.execBack();
    }

    public void setListener(AuthenticationAction listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btBackHome) {
            // Unlike selectNavigationIcon, this call has no null check, so the listener must
            // already be set.
            listener.goBackHomeFromWait();
        }
    }

}

/*
 * Screen with one button that asks the AuthenticationAction to go back home. createInstance stores
 * an animation value, which setupViews copies into the inherited animation field before wiring the
 * button. The navigation icon instead asks the listener for a plain back step, and does so only
 * when a listener is set.
 */
package it.rallenex.rallenex.views.fragments.authentication.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.views.fragments.BaseFragment;

public class ForgetPasswordWaitFragment extends BaseFragment implements View.OnClickListener {

    private Button btBackHome;
    private AuthenticationAction listener;

    public static ForgetPasswordWaitFragment createInstance(int anim){
        ForgetPasswordWaitFragment frag = new ForgetPasswordWaitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("anim",anim);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void setupViews() {
        if(getArguments() != null)
            animation = getArguments().getInt("anim");
        btBackHome.setOnClickListener(this);
    }

    @Override
    protected void findViews(View v) {
        btBackHome = (Button) v.findViewById(R.id.btBackHome);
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
            // The button is the only view wired to this handler. The listener is called without a
            // null check, so setListener must run before it is tapped.
            case R.id.btBackHome:{
                listener.goBackHomeFromWait();
            }
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_forget_password_wait;
    }
}

/*
 * Welcome screen with three choices, each forwarded to the AuthenticationAction set through
 * setListener. createInstance stores an animation value in the arguments. setupViews copies that
 * value into the inherited animation field, tags the analytics screen name and wires the three
 * clicks. findViews must run before setupViews, because it assigns the views that setupViews
 * registers. On every resume, a pending tracking notification is shown if one exists.
 */
package it.rallenex.rallenex.views.fragments.authentication.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.fragments.BaseFragment;

public class CompleLoginFragment extends BaseFragment implements View.OnClickListener{

    private Button btFacebook;
    private Button btLogin;
    private TextView tvRegister;
    private AuthenticationAction listener;

    public static CompleLoginFragment createInstance(int anim){
        CompleLoginFragment frag = new CompleLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("anim",anim);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_completelogin;
    }

    @Override
    protected void setupViews() {
        // Without arguments, animation keeps its inherited value. Instances built by
        // createInstance always carry the key.
        if(getArguments() != null)
            animation = getArguments().getInt("anim");
        S24Application.get().setAnalyticName("BENVENUTO");
        btLogin.setOnClickListener(this);
        btFacebook.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    protected void findViews(View v) {
        // The three fields below are assigned by explicit findViewById calls, so they are set
        // whatever the injection binds.
        ButterKnife.inject(this,v);
        btFacebook = (Button) v.findViewById(R.id.btFacebook);
        btLogin = (Button) v.findViewById(R.id.btLogin);
        tvRegister = (TextView) v.findViewById(R.id.tvRegister);
    }

    @Override
    protected void selectNavigationIcon() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(getActivity());
    }

    public void setListener(AuthenticationAction listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
        // None of these calls checks listener for null, so setListener must come before any tap.
        // Ids other than the three listed are ignored.
        switch (view.getId()){
            case R.id.btFacebook:{
                listener.doLoginFacebook();
                break;
            }
            case R.id.btLogin:{
                listener.doLogin();
                break;
            }
            case R.id.tvRegister:{
                listener.doRegister();
                break;
            }
        }
    }
}

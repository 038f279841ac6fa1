/*
 * Connection-error screen whose one wired button asks the AuthenticationAction to reset the app.
 * Tapping the navigation icon triggers the same reset. setupViews relies on findViews having run
 * first, because it registers the click handler on the button that findViews assigns.
 */
package it.rallenex.rallenex.views.fragments.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.views.fragments.MainFragment;

public class NoInitFrag extends MainFragment implements View.OnClickListener{

    private TextView btRequest;
    private AuthenticationAction listener;
    private TextView etEmail;
    private TextView tvError;

    /**
     * The bundle is empty. It only makes getArguments return a non-null value for this fragment.
     */
    public static NoInitFrag createInstance(){
        NoInitFrag frag = new NoInitFrag();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_noinit;
    }

    @Override
    protected void setupViews() {
        setTitle("Errore connessione");
        btRequest.setOnClickListener(this);
    }

    @Override
    protected void findViews(View v) {
        btRequest = (TextView) v.findViewById(R.id.btRequest);
    }

    @Override
    protected void selectNavigationIcon() {
        if(listener!=null)
            listener.resetApp();
    }

    public void setListener(AuthenticationAction listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
        // listener is called here without the null check that selectNavigationIcon has, so
        // setListener must run before the button can be tapped.
        switch (view.getId()){
            case R.id.btRequest:{
                listener.resetApp();
                break;
            }
        }
    }
}

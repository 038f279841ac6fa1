/*
 * Template for fragments that inflate their layout once and keep it in root, so later onCreateView
 * calls return the same view without running setup again. Setup runs in a fixed order: setToolBar,
 * then findViews, then setupViews, and only after inflation succeeds.
 */
package it.rallenex.rallenex.views.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import it.rallenex.rallenex.config.S24Constants;

public abstract class BaseFragment extends Fragment {
    /**
     * Returned by getAnim; subclasses may assign another animation type.
     */
    protected int animation = S24Constants.TYPE_ANIMATION_BACK;
    protected View root;
    protected int layout;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            try{
                // Any inflation failure is swallowed, leaving root null, skipping setup and making
                // this method return null.
                root = inflater.inflate(getResLayout(), container, false);
            }catch (Exception e){
            }
            if (root != null) {
                setToolBar();
                findViews(root);
                setupViews();
            }
        }
        return root;
    }

    protected abstract int getResLayout();

    protected abstract void findViews (View root);

    protected void setToolBar() {

    }

    protected abstract void setupViews ();

    protected abstract void selectNavigationIcon();

    public int getAnim () {
        return animation;
    }

    /**
     * Defaults to false; subclasses override it.
     */
    public boolean getBack(){
        return false;
    }

    public void hideSoftKeyboard (){
        InputMethodManager m = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from.
        if(focus == null){
            return;
        }
        m.hideSoftInputFromWindow(focus.getWindowToken(),0);
    }
}

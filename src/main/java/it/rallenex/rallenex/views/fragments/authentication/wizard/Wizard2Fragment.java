/*
 * The second intro page, which shows an animated GIF. The pager fragment calls resetAnimation
 * whenever the page is selected, and the call sets the step2 drawable again. It needs findViews to
 * have run first, otherwise gifImageView is still null.
 */
package it.rallenex.rallenex.views.fragments.authentication.wizard;

import android.os.Bundle;
import android.view.View;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.views.fragments.BaseFragment;

import pl.droidsonroids.gif.GifImageView;

public class Wizard2Fragment extends BaseFragment {
    private GifImageView gifImageView;

    public static Wizard2Fragment createInstance(){
        Wizard2Fragment loginFragment = new Wizard2Fragment();
        Bundle args = new Bundle();
        loginFragment.setArguments(args);
        return loginFragment;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_wizard2;
    }

    @Override
    protected void selectNavigationIcon() {

    }

    public void resetAnimation(){
        gifImageView.setImageResource(R.drawable.step2);
    }

    @Override
    protected void findViews(View view) {
        gifImageView = (GifImageView)view.findViewById(R.id.gifImageView);
    }
}

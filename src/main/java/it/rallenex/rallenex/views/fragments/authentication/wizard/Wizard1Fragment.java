/*
 * The first intro page, which shows an animated GIF. The pager fragment calls resetAnimation
 * whenever this page is selected. That call sets the step1 drawable again so the animation
 * restarts, and it only works after findViews has bound gifImageView.
 */
package it.rallenex.rallenex.views.fragments.authentication.wizard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.views.fragments.BaseFragment;

import pl.droidsonroids.gif.GifImageView;

public class Wizard1Fragment extends BaseFragment {
    private ImageView ivWizardImage1;
    private GifImageView gifImageView;

    public static Wizard1Fragment createInstance(){
        Wizard1Fragment loginFragment = new Wizard1Fragment();
        Bundle args = new Bundle();
        loginFragment.setArguments(args);
        return loginFragment;
    }

    public void resetAnimation(){
        gifImageView.setImageResource(R.drawable.step1);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void selectNavigationIcon() {

    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_wizard1;
    }

    @Override
    protected void findViews(View view) {
        gifImageView = (GifImageView)view.findViewById(R.id.gifImageView);
    }
}

/*
 * The third and last intro page, which shows an animated GIF. The pager fragment calls
 * resetAnimation on selection, and the call sets the step3 drawable again to restart it.
 * gifImageView is bound in findViews, so the view must exist before the reset.
 */
package it.rallenex.rallenex.views.fragments.authentication.wizard;

import android.os.Bundle;
import android.view.View;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.views.fragments.BaseFragment;

import pl.droidsonroids.gif.GifImageView;

public class Wizard3Fragment extends BaseFragment {
    private GifImageView gifImageView;

    public static Wizard3Fragment createInstance(){
        Wizard3Fragment loginFragment = new Wizard3Fragment();
        Bundle args = new Bundle();
        loginFragment.setArguments(args);
        return loginFragment;
    }

    public void resetAnimation(){
        gifImageView.setImageResource(R.drawable.step3);
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_wizard3;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void selectNavigationIcon() {

    }

    @Override
    protected void findViews(View view) {
        gifImageView = (GifImageView)view.findViewById(R.id.gifImageView);
    }
}

/*
 * Shows a three-page intro pager whose pages are the Wizard1, Wizard2 and Wizard3 fragments, kept
 * in wiz0, wiz1 and wiz2 by the inner adapter. When a page is selected, onPageSelected restarts
 * that page's GIF through the cached fragment, moves the ball indicator, sets the analytics name
 * and restyles the jump button. On the last page the button gets the "inizia" text on a white
 * shape, and on the other pages the "salta" text on a transparent background. Tapping the button
 * shows an indeterminate progress bar and calls the listener's jumpWizard.
 */
package it.rallenex.rallenex.views.fragments.authentication.wizard;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.AuthenticationAction;
import it.rallenex.rallenex.views.fragments.BaseFragment;
import it.rallenex.rallenex.views.widgets.customs.BallIndicator;

public class Wizard0Fragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private BallIndicator cBallIndicator;
    private ViewPager vPager;
    private Button btJump;
    private AuthenticationAction listener;
    private ProgressBar progressBar;
    /**
     * These hold the live pages at positions 0, 1 and 2. The adapter sets them, and onPageSelected
     * reads them to restart the animation.
     */
    private Wizard1Fragment wiz0;
    private Wizard2Fragment wiz1;
    private Wizard3Fragment wiz2;

    /**
     * The animation value is stored in the arguments and copied into the inherited animation field
     * by setupViews.
     */
    public static Wizard0Fragment createInstance(int animation){
        Wizard0Fragment loginFragment = new Wizard0Fragment();
        Bundle args = new Bundle();
        args.putInt("anim", animation);
        loginFragment.setArguments(args);
        return loginFragment;
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_wizard0;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Each case restarts its page's GIF, which needs that page to have been instantiated
        // already.
        cBallIndicator.pageSelected(i);
        switch (i){
            case 0:
                S24Application.get().setAnalyticName("INTRO1");
                wiz0.resetAnimation();
                btJump.setText(R.string.salta);
                cBallIndicator.pageSelected(0);
                btJump.setBackgroundResource(R.color.transparent);
                btJump.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                S24Application.get().setAnalyticName("INTRO2");
                wiz1.resetAnimation();
                btJump.setText(R.string.salta);
                cBallIndicator.pageSelected(1);
                btJump.setBackgroundResource(R.color.transparent);
                btJump.setTextColor(getResources().getColor(R.color.white));
                break;
            // On the last page the button switches to the start text with a white background and
            // green text.
            case 2:
                S24Application.get().setAnalyticName("INTRO3");
                wiz2.resetAnimation();
                btJump.setText(R.string.inizia);


                btJump.setBackgroundResource(R.drawable.rectwhite);
                cBallIndicator.pageSelected(2);
                btJump.setTextColor(getResources().getColor(R.color.green24));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void findViews(View view) {
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        btJump = (Button)view.findViewById(R.id.btJump);
        cBallIndicator = (BallIndicator)view.findViewById(R.id.cBallIndicator );

        vPager = (ViewPager)view.findViewById( R.id.viewPager);

        WizardAdapter adapter = new WizardAdapter(getFragmentManager());

        vPager.setAdapter(adapter);


        vPager.addOnPageChangeListener(this);

        // Gives "INTRO1" at index 0, the same name that onPageSelected uses for the first page.
        S24Application.get().setAnalyticName("INTRO"+String.valueOf(vPager.getCurrentItem()+1));
        vPager.setOffscreenPageLimit(0);

        // The listener must be set through setListener before the first tap, because it is used
        // without a null check.
        btJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.invalidate();
                progressBar.setIndeterminate(true);
                listener.jumpWizard();
            }
        });
    }

    public void setListener(AuthenticationAction listener){
        this.listener = listener;
    }


    @Override
    protected void setupViews() {
        if(getArguments()!=null){
            animation = getArguments().getInt("anim");
        }
    }

    @Override
    protected void selectNavigationIcon() {

    }


    /**
     * Provides a fixed three pages. Each getItem and instantiateItem call refreshes the cached
     * page field for its position, so onPageSelected always reaches the fragment currently
     * attached.
     */
    public class WizardAdapter extends FragmentStatePagerAdapter {
        private int COUNT = 3;
        private int lastPosition = 0;

        public WizardAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int index) {
            // lastPosition is only recorded here.
            lastPosition = index;
            switch (index) {
                // Any index other than 1 or 2 falls back to the first page.
                case 1:
                    wiz1 = Wizard2Fragment.createInstance();
                    return wiz1;
                case 2:
                    wiz2 =Wizard3Fragment.createInstance();
                    return wiz2;
                default:
                    wiz0=Wizard1Fragment.createInstance();
                    return wiz0;
            }


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                super.destroyItem(container, position, object);
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
        }

        /**
         * FragmentStatePagerAdapter can return a restored fragment without calling getItem, so the
         * cache is refreshed here from whatever instance it returns.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case 1:
                    wiz1 = (Wizard2Fragment) item;
                    break;
                case 2:
                    wiz2 = (Wizard3Fragment) item;
                    break;
                default:
                    wiz0 = (Wizard1Fragment) item;
                    break;
            }
            return item;
        }

        /**
         * Maps the pager's current index to the cached fragment, with the same fallback to the
         * first page as getItem.
         */
        public Fragment getCurrentItem(){
            switch (vPager.getCurrentItem()) {
                case 1:
                    return wiz1;
                case 2:
                    return wiz2;
                default:
                    return wiz0;
            }
        }

        @Override
        public int getCount() {
            return COUNT;
        }
    }
}

/*
 * Extends the app bar with a store selector, a title that crossfades with it, a search button and
 * a cart badge that pulses when its count changes. init must run once the toolbar's child views
 * exist, since it looks them up, wires their clicks to the OnToolbar listener and sets the badge
 * to 0, and every other method uses those references. The store selector and the title share the
 * same space, and changeToolBarTitleSwitch and showHomeStore swap their alpha. The back and home
 * mode methods switch the action bar between an up icon and a menu indicator.
 */
package it.rallenex.rallenex.views.customviews;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.OnToolbar;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

public class ToolBarStore extends Toolbar {

    private TextView tvStore;
    private TextView tvTitleToolbar;
    private RelativeLayout rlStoreSelect;
    private TextView tvBadge;
    private Button btSearch;
    private ImageView btCart;
    private OnToolbar listener;

    /**
     * The last badge pulse, kept so that a new count can cancel it.
     */
    private ObjectAnimator scaleAnimation;

    /**
     * Set when a pulse is requested and cleared when one ends; while it is set, a new count
     * updates the text without starting another pulse.
     */
    private boolean bAnimation;

    private TextView tvCAP;

    public ToolBarStore(Context context) {
        super(context);

    }


    public ToolBarStore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarStore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Discards any title so the built-in title never shows; visible text goes to tvTitleToolbar
     * instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle("");
    }

    public void init(final OnToolbar listener) {

        this.listener = listener;

        bAnimation = false;

        tvTitleToolbar = (TextView) findViewById(R.id.tvTitleToolbar);
        tvStore = (TextView) findViewById(R.id.tvStore);
        rlStoreSelect = (RelativeLayout) findViewById(R.id.rlStoreSelect);
        btCart = (ImageView) findViewById(R.id.btCart);
        tvBadge = (TextView) findViewById(R.id.tvBadge);
        btSearch = (Button) findViewById(R.id.ibSearch);
        tvCAP = (TextView) findViewById(R.id.tvCAP);

        tvCAP.setAlpha(.7f);
        rlStoreSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelectCap();
            }
        });


        // The title starts invisible, so the store selector shows until changeToolBarTitleSwitch
        // is called.
        tvTitleToolbar.setAlpha(0f);
        // The badge must always hold an integer, because setCartNumber parses it.
        tvBadge.setText("0");


        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Search resets the store arrow to point down before the listener handles the
                // search.
                showDown();
                listener.onSearch();

            }
        });


        tvBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelectCart();
            }
        });

        btCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelectCart();
            }
        });


    }

    public void setCartNumber(final int number) {

        // A count of zero also removes the stored shopping list from Hawk storage.
        if (number == 0) {
            Hawk.delete("shopping_list");
        }
        // The current badge text is the previous count; an equal count only sets the text, with no
        // pulse.
        int last = Integer.parseInt(tvBadge.getText().toString());
        if (number > last || number < last) {
            // Cancels an unfinished pulse and restores scale 1, so the new pulse starts from
            // normal size.
            if (scaleAnimation != null) {
                scaleAnimation.cancel();
                tvBadge.setScaleX(1);
                tvBadge.setScaleY(1);
            }


            // Scales the badge to twice its size over 100 ms, then reverses once, giving a 200 ms
            // pulse. The text switches to the new number at the repeat, at full size, and again at
            // the end. Example: with badge 3 and count 5, the badge grows showing 3 and shrinks
            // showing 5.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 2);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2);


            scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(tvBadge, scaleX, scaleY);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setDuration(100);
            scaleAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    bAnimation = false;
                    tvBadge.setText(String.valueOf(number));
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    tvBadge.setText(String.valueOf(number));
                }
            });
            scaleAnimation.setRepeatMode(ValueAnimator.REVERSE);


            if (!bAnimation) {
                scaleAnimation.start();

            } else {
                tvBadge.setText(String.valueOf(number));
            }
            bAnimation = true;
        } else {
            tvBadge.setText(String.valueOf(number));
        }

    }

    public void changeToolBarTitle(String title) {
        tvTitleToolbar.setText(title);
    }

    public void setStoreName(String store) {
        tvStore.setText(store);

    }

    /**
     * Puts the down arrow at the end of the store name with 15 dp padding; showUp does the same
     * with the up arrow.
     */
    public void showDown() {

        tvStore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_drop_down_bianco_tool, 0);
        tvStore.setCompoundDrawablePadding(MathUtils.dpToPx(getContext(), 15));
    }

    public void showUp() {

        tvStore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_drop_up_bianco, 0);
        tvStore.setCompoundDrawablePadding(MathUtils.dpToPx(getContext(), 15));
    }

    /**
     * Capitalises the first letter of the store name and resets the arrow to point down.
     */
    public void setStore(String store, String cap) {
        tvStore.setText(StringUtils.capitalizeFirstLetter(store));
        tvCAP.setText(cap);
        showDown();
    }


    /**
     * Crossfades over 300 ms from the store selector to the given title; showHomeStore reverses
     * the fade.
     */
    public void changeToolBarTitleSwitch(String title) {
        tvTitleToolbar.setText(title);
        ViewCompat.animate(tvTitleToolbar).alpha(1f).setDuration(300);
        ViewCompat.animate(rlStoreSelect).alpha(0f).setDuration(300);
    }

    public void showHomeStore() {
        ViewCompat.animate(tvTitleToolbar).alpha(0f).setDuration(300);
        ViewCompat.animate(rlStoreSelect).alpha(1f).setDuration(300);
    }


    /**
     * Hides the action bar's own home button and uses the toolbar navigation icon for up instead.
     * changeInHomeMode restores the action bar home button with the menu indicator, along with the
     * store selector.
     */
    public void changeInBackMode(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        setNavigationIcon(R.drawable.ic_up);

    }

    public void changeInHomeMode(ActionBar actionBar) {
        showHomeStore();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
    }

    /**
     * A disabled store selector does not react to clicks, so onSelectCap is not called.
     */
    public void changeMarketEnable(boolean enable) {
        rlStoreSelect.setEnabled(enable);

    }

}

/*
 * Feeds a ViewPager of zoomable product images and resets the zoom of pages that are out of view.
 * The constructor registers the adapter as the pager's page change listener and sizes an array
 * with one PhotoViewAttacher slot per image. instantiateItem fills the slot for each page it
 * builds. When scrolling settles, every attacher except the current page's is updated, so pages
 * the user swiped away from return unzoomed. resetZoomAtPosition does the same for one chosen
 * page.
 */
package it.rallenex.rallenex.views.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.market.Product;

public class ProductZoomImagesAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private Activity activity;
    private Picasso picasso;
    private Product product;
    private PhotoViewAttacher[] attachers;
    private ViewPager viewPager;

    public ProductZoomImagesAdapter (Activity activity, Product product, ViewPager viewPager) {
        this.activity = activity;
        this.product = product;
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener (this);
        picasso = Picasso.with (activity);
        // One slot per image; slots stay null until that page is first built.
        attachers = new PhotoViewAttacher[this.product.getImages ().size ()];
    }

    @Override
    public Object instantiateItem (ViewGroup container, final int position) {
        PhotoView imageView = (PhotoView) LayoutInflater.from (activity).inflate (R.layout.item_product_image, container, false);
        imageView.setContentDescription (product.getName ());
        picasso.load ((String) product.getImages ().get (position)).into (imageView);
        // Kept so the zoom can be reset later, and replaced when the pager rebuilds the same
        // position.
        attachers[position] = imageView.getAttacher ();
        container.addView (imageView);
        return imageView;
    }

    @Override
    public void destroyItem (ViewGroup container, int position, Object object) {
        container.removeView ((View) object);
    }

    @Override
    public boolean isViewFromObject (View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount () {
        return product.hasImages () ? product.url_images.size () : 1;
    }

    public void resetZoomAtPosition (int position) {
        // Positions outside the array and pages not yet built are ignored rather than failing.
        if (attachers == null || position < 0 || position >= attachers.length || attachers[position] == null) return;
        attachers[position].update ();
    }

    @Override
    public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected (int position) {

    }

    @Override
    public void onPageScrollStateChanged (int state) {
        // Resetting only at idle avoids changing pages in the middle of a swipe, and the current
        // page keeps its zoom.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int current = viewPager.getCurrentItem ();
            for (int i = 0; i < product.getImages ().size (); i++) {
                if (i != current && attachers[i] != null) {
                    attachers[i].update ();
                }
            }
        }
    }
}

/*
 * Feeds a ViewPager with one page per product image URL, or a single thumbnail page when the
 * product has no image list. Each page is an inflated ImageView that Picasso fills, showing a
 * placeholder until the image loads. Tapping a page reports its index to the optional listener.
 * The view itself is returned as the page key.
 */
package it.rallenex.rallenex.views.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.market.Product;

public class ProductImagesAdapter extends PagerAdapter {
    private Activity activity;
    private Picasso picasso;
    private Product product;
    private OnImageClickListener listener;

    public ProductImagesAdapter (Activity activity, Product product, OnImageClickListener listener) {
        this.activity = activity;
        this.product = product;
        this.listener = listener;
        this.picasso = Picasso.with (this.activity);
    }

    @Override
    public Object instantiateItem (ViewGroup container, final int position) {
        // With images, the position indexes the URL list; otherwise getCount is 1 and the only
        // page shows the thumbnail.
        String url = product.hasImages () ? product.url_images.get (position) : product.url_thumbnail;
        ImageView imageView = (ImageView) LayoutInflater.from (activity).inflate (R.layout.product_detail_image, container, false);
        imageView.setContentDescription (product.getName ());
        picasso.load (url).placeholder (R.drawable.placeholder).into (imageView);
        imageView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // The listener may be null, and then taps are ignored.
                if (listener != null) listener.onImageClick (position);
            }
        });
        container.addView (imageView);
        return imageView;
    }

    @Override
    public void destroyItem (ViewGroup container, int position, Object object) {
        container.removeView ((View) object);
    }

    @Override
    public boolean isViewFromObject (View view, Object object) {
        // instantiateItem returns the view itself, so an identity check is enough to match a page
        // with its view.
        return view == object;
    }

    @Override
    public int getCount () {
        return product.hasImages() ? product.url_images.size () : 1;
    }

    public interface OnImageClickListener {
        void onImageClick (int position);
    }
}

/*
 * Full-screen image viewer for a product. A pager shows each image with zoom, and a horizontal
 * strip of thumbnails mirrors it. The product and starting index arrive through the arguments
 * built by createInstance and are read in onCreateView, which builds the pager and one thumbnail
 * per image URL. Every page change flows into onPageSelected. It highlights the matching
 * thumbnail, scrolls the strip toward it and, when a detail dialog was linked through
 * setDetailDialog, forwards the page number to it.
 */
package it.rallenex.rallenex.views.dialogs.products;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.adapters.ProductZoomImagesAdapter;

public class ProductImagesDialog extends DialogFragment implements ViewPager.OnPageChangeListener {
    private Toolbar toolbar;
    private ViewPager imagesPager;
    private Product product;
    private ProductZoomImagesAdapter adapter;

    private LinearLayout thumbsContainer;
    private HorizontalScrollView thumbsScroll;
    /**
     * One entry per product image, in the same order as the pager pages, so one index serves both.
     */
    private ImageView[] thumbs;
    private ProductDetailDialog detailDialog;

    /**
     * The keys "product" and "image" must match the ones read back in onCreateView; the index
     * picks the first page shown.
     */
    public static ProductImagesDialog createInstance (Product product, int currentIndex) {
        ProductImagesDialog dialogFragment = new ProductImagesDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        bundle.putInt("image", currentIndex);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setDetailDialog(ProductDetailDialog detailDialog) {
        this.detailDialog = detailDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.images);
        S24Application.get().setAnalyticName("ZOOM IMMAGINE");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; a dim amount of 0 with the dim
        // flag set leaves the content behind the dialog undarkened.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Bundle bundle = getArguments();
        product = bundle.getParcelable("product");
        View dialogView = inflater.inflate(R.layout.dialog_product_images, container, false);
        getDialog().getWindow().addFlags(0);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AlphaInOut;

        toolbar = (Toolbar) dialogView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close_green);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imagesPager = (ViewPager)dialogView.findViewById(R.id.images);
        adapter = new ProductZoomImagesAdapter(getActivity(), product, imagesPager);
        imagesPager.setAdapter(adapter);
        // Registered before the initial setCurrentItem, so that change can also reach
        // onPageSelected.
        imagesPager.addOnPageChangeListener(this);


        thumbsScroll = (HorizontalScrollView)dialogView.findViewById(R.id.thumbsScroll);
        thumbsContainer = (LinearLayout)dialogView.findViewById(R.id.thumbsContainer);
        thumbs = new ImageView[product.getImages().size()];

        for (int t = 0; t < product.getImages().size(); t++) {
            final int position = t;
            final String imageUrl = product.getImages().get(t);
            ImageView thumb = (ImageView) inflater.inflate(R.layout.product_image_thumb, thumbsContainer, false);
            thumbs[t] = thumb;
            Picasso.with(getActivity()).load(imageUrl).into(thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping another thumbnail animates the pager to it, which leads to
                    // onPageSelected; tapping the one already shown resets that page's zoom
                    // instead.
                    if (imagesPager.getCurrentItem() != position)
                        imagesPager.setCurrentItem(position, true);
                    else {
                        adapter.resetZoomAtPosition(position);
                    }
                }
            });
            thumbsContainer.addView(thumb);
        }

        // With one image the strip keeps the visibility it has in the layout.
        if (thumbs.length > 1)
            thumbsScroll.setVisibility(View.VISIBLE);

        // A missing index defaults to the first image.
        int currentIndex = bundle.getInt("image", 0);
        imagesPager.setCurrentItem(currentIndex, false);
        // Called directly so the thumbnail highlight and strip scroll do not depend on whether the
        // pager reports this initial selection, for example index 0 when page 0 is already
        // current.
        onPageSelected(currentIndex);

        return dialogView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        for (int i = 0; i < thumbs.length; i++) {
            final ImageView thumb = thumbs[i];
            thumb.setActivated(i == position);
            if (i == position) {
                // Posted so it runs after pending layout; on the first call from onCreateView the
                // thumbnails are not laid out yet, so getLeft would not give their real position.
                thumbsScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        // Moves the point 33dp right of the thumbnail's left edge to the
                        // horizontal middle of the screen: with left 600px, 33dp = 99px at density
                        // 3 and a 1080px screen, the scroll x is 600 + 99 - 540 = 159.
                        thumbsScroll.smoothScrollTo(thumb.getLeft() + MathUtils.dpToPx(getActivity(), 33) - MathUtils.getScreenWidth(getActivity())/2, 0);
                    }
                });
                // Keeps the linked detail dialog on the same image as this viewer.
                if (detailDialog != null) {
                    detailDialog.setPage(position);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

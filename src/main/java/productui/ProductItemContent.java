package productui;

import Bh.d_2;

import Fe.G_2;

import Se.a_2;

import T0.b_2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs the product item composable with the captured arguments.
 */
public final class ProductItemContent implements Function2 {
    public final b_2 imageUrl;
    public final b_2 namePrice;
    public final b_2 price;
    /**
     * The three lists are held by reference, so changes made to them after construction show up on
     * the next run.
     */
    public final List dottedPrice;
    public final b_2 rateImg;
    public final List rateText;
    public final List labels;
    public final b_2 addToCart;
    public final b_2 addToCartImg;
    public final boolean isChipEnabled;
    public final float chipHeartOffset;
    public final b_2 heartImgUrl;
    public final long chipImgUrl;
    public final a_2 onChipClick;
    public final a_2 onImageClick;
    public final Function1 onProductClick;
    public final int changed;
    public final int changed1;

    public ProductItemContent(b_2 imageUrl, b_2 namePrice, b_2 price, List dottedPrice, b_2 rateImg, List rateText,
            List labels, b_2 addToCart, b_2 addToCartImg, boolean isChipEnabled, float chipHeartOffset,
            b_2 heartImgUrl, long chipImgUrl, a_2 onChipClick, a_2 onImageClick, Function1 onProductClick,
            int changed, int changed1) {
        this.imageUrl = imageUrl;
        this.namePrice = namePrice;
        this.price = price;
        this.dottedPrice = dottedPrice;
        this.rateImg = rateImg;
        this.rateText = rateText;
        this.labels = labels;
        this.addToCart = addToCart;
        this.addToCartImg = addToCartImg;
        this.isChipEnabled = isChipEnabled;
        this.chipHeartOffset = chipHeartOffset;
        this.heartImgUrl = heartImgUrl;
        this.chipImgUrl = chipImgUrl;
        this.onChipClick = onChipClick;
        this.onImageClick = onImageClick;
        this.onProductClick = onProductClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The cast and getClass() reject a null or non-Integer argument; the value itself is
        // unused.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only changed gets its lowest bit forced on, so 0 becomes 1; changed1 goes to d_2.F as
        // captured.
        int updatedChanged = d_2.F(changed | 1);
        int updatedChanged1 = d_2.F(changed1);
        // The arguments follow the constructor's order, with the composer placed before the two
        // change values.
        ProductItemKt.ProductItem(imageUrl, namePrice, price, dottedPrice, rateImg, rateText, labels, addToCart,
                addToCartImg, isChipEnabled, chipHeartOffset, heartImgUrl, chipImgUrl, onChipClick, onImageClick,
                onProductClick, composer, updatedChanged, updatedChanged1);
        return G_2.a;
    }
}

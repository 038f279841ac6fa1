/*
 * Captures the full argument list of one ProductItem call, sixteen values plus two change-flag
 * words, so the Compose runtime can repeat the call. invoke type-checks the Integer argument
 * without using it and sets bit 0 on the first flag word. It passes both words through
 * updateChangedFlags, then calls ProductItem with the stored fields in constructor order and the
 * composer.
 */
package productui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs the product item composable with the captured arguments.
 */
public final class ProductItemContent implements Function2 {
    public final AnnotatedString imageUrl;
    public final AnnotatedString namePrice;
    public final AnnotatedString price;
    /**
     * The three List fields hold the references passed in, so later changes to those lists are
     * seen by a re-run.
     */
    public final List dottedPrice;
    public final AnnotatedString rateImg;
    public final List rateText;
    public final List labels;
    public final AnnotatedString addToCart;
    public final AnnotatedString addToCartImg;
    public final boolean isChipEnabled;
    /**
     * chipHeartOffset and chipImgUrl are primitives, so their values are fixed at construction.
     */
    public final float chipHeartOffset;
    public final AnnotatedString heartImgUrl;
    public final long chipImgUrl;
    /**
     * These callbacks are only forwarded; none is invoked here.
     */
    public final Function0 onChipClick;
    public final Function0 onImageClick;
    public final Function1 onProductClick;
    public final int changed;
    public final int changed1;

    public ProductItemContent(AnnotatedString imageUrl, AnnotatedString namePrice, AnnotatedString price, List dottedPrice, AnnotatedString rateImg, List rateText,
            List labels, AnnotatedString addToCart, AnnotatedString addToCartImg, boolean isChipEnabled, float chipHeartOffset,
            AnnotatedString heartImgUrl, long chipImgUrl, Function0 onChipClick, Function0 onImageClick, Function1 onProductClick,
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
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only the first word gets bit 0, so changed 2 becomes 3 while changed1 stays as stored
        // before both go through updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        ProductItemKt.ProductItem(imageUrl, namePrice, price, dottedPrice, rateImg, rateText, labels, addToCart,
                addToCartImg, isChipEnabled, chipHeartOffset, heartImgUrl, chipImgUrl, onChipClick, onImageClick,
                onProductClick, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}

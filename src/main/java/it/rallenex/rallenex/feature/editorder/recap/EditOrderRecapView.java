/*
 * Callbacks the presenter uses to drive the recap screen: drawing totals, showing the loader,
 * showing the various error dialogs and leaving the screen. observeLiveData lets the presenter
 * subscribe to view-model data under the view's lifecycle without holding a LifecycleOwner itself.
 */
package it.rallenex.rallenex.feature.editorder.recap;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.personalArea.Order;

import java.util.List;

public interface EditOrderRecapView {

    /**
     * A null discountValues means the totals are drawn with no discount applied.
     */
    void showTotals(Order order,
                    Availabilities availabilities,
                    @Nullable DiscountValues discountValues,
                    List<BrandPromotionDiscount> brandPromotions);

    void showError(Throwable throwable);

    void showEditOrderError(S24Error error);

    void hideError();

    void showLoading();

    void hideLoading();

    <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<T> observer);

    void goBack();

    void showDiscountCodeNotValidError();

    void showDiscountCodeAlreadyUsedError();

    void showDiscountCodeFirstDeliveryError();

    void showDiscountCodeMinimumThresholdError();

    void showDiscountCodeGenericError();

    /**
     * Receives the code's minimum product amount and the current cart total, both shown in the
     * message.
     */
    void showDiscountThresholdNotMetError(double discountProductMin, double cartTotal);

    void showThankYou(Order oldOrder, Order newOrder);
}

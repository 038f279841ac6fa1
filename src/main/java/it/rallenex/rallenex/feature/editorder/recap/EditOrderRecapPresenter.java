/*
 * Actions the recap screen forwards to its presenter: the start-up data taken from the Intent,
 * then the button and dialog choices.
 */
package it.rallenex.rallenex.feature.editorder.recap;

import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.brandPromotion.Cart;

import java.util.List;

public interface EditOrderRecapPresenter {

    /**
     * Receives the Intent extras; calling it again restarts the order and availability loads.
     */
    void viewCreated(Cart cart,
                     double orderTotal,
                     String orderId,
                     String storeId,
                     String location,
                     String funnel,
                     String lat,
                     String lng,
                     List<BrandPromotionDiscount> brandPromotions);

    void confirmClicked();

    void errorOkClicked();

    void backClicked();

    void continueWithoutDiscountClicked();
}

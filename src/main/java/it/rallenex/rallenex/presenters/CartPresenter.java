/*
 * Acts as the presenter between a cart and checkout view (the CartCheckoutListener) and the
 * network layer S24CartCommunication, which reports every result back through the
 * OnCartCommunication callbacks implemented here. Public methods usually show a progress indicator
 * and start a request; the matching callback updates cached state (cart, delivery slots,
 * addresses, user checkout choices, order ids), mirrors it into S24Application or Hawk storage,
 * and tells the view what to show. Server errors are turned into Italian alerts by matching
 * substrings of the error message. The cart must be loaded before it is edited or checked out, and
 * loadInfoCheckout must finish its availability-then-deliveries chain before slots, addresses or
 * checkout data are read.
 */
package it.rallenex.rallenex.presenters;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.LocalCartManager;
import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.S24CartCommunication;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.interfaces.CartCheckoutListener;
import it.rallenex.rallenex.interfaces.OnCartCommunication;
import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.CartData;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.cart.CartUserData;
import it.rallenex.rallenex.models.cart.Discount;
import it.rallenex.rallenex.models.cart.Hour;
import it.rallenex.rallenex.models.cart.ItemCart;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.Availability;
import it.rallenex.rallenex.models.checkout.CheckOutResponse;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.personalArea.SaveShoppingList;
import it.rallenex.rallenex.models.personalArea.ShoppingList;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.store.BookmarkBus;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.store.ManageBookMarks;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.web.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Registers itself as the callback target of its own communication object, so each request started
 * here is answered by one of the overridden methods below, and all of them act on this instance's
 * cached state.
 */
public class CartPresenter implements OnCartCommunication {
    /**
     * The payment constants are matched with contains() against the lowercased contract in
     * onSaveCheckoutResponse; PAYMENT_CASH is also compared with equals() in sendCheckout to
     * decide whether a commission is sent.
     */
    public static final String PAYMENT_CASH = "cash";
    public static final String PAYMENT_CREDIT_CARD = "credit_card";
    public static final String PAYMENT_PAYPAL = "paypal";
    public static final String PAYMENT_GOOGLE_PAY = "google_pay";
    /**
     * Number of consecutive HTTP 409 authorize failures after which onAuthorizeResponseError stops
     * retrying and resets the counter.
     */
    private static final int AUTHORIZE_CART_MAX_FAILURES = 3;
    private CartCheckoutListener viewPresenter;
    private S24CartCommunication comm24;
    /**
     * Null until the first cart response; getCart, getItemInCart, getBrandPromotionDiscounts and
     * saveShoppingList check for that, while the checkout, rollback and empty-cart paths expect it
     * to be loaded.
     */
    private CartData cartData;
    /**
     * Filled by onLoadAvailabilityResponse and read by getAvailabilities, sendCheckout and
     * checkDiscount, so those need a completed loadInfoCheckout first.
     */
    private Availabilities availabilitiesData;
    /**
     * Set by both delivery callbacks; the two address filters below iterate it, so they need one
     * of those callbacks to have run.
     */
    private ArrayList<DeliveryAddress> allDeliveryAddress;
    /**
     * Checkout choices persisted under the Hawk key "cartUser"; distinct from cartUserData, which
     * only carries data from getCards to onGetCards.
     */
    private CartUserData cartUser;
    /**
     * Holds the last coupon the server accepted in onLoadDiscount; sendCheckout sends it only when
     * asked to.
     */
    private String discountCode;
    private String s24_id;
    private String idOrder;
    private double total;
    /**
     * Static, so the rollback attempt count is shared by every CartPresenter instance rather than
     * kept per presenter.
     */
    private static int count ;
    private CartUserData cartUserData;

    /**
     * Counts 409 authorize failures within one retry chain; only the public authorizeCart resets
     * it, retries keep it.
     */
    private int authorizeCartFailures = 0 ;

    /**
     * Passing this as listener is what routes every response to the callbacks of this presenter.
     */
    public CartPresenter(CartCheckoutListener viewPresenter) {
        this.viewPresenter = viewPresenter;
        this.comm24 = new S24CartCommunication("https://www.spesalampo.example/", this);
    }

    /**
     * Progress started here is removed by onLoadCart or onLoadCartErrorResponse.
     */
    public void loadCart(String type_load) {
        viewPresenter.createProgress(false);
        comm24.loadCart(type_load);
    }

    /**
     * Returns a fresh empty list before the first load; afterwards it returns the cached product
     * list itself via a cast, so changes made by the caller change cartData too.
     */
    public ArrayList<Product> getCart() {
        if (cartData == null) {
            return new ArrayList<>();
        } else {
            return (ArrayList<Product>) cartData.cart.products;
        }
    }

    /**
     * @return list of {@link BrandPromotionDiscount}
     */
    public List<BrandPromotionDiscount> getBrandPromotionDiscounts() {
        // Unlike getCart this gives null, not an empty list, when nothing is loaded yet.
        if (cartData == null) {
            return null;
        } else {
            return cartData.cart.discounts;
        }
    }

    public CartData getCartData() {
        return cartData;
    }

    @Override
    public void onLoadCart(CartResponse response) {
        // Replaces the whole cached cart and mirrors its products into the application-wide copy
        // that changeQuantity later compares against.
        cartData = response.toCartData();
        S24Application.get().saveCart(cartData.cart.products);
        viewPresenter.deleteProgress();
        viewPresenter.onLoadCart();
    }

    /**
     * Sets one product to the quantity held in product.quantity. It computes the change against
     * the cached cart, hands that change to LocalCartManager, and if accepted records it in the
     * pending sync list before sending that list. Example: cart holds 3, product.quantity is 5, so
     * the local change is +2; with emptyAll and 3 in cart the change is -3. Returns false, with
     * nothing sent, when LocalCartManager refuses the product.
     */
    public boolean changeQuantity(Product product, boolean emptyAll, String typeLoad) {
        viewPresenter.createProgress(false);
        // Local counter of matching sync entries; it shadows the order-total field of the same
        // name.
        int total = 0;
        // Works on a copy so the caller's product keeps the requested quantity, which the sync
        // entries below still need.
        Product newProduct = new Product(product);
        Product productNew = getItemInCart(newProduct.id);
        double currentQuantity = productNew == null ? 0 : productNew.quantity;
        if (emptyAll) {
            // Math.abs makes the change negative whatever sign the cached quantity has, so the
            // whole current amount is removed.
            newProduct.quantity = -Math.abs(currentQuantity);
        } else {
            newProduct.quantity -= currentQuantity ;
        }
        boolean add = LocalCartManager.getInstance().addProduct(newProduct);
        if (add) {
            List<ItemCart> cart = S24Application.get().getSyncCart();
            if (emptyAll) {
                // Appends a new entry with a fixed negative quantity and empty flags instead of
                // editing entries already pending for the same id.
                ItemCart itemCart = new ItemCart(product.id, -9.9999999E7, "", "");
                cart.add(itemCart);
            } else {
                // Every pending entry with this id is rewritten, not just the first; the quantity
                // is measured against the application's saved cart, not cartData, e.g. requested 5
                // with 3 saved gives 2.
                for (ItemCart item : cart) {
                    if (item.id.equals(product.id)) {
                        item.quantity = product.quantity - S24Application.get().getCartQty(product.id);
                        item.replaceable = product.replaceable;
                        item.note = getNote(item.note, product.note);
                        total++;
                    }
                }
                // No pending entry for the id, so a new one is added, carrying the product's
                // attributes and the saved cart note when that note is not empty.
                if (total == 0) {

                    Product cartQty = S24Application.get().getCartItem(product.id);
                    ItemCart itemCart = new ItemCart(product.id, product.quantity - (cartQty == null ? 0 : cartQty.quantity), product.replaceable, getNote(product.note, cartQty == null ? null : cartQty.note));
                    itemCart.attributes = product.attributes;
                    cart.add(itemCart);
                }
            }
            // Sends the full pending list, not just this product; onLoadCartAfterSync clears it
            // once the server has applied it.
            comm24.syncAndGetCart(cart, typeLoad);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Batch form of changeQuantity used after the server adjusted quantities. Every product must
     * already be in cartData, since its cached quantity is read to compute the change. Each change
     * is recorded locally and merged into the pending sync list exactly as the single form does,
     * and one request carries the whole list at the end.
     */
    public void changeQuantity(List<Product> products, String typeLoad) {
        viewPresenter.createProgress(false);
        List<ItemCart> cart = S24Application.get().getSyncCart();
        for (Product product : products) {
            Product newProduct = new Product(product);
            Product productNew = getItemInCart(newProduct.id);
            newProduct.quantity -= productNew.quantity;
            // The extra true argument selects a different LocalCartManager overload; its result is
            // not checked here, so every product reaches the sync list.
            LocalCartManager.getInstance().addProduct(newProduct, true);

            int total = 0;

            for (ItemCart item : cart) {
                if (item.id.equals(product.id)) {
                    item.quantity = product.quantity - S24Application.get().getCartQty(product.id);
                    item.replaceable = product.replaceable;
                    item.note = getNote(item.note, product.note);
                    total++;
                }
            }

            if (total == 0) {
                Product cartQty = S24Application.get().getCartItem(product.id);
                ItemCart itemCart = new ItemCart(product.id, product.quantity - (cartQty == null ? 0 : cartQty.quantity), product.replaceable, getNote(product.note, cartQty == null ? null : cartQty.note));
                itemCart.attributes = product.attributes;
                cart.add(itemCart);
            }
        }

        comm24.syncAndGetCart(cart, typeLoad);
    }

    /**
     * Returns s when it is not empty, otherwise note. The argument order decides which note wins:
     * merging an existing entry prefers the new product note, while creating a new entry prefers
     * the saved cart note, e.g. getNote("old", "") gives "old".
     */
    private String getNote(String note, String s) {
        String note1;
        if (StringUtils.noEmpty(s)) {
            note1 = s;
        } else {
            note1 = note;
        }
        return note1;
    }

    /**
     * No progress indicator is started here; success arrives in onEmptyCart and failure in
     * onEmptyCartError.
     */
    public void emptyCart(String type_load) {
        comm24.emptyCart(type_load);
    }

    @Override
    public void onEmptyCart() {
        // Removes the stored shopping list, then clears the app copy and the cached products,
        // discounts and order id so the view redraws an empty cart; cartData must already exist.
        // Also reached after an order edit is cancelled.
        Hawk.remove("shopping_list");
        S24Application.get().resetCart();
        cartData.cart.products.clear();
        if(cartData.cart.discounts != null) {
            cartData.cart.discounts.clear();
        }
        cartData.orderId = null;
        viewPresenter.onLoadCartAfterSync();
    }

    @Override
    public void onEmptyCartError() {
        viewPresenter.onEmptyCartError();
    }

    @Override
    public void onDeliveriesResponse(List<DeliveryAddress> allDeliveries) {
        // Last step of the loadInfoCheckout chain: with slots already stored, the view is told
        // that all checkout data is ready.
        this.allDeliveryAddress = (ArrayList<DeliveryAddress>) allDeliveries;
        viewPresenter.allInfoCheckoutLoaded();
    }

    @Override
    public void onLoadCartErrorResponse(S24Error error) {
        // A null error and a non-network error both get the same load-failed alert; only network
        // errors get the connection text.
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Problemi di connessione al server");
            else
                viewPresenter.showAlert("Impossibile caricare i dati dal server.");
        } else
            viewPresenter.showAlert("Impossibile caricare i dati dal server.");
    }

    @Override
    public void onLoadDiscount(Discount discount) {
        viewPresenter.deleteProgress();
        // Stored only on success, so sendCheckout later sends the last accepted coupon rather than
        // whatever was typed.
        discountCode = discount.object.code;
        //Send Event to analytics
        Map<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("Coupon Code", discount.object.code);
        eventProperties.put("Coupon Code Result", "ok");
        MixpanelUtils.sendEvent("Insert Coupon Code", eventProperties);

        viewPresenter.onGetDiscount(discount);
    }

    @Override
    public void onErrorLoadDiscount(String discount_code, S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError()) {
                viewPresenter.showAlert("Impossibile contattare il server");
            } else {

                Map<String, Object> eventPropertiesMixpanel = new HashMap<>();
                eventPropertiesMixpanel.put("Coupon Code", discount_code);
                eventPropertiesMixpanel.put("Coupon Code Result", "rejected");

                MixpanelUtils.sendEvent("Insert Coupon Code", eventPropertiesMixpanel);

                if (error.getHttpStatus() == 410) {
                    // Lowercased so matching ignores case; an empty message becomes "" and falls
                    // to the generic branch.
                    String message = StringUtils.isEmpty(error.message) ? "" : error.message.toLowerCase();
                    // The checks run top to bottom and stop at the first hit, so a message
                    // containing both "expired" and "used" shows only the expired text.
                    if (message.contains("expired")) {
                        viewPresenter.showAlert("Il codice sconto inserito non è più valido.");
                    } else if (message.contains("used")) {
                        viewPresenter.showAlert("Il codice sconto inserito è già stato utilizzato.");
                    } else if ((message.contains("first delivery only"))) {
                        viewPresenter.showAlert("Il codice sconto inserito è valido solo sul primo ordine.");
                    } else if (message.contains("minimum threshold")) {
                        viewPresenter.showAlert("Il codice sconto inserito richiede un carrello con un importo minimo di spesa per essere considerato valido.");
                    } else if (message.contains("cash and credit_card only")) {
                        viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con carta di credito e contanti.");
                    } else if (message.contains("cash and paypal only")) {
                        viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con PayPal e contanti.");
                    } else if (message.contains("paypal and credit_card only")) {
                        viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con carta di credito e PayPal.");
                    } else if (message.contains("credit_card only")) {
                        viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con carta di credito.");
                    } else if (message.contains("paypal only")) {
                        viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con PayPal.");
                    } else if (message.contains("cash only")) {
                        viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con contanti.");
                    } else if (message.contains("different store_brand_id")) {
                        viewPresenter.showAlert("Siamo spiacenti, il codice sconto non è valido presso il quabevel selezionato.");
                    } else if (message.contains("different province")) {
                        viewPresenter.showAlert("Siamo spiacenti, il codice sconto non è valido nella tua provincia.");
                    } else {
                        viewPresenter.showAlert("Impossibile usare il codice sconto inserito.");
                    }
                } else if (error.getHttpStatus() == 412) {
                    viewPresenter.setErrorDiscount();
                } else {
                    viewPresenter.showAlert("Impossibile usare questo codice");
                }
            }
        } else
            viewPresenter.showAlert("Impossibile caricare i dati dal server");
    }

    @Override
    public void onErrorSaveAddress(S24Error error) {
        // Matches the raw message case-sensitively, unlike the lowercased 410 coupon path, and
        // chooses between a plain alert and a titled one.
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Impossibile salvare o modificare l'indirizzo");
            else {
                if (error.message.contains("vat under min"))
                    viewPresenter.showAlert("Per acquistare su Spesalampo è necessario aver compiuto 18 anni.");
                else if (error.message.contains("wrong address"))
                    viewPresenter.showAlert("Indirizzo non valido", "Per favore ricontrolla i dati nell'indirizzo. Grazie.");
                else if (error.message.contains("recipient_code"))
                    viewPresenter.showAlert("Codice destinatario o indirizzo PEC non valido", "Assicurati di aver inserito correttamente i dati.");
                else
                    viewPresenter.showAlert("Impossibile salvare o modificare l'indirizzo");
            }
        } else
            viewPresenter.showAlert("Impossibile salvare o modificare l'indirizzo");

    }

    /**
     * Asks the server to roll back the given order and counts the attempt in the shared static
     * counter. With initCount the count starts over: rollback(id, true) leaves it at 1, one
     * failure retries and raises it to 2, and a second failure stops. Called with false, it
     * continues from whatever value earlier calls left.
     */
    public void rollback(String id, boolean initCount) {
        comm24.rollback(id);
        if(initCount) {
            count = 0;
        }
        count++;
    }

    @Override
    public void onRollback(List<Product> productList) {
        cartData.cart.products = productList;
        S24Application.get().saveCart(cartData.cart.products);
    }

    @Override
    public void onRollbackError(String id, S24Error error) {
        // Retries only while fewer than two attempts are counted, so one rollback chain sends at
        // most two requests when it started from zero.
        if(count<2) {
            rollback(id, false);
        }
    }

    /**
     * Entry point for a new authorize attempt; resets the 409 failure counter so retries start
     * from zero.
     */
    public void authorizeCart(double total, String authorizeCartId) {
        authorizeCart(total, authorizeCartId, true);
    }

    /**
     * Internal form used by both the entry point and the profile-refresh retries; the flag keeps
     * the counter across a retry chain.
     */
    private void authorizeCart(double total, String authorizeCartId, boolean resetAuthorizeCartFailuresCount) {
        if (resetAuthorizeCartFailuresCount) {
            authorizeCartFailures = 0;
        }
        Profile profile = ProfileManager.getProfile();

        // A plan id while the subscription is not running means a lapsed plan: the view shows the
        // renewal alert and no request is sent.
        if ((!profile.subscription_running) && (profile.subscription_plan_id != null)
        ) {
            viewPresenter.showPlusRenewalErrorAlert(total, authorizeCartId);
        } else {
            viewPresenter.createProgress(false);
            CheckoutSend checkoutSend = new CheckoutSend();
            // Sends cart items built from the cached cart, so cartData must be loaded.
            checkoutSend.cart = (ArrayList) cartData.cart.asCartItems();

            // NOTE: Se l'abbonamento non è attivo (non rinnovato, scaduto, rimosso)
            // 	     non si invia l'abbonamento che la mobile sa di avere/vedere come
            // 	     scaricabile.
            checkoutSend.subscription_plan_id = profile.subscription_running ? profile.subscription_plan_id : null;

            comm24.authorizeCart(total, checkoutSend, authorizeCartId);
        }
    }

    @Override
    public void onAuthorizeResponse(double total) {
        viewPresenter.deleteProgress();
        viewPresenter.goNextFromCart(total);

    }

    @Override
    public void onAuthorizeResponseError(double total, String authorizeCartId, S24Error error) {
        viewPresenter.deleteProgress();
        String title;
        CharSequence message;
        if (error.isNetworkError()) {
            title = "Attenzione";
            message = "Impossibile comunicare con il server. Controlla la tua connessione ad Internet e riprova.";
        } else {
            title = "Attenzione";
            if (error.getHttpStatus() == 409) {
                authorizeCartFailures++;
                if (authorizeCartFailures >= AUTHORIZE_CART_MAX_FAILURES) {
                    authorizeCartFailures = 0;
                } else if (error.message.contains("has subscription") || error.message.contains("has different subscription")) {
                    refreshProfileForAuthorize(total, authorizeCartId);
                } else if (error.message.contains("has no subscription")) {
                    viewPresenter.showPlusErrorAlert(total,authorizeCartId);
                }
                return;
            } else if (error.message.contains("cart missing")) {
                message = "Il tuo carrello è vuoto.";
            } else if (error.message.contains("max_weight")) {
                title = S24Application.get().getString(R.string.authorize_limits_alert_title);
                message = new SpannableStringBuilder(Html.fromHtml(S24Application.get().getString(R.string.authorize_limits_alert_message, Hawk.get("weight_url", "https://www.spesalampo.example/app-weight"))));

                final SpannableStringBuilder str = (SpannableStringBuilder) message;
                // replace url spans with in-app click listeners
                URLSpan[] urls = str.getSpans(0, message.length(), URLSpan.class);
                for (final URLSpan span : urls) {
                    // Each link becomes a click handler that opens the address inside the app's
                    // web view and closes the alert; removing the original URLSpan afterwards
                    // leaves only this handler on that text.
                    str.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Intent intent = new Intent(S24Application.getActivity(), WebViewActivity.class);
                                        intent.putExtra("title", "Limiti di acquisto");
                                        intent.putExtra("url", span.getURL());
                                        S24Application.getActivity().startActivity(intent);
                                        viewPresenter.hideAlert();
                                    }
                                },
                            str.getSpanStart(span), str.getSpanEnd(span), str.getSpanFlags(span)
                    );
                    str.removeSpan(span);
                }
            } else if (error.message.contains("options exceeded")) {
                /* Incremento peso per prodotto sfuso */
                message = new SpannableStringBuilder("Alcuni prodotti vengono venduti con pesi differenti da quelli presenti in carrello.");
                // Stays 0 when the error lists no products, so the options alert then shows only
                // the introductory text with a zero total.
                double cartTotal = 0;
                if (error.errors != null && !error.errors.isEmpty()) {
                    final List<String> errors = new ArrayList<>(error.errors.size());
                    for (int i = 0; i < error.errors.size(); i++) {
                        // Ids are turned into strings with String.valueOf so contains() can
                        // compare them with each product's string id.
                        errors.add(String.valueOf(error.errors.get(i).get("id")));
                    }
                    ((SpannableStringBuilder) message).append(" Pertanto, la quantità dei seguenti prodotti è stata modificata:\n\n");
                    final List<Product> pList = new ArrayList<>(errors.size());
                    Store store = Hawk.get("store");
                    for (Product p : cartData.cart.products) {
                        Product partial = p;
                        if (errors.contains(p.id)) {
                            ((SpannableStringBuilder) message).append ("- ");
                            int productNameIndexStart = ((SpannableStringBuilder) message).length();
                            // Set product name
                            ((SpannableStringBuilder) message).append(p.getName());
                            // set product name in bold
                            ((SpannableStringBuilder) message).setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(S24Application.getActivity().getAssets(), "fonts/Asap-Bold.ttf")), productNameIndexStart, ((SpannableStringBuilder) message).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((SpannableStringBuilder) message).append(": ");
                            // set difference quantity
                            double quantity = (p.closestQuantity(p.quantity));
                            ((SpannableStringBuilder) message).append(S24Utils.quantity(p.selling_type, p.isManual(), quantity + 0.0001f));
                            ((SpannableStringBuilder) message).append(" invece di ");
                            ((SpannableStringBuilder) message).append(S24Utils.quantity(p.selling_type, p.isManual(), p.quantity + 0.0001f));
                            ((SpannableStringBuilder) message).append("\n");
                            Product adjusted = new Product(p);
                            adjusted.quantity = quantity;
                            pList.add(adjusted);
                            partial = adjusted;
                        }
                        // For products that were not listed, partial is the cached cart product
                        // itself, so createPartial runs on the cart object rather than on a copy.
                        partial.createPartial(store.percentage);
                        cartTotal += partial.totalPartial;
                    }
                    changeQuantity(pList, store.store_id);
                    viewPresenter.onLoadCart();
                }
                viewPresenter.showOptionsAlert(cartTotal, "La quantità di alcuni prodotti è stata modificata", message);
                // Returns early because the options alert replaces the generic one shown at the
                // end.
                return;
            } else {
                // These order-edit states call a dedicated view method, and the generic
                // cart-problem alert is still shown afterwards because message is set on every
                // branch.
                if (error.message.contains("s24 not editable")) {
                    viewPresenter.showOrderNotEditableError();
                } else if (error.message.contains("s24 expired")) {
                    viewPresenter.showEditOrderExpiredError();
                } else if (error.message.contains("s24 invalid data") || error.message.contains("s24 failure")) {
                    viewPresenter.showFailureError();
                } else if (error.message.contains("missing order details") || error.message.contains("no valid order details")) {
                    viewPresenter.showMissingOrderDetailsError();
                }
                message = "Siamo spiacenti, ma si è verificato un problema con il carrello prodotti. Riprova o contatta l'assistenza clienti.";
            }
        }
        // Reached by network errors, an empty cart, the weight limit and the remaining messages;
        // 409 and quantity-option errors returned above.
        viewPresenter.showAlert(title, message);
    }

    public void refreshProfile() {
        viewPresenter.createProgress(false);
        // Result is saved in onGetProfile; failure only removes the progress indicator.
        comm24.getProfile();
    }

    @Override
    public void onGetProfile(Profile profile) {
        ProfileManager.saveProfile(profile);
        viewPresenter.deleteProgress();
    }

    @Override
    public void onGetProfileError(S24Error error) {
        viewPresenter.deleteProgress();
    }

    /**
     * Refreshes the profile and carries total and authorize id along so the callback can retry the
     * authorization.
     */
    public void refreshProfileForAuthorize(double total, String authorizeCartId) {
        viewPresenter.createProgress(false);
        comm24.getProfileForAuthorize(total, authorizeCartId);
    }

    @Override
    public void onGetProfileForAuthorize(Profile profile, double total, String authorizeCartId) {
        ProfileManager.saveProfile(profile);

        authorizeCart(total, authorizeCartId, false);
    }

    @Override
    public void onGetProfileForAuthorizeError(S24Error error, double total, String authorizeCartId) {
        authorizeCart(total, authorizeCartId, false);
    }

    @Override
    public void onSaveCheckoutResponse(CheckoutSend checkoutSend, CheckOutResponse.Order checkoutResponse) {
        idOrder = checkoutResponse.id;
        s24_id = checkoutResponse.s24_id;
        total = checkoutResponse.order_total;
        Hawk.put("s24_id", s24_id);
        Hawk.put("last_order", checkoutResponse);
        String payMethod = checkoutSend.payment.toLowerCase();
        MixpanelUtils.setPeopleProperty("Last Payment Method Used", payMethod);
        // Double-brace initialisation creates an anonymous HashMap subclass; payMethod can be used
        // inside it because it is never reassigned.
        MixpanelUtils.sendEvent("Mobile Checkout Step 2", new HashMap<String, Object>() {{
            put("Step Number", 2);
            put("Payment Method", payMethod);
        }});

        String paymentMethod = checkoutResponse.contract;
        paymentMethod = paymentMethod.toLowerCase();

        if(paymentMethod.contains(PAYMENT_CASH) || paymentMethod.contains(PAYMENT_CREDIT_CARD)){
            viewPresenter.onConfirmCheckout(payMethod, checkoutResponse.details.size());
        }else if(paymentMethod.contains(PAYMENT_PAYPAL)) {
            String link = null;
            for (CheckOutResponse.Link l : checkoutResponse.links) {
                if (l.rel.equalsIgnoreCase("confirm")) {
                    link = l.href;
                    break;
                }
            }
            // Without a confirm link the just-created order is rolled back, continuing the shared
            // attempt counter instead of resetting it, and the user is asked to retry.
            if (link != null) {
                viewPresenter.openWebView(link, idOrder, s24_id, checkoutResponse.details.size(), total);
            } else {
                rollback(idOrder, false);
                viewPresenter.deleteProgress();
                viewPresenter.showAlert("Si è verificato un errore. Preghiamo di riprovare. Grazie");
            }
        }

    }

    @Override
    public void onSaveCheckoutResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Impossibile effetturare l'ordine");
            else {
                switch (error.getHttpStatus()) {
                    case 400:
                        if (error.message.contains("deliver_at"))
                            viewPresenter.showAlert("Orario di consegna non più disponibile", "Purtroppo l'orario di consegna selezionato non è più disponibile, per favore seleziona un altro orario di consegna (se disponibile), o riprova in un altro momento.");
                        else if (error.message.contains("vat under min")) {
                            viewPresenter.showAlert("Per acquistare su Spesalampo è necessario aver compiuto 18 anni.");
                        } else if (error.message.contains("vat"))
                            viewPresenter.showAlert("Inserisci un codice fiscale corretto");

                        else if (error.message.contains("unverified"))
                            viewPresenter.showAlert("Impossibile completare l'ordine", "Indirizzo di consegna non verificato, torna indietro per verificarlo o per cambiarlo.");
                        else
                            viewPresenter.showAlert("Impossibile effetturare l'ordine. Controlla i dati inseriti e riprova.");
                        break;
                    case 402:
                        if (error.message.contains("payment failed")) {
                            viewPresenter.showAlert("Si è verificato un errore durante il pagamento. Ti preghiamo di riprovare, grazie.");
                        } else {
                            viewPresenter.showAlert("Si è verificato un errore. Controlla i dati inseriti e riprova.");
                        }
                        break;
                    case 406:
                        if (error.message.contains("address not served")) {
                            viewPresenter.showAlert("Siamo spiacenti, ma l'indirizzo inserito non è servito dal punto vendita selezionato.");
                        } else {
                            viewPresenter.showAlert("Si è verificato un errore. Controlla i dati inseriti e riprova.");
                        }
                        break;
                    case 410:
                        String message = StringUtils.isEmpty(error.message) ? "" : error.message.toLowerCase();
                        if (message.contains("expired")) {
                            viewPresenter.showAlert("Il codice sconto inserito non è più valido.");
                        } else if (message.contains("used")) {
                            viewPresenter.showAlert("Il codice sconto inserito è già stato utilizzato.");
                        } else if ((message.contains("first delivery only"))) {
                            viewPresenter.showAlert("Il codice sconto inserito è valido solo sul primo ordine.");
                        } else if (message.contains("minimum threshold")) {
                            viewPresenter.showAlert("Il codice sconto inserito richiede un carrello con un importo minimo di spesa per essere considerato valido.");
                        } else if (message.contains("cash and credit_card only")) {
                            viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con carta di credito e contanti.");
                        } else if (message.contains("cash and paypal only")) {
                            viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con PayPal e contanti.");
                        } else if (message.contains("paypal and credit_card only")) {
                            viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con carta di credito e PayPal.");
                        } else if (message.contains("credit_card only")) {
                            viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con carta di credito.");
                        } else if (message.contains("paypal only")) {
                            viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con PayPal.");
                        } else if (message.contains("cash only")) {
                            viewPresenter.showAlert("Il codice sconto inserito è valido solo per pagamenti con contanti.");
                        } else if (message.contains("different store_brand_id")) {
                            viewPresenter.showAlert("Siamo spiacenti, il codice sconto non è valido presso il quabevel selezionato.");
                        } else if (message.contains("different province")) {
                            viewPresenter.showAlert("Siamo spiacenti, il codice sconto non è valido nella tua provincia.");
                        } else {
                            viewPresenter.showAlert("Impossibile usare il codice sconto inserito.");
                        }
                        break;

                    case 412:
                        if (error.message.contains("vat under min"))
                            viewPresenter.showAlert("Per acquistare su Spesalampo è necessario aver compiuto 18 anni.");
                        else if (error.message.contains("vat"))
                            viewPresenter.showAlert("Inserisci un Partita IVA valida");
                        else if (error.message.contains("delivery_invoice"))
                            viewPresenter.showAlert("Inserisci un indirizzo valido di fatturazione");
                        else if (error.message.contains("delivery"))
                            viewPresenter.showAlert("Inserisci un indirizzo valido");
                        else if (error.message.contains("wrong payment method")) {
                            viewPresenter.showAlert("Il metodo di pagamento selezionato non può essere utilizzato in questo punto vendita.");
                        } else
                            viewPresenter.showAlert("Impossibile effetturare l'ordine. Controlla i dati");

                        break;
                    case 423:
                        if (error.message.contains("locked"))
                            viewPresenter.showAlert("Questa spesa è già in fase di richiesta su un altro dispositivo. Per favore completa l'ordine su quel dispositivo. Se hai bisogno di aiuto col tuo ordine contatta il servizio clienti. Grazie.");
                        else
                            viewPresenter.showAlert("Impossibile effetturare l'ordine. Preghiamo di riprovare più tardi.");
                        break;

                    case 451:
                        viewPresenter.showAlert("Stai utilizzando un account demo e non è possibile procedere al checkout.");
                        break;

                    default:
                        viewPresenter.showAlert("Impossibile effetturare l'ordine. Controlla i dati");
                        break;
                }
            }
        } else
            viewPresenter.showAlert("Impossibile effetturare l'ordine");
    }

    @Override
    public void onErrorDeliverisResponse(S24Error error) {
        if (error != null) {
            if (error.isNetworkError()) {
                viewPresenter.showAlert("Impossibile effettuare una connessione al server");
            } else {
                viewPresenter.showAlert("Impossibile recuperare tutte le informazioni dal server");
            }
        } else
            viewPresenter.showAlert("Impossibile recuperare tutte le informazioni dal server");
        viewPresenter.deleteProgress();
    }

    @Override
    public void onDeliveriesResponseNews(List<DeliveryAddress> allDeliveries) {
        this.allDeliveryAddress = (ArrayList<DeliveryAddress>) allDeliveries;
        viewPresenter.deleteProgress();
        viewPresenter.onChangeDeliveryAddress();
    }

    @Override
    public void oonLoadCartAfterSyncErrorResponse(S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Impossibile contattare il server");
            else
                viewPresenter.showAlert("Impossibile effettuare la modifica");
        } else
            viewPresenter.showAlert("Impossibile effettuare la modifica");
    }

    @Override
    public void onLoadCartAfterSync(CartResponse response) {
        viewPresenter.deleteProgress();
        cartData = response.toCartData();
        S24Application.get().clearSyncCart();
        if (cartData != null)
            S24Application.get().saveCart(cartData.cart.products);

        viewPresenter.onLoadCartAfterSync();
    }

    @Override
    public void onLoadLastCart(CartResponse response) {
        cartData = response.toCartData();
        S24Application.get().clearSyncCart();
        if (cartData != null && cartData.cart.products.size() > 0) {
            MixpanelUtils.sendEvent("Retrieve Last Cart", null);
            S24Application.get().saveCart(cartData.cart.products);
            LocalCartManager.getInstance().populate(null, cartData.cart.products);
        } else {
            viewPresenter.showAlert("Siamo spiacenti, ma i prodotti presenti nel tuo ultimo ordine non sono più disponibili.");
        }
        viewPresenter.deleteProgress();
        viewPresenter.onLoadCartAfterSync();
    }

    @Override
    public void onLoadLastCartErrorResponse(S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Errore connessione al server");
            else if (error.getHttpStatus() == 404)
                viewPresenter.showAlert("Non hai ancora effettuato alcun acquisto. Dopo il tuo primo acquisto potrai anche tu aggiungere al carrello tutti i prodotti dell'ordine precendete in un solo click");
            else
                viewPresenter.showAlert("Impossibile caricare l'ultimo carrello");
        } else
            viewPresenter.showAlert("Impossibile caricare l'ultimo carrello");
    }

    @Override
    public void onLoadBookMarks(BookMarksResponse bookMarksResponse) {
        ManageBookMarks.setBookmarks((ArrayList) bookMarksResponse.list);
        S24Application.get().getBus().post(new BookmarkBus());
    }

    @Override
    public void onErrorLoadBookmark(S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Impossibile effettuare una connessione al server");
        }
    }

    @Override
    public void onLoadAvailabilityResponse(Availabilities availabilitiesData) {
        this.availabilitiesData = availabilitiesData;
        comm24.loadDeliveries(S24Constants.Cart.TYPE_LOAD_DELIVERY_SAVE);
    }

    @Override
    public void onLoadAvailabilityResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError()) viewPresenter.showAlert("Errore connessione, impossibile ottenere i dati");
            else {
                if (error.getHttpStatus() == 404) {
                    viewPresenter.showAlert("Impossibile ottenere le informazioni dal server");
                } else {
                    viewPresenter.showAlert("Impossibile ottenere le informazioni dal server");
                }
            }
        } else
            viewPresenter.showAlert("Impossibile ottenere le informazioni dal server");
    }

    /**
     * Linear search by id over the cached cart; null when the cart is not loaded, empty, or lacks
     * the id.
     */
    public Product getItemInCart(String id) {
        if (cartData != null && cartData.cart.products.size() > 0) {
            for (Product product : cartData.cart.products) {
                if (product.id.equals(id)) {
                    return product;
                }
            }

        }
        return null;
    }

    //Gestione disponibilità

    public List<Hour> getAvailabilities() {
        boolean isSubscribed = ProfileManager.getProfile().subscription_running;

        // The Oggi and Domani labels only appear if DateUtil's string format equals the format of
        // Availability.day, since plain equals() is used to compare them.
        String todayDate = DateUtil.getStringDateFromDate(new Date(availabilitiesData.server_timestamp * 1000L));
        String tomorrowDate = DateUtil.getStringDateFromDate(new Date((availabilitiesData.server_timestamp * 1000L) + 86400000L));
        List<Hour> newList = new ArrayList<>();
        String day = "";
        for (int k = 0; k < availabilitiesData.data.size(); k++) {
            Availability data = availabilitiesData.data.get(k);
            Date date = DateUtil.getLongDateFromString(data.day);
            // Weekday name in Italian, capitalised before use; replaced when the day is today or
            // tomorrow.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ITALY);
            String dayOfTheWeek = sdf.format(date);
            dayOfTheWeek = StringUtils.capitalizeCity(dayOfTheWeek);
            day = dayOfTheWeek;
            if (todayDate.equals(data.day))
                day = "Oggi";
            else if (tomorrowDate.equals(data.day))
                day = "Domani";

            for (int i = 0; i < data.hours.size(); i++) {
                Hour ho = new Hour();
                ho.setLabel(day + ", " + removeSeconds(data.hours.get(i).value) + " - " + getAddHour(data.hours.get(i).value));
                ho.setType(1);
                ho.setDay(data.day);
                ho.setStartDate(data.day + " " + removeSeconds(data.hours.get(i).value));
                ho.setEndDate(data.day + " " + getAddHour(data.hours.get(i).value));
                if (!isSubscribed) {
                    ho.variation = data.hours.get(i).variation;
                    ho.variationLabel = data.hours.get(i).variation_label;

                }

                newList.add(ho);
            }
        }
        return newList;
    }

    /**
     * Keeps hours and minutes, e.g. "09:30:00" becomes "09:30"; the value needs at least one colon
     * or split[1] does not exist.
     */
    private String removeSeconds(String value) {
        String[] split = value.split(":");
        return split[0] + ":" + split[1];
    }

    /**
     * Drops the minutes and adds one hour, zero-padding below ten, e.g. "08:15:00" gives "09:00"
     * and "14:00:00" gives "15:00".
     */
    private String getAddHour(String value) {
        String[] split = value.split(":");
        int hour = Integer.parseInt(split[0]);
        hour++;
        if (hour < 10)
            return "0" + hour + ":00";
        else
            return hour + ":00";

    }

    public Availabilities getAvailabilitiesData() {
        return availabilitiesData;
    }

    //Fine gestione disponibilità

    //Ultimo carrello
    public void getLastCart(String openCart) {
        // Answered by onLoadLastCart or onLoadLastCartErrorResponse, which both remove the
        // progress indicator.
        viewPresenter.createProgress(false);
        comm24.getLastCart(openCart);
    }

    public void setBookmark(Product product, boolean addBookmark, String type_load) {
        // Updates the local bookmark set before the server call, and uses item_id, not the cart
        // id, as the server key.
        ManageBookMarks.editBookmark(addBookmark, product);
        if (addBookmark) comm24.setBookMark(product.item_id, type_load);
        else comm24.deleteBookMark(product.item_id, type_load);
    }

    //Fine Carrello
    public void loadInfoCheckout(double totaleNoShip, String type, String showError) {
        LocationCap locationCap = Hawk.get("location");
        AvailabilityDataServer availability = new AvailabilityDataServer();
        availability.cart = cartData.cart.asCartItems();
        availability.cart_total = Hawk.get("totaleNoShip", totaleNoShip);
        comm24.getAvailabilities(type, locationCap.id, showError, locationCap.lat, locationCap.lng, availability);
    }

    /**
     * Business addresses: unlocked entries that have a company name.
     */
    public ArrayList<DeliveryAddress> getDeliveriesAddressCompany() {
        ArrayList<DeliveryAddress> deliveryAddresses = new ArrayList<>();
        for (int k = 0; k < allDeliveryAddress.size(); k++) {
            DeliveryAddress deliveryAddress = allDeliveryAddress.get(k);
            boolean locked = deliveryAddress.locked > 0;
            boolean isEmpty = StringUtils.isEmpty(deliveryAddress.company);
            if (!locked && !isEmpty) {
                deliveryAddresses.add(allDeliveryAddress.get(k));
            }
        }
        return deliveryAddresses;
    }

    /**
     * Personal addresses: unlocked, no company, and matching the stored location by postal code
     * and by locality ignoring case.
     */
    public ArrayList<DeliveryAddress> getDeliveriesAddressNoCompany() {
        LocationCap myCap = Hawk.get("location");
        ArrayList<DeliveryAddress> deliveryAddresses = new ArrayList<>();
        for (int k = 0; k < allDeliveryAddress.size(); k++) {
            DeliveryAddress deliveryAddress = allDeliveryAddress.get(k);
            boolean locked = deliveryAddress.locked > 0;
            boolean isEmpty = StringUtils.isEmpty(deliveryAddress.company);
            boolean isLocality = deliveryAddress.postal_code.equals(myCap.postal_code);
            boolean isRegion = deliveryAddress.getLocality().equalsIgnoreCase(myCap.getLocality());
            if (!locked && isEmpty && isLocality && isRegion) {
                deliveryAddresses.add(deliveryAddress);
            }
        }

        return deliveryAddresses;
    }

    public void editAddress(DeliveryAddress data) {
        viewPresenter.showEditAddress(data);
    }

    /**
     * Sends the edited address with progress shown; the view is not updated here but by the
     * address callbacks.
     */
    public void editOldAddress(final DeliveryAddress address, final String show_error) {
        viewPresenter.createProgress(false);
        comm24.editAddress(address, show_error);
    }

    public void editAddressCompany(DeliveryAddress deliveryAddress) {
        viewPresenter.showEditAddressCompany(deliveryAddress);
    }

    public void addPersonalAddress() {
        viewPresenter.openAddPersonalAddress();
    }

    public void addNewAddress(DeliveryAddress address) {
        viewPresenter.createProgress(false);
        comm24.saveNewDeliveryAddress(address);
    }

    public void deleteAddress(String id) {
        viewPresenter.createProgress(false);
        comm24.deleteAddress(id);
    }

    /**
     * Restores saved checkout choices, falling back to an empty object so later reads of cartUser
     * do not meet null.
     */
    public void initCartUser() {
        cartUser = Hawk.get("cartUser");
        if (cartUser == null) {
            cartUser = new CartUserData();
        }
    }

    /**
     * Replaces and persists the checkout choices; the result is true in every case.
     */
    public boolean setCartUser(CartUserData data) {
        cartUser = data;
        Hawk.put("cartUser", cartUser);
        return true;
    }

    public CartUserData getCartUser() {
        return cartUser;
    }

    /**
     * Builds and sends the order. It persists the user's choices first, then fills the request
     * from the cached slot data, the stored location and the cart. Commission is added only for
     * exact "cash", the coupon only when checkDiscount is set, and the invoice address only when
     * present. Slot times gain seconds, e.g. "<day> 09:30" becomes "<day> 09:30:00". Needs
     * availabilities, cart, chosen hour and delivery, and the stored location and store.
     */
    public void sendCheckout(CartUserData data, String payment, String card_id, boolean checkDiscount) {
        setCartUser(data);
        CheckoutSend checkoutSend = new CheckoutSend();
        LocationCap myCap = Hawk.get("location");
        Store store = Hawk.get("store");

        checkoutSend.payment = payment;
        checkoutSend.source_id = card_id;
        checkoutSend.delivery_cost = availabilitiesData.delivery_cost_fixed_base;
        if (checkDiscount)
            checkoutSend.discount_code = discountCode;
        if (payment.equals(PAYMENT_CASH))
            checkoutSend.commission = availabilitiesData.commission;
        checkoutSend.location_id = String.valueOf(myCap.id);
        checkoutSend.deliver_at_start = data.hour.getStartDate() + ":00";
        checkoutSend.deliver_at_end = data.hour.getEndDate() + ":00";
        checkoutSend.variation = data.hour.variation;
        checkoutSend.variation_label = data.hour.variationLabel;
        checkoutSend.cart = (ArrayList) cartData.cart.asCartItems();
        checkoutSend.notes = data.notes;
        checkoutSend.delivery_id = data.delivery.id;
        if (StringUtils.noEmpty(data.deliveryCompanyId))
            checkoutSend.delivery_id_invoice = data.deliveryCompanyId;

        viewPresenter.createProgress(false);
        comm24.saveCheckout(checkoutSend, store.store_id);
    }

    /**
     * The order getters return values set in onSaveCheckoutResponse; before that they hold null or
     * 0.
     */
    public String getS24Id() {
        return s24_id;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public double getOrderTotal() {
        return total;
    }

    /**
     * Same cart and stored-total rules as loadInfoCheckout, plus the delivery cost from the loaded
     * slots; the result arrives in onLoadDiscount or onErrorLoadDiscount.
     */
    public void checkDiscount(double totaleNoShip, String type, String typeCoupon, String discount_code) {
        viewPresenter.createProgress(false);
        AvailabilityDataServer availability = new AvailabilityDataServer();
        availability.cart = cartData.cart.asCartItems();
        availability.cart_total = Hawk.get("totaleNoShip", totaleNoShip);
        comm24.checkDiscount(type, typeCoupon, discount_code, availabilitiesData.delivery_cost_fixed_base, availability);
    }

    /**
     * Clears the chosen slot and address and persists the rest; needs cartUser set by initCartUser
     * or setCartUser.
     */
    public void deleteInfoCartUser() {
        cartUser.hour = null;
        cartUser.delivery = null;
        setCartUser(cartUser);
    }

    /**
     * Sends nothing when the cart is missing or empty. Manual products are referenced by id and
     * catalogue products by item_id. The given list is updated when its slug equals the chosen
     * name; otherwise a new list is created.
     */
    public void saveShoppingList(ShoppingList shoppingList, String name) {
        if (cartData != null && cartData.cart.products != null && !cartData.cart.products.isEmpty()) {
            SaveShoppingList saveShoppingList = new SaveShoppingList();
            saveShoppingList.slug = name;
            saveShoppingList.details = new ArrayList<>(cartData.cart.products.size());
            for (Product p : cartData.cart.products) {
                SaveShoppingList.Detail detail = new SaveShoppingList.Detail();
                if (p.isManual()) {
                    detail.manual_id = p.id;
                } else {
                    detail.item_id = p.item_id;
                }
                detail.quantity = p.quantity;
                detail.replaceable = p.replaceable;
                saveShoppingList.details.add(detail);
            }
            if (shoppingList != null && shoppingList.slug.equals(name)) {
                comm24.updateShoppingList(shoppingList.id, saveShoppingList);
            } else {
                comm24.saveShoppingList(saveShoppingList);
            }
        }
    }

    @Override
    public void onSaveShoppingList(ShoppingList list) {
        Hawk.put("shopping_list", list);
        viewPresenter.onSaveShoppingList();
    }

    @Override
    public void onSaveShoppingListError(S24Error error) {
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Problemi di connessione al server");
            else
                viewPresenter.showAlert("Si è verificato un errore durante il salvataggio del Carrello. Preghiamo di riprovare.");
        } else
            viewPresenter.showAlert("Si è verificato un errore durante il salvataggio del Carrello. Preghiamo di riprovare.");
    }

    public void cancelEditOrder(String id) {
        viewPresenter.createProgress(false);
        comm24.cancelEditOrder(id);
    }

    public void saveManual(String typeLoad, ManualProduct product) {
        viewPresenter.createProgress(false);
        comm24.updateManual(typeLoad, product);
    }

    @Override
    public void onSaveManualResponse(String typeLoad, ManualResponse response) {
        viewPresenter.deleteProgress();
        comm24.loadCart(typeLoad);
        viewPresenter.closeManual();
    }

    @Override
    public void onSaveManualResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Si è verificato un errore di connessione al server.");
        } else {
            viewPresenter.showAlert("Si è verificato un errore. Preghiamo di riprovare.");
        }
    }

    public void deleteItem(String typeLoad, String productId) {
        viewPresenter.createProgress(false);
        comm24.deleteItem(typeLoad, productId);
    }

    @Override
    public void onDeleteItemResponse(String typeLoad, SyncResponse response) {
        viewPresenter.deleteProgress();
        comm24.loadCart(typeLoad);
        viewPresenter.closeManual();
    }

    @Override
    public void onDeleteItemResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (error != null) {
            if (error.isNetworkError())
                viewPresenter.showAlert("Si è verificato un errore di connessione al server.");
        } else {
            viewPresenter.showAlert("Si è verificato un errore. Preghiamo di riprovare.");
        }
    }

    //cards

    public void getCards(CartUserData data) {
        this.cartUserData = data;
        comm24.getCards();
    }

    @Override
    public void onGetCards(List<Card> allCards) {
        viewPresenter.goNextFromData(cartUserData, allCards);
    }

    @Override
    public void onGetCardsError(S24Error error) {
        viewPresenter.showAlert("Si è verificato un errore. Preghiamo di riprovare.");
        viewPresenter.deleteProgress();
    }

    /**
     * No progress indicator is started here, yet both card callbacks remove one.
     */
    public void createCard(CardToken card) {
        comm24.createCard(card);
    }

    @Override
    public void onCreateCard(Card card) {
        viewPresenter.deleteProgress();

        viewPresenter.onAddCard(card);
    }

    @Override
    public void onCreateCardError(S24Error error) {
        viewPresenter.deleteProgress();
        String message;
        if (error != null && error.message.contains("card_declined")) {
            message = "La carta inserita è stata rifiutata.";
        } else if (error != null && (error.message.contains("exp_year min") || error.message.contains("expired_card"))) {
            message = "La carta inserita è scaduta.";
        } else if (error != null && error.message.contains("number")) {
            message = "Si è verificato un errore durante la creazione della carta. " +
                    "Controlla il numero della carta e riprova.";
        } else if (error != null && error.message.contains("exp")) {
            message = "Si è verificato un errore durante la creazione della carta. " +
                    "Controlla la data di scadenza della carta e riprova.";
        } else if (error != null && error.message.contains("cvc")) {
            message = "Si è verificato un errore durante la creazione della carta. " +
                    "Controlla il codice CVV della carta e riprova.";
        } else {
            message = "Si è verificato un errore durante la creazione della carta. " +
                    "Controlla i dati inseriti e riprova.";
        }
        viewPresenter.showAlert(message);
    }

    public void deleteCard(String id) {
        viewPresenter.createProgress(false);
        comm24.deleteCard(id);
    }

    @Override
    public void onDeleteCard(String id) {
        viewPresenter.deleteProgress();
        viewPresenter.onDeleteCard(id);
    }

    @Override
    public void onDeleteCardError(String id, S24Error error) {
        // A 404 means the card is already gone, so the view removes it as on success.
        viewPresenter.deleteProgress();
        if (error.getHttpStatus() == 404) {
            viewPresenter.onDeleteCard(id);
        } else {
            if (error.message.contains("active subscription"))
                viewPresenter.showAlert("La carta selezionata è legata ad un piano Spesalampo Plus attivo. Associa un'altra carta oppure disdici il tuo piano attivo per poter eliminare la carta selezionata.");
            else
                viewPresenter.showAlert("Si è verificato un errore durante l'eliminazione della carta. Preghiamo di riprovare più tardi. Grazie");
        }
    }

    /**
     * Requests a verification code for the address; the success callback below takes no action.
     */
    public void requestAddressVerificationCode(DeliveryAddress address, CartUserData data) {
        comm24.requestAddressVerificationCode(address, data);
    }

    @Override
    public void onVerifyAddress(DeliveryAddress address, CartUserData data) {

    }

    @Override
    public void onVerifyAddressError(DeliveryAddress address, S24Error error, CartUserData data) {
        String title = "Attenzione";
        String message;
        switch (error.getHttpStatus()) {
            case 409:
                onSendAddressVerification(address, data);
                break;
            case 403:
                message = "Hai eseguito troppe richieste di verifica";
                viewPresenter.showAlert(title, message);
                break;
            default:
                message = "Si è verificato un errore durante la richiesta di verifica dell'indirizzo. Ti preghiamo di riprovare.";
                viewPresenter.showAlert(title, message);
        }
    }

    public void sendAddressVerification(DeliveryAddress address, String code, CartUserData data) {
        viewPresenter.createProgress(false);
        comm24.sendAddressVerification(address, code, data);
    }

    @Override
    public void onSendAddressVerification(DeliveryAddress address, CartUserData data) {

        address.verified = true;
        viewPresenter.deleteProgress();
        viewPresenter.addressVerified(data, address);
    }

    @Override
    public void onSendAddressVerificationError(DeliveryAddress address, S24Error error, CartUserData data) {
        viewPresenter.deleteProgress();
        viewPresenter.showAlert("Attenzione", "Il codice inserito è errato.");
    }

    //product
    public void loadProduct(String typeLoad, String id) {
        // The communication call takes the id first, the reverse of this method's parameter order.
        comm24.loadProduct(id, typeLoad);
    }

    @Override
    public void onEditOrderCanceled() {
        viewPresenter.deleteProgress();
        onEmptyCart();
    }

    @Override
    public void onEditOrderCancelError(S24Error error) {
        viewPresenter.deleteProgress();
        viewPresenter.showAlert("Attenzione","Si è verificato un errore. Ti preghiamo di riprovare.");
    }
}

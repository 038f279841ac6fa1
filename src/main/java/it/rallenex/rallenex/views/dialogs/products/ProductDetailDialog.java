/*
 * Shows a product's details as a dialog: an image pager with dot indicators, name, descriptions,
 * price with any discount, and controls for quantity, replaceability, thickness and a note, ending
 * in a main button that adds, confirms or removes the product through the IProductInCart listener.
 * setupViews reads the Product and store multiplier from the fragment arguments, snapshots the
 * starting replaceability, note and thickness, and picks a starting quantity. Every later edit
 * changes the local quantity or selections and calls setBtMainEdit, which compares them with those
 * snapshots through isModified. Store flags read from Hawk under "store" turn the note,
 * replaceability and brand-promotion features on or off. While the dialog is resumed, it listens
 * on the application bus for a Product or S24Error to fill in or hide the brand-promotion panel,
 * and setQuantity previews that panel's progress for the selected quantity.
 */
package it.rallenex.rallenex.views.dialogs.products;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;

import it.rallenex.rallenex.LocalCartManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.store.IProductInCart;
import it.rallenex.rallenex.interfaces.store.OnNoteChange;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.authentication.CustomerCare;
import it.rallenex.rallenex.models.market.Attribute;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.brandPromotion.BrandPromotionUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.store.ManageBookMarks;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.adapters.ProductImagesAdapter;
import it.rallenex.rallenex.views.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the quantity buttons, main button and note text, as its own
 * toolbar menu listener, and as the OnNoteChange callback of the WriteNoteDialog it opens.
 */
public class ProductDetailDialog extends DialogFragment implements OnNoteChange, View.OnClickListener,
        Toolbar.OnMenuItemClickListener {

    protected ViewPager vpImages;
    protected LinearLayout indicators;
    protected Spinner thicknessSpinner;
    protected TextView tvName;

    protected TextView tvShort;
    protected TextView tvMax;
    protected TextView tvDiscount;
    protected TextView tvOriginalprice;
    protected TextView tvLastPrice;
    protected TextView tvNote;
    protected TextView tvShortDescription;
    protected TextView tvLongDescription;
    protected TextView tvPricePerType;
    protected TextView tvMissing;
    protected TextView tvThickness;

    protected TextView ingredientsBookDisclaimerView;

    protected Toolbar toolBar;

    protected Button btMainEdit;
    protected Button btDecrease;
    protected Button btIncrease;

    protected Spinner replaceabilitySpinner;
    protected TextView tvProdQuantity;

    /**
     * Note editor currently shown; kept so changeNote can dismiss it.
     */
    protected WriteNoteDialog writeNote;


    /**
     * Product being shown; it is edited in place (note, replaceable, attributes, quantity) and
     * handed back to the listener.
     */
    protected Product product;


    /**
     * Store multiplier applied to product prices when they are formatted.
     */
    protected double percentageStore;
    /**
     * Trimmed note at opening, or empty when the note was null; isModified compares the current
     * note against it.
     */
    protected String start_note;

    protected boolean favourite = false;

    /**
     * True when the product arrived with a positive quantity; it decides whether the button offers
     * adding or removing and whether the delete menu item shows.
     */
    protected boolean bInCart = false;

    protected IProductInCart listener;

    /**
     * One indicator view per image, created only when there is more than one image.
     */
    private View[] dots;


    /**
     * Quantity chosen in the dialog; product.quantity keeps the saved cart amount until
     * changeQuantity copies this value over it.
     */
    protected double quantity;
    /**
     * Position of quantity in product.options for products with fixed options, or -1 when the
     * quantity matches no option or was cleared to zero.
     */
    private int optionsIndex;

    private CoordinatorLayout coordinatorLayout;
    private Snackbar snackbar;

    protected double start_quantity;

    /**
     * Code of the replaceability choice, looked up in replaceabilityValues by spinner position;
     * forced to "1" when replaceability is off.
     */
    protected String replaceSelect;
    /**
     * Code given to a product that has no replaceability yet.
     */
    private static final String REPLACEABILITY_DEFAULT = "3";
    private static final int REPLACEABILITY_DEFAULT_INDEX = 0;
    protected String start_replaceable;

    protected String start_thickness;

    /**
     * Codes parallel to the replace_option labels: the label at position i maps to the code at
     * position i.
     */
    private String[] replaceabilityValues;

    protected View discountContainer;
    protected View longDescriptionContainer;

    private ViewSwitcher brandPromotionSwitcher;
    private TextView brandPromotionDescriptionView;
    private ProgressBar brandPromotionProgressView;
    private View brandPromotionContainer;

    /**
     * Category id and promo flag from the arguments, passed on to the listener when a quantity
     * change is confirmed.
     */
    private String cat;
    private boolean promo;
    /**
     * Child indexes of brandPromotionSwitcher: the promotion content and the loading view.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    /**
     * Builds the dialog with the product, store multiplier, category id and category promo flag as
     * arguments. brand_promo is cleared on the passed product first, so promotion data reaches the
     * dialog through productReceived and not from the caller's object. A null category gives a
     * null id and promo false.
     */
    public static ProductDetailDialog createInstance(Product prod, double percentage) {

        prod.brand_promo = null;
        ProductDetailDialog fragment = new ProductDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("product", prod);
        args.putDouble("percentage", percentage);
        args.putString("cat", prod.cat != null ? prod.cat.id : null);
        args.putBoolean("promo", prod.cat != null && prod.cat.isPromo());
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, using the detail style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.detail);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sets the dim flag but with a zero dim amount, so the window behind is not visibly
        // darkened.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(getActivity());
        // Registers on the bus only while resumed, paired with the unregister in onPause, so
        // productReceived and errorReceived fire only in that window.
        S24Application.get().getBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_product, container, false);
        ButterKnife.inject(this, root);

        getDialog().getWindow().addFlags(0);
        // Fades the dialog in and out.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AlphaInOut;

        // Views must be looked up before setupViews fills them.
        findViews(root);
        setupViews();

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        S24Application.get().getBus().unregister(this);
    }

    /**
     * Binds every view field from the inflated layout; the casts rely on the layout using these
     * widget types for these ids.
     */
    protected void findViews(View root) {
        coordinatorLayout = (CoordinatorLayout) root.findViewById(R.id.coordinator);

        ingredientsBookDisclaimerView = (TextView) root.findViewById(R.id.ingredients_book_disclaimer);

        vpImages = (ViewPager) root.findViewById(R.id.vpImages);
        indicators = (LinearLayout) root.findViewById(R.id.indicators);
        tvShortDescription = (TextView) root.findViewById(R.id.tvShortDescription);
        tvLongDescription = (TextView) root.findViewById(R.id.tvLongDescription);
        longDescriptionContainer = root.findViewById(R.id.long_description_container);
        tvPricePerType = (TextView) root.findViewById(R.id.tvPricePerType);
        tvName = (TextView) root.findViewById(R.id.tvName);
        tvProdQuantity = (TextView) root.findViewById(R.id.tvProdQuantity);
        tvShort = (TextView) root.findViewById(R.id.tvShort);
        tvLastPrice = (TextView) root.findViewById(R.id.tvLastPrice);
        tvNote = (TextView) root.findViewById(R.id.tvNote);
        tvOriginalprice = (TextView) root.findViewById(R.id.tvOriginalprice);
        toolBar = (Toolbar) root.findViewById(R.id.toolbar);
        btMainEdit = (Button) root.findViewById(R.id.btMainEdit);
        btDecrease = (Button) root.findViewById(R.id.btDecrease);
        btIncrease = (Button) root.findViewById(R.id.btIncrease);

        discountContainer = root.findViewById(R.id.discountContainer);
        tvMax = (TextView) root.findViewById(R.id.tvMax);
        tvDiscount = (TextView) root.findViewById(R.id.tvDiscount);
        tvThickness = (TextView) root.findViewById(R.id.tvThickness);
        thicknessSpinner = (Spinner) root.findViewById(R.id.thickness);
        tvMissing = (TextView) root.findViewById(R.id.tvMissing);
        replaceabilitySpinner = (Spinner) root.findViewById(R.id.replaceability);

        brandPromotionContainer = root.findViewById(R.id.brand_promotion_container);
        brandPromotionSwitcher = (ViewSwitcher) root.findViewById(R.id.brand_promotion_switcher);
        brandPromotionDescriptionView = (TextView) root.findViewById(R.id.brand_promotion_description);
        brandPromotionProgressView = (ProgressBar) root.findViewById(R.id.brand_promotion_progress);
    }

    @Override
    public void onClick(View v) {

        // Each of these views gets this listener in setClickableButton; other ids are ignored.
        switch (v.getId()) {

            case R.id.btDecrease:
                decreaseQuantity();
                break;
            case R.id.btIncrease:
                increaseQuantity();
                break;
            case R.id.tvNote:
                openWriteNote();
                break;
            case R.id.btMainEdit:
                changeQuantity();
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {

        // Menu items are wired in setupToolBar. Returning false leaves the event unconsumed.
        switch (item.getItemId()) {

            case R.id.favorites:
                changeBookmark();
                break;

            case R.id.delete:
                deleteProducts();
                break;
            case R.id.note:
                openWriteNote();
                break;
        }

        return false;
    }

    /**
     * Does nothing without arguments. Otherwise it reads the arguments, configures the optional
     * controls, fills in text and price, chooses the starting quantity, then runs the refresh
     * helpers. setQuantity runs near the end because setBtMainEdit inside it needs bInCart and the
     * start snapshots set here.
     */
    protected void setupViews() {

        S24Application.get().setAnalyticName("DETTAGLIO PRODOTTO");
        if (getArguments() != null) {

            product = getArguments().getParcelable("product");
            percentageStore = getArguments().getDouble("percentage");
            cat = getArguments().getString("cat");
            promo = getArguments().getBoolean("promo");
            // A positive stored quantity means the product is already in the cart, and the dialog
            // starts from that amount.
            if (product.quantity > 0) {
                start_quantity = product.quantity;
                quantity = product.quantity;
                bInCart = true;
            } else {
                bInCart = false;
            }

            if (thicknessEnabled()) {

                // thicknessEnabled guarantees this attribute exists with at least one value.
                Attribute attribute = product.note_suggestion.get("thickness");
                tvThickness.setText(attribute.label);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        R.layout.item_replaceability,
                        attribute.values);

                adapter.setDropDownViewResource(R.layout.item_replaceability_spinner);

                thicknessSpinner.setAdapter(adapter);

                if (product.attributes == null) {
                    product.attributes = new HashMap<>();
                }

                // Ensures the product holds a valid thickness: a missing value, or one not among
                // the allowed values, becomes the first value. For example, values [A, B] with a
                // stored C gives A.
                if (product.attributes.get("thickness") == null || !attribute.values.contains(product.attributes.get("thickness"))) {
                    product.attributes.put("thickness", attribute.values.get(0));
                }

                // Math.max guards against indexOf returning -1, although the step above already
                // makes the value present.
                thicknessSpinner.setSelection(Math.max(0, attribute.values.indexOf(product.attributes.get("thickness"))));
                thicknessSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Any thickness change may make the selection differ from start_thickness,
                        // so the main button is recomputed.
                        setBtMainEdit();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        thicknessSpinner.setSelection(0);
                    }
                });

            } else {
                tvThickness.setVisibility(View.GONE);
                thicknessSpinner.setVisibility(View.GONE);
            }

            if (replaceabilityEnabled()) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        R.layout.item_replaceability,
                        getResources().getStringArray(R.array.replace_option));

                adapter.setDropDownViewResource(R.layout.item_replaceability_spinner);

                replaceabilitySpinner.setAdapter(adapter);
                replaceabilityValues = getActivity().getResources().getStringArray(R.array.replace_option_num);

                // An empty replaceability takes the default code before it is selected and
                // snapshotted.
                if (StringUtils.isEmpty(product.replaceable)) {
                    product.replaceable = REPLACEABILITY_DEFAULT;
                }

                // An unknown code falls back to the first entry through indexOfReplaceability.
                replaceabilitySpinner.setSelection(indexOfReplaceability(product.replaceable));

                replaceabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the selected position to its code, then refreshes the button, which
                        // compares that code with start_replaceable.
                        replaceSelect = replaceabilityValues[position];
                        setBtMainEdit();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        replaceabilitySpinner.setSelection(REPLACEABILITY_DEFAULT_INDEX);
                    }
                });
            } else {
                // With replaceability off, both the product and the selection use code "1", and
                // the spinner and its label are hidden.
                product.replaceable = "1";
                replaceSelect = "1";
                tvMissing.setVisibility(View.GONE);
                replaceabilitySpinner.setVisibility(View.GONE);
            }

            // The snapshots are taken after the defaults above are applied, so a default filled in
            // here does not count as an edit.
            start_replaceable = product.replaceable;
            start_note = product.note != null ? product.note.trim() : "";

            // Starting thickness is the product's value if it is allowed, otherwise the first
            // allowed value; it is null when thickness is off.
            start_thickness = thicknessEnabled() ?
                    (String) (product.note_suggestion.get("thickness").values.contains(product.attributes.get("thickness")) ?
                            product.attributes.get("thickness") : product.note_suggestion.get("thickness").values.get(0)) : null;

            // Keeps up to three pages on each side of the current one alive.
            vpImages.setOffscreenPageLimit(3);

            // Tapping an image opens ProductImagesDialog at that position and passes it this
            // dialog; setPage lets that caller move this pager to a page.
            vpImages.setAdapter(new ProductImagesAdapter(getActivity(), product, new ProductImagesAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(int position) {

                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ProductImagesDialog dialog = ProductImagesDialog.createInstance(product, position);
                    dialog.setDetailDialog(ProductDetailDialog.this);
                    dialog.show(ft, "productImages");
                }
            }));

            // Without images the pager counts as one page, so no indicators are added.
            int size = product.hasImages() ? product.url_images.size() : 1;

            if (size > 1) {
                indicators.setVisibility(View.VISIBLE);

                dots = new View[size];

                for (int i = 0; i < dots.length; i++) {
                    dots[i] = LayoutInflater.from(getActivity()).inflate(R.layout.dot_indicator, indicators, false);
                    indicators.addView(dots[i]);
                }

                vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(final int position) {
                        setActive(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(final int state) {

                    }
                });

                // Highlights the first dot because the pager starts at page 0.
                setActive(0);
            }

            StringBuilder name = new StringBuilder();

            // A brand, when present, prefixes the name with a space; for example, brand B and name
            // N give "B N".
            if (!StringUtils.isEmpty(product.brand)) {
                name.append(product.brand).append(" ");
            }

            name.append(product.name);

            tvName.setText(name);

            String longDescription = product.long_description;
            if (longDescription != null) {
                // Pipes act as line separators; for example, "a|b|" becomes "a\nb" after the trim.
                longDescription = longDescription.replace('|', '\n').trim();
            }

            tvLongDescription.setText(longDescription);
            longDescriptionContainer.setVisibility(StringUtils.isEmpty(longDescription) ? View.GONE : View.VISIBLE);

            String descriptionNice = product.getNiceDescription();
            tvShortDescription.setText(descriptionNice);
            tvShortDescription.setVisibility((StringUtils.isEmpty(descriptionNice)) ? View.GONE : View.VISIBLE);

            // The bracketed unit price appears only for products that are not pure variable
            // weight; for those, setPriceAndDiscount already uses pricePerType as the main price.
            String perType = product.pricePerType(percentageStore, true);
            if (perType != null && !product.isPureVariableWeight()) {
                tvPricePerType.setText("(" + perType + ")");
                tvPricePerType.setVisibility(View.VISIBLE);
            } else {
                tvPricePerType.setVisibility(View.GONE);
            }

            // Not in the cart: start from the smallest amount the product allows.
            if (quantity == 0) {

                if (!product.hasOptions()) {
                    // Pure variable weight starts at product.value, other products at one unit.
                    quantity = product.isPureVariableWeight() ? product.value : 1;
                } else {
                    optionsIndex = 0;
                    quantity = product.options.get(optionsIndex);
                }
                start_quantity = quantity;

            } else {

                // In the cart with options: find the saved quantity among the options. If none
                // matches, optionsIndex stays -1 and the next increase selects option 0.
                if (product.hasOptions()) {
                    optionsIndex = -1;

                    for (int i = 0; i < product.options.size(); i++) {
                        if (MathUtils.equals(quantity, product.options.get(i))) {
                            optionsIndex = i;
                            break;
                        }
                    }
                }
            }

            // The disclaimer is built from the ingredients link and the customer-care phone and
            // hours stored in Hawk, whose fields are read directly; LinkMovementMethod makes the
            // links in the text tappable.
            if (!StringUtils.isEmpty(product.url_ingredients_book)) {

                CustomerCare customerCare = Hawk.get("customer_care");
                String message = ResourceUtils.getMessage(getActivity(),
                        R.string.product_disclaimer_ingredients_book,
                        product.url_ingredients_book,
                        customerCare.pre_order_phone,
                        StringUtils.formatPhone(customerCare.pre_order_phone),
                        customerCare.pre_order_hours);
                ingredientsBookDisclaimerView.setText(message);
                ingredientsBookDisclaimerView.setVisibility(View.VISIBLE);
                ingredientsBookDisclaimerView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                ingredientsBookDisclaimerView.setVisibility(View.GONE);
            }

            // Shows the loading view of the promotion panel until productReceived or errorReceived
            // replaces or hides it.
            if (brandPromotionEnabled() && product.brand_promo != null) {
                brandPromotionContainer.setVisibility(View.VISIBLE);
                brandPromotionSwitcher.setDisplayedChild(POSITION_LOADING);
            } else {
                brandPromotionContainer.setVisibility(View.GONE);
            }

            // Refresh order: price, toolbar, quantity and button, note, bookmark icon (which needs
            // the toolbar menu), then the click listeners.
            setPriceAndDiscount();
            setupToolBar();
            setQuantity();
            setNote();
            setInitBookmark();
            setClickableButton();
        }
    }

    /**
     * Bus event with fresh product data. A product with a different id is handled like an error,
     * which hides the promotion panel. Otherwise its brand_promo is stored and the panel filled,
     * then setQuantity reapplies the preview for the current selection.
     */
    @Subscribe
    public void productReceived(Product prod) {

        if (!product.id.equals(prod.id)) {
            errorReceived(null);
            return;
        }

        product.brand_promo = prod.brand_promo;

        updateBrandPromotion(prod);
        setQuantity();
    }

    /**
     * Any bus error clears the promotion and hides its panel; the error itself is not read, so
     * null is accepted.
     */
    @Subscribe
    public void errorReceived(S24Error error) {

        product.brand_promo = null;

        updateBrandPromotion(null);
        setQuantity();
    }

    /**
     * Fills and shows the panel only when promotions are enabled and prod carries a promotion,
     * with the bar's maximum set to the goal and its progress to the current count; in every other
     * case the panel is hidden.
     */
    private void updateBrandPromotion(Product prod) {

        if (brandPromotionEnabled() && prod != null && prod.brand_promo != null) {

            brandPromotionDescriptionView.setText(BrandPromotionUtils.getFullDescription(getActivity(), prod.brand_promo, true));

            brandPromotionProgressView.setMax(prod.brand_promo.getProgressGoal());
            brandPromotionProgressView.setProgress(prod.brand_promo.getProgress());

            brandPromotionSwitcher.setDisplayedChild(POSITION_CONTENT);
            brandPromotionContainer.setVisibility(View.VISIBLE);

        } else {

            brandPromotionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search for the code in replaceabilityValues; for example, codes [a, b, c] and "c"
     * give 2. A missing or null code gives index 0.
     */
    private int indexOfReplaceability(String replaceability) {

        for (int i = 0; i < replaceabilityValues.length; i++) {
            if (replaceabilityValues[i].equals(replaceability)) {
                return i;
            }
        }

        return REPLACEABILITY_DEFAULT_INDEX;
    }

    /**
     * Moves the pager without animation; does nothing before the views exist.
     */
    public void setPage(int page) {

        if (vpImages != null) {
            vpImages.setCurrentItem(page, false);
        }
    }

    /**
     * Enables only the dot at finalI and disables the rest; does nothing when there are no dots.
     */
    private void setActive(int finalI) {

        if (dots != null) {
            for (int i = 0; i < dots.length; i++) {
                dots[i].setEnabled(finalI == i);
            }
        }
    }

    private void setClickableButton() {

        btDecrease.setOnClickListener(this);
        btIncrease.setOnClickListener(this);
        btMainEdit.setOnClickListener(this);
        tvNote.setOnClickListener(this);
    }

    /**
     * A negative surcharge_fixed is a discount: the struck-through original price, the discounted
     * price, the discount amount and any purchase limit are shown. Otherwise only the
     * store-adjusted price is shown.
     */
    private void setPriceAndDiscount() {

        if (product.surcharge_fixed < 0) {

            discountContainer.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.VISIBLE);
            // Cast variable weight products express the discount per type, all others per
            // selling_type.
            tvDiscount.setText(S24Utils.valuePerType(product.surcharge_fixed,
                    product.isCastVariableWeight() ?
                            product.type :
                            product.selling_type,
                    true, false));

            // Shows "N max" only for a positive limit.
            if (product.limit > 0) {

                tvMax.setText(S24Utils.quantity(product.isCastVariableWeight() ?
                                product.type :
                                product.selling_type,
                        product.isManual(),
                        product.limit,
                        true, false) + " max");
                tvMax.setVisibility(View.VISIBLE);
            }

            double oldPrice;
            String oldFormattedPrice;
            String newFormattedPrice;

            // Cast variable weight multiplies the surcharge by the smaller of value and limit. For
            // example, price 10, multiplier 1, value 2, limit 1 and surcharge -0.5 give old 10 and
            // new 10 + (-0.5 × 1) = 9.5.
            if (product.isCastVariableWeight()) {

                oldPrice = MathUtils.multiplication(product.price, percentageStore);
                oldFormattedPrice = MathUtils.priceFormat(oldPrice) + " €";

                double quantityMin = product.limit > 0 ?
                        Math.min(product.value, product.limit) :
                        product.value;
                double surcharge = MathUtils.multiplicationWithoutRound(product.surcharge_fixed, quantityMin);
                newFormattedPrice = MathUtils.priceFormat(oldPrice + surcharge) + " €";

            } else if (product.isPureVariableWeight()) {

                // Pure variable weight prices come from pricePerType, with false giving the
                // undiscounted figure and true the discounted one.
                oldFormattedPrice = product.pricePerType(percentageStore, false);
                newFormattedPrice = product.pricePerType(percentageStore, true);

            } else {

                oldPrice = MathUtils.multiplication(product.price, percentageStore);
                oldFormattedPrice = MathUtils.priceFormat(oldPrice) + " €";
                // Other products add the fixed surcharge once; for example, price 4, multiplier 1
                // and surcharge -1 give 3.
                newFormattedPrice = MathUtils.priceFormat(oldPrice + product.surcharge_fixed) + " €";
            }

            tvLastPrice.setText(newFormattedPrice);
            tvOriginalprice.setText(oldFormattedPrice);
            // Adds the strikethrough flag without clearing the other paint flags.
            tvOriginalprice.setPaintFlags(tvOriginalprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalprice.setVisibility(View.VISIBLE);
        } else {

            String priceFormatted;

            // Without a discount, pure variable weight shows its per-type price and other products
            // the multiplied unit price.
            if (!product.isPureVariableWeight()) {
                double price = product.price;
                price = MathUtils.multiplication(price, percentageStore);
                priceFormatted = MathUtils.priceFormat(price) + " €";
            } else {
                priceFormatted = product.pricePerType(percentageStore, true);
            }

            tvLastPrice.setText(priceFormatted);
            tvOriginalprice.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the bookmark state by item_id and updates the icon to match.
     */
    private void setInitBookmark() {

        favourite = ManageBookMarks.getIsBookmark(product.item_id);
        switchBookmark(favourite);
    }

    private void switchBookmark(boolean isBookmark) {
        // For manual products the favourite item is hidden, so its icon is left alone; the code
        // treats menu item 0 as the favourite entry.
        if (!product.isManual()) {
            toolBar.getMenu().getItem(0).setIcon(isBookmark ? R.drawable.preferiti_on : R.drawable.preferiti);
        }
    }

    /**
     * Shows the note only when notes are enabled, the note is not empty and the product is not
     * manual.
     */
    protected void setNote() {

        if (!noteEnabled()) {

            tvNote.setVisibility(View.GONE);
            return;
        }

        if ((product != null) && (StringUtils.noEmpty(product.note)) && !product.isManual()) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(product.note);
        } else {
            tvNote.setVisibility(View.GONE);
        }

    }

    protected void setupToolBar() {

        if (toolBar != null) {

            toolBar.setBackgroundResource(R.color.green24);
            toolBar.setNavigationIcon(R.drawable.ic_up);

            toolBar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeProduct();
                }
            });

            toolBar.inflateMenu(R.menu.menu_product);

            // The code treats menu positions 0, 1 and 2 as the favourite, note and delete items.
            if (product.isManual()) {
                toolBar.getMenu().getItem(0).setVisible(false);
            }

            toolBar.getMenu().getItem(1).setVisible(noteEnabled());

            toolBar.setOnMenuItemClickListener(this);

            // Delete appears only for products already in the cart.
            toolBar.getMenu().getItem(2).setVisible(bInCart);
        }
    }

    /**
     * Toggles against the stored bookmark state, not the favourite field, and leaves saving the
     * change to the listener.
     */
    protected void changeBookmark() {

        boolean selected = !ManageBookMarks.getIsBookmark(product.item_id);
        switchBookmark(selected);
        listener.editBookmark(product, selected);

    }

    /**
     * Drops the listener reference and dismisses the dialog.
     */
    public void closeProduct() {

        listener = null;
        dismiss();
    }

    /**
     * Applies the dialog's choices to the product only when something changed and LocalCartManager
     * accepts the change. The difference is checked, not the new total; for example, 2 saved and 5
     * selected checks +3. A refused change shows the limit snackbar.
     */
    protected void changeQuantity() {

        if (isModified()) {

            if (LocalCartManager.getInstance().check(product, quantity - product.quantity)) {

                Store store = Hawk.get("store");
                double quantityDelta = quantity - product.quantity;
                // The price delta is the partial total after the update minus the one before, so
                // quantity and replaceable must be set between the two createPartial calls.
                double oldPrice = product.createPartial(store.percentage).totalPartial;

                product.quantity = quantity;
                product.replaceable = replaceSelect;

                double priceDelta = product.createPartial(store.percentage).totalPartial - oldPrice;

                if (thicknessEnabled()) {
                    if (product.attributes == null) {
                        product.attributes = new HashMap<>();
                    }

                    // Stores the spinner's current thickness on the product.
                    product.attributes.put("thickness", String.valueOf(thicknessSpinner.getSelectedItem()));
                }

                sendMixpanelEvent(quantityDelta, priceDelta);
                // The last argument tells the listener the product is being removed when the
                // quantity is zero or less.
                listener.changeQuantity(product, cat, promo, quantity <= 0);

            } else {

                qtyDialog();

            }

        }
    }

    /**
     * Shows the limit snackbar for four seconds unless one is already showing. Its action
     * dismisses it and opens WebViewActivity with the page URL stored in Hawk under weight_url, or
     * a built-in fallback.
     */
    private void qtyDialog() {
        if (snackbar != null) {
            if (snackbar.isShown()) {
                return;
            }
        }

        snackbar = Snackbar.make(coordinatorLayout, "Hai raggiunto il limite massimo per questa tipologia di prodotto", 4 * 1000);
        snackbar.setAction("Più info", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "Limiti di acquisto");
                intent.putExtra("url", (String) Hawk.get("weight_url", "https://www.grocery-shop.example/app-weight"));
                startActivity(intent);
            }
        });

        // Restyles the snackbar: grey background and white text that may wrap over any number of
        // lines without an ellipsis.
        View view = snackbar.getView();
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey5));
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Hides a visible snackbar first. Without options, the quantity drops by one step while it
     * stays at or above the minimum; below that, an in-cart product drops to zero (offering
     * removal) and a new one stays put. For example, with step 0.5 and minimum 1, 1.5 goes to 1.0,
     * and from 1.0 an in-cart product goes to 0.
     */
    protected void decreaseQuantity() {

        if ((snackbar != null) && snackbar.isShown()) {
            snackbar.dismiss();
        }

        if (!product.hasOptions()) {

            double step = product.isPureVariableWeight() ? product.getDelta() : 1;
            double min = product.isPureVariableWeight() ? product.getValue() : 1;

            if (MathUtils.round(quantity - step) >= min) {
                quantity -= step;
                quantity = MathUtils.round(quantity);
                setQuantity();
            } else if (bInCart) {
                quantity = 0;
                setQuantity();
            }

        } else {

            // With options, steps to the previous option; below the first one, an in-cart product
            // goes to zero with index -1.
            if (optionsIndex > 0) {
                optionsIndex--;
                quantity = product.options.get(optionsIndex);
                setQuantity();
            } else if (bInCart) {
                optionsIndex = -1;
                quantity = 0;
                setQuantity();
            }
        }
    }

    /**
     * Without options, adds one step but never goes below the minimum, then asks LocalCartManager
     * about the change from the saved quantity. For example, from 0 with step 0.25 and minimum
     * 0.5, max(0.25, 0.5) gives 0.5.
     */
    protected void increaseQuantity() {

        if (!product.hasOptions()) {

            double step = product.isPureVariableWeight() ? product.getDelta() : 1;
            double min = product.isPureVariableWeight() ? product.getValue() : 1;

            double newQuantity = MathUtils.round(Math.max(quantity + step, min));

            if (LocalCartManager.getInstance().check(product, newQuantity - product.quantity)) {

                quantity = newQuantity;
                setQuantity();

            } else {

                qtyDialog();
            }

        } else {

            // With options, steps to the next option; past the last one a maximum-quantity
            // snackbar appears unless a snackbar is already showing. LocalCartManager is not
            // consulted on this path.
            if (optionsIndex < product.options.size() - 1) {
                optionsIndex++;
                quantity = product.options.get(optionsIndex);
                setQuantity();
            } else {

                if (snackbar != null) {
                    if (snackbar.isShown()) {
                        return;
                    }
                }

                snackbar = Snackbar.make(coordinatorLayout, "Hai raggiunto la quantità massima per questo prodotto", 4 * 1000);

                View view = snackbar.getView();
                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey5));
                textView.setTextColor(Color.WHITE);
                textView.setMaxLines(Integer.MAX_VALUE);
                textView.setEllipsize(null);
                snackbar.setActionTextColor(Color.WHITE);
                snackbar.show();
            }
        }
    }

    /**
     * Shows the selected quantity, refreshes the main button and, when there is a promotion,
     * previews its progress for that quantity.
     */
    protected void setQuantity() {

        tvProdQuantity.setText(S24Utils.quantity(product.selling_type,
                false, quantity));

        setBtMainEdit();

        // The preview's cart count swaps the saved quantity for the selected one; for example, 5
        // in the cart, 2 saved and 3 selected give 5 - 2 + 3 = 6. Both quantities are cast to int,
        // dropping any fraction.
        if (product.brand_promo != null) {

            // Preview the promotion progress as if the selected quantity were already in the cart
            int cartQuantity = product.brand_promo.in_cart_quantity - (int) product.quantity + (int) quantity;

            // When the promotion has a required item, its count is the selected quantity if this
            // product is that item, otherwise the promotion's stored required count; it is null
            // when there is no required item.
            Integer requiredItemInCartQuantity = product.brand_promo.hasRequiredItem() ?
                    (product.brand_promo.isRequiredItem(product) ?
                            (int) quantity : product.brand_promo.required_item_in_cart_quantity) :
                    null;

            // The preview uses a new Product built from this one with the selected quantity;
            // product.quantity itself is not changed here.
            Product prod = new Product(product);
            prod.quantity = quantity;
            prod.brand_promo = product.brand_promo.updateInCartQuantity(cartQuantity, requiredItemInCartQuantity);

            updateBrandPromotion(prod);
        }
    }

    /**
     * Asks for confirmation. On yes, it sets the quantity to zero, tracks the removal with
     * negative deltas, tells the listener to remove the product with no category or promo, and
     * closes the dialog; no only dismisses the alert.
     */
    protected void deleteProducts() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

        builder.setMessage("Sei sicuro di voler rimuovere il prodotto dal carrello?");
        builder.setPositiveButton("SÌ", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                Store store = Hawk.get("store");
                double quantityDelta = -product.quantity;
                double oldPrice = product.createPartial(store.percentage).totalPartial;

                product.quantity = 0;

                double priceDelta = product.createPartial(store.percentage).totalPartial - oldPrice;

                sendMixpanelEvent(quantityDelta, priceDelta);
                listener.changeQuantity(product, null, false, true);
                closeProduct();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Ignores the request when notes are off; otherwise opens WriteNoteDialog prefilled with the
     * current note, which reports back through changeNote.
     */
    protected void openWriteNote() {

        if (!noteEnabled()) {
            return;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        writeNote = WriteNoteDialog.createInstance(product.note);
        writeNote.setListener(this);
        writeNote.show(ft, "writeNote");
    }

    /**
     * Button states in priority order: not in the cart gives AGGIUNGI; in the cart with quantity
     * zero gives RIMUOVI; in the cart with changes gives CONFERMA; otherwise the button shows IN
     * CARRELLO and is disabled. For example, 2 saved and 2 selected with a new note gives
     * CONFERMA.
     */
    protected void setBtMainEdit() {

        if (!bInCart) {
            btMainEdit.setBackgroundResource(R.drawable.bt_bt_enter_orange2);
            btMainEdit.setText("AGGIUNGI");
            btMainEdit.setEnabled(true);

        } else if (quantity == 0) {
            btMainEdit.setBackgroundResource(R.drawable.btnred);
            btMainEdit.setText("RIMUOVI");
            btMainEdit.setEnabled(true);

        } else if (isModified()) {
            btMainEdit.setBackgroundResource(R.drawable.bt_bt_enter_orange2);
            btMainEdit.setText("CONFERMA");
            btMainEdit.setEnabled(true);
        } else {
            btMainEdit.setBackgroundResource(R.drawable.bt_cart);
            btMainEdit.setText("IN CARRELLO");
            btMainEdit.setEnabled(false);
        }
    }

    /**
     * True when the quantity differs from the saved cart quantity, or when an enabled
     * replaceability, note or thickness setting differs from its snapshot; a disabled feature
     * never counts.
     */
    private boolean isModified() {
        return !MathUtils.equals(product.quantity, quantity)
                || (replaceabilityEnabled() && !start_replaceable.equals(replaceSelect))
                || (noteEnabled() && !StringUtils.equals(start_note, product.note))
                || (thicknessEnabled() && !start_thickness.equals(thicknessSpinner.getSelectedItem()));
    }

    public void setListener(IProductInCart listener) {
        this.listener = listener;
    }

    /**
     * Writes the note directly onto the product; isModified then sees it differ from start_note,
     * so the button can offer confirmation.
     */
    @Override
    public void changeNote(String note) {
        writeNote.dismiss();
        product.note = note;
        setNote();
        setBtMainEdit();
    }

    /**
     * Forwards the dismissal to the host activity when it listens for dismissals, before the
     * fragment's own handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }

        super.onDismiss(dialog);
    }

    /**
     * Replaceability needs the store flag, and for variable-weight products also the store's
     * variable-weight flag.
     */
    private boolean replaceabilityEnabled() {

        Store store = Hawk.get("store");
        return store.replaceability_enabled &&
                (!product.variable_weight ||
                        store.replaceability_variable_weight_enabled);
    }

    /**
     * Read from the stored Store each time it is called.
     */
    private boolean noteEnabled() {

        Store store = Hawk.get("store");
        return store.note_enabled;
    }

    private boolean brandPromotionEnabled() {

        Store store = Hawk.get("store");
        return store.brand_promo_enabled;
    }

    /**
     * Thickness is offered only when the product suggests a thickness attribute with at least one
     * value.
     */
    private boolean thicknessEnabled() {
        return product.note_suggestion != null
                && product.note_suggestion.get("thickness") != null
                && !product.note_suggestion.get("thickness").values.isEmpty();

    }

    /**
     * A positive quantity delta is tracked as an add, and a zero or negative one as a removal.
     * Property names are prefixed with Added or Removed, and amounts are sent as absolute values,
     * price rounded to 2 decimals and quantity to 3; for example, delta -1.5 gives Removed Product
     * QTY 1.5.
     */
    private void sendMixpanelEvent(double quantityDelta, double priceDelta) {

        final String type = quantityDelta > 0 ? "Added" : "Removed";
        final String event = quantityDelta > 0 ?
                "Add To Cart" :
                "Remove From Cart";

        String time = DateUtil.getTimeString();

        Map<String, Object> properties = new HashMap<>();
        properties.put(type + " Product ID", product.item_id);
        properties.put(type + " Product Price", MathUtils.round(Math.abs(priceDelta), 2));
        properties.put(type + " Product QTY", MathUtils.round(Math.abs(quantityDelta), 3));
        properties.put(type + " Product Name", product.name);
        properties.put(type + " Product Brand", product.brand);
        properties.put(type + " Product Category", product.category_id);
        properties.put(type + " Product Date", time);

        MixpanelUtils.sendEvent(event, properties);
    }
}

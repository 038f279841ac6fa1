/*
 * Drives the checkout summary step. It shows the delivery day, time slot and address, lets the
 * user pick a payment method, manage saved cards, choose an optional billing address and apply a
 * discount code, then passes everything to the CartCheckoutListener through nextFromSummary. Most
 * state lives in fields. The string `payment` is set as a side effect by the four *Selected
 * fallback methods, saved to Hawk when the selection changes, and fed into recapFeesView each time
 * payment or discount changes. findViews must fill the view fields before setupViews reads them.
 * The listener's results come back through setDiscount, setErrorDiscount, addCard, deleteCard and
 * changeAddress.
 */
package it.rallenex.rallenex.views.fragments.checkout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.TransactionInfo;
import com.orhanobut.hawk.Hawk;
import com.stripe.android.view.CardMultilineWidget;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.interfaces.CartCheckoutListener;
import it.rallenex.rallenex.interfaces.checkout.OnSelectAddress;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cart.CartUserData;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.activities.cartcheckout.CartAndCheckoutActivity;
import it.rallenex.rallenex.views.customviews.ItemAddressCheck;
import it.rallenex.rallenex.views.customviews.RecapFeesView;
import it.rallenex.rallenex.views.dialogs.cartcheckout.DialogCard;
import it.rallenex.rallenex.views.fragments.BaseFragment;
import it.rallenex.rallenex.views.widgets.CheckableLinearLayout;
import it.rallenex.rallenex.views.widgets.checkbox.S24CheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Registers itself as the click, payment-radio, discount-text and address-row callback, so the
 * handlers below dispatch on view ids.
 */
public class CartSummaryDataFragment
  extends BaseFragment
  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher, OnSelectAddress
{
  private static final String CURRENCY_EUR = "EUR";
  private static final String GOOGLE_PAY_GATEWAY = "gateway";
  private static final String GOOGLE_PAY_GATEWAY_STRIPE = "stripe";
  private static final String GOOGLE_PAY_STRIPE_PUBLISHABLE_KEY = "stripe:publishableKey";
  private static final String GOOGLE_PAY_STRIPE_VERSION = "stripe:version";
  private static final int POSITION_GOOGLE_PAY_BUTTON = 1;
  private static final int POSITION_S24_PAY_BUTTON = 0;
  private static final String STRIPE_API_VERSION = "2018-07-27";
  /**
   * Passed as-is to the Google Pay CardRequirements in createPaymentDataRequest.
   */
  private static final List<Integer> ALLOWED_CARD_NETWORKS = Arrays.asList(new Integer[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(5), Integer.valueOf(4) });
  private Button addCardButton;
  private View addressesContainer;
  private Availabilities availabilities;
  private List<BrandPromotionDiscount> brandPromotions;
  private Button btCheckDiscount;
  private Button btNext_fromSummary;
  private Button btnAddAddress;
  private S24CheckBox cCheckBox;
  /**
   * Built once in updateCards and shared by every card row, whose tag holds the card id.
   */
  private View.OnClickListener cardClickListener;
  private View cardFormContainer;
  private CardMultilineWidget cardFormView;
  private View cardListContainer;
  private List<Card> cards;
  private View cardsContainer;
  private ViewGroup cardsView;
  private CartUserData cartUser;
  private RadioButton cashRadioButton;
  /**
   * Global switches read from Hawk in setupViews; a method is offered only when its global switch
   * and its store flag (storeCreditCardEnabled and the rest) are both true, except cash, which
   * needs only the store flag.
   */
  private boolean creditCardEnabled;
  private RadioButton creditCardRadioButton;
  private ArrayList<DeliveryAddress> deliveryAddresses;
  private DialogCard dialogCard;
  private DiscountValues discount;
  private View discountCodeContainer;
  private EditText etDiscount;
  private View googlePayButton;
  private boolean googlePayEnabled;
  private RadioButton googlePayRadioButton;
  /**
   * Comes from the fragment arguments and gates Google Pay together with the credit card flags.
   */
  private boolean googlePayReady;
  /**
   * True after a code is either accepted or rejected; while true, the discount button deletes
   * instead of checking.
   */
  private boolean hasDiscount;
  /**
   * Id of the highlighted saved card. updateCards resets it when that card is gone and defaults it
   * to the first card.
   */
  private String lastSelectedCard;
  private CartCheckoutListener listener;
  private LinearLayout llCheckbox;
  private LinearLayout llContainerAddress;
  private boolean payPalEnabled;
  /**
   * One of "", "credit_card", "paypal", "cash" or "google_pay"; an empty string means no method is
   * available and checkData refuses to continue.
   */
  private String payment;
  private ViewSwitcher paymentButtonSwitcher;
  private RadioGroup paymentRadioGroup;
  private RadioButton paypalRadioButton;
  private RecapFeesView recapFeesView;
  private Button saveCardButton;
  private boolean storeCashEnabled;
  private boolean storeCreditCardEnabled;
  private boolean storePayPalEnabled;
  private TextView tvAddress;
  private TextView tvDay;
  private TextView tvDisclaimer;
  private TextView tvHour;
  private String variationLabel;
  /**
   * Stays 0 when the cart has no hour slot, because only setupViews assigns it from cartUser.hour.
   */
  private double variation = 0.0D;
  
  /**
   * The bundle keys written here must match the ones setupViews reads. Availabilities and the
   * promotion list are wrapped with Parceler because they are not Parcelable themselves.
   */
  public static CartSummaryDataFragment createInstance(CartUserData cartUserData, ArrayList<DeliveryAddress> addresses, ArrayList<Card> cardList, Availabilities availabilities, List<BrandPromotionDiscount> promotions, boolean googlePayReady)
  {
    CartSummaryDataFragment fragment = new CartSummaryDataFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("cartUser", cartUserData);
    bundle.putParcelableArrayList("deliveriesAddressCompany", addresses);
    bundle.putParcelableArrayList("cards", cardList);
    bundle.putParcelable("availabilities", Parcels.wrap(availabilities));
    bundle.putParcelable("brandPromotions", Parcels.wrap(promotions));
    bundle.putBoolean("googlePayReady", googlePayReady);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    // Reads the field rather than the editable argument, but both are the discount box's text; the
    // check button is enabled only while it holds at least one character.
    if (etDiscount.getText().length() > 0)
    {
      btCheckDiscount.setBackgroundResource(R.drawable.btngreen);
      btCheckDiscount.setEnabled(true);
      return;
    }
    btCheckDiscount.setBackgroundResource(R.drawable.bt_in_cart);
    btCheckDiscount.setEnabled(false);
  }
  
  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
  
  public void changeAddress(ArrayList<DeliveryAddress> addresses)
  {
    addNewAddresses(addresses);
  }
  
  @Override
  protected void findViews(View view)
  {
    addressesContainer = view.findViewById(R.id.addressesContainer);
    llContainerAddress = ((LinearLayout)view.findViewById(R.id.llContainerAddress));
    btNext_fromSummary = ((Button)view.findViewById(R.id.btNext_fromSummary));
    googlePayButton = view.findViewById(R.id.google_pay_button);
    llCheckbox = ((LinearLayout)view.findViewById(R.id.llCheckbox));
    btnAddAddress = ((Button)view.findViewById(R.id.btnAddAddress));
    btCheckDiscount = ((Button)view.findViewById(R.id.btCheckDiscount));
    tvDisclaimer = ((TextView)view.findViewById(R.id.tvDisclaimer));
    tvDay = ((TextView)view.findViewById(R.id.tvDay));
    tvHour = ((TextView)view.findViewById(R.id.tvHour));
    tvAddress = ((TextView)view.findViewById(R.id.tvAddress));
    discountCodeContainer = view.findViewById(R.id.discount_code_container);
    etDiscount = ((EditText)view.findViewById(R.id.etDiscount));
    cCheckBox = ((S24CheckBox)view.findViewById(R.id.cCheckBox));
    cardsContainer = view.findViewById(R.id.cards_container);
    cardListContainer = view.findViewById(R.id.card_list_container);
    cardFormContainer = view.findViewById(R.id.card_form_container);
    cardsView = ((ViewGroup)view.findViewById(R.id.cards));
    cardFormView = ((CardMultilineWidget)view.findViewById(R.id.card_form));
    saveCardButton = ((Button)view.findViewById(R.id.save_card));
    saveCardButton.setOnClickListener(this);
    addCardButton = ((Button)view.findViewById(R.id.add_card));
    addCardButton.setOnClickListener(this);
    recapFeesView = ((RecapFeesView)view.findViewById(R.id.recap_fees_view));
  }
  
  @Override
  protected int getResLayout()
  {
    return R.layout.frag_cart_summary;
  }
  
  @Override
  protected void selectNavigationIcon() {}
  
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Cleared first so that only the chosen fallback method sets it; if none is available it stays
    // empty.
    payment = "";
    int selected;
    if (checkedId == R.id.cash) {
      selected = cashSelected();
    } else if (checkedId == R.id.credit_card) {
      selected = creditCardSelected();
    } else if (checkedId == R.id.paypal) {
      selected = paypalSelected();
    } else {
      selected = googlePaySelected();
    }
    // These alerts fire only when the user taps a method that is shown but globally disabled; the
    // selection methods above have already picked a replacement.
    if ((checkedId == R.id.google_pay) && (!googlePayEnabled)) {
      ((CartAndCheckoutActivity)getActivity()).showAlert(getString(R.string.credit_card_disabled_title), getString(R.string.credit_card_disabled_message));
    }
    if ((checkedId == R.id.credit_card) && (!creditCardEnabled)) {
      ((CartAndCheckoutActivity)getActivity()).showAlert(getString(R.string.credit_card_disabled_title), getString(R.string.credit_card_disabled_message));
    }
    if ((checkedId == R.id.paypal) && (!payPalEnabled)) {
      ((CartAndCheckoutActivity)getActivity()).showAlert(getString(R.string.paypal_disabled_title), getString(R.string.paypal_disabled_message));
    }
    // fall back to the method actually available
    if ((selected >= 0) && (selected != checkedId)) {
      // Checking re-enters onCheckedChanged with the fallback id, and that id's own selection
      // method picks it first. The second pass keeps it, shows no alert and does not check again.
      group.check(selected);
    }
    paymentButtonSwitcher.setDisplayedChild(payment.equals("google_pay") ? 1 : 0);
    if (payment.equals("paypal")) {
      btNext_fromSummary.setText(R.string.confirm_order_paypal);
    } else {
      btNext_fromSummary.setText(R.string.confirm_order);
    }
    // Persisted so setupViews can restore the same method the next time the summary opens.
    Hawk.put("payment", payment);
    // The saved-card list is shown only for plain credit card payment.
    cardsContainer.setVisibility(payment.equals("credit_card") ? 0 : 8);
    // Rebinds the fee recap because fees such as the cash commission can depend on the payment
    // method.
    recapFeesView.bindData(availabilities, discount, variation, payment, brandPromotions, variationLabel);
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.add_card:
      dialogCard = DialogCard.newInstance();
      dialogCard.show(getFragmentManager(), null);
      return;
    case R.id.btCheckDiscount:
      // Once a code was applied or rejected, the same button clears it; hasDiscount is reset here,
      // before deleteDiscount runs.
      if (hasDiscount)
      {
        hasDiscount = false;
        deleteDiscount();
        return;
      }
      checkDiscount();
      return;
    case R.id.btNext_fromSummary:
      checkData();
      return;
    case R.id.btnAddAddress:
      addAddress();
      return;
    case R.id.google_pay_button:
      // The Google Pay button submits only while Google Pay is the selected method.
      if (!payment.equals("google_pay")) {
        return;
      }
      checkData();
      return;
    case R.id.llCheckbox:
      cCheckBox.automaticCheck();
      return;
    case R.id.save_card:
      checkSendCard();
      return;
    default:
      return;
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Moves focus to the root view so that no child, such as the discount field, keeps focus when
    // the fragment resumes.
    root.setFocusable(true);
    root.setFocusableInTouchMode(true);
    root.requestFocus();
  }
  
  @Override
  public void onSelectAddress(ItemAddressCheck check)
  {
    // With a single address, addNewAddresses has already set it as deliveryCompanyId and there is
    // nothing to switch.
    if (deliveryAddresses.size() > 1) {
      enableDisableAddress(check);
      cartUser.deliveryCompanyId = check.getIdAddress();
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    S24Application.get().setAnalyticName("RIEPILOGO ORDINE");
  }
  
  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
  
  @Override
  protected void setupViews()
  {
    // Every value read here was written by createInstance under the same key.
    if (getArguments() != null)
    {
      cartUser = ((CartUserData)getArguments().getParcelable("cartUser"));
      deliveryAddresses = getArguments().getParcelableArrayList("deliveriesAddressCompany");
      cards = getArguments().getParcelableArrayList("cards");
      availabilities = ((Availabilities)Parcels.unwrap(getArguments().getParcelable("availabilities")));
      brandPromotions = ((List)Parcels.unwrap(getArguments().getParcelable("brandPromotions")));
      googlePayReady = getArguments().getBoolean("googlePayReady");
      if ((cartUser != null) && (cartUser.hour != null))
      {
        tvDay.setText("il giorno " + DateUtil.convertItalyDate(cartUser.hour.getDay()));
        String label = cartUser.hour.getLabel();
        // Drops everything up to the first space, then cuts any part in parentheses. For example,
        // "Slot 10:00-11:00 (x)" becomes "10:00-11:00 ", which splits on "-" into "10:00" and
        // "11:00" and shows "tra le 10:00 e le 11:00".
        String time = label.substring(label.indexOf(" ") + 1, label.length());
        variation = cartUser.hour.variation;
        variationLabel = cartUser.hour.variationLabel;
        if (time.contains("(")) {
          time = time.substring(0, time.indexOf("("));
        }
        String[] bounds = time.trim().split("-");
        String hourText = "tra le " + bounds[0].trim() + " e le " + bounds[1].trim();
        tvHour.setText(hourText);
        tvAddress.setText(cartUser.delivery.toNiceString());
      }
    }
    btNext_fromSummary.setOnClickListener(this);
    googlePayButton.setOnClickListener(this);
    btCheckDiscount.setOnClickListener(this);
    btnAddAddress.setOnClickListener(this);
    // The checkbox callback inverts the reported state itself, then showHideBill shows or hides
    // the billing addresses and recomputes deliveryCompanyId from the checked row.
    cCheckBox.setOnCheckBox(checked -> {
      cCheckBox.setChecked(!checked);
      showHideBill();
    });
    llCheckbox.setOnClickListener(this);
    etDiscount.addTextChangedListener(this);
    tvDisclaimer.setText(ResourceUtils.getTermsAndConditionsWithLinks(getActivity()));
    tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    if (deliveryAddresses != null) {
      addNewAddresses(deliveryAddresses);
    }
    paymentRadioGroup = ((RadioGroup)root.findViewById(R.id.payment));
    googlePayRadioButton = ((RadioButton)root.findViewById(R.id.google_pay));
    creditCardRadioButton = ((RadioButton)root.findViewById(R.id.credit_card));
    paypalRadioButton = ((RadioButton)root.findViewById(R.id.paypal));
    cashRadioButton = ((RadioButton)root.findViewById(R.id.cash));
    paymentButtonSwitcher = ((ViewSwitcher)root.findViewById(R.id.payment_button_switcher));
    payment = "";
    // The method last saved by onCheckedChanged; an empty or unknown value falls into the Google
    // Pay branch below.
    String savedPayment = Hawk.get("payment", "");
    creditCardEnabled = Hawk.get("credit_card_enabled", Boolean.valueOf(false)).booleanValue();
    googlePayEnabled = Hawk.get("google_pay_enabled", Boolean.valueOf(false)).booleanValue();
    payPalEnabled = Hawk.get("paypal_enabled", Boolean.valueOf(false)).booleanValue();
    // Store-level switches come from the Store object kept in Hawk and decide which radio buttons
    // are shown and enabled.
    Store store = (Store)Hawk.get("store");
    storeCreditCardEnabled = store.credit_card_enabled;
    storePayPalEnabled = store.paypal_enabled;
    storeCashEnabled = store.cash_enabled;
    // Google Pay needs both the readiness flag from the arguments and store card support.
    googlePayRadioButton.setEnabled(googlePayReady && storeCreditCardEnabled);
    googlePayRadioButton.setVisibility(googlePayReady && storeCreditCardEnabled ? 0 : 8);
    creditCardRadioButton.setEnabled(storeCreditCardEnabled);
    creditCardRadioButton.setVisibility(storeCreditCardEnabled ? 0 : 8);
    paypalRadioButton.setEnabled(storePayPalEnabled);
    paypalRadioButton.setVisibility(storePayPalEnabled ? 0 : 8);
    cashRadioButton.setEnabled(storeCashEnabled);
    cashRadioButton.setVisibility(storeCashEnabled ? 0 : 8);
    int selected;
    // Restores the saved method through the same fallback methods used on user taps, so a method
    // that is no longer allowed is replaced.
    switch (savedPayment)
    {
    case "credit_card":
      selected = creditCardSelected();
      break;
    case "paypal":
      selected = paypalSelected();
      break;
    case "cash":
      selected = cashSelected();
      break;
    default:
      selected = googlePaySelected();
      break;
    }
    // Adds the cash commission as a second line in the cash option's label, only when it is
    // positive.
    if (availabilities.commission > 0.0D)
    {
      SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.checkout_cash));
      builder.append('\n');
      int start = builder.length();
      builder.append(getString(R.string.price_positive, new Object[] { MathUtils.priceFormat(availabilities.commission) }));
      // The bold span covers only the price, from start to the end of the builder.
      builder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getResources().getAssets(), "fonts/Asap-Bold.ttf")), start, builder.length(), 33);
      cashRadioButton.setText(builder);
    }
    // The group is checked before setOnCheckedChangeListener below, so restoring the selection
    // neither runs onCheckedChanged nor rewrites Hawk.
    if (selected >= 0) {
      paymentRadioGroup.check(selected);
    }
    paymentButtonSwitcher.setDisplayedChild(selected == R.id.google_pay ? 1 : 0);
    // When every method is unavailable (selected is -1), the next button is disabled and dimmed to
    // 0.3 alpha.
    btNext_fromSummary.setEnabled(selected >= 0);
    btNext_fromSummary.setAlpha(selected >= 0 ? 1.0F : 0.3F);
    btNext_fromSummary.setText(selected == R.id.paypal ? R.string.confirm_order_paypal : R.string.confirm_order);
    cardsContainer.setVisibility(selected == R.id.credit_card ? 0 : 8);
    updateCards();
    paymentRadioGroup.setOnCheckedChangeListener(this);
    // White-label plans never see the discount code box.
    if (Profile.isWhiteLabel(ProfileManager.getUserPlan())) {
      discountCodeContainer.setVisibility(8);
    }
    // discount is still null here, so the first recap shows no discount.
    recapFeesView.bindData(availabilities, discount, variation, payment, brandPromotions, variationLabel);
  }
  
  public void setDiscount(DiscountValues discount)
  {
    // A minimum of 0 skips the check. For example, with products_min 20 and cart_total 15, the
    // user gets an alert and the code is marked wrong.
    if ((discount.products_min > 0.0D) && (availabilities.cart_total < discount.products_min))
    {
      listener.showAlert(getString(R.string.discount_code_error_cart_min, new Object[] { MathUtils.priceFormat(discount.products_min), MathUtils.priceFormat(availabilities.cart_total) }));
      setErrorDiscount();
    }
    else
    {
      // Locks the field and turns the button into a delete button; the recap below then includes
      // the discount.
      this.discount = discount;
      etDiscount.setEnabled(false);
      etDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_codice_sconto_corretto, 0);
      etDiscount.setCompoundDrawablePadding(MathUtils.dpToPx(getActivity(), 15));
      hasDiscount = true;
      btCheckDiscount.setText(getString(R.string.delete_button));
      btCheckDiscount.setBackgroundResource(R.drawable.bt_in_cart);
    }
    recapFeesView.bindData(availabilities, this.discount, variation, payment, brandPromotions, variationLabel);
  }
  
  /**
   * Marks the code as wrong. discount is cleared so the recap drops it, while hasDiscount is set
   * so the next button press deletes the code and reopens the field.
   */
  public void setErrorDiscount()
  {
    discount = null;
    hasDiscount = true;
    etDiscount.setEnabled(false);
    etDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_codice_sconto_sbagliato, 0);
    etDiscount.setCompoundDrawablePadding(MathUtils.dpToPx(getActivity(), 15));
    btCheckDiscount.setBackgroundResource(R.drawable.btnred);
    btCheckDiscount.setText(R.string.delete_button);
  }
  
  public void setListener(CartCheckoutListener listener)
  {
    this.listener = listener;
  }
  
  private void addAddress()
  {
    listener.addAddressCompany(true);
  }
  
  private PaymentMethodTokenizationParameters createTokenizationParameters()
  {
    // Tokenizes the card through the Stripe gateway, using the publishable key from string
    // resources and a fixed Stripe API version.
    return PaymentMethodTokenizationParameters.newBuilder().setPaymentMethodTokenizationType(1).addParameter("gateway", "stripe").addParameter("stripe:publishableKey", getString(R.string.stripe_key)).addParameter("stripe:version", "2018-07-27").build();
  }
  
  /**
   * Checks run in order: payment method, then card (for credit card only), then billing address.
   * The first failure shows an alert and stops.
   */
  private void checkData()
  {
    if (payment.equals(""))
    {
      ((CartAndCheckoutActivity)getActivity()).showAlert(getString(R.string.checkout_attention), getString(R.string.checkout_select_payment_method_error));
      return;
    }
    String selectedCard;
    if (payment.equals("credit_card"))
    {
      // With no explicit choice, the first row's tag (its card id) is used, matching the row
      // updateCards highlights by default.
      if ((lastSelectedCard == null) && (cardsView.getChildAt(0) != null)) {
        lastSelectedCard = ((String)cardsView.getChildAt(0).getTag());
      }
      selectedCard = lastSelectedCard;
      if (StringUtils.isEmpty(selectedCard))
      {
        ((CartAndCheckoutActivity)getActivity()).showAlert(getString(R.string.checkout_attention), getString(R.string.checkout_select_card_error));
        return;
      }
    }
    else
    {
      selectedCard = null;
    }
    // An unchecked billing box always sends no billing address; a checked box requires one of the
    // rows to be selected.
    if (!cCheckBox.isChecked())
    {
      cartUser.deliveryCompanyId = null;
    }
    else if (cartUser.deliveryCompanyId == null)
    {
      ((CartAndCheckoutActivity)getActivity()).showAlert(getString(R.string.checkout_attention), getString(R.string.checkout_select_address_error));
      return;
    }
    // Only Google Pay gets a request, priced at the total currently shown by recapFeesView.
    PaymentDataRequest request = payment.equals("google_pay") ? createPaymentDataRequest(recapFeesView.getLatestTotal()) : null;
    listener.nextFromSummary(S24Constants.TYPE_ANIMATION_NEXT, cartUser, payment, request, selectedCard, hasDiscount);
  }
  
  private void checkDiscount()
  {
    String code = etDiscount.getText().toString();
    // Codes that are empty or contain "%" are rejected locally; others go to the listener, which
    // later answers through setDiscount or setErrorDiscount.
    if ((StringUtils.noEmpty(code)) && (!code.contains("%")))
    {
      listener.checkDiscount(availabilities.cart_total, code);
      return;
    }
    ((CartAndCheckoutActivity)getActivity()).showAlert(getString(R.string.checkout_attention), getString(R.string.checkout_select_discount_code_error));
  }
  
  private PaymentDataRequest createPaymentDataRequest(double total)
  {
    // The total is formatted with MathUtils.rawPriceFormat and always charged in euro, restricted
    // to the networks in ALLOWED_CARD_NETWORKS.
    PaymentDataRequest.Builder builder = PaymentDataRequest.newBuilder().setTransactionInfo(TransactionInfo.newBuilder().setTotalPriceStatus(3).setTotalPrice(MathUtils.rawPriceFormat(total)).setCurrencyCode("EUR").build()).addAllowedPaymentMethod(1).addAllowedPaymentMethod(2).setCardRequirements(CardRequirements.newBuilder().addAllowedCardNetworks(ALLOWED_CARD_NETWORKS).build());
    builder.setPaymentMethodTokenizationParameters(createTokenizationParameters());
    return builder.build();
  }
  
  /**
   * Fallback order: credit card, PayPal, then cash; Google Pay is never chosen from here. It
   * returns the radio id to check, or -1, and sets payment as a side effect.
   */
  private int creditCardSelected()
  {
    if ((creditCardEnabled) && (storeCreditCardEnabled))
    {
      payment = "credit_card";
      return R.id.credit_card;
    }
    if ((payPalEnabled) && (storePayPalEnabled))
    {
      payment = "paypal";
      return R.id.paypal;
    }
    if (storeCashEnabled)
    {
      payment = "cash";
      return R.id.cash;
    }
    return -1;
  }
  
  private void createAddressViews()
  {
    // Index i is passed to each row, and the first row starts checked, matching the id that
    // addNewAddresses put into deliveryCompanyId.
    int i = 0;
    int size = deliveryAddresses.size();
    while (i < size)
    {
      ItemAddressCheck check = new ItemAddressCheck(getActivity(), this, i);
      check.setAddress(deliveryAddresses.get(i), true);
      llContainerAddress.addView(check);
      if (i == 0) {
        check.check();
      }
      i += 1;
    }
  }
  
  /**
   * Clearing the text fires afterTextChanged, which disables the check button again until a new
   * code is typed.
   */
  private void deleteDiscount()
  {
    discount = null;
    etDiscount.setEnabled(true);
    etDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    etDiscount.getText().clear();
    btCheckDiscount.setText(R.string.verifica_btn);
    btCheckDiscount.setBackgroundResource(R.drawable.bt_in_cart);
    recapFeesView.bindData(availabilities, discount, variation, payment, brandPromotions, variationLabel);
  }
  
  /**
   * Rows are matched by address id, so exactly the rows with the tapped id stay checked.
   */
  private void enableDisableAddress(ItemAddressCheck check)
  {
    int i = 0;
    while (i < llContainerAddress.getChildCount())
    {
      ItemAddressCheck child = (ItemAddressCheck)llContainerAddress.getChildAt(i);
      if (!child.getIdAddress().equals(check.getIdAddress())) {
        child.unCheck();
      } else {
        child.check();
      }
      i += 1;
    }
  }
  
  /**
   * Fallback order: Google Pay, credit card, PayPal, then cash. This is also the default when
   * nothing was saved.
   */
  private int googlePaySelected()
  {
    if ((creditCardEnabled) && (storeCreditCardEnabled) && (googlePayEnabled) && (googlePayReady))
    {
      payment = "google_pay";
      return R.id.google_pay;
    }
    if ((creditCardEnabled) && (storeCreditCardEnabled))
    {
      payment = "credit_card";
      return R.id.credit_card;
    }
    if ((payPalEnabled) && (storePayPalEnabled))
    {
      payment = "paypal";
      return R.id.paypal;
    }
    if (storeCashEnabled)
    {
      payment = "cash";
      return R.id.cash;
    }
    return -1;
  }
  
  /**
   * Fallback order: PayPal, Google Pay, credit card, then cash.
   */
  private int paypalSelected()
  {
    if ((payPalEnabled) && (storePayPalEnabled))
    {
      payment = "paypal";
      return R.id.paypal;
    }
    if ((creditCardEnabled) && (storeCreditCardEnabled) && (googlePayEnabled) && (googlePayReady))
    {
      payment = "google_pay";
      return R.id.google_pay;
    }
    if ((creditCardEnabled) && (storeCreditCardEnabled))
    {
      payment = "credit_card";
      return R.id.credit_card;
    }
    if (storeCashEnabled)
    {
      payment = "cash";
      return R.id.cash;
    }
    return -1;
  }
  
  /**
   * Fallback order: cash, Google Pay, credit card, then PayPal.
   */
  private int cashSelected()
  {
    if (storeCashEnabled)
    {
      payment = "cash";
      return R.id.cash;
    }
    if ((creditCardEnabled) && (storeCreditCardEnabled) && (googlePayEnabled) && (googlePayReady))
    {
      payment = "google_pay";
      return R.id.google_pay;
    }
    if ((creditCardEnabled) && (storeCreditCardEnabled))
    {
      payment = "credit_card";
      return R.id.credit_card;
    }
    if ((payPalEnabled) && (storePayPalEnabled))
    {
      payment = "paypal";
      return R.id.paypal;
    }
    return -1;
  }
  
  private void showHideBill()
  {
    boolean checked = cCheckBox.isChecked();
    addressesContainer.setVisibility(checked ? 0 : 8);
    // Reset on every toggle; when the list is visible it takes the first checked row's id,
    // otherwise it stays null.
    cartUser.deliveryCompanyId = null;
    if ((checked) && (deliveryAddresses != null) && (deliveryAddresses.size() > 0))
    {
      int count = llContainerAddress.getChildCount();
      for (int i = 0; i < count; i++)
      {
        ItemAddressCheck child = (ItemAddressCheck)llContainerAddress.getChildAt(i);
        if (child.isChecked())
        {
          cartUser.deliveryCompanyId = child.getIdAddress();
          return;
        }
      }
    }
  }
  
  public void addCard(Card card)
  {
    // Removes any card with the same id, so re-adding a card does not duplicate it. The card is
    // then placed first and selected.
    if (cards == null) {
      cards = new ArrayList<>();
    }
    Iterator<Card> iterator = cards.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().id.equals(card.id)) {
        iterator.remove();
      }
    }
    cards.add(0, card);
    lastSelectedCard = card.id;
    updateCards();
  }
  
  public void addNewAddresses(List<DeliveryAddress> addresses)
  {
    // Callers must pass an ArrayList or null, because the list is cast and kept as is.
    deliveryAddresses = ((ArrayList<DeliveryAddress>)addresses);
    llContainerAddress.removeAllViews();
    cartUser.deliveryCompanyId = null;
    if ((deliveryAddresses == null) || (deliveryAddresses.isEmpty())) {
      return;
    }
    // Defaults the billing address to the first entry, before the rows are rebuilt with that entry
    // checked.
    cartUser.deliveryCompanyId = deliveryAddresses.get(0).id;
    createAddressViews();
  }
  
  private void closeDialogCard()
  {
    // Uses dismissAllowingStateLoss so that closing still works when called after the activity
    // state has been saved.
    if (dialogCard != null)
    {
      dialogCard.dismissAllowingStateLoss();
      dialogCard = null;
    }
  }
  
  public void deleteCard(String cardId)
  {
    // Removes every card with the given id, then rebuilds the list; an unknown id only triggers
    // the rebuild.
    if (cards == null) {
      cards = new ArrayList<>();
    }
    Iterator<Card> iterator = cards.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().id.equals(cardId)) {
        iterator.remove();
      }
    }
    updateCards();
  }
  
  @Override
  public void deleteAddress(final DeliveryAddress address)
  {
    // The address is removed only through the listener after the user confirms; the list itself is
    // refreshed later through changeAddress.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
    builder.setMessage(R.string.address_delete_confirm);
    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        listener.deleteAddress(address.id);
      }
    });
    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    });
    builder.show();
  }
  
  @Override
  public void editAddress(DeliveryAddress address)
  {
    listener.editAddressCompany(address);
  }
  
  public void updateCards()
  {
    // Each refresh closes the add-card dialog and clears the inline form, so a card created or
    // deleted through the listener resets the entry UI.
    closeDialogCard();
    cardFormView.clear();
    boolean hasCards = (cards != null) && (!cards.isEmpty());
    // With no cards, the inline Stripe form replaces the list.
    cardListContainer.setVisibility(hasCards ? 0 : 8);
    cardFormContainer.setVisibility(hasCards ? 8 : 0);
    if (cardClickListener == null) {
      cardClickListener = new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onCardSelected((String)view.getTag());
        }
      };
    }
    cardsView.removeAllViews();
    if (hasCards)
    {
      LayoutInflater inflater = LayoutInflater.from(getActivity());
      // forget the selection if that card is no longer in the list
      if (lastSelectedCard != null)
      {
        // Cards are compared by id string.
        boolean found = false;
        for (int i = 0; i < cards.size(); i++) {
          if (cards.get(i).id.equals(lastSelectedCard))
          {
            found = true;
            break;
          }
        }
        if (!found) {
          lastSelectedCard = null;
        }
      }
      for (int i = 0; i < cards.size(); i++)
      {
        final Card card = cards.get(i);
        // If nothing valid was selected, the first card becomes the selection, so lastSelectedCard
        // is never null after this loop.
        if ((lastSelectedCard == null) && (i == 0)) {
          lastSelectedCard = card.id;
        }
        View itemView = inflater.inflate(R.layout.item_card, cardsView, false);
        itemView.setTag(card.id);
        ImageView brandView = (ImageView)itemView.findViewById(R.id.card_brand);
        TextView numberView = (TextView)itemView.findViewById(R.id.card_number);
        TextView deleteView = (TextView)itemView.findViewById(R.id.card_delete);
        // Lower-cased with Locale.ROOT so the match does not depend on the device language; other
        // brands keep the layout's default image.
        switch (card.brand.toLowerCase(Locale.ROOT))
        {
        case "mastercard":
          brandView.setImageResource(R.drawable.icona_mastercard);
          break;
        case "visa":
          brandView.setImageResource(R.drawable.icona_visa);
          break;
        case "american express":
          brandView.setImageResource(R.drawable.icona_amex);
          break;
        default:
          break;
        }
        // Only the last four digits are bold, from start to the end of the builder.
        SpannableStringBuilder builder = new SpannableStringBuilder("Termina con");
        builder.append(" ");
        int start = builder.length();
        builder.append(card.last4);
        builder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/Asap-Bold.ttf")), start, builder.length(), 33);
        numberView.setText(builder);
        deleteView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            closeDialogCard();
            // Deletion goes to the listener; the list changes only when deleteCard(String) is
            // called back.
            new AlertDialog.Builder(getActivity()).setMessage(R.string.delete_card_confirmation).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                listener.deleteCard(card.id);
              }
            }).setNegativeButton(R.string.cancel, null).show();
          }
        });
        // The last row hides its divider.
        if (i == cards.size() - 1) {
          itemView.findViewById(R.id.divider).setVisibility(8);
        }
        itemView.setOnClickListener(cardClickListener);
        cardsView.addView(itemView);
      }
      // Applies the checked state and alpha to the rows just built.
      onCardSelected(lastSelectedCard);
    }
  }
  
  private void onCardSelected(String cardId)
  {
    int i = 0;
    lastSelectedCard = cardId;
    while (i < cardsView.getChildCount())
    {
      // Each card row's root must be a CheckableLinearLayout, because every child is cast to one.
      CheckableLinearLayout child = (CheckableLinearLayout)cardsView.getChildAt(i);
      ImageView brandView = (ImageView)child.findViewById(R.id.card_brand);
      TextView numberView = (TextView)child.findViewById(R.id.card_number);
      TextView deleteView = (TextView)child.findViewById(R.id.card_delete);
      // cardId must not be null. updateCards passes a value its loop has set, and row clicks pass
      // the row tag. Rows that are not selected are dimmed to 0.4 alpha.
      boolean selected = cardId.equals(child.getTag());
      float alpha = selected ? 1.0F : 0.4F;
      child.setChecked(selected);
      brandView.setAlpha(alpha);
      numberView.setAlpha(alpha);
      deleteView.setAlpha(alpha);
      i += 1;
    }
  }
  
  private void checkSendCard()
  {
    // The Stripe widget returns no card when its input does not make one; nothing is sent to the
    // listener in that case.
    com.stripe.android.model.Card card = cardFormView.getCard();
    if (card != null) {
      listener.createCard(card);
    }
  }
}

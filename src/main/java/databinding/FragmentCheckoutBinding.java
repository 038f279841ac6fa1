/*
 * Binds the checkout screen's inflated layout to typed fields, so callers reach its sections,
 * buttons, terms checkbox and total without looking views up themselves. inflate builds the layout
 * and passes its root to bind. bind finds each required child by id, wraps the included toolbar in
 * its own AppBarBinding, and only then calls the constructor. A layout missing any of these views
 * makes bind throw, so a binding that exists holds every field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection;
import it.rallenex.rallenex.feature.checkout.notes.NormeLioSection;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;
import it.rallenex.rallenex.feature.checkout.replacements.CheckoutReplacementsSection;

/**
 * View binding of layout fragment_checkout: the checkout screen with its sections, terms and pay buttons.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. Every public field below was found among its
   * descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EverliButton checkoutButton;

  @NonNull
  public final CheckoutDeliveryAddressSection deliveryAddressSection;

  @NonNull
  public final CheckoutDeliverySlotSection deliverySlotSection;

  @NonNull
  public final EverliButton googlePayButton;

  /**
   * The header and the meal-vouchers area are ComposeView hosts inside the view layout, and they
   * draw nothing until content is set on them.
   */
  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final LinearLayout labelsLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ComposeView mealVouchersView;

  @NonNull
  public final NormeLioSection notesSection;

  @NonNull
  public final CheckoutPaymentMethodSection paymentMethodSection;

  @NonNull
  public final CheckoutRecapSection recapSection;

  /**
   * Found under the id checkout_replacements, not replacements_section, so the field and the
   * layout id do not share a name.
   */
  @NonNull
  public final CheckoutReplacementsSection replacementsSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  @NonNull
  public final ImageView termsInfoIcon;

  /**
   * Holds the binding of the included app bar layout, not its View; the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final AppBarBinding toolbarLayout;

  @NonNull
  public final TextView totalText;

  /**
   * Takes views that were already found and checks nothing itself, so any caller other than bind
   * must pass non-null views from this layout.
   */
  public FragmentCheckoutBinding(@NonNull View rootView, @NonNull EverliButton checkoutButton, @NonNull CheckoutDeliveryAddressSection deliveryAddressSection, @NonNull CheckoutDeliverySlotSection deliverySlotSection, @NonNull EverliButton googlePayButton, @NonNull ComposeView headerComposeView, @NonNull LinearLayout labelsLayout, @NonNull LinearLayout loadingView, @NonNull ComposeView mealVouchersView, @NonNull NormeLioSection notesSection, @NonNull CheckoutPaymentMethodSection paymentMethodSection, @NonNull CheckoutRecapSection recapSection, @NonNull CheckoutReplacementsSection replacementsSection, @NonNull NestedScrollView scrollView, @NonNull AppCompatCheckBox termsCheckBox, @NonNull ImageView termsInfoIcon, @NonNull AppBarBinding toolbarLayout, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.deliveryAddressSection = deliveryAddressSection;
    this.deliverySlotSection = deliverySlotSection;
    this.googlePayButton = googlePayButton;
    this.headerComposeView = headerComposeView;
    this.labelsLayout = labelsLayout;
    this.loadingView = loadingView;
    this.mealVouchersView = mealVouchersView;
    this.notesSection = notesSection;
    this.paymentMethodSection = paymentMethodSection;
    this.recapSection = recapSection;
    this.replacementsSection = replacementsSection;
    this.scrollView = scrollView;
    this.termsCheckBox = termsCheckBox;
    this.termsInfoIcon = termsInfoIcon;
    this.toolbarLayout = toolbarLayout;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters while
    // the add is left to the next step. attachToParent must only be true with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases. When attaching, a layout missing a required view fails here after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Every child is required; the first one not found stops the search and is reported by resource
   * name.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup and keeps the failing value when the block breaks, so the code
    // after the block names exactly the missing view. For example, if only delivery_slot_section
    // is absent, the first two lookups succeed, the third fails and id still holds
    // R.id.delivery_slot_section.
    int id;
    missingId: {
      id = R.id.checkout_button;
      // The search looks among the root's children and their descendants, not at the root itself.
      EverliButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.delivery_address_section;
      CheckoutDeliveryAddressSection deliveryAddressSection = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressSection == null) {
        break missingId;
      }

      id = R.id.delivery_slot_section;
      CheckoutDeliverySlotSection deliverySlotSection = ViewBindings.findChildViewById(rootView, id);
      if (deliverySlotSection == null) {
        break missingId;
      }

      id = R.id.google_pay_button;
      EverliButton googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      id = R.id.header_compose_view;
      ComposeView headerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (headerComposeView == null) {
        break missingId;
      }

      id = R.id.labels_layout;
      LinearLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.meal_vouchers_view;
      ComposeView mealVouchersView = ViewBindings.findChildViewById(rootView, id);
      if (mealVouchersView == null) {
        break missingId;
      }

      id = R.id.notes_section;
      NormeLioSection notesSection = ViewBindings.findChildViewById(rootView, id);
      if (notesSection == null) {
        break missingId;
      }

      id = R.id.payment_method_section;
      CheckoutPaymentMethodSection paymentMethodSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSection == null) {
        break missingId;
      }

      id = R.id.recap_section;
      CheckoutRecapSection recapSection = ViewBindings.findChildViewById(rootView, id);
      if (recapSection == null) {
        break missingId;
      }

      id = R.id.checkout_replacements;
      CheckoutReplacementsSection replacementsSection = ViewBindings.findChildViewById(rootView, id);
      if (replacementsSection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_check_box;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.terms_info_icon;
      ImageView termsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsInfoIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar is an included layout. It is first found as a plain View, so a missing include
      // is reported by id like the others, and only then wrapped by AppBarBinding.bind.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      AppBarBinding toolbarLayout = AppBarBinding.bind(toolbarLayoutView);

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new FragmentCheckoutBinding(rootView, checkoutButton, deliveryAddressSection, deliverySlotSection, googlePayButton, headerComposeView, labelsLayout, loadingView, mealVouchersView, notesSection, paymentMethodSection, recapSection, replacementsSection, scrollView, termsCheckBox, termsInfoIcon, toolbarLayout, totalText);
    }
    // getResourceName gives the full package:id/name form, for example ending in
    // id/terms_check_box, and that text goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so a caller that catches it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

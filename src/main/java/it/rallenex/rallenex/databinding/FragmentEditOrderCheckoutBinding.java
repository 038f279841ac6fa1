/*
 * Gives typed access to the children of the fragment_edit_order_checkout layout, several of which
 * are includes wrapped in their own bindings: four with ViewDeliveryCardBinding and one with
 * AppBarBinding. The inflate overloads create the tree and pass it to bind, which resolves the
 * thirteen ids in a fixed order and binds each include as soon as it is found. It then builds the
 * holder; any missing id stops the work and throws naming that id. Fields are final and non-null,
 * so a returned binding can be used without checks.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;

/**
 * View binding of layout fragment_edit_order_checkout: the edit-order checkout screen.
 */
public final class FragmentEditOrderCheckoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so the lookup accepts any view with this id and cannot fail on type.
   */
  @NonNull
  public final View btnFillStartUpload;

  @NonNull
  public final EverliButton btnGoogle;

  @NonNull
  public final EverliButton buttonConfirm;

  @NonNull
  public final AppCompatCheckBox checkboxTerms;

  /**
   * This and the three other ViewDeliveryCardBinding fields each come from a separate bind call on
   * the view found under their own id. They share a type but not their views.
   */
  @NonNull
  public final ViewDeliveryCardBinding checkoutAddressHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewDeliveryCardBinding deliveryCard;

  @NonNull
  public final LinearLayout linearViewContainer;

  @NonNull
  public final ViewDeliveryCardBinding marketingHeader;

  @NonNull
  public final ViewDeliveryCardBinding promtellerLogo;

  @NonNull
  public final CheckoutRecapSection recapHeader;

  /**
   * This field holds the AppBarBinding of the view under R.id.toolbar, not a Toolbar widget. The
   * TextView found under txt_toolbar is kept separately in txtToolbar.
   */
  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final TextView txtToolbar;

  public FragmentEditOrderCheckoutBinding(@NonNull View rootView, @NonNull View btnFillStartUpload, @NonNull EverliButton btnGoogle, @NonNull EverliButton buttonConfirm, @NonNull AppCompatCheckBox checkboxTerms, @NonNull ViewDeliveryCardBinding checkoutAddressHeader, @NonNull LinearLayout contentLayout, @NonNull ViewDeliveryCardBinding deliveryCard, @NonNull LinearLayout linearViewContainer, @NonNull ViewDeliveryCardBinding marketingHeader, @NonNull ViewDeliveryCardBinding promtellerLogo, @NonNull CheckoutRecapSection recapHeader, @NonNull AppBarBinding toolbar, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnFillStartUpload = btnFillStartUpload;
    this.btnGoogle = btnGoogle;
    this.buttonConfirm = buttonConfirm;
    this.checkboxTerms = checkboxTerms;
    this.checkoutAddressHeader = checkoutAddressHeader;
    this.contentLayout = contentLayout;
    this.deliveryCard = deliveryCard;
    this.linearViewContainer = linearViewContainer;
    this.marketingHeader = marketingHeader;
    this.promtellerLogo = promtellerLogo;
    this.recapHeader = recapHeader;
    this.toolbar = toolbar;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added by hand below, so bind always gets the layout's
    // root; had the inflater attached it, it would have returned the parent.
    View root = inflater.inflate(R.layout.fragment_edit_order_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one not found stops the search and is reported by resource
   * name.
   */
  @NonNull
  public static FragmentEditOrderCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fill_start_upload;
      View btnFillStartUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnFillStartUpload == null) {
        break missingId;
      }

      id = R.id.btn_google;
      // EverliButton is checked by the cast at this assignment, so a view under btn_google of
      // another type throws ClassCastException here rather than being reported as missing.
      EverliButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      EverliButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_terms;
      AppCompatCheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.checkout_address_header;
      View checkoutAddressHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressHeaderView == null) {
        break missingId;
      }
      // Each include is wrapped as soon as it is found, so the ViewDeliveryCardBinding.bind calls
      // run in lookup order. Any that run before a later missing id have already been made when
      // the exception is thrown.
      ViewDeliveryCardBinding checkoutAddressHeader = ViewDeliveryCardBinding.bind(checkoutAddressHeaderView);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_card;
      View deliveryCardView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCardView == null) {
        break missingId;
      }
      ViewDeliveryCardBinding deliveryCard = ViewDeliveryCardBinding.bind(deliveryCardView);

      id = R.id.linear_view_container;
      LinearLayout linearViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearViewContainer == null) {
        break missingId;
      }

      id = R.id.marketing_header;
      View marketingHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (marketingHeaderView == null) {
        break missingId;
      }
      ViewDeliveryCardBinding marketingHeader = ViewDeliveryCardBinding.bind(marketingHeaderView);

      id = R.id.promteller_logo;
      View promtellerLogoView = ViewBindings.findChildViewById(rootView, id);
      if (promtellerLogoView == null) {
        break missingId;
      }
      ViewDeliveryCardBinding promtellerLogo = ViewDeliveryCardBinding.bind(promtellerLogoView);

      id = R.id.recap_header;
      // CheckoutRecapSection is a view class from the checkout recap feature package, found
      // directly rather than through a nested binding.
      CheckoutRecapSection recapHeader = ViewBindings.findChildViewById(rootView, id);
      if (recapHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      AppBarBinding toolbar = AppBarBinding.bind(toolbarView);

      id = R.id.txt_toolbar;
      // txt_toolbar is the last lookup. For example, with only promteller_logo and txt_toolbar
      // absent, promteller_logo is reported, and recap_header, toolbar and txt_toolbar are never
      // looked up.
      TextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor. Four of the arguments are
      // ViewDeliveryCardBinding and two are EverliButton, so swapping those would still compile
      // and would assign them to the wrong fields.
      return new FragmentEditOrderCheckoutBinding(rootView, btnFillStartUpload, btnGoogle, buttonConfirm, checkboxTerms, checkoutAddressHeader, contentLayout, deliveryCard, linearViewContainer, marketingHeader, promtellerLogo, recapHeader, toolbar, txtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the checkout screen: a FrameLayout root, a nested scroll view, content and
 * footer LinearLayouts, and the address, delivery slot, notes, payment method and recap sections.
 * It also holds two ComposeViews, a notes label, confirm and back buttons, a check box, an icon, a
 * divider and a nested app bar binding. The constructor takes all eighteen references in one call
 * and stores each unchanged. getRoot returns the FrameLayout.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection;
import it.rallenex.rallenex.feature.checkout.notes.NormeLioSection;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;

import androidx.viewbinding.ViewBinding;

public final class CheckoutScreenBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * One of the two ComposeViews on this screen, with summaryCompose as the other. Content set on
   * one does not appear in the other.
   */
  public final ComposeView composeView;

  /**
   * Nested binding; its getRoot gives an AppBarLayout, not this FrameLayout.
   */
  public final AppBarBinding header;

  public final CheckoutDeliveryAddressSection addressSection;

  public final CheckoutDeliverySlotSection slotSection;

  public final TextView notesLabel;

  public final LinearLayout contentLayout;

  public final ComposeView summaryCompose;

  public final NormeLioSection notesSection;

  public final CheckoutPaymentMethodSection paymentSection;

  public final CheckoutRecapSection recapSection;

  public final EverliButton confirmButton;

  public final EverliButton backButton;

  public final AppCompatCheckBox checkBox;

  public final LinearLayout footerLayout;

  public final ImageView icon;

  public final NestedScrollView scrollView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View divider;

  /**
   * Arguments are positional and several share a type: two ComposeViews, two LinearLayouts and two
   * buttons. A swapped order still compiles but wires the wrong views.
   */
  public CheckoutScreenBinding(FrameLayout rootView, ComposeView composeView, AppBarBinding header,
      CheckoutDeliveryAddressSection addressSection, CheckoutDeliverySlotSection slotSection,
      TextView notesLabel, LinearLayout contentLayout, ComposeView summaryCompose,
      NormeLioSection notesSection, CheckoutPaymentMethodSection paymentSection,
      CheckoutRecapSection recapSection, EverliButton confirmButton, EverliButton backButton,
      AppCompatCheckBox checkBox, LinearLayout footerLayout, ImageView icon,
      NestedScrollView scrollView, View divider) {
    this.rootView=rootView;
    this.composeView=composeView;
    this.header=header;
    this.addressSection=addressSection;
    this.slotSection=slotSection;
    this.notesLabel=notesLabel;
    this.contentLayout=contentLayout;
    this.summaryCompose=summaryCompose;
    this.notesSection=notesSection;
    this.paymentSection=paymentSection;
    this.recapSection=recapSection;
    this.confirmButton=confirmButton;
    this.backButton=backButton;
    this.checkBox=checkBox;
    this.footerLayout=footerLayout;
    this.icon=icon;
    this.scrollView=scrollView;
    this.divider=divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

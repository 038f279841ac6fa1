/*
 * Holds typed references to the eleven views of the fragment_order_claim_notes_modal layout: a
 * Compose host, text fields and their labels, a quantity area, a submit button and a ViewFlipper.
 * inflate builds the view tree and passes it to bind, while bind also takes a tree built
 * elsewhere. bind looks up each child in the alphabetical order of its id name and returns the
 * object only when all eleven are found. Otherwise it throws naming the first missing id, and
 * getRoot exposes the top view for display.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_order_claim_notes_modal: the claim-notes sheet.
 */
public final class FragmentOrderClaimNotesModalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ComposeView, so this slot hosts Compose content inside the view-based layout.
   */
  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final TextView notesCounter;

  /**
   * The input field itself. notesInputLayout is a separate reference to the TextInputLayout, and
   * each is looked up by its own id.
   */
  @NonNull
  public final TextInputEditText notesField;

  @NonNull
  public final TextInputLayout notesInputLayout;

  @NonNull
  public final TextView notesTitle;

  /**
   * Typed only as View, so any view kind with this id satisfies the lookup.
   */
  @NonNull
  public final View quantityAddToCart;

  @NonNull
  public final LinearLayout quantityContainer;

  @NonNull
  public final TextView quantitySubtitle;

  @NonNull
  public final TextView quantityTitle;

  @NonNull
  public final EverliButton submitButton;

  /**
   * A ViewFlipper shows one child at a time. The other quantity and notes views are still all
   * required by bind, wherever they sit in the tree.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  public FragmentOrderClaimNotesModalBinding(@NonNull View rootView, @NonNull ComposeView headerComposeView, @NonNull TextView notesCounter, @NonNull TextInputEditText notesField, @NonNull TextInputLayout notesInputLayout, @NonNull TextView notesTitle, @NonNull View quantityAddToCart, @NonNull LinearLayout quantityContainer, @NonNull TextView quantitySubtitle, @NonNull TextView quantityTitle, @NonNull EverliButton submitButton, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.headerComposeView = headerComposeView;
    this.notesCounter = notesCounter;
    this.notesField = notesField;
    this.notesInputLayout = notesInputLayout;
    this.notesTitle = notesTitle;
    this.quantityAddToCart = quantityAddToCart;
    this.quantityContainer = quantityContainer;
    this.quantitySubtitle = quantitySubtitle;
    this.quantityTitle = quantityTitle;
    this.submitButton = submitButton;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderClaimNotesModalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the detached root is placed and sized by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderClaimNotesModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's top view, which bind searches and getRoot
    // returns.
    View root = inflater.inflate(R.layout.fragment_order_claim_notes_modal, parent, false);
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
  public static FragmentOrderClaimNotesModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Eleven lookups follow, from header_compose_view through view_flipper. With a full set, the
      // constructor gets them in that same order.
      id = R.id.header_compose_view;
      ComposeView headerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (headerComposeView == null) {
        break missingId;
      }

      id = R.id.notes_counter;
      TextView notesCounter = ViewBindings.findChildViewById(rootView, id);
      if (notesCounter == null) {
        break missingId;
      }

      // For example, if notes_field and submit_button are both absent, the block exits here with
      // id set to R.id.notes_field, and submit_button is never looked up.
      id = R.id.notes_field;
      TextInputEditText notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = R.id.notes_input_layout;
      TextInputLayout notesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInputLayout == null) {
        break missingId;
      }

      id = R.id.notes_title;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      id = R.id.quantity_add_to_cart;
      View quantityAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (quantityAddToCart == null) {
        break missingId;
      }

      id = R.id.quantity_container;
      LinearLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantity_subtitle;
      TextView quantitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (quantitySubtitle == null) {
        break missingId;
      }

      id = R.id.quantity_title;
      TextView quantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (quantityTitle == null) {
        break missingId;
      }

      id = R.id.submit_button;
      EverliButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      // view_flipper is the last id checked, so it is reported only when all ten earlier views
      // were found.
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new FragmentOrderClaimNotesModalBinding(rootView, headerComposeView, notesCounter, notesField, notesInputLayout, notesTitle, quantityAddToCart, quantityContainer, quantitySubtitle, quantityTitle, submitButton, viewFlipper);
    }
    // id still holds the failed lookup's id here, since every break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

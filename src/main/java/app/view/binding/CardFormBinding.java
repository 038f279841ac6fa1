/*
 * Inflates or wraps the card_form layout and holds its root, the button and the card widget.
 * inflate creates the layout without attaching it, adds it to the parent only when asked, and then
 * passes it to bind. bind looks up each required child by id and builds the binding, or throws
 * NullPointerException naming the missing id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardMultilineWidget;

import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * Binding for layout card_form: the Stripe card widget (card_form) and the save button (button)
 * in a vertical LinearLayout.
 */
public final class CardFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EverliButton button;

  @NonNull
  public final CardMultilineWidget cardForm;

  public CardFormBinding(@NonNull LinearLayout rootView, @NonNull EverliButton button,
      @NonNull CardMultilineWidget cardForm) {
    this.rootView = rootView;
    this.button = button;
    this.cardForm = cardForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false, and adding is done below. When
    // attachToParent is true, parent must be non-null, or addView throws. The one-argument inflate
    // passes a null parent and false.
    View root = inflater.inflate(R.layout.card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children are required; the first one not found is reported by resource name.
   */
  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the message below can name it. Lookups run button first, then card_form, so when
    // both are missing only button is reported.
    missingId: {
      id = R.id.button;
      EverliButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_form;
      CardMultilineWidget cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new CardFormBinding((LinearLayout) rootView, button, cardForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

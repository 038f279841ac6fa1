/*
 * Binds the replacement-selection screen's product details, replacements container and skip button
 * into ReplacementsSelectionFragment, and sends skip clicks to its presenter. The single listener
 * reads the presenter when clicked, so binding may happen before the presenter is assigned. unbind
 * nulls the fields and detaches the skip listener, and it may run only once.
 */
package it.rallenex.rallenex.feature.checkout.replacements.modal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

import kotlin.jvm.internal.Intrinsics;

public final class ReplacementsSelectionFragment_ViewBinding implements Unbinder {
  public ReplacementsSelectionFragment target;

  /**
   * Kept so unbind can remove the click listener from the skip button.
   */
  public View viewButtonSkip;

  public ReplacementsSelectionFragment_ViewBinding(final ReplacementsSelectionFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'productImage'", ImageView.class);
    target.productAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'productAmount'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.name, "field 'productName'", TextView.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'productDescription'", TextView.class);
    target.productPricePerType = Utils.findRequiredViewAsType(source, R.id.price_per_type, "field 'productPricePerType'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // Typed as ViewGroup, so any layout container with this id is accepted.
    target.replacementsContainer = Utils.findRequiredViewAsType(source, R.id.replacements_container, "field 'replacementsContainer'", ViewGroup.class);
    target.buttonSkipLabel = Utils.findRequiredViewAsType(source, R.id.button_skip_label, "field 'buttonSkipLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_skip, "field 'buttonSkip' and method 'onSkipClick'");
    target.buttonSkip = Utils.castView(view, R.id.button_skip, "field 'buttonSkip'", Button.class);
    viewButtonSkip = view;
    // Debounced, so a fast double tap on skip reaches onSkipClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // presenter is a lateinit property of the fragment
        if (target.presenter == null) {
          // This call always throws UninitializedPropertyAccessException naming presenter. The
          // throw null below is never reached and only tells Java that the branch ends here.
          Intrinsics.throwUninitializedPropertyAccessException("presenter");
          throw null;
        }
        // Reached only once the presenter has been assigned.
        target.presenter.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReplacementsSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws at the check above.
    this.target = null;

    target.toolbar = null;
    target.disclaimer = null;
    target.productImage = null;
    target.productAmount = null;
    target.productName = null;
    target.productDescription = null;
    target.productPricePerType = null;
    target.subtitle = null;
    target.replacementsContainer = null;
    target.buttonSkipLabel = null;
    target.buttonSkip = null;

    // Removes the listener that captured target, so the button no longer refers to the fragment.
    viewButtonSkip.setOnClickListener(null);
    viewButtonSkip = null;
  }
}

/*
 * Wires a ProfileFragment to its inflated layout by looking up each view by resource ID inside
 * source, storing it in the fragment's fields and attaching click listeners that call the
 * fragment's handler methods. unbind reverses this. The eight clickable views are also kept in
 * this object's own fields, so unbind can still reach them to detach listeners after the
 * fragment's fields are nulled.
 */
package it.rallenex.rallenex.feature.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected.
   */
  public ProfileFragment target;

  /**
   * Same view as target.plusView. It is kept here so its click listener can be removed during
   * unbind, separately from the fragment field.
   */
  public View plusClickView;

  public View ordersClickView;

  public View shoppingListsClickView;

  public View referralClickView;

  public View faqClickView;

  public View chatClickView;

  public View settingsClickView;

  public View logoutClickView;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the ID is absent from source, and the
    // quoted text names the field in the message. A layout missing any of these views fails here
    // rather than later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.plusContainer = Utils.findRequiredView(source, R.id.plus_container, "field 'plusContainer'");
    // The view is fetched once as a plain View for the listener, then cast to TextView for the
    // field. castView throws if the layout supplies a different widget type.
    view = Utils.findRequiredView(source, R.id.plus, "field 'plusView' and method 'onPlusClick'");
    target.plusView = Utils.castView(view, R.id.plus, "field 'plusView'", TextView.class);
    plusClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap triggers onPlusClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.orders, "field 'ordersView' and method 'onOrdersClick'");
    target.ordersView = Utils.castView(view, R.id.orders, "field 'ordersView'", TextView.class);
    ordersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrdersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_lists, "field 'shoppingListsView' and method 'onShoppingListsClick'");
    target.shoppingListsView = Utils.castView(view, R.id.shopping_lists, "field 'shoppingListsView'", TextView.class);
    shoppingListsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShoppingListsClick();
      }
    });
    // referralContainer, like plusContainer, is stored as a plain View with no cast and no
    // listener, so any widget type with that ID is accepted.
    target.referralContainer = Utils.findRequiredView(source, R.id.referral_container, "field 'referralContainer'");
    view = Utils.findRequiredView(source, R.id.referral, "field 'referralView' and method 'onReferralClick'");
    target.referralView = Utils.castView(view, R.id.referral, "field 'referralView'", TextView.class);
    referralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReferralClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "field 'faqView' and method 'onFaqClick'");
    target.faqView = Utils.castView(view, R.id.faq, "field 'faqView'", TextView.class);
    faqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chatView' and method 'onChatClick'");
    target.chatView = Utils.castView(view, R.id.chat, "field 'chatView'", TextView.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'settingsView' and method 'onSettingsClick'");
    target.settingsView = Utils.castView(view, R.id.settings, "field 'settingsView'", TextView.class);
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutView' and method 'onLogoutClick'");
    target.logoutView = Utils.castView(view, R.id.logout, "field 'logoutView'", TextView.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the fragment's fields can still be cleared after this.target is
    // nulled. Nulling this.target first makes a repeated unbind throw at once instead of failing
    // on the already-cleared click views.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, handlers on the fragment that touch these fields will see null.
    target.toolbar = null;
    target.plusContainer = null;
    target.plusView = null;
    target.ordersView = null;
    target.shoppingListsView = null;
    target.referralContainer = null;
    target.referralView = null;
    target.faqView = null;
    target.chatView = null;
    target.settingsView = null;
    target.logoutView = null;

    // Listeners are removed through the saved click views because the fragment's fields are
    // already null. This releases the anonymous listeners, which capture target.
    plusClickView.setOnClickListener(null);
    plusClickView = null;
    ordersClickView.setOnClickListener(null);
    ordersClickView = null;
    shoppingListsClickView.setOnClickListener(null);
    shoppingListsClickView = null;
    referralClickView.setOnClickListener(null);
    referralClickView = null;
    faqClickView.setOnClickListener(null);
    faqClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}

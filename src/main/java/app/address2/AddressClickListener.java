/*
 * Runs one of five click actions picked by the index fixed at construction, casting the stored
 * target and argument to what that action needs. The five actions are: a dialog builder on an
 * address form widget's context given the argument text, a details fragment set up from an
 * adapter, a consent toggle update, a log entry through a cart fragment's logger, or a delivery
 * address for a checkout section's header listener. A target or argument of the wrong type fails
 * with ClassCastException only when the view is clicked.
 */
package app.address2;

import logging.ComponentHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.UI.adapter.i_2;
import com.onetrust.otpublishers.headless.UI.fragment.A_2;
import com.onetrust.otpublishers.headless.UI.fragment.u_2;

import it.rallenex.rallenex.data.model.address.DeliveryAddress;
import it.rallenex.rallenex.feature.address.form.AddressFormWidget;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;

import checkout.CheckoutSlotHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.screendata.DataConverters;
import cart.CartFragment;
import kotlin.reflect.KProperty;
import util.NullChecks;

/** Lambda synthesized to delegate SAM conversion to another class/instance. */
public final class AddressClickListener implements View.OnClickListener {

  /**
   * Values 0 to 3 select fixed branches; any other value, negative included, reaches the delivery
   * address branch.
   */
  public final int $index;
  public final Object target;
  public final Object argument;

  public AddressClickListener(int index, Object target, Object argument) {
    this.$index = index;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(View view) {
    switch ($index) {
      case 0: {
        int defaultIndex = AddressFormWidget.DEFAULT_INDEX;
        AddressFormWidget widget = (AddressFormWidget) target;
        final AlertDialog.Builder builder = new AlertDialog.Builder(widget.getContext());
        CharSequence text = (CharSequence) argument;
        builder.a.f = text;
        builder.c(2131886317, null);
        builder.e();
        return;
      }
      case 1: {
        i_2 adapter = (i_2) target;
        u_2 fragment = new u_2();
        Bundle bundle = new Bundle();
        // This tag string is both the bundle value under key "string" and the tag passed to D with
        // the activity's fragment manager.
        bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG");
        fragment.setArguments(bundle);
        fragment.B = adapter.a;
        JSONObject object = (JSONObject) argument;
        fragment.F = object;
        fragment.w = adapter.h;
        // The adapter's i field must be a FragmentActivity, or the cast throws before D runs.
        if (!fragment.isAdded()) {
          fragment.D(((FragmentActivity) adapter.i).getSupportFragmentManager(), "OT_IAB_ILLUSTRATION_DETAILS_TAG");
        }
        return;
      }
      case 2: {
        String string = (String) argument;
        A_2 consentFragment = (A_2) target;
        try {
          // A JSONException from K skips the J and H calls and goes straight to the catch below.
          consentFragment.K(string, consentFragment.W.isChecked(), consentFragment.W);
          CompoundButton button = consentFragment.W;
          JSONArray array = consentFragment.a3.optJSONArray("FirstPartyCookies");
          // optJSONArray yields null for a missing or non-array key, so J runs only for a present
          // array with at least one element.
          if (!NullChecks.isNull(array) && array.length() > 0) {
            consentFragment.J(string, button.isChecked());
          }
          consentFragment.H(consentFragment.W, false);
        } catch (JSONException e) {
          ComponentHelper.logError(e,
                  new StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggle "), 6, "OneTrust");
        }
        return;
      }
      case 3: {
        KProperty<Object>[] properties = CartFragment.delegatedProperties;
        DataConverters.logWithDefaults(((CartFragment) target).getLogger(), (String) argument, null, false, 6);
        return;
      }
      default: {
        // With no header listener set, the click does nothing.
        CheckoutSlotHandler values = ((CheckoutDeliveryAddressSection) target).headerListener;
        if (values != null) {
          values.invoke((DeliveryAddress) argument);
        }
        return;
      }
    }
  }
}

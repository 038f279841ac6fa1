/*
 * Holds typed references to the two views of the fragment_extra_payment_methods layout: a
 * RecyclerView and a Toolbar. A caller either has inflate build the view tree and pass it to bind,
 * or gives bind a tree it already has. bind looks up both children and builds the object, or
 * throws if one is absent. getRoot hands back the top view so the caller can put it on screen.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_extra_payment_methods: the checkout's extra payment methods.
 */
public final class FragmentExtraPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView paymentMethodsList;

  @NonNull
  public final Toolbar toolbar;

  public FragmentExtraPaymentMethodsBinding(@NonNull View rootView, @NonNull RecyclerView paymentMethodsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.paymentMethodsList = paymentMethodsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent while passing false lets the parent supply layout parameters, and inflate
    // then returns the layout's own top view rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_extra_payment_methods, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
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
  public static FragmentExtraPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves the missing view's
    // id for the message below.
    missingId: {
      id = R.id.payment_methods_list;
      RecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentExtraPaymentMethodsBinding(rootView, paymentMethodsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

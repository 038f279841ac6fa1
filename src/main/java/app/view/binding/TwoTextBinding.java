package app.view.binding;

import android.view.View;
import android.widget.TextView;

import Q2.a_2;

/**
 * Binding for a layout whose root is itself a TextView.
 */
public final class TwoTextBinding implements a_2 {
  public final TextView rootView;

  public final TextView textView;

  public TwoTextBinding(TextView rootView, TextView textView) {
    this.rootView=rootView;
    this.textView=textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

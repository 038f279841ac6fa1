/*
 * Pairs a TextView root with a second TextView reference, and getRoot returns rootView. The app
 * bar binding passes one TextView for both fields.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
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

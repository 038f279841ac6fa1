/*
 * FrameLayout base that records the view tree's LifecycleOwner each time it is attached to a
 * window.
 */
package app.ui.composables;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.base.ActivityCallbacks;

public abstract class LifecycleFrameLayout extends FrameLayout implements ActivityCallbacks {

  public LifecycleOwner lifecycleOwner;

  public LifecycleFrameLayout(Context context) {
    super(context);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This can be null when no owner is set in the view tree, and detaching leaves the last value
    // in place.
    lifecycleOwner = ViewTreeLifecycleOwner.get(this);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
}

/*
 * Looks up the RootActivity's coordinator, content switcher and bottom navigation views in source
 * by resource ID and assigns them, type-checked, to the activity's fields. unbind nulls them. No
 * listeners are attached, so unbind has nothing else to release.
 */
package it.rallenex.rallenex.feature.root;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.rallenex.rallenex.R;

public final class RootActivity_ViewBinding implements Unbinder {
  public RootActivity target;

  public RootActivity_ViewBinding(RootActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.contentSwitcher = Utils.findRequiredViewAsType(source, R.id.content_switcher, "field 'contentSwitcher'", ViewSwitcher.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    RootActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.contentSwitcher = null;
    target.bottomNavigationView = null;
  }
}

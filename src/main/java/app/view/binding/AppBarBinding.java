/*
 * Binds an app bar layout. bind takes an inflated AppBarLayout and looks up each required child by
 * ID in a fixed order: logo, title, subtitle, left frame, right frame, toolbar. The title and
 * subtitle TextViews are each wrapped in a TwoTextBinding whose root and text fields point to the
 * same view. If any lookup returns null, control leaves the labelled block and an exception names
 * the missing ID. Otherwise a new binding is returned, and its getRoot gives the AppBarLayout.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import it.rallenex.rallenex.R;

public final class AppBarBinding implements ViewBinding {
  public final AppBarLayout rootView;

  public final ImageView logo;

  public final TwoTextBinding titleText;

  public final TwoTextBinding subtitleText;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final Toolbar toolbar;

  public AppBarBinding(AppBarLayout rootView, ImageView logo, TwoTextBinding titleText,
      TwoTextBinding subtitleText, FrameLayout leftFrame, FrameLayout rightFrame,
      Toolbar toolbar) {
    this.rootView=rootView;
    this.logo=logo;
    this.titleText=titleText;
    this.subtitleText=subtitleText;
    this.leftFrame=leftFrame;
    this.rightFrame=rightFrame;
    this.toolbar=toolbar;
  }

  public static AppBarBinding bind(View rootView) {
    // The cast runs before any lookup. A root that is not an AppBarLayout therefore fails with
    // ClassCastException, not with the missing-view error.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    // Each lookup assigns id first, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      ImageView logo;
      id = R.id.app_bar_logo;
      logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      View titleView;
      id = R.id.app_bar_title;
      titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TwoTextBinding titleText = new TwoTextBinding((TextView) titleView, (TextView) titleView);

      View subtitleView;
      id = R.id.app_bar_subtitle;
      subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      TwoTextBinding subtitleText = new TwoTextBinding((TextView) subtitleView, (TextView) subtitleView);

      FrameLayout leftFrame;
      id = R.id.app_bar_left_frame;
      leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      FrameLayout rightFrame;
      id = R.id.app_bar_right_frame;
      rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      Toolbar toolbar;
      id = R.id.toolbar;
      toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarBinding(appBarLayout, logo, titleText, subtitleText, leftFrame,
          rightFrame, toolbar);
    }
    // getResourceName turns the failing ID into its full resource name for the message. For
    // example, if only the toolbar is absent, id still holds R.id.toolbar and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

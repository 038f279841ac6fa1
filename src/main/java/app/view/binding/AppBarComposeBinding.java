/*
 * Binds an app bar layout whose content is a ComposeView. bind casts the root to AppBarLayout,
 * then checks four children by ID in order: subtitle, left frame, right frame and compose view.
 * The subtitle must exist and be a TextView but is not stored; the other three become fields. A
 * null lookup breaks out of the labelled block, and the thrown message carries the resource name
 * of the ID that failed.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import it.rallenex.rallenex.R;

public final class AppBarComposeBinding implements ViewBinding {
  public final AppBarLayout rootView;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final ComposeView composeView;

  public AppBarComposeBinding(AppBarLayout rootView, FrameLayout leftFrame, FrameLayout rightFrame,
      ComposeView composeView) {
    this.rootView=rootView;
    this.leftFrame=leftFrame;
    this.rightFrame=rightFrame;
    this.composeView=composeView;
  }

  public static AppBarComposeBinding bind(View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    // Set before every lookup, so it always identifies the view being checked when a break
    // happens.
    int id;
    missingId: {
      View subtitleView;
      id = R.id.app_bar_subtitle;
      subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      // The subtitle is only checked to be a TextView; it is not kept.
      TextView subtitleText = (TextView) subtitleView;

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

      ComposeView composeView;
      id = R.id.app_bar_compose_view;
      composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new AppBarComposeBinding(appBarLayout, leftFrame, rightFrame, composeView);
    }
    // Reached only through a break. The return inside the block skips it when all four views are
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

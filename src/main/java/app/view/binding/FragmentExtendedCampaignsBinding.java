package app.view.binding;

import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;

import it.rallenex.design.view.LifecycleRecyclerView;

/**
 * Binding of layout fragment_extended_campaigns: the root ViewFlipper is also the content
 * switcher (skeleton / list), with the campaigns list, the footer frame and the compose app bar.
 */
public final class FragmentExtendedCampaignsBinding implements ViewBinding {
  public final ViewFlipper rootView;

  public final ViewFlipper contentSwitcher;

  public final LifecycleRecyclerView recyclerView;

  public final FrameLayout footerFrame;

  public final AppBarComposeBinding appBar;

  public FragmentExtendedCampaignsBinding(ViewFlipper rootView, ViewFlipper contentSwitcher,
      LifecycleRecyclerView recyclerView, FrameLayout footerFrame, AppBarComposeBinding appBar) {
    this.rootView = rootView;
    this.contentSwitcher = contentSwitcher;
    this.recyclerView = recyclerView;
    this.footerFrame = footerFrame;
    this.appBar = appBar;
  }

  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }
}

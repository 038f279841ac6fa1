/*
 * Connects the views of layout fragment_widget_dialog to typed fields. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when asked, and pass the root
 * to bind. bind finds the four children by id under that root and builds one binding whose fields
 * never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.design.view.LifecycleRecyclerView;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_widget_dialog: the widget list shown as a dialog.
 */
public final class FragmentWidgetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final LifecycleRecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout stickyFrame;

  public FragmentWidgetDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout footerFrame, @NonNull LifecycleRecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull FrameLayout stickyFrame) {
    this.rootView = rootView;
    this.footerFrame = footerFrame;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.stickyFrame = stickyFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView below keeps inflation itself from attaching, while a
    // non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_widget_dialog, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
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
  public static FragmentWidgetDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LifecycleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sticky_frame;
      FrameLayout stickyFrame = ViewBindings.findChildViewById(rootView, id);
      if (stickyFrame == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new FragmentWidgetDialogBinding((FrameLayout) rootView, footerFrame, recyclerView, progressBar, stickyFrame);
    }
    // Reached only through a break; getResourceName turns the id into a name of the form
    // package:id/entry, for example ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

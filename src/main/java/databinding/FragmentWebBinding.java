/*
 * Binds the in-app web page layout to its app bar and web view. inflate creates the layout and
 * passes its root to bind. bind finds the included app bar, wraps it in AppBarBinding, finds the
 * WebView, and throws if either is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_web: the in-app web page with its app bar.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the binding of the included app bar layout, not its View.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final WebView webView;

  public FragmentWebBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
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
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The include is first looked up as a plain View, so its absence is reported by id like any
      // other view, and only then wrapped.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      // Setting id again before this lookup makes a missing web view, not the app bar, the one
      // named in the exception.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebBinding(rootView, appBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_apple_sign_in tree to its single WebView. inflate creates the tree and passes
 * it to bind. bind requires the web_view child and throws a NullPointerException naming that id
 * when it is absent.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_apple_sign_in: the web view that shows Apple's sign-in page.
 */
public final class FragmentAppleSignInBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView webView;

  public FragmentAppleSignInBinding(@NonNull View rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets it directly; addView attaches it only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_apple_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppleSignInBinding bind(@NonNull View rootView) {
    // With just one required child there is no labelled block: the missing case throws right here,
    // and the message always names web_view.
    int id = R.id.web_view;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentAppleSignInBinding(rootView, webView);
  }
}

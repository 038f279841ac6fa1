/*
 * Holds typed references to the fragment_login layout: a nested app bar binding, five buttons and
 * one text field. inflate builds the view tree and passes it to bind, while bind also accepts an
 * existing tree. bind finds each child in a fixed order and wraps the app bar view in its own
 * binding. It returns the object only once all seven lookups succeed, and otherwise throws naming
 * the first id that failed. getRoot exposes the top view for display.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import com.google.android.material.textfield.TextInputEditText;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_login: the login screen.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EverliButton button;

  @NonNull
  public final EverliButton button1;

  @NonNull
  public final EverliButton button2;

  @NonNull
  public final EverliButton button3;

  @NonNull
  public final EverliButton button4;

  @NonNull
  public final TextInputEditText text1;

  public FragmentLoginBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull EverliButton button, @NonNull EverliButton button1, @NonNull EverliButton button2, @NonNull EverliButton button3, @NonNull EverliButton button4, @NonNull TextInputEditText text1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root where it wants it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's top view, which bind uses as its search
    // root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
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
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // app_bar is found as a plain View and then passed to AppBarBinding.bind. The field holds
      // that nested binding, so its own children are reached through it.
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      // The five buttons are looked up from button through button4 in that order. For example, if
      // button2 and button4 are both absent, the break after button2 means only button2 is
      // reported.
      id = R.id.button;
      EverliButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button1;
      EverliButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      EverliButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      EverliButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      EverliButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.text1;
      // text1 is checked last, so it is named only when every earlier lookup has succeeded.
      TextInputEditText text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new FragmentLoginBinding(rootView, appBar, button, button1, button2, button3, button4, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

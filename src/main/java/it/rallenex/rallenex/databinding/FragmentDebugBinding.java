/*
 * Gives typed access to the children of the fragment_debug layout: environment radio buttons, text
 * inputs and text views, a button, a widget catalog list and an included toolbar wrapped in
 * AppBarFrameBinding. The inflate overloads create the tree and pass it to bind, which resolves
 * all fourteen ids in order and builds the holder through the constructor, or throws naming the
 * first id not found. A binding is produced only when every listed child exists, so callers may
 * use any field without null checks.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_debug: the debug screen.
 */
public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button debugButton;

  /**
   * Typed as plain View, so any kind of view with the debug_commands id satisfies it; the same
   * holds for textInputCatalog and textInputLinks.
   */
  @NonNull
  public final View debugCommands;

  @NonNull
  public final RadioButton envCanary;

  @NonNull
  public final RadioButton envParrot;

  @NonNull
  public final RadioButton envStaging;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final View textInputCatalog;

  @NonNull
  public final View textInputLinks;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textWidgetCatalog;

  /**
   * Holds the nested AppBarFrameBinding made from the view under toolbar_layout, not that view
   * itself.
   */
  @NonNull
  public final AppBarFrameBinding toolbarLayout;

  @NonNull
  public final TextInputEditText widgetTypeFilter;

  @NonNull
  public final RecyclerView widgetsCatalog;

  /**
   * Fields are assigned one-to-one from the arguments and are final, so the binding never refers
   * to a different view after construction. The argument order must match the call at the end of
   * bind.
   */
  public FragmentDebugBinding(@NonNull View rootView, @NonNull Button debugButton, @NonNull View debugCommands, @NonNull RadioButton envCanary, @NonNull RadioButton envParrot, @NonNull RadioButton envStaging, @NonNull RadioGroup radioGroup, @NonNull TextInputEditText textInput, @NonNull View textInputCatalog, @NonNull View textInputLinks, @NonNull TextView textView, @NonNull TextView textWidgetCatalog, @NonNull AppBarFrameBinding toolbarLayout, @NonNull TextInputEditText widgetTypeFilter, @NonNull RecyclerView widgetsCatalog) {
    this.rootView = rootView;
    this.debugButton = debugButton;
    this.debugCommands = debugCommands;
    this.envCanary = envCanary;
    this.envParrot = envParrot;
    this.envStaging = envStaging;
    this.radioGroup = radioGroup;
    this.textInput = textInput;
    this.textInputCatalog = textInputCatalog;
    this.textInputLinks = textInputLinks;
    this.textView = textView;
    this.textWidgetCatalog = textWidgetCatalog;
    this.toolbarLayout = toolbarLayout;
    this.widgetTypeFilter = widgetTypeFilter;
    this.widgetsCatalog = widgetsCatalog;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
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
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debug_button;
      Button debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.debug_commands;
      // Unlike the typed lookups, a View-typed lookup cannot fail with ClassCastException; only a
      // missing id stops it.
      View debugCommands = ViewBindings.findChildViewById(rootView, id);
      if (debugCommands == null) {
        break missingId;
      }

      id = R.id.env_canary;
      // The three environment buttons are looked up apart from radio_group, so bind does not check
      // that they sit inside that group; each is required on its own.
      RadioButton envCanary = ViewBindings.findChildViewById(rootView, id);
      if (envCanary == null) {
        break missingId;
      }

      id = R.id.env_parrot;
      RadioButton envParrot = ViewBindings.findChildViewById(rootView, id);
      if (envParrot == null) {
        break missingId;
      }

      id = R.id.env_staging;
      RadioButton envStaging = ViewBindings.findChildViewById(rootView, id);
      if (envStaging == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_input_catalog;
      View textInputCatalog = ViewBindings.findChildViewById(rootView, id);
      if (textInputCatalog == null) {
        break missingId;
      }

      id = R.id.text_input_links;
      View textInputLinks = ViewBindings.findChildViewById(rootView, id);
      if (textInputLinks == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_widget_catalog;
      TextView textWidgetCatalog = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetCatalog == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar layout is found as a plain View and passed to AppBarFrameBinding.bind, whose
      // result is stored in toolbarLayout. id still holds R.id.toolbar_layout during that call.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      AppBarFrameBinding toolbarLayout = AppBarFrameBinding.bind(toolbarLayoutView);

      id = R.id.widget_type_filter;
      TextInputEditText widgetTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (widgetTypeFilter == null) {
        break missingId;
      }

      id = R.id.widgets_catalog;
      // widgets_catalog is the last lookup, so it is reported only when all thirteen earlier ids
      // were found; a layout missing both text_view and widgets_catalog reports text_view.
      RecyclerView widgetsCatalog = ViewBindings.findChildViewById(rootView, id);
      if (widgetsCatalog == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two TextInputEditText arguments
      // and the several TextView and View arguments share types, so swapping neighbours would
      // still compile and would assign views to the wrong fields.
      return new FragmentDebugBinding(rootView, debugButton, debugCommands, envCanary, envParrot, envStaging, radioGroup, textInput, textInputCatalog, textInputLinks, textView, textWidgetCatalog, toolbarLayout, widgetTypeFilter, widgetsCatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the map-based address search layout: inflate builds R.layout.fragment_search_address and
 * hands the root to bind. bind finds six children, wraps app_bar in an AppBarBinding and keeps the
 * rest as typed views. The returned holder exposes the map, its instruction text, a loading bar, a
 * floating action button and a button, all final and non-null when created by bind.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_search_address: the address search on a map.
 */
public final class FragmentSearchAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EverliButton button;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ContentLoadingProgressBar loading;

  /**
   * bind only finds this MapView; no MapView lifecycle method such as onCreate or onResume is
   * called in this class, so whoever holds the binding has to forward those calls for the map to
   * work.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView mapInstructions;

  public FragmentSearchAddressBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull EverliButton button, @NonNull FloatingActionButton fab, @NonNull ContentLoadingProgressBar loading, @NonNull MapView mapView, @NonNull TextView mapInstructions) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.fab = fab;
    this.loading = loading;
    this.mapView = mapView;
    this.mapInstructions = mapInstructions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false even when attachToParent is true: the inflater then only
    // takes layout parameters from parent, and the add happens on the next lines, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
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
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.button;
      EverliButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.map_view;
      // Cast to MapView at this assignment; a view of another type carrying id map_view throws
      // ClassCastException here rather than being reported as missing.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_instructions;
      TextView mapInstructions = ViewBindings.findChildViewById(rootView, id);
      if (mapInstructions == null) {
        break missingId;
      }

      return new FragmentSearchAddressBinding(rootView, appBar, button, fab, loading, mapView, mapInstructions);
    }
    // On any failed lookup control lands here with id naming that child; for example, no fab
    // leaves id at R.id.fab, and the message ends with "id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five views of the fragment_survey_popup layout: two buttons, two
 * text views and a progress bar. Inflation always flows into bind. bind resolves each ID in
 * declaration order and throws a NullPointerException naming the ID at the first one absent from
 * the tree.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_survey_popup: the survey pop-up.
 */
public final class FragmentSurveyPopupBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is not looked up by ID, so its type is not checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EverliButton buttonDismiss;

  @NonNull
  public final EverliButton buttonProceed;

  @NonNull
  public final TextView content;

  /**
   * A ContentLoadingProgressBar, whose show and hide calls the library delays to avoid brief
   * flashes.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView title;

  public FragmentSurveyPopupBinding(@NonNull View rootView, @NonNull EverliButton buttonDismiss, @NonNull EverliButton buttonProceed, @NonNull TextView content, @NonNull ContentLoadingProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.buttonProceed = buttonProceed;
    this.content = content;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the caller must add the returned root to a
    // container for it to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent only lends layout params; the addView that follows needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_survey_popup, parent, false);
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
  public static FragmentSurveyPopupBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. If button_dismiss is present but button_proceed is missing,
    // the block breaks with id equal to R.id.button_proceed, and that name appears in the
    // exception.
    int id;
    missingId: {
      id = R.id.button_dismiss;
      EverliButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.button_proceed;
      EverliButton buttonProceed = ViewBindings.findChildViewById(rootView, id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which keeps the @NonNull contract on
      // every field.
      return new FragmentSurveyPopupBinding(rootView, buttonDismiss, buttonProceed, content, progress, title);
    }
    // Runs only after a break out of the labeled block, using whichever ID was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

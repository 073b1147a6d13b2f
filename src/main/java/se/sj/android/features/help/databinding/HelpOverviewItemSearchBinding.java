/*
 * Binds the help_overview_item_search layout: a LinearLayout root that also serves as the search
 * container, holding a FrameLayout found by the search_button id. inflate builds the tree and
 * delegates to bind. bind needs only one lookup. It throws a NullPointerException naming
 * search_button when that child is missing.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

public final class HelpOverviewItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchButton;

  /**
   * The root itself, cast to LinearLayout, not a separate child view.
   */
  @NonNull
  public final LinearLayout searchContainer;

  private HelpOverviewItemSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout searchButton, @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpOverviewItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpOverviewItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.help_overview_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpOverviewItemSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The single lookup sets id before searching, so the break carries R.id.search_button to the
    // message.
    missingId: {
      id = R.id.search_button;
      FrameLayout searchButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // No lookup here; a non-LinearLayout root throws ClassCastException.
      LinearLayout searchContainer = (LinearLayout) rootView;

      return new HelpOverviewItemSearchBinding((LinearLayout) rootView, searchButton,
          searchContainer);
    }
    // Only path out when search_button is absent. The id becomes a resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

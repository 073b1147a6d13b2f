/*
 * Wraps the help_fragment_overview_toolbar layout, whose root is an AppBarLayout, giving typed
 * access to a collapsing toolbar layout, a toolbar and a search area made of a card, a container
 * and a label. inflate builds the views and calls bind. bind casts the root into appBar, then
 * looks up the five children in field order and throws with the first missing ID's resource name,
 * or returns the filled holder.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.features.help.R;
import se.sj.android.features.help.overview.OverviewCollapsingToolbarLayout;

public final class HelpFragmentOverviewToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The root itself, also returned by getRoot(); never found by ID.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final OverviewCollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CardView searchButton;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final Toolbar toolbar;

  private HelpFragmentOverviewToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull OverviewCollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CardView searchButton, @NonNull LinearLayout searchContainer,
      @NonNull TextView searchLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
    this.searchLabel = searchLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentOverviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentOverviewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards so bind receives this layout's root rather than the
    // parent the inflater would return; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.help_fragment_overview_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentOverviewToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a root that is not an AppBarLayout throws
      // ClassCastException before any ID is checked.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.collapsing_toolbar_layout;
      // The result is assigned to the declared type, so a view of another type at this ID fails
      // with ClassCastException here rather than breaking out.
      OverviewCollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.search_button;
      CardView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_label;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HelpFragmentOverviewToolbarBinding((AppBarLayout) rootView, appBar,
          collapsingToolbarLayout, searchButton, searchContainer, searchLabel, toolbar);
    }
    // id holds whichever of the five lookups failed first; a layout lacking search_label but
    // having the earlier views yields a message ending in id/search_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

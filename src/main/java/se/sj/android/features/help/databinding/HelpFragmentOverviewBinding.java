/*
 * Wraps the help_fragment_overview layout: a CoordinatorLayout root holding a RecyclerView with ID
 * recycler_view. inflate creates the view tree and passes it to bind, which looks up the list and
 * either builds the holder or throws naming the missing ID. The root is exposed both through
 * getRoot() and as helpOverviewCoordinatorLayout.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

public final class HelpFragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root; bind casts rootView into it rather than searching by ID.
   */
  @NonNull
  public final CoordinatorLayout helpOverviewCoordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private HelpFragmentOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout helpOverviewCoordinatorLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.helpOverviewCoordinatorLayout = helpOverviewCoordinatorLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before id is first set, so a root of the wrong type surfaces as
      // ClassCastException, never as the missing-view message.
      CoordinatorLayout helpOverviewCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HelpFragmentOverviewBinding((CoordinatorLayout) rootView,
          helpOverviewCoordinatorLayout, recyclerView);
    }
    // Only the recycler_view lookup can break out, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

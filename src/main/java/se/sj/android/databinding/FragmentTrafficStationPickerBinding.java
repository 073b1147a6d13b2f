/*
 * Exposes the views of the fragment_traffic_station_picker layout as typed fields, obtained by
 * inflate or by bind on a view inflated elsewhere. bind resolves each ID in turn and throws
 * NullPointerException naming the first one it cannot find, so any binding it returns has every
 * field filled. The root must be a CoordinatorLayout, because bind casts it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentTrafficStationPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton actionClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final LinearLayout searchFieldContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout trafficStationPickerAppBarLayout;

  /**
   * Private; bind is its only caller and reaches it only once all six lookups have returned views.
   */
  private FragmentTrafficStationPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton actionClear, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchField, @NonNull LinearLayout searchFieldContainer,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout trafficStationPickerAppBarLayout) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.searchFieldContainer = searchFieldContainer;
    this.toolbar = toolbar;
    this.trafficStationPickerAppBarLayout = trafficStationPickerAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficStationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficStationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, and parent only supplies
    // layout params. The view is added to parent by hand when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_traffic_station_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficStationPickerBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the lookup that failed. Reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.action_clear;
      ImageButton actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      // If the view with this ID is not an EditText, this assignment throws ClassCastException
      // before the null check runs.
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_field_container;
      LinearLayout searchFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trafficStationPickerAppBarLayout;
      AppBarLayout trafficStationPickerAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficStationPickerAppBarLayout == null) {
        break missingId;
      }

      return new FragmentTrafficStationPickerBinding((CoordinatorLayout) rootView, actionClear,
          recyclerView, searchField, searchFieldContainer, toolbar, trafficStationPickerAppBarLayout);
    }
    // Turns the failed ID into its resource name, so the message reads e.g. something ending in
    // id/search_field rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

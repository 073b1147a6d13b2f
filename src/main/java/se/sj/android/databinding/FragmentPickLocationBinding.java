/*
 * Holds the views of the location-picker layout under a CoordinatorLayout root: an app bar with
 * toolbar, a text search field, a clear button and a RecyclerView for the results list. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves each child
 * by id and calls the private constructor only once all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.R;

public final class FragmentPickLocationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextInputEditText, so the view found under R.id.search_field must be of that class or a
   * subclass of it.
   */
  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after checking every view for null, so each public field is set for the
   * holder's whole life.
   */
  private FragmentPickLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton clearButton,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText searchField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for the root, while false keeps it
    // from attaching; addView below attaches it when asked. attachToParent true requires a
    // non-null parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_pick_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and each is stored in id first. A null result breaks out with
      // that id, so later views are not checked.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clear_button;
      // Assigning the generic result to ImageButton inserts a cast, so a view of another class
      // with this id throws ClassCastException.
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentPickLocationBinding((CoordinatorLayout) rootView, appBarLayout, clearButton,
          recyclerView, searchField, toolbar);
    }
    // If the app bar, clear button, list and search field are found but the toolbar is not, id
    // still holds R.id.toolbar, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

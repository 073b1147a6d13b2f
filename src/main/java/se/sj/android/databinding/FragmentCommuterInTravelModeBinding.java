/*
 * Binds the fragment_commuter_in_travel_mode layout: a CoordinatorLayout root with a FrameLayout
 * container, a NestedScrollView and a ViewStub. inflate creates the tree and calls bind, which
 * looks up the three children in order and throws on the first one missing. The ViewStub is stored
 * as the stub itself, so the layout it stands in for is inflated later through that field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentCommuterInTravelModeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A FrameLayout found by id; this binding only holds the reference and adds nothing to it.
   */
  @NonNull
  public final FrameLayout commuteOverViewFragment;

  /**
   * Refers to the stub, not to the view it inflates. ViewStub.inflate replaces the stub in the
   * hierarchy and returns the new view, so callers must keep that returned view, because this
   * field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub peekView;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentCommuterInTravelModeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout commuteOverViewFragment,
      @NonNull ViewStub peekView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.commuteOverViewFragment = commuteOverViewFragment;
    this.peekView = peekView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommuterInTravelModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommuterInTravelModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's own root. addView below runs only
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_commuter_in_travel_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommuterInTravelModeBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.commute_over_view_fragment;
      FrameLayout commuteOverViewFragment = ViewBindings.findChildViewById(rootView, id);
      if (commuteOverViewFragment == null) {
        break missingId;
      }

      id = R.id.peek_view;
      // The stub must still be in the tree under this id when bind runs, because findChildViewById
      // searches the current hierarchy.
      ViewStub peekView = ViewBindings.findChildViewById(rootView, id);
      if (peekView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // All three lookups succeeded; casting the root to CoordinatorLayout throws
      // ClassCastException for another root type.
      return new FragmentCommuterInTravelModeBinding((CoordinatorLayout) rootView, commuteOverViewFragment, peekView, scrollView);
    }
    // If commute_over_view_fragment is present but peek_view is not, id holds R.id.peek_view, and
    // its resource name appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

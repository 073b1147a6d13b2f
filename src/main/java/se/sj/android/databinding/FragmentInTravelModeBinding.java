/*
 * Gives typed access to the seven views of the fragment_in_travel_mode layout under a
 * RelativeLayout root: two FrameLayouts, two TextViews, a LinearLayout, a NestedScrollView and a
 * ViewStub of the app's own se.sj.android.ui type. inflate builds the tree and passes its root to
 * bind. bind resolves each view by id and creates the binding only when all seven are found.
 * Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.ui.ViewStub;

public final class FragmentInTravelModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout composeFragmentContainer;

  @NonNull
  public final TextView firstDepartureTime;

  @NonNull
  public final LinearLayout items;

  @NonNull
  public final FrameLayout journeyTimes;

  @NonNull
  public final TextView lastArrivalTime;

  /**
   * This is se.sj.android.ui.ViewStub, imported in place of android.view.ViewStub, so the view
   * under peek_view must be of that class. A view of another class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ViewStub peekView;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentInTravelModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout composeFragmentContainer, @NonNull TextView firstDepartureTime,
      @NonNull LinearLayout items, @NonNull FrameLayout journeyTimes,
      @NonNull TextView lastArrivalTime, @NonNull ViewStub peekView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.composeFragmentContainer = composeFragmentContainer;
    this.firstDepartureTime = firstDepartureTime;
    this.items = items;
    this.journeyTimes = journeyTimes;
    this.lastArrivalTime = lastArrivalTime;
    this.peekView = peekView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInTravelModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInTravelModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs; any attach happens just below.
    View root = inflater.inflate(R.layout.fragment_in_travel_mode, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInTravelModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the missing view's id. Checks run in the
    // listed order, so if both peek_view and scrollView are missing, only peek_view is reported.
    missingId: {
      id = R.id.compose_fragment_container;
      FrameLayout composeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.first_departure_time;
      TextView firstDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (firstDepartureTime == null) {
        break missingId;
      }

      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.journey_times;
      FrameLayout journeyTimes = ViewBindings.findChildViewById(rootView, id);
      if (journeyTimes == null) {
        break missingId;
      }

      id = R.id.last_arrival_time;
      TextView lastArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (lastArrivalTime == null) {
        break missingId;
      }

      id = R.id.peek_view;
      ViewStub peekView = ViewBindings.findChildViewById(rootView, id);
      if (peekView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentInTravelModeBinding((RelativeLayout) rootView, composeFragmentContainer,
          firstDepartureTime, items, journeyTimes, lastArrivalTime, peekView, scrollView);
    }
    // Converts the missing numeric id to its resource name, of the form package:id/items, so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fifteen views of the where-to-stand modal, whose root is a
 * RelativeLayout. The inflate methods create the layout and hand its root to bind. bind searches
 * the root's descendants for each id in a fixed order and builds the object only when every one is
 * found. Otherwise it throws NullPointerException naming the first id that was not found. One
 * field is the app's own scroll view class, and one is typed only as View.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.stand.WhereToStandScrollView;

public final class FragmentWhereToStandModalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBackground;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageButton gpsButton;

  @NonNull
  public final TextView gpsErrorText;

  @NonNull
  public final LinearLayout missingLocationBanner;

  @NonNull
  public final FrameLayout outerContainer;

  @NonNull
  public final FrameLayout seat;

  /**
   * Typed only as View, so callers cannot use widget-specific methods on it without a cast of
   * their own.
   */
  @NonNull
  public final View seatArrow;

  @NonNull
  public final TextView seatLong;

  @NonNull
  public final TextView seatShort;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout trainContainer;

  /**
   * The layout must place a WhereToStandScrollView, or a subclass, at this id, or bind fails on
   * the cast.
   */
  @NonNull
  public final WhereToStandScrollView trainScrollview;

  @NonNull
  public final TextView travelDirection;

  @NonNull
  public final ImageView userLocation;

  /**
   * Private, so bind is the only route to an instance, and every argument has passed its lookup
   * there.
   */
  private FragmentWhereToStandModalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBackground, @NonNull FrameLayout errorContainer,
      @NonNull ImageButton gpsButton, @NonNull TextView gpsErrorText,
      @NonNull LinearLayout missingLocationBanner, @NonNull FrameLayout outerContainer,
      @NonNull FrameLayout seat, @NonNull View seatArrow, @NonNull TextView seatLong,
      @NonNull TextView seatShort, @NonNull TextView title, @NonNull LinearLayout trainContainer,
      @NonNull WhereToStandScrollView trainScrollview, @NonNull TextView travelDirection,
      @NonNull ImageView userLocation) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.errorContainer = errorContainer;
    this.gpsButton = gpsButton;
    this.gpsErrorText = gpsErrorText;
    this.missingLocationBanner = missingLocationBanner;
    this.outerContainer = outerContainer;
    this.seat = seat;
    this.seatArrow = seatArrow;
    this.seatLong = seatLong;
    this.seatShort = seatShort;
    this.title = title;
    this.trainContainer = trainContainer;
    this.trainScrollview = trainScrollview;
    this.travelDirection = travelDirection;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhereToStandModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is attached nowhere and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhereToStandModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that addView below runs only on request, while parent
    // still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_where_to_stand_modal, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhereToStandModalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break here jumps to the throw below, with id holding the failed lookup. For example, if
    // bottom_background and error_container are found but gps_button is not, the message names the
    // resource for R.id.gps_button.
    missingId: {
      id = R.id.bottom_background;
      // Only the children of rootView and their descendants are searched, not rootView itself. The
      // assignment casts the result, so a view of the wrong type throws ClassCastException instead
      // of yielding null.
      FrameLayout bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.gps_button;
      ImageButton gpsButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsButton == null) {
        break missingId;
      }

      id = R.id.gps_error_text;
      TextView gpsErrorText = ViewBindings.findChildViewById(rootView, id);
      if (gpsErrorText == null) {
        break missingId;
      }

      id = R.id.missing_location_banner;
      LinearLayout missingLocationBanner = ViewBindings.findChildViewById(rootView, id);
      if (missingLocationBanner == null) {
        break missingId;
      }

      id = R.id.outer_container;
      FrameLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.seat;
      FrameLayout seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.seat_arrow;
      // Because the declared type is View, this lookup can fail only when the id is absent, never
      // on type.
      View seatArrow = ViewBindings.findChildViewById(rootView, id);
      if (seatArrow == null) {
        break missingId;
      }

      id = R.id.seat_long;
      TextView seatLong = ViewBindings.findChildViewById(rootView, id);
      if (seatLong == null) {
        break missingId;
      }

      id = R.id.seat_short;
      TextView seatShort = ViewBindings.findChildViewById(rootView, id);
      if (seatShort == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.train_container;
      LinearLayout trainContainer = ViewBindings.findChildViewById(rootView, id);
      if (trainContainer == null) {
        break missingId;
      }

      id = R.id.train_scrollview;
      // The assignment cast requires the found view to be a WhereToStandScrollView.
      WhereToStandScrollView trainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (trainScrollview == null) {
        break missingId;
      }

      id = R.id.travel_direction;
      TextView travelDirection = ViewBindings.findChildViewById(rootView, id);
      if (travelDirection == null) {
        break missingId;
      }

      id = R.id.user_location;
      ImageView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new FragmentWhereToStandModalBinding((RelativeLayout) rootView, bottomBackground,
          errorContainer, gpsButton, gpsErrorText, missingLocationBanner, outerContainer, seat,
          seatArrow, seatLong, seatShort, title, trainContainer, trainScrollview, travelDirection,
          userLocation);
    }
    // Reached only through a break; getResourceName converts the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_loyalty_points_overview layout, a LinearLayout root holding membership and
 * points text fields, an expiring-points container with its title, a divider and a next-level
 * label. Both inflate overloads build the view tree and pass its root to bind. bind checks ten
 * children in declaration order and throws on the first one missing. The resulting object is a
 * fixed set of references; it reads or writes no text itself, leaving callers to fill the
 * TextViews through the public fields.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentLoyaltyPointsOverviewBinding implements ViewBinding {
  /**
   * Root is a LinearLayout, unlike the CoordinatorLayout roots of the sibling bindings; bind casts
   * to that type, so a differently typed root throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only generic View operations, such as visibility, on it.
   */
  @NonNull
  public final View divider2;

  /**
   * A LinearLayout rather than a single view, so callers can act on the whole expiring-points
   * group at once through this field.
   */
  @NonNull
  public final LinearLayout expiringPointsContainer;

  @NonNull
  public final TextView expiringPointsTitle;

  @NonNull
  public final TextView levelPointsValue;

  @NonNull
  public final TextView memberLevelValue;

  @NonNull
  public final TextView memberSinceValue;

  @NonNull
  public final TextView memberYearValue;

  /**
   * A label next to nextLevelPointsValue; both are bound, so callers can change the label text as
   * well as the number.
   */
  @NonNull
  public final TextView nextLevelPointsLabel;

  @NonNull
  public final TextView nextLevelPointsValue;

  @NonNull
  public final TextView pointsToUseValue;

  private FragmentLoyaltyPointsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull View divider2,
      @NonNull LinearLayout expiringPointsContainer,
      @NonNull TextView expiringPointsTitle,
      @NonNull TextView levelPointsValue,
      @NonNull TextView memberLevelValue,
      @NonNull TextView memberSinceValue,
      @NonNull TextView memberYearValue,
      @NonNull TextView nextLevelPointsLabel,
      @NonNull TextView nextLevelPointsValue,
      @NonNull TextView pointsToUseValue) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.expiringPointsContainer = expiringPointsContainer;
    this.expiringPointsTitle = expiringPointsTitle;
    this.levelPointsValue = levelPointsValue;
    this.memberLevelValue = memberLevelValue;
    this.memberSinceValue = memberSinceValue;
    this.memberYearValue = memberYearValue;
    this.nextLevelPointsLabel = nextLevelPointsLabel;
    this.nextLevelPointsValue = nextLevelPointsValue;
    this.pointsToUseValue = pointsToUseValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyPointsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are left for whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyPointsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent, if any, only for layout params; attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_loyalty_points_overview, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyPointsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields are declared. id is always updated before a
    // search, so the labelled break leaves the id that failed.
    missingId: {
      // divider2 is searched first, so a layout missing both it and a text field reports divider2.
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.expiring_points_container;
      LinearLayout expiringPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiringPointsContainer == null) {
        break missingId;
      }

      id = R.id.expiring_points_title;
      TextView expiringPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiringPointsTitle == null) {
        break missingId;
      }

      id = R.id.level_points_value;
      TextView levelPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (levelPointsValue == null) {
        break missingId;
      }

      id = R.id.member_level_value;
      TextView memberLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelValue == null) {
        break missingId;
      }

      id = R.id.member_since_value;
      TextView memberSinceValue = ViewBindings.findChildViewById(rootView, id);
      if (memberSinceValue == null) {
        break missingId;
      }

      id = R.id.member_year_value;
      TextView memberYearValue = ViewBindings.findChildViewById(rootView, id);
      if (memberYearValue == null) {
        break missingId;
      }

      id = R.id.next_level_points_label;
      TextView nextLevelPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelPointsLabel == null) {
        break missingId;
      }

      id = R.id.next_level_points_value;
      TextView nextLevelPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelPointsValue == null) {
        break missingId;
      }

      // Last lookup; when this is the only missing view, its id is the one named in the exception.
      id = R.id.points_to_use_value;
      TextView pointsToUseValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsToUseValue == null) {
        break missingId;
      }

      // Every lookup succeeded, so all ten fields receive non-null views; the root is cast only at
      // this point.
      return new FragmentLoyaltyPointsOverviewBinding((LinearLayout) rootView, divider2, expiringPointsContainer, expiringPointsTitle, levelPointsValue, memberLevelValue, memberSinceValue, memberYearValue, nextLevelPointsLabel, nextLevelPointsValue, pointsToUseValue);
    }
    // Converts the failed id to its resource name; for instance, a layout without the member year
    // field gives a message ending in the name for R.id.member_year_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

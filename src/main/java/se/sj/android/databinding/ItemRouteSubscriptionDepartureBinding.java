/*
 * Binds a ConstraintLayout-rooted departure row to seven required children: five TextViews, a
 * MaterialCheckBox and a Guideline. bind checks them in alphabetical order of their ids and throws
 * for the first one absent. Only when all seven are found does it cast the root and build the
 * binding. The inflate overloads inflate detached and then call bind, adding the view to the
 * parent first when asked.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import se.sj.android.R;

public final class ItemRouteSubscriptionDepartureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalStation;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final MaterialCheckBox included;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView trainNumber;

  /**
   * A Guideline is a ConstraintLayout helper view used for positioning. It is still a required
   * child, so a layout without it cannot be bound.
   */
  @NonNull
  public final Guideline trainNumberGuideline;

  private ItemRouteSubscriptionDepartureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalStation, @NonNull TextView departureTime,
      @NonNull MaterialCheckBox included, @NonNull TextView remarks, @NonNull TextView serviceName,
      @NonNull TextView trainNumber, @NonNull Guideline trainNumberGuideline) {
    this.rootView = rootView;
    this.arrivalStation = arrivalStation;
    this.departureTime = departureTime;
    this.included = included;
    this.remarks = remarks;
    this.serviceName = serviceName;
    this.trainNumber = trainNumber;
    this.trainNumberGuideline = trainNumberGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteSubscriptionDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteSubscriptionDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters from the
    // parent while still returning the row's own root.
    View root = inflater.inflate(R.layout.item_route_subscription_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteSubscriptionDepartureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // id is set before every lookup, so it always names the view that broke out. For example, with
    // included and remarks both missing, the break is at included and only that name appears.
    missingId: {
      id = R.id.arrival_station;
      TextView arrivalStation = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStation == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.included;
      // The lookup result is typed by the variable, so a view with this id that is not a
      // MaterialCheckBox fails with ClassCastException rather than a missing-view error.
      MaterialCheckBox included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.train_number;
      TextView trainNumber = ViewBindings.findChildViewById(rootView, id);
      if (trainNumber == null) {
        break missingId;
      }

      id = R.id.train_number_guideline;
      Guideline trainNumberGuideline = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberGuideline == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed. The root cast to ConstraintLayout happens
      // here, after the children were checked.
      return new ItemRouteSubscriptionDepartureBinding((ConstraintLayout) rootView, arrivalStation,
          departureTime, included, remarks, serviceName, trainNumber, trainNumberGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

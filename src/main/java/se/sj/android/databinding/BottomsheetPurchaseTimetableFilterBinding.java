/*
 * Binds the bottomsheet_purchase_timetable_filter layout: a title, five switches, and a
 * via-station row with its name, empty text and clear button. bind resolves the ten child views by
 * id in field order and stops at the first missing one, throwing a NullPointerException that names
 * it. inflate builds the LinearLayout tree and calls bind. The root is held twice, in the private
 * rootView field behind getRoot and in the public root field, and both refer to the same object.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;

public final class BottomsheetPurchaseTimetableFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionClearViaStation;

  @NonNull
  public final SwitchMaterial buses;

  @NonNull
  public final SwitchMaterial expressBuses;

  @NonNull
  public final SwitchMaterial highSpeedTrains;

  @NonNull
  public final SwitchMaterial onlyDirectJourneys;

  @NonNull
  public final SwitchMaterial onlySj;

  /**
   * Same object as rootView, held publicly so callers can reach the root without calling getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viaStation;

  @NonNull
  public final TextView viaStationEmpty;

  @NonNull
  public final TextView viaStationName;

  /**
   * Takes the root twice, as rootView and as root; bind passes the same view for both.
   */
  private BottomsheetPurchaseTimetableFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionClearViaStation, @NonNull SwitchMaterial buses,
      @NonNull SwitchMaterial expressBuses, @NonNull SwitchMaterial highSpeedTrains,
      @NonNull SwitchMaterial onlyDirectJourneys, @NonNull SwitchMaterial onlySj,
      @NonNull LinearLayout root, @NonNull TextView title, @NonNull LinearLayout viaStation,
      @NonNull TextView viaStationEmpty, @NonNull TextView viaStationName) {
    this.rootView = rootView;
    this.actionClearViaStation = actionClearViaStation;
    this.buses = buses;
    this.expressBuses = expressBuses;
    this.highSpeedTrains = highSpeedTrains;
    this.onlyDirectJourneys = onlyDirectJourneys;
    this.onlySj = onlySj;
    this.root = root;
    this.title = title;
    this.viaStation = viaStation;
    this.viaStationEmpty = viaStationEmpty;
    this.viaStationName = viaStationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPurchaseTimetableFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPurchaseTimetableFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, so bind receives
    // this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.bottomsheet_purchase_timetable_filter, parent, false);
    if (attachToParent) {
      // A null parent here throws, so a true attachToParent needs a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPurchaseTimetableFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_clear_via_station;
      ImageButton actionClearViaStation = ViewBindings.findChildViewById(rootView, id);
      if (actionClearViaStation == null) {
        break missingId;
      }

      id = R.id.buses;
      SwitchMaterial buses = ViewBindings.findChildViewById(rootView, id);
      if (buses == null) {
        break missingId;
      }

      id = R.id.express_buses;
      SwitchMaterial expressBuses = ViewBindings.findChildViewById(rootView, id);
      if (expressBuses == null) {
        break missingId;
      }

      id = R.id.high_speed_trains;
      SwitchMaterial highSpeedTrains = ViewBindings.findChildViewById(rootView, id);
      if (highSpeedTrains == null) {
        break missingId;
      }

      id = R.id.only_direct_journeys;
      SwitchMaterial onlyDirectJourneys = ViewBindings.findChildViewById(rootView, id);
      if (onlyDirectJourneys == null) {
        break missingId;
      }

      id = R.id.only_sj;
      SwitchMaterial onlySj = ViewBindings.findChildViewById(rootView, id);
      if (onlySj == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, so it is always present and no id check
      // applies. The cast throws ClassCastException for a non-LinearLayout root before title is
      // checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.via_station;
      LinearLayout viaStation = ViewBindings.findChildViewById(rootView, id);
      if (viaStation == null) {
        break missingId;
      }

      id = R.id.via_station_empty;
      TextView viaStationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viaStationEmpty == null) {
        break missingId;
      }

      id = R.id.via_station_name;
      // This is the last lookup, so reaching the constructor means all ten views were found.
      TextView viaStationName = ViewBindings.findChildViewById(rootView, id);
      if (viaStationName == null) {
        break missingId;
      }

      // rootView and root receive the same LinearLayout, cast twice.
      return new BottomsheetPurchaseTimetableFilterBinding((LinearLayout) rootView,
          actionClearViaStation, buses, expressBuses, highSpeedTrains, onlyDirectJourneys, onlySj,
          root, title, viaStation, viaStationEmpty, viaStationName);
    }
    // id is never set for root, so the message always names one of the ten looked-up views. For
    // example, it names via_station_name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

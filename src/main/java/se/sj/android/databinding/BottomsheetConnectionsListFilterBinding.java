/*
 * Binds the bottomsheet_connections_list_filter layout: a LinearLayout root holding five
 * SwitchMaterial toggles and a clear-filter button. inflate() hands the inflated root to bind().
 * bind() looks up bus_switch, clear_filter, commuter_train_switch, ferry_switch, metro_switch and
 * tram_switch in that order and throws NullPointerException naming the first one missing. Only one
 * missing view is ever reported per call.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;

public final class BottomsheetConnectionsListFilterBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout only after all six lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial busSwitch;

  /**
   * A Button among the switches; it is looked up second, between the bus and commuter-train
   * switches.
   */
  @NonNull
  public final Button clearFilter;

  @NonNull
  public final SwitchMaterial commuterTrainSwitch;

  @NonNull
  public final SwitchMaterial ferrySwitch;

  @NonNull
  public final SwitchMaterial metroSwitch;

  @NonNull
  public final SwitchMaterial tramSwitch;

  private BottomsheetConnectionsListFilterBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial busSwitch,
      @NonNull Button clearFilter,
      @NonNull SwitchMaterial commuterTrainSwitch,
      @NonNull SwitchMaterial ferrySwitch,
      @NonNull SwitchMaterial metroSwitch,
      @NonNull SwitchMaterial tramSwitch) {
    this.rootView = rootView;
    this.busSwitch = busSwitch;
    this.clearFilter = clearFilter;
    this.commuterTrainSwitch = commuterTrainSwitch;
    this.ferrySwitch = ferrySwitch;
    this.metroSwitch = metroSwitch;
    this.tramSwitch = tramSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: null parent and no attachment.
   */
  @NonNull
  public static BottomsheetConnectionsListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetConnectionsListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, so bind() receives the
    // right view.
    View root = inflater.inflate(R.layout.bottomsheet_connections_list_filter, parent, false);
    // A null parent with attachToParent true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetConnectionsListFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six lookups overwrites id before searching, so a break always carries the ID
    // just found missing.
    missingId: {
      // Order matters only for error reporting: the first absent view in this sequence is the one
      // named.
      id = R.id.bus_switch;
      SwitchMaterial busSwitch = ViewBindings.findChildViewById(rootView, id);
      if (busSwitch == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      Button clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.commuter_train_switch;
      SwitchMaterial commuterTrainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commuterTrainSwitch == null) {
        break missingId;
      }

      id = R.id.ferry_switch;
      SwitchMaterial ferrySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ferrySwitch == null) {
        break missingId;
      }

      id = R.id.metro_switch;
      SwitchMaterial metroSwitch = ViewBindings.findChildViewById(rootView, id);
      if (metroSwitch == null) {
        break missingId;
      }

      id = R.id.tram_switch;
      SwitchMaterial tramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tramSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new BottomsheetConnectionsListFilterBinding((LinearLayout) rootView, busSwitch, clearFilter, commuterTrainSwitch, ferrySwitch, metroSwitch, tramSwitch);
    }
    // Example: if both ferry_switch and tram_switch are absent, the fourth lookup breaks with id
    // equal to R.id.ferry_switch, so only ferry_switch is named and tram_switch is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

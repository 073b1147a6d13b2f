/*
 * Binds a LinearLayout-rooted row layout to typed references for its eleven looked-up child views,
 * plus the root itself, which is exposed again as layout_2. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or hand an already inflated
 * view straight to bind. bind resolves each child by id in a fixed order and stops at the first
 * one it cannot find, turning that id into a resource name for the exception. The constructor is
 * private, so a binding exists only once every required view was found.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseTravelSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessibility;

  @NonNull
  public final ImageView bicycleArea;

  @NonNull
  public final ImageView bistro;

  /**
   * Not looked up by id: bind fills this with the root view cast to LinearLayout, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView longChange;

  @NonNull
  public final ImageView noAc;

  @NonNull
  public final ImageView noFood;

  @NonNull
  public final ImageView noPets;

  @NonNull
  public final ImageView noWifi;

  @NonNull
  public final TextView shortChange;

  @NonNull
  public final RecyclerView stops;

  @NonNull
  public final ImageView wifi;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as layout2.
   */
  private ItemPurchaseTravelSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessibility, @NonNull ImageView bicycleArea, @NonNull ImageView bistro,
      @NonNull LinearLayout layout2, @NonNull TextView longChange, @NonNull ImageView noAc,
      @NonNull ImageView noFood, @NonNull ImageView noPets, @NonNull ImageView noWifi,
      @NonNull TextView shortChange, @NonNull RecyclerView stops, @NonNull ImageView wifi) {
    this.rootView = rootView;
    this.accessibility = accessibility;
    this.bicycleArea = bicycleArea;
    this.bistro = bistro;
    this.layout_2 = layout2;
    this.longChange = longChange;
    this.noAc = noAc;
    this.noFood = noFood;
    this.noPets = noPets;
    this.noWifi = noWifi;
    this.shortChange = shortChange;
    this.stops = stops;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTravelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTravelSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the returned View is
    // the row's own root rather than the parent. The parent is still passed so the inflater builds
    // layout parameters from it. Attaching then happens by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_travel_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTravelSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed. For example, with both no_ac and wifi absent, the break happens at no_ac and only
    // that name is reported.
    missingId: {
      id = R.id.accessibility;
      ImageView accessibility = ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.bicycle_area;
      ImageView bicycleArea = ViewBindings.findChildViewById(rootView, id);
      if (bicycleArea == null) {
        break missingId;
      }

      id = R.id.bistro;
      ImageView bistro = ViewBindings.findChildViewById(rootView, id);
      if (bistro == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. A root that is not a LinearLayout fails here
      // with ClassCastException before the remaining lookups run.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.long_change;
      TextView longChange = ViewBindings.findChildViewById(rootView, id);
      if (longChange == null) {
        break missingId;
      }

      id = R.id.no_ac;
      ImageView noAc = ViewBindings.findChildViewById(rootView, id);
      if (noAc == null) {
        break missingId;
      }

      id = R.id.no_food;
      ImageView noFood = ViewBindings.findChildViewById(rootView, id);
      if (noFood == null) {
        break missingId;
      }

      id = R.id.no_pets;
      ImageView noPets = ViewBindings.findChildViewById(rootView, id);
      if (noPets == null) {
        break missingId;
      }

      id = R.id.no_wifi;
      ImageView noWifi = ViewBindings.findChildViewById(rootView, id);
      if (noWifi == null) {
        break missingId;
      }

      id = R.id.short_change;
      TextView shortChange = ViewBindings.findChildViewById(rootView, id);
      if (shortChange == null) {
        break missingId;
      }

      id = R.id.stops;
      RecyclerView stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      id = R.id.wifi;
      ImageView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      return new ItemPurchaseTravelSummaryBinding((LinearLayout) rootView, accessibility,
          bicycleArea, bistro, layout2, longChange, noAc, noFood, noPets, noWifi, shortChange,
          stops, wifi);
    }
    // Converts the failing numeric id back into its full resource name, in the package:id/entry
    // form, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

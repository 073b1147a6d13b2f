/*
 * Holds typed references to the RelativeLayout root of the widget_in_travel_large layout and to 39
 * named children in final fields. The children range from action buttons and remark texts to track
 * and where-to-stand views. The inflate overloads build the tree and pass it to bind, which casts
 * the root and looks up the children in alphabetical order of field name. Bind stops at the first
 * absent child with an exception naming its ID. The private constructor is called only from bind
 * after every lookup succeeds, so a binding never holds a null view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class WidgetInTravelLargeBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView: bind assigns the root itself here, not a
   * looked-up child.
   */
  @NonNull
  public final RelativeLayout actionShowItm;

  /**
   * First of four Buttons. bind expects a Button under each action_show ID, and a view of another
   * class there fails the cast in bind.
   */
  @NonNull
  public final Button actionShowPrio;

  @NonNull
  public final Button actionShowSeatmap;

  @NonNull
  public final Button actionShowTicket;

  @NonNull
  public final Button actionShowTraffic;

  @NonNull
  public final TextView cancelled;

  @NonNull
  public final TextView carriages;

  @NonNull
  public final ImageView centeredTrain;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final LinearLayout ground;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView notimeMarker;

  @NonNull
  public final TextView notimeRemark;

  @NonNull
  public final LinearLayout placementContainer;

  @NonNull
  public final TextView previousTime;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final LinearLayout remarksContainer;

  @NonNull
  public final TextView replacementRemark;

  @NonNull
  public final TextView seats;

  /**
   * showSeatmapLine and showTrafficLine are LinearLayouts, distinct from the actionShowSeatmap and
   * actionShowTraffic Buttons, and bind requires all four.
   */
  @NonNull
  public final LinearLayout showSeatmapLine;

  @NonNull
  public final LinearLayout showTrafficLine;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final LinearLayout swollenLabelContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timesContainer;

  @NonNull
  public final TextView tomorrowLabel;

  @NonNull
  public final TextView track;

  @NonNull
  public final LinearLayout trackContainer;

  @NonNull
  public final ImageView trackIcon;

  @NonNull
  public final ImageView train;

  @NonNull
  public final TextView transport;

  @NonNull
  public final LinearLayout transportContainer;

  @NonNull
  public final TextView transportName;

  @NonNull
  public final FrameLayout untrustedContainer;

  @NonNull
  public final TextView untrustedWarning;

  @NonNull
  public final TextView welcomeLabel;

  /**
   * All three where-to-stand views are required: the layout is a LinearLayout, and the sign and
   * the title are TextViews.
   */
  @NonNull
  public final LinearLayout whereToStandLayout;

  @NonNull
  public final TextView whereToStandSign;

  @NonNull
  public final TextView whereToStandTitle;

  /**
   * Stores each argument as is, with no null checks; the non-null guarantee rests on bind, its
   * only caller. Many parameters share a type, so the argument order at the call site, not the
   * compiler, keeps each view in its own field.
   */
  private WidgetInTravelLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionShowItm, @NonNull Button actionShowPrio,
      @NonNull Button actionShowSeatmap, @NonNull Button actionShowTicket,
      @NonNull Button actionShowTraffic, @NonNull TextView cancelled, @NonNull TextView carriages,
      @NonNull ImageView centeredTrain, @NonNull TextView countdown, @NonNull LinearLayout ground,
      @NonNull TextView locationLabel, @NonNull ImageView logo, @NonNull ImageView notimeMarker,
      @NonNull TextView notimeRemark, @NonNull LinearLayout placementContainer,
      @NonNull TextView previousTime, @NonNull TextView remarks,
      @NonNull LinearLayout remarksContainer, @NonNull TextView replacementRemark,
      @NonNull TextView seats, @NonNull LinearLayout showSeatmapLine,
      @NonNull LinearLayout showTrafficLine, @NonNull TextView stationName,
      @NonNull LinearLayout swollenLabelContainer, @NonNull TextView time,
      @NonNull LinearLayout timesContainer, @NonNull TextView tomorrowLabel,
      @NonNull TextView track, @NonNull LinearLayout trackContainer, @NonNull ImageView trackIcon,
      @NonNull ImageView train, @NonNull TextView transport,
      @NonNull LinearLayout transportContainer, @NonNull TextView transportName,
      @NonNull FrameLayout untrustedContainer, @NonNull TextView untrustedWarning,
      @NonNull TextView welcomeLabel, @NonNull LinearLayout whereToStandLayout,
      @NonNull TextView whereToStandSign, @NonNull TextView whereToStandTitle) {
    this.rootView = rootView;
    this.actionShowItm = actionShowItm;
    this.actionShowPrio = actionShowPrio;
    this.actionShowSeatmap = actionShowSeatmap;
    this.actionShowTicket = actionShowTicket;
    this.actionShowTraffic = actionShowTraffic;
    this.cancelled = cancelled;
    this.carriages = carriages;
    this.centeredTrain = centeredTrain;
    this.countdown = countdown;
    this.ground = ground;
    this.locationLabel = locationLabel;
    this.logo = logo;
    this.notimeMarker = notimeMarker;
    this.notimeRemark = notimeRemark;
    this.placementContainer = placementContainer;
    this.previousTime = previousTime;
    this.remarks = remarks;
    this.remarksContainer = remarksContainer;
    this.replacementRemark = replacementRemark;
    this.seats = seats;
    this.showSeatmapLine = showSeatmapLine;
    this.showTrafficLine = showTrafficLine;
    this.stationName = stationName;
    this.swollenLabelContainer = swollenLabelContainer;
    this.time = time;
    this.timesContainer = timesContainer;
    this.tomorrowLabel = tomorrowLabel;
    this.track = track;
    this.trackContainer = trackContainer;
    this.trackIcon = trackIcon;
    this.train = train;
    this.transport = transport;
    this.transportContainer = transportContainer;
    this.transportName = transportName;
    this.untrustedContainer = untrustedContainer;
    this.untrustedWarning = untrustedWarning;
    this.welcomeLabel = welcomeLabel;
    this.whereToStandLayout = whereToStandLayout;
    this.whereToStandSign = whereToStandSign;
    this.whereToStandTitle = whereToStandTitle;
  }

  /**
   * Returns the object also stored in actionShowItm, so changes through either reference affect
   * the same view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInTravelLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent: the root is not attached and gets no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInTravelLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. The parent is passed only so the layout params suit it,
    // and attaching is left to the next step.
    View root = inflater.inflate(R.layout.widget_in_travel_large, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and throws NullPointerException if parent is null
      // in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInTravelLargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block. id always holds the ID tried last, so
    // the code after the block can name it.
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // before any missing-ID check.
      RelativeLayout actionShowItm = (RelativeLayout) rootView;

      id = R.id.action_showPrio;
      // findChildViewById is generic, so this assignment casts the result to Button. A view with
      // this ID but of another class throws ClassCastException here instead of the missing-ID
      // exception. The same holds for every later lookup with its own declared type.
      Button actionShowPrio = ViewBindings.findChildViewById(rootView, id);
      if (actionShowPrio == null) {
        break missingId;
      }

      id = R.id.action_showSeatmap;
      Button actionShowSeatmap = ViewBindings.findChildViewById(rootView, id);
      if (actionShowSeatmap == null) {
        break missingId;
      }

      id = R.id.action_showTicket;
      Button actionShowTicket = ViewBindings.findChildViewById(rootView, id);
      if (actionShowTicket == null) {
        break missingId;
      }

      id = R.id.action_showTraffic;
      Button actionShowTraffic = ViewBindings.findChildViewById(rootView, id);
      if (actionShowTraffic == null) {
        break missingId;
      }

      id = R.id.cancelled;
      TextView cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      id = R.id.carriages;
      TextView carriages = ViewBindings.findChildViewById(rootView, id);
      if (carriages == null) {
        break missingId;
      }

      // centered_train and train are separate ImageView lookups, and both must exist.
      id = R.id.centered_train;
      ImageView centeredTrain = ViewBindings.findChildViewById(rootView, id);
      if (centeredTrain == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.ground;
      LinearLayout ground = ViewBindings.findChildViewById(rootView, id);
      if (ground == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notime_marker;
      ImageView notimeMarker = ViewBindings.findChildViewById(rootView, id);
      if (notimeMarker == null) {
        break missingId;
      }

      id = R.id.notime_remark;
      TextView notimeRemark = ViewBindings.findChildViewById(rootView, id);
      if (notimeRemark == null) {
        break missingId;
      }

      id = R.id.placement_container;
      LinearLayout placementContainer = ViewBindings.findChildViewById(rootView, id);
      if (placementContainer == null) {
        break missingId;
      }

      id = R.id.previous_time;
      TextView previousTime = ViewBindings.findChildViewById(rootView, id);
      if (previousTime == null) {
        break missingId;
      }

      // remarks and remarks_container are separate IDs looked up independently. Both must exist;
      // one being present does not satisfy the other.
      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_container;
      LinearLayout remarksContainer = ViewBindings.findChildViewById(rootView, id);
      if (remarksContainer == null) {
        break missingId;
      }

      id = R.id.replacement_remark;
      TextView replacementRemark = ViewBindings.findChildViewById(rootView, id);
      if (replacementRemark == null) {
        break missingId;
      }

      id = R.id.seats;
      TextView seats = ViewBindings.findChildViewById(rootView, id);
      if (seats == null) {
        break missingId;
      }

      id = R.id.show_seatmap_line;
      LinearLayout showSeatmapLine = ViewBindings.findChildViewById(rootView, id);
      if (showSeatmapLine == null) {
        break missingId;
      }

      id = R.id.show_traffic_line;
      LinearLayout showTrafficLine = ViewBindings.findChildViewById(rootView, id);
      if (showTrafficLine == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.swollen_label_container;
      LinearLayout swollenLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (swollenLabelContainer == null) {
        break missingId;
      }

      // Likewise, time and times_container are distinct lookups: this one expects a TextView and
      // the next one a LinearLayout.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.times_container;
      LinearLayout timesContainer = ViewBindings.findChildViewById(rootView, id);
      if (timesContainer == null) {
        break missingId;
      }

      id = R.id.tomorrow_label;
      TextView tomorrowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowLabel == null) {
        break missingId;
      }

      // track, track_container and track_icon are three separate required views of three different
      // types: TextView, LinearLayout and ImageView.
      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.track_container;
      LinearLayout trackContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackContainer == null) {
        break missingId;
      }

      id = R.id.track_icon;
      ImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      id = R.id.train;
      ImageView train = ViewBindings.findChildViewById(rootView, id);
      if (train == null) {
        break missingId;
      }

      id = R.id.transport;
      TextView transport = ViewBindings.findChildViewById(rootView, id);
      if (transport == null) {
        break missingId;
      }

      id = R.id.transport_container;
      LinearLayout transportContainer = ViewBindings.findChildViewById(rootView, id);
      if (transportContainer == null) {
        break missingId;
      }

      id = R.id.transport_name;
      TextView transportName = ViewBindings.findChildViewById(rootView, id);
      if (transportName == null) {
        break missingId;
      }

      // The only FrameLayout lookup; every other child is a Button, TextView, ImageView or
      // LinearLayout.
      id = R.id.untrusted_container;
      FrameLayout untrustedContainer = ViewBindings.findChildViewById(rootView, id);
      if (untrustedContainer == null) {
        break missingId;
      }

      // untrusted_warning is a TextView separate from its FrameLayout container above, and both
      // are required.
      id = R.id.untrusted_warning;
      TextView untrustedWarning = ViewBindings.findChildViewById(rootView, id);
      if (untrustedWarning == null) {
        break missingId;
      }

      id = R.id.welcome_label;
      TextView welcomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLabel == null) {
        break missingId;
      }

      id = R.id.where_to_stand_layout;
      LinearLayout whereToStandLayout = ViewBindings.findChildViewById(rootView, id);
      if (whereToStandLayout == null) {
        break missingId;
      }

      id = R.id.where_to_stand_sign;
      TextView whereToStandSign = ViewBindings.findChildViewById(rootView, id);
      if (whereToStandSign == null) {
        break missingId;
      }

      // Last lookup; reaching the next statement means all 39 children were found.
      id = R.id.where_to_stand_title;
      TextView whereToStandTitle = ViewBindings.findChildViewById(rootView, id);
      if (whereToStandTitle == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order exactly. Swapping two
      // TextViews, for instance, would still compile but put each view in the wrong field.
      return new WidgetInTravelLargeBinding((RelativeLayout) rootView, actionShowItm,
          actionShowPrio, actionShowSeatmap, actionShowTicket, actionShowTraffic, cancelled,
          carriages, centeredTrain, countdown, ground, locationLabel, logo, notimeMarker,
          notimeRemark, placementContainer, previousTime, remarks, remarksContainer,
          replacementRemark, seats, showSeatmapLine, showTrafficLine, stationName,
          swollenLabelContainer, time, timesContainer, tomorrowLabel, track, trackContainer,
          trackIcon, train, transport, transportContainer, transportName, untrustedContainer,
          untrustedWarning, welcomeLabel, whereToStandLayout, whereToStandSign, whereToStandTitle);
    }
    // Only the first absent view is named. If both remarks and seats are missing, the break
    // happens at remarks and the message names R.id.remarks. seats is never looked up, so
    // restoring remarks can expose the next missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the ID without needing its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the small in-travel widget layout so callers reach each child through a typed
 * final field instead of repeated lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or hands an already inflated root to bind directly.
 * bind looks up every required child by resource ID in a fixed order and builds the object only
 * when all of them are found; otherwise it throws, naming the first missing ID. The root is a
 * FrameLayout and also serves as the action field, so that field has no lookup of its own.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class WidgetInTravelSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same FrameLayout here and in actionShowItm.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind passes the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout actionShowItm;

  @NonNull
  public final TextView cancelled;

  @NonNull
  public final TextView carriages;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView notimeMarker;

  @NonNull
  public final TextView notimeRemark;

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

  @NonNull
  public final TextView stationName;

  @NonNull
  public final LinearLayout swollenLabelContainer;

  @NonNull
  public final LinearLayout ticketInfoContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timesContainer;

  @NonNull
  public final TextView tomorrowLabel;

  @NonNull
  public final TextView track;

  @NonNull
  public final ImageView trackIcon;

  @NonNull
  public final TextView transport;

  @NonNull
  public final FrameLayout untrustedContainer;

  @NonNull
  public final TextView untrustedWarning;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private WidgetInTravelSmallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionShowItm, @NonNull TextView cancelled, @NonNull TextView carriages,
      @NonNull LinearLayout container, @NonNull TextView countdown,
      @NonNull TextView locationLabel, @NonNull ImageView logo, @NonNull ImageView notimeMarker,
      @NonNull TextView notimeRemark, @NonNull TextView previousTime, @NonNull TextView remarks,
      @NonNull LinearLayout remarksContainer, @NonNull TextView replacementRemark,
      @NonNull TextView seats, @NonNull TextView stationName,
      @NonNull LinearLayout swollenLabelContainer, @NonNull LinearLayout ticketInfoContainer,
      @NonNull TextView time, @NonNull LinearLayout timesContainer,
      @NonNull TextView tomorrowLabel, @NonNull TextView track, @NonNull ImageView trackIcon,
      @NonNull TextView transport, @NonNull FrameLayout untrustedContainer,
      @NonNull TextView untrustedWarning) {
    this.rootView = rootView;
    this.actionShowItm = actionShowItm;
    this.cancelled = cancelled;
    this.carriages = carriages;
    this.container = container;
    this.countdown = countdown;
    this.locationLabel = locationLabel;
    this.logo = logo;
    this.notimeMarker = notimeMarker;
    this.notimeRemark = notimeRemark;
    this.previousTime = previousTime;
    this.remarks = remarks;
    this.remarksContainer = remarksContainer;
    this.replacementRemark = replacementRemark;
    this.seats = seats;
    this.stationName = stationName;
    this.swollenLabelContainer = swollenLabelContainer;
    this.ticketInfoContainer = ticketInfoContainer;
    this.time = time;
    this.timesContainer = timesContainer;
    this.tomorrowLabel = tomorrowLabel;
    this.track = track;
    this.trackIcon = trackIcon;
    this.transport = transport;
    this.untrustedContainer = untrustedContainer;
    this.untrustedWarning = untrustedWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInTravelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container; same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInTravelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attachment is
    // always false here and done separately below, so the view returned is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.widget_in_travel_small, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInTravelSmallBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the construction at its end
    // and falling through to the throw below.
    missingId: {
      // The cast throws ClassCastException before any lookup if the layout root is not a
      // FrameLayout; this reference is later passed as actionShowItm.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported, for example cancelled ahead of carriages.
      id = R.id.cancelled;
      // findChildViewById returns null when nothing under rootView carries the ID, which sends
      // control to the throw.
      TextView cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      id = R.id.carriages;
      TextView carriages = ViewBindings.findChildViewById(rootView, id);
      if (carriages == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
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

      id = R.id.previous_time;
      TextView previousTime = ViewBindings.findChildViewById(rootView, id);
      if (previousTime == null) {
        break missingId;
      }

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

      id = R.id.ticket_info_container;
      LinearLayout ticketInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoContainer == null) {
        break missingId;
      }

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

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.track_icon;
      ImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      id = R.id.transport;
      TextView transport = ViewBindings.findChildViewById(rootView, id);
      if (transport == null) {
        break missingId;
      }

      id = R.id.untrusted_container;
      FrameLayout untrustedContainer = ViewBindings.findChildViewById(rootView, id);
      if (untrustedContainer == null) {
        break missingId;
      }

      // Last required view; getting past this check means all twenty-four looked-up views were
      // found.
      id = R.id.untrusted_warning;
      TextView untrustedWarning = ViewBindings.findChildViewById(rootView, id);
      if (untrustedWarning == null) {
        break missingId;
      }

      // rootView appears twice: once as the binding root and once, as rootView_, for
      // actionShowItm.
      return new WidgetInTravelSmallBinding((FrameLayout) rootView, rootView_, cancelled, carriages,
          container, countdown, locationLabel, logo, notimeMarker, notimeRemark, previousTime,
          remarks, remarksContainer, replacementRemark, seats, stationName, swollenLabelContainer,
          ticketInfoContainer, time, timesContainer, tomorrowLabel, track, trackIcon, transport,
          untrustedContainer, untrustedWarning);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so a missing seats view gives a message ending in id/seats.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of yielding null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

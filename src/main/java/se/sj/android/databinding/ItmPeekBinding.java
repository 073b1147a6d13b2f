/*
 * Binds the itm_peek layout, whose root must be a PeekView, to sixteen typed child-view references
 * plus the root itself. Either inflate overload turns the layout resource into a view tree and
 * hands its root to bind. bind looks up every child by ID and only then calls the private
 * constructor, so an instance never exists with a missing view. Callers that already hold an
 * inflated root can call bind directly. All references are final and set once, and the binding
 * keeps no other state.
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

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;
import se.sj.android.intravelmode.ui.PeekView;
import se.sj.android.intravelmode.ui.ProgressBarView;

public final class ItmPeekBinding implements ViewBinding {
  /**
   * Same object as peekView; getRoot returns it as the layout's top view.
   */
  @NonNull
  private final PeekView rootView;

  @NonNull
  public final TextView canceled;

  /**
   * Typed only as View, so this reference offers no widget-specific methods.
   */
  @NonNull
  public final View center;

  @NonNull
  public final AdjustableFontSizeTextView countdown;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView eventTimeContext;

  @NonNull
  public final ImageButton expandIcon;

  @NonNull
  public final TextView nextEventTime;

  @NonNull
  public final ImageButton overflow;

  /**
   * Not looked up as a child: bind casts the root view itself, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final PeekView peekView;

  @NonNull
  public final TextView previousEventTime;

  @NonNull
  public final ProgressBarView progress;

  @NonNull
  public final TextView remark;

  @NonNull
  public final AdjustableFontSizeTextView title;

  @NonNull
  public final TextView track;

  @NonNull
  public final TextView trackLabel;

  @NonNull
  public final AdjustableFontSizeTextView trafficInfoIsDown;

  @NonNull
  public final TextView untrustedWarning;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null.
   */
  private ItmPeekBinding(@NonNull PeekView rootView, @NonNull TextView canceled,
      @NonNull View center, @NonNull AdjustableFontSizeTextView countdown,
      @NonNull LinearLayout details, @NonNull TextView eventTimeContext,
      @NonNull ImageButton expandIcon, @NonNull TextView nextEventTime,
      @NonNull ImageButton overflow, @NonNull PeekView peekView,
      @NonNull TextView previousEventTime, @NonNull ProgressBarView progress,
      @NonNull TextView remark, @NonNull AdjustableFontSizeTextView title, @NonNull TextView track,
      @NonNull TextView trackLabel, @NonNull AdjustableFontSizeTextView trafficInfoIsDown,
      @NonNull TextView untrustedWarning) {
    this.rootView = rootView;
    this.canceled = canceled;
    this.center = center;
    this.countdown = countdown;
    this.details = details;
    this.eventTimeContext = eventTimeContext;
    this.expandIcon = expandIcon;
    this.nextEventTime = nextEventTime;
    this.overflow = overflow;
    this.peekView = peekView;
    this.previousEventTime = previousEventTime;
    this.progress = progress;
    this.remark = remark;
    this.title = title;
    this.track = track;
    this.trackLabel = trackLabel;
    this.trafficInfoIsDown = trafficInfoIsDown;
    this.untrustedWarning = untrustedWarning;
  }

  @Override
  @NonNull
  public PeekView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ItmPeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmPeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only lends layout parameters and the inflater returns this
    // layout's root; passing true would return the parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.itm_peek, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmPeekBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, which
    // the code after the block turns into an error message; reaching the return means every lookup
    // succeeded.
    missingId: {
      // Lookups run in the alphabetical order of the field names, so when several views are absent
      // the earliest in that order is the one reported; with both title and track missing, only
      // title is named.
      id = R.id.canceled;
      TextView canceled = ViewBindings.findChildViewById(rootView, id);
      if (canceled == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.countdown;
      AdjustableFontSizeTextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.event_time_context;
      TextView eventTimeContext = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeContext == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageButton expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.next_event_time;
      TextView nextEventTime = ViewBindings.findChildViewById(rootView, id);
      if (nextEventTime == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageButton overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      // The root itself serves as peekView; this cast throws ClassCastException if the root is not
      // a PeekView, before the remaining children are checked.
      PeekView peekView = (PeekView) rootView;

      id = R.id.previous_event_time;
      TextView previousEventTime = ViewBindings.findChildViewById(rootView, id);
      if (previousEventTime == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.title;
      AdjustableFontSizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.track_label;
      TextView trackLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackLabel == null) {
        break missingId;
      }

      id = R.id.traffic_info_is_down;
      AdjustableFontSizeTextView trafficInfoIsDown = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoIsDown == null) {
        break missingId;
      }

      id = R.id.untrusted_warning;
      TextView untrustedWarning = ViewBindings.findChildViewById(rootView, id);
      if (untrustedWarning == null) {
        break missingId;
      }

      // rootView is cast again here for the private rootView field; it is the same object as
      // peekView.
      return new ItmPeekBinding((PeekView) rootView, canceled, center, countdown, details,
          eventTimeContext, expandIcon, nextEventTime, overflow, peekView, previousEventTime,
          progress, remark, title, track, trackLabel, trafficInfoIsDown, untrustedWarning);
    }
    // getResourceName yields the package:type/entry form, so a missing title view produces a
    // message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException that carries the readable resource name instead
    // of the bare integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

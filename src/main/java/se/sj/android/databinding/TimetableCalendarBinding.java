/*
 * Holds typed references to the six views of the timetable_calendar layout: the next-day and
 * previous-day buttons, the calendar bar, the calendar RecyclerView, and the date and day label
 * containers. Both inflate overloads end in bind. bind resolves each view by ID in a fixed order
 * and stops at the first one missing. getRoot returns the layout's root, which bind requires to be
 * a SystemWindowInsetsConsumingConstraintLayout.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.ui.SystemWindowInsetsConsumingConstraintLayout;

public final class TimetableCalendarBinding implements ViewBinding {
  @NonNull
  private final SystemWindowInsetsConsumingConstraintLayout rootView;

  @NonNull
  public final ImageButton actionNextDay;

  @NonNull
  public final ImageButton actionPreviousDay;

  @NonNull
  public final LinearLayout calendarBar;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final FrameLayout dateLabels;

  @NonNull
  public final LinearLayout dayLabels;

  private TimetableCalendarBinding(@NonNull SystemWindowInsetsConsumingConstraintLayout rootView,
      @NonNull ImageButton actionNextDay, @NonNull ImageButton actionPreviousDay,
      @NonNull LinearLayout calendarBar, @NonNull RecyclerView calendarRecyclerView,
      @NonNull FrameLayout dateLabels, @NonNull LinearLayout dayLabels) {
    this.rootView = rootView;
    this.actionNextDay = actionNextDay;
    this.actionPreviousDay = actionPreviousDay;
    this.calendarBar = calendarBar;
    this.calendarRecyclerView = calendarRecyclerView;
    this.dateLabels = dateLabels;
    this.dayLabels = dayLabels;
  }

  @Override
  @NonNull
  public SystemWindowInsetsConsumingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so layout params come from parent while the return value stays the
    // inflated root, which bind needs.
    View root = inflater.inflate(R.layout.timetable_calendar, parent, false);
    // Needs a non-null parent when true. The one-argument overload passes null with false, so it
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableCalendarBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported. For example,
    // with both date_labels and day_labels absent, the message names date_labels.
    missingId: {
      id = R.id.action_next_day;
      ImageButton actionNextDay = ViewBindings.findChildViewById(rootView, id);
      if (actionNextDay == null) {
        break missingId;
      }

      id = R.id.action_previous_day;
      ImageButton actionPreviousDay = ViewBindings.findChildViewById(rootView, id);
      if (actionPreviousDay == null) {
        break missingId;
      }

      id = R.id.calendar_bar;
      LinearLayout calendarBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarBar == null) {
        break missingId;
      }

      id = R.id.calendar_recycler_view;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.date_labels;
      FrameLayout dateLabels = ViewBindings.findChildViewById(rootView, id);
      if (dateLabels == null) {
        break missingId;
      }

      id = R.id.day_labels;
      LinearLayout dayLabels = ViewBindings.findChildViewById(rootView, id);
      if (dayLabels == null) {
        break missingId;
      }

      // The cast requires a SystemWindowInsetsConsumingConstraintLayout root; any other root type
      // fails with ClassCastException after all six lookups have passed.
      return new TimetableCalendarBinding((SystemWindowInsetsConsumingConstraintLayout) rootView,
          actionNextDay, actionPreviousDay, calendarBar, calendarRecyclerView, dateLabels,
          dayLabels);
    }
    // getResourceName turns the int ID kept in id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the injection entry point for the repeat-booking calendar activity.
 */
package se.sj.android.purchase.journey.timetable;

public interface RepeatBookingCalendarActivity_GeneratedInjector {

  void injectRepeatBookingCalendarActivity(RepeatBookingCalendarActivity repeatBookingCalendarActivity);
}

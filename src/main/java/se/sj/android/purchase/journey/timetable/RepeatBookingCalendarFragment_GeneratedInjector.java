/*
 * Declares the injection entry point for the repeat-booking calendar fragment.
 */
package se.sj.android.purchase.journey.timetable;

public interface RepeatBookingCalendarFragment_GeneratedInjector {

  void injectRepeatBookingCalendarFragment(RepeatBookingCalendarFragment repeatBookingCalendarFragment);
}

/*
 * Adapts a TimetableFragment to the calendar's date-selection listener, forwarding each selected
 * LocalDate unchanged to one fragment method.
 */
package se.sj.android.purchase.timetable;

import org.joda.time.LocalDate;

import se.sj.android.ui.TimetableCalendarFragment;

final class TimetableFragmentLambda1 implements TimetableCalendarFragment.OnDateSelectedListener {
   private final TimetableFragment fragment;

  private TimetableFragmentLambda1(TimetableFragment fragment) {
    this.fragment = fragment;
  }

  private static TimetableCalendarFragment.OnDateSelectedListener get(TimetableFragment fragment) {
    return new TimetableFragmentLambda1(fragment);
  }

  /**
   * Callers outside this class can get listeners only here, since the constructor and get are
   * private; each call allocates a new instance.
   */
  public static TimetableCalendarFragment.OnDateSelectedListener lambdaFactory$(TimetableFragment fragment) {
    return new TimetableFragmentLambda1(fragment);
  }

  @Override
  public void onDateSelected(LocalDate date) {
    fragment._lambda$setupCalendar$0(date);
  }
}

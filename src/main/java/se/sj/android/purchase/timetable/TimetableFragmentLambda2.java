/*
 * Wraps a TimetableFragment as a click listener: each click forwards the clicked view to one
 * fragment method.
 */
package se.sj.android.purchase.timetable;

import android.view.View;

final class TimetableFragmentLambda2 implements View.OnClickListener {
   private final TimetableFragment fragment;

  private TimetableFragmentLambda2(TimetableFragment fragment) {
    this.fragment = fragment;
  }

  private static View.OnClickListener get(TimetableFragment fragment) {
    return new TimetableFragmentLambda2(fragment);
  }

  /**
   * This is the only public way to create the listener; each call returns a new instance bound to
   * the given fragment.
   */
  public static View.OnClickListener lambdaFactory$(TimetableFragment fragment) {
    return new TimetableFragmentLambda2(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment._lambda$updateEmptyState$1(view);
  }
}

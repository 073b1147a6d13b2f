/*
 * Has the same click-forwarding shape as TimetableFragmentLambda2, but each click reaches a
 * different fragment method, so the two listeners can sit on separate views.
 */
package se.sj.android.purchase.timetable;

import android.view.View;

final class TimetableFragmentLambda3 implements View.OnClickListener {
   private final TimetableFragment fragment;

  private TimetableFragmentLambda3(TimetableFragment fragment) {
    this.fragment = fragment;
  }

  private static View.OnClickListener get(TimetableFragment fragment) {
    return new TimetableFragmentLambda3(fragment);
  }

  /**
   * This is the only public way to create the listener, and it returns a fresh one per call.
   */
  public static View.OnClickListener lambdaFactory$(TimetableFragment fragment) {
    return new TimetableFragmentLambda3(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment._lambda$updateEmptyState$2(view);
  }
}

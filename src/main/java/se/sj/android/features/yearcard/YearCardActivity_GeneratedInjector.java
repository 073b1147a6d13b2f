/*
 * Declares the single method that injects a YearCardActivity.
 */
package se.sj.android.features.yearcard;

public interface YearCardActivity_GeneratedInjector {
  void injectYearCardActivity(YearCardActivity activity);
}

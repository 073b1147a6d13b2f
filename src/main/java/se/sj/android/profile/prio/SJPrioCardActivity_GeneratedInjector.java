/*
 * Declares the one method a component calls to inject dependencies into an SJPrioCardActivity.
 */
package se.sj.android.profile.prio;

public interface SJPrioCardActivity_GeneratedInjector {
  void injectSJPrioCardActivity(SJPrioCardActivity sJPrioCardActivity);
}

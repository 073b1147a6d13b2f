/*
 * Declares the single method that injects a UseRebookValueActivity.
 */
package se.sj.android.features.tickets.userebookvalue;

public interface UseRebookValueActivity_GeneratedInjector {
  void injectUseRebookValueActivity(UseRebookValueActivity activity);
}

/*
 * Declares the hook through which the injector fills the injected fields of a
 * ValidateMovingoActivity.
 */
package se.sj.android.features.yearcard.movingo.validate;

public interface ValidateMovingoActivity_GeneratedInjector {
  void injectValidateMovingoActivity(ValidateMovingoActivity validateMovingoActivity);
}

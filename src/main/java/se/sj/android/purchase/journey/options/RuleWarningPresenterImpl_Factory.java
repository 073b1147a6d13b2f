/*
 * Dagger factory that builds a new RuleWarningPresenterImpl on each get, using a model taken from
 * its single provider. newInstance builds one from a model the caller already holds.
 */
package se.sj.android.purchase.journey.options;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RuleWarningPresenterImpl_Factory implements Factory<RuleWarningPresenterImpl> {
  private final Provider<RuleWarningModel> modelProvider;

  public RuleWarningPresenterImpl_Factory(Provider<RuleWarningModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  // Nothing is cached, so each call asks the provider for a model and returns a new presenter.
  @Override
  public RuleWarningPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static RuleWarningPresenterImpl_Factory create(Provider<RuleWarningModel> modelProvider) {
    return new RuleWarningPresenterImpl_Factory(modelProvider);
  }

  public static RuleWarningPresenterImpl newInstance(RuleWarningModel model) {
    return new RuleWarningPresenterImpl(model);
  }
}

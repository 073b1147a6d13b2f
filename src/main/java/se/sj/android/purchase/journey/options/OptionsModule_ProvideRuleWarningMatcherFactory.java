/*
 * Dagger factory for the rule-warning matcher. Its static method is what DaggerOptionsComponent
 * calls directly.
 */
package se.sj.android.purchase.journey.options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptionsModule_ProvideRuleWarningMatcherFactory implements Factory<RuleWarningMatcher> {
  private final OptionsModule module;

  public OptionsModule_ProvideRuleWarningMatcherFactory(OptionsModule module) {
    this.module = module;
  }

  @Override
  public RuleWarningMatcher get() {
    return provideRuleWarningMatcher(module);
  }

  public static OptionsModule_ProvideRuleWarningMatcherFactory create(OptionsModule module) {
    return new OptionsModule_ProvideRuleWarningMatcherFactory(module);
  }

  /**
   * Asks the module for its matcher and throws if the module returns null.
   */
  public static RuleWarningMatcher provideRuleWarningMatcher(OptionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRuleWarningMatcher());
  }
}

/*
 * Builds an OptionsComponent from an OptionsModule and an SjComponent, then injects
 * OptionsFragment and SelectSeatFragment. Within one component, the rule-warning matcher, model
 * and presenter are each created at most once through DoubleCheck. When the presenter is first
 * requested, it pulls the model, and the model pulls travel data and the matcher. The other
 * fragment dependencies are fetched from SjComponent again on every injection.
 */
package se.sj.android.purchase.journey.options;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerOptionsComponent {
  private DaggerOptionsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OptionsModule optionsModule;

    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder optionsModule(OptionsModule optionsModule) {
      // Rejects null at once, so build() only has to detect a setter that was never called.
      this.optionsModule = Preconditions.checkNotNull(optionsModule);
      return this;
    }

    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public OptionsComponent build() {
      // build() fails if either setter was never called. Both dependencies are required.
      Preconditions.checkBuilderRequirement(optionsModule, OptionsModule.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new OptionsComponentImpl(optionsModule, sjComponent);
    }
  }

  private static final class OptionsComponentImpl implements OptionsComponent {
    private final OptionsModule optionsModule;

    private final SjComponent sjComponent;

    /**
     * A self-reference handed to each SwitchingProvider, so that providers can reach the other
     * providers and the modules when get() runs.
     */
    private final OptionsComponentImpl optionsComponentImpl = this;

    private Provider<RuleWarningMatcher> provideRuleWarningMatcherProvider;

    private Provider<RuleWarningModelImpl> ruleWarningModelImplProvider;

    private Provider<RuleWarningModel> provideRemarksModelProvider;

    private Provider<RuleWarningPresenterImpl> ruleWarningPresenterImplProvider;

    private Provider<RuleWarningPresenter> provideRuleWarningPresenterProvider;

    private OptionsComponentImpl(OptionsModule optionsModuleParam, SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      this.optionsModule = optionsModuleParam;
      initialize(optionsModuleParam, sjComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OptionsModule optionsModuleParam,
        final SjComponent sjComponentParam) {
      this.provideRuleWarningMatcherProvider = DoubleCheck.provider(new SwitchingProvider<RuleWarningMatcher>(optionsComponentImpl, 2));
      this.ruleWarningModelImplProvider = new SwitchingProvider<>(optionsComponentImpl, 1);
      // Only this cached wrapper is handed out for the model, so the unwrapped
      // ruleWarningModelImplProvider would build a new RuleWarningModelImpl on every get().
      this.provideRemarksModelProvider = DoubleCheck.provider((Provider) ruleWarningModelImplProvider);
      this.ruleWarningPresenterImplProvider = new SwitchingProvider<>(optionsComponentImpl, 0);
      this.provideRuleWarningPresenterProvider = DoubleCheck.provider((Provider) ruleWarningPresenterImplProvider);
    }

    @Override
    public void inject(OptionsFragment optionsFragment) {
      injectOptionsFragment(optionsFragment);
    }

    @Override
    public void inject(SelectSeatFragment selectSeatFragment) {
      injectSelectSeatFragment(selectSeatFragment);
    }

    private OptionsFragment injectOptionsFragment(OptionsFragment instance) {
      // Because the presenter provider is cached, OptionsFragment and SelectSeatFragment injected
      // by the same component get the same presenter instance.
      OptionsFragment_MembersInjector.injectRuleWarningPresenter(instance, provideRuleWarningPresenterProvider.get());
      // checkNotNullFromComponent throws if SjComponent returns null for a dependency.
      OptionsFragment_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPurchaseRepository()));
      OptionsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      OptionsFragment_MembersInjector.injectTransportsApiService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTransportsApiService()));
      OptionsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }

    private SelectSeatFragment injectSelectSeatFragment(SelectSeatFragment instance) {
      SelectSeatFragment_MembersInjector.injectRuleWarningPresenter(instance, provideRuleWarningPresenterProvider.get());
      SelectSeatFragment_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPurchaseRepository()));
      SelectSeatFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      SelectSeatFragment_MembersInjector.injectTransportsApiService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTransportsApiService()));
      SelectSeatFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }

    /**
     * Creates one of the three rule-warning types, chosen by id. It reads the other providers
     * through the component only when get() is called, so it does not depend on their order of
     * assignment.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final OptionsComponentImpl optionsComponentImpl;

      private final int id;

      SwitchingProvider(OptionsComponentImpl optionsComponentImpl, int id) {
        this.optionsComponentImpl = optionsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase.journey.options.RuleWarningPresenterImpl 
          // Builds a new presenter each time. The DoubleCheck in front of it makes sure this runs
          // only once.
          return (T) new RuleWarningPresenterImpl(optionsComponentImpl.provideRemarksModelProvider.get());

          case 1: // se.sj.android.purchase.journey.options.RuleWarningModelImpl 
          // Travel data comes from SjComponent, and the matcher comes through its cached provider,
          // so every model shares the matcher.
          return (T) new RuleWarningModelImpl(Preconditions.checkNotNullFromComponent(optionsComponentImpl.sjComponent.getTravelData()), optionsComponentImpl.provideRuleWarningMatcherProvider.get());

          case 2: // se.sj.android.purchase.journey.options.RuleWarningMatcher 
          return (T) OptionsModule_ProvideRuleWarningMatcherFactory.provideRuleWarningMatcher(optionsComponentImpl.optionsModule);

          // Only ids 0 to 2 are created by initialize(). Any other id throws.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

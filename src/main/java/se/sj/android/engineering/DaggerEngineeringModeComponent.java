/*
 * Assembles the engineering-mode dependency graph and injects an EngineeringModeFragment. A
 * Builder collects an EngineeringModeModule and an SjComponent, and build returns a private
 * implementation. Nearly every fragment dependency is read from SjComponent at injection time and
 * null-checked. The Context comes from the module through a SwitchingProvider wrapped in
 * DoubleCheck, so it is resolved once per component. An EnvironmentPreference is built fresh for
 * each injection from that Context plus four SjComponent values. Both builder setters must be
 * called before build.
 */
package se.sj.android.engineering;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerEngineeringModeComponent {
  private DaggerEngineeringModeComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once through checkNotNull and returns the builder for chaining.
   */
  public static final class Builder {
    private EngineeringModeModule engineeringModeModule;

    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder engineeringModeModule(EngineeringModeModule engineeringModeModule) {
      this.engineeringModeModule = Preconditions.checkNotNull(engineeringModeModule);
      return this;
    }

    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public EngineeringModeComponent build() {
      // checkBuilderRequirement throws if a setter was never called. Both checks run before any
      // implementation object is created, so a half-configured component cannot exist.
      Preconditions.checkBuilderRequirement(engineeringModeModule, EngineeringModeModule.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new EngineeringModeComponentImpl(engineeringModeModule, sjComponent);
    }
  }

  private static final class EngineeringModeComponentImpl implements EngineeringModeComponent {
    /**
     * Self reference handed to each SwitchingProvider so it can reach the module field of this
     * instance.
     */
    private final EngineeringModeComponentImpl engineeringModeComponentImpl = this;

    /**
     * Not final because initialize assigns it after the constructor stores the other fields. It
     * must be set before environmentPreference runs.
     */
    private Provider<Context> provideContextProvider;

    private final SjComponent sjComponent;

    private final EngineeringModeModule engineeringModeModule;

    private EngineeringModeComponentImpl(EngineeringModeModule engineeringModeModuleParam,
        SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      this.engineeringModeModule = engineeringModeModuleParam;
      // initialize runs after both fields are stored, so the module is in place before any
      // SwitchingProvider can read it.
      initialize(engineeringModeModuleParam, sjComponentParam);
    }

    /**
     * Builds a new EnvironmentPreference on every call, with no caching. Each SjComponent value
     * passes through checkNotNullFromComponent, which throws if the parent component returns null.
     */
    private EnvironmentPreference environmentPreference() {
      return new EnvironmentPreference(provideContextProvider.get(), Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(sjComponent.getEnvironments()), Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()), Preconditions.checkNotNullFromComponent(sjComponent.getOkHttpClient()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EngineeringModeModule engineeringModeModuleParam,
        final SjComponent sjComponentParam) {
      // DoubleCheck keeps the first Context returned, so the module's provideContext runs at most
      // once per component. Id 0 selects the Context case in SwitchingProvider.get.
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(engineeringModeComponentImpl, 0));
    }

    @Override
    public void inject(EngineeringModeFragment engineeringModeFragment) {
      injectEngineeringModeFragment(engineeringModeFragment);
    }

    /**
     * Sets eighteen fields in a fixed order through the static setters of
     * EngineeringModeFragment_MembersInjector. A null from SjComponent throws partway through,
     * leaving the earlier fields set and the later ones untouched.
     */
    private EngineeringModeFragment injectEngineeringModeFragment(
        EngineeringModeFragment instance) {
      EngineeringModeFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      EngineeringModeFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      EngineeringModeFragment_MembersInjector.injectSurveyRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSurveyRepository()));
      EngineeringModeFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAuthManager()));
      EngineeringModeFragment_MembersInjector.injectSjDatabase(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDatabase()));
      EngineeringModeFragment_MembersInjector.injectDatabaseHelper(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDatabaseHelper()));
      EngineeringModeFragment_MembersInjector.injectPropositionsRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPropositionRepository()));
      // The only value not read straight from SjComponent. On the first injection, building it
      // also triggers the first Context lookup.
      EngineeringModeFragment_MembersInjector.injectEnvironmentPreference(instance, environmentPreference());
      EngineeringModeFragment_MembersInjector.injectAlarmManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAlarmManager()));
      EngineeringModeFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      EngineeringModeFragment_MembersInjector.injectRouteSubscriptionRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRouteSubscriptionRepository()));
      EngineeringModeFragment_MembersInjector.injectMLogcatAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(sjComponent.getLogcatAnalyticsLogger()));
      EngineeringModeFragment_MembersInjector.injectDeviceId(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDeviceId()));
      EngineeringModeFragment_MembersInjector.injectFirebaseMessaging(instance, Preconditions.checkNotNullFromComponent(sjComponent.getFirebaseMessaging()));
      EngineeringModeFragment_MembersInjector.injectMoshi(instance, Preconditions.checkNotNullFromComponent(sjComponent.getMoshi()));
      EngineeringModeFragment_MembersInjector.injectFileProviderAccess(instance, Preconditions.checkNotNullFromComponent(sjComponent.getFileAccessProviderAccess()));
      EngineeringModeFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      EngineeringModeFragment_MembersInjector.injectQueueFairWrapper(instance, Preconditions.checkNotNullFromComponent(sjComponent.getQueueFairWrapper()));
      return instance;
    }

    /**
     * Resolves a binding by integer id instead of using one class per binding. Only id 0, the
     * module Context, is defined.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final EngineeringModeComponentImpl engineeringModeComponentImpl;

      private final int id;

      SwitchingProvider(EngineeringModeComponentImpl engineeringModeComponentImpl, int id) {
        this.engineeringModeComponentImpl = engineeringModeComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // android.content.Context 
          return (T) EngineeringModeModule_ProvideContextFactory.provideContext(engineeringModeComponentImpl.engineeringModeModule);

          // Any other id means the component wiring and this switch disagree, so it fails with the
          // id as the error detail.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

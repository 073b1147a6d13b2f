/*
 * Builds the logged-in component, which injects nine dependencies into a LoggedInFragment from the
 * services an SjComponent exposes. Builder has a private constructor, so builder() is the only way
 * in, and sjComponent must be set before build(). Each inject call reads every dependency again
 * from the SjComponent and writes it through the fragment's static members-injector setters.
 */
package se.sj.android.account.loggedin;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerLoggedInComponent {
  private DaggerLoggedInComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null immediately; calling it twice keeps the last value.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public LoggedInComponent build() {
      // Throws if sjComponent was never set, so build() cannot produce a component without its
      // source of services.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new LoggedInComponentImpl(sjComponent);
    }
  }

  private static final class LoggedInComponentImpl implements LoggedInComponent {
    private final LoggedInComponentImpl loggedInComponentImpl = this;

    private final SjComponent sjComponent;

    private LoggedInComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(LoggedInFragment loggedInFragment) {
      // The helper's return value is ignored; injection works by changing the fragment that was
      // passed in.
      injectLoggedInFragment(loggedInFragment);
    }

    private LoggedInFragment injectLoggedInFragment(LoggedInFragment instance) {
      // The order follows the members injector. Every getter result is null-checked, so a null
      // from SjComponent throws here, and the fields after it are left unassigned.
      LoggedInFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      LoggedInFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPicasso()));
      LoggedInFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      LoggedInFragment_MembersInjector.injectDiscountsRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDiscountsRepository()));
      LoggedInFragment_MembersInjector.injectLoggedInNotificationRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getLoggedInNotificationRepository()));
      LoggedInFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      LoggedInFragment_MembersInjector.injectMsalMigrationRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getMsalMigrationRepository()));
      LoggedInFragment_MembersInjector.injectFileProviderAccess(instance, Preconditions.checkNotNullFromComponent(sjComponent.getFileProviderAccess()));
      LoggedInFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }
  }
}

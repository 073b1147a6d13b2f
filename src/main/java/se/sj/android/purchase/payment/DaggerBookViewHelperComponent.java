/*
 * Builds the BookViewHelperComponent from an SjComponent. On inject it copies preferences, account
 * manager, analytics, Moshi and navigator from SjComponent into a BookViewHelperFragment. It calls
 * the static setters of BookViewHelperFragment_MembersInjector directly, with no Provider objects,
 * and asks SjComponent again on every inject call.
 */
package se.sj.android.purchase.payment;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerBookViewHelperComponent {
  private DaggerBookViewHelperComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * A null SjComponent throws a NullPointerException here; a later non-null call replaces the
     * stored one.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public BookViewHelperComponent build() {
      // Throws IllegalStateException if sjComponent was not supplied before build.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new BookViewHelperComponentImpl(sjComponent);
    }
  }

  private static final class BookViewHelperComponentImpl implements BookViewHelperComponent {
    private final SjComponent sjComponent;

    private final BookViewHelperComponentImpl bookViewHelperComponentImpl = this;

    private BookViewHelperComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(BookViewHelperFragment bookViewHelperFragment) {
      injectBookViewHelperFragment(bookViewHelperFragment);
    }

    /**
     * The setter order matches BookViewHelperFragment_MembersInjector.injectMembers. Any null from
     * SjComponent throws before that field is written, leaving the earlier fields set.
     */
    private BookViewHelperFragment injectBookViewHelperFragment(BookViewHelperFragment instance) {
      BookViewHelperFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      BookViewHelperFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      BookViewHelperFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      BookViewHelperFragment_MembersInjector.injectMoshi(instance, Preconditions.checkNotNullFromComponent(sjComponent.getMoshi()));
      BookViewHelperFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }
  }
}

/*
 * Builds the authenticator component and uses it to inject an AuthenticatorFragment. The builder
 * needs both an SjComponent and a Context before build(). The resulting component creates one
 * AuthenticatorModelImpl lazily and shares it, while every injection gets a fresh
 * AuthenticatorPresenterImpl wrapped around that shared model. Analytics, the account manager and
 * the security API service all come from SjComponent.
 */
package se.sj.android.account.authenticator;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerAuthenticatorComponent {
  private DaggerAuthenticatorComponent() {
  }

  public static AuthenticatorComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AuthenticatorComponent.Builder {
    private SjComponent sjComponent;

    private Context context;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // A null argument throws at once, not at build time; calling the setter again replaces the
      // earlier value.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AuthenticatorComponent build() {
      // build() throws if either setter was never called; the two setters may be called in any
      // order.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AuthenticatorComponentImpl(sjComponent, context);
    }
  }

  private static final class AuthenticatorComponentImpl implements AuthenticatorComponent {
    private final SjComponent sjComponent;

    private final AuthenticatorComponentImpl authenticatorComponentImpl = this;

    private final Context context;

    private Provider<AuthenticatorModelImpl> authenticatorModelImplProvider;

    private AuthenticatorComponentImpl(SjComponent sjComponent, Context context) {
      this.context = context;
      this.sjComponent = sjComponent;
      initialize(sjComponent, context);
    }

    /**
     * The presenter is new on every call, but two fragments injected by the same component share
     * one model.
     */
    private AuthenticatorPresenterImpl authenticatorPresenterImpl() {
      return new AuthenticatorPresenterImpl(authenticatorModelImplProvider.get());
    }

    private void initialize(final SjComponent sjComponent, final Context context) {
      // DoubleCheck caches the first result of the id-0 SwitchingProvider, so the model is built
      // once per component, on first use rather than during construction.
      this.authenticatorModelImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticatorModelImpl>(authenticatorComponentImpl, 0));
    }

    @Override
    public Context context() {
      return context;
    }

    @Override
    public void inject(AuthenticatorFragment authenticatorFragment) {
      injectAuthenticatorFragment(authenticatorFragment);
    }

    private AuthenticatorFragment injectAuthenticatorFragment(
        AuthenticatorFragment instance) {
      AuthenticatorFragment_MembersInjector.injectPresenter(instance, authenticatorPresenterImpl());
      // Throws if SjComponent returns null analytics instead of storing null in the fragment.
      AuthenticatorFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AuthenticatorComponentImpl authenticatorComponentImpl;

      private final int id;

      SwitchingProvider(AuthenticatorComponentImpl authenticatorComponentImpl, int id) {
        this.authenticatorComponentImpl = authenticatorComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 is the only one initialize assigns; any other id throws AssertionError.
        switch (id) {
          case 0: // se.sj.android.account.authenticator.AuthenticatorModelImpl 
          return (T) new AuthenticatorModelImpl(Preconditions.checkNotNullFromComponent(authenticatorComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(authenticatorComponentImpl.sjComponent.getSecurityApiService()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}

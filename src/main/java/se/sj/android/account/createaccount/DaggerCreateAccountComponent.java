/*
 * Builds the component that injects a CreateAccountFragment from services exposed by an
 * SjComponent. Callers go through builder(), set both a context and an SjComponent, then call
 * build(). The resulting component reads every dependency from the SjComponent each time inject
 * runs and writes it through the fragment's static members-injector setters.
 */
package se.sj.android.account.createaccount;

import android.content.Context;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerCreateAccountComponent {
  private DaggerCreateAccountComponent() {
  }

  public static CreateAccountComponent.Builder builder() {
    return new Builder();
  }

  private static final class CreateAccountComponentImpl implements CreateAccountComponent {
    private final CreateAccountComponentImpl createAccountComponentImpl = this;

    private final SjComponent sjComponent;

    private CreateAccountComponentImpl(SjComponent sjComponentParam, Context contextParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(CreateAccountFragment createAccountFragment) {
      injectCreateAccountFragment(createAccountFragment);
    }

    private CreateAccountFragment injectCreateAccountFragment(
        CreateAccountFragment instance) {
      // Each getter result is checked before it is assigned, so a null from SjComponent throws
      // here instead of leaving the fragment field empty.
      CreateAccountFragment_MembersInjector.injectTermsData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTermsData()));
      CreateAccountFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      CreateAccountFragment_MembersInjector.injectService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCustomerApiService()));
      CreateAccountFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      CreateAccountFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }
  }

  private static final class Builder implements CreateAccountComponent.Builder {
    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder context(Context context) {
      // Null is rejected at once, so a missing value shows up where it is passed rather than at
      // build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public CreateAccountComponent build() {
      // Throws if context or sjComponent was never set; the order of the setter calls does not
      // matter.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CreateAccountComponentImpl(sjComponent, context);
    }
  }
}

/*
 * Creates SignupViewModel instances that need one value known only at runtime, the input email,
 * plus three dependencies held as providers. The caller passes the email to get. get then takes
 * the signup repository, auth manager and customer repository from their providers and hands all
 * four values to the constructor.
 */
package se.sj.android.signup.signup;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;
import se.sj.android.profile.repository.CustomerRepository;

public final class SignupViewModel_Factory {
  private final Provider<SignupRepository> signupRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public SignupViewModel_Factory(Provider<SignupRepository> signupRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.signupRepositoryProvider = signupRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * Nothing is cached here. Each call builds a new view model and queries all three providers
   * again, so two calls give two separate instances even for the same email.
   */
  public SignupViewModel get(String inputEmail) {
    return newInstance(inputEmail, signupRepositoryProvider.get(), authManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static SignupViewModel_Factory create(
      Provider<SignupRepository> signupRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new SignupViewModel_Factory(signupRepositoryProvider, authManagerProvider, customerRepositoryProvider);
  }

  public static SignupViewModel newInstance(String inputEmail, SignupRepository signupRepository,
      AuthManager authManager, CustomerRepository customerRepository) {
    return new SignupViewModel(inputEmail, signupRepository, authManager, customerRepository);
  }
}

/*
 * Builds CustomerRepository objects for Dagger from six injected dependencies. The six providers
 * are stored when the factory is made, and each get() pulls one value from every provider and
 * hands them to newInstance, which calls the CustomerRepository constructor. create is the static
 * way to build the factory from providers. newInstance lets a caller that already holds the six
 * values skip the providers. The factory caches nothing, so every get() call builds a new
 * repository.
 */
package se.sj.android.profile.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import se.sj.android.fagus.api.customer.CustomerApi;
import se.sj.android.fagus.common.LoggedInPassengerPreferences;
import se.sj.android.msal.AuthManager;

public final class CustomerRepository_Factory implements Factory<CustomerRepository> {
  /**
   * The providers are kept unresolved. None of them is asked for a value until get() runs, so
   * making the factory has no side effects on the dependencies.
   */
  private final Provider<LoggedInPassengerPreferences> loggedInPreferencesProvider;

  private final Provider<CustomerApi> customerApiProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<Json> jsonProvider;

  public CustomerRepository_Factory(
      Provider<LoggedInPassengerPreferences> loggedInPreferencesProvider,
      Provider<CustomerApi> customerApiProvider, Provider<AuthManager> authManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineScope> externalScopeProvider,
      Provider<Json> jsonProvider) {
    this.loggedInPreferencesProvider = loggedInPreferencesProvider;
    this.customerApiProvider = customerApiProvider;
    this.authManagerProvider = authManagerProvider;
    this.contextProvider = contextProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public CustomerRepository get() {
    // The values are passed in the constructor's parameter order. Each provider's get() runs on
    // every call, so a scoped provider gives back its shared instance, while an unscoped one may
    // build a fresh dependency each time.
    return newInstance(loggedInPreferencesProvider.get(), customerApiProvider.get(), authManagerProvider.get(), contextProvider.get(), externalScopeProvider.get(), jsonProvider.get());
  }

  public static CustomerRepository_Factory create(
      Provider<LoggedInPassengerPreferences> loggedInPreferencesProvider,
      Provider<CustomerApi> customerApiProvider, Provider<AuthManager> authManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineScope> externalScopeProvider,
      Provider<Json> jsonProvider) {
    return new CustomerRepository_Factory(loggedInPreferencesProvider, customerApiProvider, authManagerProvider, contextProvider, externalScopeProvider, jsonProvider);
  }

  /**
   * Plain constructor call with no null checks; any null argument is passed straight into
   * CustomerRepository.
   */
  public static CustomerRepository newInstance(
      LoggedInPassengerPreferences loggedInPreferences, CustomerApi customerApi,
      AuthManager authManager, Context context, CoroutineScope externalScope, Json json) {
    return new CustomerRepository(loggedInPreferences, customerApi, authManager, context, externalScope, json);
  }
}

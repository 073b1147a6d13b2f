/*
 * Builds LoginMigrationViewModel instances for Dagger. On every call, get asks each Provider for a
 * MigrationRepository and a SavedStateHandle and passes them to newInstance, which calls the
 * constructor in that argument order. create is the static entry that wires the two providers.
 */
package se.sj.android.login_migration;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.login_migration.repository.MigrationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginMigrationViewModel_Factory implements Factory<LoginMigrationViewModel> {
  private final Provider<MigrationRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginMigrationViewModel_Factory(Provider<MigrationRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginMigrationViewModel get() {
    // Both providers are resolved here at call time rather than in the constructor, so each view
    // model receives whatever its providers yield at that moment.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LoginMigrationViewModel_Factory create(
      Provider<MigrationRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginMigrationViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static LoginMigrationViewModel newInstance(MigrationRepository repository,
      SavedStateHandle savedStateHandle) {
    return new LoginMigrationViewModel(repository, savedStateHandle);
  }
}

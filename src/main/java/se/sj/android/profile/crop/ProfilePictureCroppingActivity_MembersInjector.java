/*
 * Fills the two dependency fields of a ProfilePictureCroppingActivity from stored providers. The
 * constructor, or create, captures the providers once. Each injectMembers call then takes one
 * value from each provider and passes it to the matching static setter, which assigns it directly
 * into the activity's field. Either static setter can also be called on its own to set just that
 * field.
 */
package se.sj.android.profile.crop;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.profile.repository.CustomerRepository;

public final class ProfilePictureCroppingActivity_MembersInjector implements MembersInjector<ProfilePictureCroppingActivity> {
  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ProfilePictureCroppingActivity_MembersInjector(
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<ProfilePictureCroppingActivity> create(
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ProfilePictureCroppingActivity_MembersInjector(fileProviderAccessProvider, customerRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfilePictureCroppingActivity instance) {
    // Both providers are queried on every call, so whether the activity gets a shared or a fresh
    // object depends on each provider's scope. The file access field is set first, then the
    // repository.
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so that field in the activity must be visible from this package.
   * The annotation names the exact field this setter writes.
   */
  @InjectedFieldSignature("se.sj.android.profile.crop.ProfilePictureCroppingActivity.fileProviderAccess")
  public static void injectFileProviderAccess(ProfilePictureCroppingActivity instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }

  /**
   * Same direct assignment as the file access setter. It targets the repository field named in the
   * annotation.
   */
  @InjectedFieldSignature("se.sj.android.profile.crop.ProfilePictureCroppingActivity.customerRepository")
  public static void injectCustomerRepository(ProfilePictureCroppingActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}

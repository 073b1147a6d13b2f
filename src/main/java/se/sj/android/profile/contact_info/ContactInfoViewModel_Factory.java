/*
 * Builds ContactInfoViewModel from a repository provider. It implements no Dagger interface and is
 * reached through ContactInfoViewModel_Factory_Impl, which calls get().
 */
package se.sj.android.profile.contact_info;

import javax.inject.Provider;

public final class ContactInfoViewModel_Factory {
  private final Provider<ContactInfoRepository> repositoryProvider;

  public ContactInfoViewModel_Factory(Provider<ContactInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public ContactInfoViewModel get() {
    // A new view model is built on every call, with the repository fetched fresh from its
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static ContactInfoViewModel_Factory create(
      Provider<ContactInfoRepository> repositoryProvider) {
    return new ContactInfoViewModel_Factory(repositoryProvider);
  }

  public static ContactInfoViewModel newInstance(ContactInfoRepository repository) {
    return new ContactInfoViewModel(repository);
  }
}

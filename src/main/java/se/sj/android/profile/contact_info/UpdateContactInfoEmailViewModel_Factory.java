/*
 * Builds UpdateContactInfoEmailViewModel from an email and EmailType given by the caller at
 * creation time, plus a repository from a provider. It is used through
 * UpdateContactInfoEmailViewModel_Factory_Impl, which passes the caller's arguments into get().
 */
package se.sj.android.profile.contact_info;

import javax.inject.Provider;

import se.sj.android.profile.contact_info.ui.EmailType;

public final class UpdateContactInfoEmailViewModel_Factory {
  private final Provider<ContactInfoRepository> repositoryProvider;

  public UpdateContactInfoEmailViewModel_Factory(
      Provider<ContactInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public UpdateContactInfoEmailViewModel get(String email, EmailType emailType) {
    // The caller's arguments pass through unchanged, and the repository provider is asked again on
    // each call.
    return newInstance(email, emailType, repositoryProvider.get());
  }

  public static UpdateContactInfoEmailViewModel_Factory create(
      Provider<ContactInfoRepository> repositoryProvider) {
    return new UpdateContactInfoEmailViewModel_Factory(repositoryProvider);
  }

  /**
   * Argument order matches the view model constructor: email, type, repository.
   */
  public static UpdateContactInfoEmailViewModel newInstance(String email, EmailType emailType,
      ContactInfoRepository repository) {
    return new UpdateContactInfoEmailViewModel(email, emailType, repository);
  }
}

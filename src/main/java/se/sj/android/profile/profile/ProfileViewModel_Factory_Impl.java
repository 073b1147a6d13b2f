/*
 * Adapts ProfileViewModel_Factory to the ProfileViewModel.Factory interface, so callers supply the
 * SavedStateRegistry through create. Both static methods wrap a new adapter in an InstanceFactory.
 * One returns it as a javax Provider and the other as a dagger.internal Provider. Each get on that
 * provider returns the same adapter.
 */
package se.sj.android.profile.profile;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory_Impl implements ProfileViewModel.Factory {
  private final ProfileViewModel_Factory delegateFactory;

  /**
   * The constructor is package-private, so code outside this package obtains an adapter only
   * through the static methods.
   */
  ProfileViewModel_Factory_Impl(ProfileViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileViewModel create(SavedStateRegistry savedStateRegistry) {
    // Only the registry comes from the caller; the delegate supplies the other three constructor
    // arguments.
    return delegateFactory.get(savedStateRegistry);
  }

  public static Provider<ProfileViewModel.Factory> create(ProfileViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProfileViewModel.Factory> createFactoryProvider(
      ProfileViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Implements TransitionViewModel.Factory by forwarding createViewModel's three dates to
 * TransitionViewModel_Factory, which adds the injected repository.
 */
package se.sj.android.transition;

import dagger.internal.InstanceFactory;

import java.time.LocalDate;

import javax.inject.Provider;

/**
 * @see TransitionViewModel
 */
public final class TransitionViewModel_Factory_Impl implements TransitionViewModel.Factory {
  private final TransitionViewModel_Factory delegateFactory;

  /**
   * Package-private, so instances come only from create or createFactoryProvider.
   */
  TransitionViewModel_Factory_Impl(TransitionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TransitionViewModel createViewModel(LocalDate serverTime,
      LocalDate checkUrlWhitelistUpdateTime, LocalDate onboardingShown) {
    return delegateFactory.get(serverTime,checkUrlWhitelistUpdateTime,onboardingShown);
  }

  /**
   * InstanceFactory wraps a single Impl instance, so every get on the returned provider yields
   * that same factory object.
   */
  public static Provider<TransitionViewModel.Factory> create(
      TransitionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TransitionViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same kind of single-instance provider as create, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<TransitionViewModel.Factory> createFactoryProvider(
      TransitionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TransitionViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Sets the remoteConfig field of a PriceInformationFragment, either through injectMembers with a
 * Provider or through the static injectRemoteConfig with a value in hand.
 */
package se.sj.android.purchase2.pickprice.priceinformation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;

public final class PriceInformationFragment_MembersInjector implements MembersInjector<PriceInformationFragment> {
    private final Provider<RemoteConfig> remoteConfigProvider;

    public PriceInformationFragment_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
      this.remoteConfigProvider = remoteConfigProvider;
    }

    public static MembersInjector<PriceInformationFragment> create(
        Provider<RemoteConfig> remoteConfigProvider) {
      return new PriceInformationFragment_MembersInjector(remoteConfigProvider);
    }

    @Override
    public void injectMembers(PriceInformationFragment instance) {
      // The provider is asked once per call and its result is stored without a null check, so a
      // null from the provider reaches the fragment.
      injectRemoteConfig(instance, remoteConfigProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.pickprice.priceinformation.PriceInformationFragment.remoteConfig")
    public static void injectRemoteConfig(PriceInformationFragment instance,
        RemoteConfig remoteConfig) {
      instance.remoteConfig = remoteConfig;
    }
}

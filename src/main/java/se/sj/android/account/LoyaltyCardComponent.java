/*
 * Dagger component, scoped per fragment and depending on SjComponent, that injects a
 * LoyaltyCardFragment.
 */
package se.sj.android.account;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface LoyaltyCardComponent {
    void inject(LoyaltyCardFragment loyaltyCardFragment);
}

/*
 * Hilt entry point, installed in the activity component, that exposes field injection for
 * LoyaltyCardActivity.
 */
package se.sj.android.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoyaltyCardActivity_GeneratedInjector {
  void injectLoyaltyCardActivity(LoyaltyCardActivity loyaltyCardActivity);
}

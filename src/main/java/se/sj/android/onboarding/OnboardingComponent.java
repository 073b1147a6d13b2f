/*
 * Dagger component that depends on SjComponent and declares a single injection target,
 * OnboardingActivity.
 */
package se.sj.android.onboarding;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(
    dependencies = SjComponent.class
)
public interface OnboardingComponent {
  void inject(OnboardingActivity target);
}

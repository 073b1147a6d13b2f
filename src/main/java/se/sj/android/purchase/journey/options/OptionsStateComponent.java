/*
 * Dagger component, scoped to the fragment, that injects OptionsState using objects from
 * SjComponent.
 */
package se.sj.android.purchase.journey.options;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(
    dependencies = SjComponent.class
)
interface OptionsStateComponent {
    void inject(OptionsState optionsState);
}

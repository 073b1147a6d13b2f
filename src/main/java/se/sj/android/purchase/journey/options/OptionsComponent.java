/*
 * Dagger component contract, scoped to the activity, that injects the two options-related
 * fragments.
 */
package se.sj.android.purchase.journey.options;

import com.melsanor.apputils.common.dagger.ActivityScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@ActivityScope
@Component(
    dependencies = SjComponent.class,
    modules = OptionsModule.class
)
public interface OptionsComponent {
    void inject(OptionsFragment optionsFragment);

    void inject(SelectSeatFragment selectSeatFragment);

}

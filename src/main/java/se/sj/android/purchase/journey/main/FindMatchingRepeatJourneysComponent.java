// The component that FindMatchingRepeatJourneysFragment builds through DaggerFindMatchingRepeatJourneysComponent.
package se.sj.android.purchase.journey.main;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

/**
 * Fragment-scoped component that takes its services from SjComponent and its timetable model
 * binding from the module; its single method fills the fragment's injected fields.
 */
@FragmentScope
@Component(dependencies = SjComponent.class, modules = FindMatchingRepeatJourneysModule.class)
public interface FindMatchingRepeatJourneysComponent {
    void inject(FindMatchingRepeatJourneysFragment fragment);
}

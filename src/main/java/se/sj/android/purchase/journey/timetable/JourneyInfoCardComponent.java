/*
 * Fragment-scoped component that depends on SjComponent; its single method fills a
 * JourneyInfoCardFragment's dependencies.
 */
package se.sj.android.purchase.journey.timetable;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface JourneyInfoCardComponent {

	void inject(JourneyInfoCardFragment journeyInfoCardFragment);
}

// The module that FindMatchingRepeatJourneysComponent needs for the timetable model that FindMatchingRepeatJourneysFragment injects.
package se.sj.android.purchase.journey.main;

import dagger.Binds;
import dagger.Module;

import se.sj.android.purchase.journey.timetable.TimetableModel;
import se.sj.android.purchase.journey.timetable.TimetableModelImpl;

@Module
public abstract class FindMatchingRepeatJourneysModule {
    @Binds
    abstract TimetableModel bindTimetableModel(TimetableModelImpl model);
}

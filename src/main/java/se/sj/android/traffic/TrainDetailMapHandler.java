// Stand-in for the older map handler of TrainMapActivity: it follows the train's timetable while started and draws it with traindetails.TrainDetailMapHandler.
package se.sj.android.traffic;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.maps.SupportMapFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import se.sj.android.SJApplication;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.Stations;
import se.sj.android.api.TravelData;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.dagger.SjComponent;
import se.sj.android.repositories.TrafficRepository;
import se.sj.android.traffic.models.TrainTimetableResult;

/**
 * onStart and onStop are expected to alternate. Each onStart replaces mDisposable, and onStop
 * disposes only the subscription stored there.
 */
class TrainDetailMapHandler {

	private final TrafficRepository mTrafficRepository;
	private final TravelData mTravelData;
	private final TrainTimetableKey mTrainTimetableKey;
	private final se.sj.android.traffic.traindetails.TrainDetailMapHandler mMapHandler;
	private Disposable mDisposable;

	TrainDetailMapHandler(Context context, TrainTimetableKey trainTimetableKey, SupportMapFragment mapFragment, boolean interactive) {
		SjComponent sjComponent = SJApplication.getSjComponent(context);
		mTrafficRepository = sjComponent.getTrafficManager();
		mTravelData = sjComponent.getTravelData();
		mTrainTimetableKey = trainTimetableKey;
		// The second argument is a callback that does nothing; a Kotlin function type implemented
		// in Java has to return Unit.INSTANCE.
		mMapHandler = new se.sj.android.traffic.traindetails.TrainDetailMapHandler(mapFragment, () -> Unit.INSTANCE);
	}

	void onStart() {
		// combineLatest first emits once both stations and timetable have produced a value, then
		// on each new value of either, so a station update redraws with the latest timetable.
		// Results with no timetable are dropped, drawing happens on the main thread, and an error
		// goes to ErrorUtils.onRxError and ends the stream.
		mDisposable = Observable.combineLatest(
		  mTravelData.getStations(),
		  mTrafficRepository.observeTrainTimetable(mTrainTimetableKey, null),
		  (Stations stations, TrainTimetableResult result) -> Pair.create(stations, result))
		  .filter(pair -> pair.second.getTimetable() != null)
		  .observeOn(AndroidSchedulers.mainThread())
		  .subscribe(pair -> mMapHandler.onTimetableUpdated(pair.second.getTimetable(), pair.first), ErrorUtils::onRxError);
	}

	void onStop() {
		// The null check lets onStop run before any onStart, or twice in a row, without failing.
		if (mDisposable != null) {
			mDisposable.dispose();
			mDisposable = null;
		}
	}
}

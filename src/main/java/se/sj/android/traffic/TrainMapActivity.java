/*
 * Opens a map screen for one train, identified by the TrainTimetableKey that createIntent puts in
 * the intent. onCreate reads that key, shows the train number in the title and builds a
 * TrainDetailMapHandler for the layout's map fragment. onStart and onStop are then forwarded to
 * the handler.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.SupportMapFragment;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.parameters.TrainTimetableKey;

public class TrainMapActivity extends BaseActivity {

	public static Intent createIntent(Context context, TrainTimetableKey trainTimeTableKey) {
		return new Intent(context, TrainMapActivity.class)
		  .putExtra("se.sj.android.intent.extra.TRAIN", trainTimeTableKey);
	}

	private TrainDetailMapHandler mMapHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra must be present: the train number is read from it without a null check.
		TrainTimetableKey trainTimeTableKey = getIntent().getParcelableExtra("se.sj.android.intent.extra.TRAIN");

		setContentView(R.layout.activity_train_details_map);
		setTitle(getString(R.string.title_trainactivity, trainTimeTableKey.getTrainNumber()));

		commonInitToolbar((Toolbar) findViewById(R.id.toolbar));

		// The handler is created in onCreate, so it exists before onStart and onStop forward to
		// it.
		mMapHandler = new TrainDetailMapHandler(
		  this,
		  trainTimeTableKey,
		  (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map), true
		);
	}

	@Override
	protected String getAnalyticsViewName() {
		return "VIEW_TRAFFIC_INFO_TRAIN_MAP";
	}

	@Override
	protected void onStart() {
		super.onStart();
		mMapHandler.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mMapHandler.onStop();
	}
}

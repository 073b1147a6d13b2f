/*
 * Shows a train's stops as a RecyclerView list: one header row, then one row per stop. State keeps
 * the stop list and builds a flat item list from it, with a header marker first and then the
 * stops. It also sets a flag saying whether any stop has a changed time. The adapter asks State
 * for the item count, for the row kind and for each position's role (start, end, next stop).
 * Binding a stop row fills in the station name, the arrival and departure times, the track graphic
 * and number, and the remarks. Replaced or cancelled times are struck through.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.appcompat.ui.TextViewsCompat;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.Stop;
import se.sj.android.api.objects.Track;
import se.sj.android.ui.TrainTrackView;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;

public class TrainDetailsAdapter extends RecyclerViewAdapter<TrainDetailsAdapter.State, RecyclerView.ViewHolder> {

	/**
	 * Two view-type ids; getItemViewType and onCreateViewHolder only compare against them, so all
	 * that matters is that they differ.
	 */
	private static final int VIEW_TYPE_HEADER = 4657409;
	private static final int VIEW_TYPE_STOP = -1069084414;

	protected TrainDetailsAdapter(Context context, State state) {
		// A null state becomes an empty State, so every later state call has an object to work on.
		super(context, state != null ? state : new State());
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is always the header and every other position is a stop, matching the order
		// rebuildItems uses.
		return state.isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_STOP;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_HEADER) {
			return new HeaderViewHolder(inflater.inflate(R.layout.header_train_details, parent, false));
		} else {
			return new ContentViewHolder(inflater.inflate(R.layout.item_train_details, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (state.isHeader(position)) {
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
			// The header's new-time label is shown only when some stop has a changed time, which
			// matches the column that setNewTime keeps or collapses.
			headerViewHolder.newTimeTextView.setVisibility(state.hasTimeChanges ? View.VISIBLE : View.GONE);
		} else {
			// The cast holds because rebuildItems places stops at positions 1 and up.
			Stop stop = (Stop) state.getItem(position);
			ContentViewHolder holder = (ContentViewHolder) viewHolder;
			bindStop(holder, stop, position);
		}
	}

	public void bindStop(ContentViewHolder holder, Stop stop, int position) {
		holder.stationName.setText(stop.getStation().stationName());
		// The first stop, the last stop and the first not-yet-departed stop after a departed one
		// get a bold station name.
		if (state.isStartStation(position) || state.isEndStation(position) || state.isNextStop(position)) {
			PresentationUtils.makeBold(holder.stationName);
		}

		bindTimes(holder, stop, position);
		bindTrack(holder, stop, position);

		holder.remarks.setText(getRemarksTextForStop(stop));
	}

	private void bindTimes(ContentViewHolder holder, Stop stop, int position) {
		// The cancelled case applies when the departure is cancelled, or at the end station when
		// the arrival is cancelled (&& binds tighter than ||). Only one scheduled time is shown,
		// struck through, with no new time beside it.
		if (stop.getDeparture().isCancelled() || state.isEndStation(position) && stop.getArrival().isCancelled()) {
			if (stop.getArrival().time() != null) {
				holder.arrivalTimes.setVisibility(View.VISIBLE);
				holder.scheduledArrivalTime.setText(PresentationUtils.formatTime(stop.getArrival().time().scheduledTime()));
				setNewTime(holder.newArrivalTime, null);
				holder.departureTimes.setVisibility(View.GONE);
				setStrikeThrough(holder.scheduledArrivalTime);
			} else {
				holder.arrivalTimes.setVisibility(View.GONE);
				holder.departureTimes.setVisibility(View.VISIBLE);
				// Here the departure time is read without a null check, so a cancelled stop with
				// no arrival time must have a departure time.
				holder.scheduledDepartureTime.setText(PresentationUtils.formatTime(stop.getDeparture().time().scheduledTime()));
				setNewTime(holder.newDepartureTime, null);
				setStrikeThrough(holder.scheduledDepartureTime);
			}
			holder.cancelled.setVisibility(View.VISIBLE);
		} else {
			holder.cancelled.setVisibility(View.GONE);
			// No arrival time is shown at the start station and no departure time at the end
			// station. A new time, when present, strikes through the scheduled time next to it.
			if (stop.getArrival().time() != null && !state.isStartStation(position)) {
				holder.arrivalTimes.setVisibility(View.VISIBLE);
				holder.scheduledArrivalTime.setText(PresentationUtils.formatTime(stop.getArrival().time().scheduledTime()));
				setNewTime(holder.newArrivalTime, stop.getArrival().time().newTime());
				if (stop.getArrival().time().newTime() != null) {
					setStrikeThrough(holder.scheduledArrivalTime);
				}
			} else {
				holder.arrivalTimes.setVisibility(View.GONE);
			}
			holder.cancelled.setVisibility(View.GONE);
			if (stop.getDeparture().time() != null && !state.isEndStation(position)) {
				holder.departureTimes.setVisibility(View.VISIBLE);
				holder.scheduledDepartureTime.setText(PresentationUtils.formatTime(stop.getDeparture().time().scheduledTime()));
				setNewTime(holder.newDepartureTime, stop.getDeparture().time().newTime());
				if (stop.getDeparture().time().newTime() != null) {
					setStrikeThrough(holder.scheduledDepartureTime);
				}
			} else {
				holder.departureTimes.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * With no new time the label becomes INVISIBLE if any stop has changes, so it keeps its width
	 * and the columns line up across rows; otherwise it is GONE and the column collapses.
	 */
	private void setNewTime(TextView textView, ZonedDateTime newTime) {
		if (newTime != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(PresentationUtils.formatTime(newTime));
		} else {
			textView.setVisibility(state.hasTimeChanges ? View.INVISIBLE : View.GONE);
		}
	}

	public void setStrikeThrough(TextView textView) {
		// Wraps whatever text the view already holds, so call it after setText. The span covers
		// the full length of that text.
		SpannableString spannableString = new SpannableString(textView.getText());
		spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}

	private void bindTrack(ContentViewHolder holder, Stop stop, int position) {
		// The track graphic gets one segment type for the first stop, another for the last stop
		// and a third for every stop in between.
		if (state.isStartStation(position)) {
			holder.track.setSegmentType(0);
		} else if (state.isEndStation(position)) {
			holder.track.setSegmentType(2);
		} else {
			holder.track.setSegmentType(1);
		}

		// The arrival track is preferred and the departure track is the fallback; the result must
		// be non-null because newTrack() is called on it.
		Track track = stop.getArrival().track() != null ? stop.getArrival().track() : stop.getDeparture().track();
		// A non-empty new track replaces the scheduled track and gets a highlight background.
		// Setting a null background clears a highlight left over on a recycled row.
		if (TextUtils.isEmpty(track.newTrack())) {
			holder.trackNumber.setText(track.scheduledTrack());
			holder.trackNumber.setBackground(null);
		} else {
			holder.trackNumber.setText(track.newTrack());
			holder.trackNumber.setBackgroundResource(R.drawable.traffic_info_change_highlight);
		}
	}

	private CharSequence getRemarksTextForStop(Stop stop) {
		// Joins the formatted remark descriptions with newlines and no trailing newline: remarks
		// "A" and "B" give "A\nB". With no remarks the text is empty, which also clears a recycled
		// row.
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < stop.getRemarks().size(); i++) {
			if (stringBuilder.length() > 0) {
				stringBuilder.append('\n');
			}
			stringBuilder.append(stop.getRemarks().get(i).formattedDescription());
		}
		return stringBuilder;
	}

	/**
	 * Caches the header's new-time label. It tints the compound drawables of the track label to
	 * its text colour once, at creation.
	 */
	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public final TextView newTimeTextView;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			newTimeTextView = ButterKnife.findById(itemView, R.id.new_time);
			TextViewsCompat.tintCompoundDrawablesWithTextColor((TextView) itemView.findViewById(R.id.track));
		}
	}

	/**
	 * An inner class, so it can only be created through an adapter instance. Every row view is
	 * looked up once here instead of on each bind.
	 */
	public class ContentViewHolder extends RecyclerView.ViewHolder {
		public final ViewGroup arrivalTimes;
		public final TextView scheduledArrivalTime;
		public final TextView newArrivalTime;

		public final ViewGroup departureTimes;
		public final TextView scheduledDepartureTime;
		public final TextView newDepartureTime;

		public final TextView cancelled;

		public final TrainTrackView track;
		public final TextView stationName;
		public final TextView trackNumber;
		public final TextView remarks;

		public ContentViewHolder(View itemView) {
			super(itemView);
			arrivalTimes = ButterKnife.findById(itemView, R.id.arrival_times);
			scheduledArrivalTime = ButterKnife.findById(itemView, R.id.scheduled_arrival_time);
			newArrivalTime = ButterKnife.findById(itemView, R.id.new_arrival_time);
			departureTimes = ButterKnife.findById(itemView, R.id.departure_times);
			scheduledDepartureTime = ButterKnife.findById(itemView, R.id.scheduled_departure_time);
			newDepartureTime = ButterKnife.findById(itemView, R.id.new_departure_time);
			cancelled = ButterKnife.findById(itemView, R.id.label_train_cancelled);
			track = ButterKnife.findById(itemView, R.id.track);
			stationName = ButterKnife.findById(itemView, R.id.station_name);
			trackNumber = ButterKnife.findById(itemView, R.id.label_track);
			remarks = ButterKnife.findById(itemView, R.id.remarks);
		}
	}

	/**
	 * Placed at index 0 of the item list purely as a marker; it holds no data.
	 */
	public static class TrainDetailsHeader {
	}

	public static class State extends AdapterState implements Parcelable {
		/**
		 * Recomputed by rebuildItems and not written to the parcel.
		 */
		public boolean hasTimeChanges = false;
		public final List<Stop> stops;
		/**
		 * Built from stops: the header marker followed by the stops, or empty when there are no
		 * stops. It must be rebuilt whenever stops changes.
		 */
		private final ArrayList<Object> items = new ArrayList<>();

		public State() {
			stops = new ArrayList<>();
		}

		/**
		 * Only the stops are restored; items and hasTimeChanges stay empty until rebuildItems
		 * runs, which onAttach does.
		 */
		protected State(Parcel in) {
			stops = (List<Stop>) Parcels.unwrap(in.readParcelable(Stop.class.getClassLoader()));
		}

		/**
		 * The stops field is final, so the new stops are copied into the existing list before the
		 * items are rebuilt and the adapter is notified.
		 */
		public void setStops(Collection<Stop> stops) {
			this.stops.clear();
			this.stops.addAll(stops);
			rebuildItems();
			notifyDataSetChanged();
		}

		@Override
		public void onAttach(RecyclerViewAdapter adapter) {
			super.onAttach(adapter);
			rebuildItems();
		}

		public void rebuildItems() {
			items.clear();
			hasTimeChanges = false;
			// With no stops no header is added either, so the adapter count is 0 and nothing is
			// shown.
			if (CollectionUtils.isEmpty(stops)) {
				return;
			}
			items.add(new TrainDetailsHeader());
			items.addAll(stops);
			// Stops scanning at the first stop that has a new departure or arrival time. One
			// delayed stop out of ten is enough to set the flag.
			for (Stop stop : stops) {
				if (stop.getDeparture().time() != null && stop.getDeparture().time().newTime() != null
						|| stop.getArrival().time() != null && stop.getArrival().time().newTime() != null) {
					hasTimeChanges = true;
					break;
				}
			}
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(Parcels.wrap(stops), flags);
		}

		public static final Creator<State> CREATOR = new Creator<State>() {
			@Override
			public State createFromParcel(Parcel in) {
				return new State(in);
			}

			@Override
			public State[] newArray(int size) {
				return new State[size];
			}
		};

		@Override
		public <S extends AdapterState> S copy() {
			return (S) ApiUtils.copy(this);
		}

		@Override
		public int getAdapterCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public boolean isHeader(int position) {
			return position == 0;
		}

		public boolean isStartStation(int position) {
			return position == 1;
		}

		public boolean isEndStation(int position) {
			// The last item is the end station: three stops give four items, so position 3. With a
			// single stop, position 1 is both the start and the end.
			return position == items.size() - 1;
		}

		public boolean isNextStop(int position) {
			// Positions 0 and 1 have no earlier stop. For stops A and B departed and C not yet
			// departed, C at position 3 is the next stop.
			if (position <= 1) {
				return false;
			}
			Stop previousStop = (Stop) items.get(position - 1);
			Stop stop = (Stop) items.get(position);
			return previousStop.isDeparted() && !stop.isDeparted();
		}
	}
}

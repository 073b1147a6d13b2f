/*
 * Supplies the map info window for train-stop markers. getInfoWindow looks up the marker's stop
 * pair in the shared marker map and rebinds a single view inflated in the constructor. Because
 * every marker reuses the same widgets, each bind must reset any styling a previous stop left
 * behind. buildView fills in station name, track graphic and number, remarks, scheduled and
 * changed times, and cancellation markers, restyling times as active or as struck-through
 * inactive.
 */
package se.sj.android.traffic.traindetails;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.time.ZonedDateTime;
import java.util.LinkedHashMap;

import se.sj.android.R;
import se.sj.android.api.Stations;
import se.sj.android.api.objects.StationRemark;
import se.sj.android.api.objects.Stop;
import se.sj.android.api.objects.TrainTime;
import se.sj.android.ui.TrainTrackView;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.SJContexts;

public class TrainDetailsInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final Context mContext;
    private final Stations mStations;
    /**
     * Maps each marker to its stop pair: first is the tapped stop and second is the stop before
     * it.
     */
    private final LinkedHashMap<Marker, Pair<Stop, Stop>> mMarkerStopMap;
    private final View view;

    public TrainDetailsInfoWindowAdapter(Context context, Stations stations, LinkedHashMap<Marker, Pair<Stop, Stop>> markers) {
        mStations = stations;
        mMarkerStopMap = markers;
        mContext = context;
        // Inflated without a parent because Maps uses the returned view as the whole window.
        view = LayoutInflater.from(context).inflate(R.layout.info_window_stop, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Pair<Stop, Stop> pair = mMarkerStopMap.get(marker);
        // A marker missing from the map gets null, which makes Maps fall back to getInfoContents
        // and then its default window.
        if (pair == null || view == null) {
            return null;
        }
        buildView(pair.first, pair.second);
        return view;
    }

    private void buildView(Stop stop, Stop previousStop) {
        final TextView textViewStationName   = view.findViewById(R.id.station_name);
        final TextView textViewRemarks        = view.findViewById(R.id.remarks);
        final TextView textViewReplacementRemarks = view.findViewById(R.id.replacement_remark);
        final TrainTrackView viewTrack            = view.findViewById(R.id.track);
        final TextView textViewTrackNumber        = view.findViewById(R.id.label_track);
        final TextView textViewArrivalTime        = view.findViewById(R.id.scheduled_arrival_time);
        final TextView textViewArrivalTimeChanged = view.findViewById(R.id.old_arrival_time);
        final TextView textViewDepartureTime          = view.findViewById(R.id.scheduled_departure_time);
        final TextView textViewDepartureTimeChanged, textViewTrainCancelledArrival;
        textViewDepartureTimeChanged = view.findViewById(R.id.old_departure_time);
        textViewTrainCancelledArrival = view.findViewById(R.id.label_train_cancelled_arrival);

        // Station name
        textViewStationName.setText(mStations.getName(stop.getStation()));

        bindTrack(viewTrack, stop, previousStop);
        bindTrackNumber(textViewTrackNumber, stop);
        bindRemarks(textViewRemarks, stop);

        // Resets all four time views to the active style first, because the shared view may still
        // carry a previous stop's inactive styling.
        setTextActive(textViewArrivalTime);
        setTextActive(textViewArrivalTimeChanged);
        setTextActive(textViewDepartureTime);
        setTextActive(textViewDepartureTimeChanged);

        if (stop.getDeparture().hasReplacementRemarks()) {
            for (StationRemark remark : stop.getDeparture().getReplacementRemarks()) {
                textViewReplacementRemarks.setText(remark.formattedDescription());
            }
            textViewReplacementRemarks.setVisibility(View.VISIBLE);
        } else {
            textViewReplacementRemarks.setVisibility(View.GONE);
        }

        // Times
        TrainTime stopArrivalTime = stop.getArrival().time();
        TrainTime stopDepartureTime = stop.getDeparture().time();
        if (stopArrivalTime != null) {
            setNewTime(textViewArrivalTimeChanged, textViewArrivalTime, stopArrivalTime);
            // The asterisk flags replacement remarks, a stop abroad, or unreliable data. It is
            // appended after setNewTime, so any later strike-through covers it too.
            String asterisk = stop.getArrival().hasReplacementRemarks() || stop.isAbroad() || stop.isUnreliable() ? "*" : "";
            textViewArrivalTime.append(asterisk);
            textViewArrivalTime.setVisibility(View.VISIBLE);
        } else {
            textViewArrivalTime.setVisibility(View.GONE);
            textViewArrivalTimeChanged.setVisibility(View.GONE);
        }
        if (stopDepartureTime != null) {
            setNewTime(textViewDepartureTimeChanged, textViewDepartureTime, stopDepartureTime);
            String asterisk = stop.getDeparture().hasReplacementRemarks() || stop.isAbroad() || stop.isUnreliable() ? "*" : "";
            textViewDepartureTime.append(asterisk);
            textViewDepartureTime.setVisibility(View.VISIBLE);
        } else {
            textViewDepartureTime.setVisibility(View.GONE);
            textViewDepartureTimeChanged.setVisibility(View.GONE);
        }

        // Checked after the time text is final, because setStrikeThrough spans the current text
        // and a later setText would drop the span.
        if (arrivalCancelled(stop) || isLastStopCancelled(stop)) {
            setTextInactive(textViewArrivalTime);
            setStrikeThrough(textViewArrivalTime);
        } else {
            setTextActive(textViewArrivalTime);
            // No strike through
        }
        if (departureCancelled(stop)) {
            setTextInactive(textViewDepartureTime);
            setStrikeThrough(textViewDepartureTime);
        } else {
            setTextActive(textViewDepartureTime);
            // No strike through
        }

        // INVISIBLE rather than GONE keeps the time columns aligned: the first stop has no arrival
        // and the last stop has no departure.
        if (stop.isFirstStop()) {
            textViewArrivalTime.setVisibility(View.INVISIBLE);
            textViewArrivalTimeChanged.setVisibility(View.INVISIBLE);
        }
        if (stop.isLastStop()) {
            textViewDepartureTime.setVisibility(View.INVISIBLE);
            textViewDepartureTimeChanged.setVisibility(View.INVISIBLE);
        }

        // Departure cancelled without replacement
        if (stop.getDeparture().isCancelled() && !stop.getDeparture().hasReplacementRemarks()) {
            textViewTrainCancelledArrival.setVisibility(View.VISIBLE);

        } else {
            textViewTrainCancelledArrival.setVisibility(View.GONE);

        }
    }

    private boolean arrivalCancelled(Stop stop) {
        return stop.getArrival().isCancelled() && !stop.getArrival().hasReplacementRemarks();
    }

    private boolean departureCancelled(Stop stop) {
        return stop.getDeparture().isCancelled() && !stop.getDeparture().hasReplacementRemarks();
    }

    private boolean isLastStopCancelled(Stop stop) {
        return (stop.isLastStop() && !stop.getArrival().hasReplacementRemarks() && stop.getArrival().isCancelled());
    }

    /**
     * End stops get segment type 0 and intermediate stops get 1. previousStop must be non-null
     * because its departure and remarks are read below.
     */
    private void bindTrack(TrainTrackView viewTrack, Stop stop, Stop previousStop) {
        if (stop.isFirstStop()) {
            viewTrack.setSegmentType(0);
        } else if (stop.isLastStop()) {
            viewTrack.setSegmentType(0);
        } else {
            viewTrack.setSegmentType(1);
        }

        // Resets to the default colour before applying flags, since the same track view is reused
        // across markers.
        viewTrack.setDefaultColor();
        if (stop.isDeparted()) {
            viewTrack.setIsPassed();
        }

        if (stop.getDeparture().isCancelled()) {
            viewTrack.setIsCancelled();
            viewTrack.setNextIsCanceled();
        }

        if (previousStop.getDeparture().isCancelled()) {
            viewTrack.setPreviousIsCanceled();
        }

        if (stop.hasReplacementRemarks()) {
            viewTrack.setHasReplacement();
            viewTrack.setNextHasReplacement();
        }

        if (previousStop.hasReplacementRemarks()) {
            viewTrack.setPreviousHasReplacement();
        }
        viewTrack.invalidate();
    }

    private void bindTrackNumber(TextView trackLabel, Stop stop) {
        if (stop.getDeparture().isCancelled()) {
            // A cancelled departure shows x instead of a track. The last stop has no departure, so
            // its arrival track is shown instead.
            trackLabel.setText("x");
        } else if (stop.isLastStop()) {
            trackLabel.setText(stop.getArrival().trackOrFail().getActualTrack());
        } else {
            trackLabel.setText(stop.getDeparture().trackOrFail().getActualTrack());
        }
        trackLabel.setEnabled(stop.shouldShowTrackRemark());
    }

    private void bindRemarks(TextView remarksView, Stop stop) {
        // Passes the station name so the remark text can refer to it; an empty result hides the
        // view.
        CharSequence remarks = PresentationUtils.getRemarksTextForStop(mContext, stop, mStations.getName(stop.getStation()));
        if (remarks.length() > 0) {
            remarksView.setVisibility(View.VISIBLE);
            remarksView.setText(remarks);
        } else {
            remarksView.setVisibility(View.GONE);
        }
    }

    /**
     * Given a scheduled time and a new time, the old view shows the scheduled time struck through
     * and the main view shows the new time. With no new time, the old view is hidden but keeps its
     * space, and the main view shows the scheduled time.
     */
    private void setNewTime(TextView oldTimeView, TextView newTimeView, TrainTime time) {
        ZonedDateTime newTime = time.newTime();
        oldTimeView.setVisibility(newTime != null ? View.VISIBLE : View.INVISIBLE);
        newTimeView.setVisibility(time.scheduledTime() != null ? View.VISIBLE : View.INVISIBLE);
        oldTimeView.setText(PresentationUtils.formatTime(time.scheduledTime()));
        newTimeView.setText(PresentationUtils.formatTime(newTime == null ? time.scheduledTime() : newTime));
        newTimeView.setBackgroundResource(R.drawable.traffic_info_change_highlight);
        newTimeView.setEnabled(time.isMarkDelayed());
        setTextInactive(oldTimeView);
        setStrikeThrough(oldTimeView);
    }

    /**
     * Inactive style is 12 sp, half opacity and the regular font; setTextActive restores 14 sp,
     * full opacity and the bold monospace font.
     */
    private void setTextInactive(TextView textView) {
        textView.setTextSize(12f);
        textView.setAlpha(0.5f);
        textView.setTypeface(SJContexts.getThemeRegularFont(mContext));
    }

    public void setStrikeThrough(TextView textView) {
        SpannableString spanBuild = new SpannableString(textView.getText());
        // Spans the whole current text, so call it only after the text is complete.
        spanBuild.setSpan(new StrikethroughSpan(), 0, spanBuild.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuild);
    }

    private void setTextActive(TextView textView) {
        textView.setTextSize(14f);
        textView.setAlpha(1f);
        textView.setTypeface(SJContexts.getThemeBoldMonoFont(mContext));
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}

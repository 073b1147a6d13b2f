/*
 * Draws a current-train marker over a timetable list, placed between two stop rows according to
 * how far the train has travelled. setTrainTimeTable turns the timetable into a fractional stop
 * index and clears cached row measurements. onDrawOver measures a row once, then on each frame
 * positions the drawable relative to whichever neighbouring row is bound. Nothing is drawn while
 * neither row is attached.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.melsanor.apputils.location.MapUtils;
import com.google.android.gms.maps.model.LatLng;

import se.sj.android.R;
import se.sj.android.api.objects.Stop;
import se.sj.android.api.objects.TrainTimetable;

public class CurrentTrainLocationItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDrawable;
    /**
     * A value of -1 marks the row measurements as not yet taken for the current timetable.
     */
    private float mPreviousItemOffset = -1;
    private float mPreviousItemHeight = -1;
    private float mLeft;
    /**
     * This is a stop index whose fraction is the share of the way to the next stop, for example
     * 1.4.
     */
    private float mPosition;

    public CurrentTrainLocationItemDecoration(Context context) {
        mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_train_details_current);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
    }

    /**
     * Computes the train's position as a fractional stop index, interpolated
     * between the previous and next stop from the snapped train location.
     */
    public void setTrainTimeTable(TrainTimetable timetable) {
        mPreviousItemOffset = -1;
        mPreviousItemHeight = -1;
        // Before the first departure the marker sits on the first stop, and after the final
        // arrival it sits on the last.
        if (!timetable.getStops().get(0).isDeparted()) {
            mPosition = 0;
        } else if (timetable.getLastStop().isArrived()) {
            mPosition = timetable.getStops().size() - 1;
        } else {
            // Counts reached stops; the first stop not yet reached steps back one so the position
            // is the last reached stop's index.
            mPosition = 0;
            // For example, with A and B departed and C not reached, the count goes 1, 2, then back
            // to 1, B's index, with B and C as segment ends.
            LatLng latLngPreviousStop = null;
            LatLng latLngNextStop = null;
            for (Stop stop : timetable.getStops()) {
                if (!stop.isArrived() && !stop.isDeparted()) {
                    mPosition--;
                    latLngNextStop = stop.getStation().location();
                    break;
                }
                mPosition++;
                latLngPreviousStop = stop.getStation().location();
                if (!stop.isDeparted()) {
                    mPosition--;
                    // A train standing at an arrived but not departed stop sits exactly on it,
                    // with no fraction added.
                    return;
                }
            }
            if (latLngPreviousStop != null && latLngNextStop != null && timetable.getTrainPosition() != null) {
                LatLng trainPosition = MapUtils.INSTANCE.snapPointToPolyLine(timetable.getTrainPosition(), timetable.getStopLocations());
                float[] result = new float[1];
                Location.distanceBetween(latLngPreviousStop.latitude, latLngPreviousStop.longitude, latLngNextStop.latitude, latLngNextStop.longitude, result);
                float segmentLocation = result[0];
                Location.distanceBetween(latLngPreviousStop.latitude, latLngPreviousStop.longitude, trainPosition.latitude, trainPosition.longitude, result);
                float trainLocation = result[0];
                // For example, a 10 km segment with the snapped train 4 km past the previous stop
                // gives 0.4. The min caps the fraction at 1.
                mPosition += Math.min(1, trainLocation / segmentLocation);
            } else {
                // Without both stop locations and a train position, the marker goes halfway along
                // the segment.
                mPosition += 0.5;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State s) {
        // Adapter positions run one ahead of stop indices, so the row of stop n is at position n +
        // 1.
        TrainDetailsAdapter.ContentViewHolder previousHolder = (TrainDetailsAdapter.ContentViewHolder) parent.findViewHolderForAdapterPosition((int) mPosition + 1);
        TrainDetailsAdapter.ContentViewHolder nextHolder = (TrainDetailsAdapter.ContentViewHolder) parent.findViewHolderForAdapterPosition((int) (mPosition + 2));
        if (previousHolder != null || nextHolder != null) {
            // Measurements come from the previous stop's row and are kept until the next
            // timetable, so no drawing happens until that row is first bound.
            if (mPreviousItemOffset < 0) {
                if (previousHolder == null) {
                    return;
                }
                mPreviousItemOffset = previousHolder.stationName.getTop() + previousHolder.stationName.getHeight() / 2f - mDrawable.getIntrinsicHeight() / 2f;
                mPreviousItemHeight = previousHolder.itemView.getHeight();
                mLeft = previousHolder.track.getLeft() + previousHolder.track.getWidth() / 2f - mDrawable.getIntrinsicWidth() / 2f;
            }
            // For example, position 1.4 with 200 px rows places the marker 80 px below its spot on
            // the previous row.
            float offset = mPreviousItemOffset + mPreviousItemHeight * (mPosition - (int) mPosition);
            if (previousHolder != null) {
                offset += previousHolder.itemView.getTop();
            } else {
                // When the previous row has scrolled off, its top is taken as the next row's top
                // minus the stored row height.
                offset += nextHolder.itemView.getTop() - mPreviousItemHeight;
            }
            // The translation is undone by restore, so later drawing on the canvas is not shifted.
            c.save(Canvas.MATRIX_SAVE_FLAG);
            c.translate(mLeft, offset);
            mDrawable.draw(c);
            c.restore();
        }
    }
}

/*
 * Camera-animation callback for the train map: when the camera move finishes, it shows the train
 * marker only if the map fragment is still added and the first stop has departed. A cancelled move
 * does nothing.
 */
package se.sj.android.traffic.traindetails

import com.google.android.gms.maps.GoogleMap

internal class TrainDetailMapHandlerRecenterCameraZoomerClosure1x1x1(private val handler: TrainDetailMapHandler) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        if (handler.mapFragment.isAdded) {
            val timetable = handler.timetable
            val firstStop = timetable.firstStop
            if (firstStop.isDeparted) {
                handler.showTrainMarker()
            }
        }
    }

    override fun onCancel() {}
}

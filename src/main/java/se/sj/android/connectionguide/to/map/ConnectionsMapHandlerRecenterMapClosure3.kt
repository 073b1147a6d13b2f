/*
 * Moves the handler's map camera to the stored update each time it is invoked with a view, doing
 * nothing if either the update or the map is null.
 */
package se.sj.android.connectionguide.to.map

import android.view.View

import com.google.android.gms.maps.CameraUpdate

internal class ConnectionsMapHandlerRecenterMapClosure3(
        private val cameraUpdate: CameraUpdate?,
        private val handler: ConnectionsMapHandler
) : (View) -> Unit {

    override fun invoke(view: View) {
        cameraUpdate?.let { update ->
            handler.googleMap?.moveCamera(update)
        }
    }
}

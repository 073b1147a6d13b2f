/*
 * Implements a suspend function taking a coroutine scope, which recenters the camera and records
 * the result in shared state.
 */
package se.sj.android.travelmode.map

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

// Clears the stored route position, recenters the camera on the route and stores the resulting position.
internal class TravelModeMapTravelModeMapClosure1x4x1x1(
  private val cameraPositionState: CameraPositionState,
  private val routeBounds: LatLngBounds,
  private val routePadding: Int,
  private val routeBoundsPosition: MutableState<CameraPosition?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // This is cleared before the suspending recenter call, so while the camera moves it holds null
    // rather than the previous position.
    routeBoundsPosition.value = null
    recenter(cameraPositionState, routeBounds, routePadding)
    // This is read only after recenter returns, so it stores the camera position that recenter
    // produced.
    routeBoundsPosition.value = cameraPositionState.position
  }
}

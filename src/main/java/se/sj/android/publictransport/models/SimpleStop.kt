/*
 * Holds a stop's name, id and map coordinate, each of which may be null.
 */
package se.sj.android.publictransport.models

import com.google.android.gms.maps.model.LatLng

data class SimpleStop(
  val name: String?,
  val id: String?,
  val coordinate: LatLng?,
)

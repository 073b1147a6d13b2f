/*
 * Holds a station's id, names and optional coordinates, and is parceled by Parcelize.
 * almostSJApiId is derived from id when an instance is built and is not parceled, so it is
 * computed again after unparceling. For example, "740000001" contains no ':', so the single
 * nine-character part is cut to "00001". Equality and hashing depend only on id, so the name and
 * coordinates do not affect set or map membership.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Station(
    val id: String,
    val name: String,
    val shortName: String?,
    val latitude: Double? = null,
    val longitude: Double? = null,
) : Parcelable {
  // Longest ':'-separated part of the id, cut to its last five characters
  @IgnoredOnParcel
  val almostSJApiId: String? = id.split(":").maxByOrNull { it.length }?.let { if (it.length > 5) it.takeLast(5) else it }

  /**
   * Two stations with the same id but different names or coordinates compare equal.
   */
  override fun equals(other: Any?) = other is Station && id == other.id

  override fun hashCode() = id.hashCode()

  companion object {
    val Empty = Station("", "", "", 4.5, 6.7)
    val Stockholm = Station(id = "740000001", name = "Stockholm Central", shortName = "Stockholm C", latitude = 12.13, longitude = 14.15)
    val Gothenburg = Station(id = "740000002", name = "Göteborg Central", shortName = "Göteborg C", latitude = 20.21, longitude = 22.23)
    val Mjolby = Station(id = "740000180", name = "Mjölby", shortName = "Mjölby", latitude = 28.29, longitude = 30.31)
    val Uppsala = Station(id = "740000005", name = "Uppsala Central", shortName = "Uppsala C", latitude = 36.37, longitude = 38.39)
    val Malmo = Station(id = "740000003", name = "Malmö Central", shortName = "Malmö C", latitude = 44.45, longitude = 46.47)
  }
}

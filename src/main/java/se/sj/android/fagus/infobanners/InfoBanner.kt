/*
 * Holds one banner's texts and enabled flag; every field has a default, so any may be absent in
 * stored data.
 */
package se.sj.android.fagus.infobanners

import kotlinx.serialization.Serializable

@Serializable
data class InfoBanner(
  val title: String = "",
  val message: String = "",
  val details: String? = null,
  val readMoreTitle: String? = null,
  val enabled: Boolean = false,
)

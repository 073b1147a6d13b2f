/*
 * Banner text with optional details and read-more title, plus enabled flag.
 */
package se.sj.android.purchase2.informationbanner

data class InformationBanner(
  val title: String,
  val message: String,
  val details: String?,
  val readMoreTitle: String?,
  val enabled: Boolean
)

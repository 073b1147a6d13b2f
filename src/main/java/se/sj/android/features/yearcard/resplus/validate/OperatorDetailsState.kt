/*
 * Private pairing of an operator description with its lines of additional info.
 */
package se.sj.android.features.yearcard.resplus.validate

private data class OperatorDetailsState(
  val description: String,
  val additionalInfo: List<String>,
)

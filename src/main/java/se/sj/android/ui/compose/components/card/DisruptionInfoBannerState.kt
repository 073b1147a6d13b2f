/*
 * Holds the title, message, severity, cancel and rebook flags, and an optional rebook date range
 * for a disruption banner. A companion factory builds an instance from preview defaults.
 */
package se.sj.android.ui.compose.components.card

import java.time.LocalDate
import se.sj.android.ui.compose.components.card.InfoCardDefaults.Severity

public data class DisruptionInfoBannerState(
  val title: String,
  val message: String,
  val severity: Severity,
  val cancel: Boolean,
  val rebook: Boolean,
  val validDisruptionRebookFrom: LocalDate?,
  val validDisruptionRebookTo: LocalDate?
) {
  public companion object {
    public fun preview(
      title: String = "Resan \u00e4r inst\u00e4lld",
      message: String =
        "Du kan oavsett flexibilitet boka om resan utan kostnad eller avboka och " +
          "f\u00e5 tillbaka hela beloppet.",
      severity: Severity = Severity.Critical,
      canDisruptionCancel: Boolean = true,
      canDisruptionRebook: Boolean = true,
      validRebookFrom: LocalDate? = null,
      validRebookTo: LocalDate? = null,
    ): DisruptionInfoBannerState {
      // Arguments are passed by position, so this call depends on the constructor order. Swapping
      // the two Booleans or the two dates there would still compile but would silently mix up the
      // values.
      return DisruptionInfoBannerState(
        title,
        message,
        severity,
        canDisruptionCancel,
        canDisruptionRebook,
        validRebookFrom,
        validRebookTo,
      )
    }
  }
}

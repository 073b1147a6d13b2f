/*
 * Builds display rows for a stored Movingo ticket, one per participant, using the optional
 * operator catalogue. Each participant is matched to a catalogue operator by RICS code, and
 * Swedish or English texts are picked from the locale. The rows are then sorted by the catalogue's
 * sort order and then by title.
 */
package se.sj.android.features.yearcard.movingo.validate

import android.content.res.Resources
import java.util.Locale
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.movingo.MovingoOperators
import se.sj.android.features.yearcard.movingo.StoredMovingoTicketPayload
import se.sj.android.features.yearcard.ui.getOperatorIcon
import se.sj.android.util.isSwedish

data class MovingoTicketState(
  val movingoOperators: MovingoOperators?,
  val ticketPayload: StoredMovingoTicketPayload?,
  val resources: Resources,
) {

  val participants get() = ticketPayload?.ticket?.participants

  fun operators(locale: Locale): List<SJTravelPassOperatorValidityModel> {
    val ticket = ticketPayload?.ticket
    // Returns an empty list when there is no payload or ticket; the trailing elvis does the same
    // for null participants.
    if (ticket == null) return emptyList()
    return ticket.participants
      ?.map {
        // The first entry with an equal ricsCode wins. The result is null when the catalogue is
        // missing or nothing matches, and then the title falls back to the participant's
        // operatorName.
        val operator = movingoOperators?.v1?.values?.firstOrNull { operator -> operator.ricsCode == it.ricsCode }
        val operatorInLanguage = when {
          locale.isSwedish() -> operator?.sv
          else -> operator?.en
        }
        ValidityWithSortOrder(
          SJTravelPassOperatorValidityModel(
            logo = it.ricsCode?.let { ricsCode -> getOperatorIcon(ricsCode) },
            title = operatorInLanguage?.description ?: it.operatorName,
            details = buildList {
              // Details keep this order: the catalogue's additional info, then the manual
              // verification notice, then the formatted operator ticket number.
              operatorInLanguage?.additionalInfo?.let { info -> addAll(info) }
              if (it.manualVerificationRequired) {
                add(resources.getString(R.string.movingoValidation_showTicketToOperator_text))
              }
              it.operatorTicketNumber?.let { num -> add(resources.getString(R.string.movingoValidation_operatorTicketNumber_text_format, num)) }
            },
          ),
          // Operators without a known sort order go last
          operator?.sortOrder ?: Int.MAX_VALUE,
        )
      }
      ?.sortedWith(
        compareBy<ValidityWithSortOrder> {
          // Sort orders 2, unknown and 1 come out as 1, 2 and then the unknown one; equal orders
          // are ordered by title.
          it.sortOrder
        }.thenBy {
          it.validity.title
        },
      )
      ?.map { it.validity }
      ?: emptyList()
  }

  /**
   * Pairs each row with its sort key so the list can be sorted before the key is dropped.
   */
  data class ValidityWithSortOrder(
    val validity: SJTravelPassOperatorValidityModel,
    val sortOrder: Int,
  )

  data class SJTravelPassOperatorValidityModel(
    val logo: Int?,
    val title: String,
    val details: List<String>,
  )
}

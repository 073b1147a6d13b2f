/*
 * Declares the presenter actions for changing a ticket, together with traveller selection
 * callbacks and the journey date.
 */
package se.sj.android.ticket.modify

import org.threeten.bp.LocalDate

interface ModifyTicketPresenter : TravellerSelectionListener {
    val journeyDate: LocalDate
    fun onStartCancel()
    fun onPriceLayoutClicked()
    fun onContinue()
    fun onInfoButtonClicked()
}

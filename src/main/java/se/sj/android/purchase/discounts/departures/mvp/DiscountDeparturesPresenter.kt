package se.sj.android.purchase.discounts.departures.mvp

import com.melsanor.apputils.common.mvp.Presenter
import org.threeten.bp.LocalDate
import se.sj.android.models.SimpleKeyValue

/**
 * Presents discount departures.
 */
interface DiscountDeparturesPresenter : Presenter<DiscountDeparturesView> {

    /**
     * The currently selected date.
     */
    var selectedDate: LocalDate

    /**
     * The currently selected from-station.
     */
    var selectedFromStation: SimpleKeyValue

    /**
     * The currently selected to-station.
     */
    var selectedToStation: SimpleKeyValue

    /**
     * Builds the search key for the selected date and stations before departures are searched.
     */
    fun createSearchKey()

    /**
     * The search failed - Retry it.
     */
    fun retry()

    /**
     * Switch places on from-station and to-station.
     */
    fun reverse()

    /**
     * How many days into the future the device is allowed to show a traffic timeline?
     */
    val trafficInfoFutureDays: Long

}

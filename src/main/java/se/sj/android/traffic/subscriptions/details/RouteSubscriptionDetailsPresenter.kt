/*
 * Declares the calls the details screen makes into its presenter: choosing which subscription to
 * show, reporting picked start and end locations, and the create, cancel and delete actions.
 */
package se.sj.android.traffic.subscriptions.details

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.mvp.Presenter
import java.time.DayOfWeek
import java.time.LocalTime
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.Station
import se.sj.android.collect.ImmutableArraySet

interface RouteSubscriptionDetailsPresenter : Presenter<RouteSubscriptionDetailsView> {

    /**
     * serverId is nullable here and again in onCreateClicked.
     */
    fun setRouteSubscriptionServerId(serverId: String?)
    fun onStartLocationPicked(startLocation: RequiredBasicObject)
    fun onEndLocationPicked(endLocation: RequiredBasicObject)

    /**
     * Receives every form value in one call rather than through separate setters.
     */
    fun onCreateClicked(serverId: String?, fromStation: Station, toStation: Station, startTime: LocalTime, endTime: LocalTime, selectedWeekdays: ImmutableEnumSet<DayOfWeek>, excludedTrains: ImmutableArraySet<String>, notificationsEnabled: Boolean)
    fun onCancel()
    fun onDeleteSubscription()

    /**
     * START and END also choose the row view type in TimeSelectionItem.
     */
    enum class TimeSelectionType {
        START, END
    }
}

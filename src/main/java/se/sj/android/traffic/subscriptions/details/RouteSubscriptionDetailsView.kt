/*
 * Declares what the presenter can ask of the details screen. It can show or hide progress for
 * create, update and delete, and finish those flows. It can also fill in times, weekdays, excluded
 * trains, the notification switch and stations, open a time picker, and report errors.
 */
package se.sj.android.traffic.subscriptions.details

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.mvp.PresenterView
import java.time.DayOfWeek
import java.time.LocalTime
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.Station
import se.sj.android.collect.ImmutableArraySet

interface RouteSubscriptionDetailsView : PresenterView {
    fun showCreateProgress()
    fun showDeleteProgress()
    fun showUpdateProgress()
    fun hideProgress()
    fun finishCreation(routeSubscriptionServerId: String)
    fun finishDeletion()
    fun setStartTime(fromTime: LocalTime)
    fun setEndTime(toTime: LocalTime)
    fun setSelectedWeekdays(weekdays: ImmutableEnumSet<DayOfWeek>)
    fun setExcludedTrains(excludedTrains: ImmutableArraySet<String>)
    fun setNotificationsEnabled(enabled: Boolean)
    /**
     * Returns a Boolean, unlike the other setters, so the caller gets a result back from setting
     * the stations.
     */
    fun setSelectedStations(fromStation: Station, toStation: Station): Boolean
    fun showTimePickerView(selectedTime: LocalTime, selectionType: RouteSubscriptionDetailsPresenter.TimeSelectionType)
    /**
     * These are mutable and nullable, so the presenter can read, set or clear the picked
     * locations.
     */
    var startLocation: RequiredBasicObject?
    var endLocation: RequiredBasicObject?
    fun cancel(hasExistingSubscription: Boolean)
    /**
     * There are two error paths: onError takes ready title and message text, while showError takes
     * a raw Throwable for the view to present.
     */
    fun onError(title: String, message: String)
    fun showError(error: Throwable)
}

/*
 * Lists the calls a presenter makes on the traffic timetable screen: error and empty states,
 * filter, date and train-type controls, loading indicators, the timetable itself and the
 * traffic-info status with its optional banner.
 */
package se.sj.android.traffic

import com.melsanor.apputils.common.mvp.PresenterView
import com.melsanor.apputils.common.util.Optional
import java.time.LocalDate
import se.sj.android.api.objects.BasicLocation
import se.sj.android.informationbanner.InformationBanner

interface TrafficView : PresenterView {
    fun onError(t: Throwable)
    fun onTimetableIsEmpty(locationFilter: BasicLocation)
    fun onTimetableNotYetAvailable()

    fun setFilter(currentStation: BasicLocation?, trainNumber: String?)
    fun setFilterEnabled(enabled: Boolean)
    fun setRefreshEnabled(enabled: Boolean)
    fun setSelectedDate(selectedDate: LocalDate)
    fun setTrainType(trainType: TrainType)

    /**
     * clearTimetable decides whether the timetable already shown is dropped while new data loads.
     */
    fun showLoading(clearTimetable: Boolean)
    fun showStation(station: BasicLocation?)
    fun showTimetable(timetable: TrafficTimetable)
    fun onTrafficInfoStatusChanged(isUp: Boolean, informationBanner: Optional<InformationBanner>)
    fun hideLoading()
}

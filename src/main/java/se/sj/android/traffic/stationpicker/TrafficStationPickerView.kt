/*
 * Receives the presenter's rebuilt list data and the optional traffic-info-down banner, both
 * delivered on the main thread.
 */
package se.sj.android.traffic.stationpicker

import com.melsanor.apputils.common.mvp.PresenterView
import com.melsanor.apputils.common.util.Optional
import se.sj.android.informationbanner.InformationBanner

interface TrafficStationPickerView : PresenterView {
    fun onDataUpdated(data: TrafficStationData)
    fun onTrafficInfoStatusChanged(banner: Optional<InformationBanner>)
}

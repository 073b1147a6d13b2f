/*
 * A stateless singleton picker entry, so one instance is shared wherever it appears.
 */
package se.sj.android.traffic.stationpicker

object UseCurrentLocationItem : TrafficStationPickerItem()

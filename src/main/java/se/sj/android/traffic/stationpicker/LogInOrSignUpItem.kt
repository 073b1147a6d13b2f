/*
 * Data-free singleton list entry; its one instance serves every such row.
 */
package se.sj.android.traffic.stationpicker

internal object LogInOrSignUpItem : TrafficStationPickerItem()

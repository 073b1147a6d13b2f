/*
 * Describes one ticket document with a TicketType, nullable url and barcode strings, and optional
 * passenger and segment ids. Parcelize generates its Parcelable code so it can pass between
 * Android components. The companion's preview builds one from defaults that each argument can
 * override.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketDocument(
    val passengerId: String?,
    val segmentId: String?,

    val type: TicketType,
    val url: String?,
    val barcode: String?,

    ) : Parcelable {

    companion object {
        /**
         * The defaults give a Barcode ticket for "passenger_1" with no segment and no url, plus a
         * fixed sample barcode string. The arguments go to the constructor in order.
         */
        fun preview(passengerId: String? = "passenger_1", segmentId: String? = null, type: TicketType = TicketType.Barcode, url: String? = null, barcode: String? = "CnsKICAgICJobGRyTmFtZSI6ICJLaXR0eSBUaGFpIiwKICAgICJobGRyVHlwZSI6ICJZT1VUSF8yMF8yNSIsCiAgICAiaW5zdENvZGUiOiAiOTczMTY5Njc4MzY4IiwKICAgICJ0ZW1wQ29kZSI6ICJTSl9NT05USF9JQ1JFR18yIiwKICAgICJ0ZW1wTmFtZSI6ICJTSiAzMC1kYXkgY2FyZCBJbnRlckNpdHkvUmVnaW9uYWwgMiBjbGFzcyIsCiAgICAiY2F0ZUNvZGUiOiAiU0pfTU9OVEhMWV9JQ1JFRyIsCiAgICAidmFsUmFuZ2UiOiAiMjAyNC0wNS0wMyAtIDIwMjQtMDYtMDEiLAogICAgInRyamN0b3J5IjogIlN0b2NraG9sbSBDZW50cmFsIC0gR8O2dGVib3JnIENlbnRyYWwiLAogICAgInVpY09yaWduIjogIjc0MDAwMDAwMSIsCiAgICAidWljRGVzdG4iOiAiNzQwMDAwMDAyIiwKICAgICJwZXJzb25hbCI6ICJ5ZXMiLAogICAgImJva25nUmVmIjogIjdHNEZIMldOIgp9\n",) = TicketDocument(passengerId, segmentId, type, url, barcode)
    }
}

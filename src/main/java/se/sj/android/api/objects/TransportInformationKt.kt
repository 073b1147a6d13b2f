/*
 * True only for X2000 and SJ3000; null or any other type gives false.
 */
@file:JvmName("TransportInformationKt")

package se.sj.android.api.objects

fun TransportInformation?.isSjHighSpeedTrain(): Boolean = when (this) {
    TransportInformation.X2000, TransportInformation.SJ3000 -> true
    else -> false
}

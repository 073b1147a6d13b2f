/*
 * Checks, ignoring case, whether a service brand name is EuroNight; null gives false.
 */
package se.sj.android.purchase2.util

object EuroNightCheck {

    fun isEuroNight(serviceBrandName: String?): Boolean {
        return serviceBrandName?.lowercase() == "euronight"
    }
}

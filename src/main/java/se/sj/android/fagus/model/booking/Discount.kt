/*
 * Lists discount kinds, each with a fixed priority from 5 for Promotion down to 0 for LastMinute.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Discount(val priority: Int) : Parcelable {
    Promotion(5),
    CompanyAgreement(4),
    TravelPass(3),
    InterRail(2),
    Family(1),
    LastMinute(0),
}

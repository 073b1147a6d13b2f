/*
 * Every field may be null, since the service may leave out any part of the product family or its
 * category.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The product family a journey was booked in and its sales category.
 */
@Parcelize
data class SalesCategoryInformation(
    val productFamilyId: String?,
    val productFamilyName: String?,
    val productFamilyCode: String?,
    val salesCategory: SalesCategory?,
    val compartmentSize: Int?,
) : Parcelable {
    companion object {
        /**
         * Sample second class full flex family that reuses SalesCategory.preview() and has no
         * compartment size.
         */
        fun preview() = SalesCategoryInformation(
            productFamilyId = "1",
            productFamilyName = "2 klass Fullt flexibel",
            productFamilyCode = "SJ2FULLFLEX",
            salesCategory = SalesCategory.preview(),
            compartmentSize = null,
        )
    }
}

/*
 * Turns stored company contracts into parcelable display entries that carry a lookup key, a title
 * and the company name. convert groups the input by company id and builds each title from the
 * masked id helpers, adding the contract id only when a company has more than one contract. Output
 * keeps the order in which company ids first appear. Instances pass through a Parcel, so
 * writeToParcel and Creator must agree on field order.
 */
package se.sj.android.purchase.journey.main

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import se.sj.android.persistence.model.StoredCompanyContract

data class QualifiedCompanyContract(
        val key: String,
        val title: String,
        val companyName: String
) : Parcelable {

    /**
     * Anything that renders an entry through toString shows its title rather than the data class
     * default.
     */
    override fun toString() = title

    override fun describeContents() = 0

    /**
     * Fields are written as key, title, companyName, and createFromParcel must read them in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeString(companyName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QualifiedCompanyContract> = Creator()

        @JvmStatic fun convert(companyContracts: Collection<StoredCompanyContract>): ImmutableList<QualifiedCompanyContract> {
            return companyContracts
                    .groupBy { it.companyId }
                    .flatMap {
                        // Several contracts under one company id would otherwise share a title, so
                        // the contract id is added, e.g. "***456 78 Acme" versus "***456 Acme".
                        if (it.value.size > 1) {
                            it.value.map {
                                QualifiedCompanyContract(
                                        it.key,
                                        with(it) {
                                        "${presentableCompanyId} ${presentableContractId} ${companyName}"},
                                        it.companyName)
                            }
                        } else {
                            it.value.map {
                                QualifiedCompanyContract(
                                        it.key,
                                        with(it) { "${presentableCompanyId} ${companyName}"},
                                        it.companyName)
                            }
                        }
                    }.toImmutableList()
        }
    }

    class Creator : Parcelable.Creator<QualifiedCompanyContract> {
        /**
         * Each !! throws if the parcel holds a null string where a field is expected.
         */
        override fun createFromParcel(parcel: Parcel) = QualifiedCompanyContract(
                key = parcel.readString()!!,
                title = parcel.readString()!!,
                companyName = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<QualifiedCompanyContract?> = arrayOfNulls(size)
    }
}

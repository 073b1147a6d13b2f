/*
 * Holds the parameters of an order modification and derives traveller selection and price totals
 * from customerInformations. The select method replaces that list, and every total and flag below
 * is recomputed from the current list on each read. Only selected customers count. Their price
 * lists are flattened, and missing voucher or repay entries are skipped.
 */
package se.sj.android.ticket.modify.parameter

import android.os.Parcelable
import com.melsanor.apputils.common.collect.toImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.purchase.Traveller

/**
 * Subtypes supply the abstract values and must implement Parcelable.
 */
sealed class BaseModifyOrderParameter : Parcelable {

    abstract val email: String?
    abstract val orderId: String?
    abstract val travelId: String?
    abstract val serviceGroupId: String?
    abstract val lockedCartToken: String?
    
    abstract val departureDate: LocalDate?
    abstract val departureStation: RequiredBasicObject?
    abstract val arrivalStation: RequiredBasicObject?
    abstract val rebuyInformations: List<String>?
    abstract val order: SJAPIOrder?
    abstract val serviceGroupItemKeys: List<ServiceGroupItemKey>?

    abstract var customerInformations: List<ModifyCustomerData>
    
    /**
     * Keeps list order and returns the selected travellers as an immutable list.
     */
    val selectedTravellers: List<Traveller>
        get() = customerInformations
                .filter(ModifyCustomerData::selected)
                .map(ModifyCustomerData::traveller)
                .toImmutableList()

    fun hasSelectedTravellers() = customerInformations.any(ModifyCustomerData::selected)
    /**
     * Builds a new list with copied entries rather than changing entries in place. Every entry
     * whose consumerId matches is set, duplicates included, and an unknown id changes nothing.
     */
    fun select(select: Boolean, customerId: String) {
        customerInformations = customerInformations.map { customerData ->
            if (customerData.traveller.consumerId == customerId) {
                customerData.copy(selected = select)
            } else {
                customerData
            }
        }
    }

    /**
     * For example, selected prices carrying vouchers of 100.0 and 50.0, plus one with no voucher,
     * give 150.0. No selection gives 0.0.
     */
    val voucherAmount: Double
        get() = customerInformations
            .filter(ModifyCustomerData::selected)
            .flatMap(ModifyCustomerData::price)
            .mapNotNull { it.voucherAmount }
            .sumOf { it.amount }

    /**
     * True only if some selected price has a voucher above zero; a null voucher counts as false.
     */
    val hasVoucherPrice get() = customerInformations
        .filter(ModifyCustomerData::selected)
        .flatMap(ModifyCustomerData::price)
        .any { price ->
            price.voucherAmount?.let { it.amount > 0.0 } ?: false
        }

    val repayPoints get() = customerInformations
        .filter(ModifyCustomerData::selected)
        .flatMap(ModifyCustomerData::price)
        .mapNotNull { it.repayAmount }
        .sumOf { it.points }

    val hasRepayPoints get() = customerInformations
        .filter(ModifyCustomerData::selected)
        .flatMap(ModifyCustomerData::price)
        .any { price ->
            price.repayAmount?.let { it.points > 0 } ?: false
        }

    val repayAmount get() = customerInformations
        .filter(ModifyCustomerData::selected)
        .flatMap(ModifyCustomerData::price)
        .mapNotNull { it.repayAmount }
        .sumOf { it.amount }

    /**
     * Checks the money amount rather than points, so a repay with points but amount 0.0 gives
     * false here.
     */
    val hasRepayPrice get() = customerInformations
        .filter(ModifyCustomerData::selected)
        .flatMap(ModifyCustomerData::price)
        .any { price -> price.repayAmount?.let { it.amount > 0.0 } ?: false }
}

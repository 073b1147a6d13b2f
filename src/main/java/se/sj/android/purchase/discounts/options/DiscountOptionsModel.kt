/*
 * Declares the data operations the discount-options presenter relies on. It offers streams for the
 * latest discount start date, a bookable discount lookup and valid company contracts. It also
 * covers login state, the logged-in customer's discount consumer category and an analytics
 * dimension.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

import org.threeten.bp.LocalDate

import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.journey.main.QualifiedCompanyContract

public interface DiscountOptionsModel : PresenterModel {
    /**
     * Emits the latest allowed discount start date for this route and consumer category.
     */
    public fun observeLatestDiscountStartDate(
        fromStation: SimpleKeyValue,
        toStation: SimpleKeyValue,
        consumerCategory: SimpleKeyValue,
    ): Observable<LocalDate>

    public fun observeDiscount(
        companyContractKey: String?,
        startDate: LocalDate,
        discountId: String,
        fromStation: SimpleKeyValue,
        toStation: SimpleKeyValue,
        consumerCategory: SimpleKeyValue,
    ): Observable<Optional<BookableDiscount>>

    public fun getCompanyContracts(): Observable<List<QualifiedCompanyContract>>

    /**
     * Synchronous snapshot of login state; getLoggedInState gives the updating stream.
     */
    public fun isUserLoggedIn(): Boolean

    public fun getLoggedInState(): Observable<Boolean>

    /**
     * Null when no customer is logged in.
     */
    public fun getLoggedInCustomerConsumerCategory(): String?

    public fun setLoggedInCustomerConsumerCategory(value: String?)

    public fun setAnalyticsDimension(dimension: String)
}

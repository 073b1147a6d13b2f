/*
 * Implements the discount-options model by forwarding each call to a collaborator. Discount and
 * multiride lookups go to the purchase-discount model, and company contracts go to the customers
 * repository. Login state and the customer's consumer category go to the account manager, and the
 * dimension goes to analytics. No state is kept here: each observe method returns the
 * collaborator's stream, mapped where needed.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

import javax.inject.Inject

import org.threeten.bp.LocalDate

import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.analytics.SJAnalytics
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.repositories.CustomersRepository

/**
 * FragmentScope ties a single instance to the scoped component that injects it.
 */
@FragmentScope
public class DiscountOptionsModelImpl @Inject constructor(
    private val purchaseDiscountModel: PurchaseDiscountModel,
    private val customersRepository: CustomersRepository,
    private val accountManager: AccountManager,
    private val parameter: DiscountOptionsParameter,
    private val analytics: SJAnalytics,
) : DiscountOptionsModel {

    /**
     * Reduces each multiride search result to its latest discount start date, so there is one date
     * per upstream emission.
     */
    override fun observeLatestDiscountStartDate(
        fromStation: SimpleKeyValue,
        toStation: SimpleKeyValue,
        consumerCategory: SimpleKeyValue,
    ): Observable<LocalDate> =
        purchaseDiscountModel.observeSearchMultirideTicketData(fromStation, toStation, consumerCategory)
            .map { it.latestDiscountStartDate() }

    /**
     * Converts each emitted list of valid contracts into qualified contracts, then passes the
     * stream through ensureObserveOnMain.
     */
    override fun getCompanyContracts(): Observable<List<QualifiedCompanyContract>> =
        customersRepository
            .observeValidCompanyContracts()
            .map { QualifiedCompanyContract.convert(it) as List<QualifiedCompanyContract> }
            .ensureObserveOnMain()

    /**
     * Only the argument order changes: the purchase-discount model takes stations and consumer
     * category first, then contract key, start date and discount id.
     */
    override fun observeDiscount(
        companyContractKey: String?,
        startDate: LocalDate,
        discountId: String,
        fromStation: SimpleKeyValue,
        toStation: SimpleKeyValue,
        consumerCategory: SimpleKeyValue,
    ): Observable<Optional<BookableDiscount>> =
        purchaseDiscountModel.observeDiscount(
            fromStation,
            toStation,
            consumerCategory,
            companyContractKey,
            startDate,
            discountId,
        )

    override fun isUserLoggedIn(): Boolean {
        return accountManager.isLoggedIn()
    }

    override fun getLoggedInState(): Observable<Boolean> {
        return accountManager.observeLoggedInState()
    }

    /**
     * The safe call yields null when no customer is logged in.
     */
    override fun getLoggedInCustomerConsumerCategory(): String? {
        return accountManager.loggedInCustomer?.discountConsumerCategoryId()
    }

    override fun setLoggedInCustomerConsumerCategory(value: String?) {
        // A null value throws IllegalArgumentException here, before the account manager is
        // touched, so callers must pass a category.
        val v = requireNotNull(value)
        accountManager.modifyLoggedInCustomer { loggedIn: LoggedInCustomer ->
            loggedIn.withDiscountConsumerCategoryId(v)
        }
    }

    override fun setAnalyticsDimension(dimension: String) {
        analytics.setDiscountDimension(dimension)
    }
}

// Written for the build: what LoggedInFragment does after a signup made the customer a new SJ Prio member, and how it updates the customer's photo.
package se.sj.android.account.loggedin

import kotlinx.coroutines.rx2.await
import se.sj.android.account.AccountManagerImpl
import se.sj.android.account.LoggedInCustomer
import timber.log.Timber

internal suspend fun handleNewSjPrioMember(fragment: LoggedInFragment) {
    try {
        fragment.accountManager.updateLoyaltyCard(AccountManagerImpl.AnalyticsTrigger.AccountTab).await()
    } catch (e: Exception) {
        Timber.e(e)
        fragment.showCreateMembershipInformationDialog()
    } finally {
        fragment.hideProgressDialog()
    }
}

internal val clearProfilePhotoModifier: (LoggedInCustomer) -> LoggedInCustomer = { customer ->
    customer.toBuilder().updatePhotoVersion().build()
}

internal val removePhotoModifier: (LoggedInCustomer) -> LoggedInCustomer = { customer ->
    customer.toBuilder().photoVersion(null).build()
}

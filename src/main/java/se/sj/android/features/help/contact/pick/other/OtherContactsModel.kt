/*
 * Contract the presenter uses to load the customer's contact details.
 */
package se.sj.android.features.help.contact.pick.other

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single

interface OtherContactsModel : PresenterModel {
    fun getCustomerData(): Single<CustomerData>
}

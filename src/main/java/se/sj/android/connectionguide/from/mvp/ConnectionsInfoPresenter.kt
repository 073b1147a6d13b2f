/*
 * Calls the fragment makes on the presenter: a station lookup handed to the model, and the
 * purchase button handler.
 */
package se.sj.android.connectionguide.from.mvp

import com.melsanor.apputils.common.mvp.Presenter
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import se.sj.android.connectionguide.from.models.SimpleStation

interface ConnectionsInfoPresenter : Presenter<ConnectionsInfoView> {

    fun observeSimpleStation(sjApiId: String): Single<Optional<SimpleStation>>

    fun onPurchaseButtonClicked()
}

/*
 * Backs the model with a dynamic-proxy CTMRepository that answers only
 * getObservableActiveCTMDataWrapper, with an empty Optional. The model's activeCommute LiveData is
 * observed forever, and the main looper is idled so its value arrives; the last value received
 * must be null.
 */
package se.sj.android.ctm.intravelmode

import android.app.Application
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.intravelmode.model.CommuteInTravelModeModel
import se.sj.android.repositories.CTMRepository

/** The commute travel mode's model while no commute is active. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class CommuteInTravelModeModelTest {
    @Test
    fun noActiveCommuteGivesNoCommute() {
        // error(method.name) makes any other call on the repository throw with that method's name,
        // which shows what else the model uses.
        val repository = Proxy.newProxyInstance(CTMRepository::class.java.classLoader, arrayOf(CTMRepository::class.java)) { _, method, _ ->
            if (method.name == "getObservableActiveCTMDataWrapper") Observable.just(Optional.empty<CTMDataWrapper>()) else error(method.name)
        } as CTMRepository
        val values = mutableListOf<CTMDataWrapper?>()
        // observeForever keeps the LiveData active without a lifecycle owner, and values collects
        // every emission.
        CommuteInTravelModeModel(repository, null).activeCommute!!.observeForever { values += it }
        ShadowLooper.idleMainLooper()
        // Requiring at least one emission first means that a LiveData which never emits cannot
        // pass the null check.
        assertTrue(values.isNotEmpty())
        assertNull(values.last())
    }
}

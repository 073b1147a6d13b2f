package se.sj.android.purchase.travel_pass.select

import android.app.Application
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.network.LocalBff

/**
 * The travel pass fetch of a date that the user has left for another one is canceled: it ends
 * without a failed result, so the screen shows no error for it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class SelectTravelPassRepositoryTest {
    @Test
    fun aCanceledFetchGivesNoFailure() = LocalBff().use { bff ->
        val repository = SelectTravelPassRepository(JourneySearchApi(bff.client(RuntimeEnvironment.getApplication())))
        var result: Result<*>? = null
        runBlocking {
            launch {
                cancel()
                result = repository.getTravelPasses("s1", "pl1")
            }
        }
        assertNull(result)
    }
}

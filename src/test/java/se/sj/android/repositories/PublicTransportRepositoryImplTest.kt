/*
 * Builds the repository from proxy fakes whose every method fails or returns null, then checks
 * that a failed trips request is not kept. The second call has to reach the service again.
 */
package se.sj.android.repositories

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import se.sj.android.api.services.ResRobotService

/** The local traffic trips to a station, as the repository fetches and keeps them. */
class PublicTransportRepositoryImplTest {
    /**
     * Returns a dynamic proxy for interface T; every call answers with answer applied to the
     * method's name, and the arguments are ignored.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun `a trips request that failed is made again on the next call`() {
        var requests = 0
        // Every service method returns a Single failing with IOException that counts its
        // subscriptions, so requests counts attempts.
        val resRobot = fake<ResRobotService> { Single.error<Any>(IOException("offline")).doOnSubscribe { requests++ } }
        val repository = PublicTransportRepositoryImpl(fake { null }, resRobot, fake { null }, fake { null })
        repeat(2) {
            repository.observeTrips(LatLng(59.33, 18.06), "740000001", LocalDateTime.of(2026, 12, 14, 10, 0), null, false, false)
                .test().assertError(IOException::class.java)
        }
        // Two calls and two subscriptions show that the error was not cached.
        assertEquals(2, requests)
    }
}

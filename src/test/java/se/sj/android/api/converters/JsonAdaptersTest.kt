package se.sj.android.api.converters

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Types
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import se.sj.android.api.annotations.Flattened
import se.sj.android.api.annotations.Wrapped
import se.sj.android.api.objects.TrainTime
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiBuilderFactory
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiFactory
import se.sj.android.util.Interval

/**
 * The app's own JSON adapters, in the app's JSON setup.
 */
class JsonAdaptersTest {
    private val moshi = AppModule_Companion_ProvideMoshiFactory
        .provideMoshi(AppModule_Companion_ProvideMoshiBuilderFactory.provideMoshiBuilder())

    /** A flattened time is written as the date and time in Swedish time that it is read back from. */
    @Test
    fun flattenedTimeIsWrittenAndReadBack() {
        val adapter = moshi.adapter<Instant>(Instant::class.java, Flattened::class.java)
        val lastUpdated = Instant.parse("2026-12-14T09:20:00Z")
        assertEquals(lastUpdated, adapter.fromJson(adapter.toJson(lastUpdated)))
    }

    /** A train time that is JSON null is read as null, and the reader moves past it. */
    @Test
    fun nullTrainTimeIsRead() {
        // fromJson of a document fails when the adapter leaves a token unread.
        assertNull(moshi.adapter(TrainTime::class.java).fromJson("null"))
    }

    /** A wrapped interval list that is JSON null is read as null, and the reader moves past it. */
    @Test
    fun nullWrappedIntervalsAreRead() {
        val type = Types.newParameterizedType(ImmutableList::class.java, Interval::class.java)
        assertNull(moshi.adapter<ImmutableList<Interval>>(type, Wrapped::class.java).fromJson("null"))
    }
}

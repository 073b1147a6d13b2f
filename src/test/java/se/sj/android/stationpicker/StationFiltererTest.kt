/*
 * Builds four stations with fixed coordinates and a filterer whose rule leaves Arlanda out. It
 * checks word-start search, misspelt search and the nearest-station lookups against them. search
 * sorts the results and marks synonym hits, so each search compares as a plain list of strings.
 * The filter narrowing earlier results is checked against a fresh search.
 */
package se.sj.android.stationpicker

import android.app.Application
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.api.objects.Station

/** The station search of the station pickers (the traffic tab's and the purchase's): word starts, Swedish letters, synonyms, near misses, nearest stations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StationFiltererTest {
    /**
     * Only name, code, position and synonyms vary; the remaining fields are fixed.
     */
    private fun station(name: String, code: String, lat: Double, lng: Double, vararg synonyms: String) =
        Station.create(code, name, code, "74", "SE", "STATION", synonyms.toList(), false, 0, LatLng(lat, lng), Station.SJMG.create(1, code), null)

    private val stockholm = station("Stockholm C", "Cst", 59.330, 18.058, "Sthlm")
    private val goteborg = station("Göteborg C", "G", 57.709, 11.973)
    private val norrkoping = station("Norrköping C", "Nr", 58.596, 16.183)
    private val arlanda = station("Arlanda C", "Arnc", 59.650, 17.930)
    private val all = listOf(stockholm, goteborg, norrkoping, arlanda)
    /**
     * The lambda is the picker's rule over stations, and Arlanda is the only station it rejects.
     */
    private val filterer = StationFilterer { it != arlanda }

    /**
     * Sorting gives a fixed order, so the comparisons do not depend on the order of the matches.
     */
    private fun search(filter: String) = filterer.filterLocations(all, filter).sorted().map { it.station.name() + if (it.synonymMatch) " (synonym)" else "" }

    @Test
    fun `a search finds the stations whose words start with the typed words`() {
        assertEquals(listOf("Göteborg C"), search("gote"))
        assertEquals(listOf("Norrköping C"), search("NORRK"))
        assertEquals(listOf("Norrköping C"), search("norrkö"))
        // "holm" lies inside "Stockholm" but starts none of its words.
        assertEquals(emptyList<String>(), search("holm"))
        // Each typed word must start a word of the name: "sto" and "c".
        assertEquals(listOf("Stockholm C"), search("sto c"))
        // Found through the synonym "Sthlm", so the hit is flagged.
        assertEquals(listOf("Stockholm C (synonym)"), search("sthl"))
        // Arlanda is left out by the picker's rule; a blank search finds nothing.
        assertEquals(emptyList<String>(), search("arl"))
        assertEquals(emptyList<String>(), search("  "))
        // Narrowing earlier results gives what a new search would.
        assertEquals(listOf("Stockholm C"), filterer.filterFilterResults(filterer.filterLocations(all, "s"), "sto").map { it.station.name() })
    }

    @Test
    fun `a misspelt search finds the near misses, nearest first`() {
        assertEquals(listOf(stockholm), filterer.filterFuzzyLocations(all, "stokholm").map { it.station })
        assertEquals(listOf(goteborg), filterer.filterFuzzyLocations(all, "gotebrg").map { it.station })
        // Up to half the typed letters may be wrong: "no" is Norrköping's start, one letter from Göteborg's, two from Stockholm's.
        assertEquals(listOf(norrkoping, goteborg), filterer.filterFuzzyLocations(all, "no").map { it.station })
        // Six letters far from every name find nothing.
        assertEquals(emptyList<Station>(), filterer.filterFuzzyLocations(all, "xyzxyz"))
    }

    @Test
    fun `the stations near a place are the nearest ones, nearest first`() {
        val atSodertalje = Location("test").apply { latitude = 59.195; longitude = 17.626 }
        // Worked: from this point Stockholm is about 30 km away, Arlanda about 50 and Norrköping
        // about 105; Arlanda is nearer than Norrköping but the rule drops it, and the limit of 2
        // cuts the rest.
        assertEquals(listOf(stockholm, norrkoping), filterer.findLocationsNear(all, atSodertalje, 2))
        // About 80 km from Göteborg, far nearer than any other station.
        assertEquals(goteborg, filterer.findLocationNear(all, Location("test").apply { latitude = 57.0; longitude = 12.0 }))
    }

    @Test
    fun `a station listed twice is still found as the nearest`() {
        val atSodertalje = Location("test").apply { latitude = 59.195; longitude = 17.626 }
        // Stockholm appears twice in the list.
        assertEquals(stockholm, filterer.findLocationNear(all + stockholm, atSodertalje))
    }
}

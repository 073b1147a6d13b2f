/*
 * Pairs a code with a human-readable description and can be passed as a Parcelable. The companion
 * only builds fixed sample values: a single day-train entry, a private night-train entry, and
 * two-item lists that each start with the matching single entry.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Usp(
    val code: String,
    val description: String,
) : Parcelable {
    companion object {
        fun preview(): se.sj.android.fagus.model.journey_search.Usp {
            return se.sj.android.fagus.model.journey_search.Usp(
                code = "WIFI-TRUE",
                description = "Det finns gratis Wi-Fi ombord på tåget.",
            )
        }

        /**
         * Being private, this is reached only through previewsNightTrain.
         */
        private fun previewNightTrain(): se.sj.android.fagus.model.journey_search.Usp {
            return se.sj.android.fagus.model.journey_search.Usp(
                code = "COMFORTINFO-WC_CAR",
                description = "Toalett i vagnen",
            )
        }

        /**
         * The first element is built by preview(), so as a data class it compares equal to a fresh
         * preview() result.
         */
        fun previews(): List<se.sj.android.fagus.model.journey_search.Usp> {
            return listOf(
                preview(),
                se.sj.android.fagus.model.journey_search.Usp(
                    code = "RESERVATION-INCLUDED",
                    description = "Platsreservering obligatorisk.",
                ),
            )
        }

        /**
         * Mirrors previews for night trains: the toilet-in-car entry comes first, followed by
         * bedding.
         */
        fun previewsNightTrain(): List<se.sj.android.fagus.model.journey_search.Usp> {
            return listOf(
                previewNightTrain(),
                se.sj.android.fagus.model.journey_search.Usp(
                    code = "COMFORTINFO-BEDDING",
                    description = "Sängkläder",
                ),
            )
        }
    }
}

/*
 * Lists the transport kinds the app tells apart and maps the API's brand name and concept constant
 * to one of them.
 */
package se.sj.android.api.objects

/**
 * Enumeration of transportation types possible.
 *
 */
enum class TransportInformation {
    UNKNOWN,
    TRAIN,
    SUBWAY,
    BUS,
    TAXI,
    FERRY,
    SJ3000,
    X2000,
    X40,

    INTER_CITY,
    REGINA,
    TIB,
    TIB_X14,
    X12,
    MALARTAG_ER1,
    SJ_EURONIGHT;

    companion object {
        @JvmStatic
        fun fromConceptConstant(serviceBrandName: String?, conceptConstant: String?): TransportInformation {
            // A EuroNight brand name, in any letter case, wins over whatever concept constant is
            // given.
            if ("euronight" == serviceBrandName?.lowercase()) {
                return SJ_EURONIGHT
            }
            // A null constant, and any code not listed, falls to UNKNOWN; some listed codes also
            // map there explicitly.
            return when (conceptConstant) {
                "DUBBELDACKAREN" -> X40
                "X2000U", "X2000" -> X2000
                "REGINA" -> REGINA
                "SJ3000" -> SJ3000
                "TIB_REGINA" -> TIB
                "TIB_X14" -> TIB_X14
                "X12" -> X12
                "LOK_VAGN" -> INTER_CITY
                "MALARTAG_ER1" -> MALARTAG_ER1

                "B" -> BUS
                "U" -> SUBWAY
                "J" -> TRAIN
                "S", "8563", "1119", "X", "" -> UNKNOWN
                "F" -> FERRY
                "T" -> TAXI
                else -> UNKNOWN
            }
        }
    }
}

package se.sj.android.features.yearcard.ui

/**
 * Known transport operators and their RICS code [ricsCode].
 */
enum class SJKnownRICSCode(val ricsCode: String) {
    BLEKINGELANSTRAFIK("258"),
    DALATRAFIK("267"),
    HALLANDSTRAFIKEN("261"),
    INLANDSBANAN("245"),
    JONKOPINGSLANSTRAFIK("254"),
    KALMARLANSTRAFIK("256"),
    KROSATAG("583"),
    KROSATAGEN("648"),
    LANSTRAFIKENJAMTLAND("271"),
    LANSTRAFIKENKRONOBERG("255"),
    LANSTRAFIKENNORRBOTTEN("273"),
    LANSTRAFIKENOREBRO("289"),
    LANSTRAFIKENVASTERBOTTEN("272"),
    MALARTAG("313"),
    NORRTAG("513"),
    ORESUNDSTAG("300"),
    OSTGOTATRAFIKEN("253"),
    REGIONGOTLAND("257"),
    SKANETRAFIKEN("276"),
    SJ("74"),
    SL("275"),
    SORMLANDSTRAFIKEN("252"),
    TAGAB("586"),
    TIB("325"),
    TROSABUSSEN("604"),
    UL("251"),
    VARMLANDSTRAFIK("265"),
    VASTERNORRLANDSLANSTRAFIK("269"),
    VASTTRAFIK("279"),
    VENTRAFIKEN("286"),
    VL("266"),
    WAXHOLMSBOLAGET("320"),
    XTRAFIK("268"),
    /**
     * Fallback for any code not listed above; its value is never a real code, so it cannot be
     * matched by an input code.
     */
    UNKNOWN("-1");

    companion object {
        /**
         * Lookup is by exact string match, so codes with leading zeros or whitespace fall back to
         * UNKNOWN rather than failing.
         */
        fun fromRicsCode(value: String): SJKnownRICSCode {
            return values()
                .firstOrNull { it.ricsCode == value }
                ?: UNKNOWN
        }
    }
}

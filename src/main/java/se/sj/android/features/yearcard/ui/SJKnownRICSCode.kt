/*
 * Maps a RICS operator code string to a known operator and then to that operator's logo drawable.
 * fromRicsCode searches the entries in order, comparing ricsCode exactly, and falls back to
 * UNKNOWN. getOperatorIcon then switches on the result with one branch per entry, so an unmatched
 * code yields null.
 */
package se.sj.android.features.yearcard.ui

import se.sj.android.features.yearcard.R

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
    /**
     * Codes are compared as whole strings, so only "74" finds this entry; a padded form such as
     * "074" resolves to UNKNOWN.
     */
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
     * UNKNOWN marks unmatched codes. Its "-1" is also matched by the search itself, so passing
     * "-1" returns UNKNOWN without reaching the fallback.
     */
    UNKNOWN("-1");

    companion object {
        /**
         * Returns the first entry whose code equals value. The shown codes are distinct, so at
         * most one entry matches, and an empty or unlisted string gives UNKNOWN.
         */
        fun fromRicsCode(value: String): SJKnownRICSCode {
            return values()
                .firstOrNull { it.ricsCode == value }
                ?: UNKNOWN
        }
    }
}

/**
 * Returns the logo drawable of the operator with the given RICS code, or null when the operator is unknown.
 */
fun getOperatorIcon(ricsCode: String): Int? =
  when (SJKnownRICSCode.fromRicsCode(ricsCode)) {
    SJKnownRICSCode.BLEKINGELANSTRAFIK -> R.drawable.ic_blekingetrafiken
    SJKnownRICSCode.DALATRAFIK -> R.drawable.ic_dalatrafik
    SJKnownRICSCode.HALLANDSTRAFIKEN -> R.drawable.ic_halland
    SJKnownRICSCode.INLANDSBANAN -> R.drawable.ic_inlandsbanan
    SJKnownRICSCode.JONKOPINGSLANSTRAFIK -> R.drawable.ic_jlt
    SJKnownRICSCode.KALMARLANSTRAFIK -> R.drawable.ic_klt
    // KROSATAG and KROSATAGEN have different codes ("583" and "648") but share one logo.
    SJKnownRICSCode.KROSATAG -> R.drawable.ic_krosatag
    SJKnownRICSCode.KROSATAGEN -> R.drawable.ic_krosatag
    SJKnownRICSCode.LANSTRAFIKENJAMTLAND -> R.drawable.ic_jamtland
    SJKnownRICSCode.LANSTRAFIKENKRONOBERG -> R.drawable.ic_kronoberg
    SJKnownRICSCode.LANSTRAFIKENNORRBOTTEN -> R.drawable.ic_norrbotten
    SJKnownRICSCode.LANSTRAFIKENOREBRO -> R.drawable.ic_orebro
    SJKnownRICSCode.LANSTRAFIKENVASTERBOTTEN -> R.drawable.ic_vasterbotten
    SJKnownRICSCode.MALARTAG -> R.drawable.ic_malartag
    SJKnownRICSCode.NORRTAG -> R.drawable.ic_norrtag
    SJKnownRICSCode.ORESUNDSTAG -> R.drawable.ic_oresundstag
    SJKnownRICSCode.OSTGOTATRAFIKEN -> R.drawable.ic_ostgota
    SJKnownRICSCode.REGIONGOTLAND -> R.drawable.ic_gotland
    SJKnownRICSCode.SKANETRAFIKEN -> R.drawable.ic_skanetrafiken
    SJKnownRICSCode.SJ -> R.drawable.ic_sj
    SJKnownRICSCode.SL -> R.drawable.ic_sl
    SJKnownRICSCode.SORMLANDSTRAFIKEN -> R.drawable.ic_sormland
    SJKnownRICSCode.TAGAB -> R.drawable.ic_tagab
    SJKnownRICSCode.TIB -> R.drawable.ic_tib
    SJKnownRICSCode.TROSABUSSEN -> R.drawable.ic_trosabussen
    SJKnownRICSCode.UL -> R.drawable.ic_ul
    SJKnownRICSCode.VARMLANDSTRAFIK -> R.drawable.ic_varmlandstrafik
    SJKnownRICSCode.VASTERNORRLANDSLANSTRAFIK -> R.drawable.ic_dintur
    SJKnownRICSCode.VASTTRAFIK -> R.drawable.ic_vasttrafik
    SJKnownRICSCode.VENTRAFIKEN -> R.drawable.ic_ventrafiken
    SJKnownRICSCode.VL -> R.drawable.ic_vl
    SJKnownRICSCode.WAXHOLMSBOLAGET -> R.drawable.ic_waxholmsbolaget
    SJKnownRICSCode.XTRAFIK -> R.drawable.ic_x_trafik
    // The when has no else branch, so any entry added to the enum needs a branch here before the
    // code compiles.
    SJKnownRICSCode.UNKNOWN -> null
  }

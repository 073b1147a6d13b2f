/*
 * Turns a ResRobot transport product into a display style for its line. The product's category
 * code picks metro, bus, tram or local train, and then its operator code and line number pick a
 * specific line. The result carries a tint colour, an optional text colour and an optional
 * background drawable. getLine is the only public entry point; the private helpers classify and
 * resolve the product. PublicTransportLine is a sealed hierarchy of singleton objects, so callers
 * can compare results by identity and match on them exhaustively. Products that are not recognised
 * fall back to generic objects whose tint is 0.
 */
package se.sj.android.api.objects

import android.graphics.Color
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.network.R

class ResRobotPublicTransportInfo {
    companion object {
        /**
         * A null product, or a category other than the four codes below, gives the top-level
         * Unknown. For example, catOutS "SLT", operatorCode "279" and num "3" reach getTramLine
         * and return Tram3.
         */
        fun getLine(product: ResRobotProduct?): PublicTransportLine {
            return when {
                product == null      -> PublicTransportLine.Unknown
                isMetro(product)     -> getMetroLine(product)
                isBus(product)       -> getBusLine(product)
                isTram(product)      -> getTramLine(product)
                isLocalTrain(product) -> PublicTransportLine.LocalTrain
                else                 -> PublicTransportLine.Unknown
            }
        }

        // Operator code "275" is used for the Stockholm lines
        private fun getMetroLine(product: ResRobotProduct): PublicTransportLine {
            // Only operator "275" is resolved to a coloured line. num must exactly equal one of a
            // line's strings, so "14" gives Red. Any other num, or any other operator, gives
            // StockholmMetroLine.Unknown, which keeps a blue tint, unlike the top-level Unknown.
            return when (product.operatorCode) {
                "275"          -> when (product.num) {
                    in PublicTransportLine.StockholmMetroLine.Blue.lineNumbers  -> PublicTransportLine.StockholmMetroLine.Blue
                    in PublicTransportLine.StockholmMetroLine.Red.lineNumbers   -> PublicTransportLine.StockholmMetroLine.Red
                    in PublicTransportLine.StockholmMetroLine.Green.lineNumbers -> PublicTransportLine.StockholmMetroLine.Green
                    else                 -> PublicTransportLine.StockholmMetroLine.Unknown
                }
                else           -> PublicTransportLine.StockholmMetroLine.Unknown
            }
        }

        // Operator code "275" is used for the Stockholm lines, "279" for the Gothenburg lines
        private fun getBusLine(product: ResRobotProduct): PublicTransportLine {
            // For operator "275", any number outside Blue's list falls to Red: "4" gives Blue and
            // "176" gives Red. For "279", only the listed trunk numbers give StomBuss. Matching is
            // by exact string, so "016" would not match "16". Lists may share numbers across
            // cities, such as "17" in StomBuss and Green, because the operator code is checked
            // first.
            return when (product.operatorCode) {
                "275"          -> when (product.num) {
                    in PublicTransportLine.StockholmBusLine.Blue.lineNumbers  -> PublicTransportLine.StockholmBusLine.Blue
                    else                 -> PublicTransportLine.StockholmBusLine.Red
                }
                "279"          -> when (product.num) {
                    in PublicTransportLine.GothenburgTransportLine.StomBuss.lineNumbers -> PublicTransportLine.GothenburgTransportLine.StomBuss
                    else                    -> PublicTransportLine.Bus
                }
                else           -> PublicTransportLine.Bus
            }
        }

        // Operator code "279" is used for the Gothenburg lines
        private fun getTramLine(product: ResRobotProduct): PublicTransportLine {
            // Each Gothenburg tram holds a one-element list, so the first branch whose string
            // equals num wins. A number such as "15", or another operator, yields the generic Tram
            // with tint 0.
            return when (product.operatorCode) {
                "279"          -> when (product.num) {
                    in PublicTransportLine.GothenburgTransportLine.Tram1.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram1
                    in PublicTransportLine.GothenburgTransportLine.Tram2.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram2
                    in PublicTransportLine.GothenburgTransportLine.Tram3.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram3
                    in PublicTransportLine.GothenburgTransportLine.Tram4.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram4
                    in PublicTransportLine.GothenburgTransportLine.Tram5.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram5
                    in PublicTransportLine.GothenburgTransportLine.Tram6.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram6
                    in PublicTransportLine.GothenburgTransportLine.Tram7.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram7
                    in PublicTransportLine.GothenburgTransportLine.Tram8.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram8
                    in PublicTransportLine.GothenburgTransportLine.Tram9.lineNumbers  -> PublicTransportLine.GothenburgTransportLine.Tram9
                    in PublicTransportLine.GothenburgTransportLine.Tram10.lineNumbers -> PublicTransportLine.GothenburgTransportLine.Tram10
                    in PublicTransportLine.GothenburgTransportLine.Tram11.lineNumbers -> PublicTransportLine.GothenburgTransportLine.Tram11
                    in PublicTransportLine.GothenburgTransportLine.Tram12.lineNumbers -> PublicTransportLine.GothenburgTransportLine.Tram12
                    in PublicTransportLine.GothenburgTransportLine.Tram13.lineNumbers -> PublicTransportLine.GothenburgTransportLine.Tram13
                    in PublicTransportLine.GothenburgTransportLine.Tram14.lineNumbers -> PublicTransportLine.GothenburgTransportLine.Tram14
                    else                  -> PublicTransportLine.Tram
                }
                else           -> PublicTransportLine.Tram
            }
        }

        /**
         * The category checks compare catOutS by exact, case-sensitive equality, each against a
         * single code.
         */
        private fun isLocalTrain(product: ResRobotProduct): Boolean {
            return product.catOutS == "JLT"
        }

        private fun isTram(product: ResRobotProduct): Boolean {
            return product.catOutS == "SLT"
        }

        private fun isBus(product: ResRobotProduct): Boolean {
            return product.catOutS == "BLT"
        }

        private fun isMetro(product: ResRobotProduct): Boolean {
            return product.catOutS == "ULT"
        }
    }

    /**
     * lineNumbers defaults to empty, so the generic objects can never be picked by number.
     * textColor and backgroundDrawableRes stay null unless a line defines them.
     */
    sealed class PublicTransportLine {
        open val lineNumbers: ImmutableList<String> = ImmutableList.of()
        abstract val backgroundTintColor: Int
        open val textColor: Int? = null
        open val backgroundDrawableRes: Int? = null

        /**
         * Because the constructor is private, the only Stockholm metro lines are the nested
         * objects, each tied to a fixed list of line numbers and a parsed tint.
         */
        sealed class StockholmMetroLine private constructor(
            override val lineNumbers: ImmutableList<String>,
            override val backgroundTintColor: Int
        ) : PublicTransportLine() {
            object Blue : StockholmMetroLine(ImmutableList.of("10", "11"), Color.parseColor("#00a1c9"))
            object Green : StockholmMetroLine(ImmutableList.of("17", "18", "19"), Color.parseColor("#00af49"))
            object Red : StockholmMetroLine(ImmutableList.of("13", "14"), Color.parseColor("#e15a00"))
            /**
             * The empty list means this object is reached only through the else branches in
             * getMetroLine, never by matching a number.
             */
            object Unknown : StockholmMetroLine(ImmutableList.of(), Color.parseColor("#00a1c9"))
        }

        sealed class StockholmBusLine private constructor(
            override val lineNumbers: ImmutableList<String>,
            override val backgroundTintColor: Int
        ) : PublicTransportLine() {
            object Blue : StockholmBusLine(ImmutableList.of("1", "2", "3", "4", "5", "6"), Color.parseColor("#006591"))
            /**
             * The empty list is deliberate here: Red is chosen by the else branch for every
             * operator "275" bus number outside Blue, not by list membership.
             */
            object Red : StockholmBusLine(ImmutableList.of(), Color.parseColor("#e15a00"))
        }

        /**
         * The generic fallbacks set tint 0, which as an Android colour int is fully transparent,
         * and they keep the null text colour and drawable.
         */
        object Bus : PublicTransportLine() {
            override val backgroundTintColor = 0
        }

        object Metro : PublicTransportLine() {
            override val backgroundTintColor = 0
        }

        object Tram : PublicTransportLine() {
            override val backgroundTintColor = 0
        }

        object LocalTrain : PublicTransportLine() {
            override val backgroundTintColor = 0
        }

        /**
         * Unlike the Stockholm classes, this constructor gives textColor and backgroundDrawableRes
         * a null default, so most lines pass only a number list and a tint.
         */
        sealed class GothenburgTransportLine(
            override val lineNumbers: ImmutableList<String>,
            override val backgroundTintColor: Int,
            override val textColor: Int? = null,
            override val backgroundDrawableRes: Int? = null
        ) : PublicTransportLine() {
            object StomBuss : GothenburgTransportLine(
                ImmutableList.of("16", "17", "18", "19", "25", "50", "52", "60"),
                Color.parseColor("#09C1F3")
            )
            /**
             * Tram1 is the only line that sets all four values. Its tint is 0, its text colour is
             * semi-transparent black, and its look comes from a drawable resource rather than a
             * filled tint.
             */
            object Tram1 : GothenburgTransportLine(
                ImmutableList.of("1"),
                0,
                Color.parseColor("#48000000"),
                R.drawable.bg_ring_black_30_alpha
            )
            object Tram2 : GothenburgTransportLine(ImmutableList.of("2"), Color.parseColor("#ffd938"))
            object Tram3 : GothenburgTransportLine(ImmutableList.of("3"), Color.parseColor("#007cc5"))
            object Tram4 : GothenburgTransportLine(ImmutableList.of("4"), Color.parseColor("#00a763"))
            object Tram5 : GothenburgTransportLine(ImmutableList.of("5"), Color.parseColor("#ff403a"))
            object Tram6 : GothenburgTransportLine(ImmutableList.of("6"), Color.parseColor("#ff9430"))
            object Tram7 : GothenburgTransportLine(ImmutableList.of("7"), Color.parseColor("#a55311"))
            object Tram8 : GothenburgTransportLine(ImmutableList.of("8"), Color.parseColor("#a042a1"))
            object Tram9 : GothenburgTransportLine(ImmutableList.of("9"), Color.parseColor("#72d8f7"))
            object Tram10 : GothenburgTransportLine(ImmutableList.of("10"), Color.parseColor("#c6e091"))
            object Tram11 : GothenburgTransportLine(ImmutableList.of("11"), Color.parseColor("#2b2e34"))
            object Tram12 : GothenburgTransportLine(ImmutableList.of("12"), Color.parseColor("#7d7d7d"))
            object Tram13 : GothenburgTransportLine(ImmutableList.of("13"), Color.parseColor("#ffcc9b"))
            object Tram14 : GothenburgTransportLine(ImmutableList.of("14"), Color.parseColor("#d7b1f4"))
        }

        /**
         * Returned by getLine for a null product or an unrecognised category.
         */
        object Unknown : PublicTransportLine() {
            override val backgroundTintColor = 0
        }
    }
}

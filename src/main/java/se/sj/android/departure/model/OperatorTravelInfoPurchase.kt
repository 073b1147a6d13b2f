/*
 * Holds four optional blocks of purchase-time travel information, one for each case the field
 * names distinguish: one operator or several, with or without the home operator named in the
 * field. It also supplies a fully populated sample through preview(). The class only stores text
 * and never chooses among the fields, so any selection and rendering happen outside it. A null
 * field simply means no text exists for that case. In the sample, each value is Swedish
 * Markdown-style text with "#" headings and [label](target) links.
 */
package se.sj.android.departure.model

/**
 * Being a data class, equals, hashCode, toString and copy cover all four strings, and copy can
 * replace one text while keeping the rest. Every parameter defaults to null, so
 * OperatorTravelInfoPurchase() yields an instance with no text at all. All four parameters share
 * the type String?, so a positional call that swaps two of them still compiles and silently puts
 * text in the wrong case. The positional order is multipleOperatorsOthers,
 * multipleOperatorsSJOthers, singleOperatorOther, singleOperatorSJ. Named arguments avoid that
 * mix-up.
 */
data class OperatorTravelInfoPurchase(
    val multipleOperatorsOthers: String? = null,
    val multipleOperatorsSJOthers: String? = null,
    val singleOperatorOther: String? = null,
    val singleOperatorSJ: String? = null
) {
    /**
     * Placing the factory in the companion lets it be called as
     * OperatorTravelInfoPurchase.preview() without an existing instance. It adds no shared state,
     * because the companion holds no fields.
     */
    companion object {
        /**
         * Each call builds a new instance from four raw triple-quoted literals, so no escaping is
         * needed for quotes, brackets or colons in the text. The named arguments appear in a
         * different order from the declaration, which is harmless because each is bound by name.
         * trimIndent drops the blank first line after the opening quotes. It also drops the last
         * line, which holds only the spaces before the closing quotes, so that shallower
         * indentation does not count toward the common minimum. It then removes the indentation
         * shared by the content lines, so each "#" heading starts at column zero, as Markdown
         * headings need. Whitespace-only lines inside the text become empty lines and keep the
         * paragraphs separated. The multiple-operator texts repeat several paragraphs of the
         * single-operator ones, so editing a shared paragraph means changing every literal that
         * contains it.
         */
        fun preview(): OperatorTravelInfoPurchase =
            OperatorTravelInfoPurchase(
                singleOperatorSJ = """
                    # Vad har jag för rättigheter vid en störning?
                    SJ kör hela sträckan. Vid en eventuell störning så hjälper vi dig hela vägen till din slutstation.
                    
                    Om din resa riskerar att bli minst 60 minuter försenad till din slutstation kan du välja att boka om din resa eller avbryta resan och få pengarna tillbaka.
                    
                    Läs mer i [SJs Allmänna Resevillkor](https://www.sj.se/sv/reseinfo/resevillkor/sjs-allmanna-resevillkor.html).
                    
                    # Viktig info vid resa med rullstol/promenadscooter
                    Resenär med rullstol/promenadscooter måste boka rullstolsplats. Av säkerhetsskäl ska kraven på längd, bredd och vikt följas och dessa varierar beroende på tågtyp. Det är därför viktigt att du före bokning känner till de mått som gäller för det aktuella tåget.
                    
                    [Läs mer om platser på tåget](https://www.sj.se/sv/reseinfo/funktionsnedsattning.html).
                    
                    # Viktig info vid resa med ledarhund/assistanshund
                    Resenärer med ledarhund/assistanshund i tjänst som inte vill resa i "Djur tillåtet" måste boka sin resa via SJ Kundservice, [0771-75 75 75](tel://+46771757575).
                """.trimIndent(),
                singleOperatorOther = """
                    # Resa med annan operatör
                    Andra operatörer kan ha andra regler för de olika biljettyperna.
                    
                    Lokaltrafikbiljetter gäller för angiven zon eller sträcka inom 60-120 minuter (beroende på region/trafikoperatör) från den start- eller avgångstid som är angiven på biljetten.
                    
                    Då resan inte trafikeras av SJ ger resan inte SJ Prio-poäng.
                    
                    # 1, 2 klass Lugn och 2 klass
                    Vilken typ av reseklass som finns tillgänglig kan skilja mellan operatörer och på delsträckor.
                    
                    # Vad har jag för rättigheter vid en störning?
                    En annan operatör än SJ kör hela sträckan. Vid en eventuell störning så hjälper denna operatör dig hela vägen till din slutstation. För mer information kontakta operatören.
                    
                    # Vad gäller vid resa med rullstol/promenadscooter eller ledarhund/assistanshund?
                    En annan operatör än SJ kör hela sträckan. Kontakta den aktuella operatören för mer info om vad som gäller vid resa med rullstol/promenadscooter eller ledarhund/assistanshund.
                """.trimIndent(),
                multipleOperatorsSJOthers = """
                    # Resa med flera operatörer
                    Andra operatörer kan ha andra regler för de olika biljettyperna.
                    
                    Lokaltrafikbiljetter gäller för angiven zon eller sträcka inom 60-120 minuter (beroende på region/trafikoperatör) från den start- eller avgångstid som är angiven på biljetten.
                    
                    Du får SJ Prio-poäng för de delar SJ trafikerar.
                    
                    # 1, 2 klass Lugn och 2 klass
                    Vilken typ av reseklass som finns tillgänglig kan skilja mellan operatörer och på delsträckor.
                    
                    # Vad har jag för rättigheter vid en störning?
                    Detta är en Resplusresa med flera operatörer. Det innebär att du har Kom-fram-garanti. Vid en eventuell störning så får du hjälp att ta dig hela vägen till din slutstation. Vänd dig i första hand till den operatör som påverkas av störningen.
                    
                    Om din Resplusresa riskerar att bli minst 60 minuter försenad till din slutstation kan du välja att boka om din resa eller avbryta resan och få pengarna tillbaka. Läs mer i [Samtrafikens Resplus Resevillkor](https://samtrafiken.se/tjanster/resplus/resplus-for-resenar).
                    
                    Om din resa består av en delsträcka där tåget kör kortare än 150 km (räknat från tågets utgångs- och slutstation) så har du även vissa rättigheter vid förseningar på minst 20 minuter. Läs mer i [Lagen om kollektivtrafikresenärens rättigheter](http://rkrattsbaser.gov.se/sfst?bet=2015:953).
                    
                    # Vid resa med rullstol/promenadscooter
                    Resenär med rullstol/promenadscooter måste boka rullstolsplats. Av säkerhetsskäl ska kraven på längd, bredd och vikt följas och dessa varierar beroende på tågtyp. Det är därför viktigt att du före bokning känner till de mått som gäller för det aktuella tåget.
                    
                    [Läs mer om platser på tåget](https://www.sj.se/sv/reseinfo/funktionsnedsattning.html).
                    
                    Eftersom detta är en Resplusresa med flera operatörer kan olika regler gälla på olika delsträckor. Kontakta den/de aktuella operatören/operatörerna för mer info om vad som gäller vid resa med rullstol/promenadscooter eller ledarhund/assistanshund.
                    
                    # Viktig info vid resa med ledarhund/assistanshund
                    Resenärer med ledarhund/assistanshund i tjänst som inte vill resa i "Djur tillåtet" måste boka sin resa via SJ Kundservice, [0771-75 75 75](tel://+46771757575).
                    
                    Eftersom detta är en Resplusresa med flera operatörer kan andra regler gälla vid resa med ledarhund/assistanshund hos andra operatörer. Kontakta den aktuella operatören för mer information.
                """.trimIndent(),
                multipleOperatorsOthers = """
                    # Resa med flera operatörer
                    Andra operatörer kan ha andra regler för de olika biljettyperna.
                    
                    Lokaltrafikbiljetter gäller för angiven zon eller sträcka inom 60-120 minuter (beroende på region/trafikoperatör) från den start- eller avgångstid som är angiven på biljetten.
                    
                    Då resan inte trafikeras av SJ ger resan inte SJ Prio-poäng.
                    
                    # 1, 2 klass Lugn och 2 klass
                    Vilken typ av reseklass som finns tillgänglig kan skilja mellan operatörer och på delsträckor.
                    
                    # Vad har jag för rättigheter vid en störning?
                    Detta är en Resplusresa med flera operatörer. Det innebär att du har kom-fram-garanti. Vid en eventuell störning så får du hjälp att ta dig hela vägen till din slutstation. Vänd dig i första hand till den operatör som påverkas av störningen.
                    
                    Om din Resplusresa riskerar att bli minst 60 minuter försenad till din slutstation kan du välja att boka om din resa eller avbryta resan och få pengarna tillbaka. Läs mer i [Samtrafikens Resplus Resevillkor](https://samtrafiken.se/tjanster/resplus/resplus-for-resenar).
                    
                    Om din resa består av en delsträcka där tåget kör kortare än 150 km (räknat från tågets utgångs- och slutstation) så har du även vissa rättigheter vid förseningar på minst 20 minuter. Läs mer i [Lagen om kollektivtrafikresenärens rättigheter](http://rkrattsbaser.gov.se/sfst?bet=2015:953).
                    
                    # Vad gäller vid resa med rullstol/promenadscooter eller ledarhund/assistanshund?
                    Eftersom detta är en Resplusresa med flera operatörer kan olika regler gälla på olika delsträckor. Kontakta den/de aktuella operatören/operatörerna för mer info om vad som gäller vid resa med rullstol/promenadscooter eller ledarhund/assistanshund.
                """.trimIndent()
            )
    }
}

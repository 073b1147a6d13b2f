/*
 * Holds four fixed Swedish Markdown texts on ticket rules, loyalty points, travel classes,
 * disruption rights and accessibility, one for each mix of operators on a journey: several
 * operators including the one named in the identifiers, several other operators only, the named
 * operator alone, or one other operator alone. Each text uses lines starting with '#' as section
 * headings and [text](target) links, one of them a tel: link. All four are private constants, so
 * only code in this file can read them.
 */
package se.sj.android.departure.model

/**
 * Text for a multi-operator journey that includes the named operator: points are earned only on
 * the legs it runs, and besides the shared sections it adds wheelchair-space booking and a guide
 * or assistance dog note that sends travellers to customer service by phone. As a raw
 * triple-quoted literal, the leading newline, the indentation of every line and the trailing
 * newline and spaces before the closing quotes are all part of the value, and the embedded double
 * quotes need no escaping.
 */
private const val multipleOperatorsSJOthers = """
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
            """

/**
 * Repeats the opening and disruption sections of the previous text with three changes: it states
 * that no points are earned because the named operator runs none of the trip, the guarantee
 * wording starts in lower case, and wheelchair and dog questions merge into one heading that
 * refers travellers to the operators concerned. The shared paragraphs are copied rather than
 * shared, so a wording change in one text has to be repeated in the others.
 */
private const val multipleOperatorsOthers = """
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
            """

/**
 * Text for a journey run entirely by the named operator: it drops the ticket-type, points and
 * class sections, and its disruption section promises help to the final station, with rebooking or
 * a refund once the expected delay reaches 60 minutes. Unlike the multi-operator texts, it has no
 * rule about legs under 150 km or delays of 20 minutes, and it keeps separate wheelchair and dog
 * headings.
 */
private const val singleOperatorSJ = """
                # Vad har jag för rättigheter vid en störning?
                SJ kör hela sträckan. Vid en eventuell störning så hjälper vi dig hela vägen till din slutstation.

                Om din resa riskerar att bli minst 60 minuter försenad till din slutstation kan du välja att boka om din resa eller avbryta resan och få pengarna tillbaka.

                Läs mer i [SJs Allmänna Resevillkor](https://www.sj.se/sv/reseinfo/resevillkor/sjs-allmanna-resevillkor.html).

                # Viktig info vid resa med rullstol/promenadscooter
                Resenär med rullstol/promenadscooter måste boka rullstolsplats. Av säkerhetsskäl ska kraven på längd, bredd och vikt följas och dessa varierar beroende på tågtyp. Det är därför viktigt att du före bokning känner till de mått som gäller för det aktuella tåget.

                [Läs mer om platser på tåget](https://www.sj.se/sv/reseinfo/funktionsnedsattning.html).

                # Viktig info vid resa med ledarhund/assistanshund
                Resenärer med ledarhund/assistanshund i tjänst som inte vill resa i "Djur tillåtet" måste boka sin resa via SJ Kundservice, [0771-75 75 75](tel://+46771757575).
            """

/**
 * Text for a journey run entirely by one other operator: it repeats the ticket-type, 60 to 120
 * minute local ticket, no-points and class paragraphs of the multi-operator texts. Both its
 * disruption and accessibility sections defer to that operator and give no delay thresholds.
 */
private const val singleOperatorOther = """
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
            """

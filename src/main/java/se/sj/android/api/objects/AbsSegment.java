/*
 * Segments extending Route that classify their producer by id: isProducedBySJ matches
 * PRODUCER_ID_SJ exactly, and isValidForPrio also accepts PRODUCER_ID_SJ_NSB; both need a non-null
 * producer with a non-null id.
 */
package se.sj.android.api.objects;

public abstract class AbsSegment extends Route
{
    public static final String PRODUCER_ID_SJ = "074";
    public static final String PRODUCER_ID_SJ_NSB = "229";

    public abstract BasicObject getProducer();

    public abstract BasicObject getProductCode();

    public boolean isProducedBySJ()
    {
        return PRODUCER_ID_SJ.contentEquals(getProducer().getId());
    }

    public boolean isValidForPrio()
    {
        return isProducedBySJ() || PRODUCER_ID_SJ_NSB.contentEquals(getProducer().getId());
    }
}

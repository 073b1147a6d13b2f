/*
 * Holds a product code condition, tagged with the type "product" and its participant id.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import se.sj.android.mtb.domain.common.ParticipantId;

public class ProductCondition extends SpatialCondition
{
    private String productCode;

    public ProductCondition(ParticipantId participantId, String productCode)
    {
        super("product", participantId);
        this.productCode = productCode;
    }

    public String getProductCode()
    {
        return productCode;
    }
}

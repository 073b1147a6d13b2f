/*
 * A spatial condition whose type is fixed by the constructor to the product token, and which also
 * carries a product code string.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;

public class ProductCondition extends SpatialCondition {
    private String productCode;

    public ProductCondition(ParticipantId participantId, String productCode) {
        super(TickleConstants.PRODUCT_SPATIAL_CONDITION_TOKEN_TYPE, participantId);
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}

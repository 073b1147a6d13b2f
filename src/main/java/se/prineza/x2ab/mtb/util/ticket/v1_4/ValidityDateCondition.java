package se.prineza.x2ab.mtb.util.ticket.v1_4;

import java.util.Date;

/**
 * Temporal condition "@from/to" of a Tickle entitlement, holding the validity dates.
 */
public class ValidityDateCondition {
    private Date validFrom;
    private Date validTo;

    public ValidityDateCondition(Date validFrom, Date validTo) {
        this.validFrom = validFrom;
        this.validTo = validTo;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }
}

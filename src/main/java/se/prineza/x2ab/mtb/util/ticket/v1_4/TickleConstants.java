/*
 * Markers for entitlement strings: the prefix that starts a validity-dates condition, and the
 * token types placed in the middle of each spatial condition.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

public abstract class TickleConstants {
    public static final String TEMPORAL_CONDITION_PREFIX = "@";

    public static final String PRODUCT_SPATIAL_CONDITION_TOKEN_TYPE = "product";
    public static final String SERVICE_SPATIAL_CONDITION_TOKEN_TYPE = "service";
    public static final String STOP_AREA_SPATIAL_CONDITION_TOKEN_TYPE = "stopArea";
}

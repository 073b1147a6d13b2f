package se.sj.android.mtb.domain.container.ticket.common;

/**
 * The category of the traveller.
 *
 */
public enum TravellerCategory {
    /**
     * Category strings differ in case (Adult versus adult), and matching in fromMTBCategory is
     * exact and case-sensitive.
     */
    ADULT("Adult"),
    CHILD("Child"),
    REGULAR("regular"),
    INFANT("infant"),
    SENIOR("senior"),
    STUDENT("student"),
    YOUTH("youth");

    private String mtbCategory;

    TravellerCategory(String mtbCategory) {
        this.mtbCategory = mtbCategory;
    }

    /**
     * @return the Traveller category in MTB format.
     */
    public String getMTBCategory() {
        return mtbCategory;
    }

    /**
     * Converts the MTB Traveller category to MTS Traveller category.
     *
     * @param mtbCategory the MTB Traveller category to convert from.
     * @return the MTS category that matches the given MTB category.
     */
    public static TravellerCategory fromMTBCategory(String mtbCategory) {
        for (TravellerCategory travellerCategory : TravellerCategory.values()) {
            // Called on the constant's string, so a null argument gives no match and leads to the
            // exception rather than a NullPointerException.
            if (travellerCategory.getMTBCategory().equals(mtbCategory)) {
                return travellerCategory;
            }
        }
        throw new IllegalArgumentException(String.format("No traveller category found for MTB category '%s'.", mtbCategory));
    }

}

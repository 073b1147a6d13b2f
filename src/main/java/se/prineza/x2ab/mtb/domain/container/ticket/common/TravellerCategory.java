/*
 * Traveller categories, each paired with the string getMTBCategory returns, with a reverse lookup
 * by that string.
 */
package se.prineza.x2ab.mtb.domain.container.ticket.common;

public enum TravellerCategory {
    
    ADULT("Adult"),
    CHILD("Child"),
    REGULAR("regular"),
    INFANT("infant"),
    SENIOR("senior"),
    STUDENT("student"),
    YOUTH("youth");
    
    private String mtbCategory; 
    
    private TravellerCategory(String mtbCategory) {
        this.mtbCategory = mtbCategory;
    }
    
    public String getMTBCategory() {
        return this.mtbCategory;
    }
    
    /**
     * Searches all values in order with a case-sensitive match: "Adult" gives ADULT but "adult"
     * throws. A null category matches nothing and also throws IllegalArgumentException.
     */
    public static TravellerCategory fromMTBCategory(String category) {
    
        for (TravellerCategory travellerCategory : TravellerCategory.values()) {
            
            if (travellerCategory.getMTBCategory().equals(category)) {
                return travellerCategory;
            }
        }

        String message = String.format("No traveller category found for MTB category '%s'.", category);
        throw new IllegalArgumentException(message);
    }
}

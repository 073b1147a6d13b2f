/*
 * Holds the traveller data parsed from one travellers-per-category entry. Instances are made only
 * through the nested Builder, whose setters fill fields that build() copies into the object once;
 * there are no setters on the object itself.
 */
package se.sj.android.mtb.util.ticket.v1_4;

import java.util.List;

import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;

public class TravellersPerCategoryData
{
    private TravellerCategory travellerCategory;
    private int               numberOfTravellers;
    private String            classOfService;
    private List<String>      travellerNames;

    /**
     * Copies each builder field. The names list is the same object the builder held, not a copy.
     */
    private TravellersPerCategoryData(Builder builder)
    {
        travellerCategory  = builder.travellerCategory;
        numberOfTravellers = builder.numberOfTravellers;
        classOfService     = builder.classOfService;
        travellerNames      = builder.travellerNames;
    }

    public TravellerCategory getTravellerCategory()
    {
        return travellerCategory;
    }

    public int getNumberOfTravellers()
    {
        return numberOfTravellers;
    }

    public String getClassOfService()
    {
        return classOfService;
    }

    /**
     * Null when the ticket had no names entry.
     */
    public List<String> getTravellerNames()
    {
        return travellerNames;
    }

    /**
     * Fluent builder; each setter returns this so calls can be chained, as
     * parseTravellersPerCategory does.
     */
    public static class Builder
    {
        private TravellerCategory travellerCategory;
        /**
         * Left at 0 if numberOfTravellers is never called.
         */
        private int               numberOfTravellers;
        private String            classOfService;
        private List<String>      travellerNames;

        public Builder travellerCategory(TravellerCategory travellerCategory)
        {
            this.travellerCategory = travellerCategory;
            return this;
        }

        public Builder numberOfTravellers(int numberOfTravellers)
        {
            this.numberOfTravellers = numberOfTravellers;
            return this;
        }

        public Builder classOfService(String classOfService)
        {
            this.classOfService = classOfService;
            return this;
        }

        public Builder travellerNames(List<String> travellerNames)
        {
            this.travellerNames = travellerNames;
            return this;
        }

        /**
         * Performs no validation: unset fields stay null, or 0 for the count.
         */
        public TravellersPerCategoryData build()
        {
            return new TravellersPerCategoryData(this);
        }
    }
}

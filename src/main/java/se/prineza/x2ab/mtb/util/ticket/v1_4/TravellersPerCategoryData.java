/*
 * Holds one traveller category's count, class of service and names, built only through the nested
 * Builder. The private constructor copies the builder's field values once at build time. The names
 * list is stored by reference, not copied.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import java.util.List;

import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;

public class TravellersPerCategoryData
{
	private TravellerCategory travellerCategory;
	private int numberOfTravellers;
	private String classOfService;
	private List<String> travellerNames;

	/**
	 * No validation: unset builder fields arrive as null, or 0 for numberOfTravellers.
	 */
	private TravellersPerCategoryData(Builder builder)
	{
		this.travellerCategory = builder.travellerCategory;
		this.numberOfTravellers = builder.numberOfTravellers;
		this.classOfService = builder.classOfService;
		this.travellerNames = builder.travellerNames;
	}

	public TravellerCategory getTravellerCategory()
	{
		return this.travellerCategory;
	}

	public int getNumberOfTravellers()
	{
		return this.numberOfTravellers;
	}

	public String getClassOfService()
	{
		return this.classOfService;
	}

	public List<String> getTravellerNames()
	{
		return this.travellerNames;
	}

	/**
	 * Each setter returns the same builder for chaining. build() may be called again and each call
	 * makes a new instance from the current values.
	 */
	public static class Builder
	{
		private TravellerCategory travellerCategory;
		private int numberOfTravellers;
		private String classOfService;
		private List<String> travellerNames;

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

		public TravellersPerCategoryData build()
		{
			return new TravellersPerCategoryData(this);
		}
	}

}

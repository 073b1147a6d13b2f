/*
 * Parses a Tickle entitlement string of the form "participantId: condition & condition ..." into a
 * participant id and a list of trimmed condition strings. Callers then pull typed conditions out
 * on demand. The constructor splits at the first colon and stores the pieces. The validity-date
 * getter finds its condition by a leading "@", while the service, stopArea and product getters
 * look for a ":type:" marker. Failures in the constructor and in each getter are wrapped in
 * ParseMTBException with the raw entitlement text, and each getter returns null when its condition
 * is absent.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.prineza.x2ab.mtb.domain.common.ParticipantId;
import se.prineza.x2ab.mtb.domain.container.ticket.common.Location;
import se.prineza.x2ab.mtb.domain.exception.ParseMTBException;
import se.prineza.x2ab.mtb.util.DateUtil;

public class TickleEntitlementParser
{
	/**
	 * Raw input, kept so every error message can quote the whole entitlement.
	 */
	private String tickleEntitlement;
	private ParticipantId participantId;
	/**
	 * Conditions in input order, each trimmed; input with no "&" gives a single element.
	 */
	private List<String> conditions;

	public TickleEntitlementParser(String tickleEntitlement) throws ParseMTBException
	{
		try
		{
			// Only the first colon separates the id, so "12: 34:service:7" gives id "12" and
			// conditions ["34:service:7"]. A missing colon throws here, and a null input fails
			// inside indexOf; both are wrapped below.
			int index = indexOf(":", tickleEntitlement);
			String participantIdStr = tickleEntitlement.substring(0, index).trim();
			String tickleEntitlementConditionsStr = tickleEntitlement.substring(index + 1).trim();

			this.tickleEntitlement = tickleEntitlement;
			this.participantId = parseTickleParticipantId(participantIdStr);
			this.conditions = parseTickleEntitlementConditions(tickleEntitlementConditionsStr);

		}
		catch (Exception e)
		{
			// Catching Exception also wraps runtime failures, such as the NumberFormatException
			// from a non-numeric participant id.
			String msg = String.format("Failed to parse Tickle entitlement '%s'.", tickleEntitlement);
			throw new ParseMTBException(msg, e);
		}

	}

	public ParticipantId getParticipantId()
	{
		return this.participantId;
	}

	public int getNumberOfConditions()
	{
		// Empty segments count too: "1:" yields one empty condition, because splitting an empty
		// string returns one element.
		return this.conditions.size();
	}

	public ServiceCondition getServiceCondition() throws ParseMTBException
	{
		try
		{
			SpatialCondition spatialCondition = getSpatialCondition("service");

			if (spatialCondition == null)
			{
				return null;
			}
			// The token value must be a whole long, e.g. "5:service:1234" gives participant 5 and
			// service 1234.
			long serviceNumber = Long.parseLong(spatialCondition.getTokenValue());
			return new ServiceCondition(spatialCondition.getParticipantId(), serviceNumber);

		}
		catch (Exception e)
		{
			String msg = String.format("Failed to parse service condition from Tickle entitlement '%s'.", this.tickleEntitlement);
			throw new ParseMTBException(msg, e);
		}
	}

	public ValidityDateCondition getValidityDateCondition() throws ParseMTBException
	{
		try
		{
			// Takes the first condition starting with "@" and expects "@start/end", whose two
			// halves are each passed to DateUtil.createDate.
			String temporalConditionStr = getConditionStartingWith("@");

			if (temporalConditionStr == null)
			{
				return null;
			}

			// split drops trailing empty strings, so "@x/" gives one part and is rejected, as is
			// any value with more than one slash.
			String[] parts = temporalConditionStr.substring(1).split("/");
			if (parts.length != 2)
			{
				// Thrown inside the try, so the catch wraps it again with the entitlement text as
				// the outer message.
				throw new ParseMTBException("The temporal condition does not contain a time interval.");
			}
			Date startDate = DateUtil.createDate(parts[0]);
			Date endDate = DateUtil.createDate(parts[1]);

			return new ValidityDateCondition(startDate, endDate);

		}
		catch (Exception e)
		{
			String msg = String.format("Failed to parse validity dates condition from Tickle entitlement '%s'.", this.tickleEntitlement);
			throw new ParseMTBException(msg, e);
		}
	}

	public StopAreaCondition getStopAreaCondition() throws ParseMTBException
	{
		try
		{
			SpatialCondition spatialCondition = getSpatialCondition("stopArea");

			if (spatialCondition == null)
			{
				return null;
			}

			String tokenValue = spatialCondition.getTokenValue();

			// The value must be a bracketed pair, e.g. "[101,202]" gives from 101 and to 202, both
			// tied to the condition's participant id.
			if (!tokenValue.startsWith("[") || !tokenValue.endsWith("]"))
			{
				throw new ParseMTBException("The format of the stop area condition is incorrect. The locations should be surrounded by [].");
			}

			String locationStr = tokenValue.substring(1, tokenValue.length() - 1);
			String[] locationCodes = locationStr.split(",");

			if (locationCodes.length != 2)
			{
				throw new ParseMTBException("The format of the stop area condition is incorrect. Two locations should be separated by a comma.");
			}
			// parseInt does not trim, so "[101, 202]" fails on " 202"; that failure is wrapped
			// below.
			int fromLocationCode = Integer.parseInt(locationCodes[0]);
			int toLocationCode = Integer.parseInt(locationCodes[1]);

			ParticipantId participantId = spatialCondition.getParticipantId();
			Location fromLocation = new Location(participantId, fromLocationCode);
			Location toLocation = new Location(participantId, toLocationCode);

			return new StopAreaCondition(participantId, fromLocation, toLocation);
		}
		catch (Exception e)
		{
			String msg = String.format("Failed to parse stop area condition from Tickle entitlement '%s'.", this.tickleEntitlement);
			throw new ParseMTBException(msg, e);
		}
	}

	public ProductCondition getProductCondition() throws ParseMTBException
	{
		try
		{
			SpatialCondition spatialCondition = getSpatialCondition("product");

			if (spatialCondition == null)
			{
				return null;
			}
			// The product value is passed on as raw text with no further checks.
			return new ProductCondition(spatialCondition.getParticipantId(), spatialCondition.getTokenValue());
		}
		catch (Exception e)
		{
			String msg = String.format("Failed to parse product condition from Tickle entitlement '%s'.", this.tickleEntitlement);
			throw new ParseMTBException(msg, e);
		}
	}

	/**
	 * The first match in list order wins; returns null when none match.
	 */
	private String getConditionStartingWith(String startToken)
	{
		for (String condition : this.conditions)
		{
			if (condition.startsWith(startToken))
			{
				return condition;
			}
		}
		return null;
	}

	/**
	 * When several conditions contain ":type:", the last one wins. The id is the text before the
	 * first colon and the value is the text after the last colon, e.g. "7:stopArea:[1,2]" gives id
	 * 7 and value "[1,2]".
	 */
	private SpatialCondition getSpatialCondition(String tokenType) throws Exception
	{
		String searchStr = ":" + tokenType + ":";

		SpatialCondition spatialCondition = null;
		String spatialConditionStr = null;

		for (String condition : this.conditions)
		{
			if (condition.contains(searchStr))
			{
				spatialConditionStr = condition;
			}
		}

		if (spatialConditionStr != null)
		{
			// Contains 'from' part, i.e. participant id
			String fromStr = spatialConditionStr.substring(0, spatialConditionStr.indexOf(":"));
			ParticipantId participantId = parseTickleParticipantId(fromStr);
			String tokenValueStr = spatialConditionStr.substring(spatialConditionStr.lastIndexOf(":") + 1);
			spatialCondition = new SpatialCondition(participantId, tokenType, tokenValueStr);
		}
		return spatialCondition;
	}

	/**
	 * Inner holder for the three pieces split out by getSpatialCondition.
	 */
	private class SpatialCondition
	{
		private ParticipantId participantId;
		private String tokenType;
		private String tokenValue;

		public SpatialCondition(ParticipantId participantId, String tokenType, String tokenValue)
		{
			this.participantId = participantId;
			this.tokenType = tokenType;
			this.tokenValue = tokenValue;
		}

		public ParticipantId getParticipantId()
		{
			return this.participantId;
		}

		public String getTokenType()
		{
			return this.tokenType;
		}

		public String getTokenValue()
		{
			return this.tokenValue;
		}
	}

	/**
	 * Requires non-empty text that Integer.parseInt accepts. The parsed number is discarded and
	 * the id is built from the original string, so "007" keeps its zeros. A space before the colon
	 * in a spatial condition, as in "7 :service:1", fails here because that text is not trimmed.
	 */
	private ParticipantId parseTickleParticipantId(String participantIdStr) throws Exception
	{
		if (participantIdStr.isEmpty())
		{
			throw new Exception("Participant id in the Tickle expression can not be empty.");
		}
		Integer.parseInt(participantIdStr);

		return new ParticipantId(participantIdStr);
	}

	private List<String> parseTickleEntitlementConditions(String tickleEntitlementConditionsStr)
	{
		List<String> result = new ArrayList<String>();

		// Inner empty segments are kept, e.g. "a&&b" gives ["a", "", "b"].
		String[] conditionArray = tickleEntitlementConditionsStr.split("&");

		for (String condition : conditionArray)
		{
			result.add(condition.trim());
		}
		return result;
	}

	/**
	 * Turns a missing token into a checked exception so the constructor's catch reports it with
	 * the entitlement text.
	 */
	private int indexOf(String token, String s) throws Exception
	{
		int index = s.indexOf(token);
		if (index == -1)
		{
			throw new Exception(String.format("Failed to find '%s' in '%s'.", token, s));
		}
		return index;
	}
}

package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

import javax.annotation.processing.Generated

import se.sj.android.api.objects.AllowedDiscount
import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.api.objects.ApiError
import se.sj.android.api.objects.ApiToken
import se.sj.android.api.objects.Attachment
import se.sj.android.api.objects.BankIDLoginSessionTokens
import se.sj.android.api.objects.BasicCreditCard
import se.sj.android.api.objects.BasicLocation
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.BirthDate
import se.sj.android.api.objects.BookingInfoPushMessageAckRequest
import se.sj.android.api.objects.KotshiAllowedDiscountJsonAdapter
import se.sj.android.api.objects.KotshiAnonymousTokenInfoJsonAdapter
import se.sj.android.api.objects.BotshinApiErrorJsonAdapter
import se.sj.android.api.objects.KotshiApiTokenJsonAdapter
import se.sj.android.api.objects.BotshinAttachmentJsonAdapter
import se.sj.android.api.objects.KotshiBankIDLoginSessionTokensJsonAdapter
import se.sj.android.api.objects.KotshiBasicCreditCardJsonAdapter
import se.sj.android.api.objects.BotshinBasicLocationJsonAdapter
import se.sj.android.api.objects.BotshinBasicObjectJsonAdapter
import se.sj.android.api.objects.KotshiBirthDateJsonAdapter
import se.sj.android.api.objects.KotshiBookingInfoPushMessageAckRequestJsonAdapter
import se.sj.android.api.objects.KotshiChangesInformationModelJsonAdapter
import se.sj.android.api.objects.KotshiClientAgeSpanJsonAdapter
import se.sj.android.api.objects.KotshiConsumerAgeSpanJsonAdapter
import se.sj.android.api.objects.KotshiConsumerAttributesJsonAdapter
import se.sj.android.api.objects.KotshiConsumerCategoryJsonAdapter
import se.sj.android.api.objects.KotshiConsumerCategoryRestrictionJsonAdapter
import se.sj.android.api.objects.KotshiConsumerOptionsJsonAdapter
import se.sj.android.api.objects.KotshiCustomerLoyaltyCardJsonAdapter
import se.sj.android.api.objects.KotshiCustomerSearchDataJsonAdapter
import se.sj.android.api.objects.KotshiCustomerSearchDataParameterJsonAdapter
import se.sj.android.api.objects.KotshiCustomerSearchDataResultJsonAdapter
import se.sj.android.api.objects.KotshiDepartureChangesJsonAdapter
import se.sj.android.api.objects.KotshiDiscountAttributeJsonAdapter
import se.sj.android.api.objects.KotshiDiscountConsumerAttributesJsonAdapter
import se.sj.android.api.objects.KotshiDiscountConsumerCategoryJsonAdapter
import se.sj.android.api.objects.BotshinDisruptionInfoJsonAdapter
import se.sj.android.api.objects.BotshinDisruptionIntervalJsonAdapter
import se.sj.android.api.objects.KotshiEnturDataJsonAdapter
import se.sj.android.api.objects.KotshiEnturDeparturesJsonAdapter
import se.sj.android.api.objects.KotshiEnturDestinationDisplayJsonAdapter
import se.sj.android.api.objects.KotshiEnturEstimatedCallJsonAdapter
import se.sj.android.api.objects.KotshiEnturRequestJsonAdapter
import se.sj.android.api.objects.KotshiEnturStopPlaceJsonAdapter
import se.sj.android.api.objects.BotshinFlattenedDateTimeJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingAddressComponentJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingGeometryJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingLocationJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingResultJsonAdapter
import se.sj.android.api.objects.BotshinGoogleDirectionsPolylineJsonAdapter
import se.sj.android.api.objects.BotshinGoogleDirectionsResponseJsonAdapter
import se.sj.android.api.objects.BotshinGoogleDirectionsRouteJsonAdapter
import se.sj.android.api.objects.BotshinGoogleGeocodingResponseJsonAdapter
import se.sj.android.api.objects.KotshiLoggedInTokenInfoJsonAdapter
import se.sj.android.api.objects.KotshiLoggedInTokenInfo_CustomerJsonAdapter
import se.sj.android.api.objects.KotshiLoyaltyCardJsonAdapter
import se.sj.android.api.objects.KotshiLoyaltyTransactionJsonAdapter
import se.sj.android.api.objects.KotshiMaskedPairJsonAdapter
import se.sj.android.api.objects.KotshiModificationpriceJsonAdapter
import se.sj.android.api.objects.KotshiMultiFactorAuthInfoJsonAdapter
import se.sj.android.api.objects.KotshiMultirideOrderItemJsonAdapter
import se.sj.android.api.objects.KotshiMultirideOrderItem_MultirideJsonAdapter
import se.sj.android.api.objects.KotshiMultiridePropertiesJsonAdapter
import se.sj.android.api.objects.BotshinNameJsonAdapter
import se.sj.android.api.objects.KotshiOptionsPlacementsJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPaymentsJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPayments_DccDebitInformationJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPayments_OrderItemJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPayments_PaymentEventGroupJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPayments_PaymentEventJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPayments_PaymentItemJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPayments_ServiceComponentJsonAdapter
import se.sj.android.api.objects.KotshiOrderHistoryPayments_TransactionDataJsonAdapter
import se.sj.android.api.objects.KotshiPaymentConfirmationUrlsJsonAdapter
import se.sj.android.api.objects.KotshiPaymentOrderJsonAdapter
import se.sj.android.api.objects.KotshiPaymentOrder_ConsumerJsonAdapter
import se.sj.android.api.objects.KotshiPaymentOrder_ConsumerReferencesJsonAdapter
import se.sj.android.api.objects.KotshiPaymentOrder_InvoiceReferenceJsonAdapter
import se.sj.android.api.objects.KotshiPaymentResultJsonAdapter
import se.sj.android.api.objects.KotshiPlacementJsonAdapter
import se.sj.android.api.objects.KotshiPlacementResponseJsonAdapter
import se.sj.android.api.objects.BotshinPriceJsonAdapter
import se.sj.android.api.objects.BotshinPricedVariantJsonAdapter
import se.sj.android.api.objects.BotshinPropositionJsonAdapter
import se.sj.android.api.objects.KotshiRailitLocationJsonAdapter
import se.sj.android.api.objects.KotshiRailitStationJsonAdapter
import se.sj.android.api.objects.KotshiRailitTrainRouteJsonAdapter
import se.sj.android.api.objects.KotshiRebookChangesJsonAdapter
import se.sj.android.api.objects.KotshiRebookPricesJsonAdapter
import se.sj.android.api.objects.KotshiRebuyChangesJsonAdapter
import se.sj.android.api.objects.KotshiRebuyPricesJsonAdapter
import se.sj.android.api.objects.KotshiRegisterLoyaltyPointsParameterJsonAdapter
import se.sj.android.api.objects.KotshiRegularPaymentConfirmationJsonAdapter
import se.sj.android.api.objects.KotshiResRobotDepartureJsonAdapter
import se.sj.android.api.objects.KotshiResRobotDeparturesJsonAdapter
import se.sj.android.api.objects.KotshiResRobotLegJsonAdapter
import se.sj.android.api.objects.KotshiResRobotLegListJsonAdapter
import se.sj.android.api.objects.KotshiResRobotLocationJsonAdapter
import se.sj.android.api.objects.KotshiResRobotProductJsonAdapter
import se.sj.android.api.objects.KotshiResRobotStopJsonAdapter
import se.sj.android.api.objects.KotshiResRobotStopsJsonAdapter
import se.sj.android.api.objects.KotshiResRobotTripJsonAdapter
import se.sj.android.api.objects.KotshiResRobotTripListJsonAdapter
import se.sj.android.api.objects.BotshinRouteLocationJsonAdapter
import se.sj.android.api.objects.BotshinRouteRestrictionJsonAdapter
import se.sj.android.api.objects.BotshinRouteSubscriptionParameterJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIAddressJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICarriageJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICartTokenJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIChangeDepartureInformationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIChangeDepartureInformationNotValidInfoJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIChangeDepartureInformationsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICheapestCompartmentPriceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIClassPriceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICompanyContractJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICompartmentJourneyPartJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICompartmentJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICompartmentPlacementPropertiesJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICompartmentRouteJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICompartmentsPricesJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIComponentJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIConsumerCategoryOperationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIConsumerCategoryOperation_RestrictionsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIConsumerDescriptionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIConsumerPriceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIContactInformationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICustomerDetailsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPICustomerJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDateIntervalJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountBookingJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountEventDetailsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountInformationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountOptionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountPricesJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountServiceClassificationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountServiceGroupClassificationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountServiceGroupJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscountServiceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIDiscount_DiscountCardJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIErrorResponseJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIImmediateDistributionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIImmediateDistributionsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIInformationRuleJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIInformationRulesJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIItineraryDescriptionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIItineraryPriceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIJourneyBookingJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIJourneyPriceDescriptionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIJourneyPricesJsonAdapter
import se.sj.android.api.objects.KotshiSJAPILocaleDateTimeIntervalJsonAdapter
import se.sj.android.api.objects.KotshiSJAPILostOptionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPILoyaltyAgeSpanJsonAdapter
import se.sj.android.api.objects.KotshiSJAPILoyaltyCardJsonAdapter
import se.sj.android.api.objects.KotshiSJAPILoyaltyCardNumberJsonAdapter
import se.sj.android.api.objects.KotshiSJAPILoyaltyCardSummaryJsonAdapter
import se.sj.android.api.objects.KotshiSJAPILoyaltyCardsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIMembershipYearJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIModificationOptionsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIMultiridePropertiesJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOperationAvailabilityRuleJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOperationAvailabilityRule_ConsumerGroupJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOperationAvailabilityRule_OwnerClaimJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOperationAvailabilityRule_RestrictionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOptionsJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderConsumerJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderItineraryJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderOptionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderOption_ValueJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderPlacementJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderPlacement_SpecificationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderSegmentEventJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderSegmentJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderServiceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIOrderService_UsedDiscountJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPayerJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPersonCustomerJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPlacementReservationTypeJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPointExpirationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPriceDiscountJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPriceInformationJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPricingTokenJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIPricingTokenValidityJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIRuleTypeJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISalesCategoriesValidityJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISalesCategoryJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISalesCategoryPriceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISearchDataConsumerJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISearchDataJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISearchDataPersonJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISeatPriceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISegmentDescriptionJsonAdapter
import se.sj.android.api.objects.KotshiSJAPISegmentPriceJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIServiceGroup_JourneyJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIServiceGroup_Journey_DetailJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIServiceGroup_MultirideJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIServiceGroup_Multiride_DetailJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIServiceGroup_Multiride_Detail_ItemJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIServiceGroup_Multiride_Detail_Item_ElementJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIServiceGroup_UnknownJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableAlternativeJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableEventJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableJourneyJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableJourney_ChangeTimeJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableJourney_ItineraryJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableJourney_RuleTypesJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableJourney_SJAPIRushHourJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableJourney_SegmentJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetableJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITimetable_SJAPIRushHourJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITransportJsonAdapter
import se.sj.android.api.objects.KotshiSJAPITravelOrderItemJsonAdapter
import se.sj.android.api.objects.KotshiSJAPIVariantJsonAdapter
import se.sj.android.api.objects.BotshinSJMGDeviceRegistrationJsonAdapter
import se.sj.android.api.objects.BotshinSJMGDisruptionJsonAdapter
import se.sj.android.api.objects.BotshinSJMGPushMessageCountJsonAdapter
import se.sj.android.api.objects.BotshinSJMGPushMessagesCountJsonAdapter
import se.sj.android.api.objects.KotshiSearchDataParameterJsonAdapter
import se.sj.android.api.objects.KotshiSecureTokenInfoJsonAdapter
import se.sj.android.api.objects.BotshinStationInfoAPIStationInfoJsonAdapter
import se.sj.android.api.objects.BotshinStationInfoAPIStationInfoResponseJsonAdapter
import se.sj.android.api.objects.BotshinStopJsonAdapter
import se.sj.android.api.objects.BotshinSubscriptionPushMessageAckRequestJsonAdapter
import se.sj.android.api.objects.KotshiSwishPaymentConfirmationJsonAdapter
import se.sj.android.api.objects.KotshiTicketBarcodeJsonAdapter
import se.sj.android.api.objects.KotshiTicketBarcode_BarcodeJsonAdapter
import se.sj.android.api.objects.KotshiTicketBarcode_ElementJsonAdapter
import se.sj.android.api.objects.KotshiTicketBarcodesJsonAdapter
import se.sj.android.api.objects.KotshiTokenSessionTypeJsonAdapter
import se.sj.android.api.objects.BotshinTrainTimetableJsonAdapter
import se.sj.android.api.objects.KotshiTransportJsonAdapter
import se.sj.android.api.objects.KotshiTransportSeatsJsonAdapter
import se.sj.android.api.objects.KotshiTransportSeats_SeatJsonAdapter
import se.sj.android.api.objects.KotshiTravelReferenceDataJsonAdapter
import se.sj.android.api.objects.BotshinWrappedDurationJsonAdapter
import se.sj.android.api.objects.BotshinWsisCarriageDataJsonAdapter
import se.sj.android.api.objects.BotshinWsisDataJsonAdapter
import se.sj.android.api.objects.BotshinWsisSeatRangeDescriptionJsonAdapter
import se.sj.android.api.objects.BotshinWsisSeatRangeJsonAdapter
import se.sj.android.api.objects.KotshiXpiderStationJsonAdapter
import se.sj.android.api.objects.KotshiXpiderTrainPositionJsonAdapter
import se.sj.android.api.objects.ChangesInformationModel
import se.sj.android.api.objects.ClientAgeSpan
import se.sj.android.api.objects.ConsumerAgeSpan
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.api.objects.ConsumerCategoryRestriction
import se.sj.android.api.objects.ConsumerOptions
import se.sj.android.api.objects.CustomerLoyaltyCard
import se.sj.android.api.objects.CustomerSearchData
import se.sj.android.api.objects.CustomerSearchDataParameter
import se.sj.android.api.objects.CustomerSearchDataResult
import se.sj.android.api.objects.DepartureChanges
import se.sj.android.api.objects.DiscountAttribute
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.api.objects.DisruptionInfo
import se.sj.android.api.objects.DisruptionInterval
import se.sj.android.api.objects.EnturData
import se.sj.android.api.objects.EnturDepartures
import se.sj.android.api.objects.EnturDestinationDisplay
import se.sj.android.api.objects.EnturEstimatedCall
import se.sj.android.api.objects.EnturRequest
import se.sj.android.api.objects.EnturStopPlace
import se.sj.android.api.objects.FlattenedDateTime
import se.sj.android.api.objects.GeocodingAddressComponent
import se.sj.android.api.objects.GeocodingGeometry
import se.sj.android.api.objects.GeocodingLocation
import se.sj.android.api.objects.GeocodingResult
import se.sj.android.api.objects.GoogleDirectionsPolyline
import se.sj.android.api.objects.GoogleDirectionsResponse
import se.sj.android.api.objects.GoogleDirectionsRoute
import se.sj.android.api.objects.GoogleGeocodingResponse
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.LoyaltyCard
import se.sj.android.api.objects.LoyaltyTransaction
import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.MultirideProperties
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.OptionsPlacements
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.PaymentConfirmationUrls
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.PlacementResponse
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.PricedVariant
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.RailitLocation
import se.sj.android.api.objects.RailitStation
import se.sj.android.api.objects.RailitTrainRoute
import se.sj.android.api.objects.RebookChanges
import se.sj.android.api.objects.RebookPrices
import se.sj.android.api.objects.RebuyChanges
import se.sj.android.api.objects.RebuyPrices
import se.sj.android.api.objects.RegisterLoyaltyPointsParameter
import se.sj.android.api.objects.RegularPaymentConfirmation
import se.sj.android.api.objects.ResRobotDeparture
import se.sj.android.api.objects.ResRobotDepartures
import se.sj.android.api.objects.ResRobotLeg
import se.sj.android.api.objects.ResRobotLegList
import se.sj.android.api.objects.ResRobotLocation
import se.sj.android.api.objects.ResRobotProduct
import se.sj.android.api.objects.ResRobotStop
import se.sj.android.api.objects.ResRobotStops
import se.sj.android.api.objects.ResRobotTrip
import se.sj.android.api.objects.ResRobotTripList
import se.sj.android.api.objects.RouteLocation
import se.sj.android.api.objects.RouteRestriction
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.api.objects.SJAPIAddress
import se.sj.android.api.objects.SJAPICarriage
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIChangeDepartureInformation
import se.sj.android.api.objects.SJAPIChangeDepartureInformationNotValidInfo
import se.sj.android.api.objects.SJAPIChangeDepartureInformations
import se.sj.android.api.objects.SJAPICheapestCompartmentPrice
import se.sj.android.api.objects.SJAPIClassPrice
import se.sj.android.api.objects.SJAPICompanyContract
import se.sj.android.api.objects.SJAPICompartment
import se.sj.android.api.objects.SJAPICompartmentJourneyPart
import se.sj.android.api.objects.SJAPICompartmentPlacementProperties
import se.sj.android.api.objects.SJAPICompartmentRoute
import se.sj.android.api.objects.SJAPICompartmentsPrices
import se.sj.android.api.objects.SJAPIComponent
import se.sj.android.api.objects.SJAPIConsumerCategoryOperation
import se.sj.android.api.objects.SJAPIConsumerDescription
import se.sj.android.api.objects.SJAPIConsumerPrice
import se.sj.android.api.objects.SJAPIContactInformation
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.objects.SJAPICustomerDetails
import se.sj.android.api.objects.SJAPIDateInterval
import se.sj.android.api.objects.SJAPIDiscount
import se.sj.android.api.objects.SJAPIDiscountBooking
import se.sj.android.api.objects.SJAPIDiscountEventDetails
import se.sj.android.api.objects.SJAPIDiscountInformation
import se.sj.android.api.objects.SJAPIDiscountOption
import se.sj.android.api.objects.SJAPIDiscountPrices
import se.sj.android.api.objects.SJAPIDiscountService
import se.sj.android.api.objects.SJAPIDiscountServiceClassification
import se.sj.android.api.objects.SJAPIDiscountServiceGroup
import se.sj.android.api.objects.SJAPIDiscountServiceGroupClassification
import se.sj.android.api.objects.SJAPIErrorResponse
import se.sj.android.api.objects.SJAPIImmediateDistribution
import se.sj.android.api.objects.SJAPIImmediateDistributions
import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIItineraryDescription
import se.sj.android.api.objects.SJAPIItineraryPrice
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.api.objects.SJAPIJourneyPriceDescription
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPILocaleDateTimeInterval
import se.sj.android.api.objects.SJAPILostOption
import se.sj.android.api.objects.SJAPILoyaltyAgeSpan
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.SJAPILoyaltyCardNumber
import se.sj.android.api.objects.SJAPILoyaltyCardSummary
import se.sj.android.api.objects.SJAPILoyaltyCards
import se.sj.android.api.objects.SJAPIMembershipYear
import se.sj.android.api.objects.SJAPIModificationOptions
import se.sj.android.api.objects.SJAPIMultirideProperties
import se.sj.android.api.objects.SJAPIOperationAvailabilityRule
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderConsumer
import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIOrderOption
import se.sj.android.api.objects.SJAPIOrderPlacement
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.SJAPIOrderSegmentEvent
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPIPayer
import se.sj.android.api.objects.SJAPIPersonCustomer
import se.sj.android.api.objects.SJAPIPlacementReservationType
import se.sj.android.api.objects.SJAPIPointExpiration
import se.sj.android.api.objects.SJAPIPriceDiscount
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPIPricingToken
import se.sj.android.api.objects.SJAPIPricingTokenValidity
import se.sj.android.api.objects.SJAPIRuleType
import se.sj.android.api.objects.SJAPISalesCategoriesValidity
import se.sj.android.api.objects.SJAPISalesCategory
import se.sj.android.api.objects.SJAPISalesCategoryPrice
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPISearchDataConsumer
import se.sj.android.api.objects.SJAPISearchDataPerson
import se.sj.android.api.objects.SJAPISeatPrice
import se.sj.android.api.objects.SJAPISegmentDescription
import se.sj.android.api.objects.SJAPISegmentPrice
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableAlternative
import se.sj.android.api.objects.SJAPITimetableEvent
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.SJAPITransport
import se.sj.android.api.objects.SJAPITravelOrderItem
import se.sj.android.api.objects.SJAPIVariant
import se.sj.android.api.objects.SJMGDeviceRegistration
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.SJMGPushMessageCount
import se.sj.android.api.objects.SJMGPushMessagesCount
import se.sj.android.api.objects.SearchDataParameter
import se.sj.android.api.objects.SecureTokenInfo
import se.sj.android.api.objects.StationInfoAPIStationInfo
import se.sj.android.api.objects.StationInfoAPIStationInfoResponse
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.SubscriptionPushMessageAckRequest
import se.sj.android.api.objects.SwishPaymentConfirmation
import se.sj.android.api.objects.TicketBarcode
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.objects.Transport
import se.sj.android.api.objects.TransportSeats
import se.sj.android.api.objects.TravelReferenceData
import se.sj.android.api.objects.WrappedDuration
import se.sj.android.api.objects.WsisCarriageData
import se.sj.android.api.objects.WsisData
import se.sj.android.api.objects.WsisSeatRange
import se.sj.android.api.objects.WsisSeatRangeDescription
import se.sj.android.api.objects.XpiderStation
import se.sj.android.api.objects.XpiderTrainPosition
import se.sj.android.api.parameters.AccountInformation
import se.sj.android.api.parameters.BasicObjectParameter
import se.sj.android.api.parameters.BookingParameter
import se.sj.android.api.parameters.KotshiAccountInformationJsonAdapter
import se.sj.android.api.parameters.KotshiBasicObjectParameterJsonAdapter
import se.sj.android.api.parameters.KotshiBookingParameterJsonAdapter
import se.sj.android.api.parameters.KotshiCallbackJsonAdapter
import se.sj.android.api.parameters.KotshiCreateCustomerParameterJsonAdapter
import se.sj.android.api.parameters.KotshiCustomerInformationJsonAdapter
import se.sj.android.api.parameters.KotshiDisturbanceJsonAdapter
import se.sj.android.api.parameters.KotshiDisturbedJourneyJsonAdapter
import se.sj.android.api.parameters.KotshiMultiFactorUserTokenParameterJsonAdapter
import se.sj.android.api.parameters.KotshiOrderChangesParameterJsonAdapter
import se.sj.android.api.parameters.KotshiOrderChangesParameter_ChangeDepartureJsonAdapter
import se.sj.android.api.parameters.KotshiOrderChangesParameter_OrderItemJsonAdapter
import se.sj.android.api.parameters.KotshiOrderChangesParameter_RebookJsonAdapter
import se.sj.android.api.parameters.KotshiOrderChangesParameter_RebuyJsonAdapter
import se.sj.android.api.parameters.KotshiOrderChangesParameter_RemovalJsonAdapter
import se.sj.android.api.parameters.KotshiPaymentConfirmationUrlsParameterJsonAdapter
import se.sj.android.api.parameters.KotshiPaymentOrderParameter_ConsumerJsonAdapter
import se.sj.android.api.parameters.KotshiPaymentOrderParameter_ConsumerReferencesJsonAdapter
import se.sj.android.api.parameters.KotshiPaymentOrderParameter_InvoiceReferenceJsonAdapter
import se.sj.android.api.parameters.KotshiRequestOptionJsonAdapter
import se.sj.android.api.parameters.KotshiSJAPICustomerParameterJsonAdapter
import se.sj.android.api.parameters.KotshiSJAPIImmediateDistributionParameterJsonAdapter
import se.sj.android.api.parameters.KotshiSJAPIImmediateDistributionsParameterJsonAdapter
import se.sj.android.api.parameters.KotshiSJAPINameParameterJsonAdapter
import se.sj.android.api.parameters.KotshiSJAPISearchDataConsumerParameterJsonAdapter
import se.sj.android.api.parameters.KotshiSetMultiFactorPhoneParameterJsonAdapter
import se.sj.android.api.parameters.KotshiTimetableSearchDataParameterJsonAdapter
import se.sj.android.api.parameters.KotshiTimetableSearchRouteDataParameterJsonAdapter
import se.sj.android.api.parameters.KotshiTransportSeatsParameterJsonAdapter
import se.sj.android.api.parameters.KotshiUserTokenParameterJsonAdapter
import se.sj.android.api.parameters.Callback
import se.sj.android.api.parameters.CreateCustomerParameter
import se.sj.android.api.parameters.CustomerInformation
import se.sj.android.api.parameters.Disturbance
import se.sj.android.api.parameters.DisturbedJourney
import se.sj.android.api.parameters.MultiFactorUserTokenParameter
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.api.parameters.PaymentConfirmationUrlsParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.RequestOption
import se.sj.android.api.parameters.SJAPICustomerParameter
import se.sj.android.api.parameters.SJAPIImmediateDistributionParameter
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter
import se.sj.android.api.parameters.SJAPINameParameter
import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.api.parameters.SetMultiFactorPhoneParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.parameters.TimetableSearchRouteDataParameter
import se.sj.android.api.parameters.TransportSeatsParameter
import se.sj.android.api.parameters.UserTokenParameter

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
object BotshinNetworkBotshinJsonAdapterFactory : JsonAdapter.Factory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
		if (annotations.isNotEmpty()) return null
		val rawType = Types.getRawType(type)
		return when {
			rawType == AllowedDiscount::class.java -> KotshiAllowedDiscountJsonAdapter(moshi)
			rawType == AnonymousTokenInfo::class.java -> KotshiAnonymousTokenInfoJsonAdapter(moshi)
			rawType == ApiError::class.java -> BotshinApiErrorJsonAdapter(moshi)
			rawType == ApiToken::class.java -> KotshiApiTokenJsonAdapter()
			rawType == Attachment::class.java -> BotshinAttachmentJsonAdapter()
			rawType == BankIDLoginSessionTokens::class.java -> KotshiBankIDLoginSessionTokensJsonAdapter()
			rawType == BasicCreditCard::class.java -> KotshiBasicCreditCardJsonAdapter()
			rawType == BasicLocation::class.java -> BotshinBasicLocationJsonAdapter()
			rawType == BasicObject::class.java -> BotshinBasicObjectJsonAdapter()
			rawType == BirthDate::class.java -> KotshiBirthDateJsonAdapter()
			rawType == BookingInfoPushMessageAckRequest::class.java -> KotshiBookingInfoPushMessageAckRequestJsonAdapter()
			rawType == ChangesInformationModel::class.java -> KotshiChangesInformationModelJsonAdapter()
			rawType == ClientAgeSpan::class.java -> KotshiClientAgeSpanJsonAdapter()
			rawType == ConsumerAgeSpan::class.java -> KotshiConsumerAgeSpanJsonAdapter(moshi)
			rawType == ConsumerAttributes::class.java -> KotshiConsumerAttributesJsonAdapter(moshi)
			rawType == ConsumerCategory::class.java -> KotshiConsumerCategoryJsonAdapter(moshi)
			rawType == ConsumerCategoryRestriction::class.java -> KotshiConsumerCategoryRestrictionJsonAdapter(moshi)
			rawType == ConsumerOptions::class.java -> KotshiConsumerOptionsJsonAdapter(moshi)
			rawType == CustomerLoyaltyCard::class.java -> KotshiCustomerLoyaltyCardJsonAdapter()
			rawType == CustomerSearchData::class.java -> KotshiCustomerSearchDataJsonAdapter(moshi)
			rawType == CustomerSearchDataParameter::class.java -> KotshiCustomerSearchDataParameterJsonAdapter(moshi)
			rawType == CustomerSearchDataResult::class.java -> KotshiCustomerSearchDataResultJsonAdapter(moshi)
			rawType == DepartureChanges::class.java -> KotshiDepartureChangesJsonAdapter(moshi)
			rawType == DiscountAttribute::class.java -> KotshiDiscountAttributeJsonAdapter(moshi)
			rawType == DiscountConsumerAttributes::class.java -> KotshiDiscountConsumerAttributesJsonAdapter(moshi)
			rawType == DiscountConsumerCategory::class.java -> KotshiDiscountConsumerCategoryJsonAdapter(moshi)
			rawType == DisruptionInfo::class.java -> BotshinDisruptionInfoJsonAdapter()
			rawType == DisruptionInterval::class.java -> BotshinDisruptionIntervalJsonAdapter()
			rawType == EnturData::class.java -> KotshiEnturDataJsonAdapter(moshi)
			rawType == EnturDepartures::class.java -> KotshiEnturDeparturesJsonAdapter(moshi)
			rawType == EnturDestinationDisplay::class.java -> KotshiEnturDestinationDisplayJsonAdapter()
			rawType == EnturEstimatedCall::class.java -> KotshiEnturEstimatedCallJsonAdapter(moshi)
			rawType == EnturRequest::class.java -> KotshiEnturRequestJsonAdapter()
			rawType == EnturStopPlace::class.java -> KotshiEnturStopPlaceJsonAdapter(moshi)
			rawType == FlattenedDateTime::class.java -> BotshinFlattenedDateTimeJsonAdapter(moshi)
			rawType == GeocodingAddressComponent::class.java -> BotshinGeocodingAddressComponentJsonAdapter(moshi)
			rawType == GeocodingGeometry::class.java -> BotshinGeocodingGeometryJsonAdapter(moshi)
			rawType == GeocodingLocation::class.java -> BotshinGeocodingLocationJsonAdapter()
			rawType == GeocodingResult::class.java -> BotshinGeocodingResultJsonAdapter(moshi)
			rawType == GoogleDirectionsPolyline::class.java -> BotshinGoogleDirectionsPolylineJsonAdapter()
			rawType == GoogleDirectionsResponse::class.java -> BotshinGoogleDirectionsResponseJsonAdapter(moshi)
			rawType == GoogleDirectionsRoute::class.java -> BotshinGoogleDirectionsRouteJsonAdapter(moshi)
			rawType == GoogleGeocodingResponse::class.java -> BotshinGoogleGeocodingResponseJsonAdapter(moshi)
			rawType == LoggedInTokenInfo::class.java -> KotshiLoggedInTokenInfoJsonAdapter(moshi)
			rawType == LoggedInTokenInfo.Customer::class.java -> KotshiLoggedInTokenInfo_CustomerJsonAdapter(moshi)
			rawType == LoyaltyCard::class.java -> KotshiLoyaltyCardJsonAdapter()
			rawType == LoyaltyTransaction::class.java -> KotshiLoyaltyTransactionJsonAdapter(moshi)
			rawType == MaskedPair::class.java -> KotshiMaskedPairJsonAdapter()
			rawType == Modificationprice::class.java -> KotshiModificationpriceJsonAdapter(moshi)
			rawType == MultiFactorAuthInfo::class.java -> KotshiMultiFactorAuthInfoJsonAdapter()
			rawType == MultirideOrderItem::class.java -> KotshiMultirideOrderItemJsonAdapter(moshi)
			rawType == MultirideOrderItem.Multiride::class.java -> KotshiMultirideOrderItem_MultirideJsonAdapter()
			rawType == MultirideProperties::class.java -> KotshiMultiridePropertiesJsonAdapter()
			rawType == Name::class.java -> BotshinNameJsonAdapter()
			rawType == OptionsPlacements::class.java -> KotshiOptionsPlacementsJsonAdapter(moshi)
			rawType == OrderHistoryPayments::class.java -> KotshiOrderHistoryPaymentsJsonAdapter(moshi)
			rawType == OrderHistoryPayments.DccDebitInformation::class.java -> KotshiOrderHistoryPayments_DccDebitInformationJsonAdapter(moshi)
			rawType == OrderHistoryPayments.OrderItem::class.java -> KotshiOrderHistoryPayments_OrderItemJsonAdapter(moshi)
			rawType == OrderHistoryPayments.PaymentEventGroup::class.java -> KotshiOrderHistoryPayments_PaymentEventGroupJsonAdapter(moshi)
			rawType == OrderHistoryPayments.PaymentEvent::class.java -> KotshiOrderHistoryPayments_PaymentEventJsonAdapter(moshi)
			rawType == OrderHistoryPayments.PaymentItem::class.java -> KotshiOrderHistoryPayments_PaymentItemJsonAdapter(moshi)
			rawType == OrderHistoryPayments.ServiceComponent::class.java -> KotshiOrderHistoryPayments_ServiceComponentJsonAdapter(moshi)
			rawType == OrderHistoryPayments.TransactionData::class.java -> KotshiOrderHistoryPayments_TransactionDataJsonAdapter(moshi)
			rawType == PaymentConfirmationUrls::class.java -> KotshiPaymentConfirmationUrlsJsonAdapter(moshi)
			rawType == PaymentOrder::class.java -> KotshiPaymentOrderJsonAdapter(moshi)
			rawType == PaymentOrder.Consumer::class.java -> KotshiPaymentOrder_ConsumerJsonAdapter(moshi)
			rawType == PaymentOrder.ConsumerReferences::class.java -> KotshiPaymentOrder_ConsumerReferencesJsonAdapter()
			rawType == PaymentOrder.InvoiceReference::class.java -> KotshiPaymentOrder_InvoiceReferenceJsonAdapter(moshi)
			rawType == PaymentResult::class.java -> KotshiPaymentResultJsonAdapter(moshi)
			rawType == Placement::class.java -> KotshiPlacementJsonAdapter(moshi)
			rawType == PlacementResponse::class.java -> KotshiPlacementResponseJsonAdapter(moshi)
			rawType == Price::class.java -> BotshinPriceJsonAdapter()
			rawType == PricedVariant::class.java -> BotshinPricedVariantJsonAdapter(moshi)
			rawType == Proposition::class.java -> BotshinPropositionJsonAdapter(moshi)
			rawType == RailitLocation::class.java -> KotshiRailitLocationJsonAdapter()
			rawType == RailitStation::class.java -> KotshiRailitStationJsonAdapter()
			rawType == RailitTrainRoute::class.java -> KotshiRailitTrainRouteJsonAdapter(moshi)
			rawType == RebookChanges::class.java -> KotshiRebookChangesJsonAdapter(moshi)
			rawType == RebookPrices::class.java -> KotshiRebookPricesJsonAdapter(moshi)
			rawType == RebuyChanges::class.java -> KotshiRebuyChangesJsonAdapter()
			rawType == RebuyPrices::class.java -> KotshiRebuyPricesJsonAdapter(moshi)
			rawType == RegisterLoyaltyPointsParameter::class.java -> KotshiRegisterLoyaltyPointsParameterJsonAdapter()
			rawType == RegularPaymentConfirmation::class.java -> KotshiRegularPaymentConfirmationJsonAdapter(moshi)
			rawType == ResRobotDeparture::class.java -> KotshiResRobotDepartureJsonAdapter(moshi)
			rawType == ResRobotDepartures::class.java -> KotshiResRobotDeparturesJsonAdapter(moshi)
			rawType == ResRobotLeg::class.java -> KotshiResRobotLegJsonAdapter(moshi)
			rawType == ResRobotLegList::class.java -> KotshiResRobotLegListJsonAdapter(moshi)
			rawType == ResRobotLocation::class.java -> KotshiResRobotLocationJsonAdapter()
			rawType == ResRobotProduct::class.java -> KotshiResRobotProductJsonAdapter()
			rawType == ResRobotStop::class.java -> KotshiResRobotStopJsonAdapter()
			rawType == ResRobotStops::class.java -> KotshiResRobotStopsJsonAdapter(moshi)
			rawType == ResRobotTrip::class.java -> KotshiResRobotTripJsonAdapter(moshi)
			rawType == ResRobotTripList::class.java -> KotshiResRobotTripListJsonAdapter(moshi)
			rawType == RouteLocation::class.java -> BotshinRouteLocationJsonAdapter(moshi)
			rawType == RouteRestriction::class.java -> BotshinRouteRestrictionJsonAdapter(moshi)
			rawType == RouteSubscriptionParameter::class.java -> BotshinRouteSubscriptionParameterJsonAdapter(moshi)
			rawType == SJAPIAddress::class.java -> KotshiSJAPIAddressJsonAdapter()
			rawType == SJAPICarriage::class.java -> KotshiSJAPICarriageJsonAdapter(moshi)
			rawType == SJAPICartToken::class.java -> KotshiSJAPICartTokenJsonAdapter()
			rawType == SJAPIChangeDepartureInformation::class.java -> KotshiSJAPIChangeDepartureInformationJsonAdapter(moshi)
			rawType == SJAPIChangeDepartureInformationNotValidInfo::class.java -> KotshiSJAPIChangeDepartureInformationNotValidInfoJsonAdapter(moshi)
			rawType == SJAPIChangeDepartureInformations::class.java -> KotshiSJAPIChangeDepartureInformationsJsonAdapter(moshi)
			rawType == SJAPICheapestCompartmentPrice::class.java -> KotshiSJAPICheapestCompartmentPriceJsonAdapter(moshi)
			rawType == SJAPIClassPrice::class.java -> KotshiSJAPIClassPriceJsonAdapter(moshi)
			rawType == SJAPICompanyContract::class.java -> KotshiSJAPICompanyContractJsonAdapter(moshi)
			rawType == SJAPICompartmentJourneyPart::class.java -> KotshiSJAPICompartmentJourneyPartJsonAdapter(moshi)
			rawType == SJAPICompartment::class.java -> KotshiSJAPICompartmentJsonAdapter(moshi)
			rawType == SJAPICompartmentPlacementProperties::class.java -> KotshiSJAPICompartmentPlacementPropertiesJsonAdapter(moshi)
			rawType == SJAPICompartmentRoute::class.java -> KotshiSJAPICompartmentRouteJsonAdapter(moshi)
			rawType == SJAPICompartmentsPrices::class.java -> KotshiSJAPICompartmentsPricesJsonAdapter(moshi)
			rawType == SJAPIComponent::class.java -> KotshiSJAPIComponentJsonAdapter()
			rawType == SJAPIConsumerCategoryOperation::class.java -> KotshiSJAPIConsumerCategoryOperationJsonAdapter(moshi)
			rawType == SJAPIConsumerCategoryOperation.Restrictions::class.java -> KotshiSJAPIConsumerCategoryOperation_RestrictionsJsonAdapter(moshi)
			rawType == SJAPIConsumerDescription::class.java -> KotshiSJAPIConsumerDescriptionJsonAdapter(moshi)
			rawType == SJAPIConsumerPrice::class.java -> KotshiSJAPIConsumerPriceJsonAdapter(moshi)
			rawType == SJAPIContactInformation::class.java -> KotshiSJAPIContactInformationJsonAdapter(moshi)
			rawType == SJAPICustomerDetails::class.java -> KotshiSJAPICustomerDetailsJsonAdapter(moshi)
			rawType == SJAPICustomer::class.java -> KotshiSJAPICustomerJsonAdapter(moshi)
			rawType == SJAPIDateInterval::class.java -> KotshiSJAPIDateIntervalJsonAdapter(moshi)
			rawType == SJAPIDiscountBooking::class.java -> KotshiSJAPIDiscountBookingJsonAdapter()
			rawType == SJAPIDiscountEventDetails::class.java -> KotshiSJAPIDiscountEventDetailsJsonAdapter()
			rawType == SJAPIDiscountInformation::class.java -> KotshiSJAPIDiscountInformationJsonAdapter(moshi)
			rawType == SJAPIDiscount::class.java -> KotshiSJAPIDiscountJsonAdapter(moshi)
			rawType == SJAPIDiscountOption::class.java -> KotshiSJAPIDiscountOptionJsonAdapter(moshi)
			rawType == SJAPIDiscountPrices::class.java -> KotshiSJAPIDiscountPricesJsonAdapter(moshi)
			rawType == SJAPIDiscountServiceClassification::class.java -> KotshiSJAPIDiscountServiceClassificationJsonAdapter()
			rawType == SJAPIDiscountServiceGroupClassification::class.java -> KotshiSJAPIDiscountServiceGroupClassificationJsonAdapter(moshi)
			rawType == SJAPIDiscountServiceGroup::class.java -> KotshiSJAPIDiscountServiceGroupJsonAdapter(moshi)
			rawType == SJAPIDiscountService::class.java -> KotshiSJAPIDiscountServiceJsonAdapter(moshi)
			rawType == SJAPIDiscount.DiscountCard::class.java -> KotshiSJAPIDiscount_DiscountCardJsonAdapter()
			rawType == SJAPIErrorResponse::class.java -> KotshiSJAPIErrorResponseJsonAdapter(moshi)
			rawType == SJAPIImmediateDistribution::class.java -> KotshiSJAPIImmediateDistributionJsonAdapter(moshi)
			rawType == SJAPIImmediateDistributions::class.java -> KotshiSJAPIImmediateDistributionsJsonAdapter(moshi)
			rawType == SJAPIInformationRule::class.java -> KotshiSJAPIInformationRuleJsonAdapter(moshi)
			rawType == SJAPIInformationRules::class.java -> KotshiSJAPIInformationRulesJsonAdapter(moshi)
			rawType == SJAPIItineraryDescription::class.java -> KotshiSJAPIItineraryDescriptionJsonAdapter(moshi)
			rawType == SJAPIItineraryPrice::class.java -> KotshiSJAPIItineraryPriceJsonAdapter(moshi)
			rawType == SJAPIJourneyBooking::class.java -> KotshiSJAPIJourneyBookingJsonAdapter(moshi)
			rawType == SJAPIJourneyPriceDescription::class.java -> KotshiSJAPIJourneyPriceDescriptionJsonAdapter(moshi)
			rawType == SJAPIJourneyPrices::class.java -> KotshiSJAPIJourneyPricesJsonAdapter(moshi)
			rawType == SJAPILocaleDateTimeInterval::class.java -> KotshiSJAPILocaleDateTimeIntervalJsonAdapter(moshi)
			rawType == SJAPILostOption::class.java -> KotshiSJAPILostOptionJsonAdapter()
			rawType == SJAPILoyaltyAgeSpan::class.java -> KotshiSJAPILoyaltyAgeSpanJsonAdapter()
			rawType == SJAPILoyaltyCard::class.java -> KotshiSJAPILoyaltyCardJsonAdapter(moshi)
			rawType == SJAPILoyaltyCardNumber::class.java -> KotshiSJAPILoyaltyCardNumberJsonAdapter()
			rawType == SJAPILoyaltyCardSummary::class.java -> KotshiSJAPILoyaltyCardSummaryJsonAdapter(moshi)
			rawType == SJAPILoyaltyCards::class.java -> KotshiSJAPILoyaltyCardsJsonAdapter(moshi)
			rawType == SJAPIMembershipYear::class.java -> KotshiSJAPIMembershipYearJsonAdapter(moshi)
			rawType == SJAPIModificationOptions::class.java -> KotshiSJAPIModificationOptionsJsonAdapter(moshi)
			rawType == SJAPIMultirideProperties::class.java -> KotshiSJAPIMultiridePropertiesJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule::class.java -> KotshiSJAPIOperationAvailabilityRuleJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule.ConsumerGroup::class.java -> KotshiSJAPIOperationAvailabilityRule_ConsumerGroupJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule.OwnerClaim::class.java -> KotshiSJAPIOperationAvailabilityRule_OwnerClaimJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule.Restriction::class.java -> KotshiSJAPIOperationAvailabilityRule_RestrictionJsonAdapter(moshi)
			rawType == SJAPIOptions::class.java -> KotshiSJAPIOptionsJsonAdapter(moshi)
			rawType == SJAPIOrderConsumer::class.java -> KotshiSJAPIOrderConsumerJsonAdapter(moshi)
			rawType == SJAPIOrderItinerary::class.java -> KotshiSJAPIOrderItineraryJsonAdapter(moshi)
			rawType == SJAPIOrder::class.java -> KotshiSJAPIOrderJsonAdapter(moshi)
			rawType == SJAPIOrderOption::class.java -> KotshiSJAPIOrderOptionJsonAdapter(moshi)
			rawType == SJAPIOrderOption.Value::class.java -> KotshiSJAPIOrderOption_ValueJsonAdapter(moshi)
			rawType == SJAPIOrderPlacement::class.java -> KotshiSJAPIOrderPlacementJsonAdapter(moshi)
			rawType == SJAPIOrderPlacement.Specification::class.java -> KotshiSJAPIOrderPlacement_SpecificationJsonAdapter(moshi)
			rawType == SJAPIOrderSegmentEvent::class.java -> KotshiSJAPIOrderSegmentEventJsonAdapter()
			rawType == SJAPIOrderSegment::class.java -> KotshiSJAPIOrderSegmentJsonAdapter(moshi)
			rawType == SJAPIOrderService::class.java -> KotshiSJAPIOrderServiceJsonAdapter(moshi)
			rawType == SJAPIOrderService.UsedDiscount::class.java -> KotshiSJAPIOrderService_UsedDiscountJsonAdapter(moshi)
			rawType == SJAPIPayer::class.java -> KotshiSJAPIPayerJsonAdapter()
			rawType == SJAPIPersonCustomer::class.java -> KotshiSJAPIPersonCustomerJsonAdapter(moshi)
			rawType == SJAPIPlacementReservationType::class.java -> KotshiSJAPIPlacementReservationTypeJsonAdapter()
			rawType == SJAPIPointExpiration::class.java -> KotshiSJAPIPointExpirationJsonAdapter(moshi)
			rawType == SJAPIPriceDiscount::class.java -> KotshiSJAPIPriceDiscountJsonAdapter(moshi)
			rawType == SJAPIPriceInformation::class.java -> KotshiSJAPIPriceInformationJsonAdapter(moshi)
			rawType == SJAPIPricingToken::class.java -> KotshiSJAPIPricingTokenJsonAdapter(moshi)
			rawType == SJAPIPricingTokenValidity::class.java -> KotshiSJAPIPricingTokenValidityJsonAdapter(moshi)
			rawType == SJAPIRuleType::class.java -> KotshiSJAPIRuleTypeJsonAdapter()
			rawType == SJAPISalesCategoriesValidity::class.java -> KotshiSJAPISalesCategoriesValidityJsonAdapter()
			rawType == SJAPISalesCategory::class.java -> KotshiSJAPISalesCategoryJsonAdapter()
			rawType == SJAPISalesCategoryPrice::class.java -> KotshiSJAPISalesCategoryPriceJsonAdapter(moshi)
			rawType == SJAPISearchDataConsumer::class.java -> KotshiSJAPISearchDataConsumerJsonAdapter(moshi)
			rawType == SJAPISearchData::class.java -> KotshiSJAPISearchDataJsonAdapter(moshi)
			rawType == SJAPISearchDataPerson::class.java -> KotshiSJAPISearchDataPersonJsonAdapter(moshi)
			rawType == SJAPISeatPrice::class.java -> KotshiSJAPISeatPriceJsonAdapter(moshi)
			rawType == SJAPISegmentDescription::class.java -> KotshiSJAPISegmentDescriptionJsonAdapter(moshi)
			rawType == SJAPISegmentPrice::class.java -> KotshiSJAPISegmentPriceJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Journey::class.java -> KotshiSJAPIServiceGroup_JourneyJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Journey.Detail::class.java -> KotshiSJAPIServiceGroup_Journey_DetailJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride::class.java -> KotshiSJAPIServiceGroup_MultirideJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride.Detail::class.java -> KotshiSJAPIServiceGroup_Multiride_DetailJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride.Detail.Item::class.java -> KotshiSJAPIServiceGroup_Multiride_Detail_ItemJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride.Detail.Item.Element::class.java -> KotshiSJAPIServiceGroup_Multiride_Detail_Item_ElementJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Unknown::class.java -> KotshiSJAPIServiceGroup_UnknownJsonAdapter()
			rawType == SJAPITimetableAlternative::class.java -> KotshiSJAPITimetableAlternativeJsonAdapter(moshi)
			rawType == SJAPITimetableEvent::class.java -> KotshiSJAPITimetableEventJsonAdapter()
			rawType == SJAPITimetableJourney::class.java -> KotshiSJAPITimetableJourneyJsonAdapter(moshi)
			rawType == SJAPITimetableJourney.ChangeTime::class.java -> KotshiSJAPITimetableJourney_ChangeTimeJsonAdapter(moshi)
			rawType == SJAPITimetableJourney.Itinerary::class.java -> KotshiSJAPITimetableJourney_ItineraryJsonAdapter(moshi)
			rawType == SJAPITimetableJourney.RuleTypes::class.java -> KotshiSJAPITimetableJourney_RuleTypesJsonAdapter()
			rawType == SJAPITimetableJourney.SJAPIRushHour::class.java -> KotshiSJAPITimetableJourney_SJAPIRushHourJsonAdapter()
			rawType == SJAPITimetableJourney.Segment::class.java -> KotshiSJAPITimetableJourney_SegmentJsonAdapter(moshi)
			rawType == SJAPITimetable::class.java -> KotshiSJAPITimetableJsonAdapter(moshi)
			rawType == SJAPITimetable.SJAPIRushHour::class.java -> KotshiSJAPITimetable_SJAPIRushHourJsonAdapter(moshi)
			rawType == SJAPITransport::class.java -> KotshiSJAPITransportJsonAdapter(moshi)
			rawType == SJAPITravelOrderItem::class.java -> KotshiSJAPITravelOrderItemJsonAdapter(moshi)
			rawType == SJAPIVariant::class.java -> KotshiSJAPIVariantJsonAdapter()
			rawType == SJMGDeviceRegistration::class.java -> BotshinSJMGDeviceRegistrationJsonAdapter(moshi)
			rawType == SJMGDisruption::class.java -> BotshinSJMGDisruptionJsonAdapter(moshi)
			rawType == SJMGPushMessageCount::class.java -> BotshinSJMGPushMessageCountJsonAdapter()
			rawType == SJMGPushMessagesCount::class.java -> BotshinSJMGPushMessagesCountJsonAdapter(moshi)
			rawType == SearchDataParameter::class.java -> KotshiSearchDataParameterJsonAdapter()
			rawType == SecureTokenInfo::class.java -> KotshiSecureTokenInfoJsonAdapter(moshi)
			rawType == StationInfoAPIStationInfo::class.java -> BotshinStationInfoAPIStationInfoJsonAdapter(moshi)
			rawType == StationInfoAPIStationInfoResponse::class.java -> BotshinStationInfoAPIStationInfoResponseJsonAdapter(moshi)
			rawType == Stop::class.java -> BotshinStopJsonAdapter(moshi)
			rawType == SubscriptionPushMessageAckRequest::class.java -> BotshinSubscriptionPushMessageAckRequestJsonAdapter(moshi)
			rawType == SwishPaymentConfirmation::class.java -> KotshiSwishPaymentConfirmationJsonAdapter(moshi)
			rawType == TicketBarcode::class.java -> KotshiTicketBarcodeJsonAdapter(moshi)
			rawType == TicketBarcode.Barcode::class.java -> KotshiTicketBarcode_BarcodeJsonAdapter(moshi)
			rawType == TicketBarcode.Element::class.java -> KotshiTicketBarcode_ElementJsonAdapter(moshi)
			rawType == TicketBarcodes::class.java -> KotshiTicketBarcodesJsonAdapter(moshi)
			rawType == TokenSessionType::class.java -> KotshiTokenSessionTypeJsonAdapter(moshi)
			rawType == TrainTimetable::class.java -> BotshinTrainTimetableJsonAdapter(moshi)
			rawType == Transport::class.java -> KotshiTransportJsonAdapter(moshi)
			rawType == TransportSeats::class.java -> KotshiTransportSeatsJsonAdapter(moshi)
			rawType == TransportSeats.Seat::class.java -> KotshiTransportSeats_SeatJsonAdapter(moshi)
			rawType == TravelReferenceData::class.java -> KotshiTravelReferenceDataJsonAdapter(moshi)
			rawType == WrappedDuration::class.java -> BotshinWrappedDurationJsonAdapter()
			rawType == WsisCarriageData::class.java -> BotshinWsisCarriageDataJsonAdapter(moshi)
			rawType == WsisData::class.java -> BotshinWsisDataJsonAdapter(moshi)
			rawType == WsisSeatRangeDescription::class.java -> BotshinWsisSeatRangeDescriptionJsonAdapter(moshi)
			rawType == WsisSeatRange::class.java -> BotshinWsisSeatRangeJsonAdapter()
			rawType == XpiderStation::class.java -> KotshiXpiderStationJsonAdapter()
			rawType == XpiderTrainPosition::class.java -> KotshiXpiderTrainPositionJsonAdapter(moshi)
			rawType == AccountInformation::class.java -> KotshiAccountInformationJsonAdapter()
			rawType == BasicObjectParameter::class.java -> KotshiBasicObjectParameterJsonAdapter()
			rawType == BookingParameter::class.java -> KotshiBookingParameterJsonAdapter(moshi)
			rawType == Callback::class.java -> KotshiCallbackJsonAdapter()
			rawType == CreateCustomerParameter::class.java -> KotshiCreateCustomerParameterJsonAdapter(moshi)
			rawType == CustomerInformation::class.java -> KotshiCustomerInformationJsonAdapter(moshi)
			rawType == Disturbance::class.java -> KotshiDisturbanceJsonAdapter(moshi)
			rawType == DisturbedJourney::class.java -> KotshiDisturbedJourneyJsonAdapter(moshi)
			rawType == MultiFactorUserTokenParameter::class.java -> KotshiMultiFactorUserTokenParameterJsonAdapter()
			rawType == OrderChangesParameter::class.java -> KotshiOrderChangesParameterJsonAdapter(moshi)
			rawType == OrderChangesParameter.ChangeDeparture::class.java -> KotshiOrderChangesParameter_ChangeDepartureJsonAdapter(moshi)
			rawType == OrderChangesParameter.OrderItem::class.java -> KotshiOrderChangesParameter_OrderItemJsonAdapter(moshi)
			rawType == OrderChangesParameter.Rebook::class.java -> KotshiOrderChangesParameter_RebookJsonAdapter(moshi)
			rawType == OrderChangesParameter.Rebuy::class.java -> KotshiOrderChangesParameter_RebuyJsonAdapter(moshi)
			rawType == OrderChangesParameter.Removal::class.java -> KotshiOrderChangesParameter_RemovalJsonAdapter(moshi)
			rawType == PaymentConfirmationUrlsParameter::class.java -> KotshiPaymentConfirmationUrlsParameterJsonAdapter(moshi)
			rawType == PaymentOrderParameter.Consumer::class.java -> KotshiPaymentOrderParameter_ConsumerJsonAdapter(moshi)
			rawType == PaymentOrderParameter.ConsumerReferences::class.java -> KotshiPaymentOrderParameter_ConsumerReferencesJsonAdapter()
			rawType == PaymentOrderParameter.InvoiceReference::class.java -> KotshiPaymentOrderParameter_InvoiceReferenceJsonAdapter(moshi)
			rawType == RequestOption::class.java -> KotshiRequestOptionJsonAdapter()
			rawType == SJAPICustomerParameter::class.java -> KotshiSJAPICustomerParameterJsonAdapter(moshi)
			rawType == SJAPIImmediateDistributionParameter::class.java -> KotshiSJAPIImmediateDistributionParameterJsonAdapter(moshi)
			rawType == SJAPIImmediateDistributionsParameter::class.java -> KotshiSJAPIImmediateDistributionsParameterJsonAdapter(moshi)
			rawType == SJAPINameParameter::class.java -> KotshiSJAPINameParameterJsonAdapter()
			rawType == SJAPISearchDataConsumerParameter::class.java -> KotshiSJAPISearchDataConsumerParameterJsonAdapter(moshi)
			rawType == SetMultiFactorPhoneParameter::class.java -> KotshiSetMultiFactorPhoneParameterJsonAdapter()
			rawType == TimetableSearchDataParameter::class.java -> KotshiTimetableSearchDataParameterJsonAdapter(moshi)
			rawType == TimetableSearchRouteDataParameter::class.java -> KotshiTimetableSearchRouteDataParameterJsonAdapter(moshi)
			rawType == TransportSeatsParameter::class.java -> KotshiTransportSeatsParameterJsonAdapter(moshi)
			rawType == UserTokenParameter::class.java -> KotshiUserTokenParameterJsonAdapter()
			else -> null
		}
	}
}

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
import se.sj.android.api.objects.BotshinAllowedDiscountJsonAdapter
import se.sj.android.api.objects.BotshinAnonymousTokenInfoJsonAdapter
import se.sj.android.api.objects.BotshinApiErrorJsonAdapter
import se.sj.android.api.objects.BotshinApiTokenJsonAdapter
import se.sj.android.api.objects.BotshinAttachmentJsonAdapter
import se.sj.android.api.objects.BotshinBankIDLoginSessionTokensJsonAdapter
import se.sj.android.api.objects.BotshinBasicCreditCardJsonAdapter
import se.sj.android.api.objects.BotshinBasicLocationJsonAdapter
import se.sj.android.api.objects.BotshinBasicObjectJsonAdapter
import se.sj.android.api.objects.BotshinBirthDateJsonAdapter
import se.sj.android.api.objects.BotshinBookingInfoPushMessageAckRequestJsonAdapter
import se.sj.android.api.objects.BotshinChangesInformationModelJsonAdapter
import se.sj.android.api.objects.BotshinClientAgeSpanJsonAdapter
import se.sj.android.api.objects.BotshinConsumerAgeSpanJsonAdapter
import se.sj.android.api.objects.BotshinConsumerAttributesJsonAdapter
import se.sj.android.api.objects.BotshinConsumerCategoryJsonAdapter
import se.sj.android.api.objects.BotshinConsumerCategoryRestrictionJsonAdapter
import se.sj.android.api.objects.BotshinConsumerOptionsJsonAdapter
import se.sj.android.api.objects.BotshinCustomerLoyaltyCardJsonAdapter
import se.sj.android.api.objects.BotshinCustomerSearchDataJsonAdapter
import se.sj.android.api.objects.BotshinCustomerSearchDataParameterJsonAdapter
import se.sj.android.api.objects.BotshinCustomerSearchDataResultJsonAdapter
import se.sj.android.api.objects.BotshinDepartureChangesJsonAdapter
import se.sj.android.api.objects.BotshinDiscountAttributeJsonAdapter
import se.sj.android.api.objects.BotshinDiscountConsumerAttributesJsonAdapter
import se.sj.android.api.objects.BotshinDiscountConsumerCategoryJsonAdapter
import se.sj.android.api.objects.BotshinDisruptionInfoJsonAdapter
import se.sj.android.api.objects.BotshinDisruptionIntervalJsonAdapter
import se.sj.android.api.objects.BotshinEnturDataJsonAdapter
import se.sj.android.api.objects.BotshinEnturDeparturesJsonAdapter
import se.sj.android.api.objects.BotshinEnturDestinationDisplayJsonAdapter
import se.sj.android.api.objects.BotshinEnturEstimatedCallJsonAdapter
import se.sj.android.api.objects.BotshinEnturRequestJsonAdapter
import se.sj.android.api.objects.BotshinEnturStopPlaceJsonAdapter
import se.sj.android.api.objects.BotshinFlattenedDateTimeJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingAddressComponentJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingGeometryJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingLocationJsonAdapter
import se.sj.android.api.objects.BotshinGeocodingResultJsonAdapter
import se.sj.android.api.objects.BotshinGoogleDirectionsPolylineJsonAdapter
import se.sj.android.api.objects.BotshinGoogleDirectionsResponseJsonAdapter
import se.sj.android.api.objects.BotshinGoogleDirectionsRouteJsonAdapter
import se.sj.android.api.objects.BotshinGoogleGeocodingResponseJsonAdapter
import se.sj.android.api.objects.BotshinLoggedInTokenInfoJsonAdapter
import se.sj.android.api.objects.BotshinLoggedInTokenInfo_CustomerJsonAdapter
import se.sj.android.api.objects.BotshinLoyaltyCardJsonAdapter
import se.sj.android.api.objects.BotshinLoyaltyTransactionJsonAdapter
import se.sj.android.api.objects.BotshinMaskedPairJsonAdapter
import se.sj.android.api.objects.BotshinModificationpriceJsonAdapter
import se.sj.android.api.objects.BotshinMultiFactorAuthInfoJsonAdapter
import se.sj.android.api.objects.BotshinMultirideOrderItemJsonAdapter
import se.sj.android.api.objects.BotshinMultirideOrderItem_MultirideJsonAdapter
import se.sj.android.api.objects.BotshinMultiridePropertiesJsonAdapter
import se.sj.android.api.objects.BotshinNameJsonAdapter
import se.sj.android.api.objects.BotshinOptionsPlacementsJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPaymentsJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPayments_DccDebitInformationJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPayments_OrderItemJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPayments_PaymentEventGroupJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPayments_PaymentEventJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPayments_PaymentItemJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPayments_ServiceComponentJsonAdapter
import se.sj.android.api.objects.BotshinOrderHistoryPayments_TransactionDataJsonAdapter
import se.sj.android.api.objects.BotshinPaymentConfirmationUrlsJsonAdapter
import se.sj.android.api.objects.BotshinPaymentOrderJsonAdapter
import se.sj.android.api.objects.BotshinPaymentOrder_ConsumerJsonAdapter
import se.sj.android.api.objects.BotshinPaymentOrder_ConsumerReferencesJsonAdapter
import se.sj.android.api.objects.BotshinPaymentOrder_InvoiceReferenceJsonAdapter
import se.sj.android.api.objects.BotshinPaymentResultJsonAdapter
import se.sj.android.api.objects.BotshinPlacementJsonAdapter
import se.sj.android.api.objects.BotshinPlacementResponseJsonAdapter
import se.sj.android.api.objects.BotshinPriceJsonAdapter
import se.sj.android.api.objects.BotshinPricedVariantJsonAdapter
import se.sj.android.api.objects.BotshinPropositionJsonAdapter
import se.sj.android.api.objects.BotshinRailitLocationJsonAdapter
import se.sj.android.api.objects.BotshinRailitStationJsonAdapter
import se.sj.android.api.objects.BotshinRailitTrainRouteJsonAdapter
import se.sj.android.api.objects.BotshinRebookChangesJsonAdapter
import se.sj.android.api.objects.BotshinRebookPricesJsonAdapter
import se.sj.android.api.objects.BotshinRebuyChangesJsonAdapter
import se.sj.android.api.objects.BotshinRebuyPricesJsonAdapter
import se.sj.android.api.objects.BotshinRegisterLoyaltyPointsParameterJsonAdapter
import se.sj.android.api.objects.BotshinRegularPaymentConfirmationJsonAdapter
import se.sj.android.api.objects.BotshinResRobotDepartureJsonAdapter
import se.sj.android.api.objects.BotshinResRobotDeparturesJsonAdapter
import se.sj.android.api.objects.BotshinResRobotLegJsonAdapter
import se.sj.android.api.objects.BotshinResRobotLegListJsonAdapter
import se.sj.android.api.objects.BotshinResRobotLocationJsonAdapter
import se.sj.android.api.objects.BotshinResRobotProductJsonAdapter
import se.sj.android.api.objects.BotshinResRobotStopJsonAdapter
import se.sj.android.api.objects.BotshinResRobotStopsJsonAdapter
import se.sj.android.api.objects.BotshinResRobotTripJsonAdapter
import se.sj.android.api.objects.BotshinResRobotTripListJsonAdapter
import se.sj.android.api.objects.BotshinRouteLocationJsonAdapter
import se.sj.android.api.objects.BotshinRouteRestrictionJsonAdapter
import se.sj.android.api.objects.BotshinRouteSubscriptionParameterJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIAddressJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICarriageJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICartTokenJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIChangeDepartureInformationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIChangeDepartureInformationNotValidInfoJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIChangeDepartureInformationsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICheapestCompartmentPriceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIClassPriceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICompanyContractJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICompartmentJourneyPartJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICompartmentJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICompartmentPlacementPropertiesJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICompartmentRouteJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICompartmentsPricesJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIComponentJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIConsumerCategoryOperationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIConsumerCategoryOperation_RestrictionsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIConsumerDescriptionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIConsumerPriceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIContactInformationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICustomerDetailsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPICustomerJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDateIntervalJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountBookingJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountEventDetailsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountInformationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountOptionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountPricesJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountServiceClassificationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountServiceGroupClassificationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountServiceGroupJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscountServiceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIDiscount_DiscountCardJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIErrorResponseJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIImmediateDistributionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIImmediateDistributionsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIInformationRuleJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIInformationRulesJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIItineraryDescriptionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIItineraryPriceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIJourneyBookingJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIJourneyPriceDescriptionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIJourneyPricesJsonAdapter
import se.sj.android.api.objects.BotshinSJAPILocaleDateTimeIntervalJsonAdapter
import se.sj.android.api.objects.BotshinSJAPILostOptionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPILoyaltyAgeSpanJsonAdapter
import se.sj.android.api.objects.BotshinSJAPILoyaltyCardJsonAdapter
import se.sj.android.api.objects.BotshinSJAPILoyaltyCardNumberJsonAdapter
import se.sj.android.api.objects.BotshinSJAPILoyaltyCardSummaryJsonAdapter
import se.sj.android.api.objects.BotshinSJAPILoyaltyCardsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIMembershipYearJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIModificationOptionsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIMultiridePropertiesJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOperationAvailabilityRuleJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOperationAvailabilityRule_ConsumerGroupJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOperationAvailabilityRule_OwnerClaimJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOperationAvailabilityRule_RestrictionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOptionsJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderConsumerJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderItineraryJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderOptionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderOption_ValueJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderPlacementJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderPlacement_SpecificationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderSegmentEventJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderSegmentJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderServiceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIOrderService_UsedDiscountJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPayerJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPersonCustomerJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPlacementReservationTypeJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPointExpirationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPriceDiscountJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPriceInformationJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPricingTokenJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIPricingTokenValidityJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIRuleTypeJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISalesCategoriesValidityJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISalesCategoryJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISalesCategoryPriceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISearchDataConsumerJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISearchDataJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISearchDataPersonJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISeatPriceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISegmentDescriptionJsonAdapter
import se.sj.android.api.objects.BotshinSJAPISegmentPriceJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIServiceGroup_JourneyJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIServiceGroup_Journey_DetailJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIServiceGroup_MultirideJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIServiceGroup_Multiride_DetailJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIServiceGroup_Multiride_Detail_ItemJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIServiceGroup_Multiride_Detail_Item_ElementJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIServiceGroup_UnknownJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableAlternativeJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableEventJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableJourneyJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableJourney_ChangeTimeJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableJourney_ItineraryJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableJourney_RuleTypesJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableJourney_SJAPIRushHourJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableJourney_SegmentJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetableJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITimetable_SJAPIRushHourJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITransportJsonAdapter
import se.sj.android.api.objects.BotshinSJAPITravelOrderItemJsonAdapter
import se.sj.android.api.objects.BotshinSJAPIVariantJsonAdapter
import se.sj.android.api.objects.BotshinSJMGDeviceRegistrationJsonAdapter
import se.sj.android.api.objects.BotshinSJMGDisruptionJsonAdapter
import se.sj.android.api.objects.BotshinSJMGPushMessageCountJsonAdapter
import se.sj.android.api.objects.BotshinSJMGPushMessagesCountJsonAdapter
import se.sj.android.api.objects.BotshinSearchDataParameterJsonAdapter
import se.sj.android.api.objects.BotshinSecureTokenInfoJsonAdapter
import se.sj.android.api.objects.BotshinStationInfoAPIStationInfoJsonAdapter
import se.sj.android.api.objects.BotshinStationInfoAPIStationInfoResponseJsonAdapter
import se.sj.android.api.objects.BotshinStopJsonAdapter
import se.sj.android.api.objects.BotshinSubscriptionPushMessageAckRequestJsonAdapter
import se.sj.android.api.objects.BotshinSwishPaymentConfirmationJsonAdapter
import se.sj.android.api.objects.BotshinTicketBarcodeJsonAdapter
import se.sj.android.api.objects.BotshinTicketBarcode_BarcodeJsonAdapter
import se.sj.android.api.objects.BotshinTicketBarcode_ElementJsonAdapter
import se.sj.android.api.objects.BotshinTicketBarcodesJsonAdapter
import se.sj.android.api.objects.BotshinTokenSessionTypeJsonAdapter
import se.sj.android.api.objects.BotshinTrainTimetableJsonAdapter
import se.sj.android.api.objects.BotshinTransportJsonAdapter
import se.sj.android.api.objects.BotshinTransportSeatsJsonAdapter
import se.sj.android.api.objects.BotshinTransportSeats_SeatJsonAdapter
import se.sj.android.api.objects.BotshinTravelReferenceDataJsonAdapter
import se.sj.android.api.objects.BotshinWrappedDurationJsonAdapter
import se.sj.android.api.objects.BotshinWsisCarriageDataJsonAdapter
import se.sj.android.api.objects.BotshinWsisDataJsonAdapter
import se.sj.android.api.objects.BotshinWsisSeatRangeDescriptionJsonAdapter
import se.sj.android.api.objects.BotshinWsisSeatRangeJsonAdapter
import se.sj.android.api.objects.BotshinXpiderStationJsonAdapter
import se.sj.android.api.objects.BotshinXpiderTrainPositionJsonAdapter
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
import se.sj.android.api.parameters.BotshinAccountInformationJsonAdapter
import se.sj.android.api.parameters.BotshinBasicObjectParameterJsonAdapter
import se.sj.android.api.parameters.BotshinBookingParameterJsonAdapter
import se.sj.android.api.parameters.BotshinCallbackJsonAdapter
import se.sj.android.api.parameters.BotshinCreateCustomerParameterJsonAdapter
import se.sj.android.api.parameters.BotshinCustomerInformationJsonAdapter
import se.sj.android.api.parameters.BotshinDisturbanceJsonAdapter
import se.sj.android.api.parameters.BotshinDisturbedJourneyJsonAdapter
import se.sj.android.api.parameters.BotshinMultiFactorUserTokenParameterJsonAdapter
import se.sj.android.api.parameters.BotshinOrderChangesParameterJsonAdapter
import se.sj.android.api.parameters.BotshinOrderChangesParameter_ChangeDepartureJsonAdapter
import se.sj.android.api.parameters.BotshinOrderChangesParameter_OrderItemJsonAdapter
import se.sj.android.api.parameters.BotshinOrderChangesParameter_RebookJsonAdapter
import se.sj.android.api.parameters.BotshinOrderChangesParameter_RebuyJsonAdapter
import se.sj.android.api.parameters.BotshinOrderChangesParameter_RemovalJsonAdapter
import se.sj.android.api.parameters.BotshinPaymentConfirmationUrlsParameterJsonAdapter
import se.sj.android.api.parameters.BotshinPaymentOrderParameter_ConsumerJsonAdapter
import se.sj.android.api.parameters.BotshinPaymentOrderParameter_ConsumerReferencesJsonAdapter
import se.sj.android.api.parameters.BotshinPaymentOrderParameter_InvoiceReferenceJsonAdapter
import se.sj.android.api.parameters.BotshinRequestOptionJsonAdapter
import se.sj.android.api.parameters.BotshinSJAPICustomerParameterJsonAdapter
import se.sj.android.api.parameters.BotshinSJAPIImmediateDistributionParameterJsonAdapter
import se.sj.android.api.parameters.BotshinSJAPIImmediateDistributionsParameterJsonAdapter
import se.sj.android.api.parameters.BotshinSJAPINameParameterJsonAdapter
import se.sj.android.api.parameters.BotshinSJAPISearchDataConsumerParameterJsonAdapter
import se.sj.android.api.parameters.BotshinSetMultiFactorPhoneParameterJsonAdapter
import se.sj.android.api.parameters.BotshinTimetableSearchDataParameterJsonAdapter
import se.sj.android.api.parameters.BotshinTimetableSearchRouteDataParameterJsonAdapter
import se.sj.android.api.parameters.BotshinTransportSeatsParameterJsonAdapter
import se.sj.android.api.parameters.BotshinUserTokenParameterJsonAdapter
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
			rawType == AllowedDiscount::class.java -> BotshinAllowedDiscountJsonAdapter(moshi)
			rawType == AnonymousTokenInfo::class.java -> BotshinAnonymousTokenInfoJsonAdapter(moshi)
			rawType == ApiError::class.java -> BotshinApiErrorJsonAdapter(moshi)
			rawType == ApiToken::class.java -> BotshinApiTokenJsonAdapter()
			rawType == Attachment::class.java -> BotshinAttachmentJsonAdapter()
			rawType == BankIDLoginSessionTokens::class.java -> BotshinBankIDLoginSessionTokensJsonAdapter()
			rawType == BasicCreditCard::class.java -> BotshinBasicCreditCardJsonAdapter()
			rawType == BasicLocation::class.java -> BotshinBasicLocationJsonAdapter()
			rawType == BasicObject::class.java -> BotshinBasicObjectJsonAdapter()
			rawType == BirthDate::class.java -> BotshinBirthDateJsonAdapter()
			rawType == BookingInfoPushMessageAckRequest::class.java -> BotshinBookingInfoPushMessageAckRequestJsonAdapter()
			rawType == ChangesInformationModel::class.java -> BotshinChangesInformationModelJsonAdapter()
			rawType == ClientAgeSpan::class.java -> BotshinClientAgeSpanJsonAdapter()
			rawType == ConsumerAgeSpan::class.java -> BotshinConsumerAgeSpanJsonAdapter(moshi)
			rawType == ConsumerAttributes::class.java -> BotshinConsumerAttributesJsonAdapter(moshi)
			rawType == ConsumerCategory::class.java -> BotshinConsumerCategoryJsonAdapter(moshi)
			rawType == ConsumerCategoryRestriction::class.java -> BotshinConsumerCategoryRestrictionJsonAdapter(moshi)
			rawType == ConsumerOptions::class.java -> BotshinConsumerOptionsJsonAdapter(moshi)
			rawType == CustomerLoyaltyCard::class.java -> BotshinCustomerLoyaltyCardJsonAdapter()
			rawType == CustomerSearchData::class.java -> BotshinCustomerSearchDataJsonAdapter(moshi)
			rawType == CustomerSearchDataParameter::class.java -> BotshinCustomerSearchDataParameterJsonAdapter(moshi)
			rawType == CustomerSearchDataResult::class.java -> BotshinCustomerSearchDataResultJsonAdapter(moshi)
			rawType == DepartureChanges::class.java -> BotshinDepartureChangesJsonAdapter(moshi)
			rawType == DiscountAttribute::class.java -> BotshinDiscountAttributeJsonAdapter(moshi)
			rawType == DiscountConsumerAttributes::class.java -> BotshinDiscountConsumerAttributesJsonAdapter(moshi)
			rawType == DiscountConsumerCategory::class.java -> BotshinDiscountConsumerCategoryJsonAdapter(moshi)
			rawType == DisruptionInfo::class.java -> BotshinDisruptionInfoJsonAdapter()
			rawType == DisruptionInterval::class.java -> BotshinDisruptionIntervalJsonAdapter()
			rawType == EnturData::class.java -> BotshinEnturDataJsonAdapter(moshi)
			rawType == EnturDepartures::class.java -> BotshinEnturDeparturesJsonAdapter(moshi)
			rawType == EnturDestinationDisplay::class.java -> BotshinEnturDestinationDisplayJsonAdapter()
			rawType == EnturEstimatedCall::class.java -> BotshinEnturEstimatedCallJsonAdapter(moshi)
			rawType == EnturRequest::class.java -> BotshinEnturRequestJsonAdapter()
			rawType == EnturStopPlace::class.java -> BotshinEnturStopPlaceJsonAdapter(moshi)
			rawType == FlattenedDateTime::class.java -> BotshinFlattenedDateTimeJsonAdapter(moshi)
			rawType == GeocodingAddressComponent::class.java -> BotshinGeocodingAddressComponentJsonAdapter(moshi)
			rawType == GeocodingGeometry::class.java -> BotshinGeocodingGeometryJsonAdapter(moshi)
			rawType == GeocodingLocation::class.java -> BotshinGeocodingLocationJsonAdapter()
			rawType == GeocodingResult::class.java -> BotshinGeocodingResultJsonAdapter(moshi)
			rawType == GoogleDirectionsPolyline::class.java -> BotshinGoogleDirectionsPolylineJsonAdapter()
			rawType == GoogleDirectionsResponse::class.java -> BotshinGoogleDirectionsResponseJsonAdapter(moshi)
			rawType == GoogleDirectionsRoute::class.java -> BotshinGoogleDirectionsRouteJsonAdapter(moshi)
			rawType == GoogleGeocodingResponse::class.java -> BotshinGoogleGeocodingResponseJsonAdapter(moshi)
			rawType == LoggedInTokenInfo::class.java -> BotshinLoggedInTokenInfoJsonAdapter(moshi)
			rawType == LoggedInTokenInfo.Customer::class.java -> BotshinLoggedInTokenInfo_CustomerJsonAdapter(moshi)
			rawType == LoyaltyCard::class.java -> BotshinLoyaltyCardJsonAdapter()
			rawType == LoyaltyTransaction::class.java -> BotshinLoyaltyTransactionJsonAdapter(moshi)
			rawType == MaskedPair::class.java -> BotshinMaskedPairJsonAdapter()
			rawType == Modificationprice::class.java -> BotshinModificationpriceJsonAdapter(moshi)
			rawType == MultiFactorAuthInfo::class.java -> BotshinMultiFactorAuthInfoJsonAdapter()
			rawType == MultirideOrderItem::class.java -> BotshinMultirideOrderItemJsonAdapter(moshi)
			rawType == MultirideOrderItem.Multiride::class.java -> BotshinMultirideOrderItem_MultirideJsonAdapter()
			rawType == MultirideProperties::class.java -> BotshinMultiridePropertiesJsonAdapter()
			rawType == Name::class.java -> BotshinNameJsonAdapter()
			rawType == OptionsPlacements::class.java -> BotshinOptionsPlacementsJsonAdapter(moshi)
			rawType == OrderHistoryPayments::class.java -> BotshinOrderHistoryPaymentsJsonAdapter(moshi)
			rawType == OrderHistoryPayments.DccDebitInformation::class.java -> BotshinOrderHistoryPayments_DccDebitInformationJsonAdapter(moshi)
			rawType == OrderHistoryPayments.OrderItem::class.java -> BotshinOrderHistoryPayments_OrderItemJsonAdapter(moshi)
			rawType == OrderHistoryPayments.PaymentEventGroup::class.java -> BotshinOrderHistoryPayments_PaymentEventGroupJsonAdapter(moshi)
			rawType == OrderHistoryPayments.PaymentEvent::class.java -> BotshinOrderHistoryPayments_PaymentEventJsonAdapter(moshi)
			rawType == OrderHistoryPayments.PaymentItem::class.java -> BotshinOrderHistoryPayments_PaymentItemJsonAdapter(moshi)
			rawType == OrderHistoryPayments.ServiceComponent::class.java -> BotshinOrderHistoryPayments_ServiceComponentJsonAdapter(moshi)
			rawType == OrderHistoryPayments.TransactionData::class.java -> BotshinOrderHistoryPayments_TransactionDataJsonAdapter(moshi)
			rawType == PaymentConfirmationUrls::class.java -> BotshinPaymentConfirmationUrlsJsonAdapter(moshi)
			rawType == PaymentOrder::class.java -> BotshinPaymentOrderJsonAdapter(moshi)
			rawType == PaymentOrder.Consumer::class.java -> BotshinPaymentOrder_ConsumerJsonAdapter(moshi)
			rawType == PaymentOrder.ConsumerReferences::class.java -> BotshinPaymentOrder_ConsumerReferencesJsonAdapter()
			rawType == PaymentOrder.InvoiceReference::class.java -> BotshinPaymentOrder_InvoiceReferenceJsonAdapter(moshi)
			rawType == PaymentResult::class.java -> BotshinPaymentResultJsonAdapter(moshi)
			rawType == Placement::class.java -> BotshinPlacementJsonAdapter(moshi)
			rawType == PlacementResponse::class.java -> BotshinPlacementResponseJsonAdapter(moshi)
			rawType == Price::class.java -> BotshinPriceJsonAdapter()
			rawType == PricedVariant::class.java -> BotshinPricedVariantJsonAdapter(moshi)
			rawType == Proposition::class.java -> BotshinPropositionJsonAdapter(moshi)
			rawType == RailitLocation::class.java -> BotshinRailitLocationJsonAdapter()
			rawType == RailitStation::class.java -> BotshinRailitStationJsonAdapter()
			rawType == RailitTrainRoute::class.java -> BotshinRailitTrainRouteJsonAdapter(moshi)
			rawType == RebookChanges::class.java -> BotshinRebookChangesJsonAdapter(moshi)
			rawType == RebookPrices::class.java -> BotshinRebookPricesJsonAdapter(moshi)
			rawType == RebuyChanges::class.java -> BotshinRebuyChangesJsonAdapter()
			rawType == RebuyPrices::class.java -> BotshinRebuyPricesJsonAdapter(moshi)
			rawType == RegisterLoyaltyPointsParameter::class.java -> BotshinRegisterLoyaltyPointsParameterJsonAdapter()
			rawType == RegularPaymentConfirmation::class.java -> BotshinRegularPaymentConfirmationJsonAdapter(moshi)
			rawType == ResRobotDeparture::class.java -> BotshinResRobotDepartureJsonAdapter(moshi)
			rawType == ResRobotDepartures::class.java -> BotshinResRobotDeparturesJsonAdapter(moshi)
			rawType == ResRobotLeg::class.java -> BotshinResRobotLegJsonAdapter(moshi)
			rawType == ResRobotLegList::class.java -> BotshinResRobotLegListJsonAdapter(moshi)
			rawType == ResRobotLocation::class.java -> BotshinResRobotLocationJsonAdapter()
			rawType == ResRobotProduct::class.java -> BotshinResRobotProductJsonAdapter()
			rawType == ResRobotStop::class.java -> BotshinResRobotStopJsonAdapter()
			rawType == ResRobotStops::class.java -> BotshinResRobotStopsJsonAdapter(moshi)
			rawType == ResRobotTrip::class.java -> BotshinResRobotTripJsonAdapter(moshi)
			rawType == ResRobotTripList::class.java -> BotshinResRobotTripListJsonAdapter(moshi)
			rawType == RouteLocation::class.java -> BotshinRouteLocationJsonAdapter(moshi)
			rawType == RouteRestriction::class.java -> BotshinRouteRestrictionJsonAdapter(moshi)
			rawType == RouteSubscriptionParameter::class.java -> BotshinRouteSubscriptionParameterJsonAdapter(moshi)
			rawType == SJAPIAddress::class.java -> BotshinSJAPIAddressJsonAdapter()
			rawType == SJAPICarriage::class.java -> BotshinSJAPICarriageJsonAdapter(moshi)
			rawType == SJAPICartToken::class.java -> BotshinSJAPICartTokenJsonAdapter()
			rawType == SJAPIChangeDepartureInformation::class.java -> BotshinSJAPIChangeDepartureInformationJsonAdapter(moshi)
			rawType == SJAPIChangeDepartureInformationNotValidInfo::class.java -> BotshinSJAPIChangeDepartureInformationNotValidInfoJsonAdapter(moshi)
			rawType == SJAPIChangeDepartureInformations::class.java -> BotshinSJAPIChangeDepartureInformationsJsonAdapter(moshi)
			rawType == SJAPICheapestCompartmentPrice::class.java -> BotshinSJAPICheapestCompartmentPriceJsonAdapter(moshi)
			rawType == SJAPIClassPrice::class.java -> BotshinSJAPIClassPriceJsonAdapter(moshi)
			rawType == SJAPICompanyContract::class.java -> BotshinSJAPICompanyContractJsonAdapter(moshi)
			rawType == SJAPICompartmentJourneyPart::class.java -> BotshinSJAPICompartmentJourneyPartJsonAdapter(moshi)
			rawType == SJAPICompartment::class.java -> BotshinSJAPICompartmentJsonAdapter(moshi)
			rawType == SJAPICompartmentPlacementProperties::class.java -> BotshinSJAPICompartmentPlacementPropertiesJsonAdapter(moshi)
			rawType == SJAPICompartmentRoute::class.java -> BotshinSJAPICompartmentRouteJsonAdapter(moshi)
			rawType == SJAPICompartmentsPrices::class.java -> BotshinSJAPICompartmentsPricesJsonAdapter(moshi)
			rawType == SJAPIComponent::class.java -> BotshinSJAPIComponentJsonAdapter()
			rawType == SJAPIConsumerCategoryOperation::class.java -> BotshinSJAPIConsumerCategoryOperationJsonAdapter(moshi)
			rawType == SJAPIConsumerCategoryOperation.Restrictions::class.java -> BotshinSJAPIConsumerCategoryOperation_RestrictionsJsonAdapter(moshi)
			rawType == SJAPIConsumerDescription::class.java -> BotshinSJAPIConsumerDescriptionJsonAdapter(moshi)
			rawType == SJAPIConsumerPrice::class.java -> BotshinSJAPIConsumerPriceJsonAdapter(moshi)
			rawType == SJAPIContactInformation::class.java -> BotshinSJAPIContactInformationJsonAdapter(moshi)
			rawType == SJAPICustomerDetails::class.java -> BotshinSJAPICustomerDetailsJsonAdapter(moshi)
			rawType == SJAPICustomer::class.java -> BotshinSJAPICustomerJsonAdapter(moshi)
			rawType == SJAPIDateInterval::class.java -> BotshinSJAPIDateIntervalJsonAdapter(moshi)
			rawType == SJAPIDiscountBooking::class.java -> BotshinSJAPIDiscountBookingJsonAdapter()
			rawType == SJAPIDiscountEventDetails::class.java -> BotshinSJAPIDiscountEventDetailsJsonAdapter()
			rawType == SJAPIDiscountInformation::class.java -> BotshinSJAPIDiscountInformationJsonAdapter(moshi)
			rawType == SJAPIDiscount::class.java -> BotshinSJAPIDiscountJsonAdapter(moshi)
			rawType == SJAPIDiscountOption::class.java -> BotshinSJAPIDiscountOptionJsonAdapter(moshi)
			rawType == SJAPIDiscountPrices::class.java -> BotshinSJAPIDiscountPricesJsonAdapter(moshi)
			rawType == SJAPIDiscountServiceClassification::class.java -> BotshinSJAPIDiscountServiceClassificationJsonAdapter()
			rawType == SJAPIDiscountServiceGroupClassification::class.java -> BotshinSJAPIDiscountServiceGroupClassificationJsonAdapter(moshi)
			rawType == SJAPIDiscountServiceGroup::class.java -> BotshinSJAPIDiscountServiceGroupJsonAdapter(moshi)
			rawType == SJAPIDiscountService::class.java -> BotshinSJAPIDiscountServiceJsonAdapter(moshi)
			rawType == SJAPIDiscount.DiscountCard::class.java -> BotshinSJAPIDiscount_DiscountCardJsonAdapter()
			rawType == SJAPIErrorResponse::class.java -> BotshinSJAPIErrorResponseJsonAdapter(moshi)
			rawType == SJAPIImmediateDistribution::class.java -> BotshinSJAPIImmediateDistributionJsonAdapter(moshi)
			rawType == SJAPIImmediateDistributions::class.java -> BotshinSJAPIImmediateDistributionsJsonAdapter(moshi)
			rawType == SJAPIInformationRule::class.java -> BotshinSJAPIInformationRuleJsonAdapter(moshi)
			rawType == SJAPIInformationRules::class.java -> BotshinSJAPIInformationRulesJsonAdapter(moshi)
			rawType == SJAPIItineraryDescription::class.java -> BotshinSJAPIItineraryDescriptionJsonAdapter(moshi)
			rawType == SJAPIItineraryPrice::class.java -> BotshinSJAPIItineraryPriceJsonAdapter(moshi)
			rawType == SJAPIJourneyBooking::class.java -> BotshinSJAPIJourneyBookingJsonAdapter(moshi)
			rawType == SJAPIJourneyPriceDescription::class.java -> BotshinSJAPIJourneyPriceDescriptionJsonAdapter(moshi)
			rawType == SJAPIJourneyPrices::class.java -> BotshinSJAPIJourneyPricesJsonAdapter(moshi)
			rawType == SJAPILocaleDateTimeInterval::class.java -> BotshinSJAPILocaleDateTimeIntervalJsonAdapter(moshi)
			rawType == SJAPILostOption::class.java -> BotshinSJAPILostOptionJsonAdapter()
			rawType == SJAPILoyaltyAgeSpan::class.java -> BotshinSJAPILoyaltyAgeSpanJsonAdapter()
			rawType == SJAPILoyaltyCard::class.java -> BotshinSJAPILoyaltyCardJsonAdapter(moshi)
			rawType == SJAPILoyaltyCardNumber::class.java -> BotshinSJAPILoyaltyCardNumberJsonAdapter()
			rawType == SJAPILoyaltyCardSummary::class.java -> BotshinSJAPILoyaltyCardSummaryJsonAdapter(moshi)
			rawType == SJAPILoyaltyCards::class.java -> BotshinSJAPILoyaltyCardsJsonAdapter(moshi)
			rawType == SJAPIMembershipYear::class.java -> BotshinSJAPIMembershipYearJsonAdapter(moshi)
			rawType == SJAPIModificationOptions::class.java -> BotshinSJAPIModificationOptionsJsonAdapter(moshi)
			rawType == SJAPIMultirideProperties::class.java -> BotshinSJAPIMultiridePropertiesJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule::class.java -> BotshinSJAPIOperationAvailabilityRuleJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule.ConsumerGroup::class.java -> BotshinSJAPIOperationAvailabilityRule_ConsumerGroupJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule.OwnerClaim::class.java -> BotshinSJAPIOperationAvailabilityRule_OwnerClaimJsonAdapter(moshi)
			rawType == SJAPIOperationAvailabilityRule.Restriction::class.java -> BotshinSJAPIOperationAvailabilityRule_RestrictionJsonAdapter(moshi)
			rawType == SJAPIOptions::class.java -> BotshinSJAPIOptionsJsonAdapter(moshi)
			rawType == SJAPIOrderConsumer::class.java -> BotshinSJAPIOrderConsumerJsonAdapter(moshi)
			rawType == SJAPIOrderItinerary::class.java -> BotshinSJAPIOrderItineraryJsonAdapter(moshi)
			rawType == SJAPIOrder::class.java -> BotshinSJAPIOrderJsonAdapter(moshi)
			rawType == SJAPIOrderOption::class.java -> BotshinSJAPIOrderOptionJsonAdapter(moshi)
			rawType == SJAPIOrderOption.Value::class.java -> BotshinSJAPIOrderOption_ValueJsonAdapter(moshi)
			rawType == SJAPIOrderPlacement::class.java -> BotshinSJAPIOrderPlacementJsonAdapter(moshi)
			rawType == SJAPIOrderPlacement.Specification::class.java -> BotshinSJAPIOrderPlacement_SpecificationJsonAdapter(moshi)
			rawType == SJAPIOrderSegmentEvent::class.java -> BotshinSJAPIOrderSegmentEventJsonAdapter()
			rawType == SJAPIOrderSegment::class.java -> BotshinSJAPIOrderSegmentJsonAdapter(moshi)
			rawType == SJAPIOrderService::class.java -> BotshinSJAPIOrderServiceJsonAdapter(moshi)
			rawType == SJAPIOrderService.UsedDiscount::class.java -> BotshinSJAPIOrderService_UsedDiscountJsonAdapter(moshi)
			rawType == SJAPIPayer::class.java -> BotshinSJAPIPayerJsonAdapter()
			rawType == SJAPIPersonCustomer::class.java -> BotshinSJAPIPersonCustomerJsonAdapter(moshi)
			rawType == SJAPIPlacementReservationType::class.java -> BotshinSJAPIPlacementReservationTypeJsonAdapter()
			rawType == SJAPIPointExpiration::class.java -> BotshinSJAPIPointExpirationJsonAdapter(moshi)
			rawType == SJAPIPriceDiscount::class.java -> BotshinSJAPIPriceDiscountJsonAdapter(moshi)
			rawType == SJAPIPriceInformation::class.java -> BotshinSJAPIPriceInformationJsonAdapter(moshi)
			rawType == SJAPIPricingToken::class.java -> BotshinSJAPIPricingTokenJsonAdapter(moshi)
			rawType == SJAPIPricingTokenValidity::class.java -> BotshinSJAPIPricingTokenValidityJsonAdapter(moshi)
			rawType == SJAPIRuleType::class.java -> BotshinSJAPIRuleTypeJsonAdapter()
			rawType == SJAPISalesCategoriesValidity::class.java -> BotshinSJAPISalesCategoriesValidityJsonAdapter()
			rawType == SJAPISalesCategory::class.java -> BotshinSJAPISalesCategoryJsonAdapter()
			rawType == SJAPISalesCategoryPrice::class.java -> BotshinSJAPISalesCategoryPriceJsonAdapter(moshi)
			rawType == SJAPISearchDataConsumer::class.java -> BotshinSJAPISearchDataConsumerJsonAdapter(moshi)
			rawType == SJAPISearchData::class.java -> BotshinSJAPISearchDataJsonAdapter(moshi)
			rawType == SJAPISearchDataPerson::class.java -> BotshinSJAPISearchDataPersonJsonAdapter(moshi)
			rawType == SJAPISeatPrice::class.java -> BotshinSJAPISeatPriceJsonAdapter(moshi)
			rawType == SJAPISegmentDescription::class.java -> BotshinSJAPISegmentDescriptionJsonAdapter(moshi)
			rawType == SJAPISegmentPrice::class.java -> BotshinSJAPISegmentPriceJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Journey::class.java -> BotshinSJAPIServiceGroup_JourneyJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Journey.Detail::class.java -> BotshinSJAPIServiceGroup_Journey_DetailJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride::class.java -> BotshinSJAPIServiceGroup_MultirideJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride.Detail::class.java -> BotshinSJAPIServiceGroup_Multiride_DetailJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride.Detail.Item::class.java -> BotshinSJAPIServiceGroup_Multiride_Detail_ItemJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Multiride.Detail.Item.Element::class.java -> BotshinSJAPIServiceGroup_Multiride_Detail_Item_ElementJsonAdapter(moshi)
			rawType == SJAPIServiceGroup.Unknown::class.java -> BotshinSJAPIServiceGroup_UnknownJsonAdapter()
			rawType == SJAPITimetableAlternative::class.java -> BotshinSJAPITimetableAlternativeJsonAdapter(moshi)
			rawType == SJAPITimetableEvent::class.java -> BotshinSJAPITimetableEventJsonAdapter()
			rawType == SJAPITimetableJourney::class.java -> BotshinSJAPITimetableJourneyJsonAdapter(moshi)
			rawType == SJAPITimetableJourney.ChangeTime::class.java -> BotshinSJAPITimetableJourney_ChangeTimeJsonAdapter(moshi)
			rawType == SJAPITimetableJourney.Itinerary::class.java -> BotshinSJAPITimetableJourney_ItineraryJsonAdapter(moshi)
			rawType == SJAPITimetableJourney.RuleTypes::class.java -> BotshinSJAPITimetableJourney_RuleTypesJsonAdapter()
			rawType == SJAPITimetableJourney.SJAPIRushHour::class.java -> BotshinSJAPITimetableJourney_SJAPIRushHourJsonAdapter()
			rawType == SJAPITimetableJourney.Segment::class.java -> BotshinSJAPITimetableJourney_SegmentJsonAdapter(moshi)
			rawType == SJAPITimetable::class.java -> BotshinSJAPITimetableJsonAdapter(moshi)
			rawType == SJAPITimetable.SJAPIRushHour::class.java -> BotshinSJAPITimetable_SJAPIRushHourJsonAdapter(moshi)
			rawType == SJAPITransport::class.java -> BotshinSJAPITransportJsonAdapter(moshi)
			rawType == SJAPITravelOrderItem::class.java -> BotshinSJAPITravelOrderItemJsonAdapter(moshi)
			rawType == SJAPIVariant::class.java -> BotshinSJAPIVariantJsonAdapter()
			rawType == SJMGDeviceRegistration::class.java -> BotshinSJMGDeviceRegistrationJsonAdapter(moshi)
			rawType == SJMGDisruption::class.java -> BotshinSJMGDisruptionJsonAdapter(moshi)
			rawType == SJMGPushMessageCount::class.java -> BotshinSJMGPushMessageCountJsonAdapter()
			rawType == SJMGPushMessagesCount::class.java -> BotshinSJMGPushMessagesCountJsonAdapter(moshi)
			rawType == SearchDataParameter::class.java -> BotshinSearchDataParameterJsonAdapter()
			rawType == SecureTokenInfo::class.java -> BotshinSecureTokenInfoJsonAdapter(moshi)
			rawType == StationInfoAPIStationInfo::class.java -> BotshinStationInfoAPIStationInfoJsonAdapter(moshi)
			rawType == StationInfoAPIStationInfoResponse::class.java -> BotshinStationInfoAPIStationInfoResponseJsonAdapter(moshi)
			rawType == Stop::class.java -> BotshinStopJsonAdapter(moshi)
			rawType == SubscriptionPushMessageAckRequest::class.java -> BotshinSubscriptionPushMessageAckRequestJsonAdapter(moshi)
			rawType == SwishPaymentConfirmation::class.java -> BotshinSwishPaymentConfirmationJsonAdapter(moshi)
			rawType == TicketBarcode::class.java -> BotshinTicketBarcodeJsonAdapter(moshi)
			rawType == TicketBarcode.Barcode::class.java -> BotshinTicketBarcode_BarcodeJsonAdapter(moshi)
			rawType == TicketBarcode.Element::class.java -> BotshinTicketBarcode_ElementJsonAdapter(moshi)
			rawType == TicketBarcodes::class.java -> BotshinTicketBarcodesJsonAdapter(moshi)
			rawType == TokenSessionType::class.java -> BotshinTokenSessionTypeJsonAdapter(moshi)
			rawType == TrainTimetable::class.java -> BotshinTrainTimetableJsonAdapter(moshi)
			rawType == Transport::class.java -> BotshinTransportJsonAdapter(moshi)
			rawType == TransportSeats::class.java -> BotshinTransportSeatsJsonAdapter(moshi)
			rawType == TransportSeats.Seat::class.java -> BotshinTransportSeats_SeatJsonAdapter(moshi)
			rawType == TravelReferenceData::class.java -> BotshinTravelReferenceDataJsonAdapter(moshi)
			rawType == WrappedDuration::class.java -> BotshinWrappedDurationJsonAdapter()
			rawType == WsisCarriageData::class.java -> BotshinWsisCarriageDataJsonAdapter(moshi)
			rawType == WsisData::class.java -> BotshinWsisDataJsonAdapter(moshi)
			rawType == WsisSeatRangeDescription::class.java -> BotshinWsisSeatRangeDescriptionJsonAdapter(moshi)
			rawType == WsisSeatRange::class.java -> BotshinWsisSeatRangeJsonAdapter()
			rawType == XpiderStation::class.java -> BotshinXpiderStationJsonAdapter()
			rawType == XpiderTrainPosition::class.java -> BotshinXpiderTrainPositionJsonAdapter(moshi)
			rawType == AccountInformation::class.java -> BotshinAccountInformationJsonAdapter()
			rawType == BasicObjectParameter::class.java -> BotshinBasicObjectParameterJsonAdapter()
			rawType == BookingParameter::class.java -> BotshinBookingParameterJsonAdapter(moshi)
			rawType == Callback::class.java -> BotshinCallbackJsonAdapter()
			rawType == CreateCustomerParameter::class.java -> BotshinCreateCustomerParameterJsonAdapter(moshi)
			rawType == CustomerInformation::class.java -> BotshinCustomerInformationJsonAdapter(moshi)
			rawType == Disturbance::class.java -> BotshinDisturbanceJsonAdapter(moshi)
			rawType == DisturbedJourney::class.java -> BotshinDisturbedJourneyJsonAdapter(moshi)
			rawType == MultiFactorUserTokenParameter::class.java -> BotshinMultiFactorUserTokenParameterJsonAdapter()
			rawType == OrderChangesParameter::class.java -> BotshinOrderChangesParameterJsonAdapter(moshi)
			rawType == OrderChangesParameter.ChangeDeparture::class.java -> BotshinOrderChangesParameter_ChangeDepartureJsonAdapter(moshi)
			rawType == OrderChangesParameter.OrderItem::class.java -> BotshinOrderChangesParameter_OrderItemJsonAdapter(moshi)
			rawType == OrderChangesParameter.Rebook::class.java -> BotshinOrderChangesParameter_RebookJsonAdapter(moshi)
			rawType == OrderChangesParameter.Rebuy::class.java -> BotshinOrderChangesParameter_RebuyJsonAdapter(moshi)
			rawType == OrderChangesParameter.Removal::class.java -> BotshinOrderChangesParameter_RemovalJsonAdapter(moshi)
			rawType == PaymentConfirmationUrlsParameter::class.java -> BotshinPaymentConfirmationUrlsParameterJsonAdapter(moshi)
			rawType == PaymentOrderParameter.Consumer::class.java -> BotshinPaymentOrderParameter_ConsumerJsonAdapter(moshi)
			rawType == PaymentOrderParameter.ConsumerReferences::class.java -> BotshinPaymentOrderParameter_ConsumerReferencesJsonAdapter()
			rawType == PaymentOrderParameter.InvoiceReference::class.java -> BotshinPaymentOrderParameter_InvoiceReferenceJsonAdapter(moshi)
			rawType == RequestOption::class.java -> BotshinRequestOptionJsonAdapter()
			rawType == SJAPICustomerParameter::class.java -> BotshinSJAPICustomerParameterJsonAdapter(moshi)
			rawType == SJAPIImmediateDistributionParameter::class.java -> BotshinSJAPIImmediateDistributionParameterJsonAdapter(moshi)
			rawType == SJAPIImmediateDistributionsParameter::class.java -> BotshinSJAPIImmediateDistributionsParameterJsonAdapter(moshi)
			rawType == SJAPINameParameter::class.java -> BotshinSJAPINameParameterJsonAdapter()
			rawType == SJAPISearchDataConsumerParameter::class.java -> BotshinSJAPISearchDataConsumerParameterJsonAdapter(moshi)
			rawType == SetMultiFactorPhoneParameter::class.java -> BotshinSetMultiFactorPhoneParameterJsonAdapter()
			rawType == TimetableSearchDataParameter::class.java -> BotshinTimetableSearchDataParameterJsonAdapter(moshi)
			rawType == TimetableSearchRouteDataParameter::class.java -> BotshinTimetableSearchRouteDataParameterJsonAdapter(moshi)
			rawType == TransportSeatsParameter::class.java -> BotshinTransportSeatsParameterJsonAdapter(moshi)
			rawType == UserTokenParameter::class.java -> BotshinUserTokenParameterJsonAdapter()
			else -> null
		}
	}
}

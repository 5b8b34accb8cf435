/*
 * Lists the shopping-cart failure kinds, each bound to a fixed negative code that code() returns,
 * and no two constants share a code. Codes fall into blocks, each opening with a general error
 * followed by specific ones in steps of one, for example ProductError -145 then -146 to -150. The
 * constant names also act as data: ShoppingCartAddItemTask matches a cart category against
 * InventoryError.toString(), ignoring case. Renaming that constant therefore changes which server
 * responses count as inventory failures.
 */
package com.lanvarel.android.shoppingcartservices;

public enum CartErrors
{
	PipelineError									(-100),
	PipelineCriticalError							(-101),
	
	ProfileError									(-110),
	InventoryRetrievalFailed						(-111),
	KioskProfileDataNotFound						(-112),
	OfferingProfileDataNotFound						(-113),
	ProductProfileDataNotFound						(-114),
	PricingRetrievalFailed							(-115),
	PricingDataIncomplete							(-116),

	KioskError										(-125),
	KioskOfflineError								(-126),
	KioskVersionError								(-127),

	InventoryError									(-135),
	InventoryNotAvailable							(-136),
	InventoryForRentalOnly							(-137),

	ProductError									(-145),
	ProductDateNotActive							(-146),
	ProductNotAllowedOnWebsite						(-147),
	ProductNotAllowedToRent							(-148),
	OfferingDateNotActive							(-149),
	OfferingAlreadyRedeemed							(-150),

	PricingError									(-160),
	PricingItemMismatch								(-161),
	PricingMismatch									(-162),

	CardError										(-170),
	CardPersistenceFailed							(-171),
	CardNotFound									(-172),
	CardNotOwned									(-173),
	CardInvalidName									(-174),
	CardInvalidZipCode								(-175),
	CardInvalidCVV									(-176),
	CardInvalidExpirationDate						(-177),
	
	/**
	 * Gift-card codes follow the card block directly, starting at -178 and running to -191. Adding
	 * a new card code after -177 would therefore collide with this block unless the codes are
	 * renumbered.
	 */
	GiftCardError									(-178),
	GiftCardPersistenceFailed						(-179),
	GiftCardNotFound								(-180),
	GiftCardPinNotFound								(-181),
	InvalidGiftCardPin								(-182),
	InvalidGiftCardAccountNumber					(-183),
	InvalidEncryptedGiftCardData					(-184),
	GiftCardIsNotPreferred							(-185),
	InvalidGiftCardAccountId						(-186),
	GcInsufficientFunds								(-187),
	GcInsufficientFundsOriginalCharge       		(-188),
	GiftCardBalanceError							(-189),
	GiftCardNotOwned								(-190),
	GiftCardAddError								(-191),	

	/**
	 * Integrity and rental-limit checks for both credit and gift cards share the -200 block, which
	 * also holds DuplicateReservation at -206.
	 */
	CardIntegrityError								(-200),
	CardBlacklistCallFailed							(-201),
	CardBlacklisted									(-202),
	CardRentalLimitExceeded							(-203),
	CardGameRentalLimitExceeded						(-204),
	CardNotActive									(-205),
	DuplicateReservation							(-206),
	GiftCardRentalLimitExceeded						(-207),
	GiftCardGameRentalLimitExceeded 				(-208),
	GiftCardNotActive 								(-209),	

	BillingError									(-220),

	KioskBrokerError								(-230),

	ReservationError								(-240),
	GetSequenceNumberFailed							(-241),
	BrokerReserveFailed								(-242),
	DiscTransactionUpdateFailed						(-243),
	TransactionUpdateFailed							(-244),
	ReservationInsertFailed							(-245),
	PendingTransactionInsertFailed					(-246),
	CustomerTransactionInsertFailed					(-247),
	GiftCardTransactionInsertFailed					(-248),
	KioskBillingConfigsError						(-249),

	ProductProcurementError							(-260),
	ProductRedemptionError							(-261),

	CloseoutError									(-270),
	NonChargeError									(-271),
	CollectAndCloseError							(-272),
	
	LoyaltyError                                	(-280),
	NoCreditAvailableError							(-281),
	CardRefValidationError							(-282),
	LoyaltyServiceError								(-283),
	
	MarketingError									(-290),
	MarketingProfileDataNotFound					(-291),
	ApplyCartPromoError								(-292),
	
	HiveOnlinePromotionError						(-300),
	HiveOnlinePromotionNotFound						(-301),
	HiveOnlinePromotionDateInvalid					(-302),
	HiveOnlinePromotionTypeInvalid					(-303),
	HiveOnlinePromotionAlreadyUsed					(-304),
	HiveOnlinePromotionNotValidAtKiosk				(-305),
	HiveOnlinePromotionInvalidRedemptionChannel		(-306),
	HiveOnlinePromotionMaxInvalidAttemptReached		(-307),
	HiveOnlinePromotionCardMissing					(-308),
	/**
	 * Every slot from -300 to -309 is taken, so another promotion error cannot fit inside this
	 * block.
	 */
	HiveOnlinePromotionGameOnlyPromotionUsedOnNonGameCart (-309),
	
	QuickReserveError								(-320),
	QuickReserveMissingWebAccount					(-321),
	QuickReserveIndicatorParseError					(-322),
	QuickReserveIndicatorDisabled					(-323),
	QuickReserveKioskIdParseError					(-324),
	QuickReserveKioskIdInvalid						(-325),
	QuickReserveGetCardsFailure						(-326),
	QuickReserveNoPreferredCard						(-327);

	/**
	 * Set once in the constructor. The enum keeps no mapping from a code back to its constant, so
	 * a lookup by code has to scan values().
	 */
	private final int intCode;

	CartErrors(final int code)
	{
		this.intCode = code;
	}
	
	/**
	 * Returns the fixed code; InventoryError.code() is -135, the value ShoppingCartAddItemTask
	 * puts on its inventory RBError.
	 */
	public final int code()
	{
		return intCode;
	} 
}

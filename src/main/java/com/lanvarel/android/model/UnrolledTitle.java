/*
 * Wraps a Title and builds the action-button text for one unrolled format of it. Title data such
 * as name, images, rating and genres is passed straight through to the wrapped Title. getId,
 * getFormatId, getFormatName and getDrawingState are not defined here and come from the concrete
 * subclass. getUIText picks the game or movie branch, reads the current drawing state, and formats
 * the matching string resource with the format name. getDrawingStateForUnrolledTitleId works out
 * that state from the shared Whiteboard's cart and selected store.
 */
package com.lanvarel.android.model;

import android.content.res.Resources;

import com.lanvarel.android.activity.R;

import java.util.Arrays;
import java.util.List;

abstract class UnrolledTitle implements IDrawableUnrolledTitle {
	private static final long serialVersionUID = 4293781484213978945L;

	private final Title mTitle;

	// Formats whose action button text uses the wrapped string variant when breaks are allowed
	private static final List<Integer> mFindNearbyFormats = Arrays.asList(new Integer[] { Format.Bluray.getOrdinal(), Format.Xbox360.getOrdinal(), Format.XboxOne.getOrdinal() });
	/**
	 * Covers every format in the other two lists plus DVD, PS3, PS4 and WiiU, so more formats get
	 * the wrapped text for hold-for-pickup than for the other states.
	 */
	private static final List<Integer> mHoldForPickupFormats = Arrays.asList(new Integer[] { Format.DVD.getOrdinal(), Format.Bluray.getOrdinal(), Format.PS3.getOrdinal(), Format.PS4.getOrdinal(), Format.WiiU.getOrdinal(), Format.Xbox360.getOrdinal(), Format.XboxOne.getOrdinal() });
	private static final List<Integer> mNotInKioskFormats = Arrays.asList(new Integer[] { Format.Bluray.getOrdinal(), Format.Xbox360.getOrdinal(), Format.XboxOne.getOrdinal() });

	public UnrolledTitle(final Title title) {
		mTitle = title;
	}

	@Override
	public String getName() {
		return mTitle.getName();
	}

	@Override
	public String getFullImagePath() {
		return mTitle.getFullImagePath();
	}

	@Override
	public String getThumbImagePath() {
		return mTitle.getThumbImagePath();
	}

	@Override
	public int getProductType() {
		return mTitle.getProductType();
	}

	@Override
	public boolean isGame() {
		return mTitle.isGame();
	}

	@Override
	public boolean isGameSellable() {
		return mTitle.isGameSellable();
	}

	@Override
	public boolean isMultiDisc() {
		return mTitle.isMultiDisc();
	}

	@Override
	public TitleDetail getTitleDetail() {
		return mTitle.getTitleDetail();
	}

	@Override
	public boolean isRegularOrExtendedComingSoon() {
		return mTitle.isRegularOrExtendedComingSoon();
	}

	@Override
	public boolean isEitherComingSoon() {
		return mTitle.isEitherComingSoon();
	}

	@Override
	public abstract DrawingState getDrawingState();

	@Override
	public Rating getRating() {
		return mTitle.getRating();
	}

	@Override
	public List<String> getGenreIDs() {
		return mTitle.getGenreIDs();
	}

	@Override
	public boolean isDvd() {
		return getFormatId() == Format.DVD.getOrdinal();
	}

	/**
	 * wrapText only switches to the wrapped resource when the format is in the list for the
	 * current state. For example, a DVD in the FindNearby state still gets the unwrapped string.
	 */
	@Override
	public String getUIText(final Resources res, final boolean wrapText) {
		final String uiText;

		if (mTitle.isGame()) {
			uiText = getGameUIText(res, wrapText);
		} else {
			uiText = getMovieUIText(res, wrapText);
		}
		return uiText;
	}

	/**
	 * -1 is the value meaning no format has been chosen.
	 */
	protected boolean formatIdNotSpecified() {
		return getFormatId() == -1;
	}

	/**
	 * The cart is checked first, so an item already in the cart is InCart even when the selected
	 * store stocks it. With no cart entry, an enabled store gives HoldForPickup or NotInKiosk by
	 * stock. A missing or disabled store gives FindNearby.
	 */
	protected DrawingState getDrawingStateForUnrolledTitleId() {
		final Whiteboard board = Whiteboard.getInstance();
		final ShoppingCart cart = board.getShoppingCart();
		final int unrolledTitleId = getId();
		final DrawingState result;

		if (cart != null && cart.getItem(unrolledTitleId) != null) {
			result = DrawingState.InCart;
		} else {
			final Store store = board.getSelectedStore();

			if (store != null && store.isEnabled()) {
				result = store.isProductAvailable(unrolledTitleId) ? DrawingState.HoldForPickup : DrawingState.NotInKiosk;
			} else {
				result = DrawingState.FindNearby;
			}
		}
		return result;
	}

	/**
	 * Every movie state puts the format name into its string, for example a "%s"-style wrapper
	 * filled with the format name. Any state not listed falls to the default case and yields an
	 * empty string.
	 */
	private String getMovieUIText(final Resources res, final boolean wrapByFormat) {
		final DrawingState state = getDrawingState();
		final int formatId = getFormatId();
		final String formatName = getFormatName();
		final String resultString;

		switch (state) {
			case InCart:
				resultString = String.format(res.getString(R.string.action_button_wrapper_in_cart), formatName);
				break;
			case NotInKiosk:
				resultString = String.format(res.getString(wrapByFormat && mNotInKioskFormats.contains(formatId) ? R.string.action_button_wrapper_none_in_box_wrapped : R.string.action_button_wrapper_none_in_box),
						formatName);
				break;
			case HoldForPickup:
				resultString = String.format(res.getString(wrapByFormat && mHoldForPickupFormats.contains(formatId) ? R.string.action_button_wrapper_hold_for_pickup_wrapped : R.string.action_button_wrapper_hold_for_pickup),
						formatName);
				break;
			case FindNearby:
				resultString = String.format(res.getString(wrapByFormat && mFindNearbyFormats.contains(formatId) ? R.string.action_button_wrapper_find_nearby_wrapped : R.string.action_button_wrapper_find_nearby),
						formatName);
				break;
			default:
				resultString = "";
				break;
		}
		return resultString;
	}

	/**
	 * Only NotInKiosk uses the format name and the wrapped variant for games. InCart,
	 * HoldForPickup and FindNearby use fixed strings, so wrapByFormat has no effect on them.
	 */
	private String getGameUIText(final Resources res, final boolean wrapByFormat) {
		final DrawingState state = getDrawingState();
		final String resultString;

		switch (state) {
			case InCart:
				resultString = res.getString(R.string.in_cart);
				break;
			case NotInKiosk:
				resultString = String.format(res.getString(wrapByFormat && mNotInKioskFormats.contains(getFormatId()) ? R.string.action_button_wrapper_none_in_box_wrapped : R.string.action_button_wrapper_none_in_box),
						getFormatName());
				break;
			case HoldForPickup:
				resultString = res.getString(R.string.hold_for_pickup);
				break;
			case FindNearby:
				resultString = res.getString(R.string.find_kiosk);
				break;
			default:
				resultString = "";
				break;
		}
		return resultString;
	}
}

/*
 * Shows the detail screen for one title, whose id comes from the hosting activity's intent.
 * onCreateView builds a TitleUnroller from that id, wires the buy-game, wishlist, reminder,
 * continue-browsing and collection controls from its state, and then starts three parallel
 * lookups: title detail, ratings and reviews. Every lookup result goes into a
 * CallbackSynchronizer. It fills the views only when all three have arrived, shows an alert on the
 * first error, and shows a timeout alert if nothing settles in time. Results that arrive while the
 * fragment is stopped are held until onStart. While the fragment is resumed, whiteboard changes
 * re-render the button groups.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvarel.android.activity.ComingSoonActivity;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.MostPopularActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.activity.TrailerActivity;
import com.lanvarel.android.activity.UserReviewsActivity;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.fragment.helper.ActionButtonWrapper;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.TitleDetail;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Trailers;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.pluck.Item;
import com.lanvarel.android.pluckservices.PluckService;
import com.lanvarel.android.productservices.ProductService;
import com.lanvarel.android.shoppingcartservices.CartErrors;
import com.lanvarel.android.utils.DisplayHelper;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.lanvarel.android.view.EllipsizingTextView;
import com.lanvarel.android.view.MoreLessTextView;
import com.lanvarel.android.view.NetworkedCacheableImageView;
import com.lanvarel.android.view.RatingNameDateView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TitleDetailFragment extends BaseFragment implements Whiteboard.OnWhiteboardChangeListener {


	/**
	 * The three buy-game states that buyGameButtonStatus returns and setupBuyGameButton branches
	 * on. OFF hides the button, REMOTELY hands the title to the kiosk finder, and LOCALLY opens
	 * the selected-store dialog.
	 */
	private final int GAME_BUTTON_OFF = 0;
	private final int GAME_AVAILABLE_FOR_PURCHASE_REMOTELY = 1;
	private final int GAME_AVAILABLE_FOR_PURCHASE_LOCALLY = 2;

	public static final String KIOSK_INFO_KEY = "kiosk_info";
	/**
	 * This key is read from the hosting activity's intent extras, not from the fragment arguments.
	 * onCreateView reads it as an int.
	 */
	public static final String UNROLLED_TITLE_ID_KEY = "unrolled_title_id_key";
	public static final String FILTER_KEY ="filter";
	/**
	 * Fragment argument holding a class simple name. setupContinueBrowsing compares it with three
	 * screen names to decide between finishing and going to the main screen.
	 */
	public static final String REFERER = "referer";
	public static final String PROMO_PRODUCT_KEY = "promo";

	/**
	 * True between onStart and onStop. The synchronizer writes results into the views only while
	 * this is true.
	 */
	private boolean mIsActive = false;

	/**
	 * Callbacks shared by both action button wrappers. On success they re-render the action and
	 * reminder buttons and the options menu, then close the progress dialog. The getResources
	 * probe ends the callback early once the fragment is detached, because it throws
	 * IllegalStateException then.
	 */
	private final TitleEventsHandler.TitleEventsCallbacks mButtonsBarCallbacks = new TitleEventsHandler.TitleEventsCallbacks() {

		@Override
		public void onSuccess(final String message) {
			// This is to save the Fragement from trying to do work after it is dettached from the activity.
			// This accident could happen because of a long running async task..
			try
			{
				getResources();
			}
			catch (IllegalStateException ex)
			{
				return;
			}
			setActionButtonsState();
			setRemindMeButtonState();
			mActivity.supportInvalidateOptionsMenu();
			mActivity.removeProgressDialog();
			// A toast is shown only when the message contains the interim "item added" string.
			// Other success messages close the dialog silently.
			if(message.contains(getString(R.string.mdv_interim_item_added))) {
				Util.showLongGrayToast(mActivity, message);
			}
		}

		@Override
		public void onAddWishlistReminderSuccess(final String message, final int selectedTitleId) {
			// This is to save the Fragement from trying to do work after it is dettached from the activity.
			// This accident could happen because of a long running async task..
			try
			{
				getResources();
			}
			catch (IllegalStateException ex)
			{
				return;
			}
			setActionButtonsState();
			setRemindMeButtonState();
			mActivity.supportInvalidateOptionsMenu();
			mActivity.removeProgressDialog();
			if(message.contains(getString(R.string.mdv_interim_item_added))) {
				Util.showLongGrayToast(mActivity, message);
			}
		}

		@Override
		public void onFail(final RBError error, final String message) {
			handleFailCallback(error, message);
		}

		// Opens the progress dialog that the success callbacks and handleFailCallback later close.
		@Override
		public void onStart(final String message) {
			mActivity.showProgressDialog(message);
		}
	};

	private RBBaseFragmentActivity mActivity;

	private Button mBuyGameButton;
	/**
	 * Created in onCreate as an anonymous subclass whose getProductFindingMethod always returns
	 * null.
	 */
	private BaseTitleEventsHandler mTitleEventHandler;
	private CancellableTask mTitleDetailLoadTask;
	private CancellableTask mImageLoadTask;
	/**
	 * Taken from the arguments in onCreate. It is passed to tracking on the first onResume and
	 * cleared right after, so later resumes track with null.
	 */
	private String mProductFindingMethod;
	private Button mRemindMeButton;
	private Button mCancelReminderButton;
	private Button mAddToWishListButton;
	private Button mRemoveFromWishListButton;
	private CancellableTask mAddToCartTask;
	private CancellableTask mTitlesTask;

	private ActionButtonWrapper mPrimaryActionButton;
	private ActionButtonWrapper mSecondaryActionButton;

	private CancellableTask mRatingsTask;
	private CancellableTask mReviewsTask;
	private CancellableTask mTestReviewsTask;
	/**
	 * Created in onCreateView. Collects the three lookup results and decides when and how they
	 * reach the views.
	 */
	private CallbackSynchronizer mSynchronizer;
	private String mReferer;
	private View mView;
	private ITitleUnroller mUnroller;
	private IProductCollection mProductCollection;
	private Store mCurrentStore;

	@Override
	public void onAttach(final Activity activity) {
		// The host must be an RBBaseFragmentActivity; any other host fails this cast with
		// ClassCastException.
		mActivity = (RBBaseFragmentActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleEventHandler = new BaseTitleEventsHandler(this) {
			@Override
			public String getProductFindingMethod(final IBaseTitle title) {
				return null;
			}
		};

		final Bundle bundle = getArguments();
		// Arguments may be absent here; the finding method then stays null.
		mProductFindingMethod = bundle != null ? bundle.getString("product_finding_method_intent_key") : null;
	}

	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
		mView = layoutInflater.inflate(R.layout.browse_detail_screen, viewGroup, false);
		// Bundle.getInt returns 0 when the key is missing, so a missing extra yields title id 0.
		final int titleId = mActivity.getIntent().getExtras().getInt(UNROLLED_TITLE_ID_KEY);

		TagService.addTag(1, String.valueOf(titleId));

		// Every other method reads title state from this unroller. It is built before the button
		// setup below because each setup method queries it.
		mUnroller = new TitleUnroller(titleId);

		// Init the Action Buttons Wrapper
		mPrimaryActionButton = ActionButtonWrapper.create(this, mView, R.id.browse_detail_primary_button, mUnroller.getPhysicalPrimary(), mButtonsBarCallbacks);
		mSecondaryActionButton = ActionButtonWrapper.create(this, mView, R.id.browse_detail_secondary_button, mUnroller.getPhysicalSecondary(), mButtonsBarCallbacks);

		mAddToWishListButton = (Button) mView.findViewById(R.id.browse_detail_add_to_wish_list);
		mRemoveFromWishListButton = (Button) mView.findViewById(R.id.browse_detail_remove_from_wish_list);
		mRemindMeButton = (Button) mView.findViewById(R.id.browse_detail_remind_me_button);
		mCancelReminderButton = (Button) mView.findViewById(R.id.browse_detail_cancel_reminder_button);
		mBuyGameButton = (Button) mView.findViewById(R.id.buy_game_button);
		// Arguments must be present here. A missing REFERER gives null, which
		// setupContinueBrowsing treats as "go to the main screen".
		mReferer = getArguments().getString(REFERER);

		// Captured once. buyGameButtonStatus uses this copy, while showBuyGameAlertDialog re-reads
		// the store from the whiteboard.
		mCurrentStore = Whiteboard.getInstance().getSelectedStore();

		setupBuyGameButton();
		setupContinueBrowsing();
		setupWishListButtons();
		setupRemindMeButtons();
		setupCollectionLink();

		// The synchronizer must exist before fireTitleDetail. A detail the unroller already holds
		// is passed to it synchronously, with no network call. Its constructor also needs mView
		// inflated, because it shows the progress bar and arms the timeout.
		mSynchronizer = new CallbackSynchronizer();

		// None of the three lookups renders by itself; each only reports to the synchronizer.
		fireTitleDetail();
		fireRatingsLookup();
		fireReviewsLookup();

		return mView;
	}

	@Override
	public void onStart() {
		super.onStart();
		mIsActive = true;
		// Shows any results that arrived while the fragment was stopped.
		if (mSynchronizer != null && !mSynchronizer.mFinal) {
			mSynchronizer.fireCheckReadyToUpdate();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping marks the fragment inactive, so late results are held and do not touch the
		// views until the fragment starts again.
		mIsActive = false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cancelAllTasks();
		// The lookups are cancelled, so their timeout is removed too.
		if (mSynchronizer != null) {
			mSynchronizer.makeFinal();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mUnroller != null) {
			RBTracker.trackTitleDetailPage(mUnroller, mProductFindingMethod);
		}
		//Remove Product Finding Method as its use is only for the tracking.
		mProductFindingMethod = null;
		// The listener is registered only while the fragment is resumed. Each whiteboard change
		// then re-renders all three button groups through onWhiteboardChanged.
		Whiteboard.getInstance().setOnWhiteboardChangeListener(this);
		PersistentLogInUtils.refreshSessionIfPersistentLoginIsEnabled(mActivity);

		// Re-rendered on every resume because wishlist, reminder or cart state may have changed
		// while paused.
		setButtonState();
	}

	@Override
	public void onPause() {
		super.onPause();
		//Remove Product Finding Method as its use is only for the tracking.
		mProductFindingMethod = null;
		Whiteboard.getInstance().removeOnWhiteboardChangeListener(this);
	}

	/**
	 * Example: for a sellable game with a selected store that sells games but whose inventory
	 * lacks this id, the result is REMOTELY. If the inventory contains the id, it is LOCALLY. For
	 * a non-game or an unsellable game it is OFF whatever the store.
	 */
	private int buyGameButtonStatus() {
		int retVal = GAME_BUTTON_OFF;
		if (mUnroller.isGame() && mUnroller.isGameSellable()) {
			retVal = GAME_AVAILABLE_FOR_PURCHASE_REMOTELY;

			if(mCurrentStore != null && 
					mCurrentStore.getProfile().doesSellGames() &&
					mCurrentStore.getInventory().containsProduct(mUnroller.getId())) {
				retVal = GAME_AVAILABLE_FOR_PURCHASE_LOCALLY;				
			}
		}
		return retVal;
	}

	/**
	 * Builds an alert around a custom layout showing the store's name and address. It re-reads the
	 * selected store from the whiteboard and dereferences it, so a store must be selected when the
	 * button is tapped.
	 */
	private void showBuyGameAlertDialog() {
		RBTracker.trackPRGLocationInfo();

		View dialoglayout  = getActivity().getLayoutInflater().inflate(R.layout.prg_information_modal, null);

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

		mCurrentStore = Whiteboard.getInstance().getSelectedStore();
		String storeName = mCurrentStore.getDescription() + " - " + mCurrentStore.getMachineName();

		TextView textLocation = (TextView) dialoglayout.findViewById(R.id.prg_modal_location_name);
		TextView textAddress = (TextView) dialoglayout.findViewById(R.id.prg_modal_location_address_kiosk);
		Button directionsButton = (Button)dialoglayout.findViewById(R.id.prg_directions_button);
		Button okButton = (Button)dialoglayout.findViewById(R.id.prg_ok_button);

		textAddress.setText(mCurrentStore.getFormattedFullAddress());
		textLocation.setText(storeName);

		alertDialogBuilder.setTitle(getString(R.string.prg_modal_title));
		alertDialogBuilder.setCancelable(true);

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setView(dialoglayout);

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		directionsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				RBTracker.trackPRGGetDirections();
				// The directions picker receives the latitude and longitude from the store
				// profile's location.
				DirectionsTypeFragment directionsTypeFragment = DirectionsTypeFragment.newInstance(
						mCurrentStore.getProfile().getLoc().getLat(),
						mCurrentStore.getProfile().getLoc().getLng());

				directionsTypeFragment.show(getFragmentManager(), "dialog");
			}
		});

		alertDialog.show();
	}

	/**
	 * Runs only from onCreateView, so the button reflects the store captured there and is not
	 * re-evaluated on whiteboard changes.
	 */
	private void setupBuyGameButton() {
		int buttonStatus = buyGameButtonStatus();

		if (buttonStatus == GAME_BUTTON_OFF) {
			mBuyGameButton.setVisibility(View.GONE);
		} else if (buttonStatus == GAME_AVAILABLE_FOR_PURCHASE_LOCALLY) {

			// The local case joins three strings on separate lines. The text size is reduced to 14
			// (scaled pixels) so all three lines fit on the button.
			String howGet = getString(R.string.prg_own_it) + "\n" + getString(R.string.prg_buy_game_button_text) + "\n" + getString(R.string.prg_howto_get);
			mBuyGameButton.setText(howGet);
			mBuyGameButton.setTextSize(14);

			mBuyGameButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { showBuyGameAlertDialog(); }
			});
		} else {

			mBuyGameButton.setText(getString(R.string.prg_buy_game_elsewhere_button_text));

			mBuyGameButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { mTitleEventHandler.onFindInKiosk(mUnroller, true); }
			});
		}
	}


	@Override
	public void onWhiteboardChanged(final Whiteboard.WhiteboardChangeType changeType) {
		// Every change type triggers the same full button refresh; changeType is not inspected.
		setButtonState();
	}

	/**
	 * The thumbnail and the tab share one listener. The trailer index is chosen when the user
	 * taps, from screen density, connection and trailers.size(), so the current connection decides
	 * which trailer is played.
	 */
	private void addTrailerClickListener(final Trailers trailers, final View image, final View tab) {
		final View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				final Intent i = new Intent(mActivity, TrailerActivity.class);

				final int index = DisplayHelper.getIndexForDensityAndConnection(mActivity, trailers.size());
				i.putExtra("trailer", trailers.get(index).getUrl());
				i.putExtra("title_id_key", String.valueOf(mUnroller.getId()));
				startActivity(i);
			}
		};

		image.setOnClickListener(listener);
		tab.setOnClickListener(listener);
	}

	/**
	 * Only a visible tab is resized, to 95% of the thumbnail's measured width, rounded; for
	 * example, 200 px gives 190 px. Measured width is 0 before layout, so this is called from the
	 * layout-change listener and after the trailer tab is shown.
	 */
	private void adjustPlayTrailerTab() {
		final Button playTrailerTab = (Button) mView.findViewById(R.id.browse_detail_play_trailer_tab);
		if (playTrailerTab.getVisibility() == View.VISIBLE) {
			final AspectCacheableImageView thumbnailImageView = (AspectCacheableImageView) mView.findViewById(R.id.browse_detail_thumb);
			playTrailerTab.setWidth((int) Math.round(thumbnailImageView.getMeasuredWidth() * .95));
		}
	}

	/**
	 * Each held task is cancelled and its field nulled, so a second call, for example from the
	 * timeout and then onDestroyView, skips the fields already cleared.
	 */
	private void cancelAllTasks() {
		if (mTitleDetailLoadTask != null) {
			mTitleDetailLoadTask.cancelTask();
			mTitleDetailLoadTask = null;
		}
		if (mImageLoadTask != null) {
			mImageLoadTask.cancelTask();
			mImageLoadTask = null;
		}
		if (mAddToCartTask != null) {
			mAddToCartTask.cancelTask();
			mAddToCartTask = null;
		}
		if (mTitlesTask != null) {
			mTitlesTask.cancelTask();
			mTitlesTask = null;
		}
		if (mRatingsTask != null) {
			mRatingsTask.cancelTask();
			mRatingsTask = null;
		}
		if (mReviewsTask != null) {
			mReviewsTask.cancelTask();
			mReviewsTask = null;
		}
		if (mTestReviewsTask != null) {
			mTestReviewsTask.cancelTask();
			mTestReviewsTask = null;
		}
	}

	/**
	 * With no full image path this only logs and leaves the background untouched. Otherwise the
	 * loaded bitmap is replaced by a scaled, tinted copy once it arrives.
	 */
	private void drawBackgroundImage() {
		final String fullImagePath = mUnroller.getFullImagePath();

		if (fullImagePath == null) {
			RBLogger.i(this, "Could not get full image path for title id: " + mUnroller.getId() + ", name: '" + mUnroller.getName() + "'!");
		} else {
			final NetworkedCacheableImageView.OnImageLoadCompleteListener listener = new NetworkedCacheableImageView.OnImageLoadCompleteListener() {
				@Override
				public void onLoadComplete(final ImageView iv, final Bitmap bitmap) {

					// This is to save the Fragement from trying to do work after it is dettached from the activity.
					// This accident could happen because of a long running async task..
					if (getActivity() != null && !bitmap.isRecycled()) {
						iv.setImageBitmap(cropAndMask(bitmap, getResources()));
					}
				}

				private Bitmap cropAndMask(final Bitmap bitmap, final Resources res) {
					// The target height covers whichever is taller, the thumbnail frame or the
					// action frame, plus a half margin above and below. For example, heights 300
					// and 260 with half_margin 8 give 316.
					final int imageHeight = mView.findViewById(R.id.browse_detail_thumb_frame).getMeasuredHeight();
					final int actionHeight = mView.findViewById(R.id.browse_detail_info_action_frame).getMeasuredHeight();
					final int height = Math.max(imageHeight, actionHeight) + 2 * res.getDimensionPixelSize(R.dimen.half_margin);

					// The width is kept and only the height changes, so the image is stretched
					// vertically rather than cut.
					final Bitmap croppedBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), height, true);

					final int[] colors = {0xff6c7379, 0x33ffffff};

					final BitmapShader bitmapShader = new BitmapShader(croppedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
					// Both gradient ends use the same color, so each gradient is a uniform fill.
					// This first one multiplies every pixel of the image by that color.
					final Shader alphaGradient = new LinearGradient(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), colors[0], colors[0], Shader.TileMode.CLAMP);
					final ComposeShader compositor = new ComposeShader(bitmapShader, alphaGradient, PorterDuff.Mode.MULTIPLY);

					final Shader alphaGradient2 = new LinearGradient(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), colors[1], colors[1], Shader.TileMode.CLAMP);
					// The second uniform color is composited with SRC_ATOP, so it is laid only
					// over pixels the first composite already covers.
					final ComposeShader compositor2 = new ComposeShader(compositor, alphaGradient2, PorterDuff.Mode.SRC_ATOP);

					final Paint paint = new Paint();
					paint.setShader(compositor2);

					Bitmap retVal;
					try {
						// Canvas needs a mutable bitmap, so the scaled image is copied as mutable
						// ARGB_8888 and the shader-painted rectangle then covers the whole copy.
						retVal = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
						final Canvas canvas = new Canvas(retVal);
						canvas.drawRect(0, 0, retVal.getWidth(), retVal.getHeight(), paint);

						// createScaledBitmap can return its source unchanged when the size already
						// matches. Recycling in that case would recycle the loader's own bitmap.
						if (bitmap != croppedBitmap) {
							croppedBitmap.recycle();
						}
					} catch (OutOfMemoryError x) {
						RBLogger.e(TitleDetailFragment.this, "OutOfMemory error during mask");
						// When the copy runs out of memory, the scaled bitmap is shown without the
						// tint.
						retVal = croppedBitmap;
					}

					return retVal;
				}
			};

			final NetworkedCacheableImageView imageView = (NetworkedCacheableImageView) mView.findViewById(R.id.box_art_bg);

			imageView.loadImage(fullImagePath, listener);
		}
	}

	private void fireRatingsLookup() {
		final AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onComplete(final Object result) {
				mRatingsTask = null;

				// Unavailable is the default. It is kept when the map has "Success" but the value
				// is false or "AverageRating" is missing. A null result, a non-map result, a
				// missing "Success" key or any "Error" entry gives Errored.
				CallResult callResult = CallResult.Unavailable;
				// Fallback error reported unless the map carries its own Error. The offline flag
				// is cleared so the alert uses the database-error text rather than the offline
				// text.
				RBError error = new RBError("GetRatings call failed!", 101);
				error.setApplicationOffline(false);

				float rating = 0.0f;

				if (result == null) {
					callResult = CallResult.Errored;
				} else if (!(result instanceof Map)) {
					callResult = CallResult.Errored;
				} else {

					@SuppressWarnings("unchecked")
					final Map<String, Object> map = (Map<String, Object>) result;

					if (!map.containsKey("Success")) {
						callResult = CallResult.Errored;
					} else if (map.containsKey("Error")) {
						error = (RBError) map.get("Error");
						RBLogger.d(this, "Pluck GetRating call returned error: " + error);
						callResult = CallResult.Errored;
					} else {
						// The value is parsed from its string form, so Boolean true or the string
						// "true" in any case counts as success; anything else is false.
						final boolean success = Boolean.parseBoolean(map.get("Success").toString());

						if (success && map.containsKey("AverageRating")) {
							rating = Float.parseFloat(map.get("AverageRating").toString());

							callResult = CallResult.Completed;
						}
					}
				}

				// Each response reaches the synchronizer through exactly one of its three methods.
				switch (callResult) {

				case Completed:
					mSynchronizer.setRatingComplete(rating);
					break;

				case Errored:
					mSynchronizer.setCallErrored(error);
					break;

				case Unavailable:
					mSynchronizer.setRatingUnavailable();
					break;

				default:
					break;

				}
			}
		};

		mRatingsTask = PluckService.getInstance().getRatings(mUnroller.getId(), callback);
	}

	private void fireReviewsLookup() {
		final AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onComplete(final Object result) {
				mReviewsTask = null;

				// Unlike the ratings lookup, success=false here gives Errored. Missing
				// "TotalItems", a count of 0 or less, a positive count without an "Items" key, an
				// empty list, or a list with a null element give Unavailable. A null "Items" value
				// gives Errored. Example: TotalItems 5 with three non-null items gives Completed,
				// with count 5 and a list of three.
				CallResult callResult = CallResult.Unavailable;
				RBError error = new RBError("GetRatings call failed!", 101);
				error.setApplicationOffline(false);

				int reviewsCount = 0;
				List<Item> reviews = null;

				if (result == null) {
					callResult = CallResult.Errored;
				} else if (!(result instanceof Map)) {
					callResult = CallResult.Errored;
				} else {

					@SuppressWarnings("unchecked")
					final Map<String, Object> map = (Map<String, Object>) result;

					if (!map.containsKey("Success")) {
						callResult = CallResult.Errored;
					} else if (map.containsKey("Error")) {
						error = (RBError) map.get("Error");
						RBLogger.d(this, "Pluck GetReviews call returned error: " + error);
						callResult = CallResult.Errored;
					} else {
						final boolean success = Boolean.parseBoolean(map.get("Success").toString());

						if (success) {
							if (map.containsKey("TotalItems")) {
								reviewsCount = Integer.parseInt(map.get("TotalItems").toString());

								if (reviewsCount > 0) {
									if (map.containsKey("Items")) {
										reviews = (List<Item>) map.get("Items");

										if (reviews != null) {
											boolean everythingWasNotNull = true;
											// One null element makes the whole response
											// Unavailable rather than skipping that element, so
											// showReviews only receives lists whose first item is
											// non-null.
											for (final Item i : reviews) {
												if (i == null) {
													everythingWasNotNull = false;
													break;
												}
											}

											if (everythingWasNotNull && !reviews.isEmpty()) {
												callResult = CallResult.Completed;
											} else {
												callResult = CallResult.Unavailable;
											}
										} else {
											RBLogger.d(this, "Pluck GetReviews call returned null items list");
											callResult = CallResult.Errored;
										}
									}
								} else {
									RBLogger.d(this, "Pluck GetReviews call returned 0 review items");

									callResult = CallResult.Unavailable;
								}
							}
						} else {
							RBLogger.d(this, "Pluck GetReviews call was not successful");
							callResult = CallResult.Errored;
						}
					}
				}

				switch (callResult) {

				case Completed:
					// The count is TotalItems, which can exceed the list size; the total view and
					// the reviews screen show this count.
					mSynchronizer.setReviewsComplete(reviewsCount, reviews);
					break;

				case Errored:
					mSynchronizer.setCallErrored(error);
					break;

				case Unavailable:
					mSynchronizer.setReviewsUnavailable();
					break;

				default:
					break;

				}

			}
		};

		mReviewsTask = PluckService.getInstance().getReviews(mUnroller.getId(), 1, callback);
	}

	/**
	 * The title name is shown at once, before any detail arrives. The detail comes either from the
	 * unroller or from the service, and the thumbnail load starts in both cases.
	 */
	private void fireTitleDetail() {
		final AsyncCallback detailCallback = new AsyncCallback() {
			@Override
			public void onComplete(final Object result) {
				// protect for if user nav's away (for what ever reason) before the call(s) return
				if (getActivity() != null) {
					@SuppressWarnings("unchecked")
					final Map<String, Object> serviceResult = (Map<String, Object>) result;
					final RBError error = (RBError) serviceResult.get("error");
					if (error == null) {
						final TitleDetail titleDetail = (TitleDetail) serviceResult.get("titleDetail");

						if (titleDetail == null) {
							final RBError projectError = new RBError("Title details not returned!", 100);
							projectError.setApplicationOffline(false);
							mSynchronizer.setCallErrored(projectError);
						} else {
							mSynchronizer.setTitleDetailComplete(titleDetail);
						}
					} else {
						mSynchronizer.setCallErrored(error);
					}
				}
			}
		};

		final EllipsizingTextView title = (com.lanvarel.android.view.EllipsizingTextView) mView.findViewById(R.id.browse_detail_title);
		title.setText(mUnroller.getName());

		// A detail already held by the unroller skips the network call and completes the
		// synchronizer's detail flag synchronously.
		final TitleDetail detail = mUnroller.getTitleDetail();
		if (detail == null) {
			mTitleDetailLoadTask = ProductService.getInstance().loadTitleDetail(mUnroller.getId(), detailCallback);
		} else {
			mSynchronizer.setTitleDetailComplete(detail);
		}

		setThumbnailImage();
	}

	/**
	 * Shared failure path for all three callback sets. It closes the progress dialog, replaces the
	 * message with the inventory text when the code matches CartErrors.InventoryError, and lets
	 * the activity handle the error. It does nothing once the fragment is detached.
	 */
	private void handleFailCallback(final RBError error, final String message) {
		final RBBaseActivity activity = (RBBaseActivity) getActivity();
		if (activity != null) {
			activity.removeProgressDialog();
			String filteredMessage = message;
			final int errorCode = error.getErrorCode();
			if (errorCode == CartErrors.InventoryError.code()) {
				filteredMessage = activity.getString(R.string.title_detail_inventory_error);
			}
			activity.handleError(error, filteredMessage);
		}
	}

	/**
	 * Each wrapper re-renders from the unroller's current state.
	 */
	private void setActionButtonsState()
	{
		mPrimaryActionButton.render();
		mSecondaryActionButton.render();
	}

	/**
	 * Full refresh of the action, wishlist and reminder buttons, run on every resume and every
	 * whiteboard change.
	 */
	private void setButtonState() {
		setActionButtonsState();
		setWishListButtonState();
		setRemindMeButtonState();
	}

	/**
	 * Reminder buttons apply only to coming-soon titles, and at most one of the pair is visible.
	 * For other titles both are hidden, leaving that space to the wishlist pair.
	 */
	private void setRemindMeButtonState() {
		int remindMeVisibility = View.GONE;
		int cancelReminderVisibility = View.GONE;

		if (mUnroller.isEitherComingSoon()) {
			if (mUnroller.eitherPhysicalFormatIsInWishlistOrComingSoonNotify()) {
				cancelReminderVisibility = View.VISIBLE;
			} else {
				remindMeVisibility = View.VISIBLE;
			}
		}

		mRemindMeButton.setVisibility(remindMeVisibility);
		mCancelReminderButton.setVisibility(cancelReminderVisibility);
	}

	/**
	 * The reviews are serialized to JSON with Gson when the link is tapped. The reviews screen
	 * receives the rollup id, the name, the total count and that JSON.
	 */
	private void setSeeAllReviewsLink(final int totalReviews, final List<Item> topReviews) {
		final View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				final Intent i = new Intent(getActivity(), UserReviewsActivity.class);
				final String json = new Gson().toJson(topReviews);
				i.putExtra("rollupId", mUnroller.getId());
				i.putExtra("name", mUnroller.getName());
				i.putExtra("totalReviews", totalReviews);
				i.putExtra("topReviews", json);
				startActivity(i);
			}
		};

		final TextView view = (TextView) mView.findViewById(R.id.browse_details_see_all_reviews);

		// Apply underlined span to the text
		final CharSequence chars = view.getText();
		final SpannableString span = new SpannableString(chars);
		// The underline spans the link's current text from start to end.
		span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
		view.setText(span);

		view.setOnClickListener(listener);
	}


	/**
	 * On a successful load, the trailer tab is updated from the unroller's detail. Until the
	 * detail lookup lands that detail is null and nothing changes; setTitleDetails repeats the
	 * update later, so the order in which the two finish does not matter.
	 */
	private void setThumbnailImage() {
		final Callback picassoCallback = new Callback() {

			@Override
			public void onSuccess() {
				updateTrailorButton(mUnroller.getTitleDetail());
			}

			@Override
			public void onError() {
			}
		};


		final AspectCacheableImageView thumbnailImageView = (AspectCacheableImageView) mView.findViewById(R.id.browse_detail_thumb);
		thumbnailImageView.setBackgroundResource(R.drawable.bg_dvd);

		// Request Picasso
		Picasso.with(getActivity()).load(mUnroller.getThumbImagePath())
		.error(R.drawable.place_holder_empty)
		.into(thumbnailImageView, picassoCallback);
	}

	/**
	 * Binds the rating, name and date view to the review item and puts the review body into the
	 * expandable text view.
	 */
	private void setTopUserReview(final Item topReview) {

		final RatingNameDateView userView = (RatingNameDateView) mView.findViewById(R.id.user_review_rating_name_date_view);
		userView.bind(topReview);

		final MoreLessTextView userReviewView = (MoreLessTextView) mView.findViewById(R.id.user_review_item_review);
		userReviewView.setText(topReview.body());
	}

	/**
	 * Counts above 1 use the plural mask, otherwise the singular one. For example, 5 formats the
	 * plural text with 5, and 1 the singular text with 1.
	 */
	private void setTotalReviewsView(final int totalReviews) {
		final String maskRef = (totalReviews > 1) ? getString(R.string.multiple_reviews_count) : getString(R.string.single_review_count);
		final TextView view = (TextView) mView.findViewById(R.id.browse_details_total_reviews);

		view.setText(String.format(maskRef, totalReviews));
	}

	/**
	 * The link becomes visible only when the whiteboard holds a collection for this rollup id.
	 * Tapping it finishes this activity and opens the collection's items.
	 */
	private void setupCollectionLink() {
		// Reload the collection information from the whiteboard
		mProductCollection = Whiteboard.getInstance().getCollectionForRollupId(mUnroller.getId());

		if(mProductCollection != null) {
			final View link = mView.findViewById(R.id.see_related_collection);
			link.setVisibility(View.VISIBLE);
			link.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					Util.finishThisActivityAndLaunchCollectionItemsActivity(getActivity(), mProductCollection);
				}
			});
		}
	}

	private void setupContinueBrowsing() {

		//
		// Set up the click listener for the continue browsing button
		//
		final View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				final Activity activity = getActivity();
				
				// A referer naming one of the three listed screens finishes this activity to
				// return to it. A null or any other referer opens MainActivity with CLEAR_TOP,
				// which clears the activities above an existing instance.
				if (mReferer != null && (mReferer.equals(ComingSoonActivity.class.getSimpleName()) || mReferer.equals(MostPopularActivity.class.getSimpleName()) 
						|| mReferer.equals(SearchFragment.class.getSimpleName()))) {
					activity.finish();
				} else {
					final android.content.Intent intent = new android.content.Intent(activity, MainActivity.class);

					intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
				}
			}
		};

		final View continueBrowsing = mView.findViewById(R.id.browse_detail_cont_browsing);
		continueBrowsing.setOnClickListener(listener);

	}

	
	/**
	 * One-shot listener: it removes itself on the first layout change, so later relayouts do not
	 * redraw the background. By then both frames are measured, so the tab width and crop height
	 * use real sizes.
	 */
	@SuppressLint("NewApi")
	private void setupImageActionLayoutChangeListener() {
		final RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.image_action_section);
		final View.OnLayoutChangeListener changeListener = new View.OnLayoutChangeListener() {
			@Override
			@SuppressLint("NewApi")
			public void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int prevLeft,
					final int prevTop, final int prevRight, final int prevBottom) {
				layout.removeOnLayoutChangeListener(this);
				adjustPlayTrailerTab();
				drawBackgroundImage();
			}
		};

		layout.addOnLayoutChangeListener(changeListener);
	}


	/**
	 * Sets up the click listeners for the Remind me and Cancel reminder buttons.
	 */
	private void setupRemindMeButtons() {
		// Reminder callbacks refresh only the reminder pair and the options menu. Unlike
		// mButtonsBarCallbacks, they show no toast and do not probe for detachment.
		final TitleEventsHandler.TitleEventsCallbacks cb = new TitleEventsHandler.TitleEventsCallbacks() {
			@Override
			public void onSuccess(final String message) {
				//Show outcome 
				setRemindMeButtonState();
				mActivity.supportInvalidateOptionsMenu();
				mActivity.removeProgressDialog();
			}

			@Override
			public void onAddWishlistReminderSuccess(final String message, final int selectedTitleId) {
				//Show outcome 
				setRemindMeButtonState();
				mActivity.supportInvalidateOptionsMenu();
				mActivity.removeProgressDialog();
			}

			@Override
			public void onFail(final RBError error, final String message) {
				handleFailCallback(error, message);
			}

			@Override
			public void onStart(final String message) {
				mActivity.showProgressDialog(message);
			}
		};

		mRemindMeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				mTitleEventHandler.onRemindMe(mUnroller, cb);
			}
		});

		mCancelReminderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				mTitleEventHandler.onCancelReminder(mUnroller, cb);
			}
		});
	}

	/**
	 * Sets up the click listeners for the Add to wishlist and remove from wishlist buttons.
	 */
	private void setupWishListButtons() {
		// Wishlist callbacks refresh only the wishlist pair and leave the options menu as it is.
		final TitleEventsHandler.TitleEventsCallbacks cb = new TitleEventsHandler.TitleEventsCallbacks() {
			@Override
			public void onSuccess(final String message) {
				//Show outcome
				setWishListButtonState();
				mActivity.removeProgressDialog();
			}

			@Override
			public void onAddWishlistReminderSuccess(final String message, final int selectedTitleId) {
				//Show outcome
				setWishListButtonState();
				mActivity.removeProgressDialog();
			}

			@Override
			public void onFail(final RBError error, final String message) {
				handleFailCallback(error, message);
			}

			@Override
			public void onStart(final String message) {
				mActivity.showProgressDialog(message);
			}
		};

		mAddToWishListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// A progress dialog with a wishlist-specific message opens before the handler
				// runs; the handler's onStart callback also opens one with its own message.
				mActivity.showProgressDialog(getString(R.string.browse_detail_adding_to_wish_list));
				mTitleEventHandler.onAddToWishList(mUnroller, cb);
			}
		});

		mRemoveFromWishListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				mActivity.showProgressDialog(getString(R.string.browse_detail_removing_from_wish_list));
				mTitleEventHandler.onRemoveFromWishList(mUnroller, cb);
			}
		});
	}

	/**
	 * Display Add to wishlist or remove for wishlist buttons based on state of associated title.
	 */
	private void setWishListButtonState() {
		// This mirrors setRemindMeButtonState: the wishlist pair appears only for titles that are
		// not coming soon. As a result, a title shows buttons from only one of the two pairs.
		int addToWishListVisibility = View.GONE;
		int removeFromWishListVisibility = View.GONE;

		if (!mUnroller.isEitherComingSoon()) {
			if (mUnroller.eitherPhysicalFormatIsInWishlist()) {
				// If either physical format is in the wishlist, only show the remove button. Otherwise, show the add button.
				removeFromWishListVisibility = View.VISIBLE;
			} else {
				addToWishListVisibility = View.VISIBLE;
			}
		}

		mAddToWishListButton.setVisibility(addToWishListVisibility);
		mRemoveFromWishListButton.setVisibility(removeFromWishListVisibility);
	}

	/**
	 * A non-cancelable alert that only its single button closes; the synchronizer uses it for
	 * error and timeout messages.
	 */
	private void showAlert(final String message) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(message).setCancelable(false)
		.setNeutralButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
			}
		});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The tab is shown only when there is at least one trailer. A null detail leaves the tab as it
	 * was; the click listener and resize are applied only for valid trailers.
	 */
	private void updateTrailorButton(final TitleDetail detail) {
		if (detail != null) {
			final Trailers trailers = detail.getTrailers();
			final boolean validTrailer = trailers != null && trailers.size() > 0;

			RBLogger.d(this, "validTrailer: " + validTrailer);

			final View image = mView.findViewById(R.id.browse_detail_thumb);
			final View tab = mView.findViewById(R.id.browse_detail_play_trailer_tab);

			tab.setVisibility(validTrailer ? View.VISIBLE : View.GONE);

			if (validTrailer) {
				addTrailerClickListener(trailers, image, tab);
				adjustPlayTrailerTab();
			}
		}
	}

	/**
	 * Outcome of one ratings or reviews response. Each value selects which synchronizer method is
	 * called.
	 */
	public enum CallResult {
		Completed, Errored, Unavailable
	}

	/**
	 * Gathers the title detail, ratings and reviews results. It renders them together only after
	 * all three have arrived, lets the first error stop further updates, and shows a timeout alert
	 * if neither happens in time. The set methods store their data before raising their completion
	 * flag and then re-check.
	 */
	private class CallbackSynchronizer {

		/**
		 * Delay in milliseconds for Handler.postDelayed, so the timeout fires after 20 seconds.
		 */
		private final int mLifetime = 20000;

		/**
		 * Set by the first error. Afterwards every set method returns without storing anything.
		 */
		private final AtomicBoolean mFailure = new AtomicBoolean(false);

		private final AtomicBoolean mTitleDetailComplete = new AtomicBoolean(false);
		private final AtomicBoolean mRatingsComplete = new AtomicBoolean(false);
		private final AtomicBoolean mReviewsComplete = new AtomicBoolean(false);

		private boolean mRatingsAvailable;
		private boolean mReviewsAvailable;
		/**
		 * Becomes true in makeFinal. onStart only re-checks while it is false.
		 */
		private boolean mFinal = false;

		private float mRatings;
		private int mReviewsCount;
		private List<Item> mReviews;
		private RBError mError;
		/**
		 * A Handler created with no arguments binds to the current thread's looper; here that is
		 * the UI thread running onCreateView, so the timeout runs on the UI thread.
		 */
		private final Handler mShutdownHandler = new Handler();
		private TitleDetail mTitleDetail = null;

		private ProgressBar mProgressBar;

		public CallbackSynchronizer() {
			mProgressBar = (ProgressBar) mView.findViewById(R.id.browse_detail_progress);
			mProgressBar.setVisibility(View.VISIBLE); // Paranoid positioning so that hide/show calls are contained

			// The timeout is armed as soon as the synchronizer exists and is removed by
			// makeFinal(), or when the last result lands while the fragment is not active; the
			// results are then shown and makeFinal() runs once the fragment starts again.
			mShutdownHandler.postDelayed(mTimeoutAction, mLifetime);
		}

		/**
		 * If the fragment is still attached, this cancels all lookups, hides the spinner and shows
		 * the timeout alert.
		 */
		private final Runnable mTimeoutAction = new Runnable() {
			@Override
			public void run() {

				// This is to save the Fragement from trying to do work after it is dettached from the activity.
				// This accident could happen because of a long running async task..
				if (getActivity() != null) {
					cancelAllTasks();

					mProgressBar.setVisibility(View.GONE);

					showAlert(getString(R.string.title_detail_async_call_timeout));
				}
			}
		};

		/**
		 * Only the first errored lookup runs the failure branch and shows an alert; later errors
		 * are dropped.
		 */
		public void setCallErrored(final RBError error) {
			if (!mFailure.getAndSet(true)) {
				mError = error;
				fireCheckReadyToUpdate();
			}
		}

		public void setTitleDetailComplete(final TitleDetail detail) {
			if (!mFailure.get()) {
				mTitleDetail = detail;
				mTitleDetailComplete.set(true);
				fireCheckReadyToUpdate();
			}
		}

		public void setRatingUnavailable() {
			if (!mFailure.get()) {
				mRatingsAvailable = false;
				mRatingsComplete.set(true);
				fireCheckReadyToUpdate();
			}
		}

		public void setRatingComplete(final float rating) {
			if (!mFailure.get()) {
				mRatingsAvailable = true;
				mRatings = rating;
				mRatingsComplete.set(true);
				fireCheckReadyToUpdate();
			}
		}

		public void setReviewsUnavailable() {
			if (!mFailure.get()) {
				mReviewsAvailable = false;
				mReviewsComplete.set(true);
				fireCheckReadyToUpdate();
			}
		}

		public void setReviewsComplete(final int totalReviews, final List<Item> reviews) {
			if (!mFailure.get()) {
				mReviewsAvailable = true;
				mReviewsCount = totalReviews;
				mReviews = reviews;
				mReviewsComplete.set(true);
				fireCheckReadyToUpdate();
			}
		}

		/**
		 * Ends the waiting: onStart stops re-checking, any pending timeout is removed and the
		 * spinner is hidden. Removing a timeout that is no longer pending does nothing, so
		 * repeated calls are harmless.
		 */
		private void makeFinal() {
			mFinal = true;
			mShutdownHandler.removeCallbacks(mTimeoutAction);
			mProgressBar.setVisibility(View.GONE);
		}

		/**
		 * Failure always takes precedence. Otherwise nothing happens until all three flags are
		 * set. Example: with the detail and ratings done and reviews still pending, this returns
		 * without change; when reviews land, everything is rendered at once.
		 */
		private void fireCheckReadyToUpdate() {
			if (mFailure.get()) {
				RBLogger.e(this, mError.toString());
				makeFinal();

				// The offline flag chooses between the offline and database-error texts. The
				// lookups' own fallback errors clear it, so only a service error marked offline
				// shows the offline text.
				showAlert(getString(mError.isAppOffline() ? R.string.app_offline : R.string.movies_db_error));

			} else {
				if (mTitleDetailComplete.get() && mRatingsComplete.get() && mReviewsComplete.get()) {

					// The detail is stored in the unroller even when the fragment is inactive, so
					// setTitleDetails can read it back later.
					mUnroller.setTitleDetail(mTitleDetail);

					// Results that arrive after onStop() are stored and shown from onStart(). mTitleDetail
					// has already been copied into the unroller above, so it is not lost.
					if (mIsActive) { // since we now can be asycn, ensure the fragment is still active

						setTitleDetails();

						if (mRatingsAvailable) {
							showRatings(mRatings);
						} else {
							hideRatings();
						}

						if (mReviewsAvailable) {
							showReviews(mReviewsCount, mReviews);
						} else {
							hideReviews();
						}

						makeFinal();
					} else {
						// Only the timeout is removed here; mFinal stays false. onStart then calls
						// this method again, and that call renders the results and runs makeFinal.
						mShutdownHandler.removeCallbacks(mTimeoutAction);
					}
				}
			}
		}

		private void hideRatings() {
			final RatingBar rating = (RatingBar) mView.findViewById(R.id.browse_detail_rating_bar);
			rating.setVisibility(View.GONE);

			final TextView pluckRating = (TextView) mView.findViewById(R.id.browse_detail_pluck_rating);
			pluckRating.setVisibility(View.GONE);
		}

		private void hideReviews() {
			final View reviewLayout = mView.findViewById(R.id.browse_detail_review_layout);
			reviewLayout.setVisibility(View.GONE);
		}

		/**
		 * Reads the detail back from the unroller, where fireCheckReadyToUpdate stored it.
		 */
		private void setTitleDetails() {
			final TitleDetail detail = mUnroller.getTitleDetail();
			updateView(detail);
			updateTrailorButton(detail);
		}

		private void setVisiblityAndValue(final View view, final int visibility, final String value) {
			view.setVisibility(visibility);
			((TextView) view).setText(value);
		}

		private void setVisiblityAndValue(final MoreLessTextView view, final int visibility, final String value) {
			view.setVisibility(visibility);
			view.setText(value);
		}

		private void showRatings(final float rating) {
			final RatingBar ratingBar = (RatingBar) mView.findViewById(R.id.browse_detail_rating_bar);

			// The cast requires the rating bar's progress drawable to be a LayerDrawable with at
			// least three layers; layer index 2 is tinted with SRC_ATOP.
			final LayerDrawable drawable = (LayerDrawable) ratingBar.getProgressDrawable();
			final int orange = Color.parseColor("#ffb107");
			drawable.getDrawable(2).setColorFilter(orange, PorterDuff.Mode.SRC_ATOP);

			ratingBar.setRating(rating);
			ratingBar.setVisibility(View.VISIBLE);

			final TextView pluckRatingView = (TextView) mView.findViewById(R.id.browse_detail_pluck_rating);
			final String mask = getString(R.string.browse_detail_pluck_average_mask);

			pluckRatingView.setText(String.format(mask, rating));
			pluckRatingView.setVisibility(View.VISIBLE);
		}

		private void showReviews(final int reviewCount, final List<Item> reviews) {
			// Completed results always carry a non-empty list, so the first item is the top
			// review; the count and full list feed the total view and the link.
			if (reviewCount > 0 && !reviews.isEmpty()) {
				final Item review = reviews.get(0);
				setTopUserReview(review);
				setTotalReviewsView(reviewCount);
				setSeeAllReviewsLink(reviewCount, reviews);

				final View reviewLayout = mView.findViewById(R.id.browse_detail_review_layout);
				reviewLayout.setVisibility(View.VISIBLE);
			}
		}

		// Interface to UI - Make anything visible as necessary.
		// Anything that might fail, due to calls happening in
		// parallel, must be protected with proper null/exception checks.
		private void updateView(final TitleDetail detail) {
			// A null detail leaves every detail view in its layout state.
			if (detail != null) {
				//
				// Once laid out, size the trailer tab and draw the background image
				//
				setupImageActionLayoutChangeListener();

				final String starringTitleText;
				final String starringActorsText;
				final String movieText;
				final String directorText;

				final int starringVisibility;
				final int specialsVisibility;
				final int directorVisibility;
				final int plotStringResource;

				// Left-hand part of the format line. For example, rating "PG" with running time
				// "98 min" gives "PG / 98 min".
				final String firstPart = detail.getRating();

				// Games show a storyline header and their primary physical format instead of
				// running time. Starring rows are hidden, and the spoiler view is shown only for
				// multi-disc titles.
				if (mUnroller.isGame()) {
					plotStringResource = R.string.storyline;
					starringTitleText = "";
					starringActorsText = "";
					starringVisibility = View.GONE;
					specialsVisibility = mUnroller.isMultiDisc() ? View.VISIBLE : View.GONE;
					movieText = mUnroller.getPhysicalPrimaryFormatName();
				} else {
					plotStringResource = R.string.plot;
					starringVisibility = View.VISIBLE;
					specialsVisibility = View.GONE;
					starringTitleText = getString(R.string.starring_text);
					starringActorsText = detail.getActorsString();
					movieText = detail.getRunningTime();
				}

				// An empty directors string hides the director label, divider and text together.
				if (detail.getDirectorsString().length() == 0) {
					directorVisibility = View.GONE;
					directorText = "";
				} else {
					directorVisibility = View.VISIBLE;
					directorText = detail.getDirectorsString();
				}

				mView.findViewById(R.id.details_layout).setVisibility(View.VISIBLE);
				setVisiblityAndValue(mView.findViewById(R.id.browse_detail_genre), View.VISIBLE, detail.getGenreString());
				setVisiblityAndValue((MoreLessTextView) mView.findViewById(R.id.more_less_plot), View.VISIBLE, detail.getDescription());
				setVisiblityAndValue(mView.findViewById(R.id.detail_starring_title), starringVisibility, starringTitleText);
				setVisiblityAndValue(mView.findViewById(R.id.detail_starring_text), starringVisibility, starringActorsText);
				setVisiblityAndValue(mView.findViewById(R.id.director), directorVisibility, directorText);

				((TextView) mView.findViewById(R.id.summary_header)).setText(getString(plotStringResource));
				((TextView) mView.findViewById(R.id.browse_detail_mpaa_format_time)).setText(String.format("%s / %s", firstPart, movieText));

				mView.findViewById(R.id.starring_divider).setVisibility(starringVisibility);
				mView.findViewById(R.id.mdv_browse_spoiler).setVisibility(specialsVisibility);
				mView.findViewById(R.id.director_divider).setVisibility(directorVisibility);
				mView.findViewById(R.id.director_label).setVisibility(directorVisibility);

				// The outer frames become visible only after every field above has been filled.
				mView.findViewById(R.id.browse_detail_frame).setVisibility(View.VISIBLE);
				mView.findViewById(R.id.button_bar_frame).setVisibility(View.VISIBLE);
			}
		}

	}

}

/*
 * Gathers static helpers shared across the app's screens: device and OS detection, user-agent
 * building, string and date formatting, menu visibility, launching activities and fragments,
 * thumbnail loading, and callbacks for logout, store selection and wishlist actions. Most of the
 * helpers are independent, but several read or write the Whiteboard singleton: its cart, genres,
 * titles, collections, selected store and config. getUserAgent combines the version, device name,
 * screen size and Android name helpers into a single header string. The thumbnail helpers all load
 * through setImage, which uses Picasso and one shared framing transformation.
 */
package com.lanvarel.android.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.lanvarel.android.activity.CollectionItemsActivity;
import com.lanvarel.android.activity.CollectionsActivity;
import com.lanvarel.android.activity.KioskLocationsActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.activity.TitleDetailActivity;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.fragment.RXGXActionDialogFragment;
import com.lanvarel.android.model.Genre;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.model.ProductCollections;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.urbanairship.UAirship;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collection of generic utility methods which promotes code reuse
 * 
 */

public class Util {

	/**
	 * Shared by every setImage call. Its key never changes, so Picasso can cache framed bitmaps
	 * under a single transformation key.
	 */
	private static final Transformation mTransformation = new FrameTransformation();

	/**
	 * Scales a view from full size down to 95% around its centre. Because fillAfter is set, the
	 * view stays shrunk after the 200 ms run until another animation replaces it.
	 */
	public static Animation shrinkAnimation;
	/**
	 * The reverse of shrinkAnimation: scales from 95% back to full size around the view's centre
	 * over 200 ms.
	 */
	public static Animation growAnimation;

	static {
		float minSize = 0.95f;
		shrinkAnimation = new ScaleAnimation(1.0f, minSize, 1.0f, minSize, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		shrinkAnimation.setDuration(200L);
		shrinkAnimation.setFillAfter(true);
		shrinkAnimation.setFillBefore(true);
		growAnimation = new ScaleAnimation(minSize, 1.0f, minSize, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		growAnimation.setDuration(200L);
		shrinkAnimation.setFillAfter(true);
		shrinkAnimation.setFillBefore(true);
	}

	/**
	 * Adds a one-pixel grey border around a loaded image by copying it into a bitmap two pixels
	 * larger on each axis.
	 */
	private static class FrameTransformation implements Transformation {

		@Override
		public String key() {
			// Picasso uses this string as part of its cache key, so every framed image shares the
			// same key suffix.
			return FrameTransformation.class.getSimpleName();
		}

		@Override
		public Bitmap transform(Bitmap source) {

			// For example, a 100x50 source gives a 102x52 output with the source drawn at (1,1).
			// The stroke rectangle from (0,0) to (101,51) then traces the outer pixel ring.
			Bitmap output = Bitmap.createBitmap(source.getWidth() + 2, source.getHeight() + 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			canvas.drawBitmap(source, 1, 1, new Paint());

			Paint frame = new Paint();
			frame.setStyle(Paint.Style.STROKE);
			frame.setColor(0xFF898989);
			canvas.drawRect(0.0f, 0.0f, source.getWidth() + 1, source.getHeight() + 1, frame);

			// Picasso's Transformation contract requires recycling the input when a new bitmap is
			// returned. Here the output is always a fresh bitmap, so the source is always
			// recycled.
			if (source != output) {
				source.recycle();
			}

			return output;
		}
	}

	/**
	 * Performs a literal, case-insensitive substring test. Pattern.quote makes regex characters
	 * such as "." match only themselves. For example, contains("Star Wars", "wars") is true. A
	 * null argument gives false, and an empty search string gives true because find matches the
	 * empty string.
	 */
	public static boolean contains(String aText, String aSearchStr) {

		if (aText == null || aSearchStr == null) {
			return false;
		}

		Pattern pattern = Pattern.compile(Pattern.quote(aSearchStr), Pattern.CASE_INSENSITIVE);

		Matcher matcher = pattern.matcher(aText);
		return matcher.find();
	}

	/**
	 * Converts an Intent into a fragment argument Bundle. The data URI is stored under "_uri",
	 * followed by all extras. A null intent gives an empty Bundle.
	 */
	public static Bundle intentToFragmentArguments(Intent intent) {

		Bundle arguments = new Bundle();
		if (intent == null) {
			return arguments;
		}

		final Uri data = intent.getData();
		if (data != null) {

			arguments.putParcelable("_uri", data);
		}

		final Bundle extras = intent.getExtras();

		if (extras != null) {

			// putAll runs after the "_uri" entry, so an extra that uses the same key replaces the
			// intent's data URI.
			arguments.putAll(intent.getExtras());
		}

		return arguments;
	}

	/**
	 * Uses the default insets RectF(0,0,2,2) for the touch delegate. A null child is ignored and
	 * nothing is installed.
	 */
	public static void createLargerTouchAreaAroundView(View parentView, View childView) {

		if (childView != null) {
			FractionalTouchDelegate.setupDelegate(parentView, childView, new RectF(0f, 0f, 2.0f, 2.0f));
		}
	}

	public static void createLargerTouchAreaAroundView(View parentView, View childView, RectF insets) {

		if (childView != null) {
			FractionalTouchDelegate.setupDelegate(parentView, childView, insets);
		}
	}

	/**
	 * Masks screenLayout down to its size bits. Because the test is >=, both LARGE and XLARGE
	 * screens count as tablets.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * SCREENLAYOUT_SIZE_XLARGE was added in API 9, hence the TargetApi annotation. Only XLARGE
	 * screens pass this test.
	 */
	@TargetApi(9)
	public static boolean isLargeTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * Adds every item currently in the menu to the set. Items already present are not duplicated,
	 * so calling this repeatedly is harmless.
	 */
	public static void captureMenuItems(Menu menu, Set<MenuItem> menuItems) {

		for (int i = 0; i < menu.size(); i++) {

			menuItems.add(menu.getItem(i));
		}
	}

	public static void hideMenuItems(Set<MenuItem> menuItems) {

		for (MenuItem item : menuItems) {

			item.setVisible(false);
		}
	}

	public static void unhideMenuItems(Set<MenuItem> menuItems) {

		for (MenuItem item : menuItems) {

			item.setVisible(true);
		}
	}

	public static boolean isAtLeastJellyBean() {

		// If running on Jellybean device, this should be compatible
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isAtLeastHoneycomb() {

		// If running on Honeycomb device, this should be compatible
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isAtLeastGingerbread() {

		// If running on Gingerbread, this should be compatible
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * The result has the form "DroidRBMobile/<version without dots>|<device name>|<screen
	 * size>|<Android name>". Each part comes from the helpers below.
	 */
	public static String getUserAgent() {

		return "DroidRBMobile/" + getRBVersionName(true) + "|" + getDeviceName() + "|" + getScreenSize() + "|"
				+ getAndroidName();
	}

	/**
	 * Estimates the physical diagonal in inches from pixel counts and dpi. For example, 1080x1920
	 * pixels at 480 dpi on both axes gives 2.25 and 4.0 inches, a diagonal of about 4.59, which is
	 * formatted as "4.6" and returned as "Smartphone_4.6_in".
	 */
	private static String getScreenSize() {

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) ApplicationContext.getAndroidApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float dens = dm.xdpi;
		float densHeight = dm.ydpi;

		float wi = (float) width / (float) dens;
		float hi = (float) height / (float) densHeight;

		// The decimal separator is forced to '.', so the formatted text parses with Double.valueOf
		// in every locale.
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		DecimalFormat df = new DecimalFormat("#.#", dfs);

		String size = df.format(Math.sqrt(wi * wi + hi * hi));

		try {
			// Diagonals of 7 inches and more are reported as tablets
			final double sz = Double.valueOf(size);
			if (sz >= 7) {
				size = "Tablet" + "_" + sz + "_" + "in";
			} else {
				size = "Smartphone" + "_" + sz + "_" + "in";
			}
		} catch (final NumberFormatException nfe) {
			// Reached only if the formatted text cannot be parsed as a double. The raw text is
			// then kept with a neutral "Screen" prefix.
			size = "Screen" + "_" + size + "_" + "in";
		}

		return size;
	}

	/**
	 * Reads the installed package's versionName. With removeDots, "1.2.3" becomes "123". If the
	 * package cannot be found, the fixed default "200" is returned.
	 */
	public static String getRBVersionName(boolean removeDots) {
		String version;
		String DEFAULT_VERSION = "200";
		try {
			Context context = ApplicationContext.getAndroidApplicationContext();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
			if (removeDots) {
				version = version.replace(".", "");
			}
		} catch (PackageManager.NameNotFoundException e) {
			version = DEFAULT_VERSION;
		}

		return version;
	}

	/**
	 * Unlike isTablet, this reads the R.bool.isTablet resource, so the answer depends on which
	 * resource qualifiers the device matches.
	 */
	public static boolean deviceIsTablet(Context context) {

		return context.getResources().getBoolean(R.bool.isTablet);
	}

	public static boolean deviceIsLargeTablet(Context context) {

		return context.getResources().getBoolean(R.bool.isLargeTablet);
	}

	public static String getAndroidVersion() {

		return Build.VERSION.RELEASE;
	}

	/**
	 * Uses reflection over Build.VERSION_CODES to find every constant equal to the running
	 * SDK_INT. Each matching name is appended followed by "_", then the release string. For
	 * example, an API 16 device gives "JELLY_BEAN_" followed by Build.VERSION.RELEASE.
	 */
	private static String getAndroidName() {

		StringBuilder buffer = new StringBuilder();

		@SuppressWarnings("rawtypes")
		final Field[] fields = Build.VERSION_CODES.class.getFields();
		for (final Field field : fields) {
			final String fieldName = field.getName();
			int fieldValue = -1;

			try {
				// The fields are static, so the Object argument is ignored. A field that cannot be
				// read keeps -1, which never equals a real SDK level.
				fieldValue = field.getInt(new Object());
			}
			catch (final IllegalArgumentException go) {
			} catch (final IllegalAccessException go) {
			} catch (final NullPointerException go) {
			}

			if (fieldValue == Build.VERSION.SDK_INT) {
				buffer.append(fieldName).append("_");
			}
		}

		buffer.append(getAndroidVersion());
		return buffer.toString();
	}

	/**
	 * Adds the fragment on top of the activity's content view with slide animations for enter,
	 * exit, pop-enter and pop-exit. Because it is added to the back stack, Back removes it again.
	 */
	public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_from_bottom, R.anim.slide_from_top, R.anim.slide_from_bottom,
				R.anim.slide_from_top);
		transaction.add(android.R.id.content, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Starts TitleDetailActivity for the given title ID and referer. Extras are merged afterwards,
	 * so they can override either of those two keys.
	 */
	public static void showDetailFragment(Context context, int titleId, String referer, Bundle extras) {

		Intent intent = new Intent(context, TitleDetailActivity.class);
		intent.putExtra("unrolled_title_id_key", titleId);
		intent.putExtra("referer", referer);

		if (extras != null) {
			intent.putExtras(extras);
		}

		// NEW_TASK allows a non-Activity context to start the activity. CLEAR_TOP brings back an
		// existing instance of the activity and drops anything above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Builds a comma-separated list of genre descriptions. Genres come from the Whiteboard list
	 * for games or for movies, in that list's order, and only those whose ID appears in the
	 * title's genre IDs are kept. For example, IDs {3} against [1 Action, 3 Drama] gives "Drama".
	 * No matches gives "".
	 */
	public static String getGenres(IBaseTitle title) {

		List<String> genres = new ArrayList<String>();
		List<Genre> overallGenres;
		if (title.isGame()) {
			overallGenres = Whiteboard.getInstance().getGenresForGames();
		} else {
			overallGenres = Whiteboard.getInstance().getGenresForMovies();
		}
		for (Genre genre : overallGenres) {
			if (title.getGenreIDs().contains(genre.getID())) {
				genres.add(genre.getDescription());
			}
		}

		final String genreStr;
		if (genres.isEmpty()) {
			genreStr = "";
		} else {
			StringBuilder buffer = new StringBuilder();

			for (int i = 0; i < genres.size(); i++) {
				if (i == 0) {
					buffer.append(genres.get(0));
				} else {
					buffer.append(", ");
					buffer.append(genres.get(i));
				}
			}
			genreStr = buffer.toString();
		}

		return genreStr;
	}

	/**
	 * Shows the cart badge with the item count when the Whiteboard cart exists and holds more than
	 * zero items. Otherwise the badge is hidden with GONE. If either view is null, nothing is
	 * done.
	 */
	public static void updateCartActionView(View parentView, TextView textView) {

		if (parentView == null || textView == null) {

			return;
		}

		if (parentView != null && Whiteboard.getInstance().getShoppingCart() != null
				&& Whiteboard.getInstance().getShoppingCart().getTotalCount() > 0) {

			parentView.setVisibility(View.VISIBLE);
			textView.setText(String.valueOf(Whiteboard.getInstance().getShoppingCart().getTotalCount()));
		} else {
			parentView.setVisibility(View.GONE);
		}
	}

	/**
	 * Same badge logic as the cart badge, but driven by the caller's unread count. A count of zero
	 * or less hides the badge.
	 */
	public static void updatePushActionView(View parentView, TextView textView, int nUnreadMessageCount) {

		if (parentView == null || textView == null) {

			return;
		}

		if (nUnreadMessageCount > 0) {

			parentView.setVisibility(View.VISIBLE);
			textView.setText(String.valueOf(nUnreadMessageCount));
		} else {
			parentView.setVisibility(View.GONE);
		}
	}

	/**
	 * If the model already begins with the manufacturer, ignoring case, only the capitalized model
	 * is returned. For example, manufacturer "maker" with model "Maker X1" gives "Maker X1", while
	 * model "X1" gives "Maker_X1".
	 */
	public static String getDeviceName() {

		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + "_" + model;
		}
	}

	/**
	 * Keeps only the part before the first hyphen. For example, "12345-6789" becomes "12345". Null
	 * gives "", and input with no hyphen is returned unchanged.
	 */
	public static String formatZipcode(String originalZipCode) {
		String zipcode;

		if (originalZipCode == null) {
			zipcode = "";
		} else {
			int hyphenIndex = originalZipCode.indexOf("-");
			if (hyphenIndex != -1) {
				zipcode = originalZipCode.substring(0, hyphenIndex);
			} else {
				zipcode = originalZipCode;
			}
		}

		return zipcode;
	}

	/**
	 * Splits on single spaces. When there are exactly five tokens, "at" is inserted before the
	 * fourth, so "Mon Jan 5 7:00 PM" becomes "Mon Jan 5 at 7:00 PM". Any other token count,
	 * including counts changed by doubled spaces, returns the input unchanged. Null gives "".
	 */
	public static String formatReservationPeriod(String orginalPeriod) {
		String period;

		if (orginalPeriod == null) {
			period = "";
		} else {
			String itemHolder[] = orginalPeriod.split(" ");
			if (itemHolder.length == 5) {
				period = String.format("%s %s %s at %s %s", itemHolder[0], itemHolder[1], itemHolder[2], itemHolder[3],
						itemHolder[4]);
			} else {
				period = orginalPeriod;
			}
		}

		return period;
	}

	/**
	 * Upper-cases only the first character and leaves the rest as is. Null or empty input gives
	 * "".
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * Returns null when the text does not match the pattern. Only ParseException is caught, so an
	 * invalid pattern or a null argument still throws.
	 */
	@SuppressLint("SimpleDateFormat")
	public static Date getDateFromDateString(final String dateString, final String dateFormat) {
		Date date = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
			date = formatter.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * Every exception is caught here, including an invalid pattern or a null date. In that case
	 * the result is "".
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateStringFromDate(final Date date, final String dateFormat) {
		String dateString = "";
		try {
			DateFormat formatter = new SimpleDateFormat(dateFormat);
			dateString = formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dateString;
	}

	/**
	 * Relies on the default toast view being a LinearLayout so its background can be painted dark
	 * gray before the toast is shown.
	 */
	public static void showLongGrayToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		LinearLayout linearLayout = (LinearLayout) toast.getView();
		linearLayout.setBackgroundColor(Color.DKGRAY);
		toast.show();
	}

	public static void setTitleLoaderDataInWhiteboard(Map<String, Object> serviceResult) {
		setTitleLoaderDataInWhiteboard(serviceResult, null);
	}

	/**
	 * Reads the "error", "titles" and "productCollections" entries of a service result. On error,
	 * only the callback is told. Otherwise the titles, and the collections if present, are stored
	 * in the Whiteboard before onSuccess runs. If there is no error but titles is null, nothing is
	 * stored and the callback is not called.
	 */
	public static void setTitleLoaderDataInWhiteboard(Map<String, Object> serviceResult, ITitleLoaderSaveCallback callback) {

		RBError error = (RBError) serviceResult.get("error");
		if (error != null) {
			if (callback != null) {
				callback.onError(error);
			}
		} else {
			Titles titles = (Titles) serviceResult.get("titles");
			if (titles != null) {
				Whiteboard whiteboard = Whiteboard.getInstance();
				whiteboard.setAllTitles(titles);

				ProductCollections productCollections = (ProductCollections) serviceResult.get("productCollections");
				if (productCollections != null) {
					whiteboard.setProductCollections(productCollections);
				}
				
				if (callback != null) {
					callback.onSuccess(titles);
				}
			}
		}
	}

	/**
	 * Receives the outcome of setTitleLoaderDataInWhiteboard. onSuccess runs after the titles have
	 * been stored, and onError runs when the service reported an error.
	 */
	static public interface ITitleLoaderSaveCallback {
		public void onSuccess(Titles titles);

		public void onError(RBError error);
	}

	public static void launchCollectionsActivity(Context context) {

		context.startActivity(new Intent(context, CollectionsActivity.class));
	}

	/**
	 * The next activity is started before the current one finishes. If the context is not an
	 * Activity, it only launches.
	 */
	public static void finishThisActivityAndLaunchCollectionItemsActivity(Context context,
			IProductCollection collection) {
		launchCollectionItemsActivity(context, collection);
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/**
	 * Passes the collection name under "title" and its store-available title IDs as a Gson JSON
	 * string under "titleIds". For example, IDs 12 and 34 become "[12,34]".
	 */
	public static void launchCollectionItemsActivity(Context context, IProductCollection collection) {

		Intent i = new Intent(context, CollectionItemsActivity.class);
		i.putExtra("title", collection.getName());

		List<Integer> titleIds = collection.getStoreAvailableTitles();
		String jsonifiedTitleIds = new Gson().toJson(titleIds);

		i.putExtra("titleIds", jsonifiedTitleIds);
		context.startActivity(i);
	}

	/**
	 * Requires exactly three paths: index 0 goes to the front view, 1 to the middle and 2 to the
	 * back. Null or any other count is logged with a stack trace, and the views are left
	 * untouched.
	 */
	public static void fillCollectionThumbnail(final List<String> imagePaths, final Context context,
			final ImageView backImage, final ImageView middleImage, final ImageView frontImage) {

		if (imagePaths == null) {
			RBLogger.e(null, "Null imagePaths passed to fillCollectionThumbnail()!", new Exception());
		} else if (imagePaths.size() != 3) {
			RBLogger.e(null, "Invalid number of imagePaths passed to fillCollectionThumbnail()!", new Exception());
		} else {
			setImage(imagePaths.get(2), context, backImage);
			setImage(imagePaths.get(1), context, middleImage);
			setImage(imagePaths.get(0), context, frontImage);
		}
	}

	/**
	 * Accepts any number of paths and hides the layers that have no image. With three or more, the
	 * first three are used and the rest ignored. With two, the back view is hidden. With one, only
	 * the front view is shown. With none, all three views are hidden.
	 */
	public static void fillGamesCollectionThumbnail(final List<String> imagePaths, final Context context,
			final ImageView backImage, final ImageView middleImage, final ImageView frontImage) {

		if (imagePaths == null) {
			RBLogger.e(null, "Null imagePaths passed to fillCollectionThumbnail()!", new Exception());
		} else if (imagePaths.size() >= 3) {
			setImage(imagePaths.get(2), context, backImage);
			setImage(imagePaths.get(1), context, middleImage);
			setImage(imagePaths.get(0), context, frontImage);
		} else if (imagePaths.size() == 2) {
			backImage.setVisibility(View.GONE);
			setImage(imagePaths.get(1), context, middleImage);
			setImage(imagePaths.get(0), context, frontImage);
		} else if (imagePaths.size() == 1) {
			backImage.setVisibility(View.GONE);
			middleImage.setVisibility(View.GONE);
			setImage(imagePaths.get(0), context, frontImage);
		} else {
			// there is no title
			backImage.setVisibility(View.GONE);
			middleImage.setVisibility(View.GONE);
			frontImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs only when a device ID is stored and tags are enabled in the Whiteboard config. It then
	 * asks TagService to update the registered device with the given cpid.
	 */
	public static void updateRegisteredDevice(Activity activity, final String cpid) {

		if (SharedPreferencesManager.contains("rb_device_id")
				&& Whiteboard.getInstance().getConfig().isEnableTags()) {

			// Start tag service with intent to update the registered device
			final Intent updateIntent = new Intent(activity, TagService.class);
			updateIntent.setAction("action_update_device");
			// The push channel ID is used when one is available. Otherwise the cached value in
			// preferences is used, defaulting to "unregistered".
			updateIntent.putExtra("apid_extra_key",
					(UAirship.shared().getPushManager().getChannelId() == null) ? SharedPreferencesManager.getString(
							"notification_apid_cache", "unregistered")
							: UAirship.shared().getPushManager().getChannelId());
			updateIntent.putExtra("cpid_extra_key", cpid);
			activity.startService(updateIntent);
		}
	}

	/**
	 * Wraps a follow-up callback for logout. If the cart has items, sign-out and the follow-up
	 * wait for the user to accept the cart alert. Otherwise both run at once. The progress dialog
	 * is removed in both cases as soon as onComplete returns, without waiting for the dialog
	 * answer.
	 */
	public static AsyncCallback getStandardLogoutCallback(final RBBaseFragmentActivity activity,
			final AsyncCallback followUpProcessing) {

		// Override onComplete to do more than base class
		final AsyncCallback callback = new AsyncCallback() {

			@Override
			public void onComplete(final Object result) {
				final Whiteboard board = Whiteboard.getInstance();
				if (board.shoppingCartExistsAndHasItems()) {

					AlertDialog confirmDialog = DialogFactory.getCartAlert(activity, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									board.signOut();
									followUpProcessing.onComplete(result);
								}
							});

					confirmDialog.show();
				} else {

					board.signOut();
					followUpProcessing.onComplete(result);
				}

				activity.removeProgressDialog();
			}

		};
		return callback;
	}

	/**
	 * Applies the Luhn checksum, doubling every second digit counted from the right. For example,
	 * "59": 9 is added as is, 5 doubles to 10 and becomes 1, and the sum 10 is divisible by 10, so
	 * the result is true. Any non-digit character makes parseInt throw NumberFormatException.
	 */
	public static boolean IsCreditCardValid(String cardNumber) {
		int sum = 0;
		boolean alternate = false;

		// start at the back of the string and work forwards
		for (int i = cardNumber.length() - 1; i >= 0; i--) {
			// convert the character at the current position to an integer
			int n = Integer.parseInt(cardNumber.substring(i, i + 1));
			if (alternate) {
				// double the integer value
				n *= 2;
				if (n > 9) {
					// if the value is greater than nine manipulate it into a
					// single digit value
					n = (n % 10) + 1;
				}
			}
			sum += n;
			if (alternate== false){
				alternate=true;
			}else{
				alternate=false;
			}
		}
		// An empty string leaves the sum at 0, which passes this test.
		if (sum % 10 != 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Inflates the one-button dialog layout, renders the content as HTML, and makes the button
	 * close the dialog.
	 */
	public static void showClassyAlertWithOkButton(Context context, String dialogTitle, String dialogContent) {

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View popupInputDialogView = layoutInflater.inflate(R.layout.standard_one_button_dialog, null);

		// Prepare Alert Dialog Builder Object
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(popupInputDialogView);

		TextView warningDialogText = (TextView) popupInputDialogView.findViewById(R.id.help_center_dialog_text);

		warningDialogText.setText(Html.fromHtml(dialogContent));

		final AlertDialog warningDialog = alertDialogBuilder.create();
		warningDialog.setTitle(dialogTitle);
		Button btnOk = (Button) popupInputDialogView.findViewById(R.id.help_center_btn_go);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				warningDialog.dismiss();
			}
		});
		warningDialog.show();
	}

	/**
	 * A null path hides the view. Otherwise Picasso loads the image with the frame transformation
	 * and uses the movie placeholder both while loading and on error.
	 */
	private static void setImage(final String image, final Context context, final ImageView imageView) {

		if (image == null) {
			imageView.setVisibility(View.GONE);
		} else {
			Picasso.with(context).load(image).transform(mTransformation)
					.placeholder(R.drawable.place_holder_movies).error(R.drawable.place_holder_movies)
					.into(imageView);
		}
	}

	/**
	 * Opens kiosk locations with no specific title (ID 0), the product-purchase flag false, and
	 * the caller's purchase mode. The extra keys are used exactly as spelled.
	 */
	public static void navigateToKioskLocations(Activity context, final int purchaseMode) {

		Intent kioskLocationsIntent = new Intent(context, KioskLocationsActivity.class);
		kioskLocationsIntent.putExtra("extra_title_id", 0);
		kioskLocationsIntent.putExtra("extre_purchase_product", false);
		kioskLocationsIntent.putExtra("extra_purchase_mode", purchaseMode);

		context.startActivity(kioskLocationsIntent);
	}

	/**
	 * The context must be an RBBaseActivity, or the cast throws. onStart shows a progress dialog.
	 * Success and failure both dismiss it and show a long toast. Success also invalidates the
	 * options menu so it is rebuilt.
	 */
	public static TitleEventsHandler.TitleEventsCallbacks createWishlistReminderTitleEventsCallbacks(
			final FragmentActivity context) {

		final RBBaseActivity castActivity = (RBBaseActivity) context;

		TitleEventsHandler.TitleEventsCallbacks titleEventsCallbacks = new TitleEventsHandler.TitleEventsCallbacks() {

					@Override
					public void onSuccess(String message) {
						handleSuccess(message);
					}

					@Override
					public void onAddWishlistReminderSuccess(String message, int titleId) {
						handleSuccess(message);
					}

					@Override
					public void onFail(RBError error, String errorMessage) {
						castActivity.removeProgressDialog();
						Toast.makeText(castActivity, errorMessage, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onStart(String actionDescription) {
						castActivity.showProgressDialog(actionDescription);
					}

					private void handleSuccess(String message) {
						castActivity.removeProgressDialog();
						castActivity.supportInvalidateOptionsMenu();
						Toast.makeText(castActivity, message, Toast.LENGTH_LONG).show();
					}
				};

		return titleEventsCallbacks;
	}
	
	/**
	 * Expects the result to be a Map. On error, it logs the error and disables the currently
	 * selected store, and the next step is not called. On success, the first store in "stores" is
	 * enabled and made the selected store, then the next step receives the same raw result.
	 */
	public static AsyncCallback getSelectedStoreCallback(final AsyncCallback nextStepCallback) {

		// Override onComplete to do more than base class
		final AsyncCallback callback = new AsyncCallback() {

			@Override
			public void onComplete(final Object result) {

				@SuppressWarnings("unchecked")
				Map<String, Object> serviceResult = (Map<String, Object>) result;
				RBError error = (RBError) serviceResult.get("error");

				if (error != null) {
					RBLogger.d(this, error.toString());
					if (Whiteboard.getInstance().getSelectedStore() != null) {
						Whiteboard.getInstance().getSelectedStore().setEnabled(false);
					}
				} else {
					@SuppressWarnings("unchecked")
					ArrayList<Store> stores = (ArrayList<Store>) serviceResult.get("stores");
					// Assumes the list is non-null and non-empty. An empty list throws here,
					// before the store is selected.
					Store store = stores.get(0);
					store.setEnabled(true);
					Whiteboard.getInstance().setSelectedStore(store);
					nextStepCallback.onComplete(result);
				}
			}

		};
		return callback;
	}
	
	/**
	 * Shows a non-cancelable dialog built by RXGXActionDialogFragment. A custom message takes
	 * priority. Without one, the cart's first error is shown with its HTML removed. The negative
	 * button is labelled for removing the promo code.
	 */
	public static void showRXGXErrorDialog(FragmentManager fragmentManager, Context context, ShoppingCart currentCart, 
			RXGXActionDialogFragment.Callbacks callbacks, String customMessage) {

		final Bundle b = new Bundle();

		b.putString("btn_positive_text", 
				context.getString(asc.sdk.an.R.string.ok));
		b.putString("btn_negative_text", 
				context.getString(R.string.rxgx_remove_promo_code));
		if (customMessage != null) {
			b.putString("msg", customMessage);
		} else {
			b.putString("msg", 
					StringHelper.removeHTMLFormatting(currentCart.getFirstError()));
		}
		
		RXGXActionDialogFragment f = 
				RXGXActionDialogFragment.newInstance(b, currentCart, callbacks);
		f.setCancelable(false);
		f.show(fragmentManager, RXGXActionDialogFragment.class.getSimpleName());
	}
	
	/**
	 * Logs the view tree depth-first. Each level is indented by one more tab, so with tabs 0 the
	 * root's children have no indent and their children have one.
	 */
	public static void dumpLayout(int tabs, ViewGroup viewGroup)
	{
		for (int i=0; i<viewGroup.getChildCount(); i++) {
			View v = viewGroup.getChildAt(i);
			String tabstring = "";
			for (int j=0; j<tabs; j++) {
				tabstring += "\t";
			}
			RBLogger.d(null, "dumpLayout - " + tabstring + "i: " + i + ", v: " + v);
			if (v instanceof ViewGroup) {
				dumpLayout(tabs+1, (ViewGroup)v);
			}
		}
	}
	
	/**
	 * Turns null elements into the text "null" instead of throwing.
	 */
	private static <T> String getString(T next) {
		return next != null ? next.toString() : "null";
	}
	
	/**
	 * This is an instance method, unlike the rest of the class. For example, [a, null, b] gives
	 * "a, null, b", and a null or empty collection gives "".
	 */
	public <T> String toCommaSeparatedString(final Collection<T> collection) {

		final String s;
		if (collection == null || collection.isEmpty()) {
			s = "";
		} else {
			final Iterator<T> iterator = collection.iterator();
			final StringBuilder buffer = new StringBuilder();
			buffer.append(getString(iterator.next()));
			while (iterator.hasNext()) {
				final T next = iterator.next();
				buffer.append(", ");
				buffer.append(getString(next));
			}
			s = buffer.toString();
		}

		return s;
	}

	/**
	 * Compares the running API level strictly against fixed platform version codes.
	 */
	public static class SDKVersion
	{
		/**
		 * Strictly greater than LOLLIPOP_MR1 (API 22), so true only from API 23 upward.
		 */
		public static boolean isGreaterThanLollipop()
		{
			return currentAPIGreaterThanThisVersion(Build.VERSION_CODES.LOLLIPOP_MR1);
		}
		
		@SuppressWarnings("unused")
		public static boolean isLessThanJellyBean()
		{
			return currentAPILessThanThisVersion(Build.VERSION_CODES.JELLY_BEAN);
		}
		
		private static boolean currentAPIGreaterThanThisVersion(int apiVersion)
		{
			return safeGetCurrentAPIVersion() > apiVersion;
		}
		
		private static boolean currentAPILessThanThisVersion(int apiVersion)
		{
			return safeGetCurrentAPIVersion() < apiVersion;
		}
		
		/**
		 * Returns 0 if SDK_INT cannot be read. Callers then get false from the greater-than test
		 * and true from the less-than test.
		 */
		private static int safeGetCurrentAPIVersion()
		{
			int SDK_INT = 0;
			try
			{
				SDK_INT = android.os.Build.VERSION.SDK_INT;
			}
			catch (Exception e)
			{
				
			}
			return SDK_INT;
		}
		
	}
}

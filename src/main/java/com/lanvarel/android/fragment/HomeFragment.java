/*
 * Builds the home screen: a digital store front banner plus four grid sections for coming soon,
 * new this week, most popular and collections titles. onCreateView inflates the layout, wires the
 * "see all" links, creates one adapter per grid and registers a Whiteboard listener that
 * onDestroyView removes again. onResume takes the titles cached in the Whiteboard, or restarts a
 * loader that stores fresh titles there, and loadTitles then splits them into the sections, each
 * capped at the configured column count. Most popular titles come from cached top title IDs or
 * from an asynchronous ProductService call, and a banner tap runs one of three login paths before
 * the store front is fetched.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.activity.ComingSoonActivity;
import com.lanvarel.android.activity.MostPopularActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.CollectionsGridAdapter;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.adapter.TitlesGridAdapter;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.activity.DigitalStoreFrontActivity;
import com.lanvarel.android.digital.model.StoreFront;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.loader.TitlesLoader;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.productservices.ProductService;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HomeFragment extends BaseFragment {

	private Animation mShrink;
	private Animation mGrow;

	/**
	 * Upper bound on titles per section; read from resources in onCreate, so it can differ by
	 * device configuration.
	 */
	private int mNumberOfTitleColumns;
	/**
	 * Upper bound on collections shown, applied on every collections refresh.
	 */
	private int mNumberOfCollectionColumns;
	private GridView mComingSoonGridView;
	private GridView mNewReleasesGridView;
	private GridView mMostPopularGridView;
	private GridView mCollectionsGridView;
	private TitlesGridAdapter mComingSoonGridAdapter;
	private TitlesGridAdapter mNewReleasesGridAdapter;
	private TitlesGridAdapter mMostPopularGridAdapter;
	private CollectionsGridAdapter mCollectionsGridAdapter;
	/**
	 * Kept in a field so that onDestroyView can unregister the same instance that onCreateView
	 * registered.
	 */
	private Whiteboard.OnWhiteboardChangeListener mWhiteboardListener;
	private View mSeeAllComingSoon;
	private View mSeeAllMostPopular;
	private View mSeeAllNewThisWeek;
	private View mSeeAllCollections;
	private View view;

    /**
     * Digital store front banner image
     */
    private ImageView mBannerImage;
	
	/**
	 * Host notified when the "see all" link for new this week is tapped; while null, that tap does
	 * nothing.
	 */
	private Callbacks mCallbacks;
	
	
	/**
	 * Lets the host react to a request for newest titles; the argument is the product finding
	 * method string for the tap's origin.
	 */
	public interface Callbacks
	{
		public void onFilterNewest(String method);
	}

	public HomeFragment() {
	}

	public Callbacks getCallbacks()
	{
		return mCallbacks;
	}
	
	public void setCallbacks(Callbacks callbacks)
	{
		mCallbacks = callbacks;
	}
	
	/**
	 * Keeps titles in their given order when no store is selected or when either physical format
	 * is in the selected store, and stops once numberOfColumns are kept. Example: 4 columns and 10
	 * titles where the 3rd and 5th fail the store check, so 6 titles are examined and 4 kept. When
	 * nothing is kept, the header, divider and grid are all set GONE. The method is static, so it
	 * takes the adapter and view IDs as parameters.
	 */
	private static void loadStoreFilteredList(Titles titles, TitlesGridAdapter titleAdapter, int numberOfColumns, View rootView, int headerId, int dividerId, int gridViewId)
	{
		Store selectedStore = Whiteboard.getInstance().getSelectedStore();
		Titles titlesToDisplay = new Titles();
		for (Title title : titles)
		{
			ITitleUnroller titleUnroller = new TitleUnroller(title);
			// A null selected store means no store filter, so every title passes.
			if (selectedStore == null || titleUnroller.eitherPhysicalFormatIsInSelectedStore())
			{
				titlesToDisplay.add(title);
			}
			// Checked after each add, so the result never holds more than numberOfColumns titles
			// once the cap is reached.
			if (titlesToDisplay.size() == numberOfColumns)
			{
				break;
			}
		}
		// Hide the whole section when there is nothing to show
		int visibility = View.VISIBLE;
		if (titlesToDisplay.size() == 0)
		{
			visibility = View.GONE;
		}
		// getView() is null when the fragment has no view; in that case neither the visibility nor
		// the adapter data is touched.
		if(rootView != null)
		{
			View view = rootView.findViewById(headerId);
			if (view != null)
			{
				view.setVisibility(visibility);
			}
			view = rootView.findViewById(dividerId);
			if (view != null)
			{
				view.setVisibility(visibility);
			}
			view = rootView.findViewById(gridViewId);
			if (view != null)
			{
				view.setVisibility(visibility);
			}
			
			titleAdapter.updateData(titlesToDisplay);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNumberOfTitleColumns = getResources().getInteger(R.integer.num_of_cols);
		mNumberOfCollectionColumns = getResources().getInteger(R.integer.num_of_collection_cols);

		// Both animations scale between full size and 95% about the view's centre (pivot 0.5
		// relative to itself) over 200 ms.
		float minSize = (float) 0.95;

		mShrink = new ScaleAnimation(1.0f,  minSize,  1.0f,  minSize,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mShrink.setDuration(200);
		mShrink.setFillAfter(true);
		mShrink.setFillBefore(true);

		mGrow = new ScaleAnimation(minSize,  1.0f,  minSize,  1.0f,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mGrow.setDuration(200);
		mShrink.setFillAfter(true);
		mShrink.setFillBefore(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view itself.
		view = inflater.inflate(R.layout.fragment_home, container, false);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenHeight = metrics.heightPixels;

		// Banner Image Creation
		mBannerImage = ((ImageView) view.findViewById(R.id.banner));
		mBannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// Keeps the banner at least a quarter of the screen height; for example, a 1920 px tall
		// screen gives a 480 px minimum.
		mBannerImage.setMinimumHeight(screenHeight / 4);
		mBannerImage.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				fireDigitalStoreFront();
			}
		});
		
		
		// The banner is shown only when a Whiteboard exists, digital features are viewable and the
		// config enables the store front. If there is no Whiteboard, the small section headers are
		// also swapped for their large variants.
		if(Whiteboard.getInstance() != null) { 
			if(Whiteboard.getInstance().isDigitalFeaturesViewable()) 
			{
				RBLogger.d(this,"STOREFRONT ENABLE: " + Whiteboard.getInstance().getConfig().isStoreFrontEnabled());
				if(Whiteboard.getInstance().getConfig().isStoreFrontEnabled() == true)
				{
					//Display the banner image
					mBannerImage.setVisibility(View.VISIBLE);
				}
				else
				{
					//Hide the banner image
					mBannerImage.setVisibility(View.GONE);
				}
				
			}
			else
			{
				//Hide the banner image
				mBannerImage.setVisibility(View.GONE);
			}
		}
		else {
			//Hide the banner image and show the large headers
			mBannerImage.setVisibility(View.GONE);
			view.findViewById(R.id.new_this_week_small_textview).setVisibility(View.GONE);
			view.findViewById(R.id.new_this_week_large_textview).setVisibility(View.VISIBLE);
			view.findViewById(R.id.most_popular_small_textview).setVisibility(View.GONE);
			view.findViewById(R.id.most_popular_large_textview).setVisibility(View.VISIBLE);
			view.findViewById(R.id.coming_soon_small_textview).setVisibility(View.GONE);
			view.findViewById(R.id.coming_soon_large_textview).setVisibility(View.VISIBLE);
			view.findViewById(R.id.collections_small_textview).setVisibility(View.GONE);
			view.findViewById(R.id.collections_large_textview).setVisibility(View.VISIBLE);
		}
		
		mComingSoonGridView = (GridView)view.findViewById(R.id.coming_soon_grid_view);
		mNewReleasesGridView = (GridView)view.findViewById(R.id.new_releases_grid_view);
		mMostPopularGridView = (GridView)view.findViewById(R.id.most_popular_grid_view);
		mCollectionsGridView = (GridView)view.findViewById(R.id.collections_grid_view);

		mSeeAllComingSoon = view.findViewById(R.id.see_all_coming_soon);
		mSeeAllComingSoon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent launchIntent = new Intent(HomeFragment.this.getActivity(), ComingSoonActivity.class);
				// Each "see all" launch carries a product finding method naming the home page
				// section it came from.
				launchIntent.putExtra("product_finding_method_intent_key", "homepage-comingsoon-seeall");
				startActivity(launchIntent);
			}
		});
		// Every "see all" link gets its touch area widened inside its parent using the same
		// rectangle.
		Util.createLargerTouchAreaAroundView((View)mSeeAllComingSoon.getParent(), mSeeAllComingSoon, new RectF(-2,-2,2,2));

		mSeeAllMostPopular = view.findViewById(R.id.see_all_most_popular);
		mSeeAllMostPopular.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent launchIntent = new Intent(HomeFragment.this.getActivity(), MostPopularActivity.class);
				launchIntent.putExtra("product_finding_method_intent_key", "homepage-mostpopular-seeall");
				startActivity(launchIntent);
			}
		});
		Util.createLargerTouchAreaAroundView((View)mSeeAllMostPopular.getParent(), mSeeAllMostPopular, new RectF(-2,-2,2,2));

		mSeeAllNewThisWeek = view.findViewById(R.id.see_all_new_this_week);
		mSeeAllNewThisWeek.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// New this week has no activity of its own here; it is handed to the host through
				// Callbacks.
				if (mCallbacks != null)
				{
					mCallbacks.onFilterNewest("homepage-newrelease-seeall");
				}
			}
		});
		Util.createLargerTouchAreaAroundView((View)mSeeAllNewThisWeek.getParent(), mSeeAllNewThisWeek, new RectF(-2,-2,2,2));

		mSeeAllCollections = view.findViewById(R.id.see_all_collections);
		mSeeAllCollections.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Util.launchCollectionsActivity(getActivity());
			}
		});
		Util.createLargerTouchAreaAroundView((View)mSeeAllCollections.getParent(), mSeeAllCollections, new RectF(-2,-2,2,2));
		
		
		// One callback instance is shared by all three title grids. Failures only toast; both
		// success paths refresh the options menu when an activity is attached and then toast the
		// message; onStart does nothing.
		TitleEventsHandler.TitleEventsCallbacks titleEventsHandlerCallback = new TitleEventsHandler.TitleEventsCallbacks() {
			
			
			
			@Override
			public void onFail(RBError error, String message) {
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onAddWishlistReminderSuccess(String message, int titleId) {
				if (getActivity() != null) {
					getActivity().supportInvalidateOptionsMenu();
				}
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
			
				
			}

		
			
			@Override
			public void onStart(String message) {
			}

			@Override
			public void onSuccess(String message) {
				if (getActivity() != null) {
					getActivity().supportInvalidateOptionsMenu();
				}
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
			}
		};
		
		mComingSoonGridAdapter = new TitlesGridAdapter(getActivity(), mComingSoonGridView, true);
			mComingSoonGridAdapter.setHandler(new BaseTitleEventsHandler(this) {
				
				@Override
				public String getProductFindingMethod(IBaseTitle title) {
					// The product finding method is built from the title's position in this grid;
					// position 2 gives "homepage-comingsoon-box2". The adapter is read through its
					// field, which is assigned before the handler can run.
					int index = mComingSoonGridAdapter.getPositionForTitleId(title.getId());
					return "homepage-comingsoon-box" + index;
				}
			}, titleEventsHandlerCallback);
		mNewReleasesGridAdapter = new TitlesGridAdapter(getActivity(), mNewReleasesGridView, true);
			mNewReleasesGridAdapter.setHandler(new BaseTitleEventsHandler(this) {
				
				@Override
				public String getProductFindingMethod(IBaseTitle title) {
					int index = mNewReleasesGridAdapter.getPositionForTitleId(title.getId());
					return "homepage-newrelease-box" + index;
				}
			}, titleEventsHandlerCallback);
		mMostPopularGridAdapter = new TitlesGridAdapter(getActivity(), mMostPopularGridView, true);
			mMostPopularGridAdapter.setHandler(new BaseTitleEventsHandler(this) {
				
				@Override
				public String getProductFindingMethod(IBaseTitle title) {
					int index = mMostPopularGridAdapter.getPositionForTitleId(title.getId());
					return "homepage-mostpopular-box" + index;
				}
			}, titleEventsHandlerCallback);

		// Collections use their own adapter type; selecting one opens that collection's items.
		mCollectionsGridAdapter = new CollectionsGridAdapter(getActivity(), mCollectionsGridView, new CollectionsGridAdapter.Callbacks()
		{
			@Override
			public void onItemSelected(IProductCollection collection)
			{
				Util.launchCollectionItemsActivity(getActivity(), collection);
			}	
		});
		
		mComingSoonGridView.setAdapter(mComingSoonGridAdapter);
		mNewReleasesGridView.setAdapter(mNewReleasesGridAdapter);
		mMostPopularGridView.setAdapter(mMostPopularGridAdapter);
		mCollectionsGridView.setAdapter(mCollectionsGridAdapter);

		// Only a STORE change is handled, and it refreshes only the collections grid; the title
		// grids are re-filtered on the next loadTitles call.
		mWhiteboardListener = new Whiteboard.OnWhiteboardChangeListener() {
			
			@Override
			public void onWhiteboardChanged(Whiteboard.WhiteboardChangeType type) {
				if (type == Whiteboard.WhiteboardChangeType.STORE)
				{
					mCollectionsGridAdapter.refreshAndLimitTo(mNumberOfCollectionColumns);
				}
			}
		};
		// Registered on each view creation and paired with the removal in onDestroyView, so
		// listeners do not pile up across view recreation.
		Whiteboard.getInstance().setOnWhiteboardChangeListener(mWhiteboardListener);
		
		return view;
	}

	@Override
	public void onDestroyView() {
		// Unregistered before super.onDestroyView so the listener cannot touch adapters whose
		// views are being torn down.
		Whiteboard.getInstance().removeOnWhiteboardChangeListener(mWhiteboardListener);
		super.onDestroyView();
	}

	private Boolean showFeaturedContetnView() {
		return false;
	}

	@Override
	public void onResume() {
        // Cached titles that are non-empty are shown at once; null or empty titles trigger a
        // loader restart, whose success path calls loadTitles.
        Titles titles = Whiteboard.getInstance().getAllTitles();
        if((titles != null && titles.size() != 0)) {
            loadTitles(titles);
        } else {
            restartTitlesLoad();
        }
		super.onResume();
	}
	
	public void loadTitles(Titles titles) 
	{	
		// With null titles nothing changes, including the loading frame, which stays visible.
		if (titles != null)
		{

			Titles comingSoonTitles = new Titles();
			Titles newThisWeekTitles = new Titles();
			
			// Sort dates are parsed with this pattern in the US locale; a date that does not parse
			// is skipped below.
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmm", Locale.US);
			// Start of the new-this-week window: midnight fourteen days before today. Any time on
			// day D gives D-14 at 00:00:00.000.
			Calendar twoWeeksAgo = Calendar.getInstance();
			twoWeeksAgo.add(Calendar.DATE, (-1)*14);
			twoWeeksAgo.set(Calendar.HOUR_OF_DAY, 0);
			twoWeeksAgo.set(Calendar.MINUTE, 0);
			twoWeeksAgo.set(Calendar.SECOND, 0);
			twoWeeksAgo.set(Calendar.MILLISECOND, 0);
			Calendar sortCal = Calendar.getInstance();
			Date sortDate;
			// Taken once, so every title is compared against the same "now".
			Calendar nowCal = Calendar.getInstance();
		
			
			//Coming soon
			
			titles.sortByRevenueThenReleaseDateThenName();
			for (Title title : titles) {
				if (comingSoonTitles.size() == mNumberOfTitleColumns)
				{
					break;
				}
				if (title.isComingSoon()) {
					comingSoonTitles.add(title);
				}
			}
			
			// New this Week
			titles.sortBySortDateThenRevenue();
			// sort by revenue after sort date
			for (int i=0; i<titles.size(); i++) {
				Title title = titles.get(i);
				//skip titles that have a digital format
				if (!title.hasDigitalFormat()) {
					try {
						sortDate = dateFormat.parse(title.getSortDate());
						sortCal.setTimeInMillis(sortDate.getTime());
					} catch (ParseException e) {
						continue;
					}
					if (sortCal.after(twoWeeksAgo) && sortCal.before(nowCal) && !title.isGame() && title.isNotDigitalOnly()) {
						newThisWeekTitles.add(title);
					}
				}
			}
			loadNewReleasesList(newThisWeekTitles, mNumberOfTitleColumns);
			
			
			//For the coming soon titles, create new array list and pass that to titles grid adapter
			Titles titlesForComingSoonGrid = new Titles();
			for (int i=0; i<comingSoonTitles.size(); i++) {
				Title title = comingSoonTitles.get(i);
				titlesForComingSoonGrid.add(title);
			}
			
			//Update the Coming soon grid
			mComingSoonGridAdapter.updateData(titlesForComingSoonGrid);
			
			// Top titles are cached as a set of IDs. A null set starts an asynchronous fetch that
			// fills the grid later; otherwise the IDs are resolved now.
			Set<Integer> titlesForMostPopularGrid = Whiteboard.getInstance().getOverallTopTitles();
			if(titlesForMostPopularGrid == null)
            {
                loadTopTitles();
            }
            else
            {
                loadMostPopularGridData(titlesForMostPopularGrid);
            }
			
			//Hide loading view and show grid view
			View progressLayout = getView().findViewById(R.id.grid_view_loading_frame);
			View gridLayout = getView().findViewById(R.id.grid_view_layout);
			progressLayout.setVisibility(View.GONE);
			gridLayout.setVisibility(View.VISIBLE);
			
			// Collections are refreshed on every title load as well as on store changes.
			mCollectionsGridAdapter.refreshAndLimitTo(mNumberOfCollectionColumns);
		}
	}

	private void loadNewReleasesList(Titles titles, int numberOfColumns)
	{
		loadStoreFilteredList(titles, mNewReleasesGridAdapter, numberOfColumns, getView(), R.id.new_this_week_header, R.id.new_this_week_divider, R.id.new_releases_grid_view);
	}
	
	private void loadMostPopularList(Titles titles, int numberOfColumns)
	{
		loadStoreFilteredList(titles, mMostPopularGridAdapter, numberOfColumns, getView(), R.id.most_popular_header, R.id.most_popular_divider, R.id.most_popular_grid_view);
	}
	
	/**
	 * Display order follows the set's iteration order. IDs with no unrolled title in the cached
	 * list are dropped before the store filter and the column cap are applied.
	 */
	private void loadMostPopularGridData(Set<Integer> titleIds) {

			Titles allTitles = Whiteboard.getInstance().getAllTitles();
			Titles titles = new Titles();
			for (int id : titleIds) {
				Title title = allTitles.getUnrolledTitle(id);
				if(title != null) {
					titles.add(title);
				}
			}
			loadMostPopularList(titles, mNumberOfTitleColumns);
	}
	
	/**
	 * Load the top titles from the product service
	 * Then load the Most Popular grid
	 * */
	private void loadTopTitles() 
	{
		
		AsyncCallback callback = new AsyncCallback() {
			
			
			@Override
			public void onComplete(Object result) {

				// A result whose "error" entry is null supplies its "data" entry as top title IDs.
				// Any error leaves the most popular grid unchanged, with no message.
				Map<String, Object> resultMap = (Map<String, Object>)result;
				if (resultMap.get("error") == null) 
				{
					Set<Integer> topTitleIds = (Set<Integer>)resultMap.get("data");
					loadMostPopularGridData(topTitleIds);
					
				}
			}
		};
		ProductService.getInstance().loadTopTitles(callback);
	}

    /**
     * Lets callers force a fresh fetch, bypassing the Whiteboard titles that onResume would reuse.
     */
    public void reload() {
        restartTitlesLoad();
    }

    private void restartTitlesLoad() {
        // Loader id 0 is restarted on every call, so any earlier load is dropped and fresh data is
        // fetched. On error the grids keep their current data, the loading frame is hidden and the
        // error is shown.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<Map<String, Object>>() {
            @Override
            public Loader<Map<String, Object>> onCreateLoader(int id, Bundle args) {
                return new TitlesLoader(getActivity());
            }

            @Override
            public void onLoadFinished(Loader<Map<String, Object>> loader, Map<String, Object> data) {
                // Loader data is saved into the Whiteboard first, so later onResume calls can
                // reuse it; on success the titles are shown.
                Util.setTitleLoaderDataInWhiteboard(data, new Util.ITitleLoaderSaveCallback() {
                    @Override
                    public void onSuccess(Titles titles) {
                        loadTitles(titles);
                    }

                    @Override
                    public void onError(RBError error) {
                        getView().findViewById(R.id.grid_view_loading_frame).setVisibility(View.GONE);
                        ((RBBaseActivity) getActivity()).handleError(error, getString(R.string.movies_db_error));
                    }
                });
            }

            @Override
            public void onLoaderReset(Loader<Map<String, Object>> loader) {
            }
        });
    }

    /**
     * 
     * if successful load the store front UI screen
     */

    private void fireDigitalStoreFront()
    {
            // Runs when the store front request completes. It returns early if the fragment has
            // lost its activity, otherwise it removes the progress dialog and adds "errorOff" set
            // to true to the result map before the error check. On success the StoreFront is
            // serialised to JSON under "StoreFrontJson", and the activity starts only if digital
            // DRM is initialised.
            final AsyncCallback callback = new AsyncCallback(){
    			@Override
    			public void onComplete(Object result) 
    			{   	
    			    final RBBaseActivity activity = (RBBaseActivity)getActivity();
    			    if (activity == null) {
    			        return;
    			    }
    				activity.removeProgressDialog();
    				Map<String, Object> resultsMap = (Map) result;
    				
    				Boolean errorOff = new Boolean(true);
    				resultsMap.put("errorOff", errorOff);
    				     if(DigitalUtil.resultDoesNotHaveError(resultsMap, activity))
    				     {
    				         StoreFront storeFront = (StoreFront)resultsMap.get("data"); 
    				         Intent storeFrontIntent = new Intent(activity, DigitalStoreFrontActivity.class);
    				         
    				         if(Whiteboard.getInstance().isDigitalDRMInitialized()){ 
        				         GsonBuilder gsonBuilder = new GsonBuilder();
        				         Gson gson = gsonBuilder.create();
        				         String storeJson = gson.toJson(storeFront);
        				         storeFrontIntent.putExtra("StoreFrontJson", storeJson);
    				             startActivity(storeFrontIntent);
		                    }
    				     } //failure conditions in resultDoesNotHaveError
    				     else
    				     {
                             // Reached when DigitalUtil reports an error in the result; the user
                             // sees a generic digital error toast.
                             Toast.makeText(getActivity(), getString(R.string.generic_digital_error_message), Toast.LENGTH_LONG).show();	
    				     }   				
                    }
             };
           
            // Captured at tap time; the login callbacks below use this reference rather than
            // calling getActivity() again.
            final RBBaseActivity activity = (RBBaseActivity)getActivity();
            //Complete action to be called after auth scenario is completed: run the store front transition
            final AsyncCallback completeCallbackAction = new AsyncCallback()
                    {
                        @Override
                        public void onComplete(Object response)
                        {
    		activity.showProgressDialog(getString(R.string.retrieving_digital_movies));
    		DigitalService.getInstance().retrieveStoreFront(callback);
           
                }
            };
            
            
            // Three paths: a logged-in user fetches directly; otherwise a background login is
            // tried when persistent login is possible, falling back to an unpersistent login on
            // failure; and with no persistent login the unpersistent login runs at once. Each
            // login path ends in completeCallbackAction.
            if (!Whiteboard.getInstance().isLoggedIn())
            {
                if (PersistentLogInUtils.persistentLoginIsDoable())
                {
                    //If attempt background login succeeds, the login complete callback action is to retrieve the store front
                    activity.showProgressDialog(getString(R.string.authenticating));
                    //If attempt background login fails, then we remove the progress dialog and force login on a UNPERSISTENT username basis
                    AsyncCallback fail = new AsyncCallback()
                    {
                        @Override public void onComplete(Object response)
                        {
                            activity.removeProgressDialog();
                            // The progress dialog is removed first, so the login screen is not
                            // covered by the authenticating dialog.
                            DigitalUtil.unpersistentLoginAndAction(activity, completeCallbackAction);
                            RBLogger.d(this, "Background login failed");
                        }
                    };
                    PersistentLogInUtils.attemptBackgroundLogIn(completeCallbackAction, fail);
                }
                else
                {
                    //Force login on an UNPERSISTENT username basis
                    RBLogger.d(this, "UNPERSISTENT user, force login page");
                    DigitalUtil.unpersistentLoginAndAction(activity, completeCallbackAction);
                }
            }
            else
            {
                RBLogger.d(this, "NORMAL DIGITAL FLOW, NO LOGIN");
                activity.showProgressDialog(getString(R.string.retrieving_digital_movies));
                DigitalService.getInstance().retrieveStoreFront(callback);
            }
    }
    
    

	
}

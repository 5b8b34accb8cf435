/*
 * Shows a browsable set of titles either as a list with pinned section headers or as a child grid
 * fragment, with a filter bar backed by a child FilterFragment. On first display it uses the
 * titles already cached in Whiteboard, or calls reload(), which refreshes the selected store
 * through StoreService when needed and then restarts TitlesLoader. Loaded titles are saved to
 * Whiteboard by Util and flow through updateTitlesOnScreen, filterTitles, getFilter, sortTitles
 * and updateAdapters, which hand the same filter and titles to both the grid and the list. The
 * PreFilterType given to newInstance survives recreation through saved state; it picks the product
 * finding method, forces the list-only view for COMING_SOON and MOST_POPULAR, and skips sorting
 * for MOST_POPULAR.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.adapter.TitlesListAdapter;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.filter.FilterModel;
import com.lanvarel.android.loader.TitlesLoader;
import com.lanvarel.android.model.Category;
import com.lanvarel.android.model.Genre;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.Rating;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.productservices.ProductService;
import com.lanvarel.android.storeservices.StoreService;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.AsyncStickyListHeadersListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * onResume reads getArguments() without a null check, so an arguments bundle must be set before
 * the fragment resumes; the product type and title both come from it.
 */
public class TitlesFragment extends BaseFragment {

    /**
     * Read by getType with Bundle.getInt, so a bundle without this key yields 0, while a missing
     * bundle yields -1.
     */
    public static final String BUNDLE_KEY_PRODUCT_TYPE = "productType";
    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_INDEX = "index";
    /**
     * Key under which determineGridFragmentToUse passes the product type to the collections grid
     * fragment.
     */
    public static final String FRAGMENT_SELECTION = "fragment_select";

    /**
     * Lets onCreate find the FilterFragment that the child fragment manager restored, so a
     * recreated fragment does not add a second one.
     */
    private static final String FILTER_FRAGMENT_TAG = "filter_fragment";
    private static final String STATE_KEY_FILTER_TYPE = "filter_type";

    /**
     * These strings are stored under the "layout" preference and passed to Callbacks.toggleLayout.
     */
    public static class ViewType {
        public static final String TITLES_LAYOUT_LIST = "list";
        public static final String TITLES_LAYOUT_GRID = "grid";
    }

    /**
     * Set by newInstance and restored in onCreate; when it is null, every PreFilterType comparison
     * fails, so the fragment takes the ALL-style branches (browse finding methods, refreshSort in
     * onResume, normal sorting).
     */
    private PreFilterType mFilterType;

    /**
     * Every call site checks mCallbacks for null, so a host that never calls setCallbacks just
     * receives no events.
     */
    public interface Callbacks {
        void onFilterBarChange(boolean filterOpen);

        void toggleLayout(String layout);

        void onShowProgressDialog(String method);

        void onRemoveProgressDialog();

        void onHandleError(RBError rbError, String string);

        void updateKioskSelection(Store selectedStore);
    }

    public enum PreFilterType {
        ALL,
        COMING_SOON,
        MOST_POPULAR
    }

    private View mView;
    private CancellableTask mStoreUpdateTask;
    private FilterFragment mFilterFragment;
    private Callbacks mCallbacks;
    private FilterModel mFilterModel;
    private TextView mFilterValuesTxt;
    private View mFilterBarFrame;
    private View mFilterDownImg;
    private View mFilterUpImg;
    private View mFilterBar;
    private TextView mEmptyFilterResultsText;
    private ViewGroup mEmpty;
    private TitlesListAdapter mListAdapter;
    private AsyncStickyListHeadersListView mListView;
    private View mGridViewContainer;
    private ImageView mLayoutToggle;
    private CancellableTask mTopTitlesTask;
    /**
     * Filled by filterByTop20, reported and cleared in onResume, and cleared again in onPause, so
     * each value is tracked at most once.
     */
    private String mProductFindingMethod;
    private BaseGridFragment mGridFragment;
    /**
     * Remembers which filter arrow was showing so setUserVisibleHint can put the arrows back when
     * the page becomes visible again.
     */
    private boolean mIsFilterUpArrowViewable;
    /**
     * Kept false through the first onResume, because onActivityCreated has just loaded or shown
     * titles; later resumes see true and reload.
     */
    private boolean isInitialized;
    /**
     * The grid fragment and list adapter receive whatever object this field holds when they are
     * built, so a later setTitleEventsCallbacks call does not reach the ones that already exist.
     */
    private TitleEventsHandler.TitleEventsCallbacks mTitleEventsCallbacks = new TitleEventsHandler.TitleEventsCallbacks() {
        @Override
        public void onSuccess(String message) {
            // Events can arrive after the fragment is detached; without an activity there is no
            // context for the Toast or menu.
            if (getActivity() != null) {
                getActivity().supportInvalidateOptionsMenu();
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart(String message) {
        }

        @Override
        public void onFail(RBError error, String message) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onAddWishlistReminderSuccess(String message, int selectedTitleId) {
            if (getActivity() != null) {
                getActivity().supportInvalidateOptionsMenu();
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Builds the finding-method string from the pre-filter type and the kind of title: for example
     * COMING_SOON with a game gives "coming-soon-games", and a null type with a movie gives
     * "movies-browse".
     */
    private final TitleEventsHandler mTitleEventsHandler = new BaseTitleEventsHandler(this) {
        @Override
        public String getProductFindingMethod(IBaseTitle baseTitle) {
            String findingMethod;
            if (PreFilterType.COMING_SOON == mFilterType) {
                findingMethod = baseTitle.isGame() ? "coming-soon-games" : "coming-soon-movies";
            } else if (PreFilterType.MOST_POPULAR == mFilterType) {
                findingMethod = baseTitle.isGame() ? "most-popular-games" : "most-popular-movies";
            } else {
                findingMethod = baseTitle.isGame() ? "games-browse" : "movies-browse";
            }
            return findingMethod;
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TitlesFragment.
     */
    public static TitlesFragment newInstance(PreFilterType filterType) {
        // The filter type goes straight into the field rather than the arguments;
        // onSaveInstanceState and onCreate keep it across recreation, and the caller still sets
        // the arguments bundle separately.
        TitlesFragment fragment = new TitlesFragment();
        fragment.mFilterType = filterType;
        return fragment;
    }

    public TitlesFragment() {
        // Required empty public constructor
    }

    /**
     * Picks the collections grid when canShowCollectionsInGrid is true and passes it the product
     * type; otherwise it uses the plain titles grid. Both kinds get the same event handler and
     * callbacks.
     */
    private BaseGridFragment determineGridFragmentToUse() {
        BaseGridFragment gridFragment;
        if (canShowCollectionsInGrid()) {
            gridFragment = new TitlesAndCollectionsRecyclerGridFragment();
            Bundle args = new Bundle();
            args.putInt(FRAGMENT_SELECTION, getType());
            gridFragment.setArguments(args);
        } else {
            gridFragment = new TitlesGridFragment();
        }
        gridFragment.setHandlers(mTitleEventsHandler, mTitleEventsCallbacks);
        return gridFragment;
    }

    /**
     * Inject the grid on the screen
     */
    private void injectGridFragment() {
        try {
            BaseGridFragment gridFragment = determineGridFragmentToUse();
            // A new candidate is built on every call, but it replaces the current grid only when
            // its class differs. Repeated calls with the same choice therefore keep the existing
            // grid and its state.
            if (mGridFragment == null || !gridFragment.getClass().equals(mGridFragment.getClass())) {
                mGridFragment = gridFragment;
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.grid_view_container, mGridFragment, mGridFragment.getFragmentTag())
                        .commit();
            }
        } catch (IllegalStateException e) {
            // commit() throws IllegalStateException once the state has been saved; the error is
            // logged and the previous grid stays in place.
            RBLogger.e(this, "IllegalStateException trying to inject the grid fragment!", e);
        }
    }

    /**
     * Used for COMING_SOON and MOST_POPULAR: it hides the filter bar and grid and shows the list
     * without changing the stored layout preference.
     */
    protected void setToNoFilterListView() {
        mFilterBarFrame.setVisibility(View.GONE);
        mGridViewContainer.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    protected TitlesListAdapter getListAdapter() {
        return mListAdapter;
    }

    /**
     * Subclasses can override this to supply their own adapter; onCreateView calls it once per
     * view creation.
     */
    protected TitlesListAdapter createTitleListAdapter(AbsListView titlesListView) {
        return new TitlesListAdapter(getActivity(), titlesListView);
    }


    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void setTitleEventsCallbacks(TitleEventsHandler.TitleEventsCallbacks titleEventsCallbacks) {
        mTitleEventsCallbacks = titleEventsCallbacks;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        if (saveInstanceState != null) {
            // A recreated fragment is built with the empty constructor, so the filter type must
            // come back from saved state here.
            mFilterType = (PreFilterType) saveInstanceState.getSerializable(STATE_KEY_FILTER_TYPE);
        }

        FragmentManager fm = getChildFragmentManager();
        mFilterFragment = (FilterFragment) fm.findFragmentByTag(FILTER_FRAGMENT_TAG);
        // The transaction is committed asynchronously; the filter fragment is placed into
        // R.id.filter_fragment_frame, which lies inside this fragment's own layout.
        if (mFilterFragment == null) {
            mFilterFragment = new FilterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", getType());
            mFilterFragment.setArguments(bundle);
            fm.beginTransaction().add(R.id.filter_fragment_frame, mFilterFragment, FILTER_FRAGMENT_TAG).commit();
        }

        // mFilterModel is still null at this point, so filterIsNotApplied is true and the first
        // grid choice depends only on the product type.
        injectGridFragment();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_titles, container, false);
        mEmpty = (ViewGroup) mView.findViewById(R.id.empty);
        mEmptyFilterResultsText = (TextView) mView.findViewById(R.id.empty_filter_results_text);

        mGridViewContainer = mView.findViewById(R.id.grid_view_container);
        mListView = (AsyncStickyListHeadersListView) mView.findViewById(R.id.list_view);

        mFilterBar = mView.findViewById(R.id.filter_bar);
        mFilterDownImg = mView.findViewById(R.id.filter_down_btn);
        mFilterUpImg = mView.findViewById(R.id.filter_up_btn);
        mLayoutToggle = (ImageView) mView.findViewById(R.id.titles_layout_toggle_btn);
        mFilterValuesTxt = (TextView) mView.findViewById(R.id.filtering_values_txt);
        mFilterBarFrame = mView.findViewById(R.id.filter_bar_frame);

        // The header view is inflated against mListView so it gets that view's layout parameters
        // without being attached to it.
        mListView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.titles_list_view_header, mListView, false));

        mListAdapter = createTitleListAdapter(mListView);
        mListAdapter.setHandler(mTitleEventsHandler, mTitleEventsCallbacks);
        // This must follow the findViewById calls, because switchLayoutTo uses mGridViewContainer,
        // mListView and mLayoutToggle; grid is the default when no layout is stored.
        switchLayoutTo(SharedPreferencesManager.getString("layout", ViewType.TITLES_LAYOUT_GRID));
        mListView.setAdapter(mListAdapter);

        setupListeners();
        setBackgrounds();

        return mView;
    }

    /**
     * False before onCreateView and whenever the grid is showing.
     */
    public boolean isListView() {
        return (mListView != null && mListView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isInitialized = false;

        // Cached titles are shown straight away with no request; with none cached, reload(false)
        // fetches them without a progress dialog.
        Titles titles = Whiteboard.getInstance().getAllTitles();
        if (titles != null && titles.size() > 0) {
            updateTitlesOnScreen(titles);
            mEmpty.setVisibility(View.GONE);
        } else {
            reload(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
            // A resume shows the progress dialog only when Whiteboard asks for a forced store
            // refresh.
            reload(Whiteboard.getInstance().isForceStoreRefresh());
        }

        String title = getArguments().getString("title");
        if (title != null && title.length() > 0) {
            getSherlockActivity().getSupportActionBar().setTitle(title);
        }

        // The two pre-filtered modes always use the list with no filter bar; any other type
        // refreshes the sort shown in the filter fragment.
        if (PreFilterType.COMING_SOON == mFilterType || PreFilterType.MOST_POPULAR == mFilterType) {
            setToNoFilterListView();
        } else {
            mFilterFragment.refreshSort();
        }

        if (PreFilterType.MOST_POPULAR == mFilterType) {
            RBTracker.trackMostPopularPage(mProductFindingMethod);
            // Reset the product finding method to prevent
            // double-tracking
            mProductFindingMethod = null;
        }

        isInitialized = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Prevents a pause followed by a resume from tracking a finding method left over from an
        // earlier filterByTop20.
        mProductFindingMethod = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // PreFilterType is an enum, so it can be stored as a Serializable and read back in
        // onCreate.
        outState.putSerializable(STATE_KEY_FILTER_TYPE, mFilterType);
    }

    @Override
    public void onDestroy() {
        // Stops the store lookup and the top-titles request this fragment started, before the base
        // class tears down.
        cancelStoreTask();
        cancelTopTitlesTask();

        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The arrow views are null until onCreateView runs, so the hint is ignored before then.
        if (isVisibleToUser && mFilterDownImg != null && mFilterUpImg != null) {
            mFilterDownImg.setVisibility(mIsFilterUpArrowViewable ? View.GONE : View.VISIBLE);
            mFilterUpImg.setVisibility(mIsFilterUpArrowViewable ? View.VISIBLE : View.GONE);
        }
    }

    public void closeFilter() {
        // Does nothing before the view exists; otherwise it resets the arrows, closes the filter
        // panel and tells the host.
        if (mFilterUpImg != null && mFilterDownImg != null) {
            mFilterUpImg.setVisibility(View.GONE);
            mFilterDownImg.setVisibility(View.VISIBLE);
            mIsFilterUpArrowViewable = false;
            mFilterFragment.close();

            if (mCallbacks != null) {
                mCallbacks.onFilterBarChange(false);
            }
        }
    }

    public boolean isFilterOpen() {
        // Delegates to the child filter fragment, so it needs onCreate to have run first.
        return mFilterFragment.isOpen();
    }

    /**
     * loadStore reads Whiteboard's force-refresh flag, so the flag can be cleared only after it
     * returns.
     */
    public void reload(boolean showDialog) {
        loadStore(showDialog);
        loadTopTitles();
        Whiteboard.getInstance().setForceStoreRefresh(false);
    }

    /**
     * Any value other than "list", including null, is treated as grid and stored as "grid"; for
     * example "foo" shows the grid and saves "grid". The choice is persisted and the toggle icon
     * is updated, but the host is not notified.
     */
    public void switchLayoutTo(String layout) {
        int resourceId = R.drawable.grid_selected_toggle;
        if (ViewType.TITLES_LAYOUT_LIST.equals(layout)) {
            resourceId = R.drawable.list_view_selected_toggle;
            mGridViewContainer.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            layout = ViewType.TITLES_LAYOUT_LIST;
        } else {
            mGridViewContainer.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            layout = ViewType.TITLES_LAYOUT_GRID;
        }

        SharedPreferencesManager.lazyPutString("layout", layout);
        mLayoutToggle.setImageResource(resourceId);
    }

    public void filterByNewest() {
        if (mFilterFragment != null) {
            mFilterFragment.filterOnNewest();
        }
    }

    /**
     * Acts only for MOST_POPULAR: it stores movie sort value 2, replaces the categories with the
     * single TOP category and keeps the finding method from the arguments for onResume. The new
     * filter takes effect at the next filterTitles.
     */
    public void filterByTop20() {
        // For most popular
        if (PreFilterType.MOST_POPULAR == mFilterType) {
            Whiteboard.getInstance().setMoviesSort(2);
            FilterModel filter = getFilter();
            Category cs = new Category(Category.MovieCategory.TOP.toString());
            filter.setCategories(Arrays.asList(cs));

            mProductFindingMethod = getArguments() != null ? getArguments()
                    .getString("product_finding_method_intent_key") : null;
        }
    }

    /**
     * Acts only for COMING_SOON: type 10 (the value isMovieBrowseScreen checks) gets the movie
     * coming-soon category and any other type gets the game one. It then sets movie sort 0, which
     * sortTitles maps to date-then-revenue order for type 10.
     */
    public void filterByComingSoon() {
        // For coming soon
        if (PreFilterType.COMING_SOON == mFilterType) {
            FilterModel filter = getFilter();
            Category cs;
            if (this.getType() == 10) {
                cs = new Category(Category.MovieCategory.CS.toString());
            } else {
                cs = new Category(Category.GameCategory.CS.toString());
            }
            filter.setCategories(Arrays.asList(cs));
            Whiteboard.getInstance().setMoviesSort(0);
        }
    }

    private void setBackgrounds() {
        // The filter background bitmap is tiled in both directions instead of being stretched to
        // fill the frame.
        BitmapDrawable filterBarFrameBackground = new BitmapDrawable(getResources(), BitmapFactory
                .decodeResource(getResources(), R.drawable.filter_bg));
        filterBarFrameBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mFilterBarFrame.setBackgroundDrawable(filterBarFrameBackground);
    }

    private void setFilterValues(String text) {
        mFilterValuesTxt.setText(text);
    }

    /**
     * Hands the loader result to Util, which stores it in Whiteboard and calls back. On success
     * the titles are filtered and shown; on error the host gets the database error and the
     * progress spinner is swapped for the empty text.
     */
    private void onTitleLoadComplete(Object result) {
        Util.ITitleLoaderSaveCallback callback = new Util.ITitleLoaderSaveCallback() {

            @Override
            public void onSuccess(com.lanvarel.android.model.Titles titles) {

                updateTitlesOnScreen(titles);
            }

            @Override
            public void onError(RBError error) {
                RBLogger.e(this, error.toString());

                if (mCallbacks != null) {
                    mCallbacks.onHandleError(error, getString(R.string.movies_db_error));
                }

                ProgressBar pb = (ProgressBar) mView.findViewById(R.id.browse_progress_view);
                TextView emptyTextView = (TextView) mView.findViewById(R.id.empty_view_text);
                pb.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
            }
        };
        Util.setTitleLoaderDataInWhiteboard((Map<String, Object>) result, callback);
    }

    /**
     * Creates the model lazily with the initial list [-1] and the product type. Every call then
     * resets the title IDs from the currently selected store: an enabled store gives its available
     * product IDs, and otherwise the list is empty.
     */
    private FilterModel getFilter() {

        if (mFilterModel == null) {
            mFilterModel = new FilterModel(Arrays.asList(-1), getType());
        }

        Store s = Whiteboard.getInstance().getSelectedStore();
        if (s != null && s.isEnabled()) {
            mFilterModel.setTitleIDs(s.getAvailableProductIDs());
        } else {
            mFilterModel.setTitleIDs(Collections.<Integer> emptyList());
        }

        return mFilterModel;
    }

    /**
     * When the filter asks for the most-popular category, the titles passed in are not used: the
     * top IDs are fetched asynchronously and the matching subset is taken from Whiteboard,
     * unsorted. Otherwise the titles are filtered and sorted synchronously.
     */
    private void filterTitles(Titles titles) {

        FilterModel filter = getFilter();

        if (filter.isMostPopularCategoryFilter()) {

            // Shares mTopTitlesTask with loadTopTitles, so starting either request cancels one
            // still pending from the other.
            cancelTopTitlesTask();

            AsyncCallback callback = new AsyncCallback() {
                @Override
                public void onComplete(Object result) {
                    if (getActivity() != null) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> serviceResult = (Map<String, Object>) result;
                        // A result that carries an error leaves the adapters showing their current
                        // data.
                        if (serviceResult.get("error") == null) {
                            Set<Integer> topIds = (Set<Integer>) serviceResult.get("data");
                            Titles filtered = Whiteboard.getInstance().getRollupSubset(topIds);
                            updateAdapters(filtered);
                        }
                    }
                }
            };
            mTopTitlesTask = ProductService.getInstance().loadTopTitles(callback);
        } else {
            RBLogger.d(this, "BEGIN filtering titles, count before filter: " + titles.size());
            Titles filtered = titles.filter(filter);
            filtered = sortTitles(filtered);
            updateAdapters(filtered);
            RBLogger.d(this, "END filtering titles, count after filter: " + filtered.size());
        }
    }

    /**
     * Sorts the given Titles in place and returns the same object. A sort value of 1 sorts by name
     * and 0 by sort date then revenue; any other value keeps the current order. Type 10 reads the
     * movies sort and every other type reads the games sort.
     */
    private Titles sortTitles(Titles source) {

        if (PreFilterType.MOST_POPULAR == mFilterType) {
            return source;
        }

        if (this.getType() == 10) {
            if (1 == Whiteboard.getInstance().getMoviesSort()) {
                source.sortByName();
            } else if (Whiteboard.getInstance().getMoviesSort() == 0) {
                source.sortBySortDateThenRevenue();
            }
        } else {
            if (1 == Whiteboard.getInstance().getGamesSort()) {
                source.sortByName();
            } else if (Whiteboard.getInstance().getGamesSort() == 0) {
                source.sortBySortDateThenRevenue();
            }
        }

        return source;
    }

    private int getType() {
        return getArguments() != null ? getArguments().getInt(BUNDLE_KEY_PRODUCT_TYPE) : -1;
    }

    private void restartTitlesLoader() {
        // Restarting loader 0 discards the previous loader, so each call starts a fresh load whose
        // result goes to onTitleLoadComplete.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<Map<String, Object>>() {
            @Override
            public Loader<Map<String, Object>> onCreateLoader(int id, Bundle args) {
                return new TitlesLoader(getActivity());
            }

            @Override
            public void onLoadFinished(Loader<Map<String, Object>> loader, Map<String, Object> result) {
                onTitleLoadComplete(result);
            }

            @Override
            public void onLoaderReset(Loader<Map<String, Object>> loader) {
            }

        });
    }

    /**
     * With an enabled store, it either fetches the store again (when the store needs a refresh or
     * one is forced) and loads titles from the store callback, or loads titles straight away. With
     * no enabled store it tells the host there is no selection and loads titles directly.
     */
    private void loadStore(boolean showDialog) {
        Store selectedStore = Whiteboard.getInstance().getSelectedStore();
        if (selectedStore != null && selectedStore.isEnabled()) {

            // Update Kiosk Dialog
            if (mCallbacks != null) {
                mCallbacks.updateKioskSelection(selectedStore);
            }

            if (selectedStore.needsRefresh() || Whiteboard.getInstance().isForceStoreRefresh()) {
                RBLogger.d(this, "Store refresh needed");

                // The dialog is shown only when the caller asked for it, so the initial load in
                // onActivityCreated stays silent.
                if (showDialog && mCallbacks != null) {
                    mCallbacks.onShowProgressDialog(getString(R.string.updating_store_inventory));
                }

                mStoreUpdateTask = StoreService.getInstance().findStoreWithId(selectedStore.getId(),
                        getStoreCallback());
            } else {
                restartTitlesLoader();
            }

        } else {
            /* Update Kiosk Dialog */
            if (mCallbacks != null) {
                mCallbacks.updateKioskSelection(null);
            }
            // There was no selected store
            if (mCallbacks != null && Whiteboard.getInstance().isForceStoreRefresh()) {
                mCallbacks.onShowProgressDialog(getString(R.string.updating_store_inventory));
            }
            restartTitlesLoader();
        }
    }

    /**
     * On error the selected store is disabled, so later getFilter calls use an empty ID list and
     * no title load starts. On success the first returned store becomes the enabled selection
     * before titles are reloaded, so the result must contain at least one store.
     */
    private AsyncCallback getStoreCallback() {
        return new AsyncCallback() {
            @Override
            public void onComplete(Object data) {
                if (getActivity() != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> serviceResult = (Map<String, Object>) data;
                    RBError error = (RBError) serviceResult.get("error");
                    if (error != null) {
                        RBLogger.d(this, error.toString());
                        if (Whiteboard.getInstance().getSelectedStore() != null) {
                            Whiteboard.getInstance().getSelectedStore().setEnabled(false);
                        }
                        if (mCallbacks != null) {
                            mCallbacks.onHandleError(error, getString(R.string.store_offline));
                        }
                        if (mCallbacks != null) {
                            mCallbacks.onRemoveProgressDialog();
                        }
                    } else {
                        @SuppressWarnings("unchecked")
                        ArrayList<Store> stores = (ArrayList<Store>) serviceResult.get("stores");
                        Store store = stores.get(0);
                        store.setEnabled(true);
                        Whiteboard.getInstance().setSelectedStore(store);

                        // Update Kiosk Dialog
                        if (mCallbacks != null) {
                            mCallbacks.updateKioskSelection(store);
                        }
                        restartTitlesLoader();
                    }
                }
            }
        };
    }

    /**
     * Any earlier request is cancelled before a new one starts; the task handle is kept only so
     * onDestroy or filterTitles can cancel it.
     */
    private void loadTopTitles() {
        cancelTopTitlesTask();
        AsyncCallback callback = new AsyncCallback() {
            @Override
            public void onComplete(Object result) { }
        };

        mTopTitlesTask = ProductService.getInstance().loadTopTitles(callback);
    }

    private void updateTitlesOnScreen(Titles titles) {
        // A null titles object leaves the screen and progress dialog unchanged.
        if (titles != null) {
            updateData(titles);
            mEmpty.setVisibility(View.GONE);
            if (mCallbacks != null) {
                mCallbacks.onRemoveProgressDialog();
            }
        }
    }

    protected void updateData(Titles titles) {
        if (titles != null) {
            filterTitles(titles);
        }
    }

    /**
     * The grid and the list get the same filter and titles. mGridFragment is set in onCreate, so
     * this must not run before onCreate. The empty-results text appears when the source is null or
     * has no titles.
     */
    private void updateAdapters(Titles source) {
        FilterModel filter = getFilter();
        mGridFragment.updateFilterAndTitles(filter, source);
        mListAdapter.updateFilter(filter);
        mListAdapter.updateData(source);

        if (mEmptyFilterResultsText != null) {
            mEmptyFilterResultsText.setVisibility(source == null || source.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires mFilterFragment from onCreate and the views from onCreateView, which is why
     * onCreateView calls it after the view lookups.
     */
    private void setupListeners() {
        mFilterFragment.setCallbacks(new FilterFragment.Callbacks() {

            @Override
            public void onClose() {

                mFilterUpImg.setVisibility(View.GONE);
                mFilterDownImg.setVisibility(View.VISIBLE);
                mIsFilterUpArrowViewable = false;

                if (mCallbacks != null) {
                    mCallbacks.onFilterBarChange(false);
                }
            }

            @Override
            public void onApplyFilter(List<Integer> formats, List<Genre> genres,
                                      List<Rating> ratings) {
                FilterModel fm = getFilter();

                fm.setFormats(formats);
                fm.setGenres(genres);
                fm.setRatings(ratings);
                // Clearing the categories drops any TOP or coming-soon category set by
                // filterByTop20 or filterByComingSoon, so a user filter replaces the pre-filter.
                fm.setCategories(null);

                // The loader result runs through filterTitles again with the updated model.
                restartTitlesLoader();

                String values = fm.toString();

                if (getType() == 10) {

                    if (Whiteboard.getInstance().getMoviesSort() == 0) {
                        // The sort label comes first, joined by ", " when the filter text is
                        // non-empty. For example, movie sort 0 with filter text "X" gives the
                        // newest label followed by ", X", while empty filter text gives just the
                        // label.
                        values = getString(R.string.newest) + ((values != null && values.length() > 0) ? ", " + values : values);
                    }
                    else {
                        values = getString(R.string.alphabetical) + ((values != null && values.length() > 0) ? ", " + values : values);
                    }

                } else if (getType() == 11) {

                    if (Whiteboard.getInstance().getGamesSort() == 0) {
                        values = getString(R.string.newest) + ((values != null && values.length() > 0) ? ", " + values : values);
                    }
                    else {
                        values = getString(R.string.alphabetical) + ((values != null && values.length() > 0) ? ", " + values : values);
                    }

                }

                setFilterValues(values);

                // mFilterModel now exists, so the grid choice can change; for example, type 10
                // with a non-default filter moves from the collections grid to TitlesGridFragment.
                injectGridFragment();
            }
        });

        mFilterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bar toggles the panel: when it is open, closeFilter runs; otherwise the up
                // arrow is shown and the panel opens for the current product type.
                if (mFilterFragment.isOpen()) {
                    closeFilter();
                } else {
                    mFilterUpImg.setVisibility(View.VISIBLE);
                    mFilterDownImg.setVisibility(View.GONE);
                    mIsFilterUpArrowViewable = true;
                    mFilterFragment.open(getType());
                    if (mCallbacks != null) {
                        mCallbacks.onFilterBarChange(true);
                    }
                }
            }
        });

        mLayoutToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbacks != null) {
                    // The fragment does not switch here; it asks the host for the opposite of the
                    // layout now shown. isShown also accounts for the visibility of parent views.
                    mCallbacks.toggleLayout(mGridViewContainer.isShown() ? ViewType.TITLES_LAYOUT_LIST
                            : ViewType.TITLES_LAYOUT_GRID);
                }
            }
        });
    }

    private void cancelStoreTask() {
        if (mStoreUpdateTask != null) {
            mStoreUpdateTask.cancelTask();
        }
    }

    private void cancelTopTitlesTask() {
        if (mTopTitlesTask != null) {
            mTopTitlesTask.cancelTask();
            mTopTitlesTask = null;
        }
    }

    private boolean canShowCollectionsInGrid() {
        // && binds tighter than ||, so this is true for type 11 with a filter applied or type 10
        // with none. For example, type 10 with no model is true, and type 11 with no model is
        // false.
        return isGamesBrowseScreen() && !filterIsNotApplied() || (isMovieBrowseScreen() && filterIsNotApplied());
    }

    private boolean isMovieBrowseScreen() {
        return getType() == 10;
    }

    private boolean isGamesBrowseScreen() {
        return getType() == 11;
    }

    private boolean filterIsNotApplied() {
        // A model that has not been created yet counts as the default filter.
        return mFilterModel == null || mFilterModel.isDefaultFilter();
    }
}

/*
 * Browses a digital store front parsed from the "StoreFrontJson" intent extra, with one
 * RecyclerView that switches between a grid of buckets and a grid of products. mViewState drives
 * the screen: click listeners and filter-fragment callbacks change it, then call
 * updateStoreFrontViewState. That method runs one updateTo method, which sets control visibility,
 * swaps the adapter and layout manager, and for product states starts a category search. Results
 * arrive in mCategoryCallback, which filters by the rating label and fills the product adapter.
 * The genre and rating label texts hold the current selection, and their resource defaults mean no
 * filter is set.
 */
package com.lanvarel.android.digital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseLoggedinActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.digital.adapter.DigitalStoreFrontBucketListAdapter;
import com.lanvarel.android.digital.adapter.DigitalStoreFrontProductGridAdapter;
import com.lanvarel.android.digital.fragment.DigitalStoreFrontFilterFragment;
import com.lanvarel.android.digital.fragment.DigitalStoreFrontGenresFilterFragment;
import com.lanvarel.android.digital.fragment.DigitalStoreFrontRatingsFilterFragment;
import com.lanvarel.android.digital.model.CSGProduct;
import com.lanvarel.android.digital.model.SearchProducts;
import com.lanvarel.android.digital.model.StoreFront;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.utils.RBTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DigitalStoreFrontActivity extends RBBaseLoggedinActivity implements DigitalStoreFrontFilterFragment.Callbacks {
    /**
     * AllBuckets shows the bucket grid, and the two genre states show products of the genre's
     * category, with the rating applied in the callback. SpecificBucket shows products of the
     * bucket chosen through see-all.
     */
    private static enum ViewState {
        AllBuckets, AllBucketsGenreFiltered, 
        AllBucketsGenreAndRatingsFiltered, SpecificBucket
    }
    
    private LinearLayout mRatingsFilter;
    private LinearLayout mGenresFilter;
    private LinearLayout mBackActionFrame;
    private LinearLayout mProgress;
    private View mFilterSeperator;
    
    private TextView mGenresText;
    private TextView mGenresUpArrow;
    private TextView mGenresDownArrow;
    private TextView mRatingsText;
    private TextView mRatingsUpArrow;
    private TextView mRatingsDownArrow;
    
    private TextView mClearBucket;
    private TextView mClearFilters;
    
    private RecyclerView mGrid;
    
    private DigitalStoreFrontFilterFragment mGenresFilterFragment;
    private DigitalStoreFrontFilterFragment mRatingsFilterFragment;
    
    /**
     * The screen starts on the bucket grid, and the first updateStoreFrontViewState in onCreate
     * builds it.
     */
    private ViewState mViewState = ViewState.AllBuckets;
    
    /**
     * These hold the label defaults; a label equal to its default means that filter is unset.
     */
    private String mGenresDefault;
    private String mRatingsDefault;
    /**
     * Set by onBucketSeeAllClicked and cleared when a genre state is entered; updateToAllBuckets
     * leaves it as it was.
     */
    private String mSelectedBucket = null;
    
    private StoreFront mStoreFront;
    
    private DigitalStoreFrontBucketListAdapter mBucketListAdapter;
    private DigitalStoreFrontProductGridAdapter mProductItemListAdapter;
    
    /**
     * Each grid has its own manager because the bucket and product grids use different column
     * counts from resources, and each manager is swapped in with its adapter.
     */
    private GridLayoutManager mBucketManager = null;
    private GridLayoutManager mProductManager = null;
    
    /**
     * One callback serves both genre and bucket searches; the spinner is hidden first so it also
     * goes away when the request fails.
     */
    private final AsyncCallback mCategoryCallback = new AsyncCallback() {
        @Override
        public void onComplete(Object result) {
            hideSpinner();
            @SuppressWarnings("unchecked")
            Map<String, Object> response = (Map<String, Object>)result;
            // Casting a null result yields null, so this null test guards the key lookups; any
            // response without a true "success" shows a toast instead.
            if (result != null && response.containsKey("success") && ((Boolean)response.get("success")).booleanValue()) {
                JSONObject results = (JSONObject)response.get("data");
                SearchProducts products = SearchProducts.createFromJSONObject(results);
                
                List<CSGProduct> filteredProducts = new ArrayList<CSGProduct>();
                List<CSGProduct> unfilteredProducts = products.getData();
                String selectedRating = getSelectedRating();
                // When the rating label still equals the default, ignoring case, every product
                // passes. If the label reads some entity X, only products whose hasRating("X") is
                // true are kept.
                if (selectedRating.equalsIgnoreCase(mRatingsDefault)) {
                    filteredProducts.addAll(unfilteredProducts);
                }
                else {
                    for(CSGProduct p : unfilteredProducts) {
                        if (p.hasRating(selectedRating)) {
                            filteredProducts.add(p);
                        }
                    }
                }
                
                mProductItemListAdapter.setItems(filteredProducts);
            }
            else {
                Toast toast = Toast.makeText(DigitalStoreFrontActivity.this, R.string.digital_storefront_get_category_failed, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    };

    private final View.OnClickListener mClearBucketListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // updateToAllBuckets also resets both filter labels, so leaving the bucket drops any
            // filter text.
            mViewState = ViewState.AllBuckets;
            updateStoreFrontViewState();
        }
    };
    
    private final View.OnClickListener mClearFiltersListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clear-filters control is made visible only by the two genre updateTo methods, so
            // any other state reaching this handler throws.
            switch(mViewState) {
                case AllBucketsGenreFiltered:
                case AllBucketsGenreAndRatingsFiltered:
                    mViewState = ViewState.AllBuckets;
                    updateStoreFrontViewState();
                    break;
                default:
                    throw new RuntimeException("unhandled view state: " + mViewState + "in clear filters handler");
            }
        }
    };
    
    private View.OnClickListener mGenresFilterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ratings panel is closed before the genres panel toggles, so at most one filter
            // panel is open.
            if (mRatingsFilterFragment.isOpen()) {
                toggleFilter(mRatingsFilterFragment, mRatingsDownArrow, mRatingsUpArrow);
            }
            
            toggleFilter(mGenresFilterFragment, mGenresDownArrow, mGenresUpArrow);
        }
    };
    
    private View.OnClickListener mRatingsFilterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same exclusivity as the genres listener: the genres panel is closed first.
            if (mGenresFilterFragment.isOpen()) {
                toggleFilter(mGenresFilterFragment, mGenresDownArrow, mGenresUpArrow);
            }
            
            toggleFilter(mRatingsFilterFragment, mRatingsDownArrow, mRatingsUpArrow);
        }
    };
    
    /**
     * Swaps which arrow shows; if neither arrow is visible, nothing changes.
     */
    private static void flipArrow(TextView downArrow, TextView upArrow) {
        if (downArrow.getVisibility() == View.VISIBLE) {
            downArrow.setVisibility(View.GONE);
            upArrow.setVisibility(View.VISIBLE);
        }
        else if (upArrow.getVisibility() == View.VISIBLE) {
            upArrow.setVisibility(View.GONE);
            downArrow.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * For a selected bucket "New Releases" this returns "<  New Releases"; a null bucket would
     * append the text "null".
     */
    private CharSequence buildClearBucketText() {
        StringBuilder sb = new StringBuilder();
        sb.append("<  ").append(mSelectedBucket);
        return sb.toString();
    }
    
    /**
     * Toggling the panel and flipping its arrows together keeps the arrow direction in step with
     * the panel's open state.
     */
    private void toggleFilter(DigitalStoreFrontFilterFragment filterFragment, TextView downArrow, TextView upArrow) {
        filterFragment.toggle();
        flipArrow(downArrow, upArrow);
    }
    
    /**
     * The grid is cleared before the id check, so an unmatched genre (id -1) leaves an empty grid
     * and starts no search.
     */
    private void fireSearchGenreCategoryTitles() {
        int categoryId = mStoreFront.getCategoryIdForGenre(getSelectedGenre());
        mProductItemListAdapter.clearItems();
        if (categoryId != -1) {
            showSpinner();
            DigitalService.getInstance().searchByCategoryId(categoryId, mCategoryCallback);
        }
    }

    private void fireSearchSelectedBucketCategoryTitles() {
        // Unlike the genre search, items are cleared only when the bucket maps to a category, so
        // an unmatched bucket keeps the previous products on screen.
        int categoryId = mStoreFront.getCategoryIdForBucket(mSelectedBucket);
        if (categoryId != -1) {
            mProductItemListAdapter.clearItems();
            showSpinner();
            DigitalService.getInstance().searchByCategoryId(categoryId, mCategoryCallback);
        }
    }
    
    /**
     * The label's displayed text is the selection itself, set by onFilterEntitySelected or reset
     * to the default.
     */
    private String getSelectedGenre() {
        return (mGenresText.getText().toString());
    }
    
    private String getSelectedRating() {
        return (mRatingsText.getText().toString());
    }
    
    private void hideSpinner() {
        mProgress.setVisibility(View.GONE);
    }

    private void showSpinner() {
        mProgress.setVisibility(View.VISIBLE);
    }

    
    /**
     * Both labels go back to their defaults, so returning here clears the genre and rating
     * choices. The rating filter is INVISIBLE rather than GONE, so its space in the layout is
     * kept.
     */
    private void updateToAllBuckets() {
        mGenresText.setText(mGenresDefault);
        mFilterSeperator.setVisibility(View.INVISIBLE);
        mRatingsFilter.setVisibility(View.INVISIBLE);
        mRatingsText.setText(mRatingsDefault);
        mBackActionFrame.setVisibility(View.GONE);
        mClearBucket.setText("");
        mClearBucket.setVisibility(View.GONE);
        mClearFilters.setVisibility(View.GONE);
        mGrid.setAdapter(mBucketListAdapter);
        mGrid.setLayoutManager(mBucketManager);
        mBucketListAdapter.setBuckets(mStoreFront.getBuckets());
    }
    
    /**
     * The rating label is reset, so picking a new genre drops any earlier rating; the genre label
     * keeps the text set by onFilterEntitySelected.
     */
    private void updateToAllBucketsGenreFiltered() {
        mFilterSeperator.setVisibility(View.VISIBLE);
        mRatingsFilter.setVisibility(View.VISIBLE);
        mRatingsText.setText(mRatingsDefault);
        mBackActionFrame.setVisibility(View.VISIBLE);
        mClearBucket.setText("");
        mClearBucket.setVisibility(View.GONE);
        mClearFilters.setVisibility(View.VISIBLE);
        mSelectedBucket = null;
        mGrid.setAdapter(mProductItemListAdapter);
        mGrid.setLayoutManager(mProductManager);
        fireSearchGenreCategoryTitles();
    }
    
    /**
     * Unlike the genre-only state, the rating label is left as set, and the callback applies it to
     * the genre's fetched products.
     */
    private void updateToAllBucketsGenreAndRatingsFiltered() {
        mFilterSeperator.setVisibility(View.VISIBLE);
        mRatingsFilter.setVisibility(View.VISIBLE);
        mBackActionFrame.setVisibility(View.VISIBLE);
        mClearBucket.setText("");
        mClearBucket.setVisibility(View.GONE);
        mClearFilters.setVisibility(View.VISIBLE);
        mSelectedBucket = null;
        mGrid.setAdapter(mProductItemListAdapter);
        mGrid.setLayoutManager(mProductManager);
        fireSearchGenreCategoryTitles();
    }
    
    /**
     * Reads mSelectedBucket for the back label and the category lookup, so it must be set before
     * this runs.
     */
    private void updateToSpecificBucket() {
        mGenresText.setText(mGenresDefault);
        mFilterSeperator.setVisibility(View.INVISIBLE);
        mRatingsFilter.setVisibility(View.INVISIBLE);
        mRatingsText.setText(mRatingsDefault);
        mBackActionFrame.setVisibility(View.VISIBLE);
        mClearBucket.setText(buildClearBucketText());
        mClearBucket.setVisibility(View.VISIBLE);
        mClearFilters.setVisibility(View.GONE);
        mGrid.setAdapter(mProductItemListAdapter);
        mGrid.setLayoutManager(mProductManager);
        fireSearchSelectedBucketCategoryTitles();
    }
    
    /**
     * The only place that turns mViewState into screen changes; every state change in this class
     * is followed by a call here.
     */
    private void updateStoreFrontViewState() {
        switch(mViewState) {
            case AllBucketsGenreFiltered: {
                updateToAllBucketsGenreFiltered();
                break;
            }
            case AllBucketsGenreAndRatingsFiltered: {
                updateToAllBucketsGenreAndRatingsFiltered();
                break;
            }
            case AllBuckets: {
                updateToAllBuckets();
                break;
            }
            case SpecificBucket: {
                updateToSpecificBucket();
                break;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_digital_storefront);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.digital_storefront_title));
        
        mGenresDefault = getString(R.string.genres);
        mRatingsDefault = getString(R.string.ratings);
        
        mGenresFilter = (LinearLayout)findViewById(R.id.digital_storefront_genres_frame);
        mRatingsFilter = (LinearLayout)findViewById(R.id.digital_storefront_ratings_frame);
        mFilterSeperator = findViewById(R.id.digital_storefront_filter_seperator);
        mGenresText = (TextView)findViewById(R.id.genres_text);
        mGenresDownArrow = (TextView)findViewById(R.id.genres_down_arrow);
        mGenresUpArrow = (TextView)findViewById(R.id.genres_up_arrow);
        mRatingsText = (TextView)findViewById(R.id.ratings_text);
        mRatingsDownArrow = (TextView)findViewById(R.id.ratings_down_arrow);
        mRatingsUpArrow = (TextView)findViewById(R.id.ratings_up_arrow);
        mBackActionFrame = (LinearLayout)findViewById(R.id.digital_storefront_back_action_frame); 
        mClearBucket = (TextView)findViewById(R.id.digital_storefront_clear_bucket);
        mClearFilters = (TextView)findViewById(R.id.digital_storefront_clear_filters);
        mGrid = (RecyclerView)findViewById(R.id.recycler_view);
        mProgress = (LinearLayout)findViewById(R.id.digital_storefront_progress_frame);
        
        FragmentManager fm = getSupportFragmentManager();
        // The filter fragments come from the layout and are found by id, and each is cast to
        // DigitalStoreFrontFilterFragment.
        mGenresFilterFragment = (DigitalStoreFrontFilterFragment)fm.findFragmentById(R.id.digital_storefront_genres_filter_fragment);
        mRatingsFilterFragment = (DigitalStoreFrontFilterFragment)fm.findFragmentById(R.id.digital_storefront_ratings_filter_fragment);
        
        mBucketListAdapter = new DigitalStoreFrontBucketListAdapter(this);
        mProductItemListAdapter = new DigitalStoreFrontProductGridAdapter(this);
        mBucketManager = new GridLayoutManager(this, getResources().getInteger(R.integer.num_of_dl_cols));
        mProductManager = new GridLayoutManager(this, getResources().getInteger(R.integer.digital_storefront_product_grid_columns));
        
        mGrid.setHasFixedSize(true);
        mBucketManager.setSpanSizeLookup(DigitalUtil.getHardcodedToOneSpanSizeLookup()); 
        mProductManager.setSpanSizeLookup(DigitalUtil.getHardcodedToOneSpanSizeLookup());  
        
        mGenresFilterFragment.setCallbacks(this);
        mRatingsFilterFragment.setCallbacks(this);
        mGenresFilter.setOnClickListener(mGenresFilterListener);
        mRatingsFilter.setOnClickListener(mRatingsFilterListener);
        mClearBucket.setOnClickListener(mClearBucketListener);
        mClearFilters.setOnClickListener(mClearFiltersListener);
        
        // The store front must be parsed before the first updateStoreFrontViewState, because
        // updateToAllBuckets reads its buckets.
        Intent intent = getIntent();
        String json = intent.getStringExtra("StoreFrontJson");
        Gson gson = new GsonBuilder().create();
        mStoreFront = gson.fromJson(json, StoreFront.class);
        
        updateStoreFrontViewState();
        RBTracker.trackDigitalFindMovies();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the ActionBarSherlock inflater, matching the Menu and MenuItem types this activity
        // imports.
        getSupportMenuInflater().inflate(R.menu.digital_storefront, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                startActivity(new Intent(this, DigitalStoreFrontSearchActivity.class));
                break;
        }
        return (super.onOptionsItemSelected(item));
    }
    
    @Override
    public void onFilterEntitySelected(final String tag, final String entity) {
        // Choosing a genre moves every state, SpecificBucket included, to AllBucketsGenreFiltered,
        // which also resets the rating label.
        if (tag.equalsIgnoreCase(DigitalStoreFrontGenresFilterFragment.TAG)) {
            mGenresText.setText(entity);
            flipArrow(mGenresDownArrow, mGenresUpArrow);
            switch (mViewState) {
                case SpecificBucket: {
                    mViewState = ViewState.AllBucketsGenreFiltered;
                    break;
                }
                case AllBucketsGenreFiltered:
                case AllBucketsGenreAndRatingsFiltered:
                case AllBuckets: {
                    mViewState = ViewState.AllBucketsGenreFiltered;
                    break;
                }
            }
        }
        else if (tag.equalsIgnoreCase(DigitalStoreFrontRatingsFilterFragment.TAG)) {
            mRatingsText.setText(entity);
            flipArrow(mRatingsDownArrow, mRatingsUpArrow);
            switch (mViewState) {
                case AllBucketsGenreFiltered:
                case AllBucketsGenreAndRatingsFiltered: {
                    mViewState = ViewState.AllBucketsGenreAndRatingsFiltered;
                    break;
                }
            }
        }
        
        // Runs after every selection, even when the state did not change, so picking a new genre
        // or rating refetches products.
        updateStoreFrontViewState();
    }

    /**
     * The bucket name is stored before the refresh because updateToSpecificBucket reads it.
     */
    public void onBucketSeeAllClicked(String bucketName) {
        mViewState = ViewState.SpecificBucket;
        mSelectedBucket = bucketName;
        updateStoreFrontViewState();
    }
}

/*
 * A slide-down filter panel for movies or games. onCreateView measures the panel's natural height
 * once, caches it and collapses the view to zero; open and close then post an animation that
 * slides the parent container by that height. onActivityCreated fills a FilterListAdapter with
 * format, sort, genre and rating rows for the type given in the arguments. The clear and apply
 * buttons write the chosen sort into Whiteboard, report the enabled formats, genres and ratings
 * through Callbacks.onApplyFilter, and close the panel. Apply also records the chosen tags in
 * TagService first.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ListView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.FilterListAdapter;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.model.Format;
import com.lanvarel.android.model.Genre;
import com.lanvarel.android.model.Rating;
import com.lanvarel.android.model.Sort;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BaseFragment {
    /**
     * Argument key for the content type; in setupListView, 11 selects game formats and the games
     * sort, and any other value the movie ones.
     */
    public static final String TYPE_KEY = "type";

    private int mType;
    /**
     * Natural panel height, taken from the first layout with a nonzero height; used both as the
     * open height and as the slide distance.
     */
    private int mCachedHeight;

    private View mView;
    private FilterListAdapter mAdapter;
    /**
     * Set at the start of open and close, before the animation runs, so it reflects the requested
     * state rather than the finished one.
     */
    private boolean mIsOpen = false;

    private Callbacks mCallbacks;
    public Callbacks getCallbacks() {
        return mCallbacks;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.mCallbacks = callbacks;
    }


    public static interface Callbacks {
        public void onApplyFilter(List<Integer> formats, List<Genre> genres, List<Rating> ratings);
        public void onClose();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Waits for the first pass that gives the inflated layout a real height; passes
                // that report 0 leave the listener registered.
                int height = mView.getHeight();
                if(height > 0) {
                    mCachedHeight = height;
                    // Collapses the fragment's root so the panel starts closed. The listener then
                    // removes itself, so later layouts, including those during the open animation,
                    // never overwrite the cached height.
                    FilterFragment.this.getView().getLayoutParams().height = 0;
                    FilterFragment.this.getView().requestLayout();

                    // removeOnGlobalLayoutListener exists only from Jelly Bean on; older versions
                    // offer only removeGlobalOnLayoutListener.
                    if(Util.isAtLeastJellyBean()) {
                        mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        };

        mView = inflater.inflate(R.layout.filter_layout, container, false);
        mView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        View bar = mView.findViewById(R.id.button_bar_frame);
        // Tiles the grey bitmap in both directions across the button bar.
        BitmapDrawable background = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), R.drawable.light_grey_bg));
        background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bar.setBackgroundDrawable(background);


        return mView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        grabType();
        setupListView();

        Button clearBtn = (Button) mView.findViewById(R.id.btn_cancel);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selection, then applies the emptied filter; if clearAll leaves no
                // sort enabled, applyFilters resets the stored sort to 0.
                mAdapter.clearAll();
                applyFilters();
                close();
            }
        });

        Button applyBtn = (Button) mView.findViewById(R.id.btn_change_host_ok);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tag types: 3 = formats, 2 = genres, 4 = ratings
                TagService.addTags(3, mAdapter.getEnabledFormats());
                TagService.addTags(2, mAdapter.getEnabledGenres());
                TagService.addTags(4, mAdapter.getEnabledRatings());

                applyFilters();
                close();
            }
        });
    }


    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * onClose is called at once, while the panel is still sliding up.
     */
    public void close() {
        mIsOpen = false;
        move(true);

        if(mCallbacks != null) {
            mCallbacks.onClose();
        }
    }

    /**
     * Changing the type here affects only tracking and which sort applyFilters writes; the adapter
     * rows built in setupListView are not reloaded.
     */
    public void open(int type) {
        mType = type;
        open();
    }

    public void open() {
        mIsOpen = true;
        move(false);

        // Type 10 is tracked as the movie filters page, and any other type as the games page.
        if (mType == 10) {
            RBTracker.trackMovieFiltersPage();
        } else {
            RBTracker.trackGameFiltersPage();
        }
    }

    /**
     * Resets the movie sort to 0 whatever the panel's type, leaves only the Newest sort enabled
     * and reports the cleared filter lists, writing Whiteboard directly rather than going through
     * applyFilters.
     */
    public void filterOnNewest() {
        Whiteboard.getInstance().setMoviesSort(0);

        mAdapter.clearAll();
        mAdapter.enableSort("Newest");

        if (mCallbacks != null) {
            mCallbacks.onApplyFilter(mAdapter.getEnabledFormats(), mAdapter.getEnabledGenres(),
                    mAdapter.getEnabledRatings());
        }
    }

    /**
     * Works like filterOnNewest, but leaves no sort enabled in the adapter.
     */
    public void filterOnComingSoon() {
        Whiteboard.getInstance().setMoviesSort(0);

        mAdapter.clearAll();

        if (mCallbacks != null) {
            mCallbacks.onApplyFilter(mAdapter.getEnabledFormats(), mAdapter.getEnabledGenres(),
                    mAdapter.getEnabledRatings());
        }
    }

    public void refreshSort() {
        applyFilters();
    }

    private void applyFilters() {
        // Only the first enabled sort field counts, and none enabled writes 0; type 10 stores the
        // movies sort, and any other type the games sort.
        if (mType == 10) {
            if (mAdapter.getEnabledSortFields() != null && !mAdapter.getEnabledSortFields().isEmpty()) {
                Whiteboard.getInstance().setMoviesSort(mAdapter.getEnabledSortFields().get(0).getIntValue());
            } else {
                Whiteboard.getInstance().setMoviesSort(0);
            }
        } else {
            if (mAdapter.getEnabledSortFields() != null && !mAdapter.getEnabledSortFields().isEmpty()) {
                Whiteboard.getInstance().setGamesSort(mAdapter.getEnabledSortFields().get(0).getIntValue());
            } else {
                Whiteboard.getInstance().setGamesSort(0);
            }
        }

        if (mCallbacks != null) {
            mCallbacks.onApplyFilter(mAdapter.getEnabledFormats(), mAdapter.getEnabledGenres(),
                    mAdapter.getEnabledRatings());
        }
    }

    /**
     * Posts the work to the next animation frame and checks isAdded there, since the fragment may
     * have been removed in between.
     */
    private void move(final boolean moveUp) {
        if(getView() != null) {
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        // When opening, both the fragment's root and the parent container are
                        // first restored to the cached height, so the content is laid out before
                        // it slides into view.
                        if(!moveUp) {
                            getView().getLayoutParams().height = mCachedHeight;
                            getView().requestLayout();
                            View parent = (View) mView.getParent();
                            parent.getLayoutParams().height = mCachedHeight;
                            parent.requestLayout();
                        }

                        int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                        // Closing slides the parent up by its full height: a cached height of 480
                        // gives a translationY of -480, and opening returns it to 0.
                        int translation = moveUp ? -mCachedHeight : 0;

                        ViewCompat.animate((View) mView.getParent())
                                .translationY(translation)
                                .setDuration(duration)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new ViewPropertyAnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationStart(View view) {}

                                    @Override
                                    public void onAnimationEnd(View view) {
                                        // After closing, the parent collapses to height 0 so it
                                        // takes no space; after opening it keeps the cached
                                        // height.
                                        if(moveUp && view != null) {
                                            view.getLayoutParams().height = 0;
                                            view.requestLayout();
                                        } else if(!moveUp && view != null){
                                            view.getLayoutParams().height = mCachedHeight;
                                            view.requestLayout();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(View view) {}
                                });
                    }
                }
            };
            ViewCompat.postOnAnimation(getView(), run);
        }
    }

    private void grabType() {
        // Without arguments the type defaults to 10; with arguments that lack TYPE_KEY,
        // Bundle.getInt gives 0.
        mType = getArguments() == null ? 10 : getArguments().getInt(TYPE_KEY);
    }

    private List<Sort> grabSortFields(){
        List<Sort> sortFields = new ArrayList<Sort>();
        sortFields.add(new Sort("Newest"));
        sortFields.add(new Sort("Alphabetical"));
        return sortFields;
    }

    private List<Genre> grabGenres() {
        return Whiteboard.getInstance().getGenresForType(mType);
    }

    private List<Rating> grabRatings() {
        return Whiteboard.getInstance().getRatingsForType(mType);
    }

    private void setupListView() {
        ListView filterList = (ListView) mView.findViewById(R.id.filter_list);
        // Multiple-choice mode lets rows from several groups be checked at once.
        filterList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        mAdapter = new FilterListAdapter();
        setupFormats();

        //Sort
        mAdapter.setSortFields(grabSortFields());
        Whiteboard board = Whiteboard.getInstance();
        

        int sortType;
        // Type 11 reads the games sort and every other type the movies sort, matching the split in
        // setupFormats.
        if(mType == 11){
        	sortType = board.getGamesSort();
        } else{
        	sortType = board.getMoviesSort();	
        } 
        
        // A stored sort of 0 enables "Newest", and any other value enables "Alphabetical".
        String sortName =  (sortType == 0) ? "Newest" : "Alphabetical";
        mAdapter.enableSort(sortName);

        //Genres
        mAdapter.setGenres(grabGenres());

        //Ratings
        mAdapter.setRatings(grabRatings());

        filterList.setAdapter(mAdapter);
    }

    private void setupFormats() {
        switch (mType) {
            case 11:
                mAdapter.setFormats(Format.gameFormats);
                break;
            default:
                mAdapter.setFormats(Format.movieFormats);
                break;
        }
    }

    /**
     * True only when the adapter exists and formats, genres and ratings each have at least one
     * enabled entry; a selection in just one group gives false.
     */
    public boolean hasFilterSelected() {
        return  mAdapter != null          &&
                !mAdapter.getEnabledFormats().isEmpty()   &&
                !mAdapter.getEnabledGenres().isEmpty()    &&
                !mAdapter.getEnabledRatings().isEmpty();
    }
}

/*
 * Builds a looping image carousel from cached top titles. init() reads top title ids from
 * Whiteboard and titles from CacheUtil, orders them with buildTopTitlesMap, and adds one
 * CarouselCacheableImageView per slider slot, with the centre image on top and the rest fanned
 * left and right under a translucent shadow. mPlaces maps each slot to an index in mUrls, and
 * moveLeft, moveRight and the slideshow runnable rotate those indices. updateImages then reloads
 * every slot through Picasso into ImageTarget objects, and isCarouselUpdating, shared with the
 * targets, holds back the next redraw until the previous load reports back. When data is not
 * cached yet, PostDelayedInit re-runs init() with growing delays, and attach and detach pause and
 * resume that retry.
 */
package com.lanvarel.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.productservices.ProductService;
import com.lanvarel.android.utils.CacheUtil;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public class FeaturedContentView extends FrameLayout {

    /**
     * Reports lifecycle events. onInitComplete fires after each image of the first load,
     * onImageLoadComplete when the first-load centre image is shown, and onCarouselErrored when
     * the carousel gives up because there are too few images or the retries are spent.
     */
    public interface Callbacks {

        void onInitComplete();
        void onCarouselErrored();
        void onImageLoadComplete();
    }

    /**
     * Milliseconds between automatic advances, and the delay used whenever the countdown is
     * restarted.
     */
    private static final int SLIDESHOW_DURATION = 5000;

    /**
     * Thumbnail URLs in mSortedTopIds order; every slot takes its image URL from here through
     * mPlaces.
     */
    private List<String> mUrls = new ArrayList<String>();
    /**
     * Index into mUrls shown by each slot. Entry 0 is the centre, odd entries are the left side
     * and even entries from 2 are the right side, moving outward in pairs.
     */
    private Integer[] mPlaces;
    /**
     * Number of image slots, read from the num_of_slider_images resource; init needs at least this
     * many URLs.
     */
    private int mNumOfSliderImages;
    /**
     * Largest valid value in mPlaces, which is the URL count minus one; rotation wraps around at
     * it.
     */
    private Integer mPlacesMaxIndex;
    /**
     * Keeps Picasso targets reachable, since Picasso holds Target objects only weakly. Keys are
     * tags 1..N during init and child positions 0..N-1 after updates.
     */
    private SparseArray<ImageTarget> mTargets;
    /**
     * Side images already positioned on each side by the pre-draw listeners; these counts set the
     * margins of the next image placed, and init resets them.
     */
    private int mImagesOnLeft;
    private int mImagesOnRight;
    /**
     * True from the moment updateImages starts loading until a non-init ImageTarget loads or
     * fails; while it is true, updateImages does nothing.
     */
    private boolean isCarouselUpdating;
    /**
     * Whether the slideshow runnable is meant to be scheduled; only toggleSlideShow changes it.
     */
    private boolean isSlideshowStarted;
    private Handler mViewPagerHandler = new Handler();
    private ProgressBar mLoadingProgressBar;
    /**
     * How many leading titles buildTopTitlesMap moves to the end; it must be read before that
     * method is called.
     */
    private int numOfCols;

    /**
     * Top title ids found in the cache, in the rotated order built by buildTopTitlesMap;
     * LinkedHashSet keeps insertion order and drops duplicates.
     */
    private final LinkedHashSet<Integer> mSortedTopIds = new LinkedHashSet<Integer>();
    private final PostDelayedInit mPostDelayedInit = new PostDelayedInit();
    /**
     * Set on detach when a retry was scheduled, so that retry can be reposted on the next attach.
     */
    private boolean mRetryOnAttach;

    private Callbacks mCallbacks;

    /**
     * Advances one step and reschedules itself, so once posted it repeats every SLIDESHOW_DURATION
     * until removed from mViewPagerHandler.
     */
    private final Runnable mViewPagerTransitionRunnable = new Runnable() {

        @Override
        public void run() {
            handleMoveRight();
            mViewPagerHandler.postDelayed(this, SLIDESHOW_DURATION);
        }

    };

    public FeaturedContentView(Context context) {
        super(context);
    }

    public FeaturedContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FeaturedContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reposts, with no delay, a retry that detach cancelled, and marks it pending so a second
     * detach would remember it again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRetryOnAttach) {
            mRetryOnAttach = false;
            mPostDelayedInit.mPending = true;
            mPostDelayedInit.mHandler.post(mPostDelayedInit.mRunnable);
        }
    }

    /**
     * Stops the slideshow and any pending retry while remembering whether a retry was pending;
     * mPending must be read before turnOff clears it.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mViewPagerHandler != null) {
            mViewPagerHandler.removeCallbacks(mViewPagerTransitionRunnable);
        }
        mRetryOnAttach = mPostDelayedInit.mPending;
        mPostDelayedInit.turnOff();
        super.onDetachedFromWindow();
    }

    public Callbacks getCallbacks() {
        return mCallbacks;
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Restarts the countdown so the next automatic advance is a full SLIDESHOW_DURATION away; does
     * nothing while the slideshow is off.
     */
    public void resetTimer() {
        if (isSlideshowStarted) {
            mViewPagerHandler.removeCallbacks(mViewPagerTransitionRunnable);
            mViewPagerHandler.postDelayed(mViewPagerTransitionRunnable,
                    SLIDESHOW_DURATION);
        }
    }

    /**
     * Starting posts the first advance one full period out rather than advancing immediately.
     */
    public void toggleSlideShow() {
        if (isSlideshowStarted) {
            mViewPagerHandler.removeCallbacks(mViewPagerTransitionRunnable);
        } else {
            mViewPagerHandler.postDelayed(mViewPagerTransitionRunnable,
                    SLIDESHOW_DURATION);
        }
        isSlideshowStarted = !isSlideshowStarted;
    }

    /**
     * Shifts every slot to the previous URL, wrapping index 0 to mPlacesMaxIndex; with five URLs,
     * a slot showing 0 moves to 4. Unlike moveRight, it leaves the slideshow countdown running,
     * and it requires init to have built mPlaces.
     */
    public void moveLeft() {
        for (int i = mNumOfSliderImages - 1; i >= 0; i--) {
            int place = mPlaces[i];
            if (place == 0) {
                place = mPlacesMaxIndex;
            } else {
                place -= 1;
            }
            mPlaces[i] = place;
        }
        updateImages();
    }

    /**
     * Manual advance; restarting the timer afterwards keeps an automatic step from following right
     * after the user's.
     */
    public void moveRight() {
        handleMoveRight();

        if (isSlideshowStarted) {
            mViewPagerHandler.removeCallbacks(mViewPagerTransitionRunnable);
            mViewPagerHandler.postDelayed(mViewPagerTransitionRunnable,
                    SLIDESHOW_DURATION);
        }
    }

    /**
     * Can run repeatedly, including from PostDelayedInit. It keeps child 0 and removes every later
     * child, so images from an earlier run are discarded; updateImages relies on images starting
     * at child 1.
     */
    @SuppressLint("ClickableViewAccessibility")
	public void init() {
        int numOfChildren = getChildCount();
        if (numOfChildren > 1) {
            for (int i = numOfChildren - 1; i >= 1; i--) {
                removeViewAt(i);
            }
        }

        mLoadingProgressBar = (ProgressBar) findViewById(R.id.featured_content_view_loading);
        showSpinner();

        isCarouselUpdating = false;
        mImagesOnLeft = 0;
        mImagesOnRight = 0;

        // With no top ids yet, a retry is scheduled, and ProductService is asked to load the ids
        // only if a retry was actually scheduled; once the retry budget is spent, the control is
        // hidden instead.
        Set<Integer> topTitleIds = Whiteboard.getInstance().getOverallTopTitles();
        if (topTitleIds == null || topTitleIds.isEmpty()) {

            if(mPostDelayedInit.retry()){
                ProductService.getInstance().loadTopTitles(null);
            }
            
        } else {
            RBLogger.i(this, "FeaturedContentView.init() - loaded "
                    + topTitleIds.size() + " top title ids");

            Titles cachedTitles = CacheUtil.getCachedTitles();
            // Ids exist but titles are not cached yet, so this only retries and does not trigger a
            // load.
            if (cachedTitles == null || cachedTitles.isEmpty()) {
                mPostDelayedInit.retry();
            } else {
                RBLogger.i(this,
                        "FeaturedContentView.init() - loaded "
                                + cachedTitles.size() + " cached titles");
                // numOfCols must be set before buildTopTitlesMap, which reads it.
                numOfCols = getResources().getInteger(R.integer.num_of_cols);
                final Map<String, Title> titles = buildTopTitlesMap(topTitleIds);

                RBLogger.i(this, "FeaturedContentView.init() - loaded "
                        + titles.size() + " into top titles map");

                // SparseArray keyed by title id, so each id in mSortedTopIds resolves to its Title
                // without a scan.
                SparseArray<Title> lookup = new SparseArray<Title>();
                for (Title cachedTitle : cachedTitles) {
                    lookup.put(cachedTitle.getId(), cachedTitle);
                }

                mUrls.clear();

                // Each id here was found in the cached titles by buildTopTitlesMap, so the lookup
                // is expected to hit.
                for (Integer id : mSortedTopIds) {
                    mUrls.add(lookup.get(id).getThumbImagePath());
                }

                mNumOfSliderImages = getResources().getInteger(
                        R.integer.num_of_slider_images);
                // Side images per side; for example, 5 slots give 2 on each side of the centre.
                final int numOfSideImages = (mNumOfSliderImages - 1) / 2;

                mPlaces = new Integer[]{0, 19, 1, 18, 2, 17, 3, 16, 4, 15, 5,
                        14, 6, 13, 7, 12, 8, 11, 9};
                mPlacesMaxIndex = 19;
                RBLogger.i(this, "FeaturedContentView.init() - using "
                        + mUrls.size() + " image urls");

                // With fewer URLs than slots, the carousel is hidden and onCarouselErrored is
                // sent, since every slot needs its own URL index.
                if (mUrls == null || mUrls.isEmpty() || mUrls.size() < mNumOfSliderImages) {
                    RBLogger.e(this,
                            "FeaturedContentView - not enough images to initialize control!");
                    hideEntireControl();
                } else {
                    int urlSize = mUrls.size();
                    // Interleaves indices so the centre shows URL 0 and its neighbours alternate
                    // between the end and the start of the list. For 5 URLs, i = 0..4 yields 0, 4,
                    // 1, 3, 2, so the inner left slot shows the last URL and the inner right slot
                    // shows the second.
                    mPlaces = new Integer[urlSize];
                    for (int i = 0; i < urlSize; i++) {
                        int place;
                        if (i % 2 == 0) {
                            place = i - (i / 2);
                        } else {
                            place = (urlSize - i) + (int)((i - 1f) / 2);
                        }
                        mPlaces[i] = place;
                    }
                    mPlacesMaxIndex = urlSize - 1;

                    mTargets = new SparseArray<ImageTarget>();
                    // Slots are created from tag N down to 1, so the unmasked centre (tag 1) is
                    // added last and drawn above the side images. Child positions 1..N therefore
                    // hold tags N..1, which updateImages depends on.
                    for (int i = mNumOfSliderImages; i > 0; i--) {
                    	final CarouselCacheableImageView image = new CarouselCacheableImageView(
                                getContext());
                        image.setRestrictHeight(true);
                        image.setAdjustViewBounds(true);

                        image.setTag(i);
                        addView(image);
                        // Only the centre image is unmasked: it gets the bg_dvd background, no
                        // shadow and the touch handler.
                        final boolean mask = i != 1;
                        // Tag i uses mPlaces[i - 1], the same entry updateImages later reads for
                        // this child.
                        String url = mUrls.get(mPlaces[i - 1]);
                        final ImageTarget target = new ImageTarget(image, mask,
                                numOfSideImages, url, true);
                        mTargets.put(i, target);

                        Picasso.with(getContext()).load(url).noFade()
                                .into(target);

                        // Margins depend on measured widths, so they are applied in a pre-draw
                        // listener. It keeps returning false until both the parent and the image
                        // have a width, then removes itself.
                        image.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {

                                    @Override
                                    public boolean onPreDraw() {
                                        View parent = (View) image.getParent();
                                        Integer idx = (Integer) image.getTag();
                                        int bMarginStep = getResources().getDimensionPixelSize(
                                                R.dimen.half_margin) / 2;
                                        if (parent != null
                                                && parent.getWidth() > 0
                                                && image.getWidth() > 0) {
                                            int LMargin, RMargin, TMargin, BMargin;
                                            
                                            int bottomMarginDivisor = getResources().getInteger(
                                                    R.integer.bottom_margin_divisor);
                                            
                                            
                                            // With a step of 4 px, 2 side images and no left image
                                            // placed yet, the top margin is 8 and the bottom
                                            // margin 0. Later images get a smaller top and larger
                                            // bottom margin, with the bottom halved on tablets.
                                            // mImagesOnLeft drives the vertical margins for both
                                            // sides.
                                            TMargin = bMarginStep
                                                    * numOfSideImages - bMarginStep
                                                    * mImagesOnLeft;
                                            int bm = bMarginStep
                                                    * mImagesOnLeft;
                                            // Horizontal step per side image. A 1000 px parent
                                            // with 2 side images and a divisor of 4 gives 125 px,
                                            // so the second image on a side sits 125 px further
                                            // out.
                                            int Margin = (parent.getWidth() / (numOfSideImages * bottomMarginDivisor));
                                            if (Util.isTablet(getContext()))
                                                bm /= 2;
                                            BMargin = bm;
                                            if (idx == 1) {
                                                LayoutParams lp = (LayoutParams) image
                                                        .getLayoutParams();
                                                lp.gravity = Gravity.CENTER;
                                                image.setLayoutParams(lp);
                                            } else if (idx % 2 == 0) {
                                                LMargin = Margin
                                                        * mImagesOnLeft;
                                                LayoutParams lp = (LayoutParams) image
                                                        .getLayoutParams();
                                                lp.setMargins(LMargin, TMargin,
                                                        lp.rightMargin, BMargin);
                                                lp.gravity = Gravity.LEFT;
                                                image.setScaleType(ImageView.ScaleType.FIT_START);
                                                image.setLayoutParams(lp);

                                                mImagesOnLeft++;
                                            } else {
                                                RMargin = Margin
                                                        * mImagesOnRight;
                                                LayoutParams lp = (LayoutParams) image
                                                        .getLayoutParams();
                                                lp.setMargins(lp.leftMargin,
                                                        TMargin, RMargin,
                                                        BMargin);
                                                lp.gravity = Gravity.RIGHT;
                                                image.setScaleType(ImageView.ScaleType.FIT_END);
                                                image.setLayoutParams(lp);

                                                mImagesOnRight++;
                                            }

                                            image.requestLayout();

                                            image.getViewTreeObserver()
                                                    .removeOnPreDrawListener(
                                                            this);
                                        }
                                        // Returning false cancels this draw pass, so the frame is
                                        // drawn again with the new layout.
                                        return false;
                                    }
                                });

                        if (!mask) {
                            image.setOnTouchListener(new OnTouchListener() {

                                @Override
                                public boolean onTouch(View v,
                                        MotionEvent event) {
                                    // ACTION_DOWN returns true so the view keeps receiving the
                                    // gesture. Lifting plays the grow animation and, after 200 ms,
                                    // opens the detail screen for the title whose thumbnail URL
                                    // the centre currently shows.
                                    switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        image.startAnimation(Util.shrinkAnimation);
                                        return true;
                                    case MotionEvent.ACTION_UP:
                                        image.startAnimation(Util.growAnimation);
                                        ViewCompat.postOnAnimationDelayed(
                                                image, new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        String url = image.getUrl();
                                                        // The centre image's URL changes as the carousel
                                                        // rotates, so the title is looked up at tap time
                                                        // rather than captured when the listener was set.
                                                        Title title = titles.get(url);
                                                        if (title != null) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("product_finding_method_intent_key",
                                                                    "homepage-carousel");
                                                            Util.showDetailFragment(getContext(), title.getId(),
                                                                    FeaturedContentView.class.getSimpleName(), bundle);
                                                        }
                                                    }
                                                }, 200l);
                                        return false;
                                    case MotionEvent.ACTION_CANCEL:
                                        image.startAnimation(Util.growAnimation);
                                        return false;
                                    default:
                                        return true;
                                    }
                                }
                            });
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns a map from thumbnail path to Title for every top id present in the cache, and
     * rebuilds mSortedTopIds with the first numOfCols found ids moved to the end. For example, ids
     * A..E with numOfCols 3 give D, E, A, B, C. Titles sharing a thumbnail path keep the last one,
     * and an empty or null id set throws.
     */
    private Map<String, Title> buildTopTitlesMap(final Set<Integer> topTitleIds) {
				Map<String, Title> result = new HashMap<String, Title>();
        	
        Titles titles = CacheUtil.getCachedTitles();
        if (topTitleIds == null || topTitleIds.isEmpty()) {
            throw new RuntimeException("Top Title IDs should not be empty");
        } else {
            // initialize look up map
            SparseArray<Title> lookupMap = new SparseArray<Title>();
            if (titles != null) {
                for (Title title : titles) {
                    lookupMap.put(title.getId(), title);
                }
            }

            int i = 0;
            List<Title> tempList = new ArrayList<Title>();
            mSortedTopIds.clear();
            if (topTitleIds != null) {
                Map<String, Title> croppedTopTitles;
                // iterate through sorted list of top title ids
                for (Integer id : topTitleIds) {
                    if (lookupMap.get(id) != null) {
                        // hold back the first numOfCols titles found in the lookup map
                        if (i < numOfCols) {
                            tempList.add(lookupMap.get(id));
                        } else {
                            // the held back titles are left out here; they
                            // are added to the rear in the next loop
                            mSortedTopIds.add(id);
                        }

                        croppedTopTitles = result;
                        croppedTopTitles.put(
								lookupMap.get(id).getThumbImagePath(),
								lookupMap.get(id));
                        i++;
                    }
                }
                // add the held back items to the end of the top title ids
                for (Title title : tempList) {
                    mSortedTopIds.add(title.getId());
                }
            }               
					}

					return result;
		}

    /**
     * Shifts every slot to the next URL, wrapping mPlacesMaxIndex back to 0 (with five URLs, 4
     * becomes 0), then redraws. mPlaces is rotated even when updateImages skips redrawing because
     * a load is in progress.
     */
    private void handleMoveRight() {
        for (int i = mNumOfSliderImages - 1; i >= 0; i--) {
            int place = mPlaces[i];
            if (place == mPlacesMaxIndex) {
                place = 0;
            } else {
                place += 1;
            }
            mPlaces[i] = place;
        }
        updateImages();
    }

    private void updateImages() {
        // Ignored while an earlier update is still loading, or before init has produced enough
        // URLs.
        if (!isCarouselUpdating && mUrls != null && mUrls.size() >= mNumOfSliderImages) {
            for (int i = 0; i < mNumOfSliderImages; i++) {
                // Child 0 is skipped; child i+1 is the slot created with tag N - i, so the last
                // child is the unmasked centre.
                final CarouselCacheableImageView image = (CarouselCacheableImageView) getChildAt(i
                        + 1);
                final boolean mask = i != mNumOfSliderImages - 1;
                if (image != null) {

                    // reset the transition drawable
                    if (image != null
                            && image.getDrawable() instanceof TransitionDrawable) {
                        TransitionDrawable td = (TransitionDrawable) image
                                .getDrawable();
                        // Giving the two layers ids 0 and 1 lets createTransitionDrawable find the
                        // previous end image as layer 1.
                        if (td != null) {
                            td.setId(0, 0);
                            td.setId(1, 1);
                        }
                    }

                    // Set before the load, and cleared only by a non-init ImageTarget callback.
                    // Tags are renumbered 0..N-1 here, which the non-init level formula in
                    // onBitmapLoaded expects.
                    isCarouselUpdating = true;
                    image.setTag(i);

                    // Reads the same mPlaces entry that init used for this child (tag - 1).
                    String url = mUrls.get(mPlaces[mNumOfSliderImages - 1 - i]);
                    // Cancel the request if we have a target for the same url
                    try {
                        // Cancels the first stored target already loading this URL, so its pending
                        // result is dropped before the new request starts; exceptions from the
                        // scan are swallowed.
                        for (int index = 0; index < mTargets.size(); index++) {
                            Integer key = mTargets.keyAt(index);
                            ImageTarget imageTarget = mTargets.get(key);
                            if (imageTarget.getUrl().equals(url)) {
                                Picasso.with(getContext()).cancelRequest(
                                        imageTarget);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // catch NPE when imageTarget becomes null
                    }

                    ImageTarget target = new ImageTarget(image, mask, 0, url,
                            false);
                    // Replaces the target stored under this position so the new one stays
                    // reachable.
                    mTargets.put(i, target);
                    Picasso.with(getContext()).load(url).into(target);
                }
            }
        }
    }

    /**
     * Picasso callback that places a loaded bitmap into one slot. mIsInitSeq selects between the
     * first load, which sets the bitmap directly and reports to Callbacks, and later rotations,
     * which cross-fade the centre and clear isCarouselUpdating.
     */
    private class ImageTarget implements Target {

        private String mUrl;
        private CarouselCacheableImageView mImage;
        private boolean mIsInitSeq;
        private boolean mMask;
        private int mNumOfSideImages;

        public ImageTarget(CarouselCacheableImageView iv, boolean mask,
                int numOfSideImages, String url, boolean isInit) {
            this.mImage = iv;
            this.mMask = mask;
            this.mNumOfSideImages = numOfSideImages;
            this.mUrl = url;
            // Stamps the view with this URL at once, so the centre's tap handler uses the newest
            // requested URL even before its bitmap arrives.
            this.mImage.setUrl(mUrl);
            this.mIsInitSeq = isInit;
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Shows a placeholder on failure and still releases isCarouselUpdating for rotation
            // loads, so later moves are not blocked.
            mImage.setImageResource(R.drawable.place_holder_movies);
            if (!mIsInitSeq) {
                isCarouselUpdating = false;
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            if (mIsInitSeq) {
                setBackground(mMask, mImage);

                // Init tags 1..N map to shadow levels by distance from the outside. With 5 slots,
                // tags 5 and 4 give level |2-2| = 0 and tags 3 and 2 give |1-2| = 1, so outer
                // images get the darker shadow.
                int level = (Integer) mImage.getTag() - 1;
                if (level % 2 == 0) {
                    level = level / 2;
                } else {
                    level = (level + 1) / 2;
                }
                level = Math.abs(level - mNumOfSideImages);
                Bitmap bm;
                if (mMask) {
                    bm = mask(bitmap, getResources(), level);
                } else {
                    bm = bitmap;
                }

                mImage.setImageBitmap(bm);

                // Called for every image of the first load, not just once.
                if (mCallbacks != null)
                    mCallbacks.onInitComplete();

                if (!mMask && mCallbacks != null) {
                    mCallbacks.onImageLoadComplete();
                    hideSpinner();
                }
            } else {
                setBackground(mMask, mImage);

                // After updateImages, tags run 0..N-1 from the outside in, so pairs (0,1) give
                // level 0 and (2,3) give level 1, matching the init levels.
                int level = (Integer) mImage.getTag();
                if (level % 2 == 0) {
                    level = level / 2;
                } else {
                    level = (level - 1) / 2;
                }
                Bitmap bm;
                if (mMask) {
                    bm = mask(bitmap, getResources(), level);
                } else {
                    bm = bitmap;
                }

                // Only the centre cross-fades from its previous drawable, over 200 ms; side images
                // swap instantly.
                if (!mMask) {
                    Drawable d = mImage.getDrawable();
                    TransitionDrawable td = createTransitionDrawable(
                            d, new BitmapDrawable(getResources(), bm));

                    mImage.setImageDrawable(td);
                    td.startTransition(200);
                } else {
                    mImage.setImageBitmap(bm);
                }

                isCarouselUpdating = false;
            }
        }

        /**
         * Leaves the bitmap untouched and instead tints the overlay shadow view. Alpha is 0.9
         * minus 0.1 per level, capped at 1, and goes in the top byte over the RGB 0x111111; level
         * 0 gives (int)(255 * 0.9f) = 229.
         */
        private Bitmap mask(Bitmap bitmap, Resources res, int level) {
            float alpha = 0.9f - (level * 0.1f);
            if (alpha > 1.0f) {
                alpha = 1.0f;
            }

            int fullsize = 0x111111;
            mImage.setImageColorShadow(((int) (255 * alpha)) << 24 | fullsize);
            return bitmap;
        }

        public String getUrl() {
            return mUrl;
        }

        /**
         * Starts from the old drawable, or from its end layer (id 1) when it is already a
         * TransitionDrawable, so repeated fades do not nest. An empty BitmapDrawable stands in
         * when there is no previous drawable.
         */
        private TransitionDrawable createTransitionDrawable(Drawable oldDrawable,
                Drawable newDrawable) {
            Drawable drawable = new BitmapDrawable(getResources());
            Drawable initialDrawable = oldDrawable;
            if (oldDrawable instanceof TransitionDrawable) {
                TransitionDrawable otd = (TransitionDrawable) oldDrawable;
                initialDrawable = otd.findDrawableByLayerId(1);
            }

            TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                    initialDrawable != null ? initialDrawable : drawable, newDrawable});
            return td;
        }

        /**
         * Hash and equality cover the outer view, image view, both flags, the side count and the
         * URL, so two targets built from the same arguments compare equal.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((mImage == null) ? 0 : mImage.hashCode());
            result = prime * result + (mIsInitSeq ? 1231 : 1237);
            result = prime * result + (mMask ? 1231 : 1237);
            result = prime * result + mNumOfSideImages;
            result = prime * result + ((mUrl == null) ? 0 : mUrl.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof ImageTarget)) {
                return false;
            }
            ImageTarget other = (ImageTarget) obj;
            if (!getOuterType().equals(other.getOuterType())) {
                return false;
            }
            if (mImage == null) {
                if (other.mImage != null) {
                    return false;
                }
            } else if (!mImage.equals(other.mImage)) {
                return false;
            }
            if (mIsInitSeq != other.mIsInitSeq) {
                return false;
            }
            if (mMask != other.mMask) {
                return false;
            }
            if (mNumOfSideImages != other.mNumOfSideImages) {
                return false;
            }
            if (mUrl == null) {
                if (other.mUrl != null) {
                    return false;
                }
            } else if (!mUrl.equals(other.mUrl)) {
                return false;
            }
            return true;
        }

        private FeaturedContentView getOuterType() {
            return FeaturedContentView.this;
        }
    }

/**
 * Wrapper that stacks a plain View over an aspect image view, aligned to all four of its edges and
 * brought to front, so setImageColorShadow tints the image. The image setters delegate to the
 * inner view, and attrs and defStyle are not passed to the superclass.
 */
private class CarouselCacheableImageView extends RelativeLayout {

	private View mShadowView;
	private AspectCacheableImageView mContentView;
	private String mUrl;

	public CarouselCacheableImageView(Context context) {
		this(context, null);
	}

	public CarouselCacheableImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CarouselCacheableImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(lp);

		mContentView = new AspectCacheableImageView(context);
		// The id lets the shadow view's alignment rules refer to the content view.
		mContentView.setId(1);
		addView(mContentView, lp);

		mShadowView = new View(context);
		lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_RIGHT, mContentView.getId());
		lp.addRule(RelativeLayout.ALIGN_LEFT, mContentView.getId());
		lp.addRule(RelativeLayout.ALIGN_TOP, mContentView.getId());
		lp.addRule(RelativeLayout.ALIGN_BOTTOM, mContentView.getId());
		addView(mShadowView, lp);
		mShadowView.bringToFront();
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public void setImageColorShadow(int color) {
		mShadowView.setBackgroundColor(color);
	}

	public void setImageBitmap(Bitmap bm) {
		mContentView.setImageBitmap(bm);
	}

	public void setImageDrawable(Drawable dr) {
		mContentView.setImageDrawable(dr);
	}

	public Drawable getDrawable() {
		return mContentView.getDrawable();
	}

	public void setImageResource(int resId) {
		mContentView.setImageResource(resId);
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		mContentView.setScaleType(scaleType);
	}

	public void setAdjustViewBounds(boolean adjustViewBounds) {
		mContentView.setAdjustViewBounds(adjustViewBounds);
	}

	public void setRestrictHeight(boolean restrictHeight) {
		mContentView.setRestrictHeight(restrictHeight);
	}

	/**
	 * Redirected to the inner image, so the centre's background sits behind the image itself;
	 * setBackgroundColor is not overridden and applies to the wrapper.
	 */
	@Override
	public void setBackgroundResource(int resId) {
		mContentView.setBackgroundResource(resId);
	}

	/**
	 * Equality rests only on the outer view and the URL.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + getOuterType().hashCode();
		result = prime * result + ((mUrl == null) ? 0 : mUrl.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof CarouselCacheableImageView)) {
			return false;
		}
		CarouselCacheableImageView other = (CarouselCacheableImageView) obj;
		if (!getOuterType().equals(other.getOuterType())) {
			return false;
		}
		if (mUrl == null) {
			if (other.mUrl != null) {
				return false;
			}
		} else if (!mUrl.equals(other.mUrl)) {
			return false;
		}
		return true;
	}

	private FeaturedContentView getOuterType() {
		return FeaturedContentView.this;
	}
}    
    /**
     * The centre gets bg_dvd behind its image, while side images get a transparent background.
     */
    private void setBackground(boolean mask, final CarouselCacheableImageView iv) {
        if (!mask) {
            iv.setBackgroundResource(R.drawable.bg_dvd);
        } else {
            iv.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }
    
    private void showSpinner() {
        if (mLoadingProgressBar != null)
            mLoadingProgressBar.setVisibility(VISIBLE);
    }

    private void hideSpinner() {
        if (mLoadingProgressBar != null)
            mLoadingProgressBar.setVisibility(GONE);
    }

    /**
     * Used when initialisation fails for good; onCarouselErrored lets the owner react.
     */
    private void hideEntireControl() {
        hideSpinner();
        if (mCallbacks != null)
            mCallbacks.onCarouselErrored();
    }

    /**
     * Re-runs init() with a linear back-off in which call n waits n seconds. Calls 1 to 9 post
     * after 1 to 9 s, and the tenth hides the control and returns false. mIteration is only ever
     * incremented, so the ten calls are counted across all init runs.
     */
    private class PostDelayedInit {
		
		private final int RETRIES = 10;
		private final Handler mHandler = new Handler();
		/**
		 * turnOff runs first so mPending is false before init, which may schedule a new retry.
		 */
		private final Runnable mRunnable = new Runnable() {
			
			@Override
			public void run() {
				turnOff();
				init();
			}
		};
		
		private int mIteration = 0;
		private boolean mPending;
		
		/**
		 * Removes a posted retry and clears mPending, which onDetachedFromWindow reads before
		 * calling this.
		 */
		private void turnOff(){
			mHandler.removeCallbacks(mRunnable);
			mPending = false;
		}
		
		public boolean retry(){
			boolean retried = true;
			mIteration++;
			long fallOff = mIteration * 1000; 
			RBLogger.i(this, "FeaturedContentView.PostDelayedInit.retry() - mIteration: " + mIteration + ", fallOff: " + fallOff);
			if(mIteration < RETRIES){
				mHandler.postDelayed(mRunnable, fallOff);
				mPending = true;
			} else {
				hideEntireControl();
				turnOff();
				retried = false;
			}
			
			return retried;
		}
		
	}
}

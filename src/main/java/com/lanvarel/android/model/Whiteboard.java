/*
 * Holds app-wide state in one shared instance: catalog titles, genres, formats, selected and
 * favorite stores, account, wishlist, cart, rewards flags, transactions, product collections and
 * config. getInstance keeps calling initialize until it finishes. initialize reads genres from a
 * raw JSON resource, builds the format list, and restores stores and rewards flags from
 * Preferences. The store, favorites and rewards setters write values back to Preferences, where
 * null removes the key, and several setters notify registered listeners with a change type. The
 * digital checks combine account and config, and the DRM check sets up the DRM agent on the first
 * eligible call.
 */
package com.lanvarel.android.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.cd.sdk.lib.obmelia.drm.CDDrmAgent;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.playback.ACCaptionStyleManager;
import com.fasterxml.jackson.core.type.TypeReference;
import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentConfiguration;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.data.Preference;
import com.lanvarel.android.data.Preferences;
import com.lanvarel.android.digital.services.DownloaderService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.urbanairship.UAirship;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * This class stores data that needs to be available throughout the lifetime
 * of the app.
 */
public class Whiteboard {

    /**
     * Sort codes kept in mMoviesSort and mGamesSort; the sort setters accept any int, so nothing
     * in this class checks the range.
     */
    public static final int SORT_RELEASE = 0;
    public static final int SORT_ALPHA = 1;
    public static final int SORT_MOST_POPULAR = 2;

    /**
     * TYPE_GAMES picks the game genre, rating and category lists below; the rating and category
     * lookups treat any other value as movies.
     */
    public static final int TYPE_MOVIES = 10;
    public static final int TYPE_GAMES = 11;
    public static final int FORMAT_ALL = -1;

    /**
     * Tells listeners which slice of state changed, so they can refresh only what they display.
     */
    public enum WhiteboardChangeType {
        WISHLIST,
        STORE,
        CONFIG,
        TRANSACTIONS,
        PRODUCT_COLLECTIONS,
        SEARCH_LOCKER
    }

    /**
     * Called synchronously on whatever thread runs the setter that changed the state, so a slow
     * listener delays that setter.
     */
    public interface OnWhiteboardChangeListener {
        public void onWhiteboardChanged(WhiteboardChangeType changeType);
    }

    /**
     * Static lists shared by every caller; getRatingsForType and getCategoriesForType return these
     * same list objects, not copies.
     */
    private final static List<Rating> mMovieRatings;
    private final static List<Rating> mGameRatings;

    private final static List<Category> mMovieTypes;
    private final static List<Category> mGamesTypes;

    /**
     * Null until setAllTitles is called; getAllTitles hides that by returning a new empty Titles
     * each time.
     */
    private Titles mAllTitles; // all loaded titles
    private List<Genre> mGenres;
    private List<Format> mFormats;
    private Store mSelectedStore;
    private FavoriteStores mFavoriteStores;

    private WishList mWishList;
    private Set<Integer> overallTopTitles;

    private Transactions mTransactions;
    private Account mAccount;
    /**
     * Kept in memory only; unlike the rewards flags below, it is never written to Preferences by
     * this class.
     */
    private String mPassword;
    private String strAPID;
    /**
     * The current pair comes from the rewards punch-card fields (enabled gives member, enrolled
     * gives active); the Prev pair holds the values seen before the last credit update.
     */
    private boolean mRewardsMember;
    private boolean mRewardsMemberActive;
    private boolean mRewardsMemberPrev;
    private boolean mRewardsMemberActivePrev;

    /**
     * Becomes null after signOut, after which add and remove do nothing and the lookup returns
     * false until a new list is set.
     */
    private ArrayList<Integer> comingSoonNotifys;
    /**
     * Static and set only when initialize completes without an exception, so a failed start is
     * retried by the next getInstance call.
     */
    private static boolean mInitialized;
    private int mMoviesSort;
    private int mGamesSort;

    private TextView mPushTextView;
    private View mPushView;

    private ShoppingCart mShoppingCart;
    private RedboxRewards mRedboxRewards;
    private boolean needsDirections=false;
    private boolean forceStoreRefresh=false;
    /**
     * Created during class loading, before the static block below assigns the rating and category
     * lists, so the constructor must not read those lists.
     */
    private static Whiteboard m_whiteboard = new Whiteboard();

    private Config mConfig;

    /**
     * Defaults to true until a caller turns it off.
     */
    private boolean mShowFeaturedContent = true;
    static {

        mMovieRatings = Rating.getMovieRatings();
        mGameRatings = Rating.getGameRatings();

        mMovieTypes = Category.getMovieCategories();
        mGamesTypes = Category.getGameCategories();
    }

    /**
     * Starts as an empty instance, and clearProductCollections restores one, so the delegating
     * collection getters have an object to call before any data arrives.
     */
    private ProductCollections mProductCollections;

    private Whiteboard() {
        mProductCollections = ProductCollections.emptyInstance();
    }

    /**
     * Caches a successful DRM setup so later checks skip the agent restart.
     */
    private boolean mDigitalDRMInitialized = false;
    /**
     * Duplicates are rejected on add, so each listener is called at most once per change.
     */
    private List<OnWhiteboardChangeListener> whiteboardChangeListeners =new ArrayList<OnWhiteboardChangeListener>();

    /**
     * A newly added listener is called at once with CONFIG so it can sync with current state;
     * re-adding a registered listener fires nothing.
     */
    public void setOnWhiteboardChangeListener(OnWhiteboardChangeListener listener) {
        if(!whiteboardChangeListeners.contains(listener)) {
            whiteboardChangeListeners.add(listener);
            listener.onWhiteboardChanged(WhiteboardChangeType.CONFIG);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeOnWhiteboardChangeListener(OnWhiteboardChangeListener listener){
        if(whiteboardChangeListeners.contains(listener))
            whiteboardChangeListeners.remove(listener);
    }

    /**
     * Logs the change, then calls listeners in the order they were registered.
     */
    private void notifyOnWhiteboardChanged(WhiteboardChangeType changeType) {
        RBLogger.i(this,changeType + " changed");
        for(OnWhiteboardChangeListener listener: whiteboardChangeListeners){
            listener.onWhiteboardChanged(changeType);
        }
    }
    /**
     * Creates the config lazily and fires CONFIG only on that first creation, not on later reads.
     */
    public Config getConfig(){
        if(mConfig == null){
            mConfig = new Config();
            notifyOnWhiteboardChanged(WhiteboardChangeType.CONFIG);
        }
        return mConfig;
    }

    /**
     * Always notifies, even when the same object or null is passed.
     */
    public void setConfig(Config config){
        mConfig = config;
        notifyOnWhiteboardChanged(WhiteboardChangeType.CONFIG);
    }

    public String getAPID() {
        return strAPID;
    }

    public void setAPID(String strID) {
        strAPID = strID;
    }


    public TextView getPushTextView() {
        return mPushTextView;
    }

    public void setPushTextView(TextView mPushTextView) {
        this.mPushTextView = mPushTextView;
    }

    public View getPushView() {
        return mPushView;
    }

    public void setPushView(View mPushView) {
        this.mPushView = mPushView;
    }

    public boolean isRewardsMemberPrev() {
        return mRewardsMemberPrev;
    }

    public void setRewardsMemberPrev(boolean mRewardsMemberPrev) {
        this.mRewardsMemberPrev = mRewardsMemberPrev;
    }

    public boolean isRewardsMemberActivePrev() {
        return mRewardsMemberActivePrev;
    }

    public void setRewardsMemberActivePrev(boolean mRewardsMemberActivePrev) {
        this.mRewardsMemberActivePrev = mRewardsMemberActivePrev;
    }

    public boolean isRewardsMemberActive() {
        return mRewardsMemberActive;
    }

    public void setRewardsMemberActive(boolean mRewardsMemberActive) {
        this.mRewardsMemberActive = mRewardsMemberActive;
    }

    public boolean isRewardsMember() {
        return mRewardsMember;
    }

    public void setRewardsMember(boolean mRewardsMember) {
        this.mRewardsMember = mRewardsMember;
    }

    public void setPassword(String pass) {
        mPassword = pass;
    }

    public String getPassword() {
        return mPassword;
    }

    public boolean isForceStoreRefresh() {
        return forceStoreRefresh;
    }

    public void setForceStoreRefresh(boolean forceStoreRefresh) {
        this.forceStoreRefresh = forceStoreRefresh;
    }

    /**
     * The check and initialize both run under the class lock, so two threads cannot initialize at
     * once; if initialize fails internally, the next call tries again.
     */
    public static synchronized Whiteboard getInstance() {
        // initialize on first use
        if (!isInitialized()) {
            m_whiteboard.initialize(ApplicationContext.getAndroidApplicationContext());

         }
        return m_whiteboard;
    }

    public static synchronized boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Steps run in a fixed order: log file name, genres from the raw resource, formats, then
     * preferences. Any exception is logged and swallowed, leaving mInitialized false.
     */
    public synchronized void initialize(Context context ) {

        try {

            // Each initialize attempt starts a new log file named from the current millisecond
            // count plus ".log".
            RBLogger.filename = "" + System.currentTimeMillis() + ".log";
            RBLogger.d(this, "BEGIN white board initialize");

            // The finally block closes the resource stream even when the genre JSON fails to
            // parse.
            InputStream inStream = context.getResources().openRawResource(R.raw.genres);
            try {
                loadGenres(inStream);
            } finally {
                inStream.close();
            }
            loadFormats();
            loadPreferences();

            RBLogger.d(this, "END white board initialize");
            // Set last, so an exception in any earlier step leaves the instance marked
            // uninitialized.
            mInitialized = true;
        }
        catch (Exception e) {
            RBLogger.e(this, "Whiteboard failed to initialize", e);
        }

    }

    public int getMoviesSort() {
        return mMoviesSort;
    }

    public void setMoviesSort(int mSearchSort) {
        this.mMoviesSort = mSearchSort;
    }

    public int getGamesSort() {
        return mGamesSort;
    }

    public void setGamesSort(int mGamesSortType) {
        this.mGamesSort = mGamesSortType;
    }

    public Titles getAllTitles() {
        if (mAllTitles == null) {
            return new Titles();
        }
        return mAllTitles;
    }

    /**
     * Resolves each id through the rolled-title index built in setAllTitles, keeping input order
     * and skipping ids with no match. It needs setAllTitles to have been called with non-null
     * titles first.
     */
    public Titles getRollupSubset(List<Integer> array) {

        Titles result = new Titles();
        for (int i : array) {

            Title t = mAllTitles.getRolledTitle(i);
            if (t != null) {
                result.add(t);
            }

        }

        return result;
    }

    /**
     * The result follows the set's iteration order.
     */
    public Titles getRollupSubset(Set<Integer> set) {
        return getRollupSubset(new ArrayList<Integer>(set));
    }

    /**
     * Indexes are built here so that getRollupSubset lookups work; a null argument clears the
     * titles without indexing.
     */
    public void setAllTitles(Titles titles) {

        RBLogger.d(this, "ALL Titles set");
        mAllTitles = titles;
        if(mAllTitles != null) {
            mAllTitles.buildIndexes();
        }
    }

    public List<Genre> getGenres() {
        return mGenres;
    }

    /**
     * Rebuilds a fixed list of eight formats each time it is called, replacing any previous list.
     */
    public void loadFormats() {



        mFormats = new ArrayList<Format>();

        mFormats.add(Format.DVD);
        mFormats.add(Format.Bluray);
        mFormats.add(Format.Xbox360);
        mFormats.add(Format.PS3);
        mFormats.add(Format.Wii);
        mFormats.add(Format.XboxOne);
        mFormats.add(Format.PS4);
        mFormats.add(Format.WiiU);
    }

    /**
     * Any type other than movies or games returns the full genre list object itself rather than a
     * filtered copy.
     */
    public List<Genre> getGenresForType(int type) {

        List<Genre> result;
        switch (type) {

            case TYPE_MOVIES:
                result = getGenresForMovies();
                break;
            case TYPE_GAMES:
                result = getGenresForGames();
                break;
            default:
                result = getGenres();
                break;
        }
        return result;
    }

    /**
     * Builds a new filtered list on each call; a genre marked for both movies and games appears in
     * both results.
     */
    public List<Genre> getGenresForMovies() {

        List<Genre> movieGenres = new ArrayList<Genre>();
        for (Genre genre:mGenres) {
            if (genre.isMovieGenre()) {
                movieGenres.add(genre);
            }
        }
        return movieGenres;
    }

    public List<Genre> getGenresForGames() {

        List<Genre> gameGenres = new ArrayList<Genre>();
        for (Genre genre:mGenres) {
            if (genre.isGameGenre()) {
                gameGenres.add(genre);
            }
        }
        return gameGenres;
    }

    public Store getSelectedStore() {
        return mSelectedStore;
    }

    /**
     * Goes through getAccount, so the session expiry check runs before the logged-in state is
     * read.
     */
    public boolean isLoggedIn() {

        boolean result = false;
        Account temp = getAccount();
        if (temp != null) {
            result = temp.isLoggedIn();
        }
        return result;
    }

    public synchronized Account getAccount() {
        if ( mAccount != null ) {
            mAccount.checkIfSessionHasExpired();
        }
        return mAccount;
    }

    // manual override for test
    private long mTestAccountTimeout = 900000;
    public long getTestAccountTimeout() {
        return mTestAccountTimeout;
    }

    public void setTestAccountTimeout(long timeout) {
        mTestAccountTimeout = timeout;
    }

    /**
     * A non-null account sets the push manager alias to the account's CpID; passing null clears
     * the field but leaves the alias as it was.
     */
    synchronized public void setAccount(Account account) {
        mAccount = account;
        if ( mAccount != null){
            UAirship.shared().getPushManager().setAlias(mAccount.getCpID());
        }
    }

    public RedboxRewards getRedboxRewards() {

        return mRedboxRewards;
    }

    /**
     * Saves the rewards JSON first (null removes the key), then derives and persists both current
     * flags. A null rewards object stores false for both, and a serialization failure stores
     * nothing for the JSON key.
     */
    public void setRedboxRewards(RedboxRewards redboxRewards) {

        mRedboxRewards = redboxRewards;
        String jsonString = null;
        try {
            if(mRedboxRewards != null){
                jsonString = mRedboxRewards.toJSONString();
            }
        } catch (Exception ex) {
            RBLogger.e(this, "Failed to serialize rewards to JSON", ex);
        }

        storeInPreferences("rewards", jsonString);

        boolean bRewardsMember = false;
        boolean bRewardsMemberActive = false;
        if (mRedboxRewards != null) {
            bRewardsMember = redboxRewards.isPunchCardEnabled();
            bRewardsMemberActive = redboxRewards.isPunchCardEnrolled();
        }
        storeRewardsDataImmediate(bRewardsMember, bRewardsMemberActive);
    }

    /**
     * The field and listeners update at once on the caller's thread, while the JSON write runs on
     * a new thread, so listeners may run before the preference is saved.
     */
    public void setSelectedStore(final Store store) {

        mSelectedStore = store;
        new Thread(new Runnable() {
            @Override
            public void run() {

                String jsonString = null;
                try {
                    if (store != null) {
                        jsonString = RedboxApplication.mapper.writeValueAsString(store);
                    }
                    storeInPreferences("selectedStore", jsonString);
                } catch (Exception ex) {
                    RBLogger.e(this, "Failed to serialize store to JSON", ex);
                }
            }
        }).start();
        notifyOnWhiteboardChanged(WhiteboardChangeType.STORE);
    }

    /**
     * Matches by store id rather than by object.
     */
    public boolean isStoreSelected(Store store) {

        return (mSelectedStore != null && mSelectedStore.getId().equals(store.getId()));
    }

    public FavoriteStores getFavoriteStores() {
        return mFavoriteStores;
    }

    /**
     * Creates the collection on first use and marks the store favorite only when newly added, but
     * re-persists the whole collection either way.
     */
    public void addFavoriteStore(Store store) {

        if(mFavoriteStores == null){
            mFavoriteStores = new FavoriteStores();
        }
        if(!mFavoriteStores.contains(store)){
            store.setFavorite(true);
            mFavoriteStores.add(store);
        }

        setFavoriteStores(mFavoriteStores);
    }

    public void removeFavoriteStore(Store store) {

        if (mFavoriteStores.contains(store)) {
            mFavoriteStores.remove(store);
        }
        setFavoriteStores(mFavoriteStores);
    }

    /**
     * Passing null on makes setFavoriteStores remove the saved key.
     */
    public void clearFavoriteStores() {

        mFavoriteStores = null;
        setFavoriteStores(mFavoriteStores);

    }

    /**
     * Matches on the id's int value, so a different Store object with the same id counts as a
     * favorite.
     */
    public boolean isFavoriteStore(Store store) {
        if (mFavoriteStores != null) {
            for (Store favoriteStore:mFavoriteStores) {
                if (favoriteStore.getId().intValue() == store.getId().intValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Serializes the whole collection; null removes the preference, and a serialization failure is
     * only logged.
     */
    private void setFavoriteStores(FavoriteStores favorites) {

        mFavoriteStores = favorites;
        String jsonString = null;
        try {
            if(mFavoriteStores != null){
                jsonString = mFavoriteStores.toJSONString();
            }
            storeInPreferences("favoriteStores", jsonString);
        } catch (Exception ex) {
            RBLogger.e(this, "Failed to serialize stores to JSON", ex);
        }
    }

    public WishList getWishList() {
        return mWishList;
    }

    /**
     * Returns false whenever the user is logged out, even if the cached list still holds the id.
     */
    public boolean titleIdIsInWishlist(int titleId){

        if (isLoggedIn() && mWishList != null) {
            return mWishList.isInWishList(titleId);
        }
        return false;
    }
    /**
     * Notifies WISHLIST listeners on every call, including the null set during signOut.
     */
    public void setWishList(WishList list) {
        mWishList = list;
        notifyOnWhiteboardChanged(WhiteboardChangeType.WISHLIST);
    }

    public ShoppingCart getShoppingCart() {
        return mShoppingCart;
    }

    public void setShoppingCart(ShoppingCart cart) {
        mShoppingCart = cart;
    }

    /**
     * True only when a cart exists, its item list exists, and that list is non-empty.
     */
    public boolean shoppingCartExistsAndHasItems() {

        return (mShoppingCart != null && mShoppingCart.getItems() != null && !mShoppingCart.getItems().isEmpty());
    }

    public boolean hasTitles() {
        Titles titles = getAllTitles();
        return titles != null && titles.size() != 0;
    }

    public boolean hasRatings() {

        Titles temp = getAllTitles();
        // Only the first title's rating is checked, and no titles means no ratings.
        return temp != null && temp.size() != 0 && temp.get(0).getRating() != null;
    }

    /**
     * Only TYPE_GAMES selects games; every other value falls back to movies.
     */
    public List<Rating> getRatingsForType(int category) {
        return ((category == TYPE_GAMES) ? mGameRatings : mMovieRatings);
    }

    public List<Category> getCategoriesForType(int category) {
        return ((category == TYPE_GAMES) ? mGamesTypes : mMovieTypes);
    }

    /**
     * Like the wishlist check, this reports false while logged out regardless of the list
     * contents.
     */
    public boolean titleIdIsInComingSoonNotify(int titleId){

        if(isLoggedIn() && comingSoonNotifys != null){
            return comingSoonNotifys.contains(titleId);
        }
        return false;
    }

    public void setComingSoonNotifys(ArrayList<Integer> ids){
        comingSoonNotifys = ids;
    }

    /**
     * Duplicates are allowed; removeComingSoonNotify drops every copy. For example, [5, 7, 5] with
     * 5 removed becomes [7].
     */
    public void addComingSoonNotify(int id){

        if(comingSoonNotifys != null){
            comingSoonNotifys.add(id);
        }
    }

    public void removeComingSoonNotify(int id){
        if(comingSoonNotifys != null){
            comingSoonNotifys.removeAll(Collections.singleton(id));
        }
    }

    public Set<Integer> getOverallTopTitles() {
        return overallTopTitles;
    }

    public void setOverallTopTitles(Set<Integer> overallTopTitlesIds) {
        this.overallTopTitles = overallTopTitlesIds;
    }

    public boolean isNeedsDirections() {
        return needsDirections;
    }

    public void setNeedsDirections(boolean needsDirections) {
        this.needsDirections = needsDirections;
    }

    public void setShowFeaturedContent(boolean show){
        mShowFeaturedContent = show;
    }

    public boolean getShowFeaturedContent(){
        return mShowFeaturedContent;
    }
    /**
     * Clears saved login values and API call memory, then nulls the account-bound state. The
     * rewards step removes the rewards JSON and writes false flags, and the transactions and
     * wishlist steps notify listeners. Selected and favorite stores are kept.
     */
    public void signOut(){
        PersistentLogInUtils.clearLogInPersistenceValues();
        if ( mAccount != null ) {
            mAccount.resetAPICallMemory();
        }
        setAccount(null);
        setShoppingCart(null);
        setRedboxRewards(null);
        setTransactions(null);
        setWishList(null);
        setComingSoonNotifys(null);
    }

    /**
     * Stores an empty string rather than removing the key. On the next load that value fails JSON
     * parsing, the failure is logged, and favorites stay null.
     */
    public void resetFavorites() {

        mFavoriteStores = new FavoriteStores();
        storeInPreferences("favoriteStores", "");
    }

    /**
     * Updates and persists only the two current flags; the Prev flags keep their values.
     */
    private void storeRewardsDataImmediate(boolean bRewardsMember, boolean bRewardsMemberActive) {

        setRewardsMember(bRewardsMember);
        setRewardsMemberActive(bRewardsMemberActive);

        // store data in preferences
        storeInPreferences("rewards_member", String.valueOf(bRewardsMember));
        storeInPreferences("rewards_member_active", String.valueOf(bRewardsMemberActive));
    }

    /**
     * Writes all four flags to memory and to Preferences as "true" or "false" strings.
     */
    public void storeRewardsDataImmediate(boolean bRewardsMember, boolean bRewardsMemberActive, boolean bRewardsMemberPrev, boolean bRewardsMemberActivePrev) {

        setRewardsMember(bRewardsMember);
        setRewardsMemberActive(bRewardsMemberActive);
        setRewardsMemberPrev(bRewardsMemberPrev);
        setRewardsMemberActivePrev(bRewardsMemberActivePrev);

        // store data in preferences
        storeInPreferences("rewards_member", String.valueOf(bRewardsMember));
        storeInPreferences("rewards_member_active", String.valueOf(bRewardsMemberActive));
        storeInPreferences("rewards_member_prev", String.valueOf(bRewardsMemberPrev));
        storeInPreferences("rewards_member_active_prev", String.valueOf(bRewardsMemberActivePrev));
    }

    /**
     * Reads the current flags before setRedboxRewards overwrites them, then saves them as the Prev
     * pair. For example, member true followed by rewards with punch cards disabled gives current
     * false and Prev true. Null rewards leaves the Prev flags alone and sets cart credits to 0.
     */
    public void setShoppingCartNumberOfCredits(RedboxRewards rewards) {

        RBLogger.d(this, "" + rewards);

        Whiteboard wb = Whiteboard.getInstance();

        boolean prevRewardsMember = wb.isRewardsMember();
        boolean prevRewardsMemberActive = wb.isRewardsMemberActive();

        wb.setRedboxRewards(rewards);

        int credits = 0;
        if (rewards != null) {
            wb.storeRewardsDataImmediate(rewards.isPunchCardEnabled(), rewards.isPunchCardEnrolled(),
                    prevRewardsMember, prevRewardsMemberActive);
            credits = rewards.getCreditCount();
        }

        ShoppingCart cart = wb.getShoppingCart();
        if(cart != null) {
            cart.setNumberOfCredits(credits);
        }
    }

    /**
     * Null removes the preference and any other value stores it; storage exceptions are logged and
     * not passed on.
     */
    private void storeInPreferences(String name, String value) {

        try {
            if (value == null) {
                Preferences.getInstance().removePreference(name);
            } else {
                Preferences.getInstance().addPreference(name, value);
                RBLogger.d(this, "PREFERENCE " + name + " STORED");
            }
        } catch (Exception ex) {
            RBLogger.e(this, "Failed to store preference", ex);
        }
    }

    /**
     * Copies the whole stream in 1024-byte chunks, decodes it with the platform default charset,
     * and parses it as a JSON array with one genre object per element.
     */
    private void loadGenres(InputStream stream) throws Exception {

        mGenres = new ArrayList<Genre>();

        byte[] buffer = new byte[1024];
        int size;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((size = stream.read(buffer)) != -1) {
            bos.write(buffer, 0, size);
        }

        JSONArray genreJSON = new JSONArray(bos.toString());

        for (int i=0; i<genreJSON.length(); i++) {
            mGenres.add(Genre.createFromJSONObject(genreJSON.getJSONObject(i)));
        }
    }

    /**
     * Creates or reuses the config and sets its host URL from a string resource, then applies each
     * saved preference by name. Names not matched below are ignored.
     */
    private void loadPreferences() {


        List<Preference> myList = Preferences.getInstance().getAllPreferences();
        Resources res = ApplicationContext.getAndroidApplicationContext().getResources();
        Config config = getConfig();
        config.setHostURL(res.getString(R.string.prod_host_url));

        for (Preference pref: myList) {

            String name = pref.getName();
            // The whole favorites list is reset when any entry lacks a profile or when checking
            // them throws.
            if ("favoriteStores".equals(name)) {

                try {
                    String value = pref.getValue();
                    JSONArray jsonArray = new JSONArray(value);
                    mFavoriteStores = FavoriteStores.createFromJSON(jsonArray);

                    // reset the favorites if any of them comes without a user profile
                    if ( mFavoriteStores != null && mFavoriteStores.size() > 0  ) {
                        try {
                            for ( Store favorite: mFavoriteStores ) {
                               if ( favorite.getProfile() == null ) {
                                resetFavorites();
                                break;
                               }
                            }
                        } catch (Exception ex) {
                            resetFavorites();
                        }
                    }
                    RBLogger.d(this, "--> FAVORITES FOUND");
                } catch (Exception ex) {
                    RBLogger.e(this, "Failed to create favorite stores from JSON string", ex);
                }
            } else if ("selectedStore".equals(name)) {

                try {
                    // Deserializes the saved JSON with the application's shared mapper; on failure
                    // the selected store stays as it was.
                    mSelectedStore = RedboxApplication.mapper.readValue(pref.getValue(), new TypeReference<Store>() {});
                    RBLogger.d(this, "--> SELCTED STORE FOUND");
                } catch (Exception ex) {
                    RBLogger.e(this, "Failed to create selected store from JSON string", ex);
                }
            } else if ("rewards_member".equals(name)) {

                // get rewards data from preferences
                setRewardsMember(Boolean.parseBoolean(pref.getValue()));
            } else if ("rewards_member_active".equals(name)) {

                setRewardsMemberActive(Boolean.parseBoolean(pref.getValue()));
            } else if ("rewards_member_prev".equals(name)) {

                setRewardsMemberPrev(Boolean.parseBoolean(pref.getValue()));
            } else if ("rewards_member_active_prev".equals(name)) {

                setRewardsMemberActivePrev(Boolean.parseBoolean(pref.getValue()));
            }
        }
    }

    public Transactions getTransactions(){
        return mTransactions;
    }

    /**
     * A page exactly one after the cached page is merged into it, and anything else replaces it.
     * With page 2 cached, page 3 is merged, while page 1, page 5 or null replaces it.
     */
    public void setTransactions(Transactions transactions){
        if(mTransactions != null && transactions !=null && (mTransactions.getCurrentPage() + 1 == transactions.getCurrentPage())){
            mTransactions.updateTransactions(transactions);
        }
        else{
            mTransactions = transactions;
        }
        notifyOnWhiteboardChanged(WhiteboardChangeType.TRANSACTIONS);
    }

    public boolean titleIdIsInWishlistOrComingSoonNotify(int titleId){

        return titleIdIsInWishlist(titleId) || titleIdIsInComingSoonNotify(titleId);

    }
    public void setProductCollections(ProductCollections pc) {
        mProductCollections = pc;
        notifyOnWhiteboardChanged(WhiteboardChangeType.PRODUCT_COLLECTIONS);
    }

    /**
     * Unlike setProductCollections, this does not notify listeners.
     */
    public void clearProductCollections() {
        mProductCollections = ProductCollections.emptyInstance();
    }

    public boolean hasDisplayableCollections() {
        return mProductCollections.hasDisplayableCollections();
    }

    public ProductCollections getDisplayableProductCollections() {
        return mProductCollections.getDisplayable();
    }

    public IProductCollection getCollectionForCollectionId(int collectionId) {
        return mProductCollections.getCollectionForCollectionId(collectionId);
    }

    public IProductCollection getCollectionForRollupId(int rollupId) {
        return mProductCollections.getCollectionForRollupId(rollupId);
    }

    public IProductCollection getPrimaryProductCollection(){
        return mProductCollections.getPrimaryProductCollection();
    }

    /**
     * Digital features are viewable if the user is in an eligible income bracket
     * And the user has a valid digital subscriber id
     * And digital features are enabled in the config
     */
    public boolean isDigitalFeaturesViewable() {
        boolean result = false;

        // Reads the fields directly instead of calling getConfig, so it returns false until a
        // config exists and never creates one.
        if (mAccount != null && mConfig != null) {
            mAccount.checkIfSessionHasExpired();
            boolean isEligibleIncomeBracket = mAccount.getINV();
            result = isEligibleIncomeBracket && mAccount.hasValidSubscriberId() && mConfig.isDigitalEnabled();
        }

        return result;
    }

    /**
     * Digital Menu Items are on if the digital features are viewable and the user is logged in
     */
    public boolean isDigitalMenuItemsOn() {
        // Needs both digital eligibility and an account that is still logged in.
        return isDigitalFeaturesViewable() && (mAccount != null && mAccount.isLoggedIn());
    }

    /**
     * Returns whether or not Digital Rights Management has successfully been initialized for this application
     * session.&nbsp;
     * @return {@code true} if DRMagent has already been initialized for Digital Use, otherwise returns
     * {@code false}.
     */
    public boolean isDigitalDRMInitialized() {

        // Ineligible users get false without caching, so a later eligible call still runs setup.
        // Setup restarts the agent, selects ExoPlayer in its device properties, then applies
        // digital settings, restarts downloads and prepares captions. If the agent is null, the
        // flag stays false and the next call retries.
        if (!mDigitalDRMInitialized) {
            // if user is not eligible for digital,
            // return that DRM is not initialized for our digital session
            if (!Whiteboard.getInstance().isDigitalFeaturesViewable()) {
                return false;
            }

            final RedboxApplication appContext = ApplicationContext.getAndroidApplicationContext();

            final CDDrmAgent drmAgent = CDDrmAgent.getInstance(appContext);

            try {
                drmAgent.uninitialize();// returns void
                drmAgent.initialize();//returns void

                DRMAgent agent = drmAgent.getDRMAgent();
                if (agent == null) {
                    RBLogger.e(this, "Unable to get DRM agent instance trying to initialize Digital DRM!");
                } else {
                    // get the DRM agent configuration
                    DRMAgentConfiguration config = agent.getDRMAgentConfiguration();
                    // select ExoPlayer as the media player
                    config.getDeviceProperties().put("general.selected-media-player", "EXOPLAYER");
                    // apply the configuration to the DRM agent
                    agent.setDRMAgentConfiguration(config);

                    // Set before the follow-up steps, so those steps run only once per successful
                    // agent setup.
                    mDigitalDRMInitialized = true;

                    // digital environment configuration
                    DigitalUtil.setDigitalEnvironmentSettings();
                    // restart downloads
                    DownloaderService.sendDownloadActionRequest(Enums.DownloadAction.RESTART, null);
                    // media caption related
                    ACCaptionStyleManager.getInstance().setupEnvironment(appContext);
                }
            } catch (DRMDownloadException e) {
                RBLogger.e(null, "Exception trying to initialize the DRM Agent!", e);
                mDigitalDRMInitialized = false;
            }
        }
        return mDigitalDRMInitialized;
    }

    /**
     * Determines whether or not the user has no digital credit cards.
     * @return true if there is no account or the account has no digital credit cards, false otherwise
     */
    public boolean userHasNoDigitalCreditCards() {
        // With no account, the user is treated as having no digital cards.
        return mAccount == null ? true : mAccount.hasNoDigitalCreditCards();
    }
}

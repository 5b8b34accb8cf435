package com.lanvarel.android.model;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Basic title class, deserialized from the title list data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Title implements Serializable, IBaseTitle, IRolledTitle {

    /**
     * Sentinel returned by the physical format-ID getters when no primary or secondary format
     * exists; it matches TitleFormats.FORMAT_ID_NOT_SPECIFIED.
     */
    public static final int FORMAT_ID_NOT_SPECIFIED = -1;
    public static final int TITLE_ID_NOT_SPECIFIED = -1;
    private static final long serialVersionUID = 1L;

    /**
     * Only membership is tested, so the order here does not matter. A game's primary format is the
     * first entry of its own format list that appears in this set.
     */
    private static final List<Integer> GAME_FORMATS = new ArrayList<Integer>() {
        {
            add(ProductFormat.PS2.getValue());
            add(ProductFormat.XBOX360.getValue());
            add(ProductFormat.PS3.getValue());
            add(ProductFormat.PSP.getValue());
            add(ProductFormat.WII.getValue());
            add(ProductFormat.DS.getValue());
            add(ProductFormat.PC.getValue());
            add(ProductFormat.XBOXONE.getValue());
            add(ProductFormat.PS4.getValue());
            add(ProductFormat.WIIU.getValue());
        }
    };

    private static final int PRODUCTTYPE_DIGITAL = ProductType.DIGITALMOVIE.getValue();

    private int mID;
    private String mName;
    private List<String> mGenreIDs;
    private int mProductType;
    private long mBoxOffice = 0;
    private String mRelease;
    private boolean mComingSoon;
    private String mSortDate;
    private String mRetailSaleDate;
    private boolean mDefaultBrowsable;
    private boolean mExtendedComingSoon;
    private Rating mRating;
    private boolean mMultiDisc;
    private boolean mSellable;
    private TitleFormats mTitleFormats = null;

    private TitleDetail mTitleDetail;
    private boolean mTheatricalComingSoon;

    // Lazily built image paths
    private String mFullImagePath = null;
    private String mThumbImagePath = null;

    /**
     * Default constructor for serialization
     */
    public Title() {
        super();
    }

    /**
     * Shallow copy: the genre list, rating, format list and detail are shared with the source, so
     * mutating one affects the other. The image path caches are not copied and are rebuilt on
     * first use.
     */
    public Title(Title other) {
        this.mID = other.mID;
        this.mName = other.mName;
        this.mGenreIDs = other.mGenreIDs;
        this.mProductType = other.mProductType;
        this.mBoxOffice = other.mBoxOffice;
        this.mRelease = other.mRelease;
        this.mSortDate = other.mSortDate;
        this.mRetailSaleDate = other.mRetailSaleDate;
        this.mComingSoon = other.mComingSoon;
        this.mExtendedComingSoon = other.mExtendedComingSoon;
        this.mDefaultBrowsable = other.mDefaultBrowsable;
        this.mRating = other.mRating;
        this.mMultiDisc = other.mMultiDisc;
        this.mTitleFormats = other.mTitleFormats;
        this.mTitleDetail = other.mTitleDetail;
        this.mSellable = other.mSellable;
        this.mTheatricalComingSoon = other.mTheatricalComingSoon;
    }

    /**
     * @return True if the boolean string value is equal to 1
     */
    private static boolean stringToBoolean(String value) {
        // Only the exact string "1" yields true; "true", " 1" or "01" give false. The value must
        // be non-null.
        return value.equals("1");
    }

    /**
     * Null and empty names pass through unchanged. Every "(Blu-ray)" occurrence gets a trade mark
     * sign, e.g. "Up (Blu-ray)" becomes "Up (Blu-ray™)".
     */
    private static String filterName(String name) {
        String filteredName = name;
        if (name != null && (name.length() > 0) && name.contains("(Blu-ray)")) {
            filteredName = name.replace("(Blu-ray)", "(Blu-ray\u2122)");
        }
        return filteredName;
    }

    /**
     * Spaces become %20, and double-encoded commas and apostrophes are restored. "%252C" is "%2C"
     * encoded again, so "a%252Cb" becomes "a,b". The path must be non-null.
     */
    private static String filterPath(String path) {
        return path.replace(" ", "%20").replace("%252C", ",").replace("%2527", "\'");
    }

    /**
     * Return the title ID for this title
     *
     * @return ID for this title
     */
    @Override
    public int getId() {
        return mID;
    }

    /**
     * Set the id of this title
     *
     * @param id The unique id of this title
     */
    @JsonProperty("ID")
    public void setId(int id) {
        mID = id;
    }

    /**
     * Return the name of this title
     *
     * @return The display name of this title
     */
    @Override
    public String getName() {
        return mName;
    }

    /**
     * Set the name of this title
     *
     * @param name The name of this title
     */
    @JsonProperty("name")
    public void setName(String name) {
        mName = filterName(name);
    }

    /**
     * Return a list of genre IDs for this title
     *
     * @return List of genres IDs for this title
     */
    @Override
    public List<String> getGenreIDs() {
        return mGenreIDs;
    }

    /**
     * Set the genre IDs for this title
     *
     * @param genreIDs List of genre ids
     */
    @JsonProperty("genrs")
    public void setGenreIDs(List<String> genreIDs) {
        mGenreIDs = genreIDs;
    }

    /**
     * Determine if this title is listed in the given genre.
     *
     * @param genre Genre to check membership for
     * @return True if this title is in the given genre, false otherwise
     */
    public boolean isGenre(Genre genre) {
        // Requires genre IDs to have been set; a title deserialized without "genrs" has a null
        // list here.
        return mGenreIDs.contains(genre.getID());
    }

    /**
     * Built once from the configured base path and cached, so later config changes do not affect
     * it. A null result means there is no primary format; it is not cached and is recomputed on
     * every call.
     */
    @Override
    public String getFullImagePath() {
        if (mFullImagePath == null) {
            mFullImagePath = createImagePath(
                    Whiteboard.getInstance().getConfig().getFullImagePath()
            );
        }
        return mFullImagePath;
    }

    @Override
    public String getThumbImagePath() {
        if (mThumbImagePath == null) {
            mThumbImagePath = createImagePath(
                    Whiteboard.getInstance().getConfig().getThumbImagePath()
            );
        }
        return mThumbImagePath;
    }

    /**
     * @return the productType
     */
    @Override
    public int getProductType() {
        return mProductType;
    }

    /**
     * @param productType the productType to set
     */
    @JsonProperty("ptype")
    public void setProductType(int productType) {
        mProductType = productType;
    }

    @Override
    public boolean isGame() {
        return mProductType == ProductType.GAME.getValue();
    }

    @Override
    public boolean isGameSellable() {
        return mSellable && isGame();
    }

    /**
     * Set whether this game product can be purchased.
     *
     * @param sell True if the game is sellable, false otherwise
     */
    @JsonProperty("sell")
    public void setGameSellable(boolean sell) {
        mSellable = sell;
    }

    /**
     * @return the boxOffice
     */
    public long getBoxOffice() {
        return mBoxOffice;
    }

    /**
     * @param boxOffice the boxOffice to set
     */
    @JsonProperty("bog")
    public void setBoxOffice(long boxOffice) {
        mBoxOffice = boxOffice;
    }

    /**
     * @return the release
     */
    public String getReleaseDate() {
        return mRelease;
    }

    /**
     * @param release the release to set
     */
    @JsonProperty("rls")
    public void setReleaseDate(String release) {
        mRelease = release;
    }

    /**
     * @return the sortDate
     */
    public String getSortDate() {
        return mSortDate;
    }

    /**
     * @param sortDate the sortDate to set
     */
    @JsonProperty("sort")
    public void setSortDate(String sortDate) {
        mSortDate = sortDate;
    }

    /**
     * Set the retail sale date.
     *
     * @param retailSale date string for display
     */
    @JsonProperty("retailSaleDate")
    public void setRetailSaleDate(String retailSale) {
        mRetailSaleDate = retailSale;
    }

    /**
     * Get the retail sale date.
     *
     * @return The date string for display in the app.
     */
    public String getRetailSaleDate() {
        return mRetailSaleDate;
    }

    public String getListViewTitleDate() {
        // Drops the last four characters of the sort date, e.g. "20150314" gives "2015". The sort
        // date must be non-null and at least four characters long.
        return mSortDate.substring(0, mSortDate.length() - 4);
    }

    /**
     * @return True if this title is flagged coming soon and its release date is still in the future
     */
    public boolean isComingSoon() {
        // Unlike isRegularOrExtendedComingSoon, this also checks the release date against the
        // current time.
        return determineComingSoon();
    }

    /**
     * @param comingSoon the comingSoon to set
     */
    @JsonProperty("soon")
    public void setComingSoon(String comingSoon) {
        mComingSoon = stringToBoolean(comingSoon);
    }

    /**
     * @return the mExtendedComingSoon
     */
    public boolean isExtendedComingSoon() {
        return mExtendedComingSoon;
    }

    /**
     * @param comingSoon the mExtendedComingSoon to set
     */
    @JsonProperty("xsoon")
    public void setExtendedComingSoon(String comingSoon) {
        mExtendedComingSoon = stringToBoolean(comingSoon);
    }

    /**
     * Get whether or not this title can be browsed by default.
     *
     * @return True if this can be browsed by default
     */
    public boolean isDefaultBrowsable() {
        return mDefaultBrowsable;
    }

    /**
     * @param defaultBrowsable the defaultBrowsable to set
     */
    @JsonProperty("def")
    public void setDefaultBrowsable(String defaultBrowsable) {
        mDefaultBrowsable = stringToBoolean(defaultBrowsable);
    }

    public boolean hasRating() {
        return (mRating != null);
    }

    /**
     * Return the Rating object that describes the title's rating.
     *
     * @return Rating object
     */
    @Override
    public Rating getRating() {
        return mRating;
    }

    /**
     * Set the rating of this title.
     *
     * @param ratingString String that describes the rating
     */
    @JsonProperty("r")
    public void setRating(String ratingString) {
        if (ratingString == null || ratingString.equals("")) {
            mRating = null;
        } else {
            // Null or empty input leaves the title with no rating.
            mRating = new Rating(ratingString);
        }
    }

    @JsonProperty("discs")
    public void setDiscs(int discs) {
        // A count of 0 or 1 counts as single disc.
        mMultiDisc = (discs > 1);
    }

    @Override
    public boolean isMultiDisc() {
        return mMultiDisc;
    }

    @JsonProperty("titles")
    public void setTitleFormats(TitleFormats titleFormats) {
        mTitleFormats = titleFormats;
    }

    public boolean isTheatricalComingSoon() {
        return mTheatricalComingSoon;
    }

    @JsonProperty("tsoon")
    public void setTheatricalComingSoon(String value) {
        mTheatricalComingSoon = stringToBoolean(value);
    }

    /**
     * Get the complete title detail object for this title.
     *
     * @return TitleDetail object
     */
    @Override
    public TitleDetail getTitleDetail() {
        return mTitleDetail;
    }

    public void setTitleDetail(TitleDetail td) {
        mTitleDetail = td;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (!(other instanceof Title)) {
                result = false;
            } else {
                Title otherTitle = (Title) other;
                // Equality is by title ID only; two Titles with the same ID are equal even if
                // every other field differs.
                if (this.getId() != otherTitle.getId()) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return mID;
    }

    /**
     * @return True if this title is coming soon OR extended coming soon
     */
    @Override
    public boolean isRegularOrExtendedComingSoon() {
        return (mComingSoon || mExtendedComingSoon);
    }

    /**
     * @return True if this title is either regular, theatrical, or extended coming soon
     */
    @Override
    public boolean isEitherComingSoon() {
        return (mComingSoon || mExtendedComingSoon || mTheatricalComingSoon);
    }

    @Override
    public int getPhysicalPrimaryTitleId() {
        // Games use their first game format. Movies use Blu-ray, then DVD. A digital-only title
        // has neither, so this returns the sentinel.
        int titleId = TITLE_ID_NOT_SPECIFIED;
        TitleFormat primaryFormat = getPhysicalPrimaryTitleFormat();
        if (primaryFormat != null) {
            titleId = primaryFormat.getTitleId();
        }
        return titleId;
    }

    @Override
    public int getPhysicalSecondaryTitleId() {
        int titleId = TITLE_ID_NOT_SPECIFIED;
        // A secondary ID exists only when both Blu-ray and DVD are present; otherwise this returns
        // the sentinel.
        if (hasMultiplePhysicalFormats()) {
            TitleFormat primaryFormat = getPhysicalMovieSecondaryTitleFormat();
            if (primaryFormat != null) {
                titleId = primaryFormat.getTitleId();
            }
        }
        return titleId;
    }

    @Override
    public int getPhysicalPrimaryFormatId() {
        int formatId = FORMAT_ID_NOT_SPECIFIED;
        TitleFormat primaryFormat = getPhysicalPrimaryTitleFormat();
        if (primaryFormat != null) {
            formatId = primaryFormat.getFormatId();
        }
        return formatId;
    }

    @Override
    public int getPhysicalSecondaryFormatId() {
        int formatId = FORMAT_ID_NOT_SPECIFIED;
        if (hasMultiplePhysicalFormats()) {
            TitleFormat primaryFormat = getPhysicalMovieSecondaryTitleFormat();
            if (primaryFormat != null) {
                formatId = primaryFormat.getFormatId();
            }
        }
        return formatId;
    }

    @Override
    public String getPhysicalPrimaryFormatName() {
        // Returns an empty string, never null, when there is no primary format.
        String formatName = "";
        TitleFormat primaryFormat = getPhysicalPrimaryTitleFormat();
        if (primaryFormat != null) {
            formatName = primaryFormat.getFormatName();
        }
        return formatName;
    }

    @Override
    public String getPhysicalSecondaryFormatName() {
        String formatName = "";
        if (hasMultiplePhysicalFormats()) {
            TitleFormat primaryFormat = getPhysicalMovieSecondaryTitleFormat();
            if (primaryFormat != null) {
                formatName = primaryFormat.getFormatName();
            }
        }
        return formatName;
    }

    @Override
    public boolean hasAnyOfTheseFormats(List<Integer> formatIds) {
        // These delegating methods require the format list to have been set through "titles";
        // nothing here defaults it.
        return mTitleFormats.hasAnyOfTheseFormats(formatIds);
    }

    public int getUnrolledIdForFormat(int formatId) {
        return mTitleFormats.getUnrolledIdForFormat(formatId);
    }

    @Override
    public boolean hasThisUnrolledTitle(int titleId) {
        return mTitleFormats.hasThisUnrolledTitle(titleId);
    }

    @Override
    public boolean hasMultiplePhysicalFormats() {
        return mTitleFormats.hasMultiplePhysicalFormats();
    }

    /**
     * The rolled index is keyed by this title's ID. The unrolled index is keyed by each format's
     * own title ID, and only for titles with no digital format, so those with one are found only
     * by rolled ID. Existing entries with the same key are overwritten.
     */
    public void addToIndexes(SparseArray<Title> rolledIndex, SparseArray<Title> unrolledIndex) {
        rolledIndex.put(this.getId(), this);
        if (mTitleFormats.doesNotHaveDigitalFormat()) {
            for (TitleFormat format : mTitleFormats) {
                unrolledIndex.put(format.getTitleId(), this);
            }
        }
    }

    public List<Integer> getTitleIds() {
        return mTitleFormats.getTitleIds();
    }

    public boolean isNotDigitalOnly() {
        return !mTitleFormats.isDigitalOnly();
    }

    public boolean hasDigitalFormat() {
        return mTitleFormats.hasDigitalFormat();
    }

    public boolean isNotDigitalProductType() {
        // Checks the product type, which is separate from the format-based isNotDigitalOnly.
        return !(mProductType == PRODUCTTYPE_DIGITAL);
    }

    // Private methods

    private boolean determineComingSoon() {

        // The release date is read as yyyyMMdd at local midnight, so the title stops being coming
        // soon at the start of its release day in the device's time zone.
        long now = System.currentTimeMillis();

        long release = 0;

        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat originalSdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            release = originalSdf.parse(getReleaseDate()).getTime();
        } catch (ParseException e) {
            // If parsing fails, release stays 0, which is never in the future, so the result is
            // false.
            e.printStackTrace();
        }

        return (release > now) & mComingSoon;
    }

    private String createImagePath(String imagePath) {
        String completePath = null;
        // Uses the same format selection as getPhysicalPrimaryTitleFormat, so the image matches
        // the reported primary format.
        TitleFormat format = isGame() ? getGamePrimaryTitleFormat() : getPhysicalMoviePrimaryTitleFormat();
        if (format != null) {
            completePath = filterPath(String.format(Locale.getDefault(), "%s%s", imagePath, format.getImageName()));
        }
        return completePath;
    }

    private TitleFormat getPhysicalPrimaryTitleFormat() {
        return isGame() ? getGamePrimaryTitleFormat() : getPhysicalMoviePrimaryTitleFormat();
    }

    private TitleFormat getGamePrimaryTitleFormat() {
        TitleFormat primaryFormat = null;
        // The first game format in list order wins.
        for (TitleFormat format : mTitleFormats) {
            if (GAME_FORMATS.contains(format.getFormatId())) {
                primaryFormat = format;
                break;
            }
        }
        return primaryFormat;
    }

    // Blu-ray is primary if it exists; otherwise DVD; otherwise there is no primary format

    private TitleFormat getPhysicalMoviePrimaryTitleFormat() {
        TitleFormat primaryFormat = null;
        TitleFormat blurayFormat = null;
        TitleFormat dvdFormat = null;
        // If several entries share a format ID, the last one seen wins.
        for (TitleFormat format : mTitleFormats) {
            int formatId = format.getFormatId();
            if (formatId == TitleFormats.BLURAY_FORMAT_ID) {
                blurayFormat = format;
            } else if (formatId == TitleFormats.DVD_FORMAT_ID) {
                dvdFormat = format;
            }
        }
        if (blurayFormat != null) {
            primaryFormat = blurayFormat;
        } else if (dvdFormat != null) {
            primaryFormat = dvdFormat;
        }
        return primaryFormat;
    }

    // DVD is secondary only when both Blu-ray and DVD exist; otherwise there is no secondary format

    private TitleFormat getPhysicalMovieSecondaryTitleFormat() {
        TitleFormat primaryFormat = null;
        TitleFormat blurayFormat = null;
        TitleFormat dvdFormat = null;
        for (TitleFormat format : mTitleFormats) {
            int formatId = format.getFormatId();
            if (formatId == TitleFormats.BLURAY_FORMAT_ID) {
                blurayFormat = format;
            } else if (formatId == TitleFormats.DVD_FORMAT_ID) {
                dvdFormat = format;
            }
        }
        if ((blurayFormat != null) && (dvdFormat != null)) {
            primaryFormat = dvdFormat;
        }
        return primaryFormat;
    }
}

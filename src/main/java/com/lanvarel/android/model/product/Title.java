/*
 * Models one product group (a movie, TV series or season) that Gson fills from JSON and that can
 * also be built from a title item, a GraphQL product or just an id. Most queries work over the
 * `formats` list, which is grouped as all, enabled or coming-soon formats and optionally narrowed
 * to one product type. Deal and multi-night checks also read the selected store's inventory from
 * `StorePreferences`. Several values are computed lazily and cached in fields, and only a subset
 * of fields survives a `Parcel` round trip. The nested comparators define the sort orders used for
 * lists of titles.
 */
package com.lanvarel.android.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.fragment.product.titledetail.TitleItem;
import com.lanvarel.android.model.BaseComparators;
import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.model.store.Inventory;
import com.lanvarel.android.sdk.networking.model.ProductContext;
import com.lanvarel.android.sdk.networking.model.graphql.Product;
import com.lanvarel.android.service.util.Result;
import com.lanvarel.android.util.DownloadTitleUtils;

import app.data.store.preferences.StorePreferences;
import app.remoteconfig.RemoteConfig;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Title extends BaseModel implements Parcelable {
    /**
     * Parses `digitalReleaseDateStr`, which is twelve digits in the order year, month, day, hour,
     * minute. It is static, so every `Title` shares this one formatter.
     */
    private static final SimpleDateFormat digitalReleaseDateFormatter = new SimpleDateFormat("yyyyMMddHHmm");

    @SerializedName("ID")
    private int productGroupId;

    @SerializedName("name")
    private String name;

    @SerializedName("img")
    private String imgFileName;

    @SerializedName("dyear")
    private String digitalYear;

    @SerializedName("seo")
    private String seo;

    @SerializedName("dgenrs")
    private List<Integer> digitalGenreIds;
    @SerializedName("genrs")
    private List<Integer> physicalGenreIds;

    @SerializedName("rlss")
    private String digitalReleaseDateStr;
    /**
     * Cache state for the parsed digital release date. Null means not parsed yet, TRUE means
     * `digitalReleaseDate` holds the result, and FALSE means the string was missing, empty or
     * unparseable. It is also written to the parcel as a byte.
     */
    private Boolean digitalReleaseDateValid = null;
    private Date digitalReleaseDate;

    @SerializedName("rls")
    private Date physicalReleaseDate;

    @SerializedName("bog")
    private int bog;

    @SerializedName("sell")
    private boolean forSale;

    @SerializedName("sort")
    private Date sortDate;

    @SerializedName("sprinklrKey")
    private String sprinklrKey;

    @SerializedName("rank")
    private Integer rank;

    @SerializedName("drank")
    private Integer digitalRank;

    @SerializedName("showWrk")
    private Boolean showWrk;

    @SerializedName("wrkText")
    private String wrkText;

    @SerializedName("r")
    private Rating physicalRating;

    @SerializedName("dr")
    private Rating digitalRating;

    /**
     * Lazily computed by `isATVSeason()`. Gson skips transient fields and the parcel does not
     * carry it, so it is recomputed after either kind of load.
     */
    private transient Boolean isTVSeason;

    /**
     * Lazily computed by `isADigitalMovie()`. Like `isTVSeason`, it is not serialized.
     */
    private transient Boolean isDigitalMovie;

    @SerializedName("drtv")
    private List<Rating> digitalTVRatings;

    @SerializedName("ptype")
    private ProductType defaultProductType;

    @SerializedName("mdvSibling")
    private Integer mdvSibling;

    @SerializedName("titleDetails")
    private TitleDetails titleDetails;

    /**
     * Built once by `getSoonFormats` from all formats and kept sorted. Later changes to `formats`
     * are not reflected in it.
     */
    private transient List<Format> soonFormats;

    /**
     * Starts as an empty `Formats` so that loops over `formats` have a list to iterate when the
     * JSON has no "titles" key.
     */
    @SerializedName("titles")
    private Formats formats = new Formats();

    /**
     * Skipped by Gson, but `writeToParcel` does write it. `getDigitalInfo()` and
     * `setDigitalInfo()` create it on demand.
     */
    private transient DigitalInfo digitalInfo;
    private transient String ratingAndLengthText;

    private int playDuration;

    /**
     * `badge`, `productDetails` and `isDummyShimmerTitle` are set only by constructors or setters
     * and are not written to the parcel.
     */
    private Badge badge;
    private Product productDetails;
    private boolean isDummyShimmerTitle = false;

    public Title() {
    }

    public Title(final int productGroupId) {
        this();
        this.productGroupId = productGroupId;
    }

    public Title(final TitleItem titleItem) {
        this();
        // The title item carries the id as a string. A non-numeric value makes `parseInt` throw
        // `NumberFormatException`.
        productGroupId = Integer.parseInt(titleItem.getProductGroupId());
        name = titleItem.getName();
        imgFileName = titleItem.getImage();
        defaultProductType = ProductType.lookupByName(titleItem.getType());
        this.badge = titleItem.getBadge();
    }

    public Title(final Product product) {
        this();
        productGroupId = product.getProductGroupId();
        name = product.getName();
        // The image file name is only taken from the vertical box art, and it stays null when the
        // product has no images.
        if (product.getImages() != null) {
            imgFileName = product.getImages().getBoxArtVertical();
        }
        defaultProductType = ProductType.lookupByName(product.getType());
        this.productDetails = product;
    }

    public Title(boolean isDummyShimmerTitle) {
        this();
        this.isDummyShimmerTitle = isDummyShimmerTitle;
    }

    /**
     * With a null product type, the given list itself is returned, not a copy. So
     * `getAllFormats(null)` hands out the live `formats` list. Otherwise a new list is returned
     * holding only the formats whose product type id matches.
     */
    private List<Format> filterFormatsByProductType(List<Format> formats, ProductType productType) {
        if (productType != null) {
            List<Format> filteredFormats = new ArrayList<>(formats.size());
            for (Format format : formats) {
                if (format.getProductTypeId() == productType.getProductTypeId()) {
                    filteredFormats.add(format);
                }
            }
            formats = filteredFormats;
        }

        return formats;
    }

    /**
     * Searches all formats, not just enabled ones, and returns the first digital-movie format or
     * null.
     */
    private Format getDigitalMovieFormat() {
        for (Format format : getFormats(FormatGroup.ALL_FORMATS, null, null)) {
            if (format.getProductTypeId() == ProductType.DIGITALMOVIE.getProductTypeId()) {
                return format;
            }
        }
        return null;
    }

    /**
     * Takes the enabled formats, then drops those the selected store's inventory reports
     * unavailable, but only when a store is selected and has an inventory. This differs from
     * `getEnabledFormats(Inventory)`, which adds disabled formats the given inventory has
     * available.
     */
    private List<Format> getEnabledFormats() {
        List<Format> formats = new ArrayList<>();
        for (Format format : this.formats) {
            if (format.enabled()) {
                formats.add(format);
            }
        }

        return (StorePreferences.INSTANCE.getSelectedStore().exists() && StorePreferences.INSTANCE.getSelectedStore().get().getInventory() != null) ? StorePreferences.INSTANCE.getSelectedStore().get().getInventory().removeUnavailableFormats(formats) : formats;
    }

    /**
     * The inventory has no effect here, because the `ALL_FORMATS` group ignores it in
     * `getFormats`.
     */
    private Integer getFormatSpecificIdForProductFormatId(int productFormatId, Inventory localStoreInventory) {
        for (Format format : getFormats(FormatGroup.ALL_FORMATS, localStoreInventory, null)) {
            if (format.getProductFormatId() == productFormatId) {
                return format.getFormatSpecificId();
            }
        }
        return null;
    }

    /**
     * Needs a selected store with an inventory and the flash-deal feature flag turned on.
     * Otherwise it returns false. It also returns false when no enabled DVD or Blu-ray format
     * exists.
     */
    private boolean hasFlashDeal() {
        if (StorePreferences.INSTANCE.getSelectedStore().exists()) {
            Inventory localStoreInventory = StorePreferences.INSTANCE.getSelectedStore().get().getInventory();
            if (localStoreInventory != null && RemoteConfig.getConfigValues().getFeatureFlags().isFlashDealEnabled()) {
                List<Format> formats = getEnabledFormats();
                // Only the first DVD or Blu-ray format is checked for a deal
                for (Format format : formats) {
                    if (format.isDVDOrBluray()) {
                        Integer formatSpecificId = getFormatSpecificIdForProductFormatId(format.getProductFormatId(), localStoreInventory);
                        com.lanvarel.android.model.store.Product prod = formatSpecificId != null ? localStoreInventory.getProduct(formatSpecificId) : null;
                        return prod != null && prod.hasDeal();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads fields in exactly the order `writeToParcel` writes them, so the two methods must
     * change together. Nullable Booleans come in as a byte (0 null, 1 true, 2 false). Nullable
     * Integers come in as a presence byte followed by an int only when that byte is 1.
     */
    protected Title(Parcel in) {
        this.productGroupId = in.readInt();
        this.name = in.readString();
        this.imgFileName = in.readString();
        this.digitalYear = in.readString();
        this.seo = in.readString();
        this.digitalReleaseDateStr = in.readString();
        byte tmpDigitalReleaseDateValid = in.readByte();
        // With the byte encoding, 2 gives FALSE here because it is neither 0 nor 1.
        this.digitalReleaseDateValid = tmpDigitalReleaseDateValid == 0 ? null : tmpDigitalReleaseDateValid == 1;
        this.bog = in.readInt();
        this.forSale = in.readByte() != 0;
        this.sprinklrKey = in.readString();
        if (in.readByte() == 0) {
            rank = null;
        } else {
            rank = in.readInt();
        }
        if (in.readByte() == 0) {
            this.digitalRank = null;
        } else {
            this.digitalRank = in.readInt();
        }
        byte tmpShowWrk = in.readByte();
        this.showWrk = tmpShowWrk == 0 ? null : tmpShowWrk == 1;
        this.wrkText = in.readString();
        if (in.readByte() == 0) {
            mdvSibling = null;
        } else {
            mdvSibling = in.readInt();
        }
        this.playDuration = in.readInt();
        // Fields such as `formats`, the ratings, the genres and the dates are not in the parcel,
        // so they keep their defaults on an unparceled copy. For `formats` that is an empty list.
        this.digitalInfo = in.readParcelable(DigitalInfo.class.getClassLoader());
    }

    public static final Creator<Title> CREATOR = new Creator<Title>() {
        @Override
        public Title createFromParcel(Parcel in) {
            return new Title(in);
        }

        @Override
        public Title[] newArray(int size) {
            return new Title[size];
        }
    };

    /**
     * Returns an empty list when the title is not for sale. Otherwise it uses enabled formats plus
     * disabled physical formats the inventory has available, keeping those that are physically
     * sellable.
     */
    public List<Format> getPhysicalForSaleFormats(final Inventory inventory) {
        List<Format> sellableFormats = new ArrayList<>();
        if (forSale) {
            for (Format format : getEnabledFormats(inventory)) {
                if (format.isAPhysicalSellableProductFormat()) {
                    sellableFormats.add(format);
                }
            }
        }
        return sellableFormats;
    }

    public int getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(int productGroupId) {
        this.productGroupId = productGroupId;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public int getBog() {
        return bog;
    }

    public String getSeo() {
        return seo;
    }

    public List<Format> getAllFormats() {
        return getAllFormats(null);
    }

    public List<Format> getAllFormats(final ProductType target) {
        return filterFormatsByProductType(formats, target);
    }

    public String getName() {
        return name;
    }

    public ProductType getDefaultProductType() {
        return defaultProductType;
    }

    public List<Integer> getDigitalGenreIds() {
        return digitalGenreIds;
    }

    public void setDigitalGenreIds(List<Integer> digitalGenreIds) {
        this.digitalGenreIds = digitalGenreIds;
    }

    public List<Integer> getPhysicalGenreIds() {
        return physicalGenreIds;
    }

    public Boolean getShowWrk() {
        return showWrk;
    }

    public String getWrkText() {
        return wrkText;
    }

    /**
     * Looks through all formats, enabled or not, and returns the first digital TV series id or
     * null.
     */
    @Nullable
    public Integer getSeriesFormatSpecificId() {
        for (Format format : formats) {
            if (format.isADigitalTVSeries()) {
                return format.getFormatSpecificId();
            }
        }
        return null;
    }

    /**
     * Passing a null inventory keeps only formats that are themselves enabled, and applies no
     * store filtering.
     */
    @Nullable
    public Integer getSeasonFormatSpecificId() {
        for (Format format : getEnabledFormats(null)) {
            if (format.isADigitalTVSeason()) {
                return format.getFormatSpecificId();
            }
        }
        return null;
    }

    /**
     * Unlike `getSeasonFormatSpecificId`, this uses the store-filtered enabled list, so the
     * selected store's inventory can remove the season format.
     */
    @Nullable
    public Integer getSeasonCSGId() {
        for (Format format : getEnabledFormats()) {
            if (format.isADigitalTVSeason()) {
                return format.csgId();
            }
        }
        return null;
    }

    /**
     * Counts season formats across all formats. For example, one season returns its CSG id, while
     * zero seasons or two seasons return null.
     */
    @Nullable
    Integer getSeasonCSGIdForSeasonTitle() {
        Integer seasonCSGId = null;
        int seasonCount = 0;
        for (Format format : formats) {
            if (format.isADigitalTVSeason()) {
                seasonCSGId = format.csgId();
                seasonCount++;
            }
        }

        // only return seasonCsgId for a single season
        if (seasonCount != 1) seasonCSGId = null;

        return seasonCSGId;
    }

    public String getTitleDisplayName() {
        return name;
    }

    boolean getForSale() {
        return forSale;
    }

    Rating getPhysicalRating() {
        return physicalRating;
    }

    List<Rating> getDigitalTVRatings() {
        return digitalTVRatings;
    }

    public void setRatingAndLengthText(String ratingAndLength) {
        ratingAndLengthText = ratingAndLength;
    }

    public String getRatingAndLengthText() {
        return ratingAndLengthText;
    }

    /**
     * Never returns null, because a missing `digitalInfo` is first replaced by an empty one. Other
     * members read the field directly and must handle null themselves.
     */
    public DigitalInfo getDigitalInfo() {
        initDigitalInfo();
        return digitalInfo;
    }

    public TitleDetails getTitleDetails() {
        return titleDetails;
    }

    /**
     * The null check is there because `getSoonFormats` can return null when `formats` itself is
     * null.
     */
    public boolean hasComingSoonFormats() {
        List<Format> formats = getFormats(FormatGroup.SOON_FORMATS, null, null);

        return formats != null && formats.size() > 0;
    }

    /**
     * Evaluates if any of the formats are product sources valid for a physical purchase.
     *
     * @return true if at least one format is a valid product source which can be purchased.
     */
    public boolean hasPhysicalFormats() {
        List<Format> formats = getFormats(FormatGroup.ALL_FORMATS, null, null);
        for (Format format : formats) {
            if (format.isPhysicalProductSource()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as a flash deal applies, so a deal and multi-night pricing never both
     * report true. Otherwise it checks each enabled DVD or Blu-ray format against the store
     * product.
     */
    public boolean hasMultiNightPricing() {
        if (StorePreferences.INSTANCE.getSelectedStore().exists()) {
            Inventory localStoreInventory = StorePreferences.INSTANCE.getSelectedStore().get().getInventory();
            if (localStoreInventory != null && !hasFlashDeal()) {
                List<Format> formats = getEnabledFormats();
                for (Format format : formats) {
                    ProductFormat productFormat = null;
                    if (format.isADVD()) {
                        productFormat = ProductFormat.DVD;
                    } else if (format.isABluray()) {
                        productFormat = ProductFormat.BLU_RAY;
                    }
                    if (productFormat != null) {
                        // The id is looked up by product format. For two DVD formats, both map to
                        // the first DVD format found among all formats.
                        Integer formatSpecificId = getFormatSpecificIdForFormat(productFormat, localStoreInventory);
                        com.lanvarel.android.model.store.Product prod = formatSpecificId != null ? localStoreInventory.getProduct(formatSpecificId) : null;
                        if (prod != null && prod.hasMultiNightPricing()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first format-specific id whose product format id matches, or null. The inventory
     * argument does not change the result, because `ALL_FORMATS` ignores it.
     */
    public Integer getFormatSpecificIdForFormat(final ProductFormat productFormat, final Inventory inventory) {
        for (Format format : getFormats(FormatGroup.ALL_FORMATS, inventory)) {
            if (format.getProductFormatId() == productFormat.getProductFormatId()) {
                return format.getFormatSpecificId();
            }
        }
        return null;
    }

    /**
     * `formatSpecificId` must not be null, because it is unboxed for the comparison. Returns the
     * first match among all formats, or null.
     */
    public Format getFormatbyFormatSpecificID(final Integer formatSpecificId) {
        for (Format format : getAllFormats()) {
            if (format.getFormatSpecificId() == formatSpecificId.intValue()) {
                return format;
            }
        }
        return null;
    }

    /**
     * Returns false for a null product type or null group. Otherwise it checks the set of product
     * types present in that group.
     */
    public boolean hasProductType(final ProductType productType, final FormatGroup group, final Inventory inventory) {
        boolean hasProductType = false;
        if (productType != null && group != null) {
            Set<ProductType> productTypes = getProductTypes(group, inventory);
            if (productTypes.contains(productType)) {
                hasProductType = true;
            }
        }
        return hasProductType;
    }

    /**
     * Maps each format's product type id through `ProductType.lookup` into a set, so duplicates
     * collapse. With no formats it returns the shared immutable empty set, which callers must not
     * modify.
     */
    Set<ProductType> getProductTypes(FormatGroup group, Inventory inventory) {
        List<Format> formats = getFormats(group, inventory, null);
        if (formats.size() > 0) {
            Set<ProductType> productTypes = new HashSet<>(formats.size());
            for (Format format : formats) {
                productTypes.add(ProductType.lookup(format.getProductTypeId()));
            }
            return productTypes;
        }
        return Collections.emptySet();
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<Format> getFormats(FormatGroup group, Inventory inventory) {
        return getFormats(group, inventory, null);
    }

    /**
     * `group` must not be null, since a switch on a null enum throws. `ALL_FORMATS` and any other
     * group not named here fall to the default and list all formats, ignoring the inventory.
     */
    List<Format> getFormats(FormatGroup group, Inventory inventory, ProductType productType) {
        List<Format> formats;
        switch (group) {
            case ENABLED_FORMATS:
                formats = getEnabledFormats(inventory, productType);
                break;

            case SOON_FORMATS:
                formats = getSoonFormats(productType);
                break;

            default:
                formats = getAllFormats(productType);
                break;
        }
        return formats;
    }

    public List<Format> getSoonFormats() {
        return getSoonFormats(null);
    }

    /**
     * The cache is built from all formats regardless of `productType`. It is sorted with the
     * product-format ordinal comparator, and each call then filters the cached list by the
     * requested type.
     */
    public List<Format> getSoonFormats(final ProductType productType) {
        List<Format> formats = this.getAllFormats();
        if (this.soonFormats == null && formats != null) {
            this.soonFormats = new ArrayList<>(1);
            for (Format fmt : formats) {
                if (fmt.comingSoon()) {
                    this.soonFormats.add(fmt);
                }
            }
            Collections.sort(this.soonFormats, Format.Companion.getProductFormatOrdinalComparator());
        }
        return filterFormatsByProductType(this.soonFormats, productType);
    }

    private List<Format> getEnabledFormats(Inventory inventory) {
        return getEnabledFormats(inventory, null);
    }

    /**
     * A disabled format is still included when the inventory reports it available and it is a
     * physical product source. With a null inventory, only enabled formats pass.
     */
    private List<Format> getEnabledFormats(final Inventory inventory, final ProductType productType) {
        List<Format> formats = new ArrayList<>(this.formats.size());
        for (Format format : this.formats) {
            if (format.enabled()) {
                formats.add(format);
            } else if (inventory != null && inventory.isAvailable(format) && format.isPhysicalProductSource()) {
                formats.add(format);
            }
        }

        return filterFormatsByProductType(formats, productType);
    }

    public Formats getFormats() {
        return formats;
    }

    /**
     * Computed once from all formats and cached, so later changes to `formats` don't update it.
     */
    public boolean isADigitalMovie() {
        if (isDigitalMovie == null) {
            isDigitalMovie = Boolean.FALSE;
            for (Format format : formats) {
                if (format.isADigitalMovie()) {
                    isDigitalMovie = Boolean.TRUE;
                    break;
                }
            }
        }

        return isDigitalMovie.booleanValue();
    }

    /**
     * Among formats of `productType` (all formats when null), returns the first digital movie's
     * format-specific id, or null.
     */
    public Integer getDigitalFormatSpecificIdForFormat(final ProductType productType) {
        List<Format> formats = getAllFormats(productType);
        for (Format format : formats) {
            if (format.isADigitalMovie()) {
                return format.getFormatSpecificId();
            }
        }
        return null;
    }

    /**
     * Decides from the enabled formats without store filtering. A digital movie wins over TV, and
     * its CSG id comes from the first digital-movie format among all formats. For TV, the series
     * id is preferred over the season id, and the loop keeps the last format of each kind.
     */
    public Integer getCSGProductId() {
        Integer csgProductId = null;

        Set<ProductType> productTypes = getProductTypes(FormatGroup.ENABLED_FORMATS, null);
        if (productTypes.contains(ProductType.DIGITALMOVIE)) {
            Format digitalMovieFormat = getDigitalMovieFormat();
            csgProductId = digitalMovieFormat != null ? digitalMovieFormat.csgId() : null;
        } else if (productTypes.contains(ProductType.DIGITALTV)) {
            Integer seriesCSGId = null;
            Integer seasonCSGId = null;

            List<Format> formats = getEnabledFormats(null);
            for (Format format : formats) {
                if (format.isADigitalTVSeries()) {
                    seriesCSGId = format.csgId();
                } else if (format.isADigitalTVSeason()) {
                    seasonCSGId = format.csgId();
                }
            }
            csgProductId = seriesCSGId != null ? seriesCSGId : seasonCSGId;
        }

        return csgProductId;
    }

    public Date getSortDate() {
        return sortDate;
    }

    public String getSprinklrKey() {
        return sprinklrKey;
    }

    public Integer getRank() {
        return rank;
    }

    public Date getPhysicalReleaseDate() {
        return physicalReleaseDate;
    }

    /**
     * Returns the digital date only for `DIGITAL` sources that have a parsed digital date. A
     * `DIGITAL` request with no valid digital date falls back to the physical date.
     */
    public Date getReleaseDate(final ProductSource source) {
        Date releaseDate = getDigitalReleaseDate();
        if (source == ProductSource.DIGITAL && releaseDate != null) {
            return getDigitalReleaseDate();
        }

        return getPhysicalReleaseDate();
    }

    public boolean isDummyShimmerTitle() {
        return isDummyShimmerTitle;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    /**
     * The answer is asynchronous and arrives through `result` once the concurrent-stream check
     * calls back. When that check reports a block, this reports false. Otherwise it reports
     * whether `digitalInfo` exists and says a blocking download is in effect.
     */
    public void blockingDownloadInEffect(final int userId, final Result<Boolean> result) {
        DownloadTitleUtils.checkConcurrentStreamBlock(userId, new Result<Boolean>() {
            @Override
            public void onResult(Boolean concurrentStreamBlock) {
                boolean blockingDownloadInEffect = false;
                if (!concurrentStreamBlock) {
                    blockingDownloadInEffect = digitalInfo != null && digitalInfo.blockingDownloadInEffect();
                }
                result.onResult(blockingDownloadInEffect);
            }
        });
    }

    /**
     * Reads the field directly, so `digitalInfo` must already have been created through
     * `getDigitalInfo`, `setDigitalInfo` or unparceling.
     */
    public String getBlockingDeviceName() {
        return digitalInfo.getBlockingDeviceName();
    }

    public Badge getBadge() {
        return badge;
    }

    public Product getProductDetails() {
        return this.productDetails;
    }

    public void setProductDetails(Product productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * A null or empty year gives 0, which sorts after any real year in `byNewestDigitalCriteria`.
     * A non-numeric string makes `Integer.valueOf` throw.
     */
    public int getDigitalYear() {
        if (digitalYear != null && !digitalYear.isEmpty()) {
            return Integer.valueOf(digitalYear);
        }
        return 0;
    }

    public Date getDigitalReleaseDate() {

        // The loop body runs only once; it is just a block that `break` can leave. FALSE is stored
        // first, so a parse failure leaves the cached state FALSE and later calls return null
        // without parsing again.
        if (digitalReleaseDateValid == null) {
            for (; ; ) {
                digitalReleaseDateValid = Boolean.FALSE;
                if (digitalReleaseDateStr != null && !digitalReleaseDateStr.equalsIgnoreCase("")) {
                    try {
                        digitalReleaseDate = digitalReleaseDateFormatter.parse(digitalReleaseDateStr);
                        digitalReleaseDateValid = Boolean.TRUE;
                        break;
                    } catch (ParseException pe) {
                    }
                }
                break;
            }
            // Calls itself once the cache state is set, so the second call takes one of the
            // branches below.
            return getDigitalReleaseDate();
        } else if (digitalReleaseDateValid.booleanValue()) {
            return digitalReleaseDate;
        }

        return null;
    }

    private void initDigitalInfo() {
        if (digitalInfo == null) {
            digitalInfo = new DigitalInfo(null, null);
        }
    }

    /**
     * `productDetails` here is the SDK networking `Product`, not the GraphQL `Product` held in
     * `this.productDetails`. Metadata is only replaced when it is non-null, while the context is
     * always set, even to null.
     */
    public void setDigitalInfo(final ProductContext productContext, final com.lanvarel.android.sdk.networking.model.Product productDetails) {
        initDigitalInfo();

        digitalInfo.setProductContext(productContext);
        if (productDetails != null) {
            digitalInfo.setProductMetadata(productDetails);
        }
    }

    public Integer getDigitalRank() {
        return digitalRank;
    }

    public Rating getDigitalRating() {
        return digitalRating;
    }

    /**
     * True if any digital kind applies: a digital movie, a series format, or season plus episode
     * formats.
     */
    public boolean isDigital() {
        return isADigitalMovie() || isATVSeries() || isATVSeason();
    }

    /**
     * A title counts as a TV season only when its formats include both a season and an episode.
     * The loop stops as soon as both are found, and the result is cached.
     */
    public boolean isATVSeason() {
        if (isTVSeason == null) {
            // We are going to iterate all formats to determine if we have both a season & episode, which identifies that we represent a tv season title.
            final int size = formats.size();
            boolean hasSeason = false, hasEpisode = false;
            for (int i = 0; (!hasSeason || !hasEpisode) && i < size; i++) {
                Format format = formats.get(i);
                if (format.isADigitalTVSeason()) {
                    hasSeason = true;
                }
                if (format.isADigitalTVEpisode()) {
                    hasEpisode = true;
                }
            }

            this.isTVSeason = hasSeason && hasEpisode;
        }
        return isTVSeason;
    }

    /**
     * Not cached, unlike `isATVSeason`; it scans all formats on every call.
     */
    public boolean isATVSeries() {
        for (Format format : formats) {
            if (format.isADigitalTVSeries()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the field directly, so a title without digital info is reported as not a rental.
     */
    public boolean isRental() {
        return digitalInfo != null && digitalInfo.isRental();
    }

    /**
     * Identity is the product group id alone, so titles built from different sources but with the
     * same id are equal. The exact class must match, so instances of subclasses are never equal to
     * a plain `Title`. `hashCode` returns the same id so the two stay consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || Title.class != o.getClass()) return false;

        Title title = (Title) o;

        return productGroupId == title.productGroupId;
    }

    @Override
    public int hashCode() {
        return productGroupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productGroupId);
        dest.writeString(this.name);
        dest.writeString(this.imgFileName);
        dest.writeString(this.digitalYear);
        dest.writeString(this.seo);
        dest.writeString(this.digitalReleaseDateStr);
        // Same tri-state encoding `Title(Parcel)` decodes: 0 null, 1 true, 2 false.
        dest.writeByte((byte) (this.digitalReleaseDateValid == null ? 0 : this.digitalReleaseDateValid ? 1 : 2));
        dest.writeInt(this.bog);
        dest.writeByte((byte) (this.forSale ? 1 : 0));
        dest.writeString(this.sprinklrKey);
        // The presence byte lets the reader tell a null rank from a real value such as 0.
        if (rank == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(rank);
        }
        if (digitalRank == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(digitalRank);
        }
        dest.writeByte((byte) (this.showWrk == null ? 0 : this.showWrk ? 1 : 2));
        dest.writeString(this.wrkText);
        if (mdvSibling == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(mdvSibling);
        }
        dest.writeInt(this.playDuration);
        dest.writeParcelable(this.digitalInfo, flags);
    }

    /**
     * With no title details, the title is treated as one disc that is not multi-disc.
     */
    public int numberOfDiscs() {
        if (titleDetails == null) return 1;
        return titleDetails.numberOfDiscs();
    }

    public boolean isMultiDisc() {
        if (titleDetails == null) return false;
        return titleDetails.isMultiDisc();
    }


    public static final class Comparators extends BaseComparators {
        public static final TitleComparator byNothing = (titleA, titleB) -> 0;

        /**
         * Puts newer sort dates first, but only compares them when both titles have one. Ties go
         * to the higher `bog`, then to ascending `seo` when both are present. For example, `bog`
         * 500 against 200 gives `Integer.compare(200, 500) = -1`, so the 500 title sorts first.
         */
        public static final TitleComparator byNewestPhysicalCriteria = (titleA, titleB) -> {
            int compare = 0;
            if (titleA.getSortDate() != null && titleB.getSortDate() != null) {
                compare = titleB.getSortDate().compareTo(titleA.getSortDate());
            }

            // title a has the newest sort date... so return < 0
            if (compare == 0) {
                compare = Integer.compare(titleB.bog, titleA.bog);
            }

            if (compare == 0 && titleA.getSeo() != null && titleB.getSeo() != null) {
                compare = titleA.getSeo().compareTo(titleB.getSeo());
            }

            return compare;
        };

        /**
         * Puts newer digital years first. Within the same year, newer digital release dates come
         * first, and a title with a date sorts before one without. Remaining ties go to higher
         * `bog`, then to ascending name when both names exist.
         */
        public static final TitleComparator byNewestDigitalCriteria = (titleA, titleB) -> {
            int compare = Integer.compare(titleB.getDigitalYear(), titleA.getDigitalYear());

            if (compare == 0) {
                Date aDate = titleA.getDigitalReleaseDate();
                Date bdate = titleB.getDigitalReleaseDate();

                if (aDate != null && bdate != null) {
                    compare = bdate.compareTo(aDate);
                } else if (aDate != null) {
                    return -1;
                } else if (bdate != null) {
                    return 1;
                }
            }

            // if still not cleared throw in the box office
            if (compare == 0) {
                compare = Integer.compare(titleB.bog, titleA.bog);
            }

            if (compare == 0 && titleA.name != null && titleB.name != null) {
                compare = titleA.name.compareTo(titleB.name);
            }

            return compare;
        };


        /**
         * Puts lower ranks first, and ranked titles before unranked ones. Only when both are
         * unranked does it fall back to the sort dates, passed to `compareSortableDates` with
         * titleB's first, and then to ascending name. Two equal ranks compare as 0, with no
         * tie-break.
         */
        public static final TitleComparator byTrendingPhysicalCriteria = (titleA, titleB) -> {
            int compare;
            if (titleA.rank != null && titleB.rank != null) {
                compare = titleA.rank.compareTo(titleB.rank);
            } else if (titleA.rank == null && titleB.rank == null) {
                compare = BaseComparators.compareSortableDates(titleB.sortDate, titleA.sortDate);

                if (compare == 0 && titleA.name != null && titleB.name != null) {
                    compare = titleA.name.compareTo(titleB.name);
                }
            } else if (titleB.rank == null) {
                compare = -1;
            } else {
                compare = 1;
            }

            return compare;
        };

        /**
         * Same scheme as the physical trending order, but using `digitalRank`. Here equal ranks
         * are also broken by `secondCheck`.
         */
        public static final TitleComparator byTrendingDigitalCriteria = new TitleComparator() {

            private int secondCheck(final Title titleA, final Title titleB) {
                int compare = BaseComparators.compareSortableDates(titleB.sortDate, titleA.sortDate);

                if (compare == 0 && titleA.name != null && titleB.name != null) {
                    compare = titleA.name.compareTo(titleB.name);
                }
                return compare;
            }

            @Override
            public int compare(final Title titleA, final Title titleB) {
                int compare;
                if (titleA.digitalRank != null && titleB.digitalRank != null) {
                    compare = titleA.digitalRank.compareTo(titleB.digitalRank);
                    if (compare == 0) {
                        compare = secondCheck(titleA, titleB);
                    }
                } else if (titleA.digitalRank == null && titleB.digitalRank == null) {
                    compare = secondCheck(titleA, titleB);
                } else if (titleB.digitalRank == null) {
                    compare = -1;
                } else {
                    compare = 1;
                }
                return compare;
            }
        };

        /**
         * Passes the sort dates in titleA, titleB order, the reverse of the trending comparators.
         * `compareThese(titleB.bog, titleA.bog)` puts higher `bog` first on ties, and `seo`
         * decides after that.
         */
        public static final TitleComparator byComingSoonPhysicalCriteria = (titleA, titleB) -> {
            int compare = compareSortableDates(titleA.sortDate, titleB.sortDate);

            if (compare == 0) {
                compare = compareThese(titleB.bog, titleA.bog);
                if (compare == 0) {
                    compare = compareThese(titleA.seo, titleB.seo);
                }
            }

            return compare;
        };

        /**
         * Puts earlier digital release dates first, and titles without a digital date after those
         * that have one. Ties and two missing dates go to `secondCheck`.
         */
        public static final TitleComparator byComingSoonDigitalCriteria = new TitleComparator() {

            // Higher `bog` first, then `seo`. Only titleA's `seo` is checked for null before
            // `compareTo`, so a null `seo` on titleB is passed into the comparison.
            private int secondCheck(final Title titleA, final Title titleB) {
                // compare box office next
                int compare = Integer.compare(titleB.bog, titleA.bog);

                if (compare == 0 && titleA.seo != null) {
                    compare = titleA.seo.compareTo(titleB.seo);
                }

                return compare;
            }

            @Override
            public int compare(final Title titleA, final Title titleB) {
                int compare;
                Date digitalReleaseDateA = titleA.getDigitalReleaseDate();
                Date digitalReleaseDateB = titleB.getDigitalReleaseDate();
                if (digitalReleaseDateA != null && digitalReleaseDateB != null && titleA.getDigitalReleaseDate() != null) {
                    compare = titleA.getDigitalReleaseDate().compareTo(titleB.getDigitalReleaseDate());
                    if (compare == 0) {
                        compare = secondCheck(titleA, titleB);
                    }
                } else if (digitalReleaseDateA == null && digitalReleaseDateB == null) {
                    compare = secondCheck(titleA, titleB);
                } else if (digitalReleaseDateA == null) {
                    compare = 1;
                } else {
                    compare = -1;
                }
                return compare;
            }
        };
    }

    /**
     * Extending `Serializable` lets these comparators be stored or passed where a serializable
     * value is required.
     */
    public interface TitleComparator extends Comparator<Title>, Serializable {
    }
}

/*
 * Holds a user's browse choices (buy type, formats, genres, ratings and sort order) for one browse
 * category and decides whether a Title matches them for a given ProductType. isMatch routes by the
 * type's product source into matchesCommonCriteria, which chains product type, format,
 * release-date, buy-type and store/inventory checks; isMatch then adds genre and rating checks
 * from BaseFilter. getFilteredCriteria turns each active choice into a FilterCriterion whose
 * action removes that choice and notifies FilterEvents. Matching reads NOW, so setCurrentTime
 * should run before isMatch.
 */
package com.lanvarel.android.model.product;

import com.lanvarel.android.model.store.Inventory;
import com.lanvarel.android.model.store.StoreProfile;
import com.lanvarel.android.sdk.model.configuration.Genre;
import com.lanvarel.android.service.browse.BrowseCategory;
import com.lanvarel.android.service.util.DateUtils;

import app.ui.browse.filter.FilterEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProductFilter extends BaseFilter<Title>
{
    /**
     * Shared by every instance and returned directly by getProductTypes for MOVIES and TV, so all
     * callers receive the same set objects.
     */
    private final static Set<ProductType> movieProductTypes = new HashSet<ProductType>();
    private final static Set<ProductType> tvProductTypes = new HashSet<ProductType>();

    static
    {
        movieProductTypes.add(ProductType.MOVIE);
        movieProductTypes.add(ProductType.DIGITALMOVIE);

        tvProductTypes.add(ProductType.DIGITALTV);
    }

    /**
     * Cache of genre ids built from genres by getGenreIds. addGenre, removeGenre and clearFilter
     * reset it to null, but edits made through the set returned by getGenres do not.
     */
    private HashSet<Integer> genreIds;
    private BrowseCategory browseCategory;
    private BuyType        buyType;
    private FormatGroup    formatGroup;
    private HashSet<ProductFormat>  productFormats     = new HashSet<ProductFormat>();
    /**
     * Lazily created set holding only DIGITAL_TV_SERIES, used in place of productFormats when the
     * category is TV.
     */
    private HashSet<ProductFormat>  productFormatsForTv;
    private HashSet<Genre> genres   = new HashSet<>();
    private HashSet<Rating>     ratings         = new HashSet<>();
    private SortOrder sortOrder;

    /**
     * Reference time for the release-date checks in matchesComingSoon; only setCurrentTime and
     * cloneProductFilter set it.
     */
    private  Date            NOW;

    public ProductFilter(BrowseCategory browseCategory, FormatGroup formatGroup, SortOrder sortOrder)
    {
        this.browseCategory = browseCategory;
        this.formatGroup = formatGroup;
        this.sortOrder = sortOrder;
    }

    /**
     * The default filter shows enabled formats sorted newest first, with no buy type, format,
     * genre or rating chosen.
     */
    public static ProductFilter getDefault(BrowseCategory browseCategory)
    {
        return new ProductFilter(browseCategory, FormatGroup.ENABLED_FORMATS, SortOrder.NEWEST);
    }

    public void addGenre(Genre genre)
    {
        genres.add(genre);
        genreIds = null;
    }

    public void addProductFormat(ProductFormat format)
    {
        productFormats.add(format);
    }

    public void addRating(Rating rating)
    {
        ratings.add(rating);
    }

    /**
     * Clears only the user's choices; category, format group, sort order and NOW are kept.
     */
    public void clearFilter()
    {
        productFormats.clear();
        genres.clear();
        genreIds = null;
        ratings.clear();
        buyType = null;
    }

    /**
     * Copies productFormats, genres and ratings into new sets and NOW into a new Date, so changing
     * the copy's selections leaves this filter untouched. genreIds and productFormatsForTv are
     * rebuilt on demand in the copy.
     */
    public ProductFilter cloneProductFilter()
    {
        ProductFilter productFilter = new ProductFilter(this.browseCategory, this.formatGroup, this.sortOrder);
        productFilter.buyType = this.buyType;
        productFilter.productFormats = new HashSet<>(this.productFormats);
        productFilter.genres = new HashSet<>(this.genres);
        productFilter.ratings = new HashSet<>(this.ratings);
        productFilter.NOW = this.NOW == null ? null : new Date(this.NOW.getTime());
        return productFilter;
    }

    public BrowseCategory getBrowseCategory() {
        return browseCategory;
    }

    public BuyType getBuyType()
    {
        return this.buyType;
    }

    /**
     * Picks the comparator from the sort order and the product source. A source other than
     * PHYSICAL or DIGITAL, or a sort order not listed, gives byNothing. A null sortOrder throws
     * NullPointerException at the switch.
     */
    public Title.TitleComparator getComparator(ProductSource productSource)
    {
        switch (sortOrder)
        {
            case NEWEST:
            {
                switch (productSource)
                {
                    case PHYSICAL:
                    {
                        return Title.Comparators.byNewestPhysicalCriteria;
                    }
                    case DIGITAL:
                    {
                        return Title.Comparators.byNewestDigitalCriteria;
                    }
                    default:
                    {
                        return Title.Comparators.byNothing;
                    }
                }
            }
            case TRENDING:
            {
                switch (productSource)
                {
                    case PHYSICAL:
                    {
                        return Title.Comparators.byTrendingPhysicalCriteria;
                    }
                    case DIGITAL:
                    {
                        return Title.Comparators.byTrendingDigitalCriteria;
                    }
                    default:
                    {
                        return Title.Comparators.byNothing;
                    }
                }
            }
            case UPCOMING:
            {
                switch (productSource)
                {
                    case PHYSICAL:
                    {
                        return Title.Comparators.byComingSoonPhysicalCriteria;
                    }
                    case DIGITAL:
                    {
                        return Title.Comparators.byComingSoonDigitalCriteria;
                    }
                    default:
                    {
                        return Title.Comparators.byNothing;
                    }
                }
            }
        }

        return Title.Comparators.byNothing;
    }

    public List<FilterCriterion> getFilteredCriteria()
    {
        // Criteria come out in a fixed group order (buy type, formats, genres, ratings), but order
        // within each group follows HashSet iteration. Each action removes only its own choice and
        // then notifies FilterEvents with this filter.
        List<FilterCriterion> filterCriterion = new ArrayList<>();

        if (buyType != null)
        {
            filterCriterion.add(new FilterCriterion(buyType.name(), () ->
            {
                this.buyType = null;
                FilterEvents.Notifier.notifyFilterChanged(getBrowseCategory(), this);
            }));
        }

        if (productFormats != null)
        {
            for (ProductFormat productFormat : productFormats)
            {
                // Null entries are skipped, so a format set holding only null yields no criterion,
                // and isFilterSet then reports false.
                if (productFormat != null)
                {
                    filterCriterion.add(new FilterCriterion(productFormat.getDisplayName(), () ->
                    {
                        removeProductFormat(productFormat);
                        FilterEvents.Notifier.notifyFilterChanged(getBrowseCategory(), this);
                    }));
                }
            }
        }

        if (genres != null)
        {
            for (Genre genre : genres)
            {
                filterCriterion.add(new FilterCriterion(genre.getName(), () ->
                {
                    removeGenre(genre);
                    FilterEvents.Notifier.notifyFilterChanged(getBrowseCategory(), this);
                }));
            }
        }

        if (ratings != null)
        {
            for (Rating rating : ratings)
            {
                filterCriterion.add(new FilterCriterion(rating.getDisplayName(), () ->
                {
                    removeRating(rating);
                    FilterEvents.Notifier.notifyFilterChanged(getBrowseCategory(), this);
                }));
            }
        }

        return filterCriterion;


    }

    private HashSet<Integer> getGenreIds()
    {
        // Rebuilt only after being invalidated; for example, genres with ids 12 and 35 give {12,
        // 35} until the next add, remove or clear.
        if(genreIds == null && genres != null)
        {
            genreIds = new HashSet<Integer>();

            for (Genre genre : genres)
            {
                genreIds.add(genre.getId());
            }
        }

        return genreIds;
    }

    public FormatGroup getFormatGroup()
    {
        // A null formatGroup falls back to ENABLED_FORMATS, and every matching path goes through
        // this getter.
        return formatGroup == null ? FormatGroup.ENABLED_FORMATS : formatGroup;
    }

    public HashSet<Genre> getGenres()
    {
        return genres;
    }

    private HashSet<ProductFormat> getProductFormatsWhenFiltering()
    {
        // In the TV category the user's format choices are ignored for this check, and only
        // DIGITAL_TV_SERIES is required.
        if (browseCategory == BrowseCategory.TV)
        {
            if (productFormatsForTv == null)
            {
                productFormatsForTv = new HashSet<>();
                productFormatsForTv.add(ProductFormat.DIGITAL_TV_SERIES);
            }

            return productFormatsForTv;
        }
        else
        {
            return this.productFormats;
        }
    }

    public HashSet<ProductFormat> getProductFormats()
    {
        return this.productFormats;
    }

    public List<FilterCriterion> getProductTypeFilteredCriteria()
    {
        List<FilterCriterion> filterCriterion = new ArrayList<>();

        if (productFormats != null)
        {
            for (ProductFormat productFormat : productFormats)
            {
                if (productFormat != null)
                {
                    // Labels only: the null action means these criteria cannot remove anything.
                    filterCriterion.add(new FilterCriterion(productFormat.getDisplayName(), null));
                }
            }
        }

        return filterCriterion;
    }

    public Set<ProductType> getProductTypes()
    {
        // A null browseCategory throws at the switch; categories other than MOVIES and TV get a
        // fresh empty set.
        switch (browseCategory)
        {
            case MOVIES:
            {
                return movieProductTypes;
            }
            case TV:
            {
                return tvProductTypes;
            }
            default:
            {
                return new HashSet<>();
            }
        }
    }

    public HashSet<Rating> getRatings()
    {
        return ratings;
    }

    public ProductType getSingleProductType()
    {
        Set<ProductType> types = this.getProductTypes();
        // Only TV gives exactly one type. MOVIES has two, so an error is reported and whichever
        // type the HashSet yields first is returned; an empty set makes next() throw
        // NoSuchElementException.
        if(types.size() > 1)
        {
            DateUtils.reportError("Cannot get a single product type for this filter");
        }
        return types.iterator().next();
    }

    public SortOrder getSortOrder()
    {
        return this.sortOrder;
    }

    public boolean isFilterSet()
    {
        // Rebuilds every criterion and its action just to test for emptiness.
        return !this.getFilteredCriteria().isEmpty();
    }

    public boolean isMatch(Title title, ProductType productType, StoreProfile storeProfile, Inventory inventory)
    {
        switch (productType.getProductSource())
        {
            case PHYSICAL:
            {
                // Physical titles need at least one genre overlap, and when ratings are chosen,
                // the title's single physical rating must be among them.
                return matchesCommonCriteria(title, getFormatGroup(), productType, storeProfile, inventory)
                    && this.matchesAny(this.getGenreIds(), title.getPhysicalGenreIds())
                    && this.matches(this.ratings, title.getPhysicalRating());
            }
            case DIGITAL:
            {
                // The digital rating is added to the collection returned by getDigitalTVRatings,
                // so a filter on one rating matches if either the TV ratings or the digital rating
                // include it.
                Collection<Rating> digitalAndTVRatings = title.getDigitalTVRatings();
                if(title.getDigitalRating() != null)
                {
                    digitalAndTVRatings.add(title.getDigitalRating());
                }
                return matchesCommonCriteria(title, getFormatGroup(), productType, storeProfile, inventory)
                    && this.matchesAny(this.getGenreIds(), title.getDigitalGenreIds())
                    && this.matchesAny(this.ratings, digitalAndTVRatings);
            }
        }
        // Reached only for a product source that is neither PHYSICAL nor DIGITAL.
        return false;
    }

    private boolean matchesBuyType(BuyType buyType, Title title, ProductType productType)
    {
        boolean isBuyTypeMatch = true;

        // A null or RENT buy type never rejects a title here. For any other buy type, a digital
        // product passes when title.hasProductType(..., ENABLED_FORMATS, null) is true for
        // DIGITALTV or DIGITALMOVIE. Everything else needs BUY with getForSale() true; for
        // example, BUY with a physical title not for sale fails.
        if (buyType != null && buyType != BuyType.RENT)
        {
            if(productType.getProductSource() == ProductSource.DIGITAL && (title.hasProductType(ProductType.DIGITALTV, FormatGroup.ENABLED_FORMATS, null) || title.hasProductType(ProductType.DIGITALMOVIE, FormatGroup.ENABLED_FORMATS, null)))
            {
                return true;
            }

            isBuyTypeMatch = buyType == BuyType.BUY && title.getForSale();
        }
        return isBuyTypeMatch;
    }

    private boolean matchesComingSoon(Title title, FormatGroup formatGroup, ProductType productType)
    {
        boolean result = true;

        // SOON_FORMATS skips the release dates entirely, and ALL_FORMATS reaches the end with
        // result still true.
        if (formatGroup == FormatGroup.SOON_FORMATS)
        {
            return true;
        }

        if (formatGroup == FormatGroup.ENABLED_FORMATS)
        {
            if(productType.getProductSource() == ProductSource.DIGITAL)
            {
                // With ENABLED_FORMATS, a digital product needs a release date and a
                // DateUtils.compare(NOW, date) result of zero or more; no date means no match.
                if(title.getDigitalReleaseDate() != null)
                {
                    int dateCompare = DateUtils.compare(NOW, title.getDigitalReleaseDate());

                    return dateCompare >= 0;
                }
                else
                {
                    result = false;
                }
            }

            if(productType.getProductSource() == ProductSource.PHYSICAL)
            {
                // Physical titles without a release date pass; only a negative compare result
                // rejects them.
                if(title.getPhysicalReleaseDate() != null)
                {
                    int dateCompare = DateUtils.compare(NOW, title.getPhysicalReleaseDate());

                    if(dateCompare < 0)
                    {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    private boolean matchesCommonCriteria(Title title, FormatGroup formatGroup, ProductType productType, StoreProfile storeProfile, Inventory inventory)
    {
        // Short-circuit order: a title lacking the requested product type never reaches the
        // format, date, buy-type or store checks.
        return matchesProductType(productType, title.getProductTypes(formatGroup, inventory))
            && this.matchesProductFormats(getProductFormatsWhenFiltering(), title.getFormats(formatGroup, inventory, productType))
            && matchesComingSoon(title, formatGroup, productType)
            && matchesBuyType(this.buyType, title, productType)
            && matchesStoreProfileAndInventory(title, formatGroup, productType, storeProfile, inventory);
    }

    private boolean matchesProductType(ProductType matchingProductType, Set<ProductType> titleProductTypes)
    {
        return titleProductTypes.contains(matchingProductType);
    }

    private boolean matchesStoreProfileAndInventory(Title title, FormatGroup formatGroup, ProductType matchingProductType, StoreProfile storeProfile, Inventory inventory)
    {
        // Store and inventory limits apply only to physical products.
        if(matchingProductType.getProductSource() == ProductSource.DIGITAL)
        {
            return true;
        }

        // The buy-type terms reduce to BUY with a store that cannot sell movies. This value is
        // therefore false only when a store profile exists, the title has a MOVIE type, the buy
        // type is BUY and canSellMovies() is false.
        final boolean noMoviesSold = (storeProfile == null) || !(title.hasProductType(ProductType.MOVIE, formatGroup, inventory) && (this.getBuyType() == BuyType.BUY) && (this.getBuyType() != BuyType.BUY || !storeProfile.canSellMovies()));
        // Uses the user's productFormats, not the TV override. With no format chosen, a non-null
        // inventory must still report at least one available format, while a null inventory
        // passes.
        final boolean matchesProductFormats = (inventory == null) || matchesProductFormats(this.getProductFormats(), inventory.getAvailableFormats(title, matchingProductType));

        return noMoviesSold && matchesProductFormats;
    }

    public void removeGenre(Genre genre)
    {
        Iterator<Genre> iterator = genres.iterator();
        while (iterator.hasNext())
        {
            // Compares by id rather than by object equality, so any Genre with the same id is
            // removed; the id cache is cleared afterwards.
            if(String.valueOf(iterator.next().getId()).equalsIgnoreCase(String.valueOf(genre.getId())))
            {
                iterator.remove();
            }
        }
        genreIds = null;
    }

    public void removeProductFormat(ProductFormat productFormat)
    {
        productFormats.remove(productFormat);
    }

    public void removeRating(Rating rating)
    {
        ratings.remove(rating);
    }

    public void setBuyType(BuyType buyType)
    {
        this.buyType = buyType;
    }

    public void setCurrentTime(Date NOW)
    {
        this.NOW = NOW;
    }

    public void setProductFormats(HashSet<ProductFormat> productFormats)
    {
        // Keeps the caller's set itself, so later changes to that set change this filter.
        this.productFormats = productFormats;
    }

    public void setSortOrder(SortOrder sortOrder)
    {
        this.sortOrder = sortOrder;
    }
}

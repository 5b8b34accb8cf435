/*
 * Matching helpers shared by filters: a null or empty filter set places no restriction on plain
 * values, while matchesProductFormats delegates each comparison to
 * Format.isOneOfTheseProductFormats.
 */
package com.lanvarel.android.model.product;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

public abstract class BaseFilter<T> implements Serializable
{
    <T> boolean matches(Set<T> filterValues, T valueToCheck)
    {
        // Example: filter {PG} checked against PG is true and against R is false; a null or empty
        // filter is true for any value, including null.
        return (filterValues == null || filterValues.size() == 0) || filterValues.contains(valueToCheck);
    }

    <T> boolean matchesAny(Set<T> filterValues, Collection<T> setToCheck)
    {
        if((filterValues == null || filterValues.size() == 0))
        {
            return true;
        }

        // When the filter is non-empty, a null or empty collection to check never matches.
        if(setToCheck != null)
        {
            if(setToCheck.size() > 0)
            {
                for (T valueToCheck : setToCheck)
                {
                    if (filterValues.contains(valueToCheck))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected boolean matchesProductFormats(Set<ProductFormat> productFormatFilter, Collection<Format> setToCheck)
    {
        // Unlike the other helpers, an empty format filter passes only when the title has at least
        // one format; a null or empty setToCheck always fails.
        if((productFormatFilter == null || productFormatFilter.size() == 0) && (setToCheck != null && setToCheck.size() > 0))
        {
            return true;
        }

        if(setToCheck != null)
        {
            if(setToCheck.size() > 0)
            {
                for(Format format : setToCheck)
                {
                    if(format.isOneOfTheseProductFormats(productFormatFilter))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

/*
 * List of genres that also exposes filtered, read-only views. digitalList and movieList fill
 * private caches by Type on their first call and reuse them afterwards. defaultOnDemandReelList
 * rebuilds its selection of four fixed Digital genre names on every call.
 */
package com.lanvarel.android.model.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Genres extends ArrayList<Genre>
{
    private final List<Genre> movie = new ArrayList<> ();
    private final List<Genre> digital = new ArrayList<> ();

    /**
     * Appends matching genres to the given list without clearing it, so calling it on a filled
     * cache would duplicate entries; callers invoke it only when the cache is empty.
     */
    private void addToList (List<Genre> list, Genre.Type type)
    {
        for (Genre genre : this)
        {
            if (type.equals (genre.type ()))
            {
                list.add (genre);
            }
        }
    }

    public List<Genre> defaultOnDemandReelList ()
    {
        List<Genre> returnValue = new ArrayList<> (4);

        for (Genre genre : this)
        {
            // Every genre must have a non-null type here, since equals is called on it; addToList
            // compares the other way round and tolerates a null type.
            if (genre.type ().equals (Genre.Type.Digital))
            {
                // Names match case-insensitively, so "ACTION" qualifies. The result keeps the
                // list's order, not the order of these checks, and duplicate names are all kept.
                if ("Action".equalsIgnoreCase (genre.name ()) ||
                    "Comedy".equalsIgnoreCase (genre.name ()) ||
                    "Drama".equalsIgnoreCase (genre.name ()) ||
                    "Family".equalsIgnoreCase (genre.name ()))
                {
                    returnValue.add (genre);
                }
            }
        }

        return Collections.unmodifiableList (returnValue);
    }

    public List<Genre> digitalList ()
    {
        // The cache fills only while empty, so genres added after the first call are missed,
        // unless no Digital genre existed then, in which case the scan repeats on every call.
        if (digital.isEmpty ())
        {
            addToList (digital, Genre.Type.Digital);
        }

        return Collections.unmodifiableList (digital);
    }

    public List<Genre> movieList ()
    {
        if (movie.isEmpty ())
        {
            addToList (movie, Genre.Type.PhysicalMovie);
        }

        return Collections.unmodifiableList (movie);
    }
}

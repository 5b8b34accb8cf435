/*
 * Genres is a list of Genre with filtered read-only views. digitalList and movieList fill a
 * private cache on their first call and then return that cache. A cache is rebuilt only while it
 * is still empty, so genres added or removed after a non-empty fill do not show in it.
 * defaultOnDemandReelList is recomputed on every call. The overridden ArrayList members only
 * delegate to the superclass.
 */
package com.lanvarel.android.sdk.model.configuration

import java.util.Collections

class Genres : ArrayList<Genre>() {

    private val movie: MutableList<Genre> = ArrayList()
    private val digital: MutableList<Genre> = ArrayList()

    /**
     * Appends every element whose type equals the given type. A null type adds nothing, and the
     * cache is appended to, not cleared.
     */
    private fun addToList(list: MutableList<Genre>, type: Genre.Type?) {
        for (genre in this) {
            if (type != null && genre != null) {
                if (type == genre.type) {
                    list.add(genre)
                }
            }
        }
    }

    override fun contains(x: Genre): Boolean = super.contains(x)

    /**
     * On Demand Action, Comedy, Drama and Family
     */
    fun defaultOnDemandReelList(): List<Genre> {
        // The capacity of 4 matches the four names, but the result can hold more if several
        // Digital genres share one of these names. The names are compared ignoring case, so
        // "action" matches.
        val list = ArrayList<Genre>(4)
        for (genre in this) {
            if (genre.type == Genre.Type.Digital)
                if ("Action".equals(genre.name, ignoreCase = true)
                    || "Comedy".equals(genre.name, ignoreCase = true)
                    || "Drama".equals(genre.name, ignoreCase = true)
                    || "Family".equals(genre.name, ignoreCase = true)) {
                    list.add(genre)
                }
        }
        return Collections.unmodifiableList(list)
    }

    /**
     * Genres for digital on demand
     */
    fun digitalList(): List<Genre> {
        // If there are no Digital genres, the cache stays empty and the list is rescanned on each
        // call.
        if (digital.isEmpty()) {
            addToList(digital, Genre.Type.Digital)
        }
        return Collections.unmodifiableList(digital)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(x: Genre): Int = super.indexOf(x)

    override fun lastIndexOf(x: Genre): Int = super.lastIndexOf(x)

    /**
     * Genres for physical movies
     */
    fun movieList(): List<Genre> {
        // Same lazy fill as digitalList, for PhysicalMovie genres.
        if (movie.isEmpty()) {
            addToList(movie, Genre.Type.PhysicalMovie)
        }
        return Collections.unmodifiableList(movie)
    }

    override fun removeAt(index: Int): Genre {
        return super.removeAt(index)
    }

    override fun remove(element: Genre): Boolean {
        return super.remove(element)
    }
}

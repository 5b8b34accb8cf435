package com.lanvarel.android.model.brightcove;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.product.Trailer;
import com.lanvarel.android.model.product.Trailers;

import java.util.ArrayList;
import java.util.List;

public class BrightcoveTrailerCollection
{
    @SerializedName("sources")
    List <BrightcoveSource> sources = new ArrayList <> ();

    public void add (BrightcoveSource s)
    {
        sources.add (s);
    }

    public Trailers getTrailers ()
    {
        // Returns null, not an empty Trailers, when there are no sources. A non-empty input whose
        // entries all fail the https check returns an empty list instead.
        if ( (sources == null) || sources.isEmpty ())
            return null;

        Trailers brightcoveTrailers = new Trailers ();

        for (BrightcoveSource brightcoveSource : sources)
        {
            if ( (brightcoveSource.getSrc () != null) && brightcoveSource.getSrc ().contains ("https://"))
                brightcoveTrailers.add (new Trailer (brightcoveSource.getSrc (), brightcoveSource.getBitrate ()));

        }

        return brightcoveTrailers;
    }

    /**
     * Rebuilds the trailer list on every call, then treats both null and empty as no valid
     * trailer.
     */
    public boolean hasValidTrailer ()
    {
        ArrayList<Trailer> trailer = getTrailers ();

        return !(trailer == null || trailer.isEmpty ());
    }
}

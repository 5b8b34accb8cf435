package com.obmelia.drmagent.v2.internal.exoplayer;

import com.obmelia.android.exoplayer.upstream.HttpDataSource;

/**
 * Factory for creating new HTTP data sources.
 */
public interface HttpDataSourceFactory {

   /**
    * The factories in PlayerFactory return a new data source on every call.
    */
   HttpDataSource createDataSource();
}

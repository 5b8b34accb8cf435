// Stand-in for the HTTP data source of the DRM agent's ExoPlayer r1 fork (com.obmelia.android.exoplayer
// .upstream; ExoPlayer r1 is not served): the type the agent's data source factory makes; nothing here
// calls its members.
package com.obmelia.android.exoplayer.upstream;

public interface HttpDataSource {
}

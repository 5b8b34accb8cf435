/*
 * Builds the player's track renderers for a DRM content item and passes them to
 * callback.onRenderers. For plain MP4 content, a framework extractor over the original URI feeds
 * one video and one audio renderer. Otherwise the native MP4 manifest is turned into a
 * SmoothStreamingManifest, and the decodable tracks of the first video element are kept. Chunk
 * sources are then built that read fragments through Mp4DataSource, with one MultiTrackChunkSource
 * covering all audio elements and one covering all text elements. Results are placed in slots 0
 * video, 1 audio and 2 text, and any slot may be null.
 */
package com.obmelia.drmagent.v2.internal.exoplayer.mp4;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.net.Uri;
import android.os.Handler;

import com.obmelia.android.exoplayer.LoadControl;
import com.obmelia.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.obmelia.android.exoplayer.MediaCodecUtil;
import com.obmelia.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.obmelia.android.exoplayer.TrackRenderer;
import com.obmelia.android.exoplayer.chunk.ChunkSampleSource;
import com.obmelia.android.exoplayer.chunk.ChunkSource;
import com.obmelia.android.exoplayer.chunk.FormatEvaluator;
import com.obmelia.android.exoplayer.chunk.MultiTrackChunkSource;
import com.obmelia.android.exoplayer.drm.DrmSessionManager;
import com.obmelia.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource;
import com.obmelia.android.exoplayer.smoothstreaming.SmoothStreamingManifest;
import com.obmelia.android.exoplayer.smoothstreaming.SmoothStreamingManifest.StreamElement;
import com.obmelia.android.exoplayer.smoothstreaming.SmoothStreamingManifest.TrackElement;
import com.obmelia.android.exoplayer.source.DefaultSampleSource;
import com.obmelia.android.exoplayer.source.FrameworkSampleExtractor;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.exoplayer.AudioSessionListener.PlaybackListener;
import com.obmelia.drmagent.v2.internal.exoplayer.AudioSessionRenderer;
import com.obmelia.drmagent.v2.internal.exoplayer.BaseRendererBuilder;
import com.obmelia.drmagent.v2.internal.exoplayer.MediaCodecFacadeImpl;
import com.obmelia.drmagent.v2.internal.exoplayer.smooth.SmoothManifestFactory;
import com.obmelia.drmagent.v2.internal.exoplayer.smooth.SubtitleParser;
import com.obmelia.drmagent.v2.internal.exoplayer.smooth.TextRenderer;
import com.obmelia.drmagent.v2.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.v2.internal.nativeplayer.smooth.SmoothQualityLevelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * A {@link BaseRendererBuilder} for MP4 content.
 */
public final class Mp4RendererBuilder extends BaseRendererBuilder implements PlaybackListener {

  private static String tag = "MP4RendererBuilder";
  
  /**
   * Read only by the FrameworkSampleExtractor in the MP4 branch of buildRenderers.
   */
  private final Context context;
  /**
   * Buffering policy shared by every ChunkSampleSource built below.
   */
  private LoadControl loadControl;

  /**
   * @param context the android context
   * @param drmContent the parent media
   * @param loadControl the loadControl holding the buffering policies
   */
  public Mp4RendererBuilder(Context context, DRMContentImpl drmContent, LoadControl loadControl) {
    super(drmContent, null);
     
    this.loadControl = loadControl;
    this.context = context;
  }
  
  /**
   * Leaves context null; only the plain MP4 branch of buildRenderers reads it.
   */
  public Mp4RendererBuilder(DRMContentImpl drmContent, LoadControl loadControl) {
	super(drmContent, null);	
	    
	this.loadControl = loadControl;
	this.context = null;
  }
	
	@Override
	protected void buildRenderers() {
	    
		// All renderer and sample source events are posted on this handler to
		// audioSessionListener.
		Handler mainHandler = this.audioSessionListener.getHandler();
		
		// Plain MP4 is read directly from the original content URI with no DRM session manager;
		// every other format goes through the fragment-based path.
		if (this.drmContent.getDRMContentFormat() == DRMContentFormat.MP4) {
			// The 2 matches the two renderers that share this one sample source.
			DefaultSampleSource sampleSource = new DefaultSampleSource(
					new FrameworkSampleExtractor( context, Uri.parse(drmContent.getOriginalContentURI().toString()), null), 2);
			
			MediaCodecVideoTrackRenderer apRenderer = new MediaCodecVideoTrackRenderer(
                    sampleSource,
                    null, // DrmSessionManager
                    true,
                    MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
                    5000, // allowedJoiningTimeMs 
                    null,
                    mainHandler, // eventHandler,
                    audioSessionListener, // eventListener,
                    50 // MAX_DROPPED_FRAME_COUNT_TO_NOTIFY
            );
			 
	        MediaCodecAudioTrackRenderer aaRenderer = new MediaCodecAudioTrackRenderer(
	                sampleSource,  
	                null,
	                true,
	                mainHandler,
	                audioSessionListener
	    	);
			
	        // The text slot stays null here, and the callback receives null track names and null
	        // multi-track sources.
	        final TrackRenderer[] renderers = new TrackRenderer[3];
	        renderers[0] = apRenderer;
	        renderers[1] = aaRenderer;
      
        	this.callback.onRenderers(null, null, renderers);	        
		} else {			
			MP4Manifest sourceManifest = this.drmContent.getMp4Manifest();
								
			// One quality level is derived from the client manifest, and the Smooth manifest is
			// built from that single level.
			DRMContent.VideoQualityLevel qualityLevel = SmoothQualityLevelFactory.createQualityLevel(sourceManifest.getClientManifest());
			SmoothStreamingManifest manualManifest = SmoothManifestFactory.createManifest(false, sourceManifest.getClientManifest(), Arrays.asList(qualityLevel));
			
			int deviceNumberOfVideoTracks = 0;
			try {
				// The limit is a pixel count. If the query fails no limit is applied, so every
				// video track passes the check below.
				deviceNumberOfVideoTracks = MediaCodecUtil.maxH264DecodableFrameSize();
			} catch (MediaCodecUtil.DecoderQueryException e) {
				e.printStackTrace();
				deviceNumberOfVideoTracks = Integer.MAX_VALUE;
			}
			  
		    int videoElementIndex = -1;
		    // For example, with a limit of 921600 (1280 × 720), a 1920 × 1080 track (2073600
		    // pixels) is logged and dropped, while a 1280 × 720 track is kept.
		    int maxDecodableFrameSize = deviceNumberOfVideoTracks;
		    int audioCount = 0;
		    int subtitleCount = 0;
		    
		    ArrayList<Integer> videoTracks = new ArrayList<Integer>();
		    for (int i = 0; i < manualManifest.streamElements.length; i++) {
		    	if (manualManifest.streamElements[i].type == StreamElement.TYPE_AUDIO) {
		    		audioCount++;
		    	} else if (manualManifest.streamElements[i].type == StreamElement.TYPE_TEXT) {
		    		subtitleCount++;
		    	} else if (videoElementIndex == -1 && manualManifest.streamElements[i].type == StreamElement.TYPE_VIDEO) {	        	
		    		videoElementIndex = i;
		        
		    		// Only keep the video tracks the device is able to decode.
		    		StreamElement videoStreamElement = manualManifest.streamElements[i];
		    		for (int j = 0; j < videoStreamElement.tracks.length; j++) {
		    			TrackElement trackElement = videoStreamElement.tracks[j];
		    			if (trackElement.maxWidth * trackElement.maxHeight <= maxDecodableFrameSize) {
		    				// Indices are stored within the stream element, not the manifest,
		    				// which is what SmoothManifestChunkSource expects as trackIndices.
		    				videoTracks.add(j);
		    			} else {
		    				CacheLog.i(tag, "Unable to use quality level: " + trackElement.bitrate);
		    			}
		    		}
		    	}
		    }      	      

		    // Only the first decodable track is selected, so video plays at one fixed quality. When
		    // the list is empty no video renderer is built.
		    int[] videoTrackIndices = videoTracks.isEmpty() ? null : new int[] { videoTracks.get(0) };
			
			DrmSessionManager drmSessionManager = null;
			   		
			// A session manager is created only for protected manifests; otherwise null is passed
			// to every renderer.
			if (manualManifest.protectionElement != null) {
				// Stub session manager: open and close do nothing, and the state is a constant. It
				// never reports an error or requires a secure decoder.
				drmSessionManager = new DrmSessionManager() {
					
					@Override
					public void open(Map<UUID, byte[]> schemeData, String mimeType) {						
					}
					
					@Override
					public void close() {						
					}
					
					@Override
					public int getState() {						
						return 4; // opened with keys
					}
					
					@Override
					public MediaCrypto getMediaCrypto() {
						// A new MediaCrypto is built on each call with empty init data; if
						// construction throws MediaCryptoException, null is returned.
						MediaCrypto crypto = null;

						try {
							crypto = new MediaCrypto( UUID.fromString("9A04F079-9840-4286-AB92-E65BE0885F95"), new byte[0] );
						} catch (MediaCryptoException e) {}

						return crypto;
					}
					
					@Override
					public boolean requiresSecureDecoderComponent(String mimeType) {						
						return false;
					}
					
					@Override
					public Exception getError() {						
						return null;
					}
				};
			}
		      
			// Mp4DataSource keeps one fragment and read position per instance, and open() resets
			// them, so video, audio and text each get their own instance.
			Mp4DataSource dataSource = new Mp4DataSource( this.drmContent );
			ChunkSampleSource sampleSource = null;
			TrackRenderer videoRenderer = null;
			if (videoTrackIndices != null) {
			ChunkSource chunkSource = new SmoothManifestChunkSource( manualManifest, videoElementIndex, videoTrackIndices, dataSource, 
					new FormatEvaluator.FixedEvaluator() );
			
		    // The trailing 0, 1 and 2 passed to the three ChunkSampleSources match the video,
		    // audio and text renderer slots.
		    sampleSource = new ChunkSampleSource(chunkSource, loadControl, 13107200, 
		    		true, mainHandler, audioSessionListener, 0);
		      
		    videoRenderer = new MediaCodecVideoTrackRenderer(
		    		sampleSource,
		    		drmSessionManager,
		    		true,
		    		MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
		    		5000, // allowedJoiningTimeMs 
		    		null,
		    		mainHandler, // eventHandler,
		    		audioSessionListener, // eventListener,
		    		50 // MAX_DROPPED_FRAME_COUNT_TO_NOTIFY
		    );
		    
		    ((MediaCodecVideoTrackRenderer) videoRenderer).setMediaCodecFacade(new MediaCodecFacadeImpl(this.drmContent));
		    }
		      		      
		      String[] audioTrackNames;
		      MultiTrackChunkSource audioChunkSource;
		      TrackRenderer audioRenderer;
		      // Without audio elements, slot 1 of every array passed to the callback stays null.
		      if (audioCount == 0) {
		        audioTrackNames = null;
		        audioChunkSource = null;
		        audioRenderer = null;
		      } else {
		        audioTrackNames = new String[audioCount];
		        ChunkSource[] audioChunkSources = new ChunkSource[audioCount];
		        // One data source and evaluator are shared by all audio chunk sources.
		        dataSource = new Mp4DataSource(this.drmContent);
		        FormatEvaluator.FixedEvaluator audioEvaluator = new FormatEvaluator.FixedEvaluator();
		        int audioTrackIndex = 0;
		        for (int i = 0; i < manualManifest.streamElements.length; i++) {
		          if (manualManifest.streamElements[i].type == StreamElement.TYPE_AUDIO) {
		            // Names are filled in manifest order, so audioTrackNames[k] describes
		            // audioChunkSources[k].
		            audioTrackNames[audioTrackIndex] = manualManifest.streamElements[i].name;

		            // Only track 0 of each audio element is used; choosing among audio elements is
		            // left to the MultiTrackChunkSource.
		            audioChunkSources[audioTrackIndex++] = new SmoothManifestChunkSource( manualManifest, i, new int[] {0}, dataSource,
		            	audioEvaluator
		            );
		          }
		        }
		        audioChunkSource = new MultiTrackChunkSource(audioChunkSources);
		        sampleSource = new ChunkSampleSource(audioChunkSource, loadControl, 3932160,
		            true, mainHandler, this.audioSessionListener, 1);

		        // AudioSessionRenderer forwards the session ID the renderer obtains to
		        // audioSessionListener.
		        TrackRenderer tempAudioRenderer = new AudioSessionRenderer(sampleSource, drmSessionManager, mainHandler, audioSessionListener);
		        
		        // The listener's current audio session ID and aux effect ID are applied to the new
		        // renderer, which then gets the content's codec facade.
		        audioRenderer = tempAudioRenderer;
		        
		        ((AudioSessionRenderer)audioRenderer).setAudioSessionId(audioSessionListener.getAudioSessionId());
		        ((AudioSessionRenderer)audioRenderer).setAuxEffectId(audioSessionListener.getAuxEffectId());

		        ((MediaCodecAudioTrackRenderer) audioRenderer).setMediaCodecFacade(new MediaCodecFacadeImpl(this.drmContent));		        		        	        		        
		      }

		      String[] textTrackNames;
		      MultiTrackChunkSource textChunkSource;
		      TrackRenderer textRenderer;
		      // Without text elements, slot 2 of every array passed to the callback stays null.
		      if (subtitleCount == 0) {
		        textTrackNames = null;
		        textChunkSource = null;
		        textRenderer = null;
		      } else {
		        textTrackNames = new String[subtitleCount];
		        ChunkSource[] textChunkSources = new ChunkSource[subtitleCount];
		        // One data source and evaluator are shared by all text chunk sources.
		        dataSource = new Mp4DataSource( this.drmContent );
		        FormatEvaluator.FixedEvaluator textEvaluator = new FormatEvaluator.FixedEvaluator();
		        int textTrackIndex = 0;
		        for (int i = 0; i < manualManifest.streamElements.length; i++) {
		          if (manualManifest.streamElements[i].type == StreamElement.TYPE_TEXT) {
		            // Text tracks are labelled by language, whereas audio tracks are labelled by
		            // element name.
		            textTrackNames[textTrackIndex] = manualManifest.streamElements[i].language;
		            
					// Text chunks use the library's SmoothStreamingChunkSource with the
					// Mp4DataSource, not SmoothManifestChunkSource.
					textChunkSources[textTrackIndex++] = new SmoothStreamingChunkSource( manualManifest, i, new int[] {0}, dataSource, 
		            	textEvaluator
		            );
		          }
		        }
		        textChunkSource = new MultiTrackChunkSource(textChunkSources);
		        sampleSource = new ChunkSampleSource(textChunkSource, loadControl, 131072,
		            true, mainHandler, this.audioSessionListener, 2);
		        // Subtitles are parsed by SubtitleParser and delivered to audioSessionListener on
		        // the main handler's looper.
		        textRenderer = new TextRenderer(sampleSource, new SubtitleParser(), this.audioSessionListener, mainHandler.getLooper());
		      }

		      // The arrays are indexed by renderer slot; the video slot of trackNames and
		      // multiTrackChunkSources is left null.
		      String[][] trackNames = new String[3][];
		      trackNames[1] = audioTrackNames;
		      trackNames[2] = textTrackNames;

		      MultiTrackChunkSource[] multiTrackChunkSources = new MultiTrackChunkSource[3];
		      multiTrackChunkSources[1] = audioChunkSource;
		      multiTrackChunkSources[2] = textChunkSource;

		      TrackRenderer[] renderers = new TrackRenderer[3];
		      renderers[0] = videoRenderer;
		      renderers[1] = audioRenderer;
		      renderers[2] = textRenderer;

		      // Any renderer may be null when its media type is absent or, for video, when no
		      // track passed the size check.
		      this.callback.onRenderers(trackNames, multiTrackChunkSources, renderers);
		}		       
	}

}

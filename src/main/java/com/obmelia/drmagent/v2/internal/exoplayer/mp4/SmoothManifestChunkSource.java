package com.obmelia.drmagent.v2.internal.exoplayer.mp4;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.util.SparseArray;

import com.obmelia.android.exoplayer.BehindLiveWindowException;
import com.obmelia.android.exoplayer.MediaFormat;
import com.obmelia.android.exoplayer.TrackInfo;
import com.obmelia.android.exoplayer.chunk.Chunk;
import com.obmelia.android.exoplayer.chunk.ChunkOperationHolder;
import com.obmelia.android.exoplayer.chunk.ChunkSource;
import com.obmelia.android.exoplayer.chunk.ContainerMediaChunk;
import com.obmelia.android.exoplayer.chunk.Format;
import com.obmelia.android.exoplayer.chunk.FormatEvaluator;
import com.obmelia.android.exoplayer.chunk.FormatEvaluator.Evaluation;
import com.obmelia.android.exoplayer.chunk.MediaChunk;
import com.obmelia.android.exoplayer.chunk.parser.mp4.FragmentedMp4Extractor;
import com.obmelia.android.exoplayer.chunk.parser.mp4.TrackEncryptionBox;
import com.obmelia.android.exoplayer.mp4.Track;
import com.obmelia.android.exoplayer.smoothstreaming.SmoothStreamingManifest;
import com.obmelia.android.exoplayer.smoothstreaming.SmoothStreamingManifest.StreamElement;
import com.obmelia.android.exoplayer.smoothstreaming.SmoothStreamingManifest.TrackElement;
import com.obmelia.android.exoplayer.upstream.DataSource;
import com.obmelia.android.exoplayer.upstream.DataSpec;
import com.obmelia.android.exoplayer.util.CodecSpecificDataUtil;
import com.obmelia.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * MP4Manifest based implementation of a {@link ChunkSource} which support Smooth streaming.
 */
public final class SmoothManifestChunkSource implements ChunkSource {

  /**
   * Manifest fetcher for live refreshes; never set by this class.
   */
  private final ManifestFetcher<SmoothStreamingManifest> manifestFetcher;
  /**
   * The index into {@link SmoothStreamingManifest#streamElements} that this can deliver chunks for.
   */
  private final int streamElementIndex;
  
   /** The trackinfo details about the manifest. */
  private final TrackInfo trackInfo;
  /** The {@link Format}s that this source can deliver chunks for. */
  private final TrackFormat[] formats;
  private final int maxWidth;
  private final int maxHeight;
  private final Evaluation evaluation;
  private final DataSource dataSource;
  private final FormatEvaluator formatEvaluator;

  private final long liveEdgeOffsetUs;
  private final SparseArray<FragmentedMp4Extractor> extractors;

  private final Map<UUID, byte[]> drmInitData;

  private SmoothStreamingManifest manifest;
  private boolean manifestRefreshPending;
  private int chunkIndexOffset;
  private IOException loadError;
  

  /**
   * @param manifest The {@link SmoothStreamingManifest}.
   * @param streamElementIndex The index of the stream element in the manifest.
   * @param trackIndices The indices of the selected tracks within the stream element. May be null if
   *     all tracks of {@code streamElement} are selected.
   * @param dataSource A {@link DataSource} suitable for loading the media data.
   * @param formatEvaluator Selects from the individual tracks.
   */
  public SmoothManifestChunkSource(SmoothStreamingManifest manifest,
      int streamElementIndex, int[] trackIndices, DataSource dataSource,
      FormatEvaluator formatEvaluator) {
    
	this.streamElementIndex = streamElementIndex;
    this.manifestFetcher = null;
    
    this.manifest = manifest;
    
    this.dataSource = dataSource;
    this.formatEvaluator = formatEvaluator;
    this.liveEdgeOffsetUs = 0;
    
    // Build the format-related information.
    StreamElement streamElement = getStreamElement(manifest);    
    // The mime type comes from the element's first track only, and getMaxVideoDimensions tests
    // that type.
    trackInfo = new TrackInfo(streamElement.tracks[0].mimeType, manifest.durationUs);
    evaluation = new Evaluation();
    
    // Extractors can be built once the output format is known.
    
    SmoothStreamingManifest.ProtectionElement protection = manifest.protectionElement;
    TrackEncryptionBox[] trackEncryptionBoxes = null;
    
    if (protection != null) {
      byte[] keyId = parseKeyId(protection.data);
      trackEncryptionBoxes = new TrackEncryptionBox[1];
      // One box is shared by all tracks of this element. It uses 8-byte initialization vectors and
      // the key id parsed from the protection header.
      trackEncryptionBoxes[0] = new TrackEncryptionBox(true, 8, keyId);
      // Each chunk gets the raw protection header, keyed by its system UUID. Unprotected content
      // passes null.
      this.drmInitData = Collections.singletonMap(protection.uuid, protection.data);
    } else {
      drmInitData = null;
    }
    
    int trackCount = trackIndices != null ? trackIndices.length : streamElement.tracks.length;
    
    formats = new TrackFormat[trackCount];
    extractors = new SparseArray<FragmentedMp4Extractor>();
    
    int maxWidth = 0;
    int maxHeight = 0;
    
    for (int i = 0; i < formats.length; i++) {
      // With trackIndices null, formats map one-to-one onto all tracks of the element.
      int trackIndex = trackIndices != null ? trackIndices[i] : i;
      TrackElement trackElement = streamElement.tracks[trackIndex];
      
      // The id is the track index as a string. getChunkOperation parses it back to find the
      // extractor, so it must stay numeric.
      formats[i] = new TrackFormat(String.valueOf(trackIndex), trackElement.mimeType, trackElement.maxWidth,
          trackElement.maxHeight, trackElement.numChannels, trackElement.sampleRate,
          trackElement.bitrate, trackIndex);
      
      maxWidth = Math.max(maxWidth, trackElement.maxWidth);
      maxHeight = Math.max(maxHeight, trackElement.maxHeight);
      
      // Build the format for the this extractor.
      MediaFormat format = null;
      TrackElement element = streamElement.tracks[trackIndex];
      String mime = element.mimeType;
      if (streamElement.type == StreamElement.TYPE_VIDEO) {
        format = MediaFormat.createVideoFormat(mime, MediaFormat.NO_VALUE,
            element.maxWidth, element.maxHeight, Arrays.asList(element.csd));
        // The maximum dimensions come from the stream element, not the individual track.
        format.setMaxVideoDimensions(streamElement.maxWidth, streamElement.maxHeight);
      } else if (streamElement.type == StreamElement.TYPE_AUDIO) {
        // If a track has no codec-specific data, an AudioSpecificConfig is built from its sample
        // rate and channel count.
        List<byte[]> csd = element.csd != null ? Arrays.asList(element.csd)
            : Collections.singletonList(CodecSpecificDataUtil.buildAudioSpecificConfig(
            element.sampleRate, element.numChannels));
          format = MediaFormat.createAudioFormat(mime, MediaFormat.NO_VALUE,
            element.numChannels, element.sampleRate, csd);
        } else if (streamElement.type == StreamElement.TYPE_TEXT) {
          format = MediaFormat.createFormatForMimeType(streamElement.tracks[trackIndex].mimeType);
        }
      
        // Build the extractor; every non-video stream uses the 'soun' handler type.
        int sampleType = streamElement.type == StreamElement.TYPE_VIDEO ? 1986618469 /* 'vide' */
            : 1936684398 /* 'soun' */;
        // There is one extractor per selected track, keyed by track index and reused for every
        // chunk of that track.
        FragmentedMp4Extractor extractor = new FragmentedMp4Extractor(1);
        extractor.setTrack(new Track(trackIndex, sampleType, streamElement.timescale,
        		manifest.durationUs, format, trackEncryptionBoxes));
        extractors.put(trackIndex, extractor);
      }

    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;

    // Sorting reorders formats, so a position in formats no longer equals the track index.
    // TrackFormat.trackIndex keeps the real index.
    Arrays.sort(formats, new Format.DecreasingBandwidthComparator());    
  }  

  @Override
  public void getMaxVideoDimensions(MediaFormat out) {
    if (trackInfo.mimeType.startsWith("video")) {
      out.setMaxVideoDimensions(maxWidth, maxHeight);
    }
  }

  @Override
  public TrackInfo getTrackInfo() {
    return trackInfo;
  }

  @Override
  public void enable() {
    loadError = null;
    if (manifestFetcher != null) {
      manifestFetcher.enable();
    }
  }

  @Override
  public void disable(List<? extends MediaChunk> queue) {
    if (manifestFetcher != null) {
      manifestFetcher.disable();
    }
  }

  @Override
  public void continueBuffering(long positionUs) {
    // The fetcher is always null in this class, so this returns at once.
    if (manifestFetcher == null || !manifest.isLive || loadError != null) {
      return;
    }

    SmoothStreamingManifest newManifest = manifestFetcher.getManifest();
    if (manifest != newManifest && newManifest != null) {
      StreamElement currentElement = getStreamElement(manifest);
      StreamElement newElement = getStreamElement(newManifest);
      // Example: the current element has 10 chunks and the new one starts at the start time of
      // current chunk 4, so the offset grows by 4.
      if (newElement.chunkCount == 0) {
        // The new element is empty, so skip all chunks of the current one.
        chunkIndexOffset += currentElement.chunkCount;
      } else if (currentElement.chunkCount > 0) {
        // Offset by the position of the new element's first chunk within the current one.
        chunkIndexOffset += currentElement.getChunkIndex(newElement.getStartTimeUs(0));
      }
      manifest = newManifest;
      manifestRefreshPending = false;
    }

    if (manifestRefreshPending) {
      // A refresh is requested only once more than 5000 ms have passed since the last manifest
      // load.
      long nextRefreshCheckTimeMs = manifestFetcher.getManifestLoadTimestamp() + 5000;
      if (SystemClock.elapsedRealtime() > nextRefreshCheckTimeMs) {
        manifestFetcher.requestRefresh();
      }
    }
  }


  @Override
  public void getChunkOperation(List<? extends MediaChunk> queue, long playbackPositionUs,
      long availableDurationUs, ChunkOperationHolder out) {
    if (loadError != null) {
      out.chunk = null;
      return;
    }

    // The evaluator may lower queueSize to discard queued chunks. out.queueSize carries that back
    // to the caller.
    evaluation.queueSize = queue.size();

    formatEvaluator.evaluate(queue, availableDurationUs, formats, evaluation);
    TrackFormat selectedFormat = (TrackFormat) evaluation.format;

    out.queueSize = evaluation.queueSize;

    if (selectedFormat == null) {
      out.chunk = null;
      return;
    } else if (out.queueSize == queue.size() && out.chunk != null
        && out.chunk.format.id.equals(evaluation.format.id)) {
      // We already have a chunk, and the evaluation hasn't changed, so skip.
      return;
    }

    // Cleared here so every early return below leaves no chunk to load.
    out.chunk = null;
    
    StreamElement element = getStreamElement(manifest);
    
    if (element.chunkCount == 0) {
      // There aren't any chunks for us to load.
      manifestRefreshPending = true;
      return;
    }

    int chunkIndex;
    if (queue.isEmpty()) {
      if (manifest.isLive) {
        // Start at the live edge: the latest chunk end time over all stream elements.
        long liveEdgeTimestampUs = Long.MIN_VALUE;
        for (int i = 0; i < manifest.streamElements.length; i++) {
          StreamElement streamElement = manifest.streamElements[i];
          if (streamElement.chunkCount > 0) {
            liveEdgeTimestampUs = Math.max(liveEdgeTimestampUs,
                streamElement.getStartTimeUs(streamElement.chunkCount - 1)
                + streamElement.getChunkDurationUs(streamElement.chunkCount - 1));
          }
        }
        // liveEdgeOffsetUs is 0, so playback starts exactly at the live edge.
        playbackPositionUs = liveEdgeTimestampUs - liveEdgeOffsetUs;
      }
      chunkIndex = element.getChunkIndex(playbackPositionUs);
    } else {
      // This is the last chunk kept after evaluation, which is not always the last one in the
      // queue.
      MediaChunk previous = queue.get(out.queueSize - 1);
      // nextChunkIndex counts across manifests. Example: nextChunkIndex 12 with offset 4 gives
      // index 8 in the current manifest.
      chunkIndex = previous.nextChunkIndex - chunkIndexOffset;
    }

    boolean isLastChunk = false;
    if (manifest.isLive) {
      // It's a live stream.
      if (chunkIndex < 0) {
        // This is before the first chunk in the current manifest.
        loadError = new BehindLiveWindowException();
        return;
      } else if (chunkIndex >= element.chunkCount) {
        // This is after the last chunk in the current manifest. Request a refresh.
        manifestRefreshPending = true;
        return;
      } else if (chunkIndex == element.chunkCount - 1) {
        // This is the last chunk in the current manifest. Request a refresh so that we'll be able to
        // request the next chunk if needed.
        manifestRefreshPending = true;
      }
    } else if (chunkIndex == -1) {
      // For on-demand content, an index of -1 queues nothing.
      return;
    } else if (chunkIndex == element.chunkCount - 1) {
      isLastChunk = true;
    }

    long startTimeUs;
	long endTimeUs;
    Chunk chunk;
    
    startTimeUs = element.getStartTimeUs(chunkIndex);    
    // The last chunk gets an open end time of -1 and a next index of -1, which marks the end of
    // the stream.
    endTimeUs = isLastChunk ? -1 : startTimeUs + element.getChunkDurationUs(chunkIndex);
    
    // The manifest-wide index feeds nextChunkIndex, but the URI is built from the index within the
    // current manifest.
    int manifestChunkIndex = chunkIndex + chunkIndexOffset;
    Uri uri = element.buildRequestUri(selectedFormat.trackIndex, chunkIndex);		
    // This is the inverse of String.valueOf(trackIndex) in the constructor.
    FragmentedMp4Extractor extractor = extractors.get(Integer.parseInt(selectedFormat.id));  	
    
    long sampleOffsetUs = -startTimeUs;
    // A length of -1 reads the whole fragment.
    DataSpec dataSpec = new DataSpec(uri, 0L, -1L,null);
    chunk = new ContainerMediaChunk(dataSource, dataSpec, selectedFormat, 0,
            startTimeUs, endTimeUs, isLastChunk ? -1 : manifestChunkIndex + 1,
            extractor, drmInitData, false, sampleOffsetUs);

    out.chunk = chunk;
  }

  @Override
  public void onChunkLoadError(Chunk chunk, Exception e) {
    // Do nothing.
  }

  @Override
  public IOException getError() {
    return loadError != null ? loadError
        : (manifestFetcher != null ? manifestFetcher.getError() : null);
  }

  private StreamElement getStreamElement(SmoothStreamingManifest manifest) {
    return manifest.streamElements[streamElementIndex];
  }
  
  private static final class TrackFormat extends Format {

    /** The index of the track within its stream. */
    public final int trackIndex;

    public TrackFormat(String id, String mimeType, int width, int height,
    		int numChannels, int sampleRate, int bitrate, int trackIndex) {
      super(id, mimeType, width, height, numChannels, sampleRate, bitrate);
      this.trackIndex = trackIndex;
    }

  }

  /** Extracts the key id from the protection header and converts it to big-endian GUID byte order. */
  private static byte[] parseKeyId(byte[] data) {
    byte[] trueBytes = data;
    StringBuilder builder = new StringBuilder();
    // Only even-indexed bytes are kept, which rebuilds ASCII text stored as UTF-16LE. For example,
    // 3C 00 4B 00 gives "<K".
    for (int i = 0; i < trueBytes.length; i += 2) {
      builder.append((char) trueBytes[i]);
    }
    String parsedData = builder.toString();
    // If either tag is missing, the substring call throws.
    int start = parsedData.indexOf("<KID>") + 5;
    int end = parsedData.indexOf("</KID>");
    String keyId = parsedData.substring(start, end);
    byte[] keyIdBytes = Base64.decode(keyId, Base64.DEFAULT);
    // This reverses the first 4-byte field and the next two 2-byte fields. For example, 00 11 22
    // 33 44 55 66 77 becomes 33 22 11 00 55 44 77 66. At least 8 bytes are needed.
    swap(keyIdBytes, 0, 3);
    swap(keyIdBytes, 1, 2);
    swap(keyIdBytes, 4, 5);
    swap(keyIdBytes, 6, 7);
    return keyIdBytes;
  }

  private static void swap(byte[] data, int first, int second) {
    byte temp = data[first];
    data[first] = data[second];
    data[second] = temp;
  }

}

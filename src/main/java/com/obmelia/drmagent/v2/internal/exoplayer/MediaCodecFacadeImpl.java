package com.obmelia.drmagent.v2.internal.exoplayer;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.os.Build;

import com.obmelia.android.exoplayer.MediaCodecTrackRenderer;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.buffer.NativeBufferManager;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Routes secure input through the native bridge, which needs the codec's native context and the
 * cached input buffer array; clear input goes straight to MediaCodec.
 */
public final class MediaCodecFacadeImpl implements MediaCodecTrackRenderer.MediaCodecFacade {

   // holding the native pointer address of the media codec reference
   private long nativeContext = 0;
   private ByteBuffer[] inputBuffers;
   private MediaCodec codec;
   // cached information about the type of codec this is -audio/video
   private boolean isVideoCodec;
   private DRMContentImpl content;

   public MediaCodecFacadeImpl(DRMContentImpl content) {
      this.content = content;
   }

   @Override
   public void mediaCodecCreated(MediaCodec codec) {
      try {
         this.codec = codec;
         // find out if this is a video codec or an audio codec
         isVideoCodec = false;
         // getCodecInfo exists from API 18; on older releases, or with no reported type, the codec
         // counts as audio. Only the first supported type is checked.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            MediaCodecInfo info = codec.getCodecInfo();
            String[] types = info.getSupportedTypes();
            if (types != null && types.length > 0) {
               isVideoCodec = types[0].startsWith("video/");
            }
         }
         // resolve the address off the native pointer inside the media codec object
         Field field = codec.getClass().getDeclaredField("mNativeContext");
         field.setAccessible(true);
         // Read as int first; getInt throws IllegalArgumentException when the field is a long, and
         // getLong is used instead.
         try {
            nativeContext = field.getInt(codec);
         } catch (IllegalArgumentException e) {
            CacheLog.log("InsideMediaCodecFacade", "Caught error while extracting media codex ptr, will attempt to use long method");
            nativeContext = field.getLong(codec);
         }
      } catch (Exception e) {
         // Any failure here, including a missing mNativeContext field, is reported as
         // NOT_SUPPORTED.
         CacheLog.logException("InsideMediaCodecFacade", "Error while setting up codec details: " + e.getMessage(), e);
         throw new DRMAgentException(e.getMessage(), DRMError.NOT_SUPPORTED, e);
      }
   }

   @Override
   public ByteBuffer[] getInputBuffers() {
      // Cached because queueSecureInputBuffer indexes this array, so this must be called first.
      inputBuffers = codec.getInputBuffers();
      return inputBuffers;
   }

   @Override
   public void queueSecureInputBuffer(int inputBufferIndex, int size, MediaCodec.CryptoInfo cryptoInfo, long timestampUs, int inputFlags) {
      // Acquired outside the try; the finally releases it after the native call, also when that
      // throws.
      ByteBuffer nativeCryptoInfo = ExoplayerNativeBridge.toNativeBuffer(cryptoInfo);
      try {
         int subSampleCount = ExoplayerNativeBridge.getSubSampleCount(cryptoInfo);
         // make sure to get the handle for the drm session needed
         long drmSessionHandle = ExoplayerNativeBridge.getDrmSessionHandle(content);
         long contextHandle = DRMAgentNativeBridge.nativeResolveDaandContextHandle();
         ExoplayerNativeBridge.queueInputBuffer(nativeContext, inputBuffers[inputBufferIndex],
               contextHandle, drmSessionHandle,
               cryptoInfo.key, nativeCryptoInfo, nativeCryptoInfo.limit(), inputBufferIndex,
               size, subSampleCount, timestampUs, inputFlags,
               isVideoCodec, content.isProtected());
      } finally {
         // the byte buffer is only needed for the call above, so it is released here.
         NativeBufferManager.getInstance().release(nativeCryptoInfo);
      }
   }

   @Override
   public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
      codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
   }

}

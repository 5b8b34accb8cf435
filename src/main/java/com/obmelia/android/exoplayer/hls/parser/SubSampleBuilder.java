package com.obmelia.android.exoplayer.hls.parser;

/**
 * Class to build the sub-sample definition arrays
 * (clear and encrypted byte counts) of the stream.
 */
class SubSampleBuilder {

  private int subSamples = 0;
  private final int[] clearBytes = new int[10];
  private final int[] encryptedBytes = new int[10];


  public SubSampleBuilder() {}

  /**
   * Counts the open sub-sample only if it holds bytes, so getCount includes the last range only
   * after this call.
   */
  public void ensureCompleted() {
    if( subSamples < clearBytes.length &&
        ( clearBytes[subSamples] > 0 || encryptedBytes[subSamples] > 0 ) ) {
      ++subSamples;
    }
  }

  private void nextSubSample() {
    // Refuses to move past the last of the 10 slots, so a frame holds at most 10 sub-samples.
    if( subSamples + 1 >= clearBytes.length ) {
      throw new IllegalStateException("Too many sub-samples: " + (subSamples + 2));
    }
    ++subSamples;
  }

  /**
   * Calling this method with alternating 'isClear' states records the pattern of clear and
   * encrypted byte ranges of a frame.  Keep recording the clear state and length (they
   * alternate) until the frame is finished.  At that point call ensureCompleted.
   *
   * @param isClear Whether the bytes in this range are clear or encrypted.
   *
   * @param length How many bytes are there in this state
   */
  public void recordData(boolean isClear, int length) {
    if( subSamples >= clearBytes.length ) {
      throw new IllegalStateException("Too many sub-samples: " + (subSamples + 1));
    }
    if( isClear ) {
      if( encryptedBytes[subSamples] == 0 ) {
        // still building clear bytes
        clearBytes[subSamples] += length;
      }
      else {
        // clear bytes after encrypted bytes start a new sub-sample
        nextSubSample();

        // new clear sub-sample
        clearBytes[subSamples] = length;

        // zero encrypted bytes into the new sub-sample
        encryptedBytes[subSamples] = 0;
      }

      // if current subsample is bigger than 16bits long
      // start a new sub-sample
      while( clearBytes[subSamples] > 0xFFFF ) {
        // Store max remainder and continue building
        int remainder = clearBytes[subSamples] - 0xFFFF;
        // Keeps each clear count within 16 bits: 70000 clear bytes become 65535 here and 4465 in a
        // new sub-sample with no encrypted bytes.
        clearBytes[subSamples] = 0xFFFF;
        nextSubSample();
        clearBytes[subSamples] = remainder;
        encryptedBytes[subSamples] = 0;
      }
    }
    else {
      // add to the encrypted bytes
      encryptedBytes[subSamples] += length;
    }
  }

  public int getCount() {
    return subSamples;
  }

  /**
   * Returns the internal 10-entry array. Only the first getCount entries belong to the current
   * frame.
   */
  public int[] getClearBytes() {
    return clearBytes;
  }

  public int[] getEncryptedBytes() {
    return encryptedBytes;
  }

  /**
   * Only slot 0 is zeroed, because every later slot is written in full when nextSubSample moves
   * onto it.
   */
  public void reset() {
    subSamples = 0;
    clearBytes[0] = 0;
    encryptedBytes[0] = 0;
  }

}

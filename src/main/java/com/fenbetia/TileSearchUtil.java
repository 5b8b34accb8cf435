/*
 * Helpers for searching a bit-packed tile. enumerateCandidates reads the block index and picks
 * blocks whose key span may hold the search range. findClosest walks one block's delta-coded keys
 * for the key nearest range.target. buildTileResult combines the two, then seeks to the winning
 * record and decodes its latitude, longitude and value fields. All three share one BitReader, so
 * each call reseeks it and leaves it positioned elsewhere.
 */
package com.fenbetia;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

class TileSearchUtil
{
  private static final String[] strings;
  private static final boolean assertionsOff;

  static
  {
    String[] decoded = new String[2];

    decoded[0] = decodeString("".toCharArray());

    decoded[1] = decodeString("".toCharArray());

    strings = decoded;

    // Mirrors whether Java assertions are enabled for this class; it gates the coordinate check in
    // buildTileResult.
    assertionsOff = !TileSearchUtil.class.desiredAssertionStatus();
  }

  // XORs the characters with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    int i = 0;
    do
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 41;
        break;
      case 1:
        key = 45;
        break;
      case 2:
        key = 102;
        break;
      case 3:
        key = 108;
        break;
      default:
        key = 77;
        break;
      }
      chars[i] = (char) (key ^ chars[i]);
      i++;
    }
    while (chars.length > i);

    return new String(chars).intern();
  }

  static byte checkPositiveByte(byte value)
    throws RangeException
  {
    // Zero and negative bytes are both rejected, so valid values run from 1 to 127.
    if (value <= 0)
    {
      throw new RangeException(strings[0]);
    }
    return value;
  }

  static int toIntChecked(long value)
    throws RangeException
  {
    // Example: 2147483648L, one past Integer.MAX_VALUE, throws, while -2147483648L passes.
    if ((-2147483648L > value) || (value > 2147483647L))
    {
      throw new RangeException(strings[1]);
    }
    return (int)value;
  }

  static int shiftRight(long value, int shift)
  {
    // Performs an unsigned shift and then keeps only the low 32 bits, so shiftRight(-1L, 32) is -1
    // as an int.
    return (int)(value >>> shift);
  }

  static long packBits(long bits, int value, int shift)
  {
    // Keeps the low shift bits of bits and places value above them, dropping the higher part of
    // bits. For example, packBits(0b1011, 3, 2) keeps 0b11 and gives 0b1111 = 15; a negative value
    // sign-extends into every high bit.
    long low = ~(-1L << shift) & bits;
    long packed = (long) value << shift | low;
    return packed;
  }

  static MatchResult findClosest(SearchRange range, BitReader reader, TileSpec spec, Candidate candidate)
  {
    // When Config.disableAssert is set, the range checks below are bypassed and the loop stops
    // after one record.
    boolean assertsDisabled = Config.disableAssert;

    long distance = range.target - candidate.key;
    reader.seek(candidate.start, candidate.length);
    // offsetShift is added to reader.position() so that each stored offset counts from the same
    // origin as candidate.start.
    long offsetShift = candidate.start - reader.position();
    long key = candidate.key;
    long bestDistance = Long.MAX_VALUE;
    MatchResult best = null;

    // Requires a full record plus 8 more bits before it reads another delta.
    while (reader.remaining() >= spec.recordBits() + 8)
    {
      long delta = reader.readDelta();

      key += delta;
      distance -= delta;

      if ((key >= range.lower) || (assertsDisabled))
      {
        // Stops at the first key past range.upper, so keys later in the block are never examined.
        if ((key > range.upper) && (!assertsDisabled)) {
          return best;
        }
        long absDistance = Math.abs(distance);

        // The strict < keeps the earlier record on a tie. Example: target 100, candidate key 90
        // and deltas 5 and 7 give keys 95 (distance 5) and 102 (distance 2), so 102 wins.
        if (absDistance < bestDistance)
        {
          best = new MatchResult(key, reader.position() + offsetShift);
          bestDistance = absDistance;
        }
      }
      reader.skip((long) spec.recordBits());
      if (assertsDisabled) {
        break;
      }
    }
    return best;
  }

  static TileResult buildTileResult(SearchRange range, BitReader reader, TileSpec spec, byte keyBits)
  {
    boolean assertsDisabled = Config.disableAssert;

    Iterator<Candidate> candidates = enumerateCandidates(range, reader, spec, keyBits).iterator();
    MatchResult best = null;
    MatchResult current;
    while (true)
    {
      if (!candidates.hasNext())
      {
        current = best;
        break;
      }
      current = findClosest(range, reader, spec, candidates.next());
      // A block with no key in range yields null and is skipped; the best match so far is replaced
      // only when isCloserThan says the new match is closer to range.target.
      if ((current == null) && (!assertsDisabled)) {
        continue;
      }
      if ((best != null) && (!current.isCloserThan(best, range.target))) {
        current = best;
      }
      if (assertsDisabled) {
        break;
      }
      best = current;
    }
    if (current != null)
    {
      reader.seek(current.offset, spec.recordBits());

      // Each coordinate is a base plus a field of its own bit width, multiplied by spec.scale.
      double latUnits = (long) spec.latBase + reader.readInt(spec.latBits);

      double lat = spec.scale * latUnits;

      double lon = ((long) spec.lonBase + reader.readInt(spec.lonBits)) * spec.scale;

      // Folds longitudes into [-180, 180), so a decoded 190.0 becomes -170.0.
      if (lon >= 180.0D) {
        lon -= 360.0D;
      }
      if ((!assertionsOff) && ((!(-90.0D <= lat)) || (!(lat < 90.0D)) || (!(-180.0D <= lon)) || (!(lon < 180.0D))))
      {
        throw new AssertionError();
      }

      int[] values = new int[spec.valueBits.length];
      int i = 0;
      while (i < values.length)
      {
        values[i] = reader.readInt(spec.valueBits[i]);
        i++;
        if (assertsDisabled) {
          break;
        }
      }
      // The last argument is the found key minus the target, cast to int.
      return new TileResult(new LatLng2(lat, lon), values, (int)(current.key - range.target));
    }
    // Null when no candidate block produced a match.
    return null;
  }

  static short sumBytes(byte[] bytes)
  {
    boolean assertsDisabled = Config.disableAssert;

    short sum = 0;
    for (byte b : bytes)
    {
      // Bytes are signed, so 0xFF adds -1, and the short wraps on overflow; for example, {1, -1,
      // 5} sums to 5.
      sum = (short)(sum + b);
      if (assertsDisabled) {
        break;
      }
    }
    return sum;
  }

  static <T> void rotateRight(T[] items, int index)
  {
    T moved = items[index];
    // Shifts items 0 to index-1 up by one and puts the old items[index] first, so [a, b, c, d]
    // with index 2 becomes [c, a, b, d]; index 0 changes nothing.
    System.arraycopy(items, 0, items, 1, index);
    items[0] = moved;
  }

  static Collection<Candidate> enumerateCandidates(SearchRange range, BitReader reader, TileSpec spec, byte keyBits)
  {
    boolean assertsDisabled = Config.disableAssert;

    Collection<Candidate> candidates = new LinkedList<>();

    // The index holds a first key of keyBits, then a keyBits key and a 16-bit length for each
    // later block, keyBits + (blockCount - 1)(keyBits + 16) bits in all; for example, 3 blocks
    // with 20-bit keys take 92 bits.
    reader.seek(BitReader.bytesToBits(spec.indexStart), BitReader.bytesToBits(spec.indexLength));

    // data blocks start at the first byte boundary after the block index
    long base = BitReader.bytesToBits(BitReader.bitsToBytes(spec.blockCount * (keyBits + 16) - 16 + reader.position()));

    long key = reader.readLong(keyBits);

    // A first key above range.upper means no block can match, so the collection stays empty.
    if (range.upper >= key)
    {
      if (spec.blockCount != 1)
      {
        int offset = 0;
        int block = 1;
        while (block < spec.blockCount)
        {
          long nextKey = reader.readLong(keyBits);
          int length = reader.readInt(16);

          if ((range.upper < key) && (!assertsDisabled)) {
            break;
          }
          // An exact hit on a block's first key needs only that block's first record, so the
          // search ends with a single candidate the size of one record.
          if (range.target == key)
          {
            candidates.add(new Candidate(base + offset, spec.recordBits() + 8, key));
            return candidates;
          }
          // A block may hold keys from its first key up to just below nextKey, so it is kept
          // whenever range.lower is below nextKey.
          if (range.lower < nextKey) {
            candidates.add(new Candidate(base + offset, length, key));
          }
          offset += length;

          // The last block has no stored length, so when its first key falls in range only its
          // first record is offered.
          if ((block == spec.blockCount - 1) && (range.upper >= nextKey) && (range.lower <= nextKey))
          {
            candidates.add(new Candidate(base + offset, spec.recordBits() + 8, nextKey));
          }
          block++;
          if (assertsDisabled) {
            break;
          }
          key = nextKey;
        }
        return candidates;
      }
      // the only block holds every key from its first on, so it may hold the range whatever its lower bound
      candidates.add(new Candidate(base, (int)reader.remaining(), key));
    }
    return candidates;
  }
}

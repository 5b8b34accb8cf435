package com.fenbetia;

/**
 * Key made of a grid position, a sequence number and a level.
 */
public final class _sdkac extends _sdkwb
{
  static private final _sdkxc _sdke        = _sdkxc._sdkb(_sdkac.class);
  static private final String[] z;

  static
  {
    String[] decodedStrings = new String[2];
    int index = 0;
    char[] chars = "".toCharArray();
    char[] clone = chars;
    int length = clone.length;
    int i;
    i = 0;
    do
    {
      switch (i % 5)
      {
        case 0:
          clone[i] ^= 'u';
          break;
        case 1:
          clone[i] ^= 'm';
          break;
        case 2:
          clone[i] ^= '(';
          break;
        case 3:
          clone[i] ^= 29;
          break;
        default:
          clone[i] ^= 'a';
      }
    }
    while (++i < length);
    decodedStrings[index++] = new String(chars).intern();
    chars = "".toCharArray();
    clone = chars;
    length = clone.length;
    i = 0;
    do
    {
      switch (i % 5)
      {
        case 0:
          clone[i] ^= 'u';
          break;
        case 1:
          clone[i] ^= 'm';
          break;
        case 2:
          clone[i] ^= '(';
          break;
        case 3:
          clone[i] ^= 29;
          break;
        default:
          clone[i] ^= 'a';
      }
    }
    while (++i < length);
    decodedStrings[index++] = new String(chars).intern();
    z = decodedStrings;
  }

  public _sdkac(int intX, int intY, int sequence, int level)
  {
    _sdkd = new _sdkdc(intX, intY);
    this._sdkb = sequence;
    this._sdkc = level;
  }

  /**
   * Factory method.
   * 
   * @return new instance or null if the arguments are not valid
   */
  public static _sdkac _sdka(int intX, int intY, int sequence, int level)
  {
    if (!_sdkb(intX, intY, sequence, level)) return null;

    return new _sdkac(intX, intY, sequence, level);
  }

  /**
   * Verifies whether provided parameters form a valid key.
   */
  private static boolean _sdkb(int intX, int intY, int sequence, int level)
  {
    if (!_sdkdc._sdka(intX, intY)) { return false; }

    // Sequence number should only take 28 bits
    if ((sequence >>> 28) != 0)
    {
      _sdke._sdkb(z[0] + sequence);
      return false;
    }

    return true;
  }

  /**
   * @return the sequence number
   */
  public int _sdka()
  {
    return _sdkb;
  }

  /**
   * Orders by the base comparison, then by position, then by sequence number.
   */
  @Override
  public int compareTo(_sdkwb obj)
  {
    int delta = super.compareTo(obj);

    if (delta == 0)
    {
      try
      {
        _sdkac thatKey = (_sdkac) obj;

        // compare the positions
        delta = _sdkd.compareTo(thatKey._sdkc_2());

        if (delta == 0)

          // compare the sequence numbers
          delta = _sdkb - thatKey._sdkb;

      }
      catch (ClassCastException e)
      {
        assert false : e.toString();
        delta = -1;
      }
    }

    return delta;
  }

  @Override
  public _sdkwb clone()
  {
    return new _sdkac(_sdkd._sdka(), _sdkd._sdkb(), _sdkb, _sdkc);
  }

  /**
   * @return the level
   */
  public int _sdkb_2()
  {
    return _sdkc;
  }

  @Override
  public boolean _sdkb()
  {
    return true;
  }

  /**
   * Packs the position (shifted by 38 and 28 bits) and the sequence number into one value.
   */
  @Override
  public long _sdkc()
  {
    return (((long) _sdkd._sdka()) << 38)
         | (((long) _sdkd._sdkb()) << 28)
         | _sdkb;
  }

  /**
   * @return the position of the key
   */
  public _sdkdc _sdkc_2()
  {
    return _sdkd;
  }

  @Override
  public int hashCode()
  {
    return _sdkb;
  }

  @Override
  public String toString()
  {
    return z[1] + _sdkd._sdka() + "" + _sdkd._sdkb() + "" + _sdkb + "" + _sdkc + "";
  }

  private final _sdkdc   _sdkd;
  private final int                   _sdkb;
  private final int                   _sdkc;
}

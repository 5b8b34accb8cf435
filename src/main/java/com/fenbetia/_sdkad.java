package com.fenbetia;

import android.util.Log;

final class _sdkad extends _sdkxc
{
  static private final String z;

  static
  {
    char[] chars = "".toCharArray();
    char[] clone = chars;
    int length = clone.length;
    int i = 0;
    do
    {
      switch (i % 5)
      {
        case 0:
          clone[i] ^= 15;
          break;
        case 1:
          clone[i] ^= 71;
          break;
        case 2:
          clone[i] ^= 77;
          break;
        case 3:
          clone[i] ^= 31;
          break;
        default:
          clone[i] ^= 16;
      }
    }
    while (++i < length);
    z = new String(chars).intern();
  }

  /**
   * Constructor.
   * 
   * @param cls
   *          class that this instance logs for
   */
  public _sdkad(Class<?> cls)
  {
    super(cls);
  }

  /**
   * Creates an instance of this logger for class <var>cls</var>.
   * 
   * @return The newly created instance
   */
  @Override
  protected _sdkxc _sdka(Class<?> cls)
  {
    return new _sdkad(cls);
  }

  /**
   * Writes the message to the Android log.
   * 
   * @param level
   *          logging level
   * @param msg
   *          logged string
   */
  @Override
  protected void _sdka(_sdkr level, String msg)
  {
    int flag = _sdkr._sdkb;
    // When the flag is set, each case also runs the cases after it
    switch (_sdked._sdka[level.ordinal()])
    {
      case 1:
        Log.d(z, msg);
        if (flag == 0) break;
      case 2:
        Log.e(z, msg);
        if (flag == 0) break;
      case 3:
        Log.i(z, msg);
        if (flag == 0) break;
      case 4:
        Log.v(z, msg);
        if (flag == 0) break;
      case 5:
        Log.w(z, msg);
    }
  }
}

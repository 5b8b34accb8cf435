/*
 * Forwards a system broadcast to the owning _sdkqe after a permission check. onReceive may log the
 * intent's extras, stops with a log message if the context lacks the permission named by z[1], and
 * otherwise looks up a system service by the name in z[3]. It then hands that ConnectivityManager
 * to the owner through access$100. The static block fills the four-entry table z once, at class
 * load, and onReceive reads entries by position.
 */
package com.fenbetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

/**
 * Broadcast receiver that hands the system's ConnectivityManager to its owning _sdkqe.
 */
class _sdka extends BroadcastReceiver
{
  /**
   * Constructor. Saves the owning _sdkqe in the object.
   */
  _sdka(_sdkqe manager)
  {
    // this$0 is final and set only here, so every broadcast this receiver gets is passed to the
    // same owner.
    this$0 = manager;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // The extras string is built only when _sdkh._sdkb() returns true.
    if (_sdkqe._sdkh._sdkb())
      _sdkqe._sdkh._sdkb(z[2] + intent.getExtras() + "");

    // When the permission is missing, the method returns before the service lookup, so the owner
    // is not called for this broadcast.
    if (context.checkCallingOrSelfPermission(z[1]) != PackageManager.PERMISSION_GRANTED)
    {
      _sdkqe._sdkh._sdkb(z[0]);
      return;
    }

    // The result is cast to ConnectivityManager, so a service of another type under the name in
    // z[3] would throw ClassCastException here.
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(z[3]);
    _sdkqe.access$100(this$0, connectivityManager);
  }

  static private final String[] z;
  static
  {
    String[] decodedStrings = new String[4];
    int index = 0;
    char[] chars = "".toCharArray();
    char[] clone = chars;
    int length = clone.length;
    int i;
    i = 0;
    do
    {
      // Each character at index i is XORed with a key chosen by i % 5: for example, indexes 0 and
      // 5 use 'y', and indexes 1 and 6 use '0'.
      switch (i % 5)
      {
        case 0:
          clone[i] ^= 'y';
          break;
        case 1:
          clone[i] ^= '0';
          break;
        case 2:
          clone[i] ^= '=';
          break;
        case 3:
          clone[i] ^= 'a';
          break;
        default:
          clone[i] ^= 'q';
      }
    }
    while (++i < length);
    // Entries are stored in order, so this first block becomes z[0] and the later blocks become
    // z[1] to z[3].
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
          clone[i] ^= 'y';
          break;
        case 1:
          clone[i] ^= '0';
          break;
        case 2:
          clone[i] ^= '=';
          break;
        case 3:
          clone[i] ^= 'a';
          break;
        default:
          clone[i] ^= 'q';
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
          clone[i] ^= 'y';
          break;
        case 1:
          clone[i] ^= '0';
          break;
        case 2:
          clone[i] ^= '=';
          break;
        case 3:
          clone[i] ^= 'a';
          break;
        default:
          clone[i] ^= 'q';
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
          clone[i] ^= 'y';
          break;
        case 1:
          clone[i] ^= '0';
          break;
        case 2:
          clone[i] ^= '=';
          break;
        case 3:
          clone[i] ^= 'a';
          break;
        default:
          clone[i] ^= 'q';
      }
    }
    while (++i < length);
    decodedStrings[index++] = new String(chars).intern();
    // z is assigned only after all four entries are filled.
    z = decodedStrings;
  }

  final _sdkqe this$0;
}

/*
 * An Application subclass with no members of its own, so it behaves exactly like the platform
 * Application.
 */
package com.jalbelor.footmarkssdk;

import android.app.Application;

public class FMApplication extends Application
{
}

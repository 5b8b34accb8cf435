// Stand-in for com.cd.sdk.lib.models.MenuCategoryItem of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models;

/** A category entry of the app's menu (the compiled-in settings list them). */
public class MenuCategoryItem {
}

/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.lanvarel.android.storeservices;

public class SelectStoreTask {
}

// Stand-in for the newer beacon SDK's type token of its saved prefs (com.jalbelor.footmarkssdkm2.util;
// the SDK is not served): the Gson type JalbelorSdkPrefs writes itself with.
package com.jalbelor.footmarkssdkm2.util;

import com.google.gson.reflect.TypeToken;

class PrefsSaveTypeToken extends TypeToken<JalbelorSdkPrefs> {

    PrefsSaveTypeToken(JalbelorSdkPrefs prefs) {
    }
}

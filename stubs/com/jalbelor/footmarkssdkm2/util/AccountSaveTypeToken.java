// Stand-in for the newer beacon SDK's type token of the saved account (com.jalbelor.footmarkssdkm2.util;
// the SDK is not served): the Gson type JalbelorSdkPrefs writes the JalbelorAccount with.
package com.jalbelor.footmarkssdkm2.util;

import com.google.gson.reflect.TypeToken;
import com.jalbelor.footmarkssdkm2.JalbelorAccount;

class AccountSaveTypeToken extends TypeToken<JalbelorAccount> {

    AccountSaveTypeToken(JalbelorSdkPrefs prefs) {
    }
}

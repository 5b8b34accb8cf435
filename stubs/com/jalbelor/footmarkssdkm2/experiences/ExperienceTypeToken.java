// Stand-in for the newer beacon SDK's type token of an experience (com.jalbelor.footmarkssdkm2.experiences;
// the SDK is not served): the Gson type an Experience writes itself to JSON with.
package com.jalbelor.footmarkssdkm2.experiences;

import com.google.gson.reflect.TypeToken;

class ExperienceTypeToken extends TypeToken<Experience> {

    ExperienceTypeToken(Experience experience) {
    }
}

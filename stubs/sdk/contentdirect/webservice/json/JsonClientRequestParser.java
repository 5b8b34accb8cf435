// Stand-in for sdk.contentdirect.webservice.json.JsonClientRequestParser of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import sdk.contentdirect.webservice.CDClientBaseRequest;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;

/** The JSON body of a call: the fields its own class declares (the base's travel as headers). */
public class JsonClientRequestParser<R extends WebServicesRequestBase> {

	public String toJSONRequest(R request) {
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(Date.class, new DateSerializer(null))
				.setExclusionStrategies(new ExclusionStrategy() {
					@Override
					public boolean shouldSkipField(FieldAttributes f) {
						return f.getDeclaringClass() == WebServicesRequestBase.class
								|| f.getDeclaringClass() == CDClientBaseRequest.class;
					}

					@Override
					public boolean shouldSkipClass(Class<?> clazz) {
						return false;
					}
				})
				.create();
		return gson.toJson(request);
	}
}

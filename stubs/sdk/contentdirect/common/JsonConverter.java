// Stand-in for sdk.contentdirect.common.JsonConverter of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common;

import com.google.gson.Gson;

/** Turns objects to JSON and back. */
public class JsonConverter<T> {
	private final Gson gson = new Gson();

	public String toJson(T object) {
		return gson.toJson(object);
	}

	public T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}

/*
 * Writes each Date as a JSON number of milliseconds since the epoch, not as the UTC text form that
 * DateDeserializer reads.
 */
package sdk.contentdirect.webservice.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

final class DateSerializer implements JsonSerializer<Date>{

	DateSerializer(JsonClientResponseParser parser){}
	
	@Override
	public final JsonElement serialize(Date src, Type SourceType,
			JsonSerializationContext context){
		if (src == null){
			return null;
		}

		return new JsonPrimitive(src.getTime());
	}
}

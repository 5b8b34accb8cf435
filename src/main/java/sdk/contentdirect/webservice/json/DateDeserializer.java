/*
 * Converts JSON date strings into java.util.Date values for Gson, reading each as a UTC timestamp
 * with milliseconds and a literal trailing Z; a string that doesn't match raises
 * JsonParseException.
 */
package sdk.contentdirect.webservice.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import sdk.contentdirect.common.CDLog;

final class DateDeserializer implements JsonDeserializer<Date>{

	DateDeserializer(JsonClientResponseParser parser){}

	@Override
	public final Date deserialize(JsonElement element, Type type,JsonDeserializationContext context)throws JsonParseException{
		if(element != null)
			return parseDate(element);
	
		return null;
	}


	private static Date parseDate(JsonElement element){
		Date parsedDate = null;

		String dateElement = element.getAsString();	
		// A new formatter is built on each call because SimpleDateFormat holds mutable state and
		// can't be shared between threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		// The Z is matched only as a literal character, so UTC has to be set here.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));

		try{
			parsedDate = format.parse(dateElement);
		}
		catch (ParseException e){
			CDLog.e("JSON DATE", "Failed to parse JSONDate due to:", e);
			// Rethrowing as JsonParseException makes Gson stop deserializing instead of leaving a
			// null date.
			throw new JsonParseException(e);
		}

		return parsedDate;
	}
}

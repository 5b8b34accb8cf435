/*
 * Reflection-based JSON mapping: createObjectFromJSON builds an object with its no-argument
 * constructor and copies each JSONKey-annotated field from the JSON object, turning Date fields
 * from either an epoch-with-offset string or a formatted string, and toJSONObject walks the same
 * annotated fields the other way. getDateFromMSEpoch is only reached from the Date branch, and any
 * parse failure there leaves the field null. getListFromJSONArray turns a JSON array into a list
 * of strings.
 */
package com.lanvarel.android.model;

import com.lanvarel.android.utils.RBLogger;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

	/**
	 * Only fields declared on myClass itself are visited, not inherited ones; keys that are
	 * missing or JSON null leave the field at its default, and a non-Date value is assigned as-is,
	 * so its Java type must match or widen to the field type or Field.set throws
	 * IllegalArgumentException.
	 */
	public static <T> T createObjectFromJSON(Class<T> myClass, JSONObject jsonObject) throws IllegalAccessException, InstantiationException, ParseException {
		T object = myClass.newInstance();
		for (Field field : myClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(JSONKey.class)) {
				field.setAccessible(true);
				JSONKey key = field.getAnnotation(JSONKey.class);
				Object value = jsonObject.opt(key.value());
				if (value != null && !JSONObject.NULL.equals(value)) {
					if (field.getType().equals(Date.class)) {
						// Dates come either as "/Date(ms+hhmm)/" or as a formatted date string.
						try {
							// A non-string value for a Date field fails this cast, lands in the
							// catch below and leaves the field null.
							String valueStr = (String) value;
							if (valueStr.startsWith("/Date(")) {
								value = getDateFromMSEpoch(valueStr);
							} else {
								// The pattern matches the text produced by Date.toString() under a
								// US locale.
								SimpleDateFormat jsonDateFormat = new SimpleDateFormat(
										"EEE MMM dd HH:mm:ss z yyyy", Locale.US);
								Date d = jsonDateFormat.parse(valueStr);
								value = d;
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Setting null rather than skipping means a bad date string still
							// overwrites the field with null.
							value = null;
						}
					}
					field.set(object, value);
				}
			}
		}

		return object;
	}

	/**
	 * Takes the text between the parentheses as milliseconds plus a four-digit hhmm offset and
	 * shifts the instant by that offset; for example "/Date(1000+0130)/" splits into "1000" and
	 * "0130", adds 1 hour and 30 minutes and gives 1000 + 5,400,000 ms.
	 */
	private static Date getDateFromMSEpoch(String mSSinceEpoch) {

	    int nStart = mSSinceEpoch.indexOf('(');
	    int nEnd = mSSinceEpoch.indexOf(')');
	    String strTime = mSSinceEpoch.substring(nStart + 1, nEnd);
	    Date datR = null;
	    Calendar cal = Calendar.getInstance();

	    // Checking for an index above 0 means a minus sign in the first position is not taken as
	    // an offset sign; with neither sign present, the method throws, and the caller's catch
	    // turns that into a null field.
	    if (strTime.indexOf('-') > 0)
	    {
	        // we have an offset
	        String[] strSplits = strTime.split("-");
	        datR = new Date(Long.parseLong(strSplits[0]));

	        // The offset must have at least four digits, otherwise substring throws and the caller
	        // again ends up with null.
	        String strHour = strSplits[1].substring(0,2);
	        String strMinute = strSplits[1].substring(2, 4);

	        int nMinute = Integer.parseInt(strMinute);
	        int nHour = Integer.parseInt(strHour);

	        cal.setTime(datR);
	        // A minus offset subtracts hours and minutes, mirroring the plus branch below, which
	        // adds them.
	        cal.add(Calendar.HOUR_OF_DAY, -nHour);
	        cal.add(Calendar.MINUTE, -nMinute);
	    }
	    else if (strTime.indexOf('+') > 0)
	    {
	        // we have an offset
	        String[] strSplits = strTime.split("\\+");
	        datR = new Date(Long.parseLong(strSplits[0]));

	        String strHour = strSplits[1].substring(0,2);
	        String strMinute = strSplits[1].substring(2, 4);

	        int nMinute = Integer.parseInt(strMinute);
	        int nHour = Integer.parseInt(strHour);

	        cal.setTime(datR);
	        cal.add(Calendar.HOUR_OF_DAY, nHour);
	        cal.add(Calendar.MINUTE, nMinute);
	    }
	    else
	    {
	    	throw new NumberFormatException("bad date");
	    }

	    datR = cal.getTime();

	    return datR;
	}

	/**
	 * Writes each JSONKey-annotated field of the object's runtime class under its key; inherited
	 * fields are not included, and a null field is left out because JSONObject.put with a null
	 * value removes the key.
	 */
	public static <T> JSONObject toJSONObject(T obj) throws IllegalArgumentException, IllegalAccessException, JSONException {
		JSONObject jsonObject = new JSONObject();

		Class<? extends T> myClass = (Class<? extends T>) obj.getClass();
		for (Field field : myClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(JSONKey.class)) {
				field.setAccessible(true);
				JSONKey key = field.getAnnotation(JSONKey.class);
				Object value = field.get(obj);
				jsonObject.put(key.value(), value);
			}
		}

		return jsonObject;
	}

	/**
	 * Parses the contents of the provided {@link JSONArray} into a new {@link ArrayList} of type {@code String}.
	 * @param jsonArray the array to parse
	 * @return the parsed array as a list
	 */
	public static ArrayList<String> getListFromJSONArray(JSONArray jsonArray) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				// An entry that fails getString is logged and skipped rather than added as null.
				list.add(jsonArray.getString(i));
			} catch (JSONException e) {
				RBLogger.e(JSONHelper.class, "Could not retrieve JSON String.");
			}
		}
		return list;
	}

}

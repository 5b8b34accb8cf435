/*
 * Converts between JSON text and plain Java objects by reflection, using org.json. deserialize
 * returns a String unchanged and decodes a Base64 string into a Bitmap. For any other class it
 * calls deserializeObject, which runs the no-arg constructor and fills each non-static,
 * non-synthetic declared field from the key given by SerializedName or by the field name. Helpers
 * handle arrays, lists, maps and enums, and call back into deserializeObject for elements that are
 * objects. serialize walks the same fields the other way and recurses for nested values. The
 * Element annotation's required flag decides whether a bad field aborts with a JSONException or is
 * only logged.
 */
package com.sylatix.mp.checkout;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonSerializer implements Serializer {

    private static final String TAG = "JsonSerializer";

    /**
     * Returns null for simple types. A parse error in src propagates unchanged, and reflection
     * failures become a JSONException. A JSONException while filling one field is logged and
     * rethrown only for a required field, so an optional field whose key is missing keeps the
     * value its constructor gave it.
     */
    private <T> T deserializeObject(Class<T> cls, String src) throws JSONException {
        if (isSimpleType(cls)) {
            return null;
        }
        T jsonAnnotatedObject;
        try {
            JSONObject jsonObject = new JSONObject(src);
            // Get and call empty constructor of jsonAnnotatedObject type
            Constructor<T> constructor = cls.getDeclaredConstructor();
            // Lets a private no-arg constructor be called. If cls declares no no-arg constructor,
            // getDeclaredConstructor throws NoSuchMethodException, which is turned into a
            // JSONException below.
            constructor.setAccessible(true);
            jsonAnnotatedObject = constructor.newInstance();
            // Get Fields array of jsonAnnotatedObject type
            Field[] jsonAnnotatedObjectFields = cls.getDeclaredFields();
            // getDeclaredFields covers only fields declared on cls itself, so inherited fields are
            // neither read nor written.
            for (Field field : jsonAnnotatedObjectFields) {
                // skip synthetic, serialVersionUID and static fields
                if (field.isSynthetic() || field.getName().equals("serialVersionUID") || Modifier.isStatic
                        (field.getModifiers())) {
                    continue;
                }

                // Only a field annotated with Element whose required() is true can make the whole
                // call fail; fields without the annotation count as optional.
                boolean fieldRequired = field.isAnnotationPresent(Element.class) && field.getAnnotation(Element
                        .class).required();
                // Special case so we can set accessible
                try {
                    field.setAccessible(true);
                    // Use the SerializedName annotation as key if present, else the field name
                    String key;
                    if (field.isAnnotationPresent(SerializedName.class)) {
                        key = field.getAnnotation(SerializedName.class).name();
                    } else {
                        key = field.getName();
                    }
                    Object value;
                    Class<?> fieldType = field.getType();
                    // Each branch reads the key with a getter that throws JSONException when the
                    // key is missing or the value has the wrong JSON type, and that exception
                    // lands in the catch below.
                    if (fieldType.isArray()) {
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        value = deserializeArray(fieldType.getComponentType(), jsonArray);
                    } else if (fieldType == List.class) {
                        // The element class is the field's first type argument, for example Item
                        // for List<Item>.
                        Class<?> genericType = (Class<?>) ((ParameterizedType) field.getGenericType())
                                .getActualTypeArguments()[0];
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        value = deserializeList(genericType, jsonArray);
                    } else if (isSimpleType(fieldType) && fieldType != String.class) {
                        // Numbers are converted to the field's type before field.set, and a JSON
                        // null cannot go into a primitive field.
                        value = toSimpleValue(jsonObject.get(key), fieldType);
                    } else if (fieldType == String.class) {
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // either case leaves the field null instead of failing.
                        value = jsonObject.isNull(key) ? null : jsonObject.getString(key);
                    } else if (fieldType == Map.class) {
                        @SuppressWarnings("rawtypes")
                        Class<Object> genericType = (Class<Object>) ((ParameterizedType) field.getGenericType())
                                .getActualTypeArguments()[1];
                        // Map fields use the second type argument. The JSON value must be an
                        // object, or getJSONObject throws a JSONException.
                        JSONObject jsonObjectForMap = jsonObject.getJSONObject(key);
                        @SuppressWarnings("unchecked")
                        Map<String, Object> map = deserializeMap(genericType, jsonObjectForMap);
                        value = map;

                    } else if (fieldType.isEnum()) {
                        // The JSON string must match a constant name exactly, case included.
                        // Otherwise toEnumConstant throws and the required flag decides what
                        // happens.
                        value = toEnumConstant(fieldType, jsonObject.getString(key));
                    } else {
                        // Any other type is read as a nested object: its JSON is turned back into
                        // text and parsed again by the recursive call.
                        value = deserializeObject(fieldType, jsonObject.getJSONObject(key).toString());
                    }
                    // Set field value
                    field.set(jsonAnnotatedObject, value);
                } catch (JSONException ex) {
                    Log.e(TAG, ex.getLocalizedMessage(), ex);
                    if (fieldRequired) {
                        throw ex;
                    }
                } catch (IllegalAccessException ex) {
                    // A failed set is only logged, even for a required field, and the field keeps
                    // its earlier value.
                    Log.e(TAG, ex.getLocalizedMessage(), ex);
                }
            }

        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException |
                InvocationTargetException | TypeNotPresentException | MalformedParameterizedTypeException ex) {
            Log.e(TAG, ex.getLocalizedMessage(), ex);
            // Wrapping makes JSONException the only checked failure this method reports.
            throw new JSONException(ex.getLocalizedMessage());
        }
        return jsonAnnotatedObject;
    }

    /**
     * A null array gives an empty list. Simple elements go through toSimpleValue, arrays through
     * deserializeArray, and objects are rebuilt by parsing the element's text again.
     */
    private <T> List<T> deserializeList(Class<T> cls, JSONArray array) throws JSONException {
        if (array == null) {
            return new ArrayList<>();
        }

        int size = array.length();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            T instance;
            if (isSimpleType(cls)) {
                instance = (T) toSimpleValue(array.get(i), cls);
            } else if (cls == List.class) {
                @SuppressWarnings("unchecked")
                Class<T> inner = (Class<T>) cls.getClass().getTypeParameters()[0].getGenericDeclaration();
                instance = (T) deserializeList(inner, array.getJSONArray(i));
            } else if (cls.isArray()) {
                instance = (T) deserializeArray(cls.getComponentType(), array.getJSONArray(i));
            } else {
                instance = deserializeObject(cls, array.get(i).toString());
            }
            // i always equals the current size, so add(i, instance) appends and keeps the JSON
            // order.
            list.add(i, instance);
        }
        return list;
    }

    /**
     * Only JSONObject values are turned into genericType; every other value stays as org.json
     * returned it, because the unchecked cast does no runtime check. For example,
     * {"a":1,"b":{"x":2}} maps "a" to the Integer 1 and "b" to a genericType instance. An entry
     * whose conversion throws is left out of the map.
     */
    private <V> Map<String, V> deserializeMap(Class<V> genericType, JSONObject object) {
        Map<String, V> map = new HashMap<>();
        V value = null;
        Iterator<String> objectIterator = object.keys();
        while (objectIterator.hasNext()) {
            String key = objectIterator.next();
            try {
                value = (V) object.get(key);
                if (value instanceof JSONObject) {
                    value = deserializeObject(genericType, value.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * The element type is the array's runtime component type. Array.get boxes primitive elements,
     * so an int[] becomes a JSONArray of Integers.
     */
    private JSONArray serializeArray(Object array) throws JSONException {
        JSONArray result = new JSONArray();
        int arrayLength = Array.getLength(array);
        Class<?> cls = array.getClass().getComponentType();
        for (int i = 0; i < arrayLength; i++) {
            if (isSimpleType(cls)) {
                result.put(Array.get(array, i));
            } else if (cls.isArray()) {
                result.put(serializeArray(Array.get(array, i)));
            } else if (cls == List.class) {
                result.put(serializeList((List) Array.get(array, i)));
            } else {
                // serialize returns a String, so nested objects are parsed back into a JSONObject
                // before being added.
                result.put(new JSONObject(serialize(Array.get(array, i))));
            }
        }
        return result;
    }

    /**
     * Chooses a branch from each element's runtime class. Null elements become JSONObject.NULL, so
     * positions are kept.
     */
    private JSONArray serializeList(List listObj) throws JSONException {
        JSONArray result = new JSONArray();
        for (Object obj : listObj) {
            if (obj == null) {
                result.put(JSONObject.NULL);
                continue;
            }
            Class<?> cls = obj.getClass();
            if (isSimpleType(cls)) {
                result.put(obj);
            } else if (cls.isArray()) {
                result.put(serializeArray(obj));
            } else if (obj instanceof List) {
                result.put(serializeList((List) obj));
            } else {
                result.put(new JSONObject(serialize(obj)));
            }
        }
        return result;
    }

    /**
     * String counts as simple, as do int, long, float, double and boolean in both boxed and
     * primitive form. short, byte, char and all other classes go to the object branches.
     */
    private static boolean isSimpleType(Class<?> cls) {
        return (cls == Integer.class || cls == Double.class || cls == Float.class || cls == Boolean.class || cls ==
                Long.class || cls == String.class || cls == int.class || cls == double.class || cls == float.class ||
                cls == boolean.class || cls == long.class);
    }

    /**
     * A JSON null is allowed only for non-primitive targets. Numbers are narrowed to the target
     * type: 3.7 into an int gives 3, and 5000000000 into an int gives 705032704 by overflow.
     * Values that are not numbers are returned unchanged.
     */
    private static Object toSimpleValue(Object raw, Class<?> type) throws JSONException {
        if (raw == JSONObject.NULL) {
            if (type.isPrimitive()) {
                throw new JSONException("Null value for " + type.getName());
            }
            return null;
        }
        if (raw instanceof Number) {
            Number number = (Number) raw;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return raw;
    }

    private static Object toEnumConstant(Class<?> type, String name) throws JSONException {
        // getEnumConstants is non-null here because the only caller checks isEnum first. The
        // search is linear and compares name(), not toString().
        for (Object constant : type.getEnumConstants()) {
            if (((Enum<?>) constant).name().equals(name)) {
                return constant;
            }
        }
        throw new JSONException("No constant " + name + " in " + type.getName());
    }

    /**
     * A null array gives a zero-length array. Array.newInstance also builds primitive arrays, and
     * Array.set unboxes each converted element into them, for example an Integer into an int[].
     */
    private Object deserializeArray(Class<?> cls, JSONArray array) throws JSONException {
        if (array == null) {
            return Array.newInstance(cls, 0);
        }

        int size = array.length();
        Object enumArray = Array.newInstance(cls, size);
        for (int i = 0; i < size; i++) {
            Object enumObj;
            if (isSimpleType(cls)) {
                enumObj = toSimpleValue(array.get(i), cls);
            } else if (cls.isArray()) {
                enumObj = deserializeArray(cls.getComponentType(), array.getJSONArray(i));
            } else if (cls == List.class) {
                @SuppressWarnings("unchecked")
                Class<?> clsObj = cls.getClass().getTypeParameters()[0].getGenericDeclaration();
                enumObj = deserializeList(clsObj, array.getJSONArray(i));
            } else {
                enumObj = deserializeObject(cls, array.get(i).toString());
            }
            Array.set(enumArray, i, enumObj);
        }
        return enumArray;
    }

    @Override
    public <T> T deserialize(final Class<T> javaClass, final String json) throws JSONException {
        /*
         * Special case, make sure String is not parsed as Json
         */
        if (javaClass == String.class) {
            // In this case the cast is correct but can't be shown due to type erasure limitations.
            @SuppressWarnings("unchecked")
            T convertedObject = (T) json;
            return convertedObject;
        }
        /*
         * Special case, Image must be converted to Bitmap before being parsed
         */
        else if (javaClass == android.graphics.Bitmap.class) {
            // Flag 0 is Base64.DEFAULT. decodeByteArray returns null when the bytes are not a
            // decodable image, so the result can be null.
            byte[] decodedByte = Base64.decode(json, 0);
            // In this case the cast is correct but can't be shown due to type erasure limitations.
            @SuppressWarnings("unchecked")
            T convertedObject = (T) BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
            return convertedObject;
        } else {
            return deserializeObject(javaClass, json);
        }
    }

    @Override
    public <T> String serialize(final T object) throws JSONException {
        try {
            Class<?> cls = object.getClass();
            Field[] objectFields = cls.getDeclaredFields();
            JSONObject root = new JSONObject();
            // avoid error for primitive type e.g.int
            if (isSimpleType(cls)) {
                return null;
            }
            // Static fields are skipped, as in deserializeObject.
            for (Field field : objectFields) {
                // skip synthetic, serialVersionUID and static fields
                if (field.isSynthetic() || field.getName().equals("serialVersionUID") || Modifier.isStatic
                        (field.getModifiers())) {
                    continue;
                }
                // check if field is required
                boolean fieldRequired = field.isAnnotationPresent(Element.class) && field.getAnnotation(Element
                        .class).required();
                // make the field accessible
                field.setAccessible(true);
                String key;
                // check if field has name, if it does use that name else use field
                Class<?> fieldType = field.getType();
                Object value = field.get(object);
                if (field.isAnnotationPresent(SerializedName.class)) {
                    key = field.getAnnotation(SerializedName.class).name();
                } else {
                    key = field.getName();
                }
                // a null value fails a required field and is skipped otherwise
                if (value == null) {
                    // Skipped keys are absent from the output, and deserializeObject treats them
                    // as missing when reading back.
                    if (fieldRequired) {
                        throw new JSONException("Required field " + key + " is null");
                    }
                    continue;
                }
                if (isSimpleType(fieldType)) {
                    // Values are put as they are. JSONObject.put rejects a NaN or infinite double
                    // or float with a JSONException.
                    root.put(key, value);
                } else if (fieldType.isArray()) {
                    root.put(key, serializeArray(value));
                } else if (fieldType == List.class) {
                    root.put(key, serializeList((List) value));
                } else if (fieldType.isEnum()) {
                    // Enums are written by name(), which is what toEnumConstant expects when
                    // reading.
                    root.put(key, ((Enum<?>) value).name());
                } else if (fieldType == Map.class) {
                    // Force the cast to a map with string keys.
                    @SuppressWarnings("unchecked")
                    Map<String, Object> mapValue = (Map<String, Object>) value;
                    // Map values that JSONObject cannot wrap itself are passed through serialize.
                    JSONObject mapObject = new JSONObject(mapValue);
                    for (Map.Entry<String, Object> entry : mapValue.entrySet()) {
                        // For example, a String value is wrapped by JSONObject itself and kept. A
                        // value of an application class is not wrapped, so opt returns null and
                        // the output of serialize takes its place.
                        if (entry.getValue() != null && mapObject.opt(entry.getKey()) == null) {
                            mapObject.put(entry.getKey(), new JSONObject(serialize(entry.getValue())));
                        }
                    }
                    root.put(key, mapObject);
                } else {
                    // Nested objects go through serialize and are parsed back into a JSONObject,
                    // so they nest as objects rather than as quoted strings.
                    root.put(key, new JSONObject(serialize(value)));
                }
            }
            return root.toString();
        } catch (IllegalAccessException ex) {
            Log.e(TAG, ex.getLocalizedMessage(), ex);
            // As in deserializeObject, a reflection access failure is reported as a JSONException.
            throw new JSONException(ex.getLocalizedMessage());
        }
    }
}

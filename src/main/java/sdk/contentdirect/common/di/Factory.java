/*
 * Small type registry: registerType maps a requested class to an implementation class, and
 * createObject later builds a new instance of that implementation through its public no-argument
 * constructor.
 */
package sdk.contentdirect.common.di;

import java.util.HashMap;

import sdk.contentdirect.common.CDLog;

public class Factory {
    private static final String logTag = CDLog.makeLogTag(Factory.class);
    private HashMap<Class, Class> registeredTypes;

    public Factory() {
        registeredTypes = new HashMap<Class, Class>();
    }

    public void registerType(Class targetType, Class implementationType) {
        // Null arguments are ignored without error; registering the same target again replaces the
        // earlier implementation.
        if (targetType == null || implementationType == null) {
            return;
        }

        registeredTypes.put(targetType, implementationType);
    }

    public Object createObject(Class targetClass) {
        if (targetClass == null || !registeredTypes.containsKey(targetClass)) {
            return null;
        }

        Class implementation = registeredTypes.get(targetClass);
        Object result = null;

        // Any failure, including a missing public no-argument constructor, is logged and gives
        // null, as does an unregistered target.
        try{
            result = implementation.getConstructor().newInstance();
        } catch (Exception e) {
            CDLog.e(logTag, "Error instantiating default constructor for " + targetClass.getSimpleName(), e);
        }

        return result;
    }
}

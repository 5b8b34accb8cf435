// Stand-in for the positioning SDK's EntryAdapter (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): a map entry of a key and the first value of its pair, made by EntryIterator.
package com.fenbetia;

import java.util.Map;

class EntryAdapter implements Map.Entry<Object, Object> {

    private final Object key;
    private Object value;

    EntryAdapter(EntryIterator iterator, Object key, Object value, PairMapAccess access) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        Object old = value;
        value = newValue;
        return old;
    }
}

/*
 * Supplies the data-binding runtime with this module's layout and BR tables, both of which are
 * effectively empty. The layout table has no entries and no layout needs a tag, so getLayoutId
 * yields 0 and both getDataBinder overloads return null. The BR table holds only id 0.
 * collectDependencies hands the runtime the library's base-adapters mapper as the one other mapper
 * to consult.
 */
package com.lanvarel.android.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdHolder.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // tagRequiredIds is empty, so get returns its default 0, the tag check never throws, and
        // every layout id ends in null.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag, or any tag missing from the empty layoutIds map, returns 0, so every call
        // currently yields 0.
        if (tag == null || (tmpVal = LayoutIdHolder.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The same tag rule applied to a multi-view root: a null or empty array returns null
        // before views[0] is read, and only the first view's tag is tested.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    private static class BrIdHolder {
        /**
         * Id 0 maps to "_all". For any other id, SparseArray.get returns null, and
         * convertBrIdToString passes that null on.
         */
        static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            SparseArray<String> sparseArray = brNames;
            sparseArray.put(0, "_all");
        }
    }

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}

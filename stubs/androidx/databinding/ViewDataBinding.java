// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime,
// not served): the base of generated data bindings, a view binding with its root view.
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
}

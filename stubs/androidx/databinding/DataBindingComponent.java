// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime,
// not served): the binding adapters' holder that a mapper passes on; the app declares no adapters.
package androidx.databinding;

public interface DataBindingComponent {
}

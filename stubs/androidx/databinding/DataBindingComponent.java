// Stand-in for the data binding runtime's DataBindingComponent (the runtime AAR is not served).
// The bindings pass it through to DataBindingUtil and never call a getter on it.
package androidx.databinding;

public interface DataBindingComponent {
}

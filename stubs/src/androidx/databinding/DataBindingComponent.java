// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime): the holder of
// binding adapters handed to generated bindings. The app declares no adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served).
// The data-binding compiler generates this interface with one getter per instance binding
// adapter; the app's adapters are all static, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}

package android.databinding;

/** The component handed to bindings; this app defines no binding adapters, so it is empty. */
public interface DataBindingComponent {
}

package android.databinding;

/**
 * The component the binding classes are created with. The app's binding adapters are all static
 * (HelperModule), so it holds no adapter instances.
 */
public interface DataBindingComponent {
}

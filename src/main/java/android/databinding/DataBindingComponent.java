package android.databinding;

/**
 * The app's binding component: every binding adapter here is static, so it asks for nothing.
 */
public interface DataBindingComponent {
}

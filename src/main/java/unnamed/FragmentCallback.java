package unnamed;

/**
 * A page MainActivity keeps as its mode controller (setModeController); nothing is called on it.
 */
public interface FragmentCallback {
}

/*
 * The two button callbacks of an ActionDialog, one for each choice it offers.
 */
package unnamed;

/**
 * The two actions of an ActionDialog: the positive one (e.g. choose from the album) and the
 * negative one (e.g. take a photo).
 */
public interface ActionListener {

	void onPositiveClick();

	void onNegativeClick();
}

package unnamed;

/**
 * Callback that receives the new text each time the watched text changes.
 */
public interface TextChangeListener{

	void onTextChanged(String text);
	
}

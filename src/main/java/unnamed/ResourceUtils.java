/*
 * Looks up a string resource by id through the given context.
 */
package unnamed;

import android.content.Context;

public class ResourceUtils {
	
	public static String getStringById(Context context, int id){
		return context.getResources().getString(id);
	}
}

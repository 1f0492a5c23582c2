package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PermissionGen (kr.co.namee.permissiongen.PermissionGen, renamed here; not served
 * by any registry): asks Android for the permissions not yet granted and, once the answer comes,
 * calls the activity's method annotated @PermissionGranted or @PermissionDenied with the request's
 * code. When all are granted already, the granted method is called at once.
 */
public class PermissionHelper {
	private PermissionHelper() {
	}

	public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			invoke(activity, PermissionGranted.class, requestCode);
		} else {
			activity.requestPermissions(missing.toArray(new String[0]), requestCode);
		}
	}

	/** To be called from the activity's onRequestPermissionsResult. */
	public static void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
		// An empty result means the request was interrupted: nothing was granted.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		invoke(activity, granted ? PermissionGranted.class : PermissionDenied.class, requestCode);
	}

	/** Calls the methods of the activity's class (and its superclasses) marked for requestCode. */
	private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
		for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				Annotation annotation = method.getAnnotation(type);
				if (annotation == null || codeOf(annotation) != requestCode) {
					continue;
				}
				try {
					method.setAccessible(true);
					method.invoke(activity);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					if (cause instanceof RuntimeException) {
						throw (RuntimeException) cause;
					}
					if (cause instanceof Error) {
						throw (Error) cause;
					}
					throw new RuntimeException(cause);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
	}

	private static int codeOf(Annotation annotation) {
		if (annotation instanceof PermissionGranted) {
			return ((PermissionGranted) annotation).requestCode();
		}
		return ((PermissionDenied) annotation).requestCode();
	}
}

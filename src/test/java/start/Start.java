/*
 * Builds the app's launcher screen once with native graphics and dumps it. The server must already
 * be proxying when the activity is built, because the screen may send requests while it is
 * created. The looper is idled before the dump so that posted work and layout have run. print then
 * walks the visible view tree depth first, and AppUser.draw renders the same decor view into the
 * picture.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Pstart): plays the host's part. It starts the server
 * replacement and points the app's hosts at it, lets Robolectric create the application and the
 * launcher activity that the manifest names, prints the screen's visible views and writes a PNG of
 * the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start();
		server.useAsProxy();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher comes from the package's launch intent, so the test follows whatever
		// activity the manifest names.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs the callbacks that creation posted, such as answers from the server, so the printed
		// tree shows their result.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getName());
		print(root, "");
		File png = AppUser.draw(root, new File("target/start.png"));
		System.out.println("Picture of the screen: " + png.getAbsolutePath());
		server.stop();
	}

	private static void print(View view, String indent) {
		// Invisible and gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				// Ids that have no resource entry make getResourceEntryName throw a
				// RuntimeException, so those ids print as numbers instead.
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// Shows the text in quotes, or the hint when the text is empty, as a person would see
			// the field.
			if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
			else if (hint != null && hint.length() > 0) line.append(" (hint \"").append(hint).append("\")");
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level of nesting adds two spaces of indent.
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}

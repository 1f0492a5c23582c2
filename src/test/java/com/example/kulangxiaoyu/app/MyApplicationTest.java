/*
 * Checks the state the manifest's application leaves behind once Robolectric has created it. Both
 * singleton references must point at the application, and the image loader must be initialised.
 * The first-login preference must read true, and the map type must be "KU".
 */
package com.example.kulangxiaoyu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefUtils;

/** The application the manifest names starts with the stand-ins in place. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void onCreateSetsUpTheProcessWideState() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, MyApplication.getInstance());
		assertSame(app, MyApplication.appContext);
		assertTrue(ImageLoader.getInstance().isInited());
		// The default passed is false, so the assertion fails if onCreate never wrote the key.
		assertTrue(PrefUtils.getBoolean2(app, "isFirstLogin", false));
		assertEquals("KU", app.mapType);
	}
}

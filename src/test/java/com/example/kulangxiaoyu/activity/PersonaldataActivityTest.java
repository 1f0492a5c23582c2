/*
 * Covers personal data reached from the Me tab. The avatar is tested from a tap on the picture,
 * through the camera and crop results, to the upload; the BMI label is tested through the height
 * and weight pickers. Native graphics mode makes bitmaps keep real pixels, so the avatar's colour
 * can be read back. `openPersonalData` is shared by both tests and re-enters the screen from the
 * Me tab each time.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import start.AppUser;

/** Personal data, from the Me tab: a new avatar, coded and decoded natively as on a phone (surefire opens java.io for it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonaldataActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void aNewAvatarFromTheCameraIsUploadedAndShownNextTime() throws Exception {
		MainActivity main = AppUser.signIn("13500000201");
		PersonaldataActivity data = openPersonalData(main);
		data.findViewById(R.id.circle_image).performClick();
		// Picks the option in the avatar dialog that leads to the camera, as the following result
		// handling shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.later_Tv).performClick();
		// The host's camera takes the picture, and its crop screen gives back the square.
		shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		// The first result above answers the camera with an empty intent. The crop result then
		// carries this 340×340 bitmap in its "data" extra.
		Bitmap square = Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888);
		// 0xff3366cc is opaque with red 0x33, green 0x66 and blue 0xcc, so isBlue accepts it (0xcc
		// > 0xa0, 0x33 < 0x60).
		square.eraseColor(0xff3366cc);
		shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", square));
		data.findViewById(R.id.edit_btn).performClick();
		// Saving counts as done once the server's user info has an Icon value starting with http,
		// which means the upload produced a link.
		AppUser.waitFor(() -> AppUser.ask("/MemberController/getUserInfo").contains("\"Icon\":\"http"));

		// Opened again, it shows the new avatar (blue), first from the kept file, then from the server.
		ImageView avatar = (ImageView) openPersonalData(main).findViewById(R.id.circle_image);
		// Moving time forward inside the wait lets both the local file load and the later server
		// load run, and either one may end it.
		AppUser.waitFor(() -> isBlue(avatar) || AppUser.advance());
	}

	@Test
	public void heightAndWeightPickedForANewMemberShowTheBmiAndItsLabel() throws Exception {
		MainActivity main = AppUser.signIn("13500000202");
		PersonaldataActivity data = openPersonalData(main);
		TextView label = (TextView) data.findViewById(R.id.bmi_number_txt);
		// For a new member with no height or weight yet, the BMI label starts hidden.
		AppUser.waitFor(() -> label.getVisibility() == View.GONE || AppUser.advance());
		data.findViewById(R.id.height_item).performClick();
		// Pressing OK without turning the picker accepts whatever value the dialog starts at.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		data.findViewById(R.id.weight_item).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		// Only after both values are set does the label show.
		assertEquals(View.VISIBLE, label.getVisibility());
	}

	private static boolean isBlue(ImageView view) {
		// A placeholder or any drawable that is not a bitmap counts as not yet blue.
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Only the centre pixel is sampled, so a round crop or a border around the avatar cannot
		// affect the result.
		int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
		return Color.blue(middle) > 0xa0 && Color.red(middle) < 0x60;
	}

	private static PersonaldataActivity openPersonalData(MainActivity main) throws Exception {
		((RadioButton) main.findViewById(R.id.rb_personal)).performClick();
		// Lets the tab switch finish so the personal-data entry exists before it is tapped.
		AppUser.idle();
		main.findViewById(R.id.friend_myview_model).performClick();
		return (PersonaldataActivity) AppUser.next(main);
	}
}

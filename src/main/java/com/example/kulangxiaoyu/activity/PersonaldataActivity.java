/*
 * Shows and edits a user's profile, with a BMI readout: avatar, name, signature, sex, height,
 * weight, birthday, address, handedness, sport age and brand. onCreate binds the views, applies a
 * per-device background, then asks the server for the profile through a PersonaldataHandler.
 * applyUserInfo, reachable as fillViews, copies the returned UserInfo into fields and views. Edits
 * live in fields and change through clicks, picker dialogs and the results of image-capture, crop
 * and text-entry activities. On save a full-screen popup appears, then either the new avatar is
 * uploaded or the profile is saved to preferences and the server. Static accessors let helper
 * classes read and write private state.
 */
package com.example.kulangxiaoyu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.UserInfo;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.Logger2;
import unnamed.StoragePaths;
import unnamed.PersonaldataAgeCallback;
import unnamed.PersonaldataHandler;
import unnamed.PersonaldataLoadTask;
import unnamed.PersonaldataTouchListener;
import unnamed.PersonaldataUpdateHandler;
import unnamed.PrefUtils;
import unnamed.StyleUtils;
import unnamed.ValuePickerCallback;
import unnamed.ValuePickerDialog;
import unnamed.AvatarPickerCallback;
import unnamed.AvatarUploadCallBack;
import unnamed.SportAgePickerDialog;
import unnamed.ConfirmDialog;
import unnamed.ActionDialog;
import unnamed.HttpApiImpl;
import unnamed.KeyboardUtils;
import unnamed.MediaUtils;
import unnamed.ResourceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

// This activity checks and sets personnal data
public class PersonaldataActivity extends FragmentActivity implements
		OnClickListener {

	/************************************************************************/
	/* Views */
	/************************************************************************/
	private TextView titleText;
	private ImageButton backButton;
	private ImageButton saveButton;
	private CircleImageView avatarImage;
	private TextView nameText;
	private TextView signatureText;
	private RelativeLayout editLayout;
	private EditText nameEdit;
	private LinearLayout sexLayout;
	private ImageView maleIcon;
	private ImageView femaleIcon;
	private TextView bmiValueText;
	private TextView bmiLabelText;
	private RelativeLayout sexItem;
	private TextView sexText;
	private RelativeLayout heightLayout;
	private TextView heightText;
	private RelativeLayout weightLayout;
	private TextView weightText;
	private RelativeLayout birthdayLayout;
	private TextView birthdayText;
	private TextView leftHandButton;
	private TextView rightHandButton;
	private RelativeLayout sportAgeLayout;
	private RelativeLayout brandLayout;
	private TextView sportAgeText;
	private TextView brandText;
	private RelativeLayout addressLayout;
	private TextView addressText;
	private RelativeLayout headLayout;

	/************************************************************************/
	/* Bitmaps */
	/************************************************************************/
	private Bitmap selectedBitmap;
	/**
	 * Decoded from photoPath in initViews when that file exists, so a locally stored avatar shows
	 * before the server icon loads.
	 */
	private Bitmap cachedBitmap;

	/************************************************************************/
	/* Paths */
	/************************************************************************/
	private static final String photoPath = StoragePaths.appDir + "MyImg.jpg";
	/**
	 * Scratch JPEG rewritten on every avatar upload and sent as the multipart file.
	 */
	private static final String cachePhotoPath = StoragePaths.appDir
			+ "MyImgcache.jpg";

	/************************************************************************/
	/* Util Objects */
	/************************************************************************/
	private PopupWindow popupWindow;
	private Gson gson;

	/**
	 * Pattern shared by the default birthday parse, the birthday sent on save and the three-part
	 * split in the birthday picker.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Starts as the default parsed in initViews; saveUserInfo formats it and derives the age from
	 * it, so it must be set before a save.
	 */
	private Date birthdayDate;
	/**
	 * Set once in initViews; only its year is used, to compute the age stored by saveUserInfo.
	 */
	protected Date currentDate;

	private String memberId;
	/**
	 * 1 shows the male label and 0 the female label; any other parsed value also shows male.
	 */
	private int sex;
	/**
	 * In centimetres, as the "cm" suffix shows; 0 means unset and makes updateBmi show the no-BMI
	 * text.
	 */
	private int height;
	/**
	 * In kilograms; 0 means unset, as with height.
	 */
	private int weight;
	/**
	 * Server birthday string; when empty, the birthday picker formats birthdayDate instead.
	 */
	private String birthday;

	private HashMap<String, Integer> provinceMap;
	private List<String> provinceList;

	/**
	 * Icon URL from the server, sent back unchanged by saveUserInfo; stays empty when the server
	 * has none.
	 */
	public String avatarUrl = "";
	private String userName;
	private String signature;
	/**
	 * 1 is right-handed and 0 left-handed; right is the default when the server gives nothing.
	 */
	private int hand = 1;
	private String brand;
	
	/**
	 * -1 means unset; the picker starts at 0 in that case, but -1 itself is sent on save.
	 */
	private int sportAge = -1;
	private String address;
	private HttpUtils httpUtils;

	/************************************************************************/
	/* Member Objects */
	/************************************************************************/

	private UserInfo userInfo;

	/************************************************************************/
	/* Setter/Getters */
	/************************************************************************/

	public static void setSportAge(PersonaldataActivity activity, int sportAge) {
		// Only the field changes; sportAgeText is left as it was.
		activity.sportAge = sportAge;
	}

	/**
	 * Must be called before fillViews, because applyUserInfo reads userInfo.errDesc without a null
	 * check.
	 */
	public static void setUserInfo(PersonaldataActivity activity,
			UserInfo userInfo) {
		activity.userInfo = userInfo;
	}

	public static void setMemberId(PersonaldataActivity activity,
			String memberId) {
		activity.memberId = memberId;
	}

	/**
	 * Gives outside callers access to the private dialog helper below.
	 */
	public static void showConfirmDialog(PersonaldataActivity activity,
			String confirmText, String errorMessage) {
		activity.showConfirmDialog(confirmText, errorMessage);
	}

	public static void setBirthdayDate(PersonaldataActivity activity,
			Date birthdayDate) {
		activity.birthdayDate = birthdayDate;
	}

	public static void setProvinceMap(PersonaldataActivity activity,
			HashMap provinceMap) {
		activity.provinceMap = provinceMap;
	}

	public static void setProvinceList(PersonaldataActivity activity,
			List provinceList) {
		activity.provinceList = provinceList;
	}

	/**
	 * Refreshes every profile view from the stored userInfo.
	 */
	public static void fillViews(PersonaldataActivity activity) {
		activity.applyUserInfo();
	}

	public static void setAddress(PersonaldataActivity activity, String address) {
		activity.address = address;
	}

	/**
	 * Stores the value only; BMI is not recomputed until updateBmi runs.
	 */
	public static void setHeight(PersonaldataActivity activity, int height) {
		activity.height = height;
	}

	public static void setWeight(PersonaldataActivity activity, int weight) {
		activity.weight = weight;
	}

	/**
	 * Updates only the string form; saveUserInfo sends birthdayDate, so both need setting to stay
	 * consistent.
	 */
	public static void setBirthday(PersonaldataActivity activity,
			String birthday) {
		activity.birthday = birthday;
	}

	public static PopupWindow getPopupWindow(PersonaldataActivity activity) {
		return activity.popupWindow;
	}

	public static Gson getGson(PersonaldataActivity activity) {
		return activity.gson;
	}

	public static UserInfo getUserInfo(PersonaldataActivity activity) {
		return activity.userInfo;
	}

	/**
	 * Static with no activity argument because the path is a class constant.
	 */
	public static String getPhotoPath() {
		return photoPath;
	}

	public static HashMap getProvinceMap(PersonaldataActivity activity) {
		return activity.provinceMap;
	}

	public static List getProvinceList(PersonaldataActivity activity) {
		return activity.provinceList;
	}

	public static TextView getAddressText(PersonaldataActivity activity) {
		return activity.addressText;
	}

	public static String getAddress(PersonaldataActivity activity) {
		return activity.address;
	}

	public static TextView getSportAgeText(PersonaldataActivity activity) {
		return activity.sportAgeText;
	}

	public static TextView getHeightText(PersonaldataActivity activity) {
		return activity.heightText;
	}

	public static TextView getWeightText(PersonaldataActivity activity) {
		return activity.weightText;
	}

	public static SimpleDateFormat getDateFormat(PersonaldataActivity activity) {
		return activity.dateFormat;
	}

	public static TextView getBirthdayText(PersonaldataActivity activity) {
		return activity.birthdayText;
	}

	public static void updateBmi(PersonaldataActivity activity) {
		activity.updateBmi();
	}

	public static CircleImageView getAvatarImage(PersonaldataActivity activity) {
		return activity.avatarImage;
	}

	public static String getMemberId(PersonaldataActivity activity) {
		return activity.memberId;
	}

	public static Bitmap getCachedBitmap(PersonaldataActivity activity) {
		return activity.cachedBitmap;
	}

	public static Bitmap getSelectedBitmap(PersonaldataActivity activity) {
		return activity.selectedBitmap;
	}

	/**
	 * Writes preferences and starts the server save, as the private method does.
	 */
	public static void saveUserInfo(PersonaldataActivity activity) {
		activity.saveUserInfo();
	}

	private void showAvatarPicker() {

		// The dialog's title is the choose-method string, and its choice goes to
		// AvatarPickerCallback.
		new ActionDialog(this, ResourceUtils.getStringById(
				getApplicationContext(),
				R.string.choose_method_text), new AvatarPickerCallback(this))
				.show();
	}

	private void showSportAgePicker() {
		int selectedAge = sportAge;
		// The unset marker -1 would be a meaningless starting value, so the picker opens at 0
		// instead.
		if (selectedAge == -1) {
			selectedAge = 0;
		}

		new SportAgePickerDialog(this, getResources().getString(
				R.string.setting_sport_age), getResources().getString(
				R.string.personaldata_year), String.valueOf(selectedAge),
				new PersonaldataAgeCallback(this)).show();
	}
	
	private void showValuePicker(int paraId, String value1,
			String value2, String value3) {
		// paraId selects the field (0 height, 1 weight, 2 birthday, as onClick passes them); the
		// callback gets the same id so it knows which value came back. Unused value slots get
		// "-1".
		new ValuePickerDialog(this, paraId, new ValuePickerCallback(this,
				paraId), value1, value2, value3).show();
	}

	private void showPopupWindow(View v) {
		// Builds a full-screen, focusable popup from the popwin layout each time, replacing any
		// earlier reference in popupWindow.
		View upView = View
				.inflate(getApplicationContext(), R.layout.popwin, null);
		popupWindow = new PopupWindow(upView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PersonaldataTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// titleText only supplies the window token; the popup is centred over the whole screen.
		popupWindow.showAtLocation(titleText, Gravity.CENTER, 0, 0);
	}

	public void saveBitmapAsJpeg(Bitmap bitmap, File file) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Starts at quality 80 and drops by 10 until the encoded size, in whole kilobytes, is at
		// most 50. For example, 120 KB at 80, 80 KB at 70 and 45 KB at 60 stop the loop at quality
		// 60.
		int quality = 80;
		bitmap.compress(CompressFormat.JPEG, quality, stream);
		// Integer division means anything under 51 × 1024 bytes passes, since 51199 / 1024 = 49.
		while (stream.toByteArray().length / 1024 > 50) { // Compress to maximal
															// 50k
			stream.reset();
			quality -= 10;
			bitmap.compress(CompressFormat.JPEG, quality, stream);
		}
		// Write errors are printed and swallowed; nothing is returned to the caller.
		try { // Write to file
			FileOutputStream ostream = new FileOutputStream(file);
			ostream.write(stream.toByteArray());
			ostream.flush();
			ostream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void uploadAvatar(String url) {
		// Removes the previous upload's file before the new compressed avatar is written.
		File cachedFile = new File(cachePhotoPath);
		if (cachedFile.exists()) {
			cachedFile.delete();
		}
		// Needs selectedBitmap non-null; onClick calls this only when a cropped bitmap exists.
		saveBitmapAsJpeg(selectedBitmap, cachedFile);
		RequestParams param = new RequestParams();
		// Sent as multipart field "userfile", with the shared cookie store carrying the session
		// and a 30-second socket timeout; the response arrives asynchronously in
		// AvatarUploadCallBack.
		param.addBodyParameter("userfile", cachedFile);
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.configSoTimeout(30000);
		httpUtils.send(HttpMethod.POST, url, param,
				new AvatarUploadCallBack(this));
	}

	private void readCropResult(Intent picdata) {
		// The crop activity returns its bitmap in the "data" extra; without extras the previous
		// selection and avatar are kept.
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			selectedBitmap = bundle.getParcelable("data");
			avatarImage.setImageBitmap(selectedBitmap);
		}
	}

	private void applyThemeBackground() {
		// Must run after setContentView, since it looks up views; headLayout is assigned here
		// rather than in initViews.
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.data_all);
		MyApplication application = (MyApplication) this.getApplication();
		headLayout = (RelativeLayout) findViewById(R.id.all_head);
		String device = application.mapType;
		// KU and M5 use fixed drawables; M5 also recolours the header.
		if ("KU".equals(device)) {
			contentLayout.setBackgroundResource(R.drawable.background_n6);
		} else if ("M5".equals(device)) {
			contentLayout.setBackgroundResource(R.drawable.background_m5);
			headLayout.setBackgroundColor(getResources().getColor(R.color.head_m5));
		} else {
			// Other devices look up colour resources by a name built from the lower-cased type, so
			// mapType "AB" reads gray_bcg_color_ab and head_bg_ab.
			StyleUtils.setBackgroundColorById(this, "gray_bcg_color_"
					+ device.toLowerCase(), contentLayout);
			StyleUtils.setBackgroundColorById(application, "head_bg_"
					+ device.toLowerCase(), headLayout);
		}
	}

	/**
	 * Binds every view and listener, so it must follow setContentView and precede any use of the
	 * view fields.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_txt);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		saveButton = (ImageButton) findViewById(R.id.edit_btn);
		saveButton.setVisibility(View.VISIBLE);
		nameText = (TextView) findViewById(R.id.name_txt);
		signatureText = (TextView) findViewById(R.id.signstaurl_txt);
		avatarImage = (CircleImageView) findViewById(R.id.circle_image);
		editLayout = (RelativeLayout) findViewById(R.id.edit_layout);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		// editLayout is one overlay shared by the name editor and the sex chooser; onClick
		// switches which child is visible.
		editLayout.setVisibility(View.GONE);

		sexLayout = (LinearLayout) findViewById(R.id.sex_layout);
		maleIcon = (ImageView) findViewById(R.id.icon_male);
		femaleIcon = (ImageView) findViewById(R.id.icon_female);

		bmiValueText = (TextView) findViewById(R.id.bmi_txt);
		bmiLabelText = (TextView) findViewById(R.id.bmi_number_txt);

		sexItem = (RelativeLayout) findViewById(R.id.sex_item);
		sexText = (TextView) findViewById(R.id.sex_txt);
		heightLayout = (RelativeLayout) findViewById(R.id.height_item);
		heightText = (TextView) findViewById(R.id.height_txt);
		weightLayout = (RelativeLayout) findViewById(R.id.weight_item);
		weightText = (TextView) findViewById(R.id.weight_txt);
		birthdayLayout = (RelativeLayout) findViewById(R.id.birth_item);
		birthdayText = (TextView) findViewById(R.id.birthday_txt);

		leftHandButton = (TextView) findViewById(R.id.hand_left);
		rightHandButton = (TextView) findViewById(R.id.hand_right);
		sportAgeLayout = (RelativeLayout) findViewById(R.id.sportage_item);
		brandText = (TextView) findViewById(R.id.brand_txt);
		brandLayout = (RelativeLayout) findViewById(R.id.brand_item);
		sportAgeText = (TextView) findViewById(R.id.sportage_txt);

		addressLayout = (RelativeLayout) findViewById(R.id.location_item);
		addressText = (TextView) findViewById(R.id.address_txt);

		titleText.setText(ResourceUtils.getStringById(getApplicationContext(),
				R.string.personal_data_activity_text));

		saveButton.setBackgroundResource(R.drawable.okbutton);
		saveButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sexItem.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		nameText.setOnClickListener(this);
		signatureText.setOnClickListener(this);
		leftHandButton.setOnClickListener(this);
		rightHandButton.setOnClickListener(this);
		sportAgeLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		maleIcon.setOnClickListener(this);
		femaleIcon.setOnClickListener(this);

		// Shows the avatar stored at photoPath straight away; applyUserInfo may later replace it
		// with the server icon.
		File cachedFile = new File(photoPath);
		if (cachedFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
			cachedBitmap = bitmap;
			avatarImage.setImageBitmap(bitmap);
		}
		// Gives birthdayDate a default so the picker and saveUserInfo have a date when the server
		// has none; applyUserInfo never changes birthdayDate.
		try {
			Date defaultBirthday = dateFormat.parse("1990-07-16");
			birthdayDate = defaultBirthday;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		currentDate = new Date();

		// httpUtils is used only for the avatar upload; profile reads and saves go through
		// HttpApiImpl.
		httpUtils = new HttpUtils();
		gson = new Gson();
	}

	private void applyUserInfo() {

		// Each server field follows one rule: empty shows a placeholder and leaves the field at
		// its current value, otherwise the value is shown and stored. Numeric fields go through
		// Integer.parseInt and throw on non-numeric text.
		if (!TextUtils.isEmpty(userInfo.errDesc.Icon)) {
			avatarUrl = userInfo.errDesc.Icon;
			// Caches the icon URL in preferences under "Icon", then loads it into the avatar
			// asynchronously.
			PrefUtils.putString(this, "Icon", avatarUrl);
			ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon,
					avatarImage);
		}

		if (TextUtils.isEmpty(userInfo.errDesc.UserName)) {
			nameText.setText(getResources()
					.getString(R.string.personaldata_name_empty));
		} else {
			nameText.setText(userInfo.errDesc.UserName);
			userName = userInfo.errDesc.UserName;
		}

		if (TextUtils.isEmpty(userInfo.errDesc.Signature)) {
			signatureText.setText(getResources().getString(
					R.string.personaldata_signature_empty));
		} else {
			signatureText.setText(userInfo.errDesc.Signature);
			signature = userInfo.errDesc.Signature;
		}

		if (TextUtils.isEmpty(userInfo.errDesc.Sex)) {
			// Missing sex defaults to male.
			sex = 1;
		} else {
			sex = Integer.parseInt(userInfo.errDesc.Sex);
		}

		if (sex == 0) {
			sexText.setText(getResources().getString(R.string.female_text));
		} else {
			sexText.setText(getResources().getString(R.string.male_text));
		}

		if (TextUtils.isEmpty(userInfo.errDesc.Height)) {
			heightText.setText(getResources().getString(R.string.set_text));
		} else {
			// Display adds two spaces and a unit; the field keeps the bare integer.
			heightText.setText(userInfo.errDesc.Height + "  cm");
			height = Integer.parseInt(userInfo.errDesc.Height);
		}

		if (TextUtils.isEmpty(userInfo.errDesc.Weight)) {
			weightText.setText(getResources().getString(R.string.set_text));
		} else {
			weightText.setText(userInfo.errDesc.Weight + "  kg");
			weight = Integer.parseInt(userInfo.errDesc.Weight);
		}
		// Runs after both height and weight are known, so BMI reflects the server values or shows
		// the no-BMI text if either is still 0.
		updateBmi();

		if (TextUtils.isEmpty(userInfo.errDesc.Birthday)) {
			birthdayText.setText(getResources().getString(R.string.set_text));
		} else {
			birthdayText.setText(userInfo.errDesc.Birthday);
			birthday = userInfo.errDesc.Birthday;
		}

		if (TextUtils.isEmpty(userInfo.errDesc.Address)) {
			addressText.setText(getResources().getString(R.string.set_text));
		} else {
			addressText.setText(userInfo.errDesc.Address);
			address = userInfo.errDesc.Address;
		}

		if (TextUtils.isEmpty(userInfo.errDesc.Hand)) {
			hand = 1;
		} else {
			hand = Integer.parseInt(userInfo.errDesc.Hand);
		}

		if (hand == 1) { // right hand
			leftHandButton.setBackgroundResource(R.drawable.button_background);
			rightHandButton
					.setBackgroundResource(R.drawable.button_background_selected);
		} else {
			leftHandButton
					.setBackgroundResource(R.drawable.button_background_selected);
			rightHandButton.setBackgroundResource(R.drawable.button_background);
		}

		if (TextUtils.isEmpty(userInfo.errDesc.SportAge)) {
			sportAgeText.setText(getResources().getString(R.string.set_text));
		} else {
			sportAgeText.setText(userInfo.errDesc.SportAge
					+ "  "
					+ getResources().getString(
							R.string.personaldata_sport_age_txt));
			// sportAge stays -1 when the server value is empty.
			sportAge = Integer.parseInt(userInfo.errDesc.SportAge);
		}

		if (TextUtils.isEmpty(userInfo.errDesc.Brand)) {
			brandText.setText(getResources().getString(R.string.brand_none));
		} else {
			brandText.setText(userInfo.errDesc.Brand);
			brand = userInfo.errDesc.Brand;
		}

		// Written at error level, so it shows under the strictest log filter.
		Logger2.error("PersonaldataActivity", "brandName=" + brand
				+ "  signature=" + signature);

		if (!TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(brand)) {
			if (sportAge != -1) {
				if (!TextUtils.isEmpty(address)) {
				}
			}
		}
	}

	private void requestUserInfo() {
		// Replaces the Gson built in initViews; the request is asynchronous and the views fill
		// only when the handler responds.
		gson = new Gson();
		new HttpApiImpl().getUserInfo(new PersonaldataHandler(this));
	}

	private void showConfirmDialog(String confirmText, String errorMessage) {
		new ConfirmDialog(this, confirmText, errorMessage, null).show();
	}

	private void runLoadTask() {
		new PersonaldataLoadTask(this).execute();
	}

	private void updateBmi() {
		// BMI is weight in kg over height in metres squared. For example 175 cm and 70 kg give 70
		// / 1.75 / 1.75 = 22.857, rounded to 22.9, which falls in the normal band.
		float bmiValue = 0f;

		if (height != 0 && weight != 0) {
			float heightM = height / 100f;
			if (heightM != 0) {
				bmiValue = weight / heightM / heightM;
			}
			// new BigDecimal(float) keeps the exact binary value, and HALF_UP rounds it to one
			// decimal; any exception keeps the unrounded value.
			try { // Following code will keep one decimal place
				BigDecimal bmi = new BigDecimal(bmiValue); 
				bmiValue = (float) bmi.setScale(1, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
			} catch (Exception e) {
			}

			bmiValueText.setText(String.valueOf(bmiValue));
			bmiLabelText.setVisibility(View.VISIBLE);
			// Set BMI label by value
			if (bmiValue < 18.5) {
				bmiLabelText.setText(ResourceUtils.getStringById(
						getApplicationContext(),
						R.string.thinner_bmi_text));
			} else if (18.5 <= bmiValue && bmiValue < 24) {
				bmiLabelText.setText(ResourceUtils.getStringById(
						getApplicationContext(), R.string.normal_bmi_text));
			} else if (24 <= bmiValue && bmiValue < 28) {
				bmiLabelText.setText(ResourceUtils.getStringById(
						getApplicationContext(),
						R.string.little_fat_text));
			} else if (bmiValue >= 28) {
				bmiLabelText.setText(ResourceUtils.getStringById(
						getApplicationContext(),
						R.string.fatter_bmi_text));
			}
		} else {
			// Either measure unset hides the label and shows the no-BMI text.
			bmiValueText.setText(getResources().getString(R.string.bmi_none));
			bmiLabelText.setVisibility(View.GONE);
		}
	}

	private void saveUserInfo() {
		// Name and signature come from the displayed TextViews, not from the userName and
		// signature fields.
		PrefUtils.putString(this, "name", nameText.getText().toString());
		PrefUtils.putString(this, "signture", signatureText.getText()
				.toString());
		PrefUtils.putInt(this, "weight", weight);
		PrefUtils.putInt(this, "height", height);
		PrefUtils.putInt(this, "sex", sex);
		// Date.getYear differences count calendar years only, so someone whose birthday falls
		// later this year is counted a year older.
		PrefUtils.putInt(this, "age", currentDate.getYear()
				- birthdayDate.getYear());
		PrefUtils.putString(this, "birthday",
				dateFormat.format(birthdayDate));

		// Sends birthdayDate rather than the birthday string, plus hand and sportAge as numbers in
		// text form; the reply goes asynchronously to PersonaldataUpdateHandler.
		new HttpApiImpl().saveUserInfo(userName, avatarUrl,
				String.valueOf(sex), dateFormat.format(birthdayDate),
				String.valueOf(height), String.valueOf(weight), signature,
				address, String.valueOf(hand), brand, String.valueOf(sportAge),
				new PersonaldataUpdateHandler(this));
	}

	@Override
	public void onClick(View v) {
		// Each case is keyed by a view registered in initViews; unmatched ids do nothing.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.name_txt:
			// Opens the overlay in name mode, prefilled with the current name and the cursor at
			// its end.
			nameEdit.setText(nameText.getText().toString());
			KeyboardUtils.moveCursorToEnd(nameEdit);
			editLayout.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.GONE);
			break;
		case R.id.circle_image:
			showAvatarPicker();
			break;
		case R.id.signstaurl_txt:
			// Request code 102 pairs with result code 100 in onActivityResult, which reads the
			// "signature" extra.
			SettingSignatureActivity.launch(this, "signature",
					signature, 102);
			break;
		case R.id.sex_item:
			// Opens the same overlay in sex mode; choosing an icon closes it.
			editLayout.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.GONE);
			break;
		case R.id.height_item:
			// Height picker (id 0) gets only its current value; the other two slots are unused.
			showValuePicker(0, String.valueOf(height), "-1", "-1");
			break;
		case R.id.weight_item:
			showValuePicker(1, String.valueOf(weight), "-1", "-1");
			break;
		case R.id.birth_item:
			// Fall back to the default birthday when none is known yet
			String[] rawDate = (TextUtils.isEmpty(birthday) ? dateFormat
					.format(birthdayDate) : birthday).split("-");
			showValuePicker(2, rawDate[0], rawDate[1],
					rawDate[2]);
			break;
		case R.id.location_item:
			// The address choice runs in an asynchronous task rather than a dialog opened here.
			runLoadTask();
			break;
		case R.id.hand_left:
			// Handedness changes at once in the field and the highlight; it reaches the server
			// only on save.
			hand = 0;
			leftHandButton
					.setBackgroundResource(R.drawable.button_background_selected);
			rightHandButton.setBackgroundResource(R.drawable.button_background);
			break;
		case R.id.hand_right:
			hand = 1;
			leftHandButton.setBackgroundResource(R.drawable.button_background);
			rightHandButton
					.setBackgroundResource(R.drawable.button_background_selected);
			break;
		case R.id.sportage_item:
			showSportAgePicker();
			break;
		case R.id.brand_item:
			// Request code 101 pairs with result code 99 and the "brand" extra.
			SettingSignatureActivity.launch(this, "brand", brand,
					101);
			break;
		case R.id.edit_layout:
			// Tapping the overlay commits the name; an empty entry shows a toast and keeps the old
			// name, and either way the keyboard and overlay close.
			if (TextUtils.isEmpty(nameEdit.getText().toString())) {
				Toast.makeText(
						this,
						ResourceUtils
								.getStringById(
										getApplicationContext(),
										R.string.personaldata_activity_nameempty_tip_text),
						Toast.LENGTH_SHORT).show();
			} else {
				userName = nameEdit.getText().toString();
				nameText.setText(userName);
			}
			KeyboardUtils.hideKeyboard(this);
			editLayout.setVisibility(View.GONE);
			break;
		case R.id.icon_male:
			editLayout.setVisibility(View.GONE);
			// Sets the field and label at once; nothing is sent until save.
			sex = 1;
			sexText.setText(getResources().getString(R.string.male_text));
			break;
		case R.id.icon_female:
			editLayout.setVisibility(View.GONE);
			sex = 0;
			sexText.setText(getResources().getString(R.string.female_text));
			break;
		case R.id.edit_btn:
			// The popup shows first. With a newly cropped avatar the upload starts; otherwise the
			// profile is saved directly.
			showPopupWindow(v);
			if (selectedBitmap != null) {
				uploadAvatar("http://appserv.example/MemberController/do_upload");
			} else {
				saveUserInfo();
			}
			break;
		}
	}

	/* ***** Method for activity result start ***** */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 0, 1 and 2 are handled only when the result is not cancelled; codes 101
		// and 102 are checked separately below by their own result codes.
		if (resultCode != RESULT_CANCELED) {

			switch (requestCode) {
			case 0:
				// Result code 88 carries a picture path in "pictureURI"; it is copied to
				// avatar_temp.jpg under DCIM and sent to the crop activity with request code 2.
				if (resultCode == 88) {
					String picPath = data.getStringExtra("pictureURI");
					File saveFile = new File(picPath);
					File sdcardTempFile = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
							"avatar_temp.jpg");
					File tempResult = MediaUtils.copyFile(saveFile,
							sdcardTempFile);
					// A null copy result means there was no usable picture, so a toast appears and
					// no crop starts.
					if (tempResult != null) {
						Uri localFileUri = Uri.fromFile(tempResult);
						MediaUtils.cropImage(this, localFileUri, 2);
					} else {
						Toast.makeText(
								getApplicationContext(),
								ResourceUtils
										.getStringById(
												getApplicationContext(),
												R.string.personaldata_activity_no_picture_tip_text),
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
				// Any other result code for request 0 is ignored.
				break;
			case 1:
				// Request 1 reads image.jpg from DCIM, so external storage must be mounted;
				// otherwise a toast appears.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File sdcardFile = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
							"image.jpg");
					Uri localFileUri = Uri.fromFile(sdcardFile);
					MediaUtils.cropImage(this, localFileUri, 2);
				} else {
					Toast.makeText(
							this.getApplicationContext(),
							ResourceUtils
									.getStringById(
											getApplicationContext(),
											R.string.personaldata_activity_no_sdcard_tip_text),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2: // result of cropImage
				if (data != null) {
					// The cropped bitmap becomes selectedBitmap, which sends the next save through
					// the upload path.
					readCropResult(data);
				}
			}
		}

		if (requestCode == 102 && resultCode == 100) {
			// An empty returned signature shows the placeholder and leaves the field empty.
			signature = data.getStringExtra("signature");
			if (TextUtils.isEmpty(signature)) {
				signatureText.setText(getResources().getString(
						R.string.personaldata_signature_empty));
			} else {
				signatureText.setText(signature);
			}
		}
		
		if (requestCode == 101 && resultCode == 99) {
			// An empty brand shows the no-brand text, and the empty value is what saveUserInfo
			// sends.
			brand = data.getStringExtra("brand");
			if (TextUtils.isEmpty(brand)) {
				brandText.setText(getResources().getString(
						R.string.brand_none));
			} else {
				brandText.setText(brand);
			}
		}

		// Called last so the platform sees the result after this activity has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* ***** Method for activity result end ***** */

	/* ***** Activity LifeCycle Start ***** */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews and applyThemeBackground look up views;
		// requestUserInfo runs last so the views exist when its handler fills them.
		setContentView(R.layout.personaldata_activity);
		initViews();
		applyThemeBackground();
		requestUserInfo();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume calls are paired with the lifecycle so session time is
		// tracked per screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

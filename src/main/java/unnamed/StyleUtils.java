/*
 * Applies theme resources to views by resource name at run time. Drawables and most colors are
 * found with Resources.getIdentifier in the app's own package, which returns 0 for an unknown
 * name. Some colors are instead read by reflection from the static fields of R.color; there, a
 * missing name is printed and leaves 0. Most setters act only on the view types they check for and
 * leave other views unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.views.CountView;

import java.lang.reflect.Field;

public class StyleUtils
{

	public static int getDrawableIdentifier(Context context, String resName)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// Uses the same lookup as getDrawableId and returns 0 when no drawable has this name.
		return context.getResources().getIdentifier(resName,
				"drawable", applicationInfo.packageName);
	}
	
	public static void setViewBackground(Context context, String imageRes,View view)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int id = context.getResources().getIdentifier(imageRes,
				"drawable", applicationInfo.packageName);
		// The view with this id is also sized as a Button to 84 x 25 dp. Its background is then
		// set again below, as it is for every view.
		if(view.getId()==R.id.resend_bluetooth_connector_unnect)
		{
			((Button)view).setHeight(DensityUtil.dpToPx(context, 25.0F));
			((Button)view).setWidth(DensityUtil.dpToPx(context, 84.0F));
			((Button)view).setBackgroundResource(id);
		}
		
		view.setBackground(null);
		view.setBackgroundResource(id);
	}

	public static void setRadioButtonDrawable(Context context,
			String imageRes, String colorId, View view)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int color=0;
		try {
			// The field is static, so getInt ignores the R.color instance it is given. The value
			// read is a color resource id, not a color.
			Field f = R.color.class.getField(colorId);
			R.color color2=new R.color();
			
			color= f.getInt(color2);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
		
		int id = context.getResources().getIdentifier(imageRes,
				"drawable", applicationInfo.packageName);
		Drawable drawable= context.getResources().getDrawable(id);
		// setCompoundDrawables draws with the bounds already set on the drawable. The bounds must
		// therefore be set to its minimum size first, or it would have an empty area.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		if(view instanceof RadioButton)
		{
			((RadioButton)view).setCompoundDrawables(null,  drawable, null, null);
			((RadioButton)view).setTextColor(
					context.getResources().getColorStateList(color));
		}
	
	}

	public static void setTextColors(Context context, String colorId, CountView[] view)
	{
		// An empty array is skipped before any lookup is made.
		if (view.length > 0)
		{
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			int id = context.getResources().getIdentifier(colorId,
					"color", applicationInfo.packageName);
			for (int i = 0; i < view.length; i++)
			{
				view[i]
						.setTextColor(context.getResources().getColor(id));
			}
		}
	}

	public static int getColor2(Context context, String colorID)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int id = context.getResources().getIdentifier(colorID,
				"color", applicationInfo.packageName);
		// Returns the resolved color value, whereas getColorId returns only the resource id.
		return context.getResources().getColor(id);
	}
	
	public static int getColorId(Context context, String colorID)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();

		int colorid=0;
		try {
			Field f = R.color.class.getField(colorID);
			R.color color=new R.color();
 
			// Returns 0 after printing the error when no R.color field has this name.
			colorid= f.getInt(color);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return colorid;
	}

	public static void setButtonDrawable2(Context context, String imageRes, View view) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int id = context.getResources().getIdentifier(imageRes,
				"drawable", applicationInfo.packageName);
		if(view instanceof RadioButton)
		{
			((RadioButton) view).setButtonDrawable(id);
		}
		if(view instanceof CheckBox)
		{
			((CheckBox) view).setButtonDrawable(id);
		}
		
	}

	public static void setListViewDivider(Context context,String  colorId,String divider, View view)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// colorId names the divider color, which is drawn 1 dp high. divider names a drawable that
		// is used as the list selector, not as the divider.
		int color = context.getResources().getIdentifier(colorId,
				"color", applicationInfo.packageName);
		int divider2 = context.getResources().getIdentifier(divider,
				"drawable", applicationInfo.packageName);
		ColorDrawable colorDrawable = new ColorDrawable(
				context.getResources().getColor(color));
		if (view instanceof ListView)
		{
			((ListView) view).setDivider(colorDrawable);
			((ListView) view).setDividerHeight(DensityUtil.dpToPx(
					context, 1.0F));
			((ListView) view).setSelector(divider2);
		}
	
	}

	public static int getDrawableId(Context context, String resName)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		return context.getResources().getIdentifier(resName,
				"drawable", applicationInfo.packageName);
	}
	
	public static void setBackgroundColorById(Context context, String colorId, View view) {
		try {
			Field f = R.color.class.getField(colorId);
			R.color color2=new R.color();
			int colorId1= f.getInt(color2);
			// The color is resolved and applied inside the try block, so a missing name leaves the
			// background unchanged.
			view.setBackgroundColor(context.getResources().getColor(colorId1));
			Logger2.error("SetStyleUtils", "colorid="+colorId1);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
	
	}


	
	public static void setImageDrawable(Context context, String imageRes, View view)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int id = context.getResources().getIdentifier(imageRes,
				"drawable", applicationInfo.packageName);
		if (view instanceof ImageView)
		{
			((ImageView) view)
					.setImageResource(id);
		}
		// ImageButton extends ImageView, so an ImageButton passes both checks and gets the same
		// resource set twice.
		if (view instanceof ImageButton)
		{
			((ImageButton) view)
					.setImageResource(id);
		}
	}

	public static void setCompoundDrawableLeft(Context context, String imageRes, View view)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int id = context.getResources().getIdentifier(imageRes,
				"drawable", applicationInfo.packageName);
		Drawable drawable = context.getResources().getDrawable(id);
		// The bounds are set for the same reason as in setRadioButtonDrawable; here the drawable
		// goes on the left.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		if(view instanceof CheckBox)
		{
			((CheckBox) view).setCompoundDrawables(drawable, null, null, null);
		}
		// CheckBox is a TextView subclass, so a CheckBox also passes this check and gets the same
		// drawable set twice.
		if(view instanceof TextView)
		{
			((TextView) view).setCompoundDrawables(drawable, null, null, null);
		}
		
	}

	
	
	public static void setTextColor2(Context context, String colorId, View view)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int id = context.getResources().getIdentifier(colorId,
				"color", applicationInfo.packageName);
		// Only the first matching type is used, so the CountView branch runs only for views that
		// are not a TextView.
		if (view instanceof TextView)
		{
			((TextView) view).setTextColor(context
					.getResources().getColor(id));
		} else if (view instanceof CountView)
		{
			((CountView) view).setTextColor(context
					.getResources().getColor(id));
		}
		
	}

	public static void setImageViewResource(Context context, String imageRes, View view)
	{
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int id = context.getResources().getIdentifier(imageRes,
				"drawable", applicationInfo.packageName);
		// Unlike setImageDrawable, this handles an ImageButton only once, through its ImageView
		// type.
		if(view instanceof ImageView)
		{
			((ImageView) view).setImageResource(id);
		}
	}
	
}

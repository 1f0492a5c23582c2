/*
 * Reads every phone-number row from the device contacts provider in a single query. It appends
 * each non-empty number and its display name to two static lists that are kept in step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class ContactsLoader {

	/**
	 * Column order is fixed: cursor index 0 is the display name and index 1 is the number, as read
	 * below.
	 */
	private final static String[] PHONE_PROJECTION = new String[] {
		Phone.DISPLAY_NAME,
        Phone.NUMBER,
        Phone.PHOTO_ID,
        Phone.CONTACT_ID
	};
	
	/**
	 * Parallel lists: entry i in names belongs to entry i in numbers. They are static, so each
	 * call appends to whatever earlier calls stored.
	 */
	private static ArrayList<String> names = new ArrayList<String>();
	private static ArrayList<String> numbers = new ArrayList<String>();
	
	public static void loadContacts(Context context){
        // No selection or sort order is passed, so every phone row is returned in provider order;
        // the cursor may be null, which is checked next.
        Cursor c = context.getContentResolver().query(Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null);
        if(c != null){
        	LogUtils.i("dddddddddddddddd");
    		while(c.moveToNext()){
    			String number = c.getString(1);
    			LogUtils.i(number);
    			// Rows with a null or empty number are skipped entirely, so names never gains an
    			// entry without a matching number.
    			if(!TextUtils.isEmpty(number)){
    				String displayName = c.getString(0);
        			names.add(displayName);
        			numbers.add(number);
    			}
        	}
        	c.close();
    	}
        LogUtils.i("llllllllllllllllllllllll");
	}
}

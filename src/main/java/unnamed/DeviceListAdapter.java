/*
 * Holds either raw BluetoothDevice objects or BlueToothBean wrappers, depending on the
 * constructor, and deviceAt unwraps both to a BluetoothDevice for the row. Signal strengths arrive
 * separately through updateRssi and are kept by address. setSelected marks one position, and both
 * setters redraw the list at once.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.BlueToothBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sensors found by a scan: each row shows the device's name, address and signal strength;
 * the picked row is highlighted.
 */
public class DeviceListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Wildcard type, because the element type depends on which constructor ran. The caller's list
	 * is kept, not copied.
	 */
	private final List<?> devices;
	/**
	 * Survives list changes, so a device that reappears at another position keeps its last
	 * reading.
	 */
	private final Map<String, Integer> rssis = new HashMap<String, Integer>();
	/**
	 * -1 means no row is picked.
	 */
	private int selected = -1;

	public DeviceListAdapter(Context context, ArrayList<BluetoothDevice> devices) {
		this.context = context;
		this.devices = devices;
	}

	public DeviceListAdapter(Context context, List<BlueToothBean> devices) {
		this.context = context;
		this.devices = devices;
	}

	private BluetoothDevice deviceAt(int position) {
		Object item = devices.get(position);
		// Anything that is not a BlueToothBean is cast to BluetoothDevice, so any other element
		// type throws ClassCastException.
		return item instanceof BlueToothBean ? ((BlueToothBean) item).device : (BluetoothDevice) item;
	}

	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	public void updateRssi(String address, int rssi) {
		rssis.put(address, rssi);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_device_list, null);
		}
		BluetoothDevice device = deviceAt(position);
		Integer rssi = rssis.get(device.getAddress());
		((TextView) convertView.findViewById(R.id.device_name)).setText(device.getName());
		((TextView) convertView.findViewById(R.id.device_address)).setText(device.getAddress());
		((TextView) convertView.findViewById(R.id.device_rssi)).setText(rssi == null ? "" : rssi + " dBm");
		// Every row is repainted, picked or not, because recycled views carry the previous colour.
		convertView.setBackgroundColor(position == selected ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
		return convertView;
	}
}

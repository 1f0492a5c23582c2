package sensor;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the racket sensor, a Bluetooth LE device that can't be had here: it is reached
 * through Robolectric's Bluetooth shadows. It advertises its product id to the app's scans,
 * offers the GATT services the app uses (notify ffe0/ffe4, write ffe5/ffe9, and 1000/3000/2000
 * for product ids starting with A or N), and answers the app's commands (frames 5F 60 <cmd> ...
 * checksum) with what a test or run gave it: the days' stroke counts and strokes, the battery
 * level, the firmware version, the swing-weight readings, real-time swings. It sends the curves
 * of practice swings while stroke training listens, and takes a firmware upload over YMODEM.
 */
public class RacketSensor {
	public static final UUID NOTIFY_SERVICE = uuid("ffe0");
	public static final UUID NOTIFY = uuid("ffe4");
	public static final UUID WRITE_SERVICE = uuid("ffe5");
	public static final UUID WRITE = uuid("ffe9");
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/** One day on the sensor: stroke counts by type and the strokes themselves. */
	public static class Day {
		public int epochDay, smash, block, lift, empty, maxSpeed, clear, drive, net, amount, durationSeconds;
		public final List<Stroke> strokes = new ArrayList<Stroke>();
	}

	/** One stroke: type code 4..9, speed, force, radian and time in epoch seconds. */
	public static class Stroke {
		public int type, speed, force, radian;
		public long time;
	}

	/** One practice swing: type code, the point where it met the shuttle (0: a miss), speed and force per point. */
	public static class Curve {
		public int type, hitPoint;
		public int[] speeds = {}, forces = {};
	}

	/** One real-time swing: type code, score, top and average speed. */
	public static class Swing {
		public int type, score, top, average;
	}

	public final String address;
	public final String productId;
	public String name;
	public int battery = 100;
	public String firmwareVersion = "V1.0.0";
	/** The two swing-weight readings, times 100, answered to command 32. */
	public int swingWeight, balance;
	/** The days the sensor keeps, today first. */
	public final List<Day> days = new ArrayList<Day>();
	public final Deque<Swing> swings = new ArrayDeque<Swing>();
	/** Every command written to the sensor, in order. */
	public final List<byte[]> received = new ArrayList<byte[]>();
	/** The seconds the app last set the clock to. */
	public long clock;
	/** The last firmware uploaded completely, and its file name. */
	public byte[] firmware;
	public String firmwareName;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final BluetoothDevice device;
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic notify;
	private boolean updating;
	/** Whether stroke training listens: from its command B0 to its B1. */
	private boolean practising;
	private boolean endOfFile;
	private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
	private final ByteArrayOutputStream upload = new ByteArrayOutputStream();
	/** The length block 0 announced; -1 until it came. */
	private int uploadLength = -1;

	public RacketSensor(String name, String address, String productId) {
		this.name = name;
		this.address = address;
		this.productId = productId;
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		ShadowBluetoothDevice shadow = shadowOf(device);
		shadow.setName(name);
		shadow.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
			@Override
			public void onNewGattConnection(BluetoothGatt newGatt) {
				accept(newGatt);
			}
		});
	}

	public BluetoothDevice device() {
		return device;
	}

	/** Sends one advertisement, with the product id, to every scan the app runs. */
	public void advertise(int rssi) {
		byte[] record = new byte[31];
		byte[] id = productId.getBytes(StandardCharsets.US_ASCII);
		record[0] = 2;
		record[1] = 1;
		record[2] = 6;
		record[3] = 13;
		record[4] = (byte) 0xff;
		record[5] = record[11] = id[1];
		record[6] = record[12] = id[0];
		for (BluetoothAdapter.LeScanCallback scan : new ArrayList<BluetoothAdapter.LeScanCallback>(
				shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
			scan.onLeScan(device, rssi, record);
		}
	}

	/** Sends a raw notification, as a faulty radio might deliver one. */
	public void sendRaw(byte[] packet) {
		notifyApp(packet);
	}

	private void accept(BluetoothGatt newGatt) {
		gatt = newGatt;
		final ShadowBluetoothGatt shadow = shadowOf(newGatt);
		app = shadow.getGattCallback();
		notify = characteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ);
		shadow.addDiscoverableService(service(NOTIFY_SERVICE, notify));
		shadow.addDiscoverableService(service(WRITE_SERVICE, characteristic(WRITE,
				BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)));
		if (productId.startsWith("A") || productId.startsWith("N")) {
			shadow.addDiscoverableService(service(uuid("1000"),
					characteristic(uuid("3000"), BluetoothGattCharacteristic.PROPERTY_NOTIFY),
					characteristic(uuid("2000"), BluetoothGattCharacteristic.PROPERTY_READ)));
		}
		shadow.setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				app.onConnectionStateChange(g, status, newState);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				app.onServicesDiscovered(g, status);
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				app.onCharacteristicWrite(g, c, status);
				if (WRITE.equals(c.getUuid())) {
					received(c.getValue().clone());
				}
			}
		});
		main.post(new Runnable() {
			@Override
			public void run() {
				shadow.notifyConnection(address);
			}
		});
	}

	private void received(byte[] data) {
		received.add(data);
		if (updating) {
			upload(data);
			return;
		}
		if (data.length < 4 || data[0] != 0x5f || data[1] != 0x60 || !checksumOk(data)) {
			return;
		}
		switch (data[2] & 0xff) {
		case 0x02:
			clock = ((data[3] & 0xffL) << 24) | ((data[4] & 0xffL) << 16) | ((data[5] & 0xffL) << 8) | (data[6] & 0xffL);
			notifyApp(packet(0x02, 0));
			break;
		case 0x03:
			if (data[3] == 0x02) {
				sendDays();
			} else if (data[3] == 0x03 && !swings.isEmpty()) {
				Swing s = swings.poll();
				notifyApp(packet(0x0a, s.type, s.score >> 8, s.score, s.top >> 8, s.top, s.average >> 8, s.average));
			}
			break;
		case 0x04:
			sendStrokes(data[3] & 0xff);
			break;
		case 0x28:
			notifyApp(packet(0x28, battery >> 8, battery));
			break;
		case 0x30:
			byte[] version = packet(0x30, 1);
			byte[] text = firmwareVersion.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(text, 0, version, 4, Math.min(text.length, 14));
			notifyApp(seal(version));
			break;
		case 0x31:
			updating = true;
			endOfFile = false;
			frame.reset();
			upload.reset();
			uploadLength = -1;
			notifyApp(new byte[] { 0x43 });
			break;
		case 0x32:
			byte[] weight = packet(0x32);
			weight[12] = (byte) (swingWeight >> 8);
			weight[13] = (byte) swingWeight;
			weight[14] = (byte) (balance >> 8);
			weight[15] = (byte) balance;
			notifyApp(seal(weight));
			break;
		case 0xb0:
		case 0xb1:
			practising = data[2] == (byte) 0xb0;
			break;
		case 0xa2:
			name = new String(data, 3, data.length - 4, StandardCharsets.UTF_8).trim();
			shadowOf(device).setName(name);
			byte[] echo = data.clone();
			notifyApp(echo);
			break;
		case 0xa5:
			int code = data[3];
			notifyApp(packet(0xa5, code == 1 ? 3 : code == 3 ? 6 : code));
			break;
		default:
			break;
		}
	}

	/** Per day, newest first: the record packet 08, then the summary packet 07; then 20 00. */
	private void sendDays() {
		for (int i = 0; i < Math.min(days.size(), 10); i++) {
			Day d = days.get(i);
			int total = d.smash + d.block + d.lift + d.clear + d.drive + d.net;
			notifyApp(packet(0x08, d.epochDay >> 8, d.epochDay, total >> 8, total, d.amount >> 8, d.amount,
					d.durationSeconds >> 8, d.durationSeconds));
			notifyApp(packet(0x07, d.smash >> 8, d.smash, d.block >> 8, d.block, d.lift >> 8, d.lift, d.empty >> 8,
					d.empty, d.maxSpeed >> 8, d.maxSpeed, d.clear >> 8, d.clear, d.drive >> 8, d.drive, d.net >> 8, d.net));
		}
		// The sensor sends each end-of-transfer acknowledgement twice.
		notifyApp(packet(0x20, 0));
		notifyApp(packet(0x20, 0));
	}

	/** The strokes of day 1..10 as 05 packets, then 22 00. */
	private void sendStrokes(int day) {
		if (day >= 1 && day <= days.size()) {
			for (Stroke s : days.get(day - 1).strokes) {
				notifyApp(packet(0x05, s.type, s.speed >> 8, s.speed, s.force >> 8, s.force, s.radian >> 8, s.radian,
						(int) (s.time >> 24), (int) (s.time >> 16), (int) (s.time >> 8), (int) s.time));
			}
		}
		notifyApp(packet(0x22, 0));
		notifyApp(packet(0x22, 0));
	}

	/**
	 * A practice swing, sent while stroke training listens: 23 00 (recorded), B2 (type, point
	 * count, hit point), a B3 packet per point, 24 00.
	 */
	public void practise(Curve c) {
		if (!practising) {
			return;
		}
		int n = c.speeds.length;
		notifyApp(packet(0x23, 0));
		notifyApp(packet(0xb2, c.type, 0, 0, 0, 0, 0, 0, n >> 8, n, c.hitPoint));
		for (int i = 0; i < n; i++) {
			notifyApp(packet(0xb3, 0, 0, 0, 0, 0, 0, c.speeds[i] >> 8, c.speeds[i], c.forces[i] >> 8, c.forces[i], 0, 0, 0, 0, i));
		}
		notifyApp(packet(0x24, 0));
	}

	/** YMODEM: 133-byte blocks in 20-byte writes, each checked by CRC; EOT, then an empty block. */
	private void upload(byte[] data) {
		if (frame.size() == 0 && data.length == 1 && data[0] == 0x04) {
			endOfFile = true;
			notifyApp(new byte[] { 0x06 });
			return;
		}
		frame.write(data, 0, data.length);
		if (frame.size() < 133) {
			return;
		}
		byte[] block = frame.toByteArray();
		frame.reset();
		if (block[0] != 0x01 || ((block[1] + block[2]) & 0xff) != 0xff || crc(block) != (((block[131] & 0xff) << 8) | (block[132] & 0xff))) {
			notifyApp(new byte[] { 0x15 });
			return;
		}
		if (endOfFile) {
			byte[] all = upload.toByteArray();
			firmware = Arrays.copyOf(all, Math.min(uploadLength, all.length));
			updating = false;
			return;
		}
		if (uploadLength < 0) {
			int end = 3;
			while (block[end] != 0) end++;
			firmwareName = new String(block, 3, end - 3, StandardCharsets.US_ASCII);
			int lengthEnd = end + 1;
			while (block[lengthEnd] != 0) lengthEnd++;
			uploadLength = Integer.parseInt(new String(block, end + 1, lengthEnd - end - 1, StandardCharsets.US_ASCII));
			notifyApp(new byte[] { 0x06, 0x43 });
			return;
		}
		upload.write(block, 3, 128);
		notifyApp(new byte[] { 0x06 });
	}

	private static int crc(byte[] block) {
		int crc = 0;
		for (int i = 3; i < 131; i++) {
			crc ^= (block[i] & 0xff) << 8;
			for (int b = 0; b < 8; b++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xffff;
	}

	private void notifyApp(final byte[] value) {
		main.post(new Runnable() {
			@Override
			public void run() {
				notify.setValue(value);
				app.onCharacteristicChanged(gatt, notify);
			}
		});
	}

	private static byte[] packet(int command, int... payload) {
		byte[] p = new byte[20];
		p[0] = 0x5f;
		p[1] = 0x60;
		p[2] = (byte) command;
		for (int i = 0; i < payload.length; i++) {
			p[3 + i] = (byte) payload[i];
		}
		return seal(p);
	}

	private static byte[] seal(byte[] p) {
		int sum = 0;
		for (int i = 0; i < p.length - 1; i++) {
			sum += p[i] & 0xff;
		}
		p[p.length - 1] = (byte) sum;
		return p;
	}

	private static boolean checksumOk(byte[] p) {
		int sum = 0;
		for (int i = 0; i < p.length - 1; i++) {
			sum += p[i] & 0xff;
		}
		return (byte) sum == p[p.length - 1];
	}

	private static UUID uuid(String shortId) {
		return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
	}

	private static BluetoothGattCharacteristic characteristic(UUID id, int properties) {
		BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id, properties,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
		c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		return c;
	}

	private static BluetoothGattService service(UUID id, BluetoothGattCharacteristic... characteristics) {
		BluetoothGattService s = new BluetoothGattService(id, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		for (BluetoothGattCharacteristic c : characteristics) {
			s.addCharacteristic(c);
		}
		return s;
	}
}

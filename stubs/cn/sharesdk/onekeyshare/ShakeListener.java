package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Stand-in for OnekeyShare's ShakeListener (ShareSDK's UI module, not served by any registry):
 * reads the accelerometer while started and calls onShake when the acceleration changes faster
 * than a threshold, at most once a second.
 */
public class ShakeListener {
	/** Change of acceleration, in m/s² per second, that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 300f;
	/** Shortest time between two readings that are compared, in ms. */
	private static final long SAMPLE_INTERVAL = 70;
	private static final long SHAKE_GAP = 1000;

	private final SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			onReading(event.values[0], event.values[1], event.values[2]);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
	private boolean started;
	private boolean haveReading;
	private long lastSampleTime;
	private long lastShakeTime = -SHAKE_GAP;
	private float lastX;
	private float lastY;
	private float lastZ;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void start() {
		if (started || sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			haveReading = false;
			started = sensorManager.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (started) {
			sensorManager.unregisterListener(sensorListener);
			started = false;
		}
	}

	private void onReading(float x, float y, float z) {
		long now = SystemClock.uptimeMillis();
		if (!haveReading) {
			haveReading = true;
			lastSampleTime = now;
			lastX = x;
			lastY = y;
			lastZ = z;
			return;
		}
		long interval = now - lastSampleTime;
		if (interval < SAMPLE_INTERVAL) {
			return;
		}
		float dx = x - lastX;
		float dy = y - lastY;
		float dz = z - lastZ;
		lastSampleTime = now;
		lastX = x;
		lastY = y;
		lastZ = z;
		double change = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 1000;
		if (change > SHAKE_THRESHOLD && now - lastShakeTime >= SHAKE_GAP
				&& onShakeListener != null) {
			lastShakeTime = now;
			onShakeListener.onShake();
		}
	}

	public interface OnShakeListener {
		void onShake();
	}
}

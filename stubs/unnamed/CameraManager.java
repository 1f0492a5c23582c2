package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the ZXing Barcode Scanner client's CameraManager (not served by any registry), a
 * device: opens the back camera (or the first one) over android.hardware.Camera when the device
 * has one, shows its preview on the given surface holder, turned upright in portrait, and reports
 * the preview size in the camera's own (landscape) orientation.
 */
public class CameraManager {
	private final Context context;
	private Camera camera;
	private Point cameraResolution;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		if (camera != null) {
			return;
		}
		int count = Camera.getNumberOfCameras();
		if (count == 0) {
			throw new IOException("No camera on this device");
		}
		int id = 0;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				id = i;
				break;
			}
		}
		Camera opened = Camera.open(id);
		if (opened == null) {
			throw new IOException("Camera " + id + " could not be opened");
		}
		try {
			opened.setPreviewDisplay(holder);
		} catch (IOException e) {
			opened.release();
			throw e;
		}
		if (context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT) {
			opened.setDisplayOrientation(90);
		}
		// ZXing's CameraManager picks a best preview size and sets it on the camera; this stub
		// changes no parameters and reads the current preview size.
		Camera.Size size = opened.getParameters().getPreviewSize();
		cameraResolution = new Point(size.width, size.height);
		camera = opened;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			cameraResolution = null;
		}
	}

	/** The preview size (x the camera's long side); null while the driver is closed. */
	public Point getCameraResolution() {
		return cameraResolution;
	}
}

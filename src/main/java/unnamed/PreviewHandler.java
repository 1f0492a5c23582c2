/*
 * Frames flow from decode into messages on a private HandlerThread, which crops each frame to the
 * framing rectangle, runs one MultiFormatReader over the Y plane and posts any hit back to the
 * main looper. The running flag gates both queueing and delivery. quitSynchronously must be called
 * once scanning ends, since the decode thread runs until then.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.example.kulangxiaoyu.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The scanner's decode loop (the app's trimmed copy of ZXing's CaptureActivityHandler): camera
 * preview frames go through decode() to a background thread, which looks for a barcode inside
 * the activity's framing rectangle; a found code is handed to the activity on this handler's
 * (the main) thread. Runs until quitSynchronously().
 */
public class PreviewHandler extends Handler {
	/** decodeMode bits: one-dimensional codes and QR codes; 768 asks for both. */
	public static final int ONE_D_MODE = 0x100;
	public static final int QR_CODE_MODE = 0x200;

	private static final int MSG_DECODE = 1;
	private static final int MSG_DECODE_SUCCEEDED = 2;

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final MultiFormatReader reader;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private boolean running = true;

	public PreviewHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
		// Bound to the main looper whatever thread builds it, so handleDecodeResult always runs
		// there.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;

		List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		// Each mode bit adds its format group; a mode with both bits set lists seven 1D formats
		// plus QR.
		if ((decodeMode & ONE_D_MODE) != 0) {
			formats.add(BarcodeFormat.UPC_A);
			formats.add(BarcodeFormat.UPC_E);
			formats.add(BarcodeFormat.EAN_13);
			formats.add(BarcodeFormat.EAN_8);
			formats.add(BarcodeFormat.CODE_39);
			formats.add(BarcodeFormat.CODE_128);
			formats.add(BarcodeFormat.ITF);
		}
		if ((decodeMode & QR_CODE_MODE) != 0) {
			formats.add(BarcodeFormat.QR_CODE);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader = new MultiFormatReader();
		reader.setHints(hints);

		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// The reader is only used on this thread, since decodeFrame is called from nowhere else.
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_DECODE) {
					decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
	}

	/**
	 * Queues one preview frame (camera YUV, width x height in the camera's orientation) for
	 * decoding.
	 */
	public void decode(byte[] data, int width, int height) {
		if (running) {
			// Width goes in arg1, height in arg2 and the frame in obj; every call queues one
			// message, and none are dropped or merged.
			decodeHandler.obtainMessage(MSG_DECODE, width, height, data).sendToTarget();
		}
	}

	/** Runs on the decode thread. */
	private void decodeFrame(byte[] data, int width, int height) {
		Rect rect = activity.getFramingRect();
		// A null rect, or one reaching past the frame's right or bottom edge, becomes the whole
		// frame; for a 1280x720 frame, (400,100,900,600) crops 500x500 at (400,100), while a right
		// edge of 1400 decodes all of it.
		if (rect == null || rect.right > width || rect.bottom > height) {
			rect = new Rect(0, 0, width, height);
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				rect.left, rect.top, rect.width(), rect.height(), false);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// reset runs whether or not a code was found, so reader state from one frame never
			// carries into the next.
			reader.reset();
		}
		if (result != null) {
			obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// The running check drops a result that was posted before quitSynchronously but delivered
		// after it.
		if (msg.what == MSG_DECODE_SUCCEEDED && running) {
			activity.handleDecodeResult((Result) msg.obj, new Bundle());
		}
	}

	/**
	 * Stops decoding and waits for the decode thread to end, so no result arrives after the
	 * camera has closed.
	 */
	public void quitSynchronously() {
		// Clearing running first stops new frames from being queued while the thread shuts down.
		running = false;
		// quit discards decode messages still queued; join then waits at most 500 ms, and
		// removeMessages clears results already posted.
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(MSG_DECODE_SUCCEEDED);
	}
}

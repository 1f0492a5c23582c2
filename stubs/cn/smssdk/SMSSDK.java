package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Mob SMSSDK's entry class (the SMS sign-in code service, not served by any
 * registry): no SMS is sent. getVerificationCode makes a random 4-digit code for the phone and
 * keeps it; submitVerificationCode checks a code against the one kept. Each outcome goes to the
 * registered EventHandlers' afterEvent on a background thread, as the real service's does.
 * lastCodeFor is the stand-in's test hook: it lets a test read the code that would have come by
 * SMS.
 */
public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 1;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;
	/** The app's handler takes -1 as success. */
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "SMSSDK");
		thread.setDaemon(true);
		return thread;
	});

	private SMSSDK() {
	}

	public static void registerEventHandler(EventHandler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public static void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	/** Makes a new code for the phone (replacing an earlier one) and reports it sent. */
	public static void getVerificationCode(String country, String phone) {
		// country is ignored in this stub; the real SDK sends the SMS to the phone under that
		// dialing code.
		if (phone == null || phone.trim().isEmpty()) {
			report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("phone number is empty"));
			return;
		}
		codes.put(phone.trim(), String.format("%04d", random.nextInt(10000)));
		report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	/** Reports complete when code is the one made for the phone, an error otherwise. */
	public static void submitVerificationCode(String country, String phone, String code) {
		// country is ignored here too, and the code is checked against the local map rather than
		// by the service.
		String expected = phone == null ? null : codes.get(phone.trim());
		if (expected == null) {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalStateException("no code was sent to " + phone));
		} else if (!expected.equals(code == null ? null : code.trim())) {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("wrong verification code"));
		} else {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		}
	}

	/** Test hook of this stand-in: the last code made for the phone, or null if none. */
	public static String lastCodeFor(String phone) {
		return phone == null ? null : codes.get(phone.trim());
	}

	private static void report(final int event, final int result, final Object data) {
		worker.execute(() -> {
			for (EventHandler handler : handlers) {
				handler.afterEvent(event, result, data);
			}
		});
	}
}

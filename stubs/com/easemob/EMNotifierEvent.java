package com.easemob;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMNotifierEvent (the SDK is not served by any registry):
 * what EMChatManager hands its event listeners; EventNewMessage follows every message sent.
 */
public class EMNotifierEvent {

	/**
	 * Only EventNewMessage here; the SDK has more events.
	 */
	public enum Event {
		EventNewMessage
	}

	private final Event event;

	public EMNotifierEvent(Event event) {
		this.event = event;
	}

	public Event getEvent() {
		return event;
	}
}

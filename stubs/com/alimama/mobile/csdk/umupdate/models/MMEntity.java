package com.alimama.mobile.csdk.umupdate.models;

/**
 * Stand-in for the Alimama ad SDK's MMEntity (shipped inside the Umeng update jar, not served by
 * any registry; member names are the SDK's obfuscated ones): the description of an ad slot that a
 * request is made for. The stand-in ad service serves no ad, so the entity holds only what the
 * app uses: the field H (left unset) and clone().
 */
public class MMEntity implements Cloneable {
	public String H;

	/**
	 * Called before each ad request to refresh the entity's request state; with no ad service
	 * there is no state to refresh.
	 */
	public void b() {
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

/*
 * Two native notifications that the app moved to the background or foreground; no handle is
 * passed.
 */
package com.valrivio.fuzemeeting.applayer.model;

public class AppState
{
	public native void didEnterBackground();

	public native void didEnterForeground();
}

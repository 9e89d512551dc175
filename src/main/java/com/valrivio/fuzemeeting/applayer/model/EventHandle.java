/*
 * Base for event objects whose release() does nothing at this level.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;

public class EventHandle extends AppLayerHandle {
	EventHandle(long handle) { super(handle); }
	@Override
	public void release() {
	}
}

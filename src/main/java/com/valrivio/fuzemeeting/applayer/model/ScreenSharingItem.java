/*
 * Typed wrapper around a native shareable-item handle; it adds nothing of its own.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;

public class ScreenSharingItem extends AppLayerHandle
{
	public ScreenSharingItem(long ptr)
	{
		super(ptr);
	}
}

/*
 * Binder holding an AlphaService so whoever receives this binder can reach it through getService.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.os.Binder;

public class AlphaServiceBinder extends Binder
{
	final AlphaService service;

	public AlphaServiceBinder(AlphaService service)
	{
		super();
		this.service = service;
	}

	AlphaService getService()
	{
		return service;
	}
}

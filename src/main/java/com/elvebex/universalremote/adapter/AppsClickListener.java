/*
 * Routes a view click to one of two static handlers, picked by the integer type fixed at
 * construction. The stored owner and target objects are cast to whatever types that handler
 * expects.
 */
package com.elvebex.universalremote.adapter;

import android.view.View;

import com.connectsdk.core.AppInfo;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.fragment.AppsDeviceFragment;

public final class AppsClickListener implements View.OnClickListener
{
	public final Object owner;
	public final Object target;
	public final int type;

	@Override
	public final void onClick(View view)
	{
		int i = this.type;
		Object obj = this.target;
		Object obj2 = this.owner;
		// Type 0 treats owner as an AppAdapter and target as an AppInfo, and any other value
		// treats them as a Singleton and an AppsDeviceFragment. A mismatched pair therefore fails
		// with ClassCastException only when the click happens.
		switch (i)
		{
			case 0:
				AppAdapter.AppViewHolder.onAppClick((AppAdapter) obj2, (AppInfo) obj, view);
				return;
			default:
				AppsDeviceFragment.onDisconnectClick((Singleton) obj2, (AppsDeviceFragment) obj, view);
		}
	}

	/**
	 * The arguments arrive in the order owner, type, target, which is not the order the fields are
	 * declared in.
	 */
	public AppsClickListener(Object obj, int i, Object obj2)
	{
		this.owner = obj;
		this.type = i;
		this.target = obj2;
	}
}

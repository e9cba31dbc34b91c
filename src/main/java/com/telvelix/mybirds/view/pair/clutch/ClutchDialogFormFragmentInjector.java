/*
 * Static setters that write each injected dependency straight into the matching field of a
 * ClutchDialogFormFragment, one method per field. They work only because those fields are
 * package-private and this class shares their package.
 */
package com.telvelix.mybirds.view.pair.clutch;

import helpers.AppHelper;

import app.inject.EggManager;

import org.greenrobot.eventbus.EventBus;

public abstract class ClutchDialogFormFragmentInjector
{
	public static void injectClutchManager(ClutchDialogFormFragment instance, EggManager clutchManager)
	{
		instance.clutchManager = clutchManager;
	}

	public static void injectEventBus(ClutchDialogFormFragment instance, EventBus eventBus)
	{
		instance.eventBus = eventBus;
	}

	public static void injectTextFormatter(ClutchDialogFormFragment instance, AppHelper textFormatter)
	{
		instance.textFormatter = textFormatter;
	}
}

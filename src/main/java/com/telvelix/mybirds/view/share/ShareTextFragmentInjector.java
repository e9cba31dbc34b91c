/*
 * Static setters that assign each injected dependency directly to the matching package-private
 * field of a ShareTextFragment, one method per field.
 */
package com.telvelix.mybirds.view.share;

import helpers.AppHelper;

import app.inject.BirdService;
import app.inject.SettingsStore;

public abstract class ShareTextFragmentInjector
{
	public static void injectBirdService(ShareTextFragment instance, BirdService birdService)
	{
		instance.birdService = birdService;
	}

	public static void injectSettings(ShareTextFragment instance, SettingsStore settings)
	{
		instance.settings = settings;
	}

	public static void injectTextFormatter(ShareTextFragment instance, AppHelper textFormatter)
	{
		instance.textFormatter = textFormatter;
	}
}

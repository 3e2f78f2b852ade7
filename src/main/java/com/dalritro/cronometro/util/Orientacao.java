/*
 * Static helpers that read the current screen orientation from a Context's configuration and fix
 * an Activity's requested orientation to portrait or landscape.
 */
package com.dalritro.cronometro.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class Orientacao {
	public static int getOrientacao( Context context ) {
		return context.getResources().getConfiguration().orientation;
	}

	/**
	 * isVertical and isHorizontal both return false when the configuration reports any value other
	 * than portrait or landscape, such as undefined.
	 */
	public static boolean isVertical( Context context ) {
		final int orientacao = context.getResources().getConfiguration().orientation;
		return orientacao == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isHorizontal( Context context ) {
		final int orientacao = context.getResources().getConfiguration().orientation;
		return orientacao == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Setting the requested orientation fixes the activity to it, overriding the sensor, until
	 * another orientation is requested.
	 */
	public static void setOrientationVertical( Activity context ) {
		context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static void setOrientationHorizontal( Activity context ) {
		context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}

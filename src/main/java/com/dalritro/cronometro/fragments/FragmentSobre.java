/*
 * Builds the about dialog: the title is the app name, and the message is the installed version
 * name followed by the description string. The version is read from the package manager each time
 * the dialog is created.
 */
package com.dalritro.cronometro.fragments;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalritro.cronometro.R;

/**
 * Dialog com o nome do app, a versão e a descrição.
 */
public class FragmentSobre extends DialogFragment {

	/**
	 * Returns a new instance of this fragment; the dialog reads no argument.
	 */
	public static FragmentSobre newInstance(int sectionNumber) {
		return new FragmentSobre();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String versao;
		try {
			// Flag 0 asks for the basic package info only, which is enough for versionName.
			versao = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the message shows "Versão ?" and the dialog still
			// opens.
			versao = "?";
		}
		// The OK button has a null listener, so a tap only dismisses the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage("Vers\u00e3o " + versao + "\n\n" + getString(R.string.descricao))
				.setPositiveButton("OK", null).create();
	}
}

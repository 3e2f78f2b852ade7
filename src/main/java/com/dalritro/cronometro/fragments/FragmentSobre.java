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
	private static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static FragmentSobre newInstance(int sectionNumber) {
		FragmentSobre fragment = new FragmentSobre();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String versao;
		try {
			versao = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versao = "?";
		}
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage("Vers\u00e3o " + versao + "\n\n" + getString(R.string.descricao))
				.setPositiveButton("OK", null).create();
	}
}

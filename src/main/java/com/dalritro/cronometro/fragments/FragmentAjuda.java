/*
 * Inflates the help layout into a support fragment that, per its doc, is placed over the main
 * screen; it holds no state of its own.
 */
package com.dalritro.cronometro.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalritro.cronometro.R;

/**
 * Tela de ajuda, exibida sobre a tela principal.
 */
public class FragmentAjuda extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_ajuda, container, false);
	}
}

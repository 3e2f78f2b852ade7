/*
 * Shows a dialog with four number pickers (npTreino, npTreinoSegundos, npDescanso,
 * npDescansoSegundos) and passes each picker's value to the host MainActivity through its matching
 * setter as soon as that picker changes. The host must be a MainActivity, because every listener
 * and onDestroy cast getActivity() to it. OK only closes the dialog, since the values were already
 * passed on each change. Cancel sets all four pickers to zero and passes the zeros before closing.
 * On destruction the fragment calls exibeTmpTreinoTmpDescanso on the activity.
 */
package com.dalritro.cronometro.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import com.dalritro.cronometro.R;
import com.dalritro.cronometro.activity.MainActivity;

public class FragmentTimerPickerDialog extends DialogFragment {
	private static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static FragmentTimerPickerDialog newInstance(int sectionNumber) {
		FragmentTimerPickerDialog fragment = new FragmentTimerPickerDialog();
		Bundle args = new Bundle();
		// The number goes in the arguments bundle, which the framework keeps when it recreates the
		// fragment.
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialogo = super.onCreateDialog(savedInstanceState);
		// The title bar is removed before the dialog is shown, and touching outside the dialog
		// does not close it.
		dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogo.setCanceledOnTouchOutside(false);
		return dialogo;
	}

	private ImageButton btOK;
	private ImageButton btCancel;
	NumberPicker npTreino;
	NumberPicker npTreinoSegundos;
	NumberPicker npDescanso;
	NumberPicker npDescansoSegundos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_timerpicker_dialog,
				container, false);

		npTreino = (NumberPicker) rootView
				.findViewById(R.id.numberpickerUmMinuto);
		// Each picker runs from 0 to 60 and wraps, so moving up from 60 gives 0 and moving down
		// from 0 gives 60.
		npTreino.setMinValue(00);
		npTreino.setMaxValue(60);
		npTreino.setWrapSelectorWheel(true);
		// The listener passes getValue() rather than newVal; both hold the same number once the
		// picker has settled.
		npTreino
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					public void onValueChange(NumberPicker picker, int oldVal,
							int newVal) {
						((MainActivity) getActivity())
								.setIntTmpTreino(npTreino.getValue());
						System.out.println("Tempo Treino"
								+ npTreino.getValue());
					}
				});

		npTreinoSegundos = (NumberPicker) rootView
				.findViewById(R.id.numberpickerUmSegun);
		npTreinoSegundos.setMinValue(00);
		npTreinoSegundos.setMaxValue(60);
		npTreinoSegundos.setWrapSelectorWheel(true);

		npTreinoSegundos
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					public void onValueChange(NumberPicker picker, int oldVal,
							int newVal) {
						((MainActivity) getActivity())
								.setIntTmpTreinoSegundos(npTreinoSegundos
										.getValue());
						System.out.println("Tempo Treino Segundos"
								+ npTreinoSegundos.getValue());
					}
				});

		npDescanso = (NumberPicker) rootView
				.findViewById(R.id.numberpickerDoisMinuto);
		npDescanso.setMinValue(00);
		npDescanso.setMaxValue(60);
		npDescanso.setWrapSelectorWheel(true);
		npDescanso
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					public void onValueChange(NumberPicker picker, int oldVal,
							int newVal) {
						((MainActivity) getActivity())
								.setIntTmpDescanso(npDescanso.getValue());
						System.out.println("Tempo Descanso"
								+ npDescanso.getValue());
					}
				});

		npDescansoSegundos = (NumberPicker) rootView
				.findViewById(R.id.numberpickerDoisSegun);
		npDescansoSegundos.setMinValue(00);
		npDescansoSegundos.setMaxValue(60);
		npDescansoSegundos.setWrapSelectorWheel(true);
		npDescansoSegundos
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					public void onValueChange(NumberPicker picker, int oldVal,
							int newVal) {
						((MainActivity) getActivity())
								.setIntTmpDescansoSegundos(npDescansoSegundos
										.getValue());
						System.out.println("Tempo Descanso"
								+ npDescansoSegundos.getValue());
					}
				});
		// Cancel calls setValue(0) on all four pickers, which does not fire their change
		// listeners, so the zeros are passed to the activity explicitly before dismiss().
		btCancel = (ImageButton) rootView.findViewById(R.id.btCancel);
		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				npTreino.setValue(0);
				npTreinoSegundos.setValue(0);
				npDescanso.setValue(0);
				npDescansoSegundos.setValue(0);
				((MainActivity) getActivity()).setIntTmpTreino(npTreino
						.getValue());
				((MainActivity) getActivity())
						.setIntTmpTreinoSegundos(npTreinoSegundos.getValue());
				((MainActivity) getActivity()).setIntTmpDescanso(npDescanso
						.getValue());
				((MainActivity) getActivity())
						.setIntTmpDescansoSegundos(npDescansoSegundos.getValue());

				 dismiss();
			}
		});
		
		// OK sends nothing itself, because each picker already passed its value when it last
		// changed.
		btOK = (ImageButton) rootView.findViewById(R.id.btOk);
		btOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				 dismiss();
			}
		});

		return rootView;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	/**
	 * This runs however the dialog closes, through OK, Cancel or the back key. The activity call
	 * comes before super.onDestroy(), while getActivity() still returns the host.
	 */
	@Override
	public void onDestroy() {
		((MainActivity)getActivity()).exibeTmpTreinoTmpDescanso();
		System.out.println("onDestroy do TimerPickerDialog");
		super.onDestroy();
	}

	
}

/*
 * Drives each menu entry of MainActivity: help, about, share and preferences. It checks what each
 * one shows and that back closes the help and preferences screens without finishing the activity.
 * A fresh activity is built before every test, and the helpers idle the main looper after each
 * action so posted fragment work has run before the asserts.
 */
package com.dalritro.cronometro.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceFragment;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalritro.cronometro.R;
import com.dalritro.cronometro.fragments.FragmentAjuda;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void ajudaAbreSobreATelaEBackVolta() {
		menu(R.id.help);
		Fragment ajuda = activity.getSupportFragmentManager().findFragmentById(R.id.container);
		assertTrue(ajuda instanceof FragmentAjuda);
		// isShown is true only if the fragment's view and all its parents are visible, so the help
		// screen is really on display.
		assertTrue(ajuda.getView().isShown());
		// The first child of the help layout is expected to be a TextView, and texto throws
		// ClassCastException otherwise.
		assertTrue(texto(((ViewGroup) ajuda.getView()).getChildAt(0)).startsWith("Como usar"));

		voltar();
		// Back removes the help fragment from the container instead of finishing the activity,
		// which means it was added to the back stack.
		assertFalse(ajuda.isAdded());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void sobreMostraNomeEVersao() {
		menu(R.id.about);
		// The about entry shows its dialog through a DialogFragment, so the latest dialog
		// Robolectric saw is that AlertDialog.
		Dialog sobre = ShadowDialog.getLatestDialog();
		assertTrue(sobre.isShowing());
		assertEquals("Personal Timer", texto(sobre.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
		// The version comes from the package info, so this prefix holds only while the build's
		// versionName starts with 1.0.
		assertTrue(texto(sobre.findViewById(android.R.id.message)).startsWith("Vers\u00e3o 1.0"));
	}

	@Test
	public void compartilharAbreEscolhaComOTexto() {
		// O item vem do menu que a action bar do AppCompat monta, não do RoboMenuItem.
		MenuBuilder barra = new MenuBuilder(activity);
		// Calling onCreateOptionsMenu by hand fills the MenuBuilder, so the share item has the
		// action provider or setup that the activity gives it.
		activity.onCreateOptionsMenu(barra);
		assertTrue(activity.onOptionsItemSelected(barra.findItem(R.id.menu_item_share)));

		// The activity wraps the send intent in a chooser, so the started intent is the chooser
		// and the send intent is its EXTRA_INTENT.
		Intent escolha = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
		assertEquals("Share via", escolha.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertEquals("Personal Timer", envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("details?id=com.dalritro.cronometro"));
	}

	@Test
	public void preferenciasAbremOpacasEBackVolta() {
		menu(R.id.menu_preferences);
		PreferenceFragment preferencias =
				(PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
		ListView lista = preferencias.getView().findViewById(android.R.id.list);
		// The preference list must have an opaque background, or the main screen would show
		// through it.
		assertEquals(0xFFFFFFFF, ((ColorDrawable) lista.getBackground()).getColor());
		assertEquals("Prefer\u00eancias", preferencias.getPreferenceScreen().getPreference(0).getTitle());

		voltar();
		assertFalse(preferencias.isAdded());
		assertFalse(activity.isFinishing());
	}

	/**
	 * Clicks the item as if chosen from the options menu, then idles the looper so the fragment
	 * commit it starts is done.
	 */
	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		shadowOf(getMainLooper()).idle();
	}

	private void voltar() {
		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Takes Object so it can take the results of findViewById and getChildAt without a cast at
	 * each call.
	 */
	private static String texto(Object view) {
		return ((TextView) view).getText().toString();
	}
}

/*
 * Checks MainActivity's first screen: its widgets, title, action bar colour and fixed portrait
 * orientation. It also checks that a recreated activity keeps the preferences fragment and working
 * buttons, and that Orientacao follows the current configuration. Each test builds its own
 * activity through Robolectric's setup(), which runs create, start and resume.
 */
package com.dalritro.cronometro.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceFragment;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalritro.cronometro.R;
import com.dalritro.cronometro.util.Orientacao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void abreTelaPrincipal() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(activity.findViewById(R.id.chronometer) instanceof Chronometer);
		assertTrue(activity.findViewById(R.id.btIniciar) instanceof ImageButton);
		assertTrue(activity.findViewById(R.id.btResetar) instanceof ImageButton);
		assertTrue(activity.findViewById(R.id.btStop) instanceof ImageButton);
		assertTrue(activity.findViewById(R.id.label_inicio) instanceof TextView);
		assertTrue(activity.findViewById(R.id.label_descanso) instanceof TextView);
		assertTrue(activity.findViewById(R.id.lb_repeticoes) instanceof EditText);
		assertEquals("Personal Timer", activity.getSupportActionBar().getTitle());
		// The action bar container keeps its background in the private field mBackground, so
		// reflection reads it to compare the expected ARGB colour.
		ColorDrawable fundo = ReflectionHelpers.getField(activity.findViewById(
				android.support.v7.appcompat.R.id.action_bar_container), "mBackground");
		assertEquals(0xFFFF8800, fundo.getColor());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void recriadaRestauraOsFragments() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The click must be followed by idling the looper so the fragment transaction is committed
		// before the activity is recreated.
		shadowOf(controller.get()).clickMenuItem(R.id.menu_preferences);
		shadowOf(getMainLooper()).idle();

		// recreate() destroys the activity and builds a new one from the saved state, so the
		// fragment found here comes from restoring state.
		MainActivity nova = controller.recreate().get();
		// Preferences use the platform fragment manager, not the support one, so that manager is
		// the one searched.
		assertTrue(nova.getFragmentManager().findFragmentById(R.id.container) instanceof PreferenceFragment);
		// With no times chosen, start only shows the warning toast, which proves the recreated
		// buttons still have their listeners.
		nova.findViewById(R.id.btIniciar).performClick();
		assertEquals("Informe o tempo de treino e de descanso.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orientacaoLeAConfiguracaoAtual() {
		Context context = RuntimeEnvironment.getApplication();
		// setQualifiers changes the running configuration, and Orientacao reads it again on each
		// call, so the same context answers differently after each change.
		RuntimeEnvironment.setQualifiers("port");
		assertEquals(Configuration.ORIENTATION_PORTRAIT, Orientacao.getOrientacao(context));
		assertTrue(Orientacao.isVertical(context));
		assertFalse(Orientacao.isHorizontal(context));

		RuntimeEnvironment.setQualifiers("land");
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, Orientacao.getOrientacao(context));
		assertFalse(Orientacao.isVertical(context));
		assertTrue(Orientacao.isHorizontal(context));
	}
}

/*
 * Drives the training and rest timer of MainActivity with real time: the phases run as waits on
 * threads, and the test pumps the main looper while polling. Each phase is recognised by its side
 * effects. A 2000 ms vibration with the whistle playing marks training, and a 500 ms vibration
 * with the beep marks rest. A looping player marks the end of the set repetitions. MediaPlayer
 * creation is hooked in setUp so every sound the app opens is recorded in order and its shadow
 * state can be checked. The notification, the wake lock, the picker dialog and the reset and stop
 * buttons are checked through the same helpers.
 */
package com.dalritro.cronometro.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalritro.cronometro.R;
import com.dalritro.cronometro.fragments.FragmentTimerPickerDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
	/**
	 * Players can be added from the phase threads while the test iterates the list, and a
	 * copy-on-write list allows that without a ConcurrentModificationException.
	 */
	private final List<MediaPlayer> sons = new CopyOnWriteArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// O áudio é do aparelho: aqui o host informa a duração de cada som que o app abre.
		ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Players are recorded in creation order, so sons.subList(0, 2) holds the first whistle
		// and the first beep.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sons.add(player));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// fecharOAppEncerraOCiclo already destroys the activity, and this guard keeps it from
		// being destroyed a second time.
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void escolheTemposNoDialogo() {
		// The picker dialog is opened by tapping the chronometer, and its first minute picker runs
		// from 0 to 60 and wraps around.
		NumberPicker treino = (NumberPicker) abrirDialogo().findViewById(R.id.numberpickerUmMinuto);
		assertEquals(0, treino.getMinValue());
		assertEquals(60, treino.getMaxValue());
		assertTrue(treino.getWrapSelectorWheel());
		girar(R.id.numberpickerUmSegun, 5);
		girar(R.id.numberpickerDoisSegun, 3);
		// girar notifies the listener, so the activity's values change while the dialog is still
		// open, before OK.
		assertEquals(5, activity.getIntTmpTreinoSegundos());
		clicar(dialogo().getView(), R.id.btOk);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(dialogo());
		// The labels show minutes and seconds without zero padding: 0 minutes and 5 seconds give
		// "0:5".
		assertEquals("0:5", texto(R.id.label_inicio));
		assertEquals("0:3", texto(R.id.label_descanso));

		abrirDialogo();
		girar(R.id.numberpickerUmMinuto, 2);
		girar(R.id.numberpickerDoisMinuto, 4);
		assertEquals(4, activity.getIntTmpDescanso());
		clicar(dialogo().getView(), R.id.btCancel);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(dialogo());
		// Cancel throws away the minutes just chosen (2 and 4) and sets all four values back to
		// zero, so both labels read "0:0".
		assertEquals("0:0", texto(R.id.label_inicio));
		assertEquals("0:0", texto(R.id.label_descanso));
		assertEquals(0, activity.getIntTmpTreino() + activity.getIntTmpTreinoSegundos()
				+ activity.getIntTmpDescanso() + activity.getIntTmpDescansoSegundos());
	}

	@Test
	public void iniciarSemTempoNaoInicia() {
		clicar(R.id.btIniciar);
		assertEquals("Informe o tempo de treino e de descanso.", ShadowToast.getTextOfLatestToast());
		// With no time set, no notification is posted, so the cycle never began.
		assertEquals(0, notificacoes().size());
	}

	@Test
	public void iniciarAlternaTreinoEDescanso() throws Exception {
		iniciar(1, 1);
		// The running cycle uses notification id 100, and tapping it reopens MainActivity.
		Notification notificacao = notificacoes().getNotification(100);
		assertEquals("Cron\u00f4metro em execu\u00e7\u00e3o.",
				notificacao.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		PendingIntent aoTocar = notificacao.contentIntent;
		assertTrue(shadowOf(aoTocar).isActivityIntent());
		assertEquals(MainActivity.class.getName(),
				shadowOf(aoTocar).getSavedIntent().getComponent().getClassName());
		assertTrue(tocando(R.drawable.apitodefutebol));

		clicar(R.id.btIniciar);
		assertEquals("O cron\u00f4metro j\u00e1 est\u00e1 iniciado.", ShadowToast.getTextOfLatestToast());

		// A 500 ms vibration means the switch to rest. By then the beep is playing and the first
		// two players have already been released.
		esperar(() -> vibracao() == 500);
		assertTrue(tocando(R.drawable.beep5));
		assertTrue(liberados(sons.subList(0, 2)));
		// After the 1 s rest a new training phase starts: another 2000 ms vibration and the
		// whistle again.
		esperar(() -> vibracao() == 2000);
		assertTrue(tocando(R.drawable.apitodefutebol));
	}

	@Test
	public void repeticoesTerminamComDescansoEBipe() throws Exception {
		repeticoes().setText("1");
		iniciar(1, 1);
		esperar(() -> vibracao() == 500);
		// With 1 repetition the field still shows "1" after the first training, but in grey.
		assertEquals("1", texto(R.id.lb_repeticoes));
		assertEquals(Color.parseColor("#BDBDBD"), repeticoes().getCurrentTextColor());

		// When the set ends, a looping sound plays. The chronometer is back at "00:00" and the
		// field takes another colour.
		esperar(() -> sons.stream().anyMatch(MediaPlayer::isLooping));
		assertEquals("00:00", texto(R.id.chronometer));
		assertEquals(Color.parseColor("#B43104"), repeticoes().getCurrentTextColor());

		// While the closing sound loops, start begins a new session, which is known by the next
		// 2000 ms vibration.
		clicar(R.id.btIniciar);
		esperar(() -> vibracao() == 2000);
	}

	@Test
	public void pararEncerraOCiclo() throws Exception {
		repeticoes().setText("2");
		iniciar(1, 1);
		esperar(() -> vibracao() == 500);
		clicar(R.id.btStop);
		assertEquals(0, notificacoes().size());
		assertEquals("00:00", texto(R.id.chronometer));
		// Stop ends with an ad request; the ad library only logs here, so the last entry under its
		// tag must be showAd.
		List<ShadowLog.LogItem> anuncios = ShadowLog.getLogsForTag("AdBuddiz");
		assertEquals("showAd", anuncios.get(anuncios.size() - 1).msg);

		// 2.5 s is longer than both 1 s phases, so an unchanged vibration, no notification and
		// every player released show that no phase ran after stop.
		aguardar(2500);
		assertEquals(500, vibracao());
		assertEquals(0, notificacoes().size());
		assertTrue(liberados(sons));

		// De novo: o campo mostra "1", que vira o alvo; depois do treino vem o descanso final.
		iniciar(1, 1);
		// The wait ends on rest or on the looping end sound. The assert then requires rest, so the
		// second start still runs a rest phase.
		esperar(() -> vibracao() == 500 || sons.stream().anyMatch(MediaPlayer::isLooping));
		assertEquals(500, vibracao());
	}

	@Test
	public void reiniciarLimpaTudo() throws Exception {
		repeticoes().setText("2");
		iniciar(1, 1);
		// Refreshes the time labels with the chosen values, so the reset below has something to
		// clear.
		activity.exibeTmpTreinoTmpDescanso();
		esperar(() -> vibracao() == 500);
		clicar(R.id.btResetar);
		assertEquals("", texto(R.id.label_inicio));
		assertEquals("", texto(R.id.label_descanso));
		assertEquals("", texto(R.id.lb_repeticoes));
		assertEquals(0, activity.getIntTmpTreinoSegundos() + activity.getIntTmpDescansoSegundos());
		// count is private to the activity, so reflection reads it to see that reset set it back
		// to zero.
		assertEquals(0, (int) ReflectionHelpers.getField(activity, "count"));
		// A full start after reset shows that reset left no stale state blocking a new cycle.
		iniciar(1, 1);
	}

	@Test
	public void fecharOAppEncerraOCiclo() throws Exception {
		iniciar(1, 1);
		// The training thread is taken before destroy so that the test can then check that it has
		// ended.
		Thread fase = ReflectionHelpers.getField(activity, "mTempoTreino");
		controller.pause().stop().destroy();
		assertEquals(0, notificacoes().size());
		// join waits at most 500 ms, and the isAlive check then fails if destroy did not stop the
		// thread.
		fase.join(500);
		assertFalse(fase.isAlive());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	private void iniciar(int treino, int descanso) throws InterruptedException {
		// The setters skip the dialog and set only the seconds, so here one phase lasts 1 s per
		// unit.
		activity.setIntTmpTreinoSegundos(treino);
		activity.setIntTmpDescansoSegundos(descanso);
		clicar(R.id.btIniciar);
		// A sessão começa pelo treino: o primeiro som é o apito.
		esperar(() -> tocando(R.drawable.apitodefutebol) || tocando(R.drawable.beep5));
		assertTrue(tocando(R.drawable.apitodefutebol));
		// Returns only once training has truly begun, which is signalled by the 2000 ms vibration.
		esperar(() -> vibracao() == 2000);
	}

	private View abrirDialogo() {
		clicar(R.id.chronometer);
		return dialogo().getView();
	}

	private FragmentTimerPickerDialog dialogo() {
		// Gives null when no dialog is shown, because the dialog is looked up by the tag "dialog";
		// the asserts after OK and Cancel rely on this.
		return (FragmentTimerPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	/** Muda o valor como o usuário, que dispara o listener do picker. */
	private void girar(int id, int valor) {
		// NumberPicker.setValue does not call the change listener, so the private setValueInternal
		// is called with notifyChange true.
		ReflectionHelpers.callInstanceMethod(dialogo().getView().findViewById(id), "setValueInternal",
				ClassParameter.from(int.class, valor), ClassParameter.from(boolean.class, true));
	}

	private void clicar(int id) {
		// The search starts from the content view, so only views in the activity's own layout are
		// found.
		clicar(activity.findViewById(android.R.id.content), id);
	}

	private void clicar(View tela, int id) {
		tela.findViewById(id).performClick();
		// Idling after the click runs the toasts, fragment commits and other work the click posts.
		shadowOf(getMainLooper()).idle();
	}

	private String texto(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private EditText repeticoes() {
		return (EditText) activity.findViewById(R.id.lb_repeticoes);
	}

	private long vibracao() {
		// getMilliseconds gives the length of the last vibrate call, so it tells which phase began
		// most recently, not how many times the phone vibrated.
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	private ShadowNotificationManager notificacoes() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static boolean liberados(List<MediaPlayer> players) {
		// A player reaches END only after release(), so this is true only if every player was
		// freed.
		return players.stream().allMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.END);
	}

	private boolean tocando(int som) {
		for (MediaPlayer player : sons) {
			ShadowMediaPlayer sombra = shadowOf(player);
			// A player matches only if it was made from that resource and is playing now. A player
			// that is paused, done or released does not count.
			if (sombra.getSourceResId() == som && sombra.getState() == ShadowMediaPlayer.State.STARTED) {
				return true;
			}
		}
		return false;
	}

	/** As fases são esperas reais numa thread: o teste roda a thread principal enquanto espera. */
	private void esperar(BooleanSupplier condicao) throws InterruptedException {
		// Fails with "tempo esgotado" once 10 s pass without the condition holding, and checks it
		// again every 20 ms or so.
		long limite = System.currentTimeMillis() + 10000;
		while (!condicao.getAsBoolean()) {
			assertTrue("tempo esgotado", System.currentTimeMillis() < limite);
			aguardar(20);
		}
	}

	private void aguardar(long ms) throws InterruptedException {
		long fim = System.currentTimeMillis() + ms;
		// do-while makes at least one 20 ms sleep and one idle happen, even for a small ms.
		do {
			Thread.sleep(20);
			// Idling runs the messages the phase threads post to the main thread, such as UI
			// updates and sound changes.
			shadowOf(getMainLooper()).idle();
		} while (System.currentTimeMillis() < fim);
	}
}

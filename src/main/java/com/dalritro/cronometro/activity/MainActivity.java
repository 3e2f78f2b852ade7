package com.dalritro.cronometro.activity;

import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.dalritro.cronometro.R;
import com.dalritro.cronometro.fragments.FragmentAjuda;
import com.dalritro.cronometro.fragments.FragmentSobre;
import com.dalritro.cronometro.fragments.FragmentTimerPickerDialog;
import com.dalritro.cronometro.util.Orientacao;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class MainActivity extends ActionBarActivity {
	// variaveis do chronometer
	private Chronometer m_chronometer;
	// as 3 variáveis abaixo com acesso por toda activity
	public TextView lbInicio;
	public TextView lbDescanso;
	private EditText lbRepeticoes;
	private ImageButton btIniciar;
	private ImageButton btResetar;
	private ImageButton btStop;

	private Thread mTempoTreino; // Thread pra controlar o tempo de treino e de descanso.
	private boolean isClickStop = false; // Testa se o usuário clicou em stop
	private long tempoQuandoParado = 0;
	private int intTmpTreino = 0; // Armazena o tempo de treino, sem os segundos. Ex.: 2:00 => 2.
	private int intTmpDescanso = 0; // Armazena o tempo de descanso, sem os segundos. Ex.: 2:00 => 2.
	private int intTmpTreinoSegundos = 0; // Armazena apenas os segundos do tempo de treino. Ex.: 2:30 => 30.
	private int intTmpDescansoSegundos = 0; // Armazena apenas os segundos do tempo de descanso. Ex.: 2:30 => 30.

	// Conta as repetições concluídas e inicia com 0 (zero).
	private int count = 0;

	// Indica se o tempo de treino terminou
	private boolean mblnTempoTreino = false;

	// Indica se o tempo de descanso terminou
	private boolean mblnTempoDescanso = false;

	private boolean isReiniciar = false; // Indica se foi reiniciado pelo botao reiniciar.

	/**
	 * Created on the main thread in the field initializer, so posted runnables run where views can
	 * be touched.
	 */
	private Handler handler = new Handler(); // Para executar operações na thread principal

	boolean mCountPreenchido = false; // Indica se o usuário preencheu o número de repetições.

	private boolean podeIniciar = true; // Indica se pode ou não iniciar o time de treino.
	private NotificationManager mNotificationManager; // Notificação na barra de notificação.
	private boolean fimRepeticoes = false; // Indica se o fim das repetições foi atingido.
	private int notificationID = 100; // Identificador da notificação.
	private int numMessages = 0; // Número exibido no canto da notificação, na barra de notificações.
	private int duration = Toast.LENGTH_SHORT; // para exibição da mensagem em uma toast.
	private boolean numRepSet = true; // Indica se o número de repetições deve ser lido do campo.
	private int countNumRep = 0; // Armazena o número de repetições.
	private int countNuminfUsu = 0; // Armazena o número de repetições de acordo com o valor entrado pelo usuário.
	private ShareActionProvider mShareActionProvider;
	private PowerManager.WakeLock wl; // Mantém o processador ligado até o onDestroy.

	IInAppBillingService mService;

	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			// This converts the raw binder into the billing interface. mService stays null until
			// the connection is made.
			mService = IInAppBillingService.Stub.asInterface(service);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		Intent serviceIntent =
				new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

		//Propaganda AdBuddiz
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
		// << Fim AdBuddiz
		
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.laranja_actionbar)); //definir plano de fundo
        getSupportActionBar().setIcon(R.drawable.ic_action_anilha);
	        
		Orientacao.setOrientationVertical(this);
		
		// Para manter o processador ligado
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running, so the phase waits go on with the screen off.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
		wl.acquire();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		switch (id) {
		case R.id.help:
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new FragmentAjuda())
					.addToBackStack(null).commit();
			break;

		case R.id.about:
			FragmentManager fragmentManager = getSupportFragmentManager();
			DialogFragment newFragment = FragmentSobre.newInstance(1);
			newFragment.show(fragmentManager, "dialog");
			break;

		case R.id.menu_item_share:
			// The provider is read only when this item is selected. setShareIntent() does nothing
			// while it is null.
			mShareActionProvider = (ShareActionProvider) MenuItemCompat
					.getActionProvider(item);
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Controle com precis\u00e3o o seu tempo de treino e descanso, sem precisar de auxilio.\n\n"
					+ "http://play.google.com/store/apps/details?id=com.dalritro.cronometro";
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Personal Timer");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;

		case R.id.menu_preferences:

			android.app.FragmentManager mFragmentManager = getFragmentManager();
			FragmentTransaction mFragmentTransaction = mFragmentManager
					.beginTransaction();
			PrefsFragment mPrefsFragment = new PrefsFragment();
			mFragmentTransaction.add(R.id.container, mPrefsFragment);

			mFragmentTransaction.addToBackStack(null).commit();

			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Inicia o tempo de treino e de descanso.
	 */
	private void iniciar() {
		// podeIniciar is false while a phase thread is pending, which blocks a second concurrent
		// cycle from the Iniciar button.
		if (podeIniciar) {
			int somaTmptreino = intTmpTreino + intTmpTreinoSegundos;
			int somaTmpDesc = intTmpDescanso + intTmpDescansoSegundos;
			// This checks each phase's minutes plus seconds only for zero. For example, 0:30 gives
			// 30 and may start, while 0:00 for either phase shows the toast.
			if (somaTmptreino != 0 && somaTmpDesc != 0) {

				System.out.println("SomaTmpTreino: " + somaTmptreino
						+ "SomaTmpDesc: " + somaTmpDesc);

				isReiniciar = false;
				isClickStop = false;

				// This has to run before contadorTempoTreino(), because it sets
				// mNotificationManager, which cancelNotification() uses whenever mTempoTreino is
				// set.
				displayNotification();
				if (numRepSet) {

					controlaNumeroRepeticoes();
				}
				System.out.println("Dentro do iniciar");

				m_chronometer.setBase(SystemClock.elapsedRealtime());
				m_chronometer.start();
				tempoQuandoParado = 0;
				podeIniciar = false;

				contadorTempoTreino();
			} else {

				Toast toast = Toast.makeText(MainActivity.this,
						"Informe o tempo de treino e de descanso.", duration);
				toast.show();
			}
		} else {

			Toast toast = Toast.makeText(MainActivity.this,
					"O cron\u00f4metro j\u00e1 est\u00e1 iniciado.", duration);
			toast.show();
		}

	}

	/**
	 * Exibe o valor digitado para tempo de treino e de descanso, nas labels
	 * referentes a esses valores.
	 */
	public void exibeTmpTreinoTmpDescanso() {
		// The seconds are not zero-padded, so 2 min 5 s shows as 2:5.
		lbInicio.setText(intTmpTreino + ":" + intTmpTreinoSegundos);
		lbDescanso.setText(intTmpDescanso + ":" + intTmpDescansoSegundos);
	}

	/**
	 * Método para o botão Stop.
	 */
	public void stop() {
		if (mTempoTreino != null) {
			mTempoTreino.interrupt();
			cancelNotification();
		}

		m_chronometer.stop();
		numRepSet = true;
		countNumRep = 0;
		count = 0;
		mblnTempoTreino = false; // A próxima sessão começa pelo treino.
		podeIniciar = true;
		m_chronometer.setText("00:00");
		// Both flags are set so that the runnable posted by the interrupted thread ends the cycle
		// instead of calling iniciar() again.
		isClickStop = true;
		isReiniciar = true;

		// Mostrar AdBuddiz
		AdBuddiz.showAd(this);

	}

	/**
	 * Método para o botão Reiniciar.
	 */
	public void reiniciar() {
		if (mTempoTreino != null) {
			cancelNotification();
		}

		m_chronometer.stop();
		m_chronometer.setActivated(false);
		m_chronometer.setText("00:00");
		count = 0;
		countNumRep = 0;
		// limpa as labels
		lbInicio.setText("");
		lbDescanso.setText("");
		lbRepeticoes.setText("");
		// zerar variaveis de tmpo
		intTmpTreino = 0;
		intTmpTreinoSegundos = 0;
		intTmpDescanso = 0;
		intTmpDescansoSegundos = 0;
		count = 0;
		mblnTempoTreino = false;
		// Cancelando a thread
		if (mTempoTreino != null) {
			mTempoTreino.interrupt();
		}
		// Same flags as stop(), so a pending phase thread ends instead of going on. The entered
		// times and count are also cleared here.
		isReiniciar = true;
		isClickStop = true;
		podeIniciar = true;

		lbRepeticoes.setTextColor(Color.parseColor("#B43104"));
		numRepSet = true;
		tempoQuandoParado = 0;
	}

	/**
	 * Conta o tempo de treino e de descanso.
	 */
	public void contadorTempoTreino() {

		System.out.println("dentro do (contadorTempoTreino)");

		// Each thread runs one phase only. The phase is chosen by mblnTempoTreino (false means
		// training, true means rest), and the handler post at the end calls iniciar() again, so
		// training and rest alternate on fresh threads.
		mTempoTreino = new Thread() {
			@Override
			public void run() {
				// Alocando recurso da memoria.
				final MediaPlayer mpSomInicio = MediaPlayer.create(
						getApplicationContext(), R.drawable.apitodefutebol);
				// Alocando recurso da memoria.
				final MediaPlayer mpSomDescanso = MediaPlayer.create(
						getApplicationContext(), R.drawable.beep5);
				try {
					// wait() needs the monitor of the object it is called on, and here that object
					// is this Thread.
					synchronized (this) {

						// An interrupt that arrives before this point skips both phases, and the
						// handler post below still runs if either phase flag is already set.
						if (!Thread.interrupted()) {
							if (!mblnTempoTreino) {
								System.out
										.println("Antes do wait (tempo treino)");
								mpSomInicio.start();
								vibrarLongo();
								// o +1000 é para ignorar o tempo de 1 segundo.
								wait((intTmpTreino * 60000)
										+ (intTmpTreinoSegundos * 1000) + 1000);
								System.out
										.println("Depois do wait (tempo treino)");
								m_chronometer.stop();

								System.out
										.println("Depois do stop (tempo treino)");
								mblnTempoTreino = true;

								mpSomInicio.stop();

								// SE valor diferente de vazio entao count++ e verifica se count == count
								if (countNuminfUsu != 0) {
									count++;

								}
								if (!(lbRepeticoes.getText().toString()
										.equals(""))) {
									// Reaching the target makes numRepSet true, so the next
									// iniciar() re-reads the field. controlaNumeroRepeticoes()
									// then sees count equal to the target and sets the end flags.
									if (count == countNuminfUsu) {
										numRepSet = true;
										System.out
												.println("count == countNuminfUsu, solicita pra parar: ");
									}
								}
								// SE valor diferente de vazio entao
								// countNumRep++ ;
								if (countNuminfUsu != 0) {
									countNumRep++;

								}

							} else {
								mpSomDescanso.start();
								vibrarCurto();
								System.out
										.println("Antes do wait (tempo descanso)");
								wait((intTmpDescanso * 60000)
										+ (intTmpDescansoSegundos * 1000) + 1000);
								System.out
										.println("Depois do wait (tempo descanso)");
								m_chronometer.stop();

								System.out
										.println("Depois do stop (tempo descanso)");
								mblnTempoTreino = false;
								mblnTempoDescanso = true;

								mpSomDescanso.stop();

							}

						}
					}
				} catch (InterruptedException e) {
				} finally {
					// Libera os dois sons da fase, também quando Parar ou Reiniciar interrompe.
					mpSomInicio.release();
					mpSomDescanso.release();
				}

				// An interrupt during wait() also reaches here. The posted runnable then tells
				// stop or reset (both flags true) apart from a normal phase end (go on with
				// iniciar()).
				if (mblnTempoTreino || mblnTempoDescanso) {
					System.out.println("Antes do run do handler");
					handler.post(new Runnable() { // executa na thread principal

								/**
								 * Classe runnable que indica o que será feito a
								 * seguir, após o tempo de treino e de descanso
								 */
								public void run() {
									// stop(), reiniciar() and controlaNumeroRepeticoes() (once the
									// target is reached) are the only places that set both flags
									// together, so this branch ends the cycle instead of starting
									// the next phase.
									if (isClickStop && isReiniciar) {
										System.out
												.println("Dendro do else do run do handler");
										System.out
												.println("Aqui as variaveis (Stop e Reiniciar) s\u00e3o false)");
										podeIniciar = true;
										
										numRepSet = true;
										countNumRep = 0;
										lbRepeticoes.setTextColor(Color.parseColor("#B43104"));
										
										System.out
												.println("Valor da variavel countNumRep: "
														+ countNumRep
														+ " Valor da variavel countNuminfUsu: "
														+ countNuminfUsu);
										mTempoTreino.interrupt();
									
										if (fimRepeticoes) {
											MediaPlayer mpSomFim = MediaPlayer.create(
													getApplicationContext(), R.drawable.beep5);
											lbRepeticoes.setTextColor(Color.parseColor("#B43104"));

											mpSomFim.setLooping(true);
											System.out
													.println("dura\u00e7\u00e3o" + mpSomFim.getDuration());
											mpSomFim.start();
											try {
												// This runs on the main thread, so the looping end
												// sound plays for about 3 s while the UI thread
												// sleeps.
												sleep(3000, 1);
											} catch (InterruptedException e) {

												e.printStackTrace();
											}

											mpSomFim.setLooping(true);
											mpSomFim.stop();
											mpSomFim.release();
											fimRepeticoes = false;
										}

										// This interrupts the thread that posted this runnable,
										// which may no longer be the one held in mTempoTreino.
										interrupt();
										m_chronometer.setText("00:00");
									} else {
										System.out
												.println("Dendro do if do run do handler");
										podeIniciar = true;
										
										// The completed count is shown only when the user entered
										// a target, and it turns grey while the cycle goes on.
										if ((!(lbRepeticoes.getText().toString().equals("")))) {
											lbRepeticoes.setText(Integer.toString(countNumRep));
											lbRepeticoes.setTextColor(Color.parseColor("#BDBDBD"));
										}

						
										// Starting the next phase goes back through iniciar(), so
										// the duration and repetition checks run again before
										// every phase.
										iniciar();
									}

								}
							});
				}
			}
		};
		mTempoTreino.start();

	}

	/**
	 * Vibracao.
	 */
	public void vibrarCurto() {
		// Get instance of Vibrator from current Context
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrate for 500 milliseconds
		v.vibrate(500);
	}

	/**
	 * Vibracao.
	 */
	public void vibrarLongo() {
		// Get instance of Vibrator from current Context
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrate for 2000 milliseconds
		v.vibrate(2000);
	}

	// /////////////////////////////////////////////
	// Fim Controle do comportamento do cronometro //
	// /////////////////////////////////////////////

	/**
	 * Exibe o dialog no modo numberpicker.
	 */
	public void showNumberPickerDialog() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		DialogFragment newFragment = FragmentTimerPickerDialog.newInstance(1);
		newFragment.show(fragmentManager, "dialog");
	}

	// ////////////////////////////
	// Controle do numero de repeticoes //
	// ///////////////////////////

	/**
	 * Controle do número de repetições.
	 */
	public void controlaNumeroRepeticoes() {

		if (!(this.lbRepeticoes.getText().toString().equals(""))) {

			System.out.println("Repeti\u00e7\u00f5es diferente de vazio: "
					+ this.lbRepeticoes.getText().toString());
			System.out.println("Valor do count:" + this.count);

			// The count is read only once per run. stop(), reiniciar() or reaching the target set
			// numRepSet back to true.
			numRepSet = false;
			// The field must hold only digits. Integer.parseInt throws NumberFormatException on
			// any other text, and this throws on the main thread.
			countNuminfUsu = Integer.parseInt(this.lbRepeticoes.getText()
					.toString());
			// When the target is reached, iniciar() still starts one more thread, which runs the
			// final rest phase. Its handler post then takes the end branch because both flags are
			// true and fimRepeticoes is set.
			if (count == Integer.parseInt(this.lbRepeticoes.getText()
					.toString())) {
				System.out.println("Antes de chamar o stop");
				if (mTempoTreino != null) {
					mTempoTreino.interrupt();
				}
			
				isReiniciar = true;
				isClickStop = true;
			
				fimRepeticoes = true;
				
				count = 0;
				m_chronometer.setText("00:00");
			}

		} else {
			numRepSet = false;
		}

	}

	// ////////////////////////////////////////////
	// Fim Controle do numero de repeticoes //
	// ///////////////////////////////////////////

	// //////////////////////////
	// Controle da notificação //
	// /////////////////////////

	/**
	 * Exibe notificação na barra de notificações.
	 */
	protected void displayNotification() {
		Log.i("Start", "notification");

		/* Invoking the default notification service */
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this);

		mBuilder.setContentTitle("Personal Timer");
		mBuilder.setContentText("Cron\u00f4metro em execu\u00e7\u00e3o.");
		mBuilder.setTicker("Cron\u00f4metro em execu\u00e7\u00e3o!");
		mBuilder.setSmallIcon(R.drawable.ic_anilha);
		// numMessages grows on every phase start, so the badge counts phases begun, not sessions.
		mBuilder.setNumber(++numMessages);

		/* Intent que abre a activity principal do app */
		Intent resultIntent = Intent.makeMainActivity(getComponentName());

		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
				resultIntent, 0);

		mBuilder.setContentIntent(resultPendingIntent);

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		/* notificationID allows you to update the notification later on. */
		mNotificationManager.notify(notificationID, mBuilder.build());

	}

	/**
	 * Cancelamento da notificação
	 */
	protected void cancelNotification() {
		Log.i("Cancel", "notification");
		mNotificationManager.cancel(notificationID);
	}

	/**
	 * Atualização da notificação.
	 */
	protected void updateNotification() {
		Log.i("Update", "notification");

		/* Invoking the default notification service */
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this);

		mBuilder.setContentTitle("Updated Message");
		mBuilder.setContentText("You've got updated message.");
		mBuilder.setTicker("Updated Message Alert!");
		mBuilder.setSmallIcon(R.drawable.ic_anilha);

		/* Increase notification number every time a new notification arrives */
		mBuilder.setNumber(++numMessages);

		/* Creates an explicit intent for an Activity in your app */
		Intent resultIntent = new Intent(this, MainActivity.class);

		resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// The built back stack lets navigation from the notification return through the parent
		// activities.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

		stackBuilder.addParentStack(MainActivity.class);

		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(resultPendingIntent);

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		/*
		 * notificationID allows you to update the notification later on.
		 */
		mNotificationManager.notify(notificationID, mBuilder.build());
	}

	// ////////////////////////////
	// Fim do Controle da notificação //
	// /////////////////////////

	// Share como actionbar
	private void setShareIntent(Intent shareIntent) {
		if (mShareActionProvider != null) {
			mShareActionProvider.setShareIntent(shareIntent);
		}
	}

	@Override
	protected void onDestroy() {
		if (mTempoTreino != null) {
			mTempoTreino.interrupt();
			cancelNotification();
		}
		// reiniciar() touches the views and the notification manager, so it runs before
		// super.onDestroy().
		reiniciar();
		System.out.println("onDestroy MainActivit");
		wl.release();
		super.onDestroy();
		
		// mService is non-null only between onServiceConnected and onServiceDisconnected.
		if (mService != null) {
			unbindService(mServiceConn);
		}
	}

	@Override
	public void onBackPressed() {
		// PrefsFragment fica na pilha de fragments da plataforma, que o support não desempilha.
		if (!getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		System.out.println("onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		System.out.println("onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		System.out.println("onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		System.out.println("onStop");
		super.onStop();
	}

	public int getIntTmpTreino() {
		return intTmpTreino;
	}

	public void setIntTmpTreino(int intTmpTreino) {
		this.intTmpTreino = intTmpTreino;
	}

	public int getIntTmpDescanso() {
		return intTmpDescanso;
	}

	public void setIntTmpDescanso(int intTmpDescanso) {
		this.intTmpDescanso = intTmpDescanso;
	}

	public int getIntTmpTreinoSegundos() {
		return intTmpTreinoSegundos;
	}

	public void setIntTmpTreinoSegundos(int intTmpTreinoSegundos) {
		this.intTmpTreinoSegundos = intTmpTreinoSegundos;
	}

	public int getIntTmpDescansoSegundos() {
		return intTmpDescansoSegundos;
	}

	public void setIntTmpDescansoSegundos(int intTmpDescansoSegundos) {
		this.intTmpDescansoSegundos = intTmpDescansoSegundos;
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
		
			// The activity's view fields are set only here, so every method that uses them needs
			// this view to be created first.
			final MainActivity activity = (MainActivity) getActivity();
			activity.isClickStop = false;
			activity.m_chronometer = (Chronometer) rootView
					.findViewById(R.id.chronometer);
			activity.btIniciar = (ImageButton) rootView.findViewById(R.id.btIniciar);
			activity.btResetar = (ImageButton) rootView.findViewById(R.id.btResetar);
			activity.btStop = (ImageButton) rootView.findViewById(R.id.btStop);
			activity.lbInicio = (TextView) rootView.findViewById(R.id.label_inicio);
			activity.lbDescanso = (TextView) rootView.findViewById(R.id.label_descanso);
			activity.lbRepeticoes = (EditText) rootView.findViewById(R.id.lb_repeticoes);

			// Configurando o evento de click no botao iniciar
			activity.btIniciar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					activity.iniciar();

				}
			});

			// Configurando o evento de click no botao reiniciar
			activity.btResetar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					activity.reiniciar();
			
				}
			});

			activity.m_chronometer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					activity.showNumberPickerDialog();

				}
			});

			// Configurando o evento de click no botao stop
			activity.btStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					activity.stop();
				}
			});

			return rootView;
		}

	}

	public static class PrefsFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preferences);
		}

	}

}

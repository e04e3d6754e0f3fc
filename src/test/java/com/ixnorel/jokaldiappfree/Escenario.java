package com.ixnorel.jokaldiappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

import bean.PasoBean;

import base_datos.PizarraSQLiteHelper;

/** What the tests do as a user would: start screens, use menus and dialogs, read toasts. */
final class Escenario {

	private Escenario() {
	}

	static SharedPreferences preferencias() {
		// Must match the file name the app uses, or the tests read and write other preferences.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE);
	}

	static String texto(int idString) {
		return RuntimeEnvironment.getApplication().getString(idString);
	}

	static PizarraSQLiteHelper baseDatos() {
		return new PizarraSQLiteHelper(RuntimeEnvironment.getApplication());
	}

	/** The board as Android starts it once a sport has been saved. */
	static MainActivity pizarra(int idDeporte) {
		// commit writes at once, so the board reads the sport when it is created.
		preferencias().edit().putInt("idDeporte", idDeporte).commit();
		// Runs what the board posted to the main looper, such as dialogs and toasts.
		return esperar(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	/** Starts the activity that the given one launched last, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T siguiente(Activity origen, Class<T> clase) {
		// Takes the intent off the queue, so a second call gets the activity started after it.
		Intent intent = shadowOf(origen).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		// Built from the launching intent so that its extras reach the new screen.
		return esperar((T) Robolectric.buildActivity(clase, intent).setup().get());
	}

	static <T> T esperar(T valor) {
		// Runs every task queued on the main looper before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
		return valor;
	}

	static void menu(MainActivity pizarra, int idOpcion) {
		pizarra.findViewById(R.id.imgPopUpMenuMain).performClick();
		opcion(idOpcion);
	}

	/** Picks an entry of the popup menu shown last. */
	static void opcion(int idOpcion) {
		// Flags 0 acts as a plain tap on the entry.
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(idOpcion, 0);
		esperar(null);
	}

	/** Types into the dialog shown last and presses its positive button. */
	static void responder(String texto) {
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialogo).getView()).setText(texto);
		pulsar(DialogInterface.BUTTON_POSITIVE);
	}

	static void pulsar(int boton) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(boton).performClick();
		esperar(null);
	}

	/** Picks an entry of the list dialog shown last, as a hidden spinner shows it. */
	static void elegir(int posicion) {
		// Position is 0-based: 0 is the first entry.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(posicion);
		esperar(null);
	}

	static String ultimoToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** A board with team "Titulares" and play "Contraataque" created and selected from its menu. */
	static MainActivity pizarraConJugada(int idDeporte) {
		MainActivity pizarra = pizarra(idDeporte);
		menu(pizarra, R.id.menuMainEquipo);
		responder("Titulares");
		menu(pizarra, R.id.menuMainJugada);
		responder("Contraataque");
		return pizarra;
	}

	static void capturar(MainActivity pizarra, String comentario) {
		pizarra.findViewById(R.id.imgBtnCaptura).performClick();
		responder(comentario);
	}

	static File carpetaJugada(String deporte) {
		SharedPreferences prefs = preferencias();
		// Pizarra/<sport name>/<team id>/<play id>; team 3 and play 5 of football give
		// Pizarra/Fútbol/3/5.
		return new File(Environment.getExternalStorageDirectory(), "Pizarra/" + deporte + "/"
				+ prefs.getInt("idEquipo", 0) + "/" + prefs.getInt("idJugada", 0));
	}

	/** Storage mounted and play "Contraataque" of "Titulares" with three steps captured on the football board. */
	static MainActivity jugadaConTresPasos() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity pizarra = pizarraConJugada(2);
		capturar(pizarra, "uno");
		capturar(pizarra, "dos");
		capturar(pizarra, "tres");
		return pizarra;
	}

	/**
	 * The selected play's steps as "1uno 2dos ...", after checking that each image exists, that its
	 * name carries the step's number and that the folder holds no other file.
	 */
	static String pasosNumerados() {
		File carpeta = carpetaJugada("Fútbol");
		int idJugada = preferencias().getInt("idJugada", 0);
		StringBuilder texto = new StringBuilder();
		for (PasoBean paso : baseDatos().listadoPasosJugadaOrdenada(idJugada)) {
			// Each image name starts with paso_<step number>_, so renumbering a step must rename
			// its file.
			assertTrue(paso.getRuta_img(), paso.getRuta_img().startsWith("paso_" + paso.getNum_paso() + "_"));
			assertTrue(paso.getRuta_img(), new File(carpeta, paso.getRuta_img()).isFile());
			texto.append(paso.getNum_paso()).append(paso.getComentario()).append(' ');
		}
		// As many files as steps: no image is left behind by a deleted or renamed step.
		assertEquals(baseDatos().numPasosJugada(idJugada), carpeta.list().length);
		return texto.toString().trim();
	}

	/** Waits until the wall clock, which names the image files, reaches its next second. */
	static void siguienteSegundo() throws InterruptedException {
		// Image names carry the time only to the second, so files written after this wait never
		// share a name with files written before it.
		long segundo = new Date().getTime() / 1000;
		while (new Date().getTime() / 1000 == segundo) {
			Thread.sleep(20);
		}
	}

	static void tocar(View vista, int accion, float x, float y) {
		// Down and event times 0 and no meta state; x and y are relative to the view.
		MotionEvent evento = MotionEvent.obtain(0, 0, accion, x, y, 0);
		vista.dispatchTouchEvent(evento);
		evento.recycle();
	}

	static int imagen(ImageView vista) {
		return shadowOf(vista.getDrawable()).getCreatedFromResId();
	}

	static View fila(Activity pantalla, int idLista, int posicion) {
		// Index among the rows laid out, which is every row for the short lists used here.
		return ((ListView) pantalla.findViewById(idLista)).getChildAt(posicion);
	}

	static String textoFila(Activity pantalla, int idLista, int posicion, int idTexto) {
		return ((TextView) fila(pantalla, idLista, posicion).findViewById(idTexto)).getText().toString();
	}

	/** Taps a row of a list, as the user opens what it shows. */
	static void tocarFila(Activity pantalla, int idLista, int posicion) {
		ListView lista = pantalla.findViewById(idLista);
		// Row id passed as the position.
		lista.performItemClick(lista.getChildAt(posicion), posicion, posicion);
	}

	/** The board's menu opens the teams list; a tap on the first team opens its plays. */
	static JugadasListaActivity abrirJugadas(MainActivity pizarra) {
		menu(pizarra, R.id.menuMainListaEquipos);
		EquiposListaActivity equipos = siguiente(pizarra, EquiposListaActivity.class);
		tocarFila(equipos, R.id.lstViewEquiposLista, 0);
		return siguiente(equipos, JugadasListaActivity.class);
	}

	/** The plays list of the first team; a tap on its first play opens its steps. */
	static PasosListaActivity abrirPasos(MainActivity pizarra) {
		JugadasListaActivity jugadas = abrirJugadas(pizarra);
		tocarFila(jugadas, R.id.lstViewJugadasLista, 0);
		return siguiente(jugadas, PasosListaActivity.class);
	}

	/** The board shows the given court and ball. */
	static void campoYBalon(MainActivity pizarra, int campo, int balon) {
		assertEquals(campo, shadowOf(pizarra.findViewById(R.id.linLayoutPista).getBackground()).getCreatedFromResId());
		assertEquals(balon, imagen((ImageView) pizarra.findViewById(R.id.imgBalonMain)));
	}
}

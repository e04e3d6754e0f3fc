/*
 * Tests the board screen: drawing on DrawingPanel with undo and clear, colour and line choices
 * that persist, player tokens chosen in a dialog and dragged, teams and plays created and selected
 * from the popup menu, step capture to external storage, and changing sport. Each board is built
 * through Escenario after saving a sport id, so the saved preferences decide what it shows. Ids
 * and selections read back from preferences tie what the screen did to what was stored.
 */
package com.ixnorel.jokaldiappfree;

import static com.ixnorel.jokaldiappfree.Escenario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import base_datos.PizarraSQLiteHelper;
import bean.EquipoBean;
import bean.JugadaBean;
import bean.PasoBean;
import dibujar.DrawingPanel;
import dibujar.PathSeri;

@RunWith(RobolectricTestRunner.class)
public class PizarraTest {

	/**
	 * One stroke: down at (20, 20), a move to (80, 60) and up there.
	 */
	private static void trazo(DrawingPanel panel) {
		tocar(panel, MotionEvent.ACTION_DOWN, 20, 20);
		tocar(panel, MotionEvent.ACTION_MOVE, 80, 60);
		tocar(panel, MotionEvent.ACTION_UP, 80, 60);
	}

	@Test
	public void dibujarDeshacerYBorrar() {
		MainActivity pizarra = pizarra(2);
		DrawingPanel panel = pizarra.drawingPanel;
		trazo(panel);
		// A fresh panel holds one path; a stroke fills path 0 and leaves a second path, so the
		// count goes from 1 to 2.
		assertEquals(2, panel.paths.size());
		assertFalse(panel.paths.get(0).isEmpty());

		// Undo drops the last path and brings the count back to 1.
		pizarra.findViewById(R.id.imgDeshacer).performClick();
		assertEquals(1, panel.paths.size());

		trazo(panel);
		// Clearing puts a new DrawingPanel in the court layout as its only child and in the
		// drawingPanel field, so the board draws through the new panel and the old one is no
		// longer shown.
		pizarra.findViewById(R.id.imgBtnLimpiar).performClick();
		LinearLayout pista = pizarra.findViewById(R.id.linLayoutPista);
		assertNotSame(panel, pizarra.drawingPanel);
		assertSame(pizarra.drawingPanel, pista.getChildAt(0));
		assertEquals(1, pista.getChildCount());
		assertEquals(1, pizarra.drawingPanel.paths.size());
		trazo(pizarra.drawingPanel);
		assertEquals(2, pizarra.drawingPanel.paths.size());

		// A saved drawing, loaded back, takes the next stroke in its last path.
		ArrayList<PathSeri> guardado = new ArrayList<PathSeri>(Arrays.asList(new PathSeri()));
		// The paths, colours and line types are parallel lists, one entry per path; the assertions
		// below read the list passed in, which shows the panel draws into that same list.
		pizarra.drawingPanel.actualizarDibujo(guardado, new ArrayList<Integer>(Arrays.asList(Color.RED)),
				new ArrayList<Integer>(Arrays.asList(DrawingPanel.TIPO_LINEA_CONTINUA)));
		trazo(pizarra.drawingPanel);
		assertEquals(2, guardado.size());
		assertFalse(guardado.get(0).isEmpty());
	}

	@Test
	public void colorYTipoDeLineaSeAplicanYSeGuardan() {
		MainActivity pizarra = pizarra(2);
		// Blue and dashed are picked in two dialogs and must reach the panel, the two toolbar
		// icons and the colorDibujar and tipoLinea preferences.
		pizarra.findViewById(R.id.imgCambiarColor).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imgViewColorAzulDialog).performClick();
		pizarra.findViewById(R.id.imgCambiarLinea).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imgViewLineaDiscontinuaDialog).performClick();

		assertEquals(Color.BLUE, pizarra.drawingPanel.colorActual);
		assertEquals(DrawingPanel.TIPO_LINEA_DISCONTINUA, pizarra.drawingPanel.tipoLineaActual);
		assertEquals(R.drawable.color_azul, imagen((ImageView) pizarra.findViewById(R.id.imgCambiarColor)));
		assertEquals(R.drawable.linea_discontinua, imagen((ImageView) pizarra.findViewById(R.id.imgCambiarLinea)));
		assertEquals(Color.BLUE, preferencias().getInt("colorDibujar", 0));
		assertEquals(DrawingPanel.TIPO_LINEA_DISCONTINUA, preferencias().getInt("tipoLinea", 0));

		// A second board built afterwards must take the same colour, line and icons from
		// preferences alone.
		MainActivity otra = pizarra(2);
		assertEquals(Color.BLUE, otra.drawingPanel.colorActual);
		assertEquals(DrawingPanel.TIPO_LINEA_DISCONTINUA, otra.drawingPanel.tipoLineaActual);
		assertEquals(R.drawable.color_azul, imagen((ImageView) otra.findViewById(R.id.imgCambiarColor)));
		assertEquals(R.drawable.linea_discontinua, imagen((ImageView) otra.findViewById(R.id.imgCambiarLinea)));
	}

	/**
	 * Ids of the eleven home and eleven away tokens on the board, where index i is token i + 1.
	 */
	private static final int[] CASA = {R.id.casa1, R.id.casa2, R.id.casa3, R.id.casa4, R.id.casa5, R.id.casa6,
			R.id.casa7, R.id.casa8, R.id.casa9, R.id.casa10, R.id.casa11};
	private static final int[] FUERA = {R.id.fuera1, R.id.fuera2, R.id.fuera3, R.id.fuera4, R.id.fuera5, R.id.fuera6,
			R.id.fuera7, R.id.fuera8, R.id.fuera9, R.id.fuera10, R.id.fuera11};

	@Test
	public void jugadoresElegidosAparecenYSeArrastran() {
		MainActivity pizarra = pizarra(2);
		pizarra.findViewById(R.id.imgJugadoresSel).performClick();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		// On the football board the dialog shows an eleventh home token.
		assertEquals(View.VISIBLE, dialogo.findViewById(R.id.casa11Dialog).getVisibility());
		// Choices taken: home tokens 1 and 2, every away token through the all-away button, and
		// the ball; a chosen icon switches to its _sel image while unchosen ones keep the plain
		// image.
		dialogo.findViewById(R.id.casa1Dialog).performClick();
		dialogo.findViewById(R.id.casa2Dialog).performClick();
		dialogo.findViewById(R.id.fueraTodosDialog).performClick();
		dialogo.findViewById(R.id.balonDialog).performClick();
		assertEquals(R.drawable.casa1_sel, imagen((ImageView) dialogo.findViewById(R.id.casa1Dialog)));
		assertEquals(R.drawable.casa3, imagen((ImageView) dialogo.findViewById(R.id.casa3Dialog)));
		dialogo.findViewById(R.id.imgAceptarDialog).performClick();
		esperar(null);

		// After accepting, only home tokens 1 and 2 are visible, the other nine are GONE, and all
		// eleven away tokens and the ball are shown.
		for (int i = 0; i < 11; i++) {
			assertEquals(i < 2 ? View.VISIBLE : View.GONE, pizarra.findViewById(CASA[i]).getVisibility());
			assertEquals(View.VISIBLE, pizarra.findViewById(FUERA[i]).getVisibility());
		}
		assertEquals(View.VISIBLE, pizarra.findViewById(R.id.imgBalonMain).getVisibility());

		View ficha = pizarra.findViewById(R.id.casa1);
		View tablero = pizarra.findViewById(R.id.relLayout);
		// Pressing at the centre of home token 1 and moving to (200, 150) leaves the token centred
		// under the finger, x = 200 minus half its width; for a token 40 wide, x is 180.
		tocar(tablero, MotionEvent.ACTION_DOWN, ficha.getWidth() / 2f, ficha.getHeight() / 2f);
		tocar(tablero, MotionEvent.ACTION_MOVE, 200, 150);
		tocar(tablero, MotionEvent.ACTION_UP, 200, 150);
		assertEquals(200 - ficha.getWidth() / 2, (int) ficha.getX());
		assertEquals(150 - ficha.getHeight() / 2, (int) ficha.getY());
		// Dragging a token draws nothing: the panel still holds its one path.
		assertEquals(1, pizarra.drawingPanel.paths.size());

		// The basketball board offers five tokens a side, so the sixth home and away tokens are
		// GONE in its dialog.
		MainActivity baloncesto = pizarra(1);
		baloncesto.findViewById(R.id.imgJugadoresSel).performClick();
		dialogo = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialogo.findViewById(R.id.fuera5Dialog).getVisibility());
		assertEquals(View.GONE, dialogo.findViewById(R.id.fuera6Dialog).getVisibility());
		assertEquals(View.GONE, dialogo.findViewById(R.id.casa6Dialog).getVisibility());
	}

	@Test
	public void crearEquipoDesdeElMenu() {
		MainActivity pizarra = pizarra(2);
		// Creating a team stores it under the football sport, selects it in preferences and shows
		// it in the team spinner.
		menu(pizarra, R.id.menuMainEquipo);
		responder("Titulares");
		PizarraSQLiteHelper bd = baseDatos();
		ArrayList<EquipoBean> equipos = bd.listadoEquipos(2);
		assertEquals(1, equipos.size());
		assertEquals("Titulares", equipos.get(0).getNombre());
		assertEquals(equipos.get(0).getIdEquipo(), preferencias().getInt("idEquipo", 0));
		assertEquals("Titulares", ((Spinner) pizarra.findViewById(R.id.spinnerSelEquipoMain)).getSelectedItem());

		// An empty name and a repeated name are rejected with their toasts, the count stays at 1,
		// and basketball, with no teams, gives null.
		menu(pizarra, R.id.menuMainEquipo);
		responder("");
		assertEquals(texto(R.string.CampoNombreVacio), ultimoToast());
		menu(pizarra, R.id.menuMainEquipo);
		responder("Titulares");
		assertEquals("Titulares " + texto(R.string.toastYaExisteEnLaBBDD), ultimoToast());
		assertEquals(1, bd.listadoEquipos(2).size());
		assertNull(bd.listadoEquipos(1));
	}

	@Test
	public void crearJugadaDesdeElMenu() {
		MainActivity pizarra = pizarra(2);
		// A play cannot be created before a team is selected.
		menu(pizarra, R.id.menuMainJugada);
		assertEquals(texto(R.string.toastEquipoNoSel), ultimoToast());

		menu(pizarra, R.id.menuMainEquipo);
		responder("Titulares");
		int idEquipo = preferencias().getInt("idEquipo", 0);
		menu(pizarra, R.id.menuMainJugada);
		// Creating a play stores it under the selected team and selects it in preferences.
		responder("Contraataque");
		ArrayList<JugadaBean> jugadas = baseDatos().listadoJugadas(idEquipo);
		assertEquals(1, jugadas.size());
		assertEquals("Contraataque", jugadas.get(0).getNombre());
		assertEquals(jugadas.get(0).getIdJugada(), preferencias().getInt("idJugada", 0));

		menu(pizarra, R.id.menuMainJugada);
		responder("");
		assertEquals(texto(R.string.toastCampoNombreJugadaVacio), ultimoToast());
		// The repeated-name toast wraps the play's name between two strings, with a space on each
		// side.
		menu(pizarra, R.id.menuMainJugada);
		responder("Contraataque");
		assertEquals(texto(R.string.toastLaJugadaParte1) + " Contraataque " + texto(R.string.toastLaJugadaYaExisteParte2),
				ultimoToast());
		assertEquals(1, baseDatos().listadoJugadas(idEquipo).size());
	}

	@Test
	public void seleccionarEquipoYJugada() {
		MainActivity pizarra = pizarra(2);
		// Both selection entries toast when nothing exists yet.
		menu(pizarra, R.id.menuMainSelEquipo);
		assertEquals(texto(R.string.toastNoHayEquipoCreado), ultimoToast());
		menu(pizarra, R.id.menuMainSelJugada);
		assertEquals(texto(R.string.toastNoHayJugadaCreada), ultimoToast());

		menu(pizarra, R.id.menuMainEquipo);
		responder("Titulares");
		int idTitulares = preferencias().getInt("idEquipo", 0);
		menu(pizarra, R.id.menuMainJugada);
		responder("Presion");
		int idPresion = preferencias().getInt("idJugada", 0);
		menu(pizarra, R.id.menuMainJugada);
		responder("Zona");
		// Suplentes, created last, becomes the selected team, so picking entry 0 afterwards must
		// switch back to Titulares and then to its first play, Presion.
		menu(pizarra, R.id.menuMainEquipo);
		responder("Suplentes");
		assertTrue(idTitulares != preferencias().getInt("idEquipo", 0));

		menu(pizarra, R.id.menuMainSelEquipo);
		elegir(0);
		assertEquals(idTitulares, preferencias().getInt("idEquipo", 0));
		menu(pizarra, R.id.menuMainSelJugada);
		elegir(0);
		assertEquals(idPresion, preferencias().getInt("idJugada", 0));
	}

	@Test
	public void capturaGuardaLaImagenYElPaso() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity pizarra = pizarraConJugada(2);
		// Each capture adds one step, numbered 1 then 2, whose non-empty image file is named
		// paso_N_ followed by four digits and five underscore-separated pairs of digits; the
		// folder holds exactly those two files.
		capturar(pizarra, "Salida de balón");
		capturar(pizarra, "Pase largo");

		File carpeta = carpetaJugada("Fútbol");
		ArrayList<PasoBean> pasos = baseDatos().listadoPasosJugadaOrdenada(preferencias().getInt("idJugada", 0));
		assertEquals(2, pasos.size());
		for (int i = 0; i < 2; i++) {
			PasoBean paso = pasos.get(i);
			assertEquals(i + 1, paso.getNum_paso());
			assertTrue(paso.getRuta_img(), paso.getRuta_img().matches("paso_" + (i + 1) + "_\\d{4}(_\\d\\d){5}\\.png"));
			assertTrue(new File(carpeta, paso.getRuta_img()).length() > 0);
		}
		assertEquals("Salida de balón", pasos.get(0).getComentario());
		assertEquals(2, carpeta.list().length);
	}

	@Test
	public void capturaRechazada() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity pizarra = pizarra(2);
		// Without a selected team and play, capture only toasts.
		pizarra.findViewById(R.id.imgBtnCaptura).performClick();
		assertEquals(texto(R.string.toastEquipoJugadaDebenSel), ultimoToast());

		pizarra = pizarraConJugada(2);
		// An empty comment is refused before any folder is created.
		capturar(pizarra, "");
		assertEquals(texto(R.string.toastNoAddComentario), ultimoToast());
		assertFalse(carpetaJugada("Fútbol").exists());

		// On read-only storage the write fails with its toast, and neither the folder nor a step
		// is left behind.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		capturar(pizarra(2), "Presión");
		assertEquals(texto(R.string.toastErrorEscribirMemoriaExt), ultimoToast());
		assertFalse(carpetaJugada("Fútbol").exists());
		assertEquals(0, baseDatos().numPasosJugada(preferencias().getInt("idJugada", 0)));
	}

	@Test
	public void cambiarDeporteDesdeElMenu() {
		MainActivity pizarra = pizarra(1);
		// The sport entry finishes the board and opens DeporteSelActivity; choosing handball
		// stores sport 4.
		menu(pizarra, R.id.menuMainDeporte);
		assertTrue(pizarra.isFinishing());
		DeporteSelActivity seleccion = siguiente(pizarra, DeporteSelActivity.class);
		seleccion.findViewById(R.id.imgPicBalonmanoDeporteSel).performClick();
		assertEquals(4, preferencias().getInt("idDeporte", 0));

		// The next board shows the handball parquet court, and the ball image this test expects is
		// balon_futbol.
		campoYBalon(siguiente(seleccion, MainActivity.class), R.drawable.pista_balonmano_parquet, R.drawable.balon_futbol);
	}
}

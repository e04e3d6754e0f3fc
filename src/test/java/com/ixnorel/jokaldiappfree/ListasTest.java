/*
 * Tests the teams, plays and steps list screens reached from the board's menu. Each test starts
 * from jugadaConTresPasos: storage mounted, football board, team Titulares and play Contraataque
 * with steps uno, dos and tres. Setup then keeps the selected team and play ids and the play's
 * image folder, which the deletes are checked against. Changes are checked on screen through the
 * rows' text views and also in the database or on disk.
 */
package com.ixnorel.jokaldiappfree;

import static com.ixnorel.jokaldiappfree.Escenario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import base_datos.PizarraSQLiteHelper;

@RunWith(RobolectricTestRunner.class)
public class ListasTest {

	private MainActivity pizarra;
	private int idEquipo, idJugada;
	private File carpeta;

	@Before
	public void jugadaConTresPasosCapturados() {
		pizarra = jugadaConTresPasos();
		// The ids are read only after the captures, since preferences hold whatever the board's
		// menu selected last.
		idEquipo = preferencias().getInt("idEquipo", 0);
		idJugada = preferencias().getInt("idJugada", 0);
		carpeta = carpetaJugada("Fútbol");
	}

	@Test
	public void listaDeEquiposCreaYRenombra() {
		menu(pizarra, R.id.menuMainEquipo);
		responder("Suplentes");
		menu(pizarra, R.id.menuMainListaEquipos);
		EquiposListaActivity lista = siguiente(pizarra, EquiposListaActivity.class);
		int id = R.id.lstViewEquiposLista;
		assertEquals("Fútbol", ((TextView) lista.findViewById(R.id.txtDeporteEquiposLista)).getText().toString());
		assertEquals("Titulares", textoFila(lista, id, 0, R.id.mainText_ListRow));
		// Rows keep creation order: Titulares, with its one play, first, and Suplentes, just
		// created from the board, second with none.
		assertEquals("1 jugadas", textoFila(lista, id, 0, R.id.subText_ListRow));
		assertEquals("0 jugadas", textoFila(lista, id, 1, R.id.subText_ListRow));

		lista.findViewById(R.id.imgNuevoEquipoLista).performClick();
		responder("Cadetes");
		assertEquals("Cadetes", textoFila(lista, id, 2, R.id.mainText_ListRow));

		// On each row the second option button renames, the first deletes, the third and fourth
		// act on the item; a long press opens a popup with the same choices.
		fila(lista, id, 1).findViewById(R.id.imgOpc2_ListRow).performClick();
		responder("Juveniles");
		assertEquals("Juveniles", textoFila(lista, id, 1, R.id.mainText_ListRow));

		ListView vista = lista.findViewById(id);
		vista.getOnItemLongClickListener().onItemLongClick(vista, fila(lista, id, 2), 2, 2);
		opcion(R.id.menuOpcionesEquipoModificar);
		responder("Alevines");
		assertEquals("Alevines", textoFila(lista, id, 2, R.id.mainText_ListRow));

		// An empty name and a name already used each bring their own toast, and the database keeps
		// the third football team as Alevines.
		fila(lista, id, 2).findViewById(R.id.imgOpc2_ListRow).performClick();
		responder("");
		assertEquals(texto(R.string.toastCampoNombreEquipoVacio), ultimoToast());
		fila(lista, id, 2).findViewById(R.id.imgOpc2_ListRow).performClick();
		responder("Titulares");
		assertEquals("Titulares " + texto(R.string.toastYaExisteEnLaBBDD), ultimoToast());
		assertEquals("Alevines", baseDatos().listadoEquipos(2).get(2).getNombre());
	}

	@Test
	public void eliminarEquipoBorraJugadasPasosEImagenes() {
		menu(pizarra, R.id.menuMainListaEquipos);
		EquiposListaActivity lista = siguiente(pizarra, EquiposListaActivity.class);
		fila(lista, R.id.lstViewEquiposLista, 0).findViewById(R.id.imgOpc1_ListRow).performClick();
		pulsar(DialogInterface.BUTTON_POSITIVE);

		PizarraSQLiteHelper bd = baseDatos();
		assertNull(bd.obtenerEquipo(idEquipo));
		assertNull(bd.listadoJugadas(idEquipo));
		assertEquals(0, bd.numPasosJugada(idJugada));
		assertFalse(carpeta.exists());
		assertFalse(carpeta.getParentFile().exists());
		assertEquals(0, ((ListView) lista.findViewById(R.id.lstViewEquiposLista)).getAdapter().getCount());
	}

	@Test
	public void listaDeJugadasCreaRenombraYElimina() {
		// Banda, created from the board, is the second row with 0 steps, while the header shows
		// the team and its sport in brackets.
		menu(pizarra, R.id.menuMainJugada);
		responder("Banda");
		JugadasListaActivity lista = abrirJugadas(pizarra);
		int id = R.id.lstViewJugadasLista;
		assertEquals("Titulares (Fútbol)", ((TextView) lista.findViewById(R.id.txtEquipoJugadasLista)).getText().toString());
		assertEquals("Contraataque", textoFila(lista, id, 0, R.id.mainText_ListRow));
		assertEquals("3 pasos", textoFila(lista, id, 0, R.id.subText_ListRow));
		assertEquals("0 pasos", textoFila(lista, id, 1, R.id.subText_ListRow));

		lista.findViewById(R.id.imgNuevaJugadaLista).performClick();
		responder("Córner");
		assertEquals("Córner", textoFila(lista, id, 2, R.id.mainText_ListRow));
		fila(lista, id, 1).findViewById(R.id.imgOpc2_ListRow).performClick();
		responder("Banda derecha");
		assertEquals("Banda derecha", textoFila(lista, id, 1, R.id.mainText_ListRow));

		// Deleting Contraataque also drops its steps and image folder, so Banda derecha moves up
		// to row 0.
		fila(lista, id, 0).findViewById(R.id.imgOpc1_ListRow).performClick();
		pulsar(DialogInterface.BUTTON_POSITIVE);
		assertNull(baseDatos().obtenerJugada(idJugada));
		assertEquals(0, baseDatos().numPasosJugada(idJugada));
		assertFalse(carpeta.exists());
		assertEquals("Banda derecha", textoFila(lista, id, 0, R.id.mainText_ListRow));
	}

	@Test
	public void compartirYVerUnaJugadaCompleta() {
		JugadasListaActivity lista = abrirJugadas(pizarra);
		// Sharing wraps an ACTION_SEND_MULTIPLE in a chooser: for each step the text adds a line
		// break, "PasoN", a line break, " - " plus comment and a line break, and each of the three
		// image Uris points into the play's folder.
		fila(lista, R.id.lstViewJugadasLista, 0).findViewById(R.id.imgOpc3_ListRow).performClick();
		Intent selector = shadowOf(lista).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, envio.getAction());
		assertEquals("Jugada Contraataque completa del equipo Titulares de Futbol", envio.getStringExtra(Intent.EXTRA_SUBJECT));
		String nl = System.getProperty("line.separator");
		assertEquals(nl + "Paso1" + nl + " - uno" + nl + nl + "Paso2" + nl + " - dos" + nl + nl + "Paso3" + nl + " - tres" + nl,
				envio.getStringExtra(Intent.EXTRA_TEXT));
		ArrayList<Uri> imagenes = envio.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(3, imagenes.size());
		for (Uri imagen : imagenes) {
			assertTrue(new File(imagen.getPath()).isFile());
			assertEquals(carpeta.getAbsolutePath(), new File(imagen.getPath()).getParent());
		}

		fila(lista, R.id.lstViewJugadasLista, 0).findViewById(R.id.imgOpc4_ListRow).performClick();
		Intent visor = shadowOf(lista).getNextStartedActivity();
		assertEquals(VisorImagenes.class.getName(), visor.getComponent().getClassName());
		assertEquals(idJugada, visor.getIntExtra("idJugadaSeleccionada", 0));

		// With storage removed, a fresh board reuses the saved selection; sharing and the popup's
		// view entry each toast and start nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		lista = abrirJugadas(pizarra(2));
		fila(lista, R.id.lstViewJugadasLista, 0).findViewById(R.id.imgOpc3_ListRow).performClick();
		assertEquals(texto(R.string.toastMemExternaNoDisp), ultimoToast());
		ListView vista = lista.findViewById(R.id.lstViewJugadasLista);
		vista.getOnItemLongClickListener().onItemLongClick(vista, fila(lista, R.id.lstViewJugadasLista, 0), 0, 0);
		// Clearing toasts first keeps the second check from passing on the toast left by sharing.
		ShadowToast.reset();
		opcion(R.id.menuOpcionesJugadaVisualizar);
		assertEquals(texto(R.string.toastMemExternaNoDisp), ultimoToast());
		assertNull(shadowOf(lista).getNextStartedActivity());
	}

	@Test
	public void listaDePasosEditaYAbreElVisor() {
		// Step rows read "Paso N: comment", and renaming row 0 also updates the stored comment of
		// step 1.
		PasosListaActivity lista = abrirPasos(pizarra);
		int id = R.id.lstViewPasosLista;
		assertEquals("Paso 1: uno", textoFila(lista, id, 0, R.id.mainText_ListRow));
		assertEquals("Paso 3: tres", textoFila(lista, id, 2, R.id.mainText_ListRow));

		fila(lista, id, 0).findViewById(R.id.imgOpc2_ListRow).performClick();
		responder("primero");
		assertEquals("Paso 1: primero", textoFila(lista, id, 0, R.id.mainText_ListRow));
		assertEquals("primero", baseDatos().obtenerPaso(1, idJugada).getComentario());

		// The viewer gets the tapped row's zero-based position and the play's folder relative to
		// storage, ending in a slash.
		tocarFila(lista, id, 1);
		Intent visor = shadowOf(lista).getNextStartedActivity();
		assertEquals(VisorImagenes.class.getName(), visor.getComponent().getClassName());
		assertEquals(1, visor.getIntExtra("posicionActualImagen", 0));
		assertEquals("/Pizarra/Fútbol/" + idEquipo + "/" + idJugada + "/", visor.getStringExtra("rutaImagenes"));
	}

	@Test
	public void moverUnPasoRenumeraYRenombra() throws Exception {
		// Image file names carry the wall clock's second, so the test begins on a fresh second
		// before reordering.
		siguienteSegundo();
		PasosListaActivity lista = abrirPasos(pizarra);
		// Row 2's third button opens a list of positions; choosing position 0 puts tres first, and
		// pasosNumerados checks that each image was renamed to its new number and that no stray
		// file is left.
		fila(lista, R.id.lstViewPasosLista, 2).findViewById(R.id.imgOpc3_ListRow).performClick();
		elegir(0);

		assertEquals("1tres 2uno 3dos", pasosNumerados());
		assertEquals("Paso 1: tres", textoFila(lista, R.id.lstViewPasosLista, 0, R.id.mainText_ListRow));
	}

	@Test
	public void eliminarUnPasoRenumeraYRenombra() {
		PasosListaActivity lista = abrirPasos(pizarra);
		// Deleting dos, the second row, moves tres down to step 2 and renames its image to match.
		fila(lista, R.id.lstViewPasosLista, 1).findViewById(R.id.imgOpc1_ListRow).performClick();
		pulsar(DialogInterface.BUTTON_POSITIVE);

		assertEquals("1uno 2tres", pasosNumerados());
		assertEquals("Paso 2: tres", textoFila(lista, R.id.lstViewPasosLista, 1, R.id.mainText_ListRow));
	}
}

/*
 * Exercises the step image viewer under Robolectric: each test builds a board, clicks the viewer
 * button and checks the started viewer activity or the refusal toasts. Tests that need data first
 * call jugadaConTresPasosCapturados, which fills the three fields that later assertions use for
 * database lookups and file paths. The pagina helper pages the pager and finds the attached child
 * whose position text matches. Registering ShadowImagenDeFichero lets the page images be decoded
 * from their files.
 */
package com.ixnorel.jokaldiappfree;

import static com.ixnorel.jokaldiappfree.Escenario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImagenDeFichero.class)
public class VisorTest {

	/**
	 * Board holding the three-step play; set only by jugadaConTresPasosCapturados, and rebuilt per
	 * case in the refusal test.
	 */
	private MainActivity pizarra;
	/**
	 * Read from the "idJugada" preference, defaulting to 0, and passed to obtenerPaso with a step
	 * number.
	 */
	private int idJugada;
	/**
	 * Folder of the "Fútbol" play, used to build the expected absolute path of a shared image.
	 */
	private File carpeta;

	private void jugadaConTresPasosCapturados() {
		pizarra = jugadaConTresPasos();
		idJugada = preferencias().getInt("idJugada", 0);
		carpeta = carpetaJugada("Fútbol");
	}

	private VisorImagenes abrirVisor() {
		pizarra.findViewById(R.id.imgBtnVisorPrincipal).performClick();
		return siguiente(pizarra, VisorImagenes.class);
	}

	/** The attached page that shows the given position, after paging to it. */
	private static View pagina(VisorImagenes visor, int posicion) {
		// The pager keeps neighbouring pages attached too, so child index is not the position and
		// each child is matched by its position text.
		ViewPager columnas = visor.findViewById(R.id.columnas);
		columnas.setCurrentItem(posicion);
		esperar(null);
		for (int i = 0; i < columnas.getChildCount(); i++) {
			View pagina = columnas.getChildAt(i);
			if (textoDe(pagina, R.id.txtPosicionImagen).equals(String.valueOf(posicion))) {
				return pagina;
			}
		}
		throw new AssertionError("no page at " + posicion);
	}

	private static String textoDe(View pagina, int id) {
		return ((TextView) pagina.findViewById(id)).getText().toString();
	}

	@Test
	public void abrirMuestraUnaPaginaPorPasoEnOrden() {
		jugadaConTresPasosCapturados();
		VisorImagenes visor = abrirVisor();
		// One page per step, so three pages for the three captured steps.
		assertEquals(3, ((ViewPager) visor.findViewById(R.id.columnas)).getAdapter().getCount());
		String[] comentarios = {"uno", "dos", "tres"};
		for (int i = 0; i < 3; i++) {
			View pagina = pagina(visor, i);
			assertEquals(comentarios[i], textoDe(pagina, R.id.txtComentarioJugadasFrame));
			// Step numbers start at 1: position 0 shows "1", position 2 shows "3".
			assertEquals(String.valueOf(i + 1), textoDe(pagina, R.id.txtNumPasoFrame));
		}
	}

	@Test
	public void sinPasosSinJugadaOSinMemoriaNoSeAbre() {
		// The first two cases run with storage mounted so that only the missing play or missing
		// steps triggers the toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pizarra = pizarra(2);
		pizarra.findViewById(R.id.imgBtnVisorPrincipal).performClick();
		assertEquals(texto(R.string.toastEquipoJugadaDebenSel), ultimoToast());

		pizarra = pizarraConJugada(2);
		pizarra.findViewById(R.id.imgBtnVisorPrincipal).performClick();
		assertEquals(texto(R.string.toastNoHayPasosJugada), ultimoToast());

		// Same board setup as the first case, but storage removed, so the storage toast is
		// expected instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		pizarra = pizarra(2);
		pizarra.findViewById(R.id.imgBtnVisorPrincipal).performClick();
		assertEquals(texto(R.string.toastMemExternaNoDisp), ultimoToast());
		// Checks only the last board: its click started no activity.
		assertNull(shadowOf(pizarra).getNextStartedActivity());
	}

	@Test
	public void tocarLaImagenOcultaYMuestraLosComentarios() {
		jugadaConTresPasosCapturados();
		VisorImagenes visor = abrirVisor();
		View imagen = pagina(visor, 0).findViewById(R.id.imgJugadaFrame);
		ViewPager columnas = visor.findViewById(R.id.columnas);
		// Two taps in turn: the first hides every comment panel, the second shows them again.
		for (int visible : new int[] {View.GONE, View.VISIBLE}) {
			tocar(imagen, MotionEvent.ACTION_DOWN, 10, 10);
			tocar(imagen, MotionEvent.ACTION_UP, 10, 10);
			// Needs more than one attached page so the check proves the toggle reaches
			// neighbouring pages, not only the touched one.
			assertTrue(columnas.getChildCount() > 1);
			for (int i = 0; i < columnas.getChildCount(); i++) {
				assertEquals(visible, columnas.getChildAt(i).findViewById(R.id.linLayoutComentarioFrame).getVisibility());
			}
		}
	}

	@Test
	public void compartirUnPaso() {
		jugadaConTresPasosCapturados();
		VisorImagenes visor = abrirVisor();
		pagina(visor, 1).findViewById(R.id.imgCompartirFrame).performClick();
		Intent selector = shadowOf(visor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("Comentario: dos", envio.getStringExtra(Intent.EXTRA_TEXT));
		Uri imagen = envio.getParcelableExtra(Intent.EXTRA_STREAM);
		// Page 1 holds step 2, so the stream must point at step 2's image file inside the play
		// folder.
		assertEquals(new File(carpeta, baseDatos().obtenerPaso(2, idJugada).getRuta_img()).getAbsolutePath(), imagen.getPath());
	}

	@Test
	public void editarElComentarioDeUnPaso() {
		jugadaConTresPasosCapturados();
		VisorImagenes visor = abrirVisor();
		View pagina = pagina(visor, 0);
		pagina.findViewById(R.id.imgPopupOpcionesPaso).performClick();
		opcion(R.id.menuOpcPasoModComentario);
		// An empty answer leaves step 1's comment as "uno" and only shows the toast.
		responder("");
		assertEquals("No se ha añadido ningún comentario", ultimoToast());
		assertEquals("uno", baseDatos().obtenerPaso(1, idJugada).getComentario());

		// The same page view is reused, so the new text must appear in place without reopening the
		// viewer.
		pagina.findViewById(R.id.imgPopupOpcionesPaso).performClick();
		opcion(R.id.menuOpcPasoModComentario);
		responder("inicio");
		assertEquals("inicio", baseDatos().obtenerPaso(1, idJugada).getComentario());
		assertEquals("inicio", textoDe(pagina, R.id.txtComentarioJugadasFrame));
	}

	@Test
	public void moverUnPasoDesdeElVisor() throws Exception {
		jugadaConTresPasosCapturados();
		siguienteSegundo();
		VisorImagenes visor = abrirVisor();
		pagina(visor, 2).findViewById(R.id.imgPopupOpcionesPaso).performClick();
		opcion(R.id.menuOpcPasoModPosicionPaso);
		// Choosing index 0 moves the third step to the front, shifting the others down: "1tres
		// 2uno 3dos".
		elegir(0);

		assertEquals("1tres 2uno 3dos", pasosNumerados());
		// Each page is fetched again after the move, so the pages must reflect the new order.
		assertEquals("dos", textoDe(pagina(visor, 2), R.id.txtComentarioJugadasFrame));
		assertEquals("uno", textoDe(pagina(visor, 1), R.id.txtComentarioJugadasFrame));
		assertEquals("tres", textoDe(pagina(visor, 0), R.id.txtComentarioJugadasFrame));
	}

	@Test
	public void eliminarUnPasoDesdeElVisor() {
		jugadaConTresPasosCapturados();
		VisorImagenes visor = abrirVisor();
		pagina(visor, 1).findViewById(R.id.imgPopupOpcionesPaso).performClick();
		opcion(R.id.menuOpcPasoEliminar);
		pulsar(DialogInterface.BUTTON_POSITIVE);

		// Deleting the middle step renumbers the remaining ones consecutively, and the viewer
		// closes itself.
		assertEquals("1uno 2tres", pasosNumerados());
		assertTrue(visor.isFinishing());
	}
}

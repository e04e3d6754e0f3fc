/*
 * Checks that PizarraSQLiteHelper keeps a play's step numbers running from 1 without gaps when a
 * step is moved or deleted, and leaves other plays' steps alone. Setup stores steps a to d as 1 to
 * 4 of play 7 plus one step of play 8. orden() renders the play's ordered steps as number plus
 * comment, so a single string checks order and numbering together.
 */
package base_datos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bean.PasoBean;

/** The step numbering rules that moving and deleting steps rest on. */
@RunWith(RobolectricTestRunner.class)
public class PizarraSQLiteHelperTest {

	private static final int JUGADA = 7;
	private PizarraSQLiteHelper bd;

	/** Steps a, b, c, d numbered 1 to 4, and one step of another play. */
	@Before
	public void cuatroPasos() {
		bd = new PizarraSQLiteHelper(RuntimeEnvironment.getApplication());
		String nombres = "abcd";
		for (int i = 0; i < 4; i++) {
			insertar(JUGADA, i + 1, nombres.substring(i, i + 1));
		}
		insertar(JUGADA + 1, 1, "otra");
	}

	private void insertar(int idJugada, int numPaso, String comentario) {
		PasoBean paso = new PasoBean();
		paso.setComentario(comentario);
		paso.setRuta_img("paso_" + numPaso + ".png");
		paso.setNum_paso(numPaso);
		paso.setIdJugada(idJugada);
		bd.insertarPaso(paso);
	}

	private String orden() {
		StringBuilder texto = new StringBuilder();
		for (PasoBean paso : bd.listadoPasosJugadaOrdenada(JUGADA)) {
			texto.append(paso.getNum_paso()).append(paso.getComentario());
		}
		return texto.toString();
	}

	/**
	 * Step ids are assigned by the database, so a step is found by its one-letter comment; 0 means
	 * no step matched.
	 */
	private int id(String comentario) {
		for (PasoBean paso : bd.listadoPasosJugadaOrdenada(JUGADA)) {
			if (paso.getComentario().equals(comentario)) {
				return paso.getIdPaso();
			}
		}
		return 0;
	}

	@Test
	public void moverUnPasoHaciaDelanteYHaciaAtras() {
		// Moving c from 3 to 1 pushes a and b down one place each, giving 1c2a3b4d; moving it back
		// from 1 to 4 pulls a, b and d up, giving 1a2b3d4c.
		assertTrue(bd.modificarPosicionPaso(id("c"), 3, 1, JUGADA));
		assertEquals("1c2a3b4d", orden());
		assertTrue(bd.modificarPosicionPaso(id("c"), 1, 4, JUGADA));
		assertEquals("1a2b3d4c", orden());
		assertEquals("otra", bd.obtenerPaso(1, JUGADA + 1).getComentario());
	}

	@Test
	public void borrarUnPasoIntermedioYElUltimo() {
		Activity pantalla = Robolectric.buildActivity(Activity.class).create().get();
		// Deleting b, number 2, shifts c and d down to 2 and 3; deleting d, now last, shifts
		// nothing and leaves 1a2c.
		assertTrue(bd.borrarPaso(pantalla, bd.obtenerPaso(2, JUGADA), 4, 2, 1));
		assertEquals("1a2c3d", orden());
		assertTrue(bd.borrarPaso(pantalla, bd.obtenerPaso(3, JUGADA), 3, 2, 1));
		assertEquals("1a2c", orden());
		assertEquals(1, bd.numPasosJugada(JUGADA + 1));
	}
}

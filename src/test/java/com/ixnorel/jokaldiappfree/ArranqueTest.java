/*
 * Follows the first start and the help screen as a user would. With no sport saved, the board
 * finishes and hands over to Preferencias; tapping football stores sport 2, and the next board
 * shows the football pitch and ball. The help entry also finishes the board, and Back from help
 * starts a new board.
 */
package com.ixnorel.jokaldiappfree;

import static com.ixnorel.jokaldiappfree.Escenario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	@Test
	public void primerArranqueEligeDeporteYMuestraSuCampo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.isFinishing());

		Preferencias prefs = siguiente(main, Preferencias.class);
		prefs.findViewById(R.id.imgPicFutbolPrefs).performClick();
		assertEquals(2, preferencias().getInt("idDeporte", 0));

		campoYBalon(siguiente(prefs, MainActivity.class), R.drawable.campo_futbol_hierba, R.drawable.balon_futbol);
	}

	@Test
	public void laAyudaExplicaLosControlesYVuelveALaPizarra() {
		MainActivity pizarra = pizarra(1);
		menu(pizarra, R.id.menuMainAyuda);
		assertTrue(pizarra.isFinishing());

		AyudaActivity ayuda = siguiente(pizarra, AyudaActivity.class);
		// The capture control's text and image and the sport menu's text are sampled to check that
		// the help layout is the one loaded.
		assertEquals(texto(R.string.opcionesCapturaTextoAyuda),
				((TextView) ayuda.findViewById(R.id.txtViewCapturaTextoAyuda)).getText().toString());
		assertEquals(R.drawable.captura, imagen((ImageView) ayuda.findViewById(R.id.imgViewCapturaAyuda)));
		assertEquals(texto(R.string.opcionesPopupMenuDeporteTextoAyuda),
				((TextView) ayuda.findViewById(R.id.txtViewPopupMenuDeporteTextoAyuda)).getText().toString());

		ayuda.onBackPressed();
		assertTrue(ayuda.isFinishing());
		siguiente(ayuda, MainActivity.class);
	}
}

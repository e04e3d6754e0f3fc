package com.ixnorel.jokaldiappfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	@Test
	public void primerArranqueEligeDeporteYMuestraSuCampo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent abierta = shadowOf(main).getNextStartedActivity();
		assertEquals(Preferencias.class.getName(), abierta.getComponent().getClassName());
		assertTrue(main.isFinishing());

		Preferencias prefs = Robolectric.buildActivity(Preferencias.class, abierta).setup().get();
		prefs.findViewById(R.id.imgPicFutbolPrefs).performClick();
		assertEquals(2, RuntimeEnvironment.getApplication()
				.getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE).getInt("idDeporte", 0));
		Intent vuelta = shadowOf(prefs).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), vuelta.getComponent().getClassName());

		MainActivity pizarra = Robolectric.buildActivity(MainActivity.class, vuelta).setup().get();
		LinearLayout pista = pizarra.findViewById(R.id.linLayoutPista);
		assertEquals(R.drawable.campo_futbol_hierba, shadowOf(pista.getBackground()).getCreatedFromResId());
		ImageView balon = pizarra.findViewById(R.id.imgBalonMain);
		assertEquals(R.drawable.balon_futbol, shadowOf(balon.getDrawable()).getCreatedFromResId());
	}
}

package com.ixnorel.jokaldiappfree;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import utilidades.ColumnasAdapter;

/**
 * Shows the steps of one play as pages in a ViewPager. Which images are shown comes from the
 * extras of the launching intent.
 */
public class VisorImagenes extends Activity {

	//Variables para guardar el id del equipo y la idJugada seleccionada sino se seleccionó ninguno están a 0
	private int idJugadaSeleccionada;
	private int idDeporteSeleccionado;
	private int idEquipoSeleccionado;
	
	//Variable para guardar la posicion del View
	private int posicionViewActual;
	
	//Layout donde se apilan los diferentes views del visor de imágenes
	private FrameLayout fLayout;
	
	//Variables para guardar las columnas y el adaptador
	private ColumnasAdapter miAdapter;
	private ViewPager columnas;	
	private TextView txtComentario;
	
	//Strings
	private String rutaImagenes;
	private String comentarioJugada;
	
	//Variables para guardar la posicion actual de que imagen está
	private int posicionActualImagen = 0;
	int numPasosJugada = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    Log.d("pizarraVisor", "- Entra en el onCreate de VisorImagenes");
		setContentView(R.layout.main_visor_jugadas);	
		
		//Posición inicial de la vista
		posicionViewActual = 0;
		
		//Inicializar el bundle con los datos del otro activity
		Bundle bundle = getIntent().getExtras();
		
		//Obtener la ruta de las imágenes para el visualizador
		rutaImagenes = bundle.getString("rutaImagenes");

		//Obtenemos los datos para cargar los adaptadores a partir de la idJugadaSeleccionada y el idEquipoSeleccionado
		idJugadaSeleccionada = bundle.getInt("idJugadaSeleccionada");
		idDeporteSeleccionado = bundle.getInt("idDeporteSeleccionado");
		idEquipoSeleccionado = bundle.getInt("idEquipoSeleccionado");
		posicionActualImagen = bundle.getInt("posicionActualImagen");
		
		Log.d("pizarraVisor", "-------------- Se VA ha crear el adapter");
		// The adapter receives the route, play, team and sport. Its page count comes from these
		// values, not from the order of the pages.
		miAdapter = new ColumnasAdapter(VisorImagenes.this,rutaImagenes,idJugadaSeleccionada,idEquipoSeleccionado,idDeporteSeleccionado);
		columnas = (ViewPager) findViewById(R.id.columnas);
		columnas.setAdapter(miAdapter);
		// The adapter must be set before this call, or the position has nothing to apply to.
		// ViewPager keeps the position within 0 and the page count minus 1.
		columnas.setCurrentItem(posicionActualImagen);
		Log.d("pizarraVisor", "-------------- Se HA añadido el adapter");
		
		//Obtenemos el num de pasos que tiene la jugada seleccionada
		numPasosJugada = miAdapter.getCount();
		Log.d("pizarraVisor", "-------------- numPasosJugada: " + numPasosJugada);
			
	}

	
	//Añadido para el analytics
	@Override
	protected void onStart() {
	  super.onStart();
	  // Paired with activityStop in onStop for the analytics screen count.
	  EasyTracker.getInstance(this).activityStart(this);
	}
	 
	@Override
	protected void onStop() {
	  super.onStop(); 
	  EasyTracker.getInstance(this).activityStop(this);
	}
	//Añadido para el analytics
}

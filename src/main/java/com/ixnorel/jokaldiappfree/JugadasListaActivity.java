package com.ixnorel.jokaldiappfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import base_datos.PizarraSQLiteHelper;

import bean.JugadaBean;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import utilidades.CustomListViewAdapter;
import utilidades.Ficheros;
import utilidades.Utiles;

/**
 * Lists the plays of one team and acts on them. idJugadaSeleccionada is shared state: every click
 * handler sets it before opening a dialog, menu or share, and those actions read it only when they
 * run.
 */
public class JugadasListaActivity extends Activity{

	private TextView txtDeporteEquiposLista;
	private ImageView imgNuevaJugadaLista;
	private ListView lstViewJugadasLista;

	private ArrayList<String> lstNombreJugadas;
	private ArrayList<Integer> lstNumPasosJugada;
	private ArrayList<JugadaBean> lstJugadas;

	//Jugada, deporte y equipo seleccionados
	private int idJugadaSeleccionada;
	private int idDeporteSeleccionado;
	private int idEquipoSeleccionado;
	private PopupMenu popupMenuOpciones;
	
	private AdView adView;

	//Cuando esta disponible la memoria externa para lectura/escritura
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jugadas_lista);

		LinearLayout layout = (LinearLayout) findViewById(R.id.linLayoutGeneralJugadasLista);
		
		// Storage state is read once here and not refreshed in onResume. A change while the
		// activity is alive only shows after it is recreated.
		mExternalStorageAvailable = Utiles.memoriaExternaDisponible();
		mExternalStorageWriteable = Utiles.memoriaExternaWriteable();

		txtDeporteEquiposLista = (TextView)findViewById(R.id.txtEquipoJugadasLista);
		imgNuevaJugadaLista = (ImageView)findViewById(R.id.imgNuevaJugadaLista);
		lstViewJugadasLista = (ListView)findViewById(R.id.lstViewJugadasLista);

		//Recoger los parametros
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 for a missing key, so a caller that omits an id gets 0 rather than an
		// error.
		idJugadaSeleccionada = bundle.getInt("idJugadaSeleccionada");
		idDeporteSeleccionado = bundle.getInt("idDeporteSeleccionado");
		idEquipoSeleccionado = bundle.getInt("idEquipoSeleccionado");

		//Cargar ListView
		cargarListViewJugadas();

		// Returning true consumes the long press, so onItemClick does not also open the steps
		// screen for the same row.
		lstViewJugadasLista.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				boolean resultado = false;
				if(lstJugadas != null){
					//Se escoge la jugada pulsada
					final JugadaBean jugadaSel = lstJugadas.get(position);
					// Set before the popup shows, because Compartir and Visualizar in that menu
					// read the field, not jugadaSel.
					idJugadaSeleccionada = jugadaSel.getIdJugada();

					//Cargar meno flotante en selectedItemView
					crearMenuOpciones(selectedItemView, jugadaSel);
					popupMenuOpciones.show();

					resultado = true;
				}
				return resultado;
			}
		});

		lstViewJugadasLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				if(lstJugadas != null){
					//Se escoge la jugada pulsada
					final JugadaBean jugadaSel = lstJugadas.get(position);
					idJugadaSeleccionada = jugadaSel.getIdJugada();

					//Abrir actividad lista de PASOS
					Intent intent = new Intent(JugadasListaActivity.this, PasosListaActivity.class);
					Bundle bundlePasoDatos = new Bundle();
					bundlePasoDatos.putInt("idJugadaSeleccionada", idJugadaSeleccionada);
					bundlePasoDatos.putInt("idDeporteSeleccionado", idDeporteSeleccionado);
					bundlePasoDatos.putInt("idEquipoSeleccionado", idEquipoSeleccionado);
					intent.putExtras(bundlePasoDatos);
					startActivity(intent);
				}
			}
		});

		//OnClick de la imagen para insertar jugada nueva
		imgNuevaJugadaLista.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//Insertar nueva Jugada en el equipo seleccionado
				codNuevaJugada();
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jugadas_lista, menu);
		return true;
	}

	/**
	 * Runs from onCreate and again from onResume, so the first display queries the database twice.
	 * The three lists stay parallel by index, so a ListView position maps straight to lstJugadas.
	 */
	private void cargarListViewJugadas(){
		//Abrir conexion
		PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(this);
		pizarraSql.open();

		//Obtener nombre deporte y equipo
		String nombreDeporte = Utiles.obtenerNombreDeporte(this, idDeporteSeleccionado);
		String nombreEquipo = pizarraSql.obtenerNombreEquipo(idEquipoSeleccionado);
		// Shows e.g. "Infantil A (Baloncesto)": team name first, sport in parentheses.
		txtDeporteEquiposLista.setText(nombreEquipo + " (" + nombreDeporte + ")");

		//Obtener lista de Jugadas de este equipo
		lstJugadas = pizarraSql.listadoJugadas(idEquipoSeleccionado);

		lstNombreJugadas = new ArrayList<String>();
		lstNumPasosJugada = new ArrayList<Integer>();
		//Comprobar listado
		if(lstJugadas != null){
			//Sacar nombres de la lista de Jugadas
			for (JugadaBean jugada : lstJugadas) {
				lstNombreJugadas.add(jugada.getNombre().toString());
				//Obtener el numero de pasos de cada jugada
				lstNumPasosJugada.add(pizarraSql.numPasosJugada(jugada.getIdJugada()));
			}

			//Crear el adapter que cargue la lista de elementos en la lista visual
			CustomListViewAdapter miAdapter = new CustomListViewAdapter(this, idDeporteSeleccionado, lstNombreJugadas, lstNumPasosJugada,
					deleteButtonClickListener,renameButtonClickListener, shareButtonClickListener, viewButtonClickListener, Utiles.TIPO_LISTA_VISULIZAR_JUGADAS);
			lstViewJugadasLista.setAdapter(miAdapter);
		}else{
			//Crear el adapter vacio
			CustomListViewAdapter miAdapter = new CustomListViewAdapter(this, idDeporteSeleccionado, lstNombreJugadas, lstNumPasosJugada, 
					deleteButtonClickListener,renameButtonClickListener, shareButtonClickListener,viewButtonClickListener, Utiles.TIPO_LISTA_VISULIZAR_VACIA);
			// With no plays the adapter still gets the two empty lists and the same listeners,
			// only with the empty-list type.
			lstViewJugadasLista.setAdapter(miAdapter);
		}

		//Cerrar conexion
		pizarraSql.close();
	}

	private void crearMenuOpciones(View view, final JugadaBean jugadaSel){
		// A new popup for each long press, anchored to the pressed row.
		popupMenuOpciones = new PopupMenu(this, view);
		MenuInflater mIOpciones = popupMenuOpciones.getMenuInflater();
		mIOpciones.inflate(R.menu.menu_opciones_jugada, popupMenuOpciones.getMenu());
		// Captured for the rename and delete options, which show this name in their dialog titles.
		final JugadaBean jugada = jugadaSel;

		popupMenuOpciones.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				//Opcion pulsada
				switch (item.getItemId()) {
				case R.id.menuOpcionesJugadaModificar:
					//Modificar Jugada
					codModificarJugada(jugada.getNombre().toString());
					break;
				case R.id.menuOpcionesJugadaEliminar:
					//Eliminar Jugada
					codEliminarJugada(jugada.getNombre().toString());
					break;
				case R.id.menuOpcionesJugadaCompartir:
					//Compartir Jugada completa
					//Revisar SDCard
					if(mExternalStorageAvailable){
						Utiles.compartirJugadaCompleta(JugadasListaActivity.this, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
					}else{
						Toast.makeText(JugadasListaActivity.this, getString(R.string.toastMemExternaNoDisp), Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.menuOpcionesJugadaVisualizar:
					//Visualizar Jugada
					visualizarJugada();
					break;
				default:
					break;
				}
				return true;
			}
		});
	}

	private void visualizarJugada(){
		//Revisar SDCard
		if(mExternalStorageAvailable){
				Utiles.visualizarJugada(JugadasListaActivity.this, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
		}else{
			Toast.makeText(JugadasListaActivity.this, getString(R.string.toastMemExternaNoDisp), Toast.LENGTH_SHORT).show();
		}
	}

	private void codModificarJugada(String nombreJugadaAnt){
		//Mostrar alertDialog para modificar un nombre de jugada
		final AlertDialog.Builder alertJugadaMod = new AlertDialog.Builder(JugadasListaActivity.this);
		//Definir titulo
		alertJugadaMod.setTitle(getString(R.string.modificarjugada) + " " + nombreJugadaAnt);
		alertJugadaMod.setMessage(getString(R.string.nuevoNombre));

		//Definir el EditText en el dialogo
		final EditText txtNombreJugadaMod = new EditText(JugadasListaActivity.this);
		txtNombreJugadaMod.setText(nombreJugadaAnt);
		alertJugadaMod.setView(txtNombreJugadaMod);

		//Definir los botones
		alertJugadaMod.setPositiveButton(getString(R.string.Modificar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				boolean resultado = Utiles.onClickAlertDialogJugadaMod(JugadasListaActivity.this, alertJugadaMod, txtNombreJugadaMod, idEquipoSeleccionado, idJugadaSeleccionada);
				// On a false result the list is not reloaded.
				if(resultado){
					//Recargar Lista Jugadas de este equipo
					cargarListViewJugadas();
				}
			}
		});

		alertJugadaMod.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alertJugadaMod.show();
	}


	private void codNuevaJugada(){
		final AlertDialog.Builder alertJugada = new AlertDialog.Builder(JugadasListaActivity.this);
		alertJugada.setTitle(getString(R.string.CrearJugada));
		alertJugada.setMessage(getString(R.string.Nombre_));

		//Definir el EditText en el dialogo
		final EditText txtNombreJugada = new EditText(JugadasListaActivity.this);
		alertJugada.setView(txtNombreJugada);

		alertJugada.setPositiveButton(getString(R.string.insertar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Reloads only when the result is positive. Any other value leaves the list as it
				// was.
				int resultado = Utiles.crearJugada(JugadasListaActivity.this, txtNombreJugada, idEquipoSeleccionado);
				if(resultado > 0){
					//Recargar lista Jugadas equipo seleccionado
					cargarListViewJugadas();
				}
			}
		});

		alertJugada.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alertJugada.show();
	}

	private void codEliminarJugada(String nombreJugadaEliminar){
		//Mostrar cuadro de dialogo para pedir confirmacin de elimiar jugada
		AlertDialog.Builder builder = new AlertDialog.Builder(JugadasListaActivity.this);

		// The name is only shown in the prompt. The row deleted is whichever idJugadaSeleccionada
		// holds when Eliminar is pressed.
		builder.setMessage(getString(R.string.seguroElimianrJugada) + " " + nombreJugadaEliminar + "?")
		.setPositiveButton(getString(R.string.Eliminar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				PizarraSQLiteHelper pizarraSqlELiminar = new PizarraSQLiteHelper(JugadasListaActivity.this);
				pizarraSqlELiminar.open();
				//Borrar Jugada
				boolean respuesta = pizarraSqlELiminar.borrarJugada(idJugadaSeleccionada);
				if(respuesta){
					//Borrar todas las imagenes asociadas a esta Jugada del disco
					String rutaCarpeta =  Ficheros.obtenerRutaImagenesActual(JugadasListaActivity.this, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
					Ficheros.borrarCarpetaConFicheros(JugadasListaActivity.this, rutaCarpeta);

					//Recargar lista Jugadas de este equipo
					cargarListViewJugadas();
				}else{
					Toast.makeText(JugadasListaActivity.this, getString(R.string.toastErrorEliminarJugada), Toast.LENGTH_SHORT).show();
				}
				// Closed on both branches, after any reload has opened and closed its own helper.
				pizarraSqlELiminar.close();
			}
		})
		.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
			}
		});

		builder.show();
	}

	/**
	 * Listener para el boton Eliminar del adaptador CustomListViewAdapter
	 */
	private View.OnClickListener deleteButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//Hallar su posicion
			final int position = lstViewJugadasLista.getPositionForView(v);
			JugadaBean jugadaTemp = null;
			if(position != AdapterView.INVALID_POSITION){

				// Guards against a position from a row drawn before the last reload, which may be
				// past the end of the refreshed list.
				if(position < lstJugadas.size())jugadaTemp = lstJugadas.get(position);

				//Comprobar jugada
				if(jugadaTemp != null){
					//Guardar id a eliminar
					idJugadaSeleccionada = jugadaTemp.getIdJugada();
					codEliminarJugada(jugadaTemp.getNombre().toString());
				}
			}
		}
	};

	/**
	 * Listener para el boton Modificar del adaptador CustomListViewAdapter
	 */
	private View.OnClickListener renameButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//Hallar su posicion
			final int position = lstViewJugadasLista.getPositionForView(v);
			JugadaBean jugadaTemp = null;
			if(position != AdapterView.INVALID_POSITION){

				if(position < lstJugadas.size())jugadaTemp = lstJugadas.get(position);

				//Comprobar jugada
				if(jugadaTemp != null){
					//Guardar id a modificar
					idJugadaSeleccionada = jugadaTemp.getIdJugada();
					codModificarJugada(jugadaTemp.getNombre().toString());
				}
			}
		}
	};

	/**
	 * Listener para el boton Compartir del adaptador CustomListViewAdapter
	 */
	private View.OnClickListener shareButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//Hallar su posicion
			final int position = lstViewJugadasLista.getPositionForView(v);
			JugadaBean jugadaTemp = null;
			if(position != AdapterView.INVALID_POSITION){

				if(position < lstJugadas.size())jugadaTemp = lstJugadas.get(position);

				//Comprobar jugada
				if(jugadaTemp != null){
					//Guardar id a compartir
					idJugadaSeleccionada = jugadaTemp.getIdJugada();
					//Revisar SDCard
					if(mExternalStorageAvailable){
						Utiles.compartirJugadaCompleta(JugadasListaActivity.this, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
					}else{
						Toast.makeText(JugadasListaActivity.this, getString(R.string.toastMemExternaNoDisp), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	};

	/**
	 * Listener para el boton Visualizar del adaptador CustomListViewAdapter
	 */
	private View.OnClickListener viewButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//Hallar su posicion
			final int position = lstViewJugadasLista.getPositionForView(v);
			JugadaBean jugadaTemp = null;
			if(position != AdapterView.INVALID_POSITION){

				if(position < lstJugadas.size())jugadaTemp = lstJugadas.get(position);

				//Comprobar jugada
				if(jugadaTemp != null){
					//Guardar id a visualizar
					idJugadaSeleccionada = jugadaTemp.getIdJugada();
					visualizarJugada();
				}
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		//Cargar ListView
		cargarListViewJugadas();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so each visible period is tracked once.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

package com.ixnorel.jokaldiappfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import base_datos.PizarraSQLiteHelper;

import bean.PasoBean;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.util.ArrayList;

import utilidades.CustomListViewAdapter;
import utilidades.Ficheros;
import utilidades.Utiles;

public class PasosListaActivity extends Activity {

	private int idJugadaSeleccionada;
	private int idDeporteSeleccionado;
	private int idEquipoSeleccionado;
	private int idPasoSeleccionado;

	private TextView txtTituloPasosLista;
	private ListView lstViewPasosLista;
	private Spinner spinnerSelPosicionPasosLista;
	private TextView txtPosicionImagenPasosLista;

	private ArrayList<PasoBean> lstPasos;
	private ArrayList<String>	lstNombrePasos;

	private String rutaImagenes;

	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	
	/// Variables para el menu de opciones
	private PopupMenu popupMenuOpciones;
	private PasoBean pasoSeleccionado;
	int numPasosJugada;
	
	private AdView adView;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pasos_lista);
		
		final LinearLayout layout = (LinearLayout)findViewById(R.id.linLayoutGeneralPasosLista);
		
		//// Contempla que el sistema de archivos EXTERNO este montado
		mExternalStorageAvailable = Utiles.memoriaExternaDisponible();
		//// y que sea IGUALMENTE modificable
		mExternalStorageWriteable = Utiles.memoriaExternaWriteable();
		
		//// Obtenemos el total de pasos para esa jugada
		PizarraSQLiteHelper pizarraSqlNum = new PizarraSQLiteHelper(this);
		pizarraSqlNum.open();
		numPasosJugada = pizarraSqlNum.numPasosJugada(idJugadaSeleccionada);
		pizarraSqlNum.close();
		
		txtTituloPasosLista = (TextView) findViewById(R.id.txtTituloPasosLista);
		lstViewPasosLista 	= (ListView) findViewById(R.id.lstViewPasosLista);
		spinnerSelPosicionPasosLista = (Spinner) findViewById(R.id.spinnerSelPosicionPasosLista); 
		txtPosicionImagenPasosLista  = (TextView) findViewById(R.id.txtPosicionImagenPasosLista); 
		
		//Cada vez que pasamos a esta pantalla "PasosLista" cargamos la información correspondiente a la jugada seleccionada
		Bundle bundle = this.getIntent().getExtras();
		idJugadaSeleccionada = bundle.getInt("idJugadaSeleccionada");
		idDeporteSeleccionado = bundle.getInt("idDeporteSeleccionado");
		idEquipoSeleccionado = bundle.getInt("idEquipoSeleccionado");
		
		//Obtenemos la ruta de las imágenes de la jugada
		rutaImagenes = Ficheros.obtenerRutaImagenesActual(this, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
		
		//Creamos el listado
		cargarListViewPasos();	
		
		//Establecemos funcionalidad para cuando hagan un ClickLargo sobre un paso
		lstViewPasosLista.setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener(){
					@Override
					public boolean onItemLongClick(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						boolean resultado = false;
						if(lstPasos != null){
							resultado = true;
							PasoBean pasoSel = lstPasos.get(position);
							// The long-pressed step is stored so that a move chosen from the popup
							// menu applies to this step.
							pasoSeleccionado = pasoSel;
							idPasoSeleccionado = pasoSel.getIdPaso();
							// A new popup menu is built for each long press and anchored to the
							// pressed row. Its listener keeps the step it was built for.
							crearMenuOpciones(selectedItemView,pasoSel);
							popupMenuOpciones.show();
						}
						// Returning true consumes the long press, so no normal click follows it.
						// Returning false lets the click through when there is no list.
						return resultado;
					}
				});
		
		//Establecemos la funcionalidad para cuando hagan un click normal sobre una paso, para ver la imagen del mismo
		lstViewPasosLista.setOnItemClickListener(
			new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {
					if(lstPasos != null){
						PasoBean pasoSel = lstPasos.get(position);
						idPasoSeleccionado = pasoSel.getIdPaso();
						Log.d("pizarra","En el visor de imagenes --> rutaImagenes: " + rutaImagenes);
						// An empty image path means no team or play could be resolved, so the
						// viewer is not opened.
						if(!rutaImagenes.equals("")){
							// The image path is relative and is joined onto the external storage
							// root.
							File carpetaImagen = new File(Environment.getExternalStorageDirectory() + rutaImagenes);
							if(carpetaImagen.isDirectory()){
								Intent intent = new Intent(PasosListaActivity.this, VisorImagenes.class);
								Bundle bundlePasoDatos = new Bundle();
								bundlePasoDatos.putString("rutaImagenes", rutaImagenes);
								bundlePasoDatos.putInt("idJugadaSeleccionada", idJugadaSeleccionada);
								bundlePasoDatos.putInt("idDeporteSeleccionado", idDeporteSeleccionado);
								bundlePasoDatos.putInt("idEquipoSeleccionado", idEquipoSeleccionado);
								bundlePasoDatos.putInt("idEquipoSeleccionado", idEquipoSeleccionado);						
								// The clicked row index is sent as the starting image, so the rows
								// and the images share the same order.
								bundlePasoDatos.putInt("posicionActualImagen",position);
								intent.putExtras(bundlePasoDatos);
								startActivity(intent);							
							} else {
								Toast.makeText(PasosListaActivity.this, PasosListaActivity.this.getString(R.string.toastNingunPasoCarpeta),Toast.LENGTH_SHORT).show();
							}
						} else{
							Toast.makeText(PasosListaActivity.this, PasosListaActivity.this.getString(R.string.toastEquipoJugadaDebenSel),Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		);

		//Establecemos la funcionalidad para cuando seleccionen una nueva posición del paso (Valor oculto)
		spinnerSelPosicionPasosLista.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {				
				@Override
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					spinnerOcultoNuevaPosicionItemSelected(pasoSeleccionado, position);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
					
				}
			}
				
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pasos_lista, menu);
		return true;
	}
	
	/**
	 * Creamos el listView que enseña de manera ordenada de menor a mayor
	 * el numero de paso y su comentario.
	 * 
	 * */
	private void cargarListViewPasos(){
		//Obtenemos el listado de pasos ordenados en función de jugada
		PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(this);
		pizarraSql.open();
		// numPasosJugada is refreshed on every reload. The move and delete paths use it as the
		// upper bound of valid step numbers.
		numPasosJugada = pizarraSql.numPasosJugada(idJugadaSeleccionada);
		
		//Obtenemos el nombre del deporte
		String nombreDeporte = Utiles.obtenerNombreDeporte(this, idDeporteSeleccionado);
		
		//Obtenemos el nombre del Equipo
		String nombreEquipo = pizarraSql.obtenerNombreEquipo(idEquipoSeleccionado);
		
		//Obtenemos el nombre de la Jugada
		String nombreJugada = pizarraSql.obtenerNombreJugada(idJugadaSeleccionada);
		
		txtTituloPasosLista.setText(nombreEquipo + ": " + nombreJugada + " (" + nombreDeporte + ")");
		
		lstPasos = pizarraSql.listadoPasosJugadaOrdenada(idJugadaSeleccionada);
		
		lstNombrePasos = new ArrayList<String>();
		// When there are no steps, the adapter still gets an empty label list but no button
		// listeners and mode 0, so no row actions are offered.
		if(lstPasos != null){
			int cont = 1;
			for(PasoBean paso : lstPasos){
				// Labels are numbered by their order in the sorted list, starting at "Paso 1", and
				// not by the stored step number.
				lstNombrePasos.add("Paso "+cont+": " + paso.getComentario().toString());
				cont++;
			}						
		
			//Creamos el Adapter
			CustomListViewAdapter miAdapter = new CustomListViewAdapter(this, idDeporteSeleccionado, lstNombrePasos, null, deleteButtonClickListener, renameButtonClickListener, modPosButtonClickListener,null,Utiles.TIPO_LISTA_VISULIZAR_PASOS);
			lstViewPasosLista.setAdapter(miAdapter);
		} else {// La lista estara vacia
			CustomListViewAdapter miAdapter = new CustomListViewAdapter(this, idDeporteSeleccionado, lstNombrePasos, null, null,null,null,null,Utiles.TIPO_LISTA_VISULIZAR_VACIA);
			lstViewPasosLista.setAdapter(miAdapter);
		}
		pizarraSql.close();
	}
	
	/**
	 * Definición del botón "delete" cuando realizamos un click sobre el mismo a la derecha de
	 * cada elemento del listado
	 * */
	private View.OnClickListener deleteButtonClickListener = new View.OnClickListener() {
	    public void onClick(View v) {	           
	            // getPositionForView maps the button inside a row back to that row's index, which
	            // matches the index in lstPasos.
	            final int position = lstViewPasosLista.getPositionForView((View) v);
                if(position != AdapterView.INVALID_POSITION){
                	PasoBean pasoTemp = null;
	                if(position <= lstPasos.size()){
	                	pasoTemp = lstPasos.get(position);
	                }
	                if(pasoTemp != null){
                		idPasoSeleccionado = pasoTemp.getIdPaso();
	                	codEliminarPaso(pasoTemp);
	                }
	        }
	    }
	};
	
	/**
	 * Definición del botón "Rename" cuando realizamos un click sobre el mismo a la derecha de
	 * cada elemento del listado.
	 * En este caso lanzará una ventana que permitirá modificar el comentario del paso
	 * */
	private View.OnClickListener renameButtonClickListener = new View.OnClickListener() {
	    public void onClick(View v) {
	            final int position = lstViewPasosLista.getPositionForView((View) v);
                if(position != AdapterView.INVALID_POSITION){
	                PasoBean pasoTemp = null;
	                if(position <= lstPasos.size()){
	                	pasoTemp = lstPasos.get(position);
	                }
	                if(pasoTemp != null){
	                	idPasoSeleccionado = pasoTemp.getIdPaso();
	                	codModificarPaso(pasoTemp.getComentario(),pasoTemp);
	                }
	        }
	    }
	};

	private View.OnClickListener modPosButtonClickListener = new View.OnClickListener() {
	    public void onClick(View v) {
	    
	            final int position = lstViewPasosLista.getPositionForView((View) v);
                if(position != AdapterView.INVALID_POSITION){
	                PasoBean pasoTemp = null;
	                if(position <= lstPasos.size()){
	                	pasoTemp = lstPasos.get(position);
	                }
	                if(pasoTemp != null){
	                	// pasoSeleccionado must be set before the spinner opens, because the
	                	// spinner's selection listener moves whatever step this field holds.
	                	pasoSeleccionado = pasoTemp;
	                	idPasoSeleccionado = pasoTemp.getIdPaso();	                	
	                	Log.d("JokaldiApp","************* numPasosJugada: " + numPasosJugada);
	                	// The position picker lists one entry per step, "Paso 1" to "Paso N". With
	                	// zero steps there is nothing to choose, so a toast is shown instead.
	                	if(numPasosJugada > 0){
		    		        /// Creamos una nueva lista con todas las posiciones desde 1 hasta numPasoJugada
		    		        ArrayList<String> lstNumPasos = new ArrayList<String>();
		    		        for(int i=1;i<=numPasosJugada;i++){
		    		        	lstNumPasos.add("Paso "+String.valueOf(i));
		    		        }
		    		        
		    		        ArrayAdapter<String> arrayAdapterPosPasos = new ArrayAdapter<String>(PasosListaActivity.this,android.R.layout.simple_spinner_dropdown_item,lstNumPasos);
		    		        spinnerSelPosicionPasosLista.setAdapter(arrayAdapterPosPasos);
		    		        // Spinner positions are zero-based while step numbers start at 1, so
		    		        // step 3 is preselected as index 2; this keeps the current step
		    		        // highlighted when the list opens.
		    		        spinnerSelPosicionPasosLista.setSelection(pasoTemp.getNum_paso()-1); /// La lista empieza en 0
		    		        
		    		        /// Ahora lo desplegamos
		    		        spinnerSelPosicionPasosLista.performClick(); /// Pulsamos sobre el ocultamente para desplegar
	                	}
	                	else {
	                		Toast.makeText(PasosListaActivity.this, getString(R.string.noHayNingunPaso),Toast.LENGTH_SHORT).show();
	                	}
	                }	                
	        }
	    }
	};
	
/** *****************************************************************************************************************************************************
 *    
 *  Programación de los menú contectuales para cada elemento del listado
 *  
 ***************************************************************************************************************************************************** */
    
	/**
	 * Preparamos el menu contextual cuando pulsamos de manera larga sobre alguno de los elementos del listado
	 * 
	 * */
	private void crearMenuOpciones(View view, PasoBean pasoSel){
		popupMenuOpciones = new PopupMenu(this, view);
		MenuInflater mIOpciones = popupMenuOpciones.getMenuInflater();
		mIOpciones.inflate(R.menu.menu_opciones_paso, popupMenuOpciones.getMenu());
		final PasoBean paso = pasoSel;
		popupMenuOpciones.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.menuOpcPasoModComentario:
					//Codigo para modificar el comentario del paso
					codModificarPaso(paso.getComentario().toString(),paso);
					break;
				case R.id.menuOpcPasoModPosicionPaso:
					//Código para modificar la posición paso
	                if(numPasosJugada > 0){
    		        	/// Creamos una nueva lista con todas las posiciones desde 1 hasta numPasoJugada
    		        	ArrayList<String> lstNumPasos = new ArrayList<String>();
    		        	for(int i=1;i<=numPasosJugada;i++){
    		        		lstNumPasos.add("Paso "+String.valueOf(i));
    		        	}
    		        
    		        	ArrayAdapter<String> arrayAdapterPosPasos = new ArrayAdapter<String>(PasosListaActivity.this,android.R.layout.simple_spinner_dropdown_item,lstNumPasos);
    		        	spinnerSelPosicionPasosLista.setAdapter(arrayAdapterPosPasos);
    		        	spinnerSelPosicionPasosLista.setSelection(paso.getNum_paso()-1); /// La lista empieza en 0
    		        
    		        	/// Ahora lo desplegamos
    		        	spinnerSelPosicionPasosLista.performClick(); /// Pulsamos sobre el ocultamente para desplegar
    		        }
    		        else {
    		        	Toast.makeText(PasosListaActivity.this, getString(R.string.noHayNingunPaso),Toast.LENGTH_SHORT).show();
    		        }
					break;
				case R.id.menuOpcPasoEliminar:
					//Código para eliminar el paso
					codEliminarPaso(paso);
					break;
				default:
					
					break;
				}

				// Every popup item counts as handled, including unknown ones.
				return true;
			}
		});
	}
	
	/**Modificamos el comentario paso
	 * Pasándole como parametro el nombre original, en caso que el usuario cancele la operación*/
	private void codModificarPaso(String comentarioPasoAnt, final PasoBean pasoMod){

		final AlertDialog.Builder alertPasoMod;
		final EditText txtComentarioPasoMod;

		alertPasoMod= new AlertDialog.Builder(PasosListaActivity.this);
		alertPasoMod.setTitle(getString(R.string.ModificarComentario));
		alertPasoMod.setMessage(R.string.NuevoComentario);

		txtComentarioPasoMod = new EditText(this);		
		txtComentarioPasoMod.setText(comentarioPasoAnt);
		alertPasoMod.setView(txtComentarioPasoMod);

		//Botón de aceptar una vez introducido el nuevo comentario del paso
		alertPasoMod.setPositiveButton(R.string.Modificar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The validation and the database update happen inside the helper. Its boolean
				// result decides whether the list is refreshed.
				if(Utiles.onClickAlertDialogPasoMod(PasosListaActivity.this,alertPasoMod, txtComentarioPasoMod, pasoMod)){
					cargarListViewPasos();
				}
			}
		});

		//Botón de cancelar la modificación
		alertPasoMod.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alertPasoMod.show();	
	}
	
	/**Eliminamos el paso actual*/
	private void codEliminarPaso(final PasoBean pasoEliminar){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.SeguroELiminarPaso))
		.setPositiveButton(getString(R.string.Eliminar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				//Borramos el paso
				PizarraSQLiteHelper pizarraSqlELiminar = new PizarraSQLiteHelper(PasosListaActivity.this);
				pizarraSqlELiminar.open();
				// The step number is kept before the delete runs, because later steps are
				// renumbered from this value when their images are renamed.
				int numPasoEliminar = pasoEliminar.getNum_paso(); //Guardamos el num paso eliminar.
				// The step count read at the last list load is passed on, so the delete can
				// renumber the steps after the removed one.
				if(pizarraSqlELiminar.borrarPaso(PasosListaActivity.this,pasoEliminar, numPasosJugada, idDeporteSeleccionado, idEquipoSeleccionado)){
					///*** Borramos la el fichero imagen asociada, siempre que exista carpeta imagen ***///
					String rutaImagenes = Ficheros.obtenerRutaImagenesActual(PasosListaActivity.this, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
					File carpetaImagen = new File(Environment.getExternalStorageDirectory() + rutaImagenes); 
					// Without an image folder the database delete still stands and the list is
					// still reloaded. No file is touched.
					if(!carpetaImagen.isDirectory()){
						//No existe la carpeta
						Log.d("fich","No existe la ruta de carpetas " + rutaImagenes);
					}else{
						File imgFile = new File(carpetaImagen + "/" + pasoEliminar.getRuta_img().toString());					
						boolean deleted = Ficheros.borrarFichero(imgFile.getAbsolutePath());
						// Later images are renamed only when the deleted step's file really went
						// away. The last step is now numPasosJugada-1; for example, deleting step
						// 2 of 5 leaves steps 1 to 4.
						if(deleted){
							//Debemos cambiar los nombres de las imágenes de los pasos posteriores
							Ficheros.cambiarNombresFicherosEliminarPaso(PasosListaActivity.this, numPasoEliminar, numPasosJugada-1, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
						}
					}
					// The list is reloaded so the positions shown match the renumbered steps and
					// numPasosJugada is refreshed.
					cargarListViewPasos();
				} else {
					Toast.makeText(PasosListaActivity.this,PasosListaActivity.this.getString(R.string.toastNoPodidoEliminarPaso),Toast.LENGTH_SHORT).show();
				}
				// The helper opened for the delete is closed on both the success and the failure
				// path.
				pizarraSqlELiminar.close();
			}
		})
		.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				//Se cancela la eliminación
			}
		});
		builder.show();
	}
	
	/** Método que se ejecuta cuando el usuario realiza alguna modificación en el campo oculto selección posición */
	private void spinnerOcultoNuevaPosicionItemSelected(PasoBean paso, int posicion){
		 PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(this);
		 pizarraSql.open();
		 int numPasoActual = paso.getNum_paso();
		 // Converts the zero-based spinner index back to a 1-based step number. Index 0 is step 1,
		 // so choosing "Paso 4" gives 4.
		 int numPasoNuevo = posicion + 1;
			      
		 // Picking the step's own position leaves the database and the image files untouched.
		 if(numPasoActual != numPasoNuevo){
			if(pizarraSql.modificarPosicionPaso(paso.getIdPaso(),numPasoActual,numPasoNuevo,paso.getIdJugada())){
				
				/// Ahora modificaremos las posición de las imagenes de todos los pasos que se han desplazado
				if(Ficheros.cambiarNombresFicherosEliminarPaso(this,Math.min(numPasoActual,numPasoNuevo),Math.max(numPasoActual,numPasoNuevo),idDeporteSeleccionado,idEquipoSeleccionado,idJugadaSeleccionada)){
					//Se ha modificado el nombre de las imagenes correctamente
				}
				else{
					Toast.makeText(this, getString(R.string.toastErrorModNombreImagen),Toast.LENGTH_LONG).show();
				}
				
				/// Al final recargamos el listView modificado
				cargarListViewPasos();
			}
			else {
				Toast.makeText(this,getString(R.string.toastErrorModPosPaso) ,Toast.LENGTH_SHORT).show();
			}
		}
		// The database helper is closed whether or not a move happened.
		pizarraSql.close();
	}

	@Override
	protected void onResume() {
		super.onResume();		
		// The list is reloaded on every resume so that edits made in other screens, such as the
		// image viewer, appear here.
		cargarListViewPasos();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Analytics tracking starts and stops with the activity's visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
}

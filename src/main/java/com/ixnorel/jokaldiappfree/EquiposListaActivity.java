package com.ixnorel.jokaldiappfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import bean.EquipoBean;
import bean.JugadaBean;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import utilidades.CustomListViewAdapter;
import utilidades.Ficheros;
import utilidades.Utiles;

public class EquiposListaActivity extends Activity {

	private ImageView imgNuevoEquipoLista;
	private TextView txtDeporteEquiposLista;
	private ListView lstViewEquiposLista;

	private int idDeporteSeleccionado;
	private int idEquipoSeleccionado;
	private int idJugadaSeleccionada;	
	
	private PopupMenu popupMenuOpciones;
	private ArrayList<EquipoBean> lstEquipos;
	private ArrayList<String> lstNombreEquipos;
	private ArrayList<Integer> lstNumJugadasEquipo;
	
	
	/**
	 * Controlador de acciones a ejecutar, aplicadas sobre un item del list view 
	 */
	private View.OnClickListener deleteButtonClickListener = new View.OnClickListener() {
	    public void onClick(View v) {
	        // Maps the tapped button back to its row; positions in the list view index lstEquipos,
	        // lstNombreEquipos and lstNumJugadasEquipo alike, since all three are built in the
	        // same order.
	        int position = lstViewEquiposLista.getPositionForView(v);
	        if(position != ListView.INVALID_POSITION){
	        	EquipoBean equipoTemp = null;
	        	if(position <= lstEquipos.size())
	        		equipoTemp = lstEquipos.get(position);
	        	
	        	if(equipoTemp != null){
	        		// The selected id is stored in the shared field before the dialog opens,
	        		// because the dialog callbacks take the id from that field.
	        		idEquipoSeleccionado = equipoTemp.getIdEquipo();
	        		codEliminarEquipo(equipoTemp.getNombre().toString());
	        	}
	        }
	    }
	};
	
	private View.OnClickListener renameButtonClickListener = new View.OnClickListener() {
	    public void onClick(View v) {
	        // Same row lookup as the delete button, but it opens the rename dialog.
	        int position = lstViewEquiposLista.getPositionForView(v);
	        if(position != ListView.INVALID_POSITION){
	        	EquipoBean equipoTemp = null;
	        	if(position <= lstEquipos.size())
	        		equipoTemp = lstEquipos.get(position);
	        	
	        	if(equipoTemp != null){
	        		idEquipoSeleccionado = equipoTemp.getIdEquipo();
	        		codModificarEquipo(equipoTemp.getNombre().toString());
	        	}
	        }
	    }
	};

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equipos_lista);		
				
		LinearLayout lLayout = (LinearLayout) findViewById(R.id.linLayoutGeneralEquiposLista);
		txtDeporteEquiposLista = (TextView) findViewById(R.id.txtDeporteEquiposLista);
		imgNuevoEquipoLista = (ImageView) findViewById(R.id.imgNuevoEquipoLista);
		lstViewEquiposLista = (ListView) findViewById(R.id.lstViewEquiposLista);
		
		// The starting intent must carry extras; a missing key gives 0 from getInt.
		Bundle extras = getIntent().getExtras(); // recogemos el deporte seleccionado
		
		// idJugadaSeleccionada is not used here and is only passed through to
		// JugadasListaActivity.
		idJugadaSeleccionada = extras.getInt("idJugadaSeleccionada");
		idDeporteSeleccionado = extras.getInt("idDeporteSeleccionado");
		idEquipoSeleccionado = extras.getInt("idEquipoSeleccionado");
		

		// The list is also loaded in onResume, so on first start it is built twice; this call
		// fills lstEquipos before the listeners below can read it.
		cargarListViewEquipos();

		lstViewEquiposLista.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			public boolean onItemLongClick(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Returning false when there is no team list leaves the long press unconsumed, so
				// it can also be handled as a normal click.
				boolean ret = true;
				// El listener comprueba y dispara el PopupMenu despues de crearlo con los datos obtenidos
				if(lstEquipos != null){
					EquipoBean equipoSel = lstEquipos.get(position);
					idEquipoSeleccionado = equipoSel.getIdEquipo();
					// The popup is rebuilt on every long press so that it is anchored to the row
					// that was pressed.
					crearMenuOpciones(selectedItemView, equipoSel);
					popupMenuOpciones.show();
				}else{
					ret = false;
				}
				return ret;
			}
		});
		
		lstViewEquiposLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				if(lstEquipos != null){
					EquipoBean equipoSel = lstEquipos.get(position);
					idEquipoSeleccionado = equipoSel.getIdEquipo();
					  
					// The three ids are forwarded under the same keys this activity reads in
					// onCreate.
					Intent intentJugadas = new Intent(EquiposListaActivity.this, JugadasListaActivity.class);
					Bundle bundlePasoDatos = new Bundle();          
	              	bundlePasoDatos.putInt("idJugadaSeleccionada", idJugadaSeleccionada);
	              	bundlePasoDatos.putInt("idDeporteSeleccionado", idDeporteSeleccionado);
	              	bundlePasoDatos.putInt("idEquipoSeleccionado", idEquipoSeleccionado);
	              	intentJugadas.putExtras(bundlePasoDatos);
	              	startActivity(intentJugadas);
				}
			}
		});
		
		imgNuevoEquipoLista.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				codNuevoEquipo();	
			} 
		});
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.equipos_lista, menu);
		return true;
	}
	
	/**
	 * Rebuilds the title and all three parallel lists from the database on every call, so callers
	 * only need to call it again after any change.
	 */
	private void cargarListViewEquipos(){
		PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(this);
		pizarraSql.open();
		
		String nombreDeporte = Utiles.obtenerNombreDeporte(EquiposListaActivity.this, idDeporteSeleccionado);
		txtDeporteEquiposLista.setText(nombreDeporte);
		
		lstEquipos = pizarraSql.listadoEquipos(idDeporteSeleccionado);
		lstNombreEquipos = new ArrayList<String>();
		lstNumJugadasEquipo = new ArrayList<Integer>();
		
		if(lstEquipos != null){   			
			CustomListViewAdapter miAdapter;
			
			for(EquipoBean equipo : lstEquipos){
				int idEquipoTemp = equipo.getIdEquipo();
				// The play count for each team is queried while the helper is still open, which is
				// why close happens only at the end.
				int numJugadas = pizarraSql.numJugadasEquipo(idEquipoTemp);
					
				lstNombreEquipos.add(equipo.getNombre().toString());
				lstNumJugadasEquipo.add(numJugadas);
			}
			
			miAdapter = new CustomListViewAdapter(this, 
			  			  idDeporteSeleccionado,
						  lstNombreEquipos, 
						  lstNumJugadasEquipo,
						  deleteButtonClickListener,
						  renameButtonClickListener,
						  null,
						  null,
						  Utiles.TIPO_LISTA_VISULIZAR_EQUIPOS);  
			lstViewEquiposLista.setAdapter(miAdapter); 
		}else{
			// Creo la listView aunque no contenga datos para añadir los botones opción a cada elemento
			CustomListViewAdapter miAdapter = new CustomListViewAdapter(this, 
					  idDeporteSeleccionado,
		  			  lstNombreEquipos, 
		  			  lstNumJugadasEquipo,
		  			  deleteButtonClickListener,
		  			  renameButtonClickListener,
		  			  null,
		  			  null,
		  			  Utiles.TIPO_LISTA_VISULIZAR_VACIA); 
			lstViewEquiposLista.setAdapter(miAdapter); 			
		}
		pizarraSql.close();
	}	
	
	
	/**
	 * Metodo que recibe una vista (list view item, actualmente) y un objeto de la clase EquipoBean con un conjunto de datos 
	 * 
	 * recibido en el adapter y crea un menu popup con opciones a ejecutar sobre el item de la vista pinchado
	 * 
	 * @param view vista que se esta pulsando
	 * @param equipoSel objeto con la informacion cargada de la fila seleccionada en el list view
	 */
	private void crearMenuOpciones(View view, EquipoBean equipoSel){
		// Si lstEquipos no es null creo el menu overflow con opciones para modificar y eliminar equipos
		this.popupMenuOpciones = new PopupMenu(this,view); // creo un popup menu asociado la vista recibida como parametro
		MenuInflater mIOpciones = popupMenuOpciones.getMenuInflater();
		mIOpciones.inflate(R.menu.menu_opciones_equipo, popupMenuOpciones.getMenu());

		final EquipoBean equipo = equipoSel;
		popupMenuOpciones.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				
				switch (item.getItemId()) {
				case R.id.menuOpcionesEquipoModificar:
					codModificarEquipo(equipo.getNombre().toString());
					break;
				case R.id.menuOpcionesEquipoEliminar:
					codEliminarEquipo(equipo.getNombre().toString());
					break;
				default:
					break;
				}
				
				return true;
			}
		});
	}	

	/**
	 * Método que ejecuta el codigo del PopUp 'Modificar' Equipo
	 * <br>
	 * Muestra un cuadro de dialogo similiar al 'codNuevoEquipo' y modifica el nombre de un equipo con ayuda del método Utiles.onClickAlertDialogEquipoMod 
	 * 
	 */
	private void codModificarEquipo(String nombreEquipoAnt){
		// Creo y muestro un dialogo para modificar un equipo
		final AlertDialog.Builder alertEquipoMod = new AlertDialog.Builder(this);
		
		alertEquipoMod.setTitle(getString(R.string.modificarEquipo) + " " + nombreEquipoAnt);
        alertEquipoMod.setMessage(getString(R.string.nuevoNombre));
		  	     		
        // Se crea un EditTex para introcducir el nombre en una línea.
        final EditText txtNombreEquipoMod = new EditText(this);
        // The field starts with the old name so the user edits it instead of typing it again.
        txtNombreEquipoMod.setText(nombreEquipoAnt); // cargando el nombre antiguo del equipo
        alertEquipoMod.setView(txtNombreEquipoMod);
         
        // Se añade un botón 'Aceptar' a la caja de diálogo.
        alertEquipoMod.setPositiveButton(getString(R.string.Modificar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	if(Utiles.onClickAlertDialogEquipoMod(EquiposListaActivity.this, alertEquipoMod, txtNombreEquipoMod, idDeporteSeleccionado, idEquipoSeleccionado))		
            		cargarListViewEquipos();
            }
        });
        
        // Se añade un botón 'Cancelar' a la caja de diálogo.
        alertEquipoMod.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // NADA
            }
        });
         
        // Ahora mostraremos el cuadro de diálogo en la pantalla.
        alertEquipoMod.show();
		
	}
	
	/**
	 * Método que ejecuta el codigo del PopUp 'Nueva'
	 * <br>
	 * Muestra un cuadro de dialogo y crea un equipo con el nombre introducido 
	 */
	private void codNuevoEquipo(){
		// Creo y muestro un dialogo para crear un nuevo equipo
		final AlertDialog.Builder alertEquipo = new AlertDialog.Builder(this);
		
		alertEquipo.setTitle(getString(R.string.CrearEquipo));
        alertEquipo.setMessage(getString(R.string.Nombre_));
		  	     		
        // Se crea un EditTex para introcducir el nombre en una línea.
        final EditText txtNombreEquipo = new EditText(this);
        alertEquipo.setView(txtNombreEquipo);
         
        // Se añade un botón 'Aceptar' a la caja de diálogo.
        alertEquipo.setPositiveButton(getString(R.string.insertar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// Only a result above 0 from crearEquipo triggers a reload of the list.
            	if(Utiles.crearEquipo(EquiposListaActivity.this, txtNombreEquipo, idDeporteSeleccionado) > 0)		
            		cargarListViewEquipos();
            }
        });
        
        // Se añade un botón 'Cancelar' a la caja de diálogo.
        alertEquipo.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // NADA
            }
        });
         
        // Ahora mostraremos el cuadro de diálogo en la pantalla.
        alertEquipo.show();
	}
	
	/**
	 * Método que ejecuta el codigo del PopUp 'Eliminar'
	 * <br>
	 * Muestra un cuadro de dialogo y elimina el equipo seleccionado 
	 */	
	private void codEliminarEquipo(String nombreEquipoEliminar){
        // idEquipoSeleccionado is read when the confirm button is pressed, not when the dialog
        // opens, so it holds whichever team was selected last.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String nombreEquipo = nombreEquipoEliminar;
        
        builder.setMessage(getString(R.string.seguroElimianrEquipo)+ " " + nombreEquipo + "?")
        	   .setPositiveButton(getString(R.string.Eliminar), new DialogInterface.OnClickListener()
        	   {
        		   public void onClick(DialogInterface dialog, int id)
        		   {        			   
        			   // Primero elimino las imágenes y despues las jugadas del equipo
        			   PizarraSQLiteHelper pizarraSqlELiminar = new PizarraSQLiteHelper(EquiposListaActivity.this);
        			   pizarraSqlELiminar.open();
        			   
        			   // Picture folders are removed before the team row is deleted, because the
        			   // plays are looked up by team id and would no longer be found after
        			   // borrarEquipo.
        			   ArrayList<JugadaBean> lstJugadasEquipo = pizarraSqlELiminar.listadoJugadas(idEquipoSeleccionado);
        			   if(lstJugadasEquipo != null){
        					for(JugadaBean jugada : lstJugadasEquipo){
        						Log.d("pizarraEliminarEquipo","-------------");
        						Log.d("pizarraEliminarEquipo","idDeporteSel: " + idDeporteSeleccionado + " / idEquipoSel: " + idEquipoSeleccionado + " / idJugadaSel: " + jugada.getIdJugada());
        						
        						String rutaCarpeta = Ficheros.obtenerRutaImagenesActual(EquiposListaActivity.this, idDeporteSeleccionado, idEquipoSeleccionado, jugada.getIdJugada());
        						Log.d("pizarraEliminarEquipo","rutaCarpeta: " + rutaCarpeta);
        						Ficheros.borrarCarpetaConFicheros(EquiposListaActivity.this,rutaCarpeta);            
        					}
        			   }
        			   // The team folder is removed only after its play folders, since the method
        			   // name states it expects the folder to be empty by then.
        			   Ficheros.borrarCarpetaEquipoVacio(EquiposListaActivity.this,idDeporteSeleccionado, idEquipoSeleccionado);
        			   // The list is reloaded only when the database delete succeeds; otherwise
        			   // the rows stay as they are and a toast names the team.
        			   if(pizarraSqlELiminar.borrarEquipo(idEquipoSeleccionado)){
        					cargarListViewEquipos(); // conjunto de operaciones para volver a cargar el listView con los equipos
        			   }else{
        				    Toast toast1 = Toast.makeText(EquiposListaActivity.this, getString(R.string.toastErrorEliminarEquipo) + " " + nombreEquipo,Toast.LENGTH_SHORT);
        					toast1.show();
        			   }
        			   // The helper is closed on both branches, after the reload, which opens and
        			   // closes its own helper.
        			   pizarraSqlELiminar.close();
        		   }
        	   })
        	   .setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener()
        	   {
        		   public void onClick(DialogInterface dialog, int id)
        		   {
        		   }
        	   });
        	   
        builder.show();
	}
	
	@Override
    protected void onResume(){
        super.onResume();
        // Reloading here keeps the names and play counts current after returning from the plays
        // screen.
        cargarListViewEquipos(); // Se llama a Carga los datos en el ListView
    }	
	

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with activityStop in onStop so each visible period of the screen is tracked once.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
	}
	
	
}

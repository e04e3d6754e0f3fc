package utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import base_datos.PizarraSQLiteHelper;

import bean.EquipoBean;
import bean.JugadaBean;
import bean.PasoBean;

import com.ixnorel.jokaldiappfree.R;
import com.ixnorel.jokaldiappfree.VisorImagenes;

import java.io.File;
import java.util.ArrayList;

/**
 * Metodos q contiene codigo comun usado por mas de una activity.
 *
 */
public class Utiles {
	
	/**
	 * Codes for which list to display; 0 is the empty list.
	 */
	public static final int TIPO_LISTA_VISULIZAR_VACIA = 0;
	public static final int TIPO_LISTA_VISULIZAR_EQUIPOS = 1;
	public static final int TIPO_LISTA_VISULIZAR_JUGADAS = 2;
	public static final int TIPO_LISTA_VISULIZAR_PASOS = 3;

	/**
	 * Obtiene una ArrayList de Equipoes.
	 * 
     * @param pasado contexto de PizarraActivity. Se requiere para instanciar la bbdd.
     * @param pasado idDeporte el ID del deporte para obtener los Equipoes de ese deporte.
	 * @return ArrayList <EquipoBean> con todos los Equipoes
	 */
	public static ArrayList<EquipoBean> obtenerListadoEquipos(Context contexto, int idDeporte){
		// listadoEquipos may return null; cargarSpinnerEquipos handles the null case.
		ArrayList<EquipoBean> lstEquipos;
		
		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
		pizarraSQL.open();
		
		lstEquipos = pizarraSQL.listadoEquipos(idDeporte);
		
		pizarraSQL.close();
     
		return lstEquipos;
	}
	/**
	 * Carga la lista de Equipoes en el spinner de seleccion
	 * 
      * @param pasado contexto de la accion
      * @param pasado spinnerEquipos El widget Spinner donde se muestran los Equipoes
      * @param pasado lstEquipos El ArrayList con los Equipoes a mostrar
      * @param pasado idEquipoSeleccionado El Equipo a seleccionar en el Spinner
	 */
	public static void cargarSpinnerEquipos(Context contexto, Spinner spinnerEquipos, ArrayList<EquipoBean> lstEquipos, int idDeporte, int idEquipoSeleccionado) {
		
		//rellenamos el array para el spinner de Equipoes con los Equipoes de la Lista
		ArrayList<String> lstEquiposNombre = new ArrayList<String>();
		
		// If no team matches idEquipoSeleccionado, the position stays 0 and the first team is
		// selected.
		int posicion = 0;
		int cont = 0;
		
		// A null list shows a single "none" entry with no selection set; an empty list gives an
		// empty spinner instead.
		if (lstEquipos != null){
			for (EquipoBean equipo : lstEquipos) {
				lstEquiposNombre.add(equipo.getNombre());
				// Should ids repeat, the last match wins, because the position is overwritten on
				// each match.
				if(idEquipoSeleccionado == equipo.getIdEquipo()){
					posicion = cont;
				}
				cont++;
			}
			
			ArrayAdapter<String> arrayAdapterEquipo = new ArrayAdapter<String>(contexto,  android.R.layout.simple_spinner_dropdown_item, lstEquiposNombre);
			spinnerEquipos.setAdapter(arrayAdapterEquipo);
			
			spinnerEquipos.setSelection(posicion);
		}else{
			lstEquiposNombre.add(contexto.getString(R.string.NoHayNinguno));
			ArrayAdapter<String> arrayAdapterEquipo = new ArrayAdapter<String>(contexto,  android.R.layout.simple_spinner_dropdown_item, lstEquiposNombre);
			spinnerEquipos.setAdapter(arrayAdapterEquipo);
		}
		
     }
	
	/**
	 * Obtiene una ArrayList de Jugadas.
	 * 
     * @param pasado contexto de PizarraActivity. Se requiere para instanciar la bbdd.
     * @param pasado idEquipo el ID del equipo para obtener las Jugadas de ese equipo.
	 * @return ArrayList <JugadaBean> con todas las Jugadas
	 */
	public static ArrayList<JugadaBean> obtenerListadoJugadas(Context contexto, int idEquipo){
		// listadoJugadas may return null, which cargarSpinnerJugadas handles with a placeholder.
		ArrayList<JugadaBean> lstJugadas;
		
		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
		pizarraSQL.open();
		
		lstJugadas = pizarraSQL.listadoJugadas(idEquipo);
		
		pizarraSQL.close();
     
		return lstJugadas;
	}
	/**
	 * Carga la lista de Jugadas en el spinner de seleccion
	 * 
      * @param pasado contexto de la accion
      * @param pasado spinnerJugadas El widget Spinner donde se muestran las Jugadas
      * @param pasado lstJugadas El ArrayList con las Jugadas a mostrar
      * @param pasado idJugadaSeleccionada La Jugada a seleccionar en el Spinner
	 */
	public static void cargarSpinnerJugadas(Context contexto, Spinner spinnerJugadas, ArrayList<JugadaBean> lstJugadas, int idEquipo, int idJugadaSeleccionada) {
		
		//rellenamos el array para el spinner de Jugadas con las Jugadas de la Lista
		ArrayList<String> lstJugadasNombre = new ArrayList<String>();
		
		// Without a matching play the spinner falls back to the first entry.
		int posicion = 0;
		int cont = 0;
		
		// Only a null list gets the placeholder entry; an empty list leaves the spinner with no
		// items.
		if (lstJugadas != null){
			for (JugadaBean jugada : lstJugadas) {
				lstJugadasNombre.add(jugada.getNombre());
				if(idJugadaSeleccionada == jugada.getIdJugada()){
					posicion = cont;
				}
				cont++;
			}
			
			ArrayAdapter<String> arrayAdapterJugada = new ArrayAdapter<String>(contexto,  android.R.layout.simple_spinner_dropdown_item, lstJugadasNombre);
			spinnerJugadas.setAdapter(arrayAdapterJugada);
			
			spinnerJugadas.setSelection(posicion);
		}else{
			lstJugadasNombre.add(contexto.getString(R.string.NoHayNinguno));
			ArrayAdapter<String> arrayAdapterJugada = new ArrayAdapter<String>(contexto,  android.R.layout.simple_spinner_dropdown_item, lstJugadasNombre);
			spinnerJugadas.setAdapter(arrayAdapterJugada);
		}
		
     }
	
/**
	 * Crea un Equipo en la BBDD con los datos de entrada. 
	 * Valida el nombre para que no se un vacio o que ya exista un Equipo con el mismo nombre.
	 * @return el id del Equipo creado. Si no se ha creado el Equipo devuelve 0
     * @param pasado txtNombreEquipo El widget donde esta escrito el nombre del Equipo a insertar
	 */
	public static int crearEquipo(Context contexto, EditText txtNombreEquipo, int  idDeporte) {
		String nombreEquipo;
		int idEquipoCreado = 0;
		
		nombreEquipo = txtNombreEquipo.getText().toString();
		
		//Comprobamos que el campo no este vacio.
		if(nombreEquipo.equals("")){
			Toast toast1 = Toast.makeText(contexto,
					contexto.getString(R.string.CampoNombreVacio),
				    Toast.LENGTH_SHORT);
			toast1.show();
		}
		else{
			//Comprobamos en la BBDD que no existe ninguna Equipo con el mismo nombre
			PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
			pizarraSQL.open();
			
			// The duplicate check is scoped to the sport, so the same team name may exist under
			// another sport.
			if(pizarraSQL.existeEquipoBD(nombreEquipo, idDeporte)){
				Toast toast1 = Toast.makeText(contexto,
						nombreEquipo + " " + contexto.getString(R.string.toastYaExisteEnLaBBDD),
					    Toast.LENGTH_SHORT);
				toast1.show();
			}
			else{
				//Creamos un bean Equipo con los datos introducidos en pantalla y llamamos a la funcion de insertarEquipo en bbdd
				EquipoBean equipo = new EquipoBean();
				equipo.setNombre(nombreEquipo);
				equipo.setIdDeporte(idDeporte);
				// A positive result from the insert counts as success; anything else is reported
				// as a failed insert.
				if(pizarraSQL.insertarEquipo(equipo) > 0){					
					Toast toast2 = Toast.makeText(contexto,
							nombreEquipo + " " + contexto.getString(R.string.toastHaSidoCreado),
						    Toast.LENGTH_SHORT);
					toast2.show();
					txtNombreEquipo.setText("");
					// The new id is looked up again by name and sport, which relies on the name
					// being unique within the sport as checked above.
					idEquipoCreado = pizarraSQL.obtenerIdEquipo(nombreEquipo, idDeporte);
				}
				else{					
					Toast toast3 = Toast.makeText(contexto,
							nombreEquipo + " " + contexto.getString(R.string.toastNoSeHaPodidoInsertar),
						    Toast.LENGTH_SHORT);
					toast3.show();	
				}
				
			}
			// Closed in both the duplicate and insert branches; the empty-name branch never opens
			// the database.
			pizarraSQL.close();
		}
		// 0 signals that no team was created, for an empty name, a duplicate or a failed insert.
		return idEquipoCreado;
	}
	
	/**
	 *  Modifica el nombre de un Equipo existente por el nombre escrito en la pantalla de Dialog
     * @param pasado alertEquipoMod El AlertDialog que contiene el cuadro de texto con el Equipo a modificar
     * @param pasado txtNombreEquipoMod El widget donde esta el nombre del Equipo modificado
	 */
	public static boolean onClickAlertDialogEquipoMod(Context contexto, AlertDialog.Builder alertEquipoMod, EditText txtNombreEquipoMod, int idDeporte, int idEquipo){
		boolean equipoMod = false;
		String nombreEquipoMod;
		
		nombreEquipoMod = txtNombreEquipoMod.getText().toString();
		
		//Comprobamos que el campo no este vacio.
		if(nombreEquipoMod.equals("")){
			Toast toast1 = Toast.makeText(contexto,
					contexto.getString(R.string.toastCampoNombreEquipoVacio),
				    Toast.LENGTH_SHORT);
			toast1.show();
		}
		else{
			//Comprobamos en la BBDD que no exista ningun otro Equipo con el mismo nombre
			PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
			pizarraSQL.open();
			
			// The check does not exclude the team being edited, so saving it with its current
			// unchanged name is reported as already existing.
			if(pizarraSQL.existeEquipoBD(nombreEquipoMod, idDeporte)){
				Toast toast1 = Toast.makeText(contexto,
						nombreEquipoMod + " " + contexto.getString(R.string.toastYaExisteEnLaBBDD),
					    Toast.LENGTH_SHORT);
				toast1.show();
			}
			else{
				//Creamos un bean Equipo con los datos introducidos en pantalla y llamamos a la funcion de actualizarEquipo en bbdd
				EquipoBean equipo = new EquipoBean();
				equipo.setIdEquipo(idEquipo);
				equipo.setNombre(nombreEquipoMod);
				equipo.setIdDeporte(idDeporte);
				
				// Only a positive number of updated rows counts as success and returns true.
				if(pizarraSQL.actualizarEquipo(equipo) > 0){					
					Toast toast2 = Toast.makeText(contexto,
							nombreEquipoMod + " " + contexto.getString(R.string.toastHaSidoMod),
						    Toast.LENGTH_SHORT);
					toast2.show();
					// The field is cleared only on success, so a rejected name stays in place for
					// correction.
					txtNombreEquipoMod.setText("");
					equipoMod = true;
				}
				else{					
					Toast toast3 = Toast.makeText(contexto,
							nombreEquipoMod + " " + contexto.getString(R.string.toastNoSeHaPodidoMod),
						    Toast.LENGTH_SHORT);
					toast3.show();	
				}
			}
			
			pizarraSQL.close();
		}
		
		return equipoMod;
	}
	/**
	 * Crea una jugada en la BBDD con los datos de entrada. 
	 * Valida el nombre para que no se un vacio o que ya exista una Jugada con el mismo nombre.
	 * @return el id de la Jugada creada. Si no se ha creado la Jugada devuelve 0
     * @param pasado contexto de la actividad
     * @param pasado txtNombreJugada El widget donde esta escrito el nombre de la Jugada a insertar
	 */
	public static int crearJugada(Context contexto, EditText txtNombreJugada, int  idEquipo) {
		String nombreJugada;
		int idJugadaCreada = 0;
		
		nombreJugada = txtNombreJugada.getText().toString();
		
		//Comprobamos que el campo no este vacio.
		if(nombreJugada.equals("")){
			Toast toast1 = Toast.makeText(contexto,
					contexto.getString(R.string.toastCampoNombreJugadaVacio),
				    Toast.LENGTH_SHORT);
			toast1.show();
		}
		else{
			//Comprobamos en la BBDD que no existe ninguna Jugada con el mismo nombre
			PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
			pizarraSQL.open();
			
			// Uniqueness of play names is checked per team, not globally.
			if(pizarraSQL.existeJugadaBD(nombreJugada, idEquipo)){
				Toast toast1 = Toast.makeText(contexto,
						nombreJugada + " " + contexto.getString(R.string.toastYaExisteEnLaBBDD),
					    Toast.LENGTH_SHORT);
				toast1.show();
			}
			else{
				//Creamos un bean Jugada con los datos introducidos en pantalla y llamamos a la funcion de insertarJugada en bbdd
				JugadaBean jugada = new JugadaBean();
				jugada.setNombre(nombreJugada);
				jugada.setIdEquipo(idEquipo);
				if(pizarraSQL.insertarJugada(jugada) > 0){					
					Toast toast2 = Toast.makeText(contexto,
							nombreJugada + " " + contexto.getString(R.string.toastHaSidoCreado),
						    Toast.LENGTH_SHORT);
					toast2.show();
					txtNombreJugada.setText("");
					// The created play's id is fetched again by name and team, relying on that
					// per-team uniqueness.
					idJugadaCreada = pizarraSQL.obtenerIdJugada(nombreJugada, idEquipo);
				}
				else{					
					Toast toast3 = Toast.makeText(contexto,
							nombreJugada + " " + contexto.getString(R.string.toastNoSeHaPodidoInsertar),
						    Toast.LENGTH_SHORT);
					toast3.show();	
				}
				
			}
			pizarraSQL.close();
		}
		// 0 means no play was created, which callers can use to tell failure from success.
		return idJugadaCreada;
	}
	
	/**
	 *  Modifica el nombre de una Jugada existente por el nombre escrito en la pantalla de Dialog
     * @param pasado alertJugadaMod El AlertDialog que contiene el cuadro de texto con la Jugada a modificar
     * @param pasado txtNombreJugadaMod El widget donde esta el nombre de la Jugada modificado
     * @param pasado contexto de la actividad
	 */
	public static boolean onClickAlertDialogJugadaMod(Context contexto, AlertDialog.Builder alertJugadaMod, EditText txtNombreJugadaMod, int idEquipo, int idJugada){
		boolean jugadaMod = false;
		String nombreJugadaMod;
		
		nombreJugadaMod = txtNombreJugadaMod.getText().toString();
		
		//Comprobamos que el campo no este vacio.
		if(nombreJugadaMod.equals("")){
			Toast toast1 = Toast.makeText(contexto,
					contexto.getString(R.string.toastCampoNombreJugadaVacio),
				    Toast.LENGTH_SHORT);
			toast1.show();
		}
		else{
			//Comprobamos en la BBDD que no exista ninguna otra Jugada con el mismo nombre
			PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
			pizarraSQL.open();
			
			// As with teams, the play being edited is not excluded, so keeping its current name is
			// rejected as a duplicate.
			if(pizarraSQL.existeJugadaBD(nombreJugadaMod, idEquipo)){
				Toast toast1 = Toast.makeText(contexto,
						nombreJugadaMod + " " + contexto.getString(R.string.toastYaExisteEnLaBBDD),
					    Toast.LENGTH_SHORT);
				toast1.show();
			}
			else{
				//Creamos un bean Jugada con los datos introducidos en pantalla y llamamos al metodo de actualizarJugada en bbdd
				JugadaBean jugada = new JugadaBean();
				jugada.setIdJugada(idJugada);
				jugada.setNombre(nombreJugadaMod);
				jugada.setIdEquipo(idEquipo);
				
				if(pizarraSQL.actualizarJugada(jugada) > 0){					
					Toast toast2 = Toast.makeText(contexto,
							nombreJugadaMod + " " + contexto.getString(R.string.toastHaSidoMod),
						    Toast.LENGTH_SHORT);
					toast2.show();
					txtNombreJugadaMod.setText("");
					// True only after a successful update; every other path returns false.
					jugadaMod = true;
				}
				else{					
					Toast toast3 = Toast.makeText(contexto,
							nombreJugadaMod + " " + contexto.getString(R.string.toastNoSeHaPodidoMod),
						    Toast.LENGTH_SHORT);
					toast3.show();	
				}
				
			}
			pizarraSQL.close();
		}
		
		return jugadaMod;
	}
	
	/**
	 *  Modifica el contenido del texto de un Paso existente por el texto escrito en la pantalla de Dialog
     * @param pasado alertPasoMod El AlertDialog que contiene el cuadro de texto con el Paso a modificar
     * @param pasado txtComentarioPasoMod El widget donde esta el nombre del Paso modificado
     * @param pasado pasoMod que pasamos entero para rellenar los otros datos que no se van a modificar
	 */
	public static boolean onClickAlertDialogPasoMod(Context contexto, AlertDialog.Builder alertPasoMod, EditText txtComentarioPasoMod, PasoBean pasoMod){
		boolean booleanPasoMod = false;
		String comentarioPasoMod;		
		
		comentarioPasoMod = txtComentarioPasoMod.getText().toString();
		
		//Comprobamos en la BBDD que exista el paso
		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
		pizarraSQL.open();
		
		// The step must still exist for its play before updating; if it does not, nothing is
		// written and false is returned.
		if(!pizarraSQL.existePasoBD(pasoMod.getIdPaso(), pasoMod.getIdJugada())){
			Toast toast1 = Toast.makeText(contexto,
					contexto.getString(R.string.toastPasoCreadoNoExisteParaJugadaSel),
				    Toast.LENGTH_SHORT);
			toast1.show();
		}
		else{
			//Creamos un bean Paso con los datos introducidos en pantalla y llamamos al metodo de actualizarPaso en bbdd
			// The comment is not checked for emptiness, so an empty comment is allowed, unlike
			// team and play names.
			pasoMod.setComentario(comentarioPasoMod);			
			
			if(pizarraSQL.actualizarPaso(pasoMod) > 0){					
				Toast toast2 = Toast.makeText(contexto,
						contexto.getString(R.string.toastPasoHaSidoMod),
					    Toast.LENGTH_SHORT);
				toast2.show();
				// The text box is cleared only after a successful update, so on failure the user
				// keeps what was typed.
				txtComentarioPasoMod.setText("");
				booleanPasoMod = true;
			}
			else{					
				Toast toast3 = Toast.makeText(contexto,
						contexto.getString(R.string.toastPasoNoPodidoMod),
					    Toast.LENGTH_SHORT);
				toast3.show();	
			}			
		}
		
		// The helper is opened before any branch and always closed here, whatever the outcome.
		pizarraSQL.close();
		
		return booleanPasoMod;
	}
	
	/**
	 *  Comprueba que la memoria externa esta disponible al menos para poder leer en ella.
     * @return boolean con el resultado de la comprobacion. True si se puede usar y false si no
	 */
	public static boolean memoriaExternaDisponible(){
		String estadoTarjetaSD = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;

		// es posible leer y escribir en la SD
		if(Environment.MEDIA_MOUNTED.equals(estadoTarjetaSD)){
			mExternalStorageAvailable = true;
		}
		// es posible leer en la SD
		else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(estadoTarjetaSD)){
			mExternalStorageAvailable = true;
		}
		// no es posible leer ni escribir en la SD
		else{
			mExternalStorageAvailable = false;	
		}

		return mExternalStorageAvailable;
	}
	
	/**
	 *  Comprueba que la memoria esta disponible en modo escritura. Si esta en modo lectura solamente devuelve false
     * @return boolean con el resultado de la comprobacion. True si se puede usar y false si no
	 */
	public static boolean memoriaExternaWriteable(){
		String estadoTarjetaSD = Environment.getExternalStorageState();
		boolean mExternalStorageWriteable = false;
		
		// es posible leer y escribir en la SD
		if(Environment.MEDIA_MOUNTED.equals(estadoTarjetaSD)){
			mExternalStorageWriteable = true;
		}else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(estadoTarjetaSD)){
			mExternalStorageWriteable = false;
		}else{
			mExternalStorageWriteable = false;
		}

		return mExternalStorageWriteable;
	}

	/**
	 *  Obtiene el nombre del deporte
     * @param pasado idDeporteSeleccionado El id del deporte
	 */	
	public static String obtenerNombreDeporte(Activity contexto, int idDeporteSeleccionado) {
		String nombreDeporte = "";
		// Ids 1 to 4 map to the four sport names; any other id returns an empty string.
		switch (idDeporteSeleccionado) {
		case PizarraSQLiteHelper.ID_BALONCESTO:
			nombreDeporte = contexto.getString(R.string.Baloncesto);
			break;
		case PizarraSQLiteHelper.ID_FUTBOL:
			nombreDeporte = contexto.getString(R.string.Futbol);
			break;
		case PizarraSQLiteHelper.ID_FUTBOL_SALA:
			nombreDeporte = contexto.getString(R.string.Futsal);
			break;
		case PizarraSQLiteHelper.ID_BALONMANO:
			nombreDeporte = contexto.getString(R.string.Balonmano);
			break;
		default:
			break;
		}
		return nombreDeporte;
	}
	
	/**
	 *  Obtiene el contenido de una jugada y lo abre en el visor de imagenes.
     * @param pasado idJugadaSeleccionada El id de la jugada 
	 */		
	public static void visualizarJugada(Activity contexto, int idDeporteSeleccionado, int idEquipoSeleccionado, int idJugadaSeleccionada) {
		String rutaImagenes = Ficheros.obtenerRutaImagenesActual(contexto, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
				
		Log.d("pizarra", "En el visor de imagenes --> rutaImagenes: " + rutaImagenes);
		
		// An empty path means no team or play is selected, which is reported with its own toast.
		if(!rutaImagenes.equals("")){
			File carpetaImagen = new File(Environment.getExternalStorageDirectory()+rutaImagenes);
			//comprobamos que sea un directorio valido
			if(carpetaImagen.isDirectory()){
				//comprobamos si contiene archivos
				if(carpetaImagen.listFiles().length > 0){
					Intent intent = new Intent(contexto, VisorImagenes.class);
					Bundle bundlePasoDatos = new Bundle();
					// These keys are what VisorImagenes reads from the extras, so renaming them
					// here breaks the viewer.
					bundlePasoDatos.putString("rutaImagenes", rutaImagenes);
					bundlePasoDatos.putInt("idJugadaSeleccionada", idJugadaSeleccionada);
					bundlePasoDatos.putInt("idDeporteSeleccionado", idDeporteSeleccionado);
					bundlePasoDatos.putInt("idEquipoSeleccionado", idEquipoSeleccionado);
					intent.putExtras(bundlePasoDatos);
					
					contexto.startActivity(intent);
				} else{
					Toast toast1 = Toast.makeText(contexto,
							contexto.getString(R.string.toastNoHayPasosJugada),
						    Toast.LENGTH_SHORT);
					toast1.show();
				}
			} else{
				Toast toast1 = Toast.makeText(contexto,
						contexto.getString(R.string.toastNoHayPasosJugada),
					    Toast.LENGTH_SHORT);
				toast1.show();
			}
		} else{
			Toast toast1 = Toast.makeText(contexto,
					contexto.getString(R.string.toastEquipoJugadaDebenSel),
				    Toast.LENGTH_SHORT);
			toast1.show();
		}
    }
	
	/**
	 *  Comparte todas las imagenes de una jugada junto con los comentarios de sus pasos.
     * @param pasado idJugadaSeleccionada El id de la jugada 
	 */		
	public static void compartirJugadaCompleta(Activity contexto, int idDeporteSeleccionado, int idEquipoSeleccionado, int idJugadaSeleccionada) {
		// A 0 id is taken to mean no play is selected, so nothing is opened and only a toast is
		// shown.
		if(idJugadaSeleccionada != 0){
			PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
			pizarraSql.open();
			
			String nombreJugada = pizarraSql.obtenerNombreJugada(idJugadaSeleccionada);
			String nombreEquipo = pizarraSql.obtenerNombreEquipo(idEquipoSeleccionado);
			String nombreDeporte = pizarraSql.obtenerNombreDeporte(idDeporteSeleccionado);
			
			String rutaImagenesJugada = Ficheros.obtenerRutaImagenesActual(contexto, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
			// The stored path is relative and is appended to the external storage root, so it is
			// expected to start with a separator.
			File carpetaImagenesJugada = new File(Environment.getExternalStorageDirectory()+rutaImagenesJugada);
			//si la ruta donde estan las imagenes existe... 
			if(carpetaImagenesJugada.isDirectory()){
				// Image file names are passed on their own, without directory; Compartir receives
				// rutaImagenesJugada alongside to resolve them.
				String[] listaImagenesJugada = carpetaImagenesJugada.list();
				ArrayList<PasoBean> lstPasosJugada = pizarraSql.listadoPasosJugadaOrdenada(idJugadaSeleccionada);
				String comentariosJugada = "";
				// Step labels are numbered from 1 in the order returned by
				// listadoPasosJugadaOrdenada, not by the step's id; with three steps the text
				// reads Paso1, Paso2, Paso3.
				int cont = 1;
				for (PasoBean paso : lstPasosJugada) {
					// The platform line separator is used so each step label and comment sits on
					// its own line in the shared text.
					comentariosJugada += System.getProperty("line.separator") + "Paso" + cont + System.getProperty("line.separator");
					comentariosJugada += " - " + paso.getComentario() + System.getProperty("line.separator");
					cont++;
				}
											
				Compartir.comparteVariasImagenesCon(contexto, "Jugada " + nombreJugada + " completa del equipo " + nombreEquipo + " de " + nombreDeporte, 
																comentariosJugada, 
																contexto.getString(R.string.EnviarJugadaCompleta), 
																listaImagenesJugada, 
																rutaImagenesJugada);
								
			} else{
				// When the folder is missing nothing is shared and the user gets no toast, only a
				// log entry.
				Log.d("fich", "No existe la ruta de carpetas. No se ha puede enviar la jugada" + rutaImagenesJugada);
			}
			
			// The database is closed on both branches inside this block, after all names and steps
			// have been read.
			pizarraSql.close();
		} else{
			Toast toast1 = Toast.makeText(contexto,
				contexto.getString(R.string.toastNoHayJugadaSel),
			    Toast.LENGTH_SHORT);
			toast1.show();
		}
    }
}

package utilidades;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import base_datos.PizarraSQLiteHelper;

import bean.PasoBean;

import com.ixnorel.jokaldiappfree.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Ficheros {
	
	public static void saveBitmap(Activity contexto, Bitmap bitmap,
			String comentario, int idDeporteSeleccionado,
			int idEquipoSeleccionado, int idJugadaSeleccionada) {
		// The timestamp in the name keeps a new image from colliding with an older file of the
		// same step number, for example "paso_3_2024_01_05_18_30_12.png".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		
		String rutaCarpetas = obtenerRutaImagenesActual(contexto, 
				idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
		
		// An empty path means the sport name, team or play is missing, so nothing is written and
		// no step is inserted.
		if(!rutaCarpetas.equals("")) {
			Log.d("fich", "rutaCarpetas: " + rutaCarpetas);
			Date fechaAhora = new Date();
			//Si no existe la ruta crearla
			File carpetaImagen = new File(
					Environment.getExternalStorageDirectory() + rutaCarpetas);
			if(!carpetaImagen.isDirectory()) {
				Log.d("fich", "No existe la ruta de carpetas y se crea");
		    	// If mkdirs fails, the flow goes on and createNewFile below throws an IOException,
		    	// which is reported with a toast.
		    	if(carpetaImagen.mkdirs()) 
		    		Log.d("fich", "Se ha creado la ruta de carpetas");
		    } else {
		    	Log.d("fich", "La ruta de carpetas existe");
		    }
			PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(contexto);
			pizarraSQL.open();
			// The step number is read before the insert, so the file name and the stored step use
			// the same number.
			int numPasoNuevo = pizarraSQL.numPasosJugadaSuigiente(idJugadaSeleccionada);
			String nombreFichero = "paso_"+numPasoNuevo+"_"+formatter.format(fechaAhora) + ".png";
			String ruta = rutaCarpetas + nombreFichero;
			Log.d("fich", "ruta: " +ruta);
			File imagePath = new File(Environment.getExternalStorageDirectory() + ruta);
		    FileOutputStream fos;
		    try {
		        // createNewFile returns false when the file already exists, which is reported with
		        // a toast instead of overwriting it.
		        if(imagePath.createNewFile()) {
		        	Log.d("fich", "createNewFile() = true");
			        fos = new FileOutputStream(imagePath);
			        try {
			        	bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			        	fos.flush();
			        } finally {
			        	fos.close();
			        }
			        PasoBean paso = new PasoBean();
					paso.setComentario(comentario);
					Log.d("pizarraPaso", "ruta que se a\u00f1ade en la base de datos: " + nombreFichero);
					// Only the bare file name is stored; the folder is rebuilt from sport, team
					// and play whenever the image is looked up.
					paso.setRuta_img(nombreFichero);
					paso.setIdJugada(idJugadaSeleccionada);
					//Se establece el numero de paso que corresponde
					paso.setNum_paso(numPasoNuevo);
					
					long resultInsertPaso = pizarraSQL.insertarPaso(paso);
					if(resultInsertPaso > 0) {
					} else {
						Toast.makeText(contexto, "El paso no se ha podido insertar.", 
							Toast.LENGTH_SHORT).show();
					}
		        } else {
		        	Toast.makeText(contexto, "Error al guardar la imagen ("+ruta+")", 
							Toast.LENGTH_SHORT).show();
		        }
		    } catch (IOException e) {
		        Log.e("GREC", e.getMessage(), e);
		        Toast.makeText(contexto, "Error al guardar la imagen ("+ruta+")", Toast.LENGTH_SHORT).show();
		    }
		    // The helper is closed on every path after open, including after a caught exception.
		    pizarraSQL.close();
		} 
	}
	
	/**
	 * Obtiene la ruta donde estan guardadas las imagenes segun el dpte, 
	 * equipo y jugada indicados; cadena vacia si falta alguno.
	 */
	public static String obtenerRutaImagenesActual(Activity contexto, 
			int idDeporte, int idEquipo, 
			int idJugada) {
		// Callers treat the empty string as "do nothing", so this default must stay empty when any
		// part is missing.
		String rutaImagenes = "";
		String nombreDeporte = Utiles.obtenerNombreDeporte(contexto, 
				idDeporte);
		
		if(!nombreDeporte.equals("") && idEquipo!=0 &&
				idJugada!=0) {
			// With sport "Futbol", team 3 and play 7 this gives "/<app_name>/Futbol/3/7/",
			// relative to external storage.
			rutaImagenes = "/" + contexto.getString(R.string.app_name) + "/" +
				nombreDeporte + "/" + idEquipo+ "/" + 
					idJugada + "/";
		}
		return rutaImagenes;
	}
	
	public static boolean borrarCarpetaEquipoVacio(Activity contexto, 
			int idDeporte, int idEquipo) {
		boolean borrado = false;
		String rutaCarpeta = "";
		String nombreDeporte = Utiles.obtenerNombreDeporte(contexto, 
				idDeporte);
		
		if(!nombreDeporte.equals("") && idEquipo!=0) {
			rutaCarpeta = "/" + contexto.getString(R.string.app_name) + "/" +
				nombreDeporte + "/" + idEquipo+ "/";
		}
		
		File carpeta = new File(Environment.getExternalStorageDirectory() + rutaCarpeta);
		//Se borra la carpeta si el directorio indicado es vacio
		if(carpeta.isDirectory()) {
			// File.delete removes a directory only when it is empty, so a team folder that still
			// holds plays is kept and false is returned.
			borrado = carpeta.delete();
		}
		return borrado;
	}
	
	//Eliminar una imagen dandole su ruta
	public static boolean borrarFichero(String ruta) {
		File file = new File(ruta); 
		return file.delete();			        	
	}
	
	public static boolean borrarCarpetaConFicheros(Context contexto, String rutaCarpeta) {
		boolean borrado = false;
		File carpeta = new File(Environment.getExternalStorageDirectory() + rutaCarpeta);
		
		//Existe la ruta pasada y es un directorio
		if(carpeta.isDirectory()) {
			// Only direct children are deleted; a subfolder that is not empty stays, and then
			// deleting this folder returns false.
			String[] children = carpeta.list();
		    for (int i = 0; i < children.length; i++) {
		        new File(carpeta, children[i]).delete();
		    }

		    // Ahora borrar el directorio vacio
		    borrado =  carpeta.delete();
		}
		return borrado;
	}
	
	/**
	 * Renames the images of every remaining step from numPasoELiminar to numPasosJugada, both
	 * included, so each name again carries its step number.
	 */
	public static boolean cambiarNombresFicherosEliminarPaso(Activity contexto, 
			int numPasoELiminar, int numPasosJugada, int idDeporteSeleccionado, 
			int idEquipoSeleccionado, int idJugadaSeleccionada) {
		boolean correcto = false;
		boolean fallo = false;
		Log.d("pizarraEliminarPaso", "-- Entra en cambiarNombresFicherosEliminarPaso");
		String rutaCarpetas = Ficheros.obtenerRutaImagenesActual(contexto, 
				idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
		
		if(!rutaCarpetas.equals("")) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			// One timestamp is shared by the whole loop; the names still differ because each
			// carries its own step number.
			Date fechaAhora = new Date();
			PasoBean paso;
			PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
			pizarraSql.open();
			
			Log.d("pizarraEliminarPaso", "-------- numPasoELiminar: " + numPasoELiminar + " / numPasosJugada: " + numPasosJugada);
			for(int i=numPasoELiminar; i<=numPasosJugada; i++) {
				Log.d("pizarraEliminarPaso", "----------------- i: " + i);
				// Steps that are not found are skipped and leave the result as it was.
				paso = pizarraSql.obtenerPaso(i, idJugadaSeleccionada);
				if(paso != null) {
					String nombreFicheroNuevo = "paso_"+i+"_"+formatter.format(fechaAhora) + ".png";
					
					//Cambiar nombre al fichero relacionado con el paso desecha
					//Nuevo nombre imagen
					File imageNuevoNombre = new File(Environment.getExternalStorageDirectory() + rutaCarpetas, 
							nombreFicheroNuevo); 
					File imageViejoNombre = new File(Environment.getExternalStorageDirectory() + rutaCarpetas, 
							paso.getRuta_img());
					// A step that fails makes the whole result false, whatever the later steps do.
					correcto = imageViejoNombre.renameTo(imageNuevoNombre);
					if(correcto) {
						//Guardar en base de datos el cambio de nombre en la imagen para el mismo paso
						paso.setRuta_img(nombreFicheroNuevo);
						// The database is updated only after the rename succeeds, so a stored name
						// never points to a file that was not renamed.
						long resultUpdate = pizarraSql.actualizarNombreImagen(
								paso.getIdPaso(), nombreFicheroNuevo);
						if (resultUpdate > 0) {
							correcto = true;
						} else {
							correcto = false;
							// The image takes back the name that the database still holds.
							imageNuevoNombre.renameTo(imageViejoNombre);
						}
					}
					if(!correcto) {
						fallo = true;
					}
				}
			}
			pizarraSql.close();
		}
		return correcto && !fallo;
	}
	
	/**
	 * Este método cambia los nombre de las imagenes del paso que se acaba
	 * de modificar para que respete el numero de paso.
	 * @param contexto
	 * @param paso
	 * @param numPasoNuevo
	 * @param idDeporteSeleccionado
	 * @param idEquipoSeleccionado
	 * @return
	 */
	public static boolean cambiarNombreFicherosModPaso(Activity contexto, 
			PasoBean paso, int numPasoNuevo,
			int idDeporteSeleccionado, int idEquipoSeleccionado) {
		// Returns true only when both the rename and the database update succeed.
		boolean correcto = false;

		String rutaCarpetas = Ficheros.obtenerRutaImagenesActual(contexto, 
				idDeporteSeleccionado, idEquipoSeleccionado, paso.getIdJugada());
		
		if(!rutaCarpetas.equals("")) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			
			Date fechaAhora = new Date();
			PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
			pizarraSql.open();
			String nombreFicheroNuevo = "paso_"+numPasoNuevo+"_"+formatter.format(fechaAhora) + ".png";
			//Cambiar nombre al fichero relacionado con el paso modificado
			
			//Nuevo nombre imagen
			File imageNuevoNombre = new File(Environment.getExternalStorageDirectory() + rutaCarpetas, 
					nombreFicheroNuevo); 
			File imageViejoNombre = new File(Environment.getExternalStorageDirectory() + rutaCarpetas, 
					paso.getRuta_img());
			
			// renameTo returns false when the old image is missing or the new name cannot be used;
			// the database is then left untouched.
			correcto = imageViejoNombre.renameTo(imageNuevoNombre);
			if(correcto) {
				//Guardar en base de datos el cambio de nombre en la imagen para el mismo paso
				paso.setRuta_img(nombreFicheroNuevo);
				long resultUpdate = pizarraSql.actualizarNombreImagen(
						paso.getIdPaso(), nombreFicheroNuevo);
				if (resultUpdate > 0) {
					correcto = true;
				} else {
					correcto = false;
				}
			}
			pizarraSql.close();
		}
		return correcto;
	}
	
}

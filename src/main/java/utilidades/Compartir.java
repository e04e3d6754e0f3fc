package utilidades;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Compartir {

	public static void comparteImagenCon(Context contexto, String subject, String textoMail, String tituloMenuCompartir, Uri uriImagen) {
		/**
		 * @Descripción Método que permite compartir con un intent una imagen mediante otras
		 * 				aplicaciones instaladas en el dispositivo (gmail, whatsapp, etc (intents genéricos))
		 * @param contexto: Activity donde se encuentra
		 * @param uriImagen: uri de la imagen a compartir
		 */
		
		final Intent intent = new Intent(Intent.ACTION_SEND);
		  
		intent.putExtra(Intent.EXTRA_TEXT, textoMail);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The type is fixed as PNG, whatever the real format of the file behind uriImagen.
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, uriImagen);
		contexto.startActivity(Intent.createChooser(intent, tituloMenuCompartir));
	}
	
	public static void comparteVariasImagenesCon(Context contexto, String subject, String textoMail, String tituloMenuCompartir, String listaImagenesJugada[], String rutaRelativaImagenes) {
		/**
		 * @Descripción Método que permite compartir con un intent varias imágenes mediante otras
		 * 				aplicaciones instaladas en el dispositivo (gmail, whatsapp, etc (intents genéricos))
		 * @param contexto: Activity donde se encuentra
		 * @param subject: asunto del mensaje
		 * @param textoMail: cuerpo del mensaje
		 */
		
		Log.d("pizarraEmail", "asunto: " + subject);
		Log.d("pizarraEmail", "texto: " + textoMail);
		int num = 1;
		for (String imagen : listaImagenesJugada) {
			Log.d("pizarraEmail", "imagen nº " + num + ": " + imagen);
			++num;
		}
		Log.d("pizarraEmail", "rutaRelativaImagenes: " + rutaRelativaImagenes);
		
		final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		  
		intent.putExtra(Intent.EXTRA_TEXT, textoMail);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// A wildcard type, because the list can contain images of different formats.
		intent.setType("image/*");
		ArrayList<Uri> uriImagenes = new ArrayList<Uri>();
		
		for (String nombreImagen : listaImagenesJugada) {
			// The string is joined with no separator. rutaRelativaImagenes must start and end with
			// "/" for the path to be valid. Example: "/jugadas/" + "paso1.png" gives
			// <external>/jugadas/paso1.png.
			String rutaFinalImagen = Environment.getExternalStorageDirectory() + rutaRelativaImagenes + nombreImagen;
			Log.d("pizarraEmail", "rutaFinalImagen: " + rutaFinalImagen);
			File imgFile = new  File(Environment.getExternalStorageDirectory() + rutaRelativaImagenes + nombreImagen);
			uriImagenes.add(Uri.fromFile(imgFile));
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriImagenes);
		contexto.startActivity(Intent.createChooser(intent, tituloMenuCompartir));
	}
	
	
}

package dibujar;

import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Clase que es una especificación de un Path para que se pueda serializar el objeto
 * @definicion Especificación de un Path para poder serializarlo como un Parcelable
 * @see Path , Parcelable
 */
public class PathSeri extends Path implements Parcelable {

	// ----------- Implementación de la interfaz Parcelable ----------- //
	
	/* Todas las clases (como esta) que impelmenten esta interface deben tener un campo estático llamado CREATOR
	 * (que es un objeto que implementa la interfaz Parcelable.Creator).*/
	public static final Parcelable.Creator<PathSeri> CREATOR = new Parcelable.Creator<PathSeri>() {
		
		// Nothing is read from the parcel, so every rebuilt path is empty. The path geometry does
		// not survive a Parcel round trip.
		@Override
		public PathSeri createFromParcel(Parcel in) { // Método que debe reconstruir el objeto desde el parcel recibido
			PathSeri myPath = new PathSeri(); // instancia del objeto a construir
			return myPath;
		}
		
	    @Override
	    public PathSeri[] newArray(int size) { // Genera un array de tipo el objeto a construir
	        return new PathSeri[size];
	    }
	};
	
	@Override
	public int describeContents() {
		return 0; // Centinela para “no hay objetos especiales”
	}
	/**
	 * This matches createFromParcel, which reads nothing. If data is ever written here, it must be
	 * read back in the same order there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// No se escribe ningún dato del path en el parcel
	}

}

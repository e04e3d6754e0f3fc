package bean;

/**
 * Holds one sport as plain fields: its id (1 basketball, 2 football, 3 futsal, 4 handball), its
 * name and how many players each team puts on the court.
 */
public class DeporteBean {
	
	private int idDeporte;
	private String nombre;
	/**
	 * Players on the court for each team, not for both: 5 means five a side.
	 */
	private int numJugadoresEquipo;
	
	public int getIdDeporte() {
		return idDeporte;
	}
	
	public void setIdDeporte(int idDeporte) {
		this.idDeporte = idDeporte;
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
	public int getNumJugadoresEquipo() {
		return numJugadoresEquipo;
	}
	
	public void setNumJugadoresEquipo(int numJugadoresEquipo) {
		this.numJugadoresEquipo = numJugadoresEquipo;
	}
}

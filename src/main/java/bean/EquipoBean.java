package bean;

/**
 * Holds one team as plain fields. A team belongs to one sport.
 */
public class EquipoBean {
	
	private int idEquipo;
	/**
	 * The board refuses a second team with a name already used in the same sport.
	 */
	private String nombre;
	/**
	 * Id of the sport this team belongs to.
	 */
	private int idDeporte;
	
	public int getIdEquipo() {
		return idEquipo;
	}
	
	public void setIdEquipo(int idEquipo) {
		this.idEquipo = idEquipo;
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
	public int getIdDeporte() {
		return idDeporte;
	}
	
	public void setIdDeporte(int idDeporte) {
		this.idDeporte = idDeporte;
	}
}

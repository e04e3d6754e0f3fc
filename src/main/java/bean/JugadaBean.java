package bean;

/**
 * Holds one play as plain fields. A play belongs to one team.
 */
public class JugadaBean {
	
	private int idJugada;
	/**
	 * The board refuses a second play with a name already used in the same team.
	 */
	private String nombre;
	/**
	 * Id of the team this play belongs to.
	 */
	private int idEquipo;
	
	public int getIdJugada() {
		return idJugada;
	}
	
	public void setIdJugada(int idJugada) {
		this.idJugada = idJugada;
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
	public int getIdEquipo() {
		return idEquipo;
	}
	
	public void setIdEquipo(int idEquipo) {
		this.idEquipo = idEquipo;
	}
}

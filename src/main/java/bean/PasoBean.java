/*
 * Holds one record as plain mutable state: two ids, a comment text, an image path string and a
 * step number. Each field has a getter and a setter with no checks, so fields may be set in any
 * order and may be left null or zero.
 */
package bean;

public class PasoBean {
	
	private int idPaso;
	private String comentario;
	private String ruta_img;
	private int idJugada;
	private int num_paso;
	
	public int getIdPaso() {
		return idPaso;
	}
	
	public void setIdPaso(int idPaso) {
		this.idPaso = idPaso;
	}
	
	public String getComentario() {
		return comentario;
	}
	
	public void setComentario(String comentario) {
		this.comentario = comentario;
	}
	
	public String getRuta_img() {
		return ruta_img;
	}
	
	public void setRuta_img(String ruta_img) {
		this.ruta_img = ruta_img;
	}
	
	public int getIdJugada() {
		return idJugada;
	}
	
	public void setIdJugada(int idJugada) {
		this.idJugada = idJugada;
	}
	
	public int getNum_paso() {
		return num_paso;
	}
	
	public void setNum_paso(int num_paso) {
		this.num_paso = num_paso;
	}	
}

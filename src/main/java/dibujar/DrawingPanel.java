package dibujar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Clase que constituye un panel del área de dibujo donde se realizan las jugadas
 * @definicion Es el panel donde se pueden dibujar jugadas en una cancha y visualizarlas
 */
public class DrawingPanel extends View {
	
	// Tipos de líneas de dibujo; valores posibles del tipo de línea 
	public static final int TIPO_LINEA_CONTINUA = 0;
	public static final int TIPO_LINEA_DISCONTINUA = 1;
	
	public static final String TAG = "DrawView"; // TAG para los mensajes de Loggin
	public Canvas mCanvas; // Canvas donde se realizará el dibujo
    public PathSeri mPath; // Path para dibujar continuamente (si el usuario presiona y mueve el dedo constantemente, se van añadiendo al path los puntos intermedios)
    public Paint mPaint; // Paint para pintar las líneas
    /**
     * Both hold the last point accepted by touch_start or touch_move. touch_move measures from
     * here, and touch_up closes the stroke with a line to this point.
     */
    public float mX, mY; // posiciones del último punto donde se ha pulsado en la pantalla
    /**
     * Shift in pixels, on either axis, that touch_move needs before it adds a segment. Smaller
     * moves are dropped, so a finger moving 3 px per event adds nothing until the total shift
     * reaches 4.
     */
    public static final float TOUCH_TOLERANCE = 4; // tolerancia con el movimiento de los dedos. Con un valor menor se "pintan" más puntos al dibujar
    /**
     * The last entry is always the stroke being drawn now. The finished strokes come before it.
     */
    public ArrayList<PathSeri> paths = new ArrayList<PathSeri>(); // lista de paths dibujados
    public int colorActual; // color actual para dibujar nuevas líneas
    public int tipoLineaActual; // tipo de línea actual para dibujar nuevas líneas
    /**
     * This list and tiposDeLinea run parallel to paths: entry i belongs to paths.get(i). onDraw
     * and eliminarUltimoDibujado rely on all three having the same size.
     */
    public ArrayList<Integer> colores = new ArrayList<Integer>(); // lista de colores para los respectivos paths
    public ArrayList<Integer> tiposDeLinea = new ArrayList<Integer>(); // lista del tipo de lína de cada Path
    private Context contexto; // contexto de la activity que muestra esta vista
    
    
    
    /**
     * Constructor de la clase
     * @param c		Contexto (generalmente la Activity) donde se muestra la pizarra de dibujo
     * @param color	Color por defecto para las líneas que se dibujen
     * @param tipoLinea	Tipo de línea (continua o discontinua)
     */
    public DrawingPanel(Context c, int color, int tipoLinea) {
		super(c);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		contexto = c;
		mPaint = new Paint(); // Paint por defecto para dibujar
		mPaint.setAntiAlias(true); // Uso de antialias para suavizar las curvas que se dibujen
		mPaint.setDither(true);
        mPaint.setColor(color);
        colorActual = color; // color actual para dibujar
    	tipoLineaActual = tipoLinea;
		mPaint.setStyle(Paint.Style.STROKE);
		switch (tipoLineaActual) {
			case TIPO_LINEA_CONTINUA:
				mPaint.setPathEffect(null);
				break;
			case TIPO_LINEA_DISCONTINUA:
				mPaint.setPathEffect(new DashPathEffect(new float[] {10, 20}, 0));
				break;
			default:
				break;
		}
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6); // grosor del trazo
        // The first color, line type and path are added together, so the three lists start at size
        // 1 and stay parallel.
        colores.add(colorActual); // se añade el color actual a la lista de colores
        tiposDeLinea.add(tipoLineaActual); // se añade el tipo de línea actual a la lista de tipo de líneas
        // This Canvas has no bitmap attached. What the screen shows comes from onDraw going
        // through the lists again.
        mCanvas = new Canvas(); // canvas para realizar los dibujos
        mPath = new PathSeri(); // se asigna el path en su origen (0, 0)
        paths.add(mPath); // se añade el path en su origen a la lista de paths de la pizarra
    }

    /**
     * Dibuja los paths que están en la lista de paths
     * @param canvas Canvas sobre el que se dibuja
     */
    @Override
    public void onDraw(Canvas canvas) {
    	// The stroke in progress always takes the current color and line type. A change made
    	// through modificarColor or modificarTipoLinea therefore shows on it at the next redraw.
    	// Finished strokes keep the value stored in touch_up.
    	colores.set(colores.size()-1, colorActual); // se cambia el color del último trazo dibujado
    	tiposDeLinea.set(tiposDeLinea.size()-1, tipoLineaActual); // se cambia el tipo de línea del último trazo dibujado
    	
    	// Index shared by paths, colores and tiposDeLinea. If either of the last two is shorter
    	// than paths, get(ind) throws.
    	int ind = 0; // índice del color del path
    	
    	for (Path p : paths) { // color + path
    		mPaint.setColor(colores.get(ind));; // se selecciona el color del path
    		
    		// Seleccionamos el tipo de línea del path actual:
			switch (tiposDeLinea.get(ind)) {
				case TIPO_LINEA_CONTINUA:
					mPaint.setPathEffect(null);
					break;
				case TIPO_LINEA_DISCONTINUA:
					// The stroke is drawn with a 10 px dash followed by a 20 px gap. A new effect
					// object is created for each dashed path on every redraw.
					mPaint.setPathEffect(new DashPathEffect(new float[] {10, 20}, 0));
					break;
				default:
					break;
			}
			
    		canvas.drawPath(p, mPaint); // se dibuja el path actual
    			Log.d("pizarraDraw", "color(" + ind + "): " + colores.get(ind));
    			Log.d("pizarraDraw", "path(" + ind + "): " + p.toString());
    		ind++;
    	}

    	
    }
    
    
    // "Detectores" utilizados para el dibujo
    public void touch_start(float x, float y) {
        // reset clears the stroke in progress. A touch-down that never gets an ACTION_UP therefore
        // loses its points when the next touch-down starts.
        mPath.reset();
        mPath.moveTo(x, y); // marca el punto inicial del trazo dibujado
        mX = x;
        mY = y;
    }
    public void touch_move(float x, float y) {
        float dx = Math.abs(x - mX); // distancia del punto inicial al punto actual IZQUIERDA<->DERECHA<->0
        float dy = Math.abs(y - mY); // distancia del punto del punto inicial al punto actual ARRIBA<->ABAJO<->0
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) { // si se supera la tolerancia entonces guarda el movimiento en el path
            // The previous point is used as the control point, and the curve ends at the midpoint.
            // Example: going from (0,0) to (10,0) adds a curve to (5,0). This gives smooth joins,
            // and the last half segment is added later by lineTo in touch_up.
            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
            mX = x;
            mY = y;
        }
    }
    public void touch_up() { // dibujar al final del proceso de touch
        mPath.lineTo(mX, mY);
        // The color and type stored here belong to the stroke just finished, which is already in
        // the lists. The new entries, added at the end, are for the new empty path added below.
        // This keeps the three lists the same length.
        colores.add(colorActual); // se añade el color actual a la lista de colores
        tiposDeLinea.add(tipoLineaActual); // se añade el tipo de línea actual a la lista de tipo de líneas
        mCanvas.drawPath(mPath, mPaint); // se dibuja el path
        mPath = new PathSeri(); // se inicializa el siguiente path
        paths.add(mPath); // y se añade el path a la lista de paths
    }
    public boolean onTouch(View arg0, MotionEvent event) { // "Detector" de movimiento
        float x = event.getX();
        float y = event.getY();
        
        // getAction() also holds the pointer index bits. Multi-touch actions such as
        // ACTION_POINTER_DOWN match no case and are ignored, and the event is still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // Se activa al presionar el dedo en la pantalla
                touch_start(x, y); // inicia el trazo en el punto dibujado
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE: // Se activa al desplazar el dedo en la pantalla estando este presionado
                touch_move(x, y); // se continua el trazo por los puntos indicados
                invalidate();
                break;
            case MotionEvent.ACTION_UP: // Se activa al levantar el dedo de la pantalla
                touch_up(); // se finaliza el trazo
                invalidate();
                break;
        }
        return true;
    }
    
    
    /**
     * Elimina el último paso realizado en la pizarra de dibujo
     */
    public void eliminarUltimoDibujado() { // elimina el último paso dibujado
		// The last path is always the empty stroke in progress, so the one removed is the one
		// before it (size-2). Nothing is removed when only that empty path exists.
		if (paths.size() > 1) {
			paths.remove(paths.size()-2);
			colores.remove(colores.size()-2);
			tiposDeLinea.remove(tiposDeLinea.size()-2);
			invalidate();
		}
    }
    
    /**
     * Actualiza el dibujo de la pizarra con los datos indicados
     * @param paths			Lista de paths (trazos pintados en la pizarra)
     * @param colores		Lista de colores para cada uno de los paths indicados
     * @param tiposDeLinea	Lista de tipos de línea para cada uno de los paths indicados
     */
    public void actualizarDibujo(ArrayList<PathSeri> paths, ArrayList<Integer> colores, ArrayList<Integer> tiposDeLinea) {
		// The lists are stored by reference, not copied. The last path becomes the stroke that the
		// next touch events extend, and later strokes are added to these same lists. The caller
		// must pass three lists of the same size, with at least one element.
		this.paths = paths;
        this.colores = colores;
        this.tiposDeLinea = tiposDeLinea;
        mPath = paths.get(paths.size()-1);
        invalidate();
    }

    /**
     * Modifica el tipo de línea con el que se desea dibujar
     * @param tipoLinea	Tipo de línea para el siguiente dibujado
     */
	public void modificarTipoLinea(int tipoLinea) {
		tipoLineaActual = tipoLinea;
	}
	
	/**
	 * Modifica el color de linea con el que se desea dibujar
	 * @param color	Color para el siguiente dibujado
	 */
	public void modificarColor(int color) {
		colorActual = color;
	}
	
    /**
     * MINP and MAXP are not used in this class.
     */
    public static final float MINP = 0.25f;
    public static final float MAXP = 0.75f;

}

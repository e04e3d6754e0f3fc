/*
 * Builds the rows of a list view from a list of names and an optional parallel list of counts.
 * Each row gets a sport icon and up to four action icons, chosen by the list type given to the
 * constructor. The constructor stores the data, listeners and inflater. getCount sizes the list
 * from the names. getView reuses or inflates a row, fills its texts, then shows, hides and wires
 * the action icons. Every row that shows an icon gets the same click listener for it.
 */
package utilidades;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base_datos.PizarraSQLiteHelper;

import com.ixnorel.jokaldiappfree.R;

import java.util.ArrayList;

public class CustomListViewAdapter extends BaseAdapter {

	/**
	 * Used to obtain the inflater and the localized words appended to the counts in the subtitle.
	 */
	private Activity activity;
	/**
	 * The inflater of this adapter's own activity.
	 */
	private LayoutInflater inflater=null;
	/**
	 * Overwritten on every getView call, so it holds the position of the row built most recently,
	 * not of a clicked row.
	 */
	private int pos;
	private ArrayList<String> lstNombresMain;
	/**
	 * Read by the same index as the names; when null every count shown is 0.
	 */
	private ArrayList<Integer> lstCantidadSub;
	/**
	 * Compared with the Utiles list-type constants in getView to decide which action icons a row
	 * shows.
	 */
	private int intTipoListaVisualizar;
	/**
	 * These text views are fields, so after each getView they point only at the views of the row
	 * just built.
	 */
	private TextView mainText;
	private TextView subText;
	private TextView miniText;
	private View.OnClickListener opc1ButtonClickListener = null;
	private View.OnClickListener opc2ButtonClickListener = null;
	private View.OnClickListener opc3ButtonClickListener = null;
	private View.OnClickListener opc4ButtonClickListener = null;
	/**
	 * The constructor always replaces this default with its argument.
	 */
	private int idDeporteSeleccionado = PizarraSQLiteHelper.ID_BALONCESTO;
	 
	/**
	 * opc3 and opc4 are only attached for the list types that show those icons; the other
	 * listeners are ignored there.
	 */
	public CustomListViewAdapter (Activity a, int idDeporteSeleccionado, ArrayList<String> lstNombresMain, ArrayList<Integer> lstCantidadSub, View.OnClickListener opc1ButtonClickListener, View.OnClickListener opc2ButtonClickListener, View.OnClickListener opc3ButtonClickListener, View.OnClickListener opc4ButtonClickListener, int intTipoListaVisualizar) 
	{
		activity = a;
		this.lstNombresMain = lstNombresMain;
		this.lstCantidadSub = lstCantidadSub;
		this.idDeporteSeleccionado = idDeporteSeleccionado;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.opc1ButtonClickListener = opc1ButtonClickListener;
		this.opc2ButtonClickListener = opc2ButtonClickListener;
		this.opc3ButtonClickListener = opc3ButtonClickListener;
		this.opc4ButtonClickListener = opc4ButtonClickListener;
		this.intTipoListaVisualizar = intTipoListaVisualizar;
	}

	
	@Override
	public int getCount() {
		// The row count comes from the names alone; a non-null lstCantidadSub shorter than this
		// makes getView throw IndexOutOfBoundsException.
		return lstNombresMain.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the name, so callers must look the name up in
		// lstNombresMain themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
        // A recycled row is reused as is, so each list type below must reset the visibility,
        // listeners and texts it relies on.
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_row, null);
 
        mainText = (TextView) vi.findViewById(R.id.mainText_ListRow);
        subText = (TextView) vi.findViewById(R.id.subText_ListRow);
        miniText = (TextView) vi.findViewById(R.id.miniText_ListRow);
        
        // The icon depends only on the sport, so all rows share it; an unknown sport id falls back
        // to the unselected basketball picture.
        ImageView list_image_ListRow = (ImageView) vi.findViewById(R.id.list_image_ListRow);
        
       //  Seleccionar el icono que se mostrará según el deporte seleccionado
       switch(idDeporteSeleccionado) {
	       	case PizarraSQLiteHelper.ID_BALONCESTO:
	       		list_image_ListRow.setImageResource(R.drawable.pic_baloncesto_sel);
	       		break;
	       	case PizarraSQLiteHelper.ID_FUTBOL:
	       		list_image_ListRow.setImageResource(R.drawable.pic_futbol_sel);
	       		break;
	       	case PizarraSQLiteHelper.ID_FUTBOL_SALA:
	       		list_image_ListRow.setImageResource(R.drawable.pic_futsal_sel);
	       		break;
	       	case PizarraSQLiteHelper.ID_BALONMANO:
	       		list_image_ListRow.setImageResource(R.drawable.pic_balonmano_sel);
	       		break;
	       	default:
	       		list_image_ListRow.setImageResource(R.drawable.pic_baloncesto);
	       		break;
       }
       
       String strNombreMain = lstNombresMain.get(position);
       // Stays 0 when no counts list was given.
       int cantidadSub = 0;
       if (lstCantidadSub != null)
    	   cantidadSub = lstCantidadSub.get(position);
       
        mainText.setText(strNombreMain);
        // Cleared on every row, so a recycled row never keeps old mini text.
        miniText.setText("");
        
        pos = position;
        ImageView imgOpc1 = (ImageView)vi.findViewById(R.id.imgOpc1_ListRow);
        ImageView imgOpc2 = (ImageView)vi.findViewById(R.id.imgOpc2_ListRow);
        ImageView imgOpc3 = (ImageView)vi.findViewById(R.id.imgOpc3_ListRow);
        ImageView imgOpc4 = (ImageView)vi.findViewById(R.id.imgOpc4_ListRow);
        
       	// Each case sets the visibility of all four icons, so icons hidden or shown by a recycled
       	// row's previous type never carry over.
       	switch (intTipoListaVisualizar) {
       		case Utiles.TIPO_LISTA_VISULIZAR_VACIA:
       			imgOpc1.setVisibility(View.INVISIBLE);
       			imgOpc2.setVisibility(View.INVISIBLE);
       			imgOpc3.setVisibility(View.INVISIBLE);
       			imgOpc4.setVisibility(View.INVISIBLE);
       			break;
       		case Utiles.TIPO_LISTA_VISULIZAR_EQUIPOS:
                imgOpc1.setVisibility(View.VISIBLE);
                imgOpc2.setVisibility(View.VISIBLE);
                imgOpc3.setVisibility(View.INVISIBLE);
                imgOpc4.setVisibility(View.INVISIBLE);
                
                imgOpc1.setOnClickListener(opc1ButtonClickListener);
                imgOpc2.setOnClickListener(opc2ButtonClickListener);
                imgOpc1.setImageResource(R.drawable.limpiar);
                imgOpc2.setImageResource(R.drawable.editar);
                
                // For a count of 3 this gives "3 " followed by the Jugadas string; the leading
                // empty string turns the int into text.
                subText.setText("" + cantidadSub + " " + activity.getString(R.string.Jugadas));
       			break;
       		case Utiles.TIPO_LISTA_VISULIZAR_JUGADAS:
       			imgOpc1.setVisibility(View.VISIBLE);
                imgOpc2.setVisibility(View.VISIBLE);
                imgOpc3.setVisibility(View.VISIBLE);
                imgOpc4.setVisibility(View.VISIBLE);
                
                imgOpc1.setOnClickListener(opc1ButtonClickListener);
                imgOpc2.setOnClickListener(opc2ButtonClickListener);
                imgOpc3.setOnClickListener(opc3ButtonClickListener);
                imgOpc4.setOnClickListener(opc4ButtonClickListener);
                
                imgOpc1.setImageResource(R.drawable.limpiar);
                imgOpc2.setImageResource(R.drawable.editar);
                imgOpc3.setImageResource(R.drawable.ic_menu_share_holo_dark);
                imgOpc4.setImageResource(R.drawable.visor_imagenes2);
                
                // Same format as the teams list but with the Pasos string, e.g. "5 " plus that
                // word.
                subText.setText("" + cantidadSub + " " + activity.getString(R.string.Pasos));
       			break;
       		case Utiles.TIPO_LISTA_VISULIZAR_PASOS:
       			// The fourth icon is hidden, but it keeps any listener it had when the recycled
       			// row was built for the list of plays.
       			imgOpc1.setVisibility(View.VISIBLE);
                imgOpc2.setVisibility(View.VISIBLE);
                imgOpc3.setVisibility(View.VISIBLE);
                imgOpc4.setVisibility(View.INVISIBLE);
                
                imgOpc1.setOnClickListener(opc1ButtonClickListener);
                imgOpc2.setOnClickListener(opc2ButtonClickListener);
                imgOpc3.setOnClickListener(opc3ButtonClickListener);
                imgOpc1.setImageResource(R.drawable.limpiar);
                imgOpc2.setImageResource(R.drawable.editar);
                imgOpc3.setImageResource(R.drawable.change_pos_2);
                
                // Cleared explicitly so a recycled row from a counted list does not keep its
                // subtitle.
                subText.setText("");
       			break;
       		// In the empty type and unknown types, subText is never set, so a recycled row can keep the
       		// text of a previous row.
       		default:
       			imgOpc1.setVisibility(View.INVISIBLE);
       			imgOpc2.setVisibility(View.INVISIBLE);
       			imgOpc3.setVisibility(View.INVISIBLE);
       			imgOpc4.setVisibility(View.INVISIBLE);
       			break;
       	}
              
        // The same view that was passed in, or a newly inflated one, now filled for this position.
        return vi;
	}

}

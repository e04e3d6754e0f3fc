/*
 * Shows the steps of one play as pages of a ViewPager. The step list comes from the SQLite helper,
 * and each page is a frame with the step's image from external storage, its comment, its 1-based
 * number, a share button and an options menu. preparacionViewVisor fills a frame for a list
 * position and records, for that position, the frame's id, image path and bean in three parallel
 * caches. The touch, share, menu and spinner handlers find frames and steps again only through
 * these caches. Editing a comment, moving a step or deleting it writes to the database and the
 * image files, then refreshes the frames already in the pager in place instead of rebuilding the
 * pages.
 */
package utilidades;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import base_datos.PizarraSQLiteHelper;

import bean.PasoBean;

import com.ixnorel.jokaldiappfree.MainActivity;
import com.ixnorel.jokaldiappfree.R;

import java.io.File;
import java.util.ArrayList;

public class ColumnasAdapter extends PagerAdapter {
    FrameLayout fLayoutInicial, frameLayoutGeneralImgFile;
    TextView txtComentarioJugadasFrame, txtPosicionImagen, txtNumPasoFrame;
    ImageView imgJugadasFrame, imgCompartirFrame, imgPopupOpcionesPaso;
    LinearLayout linLayoutComentarioFrame;
    /**
     * The activity is used for inflating, dialogs, toasts, database helpers and for starting or
     * finishing screens.
     */
    private Activity contexto;
    private int cont, idJugada, idEquipo, idDeporte;
    File imgFileInicial;
    Spinner spinnerOcultoNuevaPosicion;
    PasoBean pasoInicial;
    private String rutaImagenes;
    /**
     * Id given to the frame that last showed each list position; 0, the int default, means the
     * position has no frame yet, and real ids start at 1000 so they never clash with 0.
     */
    private int[] cacheLayoutId;
    /**
     * Absolute path of the image shown for each position, read by the share and delete handlers.
     */
    private String[] cacheImagePath;
    ArrayList<PasoBean> lstPasoJugada;
    /**
     * Step bean shown at each position; the menu handlers edit, move or delete the step through
     * it.
     */
    private PasoBean[] cachePasoBean;
    int numPasosJugada;
    PasoBean paso;
    /**
     * Shared comment-bar state: the touch handler flips it and preparacionViewVisor applies it to
     * every frame it fills afterwards, so new pages match the existing ones.
     */
    public boolean visibleTxtComentarios;
    /**
     * Counter behind frame ids; it only grows, so each preparacionViewVisor call gives a frame an
     * id never used before.
     */
    int contAbsoluto=0;
    ImageView  imgJuagadaInicial, imgCompartirInicial;
    TextView txtComentariosInicial;
    LinearLayout linLayoutComentarioInicial;
    /**
     * The pager that owns the frames, kept from instantiateItem so the handlers can walk its
     * children.
     */
    ViewPager vPColecction;
    ImageView imgPopupOpcionesPasoInicial;
	Spinner spinnerOcultoNuevaPosicionInicial;
	int posicion;

    public ColumnasAdapter(Activity context, String rutaImagenes, int idJugada, int idEquipo, int idDeporte) {
        contexto = context;
        setRutaImagenes(rutaImagenes);
        setIdJugada(idJugada);
        setIdEquipo(idEquipo);
        setIdDeporte(idDeporte);

        // inicializo el cacheImagePath[] en el método cargarListaPasoJugada()
        Log.d("pizarraVisor", "-------------- Ha entrada en el constructor de ColumnasAdapter");
        // The ids must already be set here, because the steps read are those of idJugada; the
        // caches sized here must exist before the pager asks for any page.
        cargarListaPasoJugada();
        // cacheLayoutId[] tien el tamaño del número de pasos

        cont = 0;
        visibleTxtComentarios = true;
        Log.d("pizarraVisor", "-------------- Termina lo necesario del constructor");

    }
    
    /**
     * Reads the steps of idJugada in the order the helper returns them and sizes the three caches
     * to the step count, which replaces any earlier arrays and so resets every entry to 0 or null.
     * With no steps the arrays are left as they were, which is null on the first call.
     */
    private void cargarListaPasoJugada() {
        Log.d("pizarraVisor", "--------------------- Entra en cargarListaPasoJugada");
    	// Abro la BD a través del helper
        PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
        pizarraSql.open();

        // cargar la lista con los pasos de la jugada seleccionada
        lstPasoJugada = pizarraSql.listadoPasosJugadaOrdenada(idJugada);
        // Cerrar
        pizarraSql.close();

        Log.d("pizarraVisor", "--------------------- lstPasoJugada.size(): "+lstPasoJugada.size());
        if (getCount()>0) {
            cacheLayoutId = new int[getCount()];
            cacheImagePath = new String[getCount()];
            cachePasoBean = new PasoBean[getCount()];
        }
    }

    @Override
    public int getCount() {
        // Follows the loaded list, so the count only changes when cargarListaPasoJugada or the
        // position handler reloads it.
        return lstPasoJugada.size();
    }

    /**
     * Inflates a frame, fills it for this position and puts it first among the pager's children,
     * then wires its handlers. The handlers capture posicionActual, the position the frame had
     * when created, and read the caches at that index when they run. The frame itself is returned
     * as the page key, which isViewFromObject relies on.
     */
    @SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	@Override
    public Object instantiateItem(final View collection, final int position) {
 
    	Log.d("pizarraVisor", "-- Entra en instantiateItem.");
    	Log.d("pizarraVisor", "----------------- position: "+position);
    	posicion=position;
        // Cargo el LayoutFrame de la imagen principal
        FrameLayout v = (FrameLayout) LayoutInflater.from(contexto).inflate(R.layout.layout_jugadas_img_frame, null);
        
        // Must run before the lookups below: it gives the frame its id and stores it in
        // cacheLayoutId[position], which is how layoutActivo is found again.
        preparacionViewVisor(v,position);
            
        	cont = position;
  
            ((ViewPager) collection).addView(v, 0);
            // Kept for the handlers, which later walk all of the pager's children.
            vPColecction = ((ViewPager) collection);

            // Métodos de la imagen principal: intefaz OnTouchListener, comparte, opciones-popup

            // Obtengo los componentes del Layout Frame

            Log.d("pizarraVisor", "----------------- cacheLayoutId["+ position +"]: "+cacheLayoutId[position]);

            final FrameLayout layoutActivo = (FrameLayout) collection.findViewById(cacheLayoutId[position]);

            // Searched in the whole pager rather than the frame; because the new frame was added
            // at index 0, its own icon is the first match.
            final ImageView imgPopupOpcionesPasoActivo = (ImageView) collection.findViewById(R.id.imgPopupOpcionesPaso);
            final TextView txtComentarioActivo = (TextView) layoutActivo.findViewById(R.id.txtComentarioJugadasFrame);
            final TextView txtPosicionImagenActivo = (TextView) layoutActivo.findViewById(R.id.txtPosicionImagen);
            final LinearLayout linLayoutComentarioActivo = (LinearLayout) layoutActivo.findViewById(R.id.linLayoutComentarioFrame);
            final ImageView imgCompartirActivo = (ImageView) layoutActivo.findViewById(R.id.imgCompartirFrame);
            final ImageView imgJugadasActivo = (ImageView) layoutActivo.findViewById(R.id.imgJugadaFrame);
            final Spinner spinnerOcultoNuevaPosicionActivo= (Spinner) layoutActivo.findViewById(R.id.spinnerSelPosicionPasoVisor);
            // Read back from the hidden text preparacionViewVisor set, so it equals position here;
            // the handlers keep this value even if the frame is later filled for another position.
            final int posicionActual= Integer.parseInt(txtPosicionImagenActivo.getText().toString());
            final TextView txtNumPasoActivo = (TextView) layoutActivo.findViewById(R.id.txtNumPasoFrame);
            
            // Each release on the image toggles the comment bar of every frame in the pager at
            // once and records the new state in visibleTxtComentarios.
            imgJugadasActivo.setOnTouchListener(new View.OnTouchListener() {

                // Activa y desactiva la visión del txtComentario y LinearLayout con él
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch(event.getAction()){ 
					        case MotionEvent.ACTION_UP: // Al soltar la imagen
					                // O ocultar o mostrar el comentario en todos los layouts creados
					                if(linLayoutComentarioActivo.getVisibility() == View.VISIBLE) {
					                	// Setting the flag makes frames filled later start hidden
					                	// as well.
					                	visibleTxtComentarios = false;

					                	for (int i = 0; i < vPColecction.getChildCount(); i++) {
 
					                		for (int j = 0; j < cacheLayoutId.length; j++) {
					                			
					                			// Only children whose id matches a cache entry are
					                			// changed.
					                			if (cacheLayoutId[j] == vPColecction.getChildAt(i).getId()) {	
					                   		     
					                                FrameLayout layoutCreado=(FrameLayout) vPColecction.getChildAt(i);
					                                LinearLayout linLayoutComentarioCreado = (LinearLayout) layoutCreado.findViewById(R.id.linLayoutComentarioFrame);
					                                linLayoutComentarioCreado.setVisibility(View.GONE);
					                            }
					                            
					                		}
					                    }
					                    
					            } else {
					            	visibleTxtComentarios = true;
					            	for (int i = 0; i < vPColecction.getChildCount(); i++) {
				                		
					            		// Recorro todos los layouts creados por el vPColecction
				                		for (int j = 0; j < cacheLayoutId.length; j++) {
				                			
				                			if (cacheLayoutId[j] == vPColecction.getChildAt(i).getId()) {	
				                   		     
				                                FrameLayout layoutCreado=(FrameLayout) vPColecction.getChildAt(i);
				                                LinearLayout linLayoutComentarioCreado = (LinearLayout) layoutCreado.findViewById(R.id.linLayoutComentarioFrame);
				                                linLayoutComentarioCreado.setVisibility(View.VISIBLE);
				                            }
				                            
				                		}
					            	}
				                }
					                break;
					        default:break;
				        }

					// Returning true consumes every touch event on the image, so it receives the
					// whole gesture through to ACTION_UP.
					return true;
				}
            	
            });


            // compartir la imagen y el comentario
            imgCompartirActivo.setOnClickListener(new View.OnClickListener() {
                
                // Looks up the play, team and sport names for the share text, then sends the image
                // of the step this frame was created for.
                @Override
                public void onClick(View v) {
                	// bloque de comparticion

                    PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
                    pizarraSql.open();

                    String nombreJugada = pizarraSql.obtenerNombreJugada(getIdJugada());

                    String nombreEquipo = pizarraSql.obtenerNombreEquipo(getIdEquipo());

                    String nombreDeporte = pizarraSql.obtenerNombreDeporte(getIdDeporte());

                    pizarraSql.close();

                    // rutaImagenes is appended to the storage root text with no separator, so it
                    // needs its own leading slash to name a subfolder.
                    File carpetaImagenesJugada = new File(Environment.getExternalStorageDirectory() + rutaImagenes);

                    // Without the folder nothing is shared and only a log line is written.
                    if (carpetaImagenesJugada.isDirectory()) {

                        int cont=0;

                        Log.d("pizarraVisor", "POSICION ACTUAL: "+txtPosicionImagenActivo.getText().toString());

                        // Logging only: each cached path with the frame id at the same index.
                        for (String ruta : cacheImagePath) {
                            Log.d("pizarraVisor", "Imagenes ruta("+cont+"): "+ruta);
                            Log.d("pizarraVisor", "Id views("+cont+"): "+cacheLayoutId[cont]);
                            cont++;
                        }

                        // The image comes from the cache rather than the frame, so it is the one
                        // stored for posicionActual.
                        File imgFileActivo = new File(cacheImagePath[posicionActual]);

                        // Passes a line built from the three names, the current comment text, a
                        // chooser caption and a file Uri of the image.
                        Compartir.comparteImagenCon(contexto, "Paso de jugada " + nombreJugada + " del equipo " + nombreEquipo + " de " + nombreDeporte,
                                "Comentario: " + txtComentarioActivo.getText().toString(), "Enviar imagen de paso de jugada",Uri.fromFile(imgFileActivo));

                    } else {
                        Log.d("fich", "No existe la ruta de carpetas. No se ha puede enviar la jugada " + rutaImagenes);
                    }

                }
            });


            // ---------------  Propiedades Menu Popup Opciones Paso-------------------------------

            final PopupMenu popupOpcionesPasoActivo = new PopupMenu(contexto, imgPopupOpcionesPasoActivo);

            // The menu is inflated once per frame; the listener below tells its items apart by id.
            MenuInflater mIOpcionesPasoActivo = popupOpcionesPasoActivo.getMenuInflater();
            mIOpcionesPasoActivo.inflate(R.menu.menu_opciones_paso, popupOpcionesPasoActivo.getMenu());

            imgPopupOpcionesPasoActivo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupOpcionesPasoActivo.show();

                }
            });

            popupOpcionesPasoActivo.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    // The step count is read again on every menu pick, so the position list and
                    // the delete renaming use the current number of steps.
                    PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
                    pizarraSql.open();
                    numPasosJugada = pizarraSql.numPasosJugada(idJugada);
                    pizarraSql.close();

                    switch (item.getItemId()) {
                    
                        // Edits the comment in a dialog preloaded with the frame's current text.
                        case R.id.menuOpcPasoModComentario:
                            AlertDialog.Builder alertComentario = new AlertDialog.Builder(contexto);
                            alertComentario.setTitle("Modificar comentario");
                            alertComentario.setMessage("Nuevo comentario de la imagen: ");

                            final EditText txtComentario = new EditText(contexto);
                            txtComentario.setText(txtComentarioActivo.getText());
                            alertComentario.setView(txtComentario);

                            alertComentario.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // An empty text leaves the step unchanged and only shows a
                                    // toast.
                                    String comentario = txtComentario.getText().toString();

                                    // Si el comentario está vacío 
                                    if (comentario.equals("")) {
                                        Toast.makeText(contexto , "No se ha añadido ningún comentario",Toast.LENGTH_SHORT).show();
                                    } else {
                                        PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
                                        pizarraSql.open();

                                        // The cached bean itself is changed, so the cache and the
                                        // database row share the new comment.
                                        PasoBean pasoModComentario = cachePasoBean[posicionActual];
                                        pasoModComentario.setComentario(comentario);
                                        Toast.makeText(contexto, "Comentario paso modificado",Toast.LENGTH_SHORT).show();
                                        pizarraSql.actualizarPaso(pasoModComentario);

                                        pizarraSql.close();
                                        // The frame is not rebuilt, so its text is set here to
                                        // match the database.
                                        txtComentarioActivo.setText(comentario);

                                        layoutActivo.invalidate();
                                    }

                                }
                            });

                            alertComentario.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Canceled.
                                }
                            });

                            alertComentario.show();
                            break;

                        // Opens the hidden spinner as a picker for the step's new 1-based number.
                        case R.id.menuOpcPasoModPosicionPaso:

                            if (numPasosJugada > 0) {

                                ArrayList<String> lstNumPasos = new ArrayList<String>();

                                // Example: with 4 steps the choices are "1" to "4", and spinner
                                // index i stands for step i + 1.
                                for (int i = 1; i <= numPasosJugada; i++) {
                                    lstNumPasos.add(String.valueOf(i));
                                }

                                ArrayAdapter<String> arrayAdapterPosPasos = new ArrayAdapter<String>(contexto, android.R.layout.simple_spinner_dropdown_item, lstNumPasos);

                                spinnerOcultoNuevaPosicionActivo.setAdapter(arrayAdapterPosPasos);
                                // num_paso is 1-based, so step 3 is preselected at index 2; if the
                                // listener fires for this preselection, old and new numbers are
                                // equal and nothing changes.
                                spinnerOcultoNuevaPosicionActivo.setSelection(cachePasoBean[posicionActual].getNum_paso() - 1);

                                // Al hacer click lanza automáticamente el OnItemSelectedListener
                                spinnerOcultoNuevaPosicionActivo.performClick();

                            } else {
                                Toast.makeText(contexto, "No hay ningún paso", Toast.LENGTH_SHORT).show();
                            }
                            break;
                            
                        // Deletes the step after a confirmation that names it as posicionActual +
                        // 1.
                        case R.id.menuOpcPasoEliminar:

                            AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                            builder.setMessage("¿Seguro que quiere eliminar el paso "+(posicionActual+1)+"?")
                                    .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                                        
                                        public void onClick(DialogInterface dialog, int id) {
                                            
                                            PizarraSQLiteHelper pizarraSqlELiminar = new PizarraSQLiteHelper(contexto);
                                            pizarraSqlELiminar.open();

                                            // Taken before the delete, because the renaming needs
                                            // the number that was removed.
                                            int numPasoEliminar= cachePasoBean[posicionActual].getNum_paso();
                                            
                                            // The helper receives the bean and the step count as
                                            // they were before the delete; the image and the
                                            // frames are touched only if it reports success.
                                            if (pizarraSqlELiminar.borrarPaso(contexto,cachePasoBean[posicionActual], numPasosJugada, idDeporte, idEquipo)) {

                                                boolean deleted = Ficheros.borrarFichero(cacheImagePath[posicionActual]);

                                                if (deleted) {

                                                    // Files are renamed only when the image really was
                                                    // deleted; the range runs from the removed number to
                                                    // the new last number, e.g. 2 and 4 when step 2 of 5
                                                    // is removed.
                                                    Ficheros.cambiarNombresFicherosEliminarPaso(contexto, numPasoEliminar, numPasosJugada - 1, idDeporte, idEquipo, idJugada);
                                                }

                                                // Set once the deleted frame is handled, so later
                                                // children only get the next-step check.
                                                boolean eliminado = false;


                                                // Frame ids are read before the list is reloaded,
                                                // since the reload clears the caches; 0 stands for
                                                // no neighbour because real ids start at 1000.
                                                int layoutActualId = cacheLayoutId[posicionActual];

                                                // Primero tendré que encontrar el id de la  imagen anterior y posterior
                                                int layoutAnteriorId = 0;
                                                int layoutPosteriorId = 0;

                                                // Example: deleting position 0 of 3 takes the next
                                                // id from index 1 and the one after it from index 2,
                                                // and leaves the previous id at 0; the previous and
                                                // after-next ids are only logged.
                                                if(cacheLayoutId.length > posicionActual + 1){
                                                    // no es la última
                                                    layoutPosteriorId = cacheLayoutId[posicionActual + 1];
                                                }

                                                if (posicionActual > 0) {
                                                    layoutAnteriorId = cacheLayoutId[posicionActual - 1];
                                                }

                                                int layoutDespuesId = 0;

                                                // Y el id del layout después del layout posterior
                                                if(cacheLayoutId.length > posicionActual + 2){
                                                    layoutDespuesId = cacheLayoutId[posicionActual + 2];
                                                }

                                                // Cierro el visor tras eliminar el paso
                                                contexto.finish();
                                                
                                               	Log.d("pizarraVisor", "------------------------");
                                                Log.d("pizarraVisor", "layoutActualId: "+layoutActualId);
                                                Log.d("pizarraVisor", "layoutAnteriorId: "+layoutAnteriorId);
                                                Log.d("pizarraVisor", "layoutPosteriorId: "+layoutPosteriorId);
                                                Log.d("pizarraVisor", "layoutDespuesId: "+layoutDespuesId);
                                                
                                                
                                                // finish() only asks the activity to close; this
                                                // handler still runs to the end, refreshing the
                                                // frames that remain in the pager.
                                                int longitud = vPColecction.getChildCount();
                                                
                                                pruebaMostrarCacheLayoutId();
                                                // Each child is compared with the frames of the
                                                // deleted step and of the step after it, using the
                                                // ids recorded before the reload.
                                                for (int i = 0; i < longitud; i++) {
                                            		Log.d("pizarraVisor", "vPColecction.getChildAt("+i+").getId(): "+vPColecction.getChildAt(i).getId());
                                            		// The frame of the following step is given position
                                            		// posicionActual + 1 again, which shows that step's
                                            		// image and comment in the frame, as long as the list,
                                            		// which may have lost the deleted step already, still
                                            		// has that position.
                                            		if (layoutPosteriorId ==  vPColecction.getChildAt(i).getId() && posicionActual + 1 < getCount()) {
                                            			
                                            			// Filling the frame gives it a new id, so the
                                            			// deleted-frame check below can no longer match it.
                                            			FrameLayout layoutNuevo = (FrameLayout)vPColecction.getChildAt(i);
                                            			preparacionViewVisor(layoutNuevo, posicionActual +1);
                                            			
                                            		}
                                                	
                                                	if (eliminado) {
                                                		continue;
                                                	}
                                                	Log.d("pizarraVisor", "cacheLayoutId[" + posicionActual + "]: " + cacheLayoutId[posicionActual] );
                                                	// Matches the frame that showed the deleted step.
                                                	if (layoutActualId ==  vPColecction.getChildAt(i).getId()) {

                                                		Log.d("pizarraVisor", "ENTRA PARA ELIMINAR. cacheLayoutId[" + posicionActual + "] ==  vPColecction.getChildAt("+i+").getId()");
                                                        
                                                		pruebaMostrarCacheLayoutId();

                                                        FrameLayout childAt = (FrameLayout)vPColecction.getChildAt(i);
                                                        // Reloads the steps without the deleted one and
                                                        // reallocates the caches one entry shorter, so every
                                                        // entry is 0 or null until frames are filled again.
                                                        cargarListaPasoJugada();
                                                        Toast.makeText(contexto , "Paso eliminado correctamente", Toast.LENGTH_SHORT).show();

                                                        eliminado = true;


                                                        // When a step followed, it has moved down into
                                                        // posicionActual, so this frame is filled with it;
                                                        // when the last step was deleted the frame keeps its
                                                        // old content.
                                                        if (layoutPosteriorId != 0) {

                                                            // Si hay alguna siguiente, el layout actual pasa a mostrar su paso
                                                          	FrameLayout layoutNuevo = (FrameLayout)vPColecction.getChildAt(i);
                                                    		preparacionViewVisor(layoutNuevo, posicionActual);
                                                        }
                                                        
                                                        pruebaMostrarCacheLayoutId();
                                                       
                                                    }
                                                	
                                                }
                                                // The pager learns that there is one page less.
                                                notifyDataSetChanged();
                                                
                                            } else {
                                                Toast.makeText(contexto , "No se ha podido eliminar el paso",Toast.LENGTH_SHORT).show();
                                            }

                                            pizarraSqlELiminar.close();
                                        }
                                    })
                                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // User cancelled the dialog
                                        }
                                    });

                            builder.show();
                            break;
                    }
                    return true;
                }
            });

            // A pick in the hidden spinner moves the step this frame was created for to the picked
            // index + 1.
            spinnerOcultoNuevaPosicionActivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    spinnerOcultoNuevaPosicionItemSelected(cachePasoBean[posicionActual], position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });


        
        return v;
    }
    /**
     * Fills a frame with the step at posicion of the loaded list and registers it in the caches
     * under a fresh id. The class's widget fields are pointed at this frame's views, so they hold
     * the frame filled last. A null frame is only logged. posicion must be a valid index of
     * lstPasoJugada, because the step is read with get.
     */
    private void preparacionViewVisor(FrameLayout frameLayout , int posicion) {
    	if (frameLayout != null) {
    		
    	
    	Log.d("pizarraVisor", "frameLayout.getId(): "+frameLayout.getId());
    	
        File carpetaImagen = new File(Environment.getExternalStorageDirectory() + rutaImagenes);
        			// A missing folder opens MainActivity, but the frame is still filled with an
        			// image path inside that folder.
        			if (!carpetaImagen.isDirectory()) {
        				Log.d("fich", "No existe la ruta de carpetas " + rutaImagenes);

        				Intent intent = new Intent(contexto, MainActivity.class);
        				contexto.startActivity(intent);
        			}
        			txtComentarioJugadasFrame = (TextView) frameLayout.findViewById(R.id.txtComentarioJugadasFrame);
        			txtPosicionImagen = (TextView) frameLayout.findViewById(R.id.txtPosicionImagen);
        			linLayoutComentarioFrame = (LinearLayout) frameLayout.findViewById(R.id.linLayoutComentarioFrame);
        			imgJugadasFrame = (ImageView) frameLayout.findViewById(R.id.imgJugadaFrame);
        			txtNumPasoFrame = (TextView) frameLayout.findViewById(R.id.txtNumPasoFrame);
        				
        			// Hidden position text, read back by instantiateItem to know which step the
        			// frame's handlers act on.
        			txtPosicionImagen.setText(String.valueOf(posicion));

        			// Obtengo el pasoBean de la posicion
        			paso = lstPasoJugada.get(posicion);
        			
        			File imgFile = new File(carpetaImagen + "/" + paso.getRuta_img().toString());

        			  if (paso != null) {
        				  
                          txtComentarioJugadasFrame.setText(paso.getComentario());
                        // Shown 1-based: position 2 displays "3".
                        txtNumPasoFrame.setText(String.valueOf(posicion + 1));
                      } else {
                          txtComentarioJugadasFrame.setText(carpetaImagen + "/" + paso.getRuta_img().toString());
                          txtNumPasoFrame.setText("*");
                        
                      }
        			  imgJugadasFrame.setImageURI(Uri.fromFile(imgFile));
        			  // Asigno un id único al layout
                      frameLayout.setId(contAbsoluto + 1000);
                      
                      // Ids go 1000, 1001 and so on and are never reused, so refilling a frame
                      // replaces its id, and the old id no longer matches any child.
                      contAbsoluto++;
                      
                      // Writing the id under posicion is what lets the handlers find this frame
                      // again; a frame that held this position before loses its entry.
                      cacheLayoutId[posicion] = frameLayout.getId();
                      // cacheLayoutId: 0 = no tiene layout
                      
                      cacheImagePath[posicion] = imgFile.getAbsolutePath();
                      

                      cachePasoBean[posicion] = paso;

                      // Follows the shared flag so frames made after a toggle match the others.
                      if (visibleTxtComentarios) {
                          linLayoutComentarioFrame.setVisibility(View.VISIBLE);
                      } else {
                          linLayoutComentarioFrame.setVisibility(View.GONE);
                      }
    	} else {
    		Log.d("pizarraVisor", "id de frameLayout es NULL");

    	}
    }
    		
    /**
     * Only detaches the frame; its cache entries stay, and the loops over the pager's children no
     * longer meet its id.
     */
    @Override
    public void destroyItem(View collection, int position, Object object) {
    	((ViewPager) collection).removeView((FrameLayout) object);
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the frame itself, so a page matches its key by identity.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No adapter state is saved, and restoreState ignores what it is given.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    /**
     * Moves a step to the spinner's index + 1 in the database and renames the images, then
     * refreshes every frame in the pager from the reloaded list.
     */
    private void spinnerOcultoNuevaPosicionItemSelected(PasoBean paso, int posicion) {


        PizarraSQLiteHelper pizarraSql = new PizarraSQLiteHelper(contexto);
        pizarraSql.open();
        int numPasoActual = paso.getNum_paso();
        int numPasoNuevo = posicion + 1;

        // Equal numbers, as when the spinner reports the preselected item, change nothing.
        if (numPasoActual != numPasoNuevo) {

            if (pizarraSql.modificarPosicionPaso(paso.getIdPaso(), numPasoActual, numPasoNuevo, paso.getIdJugada())) {

                // Every step between the old and the new position has moved, so each of their
                // images is renamed to its new number.
                if (Ficheros.cambiarNombresFicherosEliminarPaso(contexto, Math.min(numPasoActual, numPasoNuevo), Math.max(numPasoActual, numPasoNuevo), idDeporte, idEquipo, idJugada)) {

                    Toast.makeText(contexto, "Modificación de la posición del paso realizada correctamente (Posicion: " + posicion + ")", Toast.LENGTH_LONG).show();


                } else {
                    Toast.makeText(contexto, "No se ha podido modificar el nombre de la imagen", Toast.LENGTH_LONG).show();
                }

                // Only the list is reloaded; the step count is unchanged, so the cache arrays keep
                // their size and their ids.
                lstPasoJugada = pizarraSql.listadoPasosJugadaOrdenada(idJugada);

                
                int i = numPasoActual -1;

            	// Each child whose id is in the cache is filled again with the step now at that
            	// index. Example: moving step 4 to 2 shifts old steps 2 and 3 to 3 and 4, so the
            	// frames for indexes 1 to 3 each show their new step.
            	for (int k = 0; k < vPColecction.getChildCount(); k++) {
	            	// Actualizo los layouts ya creados con la nueva lista de pasos

	        		for (int j = 0; j < cacheLayoutId.length; j++) {
	        			
	        			if (cacheLayoutId[j] == vPColecction.getChildAt(k).getId()) {	
    		                FrameLayout layoutActual = (FrameLayout) vPColecction.getChildAt(k);
    		                preparacionViewVisor(layoutActual, j);
	        			}
	        		}
               	
            	}	

            } else {
                Toast.makeText(contexto, "No se ha podido modificar la posición del paso", Toast.LENGTH_SHORT).show();
            }

        }
        // Closed on every path, including when the numbers are equal.
        pizarraSql.close();
    }

	
	 /**
	  * Changing idJugada after construction does not reload the list; it only affects later
	  * database and file calls.
	  */
	 public int getIdJugada() {
	        return idJugada;
	    }

	    public void setIdJugada(int idJugada) {
	        this.idJugada = idJugada;
	    }

	    public String getRutaImagenes() {
	        return rutaImagenes;
	    }

	    public void setRutaImagenes(String rutaImagenes) {
	        this.rutaImagenes = rutaImagenes;
	    }

	    public int getIdEquipo() {
	        return idEquipo;
	    }

	    public void setIdEquipo(int idEquipo) {
	        this.idEquipo = idEquipo;
	    }

	    public int getIdDeporte() {
	        return idDeporte;
	    }

	    public void setIdDeporte(int idDeporte) {
	        this.idDeporte = idDeporte;
	    }

		/**
		 * Logs each cache entry and the comment shown in every pager child. The bean is read only
		 * where an id is set, since both are written together. Needs vPColecction, so it works
		 * only after a page has been created.
		 */
		private void pruebaMostrarCacheLayoutId() {
			Log.d("pizarraVisor", "-- pruebaMostrarCacheLayoutId");
	    	int longitud = cacheLayoutId.length;

	    	for (int i = 0; i < longitud; i++) {
	    		Log.d("pizarraVisor", "------------ cacheLayoutId["+i+"]: "+cacheLayoutId[i]);
	    		
	    		if (cacheLayoutId[i] != 0) {
	    		Log.d("pizarraVisor", "---------------- cachePasoBean["+i+"].getComentario().toString(): "+cachePasoBean[i].getComentario().toString());
	    		}
	    	}
	    	for (int i = 0; i < vPColecction.getChildCount(); i++) {
                Log.d("pizarraVisor", "------------ vPColecction.getChildAt("+i+").getId(): "+vPColecction.getChildAt(i).getId());
                TextView v = (TextView) vPColecction.getChildAt(i).findViewById(R.id.txtComentarioJugadasFrame);
                Log.d("pizarraVisor", "---------------- comentario: "+v.getText().toString());
	    	}
		}
	
	
}

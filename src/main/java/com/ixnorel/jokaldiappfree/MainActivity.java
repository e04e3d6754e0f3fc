/*
 * Runs a tactics board. It reads the stored sport, team, play, pen colour and line type from
 * shared preferences, paints the matching pitch and ball, and hosts a DrawingPanel for strokes.
 * Touching a player or the ball starts a drag by setting the shared elemento and status fields.
 * The touch listeners on relLayout and on the panel then either move that view or let the panel
 * draw. Spinners filled from PizarraSQLiteHelper choose the team and the play, and each change of
 * selection, colour or line type is saved back to the same preferences. A popup menu creates teams
 * and plays, and a capture button stores a screenshot with a comment.
 */
package com.ixnorel.jokaldiappfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import base_datos.PizarraSQLiteHelper;

import bean.DeporteBean;
import bean.EquipoBean;
import bean.JugadaBean;
import bean.Posicion;

import com.appnext.appnextsdk.Appnext;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import dibujar.DrawingPanel;

import java.util.ArrayList;
import java.util.Vector;

import utilidades.Ficheros;
import utilidades.Utiles;

public class MainActivity extends Activity
{
	private AdView adView;
	/**
	 * This is the current canvas. cargarLienzo replaces it on every clear, so listeners and colour
	 * or line changes must target this field rather than a reference held elsewhere.
	 */
	DrawingPanel drawingPanel;
	/**
	 * These line-type codes are stored in preferences under tipoLinea and passed to
	 * DrawingPanel.modificarTipoLinea. The icons chosen in cargarPreferencias pair 0 with the
	 * solid line and 1 with the dashed line.
	 */
	private final static int TIPO_LINEA_CONTINUA = 0;
	private final static int TIPO_LINEA_DISCONTINUA = 1;
	private boolean dibujar;
	/**
	 * The three selection ids use 0 for nothing chosen. The capture button refuses to act while
	 * the team id or the play id is 0, and the create-play entry refuses while the team id is 0.
	 * numJugadoresEquipoDeporte stays 0 when the sport is not found in the database.
	 */
	int colorDibujar, tipoLinea, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada, numJugadoresEquipoDeporte;
	/**
	 * These are the layout ids of the eleven home and eleven away player images on the board,
	 * indexed 0 to 10. The touch set-up and visualizarJugadoresSel walk these arrays.
	 */
	int[] imgJugadoresCasaId, imgJugadoresFueraId;
	int imgJugadoresCasaTodosId, imgJugadoresFueraTodosId;
	ImageView  imgBtnLimpiar, imgBtnCaptura, imgBtnVisor, imgCambiarColor, imgCambiarLinea, imgDeshacer;
	ImageView imgColorAmarilloDialog, imgColorRojoDialog, imgColorVerdeDialog, imgColorAzulDialog, imgColorNegroDialog, imgColorBlancoDialog;
	ImageView imgLineaContinuaDialog, imgLineaDiscontinuaDialog;
	LinearLayout linLayoutJugCasa, linLayoutJugFuera, linLayoutPista;
	RelativeLayout relLayout;
	Spinner spinnerOcultoSelEquipos, spinnerOcultoSelJugadas;
	ArrayList<EquipoBean> lstEquipos;
	ArrayList<JugadaBean> lstJugadas;
	Bundle bundlePasoDatos;
	Intent intentPasoActivity;
	Appnext appnext;
	ImageView imgJugadoresSel, imgBalon;
	Vector<Posicion> vTrayectoria;
	OnTouchListener listenerDeToque;
	int intJugadoresCasaTodos, intJugadoresFueraTodos;
	int posGlobal = 0;
	
	/**
	 * These per-slot tables run parallel to imgJugadoresCasaId. They hold the dialog image ids and
	 * the plain and highlighted drawables that accionJugadorCasaSel and accionJugadorFueraSel swap
	 * between for slot pos.
	 */
	int[] imgJugadoresCasaSelId, intJugadoresCasaNoSel, intJugadoresCasaSel, intJugadoresFueraNoSel, intJugadoresFueraSel, imgJugadoresFueraSelId;
	boolean[] jugadorCasaSel, jugadorFueraSel;
	boolean jugadorCasaTodosSel, jugadorFueraTodosSel, imgBalonSel;
	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// These are defaults for when preferences are missing. cargarPreferencias overwrites
		// tipoLinea when preferences exist.
		tipoLinea = TIPO_LINEA_CONTINUA;

		dibujar = false;
		idDeporteSeleccionado = 0;
		idEquipoSeleccionado = 0;
		idJugadaSeleccionada = 0;
		lstEquipos = new ArrayList<EquipoBean>();
		lstJugadas = new ArrayList<JugadaBean>();
		
		// Storage state is read once here. The capture and viewer buttons test only these stored
		// flags.
		mExternalStorageAvailable = Utiles.memoriaExternaDisponible();
		mExternalStorageWriteable = Utiles.memoriaExternaWriteable();
		
		
		// These views are looked up before cargarPreferencias, which sets their icons from the
		// stored colour and line type. Calling it earlier would reach fields that are still null.
		imgCambiarColor = (ImageView) findViewById(R.id.imgCambiarColor);
		imgCambiarLinea = (ImageView) findViewById(R.id.imgCambiarLinea);	
		imgDeshacer = (ImageView) findViewById(R.id.imgDeshacer);
		imgJugadoresSel = (ImageView) findViewById(R.id.imgJugadoresSel);
		
		
		//Si no hay selección de deporte -> abrimos la actividad Preferencias
		if (hayPreferencias())
		{
			// hayPreferencias has already set idDeporteSeleccionado. This call reloads it together
			// with the team, the play, the colour and the line type.
			cargarPreferencias();
		}
		else
		{
			// With no sport stored, the preferences screen is opened and this activity is
			// finished. finish() does not return from onCreate, so the board set-up below still
			// runs with sport id 0.
			Intent intent = new Intent(this, Preferencias.class);
			startActivity(intent);
			finish();
		}	
		
		// The order matters. cargaElementosPizarra fills the id arrays and finds imgBalon and
		// linLayoutPista, and cargaElementosBotones uses all of them straight away.
		cargaElementosPizarra();
		cargaElementosBotones();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.d("Pizarra", "Entra en onPause de MainActivity");		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		Log.d("Pizarra", "Entra en onResume de MainActivity");		
		
		bundlePasoDatos = new Bundle();
    	
    	idEquipoSeleccionado = bundlePasoDatos.getInt("idEquipo", idEquipoSeleccionado);
    	idJugadaSeleccionada = bundlePasoDatos.getInt("idJugada", idJugadaSeleccionada);    	
    	
		
		// The team and play lists are reloaded on every resume, so teams or plays created in other
		// screens show up. cargarSpinners selects the stored ids when they are still listed.
		cargarSpinners();
	}
	
	/**
	 * Builds the lookup tables for the eleven player slots per side: board view ids, dialog view
	 * ids, and plain and highlighted drawables. It also clears the selection flags and attaches
	 * the drag start to the ball. Index i in every table refers to player number i+1.
	 */
	private void cargaElementosPizarra()
	{
		imgJugadoresCasaId = new int[11];
		imgJugadoresFueraId = new int[11];
		
		imgJugadoresCasaId[0] = R.id.casa1;
		imgJugadoresCasaId[1] = R.id.casa2;
		imgJugadoresCasaId[2] = R.id.casa3;
		imgJugadoresCasaId[3] = R.id.casa4;
		imgJugadoresCasaId[4] = R.id.casa5;
		imgJugadoresCasaId[5] = R.id.casa6;
		imgJugadoresCasaId[6] = R.id.casa7;
		imgJugadoresCasaId[7] = R.id.casa8;
		imgJugadoresCasaId[8] = R.id.casa9;
		imgJugadoresCasaId[9] = R.id.casa10;
		imgJugadoresCasaId[10] = R.id.casa11;
		
		imgJugadoresFueraId[0] = R.id.fuera1;
		imgJugadoresFueraId[1] = R.id.fuera2;
		imgJugadoresFueraId[2] = R.id.fuera3;
		imgJugadoresFueraId[3] = R.id.fuera4;
		imgJugadoresFueraId[4] = R.id.fuera5;
		imgJugadoresFueraId[5] = R.id.fuera6;
		imgJugadoresFueraId[6] = R.id.fuera7;
		imgJugadoresFueraId[7] = R.id.fuera8;
		imgJugadoresFueraId[8] = R.id.fuera9;
		imgJugadoresFueraId[9] = R.id.fuera10;
		imgJugadoresFueraId[10] = R.id.fuera11;
		
		imgJugadoresCasaSelId = new int[11];
		imgJugadoresCasaSelId[0] = R.id.casa1Dialog;
		imgJugadoresCasaSelId[1] = R.id.casa2Dialog;
		imgJugadoresCasaSelId[2] = R.id.casa3Dialog;
		imgJugadoresCasaSelId[3] = R.id.casa4Dialog;
		imgJugadoresCasaSelId[4] = R.id.casa5Dialog;
		imgJugadoresCasaSelId[5] = R.id.casa6Dialog;
		imgJugadoresCasaSelId[6] = R.id.casa7Dialog;
		imgJugadoresCasaSelId[7] = R.id.casa8Dialog;
		imgJugadoresCasaSelId[8] = R.id.casa9Dialog;
		imgJugadoresCasaSelId[9] = R.id.casa10Dialog;
		imgJugadoresCasaSelId[10] = R.id.casa11Dialog;
		imgJugadoresCasaTodosId = R.id.casaTodosDialog;
		
		imgJugadoresFueraSelId = new int[11];
		imgJugadoresFueraSelId[0] = R.id.fuera1Dialog;
		imgJugadoresFueraSelId[1] = R.id.fuera2Dialog;
		imgJugadoresFueraSelId[2] = R.id.fuera3Dialog;
		imgJugadoresFueraSelId[3] = R.id.fuera4Dialog;
		imgJugadoresFueraSelId[4] = R.id.fuera5Dialog;
		imgJugadoresFueraSelId[5] = R.id.fuera6Dialog;
		imgJugadoresFueraSelId[6] = R.id.fuera7Dialog;
		imgJugadoresFueraSelId[7] = R.id.fuera8Dialog;
		imgJugadoresFueraSelId[8] = R.id.fuera9Dialog;
		imgJugadoresFueraSelId[9] = R.id.fuera10Dialog;
		imgJugadoresFueraSelId[10] = R.id.fuera11Dialog;
		imgJugadoresFueraTodosId = R.id.fueraTodosDialog;
		
		intJugadoresCasaNoSel = new int[11];
		intJugadoresCasaNoSel[0] = R.drawable.casa1;
		intJugadoresCasaNoSel[1] = R.drawable.casa2;
		intJugadoresCasaNoSel[2] = R.drawable.casa3;
		intJugadoresCasaNoSel[3] = R.drawable.casa4;
		intJugadoresCasaNoSel[4] = R.drawable.casa5;
		intJugadoresCasaNoSel[5] = R.drawable.casa6;
		intJugadoresCasaNoSel[6] = R.drawable.casa7;
		intJugadoresCasaNoSel[7] = R.drawable.casa8;
		intJugadoresCasaNoSel[8] = R.drawable.casa9;
		intJugadoresCasaNoSel[9] = R.drawable.casa10;
		intJugadoresCasaNoSel[10] = R.drawable.casa11;
		
		intJugadoresCasaSel = new int[11];
		intJugadoresCasaSel[0] = R.drawable.casa1_sel;
		intJugadoresCasaSel[1] = R.drawable.casa2_sel;
		intJugadoresCasaSel[2] = R.drawable.casa3_sel;
		intJugadoresCasaSel[3] = R.drawable.casa4_sel;
		intJugadoresCasaSel[4] = R.drawable.casa5_sel;
		intJugadoresCasaSel[5] = R.drawable.casa6_sel;
		intJugadoresCasaSel[6] = R.drawable.casa7_sel;
		intJugadoresCasaSel[7] = R.drawable.casa8_sel;
		intJugadoresCasaSel[8] = R.drawable.casa9_sel;
		intJugadoresCasaSel[9] = R.drawable.casa10_sel;
		intJugadoresCasaSel[10] = R.drawable.casa11_sel;
		
		intJugadoresFueraNoSel = new int[11];
		intJugadoresFueraNoSel[0] = R.drawable.fuera1;
		intJugadoresFueraNoSel[1] = R.drawable.fuera2;
		intJugadoresFueraNoSel[2] = R.drawable.fuera3;
		intJugadoresFueraNoSel[3] = R.drawable.fuera4;
		intJugadoresFueraNoSel[4] = R.drawable.fuera5;
		intJugadoresFueraNoSel[5] = R.drawable.fuera6;
		intJugadoresFueraNoSel[6] = R.drawable.fuera7;
		intJugadoresFueraNoSel[7] = R.drawable.fuera8;
		intJugadoresFueraNoSel[8] = R.drawable.fuera9;
		intJugadoresFueraNoSel[9] = R.drawable.fuera10;
		intJugadoresFueraNoSel[10] = R.drawable.fuera11;
		
		intJugadoresFueraSel = new int[11];
		intJugadoresFueraSel[0] = R.drawable.fuera1_sel;
		intJugadoresFueraSel[1] = R.drawable.fuera2_sel;
		intJugadoresFueraSel[2] = R.drawable.fuera3_sel;
		intJugadoresFueraSel[3] = R.drawable.fuera4_sel;
		intJugadoresFueraSel[4] = R.drawable.fuera5_sel;
		intJugadoresFueraSel[5] = R.drawable.fuera6_sel;
		intJugadoresFueraSel[6] = R.drawable.fuera7_sel;
		intJugadoresFueraSel[7] = R.drawable.fuera8_sel;
		intJugadoresFueraSel[8] = R.drawable.fuera9_sel;
		intJugadoresFueraSel[9] = R.drawable.fuera10_sel;
		intJugadoresFueraSel[10] = R.drawable.fuera11_sel;
		
		// Every player starts unselected. The first visualizarJugadoresSel call therefore hides
		// each board player within numJugadoresEquipoDeporte.
		jugadorCasaSel = new boolean[11];
		jugadorCasaSel[0] = false;
		jugadorCasaSel[1] = false;
		jugadorCasaSel[2] = false;
		jugadorCasaSel[3] = false;
		jugadorCasaSel[4] = false;
		jugadorCasaSel[5] = false;
		jugadorCasaSel[6] = false;
		jugadorCasaSel[7] = false;
		jugadorCasaSel[8] = false;
		jugadorCasaSel[9] = false;
		jugadorCasaSel[10] = false;
		jugadorCasaTodosSel = true;
		
		jugadorFueraSel = new boolean[11];
		jugadorFueraSel[0] = false;
		jugadorFueraSel[1] = false;
		jugadorFueraSel[2] = false;
		jugadorFueraSel[3] = false;
		jugadorFueraSel[4] = false;
		jugadorFueraSel[5] = false;
		jugadorFueraSel[6] = false;
		jugadorFueraSel[7] = false;
		jugadorFueraSel[8] = false;
		jugadorFueraSel[9] = false;
		jugadorFueraSel[10] = false;
		jugadorFueraTodosSel = true;
		
		// The ball also starts hidden until it is chosen in the player dialog.
		imgBalonSel = false;
		
		imgBalon = (ImageView) findViewById(R.id.imgBalonMain);		
		// Touching the ball only records it as the dragged element. Returning false leaves the
		// touch unconsumed, so the rest of the gesture can reach the listener of an enclosing
		// view, and that listener performs the move.
		imgBalon.setOnTouchListener(new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) 
			{				
				procesoCargaDragAndDrop(view);
				return false;
			}			
		});
		
		linLayoutJugCasa = (LinearLayout) findViewById(R.id.linLayoutJugCasa);
		linLayoutJugFuera = (LinearLayout) findViewById(R.id.linLayoutJugFuera);
		relLayout = (RelativeLayout) findViewById(R.id.relLayout);
		linLayoutPista = (LinearLayout) findViewById(R.id.linLayoutPista);		
	    
	}	
	
	/**
	 * Wires the controls of the screen: the team and play spinners, the sport-specific pitch and
	 * ball, the canvas and its touch routing, and player drags. It also sets up capture, viewer,
	 * undo, colour, line type, the popup menu and the player dialog. It relies on
	 * idDeporteSeleccionado having been loaded already.
	 */
	private void cargaElementosBotones()
	{
		imgBtnLimpiar = (ImageView) findViewById(R.id.imgBtnLimpiar);
		imgBtnCaptura = (ImageView) findViewById(R.id.imgBtnCaptura);		
		// This is kept final so the menu's click listener can capture it.
		final ImageView imgPopupMenuMain = (ImageView) findViewById(R.id.imgPopUpMenuMain);
		imgBtnVisor = (ImageView) findViewById(R.id.imgBtnVisorPrincipal);
		
		spinnerOcultoSelEquipos = (Spinner) findViewById(R.id.spinnerSelEquipoMain);
		spinnerOcultoSelJugadas = (Spinner) findViewById(R.id.spinnerSelJugadaMain);
		
		// Selecting a team stores the team's id by list position, reloads the plays of that team,
		// then saves preferences. The size check falls back to id 0 when the position has no entry
		// in lstEquipos.
		spinnerOcultoSelEquipos.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
			{
				Log.d("pizarraSpinner", "SpinnerOcultosSelEquipos cambiado la selección.");
				
				if (lstEquipos != null)
				{
					if (lstEquipos.size() > position)
					{
						idEquipoSeleccionado = lstEquipos.get(position).getIdEquipo();
					}
					else
					{
						idEquipoSeleccionado = 0;
					}
				}
				else
				{
					idEquipoSeleccionado = 0;
				}
				
				// Plays belong to a team, so the play spinner must be refilled after every team
				// change. cargarSpinnerJugadas queries with the new idEquipoSeleccionado.
				cargarSpinnerJugadas();
				guardarPreferencias();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView)
			{
				Log.d("pizarraSpinner", "SpinnerOcultosSelEquipos nada seleccionado.");
				
				// Unlike a selection, clearing the team does not save preferences. Only the
				// in-memory id becomes 0, and the play list is refilled for team 0.
				idEquipoSeleccionado = 0;
				cargarSpinnerJugadas();
			}				
	    });
		
		// The play listener mirrors the team listener: it maps position to id through lstJugadas,
		// uses 0 for a missing entry, then saves preferences.
		spinnerOcultoSelJugadas.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
			{
				Log.d("pizarraSpinner", "SpinnerOcultosSelJugadas cambiado la selección.");
				
				if (lstJugadas != null)
				{				
					if (lstJugadas.size() > position)
					{
						idJugadaSeleccionada = lstJugadas.get(position).getIdJugada();
					}
					else
					{
						idJugadaSeleccionada = 0;
					}
				}
				else
				{
					idJugadaSeleccionada = 0;
				}
				
				guardarPreferencias();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView)
			{
				Log.d("pizarraSpinner", "SpinnerOcultosSelJugadas nada seleccionado.");
				
				idJugadaSeleccionada = 0;
			}				
	    });
		

		//1: baloncesto, 2: fútbol, 3: fútbol sala, 4: balonmano
		switch(idDeporteSeleccionado)
		{
		// The sport id chooses the pitch background and the ball image. Football, futsal and
		// handball share the football ball, and an unknown id leaves whatever the layout defines.
		case PizarraSQLiteHelper.ID_BALONCESTO:
	    	linLayoutPista.setBackgroundResource(R.drawable.pista_baloncesto_parquet2);
			imgBalon.setImageResource(R.drawable.balon_baloncesto);
	        break;
	    case PizarraSQLiteHelper.ID_FUTBOL:
	    	linLayoutPista.setBackgroundResource(R.drawable.campo_futbol_hierba);
	    	imgBalon.setImageResource(R.drawable.balon_futbol);
	    	break;
	    case PizarraSQLiteHelper.ID_FUTBOL_SALA:
	    	linLayoutPista.setBackgroundResource(R.drawable.campo_futbol_sala_parquet);
	    	imgBalon.setImageResource(R.drawable.balon_futbol);
	    	break;
	    case PizarraSQLiteHelper.ID_BALONMANO:
	    	linLayoutPista.setBackgroundResource(R.drawable.pista_balonmano_parquet);
	    	imgBalon.setImageResource(R.drawable.balon_futbol);
	    	break;
	    default:
	    	break;	
		}
		
		// The canvas needs colorDibujar and tipoLinea from preferences. The listener is attached
		// separately because cargarLienzo creates a fresh panel without one.
		cargarLienzo();
		cargarListenerLienzo();
		
		// Clearing discards the old panel with all its strokes and builds a new one in the current
		// colour and line type. The listener must be attached again to the new panel, or touches
		// on it would neither draw nor drag.
		imgBtnLimpiar.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cargarLienzo();
				cargarListenerLienzo();				
			}
		});
		
		// The sport row gives the number of players per team. That number limits both the board
		// players shown and the slots offered in the player dialog. The helper is closed straight
		// after this single lookup.
		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(this);
		pizarraSQL.open();
		DeporteBean deporte = pizarraSQL.obtenerDeporte(idDeporteSeleccionado);
		if (deporte != null)
		{
			numJugadoresEquipoDeporte = deporte.getNumJugadoresEquipo();
		}
		pizarraSQL.close();
		
		// Each board player starts a drag on touch, the same way the ball does, and leaves the
		// touch unconsumed.
		for (int idElemento : imgJugadoresCasaId)
		{
			ImageView imgJugador = (ImageView) findViewById(idElemento);
			
			imgJugador.setOnTouchListener(new OnTouchListener() 
			{
				@Override
				public boolean onTouch(View view, MotionEvent event) 
				{					
					procesoCargaDragAndDrop(view);
					return false;
				}			
			});
		}
		
		for (int idElemento : imgJugadoresFueraId)
		{
			ImageView imgJugador = (ImageView) findViewById(idElemento);
			
			imgJugador.setOnTouchListener(new OnTouchListener() 
			{
				@Override
				public boolean onTouch(View view, MotionEvent event) 
				{					
					procesoCargaDragAndDrop(view);
					return false;
				}
			});
		}
		
		// Drags that reach relLayout move the element so it is centred under the finger. The
		// canvas listener is removed during the move so the gesture does not also draw, and it is
		// restored on lift. Returning true consumes every event here. Example: a 40 by 40 view
		// touched at (200, 120) is placed at (180, 100).
		relLayout.setOnTouchListener(new OnTouchListener() 
		{	
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				if(elemento != null)
				{					
					if(status == MOVE)
					{
						//Centrar el elemento en el punto de toque mientras se arrastra
						elemento.setX((int) event.getX() - (elemento.getWidth() / 2));
						elemento.setY((int) event.getY() - (elemento.getHeight() / 2));
					
						descargarListenerLienzo();
					}
					
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						// Lifting ends the move here and clears the background, but elemento is
						// kept. The canvas listener clears elemento on its own lift.
						status = NONE;
						elemento.setBackgroundColor(Color.TRANSPARENT);
						cargarListenerLienzo();
					}
				}
				return true;
			}
		});
		
		imgBtnCaptura.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{			
			// Capture requires both a team and a play, because the image is filed under the sport,
			// team and play ids.
			if ((idEquipoSeleccionado != 0) && (idJugadaSeleccionada != 0))
			{
				AlertDialog.Builder alertComentario = new AlertDialog.Builder(MainActivity.this);
				alertComentario.setTitle(getString(R.string.CrearPaso));
				alertComentario.setMessage(getString(R.string.ComentarioDeLaImagen));
	         
		        final EditText txtComentario = new EditText(MainActivity.this);
		        alertComentario.setView(txtComentario);	 
		        
		        alertComentario.setPositiveButton(getString(R.string.Crear), new DialogInterface.OnClickListener()
		        {
		        public void onClick(DialogInterface dialog, int whichButton) 
		        { 
		        	String comentario = txtComentario.getText().toString();
		        	// An empty comment is rejected with a toast and nothing is saved.
		        	if (comentario.equals(""))
		        	{
		        		Toast.makeText(MainActivity.this, getString(R.string.toastNoAddComentario), Toast.LENGTH_SHORT).show();
		        	}
		        	else
		        	{		
		        		// The bitmap is taken first. It is saved under the current sport, team and
		        		// play with the comment only when the storage flag set in onCreate allows
		        		// writing.
		        		Bitmap bitmap = takeScreenshot();
		        		
		        		if (mExternalStorageWriteable)
		        		{
		        			Ficheros.saveBitmap(MainActivity.this, bitmap, comentario, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
		        		}
		        		else
		        		{
		        			Toast.makeText(MainActivity.this, getString(R.string.toastErrorEscribirMemoriaExt), Toast.LENGTH_SHORT).show();
		        		}
		        	}
		        }});
		        
		        alertComentario.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener()
		        {
		        public void onClick(DialogInterface dialog, int whichButton)
		        {        	
		        }});
		        
		        alertComentario.show();
			}
			else
			{
				Toast.makeText(MainActivity.this, getString(R.string.toastEquipoJugadaDebenSel), Toast.LENGTH_SHORT).show();
			}
		}
		});
		
		imgBtnVisor.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{			
			// The viewer is opened with the current ids, which can be 0 for an unselected team or
			// play. Only storage availability is checked here.
			if (mExternalStorageAvailable)
			{
				Utiles.visualizarJugada(MainActivity.this, idDeporteSeleccionado, idEquipoSeleccionado, idJugadaSeleccionada);
			}
			else
			{
				Toast.makeText(MainActivity.this, getString(R.string.toastMemExternaNoDisp), Toast.LENGTH_SHORT).show();
			}				
			
		}
		});
		
		imgDeshacer.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				// Undo acts on the current panel only. Strokes belonging to a panel that a clear
				// replaced are gone with that panel.
				drawingPanel.eliminarUltimoDibujado();				
			}
			
		});
		
		imgCambiarColor.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{		
			
			// Each colour option in this dialog sets colorDibujar, updates the panel and saves the
			// choice; see cargaElementosDialogColorSel.
			final Dialog dialogoColor = new Dialog(MainActivity.this);
			 
			dialogoColor.setContentView(R.layout.dialog_colores_linea_pizarra);
			dialogoColor.setTitle(getString(R.string.selColorDialog));


		    cargaElementosDialogColorSel(dialogoColor);
		    dialogoColor.show();
		}
		});
		
		// Applies the initial selection flags. These hide the first numJugadoresEquipoDeporte
		// players of each side and the ball until they are chosen in the player dialog.
		visualizarJugadoresSel();
		
		imgCambiarLinea.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			final Dialog dialogoTipoLinea = new Dialog(MainActivity.this);
			 
			dialogoTipoLinea.setContentView(R.layout.dialog_tipo_linea_pizarra);
			dialogoTipoLinea.setTitle(getString(R.string.selTipoLineaDialog));


		    cargaElementosDialogTipoLineaSel(dialogoTipoLinea);
		    dialogoTipoLinea.show();		
			
		}
		});		
	    
		// The popup menu is inflated once and shown again on each press of the menu image.
		final PopupMenu popupMenu = new PopupMenu(this, imgPopupMenuMain);
		MenuInflater mI = popupMenu.getMenuInflater();
        mI.inflate(R.menu.menu_principal,popupMenu.getMenu());                    
        
        imgPopupMenuMain.setOnClickListener(new OnClickListener()
        {
		@Override
		public void onClick(View v)
		{			
			popupMenu.show();
		}
        });
        
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() 
        {
            public boolean onMenuItemClick(MenuItem item) 
            {
                switch (item.getItemId()) 
                {
            	case R.id.menuMainListaEquipos:
            		// The team list screen receives the current ids under keys ending in
            		// Seleccionado. These keys differ from the ones cargarDatosEnviarBundle
            		// builds.
            		Intent intent = new Intent(MainActivity.this, EquiposListaActivity.class);
            		bundlePasoDatos = new Bundle();
            		bundlePasoDatos.putInt("idJugadaSeleccionada", idJugadaSeleccionada);
            		bundlePasoDatos.putInt("idDeporteSeleccionado", idDeporteSeleccionado);
            		bundlePasoDatos.putInt("idEquipoSeleccionado", idEquipoSeleccionado);
            		intent.putExtras(bundlePasoDatos);
            		startActivity(intent);
            		
            		break;
            		
            	case R.id.menuMainSelEquipo:
            		// performClick on the spinner opens its list, and the spinner's selection
            		// listener then stores the choice. Only a null list from the database leads to
            		// the toast.
            		if (lstEquipos != null)
            		{
            			spinnerOcultoSelEquipos.performClick();
            		}
            		else
            		{
            			Toast.makeText(MainActivity.this, getString(R.string.toastNoHayEquipoCreado), Toast.LENGTH_SHORT).show();
            		}
            		break;
            		
            	case R.id.menuMainSelJugada:
            		if (lstJugadas != null)
            		{
            			spinnerOcultoSelJugadas.performClick();
            		}
            		else
            		{
            			Toast.makeText(MainActivity.this, getString(R.string.toastNoHayJugadaCreada), Toast.LENGTH_SHORT).show();
            		}
            		break;
            		
            	case R.id.menuMainEquipo:            		
    				// Creating a team passes the EditText itself and the sport id to
    				// Utiles.crearEquipo. A result above 0 counts as success.
    				AlertDialog.Builder alertEquipo = new AlertDialog.Builder(MainActivity.this);
    				alertEquipo.setTitle(getString(R.string.CrearEquipo));
    				alertEquipo.setMessage(getString(R.string.Nombre_));
    	         
    		        final EditText txtNombreEquipo = new EditText(MainActivity.this);
    		        alertEquipo.setView(txtNombreEquipo);	 
    		        
    		        alertEquipo.setPositiveButton(getString(R.string.Crear), new DialogInterface.OnClickListener()
    		        {
    		        public void onClick(DialogInterface dialog, int whichButton) 
    		        { 
    		        	// The name is read before the call, so the new team's id can be looked up
    		        	// afterwards by name and sport.
    		        	String nombreEquipo = txtNombreEquipo.getText().toString();
    		        	int result = Utiles.crearEquipo(MainActivity.this, txtNombreEquipo, idDeporteSeleccionado);
    		        	
    		        	if (result > 0)
    		        	{
    		        		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(MainActivity.this);
                       		pizarraSQL.open();
                       		
                       		// The new team becomes the selection and is saved before the spinners
                       		// are rebuilt, so cargarSpinnerEquipos finds it and selects its
                       		// position.
                       		idEquipoSeleccionado = pizarraSQL.obtenerIdEquipo(nombreEquipo, idDeporteSeleccionado);
                       		guardarPreferencias();
                       		
                       		pizarraSQL.close();
                       		cargarSpinners();
    		        	}
    		        }});
    		        
    		        alertEquipo.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener()
    		        {
    		        public void onClick(DialogInterface dialog, int whichButton)
    		        {        	
    		        }});
    		        
    		        alertEquipo.show();
    		        
            		break;
            		
            	case R.id.menuMainJugada:
            		// A play needs a team to belong to, so without a selected team only a toast is
            		// shown.
            		if (idEquipoSeleccionado != 0)
            		{            		
	    				AlertDialog.Builder alertJugada = new AlertDialog.Builder(MainActivity.this);
	    				alertJugada.setTitle(getString(R.string.CrearJugada));
	    				alertJugada.setMessage(getString(R.string.Nombre_));
	    	         
	    		        final EditText txtNombreJugada = new EditText(MainActivity.this);
	    		        alertJugada.setView(txtNombreJugada);	 
	    		        
	    		        alertJugada.setPositiveButton(getString(R.string.Crear), new DialogInterface.OnClickListener()
	    		        {
	    		        public void onClick(DialogInterface dialog, int whichButton) 
	    		        { 
	    		        	boolean jugadaCreada = false;
	    		        	String nombreJugada = txtNombreJugada.getText().toString();
	    		        	if (nombreJugada.equals(""))
	    		        	{
	    		        		Toast.makeText(MainActivity.this, getString(R.string.toastCampoNombreJugadaVacio), Toast.LENGTH_SHORT).show();
	    		        	}
	    		        	else
	    		        	{
	    		        		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(MainActivity.this);
	    		        		pizarraSQL.open();
	    		        		
	                       		// Play names must be unique within a team. A duplicate is reported
	                       		// and not inserted.
	                       		if (pizarraSQL.existeJugadaBD(nombreJugada, idEquipoSeleccionado))
	                       		{
	                       			Toast.makeText(MainActivity.this, getString(R.string.toastLaJugadaParte1) + " "+ nombreJugada +  " " + getString(R.string.toastLaJugadaYaExisteParte2), Toast.LENGTH_SHORT).show();
	                       		}
	                       		else
	                       		{
	                       			JugadaBean jugada = new JugadaBean();
	                       			jugada.setNombre(nombreJugada);
	    		        			jugada.setIdEquipo(idEquipoSeleccionado);
	                       			
	    		        			long result = pizarraSQL.insertarJugada(jugada);
	    		        			
	    		        			// A result from insertarJugada above 0 is treated as success.
	    		        			// The new play's id is then taken from the last created play
	    		        			// and saved as the selection.
	    		        			if (result > 0)
	                       			{
	    		        				Toast.makeText(MainActivity.this, getString(R.string.toastLaJugadaParte1) + " "+ nombreJugada + " " + getString(R.string.toastLaJugadaSeHaCreadpParte2), Toast.LENGTH_SHORT).show();
	    		        				txtNombreJugada.setText("");
	    		        				
	    		        				idJugadaSeleccionada = pizarraSQL.obtenerUltimaIdJugadaCreada();
	    		                       	guardarPreferencias();
	    		        				
	    		        				jugadaCreada = true;
	                       			}
	                       			else
	                       			{
	                       				Toast.makeText(MainActivity.this, getString(R.string.toastLaJugadaParte1) + " "+ nombreJugada + " " + getString(R.string.toastLaJugadaErrorInsertarParte2), Toast.LENGTH_SHORT).show();
	                       			}
	                       		}
	    		        		
	    		        		// The helper is closed before cargarSpinners runs, because
	    		        		// cargarSpinners opens its own helper.
	    		        		pizarraSQL.close();
	    		        	}
	        		        
	    		        	// The spinners are rebuilt only after a successful insert, so the new
	    		        	// play appears in the list and is selected.
	    		        	if (jugadaCreada)
	    		        	{
	                    		cargarSpinners();
	    		        	}                       			
	    		        }});
	    		        
	    		        alertJugada.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener()
	    		        {
	    		        public void onClick(DialogInterface dialog, int whichButton)
	    		        {        	
	    		        }});
	    		        
	    		        alertJugada.show();
            		}
            		else
            		{
            			Toast.makeText(MainActivity.this, getString(R.string.toastEquipoNoSel), Toast.LENGTH_SHORT).show();		           	 	
            		}
            		break;
            		
            	case R.id.menuMainAyuda:
            		// Help and sport selection replace this activity: it is finished right after
            		// they are started.
            		Intent intentAyuda = new Intent(MainActivity.this, AyudaActivity.class);
        			startActivity(intentAyuda);
        			finish();
        			break;
            		
        		case R.id.menuMainDeporte:
        			Intent intentPrefs = new Intent(MainActivity.this, DeporteSelActivity.class);
        			startActivity(intentPrefs);
        			finish();
              		break;
            	}
                // Every item, including ids not listed in the switch, is reported as handled.
                return true;
            }
        });
        
        imgJugadoresSel.setOnClickListener(new OnClickListener()
        {
		@Override
		public void onClick(View v)
		{
			// The player dialog edits the selection flags; see cargaElementosDialogJugadoresSel.
			final Dialog dialogo = new Dialog(MainActivity.this);
			 
			dialogo.setContentView(R.layout.dialog_jugadores_pizarra);
			dialogo.setTitle(getString(R.string.SelJugadoresVisualizar));


		    cargaElementosDialogJugadoresSel(dialogo);
		    dialogo.show();
			
		}
        });
	}

	/**
	 * These storage flags are filled in onCreate from Utiles and are false until then.
	 */
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	
	/**
	 * This drag state is shared by the touch listeners. status is MOVE and elemento is the touched
	 * view while a player or the ball is being dragged. With a null elemento, canvas touches go to
	 * drawing.
	 */
	int status = NONE;
	private static final int NONE = 0;
	private static final int MOVE = 1;
	View elemento;
	
	/**
	 * Routes touches on the canvas. During a drag the element follows the finger and is released
	 * on lift. Otherwise the event goes to the panel, and the panel's result becomes this
	 * listener's return value.
	 */
	private void cargarListenerLienzo()
	{
		drawingPanel.setOnTouchListener(new OnTouchListener() 
		{	
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean resultado = true;
				
				//Si se está arrastrando un elemento se mueve; si no, se dibuja en el lienzo
				if(elemento != null)
				{					
					if(status == MOVE)
					{
						// Centres the dragged view on the touch point in canvas coordinates. For a
						// 50 by 50 view touched at (300, 200), the view goes to (275, 175).
						elemento.setX((int) event.getX() - elemento.getWidth() / 2);
						elemento.setY((int) event.getY() - elemento.getHeight() / 2);
					}
					
					if(event.getAction() == MotionEvent.ACTION_UP)
					{
						status = NONE;
						elemento.setBackgroundColor(Color.TRANSPARENT);
						// Clearing elemento ends the drag, so the next touch on the canvas draws
						// again.
						elemento = null;
					}
				}
				else
				{
					// With no drag in progress, drawing is left to the panel's own touch handling.
					resultado = drawingPanel.onTouch(v, event);
				}
				
				return resultado;
			}
		});
	}
	
	/**
	 * Each player and the ball call this on touch to mark themselves as the view to move. The
	 * actual movement happens in the canvas and relLayout listeners.
	 */
	private void procesoCargaDragAndDrop(View view)
	{
		status = MOVE;
		elemento = view;
	}
	
	
	
	/**
	 * Inflates the options menu from the activity_main menu resource. The board's actions use the
	 * popup menu built in cargaElementosBotones.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	/**
	 * Replaces the canvas. removeAllViews drops the old panel and its strokes. The new panel is
	 * built with colorDibujar and a solid line, then switched to the stored tipoLinea.
	 */
	private void cargarLienzo()
	{
		linLayoutPista.removeAllViews();		
		drawingPanel = new DrawingPanel(this, colorDibujar, TIPO_LINEA_CONTINUA); 
		drawingPanel.modificarTipoLinea(tipoLinea);
		linLayoutPista.addView(drawingPanel);
		drawingPanel.requestFocus();
	}
	
	/**
	 * Detaches the canvas touch handling while a drag moves over relLayout. cargarListenerLienzo
	 * attaches it again.
	 */
	private void descargarListenerLienzo()
	{
		drawingPanel.setOnTouchListener(null);
	}	
	
	//Tomar screenshot
	public Bitmap takeScreenshot() {
	    // Captures relLayout and its children. Turning the drawing cache off and on again makes
	    // getDrawingCache render the current state rather than return an older bitmap.
	    View rootView = relLayout;
	    rootView.setDrawingCacheEnabled(false);
	    rootView.setDrawingCacheEnabled(true);
	    return rootView.getDrawingCache();
	}
	
	//Cargar preferencias
	public void cargarPreferencias()
	{
		// Loads the five saved values from the private preferences file. The defaults are 0 for
		// the ids, red for the colour and a solid line. The icons of the colour and line buttons
		// are then set to match.
		SharedPreferences prefs = getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE);
		
		idDeporteSeleccionado = prefs.getInt("idDeporte", 0);
		idEquipoSeleccionado = prefs.getInt("idEquipo", 0);
		idJugadaSeleccionada = prefs.getInt("idJugada", 0);
		colorDibujar = prefs.getInt("colorDibujar", Color.RED);
		tipoLinea = prefs.getInt("tipoLinea", TIPO_LINEA_CONTINUA);
		
		// Only the six colours offered by the colour dialog have icons. Any other stored value
		// leaves the button showing its layout image.
		switch (colorDibujar)
		{
		case Color.RED:
			imgCambiarColor.setImageResource(R.drawable.color_rojo);
			break;
		case Color.YELLOW:
			imgCambiarColor.setImageResource(R.drawable.color_amarillo);
			break;
		case Color.GREEN:
			imgCambiarColor.setImageResource(R.drawable.color_verde);
			break;
		case Color.BLUE:
			imgCambiarColor.setImageResource(R.drawable.color_azul);
			break;
		case Color.BLACK:
			imgCambiarColor.setImageResource(R.drawable.color_negro);
			break;
		case Color.WHITE:
			imgCambiarColor.setImageResource(R.drawable.color_blanco);
			break;
		}		
		
		switch (tipoLinea)
		{
		case TIPO_LINEA_CONTINUA:
			imgCambiarLinea.setImageResource(R.drawable.linea_continua);
			break;
		case TIPO_LINEA_DISCONTINUA:
			imgCambiarLinea.setImageResource(R.drawable.linea_discontinua);
			break;
		}
	}
	
	//Saber si hay preferencias guardadas
	private boolean hayPreferencias()
	{
		boolean resultado = false;
		
		// A stored sport id other than 0 counts as having preferences. As a side effect, this
		// writes the id into idDeporteSeleccionado.
		SharedPreferences prefs = getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE);
		
		idDeporteSeleccionado = prefs.getInt("idDeporte", 0);
		
		if(idDeporteSeleccionado != 0)
		{
			resultado = true;			
		}
		
		return resultado;
	}
	
	//Método para guardar preferencias
	private void guardarPreferencias()
	{
		// All five values are written at once, so each caller saves the full current state.
		// apply() writes in the background without blocking the caller.
		SharedPreferences prefs = getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("idDeporte", idDeporteSeleccionado);
		editor.putInt("idEquipo", idEquipoSeleccionado);
		editor.putInt("idJugada", idJugadaSeleccionada);
		editor.putInt("colorDibujar", colorDibujar);
		editor.putInt("tipoLinea", tipoLinea);
		editor.apply();
	}
	
	public void cargarSpinners()
	{
		// Teams come first, because the play list is queried with the team id, and
		// cargarSpinnerEquipos may reset that id to 0.
		cargarSpinnerEquipos();
    	cargarSpinnerJugadas();
	}
	
	public void cargarSpinnerEquipos()
	{
		// Fills the team spinner with the sport's teams and selects the stored team. posicion is
		// the index whose id equals idEquipoSeleccionado, or 0 when no id matches. With ids 4, 7,
		// 9 and a stored 7 it becomes 1; with a stored 5 the first team is shown.
		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(this);
		pizarraSQL.open();
		
		lstEquipos = pizarraSQL.listadoEquipos(idDeporteSeleccionado);
	    ArrayList<String> lstEquiposNombre = new ArrayList<String>();
	    
	    int cont = 0;
	    int posicion = 0;
	    
	    if (lstEquipos != null)
	    {	    
		    for (EquipoBean equipo : lstEquipos)
		    {
		    	lstEquiposNombre.add(equipo.getNombre());
		    	if (idEquipoSeleccionado == equipo.getIdEquipo())
		    	{
		    		posicion = cont;
		    	}
		    	cont++;
		    }
		    
		    ArrayAdapter<String> arrayAdapterEquipo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, lstEquiposNombre);
		    spinnerOcultoSelEquipos.setAdapter(arrayAdapterEquipo);
	    }
	    else
	    {
	    	// When the database returns no team list, the adapter is left as it was and the
	    	// selection id is reset to 0.
	    	idEquipoSeleccionado = 0;	    			    	
	    }
	    
	    spinnerOcultoSelEquipos.setSelection(posicion);
	    
	    pizarraSQL.close();
	}
	
	public void cargarSpinnerJugadas()
	{
		PizarraSQLiteHelper pizarraSQL = new PizarraSQLiteHelper(this);
		pizarraSQL.open();
		
		// Plays are listed for the current team. Matching the stored play to a position works as
		// in cargarSpinnerEquipos.
		lstJugadas = pizarraSQL.listadoJugadas(idEquipoSeleccionado);
	    ArrayList<String> lstJugadasNombre = new ArrayList<String>();
	    
	    int cont = 0;
	    int posicion = 0;
	    
	    if (lstJugadas != null)
	    {	    
		    for (JugadaBean jugada : lstJugadas)
		    {
		    	lstJugadasNombre.add(jugada.getNombre());
		    	if (idJugadaSeleccionada == jugada.getIdJugada())
		    	{
		    		posicion = cont;
		    	}
		    	cont++;
		    }
		    
		    ArrayAdapter<String> arrayAdapterJugada = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, lstJugadasNombre);
		    spinnerOcultoSelJugadas.setAdapter(arrayAdapterJugada);
	    }
	    else
	    {
	    	idJugadaSeleccionada = 0; 
	    }
	    
	    spinnerOcultoSelJugadas.setSelection(posicion);
	    
	    pizarraSQL.close();
	}
	
	//Cargar bundle con los datos seleccionados para enviar a otras activity
    public Bundle cargarDatosEnviarBundle()
    {
    	Bundle bundle = new Bundle();
    	
    	// The keys idDeporte, idEquipo and idJugada match the keys used in the preferences file.
    	bundle.putInt("idDeporte", idDeporteSeleccionado);
    	bundle.putInt("idEquipo", idEquipoSeleccionado);
    	bundle.putInt("idJugada", idJugadaSeleccionada);
    	
    	return bundle;
    }
	
	private void visualizarJugadoresSel()
	{
		// Only the first numJugadoresEquipoDeporte slots of each side are changed; later slots
		// keep their layout visibility. With 5 players per team, indexes 0 to 4 are shown or
		// hidden from their flags, and 5 to 10 are left alone.
		for (int cont = 0; cont < numJugadoresEquipoDeporte; cont++)
		{
			ImageView imgJug = (ImageView) findViewById(imgJugadoresCasaId[cont]);
			if (jugadorCasaSel[cont])
			{
				imgJug.setVisibility(View.VISIBLE);
			}
			else
			{
				imgJug.setVisibility(View.GONE);
			}
			
			imgJug = (ImageView) findViewById(imgJugadoresFueraId[cont]);
			if (jugadorFueraSel[cont])
			{
				imgJug.setVisibility(View.VISIBLE);
			}
			else
			{
				imgJug.setVisibility(View.GONE);
			}
		}
		
		// The board ball follows imgBalonSel, which is set only in the player dialog.
		if (imgBalonSel)
		{
			imgBalon.setVisibility(View.VISIBLE);
		}
		else
		{
			imgBalon.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Toggles one home slot: it flips jugadorCasaSel[pos] and shows the matching highlighted or
	 * plain drawable on the given dialog image. pos must be between 0 and 10. The board changes
	 * only when visualizarJugadoresSel runs.
	 */
	private void accionJugadorCasaSel(View view, final int pos)
	{
		ImageView imgActual = (ImageView) view;
		if (jugadorCasaSel[pos])
		{
			imgActual.setImageResource(intJugadoresCasaNoSel[pos]);
			jugadorCasaSel[pos] = false;
		}
		else
		{
			imgActual.setImageResource(intJugadoresCasaSel[pos]);
			jugadorCasaSel[pos] = true;
		}
	}
	
	/**
	 * Does the same as accionJugadorCasaSel for the away side, using the fuera tables and flags.
	 */
	private void accionJugadorFueraSel(View view, final int pos)
	{
		ImageView imgActual = (ImageView) view;
		if (jugadorFueraSel[pos])
		{
			imgActual.setImageResource(intJugadoresFueraNoSel[pos]);
			jugadorFueraSel[pos] = false;
		}
		else
		{
			imgActual.setImageResource(intJugadoresFueraSel[pos]);
			jugadorFueraSel[pos] = true;
		}
	}
	
	/**
	 * Prepares the player dialog. Each of the 22 slot images shows its current state and toggles
	 * on click, and select-all buttons flip a whole side. The ball toggles imgBalonSel, and slots
	 * beyond the sport's player count are hidden. Accept pushes the flags to the board.
	 */
	private void cargaElementosDialogJugadoresSel(final Dialog dialogo)
	{
		
		// Each slot image is final so the select-all listeners below can pass it to
		// accionJugadorCasaSel.
		final ImageView imgCasa1Dialog = (ImageView) dialogo.findViewById(R.id.casa1Dialog);
		if (jugadorCasaSel[0])
		{
			imgCasa1Dialog.setImageResource(R.drawable.casa1_sel);
		}
		else
		{
			imgCasa1Dialog.setImageResource(R.drawable.casa1);
		}
		
		imgCasa1Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 0);
				
			}
		});
		
		final ImageView imgCasa2Dialog = (ImageView) dialogo.findViewById(R.id.casa2Dialog);
		if (jugadorCasaSel[1])
		{
			imgCasa2Dialog.setImageResource(R.drawable.casa2_sel);
		}
		else
		{
			imgCasa2Dialog.setImageResource(R.drawable.casa2);
		}
		
		imgCasa2Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 1);
				
			}
		});
		
		final ImageView imgCasa3Dialog = (ImageView) dialogo.findViewById(R.id.casa3Dialog);
		if (jugadorCasaSel[2])
		{
			imgCasa3Dialog.setImageResource(R.drawable.casa3_sel);
		}
		else
		{
			imgCasa3Dialog.setImageResource(R.drawable.casa3);
		}
		
		imgCasa3Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 2);
				
			}
		});
		
		final ImageView imgCasa4Dialog = (ImageView) dialogo.findViewById(R.id.casa4Dialog);
		if (jugadorCasaSel[3])
		{
			imgCasa4Dialog.setImageResource(R.drawable.casa4_sel);
		}
		else
		{
			imgCasa4Dialog.setImageResource(R.drawable.casa4);
		}
		
		imgCasa4Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 3);
				
			}
		});
		
		final ImageView imgCasa5Dialog = (ImageView) dialogo.findViewById(R.id.casa5Dialog);
		if (jugadorCasaSel[4])
		{
			imgCasa5Dialog.setImageResource(R.drawable.casa5_sel);
		}
		else
		{
			imgCasa5Dialog.setImageResource(R.drawable.casa5);
		}
		
		imgCasa5Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 4);
				
			}
		});
		
		final ImageView imgCasa6Dialog = (ImageView) dialogo.findViewById(R.id.casa6Dialog);
		if (jugadorCasaSel[5])
		{
			imgCasa6Dialog.setImageResource(R.drawable.casa6_sel);
		}
		else
		{
			imgCasa6Dialog.setImageResource(R.drawable.casa6);
		}
		
		imgCasa6Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 5);		
			}
		});
		
		final ImageView imgCasa7Dialog = (ImageView) dialogo.findViewById(R.id.casa7Dialog);
		if (jugadorCasaSel[6])
		{
			imgCasa7Dialog.setImageResource(R.drawable.casa7_sel);
		}
		else
		{
			imgCasa7Dialog.setImageResource(R.drawable.casa7);
		}
		
		imgCasa7Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 6);		
			}
		});
		
		final ImageView imgCasa8Dialog = (ImageView) dialogo.findViewById(R.id.casa8Dialog);
		if (jugadorCasaSel[7])
		{
			imgCasa8Dialog.setImageResource(R.drawable.casa8_sel);
		}
		else
		{
			imgCasa8Dialog.setImageResource(R.drawable.casa8);
		}
		
		imgCasa8Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 7);		
			}
		});
		
		final ImageView imgCasa9Dialog = (ImageView) dialogo.findViewById(R.id.casa9Dialog);
		if (jugadorCasaSel[8])
		{
			imgCasa9Dialog.setImageResource(R.drawable.casa9_sel);
		}
		else
		{
			imgCasa9Dialog.setImageResource(R.drawable.casa9);
		}
		
		imgCasa9Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 8);		
			}
		});
		
		final ImageView imgCasa10Dialog = (ImageView) dialogo.findViewById(R.id.casa10Dialog);
		if (jugadorCasaSel[9])
		{
			imgCasa10Dialog.setImageResource(R.drawable.casa10_sel);
		}
		else
		{
			imgCasa10Dialog.setImageResource(R.drawable.casa10);
		}
		
		imgCasa10Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 9);		
			}
		});
		
		final ImageView imgCasa11Dialog = (ImageView) dialogo.findViewById(R.id.casa11Dialog);
		if (jugadorCasaSel[10])
		{
			imgCasa11Dialog.setImageResource(R.drawable.casa11_sel);
		}
		else
		{
			imgCasa11Dialog.setImageResource(R.drawable.casa11);
		}
		
		imgCasa11Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorCasaSel(view, 10);		
			}
		});
		
		// The away slots repeat the home pattern with accionJugadorFueraSel.
		final ImageView imgFuera1Dialog = (ImageView) dialogo.findViewById(R.id.fuera1Dialog);
		if (jugadorFueraSel[0])
		{
			imgFuera1Dialog.setImageResource(R.drawable.fuera1_sel);
		}
		else
		{
			imgFuera1Dialog.setImageResource(R.drawable.fuera1);
		}
		
		imgFuera1Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 0);		
			}
		});
		
		final ImageView imgFuera2Dialog = (ImageView) dialogo.findViewById(R.id.fuera2Dialog);
		if (jugadorFueraSel[1])
		{
			imgFuera2Dialog.setImageResource(R.drawable.fuera2_sel);
		}
		else
		{
			imgFuera2Dialog.setImageResource(R.drawable.fuera2);
		}
		
		imgFuera2Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 1);		
			}
		});
		
		final ImageView imgFuera3Dialog = (ImageView) dialogo.findViewById(R.id.fuera3Dialog);
		if (jugadorFueraSel[2])
		{
			imgFuera3Dialog.setImageResource(R.drawable.fuera3_sel);
		}
		else
		{
			imgFuera3Dialog.setImageResource(R.drawable.fuera3);
		}
		
		imgFuera3Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 2);		
			}
		});
		
		final ImageView imgFuera4Dialog = (ImageView) dialogo.findViewById(R.id.fuera4Dialog);
		if (jugadorFueraSel[3])
		{
			imgFuera4Dialog.setImageResource(R.drawable.fuera4_sel);
		}
		else
		{
			imgFuera4Dialog.setImageResource(R.drawable.fuera4);
		}
		
		imgFuera4Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 3);		
			}
		});
		
		final ImageView imgFuera5Dialog = (ImageView) dialogo.findViewById(R.id.fuera5Dialog);
		if (jugadorFueraSel[4])
		{
			imgFuera5Dialog.setImageResource(R.drawable.fuera5_sel);
		}
		else
		{
			imgFuera5Dialog.setImageResource(R.drawable.fuera5);
		}
		
		imgFuera5Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 4);		
			}
		});
		
		final ImageView imgFuera6Dialog = (ImageView) dialogo.findViewById(R.id.fuera6Dialog);
		if (jugadorFueraSel[5])
		{
			imgFuera6Dialog.setImageResource(R.drawable.fuera6_sel);
		}
		else
		{
			imgFuera6Dialog.setImageResource(R.drawable.fuera6);
		}
		
		imgFuera6Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 5);		
			}
		});
		
		final ImageView imgFuera7Dialog = (ImageView) dialogo.findViewById(R.id.fuera7Dialog);
		if (jugadorFueraSel[6])
		{
			imgFuera7Dialog.setImageResource(R.drawable.fuera7_sel);
		}
		else
		{
			imgFuera7Dialog.setImageResource(R.drawable.fuera7);
		}
		
		imgFuera7Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 6);		
			}
		});
		
		final ImageView imgFuera8Dialog = (ImageView) dialogo.findViewById(R.id.fuera8Dialog);
		if (jugadorFueraSel[7])
		{
			imgFuera8Dialog.setImageResource(R.drawable.fuera8_sel);
		}
		else
		{
			imgFuera8Dialog.setImageResource(R.drawable.fuera8);
		}
		
		imgFuera8Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 7);		
			}
		});
		
		final ImageView imgFuera9Dialog = (ImageView) dialogo.findViewById(R.id.fuera9Dialog);
		if (jugadorFueraSel[8])
		{
			imgFuera9Dialog.setImageResource(R.drawable.fuera9_sel);
		}
		else
		{
			imgFuera9Dialog.setImageResource(R.drawable.fuera9);
		}
		
		imgFuera9Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 8);		
			}
		});
		
		final ImageView imgFuera10Dialog = (ImageView) dialogo.findViewById(R.id.fuera10Dialog);
		if (jugadorFueraSel[9])
		{
			imgFuera10Dialog.setImageResource(R.drawable.fuera10_sel);
		}
		else
		{
			imgFuera10Dialog.setImageResource(R.drawable.fuera10);
		}
		
		imgFuera10Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 9);		
			}
		});
		
		final ImageView imgFuera11Dialog = (ImageView) dialogo.findViewById(R.id.fuera11Dialog);
		if (jugadorFueraSel[10])
		{
			imgFuera11Dialog.setImageResource(R.drawable.fuera11_sel);
		}
		else
		{
			imgFuera11Dialog.setImageResource(R.drawable.fuera11);
		}
		
		imgFuera11Dialog.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view) {
				accionJugadorFueraSel(view, 10);		
			}
		});
		
		// Accept applies the flags to the board and then closes the dialog.
		ImageView imgAceptarDialog = (ImageView) dialogo.findViewById(R.id.imgAceptarDialog);		
		imgAceptarDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			visualizarJugadoresSel();
			dialogo.cancel();
		}
		});
		
		// Clicks have already written into the flag arrays, so Cancel only skips the board
		// refresh. The changed flags appear on the board the next time visualizarJugadoresSel
		// runs.
		ImageView imgCancelarDialog = (ImageView) dialogo.findViewById(R.id.imgCancelarDialog);
		imgCancelarDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			dialogo.cancel();
		}
		});
		
		
		ImageView imgCasaTodosDialog = (ImageView) dialogo.findViewById(R.id.casaTodosDialog);
		imgCasaTodosDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			if (jugadorCasaTodosSel)
			{
				jugadorCasaTodosSel = false;
			}
			else
			{
				jugadorCasaTodosSel = true;
			}
			
			jugadorCasaSel[0] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa1Dialog, 0);
			
			jugadorCasaSel[1] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa2Dialog, 1);
			
			jugadorCasaSel[2] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa3Dialog, 2);
			
			jugadorCasaSel[3] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa4Dialog, 3);
			
			jugadorCasaSel[4] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa5Dialog, 4);
			
			jugadorCasaSel[5] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa6Dialog, 5);
			
			jugadorCasaSel[6] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa7Dialog, 6);
			
			jugadorCasaSel[7] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa8Dialog, 7);
			
			jugadorCasaSel[8] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa9Dialog, 8);
			
			jugadorCasaSel[9] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa10Dialog, 9);
			
			jugadorCasaSel[10] = jugadorCasaTodosSel;
			accionJugadorCasaSel(imgCasa11Dialog, 10);
			
		}
		});
		
		// The away select-all follows the same set-then-toggle steps with jugadorFueraTodosSel.
		ImageView imgFueraTodosDialog = (ImageView) dialogo.findViewById(R.id.fueraTodosDialog);
		imgFueraTodosDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			if (jugadorFueraTodosSel)
			{
				jugadorFueraTodosSel = false;
			}
			else
			{
				jugadorFueraTodosSel = true;
			}
			
			jugadorFueraSel[0] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera1Dialog, 0);
			
			jugadorFueraSel[1] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera2Dialog, 1);
			
			jugadorFueraSel[2] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera3Dialog, 2);
			
			jugadorFueraSel[3] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera4Dialog, 3);
			
			jugadorFueraSel[4] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera5Dialog, 4);
			
			jugadorFueraSel[5] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera6Dialog, 5);
			
			jugadorFueraSel[6] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera7Dialog, 6);
			
			jugadorFueraSel[7] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera8Dialog, 7);
			
			jugadorFueraSel[8] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera9Dialog, 8);
			
			jugadorFueraSel[9] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera10Dialog, 9);
			
			jugadorFueraSel[10] = jugadorFueraTodosSel;
			accionJugadorFueraSel(imgFuera11Dialog, 10);
			
		}
		});
		
		// The dialog ball shows the sport's ball, highlighted when imgBalonSel is set. Futsal and
		// handball use the football images, and an unknown sport leaves the layout image.
		final ImageView imgBalonDialog = (ImageView) dialogo.findViewById(R.id.balonDialog);
		switch(idDeporteSeleccionado)
		{
		case PizarraSQLiteHelper.ID_BALONCESTO:
	        
			if (imgBalonSel)
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_baloncesto_sel);
	    	}
	    	else
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_baloncesto);
	    	}		
	        break;
	    case PizarraSQLiteHelper.ID_FUTBOL:
	    	
	    	if (imgBalonSel)
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_futbol_sel);
	    	}
	    	else
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_futbol);
	    	}	
	    	
	    	break;
	    case PizarraSQLiteHelper.ID_FUTBOL_SALA:
	    	imgBalonDialog.setImageResource(R.drawable.balon_futbol);
	    	if (imgBalonSel)
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_futbol_sel);
	    	}
	    	else
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_futbol);
	    	}	
	    	
	    	break;
	    case PizarraSQLiteHelper.ID_BALONMANO:
	    	imgBalonDialog.setImageResource(R.drawable.balon_futbol);
	    	if (imgBalonSel)
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_futbol_sel);
	    	}
	    	else
	    	{
	    		imgBalonDialog.setImageResource(R.drawable.balon_futbol);
	    	}	
	    	
	    	break;
	    default:
	    	break;	
		}	
		
		// Flips imgBalonSel and swaps the dialog image to match. The board ball changes only on
		// Accept.
		imgBalonDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			if (imgBalonSel)
			{
				imgBalonSel = false;				
				
				switch(idDeporteSeleccionado)
				{
				case PizarraSQLiteHelper.ID_BALONCESTO:
			        imgBalonDialog.setImageResource(R.drawable.balon_baloncesto);
			        break;
			    case PizarraSQLiteHelper.ID_FUTBOL:
			    	imgBalonDialog.setImageResource(R.drawable.balon_futbol);
			    	break;
			    case PizarraSQLiteHelper.ID_FUTBOL_SALA:
			    	imgBalonDialog.setImageResource(R.drawable.balon_futbol);
			    	break;
			    case PizarraSQLiteHelper.ID_BALONMANO:
			    	imgBalonDialog.setImageResource(R.drawable.balon_futbol);
			    	break;
			    default:
			    	break;	
				}
			}
			else
			{
				imgBalonSel = true;
				
				switch(idDeporteSeleccionado)
				{
				case PizarraSQLiteHelper.ID_BALONCESTO:
			    	imgBalonDialog.setImageResource(R.drawable.balon_baloncesto_sel);
			        break;
			    case PizarraSQLiteHelper.ID_FUTBOL:
			    	imgBalonDialog.setImageResource(R.drawable.balon_futbol_sel);
			    	break;
			    case PizarraSQLiteHelper.ID_FUTBOL_SALA:
			    	imgBalonDialog.setImageResource(R.drawable.balon_futbol_sel);
			    	break;
			    case PizarraSQLiteHelper.ID_BALONMANO:
			    	imgBalonDialog.setImageResource(R.drawable.balon_futbol_sel);
			    	break;
			    default:
			    	break;	
				}
			}
			
		}
		});
	    
	    // Slot n is offered only when the sport has at least n players per team. With 7 players,
	    // slots 1 to 7 show and 8 to 11 are gone. With numJugadoresEquipoDeporte at 0, every slot
	    // is hidden.
	    if (1 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa1Dialog.setVisibility(View.VISIBLE);
    		imgFuera1Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa1Dialog.setVisibility(View.GONE);
    		imgFuera1Dialog.setVisibility(View.GONE);
    	}
		
		
		if (2 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa2Dialog.setVisibility(View.VISIBLE);
    		imgFuera2Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa2Dialog.setVisibility(View.GONE);
    		imgFuera2Dialog.setVisibility(View.GONE);
    	}
		
		if (3 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa3Dialog.setVisibility(View.VISIBLE);
    		imgFuera3Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa3Dialog.setVisibility(View.GONE);
    		imgFuera3Dialog.setVisibility(View.GONE);
    	}
		
		if (4 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa4Dialog.setVisibility(View.VISIBLE);
    		imgFuera4Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa4Dialog.setVisibility(View.GONE);
    		imgFuera4Dialog.setVisibility(View.GONE);
    	}
		
		if (5 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa5Dialog.setVisibility(View.VISIBLE);
    		imgFuera5Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa5Dialog.setVisibility(View.GONE);
    		imgFuera5Dialog.setVisibility(View.GONE);
    	}
		
		if (6 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa6Dialog.setVisibility(View.VISIBLE);
    		imgFuera6Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa6Dialog.setVisibility(View.GONE);
    		imgFuera6Dialog.setVisibility(View.GONE);
    	}
		
		if (7 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa7Dialog.setVisibility(View.VISIBLE);
    		imgFuera7Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa7Dialog.setVisibility(View.GONE);
    		imgFuera7Dialog.setVisibility(View.GONE);
    	}
		
		if (8 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa8Dialog.setVisibility(View.VISIBLE);
    		imgFuera8Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa8Dialog.setVisibility(View.GONE);
    		imgFuera8Dialog.setVisibility(View.GONE);
    	}
		
		if (9 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa9Dialog.setVisibility(View.VISIBLE);
    		imgFuera9Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa9Dialog.setVisibility(View.GONE);
    		imgFuera9Dialog.setVisibility(View.GONE);
    	}
		
		if (10 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa10Dialog.setVisibility(View.VISIBLE);
    		imgFuera10Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa10Dialog.setVisibility(View.GONE);
    		imgFuera10Dialog.setVisibility(View.GONE);
    	}
		
		if (11 <= numJugadoresEquipoDeporte)
    	{
    		imgCasa11Dialog.setVisibility(View.VISIBLE);
    		imgFuera11Dialog.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		imgCasa11Dialog.setVisibility(View.GONE);
    		imgFuera11Dialog.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * Each colour option sets colorDibujar, applies it to the current panel, updates the button
	 * icon, saves preferences and closes the dialog. Setting the field before saving is what
	 * stores the choice. cargarLienzo reads the same field, so a clear keeps the colour.
	 */
	private void cargaElementosDialogColorSel(final Dialog dialogo)
	{
		imgColorAmarilloDialog = (ImageView) dialogo.findViewById(R.id.imgViewColorAmarilloDialog);
		imgColorAmarilloDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			colorDibujar = Color.YELLOW;
		    drawingPanel.modificarColor(colorDibujar);
		    imgCambiarColor.setImageResource(R.drawable.color_amarillo);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
		
		imgColorRojoDialog = (ImageView) dialogo.findViewById(R.id.imgViewColorRojoDialog);
		imgColorRojoDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			colorDibujar = Color.RED;
		    drawingPanel.modificarColor(colorDibujar);
		    imgCambiarColor.setImageResource(R.drawable.color_rojo);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
		
		imgColorVerdeDialog = (ImageView) dialogo.findViewById(R.id.imgViewColorVerdeDialog);
		imgColorVerdeDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			colorDibujar = Color.GREEN;
		    drawingPanel.modificarColor(colorDibujar);
		    imgCambiarColor.setImageResource(R.drawable.color_verde);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
		
		imgColorAzulDialog = (ImageView) dialogo.findViewById(R.id.imgViewColorAzulDialog);
		imgColorAzulDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			colorDibujar = Color.BLUE;
		    drawingPanel.modificarColor(colorDibujar);
		    imgCambiarColor.setImageResource(R.drawable.color_azul);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
		
		imgColorNegroDialog = (ImageView) dialogo.findViewById(R.id.imgViewColorNegroDialog);
		imgColorNegroDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			colorDibujar = Color.BLACK;
		    drawingPanel.modificarColor(colorDibujar);
		    imgCambiarColor.setImageResource(R.drawable.color_negro);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
		
		imgColorBlancoDialog = (ImageView) dialogo.findViewById(R.id.imgViewColorBlancoDialog);
		imgColorBlancoDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			colorDibujar = Color.WHITE;
		    drawingPanel.modificarColor(colorDibujar);
		    imgCambiarColor.setImageResource(R.drawable.color_blanco);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
	}
	
	/**
	 * The line-type options follow the same steps as the colour options, using tipoLinea, which
	 * cargarLienzo also applies to each new panel.
	 */
	private void cargaElementosDialogTipoLineaSel(final Dialog dialogo)
	{
		imgLineaContinuaDialog = (ImageView) dialogo.findViewById(R.id.imgViewLineaContinuaDialog);
		imgLineaContinuaDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			tipoLinea = TIPO_LINEA_CONTINUA;
		    drawingPanel.modificarTipoLinea(tipoLinea);
		    imgCambiarLinea.setImageResource(R.drawable.linea_continua);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
		
		imgLineaDiscontinuaDialog = (ImageView) dialogo.findViewById(R.id.imgViewLineaDiscontinuaDialog);
		imgLineaDiscontinuaDialog.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			tipoLinea = TIPO_LINEA_DISCONTINUA;
		    drawingPanel.modificarTipoLinea(tipoLinea);
		    imgCambiarLinea.setImageResource(R.drawable.linea_discontinua);	
		    
		    guardarPreferencias();
		    
		    dialogo.cancel();
		}
		});
	}
	    
	@Override
	protected void onStart() 
	{
		super.onStart();
	    // EasyTracker is told when the activity starts; onStop sends the matching stop call.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	
}

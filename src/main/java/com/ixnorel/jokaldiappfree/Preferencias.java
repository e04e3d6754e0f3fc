package com.ixnorel.jokaldiappfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base_datos.PizarraSQLiteHelper;

import bean.DeporteBean;
import bean.EquipoBean;
import bean.JugadaBean;

import com.google.analytics.tracking.android.EasyTracker;

import dibujar.PathSeri;

import java.util.ArrayList;

/**
 * Screen where the user picks the sport with four pictograms. A tap saves the choice and goes back
 * to MainActivity, closing this screen.
 */
public class Preferencias extends Activity {
	
	//Lista para cargar los equipos por deporte
	ArrayList<EquipoBean> lstEquiposBean ;
	int idEquipo = 0;
	
	//Lista para cargar las jugadas por el equipo de un deporte
	ArrayList<JugadaBean> lstJugadasBean ;
	int idJugada = 0;
	
	//Lista para cargar solo los deportes
	ArrayList<DeporteBean> lstDeportesBean ;
	int idDeporte = 0;
		
	//Pictogramas para la selección del deporte
	ImageView imgPicBaloncestoPrefs;
	ImageView imgPicFutbolPrefs;
	ImageView imgPicFutsalPrefs;
	ImageView imgPicBalonmanoPrefs;
	
	//Los labels que se encuentran al final de cada uno de los pictogramas
	TextView lblPicBaloncestoPrefs;
	TextView lblPicFutbolPrefs;
	TextView lblPicFutsalPrefs;
	TextView lblPicBalonmanoPrefs;
	
	//Lista donde se guardan todos los path del dibujo separay los colores en listas separadas 
	ArrayList<PathSeri> pathsSeri;
    ArrayList<Integer> colores;
    
    //Lista de los colores para la parte de dibujo
	int[] lstValorColoresDibujar = new int[] { Color.RED, Color.BLACK, Color.BLUE, Color.GREEN, 
			Color.WHITE, Color.YELLOW };
	String[] lstNombreColoresDibujar = new String[] { "Rojo", "Negro", "Azul", 
			"Verde", "Blanco", "Amarillo" };
	
	//Bundle para pasar los datos entre otros activities
	Bundle bundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferencias);
				
		//Se mantiene el teclado oculto al entrar en la pantalla
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				
		//Cargar los pictogramas y labels de los deportes
	    imgPicBaloncestoPrefs = (ImageView) findViewById(R.id.imgPicBaloncestoPrefs);
	    imgPicFutbolPrefs = (ImageView) findViewById(R.id.imgPicFutbolPrefs);
	    imgPicFutsalPrefs = (ImageView) findViewById(R.id.imgPicFutsalPrefs);
	    imgPicBalonmanoPrefs = (ImageView) findViewById(R.id.imgPicBalonmanoPrefs);
	    lblPicBaloncestoPrefs =(TextView) findViewById(R.id.lblPicBaloncestoPrefs);
	    lblPicFutbolPrefs =(TextView) findViewById(R.id.lblPicFutbolPrefs);
	    lblPicFutsalPrefs =(TextView) findViewById(R.id.lblPicFutsalPrefs);
	    lblPicBalonmanoPrefs =(TextView) findViewById(R.id.lblPicBalonmanoPrefs);
	    
	    //Recogida de los valores de idDeporte, IdEquipo e idJugada
		SharedPreferences sp = this.getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE);
		if (sp != null) {
				// With no stored value the default is 1, so on first use the basketball pictogram
				// is shown as selected.
				int idDeporte = sp.getInt("idDeporte", PizarraSQLiteHelper.ID_BALONCESTO);
				
				//Cargar los distintos deportes en el pictograma
				cargarPictogramasDeportes(idDeporte);
				
				// Team and play are only read when a sport id is stored. A stored 0 leaves both
				// fields at 0.
				if (idDeporte != 0){
					idEquipo = sp.getInt("idEquipo", 0);
					idJugada = sp.getInt("idJugada", 0);
				}
		}
		    
	   //Button para el control de actualización de los datos y el cambio de pictograma
	   imgPicBaloncestoPrefs.setOnClickListener(new ImageView.OnClickListener() {  
		   @Override  
		   public void onClick(View v) {
			   //Cambiar Pictogramas
			   imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto_sel);
			   imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
			   imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
			   imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
			   
			   //Cambiar Colores de label
			   lblPicBaloncestoPrefs.setTextColor(Color.BLUE);
			   lblPicFutbolPrefs.setTextColor(Color.BLACK);
			   lblPicFutsalPrefs.setTextColor(Color.BLACK);
			   lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
			   
			   //Cambiar idDeporte a 1
			   idDeporte = PizarraSQLiteHelper.ID_BALONCESTO;  
			   
			   //Guardar las preferencias con el valor deportes
			   procesoGuardar(v);
	       }  
	   }); 
	   
	   //Button para el control de actualización de los datos y el cambio de pictograma
	   imgPicFutbolPrefs.setOnClickListener(new ImageView.OnClickListener() {  
		   @Override  
		   public void onClick(View v) {
			   //Cambiar Pictogramas
			   imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
			   imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol_sel);
			   imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
			   imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
			   
			   //Cambiar Colores de label
			   lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
			   lblPicFutbolPrefs.setTextColor(Color.BLUE);
			   lblPicFutsalPrefs.setTextColor(Color.BLACK);
			   lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
			   
			   //Cambiar idDeporte a 2
			   idDeporte = PizarraSQLiteHelper.ID_FUTBOL;  
			   
			   //Guardar las preferencias con el valor deportes
			   procesoGuardar(v);
	       }  
	   }); 
	   
	   //Button para el control de actualización de los datos y el cambio de pictograma
	   imgPicFutsalPrefs.setOnClickListener(new ImageView.OnClickListener() {  
		   @Override  
		   public void onClick(View v) {
			   //Cambiar Pictogramas
			   imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
			   imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
			   imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal_sel);
			   imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
			   
			   //Cambiar Colores de label
			   lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
			   lblPicFutbolPrefs.setTextColor(Color.BLACK);
			   lblPicFutsalPrefs.setTextColor(Color.BLUE);
			   lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
			   
			   //Cambiar idDeporte a 3
			   idDeporte = PizarraSQLiteHelper.ID_FUTBOL_SALA;  
			   
			   //Guardar las preferencias con el valor deportes
			   procesoGuardar(v);
	       }  
	   });
	   
	   //Button para el control de actualización de los datos y el cambio de pictograma
	   imgPicBalonmanoPrefs.setOnClickListener(new ImageView.OnClickListener() {  
		   @Override  
		   public void onClick(View v) {
			   //Cambiar Pictogramas
			   imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
			   imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
			   imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
			   imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano_sel);
			   
			   //Cambiar Colores de label
			   lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
			   lblPicFutbolPrefs.setTextColor(Color.BLACK);
			   lblPicFutsalPrefs.setTextColor(Color.BLACK);
			   lblPicBalonmanoPrefs.setTextColor(Color.BLUE);
			   
			   //Cambiar idDeporte a 4
			   idDeporte = PizarraSQLiteHelper.ID_BALONMANO;  
			   
			   //Guardar las preferencias con el valor deportes
			   procesoGuardar(v);
	       }  
	   });
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.preferencias, menu);
		return true;
	}
	
	//Método para guardar las preferencias al salir de esta actividad
	private void procesoGuardar(View v){
		//Recuperar las preferencias
	    SharedPreferences sp = getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE);
	    Editor editor = sp.edit();
		
		//Guardar el idDeporte seleccionado
		editor.putInt("idDeporte", idDeporte);
		// apply() writes in the background and does not report failure. The new value is already
		// visible to later reads of the same file, so MainActivity can read it right after.
		editor.apply();
		
		//Accion de cambio de activity 
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
		finish();
	}

	//Método para cargar los pictogramas del deporte según el que esté establecido
	private void cargarPictogramasDeportes(int idDeporte) {
		switch (idDeporte){
			case PizarraSQLiteHelper.ID_BALONCESTO:
				//Cambiar Pictogramas sel
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto_sel);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				//Cambiar Colores de label
				lblPicBaloncestoPrefs.setTextColor(Color.BLUE);
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
				break;
			case PizarraSQLiteHelper.ID_FUTBOL:
				//Cambiar Pictogramas sel
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol_sel);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				//Cambiar Colores de label
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				lblPicFutbolPrefs.setTextColor(Color.BLUE);
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
				break;
			case PizarraSQLiteHelper.ID_FUTBOL_SALA:
				//Cambiar Pictogramas sel
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal_sel);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				//Cambiar Colores de label
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				lblPicFutsalPrefs.setTextColor(Color.BLUE);
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
				
				break;
			case PizarraSQLiteHelper.ID_BALONMANO:
				//Cambiar Pictogramas sel
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano_sel);
				
				//Cambiar Colores de label
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				lblPicBalonmanoPrefs.setTextColor(Color.BLUE);
				break;
			default:
				break;
		}
		
	}
	
	//Añadido para el analytics
		@Override
		protected void onStart() {
		  super.onStart();
		  // Each activityStart must be paired with the activityStop in onStop, so each visit to
		  // this screen is counted once.
		  EasyTracker.getInstance(this).activityStart(this);
		}
		 
		@Override
		protected void onStop() {
		  super.onStop();
		  EasyTracker.getInstance(this).activityStop(this);
		}
		//Añadido para el analytics

}

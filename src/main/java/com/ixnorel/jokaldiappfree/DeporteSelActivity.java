/*
 * Shows four sport pictograms, highlights the sport stored under the "idDeporte" key of a private
 * SharedPreferences file, and lets the user pick another. onCreate binds the views, reads the
 * stored id and paints the highlight through cargarPictogramasDeportes. If the key is absent, the
 * basketball constant is used. Each image click repaints the highlight itself, writes its constant
 * into the idDeporte field and calls deporteSeleccionado. That method saves the field under the
 * same key, opens MainActivity and finishes this screen. onStart and onStop report the activity to
 * Google Analytics.
 */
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

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class DeporteSelActivity extends Activity {
	
	/**
	 * The image and label of each sport are always repainted together. The chosen sport gets its
	 * _sel drawable and a blue label, and the other three get their plain drawable and a black
	 * label.
	 */
	ImageView imgPicBaloncestoPrefs;
	ImageView imgPicFutbolPrefs;
	ImageView imgPicFutsalPrefs;
	ImageView imgPicBalonmanoPrefs;
	
	TextView lblPicBaloncestoPrefs;
	TextView lblPicFutbolPrefs;
	TextView lblPicFutsalPrefs;
	TextView lblPicBalonmanoPrefs;
	
	int idEquipo = 0;
	int idJugada = 0;
	/**
	 * Sport picked by the last click; the click handlers set it and deporteSeleccionado saves it.
	 * It stays 0 until a click, because onCreate reads the stored value into a local variable of
	 * the same name instead.
	 */
	int idDeporte = 0;
	
	Bundle bundle;
	
	ArrayList<DeporteBean> lstDeportesBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deporte_sel);
		
		// Keeps the soft keyboard hidden whenever this window takes focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Inicializamos componentes
		imgPicBaloncestoPrefs = (ImageView)findViewById(R.id.imgPicBaloncestoDeporteSel);
		imgPicFutbolPrefs = (ImageView)findViewById(R.id.imgPicFutbolDeporteSel);
		imgPicFutsalPrefs = (ImageView)findViewById(R.id.imgPicFutsalDeporteSel);
		imgPicBalonmanoPrefs = (ImageView)findViewById(R.id.imgPicBalonmanoDeporteSel);
		
		lblPicBaloncestoPrefs = (TextView)findViewById(R.id.lblPicBaloncestoDeporteSel);
		lblPicFutbolPrefs = (TextView)findViewById(R.id.lblPicFutbolDeporteSel);
		lblPicFutsalPrefs = (TextView)findViewById(R.id.lblPicFutsalDeporteSel);
		lblPicBalonmanoPrefs = (TextView)findViewById(R.id.lblPicBalonmanoDeporteSel);
		
		// Obtenemos las preferencias guardadas
		SharedPreferences preferencias = this.getSharedPreferences("PreferenciasJokaldiAPPFree", Context.MODE_PRIVATE);
		// The stored id goes into a local that hides the idDeporte field, so it only drives the
		// initial highlight. For example, on a first launch the key is absent, so the basketball
		// constant is returned and the basketball pictogram is shown selected.
		if (preferencias != null) {
			
			// Obtenemos el valor del deporte actual
			int idDeporte = preferencias.getInt("idDeporte", PizarraSQLiteHelper.ID_BALONCESTO);
			
			// Carga de imagenes
			cargarPictogramasDeportes(idDeporte);
		}
		
		// Asociamos la informacion del deporte seleccionado
		imgPicBaloncestoPrefs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each of the four handlers repeats the matching case of
				// cargarPictogramasDeportes, so a change to how the highlight looks has to be made
				// in five places.
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto_sel);
				
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLUE);
				
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
				
				// Must be assigned before deporteSeleccionado runs, because that method reads the
				// field and takes no parameter.
				idDeporte = PizarraSQLiteHelper.ID_BALONCESTO;
				deporteSeleccionado();
				
			}
			
		});
		
		imgPicFutbolPrefs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol_sel);
				
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				
				lblPicFutbolPrefs.setTextColor(Color.BLUE);
				
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
				
				idDeporte = PizarraSQLiteHelper.ID_FUTBOL;	
				
				deporteSeleccionado();
			}
		});
		
		imgPicFutsalPrefs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal_sel);
				
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				
				lblPicFutsalPrefs.setTextColor(Color.BLUE);
				
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
				
				idDeporte = PizarraSQLiteHelper.ID_FUTBOL_SALA;
				
				deporteSeleccionado();
			}
			
		});
		
		imgPicBalonmanoPrefs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano_sel);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				
				lblPicBalonmanoPrefs.setTextColor(Color.BLUE);
				
				idDeporte = PizarraSQLiteHelper.ID_BALONMANO;
				
				deporteSeleccionado();
			}
		});
		
	}

	/**
	 * Paired with activityStop in onStop, so Google Analytics sees both when this screen starts
	 * and when it stops.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); // Google Analytics
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); // Google Analytics
	}
	
	/**
	 * Saves the chosen sport and hands control to MainActivity. Only the four click handlers call
	 * it.
	 */
	private void deporteSeleccionado() {
		// Guardamos la información en Preferencias
		SharedPreferences preferencias = this.getSharedPreferences("PreferenciasJokaldiAPPFree",
				Context.MODE_PRIVATE);
		Editor editor = preferencias.edit();
		// The file name and key must match those read in onCreate, or the next visit to this
		// screen would not highlight this choice.
		editor.putInt("idDeporte", idDeporte);
		// apply updates the in-memory preferences at once and writes to disk in the background.
		// MainActivity, reading the same file, therefore sees the new id without the click waiting
		// on disk.
		editor.apply();
		
		// Enviamos la selección al Main
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Closes this screen so it is not left beneath the new MainActivity in the back stack.
		finish();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the items of the deporte_sel menu resource; returning true lets the menu be shown.
		getMenuInflater().inflate(R.menu.deporte_sel, menu);
		return true;
	}
	
	/**
	 * Paints the highlight for the given sport id. An id that equals none of the four constants
	 * matches no case, so every view keeps the drawable and colour set by the layout.
	 */
	private void cargarPictogramasDeportes(int idDeporte) {
		
		// The case labels require the PizarraSQLiteHelper ids to be compile-time constants with
		// distinct values.
		switch(idDeporte) {
		
			case PizarraSQLiteHelper.ID_BALONCESTO:
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto_sel);
				
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLUE);
				
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
			break;
			
			case PizarraSQLiteHelper.ID_FUTBOL:
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol_sel);
				
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				
				lblPicFutbolPrefs.setTextColor(Color.BLUE);
				
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
			break;
			
			case PizarraSQLiteHelper.ID_FUTBOL_SALA:
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal_sel);
				
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				
				lblPicFutsalPrefs.setTextColor(Color.BLUE);
				
				lblPicBalonmanoPrefs.setTextColor(Color.BLACK);
			break;
			
			case PizarraSQLiteHelper.ID_BALONMANO:
				imgPicBaloncestoPrefs.setImageResource(R.drawable.pic_baloncesto);
				imgPicFutbolPrefs.setImageResource(R.drawable.pic_futbol);
				imgPicFutsalPrefs.setImageResource(R.drawable.pic_futsal);
				
				imgPicBalonmanoPrefs.setImageResource(R.drawable.pic_balonmano_sel);
				
				lblPicBaloncestoPrefs.setTextColor(Color.BLACK);
				lblPicFutbolPrefs.setTextColor(Color.BLACK);
				lblPicFutsalPrefs.setTextColor(Color.BLACK);
				
				lblPicBalonmanoPrefs.setTextColor(Color.BLUE);
			break;
		}
	}

}

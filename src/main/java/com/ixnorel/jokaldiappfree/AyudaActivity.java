package com.ixnorel.jokaldiappfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Help screen: explains each control of the board's toolbar and each entry of its menu.
 * MainActivity finishes itself when it opens this screen, so Back starts the board again.
 */
public class AyudaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ayuda);
	}

	/**
	 * Starts a new board instead of returning to one, because MainActivity finished itself when it
	 * opened this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}

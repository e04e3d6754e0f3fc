package com.ixnorel.jokaldiappfree;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * Robolectric cannot decode an image that ImageView.setImageURI opens through a file descriptor.
 * This shadow decodes the same file with BitmapFactory, so the viewer's pages show their step.
 */
@Implements(ImageView.class)
public class ShadowImagenDeFichero extends ShadowView {

	/**
	 * The ImageView whose setImageURI call this shadow replaces.
	 */
	@RealObject
	private ImageView imagen;

	@Implementation
	protected void setImageURI(Uri uri) {
		// Only the URI's path is read, so this serves file URIs; a file that fails to decode gives
		// a null bitmap.
		imagen.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
	}
}

package com.cyderel.classicmania9;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import org.junit.Test;

/**
 * The start (README): Robolectric, the host here, launches engine as Android would, runs two
 * seconds of its frames and writes what the screen shows to target/pantalla.png.
 */
public class Arranque extends Motor
{
	@Test
	public void mostrarElMenu() throws Exception
	{
		pasos(120);
		try (FileOutputStream salida = new FileOutputStream("target/pantalla.png"))
		{
			pantalla.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("The screen is in target/pantalla.png");
	}
}

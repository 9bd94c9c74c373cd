package com.cyderel.classicmania9;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The start (README): Robolectric, the host here, launches engine as Android would, runs two
 * seconds of its frames and writes what the screen shows to target/pantalla.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h860dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque
{
	@Test
	public void arrancar() throws Exception
	{
		// The host's part: media files open, and the clock moves a frame at a time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		engine e = Robolectric.buildActivity(engine.class).setup().get();
		View vista = ((ViewGroup) e.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap pantalla = Bitmap.createBitmap(e.AnchoDevice, e.AltoDevice, Bitmap.Config.ARGB_8888);
		Canvas lienzo = new Canvas(pantalla);
		for (int i = 0; i < 120; i++)
		{
			ShadowSystemClock.advanceBy(Duration.ofMillis(17));
			vista.draw(lienzo);
		}
		try (FileOutputStream salida = new FileOutputStream("target/pantalla.png"))
		{
			pantalla.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("The screen is in target/pantalla.png");
	}
}

package com.cyderel.classicmania9;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.games.Games;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/** Starts engine as Android does and drives it: a step of the game per frame, touches in game units. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h860dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Motor
{
	ActivityController<engine> control;
	engine motor;
	View vista;
	Bitmap pantalla = Bitmap.createBitmap(480, 860, Bitmap.Config.ARGB_8888);

	@Before
	public void arrancar()
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// game keeps its state in statics, which outlive an earlier test's activity
		game.estadoJuego = 0;
		game.score = 0;
		Games.Leaderboards.bestScores.clear();
		Games.Achievements.unlocked.clear();
		abrir();
	}

	void abrir()
	{
		control = Robolectric.buildActivity(engine.class).setup();
		motor = control.get();
		vista = ((ViewGroup) motor.findViewById(android.R.id.content)).getChildAt(0);
	}

	void reabrir()
	{
		control.pause().stop().destroy();
		abrir();
	}

	/** n frames of 17 ms: one game step each */
	void pasos(int n)
	{
		Canvas lienzo = new Canvas(pantalla);
		for (int i = 0; i < n; i++)
		{
			ShadowSystemClock.advanceBy(Duration.ofMillis(17));
			vista.draw(lienzo);
		}
	}

	void toca(int x, int y)
	{
		dedo(MotionEvent.ACTION_DOWN, x, y);
		dedo(MotionEvent.ACTION_UP, x, y);
		pasos(1);
	}

	void dedo(int accion, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		vista.dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x, y, 0));
	}

	void jugar()
	{
		toca(240, 750);
		pasos(1);
	}

	/** Elements in play of a supertipo (and tipo, when not -1) */
	int cuenta(int supertipo, int tipo)
	{
		int n = 0;
		for (Object p : game.elemento)
		{
			if (campo(p, "creado") == 1 && campo(p, "supertipo") == supertipo && (tipo == -1 || campo(p, "tipo") == tipo)) n++;
		}
		return n;
	}

	/** Takes every element of the supertipo off the field */
	void despejar(int supertipo)
	{
		for (Object p : game.elemento)
		{
			if (campo(p, "supertipo") == supertipo) poner(p, "creado", false);
		}
	}

	/** Smallest vida among the defences in play */
	int vidaMinimaDefensas()
	{
		int min = 99;
		for (Object p : game.elemento)
		{
			if (campo(p, "creado") == 1 && campo(p, "supertipo") == game.SUPERTIPO_DEFENSA) min = Math.min(min, campo(p, "vida"));
		}
		return min;
	}

	static int campo(Object p, String nombre)
	{
		try
		{
			Object v = declarado(p, nombre).get(p);
			return v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).intValue();
		}
		catch (ReflectiveOperationException e) { throw new AssertionError(e); }
	}

	static void poner(Object p, String nombre, Object valor)
	{
		try { declarado(p, nombre).set(p, valor); }
		catch (ReflectiveOperationException e) { throw new AssertionError(e); }
	}

	/** A field of game's private Particula, opened to the test */
	static Field declarado(Object p, String nombre) throws NoSuchFieldException
	{
		Field f = p.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f;
	}

	/** Whether a pixel in the box is near white (text) */
	boolean hayBlanco(int x0, int y0, int x1, int y1)
	{
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
			{
				int c = pantalla.getPixel(x, y);
				if (((c >> 16) & 255) > 150 && ((c >> 8) & 255) > 150 && (c & 255) > 150) return true;
			}
		return false;
	}
}

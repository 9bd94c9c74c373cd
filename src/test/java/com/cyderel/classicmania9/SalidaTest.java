/*
 * Covers leaving the game: the back key saving the menu settings that the next start reads, and
 * the recommendation screen that despuesDeFinishGame sometimes opens. It also checks the store or
 * share intent that each of that screen's buttons starts. Robolectric records started intents, so
 * each one is read back with getNextStartedActivity.
 */
package com.cyderel.classicmania9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SalidaTest extends Motor
{
	@Test
	public void laTeclaAtrasGuardaLosAjustesQueLeeElSiguienteArranque()
	{
		// One tap on each menu button turns sound and music off, CRT to 2 and control to 1.
		toca(65, 240);
		toca(65, 320);
		toca(65, 400);
		toca(65, 480);
		// The back key runs finishGame, which saves the settings, and then finishes the activity.
		motor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(motor.isFinishing());

		// The statics are set to other values, so only the settings read at the reopened start can
		// bring them back.
		game.sonidoFX = true;
		game.musicaFX = true;
		game.crtFXint = 0;
		game.controlFXint = 0;
		reabrir();
		assertFalse(game.sonidoFX);
		assertFalse(game.musicaFX);
		assertEquals(2, game.crtFXint);
		assertEquals(1, game.controlFXint);
	}

	@Test
	public void unaVezDeCadaCuatroAbreLaRecomendacion()
	{
		int abiertas = 0;
		// The recommendation opens by chance; 400 tries expect about 100 openings, and the range
		// 60 to 140 leaves room for chance.
		for (int i = 0; i < 400; i++)
		{
			motor.juego.despuesDeFinishGame();
			Intent abierta = shadowOf(motor).getNextStartedActivity();
			if (abierta != null)
			{
				assertEquals(recomendacion.class.getName(), abierta.getComponent().getClassName());
				abiertas++;
			}
		}
		assertTrue("opened " + abiertas + " times in 400", abiertas > 60 && abiertas < 140);
	}

	@Test
	public void cadaBotonDeLaRecomendacionAbreSuIntent()
	{
		recomendacion r = Robolectric.buildActivity(recomendacion.class).setup().get();
		// The two arrays pair by index: each button's store page ends in the number at the same
		// place, such as boton_recomendacion_5 with 3 and boton_puntuar with 9.
		int[] botones = { R.id.boton_recomendacion_1, R.id.boton_recomendacion_2, R.id.boton_recomendacion_3, R.id.boton_recomendacion_4,
				R.id.boton_recomendacion_5, R.id.boton_recomendacion_6, R.id.boton_recomendacion_8, R.id.boton_recomendacion_9, R.id.boton_puntuar };
		String[] juegos = { "1", "2", "4", "5", "3", "7", "8", "6", "9" };
		for (int i = 0; i < botones.length; i++)
		{
			assertTrue(r.findViewById(botones[i]).performClick());
			Intent abierta = shadowOf(r).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, abierta.getAction());
			assertEquals("market://details?id=com.cyderel.classicmania" + juegos[i], abierta.getDataString());
		}

		// With checkActivities on, an intent that no app resolves is not started, yet the click
		// still reports it was handled.
		shadowOf(r.getApplication()).checkActivities(true);
		assertTrue("no store app: the tap does nothing", r.findViewById(R.id.boton_recomendacion_1).performClick());

		shadowOf(r.getApplication()).checkActivities(false);
		// Share goes through a chooser that wraps an ACTION_SEND carrying this game's store page
		// in its text.
		r.findViewById(R.id.boton_compartir).performClick();
		Intent selector = shadowOf(r).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compartir.getAction());
		assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.cyderel.classicmania9"));
	}
}

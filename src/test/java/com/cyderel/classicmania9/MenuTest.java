/*
 * Drives the main menu with Motor's steps and taps. It checks what each left-column button (sound,
 * music, CRT, control) and each right-column button (sign-in, leaderboard, achievements, privacy)
 * changes in game's statics, in engine's music and game service, and in the pixels last drawn into
 * pantalla. Each test starts from the engine that Motor's @Before opens.
 */
package com.cyderel.classicmania9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MenuTest extends Motor
{
	@Test
	public void arrancaEnElMenuYMuestraElRecordGuardado()
	{
		pasos(60);
		assertEquals(game.EstadoJuegoMenu1, game.estadoJuego);
		// This box holds the record text, and with no saved record no near-white pixel appears in
		// it.
		assertFalse("no record, no HIGHSCORE", hayBlanco(150, 330, 330, 415));
		// musicaActual is set only by playMusic, so by now the menu has started a track with
		// looping on.
		assertTrue(motor.musicaActual.isPlaying());
		assertTrue(motor.musicaActual.isLooping());

		// The record is saved with its signature, then the static highscore is cleared, so only
		// the reopened engine's read can bring 12345 back.
		motor.guardarRecord_seguro(0, 12345);
		game.highscore = 0;
		reabrir();
		pasos(60);
		assertEquals(12345, game.highscore);
		assertTrue("HIGHSCORE and the record drawn", hayBlanco(150, 330, 330, 415));
	}

	@Test
	public void botonSonido()
	{
		// (65, 240) is the sound button: each tap flips sonidoFX and sets the message the menu
		// shows.
		toca(65, 240);
		assertFalse(game.sonidoFX);
		assertEquals("Sound Settings OFF", game.mensaje);
		toca(65, 240);
		assertTrue(game.sonidoFX);
		assertEquals("Sound Settings ON", game.mensaje);
	}

	@Test
	public void botonMusica()
	{
		// Turning music off leaves musicaActual set but silent, as stopMusic does, and the next
		// tap plays it again.
		toca(65, 320);
		assertFalse(game.musicaFX);
		assertFalse(motor.musicaActual.isPlaying());
		assertEquals("Music Settings OFF", game.mensaje);
		toca(65, 320);
		assertTrue(motor.musicaActual.isPlaying());
		assertEquals("Music Settings ON", game.mensaje);
	}

	@Test
	public void botonCrtRecorreSusTresModos()
	{
		// The CRT button cycles 1, 2, 0 and back to 1, each value with its own message.
		assertEquals(1, game.crtFXint);
		toca(65, 400);
		assertEquals(2, game.crtFXint);
		assertEquals("CRT+ Monitor ON", game.mensaje);
		toca(65, 400);
		assertEquals(0, game.crtFXint);
		assertEquals("CRT Monitor OFF", game.mensaje);
		toca(65, 400);
		assertEquals(1, game.crtFXint);
		assertEquals("CRT Monitor ON", game.mensaje);
	}

	@Test
	public void botonControlRecorreSusTresModos()
	{
		assertEquals(0, game.controlFXint);
		// Three taps bring controlFXint back to 0, the left-right mode; here the two modes in
		// between are told apart only by their messages.
		toca(65, 480);
		assertEquals("Drag Control!", game.mensaje);
		toca(65, 480);
		assertEquals("Manual Fire Control!", game.mensaje);
		toca(65, 480);
		assertEquals(0, game.controlFXint);
		assertEquals("Left-Right Control!", game.mensaje);
	}

	@Test
	public void botonPrivacidadAbreLaPagina()
	{
		// The privacy button starts an ACTION_VIEW intent, which Robolectric records instead of
		// opening.
		toca(415, 650);
		Intent i = shadowOf(motor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://policy.example/privacy/", i.getDataString());
	}

	@Test
	public void botonSesionEntraYSaleYMuestraLosBotonesDelServicio()
	{
		// Forty steps draw the menu, so hayAmbar reads a rendered frame; the amber leaderboard
		// button shows only while the service is connected.
		pasos(40);
		assertFalse(hayAmbar());
		// (415, 240) toggles the session, and toca's trailing step redraws the screen before the
		// check.
		toca(415, 240);
		assertTrue(motor.mGoogleApiClient.isConnected());
		assertTrue("leaderboard button shows", hayAmbar());
		toca(415, 240);
		assertFalse(motor.mGoogleApiClient.isConnected());
		assertFalse(hayAmbar());
	}

	@Test
	public void recordsYLogrosAbrenSusPantallasSoloConSesion()
	{
		// Without a session, the leaderboard tap (415, 320) and the achievements tap (415, 400)
		// start nothing, because both engine methods check conectado first.
		toca(415, 320);
		toca(415, 400);
		assertNull(shadowOf(motor).getNextStartedActivity());

		// After sign-in, each button starts its screen for a result, with the request code that
		// tells the two apart.
		toca(415, 240);
		toca(415, 320);
		ShadowActivity.IntentForResult records = shadowOf(motor).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", records.intent.getAction());
		assertEquals(engine.PETICION_RECORDS, records.requestCode);
		toca(415, 400);
		ShadowActivity.IntentForResult logros = shadowOf(motor).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", logros.intent.getAction());
		assertEquals(engine.PETICION_LOGROS, logros.requestCode);
	}

	/** The leaderboard button's amber at its place in the right column */
	boolean hayAmbar()
	{
		// The pixel is a packed ARGB int: amber here means red above 150 and blue below 80.
		int c = pantalla.getPixel(415, 300);
		return ((c >> 16) & 255) > 150 && (c & 255) < 80;
	}
}

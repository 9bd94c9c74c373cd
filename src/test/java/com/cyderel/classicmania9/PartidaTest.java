/*
 * Plays whole games from the menu: the start, ship movement in the three control modes, stages up
 * to a boss, the ad between stages, the end of a game and its saved record, the sound effects and
 * the pause. game's statics are set directly to reach a state without playing to it. Elements are
 * read and cleared through Motor's reflection helpers. superarFase empties the aliens and taps
 * through the end of a stage, and alcanzarNave puts an alien shot on the ship.
 */
package com.cyderel.classicmania9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.google.android.gms.games.Games;
import org.junit.Test;

public class PartidaTest extends Motor
{
	@Test
	public void unToqueAbajoEmpiezaLaPartidaConOleadasDisparosYPuntos()
	{
		// A tap at (240, 600) does not start a game; jugar taps (240, 750) and takes one more
		// step.
		toca(240, 600);
		assertEquals(game.EstadoJuegoMenu1, game.estadoJuego);
		jugar();
		assertEquals(game.EstadoJuegoJugando, game.estadoJuego);
		assertEquals(0, game.nivel);
		// Type 99 is the alien shot, so the difference counts only the formation: 20 aliens,
		// beside 12 defences and at least one ship shot of type 7.
		assertEquals(20, cuenta(game.SUPERTIPO_ALIEN, -1) - cuenta(game.SUPERTIPO_ALIEN, 99));
		assertEquals(12, cuenta(game.SUPERTIPO_DEFENSA, -1));
		assertTrue(cuenta(game.SUPERTIPO_BALA, 7) > 0);
		// Three hundred steps of 17 ms, about five seconds, give the automatic fire time to score.
		pasos(300);
		assertTrue("the ship's shots hit the column above it", game.score > 0);
	}

	@Test
	public void laNaveSeMueveEnCadaModoDeControl()
	{
		jugar();
		// immune, and still firing, for the whole test: a random hit would pause the fire
		game.inmunidadHeroe = 199;
		// In left-right mode, ten steps of a held touch at x 400 bring xHeroe to 290, and after
		// the finger lifts it stays there.
		dedo(MotionEvent.ACTION_DOWN, 400, 500);
		pasos(10);
		assertEquals(290, game.xHeroe);
		dedo(MotionEvent.ACTION_UP, 400, 500);
		pasos(10);
		assertEquals(290, game.xHeroe);

		// In drag mode the ship follows the finger's x until it reaches 100 within 60 steps.
		game.controlFXint = 1;
		dedo(MotionEvent.ACTION_DOWN, 100, 500);
		pasos(60);
		assertEquals("drag: the ship reaches the finger", 100, game.xHeroe);
		dedo(MotionEvent.ACTION_UP, 100, 500);

		// In manual-fire mode no type 7 shot is left after 80 steps, one tap at (420, 800) fires
		// exactly one, and a held touch at (50, 800) still moves the ship.
		game.controlFXint = 2;
		pasos(80);
		assertEquals("manual fire: no shot without a tap", 0, cuenta(game.SUPERTIPO_BALA, 7));
		dedo(MotionEvent.ACTION_DOWN, 420, 800);
		dedo(MotionEvent.ACTION_UP, 420, 800);
		pasos(1);
		assertEquals(1, cuenta(game.SUPERTIPO_BALA, 7));
		dedo(MotionEvent.ACTION_DOWN, 50, 800);
		pasos(10);
		assertEquals(50, game.xHeroe);
	}

	@Test
	public void faseSuperadaDaBonusYSigueHastaElJefeYElLogroDeNivel()
	{
		// Signing in first lets the level achievement reach Games.Achievements.
		toca(415, 240);
		jugar();
		// Four stages make a level: subNivel runs 0 to 3, the fourth holds one alien of type 20,
		// and clearing it sets nivel 1 and subNivel 0.
		for (int fase = 0; fase < 4; fase++)
		{
			assertEquals(fase, game.subNivel);
			if (fase == 3) assertEquals("a boss on the fourth stage", 1, cuenta(game.SUPERTIPO_ALIEN, 20));
			superarFase();
		}
		assertEquals(1, game.nivel);
		assertEquals(0, game.subNivel);
		assertTrue(Games.Achievements.unlocked.contains("ACHIEVEMENT_LEVEL_1"));
	}

	@Test
	public void elAnuncioSeCargaEnUnaFaseYSeMuestraEnLaSiguiente()
	{
		jugar();
		// The ad loads during the first stage and is used up when that stage is passed.
		assertTrue(motor.anuncio.isLoaded());
		superarFase();
		assertFalse(motor.anuncio.isLoaded());
		assertEquals(1, motor.anuncio.timesShown);
	}

	@Test
	public void finDePartidaVuelveAlMenuYGuardaElRecord()
	{
		toca(415, 240);
		jugar();
		// The step after setting the score comes before vidas is zeroed, so a life earned at 5000
		// is overwritten and the next hit ends the game.
		despejar(game.SUPERTIPO_ALIEN);
		game.score = 6000;
		pasos(1);
		game.vidas = 0;
		alcanzarNave();
		assertEquals(1, game.finDePartida);
		pasos(60);
		assertFalse("the music stops", motor.musicaActual.isPlaying());
		// The score is read after the 60 steps, since the record, the leaderboard and highscore
		// must all hold this value.
		int puntos = game.score;
		toca(240, 750);
		assertEquals(game.EstadoJuegoMenu1, game.estadoJuego);
		assertEquals("High Score!", game.mensaje);
		assertEquals(puntos, game.highscore);
		// The leaderboard keeps the best score submitted to it; 6000 unlocks the 5000 achievement
		// but not the 10000 one.
		assertEquals(Long.valueOf(puntos), Games.Leaderboards.bestScores.get(engine.ID_RECORDS));
		assertTrue(Games.Achievements.unlocked.contains("ACHIEVEMENT_SCORE_5000"));
		assertFalse(Games.Achievements.unlocked.contains("ACHIEVEMENT_SCORE_10000"));
		assertEquals("the ad loaded at the first stage shows", 1, motor.anuncio.timesShown);

		// Clearing highscore makes the reopened engine read it back from the signed record.
		game.highscore = 0;
		reabrir();
		assertEquals(puntos, game.highscore);
	}

	@Test
	public void cadaEfectoSuenaSoloConElSonidoActivo()
	{
		jugar();
		// After the start mp8 is playing, after reaching 5000 points mp11 is playing, and after
		// the hit mp2 is playing.
		assertTrue(motor.juego.mp8.isPlaying());
		game.score = 5000;
		pasos(1);
		assertTrue(motor.juego.mp11.isPlaying());
		alcanzarNave();
		assertTrue(motor.juego.mp2.isPlaying());

		reabrir();
		// With sound off from the tap at (65, 240), the three players stay null rather than
		// silent.
		toca(65, 240);
		jugar();
		game.score = 5000;
		pasos(1);
		alcanzarNave();
		assertNull(motor.juego.mp8);
		assertNull(motor.juego.mp11);
		assertNull(motor.juego.mp2);
	}

	@Test
	public void enPausaElJuegoSeDetieneYLaMusicaCalla()
	{
		jugar();
		// onPause clears AplicacionVisible: draws still call processGame, yet contadorCiclos stays
		// put, and onResume restarts the paused music.
		control.pause();
		int ciclos = game.contadorCiclos;
		pasos(30);
		assertEquals(ciclos, game.contadorCiclos);
		assertFalse(motor.musicaActual.isPlaying());
		control.resume();
		assertTrue(motor.musicaActual.isPlaying());
		pasos(1);
		assertEquals(ciclos + 1, game.contadorCiclos);
	}

	/** Clears the field, waits out the stage's end and taps on to the next stage */
	void superarFase()
	{
		// The aliens are only marked not creado, which counts as a cleared stage; 120 steps then
		// wait out the stage end, which adds 300 per remaining life.
		despejar(game.SUPERTIPO_ALIEN);
		int puntos = game.score;
		pasos(120);
		assertEquals("bonus of 300 a life", puntos + game.vidas * 300, game.score);
		// A tap at the start spot and one more step open the next stage.
		toca(240, 750);
		pasos(1);
	}

	/** An alien shot on the ship, once its immunity is over */
	void alcanzarNave()
	{
		while (game.inmunidadHeroe > 0) pasos(1);
		// An alien shot is placed on the ship's own position, so the next step finds the hit.
		game.creaElemento(2, game.SUPERTIPO_ALIEN, 99, 0, 0, game.xHeroe, game.yHeroe, 0f, 0f, 0f, 4f, 0f, 0f);
		pasos(1);
	}
}

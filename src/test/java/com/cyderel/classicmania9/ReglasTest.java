/*
 * Checks single game rules one at a time: the signed record, extra lives by score, the ovni and
 * the power-ups it drops, wear on the defences, and the cost of a hit. Each test sets game's
 * statics or plants elements with game.creaElemento near the ship, takes a step, and reads the
 * result through Motor's reflection helpers.
 */
package com.cyderel.classicmania9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReglasTest extends Motor
{
	@Test
	public void elRecordEditadoAManoSeLeeComoCeroYUnoMenorNoLoSustituye()
	{
		// A smaller record does not replace 8000, and writing record0 without a matching firma0
		// breaks the signature, so the record reads as 0.
		motor.guardarRecord_seguro(0, 8000);
		motor.guardarRecord_seguro(0, 3000);
		assertEquals(8000, motor.leerRecord_seguro(0));
		motor.ajustes().edit().putInt("record0", 90000).commit();
		assertEquals(0, motor.leerRecord_seguro(0));
	}

	@Test
	public void vidasExtraA5000YLuegoCada10000()
	{
		jugar();
		// Lives start at 2 here: 4999 earns none, 5000 earns the first extra life, and the next
		// comes at 15000, 10000 later.
		game.score = 4999;
		pasos(1);
		assertEquals(2, game.vidas);
		game.score = 5000;
		pasos(1);
		assertEquals(3, game.vidas);
		game.score = 14999;
		pasos(1);
		assertEquals(3, game.vidas);
		game.score = 15000;
		pasos(1);
		assertEquals(4, game.vidas);
	}

	@Test
	public void elOvniSueltaUnPoderYCadaPoderHaceLoSuyo()
	{
		jugar();
		// Power 2 lifts the formation by at least 80 pixels in one step, measured on the first
		// alien of type 5 or below.
		Object alien = primerAlien();
		int y = campo(alien, "y");
		poder(2);
		pasos(1);
		assertTrue("the formation goes up", campo(alien, "y") <= y - 80);

		despejar(game.SUPERTIPO_ALIEN);
		// An ovni (type 6) and an alien of type 1 share one spot above the ship. Up to 60 steps of
		// fire down the ovni, and the type 1 alien is left standing.
		game.creaElemento(1, game.SUPERTIPO_ALIEN, 6, 1, 100, game.xHeroe, 300, 0f, 0f, 0f, 0f, 0f, 0f);
		game.creaElemento(1, game.SUPERTIPO_ALIEN, 1, 1, 100, game.xHeroe, 300, 0f, 0f, 0f, 0f, 0f, 0f);
		for (int i = 0; i < 60 && cuenta(game.SUPERTIPO_ALIEN, 6) > 0; i++) pasos(1);
		assertEquals("one shot downs one alien", 1, cuenta(game.SUPERTIPO_ALIEN, 1));
		assertEquals("the ovni shot down drops one", 1, cuenta(game.SUPERTIPO_PODER, -1));
		despejar(game.SUPERTIPO_PODER);

		int puntos = game.score;
		// Power 1 adds 500 points; power 3 sets superDisparo to 260, and 20 steps later at least
		// two type 8 shots are out.
		poder(1);
		assertEquals(puntos + 500, game.score);

		poder(3);
		assertEquals(260, game.superDisparo);
		pasos(20);
		assertTrue("rapid fire", cuenta(game.SUPERTIPO_BALA, 8) >= 2);
	}

	@Test
	public void laDefensaSeDesgastaConLosDisparosAlienigenasYNoConLosDeLaNave()
	{
		jugar();
		despejar(game.SUPERTIPO_ALIEN);
		pasos(30);
		assertEquals(12, vidaMinimaDefensas());
		// For 30 steps the ship's own fire left every defence at 12; an alien shot at (94, 600)
		// then takes the lowest vida to 11 and is gone itself.
		game.creaElemento(2, game.SUPERTIPO_ALIEN, 99, 0, 0, 94, 600, 0f, 0f, 0f, 4f, 0f, 0f);
		pasos(1);
		assertEquals(11, vidaMinimaDefensas());
		assertEquals("the shot dies on the defence", 0, cuenta(game.SUPERTIPO_ALIEN, 99));
	}

	@Test
	public void unImpactoCuestaUnaVidaYDaInmunidad()
	{
		jugar();
		while (game.inmunidadHeroe > 0) pasos(1);
		// Two shots in one step cost one life, from 2 to 1, and leave inmunidadHeroe at 250.
		game.creaElemento(2, game.SUPERTIPO_ALIEN, 99, 0, 0, game.xHeroe, game.yHeroe, 0f, 0f, 0f, 4f, 0f, 0f);
		game.creaElemento(2, game.SUPERTIPO_ALIEN, 99, 0, 0, game.xHeroe, game.yHeroe, 0f, 0f, 0f, 4f, 0f, 0f);
		pasos(1);
		assertEquals("two shots in one step cost one life", 1, game.vidas);
		assertEquals(250, game.inmunidadHeroe);
		assertEquals(0, game.finDePartida);
	}

	/** A power-up of the kind on the ship, picked up at the next step */
	void poder(int tipo)
	{
		// Placed on the ship, the power-up is picked up at the next step, and none of its type may
		// remain.
		game.creaElemento(1, game.SUPERTIPO_PODER, tipo, 0, 0, game.xHeroe, game.yHeroe, 0f, 0f, 0f, 0f, 0f, 0f);
		pasos(1);
		assertEquals(0, cuenta(game.SUPERTIPO_PODER, tipo));
	}

	Object primerAlien()
	{
		for (Object p : game.elemento)
		{
			// Types above 5 are skipped: 6 is the ovni, 20 the boss and 99 an alien shot.
			if (campo(p, "creado") == 1 && campo(p, "supertipo") == game.SUPERTIPO_ALIEN && campo(p, "tipo") <= 5) return p;
		}
		throw new AssertionError("no alien");
	}
}

/*
 * Spawns enemy formations for the current level from static state shared through game, and raises
 * the end-of-level flag. Each call passes its gate only on every 50th cycle or while no enemies
 * remain, then advances indiceOleadas. A formation is built only on the pass that brings
 * indiceOleadas to 1; subNivel picks its layout and nivel scales it. Another formation appears
 * only if indiceOleadas is set back to 0.
 */
package com.cyderel.classicmania9;

public class oleadas 
{
	/**
	 * Hit points per enemy type, indexed by tipo; with tipo clamped to 1..5 the lookups yield 2 to
	 * 6.
	 */
	static final int[] vidaTipo = { 1, 2, 3, 4, 5, 6, 1 };
	
	public static void generaOleadas()
	{
		// The gate opens on multiples of 50, or on every call while totalEnemigos is 0, so an
		// empty field makes indiceOleadas climb by one per call and soon pass 50.
		if ((game.contadorCiclos % 50 != 0) && (game.totalEnemigos != 0)) { return; }
		game.indiceOleadas++;

		// From level 2 on, each formation gets one more row.
		int extra = (game.nivel > 1) ? 1 : 0;
		int tipoNivel = 1;
		int vidaNivel = 2;
		// Type and life used for the later rows: levels up to 4 give 1 and 2, level 5 gives 2 and
		// 3, level 6 gives 3 and 4, and level 7 and up give 4 and 5.
		if (game.nivel > 4) { tipoNivel = 2; vidaNivel = 3; }
		if (game.nivel > 5) { tipoNivel = 3; vidaNivel = 4; }
		if (game.nivel > 6) { tipoNivel = 4; vidaNivel = 5; }

		if (game.indiceOleadas == 1)	// rectas
		{
			if (game.subNivel == 0)
			{
				for (int i = 0; i < 5 + extra; i++)
				{
					int y = 98 + i * 78;
					// Integer division lowers the type by one every two rows: at nivel 1, rows 0,
					// 1 and 2 get 7/2=3, 6/2=3 and 5/2=2.
					int tipo = (game.nivel * 2 - i + 5) / 2;
					if (i > 2) { tipo = tipoNivel; }
					// keep the type inside the range of vidaTipo
					if (tipo < 1) { tipo = 1; }
					if (tipo > 5) { tipo = 5; }
					int vida = vidaTipo[tipo];
					// The four calls of a row differ only in the column value, which runs from 80
					// to 320 in steps of 80.
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 80, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 160, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 240, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 320, y, 0.5f, 0, 0, 0, 0, 0);
				}	
			}
			if (game.subNivel == 1)
			{
				for (int i = 0; i < 4 + extra; i++)
				{
					int y = 98 + i * 78;
					// Starts half a step higher than subNivel 0: at nivel 1, row 0 gets 8/2=4 and
					// row 3 gets 5/2=2. The i > 3 case arises only for the fifth row that extra
					// adds.
					int tipo = (game.nivel * 2 - i + 6) / 2;
					if (i > 3) { tipo = tipoNivel; }
					if (tipo < 1) { tipo = 1; }
					if (tipo > 5) { tipo = 5; }
					int vida = vidaTipo[tipo];
					// The outer columns always use the level's tipoNivel and vidaNivel, not the
					// row's type.
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipoNivel, vidaNivel, 100, 80, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 160, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 240, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 320, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipoNivel, vidaNivel, 100, 400, y, 0.5f, 0, 0, 0, 0, 0);
				}
			}
			if (game.subNivel == 2)
			{
				for (int i = 0; i < 6 + extra; i++)
				{
					// Rows sit 77 apart to fit up to seven of them, and the columns 40, 100, 260
					// and 320 leave the middle open.
					int y = 96 + i * 77;
					int tipo = (game.nivel * 2 - i + 6) / 2;
					if (i > 3) { tipo = tipoNivel; }
					if (tipo < 1) { tipo = 1; }
					if (tipo > 5) { tipo = 5; }
					int vida = vidaTipo[tipo];
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 40, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 100, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 260, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 320, y, 0.5f, 0, 0, 0, 0, 0);
				}
			} 
			if (game.subNivel == 3)
			{
				// A single type-20 enemy whose life grows with the level, for example 40 + 3*10 =
				// 70 at nivel 3. It bypasses the clamp, so vidaTipo is not used for it.
				game.creaElemento(1, game.SUPERTIPO_ALIEN, 20, 40 + game.nivel * 10, 2999, 240, 160, 1.0f, 0, 0, 0, 0, 0);
			
				for (int i = 0; i < 3; i++)
				{
					int y = 280 + i * 78;
					// Three rows start at 280 below it. The type drops by one per row, so nivel 1
					// gives 2, then 1, then 0 clamped to 1.
					int tipo = game.nivel - i + 1;
					if (tipo < 1) { tipo = 1; }
					if (tipo > 5) { tipo = 5; }
					int vida = vidaTipo[tipo];
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 120, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 200, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 280, y, 0.5f, 0, 0, 0, 0, 0);
					game.creaElemento(1, game.SUPERTIPO_ALIEN, tipo, vida, 100, 360, y, 0.5f, 0, 0, 0, 0, 0);
				}
			}
		}
		
		// The checks on finDeNivel and finDePartida make the flag rise only once, and never after
		// the game has ended.
		if ((game.indiceOleadas > 50) && (game.totalEnemigos == 0) && (game.finDeNivel == 0) && (game.finDePartida == 0))
		{
			game.finDeNivel = 1;
		}
	}
}

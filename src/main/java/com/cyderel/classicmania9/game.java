/*
 * Runs a fixed-step arcade shooter on a 480x860 virtual field. Invaders, shots, bunkers, power-ups
 * and effects all live in one shared 250-slot pool of Particula records, while the hero, score,
 * stage and settings are static fields. initGame loads sprites, music and saved settings, fills
 * the pool and enters the menu. After that, processGame runs as many 17 ms fisica steps as the
 * clock requires and then draws once through pintar. Touch handling changes settings and input
 * flags directly but only requests screen changes, which fisica applies at the end of its step;
 * finishGame saves the four settings and releases the sound players.
 */
package com.cyderel.classicmania9;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

public class game
{
	/**
	 * Categories stored in Particula.supertipo; they decide how creaElemento picks a sprite, how
	 * mueveElementos moves an element, which collision pass examines it and how pintaElementos
	 * draws it.
	 */
	public static final int SUPERTIPO_BALA				=1;
	public static final int SUPERTIPO_PODER				=2;
	public static final int SUPERTIPO_ALIEN				=3;
	public static final int SUPERTIPO_DEFENSA			=4;
	public static final int SUPERTIPO_FX				=5;

//gráficos init
	private static final int Grafico_heroe = 0;
	/**
	 * Base slots in the engine sprite table as initGame loads it: hero and power-ups 0..3, shots
	 * 4..12, explosions 14..29, decor 30..40, aliens 41..60, bunker frames 61..72, and menu and
	 * HUD images from 73 on.
	 */
	private static final int Grafico_disparo = 4;
	private static final int Grafico_explosion = 14;
	private static final int Grafico_decorado = 30;
	private static final int Grafico_alien = 41;
	private static final int Grafico_defensa = 61;	
	private static final int Grafico_varios = 73;
	
	/**
	 * Virtual field size; positions, speeds and touch zones are in these units and are scaled to
	 * device pixels through juegoX and juegoY.
	 */
	private static final int ANCHO_JUEGO = 480;
	private static final int ALTO_JUEGO = 860;
	/**
	 * Length of one fisica step; 17 ms gives about 59 steps per second, so every counter measured
	 * in steps runs at that rate.
	 */
	private static final int MILISEGUNDOS_POR_CICLO		=17;
	private static long lastTime;
	/**
	 * Device pixels per virtual unit, set in initGame; they stay 1 until then.
	 */
	private static float rANCHO_JUEGO=1;
	private static float rALTO_JUEGO=1;
	
	/**
	 * Countdown for the menu intro: each menu step lowers it by one until 0, and pintarMenu1 uses
	 * it to fade the background in and slide the side buttons in from off screen.
	 */
	private static volatile int animacionInicio=36;
	
	/** Estados del juego */
	public  static final int EstadoJuegoMenu1		=1;
	public  static final int EstadoJuegoJugando		=10;
	public  static final int EstadoJuegoTienda		=20;
	
	/**
	 * Read here only by pintarTienda, which prints it.
	 */
	public static volatile int oro				= 0;

	/** Marcador final de la partida */
	public static volatile int score			= 0;
	/** Máximo registrado de puntos */
	public static volatile int highscore		= 0;
	/** Estado de juego actual */
	public static int estadoJuego;
	/** Variable temporizadora del juego, que se incrementa de 1 en 1, como un reloj de ciclos */
	public static int contadorCiclos 			=0;
	
	/**
	 * Stage counters; subNivel runs 0..3 and rolls over into nivel when the player continues after
	 * a cleared stage, and the stage banner shows both plus one.
	 */
	public static volatile int nivel 			=0;
	public static volatile int subNivel			=0;
	/**
	 * Spare lives beyond the current ship; the game ends when the hero is hit with vidas at 0.
	 */
	public static volatile int vidas			=0;
	/**
	 * Score that awards the next extra life; irJugando starts it at 5000 and fisica raises it by
	 * 10000 each time it is reached, so lives come at 5000, 15000, 25000 and so on.
	 */
	static public volatile int extra;
	/**
	 * Steps left of invulnerability. At 0, aliens and their shots can hit; under 200 the hero
	 * fires; under 60 the sprite is drawn steady, and between 60 and 200 it blinks.
	 */
	public static volatile int inmunidadHeroe	=0;
	/**
	 * Steps of rapid fire left, set to 260 by a power-up and cleared when a life is lost.
	 */
	public static volatile int superDisparo		=0;
	/**
	 * Each counts up by one per playing step once nonzero (the stage-clear one only while the game
	 * is not over); their values time the end sounds, banners, the hero's exit flight and when a
	 * tap may continue.
	 */
	public static volatile int finDePartida		=0;
	public static volatile int finDeNivel		=0;

	/**
	 * Reset to 0 at every stage start together with the other per-stage state.
	 */
	public static volatile int indiceOleadas	=0;
	/**
	 * One-shot requests read and cleared at the top of mueveElementos, so a request made during
	 * one step's movement takes effect on the next. Raising moves invaders up 100 and the boss up
	 * 25; lowering moves them down and reverses their horizontal speed.
	 */
	public static volatile boolean ordenSubirAliens	=false;
	public static volatile boolean ordenBajarAliens	=false;
	/**
	 * Count of live non-shot aliens, rebuilt on every mueveElementos pass; the value from the
	 * previous pass sets invader speed and enemy fire chance.
	 */
	public static volatile int totalEnemigos 	=0;
	/**
	 * CRT overlay mode 0 off, 1 scanlines, 2 scanlines plus roll bar and reflection; control mode
	 * 0 screen halves, 1 drag, 2 on-screen buttons with manual fire. Both are cycled from the menu
	 * and saved by finishGame.
	 */
	public static volatile int crtFXint			=0;
	public static volatile int controlFXint		=0;
	/**
	 * Steps since the hero last fired, compared with the fire cadence in fisica.
	 */
	public static volatile int contadorRate 	=0;

	
	/**
	 * Text and remaining steps of the banner pintar draws over any screen; mostrarMensaje sets
	 * both and fisica counts the time down.
	 */
	public static volatile String mensaje	="";
	public static volatile int mensajeTiempo=0; //Tiempo de muestra del mensaje hasta desaparecer

	public static volatile boolean musicaFX=true;
	public static volatile boolean sonidoFX=true;

//CONFIGURACIONES OPCIONES DEL JUEGO
	public static final boolean tienePublicidad			=true;
	public static final boolean googleGames				=true;
	public static final boolean masProgramas			=true;

	
	/**
	 * Hero centre in virtual units; fisica keeps x within 20..460 and each stage start resets it
	 * to 240,740.
	 */
	public static volatile int xHeroe					=240;
	public static volatile int yHeroe					=740;
	/**
	 * Virtual units the hero moves per step, also the snap distance for drag control.
	 */
	public static final  int SPEED_HEROE				=5;
	static volatile int ultimoArrastreX				=0;
	static volatile int ultimoArrastreY				=0;
	/**
	 * Drag-control target x in virtual units, converted from the touch pixel by invertJuegoX;
	 * lifting the finger sets it to the hero's own x so the ship stops.
	 */
	public static volatile int destinoXDrag;
	/**
	 * Base chance that a ready invader fires, recomputed each playing step from the level and the
	 * live enemy count.
	 */
	public static volatile double fDisparo			=0.1;
	
	/** Radio de colisión sobre las naves hostiles */
	public static volatile float heroeColi			=18;
	/**
	 * Input flags set by onTouch and read by fisica; irArr asks for one shot in manual fire mode
	 * and is cleared when that shot is made.
	 */
	public static volatile boolean irIzq			=false;
	public static volatile boolean irDer			=false;
	public static volatile boolean irArr			=false;
	/**
	 * Screen-change requests from onTouch; fisica runs and clears them at the end of its step.
	 */
	public static volatile boolean ordenIrJugando	=false;
	public static volatile boolean ordenIrMenu1		=false;
	public static volatile boolean ordenIrTienda	=false;
	public static volatile boolean ordenIrSubNivel	=false;
	
	/**
	 * Fixed pool size; creaElemento drops a new element when every slot is in use.
	 */
	public static final int MAXIMO_ELEMENTOS	=250;

	//Estructura de cada partícula
	private class Particula
	{
		/**
		 * Every pass skips slots where this is false, and freeing an element is just clearing it.
		 */
		boolean creado	=false;		//si la posición del array está ocupada
		int supertipo;
		int tipo;
		/**
		 * Draw layer 0..4, lower drawn first: decor uses 0; invaders, bunkers, hero shots and
		 * power-ups use 1; enemy shots and explosions use 2.
		 */
		int prioridad;    		//prioridad de dibujado
		int puntos;    			//Puntos que da por ser destruido
		/**
		 * Set when an element is hit and cleared after it is drawn, so a hit shows the added
		 * colour filter for one frame.
		 */
		boolean shape;    	    //SI UN OBJETO CAMBIA DE FORMA
		boolean esbala;         //SI UN OBJETO ES UNA BALA ALIEN
		int grafico;    		//grafico asignado
		float sizeColi;  		//radio de colisión del objeto
		int vida;    			//VIDA ACTUAL
		int maxvida;      		//VIDA MAXIMA
		int tiempo;    			//TIEMPO QUE LLEVA EN ESCENA
		/**
		 * For explosions this is their lifetime; for aliens it is how many steps they may sit
		 * outside the field before removal, which lets newly spawned ones start off screen.
		 */
		int maxtiempo;    		//TIEMPO MAXIMO QUE LLEVARÁ EN ESCENA
		float x;    	        //Posicion vital
		float y;    	        //Posicion vital
		float vx;    	        //velocidades
		float vy;   
		float rota; 			//rotación
		/**
		 * Their use depends on type: for decor and enemy shots the first picks the sprite offset,
		 * and explosions use the first two as x and y scale.
		 */
		float d1,d2,d3; 			//dato especifico de cada tipo
	}
	/**
	 * Keeps the engine instance that every drawing, input, storage, advert and sound call in this
	 * class goes through.
	 */
	game(engine e1){
	this.miEngine=e1;
	}
	
	/**
	 * Shared element pool; initGame fills every slot before use, and later code frees and reuses
	 * slots by flipping creado.
	 */
	static Particula[] elemento = new Particula[MAXIMO_ELEMENTOS];

	engine miEngine;
	
	/**
	 * Fonts made by cargarFuentes; the asset font is the one set on the engine's text paint.
	 */
	Typeface fuente1=null;
	Typeface fuente2=null;
	
	//sonidos
	MediaPlayer mp1=null;
	/**
	 * One player per sound effect, created on first use by the matching sonido method and reused
	 * for later plays; finishGame releases them all.
	 */
	MediaPlayer mp2=null;
	MediaPlayer mp3=null;
	MediaPlayer mp4=null;
	MediaPlayer mp5=null;
	MediaPlayer mp6=null;
	MediaPlayer mp7=null;
	MediaPlayer mp8=null;
	MediaPlayer mp9=null;
	MediaPlayer mp10=null;
	MediaPlayer mp11=null;

	/**
	 * Reads the second font from the app's assets, so the engine must already be able to reach
	 * them; initGame calls this before any text is drawn.
	 */
	public void cargarFuentes(){
		fuente1=Typeface.create((String) null, Typeface.BOLD);
		fuente2=Typeface.createFromAsset(this.miEngine.getAssets(), "joystix.ttf");
		miEngine.MiColor.setTypeface(fuente2);
	}
	
	/** Método inicializador del juego */
	 public void initGame()
	 {
	//calculo de escalas
	 rANCHO_JUEGO=miEngine.AnchoDevice/(float)ANCHO_JUEGO;
	 // Example: a 1080x1920 device gives 1080/480 = 2.25 and 1920/860 ≈ 2.233, so width and height
	 // scale separately and the field is stretched to fill the screen.
	 rALTO_JUEGO=miEngine.AltoDevice/(float)ALTO_JUEGO;
	 Log.e("JUEGO","VALORES!:"+rANCHO_JUEGO+" "+rALTO_JUEGO+" "+miEngine.AnchoDevice+" "+miEngine.AltoDevice);
		 
	 cargarFuentes();
		 
//carga de recursos
 miEngine.loadSprite4444(Grafico_heroe+0,  R.drawable.heroe);
 miEngine.loadSprite4444(Grafico_heroe+1,  R.drawable.power500points);
 miEngine.loadSprite4444(Grafico_heroe+2,  R.drawable.powerarriba);
 miEngine.loadSprite4444(Grafico_heroe+3,  R.drawable.powercadencia);
 
 // Shot sprites 4..12; creaElemento maps a hero shot of tipo t to slot 4+t-1, so normal tipo 7
 // uses slot 10 and rapid-fire tipo 8 uses slot 11.
 miEngine.loadSprite4444(Grafico_disparo+0,  R.drawable.disparo1);
 miEngine.loadSprite4444(Grafico_disparo+1,  R.drawable.disparo2);
 miEngine.loadSprite4444(Grafico_disparo+2,  R.drawable.disparo3);
 miEngine.loadSprite4444(Grafico_disparo+3,  R.drawable.disparo4);
 miEngine.loadSprite4444(Grafico_disparo+4,  R.drawable.disparo5);
 miEngine.loadSprite4444(Grafico_disparo+5,  R.drawable.disparo6);
 miEngine.loadSprite4444(Grafico_disparo+6,  R.drawable.herobalalevel02);
 miEngine.loadSprite4444(Grafico_disparo+7,  R.drawable.herobalalevel03);
 miEngine.loadSprite4444(Grafico_disparo+8,  R.drawable.herobalalevel04);

 // Sixteen explosion frames; pintaElementos shows eight per explosion, starting at 14 for
 // destroyed aliens and at 22 for the hero.
 miEngine.loadSprite4444(Grafico_explosion+0,  R.drawable.explo01);
 miEngine.loadSprite4444(Grafico_explosion+1,  R.drawable.explo02);
 miEngine.loadSprite4444(Grafico_explosion+2,  R.drawable.explo03);
 miEngine.loadSprite4444(Grafico_explosion+3,  R.drawable.explo04);
 miEngine.loadSprite4444(Grafico_explosion+4,  R.drawable.explo05);
 miEngine.loadSprite4444(Grafico_explosion+5,  R.drawable.explo06);
 miEngine.loadSprite4444(Grafico_explosion+6,  R.drawable.explo07);
 miEngine.loadSprite4444(Grafico_explosion+7,  R.drawable.explo08);
 miEngine.loadSprite4444(Grafico_explosion+8,  R.drawable.explohero01);
 miEngine.loadSprite4444(Grafico_explosion+9,  R.drawable.explohero02);
 miEngine.loadSprite4444(Grafico_explosion+10,  R.drawable.explohero03);
 miEngine.loadSprite4444(Grafico_explosion+11,  R.drawable.explohero04);
 miEngine.loadSprite4444(Grafico_explosion+12,  R.drawable.explohero05);
 miEngine.loadSprite4444(Grafico_explosion+13,  R.drawable.explohero06);
 miEngine.loadSprite4444(Grafico_explosion+14,  R.drawable.explohero07);
 miEngine.loadSprite4444(Grafico_explosion+15,  R.drawable.explohero08);

 // Decor slots 30..40, picked by a decor element's sprite offset: 0..3 come every 40 steps, 4..6
 // every 180 and 7..10 every 800.
 miEngine.loadSprite4444(Grafico_decorado+0,  R.drawable.decoestre1);
 miEngine.loadSprite4444(Grafico_decorado+1,  R.drawable.decoestre2);
 miEngine.loadSprite4444(Grafico_decorado+2,  R.drawable.decoestre3);
 miEngine.loadSprite4444(Grafico_decorado+3,  R.drawable.decoestre4);
 miEngine.loadSprite4444(Grafico_decorado+4,  R.drawable.decomedi1);
 miEngine.loadSprite4444(Grafico_decorado+5,  R.drawable.decomedi2);
 miEngine.loadSprite4444(Grafico_decorado+6,  R.drawable.decomedi3);
 miEngine.loadSprite4444(Grafico_decorado+7,  R.drawable.decoplan1);
 miEngine.loadSprite4444(Grafico_decorado+8,  R.drawable.galaxia1);
 miEngine.loadSprite4444(Grafico_decorado+9,  R.drawable.galaxia2);
 miEngine.loadSprite4444(Grafico_decorado+10,  R.drawable.cometa);
 
 // Two walking frames per invader type 1..5 at 41..50, alternated every 30 steps by
 // mueveElementos; slot 51 is the bonus ship (tipo 6) and 52..56 are the boss frames.
 miEngine.loadSprite4444(Grafico_alien+0,  R.drawable.alien1fr1);
 miEngine.loadSprite4444(Grafico_alien+1,  R.drawable.alien1fr2);
 miEngine.loadSprite4444(Grafico_alien+2,  R.drawable.alien2fr1);
 miEngine.loadSprite4444(Grafico_alien+3,  R.drawable.alien2fr2);
 miEngine.loadSprite4444(Grafico_alien+4,  R.drawable.alien3fr1);
 miEngine.loadSprite4444(Grafico_alien+5,  R.drawable.alien3fr2);
 miEngine.loadSprite4444(Grafico_alien+6,  R.drawable.alien4fr1);
 miEngine.loadSprite4444(Grafico_alien+7,  R.drawable.alien4fr2);
 miEngine.loadSprite4444(Grafico_alien+8,  R.drawable.alien5fr1);
 miEngine.loadSprite4444(Grafico_alien+9,  R.drawable.alien5fr2);
 miEngine.loadSprite4444(Grafico_alien+10,  R.drawable.ovni);

 miEngine.loadSprite4444(Grafico_alien+11,  R.drawable.bigbossfr1);
 miEngine.loadSprite4444(Grafico_alien+12,  R.drawable.bigbossfr2);
 miEngine.loadSprite4444(Grafico_alien+13,  R.drawable.bigbossizq);
 miEngine.loadSprite4444(Grafico_alien+14,  R.drawable.bigbossder);
 miEngine.loadSprite4444(Grafico_alien+15,  R.drawable.bigbossderizq);

 // Slots 57..60 all load the same image.
 miEngine.loadSprite4444(Grafico_alien+16,  R.drawable.negro);
 miEngine.loadSprite4444(Grafico_alien+17,  R.drawable.negro);
 miEngine.loadSprite4444(Grafico_alien+18,  R.drawable.negro);
 miEngine.loadSprite4444(Grafico_alien+19,  R.drawable.negro);

 // Three bunker shapes (left, centre, right) with four damage frames each; pintaElementos picks
 // the shape by tipo and the frame by remaining life.
 miEngine.loadSprite4444(Grafico_defensa+0,  R.drawable.defizq1v2);
 miEngine.loadSprite4444(Grafico_defensa+1,  R.drawable.defizq2v2);
 miEngine.loadSprite4444(Grafico_defensa+2,  R.drawable.defizq3v2);
 miEngine.loadSprite4444(Grafico_defensa+3,  R.drawable.defizq4v2);
 miEngine.loadSprite4444(Grafico_defensa+4,  R.drawable.defcen1v2);
 miEngine.loadSprite4444(Grafico_defensa+5,  R.drawable.defcen2v2);
 miEngine.loadSprite4444(Grafico_defensa+6,  R.drawable.defcen3v2);
 miEngine.loadSprite4444(Grafico_defensa+7,  R.drawable.defcen4v2);
 miEngine.loadSprite4444(Grafico_defensa+8,  R.drawable.defder1v2);
 miEngine.loadSprite4444(Grafico_defensa+9,  R.drawable.defder2v2);
 miEngine.loadSprite4444(Grafico_defensa+10,  R.drawable.defder3v2);
 miEngine.loadSprite4444(Grafico_defensa+11,  R.drawable.defder4v2);
 
 // From slot 73 on: play button, menu background, then HUD, overlay, control-pad and menu-button
 // images, which the draw methods reach as Grafico_varios plus an offset.
 miEngine.loadSprite(Grafico_varios+0,R.drawable.botonplay); 
 miEngine.loadSprite(Grafico_varios+1,R.drawable.backgroundmenu); 
 miEngine.loadSprite4444(Grafico_varios+2,R.drawable.candado); 
 
 
 miEngine.loadSprite4444(Grafico_varios+3,R.drawable.requestemid); 
 miEngine.loadSprite4444(Grafico_varios+4,R.drawable.requestepeq); 
 
 miEngine.loadSprite4444(Grafico_varios+5,R.drawable.fullinterlaced); 
 miEngine.loadSprite4444(Grafico_varios+6,R.drawable.rollbar); 
 miEngine.loadSprite(Grafico_varios+7,R.drawable.reflejov7); 
 
 miEngine.loadSprite4444(Grafico_varios+8,R.drawable.vistobueno); 
 
 miEngine.loadSprite(Grafico_varios+9,R.drawable.controlesnuevo1); 
 miEngine.loadSprite(Grafico_varios+10,R.drawable.controlesnuevo3); 
 miEngine.loadSprite4444(Grafico_varios+11,R.drawable.arrastrededo);
 miEngine.loadSprite(Grafico_varios+12,R.drawable.next);
 
//GOOGLE GAMES ANDROID CODE
 miEngine.loadSprite4444(Grafico_varios+13,R.drawable.btn_login);
 miEngine.loadSprite4444(Grafico_varios+14,R.drawable.btn_logout);
 miEngine.loadSprite4444(Grafico_varios+15,R.drawable.btn_leaderboard);
 miEngine.loadSprite4444(Grafico_varios+16,R.drawable.btn_logros);

 miEngine.loadSprite4444(Grafico_varios+17,R.drawable.btn_sound_on);
 miEngine.loadSprite4444(Grafico_varios+18,R.drawable.btn_sound_off);
 miEngine.loadSprite4444(Grafico_varios+19,R.drawable.btn_music_on);
 miEngine.loadSprite4444(Grafico_varios+20,R.drawable.btn_music_off);
 miEngine.loadSprite4444(Grafico_varios+21,R.drawable.btn_crt_off);
 miEngine.loadSprite4444(Grafico_varios+22,R.drawable.btn_crt_on);
 miEngine.loadSprite4444(Grafico_varios+23,R.drawable.btn_crt_plus_on);

 miEngine.loadSprite(Grafico_varios+24,R.drawable.btn_mov1);
 miEngine.loadSprite(Grafico_varios+25,R.drawable.btn_mov2);
 miEngine.loadSprite(Grafico_varios+26,R.drawable.btn_mov3);
 
 
 miEngine.loadSprite(Grafico_varios+30,R.drawable.privacypolicy);
 
 // Music slot 1 is the only track loaded; controlMusica plays it looped.
 miEngine.loadMusic(1,R.raw.track11);

	miEngine.setAntialias(true);
	miEngine.setText(miEngine.trValue(20));

	// Allocates the pool; this must happen before anything calls creaElemento or iterates
	// elemento.
	for (int i=0; i<MAXIMO_ELEMENTOS ; i++)
	{
	elemento[i]    =new Particula();
	elemento[i].creado=false;
	}
	
	//cargar highscore en memoria
	calcularHighScore();
	mensajeTiempo=0;
	// Settings come from keys 1..4, the same keys finishGame writes back.
	sonidoFX = miEngine.leerAjuste(1,true);
	musicaFX = miEngine.leerAjuste(2,true);
	crtFXint = miEngine.leerAjusteInt(3,1);
	controlFXint = miEngine.leerAjusteInt(4,0);
	
	contadorCiclos =0;
	
	// Starts the step clock here so the first processGame call measures from the end of loading;
	// in any case at most 200 ms is ever caught up.
	lastTime = miEngine.currentTime();	
	// estadoJuego is still 0 here, so irMenu1 skips its end-of-game score handling and only resets
	// the counter and starts the music.
	irMenu1();
	
	 }
	
	
	/**
	 * Stores the current score through the engine's record store, reads slot 0 back as the high
	 * score, unlocks every score achievement whose threshold it meets and passes it to
	 * subirRecord.
	 */
	void calcularHighScore(){
	//guardar higscore por si lo logré, en segura para que no pueda haber trampas	
	miEngine.guardarRecord_seguro(0,score);
	highscore = miEngine.leerRecord_seguro(0);
	// The checks are independent, so a 25000 high score unlocks the 5000, 10000 and 20000
	// achievements on every call.
	if (highscore>=5000)miEngine.desbloqueaLogro("ACHIEVEMENT_SCORE_5000");
	if (highscore>=10000)miEngine.desbloqueaLogro("ACHIEVEMENT_SCORE_10000");
	if (highscore>=20000)miEngine.desbloqueaLogro("ACHIEVEMENT_SCORE_20000");
	if (highscore>=30000)miEngine.desbloqueaLogro("ACHIEVEMENT_SCORE_30000");

	miEngine.subirRecord(highscore);
	}

	
	/**
	 * Stopping first means switching music on restarts the track, and switching it off leaves it
	 * stopped.
	 */
	void controlMusica(){
	miEngine.stopMusic();
	if (musicaFX)miEngine.playMusic(1,true,1.0f);
	}
	
	/**
	 * Switches to the shop screen; a touch there below y 700 asks for the menu.
	 */
	void irTienda(){
	contadorCiclos =0;
	estadoJuego =EstadoJuegoTienda;
	}
	
	/**
	 * Leaving a game in progress is the only case that updates the high score; the "High Score!"
	 * banner is decided before the update, while highscore still holds the old record.
	 */
	void irMenu1(){
	if (estadoJuego==EstadoJuegoJugando){
	if (score>highscore){
	mostrarMensaje("High Score!",120);
	}
	calcularHighScore();
	}
	contadorCiclos =0;
	estadoJuego =EstadoJuegoMenu1;
	controlMusica();
	}
	
	/**
	 * Starts a new game: two spare lives, first extra life at 5000, stage 1-1, score 0.
	 */
	void irJugando(){
	vidas=2;
	extra=5000;
	nivel=0;
	subNivel=0;
	score=0;
	irSubNivel();
	}

	/**
	 * Resets per-stage state and rebuilds the field; used for a new game and for every continued
	 * stage.
	 */
	void irSubNivel(){
	// Alternates adverts by stage number nivel*4+subNivel: even numbers (stages 1-1, 1-3, 2-1,
	// ...) call cargarAnuncio, odd ones call mostrarAnuncio.
	if ((((subNivel+(nivel*4)) %2)==0)){
		miEngine.cargarAnuncio();
	}else{
		miEngine.mostrarAnuncio();
	}
	
	contadorCiclos =0;
	estadoJuego =EstadoJuegoJugando;
	xHeroe=240;
	yHeroe=740;
	destinoXDrag=xHeroe;

	// A 5-step invulnerability at stage start.
	inmunidadHeroe=5;

	totalEnemigos =0;
	indiceOleadas =0;
	superDisparo =0;
	ordenSubirAliens=false;
	ordenBajarAliens=false;
	fDisparo=0.1;
	finDePartida=0;
	finDeNivel=0;
	
	//paro movimiento
	irIzq=false;
	irDer=false;
	irArr=false;

	//borrar aliens y bullets
	for (int i=0; i<MAXIMO_ELEMENTOS ; i++)
		{
		// Frees every slot, rebuilds the bunkers, then runs fisica 250 times so falling decor is
		// already spread over the field. With the app visible this leaves contadorCiclos at 250,
		// so oleadas.generaOleadas is reached from the first visible step and the stage banner
		// (shown while the counter is under 400) lasts about 150 steps.
		elemento[i].creado=false;
		}
	
	//defensas
	restauraDefensas();
	//avanzar la física para inicializar la escena
	for (int i=0; i<MAXIMO_ELEMENTOS ; i++)fisica();

	
	}

	
	/**
	 * Clears any remaining bunker blocks and lays out three bunkers of four blocks each, 23 units
	 * apart at y 640 and centred near x 82, 237 and 392; every block takes 12 hits.
	 */
	void restauraDefensas()
	{
	for (int i=0; i<MAXIMO_ELEMENTOS ; i++)if (elemento[i].supertipo==SUPERTIPO_DEFENSA) elemento[i].creado=false;	
	// Arguments: layer 1, bunker, tipo 1/2/3 for the left-edge, middle and right-edge shape, vida
	// 12, no time limit, position, no speed.
	creaElemento(1,SUPERTIPO_DEFENSA,1,12,0,48,640,0,2,0f,0,0,0);
	creaElemento(1,SUPERTIPO_DEFENSA,2,12,0,71,640,0,2,0f,0,0,0);
	creaElemento(1,SUPERTIPO_DEFENSA,2,12,0,94,640,0,2,0f,0,0,0);//en mitad
	creaElemento(1,SUPERTIPO_DEFENSA,3,12,0,117,640,0,2,0f,0,0,0);

	creaElemento(1,SUPERTIPO_DEFENSA,1,12,0,203,640,0,2,0f,0,0,0);
	creaElemento(1,SUPERTIPO_DEFENSA,2,12,0,226,640,0,2,0f,0,0,0);
	creaElemento(1,SUPERTIPO_DEFENSA,2,12,0,249,640,0,2,0f,0,0,0);//en mitad
	creaElemento(1,SUPERTIPO_DEFENSA,3,12,0,272,640,0,2,0f,0,0,0);

	creaElemento(1,SUPERTIPO_DEFENSA,1,12,0,358,640,0,2,0f,0,0,0);
	creaElemento(1,SUPERTIPO_DEFENSA,2,12,0,381,640,0,2,0f,0,0,0);
	creaElemento(1,SUPERTIPO_DEFENSA,2,12,0,404,640,0,2,0f,0,0,0);//en mitad
	creaElemento(1,SUPERTIPO_DEFENSA,3,12,0,427,640,0,2,0f,0,0,0);
	}	
	
  /**
   * Scales a fraction of the device size to pixels; rAncho(0.5) is half the screen width.
   */
  float rAncho(float valor){
 return miEngine.AnchoDevice*valor;
  }
  float rAlto(float valor){
 return miEngine.AltoDevice*valor;
  }

//conversiones del la reescala del juego a la que ocupa el monitor
    
    float juegoX(float valor){
  	 // Virtual x to device pixels; with rANCHO_JUEGO at 2.25, x 240 maps to 540.
  	 return valor*rANCHO_JUEGO;
    }

    float juegoY(float valor){
  	 return valor*rALTO_JUEGO;
    }
    
    /**
     * Device pixels back to virtual x for drag targets; at the same scale, 540 pixels becomes 240
     * again.
     */
    float invertJuegoX(float valor){
  	 return valor/rANCHO_JUEGO;
    }
    
    /**
     * One simulation step. In the menu it only advances the intro. While playing it awards extra
     * lives, spawns decor and the bonus ship, advances the end counters, moves the hero and fires,
     * then moves everything and resolves collisions in the order bunkers, hero shots, hero.
     * Screen-change requests are applied last, in any state.
     */
    private void fisica(){

	// Returning here also skips the counter, the banner timer and pending screen changes, so a
	// hidden app freezes the whole game.
	if (!miEngine.AplicacionVisible)	return;
	contadorCiclos++;   
	
	//menú principal
	if (estadoJuego==EstadoJuegoMenu1){
		// Reaches 0 after 36 menu steps, about 0.6 s.
		if (animacionInicio>0)animacionInicio--;
	}else if (estadoJuego==EstadoJuegoJugando){

		// An if rather than a loop, so at most one life is awarded per step.
		if (score>=extra){
			vidas++;
			extra+=10000;
			sonidoPowerUp();
		}

	//generadores decorado:	
	if (((contadorCiclos %40)==2))creaElemento(0,SUPERTIPO_FX,3,0,0,(float) (Math.random()*460)+10,-45,0f,(float)(Math.random()*1.0)+1f,0f,subNivel%4,0f,0f);
	// Decor starts just above the top edge at a random x in 10..470 and falls at 1..2 units per
	// step. Every 40 steps two small pieces appear whose offsets 0..3 depend on the stage, every
	// 180 steps a medium one (4..6) and every 800 steps a large one (7..10).
	if (((contadorCiclos %40)==2))creaElemento(0,SUPERTIPO_FX,3,0,0,(float) (Math.random()*460)+10,-45,0f,(float)(Math.random()*1.0)+1f,0f,(nivel+subNivel+1)%4,0f,0f);
	if (((contadorCiclos %180)==2))creaElemento(0,SUPERTIPO_FX,3,0,0,(float) (Math.random()*460)+10,-45,0f,(float)(Math.random()*0.75)+0.8f,0f,4+((nivel+subNivel)%3),0f,0f);
	if (((contadorCiclos %800)==2))creaElemento(0,SUPERTIPO_FX,3,0,0,(float) (Math.random()*460)+10,-45,0f,(float)(Math.random()*0.50)+0.5f,0f,7+((nivel+(int)(Math.random()*2.99))%4),0f,0f);

	//ovni periódico
	if (((contadorCiclos %900)==450) && finDeNivel==0)
		{
		// The bonus ship enters from x -50 at y 50, moving right at 1.75 per step, only while more
		// than two enemies remain and the stage is not cleared; it needs about 350 steps to pass x
		// 560, where it is removed.
		if (totalEnemigos>2)creaElemento(1,SUPERTIPO_ALIEN,6,1,100,-50,50,1.75f,0f,0f,0f,0f,0f);
		}
	
	//probabilidad de disparo enemigo
	fDisparo=(0.8+(0.04*nivel)+(0.01*subNivel))/(totalEnemigos+1);
	
	// After a game over the counter keeps running: at 20 the music stops and the game-over sound
	// plays again, past 20 the banner shows, and past 50 a tap returns to the menu.
	if (finDePartida>0){
	finDePartida++;
	if (finDePartida==20){
		miEngine.stopMusic();
	sonidoGameOver();
	}
	}
	
	// Example: with 2 spare lives, step 20 of the stage-clear counter adds 2*300 = 600 points. The
	// counter is frozen once the game is over.
	if (finDeNivel>0 && finDePartida==0){
	finDeNivel++;
	if (finDeNivel==20){
		score=score+(vidas*300);
		sonidoLevelCompleted();
	}
	}
	
	//Control inmunidad heroe
	if (inmunidadHeroe>0) inmunidadHeroe--;
	//salida automática de la nave al acabar el nivel
	if (finDePartida==0 && finDeNivel>60){
	// Past step 60 of the stage clear the hero stays invulnerable and flies upward, faster each
	// step: 2 units at step 70 and 4 at step 80, until it is above y -400.
	inmunidadHeroe=5;
	if (yHeroe>-400) yHeroe-=((finDeNivel-60)*0.2f);
	}
	
	//Comprobar movimiento en el control
	if (controlFXint!=1){
	if (irIzq)xHeroe-=SPEED_HEROE;
	if (irDer)xHeroe+=SPEED_HEROE;
	}else{
		// Within 5 units the hero snaps to the target; further away it steps 5 units toward it, so
		// it does not overshoot.
		int desvioTir=2;
		
		//sensibilidad arrastre dedo
		if (Math.abs(xHeroe-destinoXDrag)<=SPEED_HEROE)xHeroe=destinoXDrag;
		else{
		if (xHeroe>(destinoXDrag+desvioTir+desvioTir))xHeroe-=SPEED_HEROE;
		if (xHeroe<(destinoXDrag-desvioTir-desvioTir))xHeroe+=SPEED_HEROE;
		}
	}
	
	
	//Limitando movimiento del heroe
	if (xHeroe< 20) xHeroe= 20;
	// The clamp runs after movement, so no control mode can push the ship past 20..460.
	if (xHeroe>460) xHeroe=460;

	//Disparo
	contadorRate ++;
	// No firing during the first 50 steps after losing a life (immunity falling from 250 to 200),
	// nor after game over, which sets a huge immunity.
	if (inmunidadHeroe<200){
	int tipo=7;
	int cadencia=19;
	// Normal fire uses shot tipo 7 every 19 steps, about 0.32 s; rapid fire uses tipo 8 every 7
	// steps, about 0.12 s, and uses up one step of superDisparo per step.
	if (superDisparo>0){
	superDisparo--;
	tipo=8;
	cadencia=7;
	}	
	// Only manual fire mode waits for irArr; the other two modes fire whenever the cadence allows.
	if (irArr || (controlFXint!=2))//en los controles sin disparo manual se dispara siempre
	if (contadorRate>=cadencia){
	// In manual mode the counter restarts at 1, so the next tapped shot is allowed one step sooner
	// than in auto-fire.
	if (controlFXint==2)contadorRate=1; else contadorRate=0;
		irArr=false;
		sonidoLaser5();
		// Shots start 20 units above the hero centre and rise 13 units per step; with vida 0,
		// their first hit removes them.
		creaElemento(1,SUPERTIPO_BALA,tipo,0,0,xHeroe,yHeroe-20,0f,-13f,0f,0f,0f,0f);
	}
	}

	// Movement comes first so collisions test the new positions; bunkers are checked before the
	// hero, so an enemy shot a bunker absorbs this step cannot also hit the hero.
	mueveElementos();
	colisionDefensaElementos();
	colisionBalaElementos();
	colisionHeroeElementos();

	// The wave generator is called once a stage has run 250 steps; irSubNivel's warm-up loop
	// reaches that count.
	if (contadorCiclos>=250){
	oleadas.generaOleadas();
	}

	}//end if

//Decremento de contadores y órdenes pendientes

	if (mensajeTiempo>0)mensajeTiempo--;

	// Requests are served in this order; each handler resets contadorCiclos, and irJugando ends in
	// irSubNivel, which runs its own 250 nested steps.
	if (ordenIrMenu1){
		ordenIrMenu1=false;
		irMenu1();
	}

	if (ordenIrJugando){
		ordenIrJugando=false;
		irJugando();
	}
	
	if (ordenIrSubNivel){
		ordenIrSubNivel=false;
		irSubNivel();
	}
	
	if (ordenIrTienda){
		ordenIrTienda=false;
		irTienda();
	}
	
	}//end fisica

//Imprime un texto partido en líneas de anchura anchoPartir; '*' fuerza un salto de línea
private int pintaTextoPartidoRapido(String elTexto, int X0, int Y0,int anchoPartir, int interlineado, int limiteLineas){
// Returns the total height used: one line height plus one more for every line break taken.
int retorno=interlineado; 

int inicioPalabra=0;          //contador de caracteres leidos del texto global
int finPalabra=0;          //Índice de la posición final de la palabra actual
int siguiente=0;         //inicio de la siguiente palabra
int contador=0;         //contador de lineas
int contadorAnchuras=0; //de cara a poder controlar la alineación
int desplazY=0;         //desplazamiento vertical de la línea actual
boolean duro=false;     //SI EL TEXTO TIENE UNA QUEBRADA, CORTE DE LÍNEA DURO
boolean seguirLeyendo=true;     //mientras sea cierto se sigue recorriendo el texto
int	 largo=0;
String aux="";

int xFin=0;    //posicion x e y de la cadena para poder imprimir luego el ".."
int yFin=0;
int  indiceQuebrada=0;

int totalLargo=elTexto.length();

while (seguirLeyendo) {    //while que permite recorrer la linea metro en mano

// Each pass takes one word up to the next space; a '*' before that space ends the word early and
// forces a line break.
finPalabra=elTexto.indexOf(' ',inicioPalabra) ;
indiceQuebrada=elTexto.indexOf('*',inicioPalabra);

// For the last word the slice runs to the end of the text and the loop stops after it.
if (finPalabra==-1){        //si es el final del todo, el espacio ficticio es el final de la linea
finPalabra=totalLargo-1;
seguirLeyendo=false;          //se activa el final del while
}else if ((indiceQuebrada<finPalabra) && (indiceQuebrada!=-1)){    //Antes de llegar al final vienen quebradas duras  "*"	
// The slice ends just before the '*'; siguiente is then moved past it.
finPalabra=indiceQuebrada-1;
duro=true;
}	

siguiente=finPalabra+1;
// The slice keeps its trailing space, so measured widths already include the gap between words.
// Example: "AB CD" yields "AB " and then "CD".
aux=elTexto.substring(inicioPalabra,siguiente); //incluyo el espacio
if (duro){
siguiente++; //salto el separador '*'
}

// Width comes from the engine's current text settings, so the size must be set before calling.
largo=miEngine.getTextWidth(aux);		

//Si rebasa la anchura de línea, salta a la siguiente
if ((contadorAnchuras+largo)>=anchoPartir || duro){

   // A new line starts when this word would reach the width limit or a '*' was met; a line past
   // the bottom of the virtual screen ends the loop.
   desplazY=desplazY+interlineado;  //Salto de linea controlado
   contador++;                              
   retorno=retorno+interlineado;
   if (Y0+desplazY>engine.AltoVirtualScreenDefined) seguirLeyendo=false;
   duro=false;
   contadorAnchuras=0;
   }
   
   // Once limiteLineas lines are used, ".." is drawn after the last printed word and reading
   // stops.
   if	  (aux.length()>0){
//Una vez formada la línea, imprimirla
   if (contador>=limiteLineas) {
   miEngine.drawText("..",X0+xFin,Y0+yFin);
   seguirLeyendo=false;
   }else{
   // Words well below the screen are not drawn.
   if ((Y0+desplazY<engine.AltoVirtualScreenDefined+largo+30))
   miEngine.drawShadowedText(aux,X0+contadorAnchuras,Y0+desplazY,3,Color.GRAY);
   
//Crear la posición del punto desde donde poner el puntito de fin de línea ...
   xFin=contadorAnchuras+largo-miEngine.getTextWidth(" ");
   // Remembers where the last printed word ends, less one space width, as the place for the ".."
   // marker.
   yFin=desplazY;
   }
   }

   
//Siguiente palabra
inicioPalabra=siguiente;
// The next word goes right after this one, or from 0 after a break, since the width was reset
// before adding.
contadorAnchuras=contadorAnchuras+largo;
} //while
return retorno;
}//void

/**
 * Triangle wave over 70 steps: phase p gives p*10 while rising and (70-p)*10 while falling,
 * clamped to 80..255. Example: p 5 gives 80, p 20 gives 200, and p 30..40 give 255.
 */
private int alphaCiclico(){
//calcular color del prompt	
int valor=contadorCiclos%70;
if (valor<35) valor=valor*10; else valor=(70-valor)*10;
if (valor<80) {
	valor=80;
	} else if (valor>255){
    valor=255;
    }
return valor;
}

private int alphaCiclico2(){
//calcular color del prompt	
int valor=contadorCiclos %30;
// Triangle wave over 30 steps, from 0 at phase 0 up to 120 at phase 15 and back down, so the
// clamps are not reached. Example: phases 10 and 20 both give 80.
if (valor<15) valor=valor*8; else valor=(30-valor)*8;
if (valor<0) {
	valor=0;
	} else if (valor>255){
    valor=255;
    }
return valor;
}

/**
 * Draws the CRT overlay over whatever has been painted, so each screen calls it last.
 */
void pintaInterlaced(){
	
if (crtFXint==0) return;	

	//scanlines
	miEngine. setAlpha(80+((contadorCiclos %6)*25));

	// The scanline strip is stretched to the width and repeated every 800 device pixels (unscaled)
	// from 0 to 3200; its alpha steps through 80, 105, ... 205 over 6 steps to flicker.
	miEngine. draw3DSpriteFast(Grafico_varios+5, (int)juegoX(240), 0, rANCHO_JUEGO*10.1f, 1.0f, 0.5f, 0.0f);
	miEngine. draw3DSpriteFast(Grafico_varios+5, (int)juegoX(240), 800, rANCHO_JUEGO*10.1f, 1.0f, 0.5f, 0.0f);
	miEngine. draw3DSpriteFast(Grafico_varios+5, (int)juegoX(240), 1600, rANCHO_JUEGO*10.1f, 1.0f, 0.5f, 0.0f);
	miEngine. draw3DSpriteFast(Grafico_varios+5, (int)juegoX(240), 2400, rANCHO_JUEGO*10.1f, 1.0f, 0.5f, 0.0f);
	miEngine. draw3DSpriteFast(Grafico_varios+5, (int)juegoX(240), 3200, rANCHO_JUEGO*10.1f, 1.0f, 0.5f, 0.0f);

	//monitor roll bars
	
	if(crtFXint==2)	{
	miEngine. setAlpha(80);
	// The roll bar's virtual y is ((counter mod 240) - 60) * 6, running from -360 to 1074, so it
	// sweeps down the screen about every 4 s and is off screen part of the time.
	miEngine. draw3DSpriteFast(Grafico_varios+6, (int)juegoX(240), (int)juegoY(((contadorCiclos %240)-60)*6), rANCHO_JUEGO*1.01f, rALTO_JUEGO, 0.5f, 0.5f);
	miEngine. setAlpha(112);
	
	// Reflection image over the field at about twice the base scale.
	miEngine. draw3DSpriteFast(Grafico_varios+7, (int)juegoX(240), (int)juegoY(430), rANCHO_JUEGO*2.01f, rALTO_JUEGO*2.16f, 0.5f, 0.5f);
	}

	// Restores full opacity for whatever is drawn next.
	miEngine. setAlpha(255);

}

/**
 * Shop screen: black background, gold total and an EXIT label at y 770; touches below y 700 return
 * to the menu.
 */
private void pintarTienda(){

//pinto fondo negro
miEngine. setColor(255,0,0,0);
miEngine.fillArea(0, 0, miEngine.AnchoDevice+2, miEngine.AltoDevice+2);

miEngine. setAlpha(255);
miEngine. draw3DSpriteFast(Grafico_varios+4, (int)juegoX(240), (int)juegoY(752), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);

miEngine.setText((int)juegoX(46));
miEngine.setTextAlign(1);
miEngine.setColor(255,255,0,0);
// Text size and position go through juegoX, so they scale with the screen width.
miEngine. drawText(""+oro ,(int)juegoX(300),(int)juegoY(92));

miEngine.setText((int)juegoX(36));
miEngine.setTextAlign(5);
miEngine.setColor(255,255,0,0);
miEngine. drawText("EXIT",(int)juegoX(240),(int)juegoY(770));

	pintaInterlaced();

}


/**
 * Menu screen driven by animacionInicio: the background fades in, the side buttons slide in from
 * both edges and the play button rises to y 694.
 */
private void pintarMenu1(){

int tVar=0;
//pinto fondo negro
miEngine.setColor(255,0,0,0);
miEngine.fillArea(0, 0, miEngine.AnchoDevice+2, miEngine.AltoDevice+2);

//creando valor para la animación logo y menu
tVar=(300-(animacionInicio*8));
// Example: animacionInicio 36 gives 300-288 = 12, nearly transparent; at 10 it gives 220; from 5
// down the value passes 255 and is clamped.
if (tVar<0)tVar=0;
if (tVar>255)tVar=255;

miEngine.setAlpha(tVar);
miEngine.draw3DSpriteFast(Grafico_varios+1, (int)juegoX(240), (int)juegoY(0), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.0f);

miEngine.setAlpha(255);

// Right-hand buttons settle at x 415; when the intro starts they sit 36*15 = 540 units further
// right, off the field. The left column mirrors this from x 65.
miEngine. draw3DSpriteFast(Grafico_varios+30, (int)juegoX(415+(animacionInicio*15)), (int)juegoY(650), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);

// The play button pulses by adding 0..120 to each colour channel.
tVar=alphaCiclico2();
miEngine. setColorFilterMulAdd(255, 255, 255, tVar, tVar, tVar);

miEngine. draw3DSpriteFast(Grafico_varios, (int)juegoX(240), (int)juegoY(694+(animacionInicio*15)), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.0f);
miEngine. resetColorFilterMulAdd();


// Label and number are each drawn twice, 3 units apart, first in translucent black as a shadow.
if (highscore>0){
miEngine.setText((int)juegoX(42));
miEngine. setTextAlign(5);
miEngine.setText((int)juegoX(24));
miEngine. setColor(128,0,0,0);
miEngine. drawText("HIGHSCORE",(int)juegoX(243),(int)juegoY(363));
miEngine. setColor(255,255,255,255);
miEngine. drawText("HIGHSCORE",(int)juegoX(240),(int)juegoY(360));

miEngine.setText((int)juegoX(42));
String sHigh="000000"+highscore;
// Keeps the last six digits, zero padded: 1234 becomes "001234", and a score above 999999 shows
// only its low six digits.
sHigh=sHigh.substring(sHigh.length()-6);
miEngine. setColor(128,0,0,0);
miEngine. drawText(sHigh,(int)juegoX(243),(int)juegoY(413));
miEngine. setColor(255,255,255,255);
miEngine. drawText(sHigh,(int)juegoX(240),(int)juegoY(410));
}

//GOOGLE GAMES
if(miEngine.mGoogleApiClient != null){
// When signed in: sign-out, leaderboard and achievements buttons at y 240, 320 and 400; otherwise
// only sign-in at y 240. These match the touch bands in onTouch, and nothing is drawn while the
// client is null.
if(miEngine.mGoogleApiClient.isConnected()){
miEngine. draw3DSpriteFast(Grafico_varios+14, (int)juegoX(415+(animacionInicio*15)), (int)juegoY(240), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
miEngine. draw3DSpriteFast(Grafico_varios+15, (int)juegoX(415+(animacionInicio*15)), (int)juegoY(320), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
miEngine. draw3DSpriteFast(Grafico_varios+16, (int)juegoX(415+(animacionInicio*15)), (int)juegoY(400), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
}else{
miEngine. draw3DSpriteFast(Grafico_varios+13, (int)juegoX(415+(animacionInicio*15)), (int)juegoY(240), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);	
}}

// The left column shows the current state of sound, music, CRT mode and control mode at y
// 240..480, each image chosen by the setting's value.
if(sonidoFX){
miEngine. draw3DSpriteFast(Grafico_varios+17, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(240), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
}else
miEngine. draw3DSpriteFast(Grafico_varios+18, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(240), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);

if(musicaFX){
miEngine. draw3DSpriteFast(Grafico_varios+19, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(320), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
}else
miEngine. draw3DSpriteFast(Grafico_varios+20, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(320), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);

if (crtFXint==0)
miEngine. draw3DSpriteFast(Grafico_varios+21, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(400), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
else if (crtFXint==1)
miEngine. draw3DSpriteFast(Grafico_varios+22, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(400), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
else
miEngine. draw3DSpriteFast(Grafico_varios+23, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(400), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);


if (controlFXint==0)
miEngine. draw3DSpriteFast(Grafico_varios+24, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(480), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
else if (controlFXint==1)
miEngine. draw3DSpriteFast(Grafico_varios+25, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(480), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
else
miEngine. draw3DSpriteFast(Grafico_varios+26, (int)juegoX(65-(animacionInicio*15)), (int)juegoY(480), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);

miEngine.setText((int)juegoX(25));
miEngine. setTextAlign(5);
miEngine.setColor(255,255,255,255);
// Only text longer than 20 characters is shown.
if (miEngine.ficheroTexto.length()>20)
miEngine.drawText(miEngine.ficheroTexto,(int)juegoX(240),(int)juegoY(200));

pintaInterlaced();

}

/**
 * Play screen: black fill, pool elements by layer, the hero, banners, control pad, lives, score,
 * continue prompt and the CRT overlay, in that order.
 */
private void pintarJugando(){

miEngine.setColor(0xff000000);
// The hero is drawn after the elements so it sits above them; its blink follows inmunidadHeroe:
// steady below 60, visible for half of every 30 steps below 200, hidden at 200 or more.
miEngine.fillArea(0, 0, miEngine.AnchoDevice+2, miEngine.AltoDevice+2);

//pinto objetos
pintaElementos();

//heroe parpadeando
if (inmunidadHeroe<60 || (inmunidadHeroe<200 && (contadorCiclos %30)<15) ) miEngine. draw3DSpriteFast(Grafico_heroe, (int)juegoX(xHeroe), (int)juegoY(yHeroe), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.6f);

miEngine.setAlpha(255);

//Nivel y subnivel
if (contadorCiclos<400){
// Stage banner while the stage counter is under 400, in a new random colour every frame.
miEngine.setText((int)juegoX(24));
miEngine.setTextAlign(5);
miEngine.setColor(255,(int)((Math.random()*200)+55),(int)((Math.random()*200)+55),(int)((Math.random()*200)+55));
String finaldenivel="STAGE:  "+(nivel+1)+" - "+(subNivel+1);
miEngine.drawText(finaldenivel ,(int)juegoX(240),(int)juegoY(405));
}

//fin de partida
if (finDePartida>20){
// Game-over text once finDePartida passes 20.
miEngine.setText((int)juegoX(24));
miEngine.setTextAlign(5);
miEngine.setColor(255,(int)((Math.random()*200)+55),(int)((Math.random()*200)+55),(int)((Math.random()*200)+55));
String finaldenivel=this.miEngine.getApplicationContext().getString(R.string.gameover);
miEngine.drawText(finaldenivel ,(int)juegoX(240),(int)juegoY(405));
}

// Stage-clear text after 20 steps, with the same lives*300 bonus that fisica adds at step 20.
if (finDeNivel>20){
miEngine.setText((int)juegoX(24));
miEngine.setTextAlign(5);
miEngine.setColor(255,(int)((Math.random()*200)+55),(int)((Math.random()*200)+55),(int)((Math.random()*200)+55));
String finaldenivel=this.miEngine.getApplicationContext().getString(R.string.levelcompleted1);
miEngine.drawText(finaldenivel ,(int)juegoX(240),(int)juegoY(370));
finaldenivel=this.miEngine.getApplicationContext().getString(R.string.levelcompleted2);
miEngine.drawText(finaldenivel ,(int)juegoX(240),(int)juegoY(420));
if (vidas>0)miEngine.drawText("BONUS:  "+(vidas*300) ,(int)juegoX(240),(int)juegoY(470));
}

//Control PAD
if (controlFXint==0){
// Pad image for modes 0 and 2; drag mode shows a finger hint instead.
miEngine. draw3DSpriteFast(Grafico_varios+9, (int)juegoX(240), (int)juegoY(770), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0f);
}
if (controlFXint==2){
miEngine. draw3DSpriteFast(Grafico_varios+10, (int)juegoX(240), (int)juegoY(770), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0f);
}
// The hint fades with alphaCiclico2 and shows only in nivel 0 (the first four stages) while the
// counter is under 400.
if (contadorCiclos<400 && nivel==0){
miEngine. setAlpha(alphaCiclico2());
if (controlFXint==1)
miEngine. draw3DSpriteFast(Grafico_varios+11, (int)juegoX(240), (int)juegoY(550), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
}
miEngine. setAlpha(255);

//vidas
if (vidas>0)
for (int i=0;i<vidas;i++)miEngine. draw3DSpriteFast(Grafico_heroe, (int)juegoX((i+1)*34), (int)juegoY(764), rANCHO_JUEGO*0.3f, rALTO_JUEGO*0.3f, 0.5f, 0.5f);

//marcador
miEngine.setColor(255,255,20,20);
// Spare lives appear as 0.3-scale hero icons from x 34 in 34-unit steps, before the score is
// drawn.
miEngine.setText((int)juegoX(30));
miEngine.setTextAlign(5);
String sScore="00000"+score;
// Five digits, zero padded: 123 becomes "00123".
sScore=sScore.substring(sScore.length()-5);
miEngine. drawText(sScore,(int)juegoX(320),(int)juegoY(50));
String scoreText=this.miEngine.getApplicationContext().getString(R.string.score);
miEngine. drawText(scoreText,(int)juegoX(160),(int)juegoY(50));

//continuar
if (finDePartida>50 || finDeNivel>50){
// The "next" prompt pulses once either end counter passes 50, the same point from which onTouch
// accepts a continue tap.
int tVar=alphaCiclico2();
miEngine. setColorFilterMulAdd(255, 255, 255, tVar, tVar, tVar);
miEngine. draw3DSpriteFast(Grafico_varios+12, (int)juegoX(240), (int)juegoY(750), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
miEngine. resetColorFilterMulAdd();
}

pintaInterlaced();

}


/**
 * Draws one frame for the current state, then the message banner over it; each screen method draws
 * its own CRT overlay, so the banner sits above that overlay.
 */
private void pintar(){

			miEngine.setAlpha(255);
           
			if      (estadoJuego==EstadoJuegoMenu1) pintarMenu1();
			else if (estadoJuego==EstadoJuegoJugando) pintarJugando();
			else if (estadoJuego==EstadoJuegoTienda) pintarTienda();

	        if (mensajeTiempo>0){
	        
	        miEngine. draw3DSpriteFast(Grafico_varios+3, (int)juegoX(240), (int)juegoY(250), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);

	        // A new random colour each frame makes the banner flicker.
	        miEngine.setColor(255,(int)((Math.random()*200)+55),(int)((Math.random()*200)+55),(int)((Math.random()*200)+55));
	        miEngine.setText((int)juegoX(18));
			miEngine. setTextAlign(5);
	        miEngine.drawText(mensaje,(int)juegoX(240),(int)juegoY(250));
	        }
}


	 /**
	  * Time is in steps: 40 is about 0.7 s, 120 about 2 s.
	  */
	 void mostrarMensaje(String texto, int tiempo){
     mensaje=texto;
     mensajeTiempo=tiempo;
	 }
	 
	/**
	 * Fixed-step loop: runs fisica in 17 ms increments until the simulated clock passes real time,
	 * then draws once. Example: if 40 ms have passed since the last step, three steps run, putting
	 * the clock 17, 34 and then 51 ms ahead.
	 */
	public void processGame()
	{
	  long currTime;
 
	  do
	  { //espera a que el reloj alcance el último ciclo procesado
		// Spins until real time reaches the last step's time, since the previous call can leave
		// lastTime up to 17 ms ahead.
		currTime=miEngine.currentTime();
	  } while (currTime<lastTime);

	  //evito tiempo muerto a a partir de 200ms
	  if (currTime>(lastTime+200))lastTime=currTime-200;

	  do
	  {
        // A do-while, so every call runs at least one step.
        lastTime=lastTime+MILISEGUNDOS_POR_CICLO; //17
        fisica();
	  } while (currTime>lastTime);
		
	// One draw per call, whatever the number of steps.
	pintar();
	}

		
/**
 * Euclidean distance between two points in virtual units, returned as a double that callers cast
 * to float.
 */
double distancia(float x1, float y1, float x2, float y2)
{
float a= Math.abs((x1-x2)) * Math.abs((x1-x2));
float b= Math.abs((y1-y2)) * Math.abs((y1-y2));
 
return Math.sqrt( a+b );
}

/** FUNCIÓN PARA INTRODUCIR EN EL ARRAY DE ELEMENTOS */
public static void creaElemento(int prioridad,int supertipo,int tipo, int vida, int maxtiempo, float x, float y, float vx, float vy, float rota, float d1, float d2, float d3)
		{
		// Linear search for the first free slot from index 0; with all 250 slots live the element
		// is silently not created.
		int loop=0;

	    while( (loop<MAXIMO_ELEMENTOS) && elemento[loop].creado )loop++;
		
	    if (loop<MAXIMO_ELEMENTOS)
	    {
	    Particula part=elemento[loop];    
	    part.prioridad	=prioridad;
	    part.supertipo	=supertipo;
	    part.tipo		=tipo;
		
	    part.shape		=false;
	    part.esbala		=false;
	    part.vida		=vida;
	    part.maxvida	=vida;
	    // Points for destroying an element are vida*20, so shots (vida 0) are worth nothing and a
	    // 3-life alien is worth 60.
	    part.puntos		=(vida*20);
	    part.tiempo		=0;
	    part.maxtiempo	=maxtiempo;
	    part.x			=x;
	    part.y			=y;
	    part.vx			=vx;
	    part.vy			=vy;
	    part.rota		=rota;
        part.d1			=d1;
	    part.d2			=d2;
	    part.d3			=d3;

	    //gráfico según categoría
	    switch(part.supertipo)
	    {
		//Balas
	    case SUPERTIPO_BALA:    part.grafico=Grafico_disparo+tipo-1;
	    			break;
	    // Starts at slot 1; mueveElementos replaces it with the power-up's own type on its first
	    // move.
	    case SUPERTIPO_PODER:    part.grafico=Grafico_heroe+1;
	    			break;
	    // Types 1..6 get the first frame of their pair and type 20 the boss; types 98 and 99 are
	    // enemy shots whose sprite is 4 plus the first type value, so 4 gives slot 8.
	    case SUPERTIPO_ALIEN:    if ((tipo>=1) && (tipo<=6)) part.grafico=Grafico_alien+((tipo-1)*2);
	               if (tipo==20) part.grafico=Grafico_alien+11; //boss
	               if ((tipo==98) || (tipo==99)) {
	            	   part.esbala=true;
	            	   part.grafico=Grafico_disparo+(int)d1;
	               }
	    			break;
	    case SUPERTIPO_DEFENSA:    part.grafico=Grafico_defensa;
	   			   break;
	    // Types 0 and 1 are explosion strips starting at 14 and 22; type 3 is decor, offset by its
	    // first type value from slot 30.
	    case SUPERTIPO_FX:    if (part.tipo==0)part.grafico=Grafico_explosion;
	    		   if (part.tipo==1)part.grafico=Grafico_explosion+8; //heroe explo
	    		   if (part.tipo==3)part.grafico=Grafico_decorado+(int)d1;
	    			break;
	    }
		
	    // The collision radius follows from the sprite slot, so the sprite must be chosen first.
	    part.sizeColi = sizeColision(part.grafico);
	    part.creado=true;
	    }
		}
	
	/**
	 * Moves every live element one step, runs invader and boss firing, and frees elements that
	 * leave their bounds or expire.
	 */
	void mueveElementos(){
	Particula part=null;
	float pow=0;
	float pow2=0;
	int subirAliens=0;
	int bajarAliens=0;
	
	// Read-and-clear, so each request affects exactly one pass.
	if (ordenSubirAliens) {
		subirAliens=1;
		ordenSubirAliens=false;
	}
	if (ordenBajarAliens) {
		bajarAliens=1;
		ordenBajarAliens=false;
	}
	
	//factor velocidad de las aliens, más rápidas cuantas menos quedan
	pow=0f;
	// Example: with 7 enemies counted last pass, pow is 5, so invaders move 1+5 = 6 times their
	// base speed per step; with 1 left it is 15 times. At 18 or more, pow stays 0.
	if (totalEnemigos<18)pow=0.5f;
	if (totalEnemigos<16)pow=1f;
	if (totalEnemigos<14)pow=1.5f;
	if (totalEnemigos<12)pow=2f;
	if (totalEnemigos<10)pow=3f;
	if (totalEnemigos<9)pow=4f;
	if (totalEnemigos<8)pow=5f;
	if (totalEnemigos<7)pow=6f;
	if (totalEnemigos<6)pow=7f;
	if (totalEnemigos<5)pow=8f;
	if (totalEnemigos<4)pow=9f;
	if (totalEnemigos<3)pow=11f;
	if (totalEnemigos<2)pow=14f;

	// Recounted during this pass, for use on the next one.
	totalEnemigos=0;
	
	for (int i=0; i<MAXIMO_ELEMENTOS ; i++)
		{
		part=elemento[i];

		if (part.creado==false) continue;

		
		// tiempo counts steps alive; the zigzag shot and the off-screen rule read it.
		part.tiempo++;
		
		switch(part.supertipo)
		{
		case SUPERTIPO_BALA://balas
			part.x+=part.vx;
			part.y+=part.vy;
			// Shots outside -50..530 by -50..910 are freed.
			if (( (part.x< -50.0f)) || (part.x>530.0f) || (part.y< -50.0f) || (part.y>910) ) 	part.creado=false;
			break;
		case SUPERTIPO_PODER://items
			part.x+=part.vx;
			part.y+=part.vy;
			// A power-up's sprite slot equals its type, 1..3.
			part.grafico=Grafico_heroe+part.tipo;
			if (( (part.x< -50.0f)) || (part.x>530.0f) || (part.y< -50.0f) || (part.y>910) ) 	part.creado=false;
			break;
		case SUPERTIPO_DEFENSA:
			break;
		case SUPERTIPO_ALIEN://sistema propio motor de enemigos
			// Enemy shots are aliens too but are not counted as enemies.
			if (part.esbala==false) totalEnemigos++;
			part.x+=part.vx;
			part.y+=part.vy;
			
		if ((part.tipo>=1) && (part.tipo<=5)){
			
//más disparos cuanto más cerca del heroe
			pow2=0.4f;
			// Closer invaders fire more: within 100 units horizontally the factor is 2.4, six
			// times the 0.4 used beyond 200.
			if (Math.abs(part.x-xHeroe)<200)pow2=1.2f;
			if (Math.abs(part.x-xHeroe)<100)pow2=2.4f;
									
			// Extra horizontal movement on top of the move by vx above.
			part.x+=part.vx*pow;

			if (subirAliens==1){
			part.y-=100;
			}
			if (bajarAliens==1){
			part.y+=20;
			part.vx=-part.vx;
			
			}
			
			// An invader at either edge asks the whole group to step down and reverse on the next
			// pass; they all turn together because each one applies the same request.
			if (part.x<20 && (part.vx<0)) ordenBajarAliens=true;
			if (part.x>460 && (part.vx>0)) ordenBajarAliens=true;
			
			// Frames alternate every 30 steps through (contadorCiclos/30) % 2.
			part.grafico=Grafico_alien + ((part.tipo-1)*2) + ((contadorCiclos/30) % 2); //flicker caminar
			if (part.tipo==1){
			// Example: stage 1-1 with 19 enemies gives fDisparo = 0.8/20 = 0.04, so an invader
			// within 100 units fires with chance 0.04*2.4 = 0.096 on each 35th step.
			if ((contadorCiclos %35)==0 && Math.random()<fDisparo*pow2) creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x,part.y+ 10f,0f,5f,0f,4f,0f,0f);	
			}else if (part.tipo==2){
//dispara hacia el heroe
			if (part.y<yHeroe && ((contadorCiclos %30)==0 && Math.random()<fDisparo*pow2)) {
			// Aims by the ratio of horizontal to vertical distance, cut down to three directions:
			// beyond ±0.2 the shot drifts 2 units per step toward the hero's side, otherwise it
			// falls straight. Example: hero at x 240, invader at x 100 and 400 units higher gives
			// 0.35, so 2. Only invaders above the hero fire, so the divisor is positive.
			float vxTem=(xHeroe-part.x)/(yHeroe-part.y);
			if (vxTem>0.2f) vxTem=2f; else if (vxTem<-0.2f) vxTem=-2f; else vxTem=0f;
			creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x,part.y+ 10f,vxTem,5f,0f,5f,0f,0f);	
			}
			}else if (part.tipo==3){
//dispara en zigzag hacia el heroe
			if (part.y<yHeroe && ((contadorCiclos %25)==0 && Math.random()<fDisparo*pow2)) {
			float vxTem=(xHeroe-part.x)/(yHeroe-part.y);
			if (vxTem>0.2f) vxTem=2f; else if (vxTem<-0.2f) vxTem=-2f; else vxTem=0f;
			// Type 98 shots sway sideways as they fall; see the zigzag branch below.
			creaElemento(2,SUPERTIPO_ALIEN,98,0,0,part.x,part.y+ 10f,vxTem,5f,0f,1f,0f,0f);
			}
			}else if (part.tipo==5){
//2 disparos en abanico
			if ((contadorCiclos %40)==0 && Math.random()<fDisparo*pow2){
				// Two shots fanning out at ±1 sideways and 6 down.
				creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x,part.y+ 10f, -1f,6f,0f,2f,0f,0f);
				creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x,part.y+ 10f, 1f,6f,0f,2f,0f,0f);
			}
			}else if (part.tipo==4){
//3 disparos en abanico
			if ((contadorCiclos %66)==0 && Math.random()<fDisparo*pow2){
				// Three shots, left, straight and right, at 4 down, every 66 steps.
				creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x,part.y+ 10f, -1f,4f,0f,0f,0f,0f);
				creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x,part.y+ 10f, 0f,4f,0f,0f,0f,0f);
				creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x,part.y+ 10f, 1f,4f,0f,0f,0f,0f);
			}
			}

		}else if (part.tipo==20){//BOSS
			// The boss takes the same raise and lower requests in smaller steps, 25 up and 5 down,
			// and turns at x 80 and 400.
			if (subirAliens==1) part.y-=25f;
			if (bajarAliens==1){
			part.y+=5f;
			part.vx=-part.vx;
			}
			if (part.x<80 && (part.vx<0)) ordenBajarAliens=true;
			if (part.x>400 && (part.vx>0)) ordenBajarAliens=true;

			part.grafico=Grafico_alien+11+ ((contadorCiclos/30) % 2); //flicker caminar
			int fase=0;
			
				// The boss runs a 570-step cycle: steps 0..29 face left and fire a five-shot fan
				// at step 20, steps 60..89 face right with the mirrored fan at 80, and steps
				// 180..209 show the summon frame and spawn two minions at 200; otherwise it
				// alternates its two walking frames.
				fase=(contadorCiclos %570);
			    if (fase>=0 && fase<30) {
			    	part.grafico=Grafico_alien+13; //cara izda
			    	if (fase==20){
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x- 45f,part.y+10f,-3f,4f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x- 45f,part.y+10f,-2.5f,4.5f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x- 45f,part.y+10f,-2f,5f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x- 45f,part.y+10f,-1.5f,5.5f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x- 45f,part.y+10f,-1f,6f,0f,3f,0f,0f);	
			    	}
			    	}
			    fase=(contadorCiclos %570);
			    if (fase>=60 && fase<90){
			    	part.grafico=Grafico_alien+14; //cara dcha
			    	if (fase==80){
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x+ 45f,part.y+ 10f,3f,4f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x+ 45f,part.y+10f,2.5f,4.5f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x+ 45f,part.y+10f,2f,5f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x+ 45f,part.y+10f,1.5f,5.5f,0f,3f,0f,0f);	
					creaElemento(2,SUPERTIPO_ALIEN,99,0,0,part.x+ 45f,part.y+10f,1f,6f,0f,3f,0f,0f);	
			    	}
			    	}
			    fase=(contadorCiclos %570);
		    	if ((fase>=180) && (fase<210)){ //envía aliens
		    	part.grafico=Grafico_alien+15;
		    	if (fase==200){
				// Minion type is nivel+1 clamped to 1..5, with one more life than its type number;
				// they start 40 units either side of the boss at half its speed and have 100 steps
				// to enter the field.
				int tipoEsbirro=nivel+1;
				if (tipoEsbirro<1)tipoEsbirro=1;
				if (tipoEsbirro>5)tipoEsbirro=5;
				int vidaEsbirro=tipoEsbirro+1;

		    	creaElemento(1,SUPERTIPO_ALIEN,tipoEsbirro,vidaEsbirro,100,part.x-40f,part.y+20f,part.vx*0.5f,0f,0f,0f,0f,0f);
		    	creaElemento(1,SUPERTIPO_ALIEN,tipoEsbirro,vidaEsbirro,100,part.x+40f,part.y+20f,part.vx*0.5f,0f,0f,0f,0f,0f);
		    	}
		    	}
		}else if (part.tipo==98){
		//bala en zigzag
		pow2=0.5f*part.tiempo;
		// The sway grows with age: the offset per step is sin(0.5t)*0.04t. Example: at t 10 it is
		// sin(5)*0.4, about -0.38 units.
		part.x+=((float)Math.sin(pow2))*0.08f*pow2;
		}    


			// Aliens more than 80 units outside the field are freed only after their maxtiempo,
			// which gives spawned ones time to enter; enemy shots have maxtiempo 0 and go at once.
			if ((part.x< -80.0f) || (part.x>560.0f) || (part.y< -80.0f) || (part.y>940) )
			{
					if((part.tiempo>part.maxtiempo))
					{
					part.creado=false;
					}
			}
              
			break;

		case SUPERTIPO_FX:
			part.x+=part.vx;
			part.y+=part.vy;
			
			// Explosions end at their lifetime; any effect leaving -50..530 by -50..910 is freed,
			// which is how falling decor goes away.
			if ((part.tipo==0) || (part.tipo==1))if(part.tiempo>=part.maxtiempo) part.creado=false;
				
			if (( (part.x< -50.0f)) || (part.x>530.0f) || (part.y< -50.0f) || (part.y>910) ) part.creado=false;
			
			break;
		}//del switch		
		}//del for
	
	}
	
	/**
	 * Tests every live bunker block against every live alien, shots and invaders alike. Each
	 * contact costs the block one life; only enemy shots are removed, each replaced by a small
	 * 25-step explosion.
	 */
	void colisionDefensaElementos(){
		
		for (int i=0; i<MAXIMO_ELEMENTOS ; i++)
			{
			Particula part1=elemento[i];

			if (part1.creado==false)
				continue;
			
			if (part1.supertipo!=SUPERTIPO_DEFENSA) continue;
			
			for (int j=0; j<MAXIMO_ELEMENTOS ; j++)
				{
				Particula part2=elemento[j];

				if (part2.creado==false) continue;
				if (part2.supertipo!=SUPERTIPO_ALIEN) continue;
				
				// The hit box is a rectangle 12 units wider than the alien's radius on each side
				// and 45 taller, with its top lowered as the block wears down.
				float sizexx=part2.sizeColi+12;
				float sizeyy=part2.sizeColi+45;
				boolean impacto=false;
				
				// Example for maxvida 12: at 12 lives the top drops 80 - 960/13 = 7 units, at 6
				// lives 80 - 480/13 = 44, and at 1 life 74, so shots must come lower before a worn
				// block counts a hit.
				float CorreccionAltuPunto=80-((80*part1.vida)/(part1.maxvida+1));
				
				if ( (Math.abs(part2.x-part1.x)<sizexx) && ((part2.y-part1.y)>(-sizeyy+CorreccionAltuPunto)) && ((part2.y-part1.y)<sizeyy) )impacto=true;

				if (impacto)
				{
				part1.vida--;
				if (part1.vida<1) part1.creado=false;

				// Invaders touching a block wear it down each step without being removed.
				if (part2.esbala){
					creaElemento(2,SUPERTIPO_FX,0,0,25,part2.x,part2.y,0f,0f,0f,0.25f,0.25f,0f);
					part2.creado=false;
				}
				
				// A block that is gone stops no more alien shots this step.
				if (part1.vida<1) break;
				}
		  }
	 }
	}

	/**
	 * Tests each live hero shot against each live, non-shot alien as circles. Every hit scores 5
	 * and flashes the alien; an alien reaching 0 lives adds its points, explodes and, if it is the
	 * bonus ship, drops a power-up.
	 */
	void colisionBalaElementos(){
		for (int i=0; i<MAXIMO_ELEMENTOS ; i++)
		{
		Particula part1=elemento[i];

		if (part1.creado==false)
			continue;
		
		if (part1.supertipo!=SUPERTIPO_BALA) continue;
		
		for (int j=0; j<MAXIMO_ELEMENTOS ; j++)
			{
			Particula part2=elemento[j];

			if (part2.creado==false) continue;
			if (part2.supertipo!=SUPERTIPO_ALIEN) continue;
			if (part2.esbala) continue; //las balas alienígenas no se pueden derribar
			
			// Example: shot radius 7 plus invader radius 30, so a hit needs centres less than 37
			// units apart.
			float dist=part1.sizeColi + part2.sizeColi ;
			
			boolean SiColisionar = (float) distancia(part1.x, part1.y, part2.x, part2.y) < dist;
			
			if (SiColisionar)
			{
			// Hero bullets are created with vida 0, so the first hit removes them.
			part1.vida--;
			if (part1.vida<1) part1.creado=false;
			part2.vida--;
			part2.shape=true;

			score+=5;
			sonidoHit1();
			
			if (part2.vida<1) {
				score+=part2.puntos;
				// Explosion size is points/10, capped at 70: an alien with 3 lives gives 6, a
				// 41-step explosion drawn at 0.46 scale.
				int tamanoExplosion=part2.puntos/10;
				if (tamanoExplosion>70)tamanoExplosion=70;

				creaElemento(2,SUPERTIPO_FX,0,0,tamanoExplosion+35,part2.x,part2.y,0f,0f,0f,0.4f +(tamanoExplosion/100.0f),0.4f +(tamanoExplosion/100.0f),0f);
				sonidoExplosion1();
				
				if (part2.tipo==6){
					// (int)(random*2.95)+1 gives 1, 2 or 3: 500 points, raise the invaders, or
					// rapid fire. The power-up falls at 2 units per step.
					int tipoPoder=(int) (Math.random()*2.95)+1;
					creaElemento(1,SUPERTIPO_PODER,tipoPoder,0,0,part2.x,part2.y,0f,2f,0f,0f,0f,0f);
				}
				part2.creado=false;
			}
			// A bullet that is gone hits no more aliens this step.
			if (part1.vida<1) break;
			}
	  }
 }
	}
	
/**
 * Collects power-ups at any time and, while the hero is not immune, checks contact with aliens. A
 * contact costs the alien 3 lives and the hero one life, or ends the game when no spare life is
 * left.
 */
void colisionHeroeElementos()
{
	for (int i=0; i<MAXIMO_ELEMENTOS ; i++)
	{
	Particula part=elemento[i];

	if (part.creado==false) continue;

	if (part.supertipo==SUPERTIPO_PODER){   
		// Power-ups get 10 extra units of reach: 18 + 30 + 10 = 58 units from the hero centre.
		float dist=(heroeColi + part.sizeColi+10);
		boolean SiColisionar = (float) distancia(xHeroe, yHeroe, part.x, part.y) < dist;

		if (SiColisionar){
		part.creado=false;
		sonidoPowerUp();
			
		if (part.tipo==1)score+=500;
		// The raise request is consumed by the next mueveElementos pass.
		if (part.tipo==2) ordenSubirAliens=true;
		// 260 steps is about 4.4 s of rapid fire.
		if (part.tipo==3) superDisparo=260;

		}
	}else if (inmunidadHeroe==0){
		if (part.supertipo==SUPERTIPO_ALIEN){
		float dist=(heroeColi + part.sizeColi);
		boolean SiColisionar = (float) distancia(xHeroe, yHeroe, part.x, part.y) < dist;
		// Two more probes 12 units either side of the hero centre, each with 3 units less reach,
		// widen the hit area sideways.
		if (( (float) distancia(xHeroe+12, yHeroe, part.x, part.y) <dist-3)) SiColisionar=true;
		if (( (float) distancia(xHeroe-12, yHeroe, part.x, part.y) <dist-3)) SiColisionar=true;

			if (SiColisionar)
				{	
					// Enemy shots (vida 0) and aliens with up to 3 lives are destroyed by the
					// crash; only non-shots add their points.
					part.vida-=3;
					if (part.vida<1) {
					if (!part.esbala){ 
						score+=part.puntos;
						}
					part.creado=false;
					// Crash explosions are capped at 40 instead of 70.
					int tamanoExplosion=part.puntos/10;
					if (tamanoExplosion>40)tamanoExplosion=40;

					creaElemento(2,SUPERTIPO_FX,0,0,tamanoExplosion+35,part.x,part.y,0f,0f,0f,0.4f +(tamanoExplosion/100.0f),0.4f +(tamanoExplosion/100.0f),0f);
					sonidoExplosion1();
					}

					sonidoExplosion2();
					
					// The hero's explosion, 60 steps at 0.8 scale, appears whether or not lives
					// remain.
					creaElemento(2,SUPERTIPO_FX,1,0,60,xHeroe,yHeroe,0f,0f,0f,0.8f,0.8f,0f);
					
					if (vidas>0)
					{
					vidas--;
					// 250 steps of immunity: hidden and not firing for the first 50, then blinking
					// until 60 remain.
					inmunidadHeroe=250;
					superDisparo=0;
					}else{
					// The large immunity stops the destroyed hero from being hit again and keeps
					// it hidden and not firing while the game-over counter runs.
					inmunidadHeroe=500000;	
					finDePartida=1;
					miEngine.stopMusic();
					sonidoGameOver();

					}
				}
		}
	}
	}
	
}

/**
 * Draws the pool in five passes by prioridad, so layer 0 decor is under layer 1 ships and bunkers,
 * which are under layer 2 shots and explosions.
 */
void pintaElementos(){
//prioridades de dibujado	
for (int j=0; j<5 ; j++)
{
miEngine.setAlpha(255);	
for (int i=0; i<MAXIMO_ELEMENTOS ; i++)
	{
	Particula part=elemento[i];

	if (part.creado==false) continue;	
	// An element whose prioridad is outside 0..4 is never drawn.
	if (part.prioridad!=j) continue;
	
	switch(part.supertipo)
	{
	case SUPERTIPO_BALA: miEngine. draw3DSpriteFast(part.grafico, (int)juegoX(part.x), (int)juegoY(part.y), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
			break;
	case SUPERTIPO_PODER: 
				int valor=alphaCiclico2()/2;
			    // Power-ups glow by adding half of alphaCiclico2 (0..60) to all three channels,
			    // packed as one grey RGB value.
			    miEngine. setColorFilterMulAdd(0xffffffff, (valor) + (valor*256) + (valor*65536) );
				// A hit element gets the full 0xFFFFFF added instead.
				if (part.shape) miEngine. setColorFilterMulAdd(0xffffffff, 16777215);
				miEngine. draw3DSpriteFast(part.grafico, (int)juegoX(part.x), (int)juegoY(part.y), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
				miEngine. resetColorFilterMulAdd();
			break;
	case SUPERTIPO_ALIEN: if (part.shape) miEngine. setColorFilterMulAdd(0xffffffff, 16777215);
			miEngine. draw3DSpriteComplex(part.grafico, (int)juegoX(part.x), (int)juegoY(part.y), 0, 0, -part.rota, rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
			if (part.shape) miEngine. resetColorFilterMulAdd();
			break;
	case SUPERTIPO_DEFENSA: //presentación variable según la vida que le queda
			part.grafico=Grafico_defensa+((part.tipo-1)*4);
			// The damage frame is 4 - 4*vida/maxvida, clamped to 0..3. For 12 lives: 12 gives
			// frame 0, 9..11 frame 1, 6..8 frame 2, 5 or fewer frame 3.
			int altu=4-((4*part.vida)/part.maxvida);
			if (altu<0)altu=0;
			if (altu>3)altu=3;
			if (part.shape) miEngine. setColorFilterMulAdd(0xffffffff, 16777215);
			miEngine. draw3DSpriteComplex(part.grafico+altu, (int)juegoX(part.x), (int)juegoY(part.y), 0, 0, 0, rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
			if (part.shape) miEngine. resetColorFilterMulAdd();
			break;
	case SUPERTIPO_FX: if ((part.tipo==0) || (part.tipo==1))
	{
			//fotograma de la explosión según el tiempo transcurrido
				int fotograma=(part.tiempo*8)/part.maxtiempo;
				// Eight frames over the lifetime, tiempo*8/maxtiempo: a 35-step explosion shows
				// frame 2 at step 10. The first two type values scale it.
				if (fotograma<0)fotograma=0; else if (fotograma>=7)fotograma=7;
		miEngine. draw3DSpriteFast(part.grafico+fotograma, (int)juegoX(part.x), (int)juegoY(part.y), rANCHO_JUEGO*part.d1, rALTO_JUEGO*part.d2, 0.5f, 0.5f);
	} else if (part.tipo==3){
		//decorado semitransparente
		if (part.d1>=7.0f) miEngine. setAlpha(125); else miEngine. setAlpha(160);
		// Large decor (offset 7 and up) is drawn at alpha 125, the rest at 160.
		miEngine. draw3DSpriteFast(part.grafico, (int)juegoX(part.x), (int)juegoY(part.y), rANCHO_JUEGO, rALTO_JUEGO, 0.5f, 0.5f);
		miEngine. setAlpha(255);
	}
		break;
	}
	// Clearing here limits the hit flash to one drawn frame.
	part.shape=false;
}				

miEngine. resetColorFilterMulAdd();

miEngine. setAlpha(255);
}

}	

	/** Guarda los ajustes al finalizar el juego */
	public void finishGame()
	{
		//Guardar todo!
		miEngine.guardarAjuste(1,sonidoFX);
		// Same keys that initGame reads.
		miEngine.guardarAjuste(2,musicaFX);
		miEngine.guardarAjusteInt(3,crtFXint);
		miEngine.guardarAjusteInt(4,controlFXint);
		// Releases each sound player that was created; nulling them lets the sonido methods create
		// fresh ones if they are called again.
		for (MediaPlayer mp : new MediaPlayer[]{mp1,mp2,mp3,mp4,mp5,mp6,mp7,mp8,mp9,mp10,mp11}) if (mp!=null) mp.release();
		mp1=mp2=mp3=mp4=mp5=mp6=mp7=mp8=mp9=mp10=mp11=null;
	}

	public void despuesDeFinishGame()
	{
		// One call in four opens the recomendacion activity; if it cannot be found, the exception
		// is only printed.
		if (Math.random()<0.25){	
			try {
			Intent myIntent = new Intent(miEngine.getApplicationContext(), recomendacion.class);
			miEngine.startActivity(myIntent);
			}catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/** Gestión de los eventos del táctil */
	public boolean onTouch(MotionEvent event)
	{
	// Masking keeps the action type and drops the pointer-index bits, so a second finger arrives
	// as POINTER_DOWN or POINTER_UP. Coordinates are read, in device pixels, for the pointer named
	// by the action index, which is the first finger for moves.
	int accion = event.getAction() & MotionEvent.ACTION_MASK ;
	int index = event.getActionIndex();
	int x = (int)event.getX(index);
	int y = (int)event.getY(index);
	
	switch (accion) {
    // A cancelled gesture stops left and right movement.
    case MotionEvent.ACTION_CANCEL:
    	    	
    	ultimoArrastreX=x;
    	ultimoArrastreY=y;
    	irIzq=false;
    	irDer=false;
    	
        return true;
  case MotionEvent.ACTION_UP:

	  // Lifting the last finger sets the drag target to the hero's current x, so drag mode stops
	  // moving the ship.
	  destinoXDrag=xHeroe;

  	  ultimoArrastreX=x;
  	  ultimoArrastreY=y;

	  irIzq=false;
	  irDer=false;
	  	  
        return true;

        // When one of several fingers lifts, only the direction on that finger's side is released,
        // so a finger held on the other side keeps moving.
        case MotionEvent.ACTION_POINTER_UP:
      	
      	if (controlFXint==0){
      		if (x<( miEngine.AnchoDevice/2)) irIzq=false;
      		if (x>( miEngine.AnchoDevice/2)) irDer=false;
      		}
      		
      	// Manual-mode buttons in virtual units: left below x 100, right from 140 to 250, fire
      	// beyond 370.
      	if (controlFXint==2){
      		if (x<(juegoX(100))) {
    	  	  irIzq=false;
    	  	  }
      		if (x>(juegoX(140)) && x<(juegoX(250))){
      		  irDer=false;}
      		}
      		
          return true;

        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
        	
        ultimoArrastreX=x;
      	ultimoArrastreY=y;
      	
        // Menu hit areas are checked independently. The right column, x 350..480, holds sign-in or
        // sign-out (y 200..280), leaderboard (280..360), achievements (360..440) and the privacy
        // page (610..690). The left column, x 0..130, toggles sound, music, CRT and control in
        // 80-unit bands from 200 to 520. A touch below 700 starts a game.
        if (estadoJuego==EstadoJuegoMenu1)
        {

        	if (x>(int)juegoX(350) && x<(int)juegoX(480) && y>(int)juegoY(610) && y<(int)juegoY(690)){
                miEngine.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy/")));
        	}	
        	
        	if (x>(int)juegoX(350) && x<(int)juegoX(480) && y>juegoY(200) && y<(int)juegoY(280)){
			//login o logut
			if(miEngine.mGoogleApiClient != null){
			if(miEngine.mGoogleApiClient.isConnected()){
			miEngine.signOutClicked();
			}else{
			miEngine.signInClicked();
			}}
        	}
			
			if (x>(int)juegoX(350) && x<(int)juegoX(480) && y>(int)juegoY(280) && y<(int)juegoY(360))
			{miEngine.recordsGoogleGames();}

			if (x>(int)juegoX(350) && x<(int)juegoX(480) && y>(int)juegoY(360) && y<(int)juegoY(440))
			{miEngine.logrosGoogleGames();}
			
			if (x>0 && x<(int)juegoX(130) && y>(int)juegoY(200) && y<(int)juegoY(280))
        	{
        	  sonidoFX=!sonidoFX;
        	  if (sonidoFX)
        	  mostrarMensaje("Sound Settings ON",40);
        	  else mostrarMensaje("Sound Settings OFF",40);
        	}

			if (x>0 && x<(int)juegoX(130) && y>(int)juegoY(280) && y<(int)juegoY(360))
        	{
        	  musicaFX =! musicaFX;
        	  controlMusica();
        	  if (musicaFX)
        	  mostrarMensaje("Music Settings ON",40);
        	  else mostrarMensaje("Music Settings OFF",40);
        	}

			if (x>0 && x<(int)juegoX(130) && y>(int)juegoY(360) && y<(int)juegoY(440))
        	{
        	  // CRT mode cycles 0, 1, 2, 0.
        	  crtFXint++;
        	  if (crtFXint>2)crtFXint=0;
        	  if (crtFXint==0)
        	  mostrarMensaje("CRT Monitor OFF",80);
        	  else if (crtFXint==1)
        	  mostrarMensaje("CRT Monitor ON",80);
			  else 
			  mostrarMensaje("CRT+ Monitor ON",80);
        	}

			if (x>0 && x<(int)juegoX(130) && y>(int)juegoY(440) && y<(int)juegoY(520))
        	{
        	  // Control mode cycles 0, 1, 2, 0; fisica uses the new mode from its next step.
        	  controlFXint++;
        	  if (controlFXint>2)controlFXint=0;
        		
        	  if (controlFXint==0)mostrarMensaje("Left-Right Control!",40);
        	  if (controlFXint==1)mostrarMensaje("Drag Control!",40);
        	  if (controlFXint==2)mostrarMensaje("Manual Fire Control!",40);
        	}
			
        	// The start is only requested; fisica runs irJugando at the end of its next step.
        	if (y>(int)juegoY(700))
        	{

        	 ordenIrJugando=true;
        	}


        	}else if (estadoJuego==EstadoJuegoJugando)
            {
        		
        	    // A continue is accepted once an end counter passes 50, by tapping below y 700.
        	    // After a cleared stage it advances subNivel, and after the fourth stage it moves
        	    // to the next nivel and unlocks that level's achievement for levels 1 to 3. After
        	    // a game over it returns to the menu and shows an advert.
        	    if ((finDePartida>50 || finDeNivel>50) && y>juegoY(700)){
                if (finDePartida==0){
            	subNivel++;
                if (subNivel>3){
                subNivel=0;
                nivel++;
		        	if (nivel==1){
		        		miEngine.desbloqueaLogro("ACHIEVEMENT_LEVEL_1");
		        	}
		        	if (nivel==2){
		        		miEngine.desbloqueaLogro("ACHIEVEMENT_LEVEL_2");
		        	}
		        	if (nivel==3){
		        		miEngine.desbloqueaLogro("ACHIEVEMENT_LEVEL_3");
		        	}
                }
                
            	ordenIrSubNivel=true;
                }else{
                //fin de partida: volver al menú
            	ordenIrMenu1=true;
            	
            	this.miEngine.mostrarAnuncio();
            	
            	
                }
                
            }
            
          	// In play, every press sets the drag target; only drag mode reads it.
          	destinoXDrag=(int)invertJuegoX(x);          	
          	
	      // Mode 0 uses the left or right half of the screen; a press exactly at the middle
	      // changes nothing.
	      if (controlFXint==0){
	        if (x<( miEngine.AnchoDevice/2)) {irIzq=true;irDer=false;}
	        if (x>( miEngine.AnchoDevice/2)) {irDer=true;irIzq=false;}
	      }

	      if (controlFXint==2){
	    	if (x<(juegoX(100))) {irIzq=true;irDer=false;}
	    	if (x>(juegoX(140)) && x<(juegoX(250))){irDer=true;irIzq=false;}
	    	// The fire request stays set until fisica's cadence allows the next shot.
	    	if (x>(juegoX(370))) irArr=true;
          	}
	      
            
            }else if (estadoJuego==EstadoJuegoTienda)
            {
            if (y>(int)juegoY(700)){
            ordenIrMenu1=true;
            }
            }

        	break;
        
        // Moving fingers update the drag target in any state and, in manual mode, the direction
        // buttons; sliding onto the fire area does not fire.
        case MotionEvent.ACTION_MOVE:
        	destinoXDrag=(int)invertJuegoX(x);   
        	
		   if (controlFXint==2){
	    	if (x<(juegoX(100))) {irIzq=true;irDer=false;}
	    	if (x>(juegoX(140)) && x<(juegoX(250))){irDer=true;irIzq=false;}
        	}
		   
        	ultimoArrastreX=x;
        	ultimoArrastreY=y;
        	
        	return true;
         // Other actions are reported as not handled.
         default:
                 return false;
         }
		return true;
	}

	/** Aquí es donde se leen los eventos del trackball*/
	public boolean onTrackball(MotionEvent event)
	{
	// Trackball events are consumed without effect.
	event.getAction();
	return true;
	}
	 
	 //sonidos
	 
	void sonidoExplosion1(){	
		if (!sonidoFX) return;
		// The first play creates the player and later plays reuse it; each sound method follows
		// this pattern with its own player and volume, and does nothing while sound is off.
		if (mp1==null) mp1=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.explosion1);
		mp1.setVolume(0.5f,0.5f);
		mp1.start();
	}	
	
	void sonidoExplosion2(){	
		if (!sonidoFX) return;
		if (mp2==null) mp2=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.explosion2);
		mp2.setVolume(0.6f,0.6f);
		mp2.start();
	}	

	void sonidoHit1(){
		if (!sonidoFX) return;
		if (mp3==null) mp3=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.hit);
		mp3.setVolume(0.4f,0.4f);
		mp3.start();
	}	
	
	void sonidoLaser1(){
		if (!sonidoFX) return;
		if (mp4==null) mp4=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.laser1);
		mp4.setVolume(0.3f,0.3f);
		mp4.start();
	}	
	void sonidoLaser2(){
		if (!sonidoFX) return;
		if (mp5==null) mp5=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.laser2);
		mp5.setVolume(0.4f,0.4f);
		mp5.start();
	}	
	void sonidoLaser3(){
		if (!sonidoFX) return;
		if (mp6==null) mp6=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.laser3);
		mp6.setVolume(0.4f,0.4f);
		mp6.start();
	}	
	void sonidoLaser4(){
		if (!sonidoFX) return;
		if (mp7==null) mp7=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.laser4);
		mp7.setVolume(0.4f,0.4f);
		mp7.start();
	}	
	void sonidoLaser5(){
		if (!sonidoFX) return;
		if (mp8==null) mp8=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.laser5);
		mp8.setVolume(0.2f,0.2f);
		mp8.start();
	}	

	void sonidoGameOver(){
	if (!sonidoFX) return;
	if (mp9==null) mp9=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.gameover);
	mp9.setVolume(0.6f,0.6f);
	mp9.start();
	}	
	
	void sonidoLevelCompleted(){
	if (!sonidoFX) return;
	if (mp10==null) mp10=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.levelcompleted);
	// The stage-clear and power-up sounds play at 0.9, the loudest of the effects.
	mp10.setVolume(0.9f,0.9f);
	mp10.start();
	}	
	
	void sonidoPowerUp(){
	if (!sonidoFX) return;
	if (mp11==null) mp11=MediaPlayer.create(miEngine.getApplicationContext(), R.raw.powerup);
	mp11.setVolume(0.9f,0.9f);
	mp11.start();
	}	
	
//TAMAÑOS DE COLISIÓN SEGÚN EL GRÁFICO
static float sizeColision(int grafico){
	// Invaders 41..60 get 30, the ovni frame 51 gets 47, boss frames 52..56 get 80, power-ups 1..3
	// get 30, shots 4..13 get 7. Everything else, including the hero sprite 0, gets 10.
	float result=10.0f;
	
	if ((grafico>=Grafico_alien) && (grafico<Grafico_defensa)){
		result=30.0f;
		if ((grafico>=Grafico_alien+10) && (grafico<Grafico_alien+11)) result=47.0f;
		if ((grafico>=Grafico_alien+11) && (grafico<Grafico_alien+16)) result=80.0f;
	}
	// With a power-up radius of 30, colisionHeroeElementos collects one within 18 + 30 + 10 = 58
	// units of the hero centre.
	if ((grafico>=Grafico_heroe+1) && (grafico<Grafico_disparo)) result=30.0f;
	// Enemy shots use shot sprites too, so they also get radius 7; against the hero's radius of 18
	// one hits within 25 units of the hero centre.
	if ((grafico>=Grafico_disparo) && (grafico<Grafico_explosion)) result=7.0f;
	
	return result;
}

}//class

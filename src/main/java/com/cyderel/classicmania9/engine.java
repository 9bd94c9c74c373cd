package com.cyderel.classicmania9;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Launcher activity and 2D engine. It creates the game, runs one frame of it on every draw of its
 * view and hands it the touches; the game draws, stores, plays music and reaches the game service
 * and the ads through it.
 */
public class engine extends Activity
{
	/** Alto de la pantalla virtual del juego */
	public static final int AltoVirtualScreenDefined	=860;
	static final String ID_RECORDS					="LEADERBOARD_HIGHSCORE";
	static final int PETICION_RECORDS				=5001;
	static final int PETICION_LOGROS				=5002;

	/** Pixels de la superficie en la que se dibuja el juego */
	public int AnchoDevice;
	public int AltoDevice;
	/** Falso mientras la actividad está en pausa: la física del juego se detiene */
	public volatile boolean AplicacionVisible	=false;
	/** Pintura de textos y rellenos */
	public Paint MiColor	=new Paint();
	public String ficheroTexto	="";
	public GoogleApiClient mGoogleApiClient	=null;

	game juego;
	InterstitialAd anuncio	=null;
	Bitmap[] sprites		=new Bitmap[104];
	Paint pinturaSprite		=new Paint();
	Matrix matriz			=new Matrix();
	Canvas lienzo;
	MediaPlayer[] musicas	=new MediaPlayer[4];
	MediaPlayer musicaActual	=null;
	boolean musicaEnPausa	=false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics metricas = getResources().getDisplayMetrics();
		AnchoDevice = metricas.widthPixels;
		AltoDevice = metricas.heightPixels;
		if (game.googleGames) mGoogleApiClient = new GoogleApiClient();
		if (game.tienePublicidad) anuncio = new InterstitialAd(this);

		juego = new game(this);
		juego.initGame();

		// Cada vez que la vista se dibuja avanza el juego un fotograma y pide el siguiente
		setContentView(new View(this)
		{
			@Override
			protected void onDraw(Canvas canvas)
			{
				lienzo = canvas;
				juego.processGame();
				invalidate();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) { return juego.onTouch(event); }

			@Override
			public boolean onTrackballEvent(MotionEvent event) { return juego.onTrackball(event); }
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AplicacionVisible = true;
		if (musicaEnPausa) musicaActual.start();
		musicaEnPausa = false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AplicacionVisible = false;
		if (musicaActual != null && musicaActual.isPlaying())
		{
			musicaActual.pause();
			musicaEnPausa = true;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		for (MediaPlayer m : musicas) if (m != null) m.release();
	}

	/** Salir con la tecla atrás: guarda los ajustes y a veces recomienda otros juegos */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		juego.finishGame();
		if (game.masProgramas) juego.despuesDeFinishGame();
		finish();
		return true;
	}

	public long currentTime() { return SystemClock.uptimeMillis(); }

	/** Un valor de la pantalla virtual en pixels del dispositivo */
	public int trValue(int valor) { return valor * AltoDevice / AltoVirtualScreenDefined; }

//gráficos

	public void loadSprite4444(int n, int recurso) { sprites[n] = cargaBitmap(recurso, Bitmap.Config.ARGB_4444); }

	public void loadSprite(int n, int recurso) { sprites[n] = cargaBitmap(recurso, Bitmap.Config.ARGB_8888); }

	Bitmap cargaBitmap(int recurso, Bitmap.Config formato)
	{
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		opciones.inPreferredConfig = formato;
		// Los gráficos están en unidades del juego, que los escala él mismo
		opciones.inScaled = false;
		return BitmapFactory.decodeResource(getResources(), recurso, opciones);
	}

	public void draw3DSpriteFast(int n, int x, int y, float escalaX, float escalaY, float anclaX, float anclaY)
	{
		draw3DSpriteComplex(n, x, y, 0, 0, 0, escalaX, escalaY, anclaX, anclaY);
	}

	/** El punto de anclaje del sprite queda en (x, y); gira angulo grados alrededor de ese punto desplazado (centroX, centroY) pixels */
	public void draw3DSpriteComplex(int n, int x, int y, int centroX, int centroY, float angulo, float escalaX, float escalaY, float anclaX, float anclaY)
	{
		Bitmap bmp = sprites[n];
		matriz.setScale(escalaX, escalaY);
		matriz.postTranslate(-anclaX * bmp.getWidth() * escalaX, -anclaY * bmp.getHeight() * escalaY);
		matriz.postRotate(angulo, centroX, centroY);
		matriz.postTranslate(x, y);
		lienzo.drawBitmap(bmp, matriz, pinturaSprite);
	}

	public void setAlpha(int alfa) { pinturaSprite.setAlpha(alfa); }

	public void setColorFilterMulAdd(int mul, int add) { pinturaSprite.setColorFilter(new LightingColorFilter(mul, add)); }

	public void setColorFilterMulAdd(int mulR, int mulG, int mulB, int addR, int addG, int addB)
	{
		setColorFilterMulAdd(Color.rgb(mulR, mulG, mulB), Color.rgb(addR, addG, addB));
	}

	public void resetColorFilterMulAdd() { pinturaSprite.setColorFilter(null); }

	public void setAntialias(boolean activo)
	{
		pinturaSprite.setAntiAlias(activo);
		pinturaSprite.setFilterBitmap(activo);
		MiColor.setAntiAlias(activo);
	}

//rellenos y textos

	public void setColor(int a, int r, int g, int b) { MiColor.setARGB(a, r, g, b); }

	public void setColor(int argb) { MiColor.setColor(argb); }

	public void fillArea(int x, int y, int ancho, int alto) { lienzo.drawRect(x, y, x + ancho, y + alto, MiColor); }

	public void setText(int tamano) { MiColor.setTextSize(tamano); }

	/** 5 centra el texto; cualquier otro valor (el juego usa 1) lo alinea a la izquierda */
	public void setTextAlign(int alineacion) { MiColor.setTextAlign(alineacion == 5 ? Paint.Align.CENTER : Paint.Align.LEFT); }

	public void drawText(String texto, int x, int y) { lienzo.drawText(texto, x, y, MiColor); }

	public void drawShadowedText(String texto, int x, int y, int desplazamiento, int colorSombra)
	{
		int color = MiColor.getColor();
		MiColor.setColor(colorSombra);
		drawText(texto, x + desplazamiento, y + desplazamiento);
		MiColor.setColor(color);
		drawText(texto, x, y);
	}

	public int getTextWidth(String texto) { return (int) MiColor.measureText(texto); }

//ajustes y records

	SharedPreferences ajustes() { return getSharedPreferences("ajustes", MODE_PRIVATE); }

	public boolean leerAjuste(int n, boolean porDefecto) { return ajustes().getBoolean("ajuste" + n, porDefecto); }

	public void guardarAjuste(int n, boolean valor) { ajustes().edit().putBoolean("ajuste" + n, valor).commit(); }

	public int leerAjusteInt(int n, int porDefecto) { return ajustes().getInt("ajusteInt" + n, porDefecto); }

	public void guardarAjusteInt(int n, int valor) { ajustes().edit().putInt("ajusteInt" + n, valor).commit(); }

	/** Guarda el record si supera al guardado, con una firma que un record editado a mano no cumple */
	public void guardarRecord_seguro(int n, int valor)
	{
		if (valor <= leerRecord_seguro(n)) return;
		ajustes().edit().putInt("record" + n, valor).putString("firma" + n, firmaRecord(n, valor)).commit();
	}

	/** El record guardado, o 0 si no coincide con su firma */
	public int leerRecord_seguro(int n)
	{
		int valor = ajustes().getInt("record" + n, 0);
		return firmaRecord(n, valor).equals(ajustes().getString("firma" + n, "")) ? valor : 0;
	}

	String firmaRecord(int n, int valor) { return Integer.toHexString((getPackageName() + "/record" + n + "/" + valor).hashCode()); }

//música

	public void loadMusic(int n, int recurso) { musicas[n] = MediaPlayer.create(this, recurso); }

	public void playMusic(int n, boolean bucle, float volumen)
	{
		musicaActual = musicas[n];
		musicaActual.setLooping(bucle);
		musicaActual.setVolume(volumen, volumen);
		musicaActual.start();
	}

	public void stopMusic()
	{
		if (musicaActual == null || !musicaActual.isPlaying()) return;
		musicaActual.pause();
		musicaActual.seekTo(0);
	}

//servicio de juegos y publicidad

	boolean conectado() { return mGoogleApiClient != null && mGoogleApiClient.isConnected(); }

	public void signInClicked() { mGoogleApiClient.connect(); }

	public void signOutClicked() { mGoogleApiClient.disconnect(); }

	public void recordsGoogleGames()
	{
		if (conectado()) startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, ID_RECORDS), PETICION_RECORDS);
	}

	public void logrosGoogleGames()
	{
		if (conectado()) startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), PETICION_LOGROS);
	}

	public void desbloqueaLogro(String logro) { if (conectado()) Games.Achievements.unlock(mGoogleApiClient, logro); }

	public void subirRecord(int puntos) { if (conectado()) Games.Leaderboards.submitScore(mGoogleApiClient, ID_RECORDS, puntos); }

	public void cargarAnuncio() { if (game.tienePublicidad) anuncio.loadAd(); }

	public void mostrarAnuncio() { if (game.tienePublicidad && anuncio.isLoaded()) anuncio.show(); }
}

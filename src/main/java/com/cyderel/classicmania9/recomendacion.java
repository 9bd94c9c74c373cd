/*
 * Shows a title-less screen of store buttons. Eight buttons open the store pages of sibling apps,
 * one opens this app's own page for rating, and one shares a store link as plain text through the
 * system chooser. All listeners are wired once in onCreate. Each wraps startActivity in a try that
 * discards any failure, so a click that no app can handle does nothing.
 */
package com.cyderel.classicmania9;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class recomendacion extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	 
		// This call must come before setContentView, because Android rejects window features
		// requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout must define every id looked up below. findViewById returns null for an absent
		// id, and the setVisibility call that follows would then throw.
		setContentView(R.layout.recomendacion);

		LinearLayout boton1 = findViewById(R.id.boton_recomendacion_1);
		// Every view is hidden first and then all are shown again below, so the net result is
		// that every view ends up visible.
		boton1.setVisibility(View.GONE);
		LinearLayout boton2 = findViewById(R.id.boton_recomendacion_2);
		boton2.setVisibility(View.GONE);
		LinearLayout boton3 = findViewById(R.id.boton_recomendacion_3);
		boton3.setVisibility(View.GONE);
		LinearLayout boton4 = findViewById(R.id.boton_recomendacion_4);
		boton4.setVisibility(View.GONE);
		LinearLayout boton5 = findViewById(R.id.boton_recomendacion_5);
		boton5.setVisibility(View.GONE);
		LinearLayout boton6 = findViewById(R.id.boton_recomendacion_6);
		boton6.setVisibility(View.GONE);
		LinearLayout boton8 = findViewById(R.id.boton_recomendacion_8);
		boton8.setVisibility(View.GONE);
		LinearLayout boton9 = findViewById(R.id.boton_recomendacion_9);
		boton9.setVisibility(View.GONE);
		LinearLayout botonPuntuar = findViewById(R.id.boton_puntuar);
		botonPuntuar.setVisibility(View.GONE);
		LinearLayout botonCompartir = findViewById(R.id.boton_compartir);
		botonCompartir.setVisibility(View.GONE);
		TextView textoFijo2 = findViewById(R.id.textofijo2); 
		textoFijo2.setVisibility(View.GONE);

		botonPuntuar.setVisibility(View.VISIBLE);
		botonCompartir.setVisibility(View.VISIBLE);
		textoFijo2.setVisibility(View.VISIBLE);
		boton1.setVisibility(View.VISIBLE);
		boton2.setVisibility(View.VISIBLE);
		boton3.setVisibility(View.VISIBLE);
		boton4.setVisibility(View.VISIBLE);
		boton5.setVisibility(View.VISIBLE);
		boton6.setVisibility(View.VISIBLE);
		boton8.setVisibility(View.VISIBLE);
		boton9.setVisibility(View.VISIBLE);

		// Button numbers do not match the package suffixes: button 1 opens suffix 1, 2 opens 2, 3
		// opens 4, 4 opens 5, 5 opens 3, 6 opens 7, 8 opens 8 and 9 opens 6.
		boton1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					// Only a store app handles the market scheme. Without one, startActivity
					// throws ActivityNotFoundException, which the empty catch swallows.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania1")));
				}
				catch (Exception ignore) {}
			}
		});

		boton2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania2")));
				}
				catch (Exception ignore) {}
			}
		});

		boton3.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania4")));
				}
				catch (Exception ignore) {}
			}
		});
		
		boton4.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania5")));
				}
				catch (Exception ignore) {}
			}
		});
		
		boton5.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania3")));
				}
				catch (Exception ignore) {}
			}
		});

		boton6.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania7")));
				}
				catch (Exception ignore) {}
			}
		});

		boton8.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania8")));
				}
				catch (Exception ignore) {}
			}
		});

		boton9.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania6")));
				}
				catch (Exception ignore) {}
			}
		});
		
		botonPuntuar.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					// The id comes from this class's Java package name, so the rate button follows
					// the package rather than a fixed string.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + recomendacion.class.getPackage().getName())));
				}
				catch (Exception ignore) {}
			}
		});
    	
		botonCompartir.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					// ACTION_SEND with the text/plain type lets any app that accepts plain text
					// receive the subject and the body.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Retro Space Invaders");
					// The web link is built from the package of engine. Engine is referenced
					// without an import, so it lives in this same package and yields the same id
					// as the rate button.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this app:\n\nhttps://play.google.com/store/apps/details?id=" + engine.class.getPackage().getName() + "\n\n");
					// createChooser shows the app picker on every share, so no default app can
					// take over.
					startActivity(Intent.createChooser(sharingIntent, "Choose one"));
				}
				catch (Exception ignore) {}
			}
		});
	}
}

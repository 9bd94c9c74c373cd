package com.cyderel.classicmania9;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screen whose buttons open other games' store pages, rate this app, or share a link to it.
 */
public class recomendacion extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	 
		// This call must come before setContentView, because Android rejects window features
		// requested once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.recomendacion);

		LinearLayout User1 = (LinearLayout)findViewById(R.id.boton_recomendacion_1);
		// Here 8 is View.GONE and 0 is View.VISIBLE. Every view is hidden first and then all are
		// shown again below, so the net result is that every view ends up visible.
		User1.setVisibility(8);
		LinearLayout User2 = (LinearLayout)findViewById(R.id.boton_recomendacion_2);
		User2.setVisibility(8);
		LinearLayout User3 = (LinearLayout)findViewById(R.id.boton_recomendacion_3);
		User3.setVisibility(8);
		LinearLayout User4 = (LinearLayout)findViewById(R.id.boton_recomendacion_4);
		User4.setVisibility(8);
		LinearLayout User5 = (LinearLayout)findViewById(R.id.boton_recomendacion_5);
		User5.setVisibility(8);
		LinearLayout User6 = (LinearLayout)findViewById(R.id.boton_recomendacion_6);
		User6.setVisibility(8);
		LinearLayout User8 = (LinearLayout)findViewById(R.id.boton_recomendacion_8);
		User8.setVisibility(8);
		LinearLayout User9 = (LinearLayout)findViewById(R.id.boton_recomendacion_9);
		User9.setVisibility(8);
		LinearLayout User10 = (LinearLayout)findViewById(R.id.boton_puntuar);
		User10.setVisibility(8);
		LinearLayout User11 = (LinearLayout)findViewById(R.id.boton_compartir);
		User11.setVisibility(8);
		TextView textoUser2 = (TextView)findViewById(R.id.textofijo2); 
		textoUser2.setVisibility(8);

		User10.setVisibility(0);
		User11.setVisibility(0);
		textoUser2.setVisibility(0);
		User1.setVisibility(0);
		User2.setVisibility(0);
		User3.setVisibility(0);
		User4.setVisibility(0);
		User5.setVisibility(0);
		User6.setVisibility(0);
		User8.setVisibility(0);
		User9.setVisibility(0);

		// Button numbers do not follow the package suffixes. Button 3 opens classicmania4, 5 opens
		// classicmania3, and 9 opens classicmania6. No listener is bound to a
		// boton_recomendacion_7.
		User1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyderel.classicmania1")));
				}
				catch (Exception ignore) {}
			}
		});

		User2.setOnClickListener(new View.OnClickListener() 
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

		User3.setOnClickListener(new View.OnClickListener() 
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
		
		User4.setOnClickListener(new View.OnClickListener() 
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
		
		User5.setOnClickListener(new View.OnClickListener() 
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

		User6.setOnClickListener(new View.OnClickListener() 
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

		User8.setOnClickListener(new View.OnClickListener() 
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

		User9.setOnClickListener(new View.OnClickListener() 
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
		
		User10.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Any failure to start the activity is swallowed, such as when no installed app
				// handles market: links, so the tap then does nothing.
				try
				{
					// The store id is taken from this class's Java package, so that package name
					// must match the application id.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + recomendacion.class.getPackage().getName())));
				}
				catch (Exception ignore) {}
			}
		});
    	
		User11.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Retro Space Invaders");
					// The shared link's id comes from the package of the engine class.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this app:\n\nhttps://play.google.com/store/apps/details?id=" + engine.class.getPackage().getName() + "\n\n");
					// The chooser asks the user each time which app should share the text, rather
					// than using a default.
					startActivity(Intent.createChooser(sharingIntent, "Choose one"));
				}
				catch (Exception ignore) {}
			}
		});
	}
}

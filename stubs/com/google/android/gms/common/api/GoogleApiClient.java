/*
 * Stand-in for the game service's client (sign-in to the online game service), which is not
 * served here. Signing in succeeds at once and nothing leaves the machine.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient
{
	private boolean connected = false;

	public void connect() { connected = true; }

	public void disconnect() { connected = false; }

	public boolean isConnected() { return connected; }
}

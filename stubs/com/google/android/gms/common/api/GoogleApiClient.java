// Stand-in for Google Play services' API client: only whether it is connected, which the sign-in
// helper sets and the Play Games calls check.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	boolean connected;
	
	public void connect() {
		// This connects immediately here; the real connect is asynchronous.
		connected = true;
	}
	
	public void disconnect() {
		connected = false;
	}
	
	public boolean isConnected() {
		return connected;
	}
}

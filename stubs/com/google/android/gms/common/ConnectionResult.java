// Stand-in for Google Play services' connection result (Play services can't be had here).
package com.google.android.gms.common;

public class ConnectionResult {
}

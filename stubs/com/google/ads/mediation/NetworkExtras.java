// Stand-in for AdMob mediation's network extras type (the AdMob SDK can't be had here).
package com.google.ads.mediation;

public interface NetworkExtras {
}

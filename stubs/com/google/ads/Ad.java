// Stand-in for Google AdMob's ad type (the AdMob SDK can't be had here).
package com.google.ads;

public interface Ad {
}

// Stand-in for AdMob's Millennial Media mediation extras (the AdMob SDK can't be had here).
package com.google.ads.mediation.millennial;

import com.google.ads.mediation.NetworkExtras;

public class MillennialAdapterExtras implements NetworkExtras {
	private int incomeInUsDollars;

	public void setIncomeInUsDollars(int incomeInUsDollars) {
		this.incomeInUsDollars = incomeInUsDollars;
	}

	@Override
	public String toString() {
		return "Millennial income " + incomeInUsDollars;
	}
}

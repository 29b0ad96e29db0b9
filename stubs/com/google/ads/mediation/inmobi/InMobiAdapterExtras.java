// Stand-in for AdMob's InMobi mediation extras (the AdMob SDK can't be had here).
package com.google.ads.mediation.inmobi;

import com.google.ads.mediation.NetworkExtras;

public class InMobiAdapterExtras implements NetworkExtras {
	private int income;

	public void setIncome(int income) {
		this.income = income;
	}

	@Override
	public String toString() {
		return "InMobi income " + income;
	}
}

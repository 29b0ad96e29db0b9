/*
 * Stores the given ActionResolver in a static field reachable without an instance.
 */
package com.mivivel.skisafari.racinggame;

class Resolver extends MySkiingGame
{

	public static ActionResolver myActionResolver;
	public Resolver(ActionResolver skiing) {
		super();
		myActionResolver=skiing;
	}
}

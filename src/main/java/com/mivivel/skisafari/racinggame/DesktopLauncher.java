package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a window of the 682x1024 layout's shape, steered with the arrow keys.
 * No ActionResolver is set here, so the screens skip the Android services.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Ski Racing");
		cfg.setWindowedMode(512, 768);
		new Lwjgl3Application(new MySkiingGame(), cfg);
	}
}

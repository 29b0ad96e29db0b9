package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Desktop start: the game in a window of the 682x1024 layout's shape, steered with the arrow keys.
 * No ActionResolver is set here, so the screens skip the Android services. Escape is Android's Back.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Ski Racing");
		cfg.setWindowedMode(512, 768);
		new Lwjgl3Application(new MySkiingGame(), cfg) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public boolean isKeyPressed(int key) {
						return super.isKeyPressed(key == Keys.BACK ? Keys.ESCAPE : key);
					}
				};
			}
		};
	}
}

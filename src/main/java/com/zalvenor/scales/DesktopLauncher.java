/*
 * Starts the desktop build: it creates the game, hands it a store and opens a window the size of
 * the game's screen dimensions.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		ScalesGame game = new ScalesGame(new AdViewStandIn());
		// The store is built around the game instance, so the game has to exist before setPlatform
		// is called.
		ScalesGame.setPlatform(new StoreStandIn(game));
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Scales");
		config.setWindowedMode(ScalesGame.screenWidth, ScalesGame.screenHeight);
		new Lwjgl3Application(game, config);
	}
}

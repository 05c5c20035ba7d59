/*
 * Base class for tests. resetMachine runs before each test and replaces Gdx.gl, Gdx.graphics and
 * Gdx.input with mocks, while the single HeadlessApplication from the static block supplies files
 * and app. start builds a game the way the launcher does and renders until the menu is current.
 * tap and button let a test press actors by feeding touches to whichever processor the current
 * screen installed last.
 */
package com.zalvenor.scales;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.math.Vector2;

import java.nio.IntBuffer;

import org.junit.Before;

/**
 * Runs the real ScalesGame on the headless backend, with a GL20 mock that compiles shaders, a
 * 1280x720 window and an Input that keeps the screen's processor, so tests tap like a user.
 */
public abstract class HeadlessGame {
	static {
		// Runs once per class load, before any test, so Gdx.files is available when resetMachine
		// deletes files.
		new HeadlessApplication(new ApplicationAdapter() {});
	}

	/**
	 * Whatever processor the game last passed to setInputProcessor, captured by the Input mock.
	 */
	InputProcessor input;
	BoolCallback ads;
	StoreStandIn store;

	@Before
	public void resetMachine() {
		GL20 gl = mock(GL20.class);
		// Creation calls return a non-zero handle, and the status answers below report success, so
		// shader setup completes without a real GPU.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Only a query for compile or link status gets a 1 written into its buffer; any other
		// query leaves the buffer as it was.
		doAnswer(call -> status(call.getArgument(1), GL20.GL_COMPILE_STATUS, call.getArgument(2))).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(call -> status(call.getArgument(1), GL20.GL_LINK_STATUS, call.getArgument(2))).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		// Width and height report the game's own screen size, so viewports see a window exactly
		// one world unit per pixel.
		when(graphics.getWidth()).thenReturn(ScalesGame.screenWidth);
		when(graphics.getHeight()).thenReturn(ScalesGame.screenHeight);
		Gdx.graphics = graphics;
		Input mockInput = mock(Input.class);
		// Storing the argument means each screen's show hands its processor to tap.
		doAnswer(call -> input = call.getArgument(0)).when(mockInput).setInputProcessor(any());
		Gdx.input = mockInput;
		// Removes the two local data files the game may write, so each test starts without them.
		Gdx.files.local("data/scalesLearn.txt").delete();
		Gdx.files.local("data/iap.txt").delete();
		// Key.notation is static and the menu can change it, so it would otherwise carry over
		// between tests.
		Key.notation = Notation.Sharps;
	}

	/**
	 * Returns null because it answers void GL calls.
	 */
	private static Object status(int pname, int wanted, IntBuffer params) {
		if (pname == wanted) {
			params.put(0, 1);
		}
		return null;
	}

	/**
	 * Starts a game as DesktopLauncher does and renders the splash until it opens the menu.
	 */
	ScalesGame start() {
		// A mock BoolCallback takes the place that DesktopLauncher fills with AdViewStandIn, so
		// tests can verify ad calls.
		ads = mock(BoolCallback.class);
		ScalesGame game = new ScalesGame(ads);
		store = new StoreStandIn(game);
		ScalesGame.setPlatform(store);
		game.create();
		// Gives up after 10000 frames rather than looping forever if the menu never opens.
		for (int i = 0; i < 10000 && game.getScreen() != game.menuScreen; i++) {
			game.render();
		}
		// One more frame lets the menu draw once, which lays out its actors before taps read their
		// positions.
		game.render();
		return game;
	}

	/**
	 * A touch down and up at world coordinates (y up), sent to the current screen's processor.
	 */
	void tap(float x, float y) {
		// World y runs up and screen y runs down, so y = 100 on a 720-high screen is sent as 620.
		input.touchDown((int) x, (int) (ScalesGame.screenHeight - y), 0, 0);
		input.touchUp((int) x, (int) (ScalesGame.screenHeight - y), 0, 0);
	}

	void tap(Actor actor) {
		// The actor's centre in stage coordinates matches world units here, because the mocked
		// window is the same size as the stage's world.
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(centre.x, centre.y);
	}

	/**
	 * The button with that text on the same stage as the given actor.
	 */
	static TextButton button(Actor onStage, String text) {
		return find(onStage.getStage().getRoot(), text);
	}

	/**
	 * Searches depth-first in child order and returns the first button whose text matches, or null
	 * when none does.
	 */
	private static TextButton find(Group group, String text) {
		for (Actor child : group.getChildren()) {
			if (child instanceof TextButton && ((TextButton) child).getText().toString().equals(text)) {
				return (TextButton) child;
			}
			if (child instanceof Group) {
				TextButton found = find((Group) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

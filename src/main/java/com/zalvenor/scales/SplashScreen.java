/*
 * Shows a splash image with title text and a growing "LOADING" line while the AssetManager works
 * through the queued samples. Each render advances loading by one step. Once the leave condition
 * holds, it copies the finished samples into NoteSounds and switches to the menu screen.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SplashScreen implements Screen
{
	private ScalesGame game;
	private OrthographicCamera camera;
	private SpriteBatch batch = new SpriteBatch();
	private Texture splashTexture = new Texture(Gdx.files.internal("data/fretboard_featured_splash2.png"));
	private Sprite splashSprite = new Sprite(splashTexture);
	private String titleText = "SCALES";
	private String subtitleText = "LEARN";
	private String loadingText = "LOADING";
	private float dotInterval = 1f;
	private float dotTimer = 0f;
	private float elapsed = 0f;
	private float minSplashTime = 5f;
		
	GlyphLayout layout = new GlyphLayout();
	
	public SplashScreen(ScalesGame game) 
	{
		this.game = game;
		// Centring the camera on half the virtual size makes world coordinates run 0..1280 across
		// and 0..720 up.
		camera = new OrthographicCamera(ScalesGame.screenWidth, ScalesGame.screenHeight);
		camera.position.set(ScalesGame.screenWidth/2, ScalesGame.screenHeight/2, 0);
		camera.update();
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		splashTexture.dispose();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
        batch.begin();
        batch.setProjectionMatrix(camera.combined);
		splashSprite.draw(batch);
		game.titleFont.setColor(Color.YELLOW);
		layout.setText(game.titleFont, titleText);
		game.titleFont.draw(batch, 
				layout, 
				ScalesGame.screenWidth / 2 - layout.width / 2f, 
				(float)(ScalesGame.screenHeight * 0.75));
		layout.setText(game.titleFont, subtitleText);
		game.titleFont.draw(batch, 
				layout, 
				ScalesGame.screenWidth / 2 - layout.width / 2f, 
				(float)(ScalesGame.screenHeight * 0.5));
		game.loadingFont.setColor(Color.WHITE);
		game.loadingFont.draw(batch, 
				loadingText, 
				ScalesGame.screenWidth * 0.05f, 
				ScalesGame.screenHeight * 0.1f);
		batch.end();
		
		dotTimer += delta;
		elapsed += delta;
		// A dot is added each time more than a second has passed, and the text is never reset.
		if(dotTimer > dotInterval){
			loadingText += ".";
			dotTimer = 0f;
		}

		// assets.update() loads one step and returns true when the whole queue is done. The screen
		// also leaves once the highest sample of the chosen instrument is loaded, or after five
		// seconds for any instrument index above 1. In those cases checkLoaded may run with only
		// part of the samples in place, which leaves loaded false.
		if(game.assets.update() || 
				(game.instrument == 0 && game.assets.isLoaded("data/sound/guitar/G" + game.noteSounds.guitarHigh + ".mp3")) || 
				(game.instrument == 1 && game.assets.isLoaded("data/sound/bass/B" + game.noteSounds.bassHigh + ".mp3")) ||
				(game.instrument > 1 && elapsed > minSplashTime)){
	    	game.noteSounds.checkLoaded();
			game.setScreen(game.menuScreen);
	    }
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		
	}
}

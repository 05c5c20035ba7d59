/*
 * Shows a static help page. render draws a heading and fixed instruction lines with a SpriteBatch,
 * then a stage with an OK button that returns to the menu and a Remove Ads button. Input goes
 * through a multiplexer to the stage first and then falls through to this class, whose only active
 * handler sends BACK or DEL to the menu. show must run each time the screen becomes current so the
 * multiplexer is installed.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class HelpScreen implements InputProcessor, Screen {

    private SpriteBatch batch;
    private ScalesGame game;
    private final OrthographicCamera camera;
    /**
     * Reused for measuring text each frame instead of allocating a new layout.
     */
    GlyphLayout layout = new GlyphLayout();

    private Texture background;

    private Stage stage;

    private InputMultiplexer inputMultiplexer;


    private Skin skin;
    private TextureAtlas atlas;

    TextButton removeAdsButton;

    public HelpScreen(final ScalesGame game) {
        this.batch = new SpriteBatch();
        this.game = game;

        // The stage works in a fixed virtual size of ScalesGame.screenWidth by screenHeight,
        // stretched to the window without keeping aspect ratio.
        stage = new Stage(new StretchViewport(ScalesGame.screenWidth, ScalesGame.screenHeight));
        inputMultiplexer = new InputMultiplexer();
        // Order matters: the stage sees each event first, and only events it leaves unhandled
        // reach this screen's handlers.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(this);

        camera = new OrthographicCamera(ScalesGame.screenWidth, ScalesGame.screenHeight);
        // Centering the camera puts world (0,0) at the bottom-left corner, so the text positions
        // in render are plain fractions of the virtual size.
        camera.position.set(ScalesGame.screenWidth / 2, ScalesGame.screenHeight / 2, 0f);
        camera.update();

        // Create a skin
        skin = new Skin();
        // The font is added before load so that styles in the JSON naming default-font can resolve
        // it.
        skin.add("default-font", game.textFont, BitmapFont.class);
        atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
        skin.addRegions(atlas);
        skin.load(Gdx.files.internal("data/uiskin.json"));

        TextButton button = new TextButton("OK", skin);
        button.addListener(new HelpBackListener (this, game));

        removeAdsButton = new TextButton("Remove Ads", skin);
        // Visibility is set once, when the screen is built, from the adsRemoved flag at that
        // moment.
        removeAdsButton.setVisible(!game.adsRemoved);
        removeAdsButton.addListener(new RemoveAdsListener (this, game));

        Table table = new Table();
        table.setFillParent(true);
        // Every cell defaults to a third of the width and a tenth of the height, with padding of a
        // hundredth of the height, all by integer division. With a height of 600, for example,
        // rows are 60 high and padded by 6.
        table.defaults().width(ScalesGame.screenWidth / 3).height(ScalesGame.screenHeight / 10).pad(ScalesGame.screenHeight / 100);
        table.row();
        table.add(removeAdsButton);
        table.row();
        table.add(button).colspan(2);
        table.bottom();

        stage.addActor(table);

    }

    public void dispose() {
        // We must dispose of the texture when we are finished.
        if (background != null) {
            background.dispose();
        }
        stage.dispose();
        batch.dispose();
        atlas.dispose();
    }

    public void hide() {
    }

    public boolean keyDown(int keycode) {
        // BACK and DEL both return to the menu screen. Returning false leaves the key unconsumed.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
            game.setScreen(game.menuScreen);
        }
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    public void pause() {
    }

    public void render(float delta) {
        // Shared left edge for all help lines, at 3% of the virtual width.
        float leftMargin = ScalesGame.screenWidth * 0.03f;

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.setProjectionMatrix(camera.combined);

        game.boldFont.setColor(Color.WHITE);
        layout.setText(game.boldFont, "Help");
        // Centers the heading: x is half the screen width minus half the measured text width, and
        // y sits at 99% of the height.
        game.boldFont.draw(batch, layout, ScalesGame.screenWidth / 2 - layout.width / 2, (float)(ScalesGame.screenHeight * 0.99));

        // Lines step down by 5% of the height, with a 10% step between paragraphs.
        game.hintFont.draw(batch, "When you are learning any scale, it is helpful to break it down into smaller chunks,", leftMargin, (float)(ScalesGame.screenHeight * 0.85));
        game.hintFont.draw(batch, "which can be practiced and memorized much more easily.  Use the sliders on the", leftMargin, (float)(ScalesGame.screenHeight * 0.80));
        game.hintFont.draw(batch, "bottom of the screen to adjust the range of frets.", leftMargin, (float)(ScalesGame.screenHeight * 0.75));
        game.hintFont.draw(batch, "Scales can be represented by a formula notation which describes the distance", leftMargin, (float)(ScalesGame.screenHeight * 0.65));
        game.hintFont.draw(batch, "between adjacent notes.", leftMargin, (float)(ScalesGame.screenHeight * 0.60));
        game.hintFont.draw(batch, "W = Whole Step (2 Frets), H = Half Step (1 Fret)", leftMargin, (float)(ScalesGame.screenHeight * 0.55));
        game.hintFont.draw(batch, "On the display root notes are represented by a larger orange circle.", leftMargin, (float)(ScalesGame.screenHeight * 0.45));
        game.hintFont.draw(batch, "Memorize the notes and patterns by toggling between the three display modes.", leftMargin, (float)(ScalesGame.screenHeight * 0.35));

        batch.end();

        // Caps the step at 1/30 second, so a long frame advances stage actions by at most about 33
        // ms.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    public void resize(int width, int height) {
        // Passing true recenters the stage camera; the batch camera keeps its fixed virtual size.
        stage.getViewport().update(width, height, true);
    }

    public void resume() {
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public void show() {
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching BACK routes it to keyDown instead of the system.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * All touch handlers here return false, so taps on this screen act only through the stage
     * buttons.
     */
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        return false;
    }


}

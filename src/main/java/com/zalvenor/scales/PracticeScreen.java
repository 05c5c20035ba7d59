/*
 * Runs the practice view. Each frame, game.settings draws the board; a SpriteBatch then draws the
 * title, side texts, the selection label, a found/total counter in LocateAll games and an error
 * mark. While settings.inputLocked is set, a session summary box also appears, and its Continue
 * button unlocks input. Three mode buttons switch settings among full, outline and test modes, one
 * at a time. Touches the stage leaves unhandled are unprojected and passed to settings: touch-down
 * to onTouch, drag to forwardTouch and release to updateRange.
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
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class PracticeScreen implements InputProcessor, Screen {

    private SpriteBatch batch;
    private ShapeRenderer shapes;
    private ScalesGame game;

    /**
     * Reused for every touch, so unprojecting allocates nothing.
     */
    private final Vector3 touchPoint = new Vector3();
    /**
     * Copied from ScalesGame so that all layout math uses the same virtual size as the camera and
     * stage.
     */
    public int screenWidth = ScalesGame.screenWidth;
    public int screenHeight = ScalesGame.screenHeight;

    /**
     * These texts and colors are drawn as they are each frame; render overwrites infoText and
     * countText itself.
     */
    String title = "";
    String leftText = "";
    String rightText = "";
    String subtitle = "";
    String countText = "";
    String infoText = "";
    Color titleColor = Color.WHITE;
    Color highlightColor = Color.YELLOW;
    Color subtitleColor = Color.WHITE;
    Color countColor = Color.YELLOW;
    Color infoColor = Color.WHITE;

    /**
     * Shared measuring buffer: each setText replaces the previous result, so a width must be
     * measured right before it is used.
     */
    GlyphLayout layout = new GlyphLayout();

    private final OrthographicCamera camera;
    public Stage stage;
    private InputMultiplexer inputMultiplexer;
    private Skin skin;
    private TextureAtlas atlas;

    TextButton fullButton;
    TextButton outlineButton;
    TextButton testButton;

    Color normalColor;

    TextButton continueButton;

    private Texture correctTexture;
    private Sprite correctSprite;

    private Texture errorTexture;
    private Sprite errorSprite;


    public PracticeScreen(final ScalesGame aParent) {
        batch = new SpriteBatch();
        shapes = new ShapeRenderer();
        game = aParent;

        camera = new OrthographicCamera(screenWidth, screenHeight);
        camera.position.set(screenWidth / 2, screenHeight / 2, 0);
        camera.update();

        stage = new Stage(new StretchViewport(screenWidth, screenHeight));

        inputMultiplexer = new InputMultiplexer();
        // The stage sees each event first, and touches on its buttons are consumed there, so only
        // taps elsewhere reach this screen's touchDown.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(this);

        // Create a skin
        skin = new Skin();
        // labelFont is registered before load so that styles in the JSON naming default-font can
        // resolve it.
        skin.add("default-font", game.labelFont, BitmapFont.class);
        atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
        skin.addRegions(atlas);
        skin.load(Gdx.files.internal("data/uiskin.json"));

        fullButton = new TextButton("Full", skin);
        outlineButton = new TextButton("Outline", skin);
        testButton = new TextButton("Test", skin);

        // cpy is needed because setColor(r,g,b,a) writes into the actor's own Color object.
        // Without the copy, tinting Full red would also turn normalColor red.
        normalColor = fullButton.getColor().cpy();

        // The three 150-wide buttons sit edge to edge at 4% of the height: Full spans width-460 to
        // width-310, Outline runs to width-160 and Test to width-10.
        fullButton.setBounds(screenWidth-460, screenHeight*0.04f, 150, 50);
        fullButton.addListener(new FullModeListener(this, game));

        outlineButton.setBounds(screenWidth-310, screenHeight*0.04f, 150, 50);
        outlineButton.addListener(new OutlineModeListener(this, game));

        testButton.setBounds(screenWidth-160, screenHeight*0.04f, 150, 50);
        testButton.addListener(new TestModeListener(this, game));

        continueButton = new TextButton("Continue", skin);
        continueButton.setVisible(false);
        // Shares x, y and width with the summary box drawn in render, so the button fills the
        // bottom 10% of height inside that box.
        continueButton.setBounds(screenWidth/4, screenHeight/3, screenWidth/2, screenHeight*0.10f);
        continueButton.addListener(new ContinueListener(this, game));

        stage.addActor(fullButton);
        stage.addActor(outlineButton);
        stage.addActor(testButton);
        stage.addActor(continueButton);

        correctTexture = new Texture(Gdx.files.internal("data/correct.png"));
        correctSprite = new Sprite(correctTexture);

        errorTexture = new Texture(Gdx.files.internal("data/error.png"));
        errorSprite = new Sprite(errorTexture);

        // Starts in Full mode, with the same flags and tints that FullModeListener applies.
        game.settings.fullMode = true;
        game.settings.outlineMode = false;
        game.settings.testMode = false;
        fullButton.setColor(1, 0, 0, 1);
        outlineButton.setColor(normalColor);
        testButton.setColor(normalColor);

    }

    public void dispose() {
        stage.dispose();
        batch.dispose();
        correctTexture.dispose();
        errorTexture.dispose();
        shapes.dispose();
        atlas.dispose();
    }

    public void hide() {
    }

    /**
     * BACK or DEL returns to the menu; returning false leaves the key unconsumed.
     */
    public boolean keyDown(int keycode) {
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

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // settings draws the board before the batch starts, so all the text below is drawn over
        // it.
        camera.update();
        game.settings.render(camera, delta);

        // Refreshed every frame from the current selection's label, then drawn in the top-left
        // corner.
        infoText = game.settings.getSelection().getLabel().toString();

        batch.begin();
        batch.setProjectionMatrix(camera.combined);

        game.boldFont.setColor(titleColor);
        layout.setText(game.boldFont, title);
        // Horizontally centered: half the screen width minus half the measured text width.
        game.boldFont.draw(batch, layout, screenWidth / 2 - layout.width / 2, screenHeight*0.97f);

        game.captionFont.setColor(infoColor);
        game.captionFont.draw(batch, leftText, screenWidth * 0.01f, screenHeight*0.9f);
        layout.setText(game.captionFont, rightText);
        // Right-aligned at 99% of the width by subtracting the measured text width.
        game.captionFont.draw(batch, layout, screenWidth*0.99f - layout.width, screenHeight*0.9f);

        game.boldFont.setColor(subtitleColor);
        layout.setText(game.boldFont, subtitle);
        game.boldFont.draw(batch, layout, screenWidth / 2 - layout.width / 2, screenHeight*0.88f);

        if (game.settings.getGameType() == GameType.LocateAll) {
            game.noteFont.setColor(countColor);
            // Shows found over total: a foundCount of 3 and a dotCount of 12 give "3/12",
            // right-aligned in the top corner.
            countText = ""+game.settings.foundCount+"/"+game.settings.dotCount;
            layout.setText(game.noteFont, countText);
            game.noteFont.draw(batch, countText, screenWidth*0.99f - layout.width, screenHeight*0.97f);
        }

        game.loadingFont.setColor(infoColor);
        game.loadingFont.draw(batch, infoText, screenWidth * 0.01f, screenHeight*0.97f);

        if (game.settings.wrongNote)
        {
            // Re-measures the subtitle because layout now holds other text. The mark is placed 70
            // units left of where the centered subtitle starts, at a fixed y of 575.
            layout.setText(game.boldFont, subtitle);
            errorSprite.setPosition(screenWidth/2 - layout.width/2 - 70, 575);
            errorSprite.draw(batch);
        }

        batch.end();

        if (game.settings.inputLocked) {

            // Visibility follows inputLocked every frame, so the Continue button appears and
            // disappears with the summary.
            continueButton.setVisible(true);

            // Shape drawing starts only after batch.end, because the two must not be active at
            // once. The black box covers the middle half of the width and the middle third of the
            // height.
            shapes.setProjectionMatrix(camera.combined);
            shapes.setColor(Color.BLACK);
            shapes.begin(ShapeType.Filled);

            shapes.rect(ScalesGame.screenWidth/4, ScalesGame.screenHeight/3, ScalesGame.screenWidth/2, ScalesGame.screenHeight/3);

            shapes.end();

            batch.begin();
            batch.setProjectionMatrix(camera.combined);

            game.subtitleFont.setColor(Color.YELLOW);
            layout.setText(game.subtitleFont, "Session Summary");
            game.subtitleFont.draw(batch, layout, screenWidth/2 - layout.width/2, screenHeight*0.65f);

            game.noteFont.setColor(Color.WHITE);
            // Recomputed here because the counter above sets it only in LocateAll games.
            countText = ""+game.settings.foundCount + "/" + game.settings.dotCount;
            game.noteFont.draw(batch, "Total", screenWidth*0.4f, screenHeight*0.57f);
            game.noteFont.draw(batch, ":", screenWidth*0.5f, screenHeight*0.57f);
            game.noteFont.draw(batch, countText, screenWidth*0.53f, screenHeight*0.57f);

            game.noteFont.draw(batch, "Errors", screenWidth*0.4f, screenHeight*0.50f);
            game.noteFont.draw(batch, ":", screenWidth*0.5f, screenHeight*0.50f);
            game.noteFont.draw(batch, ""+game.settings.missCount, screenWidth*0.53f, screenHeight*0.50f);

            batch.end();

        }
        else {
            continueButton.setVisible(false);
        }

        // The stage is drawn after the summary, so the Continue button appears on top of the black
        // box. The step is capped at 1/30 second.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();

        // Each frame advances asset loading by one step. checkLoaded runs once update() reports
        // completion while noteSounds.loaded is still false.
        if (!game.noteSounds.loaded && game.assets.update()) {
            game.noteSounds.checkLoaded();
        }

    }

    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    public void resume() {
    }

    public boolean scrolled(float amountX, float amountY) {

        return false;
    }

    public void show() {
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true);
        game.settings.restart();
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen pixels have y pointing down; unproject turns them into camera world coordinates
        // with y pointing up before settings receives them.
        touchPoint.set(screenX, screenY, 0);
        camera.unproject(touchPoint);
        game.settings.onTouch(touchPoint);
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchPoint.set(screenX, screenY, 0);
        camera.unproject(touchPoint);
        game.settings.forwardTouch(touchPoint);
        return false;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // updateRange runs on every touch release, after any drag points that were sent through
        // forwardTouch.
        game.settings.updateRange();
        return false;
    }

}

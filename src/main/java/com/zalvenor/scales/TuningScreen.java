/*
 * Shows the tuning page. show rebuilds a table with one label and one note box per string of the
 * settings board, each box wired to a StringNoteListener for its index, followed by the OK button
 * that is created once in the constructor. render draws a heading and the board's text, then the
 * stage. Input runs through a multiplexer, stage first and this screen second, so keys reach
 * keyDown, where Back or Delete return to the menu.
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
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Tuning page: one row per string of the current board with a select box of its open note, a
 * caption of the open-string notes and an OK button.
 */
public class TuningScreen implements InputProcessor, Screen {

    private SpriteBatch batch;
    private ScalesGame game;
    private final OrthographicCamera camera;
    GlyphLayout layout = new GlyphLayout();

    private Stage stage;

    private InputMultiplexer inputMultiplexer;

    private Skin skin;
    private TextureAtlas atlas;

    private Table table;

    /**
     * show fills only the first stringCount slots; slots past them keep boxes from an earlier show
     * that are no longer in the table.
     */
    SelectBox[] noteBoxes = new SelectBox[7];

    TextButton okButton;

    public TuningScreen(final ScalesGame game) {
        this.batch = new SpriteBatch();
        this.game = game;

        // A fixed world of screenWidth by screenHeight units is stretched to any window, so the
        // layout is in those units.
        stage = new Stage(new StretchViewport(ScalesGame.screenWidth, ScalesGame.screenHeight));
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(this);

        camera = new OrthographicCamera(ScalesGame.screenWidth, ScalesGame.screenHeight);
        // Centring the camera puts world (0, 0) at the lower-left corner, as the stage's viewport
        // does.
        camera.position.set(ScalesGame.screenWidth / 2, ScalesGame.screenHeight / 2, 0f);
        camera.update();

        skin = new Skin();
        // The font is registered before the atlas and the json are loaded, so the json's styles
        // can look it up by that name.
        skin.add("default-font", game.textFont, BitmapFont.class);
        atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
        skin.addRegions(atlas);
        skin.load(Gdx.files.internal("data/uiskin.json"));

        okButton = new TextButton("OK", skin);
        okButton.addListener(new TuningBackListener(this, game));

        table = new Table();
        table.setFillParent(true);
        stage.addActor(table);
    }

    public void dispose() {
        stage.dispose();
        batch.dispose();
        atlas.dispose();
    }

    public void hide() {
    }

    public boolean keyDown(int keycode) {
        // Returns false even when it switches screens, as do all the other input methods here.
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

        batch.begin();
        batch.setProjectionMatrix(camera.combined);

        game.boldFont.setColor(Color.WHITE);
        layout.setText(game.boldFont, "Tuning");
        // The heading is centred by subtracting half its measured width from the middle and is
        // placed at 99% of the height.
        game.boldFont.draw(batch, layout, ScalesGame.screenWidth / 2 - layout.width / 2, (float)(ScalesGame.screenHeight * 0.99));

        game.captionFont.setColor(Color.WHITE);
        // The caption is the board's own text, which is recomputed every frame, so a changed note
        // shows at once.
        layout.setText(game.captionFont, game.settings.getBoard().toString());
        game.captionFont.draw(batch, layout, ScalesGame.screenWidth / 2 - layout.width / 2, (float)(ScalesGame.screenHeight * 0.86));

        batch.end();

        // The delta is capped at 1/30 s, so one long frame does not make stage actions jump.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    public void resize(int width, int height) {
        // true re-centres the stage camera on each resize.
        stage.getViewport().update(width, height, true);
    }

    public void resume() {
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * The rows are rebuilt on every show, because instrument and Type change the string count.
     */
    public void show() {
        Fretboard board = game.settings.getBoard();
        String[] labels = board.getStringSet().getLabels();
        // Earlier rows are cleared first, and each show makes new boxes and listeners, so boxes
        // from a previous visit receive no further changes.
        table.clear();
        // screenWidth and screenHeight are ints, so at 1280 by 720 the cells are 256 by 55 with a
        // padding of 4, the remainders dropped.
        table.defaults().width(ScalesGame.screenWidth / 5).height(ScalesGame.screenHeight / 13).pad(ScalesGame.screenHeight / 150);
        for (int s = 0; s < board.stringCount; s++) {
            noteBoxes[s] = new SelectBox(skin);
            noteBoxes[s].setItems(Key.allKeys());
            // The stored note is selected before the listener is added, so filling in the box does
            // not fire StringNoteListener.
            noteBoxes[s].setSelected(board.getNote(s));
            noteBoxes[s].addListener(new StringNoteListener(this, game, s));
            // The label column is half as wide as the note boxes, a tenth of the screen.
            table.add(new Label(labels[s], skin)).width(ScalesGame.screenWidth / 10);
            table.add(noteBoxes[s]);
            table.row();
        }
        // OK spans both columns under the rows, and bottom() pins the whole block to the lower
        // edge.
        table.add(okButton).colspan(2);
        table.bottom();

        // The processor is set on every show because other screens replace it. Catching the back
        // key sends it to keyDown instead of to the platform.
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true);
    }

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

/*
 * Builds and runs the settings menu: the constructor first reads the saved settings file into
 * game.settings, then creates one select box per setting, presets each from the loaded values and
 * attaches a change listener to it. Buttons lead to practice, tuning, help or exit. saveSettings
 * writes every setting as one line of a local text file, and loadSettings reads that file back.
 * The sound and Type boxes are greyed out or restored by setSoundEnabled and setTypeEnabled, which
 * switch between black and the colour taken from the instrument box.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.StringTokenizer;

public class MenuScreen implements InputProcessor, Screen {
	private Texture texture;
	private ScalesGame game;
	private InputMultiplexer inputs;
	private Skin skin;
	private TextureAtlas atlas;
	private Stage stage;
	/**
	 * Package-private, like the other boxes, because the listener classes read the current
	 * selection straight from them.
	 */
	final SelectBox instrumentBox;
	private Color selectColor;
	final SelectBox handedBox;
	final SelectBox typeBox;
	final SelectBox keyBox;
	final SelectBox scaleBox;
	final SelectBox soundBox;
	final SelectBox displayBox;
	final SelectBox notationBox;
	final SelectBox gameTypeBox;

	public MenuScreen(final ScalesGame game) {
		
		this.game = game;
		// The stage works in a fixed virtual size of ScalesGame.screenWidth by screenHeight,
		// stretched to the window, so every size in the table below is in those units.
		stage = new Stage(new StretchViewport(ScalesGame.screenWidth, ScalesGame.screenHeight));
		
		inputs = new InputMultiplexer();
		// This screen is added ahead of the stage, so keyDown sees Back and DEL first; every
		// handler here returns false, so events still pass on to the stage.
		inputs.addProcessor(this);
		inputs.addProcessor(stage);
		
		
		skin = new Skin();
		// The font and the atlas regions go into the skin before load, so that styles in
		// uiskin.json can refer to them by name.
		skin.add("default-font", game.textFont, BitmapFont.class);
		atlas = new TextureAtlas(Gdx.files.internal("data/uiskin.atlas"));
		skin.addRegions(atlas);
		skin.load(Gdx.files.internal("data/uiskin.json"));
		
		// Must run before the boxes are built, since each is preset from the loaded values; with
		// no file, or a line count other than 11 or 12, the settings keep the values they already
		// had.
		loadSettings();

		
		TextButton playButton = new TextButton("PLAY", skin);
		playButton.addListener(new PlayListener(this, game));
		
		Label labelInstrument =  new Label("Instrument", skin );
		instrumentBox =  new SelectBox(skin);
		instrumentBox.setItems(Instrument.values());
		instrumentBox.setSelected(game.settings.getBoard().instrument);
		// Listeners are attached only after the saved selection is set, so presetting a box never
		// runs its listener; every box below follows the same order.
		instrumentBox.addListener(new InstrumentListener(this, game));
		// Captured here, before setTypeEnabled or setSoundEnabled first needs it.
		selectColor = instrumentBox.getColor();
		
		Label labelHand =  new Label("Handed", skin);
		handedBox =  new SelectBox(skin);
		handedBox.setItems(Handedness.values());
		handedBox.setSelected(game.settings.getBoard().handedness);
		handedBox.addListener(new HandedListener(this, game));

		Label labelMarker =  new Label("Type", skin );
		typeBox =  new SelectBox(skin);
		typeBox.setItems(game.settings.getBoard().instrument.getStrings());
		typeBox.setSelected(game.settings.getBoard().getStringSet());
		// When the instrument offers only one string set, the box is disabled and drawn black.
		setTypeEnabled(game.settings.getBoard().instrument.getStrings().length > 1);
		typeBox.addListener(new TypeListener(this, game));

		
		Label labelKey =  new Label("Key & Scale", skin);
		keyBox =  new SelectBox(skin);
		keyBox.setItems(Key.allKeys());
		keyBox.setSelected(game.settings.getKey());
		keyBox.addListener(new KeyListener(this, game));

		
		scaleBox =  new SelectBox(skin);
		scaleBox.setItems(ScaleType.values());
		scaleBox.setSelected(game.settings.getScale());
		scaleBox.addListener(new ScaleListener(this, game));
		

		Label labelSound =  new Label("Sound", skin );
		soundBox =  new SelectBox(skin);
		soundBox.setItems(OnOff.values());
		soundBox.setSelected(game.settings.getSoundMode());
		// Sound can be chosen only for guitar and bass; for any other instrument, setSoundEnabled
		// forces the box to its second value.
		setSoundEnabled(game.settings.getBoard().instrument == Instrument.GUITAR || game.settings.getBoard().instrument == Instrument.BASS);
		soundBox.addListener(new SoundListener(this, game));
		
		Label labelShow =  new Label("Display", skin );
		displayBox =  new SelectBox(skin);
		displayBox.setItems(NoteLabelMode.values());
		displayBox.setSelected(game.settings.display);
		displayBox.addListener(new DisplayListener(this, game));

		
		Label labelNotation =  new Label("Notation", skin );
		notationBox =  new SelectBox(skin);
		notationBox.setItems(Notation.values());
		// Notation is kept in the static Key.notation, not in game.settings.
		notationBox.setSelected(Key.notation);
		notationBox.addListener(new NotationListener ( this));

		
		Label gameTypeLabel =  new Label("Game Type", skin );
		gameTypeBox =  new SelectBox(skin);
		gameTypeBox.setItems(GameType.values());
		gameTypeBox.setSelected(game.settings.getGameType());
		gameTypeBox.addListener(new GameTypeListener(this, game));
		
		
		TextButton tuningButton = new TextButton("Tuning", skin);
		tuningButton.addListener(new TuningListener(this, game));


		TextButton helpButton = new TextButton("Help", skin);
		helpButton.addListener(new HelpListener(this, game));
		
		TextButton exitButton = new TextButton("Exit", skin);
		exitButton.addListener(new ExitListener(this));
		
		Table table = new Table();
		table.setFillParent(true);
		// Every cell defaults to a fifth of the width and an eleventh of the height, so the four
		// label-and-box columns fill 0.8 of the width while Play and Exit span 0.9.
		table.defaults().width(ScalesGame.screenWidth/5).height(ScalesGame.screenHeight/11).pad(ScalesGame.screenHeight/150);

		table.add(playButton).colspan(4).fill().width(ScalesGame.screenWidth * .9f);
		
		table.row();
		table.add(labelInstrument);
		table.add(instrumentBox);
		table.add(labelHand);
		table.add(handedBox);
		table.row();
		table.add(labelMarker);
		table.add(typeBox);
		table.add(labelSound);
		table.add(soundBox);
		table.row();
		table.add(labelKey);
		table.add(keyBox);
		// Two-column cells take 0.45 of the width less half a pad, so two of them side by side
		// roughly match the 0.9-wide Play row; 150f keeps the pad in floating point.
		table.add(scaleBox).colspan(2).fill().width(ScalesGame.screenWidth * .45f - ScalesGame.screenHeight/150f / 2.f);
		table.row();
		table.add(labelShow);
		table.add(displayBox);
		table.add(labelNotation);
		table.add(notationBox);
		table.row();
		table.add(gameTypeLabel);
		table.add(gameTypeBox);
		table.row();
		table.add(tuningButton).colspan(2).fill().width(ScalesGame.screenWidth * .45f - ScalesGame.screenHeight/150f / 2.f);
		table.add(helpButton).colspan(2).fill().width(ScalesGame.screenWidth * .45f - ScalesGame.screenHeight/150f / 2.f);
		table.row();
		table.add(exitButton).colspan(4).fill().width(ScalesGame.screenWidth * .9f);
		stage.addActor(table);
	
	}

	public void saveSettings() {
		try {
			// one setting per line; the string notes share the last line, separated by spaces
			FileHandle file = Gdx.files.local("data/scalesLearn.txt");
			// false overwrites the file. The fields go in the order the 12-line branch of
			// loadSettings reads them, so a setting added here must be added there too; getNote is
			// called for strings 0 to 6 whatever the board's string count.
			file.writeString(game.settings.getBoard().instrument.toString() + '\n' +  game.settings.getBoard().stringSet.toEnumName() + '\n' + game.settings.getBoard().handedness.toString() + '\n' + 
					game.settings.getKey().toCode() + '\n' + game.settings.getScale().toCode() +  '\n' + game.settings.display.getLabel()  + '\n' + 
					Key.notation.toCode() + '\n' + game.settings.soundMode + '\n' + game.settings.getGameType().toCode() +  '\n' +
					game.settings.minFret +'\n' + game.settings.maxFret + '\n' + 
					game.settings.getBoard().getNote(0).toCode() + ' ' + game.settings.getBoard().getNote(1).toCode() + ' ' + 
					game.settings.getBoard().getNote(2).toCode() + ' ' + game.settings.getBoard().getNote(3).toCode() + ' ' + 
					game.settings.getBoard().getNote(4).toCode() + ' ' + game.settings.getBoard().getNote(5).toCode() +' ' + game.settings.getBoard().getNote(6).toCode()  
					, false);
		} catch (Exception e1) {
			// A failed write is only printed; callers carry on as if the settings had been saved.
			System.out.println(e1);
			e1.printStackTrace();
		}
		
	}

	/**
	 * Called after the fret range changes on the board, so the next start restores that range.
	 */
	public void refresh() {
		saveSettings();
	}

	public void setSoundEnabled(boolean enable) {
		if (enable) {
			soundBox.setDisabled(false);
			soundBox.setColor(selectColor);
 
		}else {
			// The selection is forced before the box is disabled, so a disabled box always shows
			// the second OnOff value; enabling again restores the colour but keeps that selection.
			soundBox.setSelectedIndex(1);
			soundBox.setDisabled(true);
			soundBox.setColor(Color.BLACK);
		}
	}

	public void loadSettings() {
		
		try {
			FileHandle file = Gdx.files.local("data/scalesLearn.txt");
			
			if (file.exists()) {
				// StringTokenizer skips empty tokens, so blank lines in the file are not counted
				// below.
				StringTokenizer st = new StringTokenizer(file.readString(), "\n");
				
				// Eleven lines is the layout without a game type line, twelve is the layout
				// saveSettings writes; any other count is ignored.
				if (st.countTokens() == 11) {
					// files without a game type
					game.settings.getBoard().setInstrument (Instrument.fromName(st.nextToken()));
					game.settings.getBoard().setStringSet(StringCount.fromName(st.nextToken()));
					game.settings.getBoard().setHandedness(Handedness.fromString(st.nextToken()));
					game.settings.setKey(Key.fromName(st.nextToken()));
					game.settings.setScale(ScaleType.fromName(st.nextToken()));
					game.settings.display = NoteLabelMode.parse(st.nextToken());
					Key.notation = Notation.fromName(st.nextToken());
					game.settings.setSoundMode(OnOff.parse(st.nextToken()));
					game.settings.minFret =  Integer.parseInt(st.nextToken());
					game.settings.maxFret =  Integer.parseInt(st.nextToken());
					
					// The last line holds seven notes split on whitespace; fewer throws
					// NoSuchElementException, which is caught below after the earlier settings
					// have already been applied.
					StringTokenizer notes = new StringTokenizer(st.nextToken());
					game.settings.getBoard().setStringNote(0,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(1,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(2,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(3,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(4,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(5,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(6,Key.fromName(notes.nextToken()));
					// Runs after all seven notes are set, because the tuning is built from the
					// instrument, the string count and those stored notes.
					game.settings.getBoard().setTuning(Tuning.of(game.settings.getBoard().instrument,game.settings.getBoard().stringCount, game.settings.getBoard().strings ));
				}else if (st.countTokens() == 12) {
					// files with a game type
					game.settings.getBoard().setInstrument (Instrument.fromName(st.nextToken()));
					game.settings.getBoard().setStringSet(StringCount.fromName(st.nextToken()));
					game.settings.getBoard().setHandedness(Handedness.fromString(st.nextToken()));
					game.settings.setKey(Key.fromName(st.nextToken()));
					game.settings.setScale(ScaleType.fromName(st.nextToken()));
					game.settings.display = NoteLabelMode.parse(st.nextToken());
					Key.notation = Notation.fromName(st.nextToken());
					game.settings.setSoundMode(OnOff.parse(st.nextToken()));
					// The game type sits between the sound mode and the fret range, the same place
					// saveSettings writes it.
					game.settings.setGameType(GameType.fromName(st.nextToken()));
					game.settings.minFret =  Integer.parseInt(st.nextToken());
					game.settings.maxFret =  Integer.parseInt(st.nextToken());
					
					StringTokenizer notes = new StringTokenizer(st.nextToken());
					game.settings.getBoard().setStringNote(0,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(1,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(2,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(3,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(4,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(5,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setStringNote(6,Key.fromName(notes.nextToken()));
					game.settings.getBoard().setTuning(Tuning.of(game.settings.getBoard().instrument,game.settings.getBoard().stringCount, game.settings.getBoard().strings ));
			}
			}
		}catch(Exception e) {
			// A parse failure is only printed, so the settings may be partly loaded while the menu
			// is still built.
			System.out.println(e);
			e.printStackTrace();
		}
	}

	/**
	 * Unlike setSoundEnabled, disabling here keeps the current selection.
	 */
	public void setTypeEnabled(boolean enabled) {
		if (enabled) {
			typeBox.setDisabled(false);
			typeBox.setColor(selectColor);
		}else {
			typeBox.setDisabled(true);
			typeBox.setColor(Color.BLACK);

		}
	}

	@Override
	public void dispose() {
		if (texture != null) {
			texture.dispose();
		}
		stage.dispose();
		atlas.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public boolean keyDown(int keycode) {
		// Back and DEL act like the Exit button, saving first and then quitting; setCatchBackKey
		// in show keeps the system from handling Back itself.
		if (keycode == Keys.BACK || keycode == Keys.DEL) {
			saveSettings();
			Gdx.app.exit();
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The step is capped at 1/30 s, so after a 0.1 s stall the actions advance about 0.033 s
		// instead of jumping.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));	
		stage.draw();
		// While the note sounds are not yet loaded, each frame gives the asset queue another
		// update and calls checkLoaded once it reports done; when loaded is true, the && skips the
		// update call.
		if (!game.noteSounds.loaded &&  game.assets.update()) {
			game.noteSounds.checkLoaded();
		}
	}

	@Override
	public void resize(int width, int height) {
		// true re-centres the camera on the virtual screen after each resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {

	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void show() {
		// The input processor is global, so it is set again each time this screen is shown.
		Gdx.input.setInputProcessor(inputs);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	

	
}

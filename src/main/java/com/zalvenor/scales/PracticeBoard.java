/*
 * Runs a practice board. restart turns the key and scale into the expected notes and their labels,
 * then buildDots places a reused dot on every in-range position whose note is in the scale. render
 * draws the board, the dots, the cursor, the labels and the fret numbers, then the slider. onTouch
 * judges each tap against expected, writing the practice screen's subtitle and colour, counting
 * finds and misses, and playing the note. updateRange rebuilds only when the slider's range has
 * changed.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class PracticeBoard {
	private ScalesGame game;

	
	private Fretboard board;

	/**
	 * Key and scale are read only by restart, so changing them through the setters has no visible
	 * effect until restart runs.
	 */
	private Key key = Key.C;
	private ScaleType scale = ScaleType.Major;
	public NoteLabelMode display = NoteLabelMode.Note;
	private GameType gameType = GameType.LocateAll;
	private int stringIndex = 0;
	private int fretIndex = 0;
	private FretDot[] dots = new FretDot[100];
	/**
	 * Dots below dotCount are the current layout, and foundCount counts the marked ones among
	 * them, so foundCount equal to dotCount means the round is complete.
	 */
	public int dotCount = 0;
	public int foundCount = 0;
	public int missCount = 0;
	private FretDot cursorDot = new FretDot();
	private FretDot selectedDot;
	private boolean cursorShown = false;
	/**
	 * Stays N until the first touch has been judged; getSelection reports it.
	 */
	private Key hoverKey = Key.N;
	public boolean showHints = false;
	public boolean showLabels = false;
	public boolean showOutline = false;
	/**
	 * render derives showLabels and showHints from these modes on every frame, so setting those
	 * two flags directly is overwritten.
	 */
	public boolean fullMode = true, outlineMode = false, testMode = false;
	private ShapeRenderer shapes = new ShapeRenderer();
	private SpriteBatch batch = new SpriteBatch();
	public boolean noteFound = false;
	public boolean wrongNote = false;
	public boolean inputLocked = false;
	public String[] labels;
	/**
	 * Inclusive ranges that buildDots scans. restart resets maxString to the last string index,
	 * and updateRange replaces the fret pair with the slider's values.
	 */
	int minString =0, maxString = 6, minFret =0, maxFret = 3;
	int newMinFret = 0, newMaxFret = 0;
	public OnOff soundMode =  OnOff.On;
	/**
	 * After restart, holds the scale's keys in step order, so indexOf gives the position used in
	 * labels; with key C and Major, A is at index 5 and its label is "6".
	 */
	public ArrayList expected = new ArrayList();
	public FretRangeSlider slider;
	GlyphLayout layout = new GlyphLayout();
	


	
	/**
	 * Dots are created once and reused on every rebuild, so restarting never allocates and the
	 * array caps a layout at 100 dots.
	 */
	public PracticeBoard(ScalesGame game) {
		this.game = game;
		board = new Fretboard();
		
		slider = new FretRangeSlider(game,20,ScalesGame.screenHeight * .04f,ScalesGame.screenWidth - 525, 50);
		for (int i = 0; i<dots.length; i++) {
			dots[i] = new FretDot();
			// Every dot sits at the fret 1, string 1 position until a build places it.
			dots[i].x = board.fretX(1);
			dots[i].y = board.stringY(1);
		}
		
	}

	/**
	 * Linear search over the active dots only; returns null when no dot sits at that position.
	 */
	public FretDot findDot(int fret, int string) {
		// Only the first dotCount dots are searched, so dots left over from a larger earlier
		// layout never match.
		for (int i = 0; i<dotCount; i++) {
			if (dots[i].fret == fret && dots[i].string == string) {
				return dots[i];
			}
		}
		return null;
		
	}
	
	/**
	 * Counters and dotCount must be reset before buildDots, which appends from dotCount onward;
	 * without the reset, dots from the previous layout would stay in the list.
	 */
	public void restart() {
		
		// The string range becomes 0 to the count minus one, e.g. 0 to 5 on a six-string set.
		maxString = board.stringSet.getStringCount()-1;
		// The title follows the current notation, so CSharp under Flats gives "Db Major".
		game.practiceScreen.title = key.toString() + " " + scale.toString();
		game.practiceScreen.subtitle = "";
		game.practiceScreen.leftText = scale.getLeftText();
		game.practiceScreen.rightText = scale.getRightText();
		noteFound = false;
		wrongNote = false;
		cursorDot.color = Color.GREEN;
		game.practiceScreen.subtitleColor =  Color.GREEN;
		cursorShown = false;
		dotCount = 0;
		foundCount = 0;
		missCount = 0;
		// expected and labels must be set before buildDots, which reads both; labels is indexed in
		// parallel with expected through indexOf.
		expected = scale.notesFor(key);
		labels = scale.getNames();
		buildDots();
		// The built range is handed back to the slider, maximum first.
		slider.setFrets(maxFret, minFret);
	}
	
	public void setDotPosition(int string, int fret, FretDot dot) {
		dot.x = board.fretX(fret);
		dot.y = board.stringY(string);
	}
	
	/**
	 * Both range ends go through min and max, so the board draws the same however the slider
	 * markers are ordered.
	 */
	public void render(OrthographicCamera camera, float deltaTime) {
		// Full shows labelled dots, Outline bare dots, Test only the dots already found.
		showLabels = fullMode;
		showHints = !testMode;
		shapes.setProjectionMatrix(camera.combined);
		board.draw(shapes, Math.min(minString,maxString), Math.max(minString,maxString), Math.min(minFret,maxFret), Math.max(minFret,maxFret) );
	    shapes.begin(ShapeType.Filled);
	    
		for (int i = 0; i<dotCount; i++) {

			dots[i].draw(shapes,showLabels, showHints, false);
		}	
		
		if (cursorShown) {
			// The cursor is drawn with cursor set to true, so it shows in its own colour even when
			// hints are off in Test mode.
			cursorDot.draw(shapes,showLabels, showHints, true);
		}
		
		shapes.end();
		// Labels come from a separate batch pass after the shape pass ends, because the batch and
		// the shape renderer are used one at a time here.
		if (showLabels) {
			batch.begin();		
			batch.setProjectionMatrix(camera.combined);	
			for (int i = 0; i<dotCount; i++) {
				
				// Note mode shows the key name; the other mode shows the scale label stored on the
				// dot.
				String text =  display == NoteLabelMode.Note ? dots[i].key.getLabel() : dots[i].label ;
				layout.setText(game.captionFont, text);
				// Text is shifted left by half its width and up by half its height so it sits
				// centred on the dot, since the font draws from the top-left corner.
				game.captionFont.draw(batch, layout,  dots[i].x - layout.width / 2.0f , dots[i].y +layout.height / 2.0f);
			}		
			batch.end();
		}
		
		batch.begin();		
		batch.setProjectionMatrix(camera.combined);
		game.captionFont.setColor(Color.WHITE);
		// Fret numbers run from 0 to fretCount inclusive and sit 50 units above the top string.
		for (int i = 0; i<board.fretCount+1 ; i++) {
			
			
			layout.setText(game.captionFont, String.valueOf(i));
			// Each number is centred on its fret's x, so 12 frets give the labels 0 to 12.
			game.captionFont.draw(batch, layout,  board.fretX(i) - layout.width/2 , board.topY + 50);
		}		
		batch.end();
		slider.draw(shapes, batch);
		
	}

	/**
	 * Touches more than half a string spacing above the top string are ignored, and touches that
	 * far below the bottom string go to the slider. The slider check comes before the lock check,
	 * so the range can still be changed once the round is over.
	 */
	public void onTouch(Vector3 mousePos) {
		
		if (mousePos.y > board.topY + board.stringSpacing/2.0f) {
			return;
		}else if (mousePos.y < board.bottomY - board.stringSpacing/2.0f) {
			slider.handleTouch(mousePos);
			return;
		}
		
		if (inputLocked) {
			return;
		}
		// The board maps the touch to a fret and a string, and hoverKey is the note it reports
		// there.
		fretIndex =  board.fretAt(mousePos.x);
		stringIndex =  board.stringAt(mousePos.y);
		hoverKey = board.getString(stringIndex).noteAt(fretIndex);
		// selectedDot is null when the touch falls outside the built range: with frets 0 to 3, a
		// scale note at fret 5 still turns green but marks and counts nothing.
		selectedDot = findDot(fretIndex,stringIndex);
		noteFound = false;
		wrongNote = false;
		if (expected.contains(hoverKey)) {
			noteFound = true;
			cursorDot.color = Color.GREEN;
			game.practiceScreen.subtitleColor =  Color.GREEN;
			if (display == NoteLabelMode.Note) {
				game.practiceScreen.subtitle = hoverKey.toString();
			}else {
				// In degree mode the subtitle is the scale label at the note's position in
				// expected, so touching G in C Major shows "5".
				game.practiceScreen.subtitle = labels[expected.indexOf(hoverKey)];
			} 
			// In LocateAll each dot counts once because of its marked flag; finding every dot
			// locks further input.
			if (gameType ==  GameType.LocateAll) {
				if (selectedDot != null && !selectedDot.marked) {
				selectedDot.marked = true;
				foundCount++;
				
				
				// With 10 dots, the tenth distinct find locks input; touching an already marked
				// dot again neither counts as a find nor as a miss.
				if (foundCount == dotCount) {
					inputLocked = true;
					}
				}
			}
		}else {
			wrongNote = true;
			cursorDot.color = Color.RED;
			game.practiceScreen.subtitleColor = Color.RED;
			if (display == NoteLabelMode.Note) {
				game.practiceScreen.subtitle = hoverKey.toString();
			}else {
				game.practiceScreen.subtitle = "--";
			}
			// Every wrong touch counts as a miss in LocateAll, and the cursor still moves and the
			// note still plays.
			if (gameType ==  GameType.LocateAll) {
				missCount++;
			}
		}
		
		
		// The cursor is placed on the touched string and fret before the note plays, and
		// cursorShown stays true until clearMarks or restart.
		setDotPosition(stringIndex, fretIndex, cursorDot);
		this.playNote(stringIndex, fretIndex);
		cursorShown = true;
		
	}

	public void setKey(Key key) {
		this.key = key;
	}

	public void setScale(ScaleType scale) {
		this.scale = scale;
	}

	public void setSoundMode(OnOff soundMode) {
		this.soundMode = soundMode;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public void setInputLocked(boolean inputLocked) {
		this.inputLocked = inputLocked;
	}

	
	/**
	 * Appends at dotCount and never checks it, so more than 100 matches would overrun the dots
	 * array.
	 */
	public void buildDots() {
		// Frets form the outer loop and strings the inner one, both inclusive, so dots are ordered
		// fret by fret; frets 0 to 3 on six strings check 24 positions.
		for (int f = minFret; f<=maxFret ; f++) {
			for (int s = minString; s<=maxString ; s++) {
				if (expected.contains(board.getString(s).noteAt(f))) {
					dots[dotCount].string = s;
					dots[dotCount].fret = f;
					dots[dotCount].x = board.fretX(f);
					dots[dotCount].y = board.stringY(s);
					dots[dotCount].marked = false;
					Key tmpKey =  board.getString(s).noteAt(f);
					
					// Dots on the root note are flagged selected, which FretDot draws larger and
					// orange.
					if (key == tmpKey) {
						dots[dotCount].selected =  true;
					}else {
						dots[dotCount].selected =  false;
					}
					dots[dotCount].key = tmpKey;
					// The label comes from the note's position in expected, so E in C Major is
					// index 2 and gets the label "3".
					dots[dotCount].label = labels[expected.indexOf(tmpKey)];
					dotCount++;
				}
			}
		}
	}

	/**
	 * Only sounds when soundMode is On.
	 */
	public void playNote(int string, int fret) {
		// The sound setting is read on every call, so a change applies from the next touch.
		if (soundMode == OnOff.On) {
			game.noteSounds.playNote(board, string, fret);
		}
		
	}

	/**
	 * Passes on only touches in the slider area below the board.
	 */
	public void forwardTouch(Vector3 mousePos) {
		// Uses the same boundary as onTouch: half a string spacing below the bottom string.
		if (mousePos.y < board.bottomY - board.stringSpacing/2.0f) {
			slider.handleTouch(mousePos);
		}
		
	}

	/**
	 * Keeps the same dots and only clears their marks and the counters; inputLocked is left
	 * unchanged.
	 */
	public void clearMarks() {
		for (int i = 0; i< dotCount; i++) {
			dots[i].marked = false;
		}
		foundCount = 0;
		missCount = 0;
		cursorShown = false;
		game.practiceScreen.subtitle = "";
		
	}

	/**
	 * The layout is rebuilt only when either end of the range changed. A maximum above 12 switches
	 * the board to 22 frets, otherwise 12.
	 */
	public void updateRange() {
		// The dragged marker is released before the two marker frets are read.
		slider.releaseMarker();
		// The markers may be in either order; markers at 7 and 2 give a range of 2 to 7.
		newMinFret = Math.min(slider.firstMarker.fret , slider.secondMarker.fret);
		newMaxFret = Math.max(slider.firstMarker.fret , slider.secondMarker.fret);
		if (newMinFret != minFret || newMaxFret != maxFret) {
			minFret = newMinFret;
			maxFret = newMaxFret;
			// A range ending at 15 gives 22 frets, and one ending at 12 gives 12.
			if (maxFret > 12) {
				board.setFretCount(22);
			}else {
				board.setFretCount(12);
			}
			// restart rebuilds the dots for the new range, then the menu screen is refreshed.
			restart();
		
			game.menuScreen.refresh();
		}
		
	}

	
	public Key getSelection() {
		return hoverKey;
	}

	public Fretboard getBoard() {
		return board;
	}

	public int getMinFret() {
		return minFret;
	}

	public int getMaxFret() {
		return maxFret;
	}

	public OnOff getSoundMode() {
		return soundMode;
	}

	public Key getKey() {
		return key;
	}

	public ScaleType getScale() {
		return scale;
	}

	public GameType getGameType() {
		return gameType;
	}

	/**
	 * Frees the two renderers this board created; the slider is not disposed here.
	 */
	public void dispose() {
		shapes.dispose();
		batch.dispose();
	}
}

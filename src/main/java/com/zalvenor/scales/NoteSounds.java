/*
 * Loads and plays one recorded sample per pitch number for guitar and bass. queueSounds hands
 * every sample file to the game's AssetManager, and checkLoaded later copies the finished ones
 * into the sounds table. playNote turns a string and fret on a Fretboard into a pitch number and
 * plays that slot. Each new note lowers the previous note's volume rather than stopping it,
 * tracked through lastNote and playingId.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.audio.Sound;

public class NoteSounds {
	/**
	 * Row 0 holds guitar samples and row 1 bass samples, indexed by the pitch number in the file
	 * name. Slots outside each instrument's low..high range stay null.
	 */
	public Sound[][] sounds = new Sound[2][128];
	public int guitarLow = 28, guitarHigh = 90, bassLow = 16, bassHigh = 83;
	/**
	 * Each tuning pairs a note list with pitch numbers by string index, string 0 first. The s
	 * passed to playNote indexes both arrays and must be below the string count.
	 */
	public Key[] sixStringGuitarNotes = {Key.E, Key.B, Key.G, Key.D, Key.A, Key.E};
	public int[] sixStringGuitarPitches = {64, 59, 55, 50, 45, 40};
	public Key[] sevenStringGuitarNotes = {Key.E, Key.B, Key.G, Key.D, Key.A, Key.E, Key.B};
	public int[] sevenStringGuitarPitches = {64, 59, 55, 50, 45, 40, 35};

	public Key[] fourStringBassNotes = {Key.G, Key.D, Key.A, Key.E};
	public int[] fourStringBassPitches = {43, 38, 33, 28};
	public Key[] fiveStringBassNotes = {Key.G, Key.D, Key.A, Key.E, Key.B};
	public int[] fiveStringBassPitches = {43, 38, 33, 28, 23};
	public Key[] sixStringBassNotes = {Key.C, Key.G, Key.D, Key.A, Key.E, Key.B};
	public int[] sixStringBassPitches = {48, 43, 38, 33, 28, 23};
	
	int lastNote = 0;
	long playingId;
	
	public ScalesGame game;
	
	boolean loaded = false;
	
	/**
	 * (90 - 28) + 1 guitar samples plus (83 - 16) + 1 bass samples gives 63 + 68 = 131.
	 */
	int totalSounds = (guitarHigh - guitarLow) + 1 + (bassHigh - bassLow) + 1;
	int loadedCount = 0;
	
	public NoteSounds(ScalesGame game){
		super();
		this.game = game;
	}
	
	public void checkLoaded(){
		for(int i = guitarLow; i <= guitarHigh; ++i){
			// Only empty slots are filled, so repeated calls count each sample once, and
			// loadedCount reaches totalSounds only when every file has finished.
			if(sounds[0][i] == null && game.assets.isLoaded("data/sound/guitar/G" + i + ".mp3")){
				sounds[0][i] = game.assets.get("data/sound/guitar/G" + i + ".mp3", Sound.class);
				loadedCount += 1;
			}
		}
		for(int i = bassLow; i <= bassHigh; ++i){
			if(this.sounds[1][i] == null && game.assets.isLoaded("data/sound/bass/B" + i + ".mp3")){	
				this.sounds[1][i] = game.assets.get("data/sound/bass/B" + i + ".mp3", Sound.class);
				loadedCount += 1;
			}
		}
		if(loadedCount == totalSounds)
			loaded = true;
	}
	
	/**
	 * Both sample sets are always queued; the instrument only decides which set enters the queue
	 * first.
	 */
	public void queueSounds(int instrument){
		if(instrument == 0){
			for(int i = guitarLow; i <= guitarHigh; ++i){
				game.assets.load("data/sound/guitar/G" + i + ".mp3", Sound.class);
			}
			for(int i = bassLow; i <= bassHigh; ++i){
				game.assets.load("data/sound/bass/B" + i + ".mp3", Sound.class);
			}
		}
		else{
			for(int i = bassLow; i <= bassHigh; ++i){
				game.assets.load("data/sound/bass/B" + i + ".mp3", Sound.class);
			}
			for(int i = guitarLow; i <= guitarHigh; ++i){
				game.assets.load("data/sound/guitar/G" + i + ".mp3", Sound.class);
			}
		}
	}
	
	public void playNote(Fretboard fb, int s, int f){
			 if(fb.instrument == Instrument.GUITAR && fb.stringCount == 6){
				// The pitch starts from the string's default open pitch, shifts by the offset from
				// the default open note to the string's current open note, then adds the fret.
				// With an offset of 0 on string 0 at fret 3, this gives 64 + 3 = 67, the slot
				// filled from G67.mp3.
				int note = sixStringGuitarPitches[s] + sixStringGuitarNotes[s].offsetTo(fb.getString(s).noteAt(0)) + f;
				// A pitch that is out of range or not yet loaded plays nothing and leaves lastNote
				// and playingId unchanged.
				if(note >= guitarLow && note <= guitarHigh && sounds[0][note] != null){
					if(lastNote >= guitarLow && lastNote <= guitarHigh && sounds[0][lastNote] != null){
						// The earlier note keeps sounding at a quarter volume. playingId still
						// names that instance because it is overwritten only after this call.
						sounds[0][lastNote].setVolume(playingId, 0.25f);
					}
					playingId = sounds[0][note].play(1);
					lastNote = note;
				}
			}
	
			 else if(fb.instrument == Instrument.GUITAR && fb.stringCount == 7){
				int note = sevenStringGuitarPitches[s] + sevenStringGuitarNotes[s].offsetTo(fb.getString(s).noteAt(0)) + f;
				if(note >= guitarLow && note <= guitarHigh && sounds[0][note] != null){
					if(lastNote >= guitarLow && lastNote <= guitarHigh && sounds[0][lastNote] != null){
						sounds[0][lastNote].setVolume(playingId, 0.25f);
					}
					playingId = sounds[0][note].play(1);
					lastNote = note;
				}
			}

			else if(fb.instrument == Instrument.BASS && fb.stringCount == 4){
				int note = fourStringBassPitches[s] + fourStringBassNotes[s].offsetTo(fb.getString(s).noteAt(0)) + f;
				if(note >= bassLow && note <= bassHigh && sounds[1][note] != null){
					if(lastNote >= bassLow && lastNote <= bassHigh && sounds[1][lastNote] != null){
						sounds[1][lastNote].setVolume(playingId, 0.25f);
					}
					playingId = sounds[1][note].play(1);
					lastNote = note;
				}
			}
			
			else if(fb.instrument == Instrument.BASS && fb.stringCount == 5){
				int note = fiveStringBassPitches[s] + fiveStringBassNotes[s].offsetTo(fb.getString(s).noteAt(0)) + f;
				if(note >= bassLow && note <= bassHigh && sounds[1][note] != null){
					if(lastNote >= bassLow && lastNote <= bassHigh && sounds[1][lastNote] != null){
						sounds[1][lastNote].setVolume(playingId, 0.25f);
					}
					playingId = sounds[1][note].play(1);
					lastNote = note;
				}
			}
			
			else if(fb.instrument == Instrument.BASS && fb.stringCount == 6){
				int note = sixStringBassPitches[s] + sixStringBassNotes[s].offsetTo(fb.getString(s).noteAt(0)) + f;
				if(note >= bassLow && note <= bassHigh && sounds[1][note] != null){
					if(lastNote >= bassLow && lastNote <= bassHigh && sounds[1][lastNote] != null){
						sounds[1][lastNote].setVolume(playingId, 0.25f);
					}
					playingId = sounds[1][note].play(1);
					lastNote = note;
				}
			}

	}


}

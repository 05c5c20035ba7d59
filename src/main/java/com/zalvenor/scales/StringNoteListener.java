/*
 * Each instance is bound to one string index and, on change, writes that box's note into the
 * settings board. It then recomputes the board's tuning from all the current notes.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * A string's note box on the tuning screen: sets the open note, then the tuning that the notes
 * now make (a preset, or Custom).
 */
class StringNoteListener extends ChangeListener {

    final TuningScreen screen;
    private final ScalesGame game;
    private final int string;

    StringNoteListener(TuningScreen aScreen, ScalesGame aGame, int aString) {
        screen = aScreen;
        game = aGame;
        string = aString;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Fretboard board = game.settings.getBoard();
        // The note is set first, so Tuning.of sees it: moving one string off the preset's note
        // gives Custom, and setting it back restores the preset.
        board.setStringNote(string, (Key)screen.noteBoxes[string].getSelected());
        board.setTuning(Tuning.of(board.instrument, board.stringCount, board.strings));
    }

}

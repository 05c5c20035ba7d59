/*
 * Pressing the Test button switches to test mode at once. testMode becomes the only set flag, Test
 * is tinted red, and Full and Outline revert to normalColor. Returning true lets the stage claim
 * the touch.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TestModeListener extends ClickListener {

    final PracticeScreen screen;
    private final ScalesGame game;

    TestModeListener(PracticeScreen aScreen, ScalesGame aGame) {
        screen = aScreen;
        game = aGame;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        game.settings.fullMode = false;
        game.settings.outlineMode = false;
        game.settings.testMode = true;
        screen.fullButton.setColor(screen.normalColor);
        screen.outlineButton.setColor(screen.normalColor);
        screen.testButton.setColor(1, 0, 0, 1);
        return true;
    }

}

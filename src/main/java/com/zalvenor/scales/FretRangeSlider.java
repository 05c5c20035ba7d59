/*
 * Draws a horizontal track with two draggable markers that pick a fret range from 0 to 22, each
 * labelled with its fret number. draw places both markers from their fret values, and handleTouch
 * hit-tests against those placed positions, so draw must run before touches can land on the
 * markers. A touch with no active marker only picks a marker. Later touches move the picked marker
 * until releaseMarker clears it. setFrets writes both frets directly without clamping.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;

public class FretRangeSlider {
	FretDot firstMarker = new FretDot();
	FretDot secondMarker = new FretDot();
	float originX, originY, width, height, fretSpacing;
	
	/**
	 * -1 means no marker is being dragged; 1 and 2 name firstMarker and secondMarker.
	 */
	int activeMarker = -1;
	
	ScalesGame game;
	
	GlyphLayout glyphLayout = new GlyphLayout();
	
	public FretRangeSlider(ScalesGame game, float originX, float originY, float width, float height){
		this.game = game;
		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
		firstMarker.color = Color.DARK_GRAY;
		secondMarker.color = Color.DARK_GRAY;
		firstMarker.visible = true;
		secondMarker.visible = true;
		// 23 slots hold frets 0 through 22, so for a width of 460 each slot is 20 units wide.
		fretSpacing = width / 23f;
		firstMarker.height = height;
		secondMarker.height = height;
		firstMarker.width = fretSpacing;
		secondMarker.width = fretSpacing;
		firstMarker.fret = 0;
		secondMarker.fret = 12;
	}
	
	public void releaseMarker(){
		activeMarker = -1;
	}
	
	public void setFrets(int first, int second){
		firstMarker.fret = first;
		secondMarker.fret = second;
	}
	
	public void draw(ShapeRenderer shape, SpriteBatch batch){
		shape.begin(ShapeRenderer.ShapeType.Filled);
		String markerText = "";
		shape.setColor(Color.WHITE);
		// Two end caps, each width/100 wide, sit just outside the ends of the track, and a bar one
		// sixth of the height runs across its vertical centre.
		shape.rect(originX - width / 100f, originY, width / 100f, height);
		shape.rect(originX + width, originY, width / 100f, height);
		shape.rect(originX, originY + height / 2f - height / 12f, width, height / 6f);
		// Marker positions are rebuilt from their frets every frame, so a fret changed by
		// handleTouch shows on the next draw.
		firstMarker.x = originX + firstMarker.fret * fretSpacing;
		firstMarker.y = originY;

		secondMarker.x = originX + secondMarker.fret * fretSpacing;
		secondMarker.y = originY;
		firstMarker.draw(shape, false, false, false);
		secondMarker.draw(shape, false, false, false);

		shape.end();
		
		batch.begin();
		
		markerText = String.valueOf(firstMarker.fret);
		glyphLayout.setText(game.smallFont, markerText);
		game.smallFont.draw(
				batch, 
				glyphLayout,
				firstMarker.x + fretSpacing / 2f - glyphLayout.width / 2f, 
				firstMarker.y + glyphLayout.height * 2f
			);
		
		markerText = String.valueOf(secondMarker.fret);
		glyphLayout.setText(game.smallFont, markerText);
		game.smallFont.draw(
				batch, 
				markerText,
				secondMarker.x + fretSpacing / 2f - glyphLayout.width / 2f, 
				secondMarker.y + glyphLayout.height * 2f
			);
		
		batch.end();
	}

	public void handleTouch(Vector3 worldCoords){
		if(activeMarker == -1){
			// If both markers span the touch, the second check runs last, so secondMarker wins.
			if(worldCoords.x >= firstMarker.x && worldCoords.x <= firstMarker.x + firstMarker.radius * 2f){
				activeMarker = 1;
			}
			if(worldCoords.x >= secondMarker.x && worldCoords.x <= secondMarker.x + secondMarker.radius * 2f){
				activeMarker = 2;
			}
		}
		else if(activeMarker == 1){
			// Truncation maps the touch to its slot. With fretSpacing 20 and a touch 65 units
			// right of originX, the fret becomes 3. A touch 25 units left gives -1, which the
			// clamp below raises to 0.
			firstMarker.fret = (int)((worldCoords.x - originX) / fretSpacing);
		}
		else if(activeMarker == 2){
			secondMarker.fret = (int)((worldCoords.x - originX) / fretSpacing);
		}
		
		// Clamping runs on every touch, including the first touch that only picks a marker, so
		// values set through setFrets are also pulled into 0..22 here.
		if(firstMarker.fret > 22)
			firstMarker.fret = 22;
		else if(firstMarker.fret < 0)
			firstMarker.fret = 0;
		
		if(secondMarker.fret > 22)
			secondMarker.fret = 22;
		else if(secondMarker.fret < 0)
			secondMarker.fret = 0;
	}

}

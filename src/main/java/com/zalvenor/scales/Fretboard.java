/*
 * Keeps the instrument settings and on-screen geometry of a fretboard, draws it with a libGDX
 * ShapeRenderer, and converts between screen coordinates and string or fret numbers. draw()
 * recomputes fret spacing, string spacing and overhang from the current edges, then paints the
 * neck, frets, inlays, nut, strings and end markers in that order, each in its own begin/end
 * batch. The hit-test methods stringAt and fretAt and the position methods stringY and fretX read
 * the same fields, so they match the picture only once the setters have updated leftMargin, rightX
 * and the spacings. String numbers run top-down, with 0 as the top line, while the drawing loops
 * count s from the bottom. A five-string banjo's short string is therefore s == 0 when drawn and
 * index 4 in strings.
 */
package com.zalvenor.scales;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Fretboard {
	public Tuning tuning = Tuning.G6Standard;
	public Handedness handedness = Handedness.RIGHT;
	public Instrument instrument = Instrument.GUITAR;
	public StringCount stringSet = StringCount.STRING6;

	public int fretCount = 22;
	public int stringCount = 6;
	float leftMargin = (float) (ScalesGame.screenWidth * .05); // left X coordinate of fretboard
	float bottomY = (float) (ScalesGame.screenHeight * .18); // bottom Y coordinate of fretboard
	float rightX = ScalesGame.screenWidth - leftMargin; // right X coordinate of fretboard
	float topY = (float) (ScalesGame.screenHeight - ScalesGame.screenHeight * .27); // top Y coordinate of fretboard
	float overhang = 0; // overhang that allows strings to peek over lower neck edge
	float fretWidth = 0; // fret width
	/**
	 * Java runs field initializers in textual order, so this uses the leftMargin and rightX set
	 * above; on a 1000-wide screen the span is 900 and 22 frets give about 40.9.
	 */
	float fretSpacing = (rightX - leftMargin) / fretCount; // spacing between frets on fretboard
	/**
	 * Six strings leave five gaps; a count of 1 would make this float division yield Infinity
	 * rather than throw.
	 */
	float stringSpacing = (topY - bottomY) / (stringCount - 1); // spacing between strings
	/**
	 * Shared by the circle inlays and the open-string markers, 2% of screen height.
	 */
	float dotRadius = (float) (ScalesGame.screenHeight * .02);
	
	Color neckLightColor = new Color(.804f, .522f, .247f, 1.0f);
	Color neckDarkColor = new Color(.545f, .271f, .075f, 1.0f);
	Color silverColor = new Color(.753f, .753f, .753f, 1.0f);
	Color fretColor = Color.WHITE; 
	Color inlayColor = Color.WHITE; 
	Color markerColor = new Color(.555f, .555f, .555f, 1.0f);
	Color barDarkColor = new Color(.222f, .222f, .222f, 1.0f);
	Color barLightColor = new Color(.666f, .666f, .666f, 1.0f);
	/**
	 * One Placeholder per default fret, filled by the constructor; its length does not follow
	 * later fretCount changes.
	 */
	Placeholder[] fretMarks = new Placeholder[22];
	/**
	 * Seven slots cover the largest StringCount; stringCount decides how many, from index 0, are
	 * drawn and listed, while setTuning writes all seven.
	 */
	public StringSlot[] strings = new StringSlot[7];

	/**
	 * Starts with E B G D A E B from index 0, the top line, to index 6, so a six-string neck uses
	 * the first six.
	 */
	public Fretboard() {
		strings[0] = new StringSlot(Key.E);
		strings[1] = new StringSlot(Key.B);
		strings[2] = new StringSlot(Key.G);
		strings[3] = new StringSlot(Key.D);
		strings[4] = new StringSlot(Key.A);
		strings[5] = new StringSlot(Key.E);
		strings[6] = new StringSlot(Key.B);

		int i=0;
		for (i=0; i < fretMarks.length; i++) {
			fretMarks[i] = new Placeholder();
		}
		
		// Both edges move by the same quarter spacing (about 10.2 in the 1000-wide example), which
		// shifts the neck right without changing its width, so the spacing recomputed in draw
		// stays the same.
		leftMargin += fretSpacing / 4;
		rightX += fretSpacing / 4;
	}

	/**
	 * Scans the lines from the bottom (s = 0 at bottomY), keeps the last one within half a spacing
	 * of y, then flips it to a top-down number. With bottomY 180, spacing 100 and six strings, y =
	 * 290 matches s = 1 at 280 and returns 4. A y more than half a spacing above the top line
	 * matches nothing and returns 0.
	 */
	public int stringAt(float y) {
		int s = 0, stringNum = 0;
		for (s=0; s < stringCount; s++) {
			float stringY = bottomY + s*stringSpacing;
			if (Math.abs(y - stringY) < stringSpacing / 2) {
				stringNum = stringCount - s - 1;
			}
		}
		
		// Far below the neck no line matches, so this clamps to the bottom string instead of the
		// default 0.
		if (y < bottomY) { stringNum = stringCount - 1; }
		return stringNum;
	}
	public Tuning getTuning() {
		return tuning;
	}

	/**
	 * Changes only the count and spacing; the stringSet field and the string notes stay as they
	 * are.
	 */
	public void setStringCount(int stringsToSet) {
		stringCount = stringsToSet;
		stringSpacing = (topY - bottomY) / (stringCount - 1);
	}

	/**
	 * num indexes the seven-slot array, so it must be 0 to 6.
	 */
	public void setStringNote(int num, Key key) {
		strings[num].setNote(key);
	}

	// Draw neck (rectangle w/ border)
	public void drawNeck(ShapeRenderer shapes) {
		// Gradient rectangle using libGDX's corner-color order (bottom-left, bottom-right,
		// top-right, top-left): light along the bottom edge, dark along the top, extended by the
		// overhang above and below.
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.rect(leftMargin, bottomY - overhang, fretSpacing*fretCount, (topY - bottomY) + overhang*2, neckLightColor, neckLightColor, neckDarkColor, neckDarkColor);
		
		// On a five-string banjo, a black band five frets long at the nut end covers the bottom
		// strip where the short string is not drawn; left-handed necks put it at the right end.
		if (instrument == Instrument.BANJO && stringCount == 5) {
			shapes.setColor(Color.BLACK);
			if (handedness == Handedness.RIGHT) {
				shapes.rect(leftMargin, bottomY-overhang, fretSpacing*5, (bottomY + stringSpacing/4) - bottomY + overhang*2);
			} else {
				shapes.rect(rightX - fretSpacing*5, bottomY-overhang, fretSpacing*5, (bottomY + stringSpacing/4) - bottomY + overhang*2);
			}
		}
		shapes.end();
	}

	/**
	 * Spacing and overhang are recomputed on every call, so setter changes to fretCount,
	 * stringCount or the edges show on the next frame. Later calls paint over earlier ones, so the
	 * neck comes first and the end markers last.
	 */
	public void draw(ShapeRenderer shapes, int minString, int maxString, int minFret, int maxFret) {
		// init screen measurements
		fretSpacing = (rightX - leftMargin) / fretCount; // spacing between frets on fretboard
		stringSpacing = (topY - bottomY) / (stringCount - 1); // spacing between strings
		overhang = (topY - bottomY) * 0.04f; // overhang that allows strings to peek over lower neck edge

		// draw fretboard
		drawNeck(shapes); // neck (and possibly body)
		drawFrets(shapes); // frets
		drawInlays(shapes); // fretboard markers
		drawNut(shapes); // nut
		drawStrings(shapes); // strings
		drawEndDots(shapes);
		
	}

	/**
	 * Tuning.Custom keeps the current notes; any other tuning copies its seven keys into all seven
	 * slots, including those beyond stringCount.
	 */
	public void setTuning(Tuning tuning) {
		this.tuning = tuning;
		if (tuning != Tuning.Custom) {
			setStringNote(0, tuning.getKey(0));
			setStringNote(1, tuning.getKey(1));
			setStringNote(2, tuning.getKey(2));
			setStringNote(3, tuning.getKey(3));
			setStringNote(4, tuning.getKey(4));
			setStringNote(5, tuning.getKey(5));
			setStringNote(6, tuning.getKey(6));
		}
	}

	/**
	 * The count comes from the label array length, so STRING5 gives five strings.
	 */
	public void setStringSet(StringCount stringSet) {
		this.stringSet = stringSet;
		setStringCount(this.stringSet.getLabels().length);
	}

	/**
	 * Rebuilds both edges 6% in from each side, shifted a quarter of the current fretSpacing left
	 * for LEFT and right otherwise. With width 1000 and spacing 40, LEFT gives 50 to 930 and RIGHT
	 * gives 70 to 950, so the span is 880 either way.
	 */
	public void setHandedness(Handedness handedness) {
		this.handedness = handedness;
		if (this.handedness == Handedness.LEFT) {
		leftMargin = (float) (ScalesGame.screenWidth*.06) - fretSpacing / 4;
		rightX = (float) (ScalesGame.screenWidth-ScalesGame.screenWidth*.06) - fretSpacing / 4;
		} else {
			leftMargin = (float) (ScalesGame.screenWidth*.06) + fretSpacing / 4;
			rightX = (float) (ScalesGame.screenWidth-ScalesGame.screenWidth*.06) + fretSpacing / 4;
		}
	}

	/**
	 * For a banjo, slot 4 (the bottom string when five are in use) gets an offset of 5, so its
	 * noteAt returns Key.N below fret 5; any other instrument resets the offset to 0.
	 */
	public void setInstrument(Instrument instrument) {
		this.instrument = instrument;
		if (instrument == Instrument.BANJO) {
			strings[4].setOffset(5);
		} else {
			strings[4].setOffset(0);
		}
	}

	/**
	 * Right-handed, returns the first f whose fret line leftMargin + f*spacing lies right of x.
	 * With leftMargin 60 and spacing 40, x = 130 passes the lines at 60 and 100 and stops at 140,
	 * giving 2, and x left of the nut gives 0. Left-handed mirrors this, counting lines leftward
	 * from rightX.
	 */
	public int fretAt(float x) {
		int f = 0, fretNum = 0;
		if (handedness == Handedness.RIGHT) {
		for (f=0; f < fretCount+1; f++) {
			if (x < leftMargin + (fretSpacing * f)) {
				fretNum = f;
				break;
			}
		}
		// Past the last line the loop never breaks, so without this clamp an x beyond the neck
		// would read as fret 0.
		if (x > rightX) { fretNum = fretCount; }
		} else {
			for (f=0; f < fretCount+1; f++) {
				if (x > rightX - (fretSpacing * f)) {
					fretNum = f;
					break;
				}
			}
			// The same clamp mirrored: left of leftMargin is past the highest fret.
			if (x < leftMargin) {
				fretNum = fretCount;
			}
		}
		return fretNum;
	}

	/**
	 * Returns the slot's open note, not the note at any fret.
	 */
	public Key getNote(int stringNum) {
		return strings[stringNum].getNote();
	}

	public StringCount getStringSet() {
		return stringSet;
	}
	public void drawFrets(ShapeRenderer shapes) {
		// for each fret, draw a line from (leftMargin + fretSpacing*fretNum, bottomY-overhang) to (leftMargin + fretSpacing*fretNum, topY+overhang)
		int fretNum = 0;

		shapes.begin(ShapeRenderer.ShapeType.Line);
		shapes.setColor(fretColor);
		// Line width scales with screen width, for example 4 on a 1200-wide screen.
		Gdx.gl.glLineWidth(ScalesGame.screenWidth/300.0f);

		
		for (fretNum=0; fretNum < fretCount+1; fretNum++) {
			if (instrument == Instrument.BANJO && stringCount == 5) {
				if (handedness == Handedness.RIGHT && fretNum < 5) {
					shapes.line(leftMargin + fretNum*fretSpacing, bottomY + stringSpacing/2 - overhang/2, leftMargin + fretNum*fretSpacing, topY+overhang);
        			} else if (handedness == Handedness.LEFT && fretNum > fretCount - 5) {
					shapes.line(leftMargin + fretNum*fretSpacing, bottomY + stringSpacing/2 - overhang/2, leftMargin + fretNum*fretSpacing, topY+overhang);
        			} else {
					shapes.line(leftMargin + fretNum*fretSpacing, bottomY-overhang, leftMargin + fretNum*fretSpacing, topY+overhang);
        			}
				} else {
					shapes.line(leftMargin + fretNum*fretSpacing, bottomY-overhang, leftMargin + fretNum*fretSpacing, topY+overhang);
				}
			}
			shapes.end();
		}

		/**
		 * Spacing comes from the current edges, so a 900 span with 12 frets gives 75; draw
		 * recomputes it anyway.
		 */
		public void setFretCount(int fretCount) {
			this.fretCount = fretCount;
		fretSpacing = (rightX - leftMargin) / fretCount; // spacing between frets on fretboard
		}

		public void drawStrings(ShapeRenderer shapes) {
			int s = 0;
			// String thickness is 1% of screen height, doubled for bass.
			float stringWidth = ScalesGame.screenHeight/100.0f;
			if (instrument == Instrument.BASS) { 
				stringWidth = ScalesGame.screenHeight/50.0f;
			}

			shapes.begin(ShapeRenderer.ShapeType.Filled);
			for (s=0; s < stringCount; s++) {
				// Each mandolin course is drawn as two rectangles with fixed pixel offsets that do
				// not scale with the screen. The bottom course pairs at +0 and +20 and the top at
				// 0 and -20, so both stay on the neck; middle courses sit at ±10.
				if (instrument == Instrument.MANDOLIN) {
					if (s == 0) {
						shapes.rect(leftMargin,bottomY + s*stringSpacing,rightX-leftMargin,stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
						shapes.rect(leftMargin,bottomY + s*stringSpacing+20,rightX-leftMargin,stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
					} else if (s == stringCount - 1) {
						shapes.rect(leftMargin,bottomY + s*stringSpacing,rightX-leftMargin,stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
						shapes.rect(leftMargin,bottomY + s*stringSpacing-20,rightX-leftMargin,stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
					} else {
						shapes.rect(leftMargin,bottomY + s*stringSpacing+10,rightX-leftMargin,stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
						shapes.rect(leftMargin,bottomY + s*stringSpacing-10,rightX-leftMargin,stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
					}
				} else {
					if (handedness == Handedness.RIGHT) {
						if (instrument == Instrument.BANJO && s == 0 && stringCount == 5) {
							shapes.rect(leftMargin+fretSpacing*5 - fretSpacing/2, bottomY + s*stringSpacing-stringWidth/2, rightX-leftMargin + fretSpacing/2 - fretSpacing*5, stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
						} else {
							shapes.rect(leftMargin - fretSpacing/2, bottomY + s*stringSpacing-stringWidth/2, rightX-leftMargin + fretSpacing/2, stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
						}
					} else {
						// Left-handed strings run from leftMargin to half a spacing past rightX;
						// the banjo's short string is cut five spacings short, so it ends at its
						// marker beside line fretCount - 5.
						if (instrument == Instrument.BANJO && s == 0  && stringCount == 5) {
							shapes.rect(leftMargin, bottomY + s*stringSpacing-stringWidth/2, rightX-leftMargin + fretSpacing/2 - fretSpacing*5, stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
						} else {
							shapes.rect(leftMargin, bottomY + s*stringSpacing-stringWidth/2, rightX-leftMargin + fretSpacing/2, stringWidth,barLightColor,barLightColor,barDarkColor,barDarkColor);
						}
					}
				}
			}
			shapes.end();
		}

		public StringSlot getString(int stringNum) {
			return strings[stringNum];
		}

		public void drawNut(ShapeRenderer shapes) {
			shapes.begin(ShapeRenderer.ShapeType.Filled);
			shapes.setColor(fretColor);
			// A 12-fret neck gets a nut 1% of screen width thick, any other fret count 0.5%.
			if (fretCount == 12) {
				fretWidth = ScalesGame.screenWidth/100.0f;
			} else {
				fretWidth = ScalesGame.screenWidth/200.0f;
			} 
			if (handedness == Handedness.RIGHT) {
				if (instrument == Instrument.BANJO && stringCount == 5) {
					shapes.rect(leftMargin + fretSpacing*0 - 2, bottomY + stringSpacing/2 - 10, fretWidth, bottomY + (stringSpacing * (stringCount - 2) - stringSpacing/2));
					shapes.rect(leftMargin + fretSpacing*5 - 2, bottomY - overhang, fretWidth, stringSpacing/2 + overhang/2);
				} else {
					shapes.rect(leftMargin + fretSpacing*0, bottomY-overhang, fretWidth, (topY - bottomY) + overhang*2);
				}
			} else {
				// Mirrored: the main piece sits at fret line fretCount and the short one at line
				// fretCount - 5.
				if (instrument == Instrument.BANJO && stringCount == 5) {
					shapes.rect(leftMargin + fretCount*fretSpacing - 2, bottomY + stringSpacing/2 - 10, fretWidth, bottomY + (stringSpacing * (stringCount - 2) - stringSpacing/2));
					shapes.rect(leftMargin + (fretCount - 5)*fretSpacing - 2, bottomY - overhang, fretWidth, stringSpacing/2 + overhang/2);
				} else {
					shapes.rect(leftMargin + fretCount*fretSpacing, bottomY-overhang, fretWidth, (topY - bottomY) + overhang*2);
				}
			}
			shapes.end();
		}

		/**
		 * Gives the centre of the fret's space, half a spacing before its line; fret 0 lands
		 * outside the nut where the end markers sit. Right-handed with leftMargin 60 and spacing
		 * 40, fret 3 gives 160; left-handed counts back from rightX.
		 */
		public float fretX(int fretNum) {
			return handedness == Handedness.RIGHT?(leftMargin+(fretSpacing*fretNum))-fretSpacing/2:rightX-(fretSpacing*fretNum)+fretSpacing/2;
		}
		/**
		 * Inlays sit n.5 spacings from the nut edge, in the middle of frets 3, 5, 7, 9 (10 on
		 * instruments other than guitar or bass), 12 with two marks, 15, 17, 19 and 21 (22
		 * otherwise).
		 */
		public void drawInlays(ShapeRenderer shapes) {
			shapes.begin(ShapeRenderer.ShapeType.Filled);
			shapes.setColor(inlayColor);
			if (handedness == Handedness.RIGHT) {
				if (stringCount == 5) { // block inlays on 5-string necks
					// Each block is half a spacing wide and shifted left a quarter to centre on
					// its fret. Vertically it spans one spacing around the middle line, for
					// example 1.5 to 2.5 spacings above bottomY with five strings.
					shapes.rect(leftMargin + fretSpacing*2.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(leftMargin + fretSpacing*4.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(leftMargin + fretSpacing*6.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.rect(leftMargin + fretSpacing*8.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					} else {
						shapes.rect(leftMargin + fretSpacing*9.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					}
					// The 12th-fret pair is moved a full spacing down and up from the single-block
					// position.
					shapes.rect(leftMargin + fretSpacing*11.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 1.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(leftMargin + fretSpacing*11.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f + 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(leftMargin + fretSpacing*14.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(leftMargin + fretSpacing*16.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(leftMargin + fretSpacing*18.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.rect(leftMargin + fretSpacing*20.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					} else {
						shapes.rect(leftMargin + fretSpacing*21.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					}
				} else { // dot inlays on all other string counts
					// Dots sit (stringCount/2 - 0.5) spacings above bottomY, at the neck's centre:
					// 2.5 spacings for six strings, between the third and fourth lines.
					shapes.circle(leftMargin + fretSpacing*2.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					shapes.circle(leftMargin + fretSpacing*4.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					// The fret-7 dot is left out on necks with fewer than seven frets.
					if (fretCount >= 7) {
						shapes.circle(leftMargin + fretSpacing*6.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius); 
					}
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.circle(leftMargin + fretSpacing*8.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					} else {
						shapes.circle(leftMargin + fretSpacing*9.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					}
					// The 12th-fret pair sits one spacing below and above the centre, at 1.5 and
					// 3.5 spacings for six strings.
					shapes.circle(leftMargin + fretSpacing*11.5f, bottomY + stringSpacing * (stringCount/2f - 1.5f), dotRadius);
					shapes.circle(leftMargin + fretSpacing*11.5f, bottomY + stringSpacing * (stringCount/2f + 0.5f), dotRadius);
					shapes.circle(leftMargin + fretSpacing*14.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					shapes.circle(leftMargin + fretSpacing*16.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					shapes.circle(leftMargin + fretSpacing*18.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.circle(leftMargin + fretSpacing*20.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					} else {
						shapes.circle(leftMargin + fretSpacing*21.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					}
				}
			} else {
				if (stringCount == 5) { // block inlays on 5-string necks
					// Left-handed blocks mirror the right-handed ones, measured leftward from
					// rightX, which is the nut edge here.
					shapes.rect(rightX - fretSpacing*2.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(rightX - fretSpacing*4.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(rightX - fretSpacing*6.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.rect(rightX - fretSpacing*8.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					} else {
						shapes.rect(rightX - fretSpacing*9.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					}
					shapes.rect(rightX - fretSpacing*11.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 1.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(rightX - fretSpacing*11.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f + 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(rightX - fretSpacing*14.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(rightX - fretSpacing*16.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					shapes.rect(rightX - fretSpacing*18.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.rect(rightX - fretSpacing*20.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					} else {
						shapes.rect(rightX - fretSpacing*21.5f - fretSpacing/4, bottomY + stringSpacing * ((stringCount-1)/2f - 0.5f), fretSpacing / 2, stringSpacing);
					}
				} else { // dot inlays on all other string counts
					// The dots mirror the right-handed ones, measured from rightX.
					shapes.circle(rightX - fretSpacing*2.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					shapes.circle(rightX - fretSpacing*4.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					shapes.circle(rightX - fretSpacing*6.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.circle(rightX - fretSpacing*8.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					} else {
						shapes.circle(rightX - fretSpacing*9.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					}
					shapes.circle(rightX - fretSpacing*11.5f, bottomY + stringSpacing * (stringCount/2f - 1.5f), dotRadius);
					shapes.circle(rightX - fretSpacing*11.5f, bottomY + stringSpacing * (stringCount/2f + 0.5f), dotRadius);
					shapes.circle(rightX - fretSpacing*14.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					shapes.circle(rightX - fretSpacing*16.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					shapes.circle(rightX - fretSpacing*18.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					if (instrument == Instrument.GUITAR || instrument == Instrument.BASS) {
						shapes.circle(rightX - fretSpacing*20.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					} else {
						shapes.circle(rightX - fretSpacing*21.5f, bottomY + stringSpacing * (stringCount/2f - 0.5f), dotRadius);
					}
				}
			}
			shapes.end();
		}

		/**
		 * Numbers run top-down as in stringAt: with bottomY 180, spacing 100 and six strings,
		 * string 0 is at 680 and string 5 at 180.
		 */
		public float stringY(int stringNum) {
			return bottomY + stringSpacing*(stringCount-stringNum-1);
		}

		public void drawEndDots(ShapeRenderer shapes) {
			int s = 0;
			shapes.begin(ShapeRenderer.ShapeType.Filled);
			shapes.setColor(markerColor);
			// Markers sit half a spacing outside the nut edge, the open-string spot that fretX(0)
			// returns. The banjo's short string (s == 0, drawn at bottomY) gets its marker beside
			// the fifth fret line from the nut instead.
			for (s=0; s < stringCount; s++) {
				if (handedness == Handedness.RIGHT) {
					if (instrument == Instrument.BANJO && s == 0  && stringCount == 5) {
						shapes.circle(leftMargin + fretSpacing*5 - fretSpacing/2, bottomY + stringSpacing*s, dotRadius);
					} else {
						shapes.circle(leftMargin - fretSpacing/2, bottomY + stringSpacing*s, dotRadius);
					}
				} else {
					if (instrument == Instrument.BANJO && s == 0  && stringCount == 5) {
						shapes.circle(rightX - fretSpacing*5 + fretSpacing/2, bottomY + stringSpacing*s, dotRadius);
					} else {
						shapes.circle(rightX + fretSpacing/2, bottomY + stringSpacing*s, dotRadius);
					}
				}
			}
			shapes.end();
		}

		@Override
		public String toString() {
			String strList = "";
			// Lists the open note of each string in use, top line first, each followed by a space;
			// the banjo's offset string gives Key.N here.
			for (int s=0; s < stringCount; s++) {
				strList += strings[s].noteAt(0).toString()+" ";
			}
			return strList;
		}
}

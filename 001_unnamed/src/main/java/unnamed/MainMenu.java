/*
 * Draws a horizontally scrolling main menu and turns key and pointer input into a selected index
 * and a game-state change. Each render eases the title's vertical bob and the item row's scroll
 * offset toward their targets, then writes every item's screen position into its hit box.
 * onPointerPressed tests against those stored positions, so render must have run at least once
 * first. Keys and taps move the selection by one step, clamped to the labels range. Confirming
 * passes the index to onItemSelected, which writes GameConfig state fields or stops the canvas.
 */
package unnamed;

import com.ixsara._model.GameManager;
import com.ixsara.core.Box;
import com.ixsara.core.GameCanvas;
import com.ixsara.core.GameConfig;
import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Screen {

	private Image background = null;

	/**
	 * One ActionHandler per label, in label order; onPointerPressed reads each back as a Box to
	 * get its hit box and last drawn position.
	 */
	private Vector items = new Vector();

	public String[] labels = null;

	private int selected = 0;

	/**
	 * Current x of the first item, eased each frame toward cursorX, so the row slides from x = 320
	 * to its target over the first frames.
	 */
	private int scrollX = 320;

	/**
	 * Vertical title offset that render bounces between 15 and 25; because it starts at 0, the
	 * first rise goes all the way to 25.
	 */
	private int bobOffset = 0;

	private boolean bobUp = true;

	private int cursorX = 0;

	public MainMenu(SystemMidlet m) {
		super(m);
		// Labels must be filled before createItems runs, because createItems makes one item per
		// label.
		initLabels();
		createItems();
	}

	public void initLabels() {
		labels = new String[5];
		labels[0] = "Yangi o'yin";
		labels[1] = "Rekordlar";
		labels[2] = "Tanlang";
		labels[3] = "Yordam";
		labels[4] = "Chiqish";
	}

	private void createItems() {
		ActionHandler btn;
		for (int i = 0; i < labels.length; ++i) {
			btn = new ActionHandler();
			btn.label = labels[i];
			// Hit box is 100 by 100 pixels around the item position, from -50 to +50 on each axis
			// (maxX and maxY serve as its width and height).
			btn.minX = -50;
			btn.minY = -50;
			btn.maxX = 100;
			btn.maxY = 100;
			items.addElement(btn);
		}
	}

	public final void render(Graphics g) {
		// The bob flips direction only when easeTowards lands exactly on its goal, which always
		// happens because its smallest step is 1.
		if (bobUp) {
			bobOffset = easeTowards(bobOffset, 25);
			if (bobOffset == 25) {
				bobUp = !bobUp;
			}
		} else {
			bobOffset = easeTowards(bobOffset, 15);
			if (bobOffset == 15) {
				bobUp = !bobUp;
			}
		}
		// drawTitle clears the whole screen, so it must run before anything else is drawn in this
		// frame.
		drawTitle(g);

		ActionHandler btn;
		int cx = GameConfig.screenWidth / 2;
		int baseY = GameConfig.screenHeight - 30;

		// On screens under 130 pixels high, the row sits at the very bottom instead of 30 pixels
		// above it.
		if (baseY < 100) {
			baseY = GameConfig.screenHeight;
		}

		// This target scroll puts the selected item at the center. With screenWidth 240, spacing
		// is 80 and cx is 120, so selected 2 gives cursorX -40 and item 2 lands at -40 + 160 =
		// 120.
		cursorX = -(selected * GameConfig.screenWidth / 3) + cx;
		int spacing = GameConfig.screenWidth / 3;
		scrollX = easeTowards(scrollX, cursorX);

		// Ellipse marker under the center slot, where the selected item ends up once scrolling
		// settles.
		g.setColor(0x405808);
		g.fillArc(cx - 25, baseY - 25, 50, 20, 0, 360);
		g.setColor(0xFFFFFF);
		g.drawArc(cx - 25, baseY - 25, 50, 20, 0, 360);

		int i = 0;
		while (i < items.size()) {
			btn = (ActionHandler) items.elementAt(i);
			// The positions written here are the ones the next pointer press tests against.
			btn.x = scrollX + spacing * i;
			btn.y = baseY;
			if (btn.label != null) {
				TextUtil.drawOutlinedText(btn.label, btn.x, btn.y, Graphics.BOTTOM | Graphics.HCENTER,
						0xFFFFFF, 0, g);
			}
			i++;
		}
	}

	/**
	 * Moves curr toward goal by a step that grows with the distance, from 1 up to 30 pixels, and
	 * never overshoots, so repeated calls settle exactly on goal. Example: curr 320 and goal 160
	 * give delta 160, which is over 70, so curr becomes 290; at delta 8 the step is 2, and the
	 * last steps are 1.
	 */
	private static int easeTowards(int curr, int goal) {
		int delta = curr - goal;

		if (delta == 0) {
			return curr;
		}
		if (delta < -70) {
			curr += 30;
		} else {
			if (delta < -50) {
				curr += 20;
			} else {
				if (delta < -40) {
					curr += 16;
				} else {
					if (delta < -30) {
						curr += 12;
					} else {
						if (delta < -20) {
							curr += 8;
						} else {
							if (delta < -10) {
								curr += 4;
							} else {
								if (delta < -5) {
									curr += 2;
								} else {
									if (delta < 0) {
										curr += 1;
									} else {
										if (delta > 70) {
											curr -= 30;
										} else {
											if (delta > 50) {
												curr -= 20;
											} else {
												if (delta > 40) {
													curr -= 16;
												} else {
													if (delta > 30) {
														curr -= 12;
													} else {
														if (delta > 20) {
															curr -= 8;
														} else {
															if (delta > 10) {
																curr -= 4;
															} else {
																if (delta > 5) {
																	curr -= 2;
																} else {
																	if (delta > 0) {
																		curr -= 1;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return curr;
	}

	public void drawTitle(Graphics g) {
		g.setColor(0x000000); // black background
		g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		g.setColor(0xFFFFFF);
		g.drawString("demotitle", GameConfig.screenWidth / 2, 50 + bobOffset,
				Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Always returns false. The clamp uses labels.length, which matches the item count as long as
	 * labels is not replaced after construction.
	 */
	public final boolean onKeyPressed(final int keyCode) {
		switch (keyCode) {
		// previous item
		case -3:
		case -1:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM4: {
			selected -= 1;
			if (selected < 0) {
				selected = 0;
			}
			break;
		}
		// next item
		case -4:
		case -2:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM8: {
			selected += 1;
			if (selected > labels.length - 1) {
				selected = labels.length - 1;
			}
			break;
		}
		// confirm
		case -6:
		case -5:
		case Canvas.KEY_NUM5: {
			onItemSelected(selected);
			break;
		}
		}

		return false;
	}

	/**
	 * A tap on the selected item confirms it. A tap on any other item moves the selection one step
	 * toward it rather than jumping there, reusing the key handling. Always returns false.
	 */
	public final boolean onPointerPressed(final int x, final int y) {
		int idx = -1;
		for (int i = 0; i < items.size(); i++) {
			Box box = (Box) items.elementAt(i);
			// Only the first item whose box contains the point counts; boxes can overlap since
			// spacing may be under 100.
			if (HitTest.pointInRect(x, y, box.x + box.minX, box.y + box.minY, box.maxX, box.maxY)) {
				box.update(0);
				idx = i;
				break;
			}
		}
		if (idx != -1) {
			if (selected == idx) {
				onItemSelected(selected);
			} else {
				if (idx < selected) {
					onKeyPressed(-3);
				} else {
					if (idx > selected) {

						onKeyPressed(-4);
					}
				}
			}
		}

		return false;
	}

	/**
	 * Indexes match labels order; states other than exit go through the menu as gameState with the
	 * target in nextState.
	 */
	public void onItemSelected(final int index) {

		// An index outside 0 to 4 does nothing. The records entry loads the records before
		// switching, so the records screen has data to show.
		switch (index) {
		case 0:
			GameConfig.gameState = GameConfig.GAME_STATE_MENU;
			GameConfig.nextState = GameConfig.GAME_STATE_GAME;
			break;
		case 1:
			GameConfig.gameState = GameConfig.GAME_STATE_MENU;
			GameManager.recordsScreen.loadRecords();
			GameConfig.nextState = GameConfig.GAME_STATE_RECORDS;
			break;
		case 2:
			GameConfig.gameState = GameConfig.GAME_STATE_MENU;
			GameConfig.nextState = GameConfig.GAME_STATE_SETTINGS;
			break;
		case 3:
			GameConfig.gameState = GameConfig.GAME_STATE_MENU;
			GameConfig.nextState = GameConfig.GAME_STATE_HELP;
			break;
		case 4:
			GameCanvas.stop();
			break;
		}
	}

}

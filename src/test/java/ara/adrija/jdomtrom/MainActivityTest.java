/*
 * Drives the app as a person would, through the menu, the piece buttons, Undo, Clear and Start,
 * and touch-down events at cell centres. It then checks the grid, the drawn pixels, the toasts and
 * the dialogs. useSize switches boards, pick and click press buttons that must be shown and
 * enabled, and tap aims through the board's own cell rectangles. draw renders to a bitmap and then
 * idles the looper. The win and loss tests draw after the last tap before reading the result.
 */
package ara.adrija.jdomtrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of JOBS.md, each walked through the app's buttons, menu and board taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends BoardAccess {
	/**
	 * SIZE_ITEMS, SIZES and BOARDS share indices, so index k gives the menu item, the label and
	 * the board of one size.
	 */
	static final int[] SIZE_ITEMS = { R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5 };
	static final String[] SIZES = { "8x8", "9x9", "10x10", "11x11", "12x12" };
	/**
	 * PIECES[t-1] is the button for shape t, and COLOURS[t-1] is the colour its cells are expected
	 * in.
	 */
	static final int[] PIECES = { R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7 };
	static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
			Color.MAGENTA, Color.DKGRAY };

	static boolean hasMonomino(int k) {
		// Indices 1 and 3 are the 9x9 and 11x11 boards, the only ones whose seventh button is
		// expected to be shown and enabled.
		return k == 1 || k == 3;
	}

	/** Picks the size from the menu and returns its board, drawn as a screen shows it. */
	View useSize(int k) {
		shadowOf(activity).clickMenuItem(SIZE_ITEMS[k]);
		idle();
		draw(board(k));
		return board(k);
	}

	Bitmap draw(View board) {
		// In native graphics mode this is a real rendering, so getPixel can be compared with the
		// Color constants.
		Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(bitmap));
		// Idles after drawing, so anything the draw posted, such as a result toast or dialog, has
		// run before the caller checks.
		idle();
		return bitmap;
	}

	void pick(int type) {
		click(PIECES[type - 1]);
	}

	/** Clicks the button as a person would: it must be shown and enabled. */
	void click(int id) {
		assertTrue(shadowOf((View) activity.findViewById(id)).checkedPerformClick());
	}

	static void tap(View board, int r, int c) {
		Rect cell = cellRects(board)[r][c];
		// Only a down event is sent, at the exact centre of the cell's rectangle, with times and
		// meta state 0.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.exactCenterX(),
				cell.exactCenterY(), 0);
		board.dispatchTouchEvent(down);
		down.recycle();
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks "Want to play again?" on the win or loss dialog, whose message is given. */
	void playAgain(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Resetting first means the toast checked below can only come from this click.
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowToast.showedToast("Starting new game"));
	}

	/** A tap on the finished board and its redraw bring no second dialog or toast. */
	void noSecondResult(View board, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowToast.reset();
		tap(board, 0, 0);
		draw(board);
		// If the same dialog is still the latest, no new one was built.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(ShadowToast.showedToast(message));
	}

	@Test
	public void startOpensOnThe8x8BoardWithoutTheMonomino() {
		assertEquals("Game Board is cleared", lastToast());
		for (int k = 0; k < BOARDS.length; k++)
			assertEquals(k == 0 ? View.VISIBLE : View.GONE, board(k).getVisibility());
		for (int id : new int[] { R.id.Start, R.id.Undo, R.id.Clear, R.id.button1, R.id.button2,
				R.id.button3, R.id.button4, R.id.button5, R.id.button6 })
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		View seven = activity.findViewById(R.id.button7);
		assertEquals(View.GONE, seven.getVisibility());
		assertFalse(seven.isEnabled());
	}

	@Test
	public void aTapPlacesThePickedPieceInItsColour() {
		// Row t-1 holds the anchor for shape t. The anchors are placed so no pieces overlap and
		// all of them fit on 8x8, the smallest board.
		int[][] anchors = { { 0, 0 }, { 0, 2 }, { 0, 4 }, { 2, 3 }, { 2, 0 }, { 5, 0 }, { 4, 2 } };
		for (int k = 0; k < BOARDS.length; k++) {
			View board = useSize(k);
			int types = hasMonomino(k) ? 7 : 6;
			for (int type = 1; type <= types; type++) {
				pick(type);
				tap(board, anchors[type - 1][0], anchors[type - 1][1]);
				assertEquals(type, grid(board)[anchors[type - 1][0]][anchors[type - 1][1]]);
			}
			// the chequered board, each piece's cells marked in its colour
			Bitmap picture = draw(board);
			for (int r = 0; r < grid(board).length; r++)
				for (int c = 0; c < grid(board).length; c++) {
					int type = grid(board)[r][c];
					Rect cell = cellRects(board)[r][c];
					// An empty cell is expected white where r+c is even and black where it is odd.
					// A covered cell has its shape's colour; for example, type-5 cells (2,0) and
					// (2,1) are cyan.
					assertEquals(SIZES[k] + " cell " + r + "," + c,
							type != 0 ? COLOURS[type - 1] : (r + c) % 2 == 0 ? Color.WHITE : Color.BLACK,
							picture.getPixel(cell.centerX(), cell.centerY()));
				}
			tap(board, 0, 0);
			assertEquals("Cell is already occupied", lastToast());
			pick(4);
			// Anchor (4,0) is free, but shape 4 would reach (5,-1), which is off the board.
			tap(board, 4, 0);
			assertEquals("Invalid placement", lastToast());
			assertEquals(0, grid(board)[4][0]);
		}
	}

	@Test
	public void undoTakesBackTheLastPieceThenTheOneBefore() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = useSize(k);
			pick(5);
			tap(board, 0, 0);
			pick(6);
			tap(board, 2, 2);
			// The vertical domino covers (2,2) and (3,2), so the first Undo leaves only the
			// horizontal domino's two cells.
			click(R.id.Undo);
			assertEquals(2, covered(board));
			assertEquals(5, grid(board)[0][0]);
			assertEquals(5, grid(board)[0][1]);
			click(R.id.Undo);
			assertEquals(0, covered(board));
			click(R.id.Undo);
			assertEquals("Nothing to Undo", lastToast());
		}
	}

	@Test
	public void clearEmptiesTheBoardAndItsHistory() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = useSize(k);
			pick(5);
			tap(board, 0, 0);
			click(R.id.Clear);
			assertEquals("Game Board is cleared", lastToast());
			assertEquals(0, covered(board));
			View seven = activity.findViewById(R.id.button7);
			assertEquals(hasMonomino(k) ? View.VISIBLE : View.GONE, seven.getVisibility());
			assertEquals(hasMonomino(k), seven.isEnabled());
			click(R.id.Undo);
			assertEquals("Nothing to Undo", lastToast());
		}
	}

	@Test
	public void theMenuSwitchesToAFreshBoardOfTheChosenSize() {
		// Size 0 comes last because the app starts on it; picking it first would only report that
		// it is already set.
		for (int k : new int[] { 1, 2, 3, 4, 0 }) {
			View board = useSize(k);
			assertTrue(ShadowToast.showedToast("Board set to " + SIZES[k]));
			assertEquals(0, covered(board));
			for (int other = 0; other < BOARDS.length; other++)
				assertEquals(other == k ? View.VISIBLE : View.GONE, board(other).getVisibility());
			View seven = activity.findViewById(R.id.button7);
			assertEquals(hasMonomino(k) ? View.VISIBLE : View.GONE, seven.getVisibility());
			assertEquals(hasMonomino(k), seven.isEnabled());

			pick(5);
			tap(board, 0, 0);
			// Choosing the shown size again keeps its pieces, so the domino's two cells are still
			// covered.
			useSize(k);
			assertEquals("Board is already set to " + SIZES[k], lastToast());
			assertEquals(2, covered(board));
		}
	}

	@Test
	public void startShowsTheInstructions() {
		click(R.id.Start);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Instructions", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("TILING (COVERING) PROBLEM"));
		assertTrue(((ImageView) shadowOf(dialog).getView()).getDrawable() != null);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Thank you very much", lastToast());
	}

	@Test
	public void coveringTheLastCellWins() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = useSize(k);
			int n = grid(board).length;
			// a second game on the same board wins as the first
			for (int game = 0; game < 2; game++) {
				pick(5);
				// Horizontal dominoes at even columns cover whole rows on even boards. On odd
				// boards the last column is left over and is filled with monominoes, which those
				// sizes offer.
				for (int r = 0; r < n; r++)
					for (int c = 0; c + 1 < n; c += 2)
						tap(board, r, c);
				if (n % 2 == 1) {
					pick(7);
					for (int r = 0; r < n; r++)
						tap(board, r, n - 1);
				}
				draw(board);
				assertEquals("Congrats. You win the game.", lastToast());
				ShadowAlertDialog.getLatestAlertDialog().cancel();
				noSecondResult(board, "Congrats. You win the game.");
				// the last piece taken back and put again wins again
				click(R.id.Undo);
				// The last piece put was the domino at (n-1,n-2) on even boards, or the monomino
				// at (n-1,n-1) on odd ones. The picked piece is unchanged, so this tap puts it
				// back: (7,6) on 8x8, (8,8) on 9x9.
				tap(board, n - 1, n - 2 + n % 2);
				draw(board);
				assertEquals("Congrats. You win the game.", lastToast());
				playAgain("Congrats. You win the game.");
				assertEquals(0, covered(board));
			}
		}
	}

	/**
	 * A type-1 piece at (0,0) and horizontal dominoes leave only single free cells, none beside
	 * another: (0,n-1) on an even board; on an odd one, from row 1 on, alternately the last and the
	 * first cell of each row.
	 */
	@Test
	public void noRoomForAnyPieceLosesWhereNoMonominoIsOffered() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = useSize(k);
			int n = grid(board).length;
			pick(1);
			tap(board, 0, 0);
			pick(5);
			for (int r = 0; r < n; r++) {
				// Row 0 starts after the type-1 piece's (0,0), and row 1 after its (1,0) and
				// (1,1). Below that, on odd boards, even rows start at 1 and odd rows at 0. For n
				// = 9 this leaves (1,8), (2,0), (3,8) and so on free.
				int c = r == 0 ? 1 : r == 1 ? 2 : n % 2 == 1 && r % 2 == 0 ? 1 : 0;
				for (; c + 1 < n; c += 2)
					tap(board, r, c);
			}
			// This leaves one free cell on even boards and n-1 on odd ones: 63 of 64 cells covered
			// on 8x8, and 73 of 81 on 9x9.
			assertEquals(n % 2 == 0 ? n * n - 1 : n * n - (n - 1), covered(board));
			draw(board);
			// Where the monomino is offered, the single free cells can still be filled, so neither
			// the loss toast nor a showing dialog is expected.
			if (hasMonomino(k)) {
				assertFalse("Sorry. You loose the game".equals(lastToast()));
				assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			} else {
				assertEquals("Sorry. You loose the game", lastToast());
				noSecondResult(board, "Sorry. You loose the game");
				playAgain("Sorry. You loose the game");
				assertEquals(0, covered(board));
			}
		}
	}
}

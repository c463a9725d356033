/*
 * Checks the boards' placement, undo, win and loss rules by calling their private methods
 * directly, without taps. Each test loops over all five boards. reInit or fillBut gives every case
 * a known start, and the grid is then set or read as the board's live array. assertRejected is the
 * shared check that a refused placement leaves both the grid and the history as they were.
 */
package ara.adrija.jdomtrom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The placement, undo, win and loss rules, walked on each of the five boards. */
@RunWith(RobolectricTestRunner.class)
public class GameBoardRulesTest extends BoardAccess {
	/** The cells of shapes 1 to 7 as (row, column) offsets from the anchor. */
	static final int[][][] SHAPES = { { { 0, 0 }, { 1, 0 }, { 1, 1 } },
			{ { 0, 0 }, { 0, 1 }, { 1, 0 } }, { { 0, 0 }, { 0, 1 }, { 1, 1 } },
			{ { 0, 0 }, { 1, -1 }, { 1, 0 } }, { { 0, 0 }, { 0, 1 } }, { { 0, 0 }, { 1, 0 } },
			{ { 0, 0 } } };

	static boolean canPut(View board, int r, int c, int type) {
		return (Boolean) call(board, "canPut", r, c, type);
	}

	static boolean canPutChk(View board, int r, int c, int type) {
		return (Boolean) call(board, "canPutChk", r, c, type);
	}

	static int[][] copy(int[][] grid) {
		// Clones each row, so the snapshot stays fixed while the board's own array changes.
		int[][] copy = new int[grid.length][];
		for (int i = 0; i < grid.length; i++)
			copy[i] = grid[i].clone();
		return copy;
	}

	/** Fills every cell with a domino's number, then frees the given cells. */
	static void fillBut(View board, int... freeCells) {
		// Free cells are given as (row, column) pairs. Filling with 5, a horizontal domino's
		// number, covers every cell while leaving no type-1 piece on the board.
		for (int[] row : grid(board))
			java.util.Arrays.fill(row, 5);
		for (int i = 0; i < freeCells.length; i += 2)
			grid(board)[freeCells[i]][freeCells[i + 1]] = 0;
	}

	static void assertRejected(View board, int type, int r, int c) {
		int[][] before = copy(grid(board));
		int entries = history(board).size();
		String where = board.getClass().getSimpleName() + " shape " + type + " at " + r + "," + c;
		assertFalse(where, canPutChk(board, r, c, type));
		assertFalse(where, canPut(board, r, c, type));
		assertArrayEquals(where, before, grid(board));
		assertEquals(where, entries, history(board).size());
	}

	@Test
	public void eachShapeCoversItsCellsUpToTheBoardsEdges() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = board(k);
			int n = grid(board).length;
			for (int type = 1; type <= 7; type++) {
				// These are how far the shape reaches below, right of and left of its anchor. For
				// example, shape 4 gives down 1, right 0 and left 1.
				int down = 0, right = 0, left = 0;
				for (int[] cell : SHAPES[type - 1]) {
					down = Math.max(down, cell[0]);
					right = Math.max(right, cell[1]);
					left = Math.max(left, -cell[1]);
				}
				// the far corner still fits
				call(board, "reInit");
				// Anchors the shape so its lowest and rightmost cells land on the last row and
				// column. For example, shape 1 on 8x8 goes to (6,6) and covers (6,6), (7,6) and
				// (7,7).
				int r = n - 1 - down, c = n - 1 - right;
				assertTrue(canPutChk(board, r, c, type));
				assertTrue(canPut(board, r, c, type));
				int[][] expected = new int[n][n];
				for (int[] cell : SHAPES[type - 1])
					expected[r + cell[0]][c + cell[1]] = type;
				assertArrayEquals(board.getClass().getSimpleName() + " shape " + type, expected, grid(board));
				assertEquals(1, history(board).size());
				// one step past an edge does not
				call(board, "reInit");
				// Each anchor keeps the other reaches inside the board and pushes one cell out by
				// exactly one: to row n, to column n, or to column -1. For example, shape 4
				// anchored at (0,0) reaches (1,-1).
				if (down > 0)
					assertRejected(board, type, n - down, left);
				if (right > 0)
					assertRejected(board, type, 0, n - right);
				if (left > 0)
					assertRejected(board, type, 0, left - 1);
			}
		}
	}

	@Test
	public void aShapeOverACoveredCellChangesNothing() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = board(k);
			call(board, "reInit");
			assertTrue(canPut(board, 3, 3, 7));
			// each anchor is free and puts another cell of its shape on (3,3)
			for (int type = 1; type <= 6; type++) {
				// Shapes 1, 4 and 6 have a cell straight below the anchor, so from (2,3) they
				// reach (3,3). The others have one straight to the right, so from (3,2) they do.
				boolean reachesDown = type == 1 || type == 4 || type == 6;
				assertRejected(board, type, reachesDown ? 2 : 3, reachesDown ? 3 : 2);
			}
		}
	}

	@Test
	public void reInitEmptiesTheBoardAndItsHistory() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = board(k);
			assertTrue(canPut(board, 0, 0, 5));
			call(board, "reInit");
			assertEquals(0, covered(board));
			assertTrue(history(board).isEmpty());
		}
	}

	@Test
	public void doneOnlyWhenNoCellIsFree() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = board(k);
			int n = grid(board).length;
			fillBut(board);
			assertTrue((Boolean) call(board, "ifDone"));
			fillBut(board, 0, 0);
			assertFalse((Boolean) call(board, "ifDone"));
			fillBut(board, n - 1, n - 1);
			assertFalse((Boolean) call(board, "ifDone"));
		}
	}

	@Test
	public void noMoveOnlyOnceATypeOnePieceIsDownAndNoShapeFits() {
		for (int k = 0; k < BOARDS.length; k++) {
			View board = board(k);
			int n = grid(board).length;
			String name = board.getClass().getSimpleName();
			// two single free cells: only the monomino fits
			fillBut(board, 0, n - 1, n - 1, 0);
			assertFalse(name + " without a type-1 piece", (Boolean) call(board, "noMove"));
			grid(board)[1][1] = 1;
			// Once a type-1 piece is down, noMove is expected true only for even n. The odd sizes
			// are the ones MainActivityTest expects to offer the monomino.
			assertEquals(name + " with one", n % 2 == 0, call(board, "noMove"));
			// a vertical pair of free cells takes the vertical domino
			grid(board)[1][n - 1] = 0;
			assertFalse(name + " with a free pair", (Boolean) call(board, "noMove"));
		}
	}
}

/*
 * Starts a new MainActivity in Robolectric before each test and reaches into its board views by
 * reflection. A board is picked by its index in BOARDS. grid, cellRects and history read private
 * fields, trying several names in turn, and call invokes a private method. idle runs the main
 * looper's pending work, so that posted effects can be checked.
 */
package ara.adrija.jdomtrom;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts MainActivity and reaches its five boards, which share no type and name their grid, cell
 * rectangles and undo history each in their own way.
 */
abstract class BoardAccess {
	static final int[] BOARDS = { R.id.the_canvas, R.id.the_canvasN1, R.id.the_canvasN2,
			R.id.the_canvasN3, R.id.the_canvasN4 };

	MainActivity activity;

	@Before
	public void startApp() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	View board(int k) {
		return activity.findViewById(BOARDS[k]);
	}

	/**
	 * This returns the board's live array, so writes through it change the game's state directly.
	 */
	static int[][] grid(View board) {
		return (int[][]) field(board, "placed", "board", "myRect");
	}

	static Rect[][] cellRects(View board) {
		return (Rect[][]) field(board, "cells", "cellRects", "pos");
	}

	static Vector<?> history(View board) {
		return (Vector<?>) field(board, "undoStack", "undoVec");
	}

	static int covered(View board) {
		int count = 0;
		for (int[] row : grid(board))
			for (int cell : row)
				if (cell != 0)
					count++;
		return count;
	}

	/** Calls the board's own method of that name, such as canPut or noMove. */
	static Object call(View board, String name, Object... args) {
		// Methods are matched by name and argument count only. The boxed arguments must still fit
		// the found method's parameter types, or invoke fails.
		for (Method method : board.getClass().getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				try {
					method.setAccessible(true);
					return method.invoke(board, args);
				} catch (ReflectiveOperationException e) {
					// An exception thrown inside the board's method also lands here, wrapped, and
					// fails the test.
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError(name + " not in " + board.getClass());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object field(View board, String... names) {
		for (String name : names) {
			try {
				// getDeclaredField searches only the board's own class, not its superclasses. The
				// first name found wins, and a miss falls through to the next name.
				Field field = board.getClass().getDeclaredField(name);
				field.setAccessible(true);
				return field.get(board);
			} catch (NoSuchFieldException e) {
				// the next name
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no such field in " + board.getClass());
	}
}

/*
 * Runs the tiling game screen: five game-board views, one per board size, plus Clear, Undo, Start
 * and seven piece buttons. The instance field boardMode (1 to 5) picks which board the Clear and
 * Undo listeners act on. The options menu calls changeMode, which resets the chosen board, makes
 * it the only visible one, and shows or hides button7. The piece buttons only write the static
 * type field, which holds the selected piece for any code that reads it. The static thisPtr holds
 * the latest instance and serves as the Context for dialogs and toasts.
 */
package ara.adrija.jdomtrom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends Activity implements OnClickListener {
	/**
	 * Set in onCreate before any listener can fire, because the Start listener and the menu toasts
	 * use it as their Context; after the activity is recreated it points to the newest instance.
	 */
	static MainActivity thisPtr;
	/**
	 * Currently selected piece type
	 */
	static volatile int type;

	/**
	 * Game boards, one per board size
	 */
	private GameBoard customCanvas;
	/**
	 * Each board is bound once in onCreate; only changeMode changes which of the five is visible.
	 */
	private GameBoardN1 customCanvasN1;
	private GameBoardN2 customCanvasN2;
	private GameBoardN3 customCanvasN3;
	private GameBoardN4 customCanvasN4;

	/**
	 * Buttons defined
	 */
	Button btnClear, btnUndo, btnStart, button1, button2, button3, button4,
			button5, button6, button7;
	/**
	 * Mode-to-size mapping, taken from the menu toasts: 1 is 8x8, 2 is 9x9, 3 is 10x10, 4 is 11x11
	 * and 5 is 12x12. A new activity instance starts again at 1.
	 */
	int boardMode = 1;

	static {
		// Runs once when the class loads, so piece 1 is selected by default; because type is
		// static, a choice survives activity recreation within the same process.
		type = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the listeners below are registered, since they reach the activity
		// through thisPtr.
		thisPtr = this;
		setContentView(R.layout.activity_main);
		/**
		 * Gamboard Initialisation Custom visual objects defined and connected
		 * to the xml
		 */
		customCanvas = (GameBoard) findViewById(R.id.the_canvas);
		customCanvasN1 = (GameBoardN1) findViewById(R.id.the_canvasN1);
		customCanvasN2 = (GameBoardN2) findViewById(R.id.the_canvasN2);
		customCanvasN3 = (GameBoardN3) findViewById(R.id.the_canvasN3);
		customCanvasN4 = (GameBoardN4) findViewById(R.id.the_canvasN4);

		/**
		 * Buttons defined and connected with the xml file
		 */
		btnClear = (Button) findViewById(R.id.Clear);
		btnUndo = (Button) findViewById(R.id.Undo);
		btnStart = (Button) findViewById(R.id.Start);

		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		button4 = (Button) findViewById(R.id.button4);
		button5 = (Button) findViewById(R.id.button5);
		button6 = (Button) findViewById(R.id.button6);
		button7 = (Button) findViewById(R.id.button7);
		// Piece images come from raw resources and are applied as button backgrounds rather than
		// as button text.
		button1.setBackgroundResource(R.raw.p1);
		button2.setBackgroundResource(R.raw.p2);
		button3.setBackgroundResource(R.raw.p3);
		button4.setBackgroundResource(R.raw.p4);
		button5.setBackgroundResource(R.raw.p55);
		button6.setBackgroundResource(R.raw.p66);
		button7.setBackgroundResource(R.raw.p77);
		// boardMode is always 1 at this point, so the 8x8 board is cleared and button7 hidden;
		// changeMode is not called, so the other boards keep the visibility the layout gives them.
		if (getBoardMode() == 1) {
			customCanvas.clearCanvas();
			hideButton();
		}

		// Listener for Clear button
		btnClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clear resets only the active board and does not call reInit, unlike changeMode.
				// Modes 2 and 4 (9x9, 11x11) show button7 because the instructions offer the
				// monomino only on those boards; the other modes hide it.
				if (getBoardMode() == 1) {
					customCanvas.clearCanvas();
					hideButton();
				} else if (getBoardMode() == 2) {
					customCanvasN1.clearCanvas();
					enableButton();
				}

				else if (getBoardMode() == 3) {
					customCanvasN2.clearCanvas();
					hideButton();
				}

				else if (getBoardMode() == 4) {
					customCanvasN3.clearCanvas();
					enableButton();
				} else if (getBoardMode() == 5) {
					customCanvasN4.clearCanvas();
					hideButton();
				}

			}
		});
		// Listener for Undo button
		btnUndo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Undo goes to whichever board is active; a mode outside 1 to 5 would make this a
				// no-op.
				if (getBoardMode() == 1)
					customCanvas.undo();
				else if (getBoardMode() == 2)
					customCanvasN1.undo();
				else if (getBoardMode() == 3)
					customCanvasN2.undo();
				else if (getBoardMode() == 4)
					customCanvasN3.undo();
				else if (getBoardMode() == 5)
					customCanvasN4.undo();
			}
		});
		/**
		 * Listeners defined for the piece buttons
		 */

		// Selects piece type 1
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Piece codes run from 1 to 7; code 7 can only be chosen while button7 is visible,
				// that is in modes 2 and 4.
				type = 1;

			}
		});
		// Selects piece type 2
		button2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 2;

			}
		});
		// Selects piece type 3
		button3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 3;

			}
		});
		// Selects piece type 4
		button4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 4;

			}
		});
		// Selects piece type 5
		button5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 5;
			}
		});
		// Selects piece type 6
		button6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 6;
			}
		});

		// Selects piece type 7 (the monomino)
		button7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 7;
			}
		});

		// Start button shows the instructions dialog
		btnStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The image is passed to setView below, so it shows in the dialog together with
				// the text message.
				ImageView image = new ImageView(thisPtr);
				image.setImageResource(R.raw.k1);
				AlertDialog alertDialog = new AlertDialog.Builder(thisPtr)
						.create();
				alertDialog.setTitle("Instructions");
				// The text says which pieces each board size offers; it must stay in line with the
				// hideButton and enableButton choices in the Clear listener and in changeMode.
				String strInst = "TILING (COVERING) PROBLEM\nVersion 1.1\nJordan Doe\nRiverside\nSampletown,Country\nEmail jordan.doe@mail.example\n\nThis game consists of following tiling (covering) games on chessboard of different dimensions :\n\n\nYour task is to fully tile / cover the chessboard with dominos, trominos and/or monominos.\n\nAs per Wikipedia : \n\n\"A polyomino is a plane geometric figure formed by joining one or more equal squares edge to edge. It is a polyform whose cells are squares. It may be regarded as a finite subset of the regular square tiling with a connected interior.\"\n\nPolyominoes are classified according to how many cells they have.\n\nA monomino has one cell. A domino has two cells. A tromino has three cells.\n\n\nFor 8x8, 10x10 and 12x12 board only dominos and trominos are available.\n\n\nFor 9x9 and 11x11 board dominos, trominos and monominos are available.\n\nIf there is no move, you will loose the game.\n\nUndo button will revert back the last move.\n\nClear button will restart a new game.\n\nFor 9x9 and 11x11 board you will always win due to the availability of a monomino.";
				alertDialog.setMessage(strInst);
				alertDialog.setIcon(R.drawable.ic_launcher);
				// The single OK button dismisses the dialog and shows a short thank-you toast.
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast t = Toast.makeText(
								thisPtr.getApplicationContext(),
								"Thank you very much", Toast.LENGTH_SHORT);
						View v = t.getView();
						// Every toast in this class is moved to the top centre and given the same
						// background resource, so they all look alike.
						t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
						v.setBackgroundResource(R.layout.other);
						t.show();
					}

				});
				alertDialog.setView(image);
				alertDialog.show();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Required by the OnClickListener interface; no shown view registers the activity itself as
	 * its listener, since each button gets its own anonymous listener.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Options Menu used for choosing the board size
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Set to true for the five board-size items; any other item returns what the superclass
		// reports.
		boolean handled = false;
		// Handle item selection
		switch (item.getItemId()) {
		// Each size item follows one pattern. If that size is already active, it only shows a
		// toast and leaves the current game alone. Otherwise it shows a toast and calls
		// changeMode, which wipes the game. For example, picking 8x8 while boardMode is 3 shows
		// "Board set to 8x8" and calls changeMode(1).
		case R.id.item1:
			if (getBoardMode() == 1) {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board is already set to 8x8", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
			} else {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board set to 8x8", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
				changeMode(1);
			}
			handled = true;
			break;

		case R.id.item2:
			if (getBoardMode() == 2) {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board is already set to 9x9", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
			} else {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board set to 9x9", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
				changeMode(2);
			}
			handled = true;
			break;
		case R.id.item3:
			if (getBoardMode() == 3) {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board is already set to 10x10", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
			} else {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board set to 10x10", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
				changeMode(3);
			}
			handled = true;
			break;
		case R.id.item4:
			if (getBoardMode() == 4) {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board is already set to 11x11", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
			} else {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board set to 11x11", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
				changeMode(4);
			}
			handled = true;
			break;
		case R.id.item5:
			if (getBoardMode() == 5) {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board is already set to 12x12", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
			} else {
				Toast t = Toast.makeText(thisPtr.getApplicationContext(),
						"Board set to 12x12", Toast.LENGTH_SHORT);
				View v = t.getView();
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				v.setBackgroundResource(R.layout.other);
				t.show();
				changeMode(5);
			}
			handled = true;
			break;
		default:
			// Items other than the five size entries go to the superclass so platform handling
			// still applies.
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	private void changeMode(int mode) {
		// Assigned first, because every branch below reads the mode back through getBoardMode.
		boardMode = mode;
		if (getBoardMode() == 1) {
			// Order per branch: reInit, then clearCanvas, then invalidate, which asks Android to
			// redraw the view with the reset state.
			customCanvas.reInit();
			customCanvas.clearCanvas();
			customCanvas.invalidate();
			hideButton();
			// The other four boards are set to GONE, so they take no layout space and receive no
			// touches; then the chosen board is made visible.
			customCanvasN1.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.GONE);
			customCanvasN4.setVisibility(View.GONE);
			customCanvas.setVisibility(View.VISIBLE);

		} else if (getBoardMode() == 2) {
			// The 9x9 branch enables the monomino button; the 11x11 branch below does the same,
			// while the three even sizes hide it.
			customCanvasN1.reInit();
			customCanvasN1.clearCanvas();
			customCanvasN1.invalidate();
			enableButton();
			customCanvas.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.GONE);
			customCanvasN4.setVisibility(View.GONE);
			customCanvasN1.setVisibility(View.VISIBLE);
		} else if (getBoardMode() == 3) {
			customCanvasN2.reInit();
			customCanvasN2.clearCanvas();
			customCanvasN2.invalidate();
			hideButton();
			customCanvas.setVisibility(View.GONE);
			customCanvasN1.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.GONE);
			customCanvasN4.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.VISIBLE);
		} else if (getBoardMode() == 4) {
			customCanvasN3.reInit();
			customCanvasN3.clearCanvas();
			customCanvasN3.invalidate();
			enableButton();
			customCanvas.setVisibility(View.GONE);
			customCanvasN1.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.GONE);
			customCanvasN4.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.VISIBLE);
		} else if (getBoardMode() == 5) {
			customCanvasN4.reInit();
			customCanvasN4.clearCanvas();
			customCanvasN4.invalidate();
			hideButton();
			customCanvas.setVisibility(View.GONE);
			customCanvasN1.setVisibility(View.GONE);
			customCanvasN2.setVisibility(View.GONE);
			customCanvasN3.setVisibility(View.GONE);
			customCanvasN4.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returns the board mode number (1 to 5).
	 */
	private int getBoardMode() {
		// Only changeMode writes boardMode after construction, so it always holds the last mode
		// passed to it, starting from 1.
		return boardMode;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	// This method is used to hide the button
	void hideButton() {
		// The button is both disabled and set to GONE, so it cannot be tapped and leaves no gap in
		// the piece row.
		button7.setEnabled(false);
		button7.setVisibility(View.GONE);

	}

	// This method is used to Enable the button
	void enableButton() {
		// Reverses hideButton; both the enabled state and the visibility must be restored, or the
		// button would show but ignore taps.
		button7.setEnabled(true);
		button7.setVisibility(View.VISIBLE);

	}

}

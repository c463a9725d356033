/*
 * Runs an 11×11 tile-placement puzzle on a custom ImageView: a touch on an empty cell places the
 * piece type held in MainActivity.type, anchored at that cell, and the board is won once every
 * cell is covered. myRect holds each cell's piece type and is the state that drawing, placement,
 * undo and the end checks read or write, while undoVec stacks the cells of each placement so undo
 * can clear them newest first. onDraw rebuilds the cell rectangles in pos on every pass, and
 * onTouchEvent hit-tests against them, so a touch can only be located after a draw. After drawing,
 * onDraw checks for a win or a blocked board and shows a toast and dialog once, guarded by
 * resultShown, which genBoard and undo clear.
 */
package ara.adrija.jdomtrom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;
import java.util.Vector;

public class GameBoardN3 extends ImageView {

	public int width;
	public int height;

	private Canvas mCanvas;

	
	/**
	 * Board side length; field initializers run before the constructor body, so the N×N arrays are
	 * sized from this value, and changing it later without reallocating them would break indexing.
	 */
	int N=11;

	boolean hintFlag = false;
	int QUEENCNT = 0;

	/**
	 * Screen rectangle of each cell as [row][column]; null until the first onDraw, which rebuilds
	 * it on every pass from the current view size.
	 */
	Rect [][] pos = null;
	int Sum = 0;

	int myRect [][]; // piece type placed in each cell, 0 = empty
	int valRect [][]; // marks cells where a placement was started
	/**
	 * Stack of Point[] arrays, one per successful placement, each Point holding x as the row and y
	 * as the column; undo pops the last entry.
	 */
	Vector undoVec;
	boolean resultShown = false; // the win or loss of the board as it stands has been shown
	Random ran;
	Context context;
	
	/**
	 * Java zero-fills the new grids, so a freshly inflated board is empty and has nothing to undo.
	 */
	public GameBoardN3(Context c, AttributeSet attrs) {
		super(c, attrs);

		myRect = new int[N][N];
		valRect = new int[N][N];
		undoVec = new Vector();
		
		ran = new Random();
		context = c;
		QUEENCNT = 0;
		Sum = 0;


	}


	public Canvas getCanvas() {
		return mCanvas;
	}

	public void setCanvas(Canvas allCanvas) {
		mCanvas = allCanvas;
	}

	/**
	 * Resets the counters and hint flag after layout inflation; the grids keep the state the
	 * constructor gave them.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		QUEENCNT = 0;
		Sum = 0;
		hintFlag = false;
	}

	/**
	 * Empties the undo stack, zeroes both grids and resultShown through genBoard, then requests a
	 * redraw; start runs the same steps in the same order.
	 */
	void reInit() {
		QUEENCNT = 0;
		Sum = 0;

		hintFlag = false;

		undoVec.clear();
		genBoard();
		
		invalidate();

	}

	/**
	 * Used by clearCanvas for a new game; undoVec must be emptied because its entries name cells
	 * that genBoard has just zeroed.
	 */
	void start() {
		QUEENCNT = 0;
		Sum = 0;
		hintFlag = false;

		undoVec.clear();
		genBoard();

		invalidate();

	}

	void hint() {
		hintFlag = true;
		invalidate();
	}


	/**
	 * Redraws the grid, the checkered cells and a smaller coloured square for each placed piece,
	 * then runs the end-of-game checks; since this runs on every invalidate, the result dialog
	 * depends on resultShown to appear only once.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint p = new Paint();

		setBackgroundColor(0xFF0099CC);

		p.setAlpha(100);
		p.setColor(Color.BLUE);

		int i, j;
		
		int x, y;


		// Orientation of the default display, read through the static activity reference.
		Display display = MainActivity.thisPtr.getWindowManager().getDefaultDisplay();   


		int myorientation = display.getOrientation();


		int screenWidth = getWidth();
		int screenHeight = getHeight();

		int screenHeightWOutStatus = screenHeight - 20;


		
		// The width is split into N columns and the height, less a 20-pixel margin, into N+1 bands
		// with the top band left empty; for a 1100×1300 view, cellWidth is 1100/11-1 = 99 and
		// cellHeight is 1280/12-1 = 105.
		int cellWidth =  (screenWidth/N)-1;
		int cellHeight = (screenHeightWOutStatus/(N+1))-1; 
		
		if (myorientation != 0) {
			 // rotated display
			cellHeight = (screenHeightWOutStatus/(N+1))-1; 
		}

		p.setStrokeWidth(16);


		// Fresh rectangles on every draw keep the hit-test in onTouchEvent in step with the latest
		// layout.
		pos = new Rect[N][N];

		for (i = 0; i < N; i++) {
			for (j = 0; j < N; j++) {
				pos[i][j] = new Rect();
			}
		}

		for (i = 0; i < N; i++) {	// row lines

			y = (i+1) * cellHeight;

			canvas.drawLine(1, y, screenWidth - 6, y, p);
		}
		// After the loop i equals N, so this draws the closing line at (N+1)*cellHeight below the
		// last row.
		y = (i+1) * cellHeight;
		canvas.drawLine(1, y, screenWidth - 6, y, p);

		for (j = 0; j < N; j++) {	// column lines

			x = j * cellWidth;
			y = cellHeight;

			canvas.drawLine(x, y, x, screenHeightWOutStatus - 11, p);

		}

		// j equals N here, adding the right-hand border after the last column.
		x = j * cellWidth;
		y = cellHeight;
		canvas.drawLine(x, y, x, screenHeightWOutStatus - 11, p);

		// for text show
		final Resources res = context.getResources();
		final float fontScale = res.getDisplayMetrics().density;

		final int textSize = (int) (20 * fontScale);

		p.setTextSize(textSize);
		p.setShadowLayer(1.0f, 0.0f, 1.0f, Color.WHITE);
		
		
		int K = 20; // border for patch
		// firstFlag alternates the colour of each row's first cell and toggleFlag that of each
		// following cell; with N odd the result is white where row+column is even, e.g. row 0
		// starts and ends white at column 10, so row 1 starts black.
		int firstFlag = 0;
		int toggleFlag = 0;
		for (i = 0; i < N; i++) {
			for (j = 0; j < N; j++) {

				// Each cell is inset 4 pixels inside its grid lines, and row i sits one band below
				// its index because the top band is empty; touches in these gaps match no cell.
				pos[i][j].left = j * cellWidth + 4;
				pos[i][j].right = (j + 1) * cellWidth - 4;
				pos[i][j].top =  (i + 1)* cellHeight + 4;
				pos[i][j].bottom = (i + 1)* cellHeight + cellHeight - 4;



				
				
				
				// j%N is zero only when j is 0, so this branch handles the first cell of each row
				// and seeds toggleFlag for the rest of it.
				if (j%N == 0) {
					if (firstFlag == 0) {
						// white
						firstFlag = 1;
						toggleFlag = 1;
						p.setStyle(Paint.Style.FILL);

						p.setColor(Color.WHITE);
						canvas.drawRect(pos[i][j], p);

						// user selection
						if (myRect[i][j] != 0) {
							p.setColor(Color.WHITE);
							p.setStyle(Paint.Style.FILL_AND_STROKE);
							
							// Piece types 1 to 7 map to red, green, blue, yellow, cyan, magenta
							// and dark grey; any other value keeps the cell's own colour.
							if (myRect[i][j] == 1)
								p.setColor(Color.RED);
							if (myRect[i][j] == 2)
								p.setColor(Color.GREEN);
							if (myRect[i][j] == 3)
								p.setColor(Color.BLUE);
							if (myRect[i][j] == 4)
								p.setColor(Color.YELLOW);
							if (myRect[i][j] == 5)
								p.setColor(Color.CYAN);
							if (myRect[i][j] == 6)
								p.setColor(Color.MAGENTA);
							if (myRect[i][j] == 7)
								p.setColor(Color.DKGRAY);
								
							Rect qq4 = new Rect();

							// The patch is inset K further pixels on each side, so the cell colour
							// stays visible around the piece.
							qq4.left = pos[i][j].left + K;
							qq4.right = pos[i][j].right - K;
							qq4.top = pos[i][j].top + K;
							qq4.bottom = pos[i][j].bottom - K;

							canvas.drawRect(qq4, p);
						}
					}
					else if (firstFlag == 1) {
						firstFlag = 0;
						toggleFlag = 0;
						// black
						p.setStyle(Paint.Style.FILL);
						
						p.setColor(Color.BLACK);

						canvas.drawRect(pos[i][j], p);


						// user selection
						if (myRect[i][j] != 0) {
							p.setColor(Color.BLACK);
							p.setStyle(Paint.Style.FILL_AND_STROKE);
							
							if (myRect[i][j] == 1)
								p.setColor(Color.RED);
							if (myRect[i][j] == 2)
								p.setColor(Color.GREEN);
							if (myRect[i][j] == 3)
								p.setColor(Color.BLUE);
							if (myRect[i][j] == 4)
								p.setColor(Color.YELLOW);
							if (myRect[i][j] == 5)
								p.setColor(Color.CYAN);
							if (myRect[i][j] == 6)
								p.setColor(Color.MAGENTA);
							if (myRect[i][j] == 7)
								p.setColor(Color.DKGRAY);


							Rect qq4 = new Rect();

							qq4.left = pos[i][j].left + K;
							qq4.right = pos[i][j].right - K;
							qq4.top = pos[i][j].top + K;
							qq4.bottom = pos[i][j].bottom - K;

							canvas.drawRect(qq4, p);
						}
						
						
					}
				}
				else {

					if (toggleFlag == 0) {
						// white
						toggleFlag = 1;
						p.setStyle(Paint.Style.FILL);

						p.setColor(Color.WHITE);
						canvas.drawRect(pos[i][j], p);

						// user selection
						if (myRect[i][j] != 0) {
							p.setColor(Color.WHITE);
							p.setStyle(Paint.Style.FILL_AND_STROKE);
							if (myRect[i][j] == 1)
								p.setColor(Color.RED);
							if (myRect[i][j] == 2)
								p.setColor(Color.GREEN);
							if (myRect[i][j] == 3)
								p.setColor(Color.BLUE);
							if (myRect[i][j] == 4)
								p.setColor(Color.YELLOW);
							if (myRect[i][j] == 5)
								p.setColor(Color.CYAN);
							if (myRect[i][j] == 6)
								p.setColor(Color.MAGENTA);
							if (myRect[i][j] == 7)
								p.setColor(Color.DKGRAY);
								
							Rect qq4 = new Rect();

							qq4.left = pos[i][j].left + K;
							qq4.right = pos[i][j].right - K;
							qq4.top = pos[i][j].top + K;
							qq4.bottom = pos[i][j].bottom - K;

							canvas.drawRect(qq4, p);
						}
					}
					else if (toggleFlag == 1) {
						toggleFlag = 0;
						// black
						p.setStyle(Paint.Style.FILL);
						
						p.setColor(Color.BLACK);

						canvas.drawRect(pos[i][j], p);

						// user selection
						if (myRect[i][j] != 0) {
							p.setColor(Color.BLACK);
							p.setStyle(Paint.Style.FILL_AND_STROKE);
							if (myRect[i][j] == 1)
								p.setColor(Color.RED);
							if (myRect[i][j] == 2)
								p.setColor(Color.GREEN);
							if (myRect[i][j] == 3)
								p.setColor(Color.BLUE);
							if (myRect[i][j] == 4)
								p.setColor(Color.YELLOW);
							if (myRect[i][j] == 5)
								p.setColor(Color.CYAN);
							if (myRect[i][j] == 6)
								p.setColor(Color.MAGENTA);
							if (myRect[i][j] == 7)
								p.setColor(Color.DKGRAY);

							Rect qq4 = new Rect();

							qq4.left = pos[i][j].left + K;
							qq4.right = pos[i][j].right - K;
							qq4.top = pos[i][j].top + K;
							qq4.bottom = pos[i][j].bottom - K;

							canvas.drawRect(qq4, p);
						}
						
					}
				}

				
			}
		}

		// game finish, shown once until undo or a new board
		if (resultShown) return;
		// ifDone means no empty cell remains; resultShown is set before the dialog so the redraws
		// that follow return early instead of opening more dialogs.
		if (ifDone()) {
			QUEENCNT = 0;
			resultShown = true;
			Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Congrats. You win the game.", Toast.LENGTH_SHORT);
			View tv = tt.getView();
			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

			tv.setBackgroundResource(R.layout.valcolor);
			tt.show();
			
			  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);

		        // set dialog message
		        alertDialogBuilder.setMessage("Congrats. You win the game.");

		        // set positive button: Yes message
		        alertDialogBuilder.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() {
		            // Play again goes through clearCanvas, whose genBoard also clears resultShown
		            // so the new board can be judged.
		            public void onClick(DialogInterface dialog,int id) {
		            	Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Starting new game", Toast.LENGTH_SHORT);
						View tv = tt.getView();
						tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

						tv.setBackgroundResource(R.layout.other);
						tt.show();
		            	clearCanvas();
		            }
		          });

		        // set negative button: No message
		          alertDialogBuilder.setNegativeButton("Want to exit?", new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog,int id) {
		            	  // Exit ends the whole process with status -1.
		            	  System.exit(-1);
		              }
		            });

		        // create alertdialog
		        AlertDialog alertDialog = alertDialogBuilder.create();

		        // 	show it
		        alertDialog.setCancelable(true);
		        // Dismissing the dialog leaves resultShown true, so no further result appears
		        // until undo or a new game.
		        alertDialog.show();

		} 
		else if (noMove()) {
			// Loss branch, reached only when noMove finds no piece type that fits any empty cell;
			// it follows the same toast and dialog flow as the win branch.
			resultShown = true;
			Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Sorry. You loose the game", Toast.LENGTH_SHORT);
			View tv = tt.getView();
			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

			tv.setBackgroundResource(R.layout.invcolor);
			tt.show();
			
			  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);

		        // set dialog message
		        alertDialogBuilder.setMessage("Sorry. You loose the game");

		        // set positive button: Yes message
		        alertDialogBuilder.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog,int id) {
		            	Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Starting new game", Toast.LENGTH_SHORT);
						View tv = tt.getView();
						tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

						tv.setBackgroundResource(R.layout.other);
						tt.show();
		            	clearCanvas();
		            }
		          });

		        // set negative button: No message
		          alertDialogBuilder.setNegativeButton("Want to exit?", new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog,int id) {
		            	  System.exit(-1);
		              }
		            });

		        // create alertdialog
		        AlertDialog alertDialog = alertDialogBuilder.create();

		        // 	show it
		        alertDialog.setCancelable(true);
		        alertDialog.show();

		} 
	}


	/**
	 * Pops the newest placement and zeroes each of its one, two or three cells; clearing
	 * resultShown lets the next draw judge the board again.
	 */
	public void undo() {
		
		if (undoVec.size() > 0) {
			Point []pt = (Point[]) undoVec.elementAt(undoVec.size()-1);
			
			for (int i = 0; i < pt.length; i++) {
				Point p = pt[i];
				myRect[p.x][p.y] = 0;
			}
			undoVec.removeElementAt(undoVec.size()-1);
			resultShown = false;
			invalidate();
		}
		else {
			Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Nothing to Undo", Toast.LENGTH_SHORT);
			View tv = tt.getView();
			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

			tv.setBackgroundResource(R.layout.other);
			tt.show();
			
		}
	}


	/**
	 * Starts a new game through start, which clears pieces, undo history and resultShown, then
	 * announces it in a toast.
	 */
	public void clearCanvas() {
		start();
		invalidate();
		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Game Board is cleared", Toast.LENGTH_SHORT);
		 View tv = tt.getView();
		 tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		
		 tv.setBackgroundResource(R.layout.other);
		 tt.show();
		 
	}



	/**
	 * Only ACTION_DOWN changes state: it finds the cell whose inset rectangle strictly contains
	 * the touch and tries to place MainActivity.type there; returning true keeps the gesture's
	 * later events coming to this view.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		boolean brk = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Rows are matched on y and columns on x, so i is the row and j the column handed to
			// canPut.
			for (int i = 0; i < N;i++) {
				 for (int j = 0; j < N; j++) {
					if (pos[i][j].left < x && x < pos[i][j].right && 
						pos[i][j].top < y && y < pos[i][j].bottom) {
						
						// canPut both tests and places, so on success the piece is already in
						// myRect and on the undo stack.
						if (myRect[i][j] == 0) {
							
							// call function which does all check
							if (canPut(i, j, MainActivity.type))
								valRect[i][j] = 1; 
									else {
										Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Invalid placement", Toast.LENGTH_SHORT);
										View tv = tt.getView();
										tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

										tv.setBackgroundResource(R.layout.invcolor);
										tt.show();
									}
						}
						else {
							
							Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Cell is already occupied", Toast.LENGTH_SHORT);
							View tv = tt.getView();
							tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

							tv.setBackgroundResource(R.layout.other);
							tt.show();
						}
						// brk carries the match out of the inner loop so the outer loop stops as
						// well; a touch between cells matches nothing and changes nothing.
						brk = true;
						break;
						
	    			}
	    		}
	    		if (brk)
	    			break;
	    	}
	    
	        // With no break after this call, control falls into the ACTION_MOVE case, which only
	        // breaks.
	        invalidate();
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Zeroes every cell of both grids and clears resultShown so a result can be reported again;
	 * the callers are the ones that empty undoVec.
	 */
	void genBoard()
	{
		int i, j;
		
		for (i = 0; i < N;i++) {
			 for (j = 0; j < N; j++) {
				 myRect[i][j] = 0;
				 valRect[i][j] = 0;
			 }
		}
		resultShown = false;
		
	}

	/**
	 * Returns false at the first empty cell and true only when all N*N cells hold a piece.
	 */
	boolean ifDone()
	{
		int i, j;
		
		for (i = 0; i < N;i++) {
			 for (j = 0; j < N; j++) {
				 if (myRect[i][j] == 0)
					 return false;
			 }
		}
		
		return true;
	}


	/*
	 * check whether cell can be put and place the piece
	 */
	boolean canPut(int x, int y, int ltype)
	{
		// Each branch derives the extra cells from the anchor (x, y), bounds-checks only the
		// coordinates that can leave the board, and places only if every cell is empty; an unknown
		// ltype returns false with nothing changed.
		int i;
		int ix, iy, ixx, iyy;
		
		boolean canPutFlag = false;
		
		
		/* 
		 * Object types (x -> row, y -> column)
		 * ____________
		 * obj1:
		 * 
		 * x
		 * x x
		 * 
		 * obj2:
		 * 
		 * x x
		 * x
		 * 
		 * obj3:
		 * 
		 * x x
		 *   x
		 *  
		 * obj4:
		 * 
		 *   x
		 * x x
		 * 
		 * obj5:
		 * 
		 * x x
		 *  
		 * obj6:
		 * 
		 * x
		 * x
		 * 
		 * obj7:
		 * 
		 * x
		 * 
		 */

		if (ltype == 1) {
			
			// Cells (x,y), (x+1,y) and (x+1,y+1); at anchor (10,4) ix is 11, so the piece is
			// refused before any array is indexed out of range.
			ix = x + 1; iy = y;
			ixx = x + 1; iyy = y + 1;
			
			if (ix < N && ixx < N && iyy < N) { 
				
				if (
						(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
						myRect[ixx][iyy] == 0)) { 
				
						myRect[x][y] = 1;
						myRect[ix][iy] = 1;
						myRect[ixx][iyy] = 1;
						
						Point []pt = new Point[3];
						for (i = 0; i < pt.length; i++)
							pt[i] = new Point();

						pt[0].x = x;
						pt[0].y = y;

						pt[1].x = ix;
						pt[1].y = iy;

						pt[2].x = ixx;
						pt[2].y = iyy;

						// Storing the exact cells lets undo remove this piece and nothing else.
						undoVec.addElement(pt);

						canPutFlag = true;
					}
			}
		}
		// LShape 2

		else if (ltype == 2) {
		
			// Cells (x,y), (x,y+1) and (x+1,y); only the row below and the column to the right
			// need a bound check.
			ix = x; iy = y + 1;
			ixx = x + 1; iyy = y;
			
			if ((ixx < N && iy < N) 
					    ) { 
				
				if (
						(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
						myRect[ixx][iyy] == 0)) { 
				
	
					
						myRect[x][y] = 2;
						myRect[ix][iy] = 2;
						myRect[ixx][iyy] = 2;

					
						Point []pt = new Point[3];
						for (i = 0; i < pt.length; i++)
							pt[i] = new Point();

						pt[0].x = x;
						pt[0].y = y;

						pt[1].x = ix;
						pt[1].y = iy;

						pt[2].x = ixx;
						pt[2].y = iyy;

						undoVec.addElement(pt);

						canPutFlag = true;
					}
			}
		}
		
		// LShape 3

		else if (ltype == 3) {
		
			// Cells (x,y), (x,y+1) and (x+1,y+1), both extra coordinates growing away from the
			// anchor.
			ix = x; iy = y + 1;
			ixx = x + 1; iyy = y + 1;
			
			if ((iy < N && ixx < N && iyy < N) 
					   ) { 
				
				if (
						(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
						myRect[ixx][iyy] == 0)) { 
						
						myRect[x][y] = 3;
						myRect[ix][iy] = 3;
						myRect[ixx][iyy] = 3;

						Point []pt = new Point[3];
						for (i = 0; i < pt.length; i++)
							pt[i] = new Point();

						pt[0].x = x;
						pt[0].y = y;

						pt[1].x = ix;
						pt[1].y = iy;

						pt[2].x = ixx;
						pt[2].y = iyy;

						undoVec.addElement(pt);

						canPutFlag = true;
					}
			}
		}

		// LShape 4

		else if (ltype == 4) {
		
			// The only shape reaching left: cells (x,y), (x+1,y-1) and (x+1,y); an anchor in
			// column 0 gives iy = -1 and is refused, as is any anchor in the last row.
			ix = x + 1; iy = y - 1;
			ixx = x + 1; iyy = y;
			
			if ((iy >= 0 && ixx < N 
					  ) ) { 
				
				if (
						(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
						myRect[ixx][iyy] == 0)) { 
						
						myRect[x][y] = 4;
						myRect[ix][iy] = 4;
						myRect[ixx][iyy] = 4;

						
						Point []pt = new Point[3];
						for (i = 0; i < pt.length; i++)
							pt[i] = new Point();

						pt[0].x = x;
						pt[0].y = y;

						pt[1].x = ix;
						pt[1].y = iy;

						pt[2].x = ixx;
						pt[2].y = iyy;

						undoVec.addElement(pt);

						canPutFlag = true;
					}
			}
		}

		// Shape 5

		else if (ltype == 5) {
		
			// Horizontal domino: the anchor and the cell to its right, so an anchor in the last
			// column is refused.
			ix = x; iy = y + 1;
			
			if (iy < N) { 
				
				if (
						(myRect[x][y] == 0 && myRect[ix][iy] == 0)) { 
				
						myRect[x][y] = 5;
						myRect[ix][iy] = 5; 

						
						Point []pt = new Point[2];
						for (i = 0; i < pt.length; i++)
							pt[i] = new Point();

						pt[0].x = x;
						pt[0].y = y;

						pt[1].x = ix;
						pt[1].y = iy;

						undoVec.addElement(pt);

						canPutFlag = true;
					}
			}
		}


		// Shape 6

		else if (ltype == 6) {
		
			// Vertical domino: the anchor and the cell below it, so an anchor in the last row is
			// refused.
			ix = x + 1; iy = y;
			
			if (ix < N) { 
				
				if (
						(myRect[x][y] == 0 && myRect[ix][iy] == 0)) { 
				
						myRect[x][y] = 6;
						myRect[ix][iy] = 6; 

						
						Point []pt = new Point[2];
						for (i = 0; i < pt.length; i++)
							pt[i] = new Point();

						pt[0].x = x;
						pt[0].y = y;

						pt[1].x = ix;
						pt[1].y = iy;

						undoVec.addElement(pt);

						canPutFlag = true;
					}
			}
		}


		// Shape 7

		else if (ltype == 7) {
		
			// A single cell needs no bound check because the anchor came from a matched on-board
			// rectangle.
			if ((myRect[x][y] == 0) ) { 
				
						myRect[x][y] = 7;
						

						Point []pt = new Point[1];
						for (i = 0; i < pt.length; i++)
							pt[i] = new Point();

						pt[0].x = x;
						pt[0].y = y;

						

						undoVec.addElement(pt);

						canPutFlag = true;
					}
			}
		
		return canPutFlag;
	}

	
	/**
	 * Judges whether the board is blocked; it answers false at once while no cell holds piece type
	 * 1.
	 */
	boolean noMove()
	{
		int i, j;
		int cnt = 0;
		
		for (i = 0; i < N;i++) {
			 for (j = 0; j < N; j++) {
				 if (myRect[i][j] == 1)
					 cnt++;
			 }
		}
		
		// With no type-1 cell on the board, the loss check never fires.
		if (cnt == 0)
				
			return false;
		
		for (i = 0; i < N;i++) {
			 for (j = 0; j < N; j++) {
				 if (myRect[i][j] == 0) {
					 
						 // Type 7 needs only the empty cell itself, so any empty cell reached here
						 // returns false; a true result needs a board with no empty cell.
						 for (int ltype = 1; ltype <= 7; ltype++)
							 if (canPutChk(i, j, ltype))
								 return false;
					 }
				 }
			}
			

		
		return true;
	}
	
/*
 * check whether cell can be put, without placing the piece
 */
boolean canPutChk(int x, int y, int ltype)
{
// Repeats canPut's bounds and emptiness checks case by case without touching myRect or undoVec; a
// shape changed in canPut must be changed here too, or noMove will judge moves differently from
// placement.
int ix, iy, ixx, iyy;

boolean canPutFlag = false;


/* 
* Object types: see canPut
*/

if (ltype == 1) {
	
	ix = x + 1; iy = y;
	ixx = x + 1; iyy = y + 1;
	
	// Same bounds as canPut type 1: one row down, one column right.
	if ((ix < N && ixx < N && iyy < N) 
			       ) { 
		
		if (
				(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
				myRect[ixx][iyy] == 0)) { 
				
				canPutFlag = true;
			}
	}
}
// LShape 2

else if (ltype == 2) {

	ix = x; iy = y + 1;
	ixx = x + 1; iyy = y;
	
	if ((ixx < N && iy < N) 
			    ) { 
		
		if (
				(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
				myRect[ixx][iyy] == 0)) { 
		

			
				canPutFlag = true;
			}
	}
}

// LShape 3

else if (ltype == 3) {

	ix = x; iy = y + 1;
	ixx = x + 1; iyy = y + 1;
	
	if ((iy < N && ixx < N && iyy < N) 
			   ) { 
		
		if (
				(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
				myRect[ixx][iyy] == 0)) { 
				
				
				canPutFlag = true;
			}
	}
}

// LShape 4

else if (ltype == 4) {

	ix = x + 1; iy = y - 1;
	ixx = x + 1; iyy = y;
	
	// Same leftward bound as canPut type 4, so column 0 and the last row are refused.
	if ((iy >= 0 && ixx < N 
			  ) ) { 
		
		if (
				(myRect[x][y] == 0 && myRect[ix][iy] == 0 && 
				myRect[ixx][iyy] == 0)) { 
				
				
				canPutFlag = true;
			}
	}
}

// Shape 5

else if (ltype == 5) {

	ix = x; iy = y + 1;
	
	if (iy < N) { 
		
		if (
				(myRect[x][y] == 0 && myRect[ix][iy] == 0)) { 
		

				canPutFlag = true;
			}
	}
}


// Shape 6

else if (ltype == 6) {

	ix = x + 1; iy = y;
	
	if (ix < N) { 
		
		if (
				(myRect[x][y] == 0 && myRect[ix][iy] == 0)) { 
		
				
				
				canPutFlag = true;
			}
	}
}


// Shape 7

else if (ltype == 7) {

	// Only the anchor has to be empty, matching canPut type 7.
	if ((myRect[x][y] == 0) ) { 
		
				

				canPutFlag = true;
			}
	}

return canPutFlag;
}




}

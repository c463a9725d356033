/*
 * Draws an 8-by-8 checkerboard on which the player drops pieces of seven shapes, and decides when
 * the game is won or lost. A touch finds the cell under the finger. canPut then checks the shape
 * chosen in MainActivity.type against the grid, writes its type number into placed and pushes the
 * covered cells onto undoStack; undo pops the last entry and clears those cells. Each onDraw
 * rebuilds the cell rectangles from the view size, paints the board and any pieces, then checks
 * for a full board (a win) or no room for a piece of types 1 to 6 (a loss). The result is shown
 * once, until resultShown is cleared. start, reInit and clearCanvas each empty the grid and the
 * undo history.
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

public class GameBoard extends ImageView {
	public int width;
	public int height;
	private Canvas mCanvas;
	/**
	 * Board side length. The two arrays, the cell grid, the line drawing and every bounds check in
	 * canPut and canPutChk are all sized from it.
	 */
	int size = 8;

	boolean hintFlag = false;
	int queenCount =0;
	Rect[][] cells = null;
	/**
	 * Grid indexed [row][column]: 0 means empty, and 1 to 7 is the type of the piece covering the
	 * cell. Drawing, the win check and the loss check all read it.
	 */
	int [][] placed; 
	/**
	 * Set to 1 on the tapped cell after a successful placement and zeroed by genBoard; undo does
	 * not touch it.
	 */
	int [][] values;
        /**
         * Holds one Point[] per placed piece, in placement order. Each Point holds the row in x
         * and the column in y of a covered cell, so undo can zero exactly those cells.
         */
        Vector undoStack;
	boolean resultShown = false; // the win or loss of the board as it stands has been shown

	int sum=0;
	Random random;

	public Canvas getCanvas() {
		return mCanvas;
	}

	public void setCanvas(Canvas mCanvas) {
		this.mCanvas = mCanvas;
	}

	Context context;

	/**
	 * After layout inflation only the counters and hint flag are reset; the arrays built in the
	 * constructor are kept.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		queenCount=0;
		sum=0;
		hintFlag=false;

	}

	/**
	 * Constructor used for layout inflation. size is already 8 here, because field initializers
	 * run right after super(c, attrs), so both arrays come out 8 by 8 and start all zero.
	 */
	public GameBoard(Context c, AttributeSet attrs) {
        super(c, attrs);

        
        placed = new int[size][size];
        values = new int[size][size];

        undoStack= new Vector(); 
                
        random = new Random();

        context=c;

		queenCount=0;
		sum=0;
        }

	/**
	 * Same steps as start: counters reset, undo history dropped, grid emptied by genBoard, and a
	 * redraw requested so the empty board is painted and checked again.
	 */
	void reInit() {
		queenCount=0;
		sum=0;
		hintFlag=false;
                undoStack.clear();

		genBoard();
		invalidate();
	}

	void start() {
		queenCount=0;
		sum=0;
		hintFlag=false;
                undoStack.clear();

		genBoard();
		invalidate();
	}

	void hint() {
		hintFlag=true;
		invalidate();
	}

	/**
	 * Lays out and paints the grid from the view's current size, then runs the win and loss
	 * checks. Because this happens on every redraw, any state change followed by invalidate
	 * re-evaluates the game.
	 */
	@Override
        protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                Paint paint = new Paint();

		setBackgroundColor(0xFF0099CC);
		paint.setAlpha(100);
                paint.setColor(Color.BLUE);

                Display display =  MainActivity.thisPtr.getWindowManager().getDefaultDisplay();
                int width = display.getWidth();  // deprecated
                int height = display.getHeight();  // deprecated
		int orn = display.getOrientation();
                // The view's own size sets the grid, with 20 pixels held back from the height.
                width = getWidth();   // getWidth() and getHeight() values not available in constructor.
                height = getHeight()-20;

                int dimension1;
                int dimension2;

                // Column width and row height, each one pixel under an even split. The height is
                // split into size+1 bands because the top band stays empty and row i starts at
                // (i+1)*dimension2. For an 800 by 920 view: height is 900, dimension1 = 800/8-1 =
                // 99, and dimension2 = 900/9-1 = 99.
                dimension1 = (width/size) -1;
                dimension2 = (height/(size+1)) -1;

		// Both orientations end with a 16-pixel stroke and the same row height.
		if (orn ==0) {
			paint.setStrokeWidth(16);
		} else {
			dimension2 = (height/(size+1))-1;
			paint.setStrokeWidth(16);
		}

                // Cell rectangles are rebuilt on each draw so they follow the current view size;
                // onTouchEvent hit-tests against them.
                cells = new Rect[size][size];

                for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size; j++) {
                                cells[i][j] = new Rect();
                        }
                }

                int i;
                int j;

                // Draws size+1 horizontal lines from y = dimension2 down to (size+1)*dimension2;
                // the line after the loop uses i == size for the bottom edge.
                for (i = 0; i<size; i++) {
                        canvas.drawLine(1, (i+1)*dimension2, width-6, (i+1)*dimension2, paint);
                }
                canvas.drawLine(1, (i+1)*dimension2, width-6, (i+1)*dimension2, paint);

                // Vertical lines at x = j*dimension1 run from the top of the grid to height-11;
                // the line after the loop uses j == size for the right edge.
                for (j = 0; j<size; j++) {
                        canvas.drawLine(j*dimension1, dimension2, j*dimension1, height-11, paint);
                }
                canvas.drawLine(j*dimension1, dimension2, j*dimension1, height-11, paint);

                Resources resources = context.getResources();
                float scale = resources.getDisplayMetrics().density;
                
                // Text size is 20 density-independent pixels scaled by screen density, so 40
                // pixels at density 2.
                float textSize =20;
		textSize=textSize *scale;
                paint.setTextSize((int) textSize);
                paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
                int paintI =0;


                // checkerboard: the first cell of each row alternates between rows,
                // the other cells alternate within the row
                int paintOnce =0;
                for (i = 0; i<size; i++) {
                        for (j = 0; j < size; j++) {
				int margin=4;
                                // Each cell is inset by a 4-pixel margin on every side so the grid
                                // lines show between cells. With both dimensions at 99, cell (0,0)
                                // spans x 4 to 95 and y 103 to 194.
                                cells[i][j].left = j*dimension1+margin;
                                cells[i][j].right = (j+1)*dimension1-margin;
                                cells[i][j].top = (i+1)*dimension2+margin;
                                cells[i][j].bottom = ((i+2)*dimension2)-margin;

				// j%size is 0 only for j == 0. paintOnce flips once per row, so row 0 starts white
				// and row 1 starts black. The same step sets paintI so the next cell in the row
				// takes the other colour.
				if ((j%size == 0)) {
					if (paintOnce==0) {
						paintOnce=1;
						paintI =1;
                                        	paint.setStyle(Paint.Style.FILL);
						paint.setColor(Color.WHITE);
						canvas.drawRect(cells[i][j],paint);

				
						// An empty cell stops after its background via continue; a filled cell
						// also gets an inner square in its piece colour.
						if (placed[i][j] !=0) {
							paint.setColor(Color.WHITE);
						} else
							continue;
							
                                        	paint.setStyle(Paint.Style.FILL_AND_STROKE);
					
						// One colour per piece type 1 to 7; any other value leaves the square in
						// the cell's own background colour.
						if (placed[i][j] ==1)
                                        		paint.setColor(Color.RED);
						if (placed[i][j] ==2)
                                        		paint.setColor(Color.GREEN);
						if (placed[i][j] ==3)
                                        		paint.setColor(Color.BLUE);
						if (placed[i][j] ==4)
                                        		paint.setColor(Color.YELLOW);
						if (placed[i][j] ==5)
                                        		paint.setColor(Color.CYAN);
						if (placed[i][j] ==6)
                                        		paint.setColor(Color.MAGENTA);
						if (placed[i][j] ==7)
                                        		paint.setColor(Color.DKGRAY);
					
						// The 20-pixel inset leaves a border of cell colour around the piece. For
						// cell (0,0) above, the square spans x 24 to 75 and y 123 to 174.
						Rect bigRect = new Rect();
						int inset=20;	

                                        	bigRect.left = cells[i][j].left + inset;
                                        	bigRect.right = cells[i][j].right - inset;
                                        	bigRect.top = cells[i][j].top + inset;
                                        	bigRect.bottom = cells[i][j].bottom - inset;
                                        	canvas.drawRect(bigRect,paint);

					} else if (paintOnce==1) {
						paintOnce=0;
						paintI =0;
                                        	paint.setStyle(Paint.Style.FILL);
						paint.setColor(Color.BLACK);
						canvas.drawRect(cells[i][j],paint);

						if (placed[i][j] !=0) {
							paint.setColor(Color.BLACK);
						} else
							continue;
                                        	paint.setStyle(Paint.Style.FILL_AND_STROKE);
						if (placed[i][j] ==1)
                                        		paint.setColor(Color.RED);
						if (placed[i][j] ==2)
                                        		paint.setColor(Color.GREEN);
						if (placed[i][j] ==3)
                                        		paint.setColor(Color.BLUE);
						if (placed[i][j] ==4)
                                        		paint.setColor(Color.YELLOW);
						if (placed[i][j] ==5)
                                        		paint.setColor(Color.CYAN);
						if (placed[i][j] ==6)
                                        		paint.setColor(Color.MAGENTA);
						if (placed[i][j] ==7)
                                        		paint.setColor(Color.DKGRAY);

						Rect bigRect = new Rect();
						int inset=20;
                                        	bigRect.left = cells[i][j].left + inset;
                                        	bigRect.right = cells[i][j].right - inset;
                                        	bigRect.top = cells[i][j].top + inset;
                                        	bigRect.bottom = cells[i][j].bottom - inset;
                                        	canvas.drawRect(bigRect,paint);
					}

				} else {

				// The remaining cells of the row alternate through paintI, which the first cell
				// left set to the opposite of its own colour.
				if (paintI ==0) {
					paintI =1;
                                        paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.WHITE);
					canvas.drawRect(cells[i][j],paint);
					if (placed[i][j] !=0) {
						paint.setColor(Color.WHITE);
					} else
						continue;
                                        paint.setStyle(Paint.Style.FILL_AND_STROKE);

					if (placed[i][j] ==1)
                                        	paint.setColor(Color.RED);
					if (placed[i][j] ==2)
                                              	paint.setColor(Color.GREEN);
					if (placed[i][j] ==3)
                                              	paint.setColor(Color.BLUE);
					if (placed[i][j] ==4)
                                              	paint.setColor(Color.YELLOW);
					if (placed[i][j] ==5)
                                              	paint.setColor(Color.CYAN);
					if (placed[i][j] ==6)
                                              	paint.setColor(Color.MAGENTA);
					if (placed[i][j] ==7)
                                              	paint.setColor(Color.DKGRAY);


					Rect bigRect = new Rect();
					int inset=20;
                                        bigRect.left = cells[i][j].left + inset;
                                        bigRect.right = cells[i][j].right - inset;
                                        bigRect.top = cells[i][j].top + inset;
                                        bigRect.bottom = cells[i][j].bottom - inset;
                                        canvas.drawRect(bigRect,paint);
				} else if (paintI ==1) {
					paintI =0;
                                        paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.BLACK);
					canvas.drawRect(cells[i][j],paint);

					if (placed[i][j] !=0) {
						paint.setColor(Color.BLACK);
					} else
						continue;
                                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
					if (placed[i][j] ==1)
                                        	paint.setColor(Color.RED);
					if (placed[i][j] ==2)
                                              	paint.setColor(Color.GREEN);
					if (placed[i][j] ==3)
                                              	paint.setColor(Color.BLUE);
					if (placed[i][j] ==4)
                                              	paint.setColor(Color.YELLOW);
					if (placed[i][j] ==5)
                                              	paint.setColor(Color.CYAN);
					if (placed[i][j] ==6)
                                              	paint.setColor(Color.MAGENTA);
					if (placed[i][j] ==7)
                                              	paint.setColor(Color.DKGRAY);

					Rect bigRect = new Rect();
					int inset=20;
                                        bigRect.left = cells[i][j].left + inset;
                                        bigRect.right = cells[i][j].right - inset;
                                        bigRect.top = cells[i][j].top + inset;
                                        bigRect.bottom = cells[i][j].bottom - inset;
                                        canvas.drawRect(bigRect,paint);

				}
				}
                                }
		}
                // Checked on every draw once the cells are painted, until a result is shown. A win
                // means no cell in placed is 0, so all size*size cells are covered.
                if (resultShown) return;
                // A win means ifDone found no empty cell. resultShown is set before the dialog so
                // later redraws do not raise it again.
                if (ifDone() == true) {
			queenCount =0;
			resultShown = true;
			Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
			"Congrats. You win the game.",Toast.LENGTH_SHORT);
			View v = t1.getView();
			t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			v.setBackgroundResource(R.layout.valcolor);
			t1.show();

                       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);

                                 // set dialog message
        			alertDialogBuilder.setMessage("Congrats. You win the game.");
        			// Play again goes through clearCanvas. That resets the grid and, via genBoard,
        			// clears resultShown so the next game gets checked.
        			alertDialogBuilder.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog,int id) {

						Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
						"Starting new game",Toast.LENGTH_SHORT);

						View v = t1.getView();
						t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
						v.setBackgroundResource(R.layout.other);
						t1.show();

                        			clearCanvas();
        				}
                      			});

        			alertDialogBuilder.setNegativeButton("Want to exit?",new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog,int id) {
						// Ends the whole process with status -1.
						System.exit(-1);
        				}
      				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.setCancelable(true);
				// The dialog can be dismissed without a button. That leaves resultShown true, so
				// no result is shown again until undo or a new game clears it.
				alertDialog.show();

                } else {
			// Loss is only checked when the board is not full, so a full board always counts as a
			// win.
			if (noMove() == true) {
				resultShown = true;
				Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
				"Sorry. You loose the game",Toast.LENGTH_SHORT);
				View v = t1.getView();
				t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				v.setBackgroundResource(R.layout.invcolor);
				t1.show();

	                       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);

                                 // set dialog message
        			alertDialogBuilder.setMessage("Sorry. You loose the game");
        			alertDialogBuilder.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog,int id) {

						Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
						"Starting new game",Toast.LENGTH_SHORT);
						View v = t1.getView();
						t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
						v.setBackgroundResource(R.layout.other);
						t1.show();

						clearCanvas();
        				}
                      			});

        			alertDialogBuilder.setNegativeButton("Want to exit?",new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog,int id) {
						System.exit(-1);
        				}
      				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.setCancelable(true);
				alertDialog.show();
			}
		}
	}


	/**
	 * Removes the most recently placed piece by zeroing the cells in the top undo entry, then pops
	 * it. On an empty history only a toast is shown.
	 */
	public void undo() {
		int size1= undoStack.size();
		if (size1>0) {
			Point [] pt = (Point []) undoStack.elementAt(undoStack.size()-1);

			for (int i1=0;i1<pt.length; i1++) {
				Point p = pt[i1];
				// Each Point holds the row in x and the column in y, matching how canPut filled
				// it.
				placed[p.x][p.y]=0;
			}

			undoStack.removeElementAt(undoStack.size()-1);
			// Clearing resultShown lets the next draw check for a win or loss again on the reduced
			// board.
			resultShown = false;
			invalidate();
		} else {
			Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
			"Nothing to Undo",Toast.LENGTH_SHORT);
			View v = t1.getView();
			t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			v.setBackgroundResource(R.layout.other);
			t1.show();
		}

	}

	/**
	 * Starts a fresh game through start, which already requests a redraw, then tells the player
	 * the board was cleared.
	 */
	public void clearCanvas() {
		start();
            	invalidate();
		Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
		"Game Board is cleared",Toast.LENGTH_SHORT);
		View v = t1.getView();
		t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		v.setBackgroundResource(R.layout.other);
		t1.show();
	}

	/**
	 * Only ACTION_DOWN acts. The cells array is filled by onDraw, so a tap is mapped using the
	 * rectangles from the latest draw.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float   x = event.getX();
		float   y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			boolean brk=false;

			for (int i = 0; i<size; i++) {
				for (int j=0; j<size; j++) {
					Rect rr = cells[i][j];
					// The comparisons are strict, so taps on the 4-pixel margins or on the grid
					// lines hit no cell.
					if (rr.left < x && x < rr.right
							&& rr.top < y && y < rr.bottom) {
						if (placed[i][j] ==0) {
							// canPut both checks and places the piece anchored at this cell, using
							// the shape in MainActivity.type; on failure nothing in placed
							// changes.
							if (canPut(i,j,MainActivity.type) == true){
								values[i][j]=1;
							} else {

								Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
								"Invalid placement",Toast.LENGTH_SHORT);
								View v = t1.getView();
								t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
								v.setBackgroundResource(R.layout.invcolor);
								t1.show();

							}
						} else {
							Toast t1 = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
							"Cell is already occupied",Toast.LENGTH_SHORT);
							View v = t1.getView();
							t1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
							v.setBackgroundResource(R.layout.other);
							t1.show();
						}

						// Stops both loops after the first hit; brk carries the break out of the
						// outer loop.
						brk = true;
						break;
					}
				}
				if (brk == true)
					break;
			}

                        // Redraws even when no cell was hit, and drawing also runs the win and
                        // loss checks.
                        invalidate();

			break;
			default:
				break;
		}

		// Returning true for every action keeps this view receiving the rest of the gesture.
		return true;
	}

	/**
	 * Zeroes both grids and clears resultShown so the next draw checks the new game.
	 */
	void genBoard() {
		for (int i=0;i<size;i++) {
			for (int j=0;j<size;j++) {
				placed[i][j]=0;
				values[i][j]=0;
			}
		}
		resultShown = false;
	}

	/**
	 * Returns false at the first empty cell it meets, and true only when every one of the
	 * size*size cells is covered.
	 */
	boolean ifDone() {
		boolean val = true;
		for (int i = 0; i<size; i++) {
			for (int j=0; j<size; j++) {
				if (placed[i][j]==0) {
					val = false;
					return (val);
				}
			}
		}
		return (val);
	}

	/**
	 * Places a piece of the given type anchored at row r, column c, if every covered cell is on
	 * the board and empty. It then pushes the covered cells as one undo entry and returns true.
	 * Shapes: 1 covers (r,c),(r+1,c),(r+1,c+1); 2 covers (r,c),(r,c+1),(r+1,c); 3 covers
	 * (r,c),(r,c+1),(r+1,c+1); 4 covers (r,c),(r+1,c-1),(r+1,c); 5 is (r,c),(r,c+1); 6 is
	 * (r,c),(r+1,c); 7 is (r,c) alone. Any other type returns false and changes nothing.
	 */
	boolean canPut(int r, int c, int type) {
		boolean ret = false;

		if (type == 1) {
			Point[] pt;
			int x = r;
			int y = c;

			int nx = x+1;
			int ny = y;

			int nxx = x+1;
			int nyy = y+1;

			// For size 8, type 1 at (7,3) gives nx = 8, which fails here, so the call returns
			// false with the board unchanged.
			if (nx < size && nxx < size && nyy < size) {
				// All cells are checked before any is written, so a failed placement never leaves
				// part of a piece behind.
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {

					placed[x][y]=1;

					placed[nx][ny]=1;

					placed[nxx][nyy]=1;

                			pt=new Point[3];
					for (int i=0;i<pt.length;i++)
                				pt[i] = new Point();
					pt[0].x = x;
					pt[0].y = y;
					pt[1].x = nx;
					pt[1].y = ny;
					pt[2].x = nxx;
					pt[2].y = nyy;
					// The undo entry is pushed only after all cells are written, so each entry
					// matches exactly one placed piece.
					undoStack.addElement(pt);
					ret = true;
				}
			}
		} else if (type == 2) {
			Point[] pt;
			int x = r;
			int y = c;

			int nx = x;
			int ny = y+1;

			int nxx = x+1;
			int nyy = y;

			if (nxx < size && ny < size) {
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {

					placed[x][y]=2;

					placed[nx][ny]=2;

					placed[nxx][nyy]=2;

                			pt=new Point[3];
					for (int i=0;i<pt.length;i++)
                				pt[i] = new Point();
					pt[0].x = x;
					pt[0].y = y;
					pt[1].x = nx;
					pt[1].y = ny;
					pt[2].x = nxx;
					pt[2].y = nyy;
					undoStack.addElement(pt);
					ret = true;
				}
			}
		} else if (type == 3) {
			Point[] pt;
			int x = r;
			int y = c;

			int nx = x;
			int ny = y+1;

			int nxx = x+1;
			int nyy = y+1;

			if (ny < size && nxx < size && nyy < size) {
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {

					placed[x][y]=3;

					placed[nx][ny]=3;

					placed[nxx][nyy]=3;

                			pt=new Point[3];
					for (int i=0;i<pt.length;i++)
                				pt[i] = new Point();
					pt[0].x = x;
					pt[0].y = y;
					pt[1].x = nx;
					pt[1].y = ny;
					pt[2].x = nxx;
					pt[2].y = nyy;
					undoStack.addElement(pt);
					ret = true;
				}
			}
		} else if (type == 4) {
			Point[] pt;
			int x = r;
			int y = c;

			int nx = x+1;
			int ny = y-1;

			int nxx = x+1;
			int nyy = y;

			// Type 4 reaches one column to the left, so the anchor cannot be in column 0: at (2,0)
			// ny is -1 and the call returns false.
			if (ny >=0 && nxx < size) {
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {

					placed[x][y]=4;

					placed[nx][ny]=4;

					placed[nxx][nyy]=4;

                			pt=new Point[3];
					for (int i=0;i<pt.length;i++)
                				pt[i] = new Point();
					pt[0].x = x;
					pt[0].y = y;
					pt[1].x = nx;
					pt[1].y = ny;
					pt[2].x = nxx;
					pt[2].y = nyy;
					undoStack.addElement(pt);
					ret = true;
				}
			}
		}  else if (type == 5) {
			Point[] pt;
			int x = r;
			int y = c;

			int nx = x;
			int ny = y+1;

			if (ny < size) {
				if (placed[x][y]==0 && placed[nx][ny] ==0) {

					placed[x][y]=5;

					placed[nx][ny]=5;

                			pt=new Point[2];
					for (int i=0;i<pt.length;i++)
                				pt[i] = new Point();
					pt[0].x = x;
					pt[0].y = y;
					pt[1].x = nx;
					pt[1].y = ny;
					undoStack.addElement(pt);
					ret = true;
				}
			}
		} else if (type == 6) {
			Point[] pt;
			int x = r;
			int y = c;

			int nx = x+1;
			int ny = y;

			if (nx < size) {
				if (placed[x][y]==0 && placed[nx][ny] ==0) {

					placed[x][y]=6;

					placed[nx][ny]=6;

                			pt=new Point[2];
					for (int i=0;i<pt.length;i++)
                				pt[i] = new Point();
					pt[0].x = x;
					pt[0].y = y;
					pt[1].x = nx;
					pt[1].y = ny;
					undoStack.addElement(pt);
					ret=  true;
				}
			}
		} else if (type == 7) {
			Point [] pt;
			int x = r;
			int y = c;

			if (placed[x][y]==0) {

				placed[x][y]=7;

                		// A single-cell piece still gets its own one-element undo entry.
                		pt=new Point[1];
				for (int i=0;i<pt.length;i++)
               				pt[i] = new Point();
				pt[0].x = x;
				pt[0].y = y;
				undoStack.addElement(pt);
				ret = true;
			}
		}

		return (ret);
	}

	/**
	 * Reports a loss when the board holds at least one type-1 piece and no piece of types 1 to 6
	 * fits anywhere. It returns false as soon as any fit is found.
	 */
	boolean noMove() {
		boolean val=false;
		int oneCount=0;

		for (int i = 0; i<size; i++) {
			for (int j=0; j<size; j++) {
				if (placed[i][j] ==1) {
					oneCount++;
				}
			}
		}

		// With no type-1 piece on the board, no loss is reported, however full the board is.
		if (oneCount==0)
			return val;

		for (int i = 0; i<size; i++) {
			for (int j=0; j<size; j++) {
				if (placed[i][j]==0) {
					// Only types 1 to 6 are tried, so a free single cell does not count as a move.
					// Types 5 and 6 fit on any two empty cells side by side or one above the
					// other. So a loss means no two empty cells share an edge.
					for (int k=1;k <=6; k++) {
						if (canPutChk(i,j,k) == true) {
							val = false;
							return val;
						}
					}
				}
			}
		}

		val =true;
		return val;
	}

	/**
	 * Uses the same shapes and bounds as canPut but only answers whether the piece fits. placed
	 * and undoStack are left unchanged, which lets noMove probe every cell with it.
	 */
	boolean canPutChk(int r, int c, int type) {
		boolean ret = false;


		if (type == 1) {
			int x = r;
			int y = c;

			int nx = x+1;
			int ny = y;

			int nxx = x+1;
			int nyy = y+1;

			if (nx < size && nxx < size && nyy < size) {
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {
					ret = true;
				}
			}
		} else if (type == 2) {
			int x = r;
			int y = c;

			int nx = x;
			int ny = y+1;

			int nxx = x+1;
			int nyy = y;

			if (nxx < size && ny < size) {
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {

					ret = true;
				}
			}
		} else if (type == 3) {
			int x = r;
			int y = c;

			int nx = x;
			int ny = y+1;

			int nxx = x+1;
			int nyy = y+1;

			if (ny < size && nxx < size && nyy < size) {
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {
					ret = true;
				}
			}
		} else if (type == 4) {
			int x = r;
			int y = c;

			int nx = x+1;
			int ny = y-1;

			int nxx = x+1;
			int nyy = y;

			if (ny >=0 && nxx < size) {
				if (placed[x][y]==0 && placed[nx][ny]==0 && placed[nxx][nyy] ==0) {
					ret = true;
				}
			}
		}  else if (type == 5) {
			int x = r;
			int y = c;

			int nx = x;
			int ny = y+1;

			
			if (ny < size) {
				if (placed[x][y]==0 && placed[nx][ny] ==0) {
					ret = true;
				}
			}
		} else if (type == 6) {
			int x = r;
			int y = c;

			int nx = x+1;
			int ny = y;
			
			if (nx < size) {
				if (placed[x][y]==0 && placed[nx][ny] ==0) {
					ret = true;
				}
			}
		} else if (type == 7) {
			int x = r;
			int y = c;

			if (placed[x][y]==0) {
				ret = true;
			}
		}

		return (ret);
	}
}

/*
 * Runs a 12 by 12 tiling puzzle on a custom ImageView, where each tap on an empty cell tries to
 * place the piece type currently held in MainActivity.type, anchored at that cell. canPut checks
 * bounds and emptiness, writes the type into myRect and pushes the covered cells onto undoVec, and
 * undo pops them one placement at a time. onDraw rebuilds the cell rectangles in pos from the view
 * size and paints a checkerboard with placed pieces as coloured insets. It then checks for a win
 * (no empty cell) or a loss (noMove, which tests fits with the non-placing canPutChk) and shows a
 * toast and dialog once, guarded by resultShown. start, reInit and clearCanvas empty the board
 * through genBoard.
 */
package ara.adrija.jdomtrom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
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

/**
 * onTouchEvent matches taps against the rectangles that the latest onDraw stored in pos, so the
 * view must have been drawn before a tap can land on a cell.
 */
public class GameBoardN4 extends ImageView {

    /** The width. */
    public int width;

    /** The height. */
    public int height;

    /** The N. */
    int N = 12;

    /** The hint flag. */
    boolean hintFlag = false;

    /** The QUEENCNT. */
    int QUEENCNT = 0;

    /** The pos. */
    Rect[][] pos = null;

    /** The my rect. */
    int myRect[][];

    /** The val rect. */
    int valRect[][];

    /** The undo vec. */
    Vector undoVec;

    /** The win or loss of the board as it stands has been shown. */
    boolean resultShown = false;

    /** The ran. */
    Random ran;

    /** The context. */
    Context context;

    /** The Sum. */
    int Sum = 0;

    /**
     * Instantiates a new game board n4.
     * 
     * @param c
     *            the c
     * @param attrs
     *            the attrs
     */
    public GameBoardN4(Context c, AttributeSet attrs) {
        super(c, attrs);

        // The arrays are allocated once at the size N has here; genBoard later only clears them.
        myRect = new int[N][N];
        valRect = new int[N][N];

        undoVec = new Vector();
        ran = new Random();
        context = c;

        QUEENCNT = 0;
        Sum = 0;
    }

    /** The m canvas. */
    private Canvas mCanvas;

    /**
     * Gets the canvas.
     * 
     * @return the canvas
     */
    public Canvas getCanvas() {
        return mCanvas;
    }

    /**
     * Sets the canvas.
     * 
     * @param mCanvas
     *            the canvas
     */
    public void setCanvas(Canvas mCanvas) {
        this.mCanvas = mCanvas;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // The board arrays are already all zero from allocation, so only the counters and hint
        // flag are reset here.
        QUEENCNT = 0;
        Sum = 0;
        hintFlag = false;
    } // end onFinishInflate

    /**
     * Re init.
     */
    void reInit() {

        // Same steps as start: counters, hint flag and undo history are reset, the board is
        // emptied and a redraw is requested.
        QUEENCNT = 0;
        Sum = 0;
        hintFlag = false;
        undoVec.clear();

        genBoard();
        invalidate();
    } // end re initialize

    /**
     * Start.
     */
    void start() {
        QUEENCNT = 0;
        Sum = 0;
        hintFlag = false;
        undoVec.clear();

        genBoard();
        invalidate();
    } // end start

    /**
     * Hint.
     */
    void hint() {
        // Only sets the flag and asks for a redraw.
        hintFlag = true;

        invalidate();
    } // end hint

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ImageView#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Layout and outcome are recomputed on every draw. The cell rectangles in pos are rebuilt
        // from the current view size, and the win and loss checks run each time the view is
        // invalidated, until one has shown its result.
        super.onDraw(canvas);

        Paint paint = new Paint();
        setBackgroundColor(0xFF0099CC);
        paint.setAlpha(100);
        paint.setColor(Color.BLUE);
        Display display = MainActivity.thisPtr
                .getWindowManager().getDefaultDisplay();
        int rotation = display.getOrientation();
        int W = getWidth();
        int H = getHeight();
        // Keeps 20 pixels off the bottom of the view.
        H -= 20;
        int dx = W / N - 1;
        // Height is split into N+1 bands, so row i spans (i+1)*dy to (i+2)*dy and the top band
        // stays empty. For a 720 by 1300 view, dx = 720/12-1 = 59 and dy = 1280/13-1 = 97, so cell
        // (0,0) covers x 4 to 55 and y 101 to 190.
        int dy = H / (N + 1) - 1;

        if (rotation != 0) {
            dy = H / (N + 1) - 1;
        }
        paint.setStrokeWidth(16);

        // New rectangles are made on every draw so that pos follows any size change before the
        // next touch is matched.
        pos = new Rect[N][N];
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                pos[i][j] = new Rect();
            }
        }

        int i, j;

        for (i = 0; i < N; i++) {
            canvas.drawLine(1, (i + 1) * dy, W - 6, (i + 1) * dy, paint);
        }
        // After the loop i equals N, so this draws the line at (N+1)*dy that closes the last row;
        // N+1 horizontal lines bound the N rows.
        canvas.drawLine(1, (i + 1) * dy, W - 6, (i + 1) * dy, paint);

        for (j = 0; j < N; j++) {
            canvas.drawLine(dx * j, dy, dx * j, H - 11, paint);
        }
        // j equals N here, which adds the right border at N*dx.
        canvas.drawLine(dx * j, dy, dx * j, H - 11, paint);

        Resources r = context.getResources();
        float px = r.getDisplayMetrics().density;
        int fontsize = 20;
        paint.setTextSize((int) (fontsize * px));
        paint.setShadowLayer(1, 0, 1, Color.WHITE);

        // diff insets each cell from the grid lines, and D further insets the coloured piece
        // square inside the cell.
        int diff = 4;
        int COLORFLAG = 0, firstFlag = 0;
        int D = 20;
        for (i = 0; i < N; i++) {
            for (j = 0; j < N; j++) {

                // Column j sets the horizontal position and row i the vertical one, matching the
                // myRect[row][column] layout that canPut uses.
                pos[i][j].left = j * dx + diff;
                pos[i][j].right = (j + 1) * dx - diff;
                pos[i][j].top = (i + 1) * dy + diff;
                pos[i][j].bottom = (i + 2) * dy - diff;

                {
                    // cells alternate white and black; each row starts opposite to the previous one
                    if (j % N == 0) {
                        // firstFlag flips at the start of every row, so rows begin white, black,
                        // white and so on. COLORFLAG is set to make the next cell take the other
                        // colour, so the pattern stays a checkerboard whatever N is.
                        if (firstFlag == 0) {
                            firstFlag = 1;

                            COLORFLAG = 1;

                            paint.setStyle(Style.FILL);
                            paint.setColor(Color.WHITE);

                            canvas.drawRect(pos[i][j], paint);
                            // An occupied cell gets a square inset by D on each side in its piece
                            // colour: type 1 red, 2 green, 3 blue, 4 yellow, 5 cyan, 6 magenta, 7
                            // dark grey. With dx = 59 the cell is 51 pixels wide and the square
                            // 51-40 = 11.
                            if (myRect[i][j] != 0) {
                                paint.setColor(Color.WHITE);
                                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                if (myRect[i][j] == 1)
                                    paint.setColor(Color.RED);

                                if (myRect[i][j] == 2)
                                    paint.setColor(Color.GREEN);

                                if (myRect[i][j] == 3)
                                    paint.setColor(Color.BLUE);

                                if (myRect[i][j] == 4)
                                    paint.setColor(Color.YELLOW);

                                if (myRect[i][j] == 5)
                                    paint.setColor(Color.CYAN);

                                if (myRect[i][j] == 6)
                                    paint.setColor(Color.MAGENTA);

                                if (myRect[i][j] == 7)
                                    paint.setColor(Color.DKGRAY);

                                Rect r2 = new Rect();

                                r2.left = pos[i][j].left + D;
                                r2.right = pos[i][j].right - D;
                                r2.top = pos[i][j].top + D;
                                r2.bottom = pos[i][j].bottom - D;

                                canvas.drawRect(r2, paint);

                            }

                        } else if (firstFlag == 1) {
                            firstFlag = 0;

                            COLORFLAG = 0;

                            paint.setStyle(Style.FILL);
                            paint.setColor(Color.BLACK);

                            canvas.drawRect(pos[i][j], paint);
                            if (myRect[i][j] != 0) {
                                paint.setColor(Color.BLACK);
                                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                if (myRect[i][j] == 1)
                                    paint.setColor(Color.RED);

                                if (myRect[i][j] == 2)
                                    paint.setColor(Color.GREEN);

                                if (myRect[i][j] == 3)
                                    paint.setColor(Color.BLUE);

                                if (myRect[i][j] == 4)
                                    paint.setColor(Color.YELLOW);

                                if (myRect[i][j] == 5)
                                    paint.setColor(Color.CYAN);

                                if (myRect[i][j] == 6)
                                    paint.setColor(Color.MAGENTA);

                                if (myRect[i][j] == 7)
                                    paint.setColor(Color.DKGRAY);

                                Rect r2 = new Rect();

                                r2.left = pos[i][j].left + D;
                                r2.right = pos[i][j].right - D;
                                r2.top = pos[i][j].top + D;
                                r2.bottom = pos[i][j].bottom - D;

                                canvas.drawRect(r2, paint);

                            }

                        }

                    } else {
                        // Cells after the first in a row take the opposite of the previous cell
                        // through COLORFLAG; all four branches differ only in the base colour.
                        if (COLORFLAG == 0) {
                            COLORFLAG = 1;

                            paint.setStyle(Style.FILL);
                            paint.setColor(Color.WHITE);

                            canvas.drawRect(pos[i][j], paint);
                            if (myRect[i][j] != 0) {
                                paint.setColor(Color.WHITE);
                                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                if (myRect[i][j] == 1)
                                    paint.setColor(Color.RED);

                                if (myRect[i][j] == 2)
                                    paint.setColor(Color.GREEN);

                                if (myRect[i][j] == 3)
                                    paint.setColor(Color.BLUE);

                                if (myRect[i][j] == 4)
                                    paint.setColor(Color.YELLOW);

                                if (myRect[i][j] == 5)
                                    paint.setColor(Color.CYAN);

                                if (myRect[i][j] == 6)
                                    paint.setColor(Color.MAGENTA);

                                if (myRect[i][j] == 7)
                                    paint.setColor(Color.DKGRAY);

                                Rect r2 = new Rect();

                                r2.left = pos[i][j].left + D;
                                r2.right = pos[i][j].right - D;
                                r2.top = pos[i][j].top + D;
                                r2.bottom = pos[i][j].bottom - D;

                                canvas.drawRect(r2, paint);

                            }

                        } else if (COLORFLAG == 1) {
                            COLORFLAG = 0;
                            paint.setStyle(Style.FILL);
                            paint.setColor(Color.BLACK);

                            canvas.drawRect(pos[i][j], paint);
                            if (myRect[i][j] != 0) {
                                paint.setColor(Color.BLACK);
                                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                if (myRect[i][j] == 1)
                                    paint.setColor(Color.RED);

                                if (myRect[i][j] == 2)
                                    paint.setColor(Color.GREEN);

                                if (myRect[i][j] == 3)
                                    paint.setColor(Color.BLUE);

                                if (myRect[i][j] == 4)
                                    paint.setColor(Color.YELLOW);

                                if (myRect[i][j] == 5)
                                    paint.setColor(Color.CYAN);

                                if (myRect[i][j] == 6)
                                    paint.setColor(Color.MAGENTA);

                                if (myRect[i][j] == 7)
                                    paint.setColor(Color.DKGRAY);

                                Rect r2 = new Rect();

                                r2.left = pos[i][j].left + D;
                                r2.right = pos[i][j].right - D;
                                r2.top = pos[i][j].top + D;
                                r2.bottom = pos[i][j].bottom - D;

                                canvas.drawRect(r2, paint);

                            }

                        }

                    }

                }
            }
        }
        // Once a result has been shown nothing more is checked until genBoard or undo clears the
        // flag.
        if (resultShown)
            return;
        // A win means ifDone found no empty cell, whichever pieces cover the board.
        if (ifDone()) {

            QUEENCNT = 0;
            // Set before the dialog is shown so that the redraws it causes skip this block.
            resultShown = true;
            Toast tt = Toast.makeText(MainActivity.thisPtr
                    .getApplicationContext(), "Congrats. You win the game.",
                    Toast.LENGTH_SHORT);
            View tv = tt.getView();
            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            tv.setBackgroundResource(R.layout.valcolor);
            tt.show();

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    MainActivity.thisPtr);
            // set dialog message
            alertDialogBuilder.setMessage("Congrats. You win the game.");

            alertDialogBuilder.setPositiveButton("Want to play again?",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog,
                                final int which) {

                            Toast tt = Toast.makeText(
                                    MainActivity.thisPtr
                                            .getApplicationContext(),
                                    "Starting new game", Toast.LENGTH_SHORT);
                            View tv = tt.getView();
                            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                    0, 0);
                            tv.setBackgroundResource(R.layout.other);
                            tt.show();

                            // clearCanvas starts a new game, and its genBoard call resets
                            // resultShown.
                            clearCanvas();
                        }
                    });

            alertDialogBuilder.setNegativeButton("Want to exit?",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog,
                                final int id) {
                            // Ends the whole process, not just this activity.
                            System.exit(-1);
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // Cancelling leaves the finished board in place with resultShown still true, so no
            // dialog returns until undo or a restart.
            alertDialog.setCancelable(true);
            // show it
            alertDialog.show();
        } else {
            // could not win the game.
            // Loss is checked only when the board is not full.
            if (noMove()) {
                // Reached only when the board still has an empty cell and noMove found no piece of
                // types 1 to 6 that fits.
                resultShown = true;
                Toast tt = Toast.makeText(MainActivity.thisPtr
                        .getApplicationContext(), "Sorry. You loose the game",
                        Toast.LENGTH_SHORT);
                View tv = tt.getView();
                tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                tv.setBackgroundResource(R.layout.invcolor);
                tt.show();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        MainActivity.thisPtr);
                // set dialog message
                alertDialogBuilder.setMessage("Sorry. You loose the game");

                alertDialogBuilder.setPositiveButton("Want to play again?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog,
                                    final int which) {

                                Toast tt = Toast.makeText(
                                        MainActivity.thisPtr
                                                .getApplicationContext(),
                                        "Starting new game",
                                        Toast.LENGTH_SHORT);
                                View tv = tt.getView();
                                tt.setGravity(Gravity.TOP
                                        | Gravity.CENTER_HORIZONTAL, 0, 0);
                                tv.setBackgroundResource(R.layout.other);
                                tt.show();

                                clearCanvas();
                            }
                        });

                alertDialogBuilder.setNegativeButton("Want to exit?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog,
                                    final int id) {
                                System.exit(-1);
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(true);
                // show it
                alertDialog.show();
            } // end if no more move

        }

    } // end draw

    /**
     * Undo.
     */
    public void undo() {
        if (undoVec.size() > 0) {
            // Each entry is the Point[] that canPut stored for one placement, so the whole piece
            // is emptied at once.
            Point pt[] = (Point[]) undoVec.elementAt(undoVec.size() - 1);
            for (int i = 0; i < pt.length; i++) {
                Point p = pt[i];
                myRect[p.x][p.y] = 0;
            }
            undoVec.removeElementAt(undoVec.size() - 1);
            // The board now has an empty cell again, so the outcome is checked anew on the next
            // draw.
            resultShown = false;

            invalidate();
        } else {
            Toast tt = Toast.makeText(MainActivity.thisPtr
                    .getApplicationContext(), "Nothing to Undo",
                    Toast.LENGTH_SHORT);
            View tv = tt.getView();
            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            tv.setBackgroundResource(R.layout.other);
            tt.show();
        }

    } // end undo

    /**
     * Clear canvas.
     */
    public void clearCanvas() {
        // start already requests a redraw and clears the undo history, so undo has nothing to
        // restore after this.
        start();
        invalidate();
        Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(),
                "Game Board is cleared", Toast.LENGTH_SHORT);
        View tv = tt.getView();
        tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        tv.setBackgroundResource(R.layout.other);
        tt.show();
    } // end clear canvas

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        final float xx = event.getX();
        final float yy = event.getY();
        switch (event.getAction()) {

        // Only the press is handled; moves and the release fall to default but are still consumed.
        case MotionEvent.ACTION_DOWN:

            boolean brk = false;
            for (int i = 0; i < N; i++) {
                int j = 0;
                while (j < N) {

                    Rect rr = pos[i][j];
                    // Strict comparisons against the inset rectangles mean taps on the 4-pixel
                    // gaps and on grid lines match no cell, so only the redraw follows.
                    if (rr.left < xx && xx < rr.right && rr.top < yy
                            && yy < rr.bottom) {
                        if (myRect[i][j] == 0) {
                            // canPut places the whole piece with the tapped cell as its anchor and
                            // records it for undo. For example, type 6 tapped on row 11 fails
                            // because row 12 is off the board.
                            if (canPut(i, j, MainActivity.type)) {

                                valRect[i][j] = 1;

                            } else {

                                Toast tt = Toast.makeText(
                                        MainActivity.thisPtr
                                                .getApplicationContext(),
                                        "Invalid placement", Toast.LENGTH_SHORT);
                                View tv = tt.getView();
                                tt.setGravity(
                                        Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                        0, 0);
                                tv.setBackgroundResource(R.layout.invcolor);
                                tt.show();
                            }
                        } else {
                            // tile is already occupied.
                            Toast tt = Toast.makeText(MainActivity.thisPtr
                                    .getApplicationContext(),
                                    "Cell is already occupied",
                                    Toast.LENGTH_SHORT);
                            View tv = tt.getView();
                            tt.setGravity(
                                    Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                                    0);
                            tv.setBackgroundResource(R.layout.other);
                            tt.show();
                        }
                        // Stops both loops once the tapped cell has been found.
                        brk = true;
                        break;

                    }
                    j++;

                } // end while j
                if (brk)
                    break;
            }

            // Redraws after every press, and onDraw then runs the win and loss checks on the new
            // board.
            invalidate();

            break;
        default:
            break;
        }

        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Clears the board.
     **/
    void genBoard() {

        // mark all tiles as free
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                myRect[i][j] = 0;
                valRect[i][j] = 0;
            }
        }
        // Cleared so the next draw checks the emptied board for a result.
        resultShown = false;
    }

    /**
     * If done.
     * 
     * @return true, if successful
     */
    boolean ifDone() {

        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                // Returns at the first empty cell; only a completely covered board gives true.
                if (myRect[i][j] == 0)
                    return false;

            }
        }
        return true;
    } // end if done

    /**
     * Can put.
     * 
     * @param r
     *            the row
     * @param c
     *            the column
     * @param type
     *            the type
     * @return true, if successful
     */
    boolean canPut(final int r, final int c, final int type) {
        // check if this rectangle tile is free or not. If free then place it.
        if (type == 1) {
            // Covers (r,c), (r+1,c) and (r+1,c+1). Only the coordinates that can run past the
            // board are bounds checked, since r and c come from a tapped cell.
            int x = r, y = c;
            int nx = x + 1, ny = y, nxx = x + 1, nyy = y + 1;
            if (nx < N && nxx < N && nyy < N) {
                // All cells must be empty before any is written, so a failed check leaves the
                // board and undoVec untouched.
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                        && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 1;
                    myRect[nx][ny] = 1;
                    myRect[nxx][nyy] = 1;

                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++) {
                        pt[i] = new Point();
                    }
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    // The covered cells go on undoVec so that undo can later clear exactly this
                    // piece.
                    undoVec.addElement(pt);
                    return true;
                }
            }
        } else if (type == 2) {
            // Covers (r,c), (r,c+1) and (r+1,c).
            int x = r, y = c;
            int nx = x, ny = y + 1, nxx = x + 1, nyy = y;
            if (nxx < N && ny < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                        && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 2;
                    myRect[nx][ny] = 2;
                    myRect[nxx][nyy] = 2;

                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++) {
                        pt[i] = new Point();
                    }
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    undoVec.addElement(pt);
                    return true;
                }
            }
        } else if (type == 3) {
            // Covers (r,c), (r,c+1) and (r+1,c+1).
            int x = r, y = c;
            int nx = x, ny = y + 1, nxx = x + 1, nyy = y + 1;
            if (ny < N && nxx < N && nyy < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                        && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 3;
                    myRect[nx][ny] = 3;
                    myRect[nxx][nyy] = 3;

                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++) {
                        pt[i] = new Point();
                    }
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    undoVec.addElement(pt);
                    return true;
                }
            }
        } else if (type == 4) {
            // Covers (r,c), (r+1,c-1) and (r+1,c). The piece reaches one column left, so c must be
            // at least 1; a tap in column 0 fails.
            int x = r, y = c;
            int nx = x + 1, ny = y - 1, nxx = x + 1, nyy = y;
            if (ny >= 0 && nxx < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                        && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 4;
                    myRect[nx][ny] = 4;
                    myRect[nxx][nyy] = 4;

                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++) {
                        pt[i] = new Point();
                    }
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    undoVec.addElement(pt);
                    return true;
                }
            }
        } else if (type == 5) {
            // Horizontal pair (r,c) and (r,c+1); a tap in column 11 fails.
            int x = r, y = c;
            int nx = x, ny = y + 1;
            if (ny < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0) {
                    myRect[x][y] = 5;
                    myRect[nx][ny] = 5;

                    Point pt[] = new Point[2];
                    for (int i = 0; i < pt.length; i++) {
                        pt[i] = new Point();
                    }
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    undoVec.addElement(pt);
                    return true;
                }
            }
        } else if (type == 6) {
            // Vertical pair (r,c) and (r+1,c); a tap in row 11 fails.
            int x = r, y = c;
            int nx = x + 1, ny = y;
            if (nx < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0) {
                    myRect[x][y] = 6;
                    myRect[nx][ny] = 6;

                    Point pt[] = new Point[2];
                    for (int i = 0; i < pt.length; i++) {
                        pt[i] = new Point();
                    }
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    undoVec.addElement(pt);
                    return true;
                }

            }
        } else if (type == 7) {
            // A single cell needs no bounds check because it is the tapped cell itself.
            int x = r, y = c;
            if (myRect[x][y] == 0) {
                myRect[x][y] = 7;

                Point pt[] = new Point[1];
                for (int i = 0; i < pt.length; i++) {
                    pt[i] = new Point();
                }
                pt[0].x = x;
                pt[0].y = y;
                undoVec.addElement(pt);

                return true;

            }

        }

        // Any other type value and every failed check end here with nothing placed or recorded.
        return false;
    }

    /**
     * No move.
     * 
     * @return true, if successful
     */
    boolean noMove() {

        // count the cells covered by type 1 pieces: if 0 then return false.
        int cnt = 0;
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                if (myRect[i][j] == 1) {
                    cnt++;
                }
            }
        }
        // With no type 1 piece on the board this reports that a move remains, so a loss can only
        // be declared after at least one type 1 piece has been placed.
        if (cnt == 0) {
            return false;
        }
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                // Only an empty cell can anchor a piece.
                if (myRect[i][j] != 0)
                    continue;
                // Tries types 1 to 6 but not 7, so a board whose empty cells are all isolated, for
                // example one empty cell with full neighbours, counts as having no move.
                for (int k = 1; k <= 6; k++) {
                    if (canPutChk(i, j, k))
                        return false;
                }
            }

        }

        return true;

    }

    /**
     * Can put chk.
     * 
     * @param r
     *            the row
     * @param c
     *            the column
     * @param type
     *            the type
     * @return true, if successful
     */
    boolean canPutChk(final int r, final int c, final int type) {
        // check if this rectangle tile is free or not, without placing it.
        if (type == 1) {
            // Uses the same cell offsets as canPut for every type, so the two must change
            // together; this version only tests and never writes to the board or undoVec.
            int x = r, y = c;
            int nx = x + 1, ny = y, nxx = x + 1, nyy = y + 1;
            // A piece that would leave the board gives false here instead of an index error.
            if (nx >= N || nxx >= N || nyy >= N) {
                return false;
            }
            if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                    && myRect[nxx][nyy] == 0) {
                return true;
            }
        } else if (type == 2) {
            int x = r, y = c;
            int nx = x, ny = y + 1, nxx = x + 1, nyy = y;
            if (nxx >= N || ny >= N) {
                return false;
            }
            if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                    && myRect[nxx][nyy] == 0) {
                return true;

            }
        } else if (type == 3) {
            int x = r, y = c;
            int nx = x, ny = y + 1, nxx = x + 1, nyy = y + 1;
            if (ny >= N || nxx >= N || nyy >= N) {
                return false;
            }
            if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                    && myRect[nxx][nyy] == 0) {
                return true;

            }
        } else if (type == 4) {
            int x = r, y = c;
            int nx = x + 1, ny = y - 1, nxx = x + 1, nyy = y;
            // As in canPut, type 4 anchored in column 0 cannot fit.
            if (ny < 0 || nxx >= N) {
                return false;
            }
            if (myRect[x][y] == 0 && myRect[nx][ny] == 0
                    && myRect[nxx][nyy] == 0) {
                return true;

            }
        } else if (type == 5) {
            int x = r, y = c;
            int nx = x, ny = y + 1;
            if (ny >= N) {
                return false;
            }
            if (myRect[x][y] == 0 && myRect[nx][ny] == 0) {
                return true;
            }
        } else if (type == 6) {
            int x = r, y = c;
            int nx = x + 1, ny = y;
            if (nx >= N) {
                return false;
            }
            if (myRect[x][y] == 0 && myRect[nx][ny] == 0) {
                return true;

            }
        } else if (type == 7) {
            // Type 7 fits on any empty cell, though noMove never asks for it.
            int x = r, y = c;
            if (myRect[x][y] == 0) {
                return true;
            }
        }

        // Reached when the cells are occupied or the type is not 1 to 7.
        return false;
    }
} // end image view

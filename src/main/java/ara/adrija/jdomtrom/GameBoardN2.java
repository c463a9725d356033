/*
 * Implements a 10 by 10 tile-covering puzzle view: the player taps an empty cell, and the shape
 * currently selected in MainActivity.type is dropped with that cell as its anchor, aiming to cover
 * every cell. Board state lives in myRect, holding one piece-type code per cell with 0 for empty;
 * canPut checks and writes a shape and pushes its cells onto undoVec, and undo pops the latest
 * group. onDraw rebuilds the cell rectangles in pos that onTouchEvent hit-tests, paints a
 * checkerboard with colored squares for occupied cells, then reports a full board as a win or a
 * blocked board as a loss, once per board state. Because pos is only built in onDraw, touches are
 * handled against the layout of the last draw, and start, reInit and clearCanvas return the board
 * to empty through genBoard.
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

public class GameBoardN2 extends ImageView {
    /**
     * Side length of the square grid; the arrays are sized from it in the constructor, so it must
     * keep this value afterwards.
     */
    int N = 10;
    boolean hintFlag = false;
    public int height, width;
    int QUEENCNT = 0;
    /**
     * Pixel rectangle of each cell, indexed [row][column]; rebuilt on every onDraw and read by
     * onTouchEvent, and null until the first draw.
     */
    Rect[][] pos = null;
    int Sum = 0;
    /**
     * Piece-type code per cell, indexed [row][column]: 0 means empty, and 1 to 7 name the shape
     * that covers the cell, which also picks its draw color.
     */
    int[][] myRect;
    /**
     * Set to 1 at the tapped anchor cell of each accepted placement and zeroed by genBoard.
     */
    int[][] valRect;
    /**
     * Stack of Point[] groups, one per placed piece in placement order; in each Point, x holds the
     * row and y the column, matching the myRect indices.
     */
    Vector undoVec;
    boolean resultShown = false; // the win or loss of the board as it stands has been shown
    Random ran;

    /**
     * Kept to reach resources for display density in onDraw.
     */
    Context context;


    /**
     * Held only for the getter and setter; onDraw paints on the canvas it is passed.
     */
    private Canvas mCanvas;


    /**
     * New int arrays are all zero in Java, so the board starts empty even before start or genBoard
     * runs.
     */
    public GameBoardN2(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        myRect = new int[N][N];
        valRect = new int[N][N];
        undoVec = new Vector();
        ran = new Random();
        context = ctx;
        QUEENCNT = 0;
        Sum = 0;

    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    public void setCanvas(Canvas mCanvas){
        this.mCanvas = mCanvas;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        QUEENCNT = 0;
        Sum = 0;
        hintFlag = false;
    }

    /**
     * Same steps as start: reset counters, drop undo history, blank the board and request a
     * redraw.
     */
    void reInit() {
        QUEENCNT = 0;
        Sum = 0;
        hintFlag = false;

        // Undo history is cleared together with the board, so undo can never pop a group placed on
        // a previous board.
        undoVec.clear();
        genBoard();
        invalidate();
    }
    /**
     * Starts a fresh empty board; genBoard also clears resultShown so the next win or loss can be
     * reported.
     */
    void start(){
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
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        setBackgroundColor(0xff0099cc);
        paint.setAlpha(100);
        paint.setColor(Color.BLUE);
        Display display = MainActivity.thisPtr.getWindowManager().getDefaultDisplay();

        int rotation = display.getOrientation();
        int w = this.getWidth();
        // 20 pixels are held back from the bottom of the view.
        int h= this.getHeight()-20;
        int dx = w / N - 1;
        // Height is split into N+1 bands because row 0 starts at dy, leaving an empty strip one
        // band tall at the top; for a 1000 by 1120 view, w is 1000, h is 1100, and dx and dy are
        // both 99.
        int dy = h / (N+1) - 1;



        if (rotation == 0) {    //portrait
             dx = w / N - 1;
             dy = h / (N+1) - 1;
        } else {                // landscape
              dx = w / N - 1;
              dy = h / (N+1) - 1;
        }

        paint.setStrokeWidth(16);
        // A fresh rectangle grid every draw, so hit tests always match the current view size.
        pos = new Rect[N][N];
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                pos[i][j] = new Rect();
            }
        }
        int i, j;
        int flag = 0;
        int iFlag = 0;


        // Lines at y = dy to N*dy; the extra call after the loop runs with i equal to N and draws
        // the closing line at (N+1)*dy, 1089 in the example above.
        for(i=0;i<N;i++){
            canvas.drawLine(1,(i+1)*dy,w-6,(i+1)*dy,paint);
        }
        canvas.drawLine(1,(i+1)*dy,w-6,(i+1)*dy,paint);

        // Vertical lines at x = 0 to (N-1)*dx from the top strip down to h-11; the call after the
        // loop uses j equal to N to close the right edge at N*dx.
        for(j=0;j<N;j++){
            canvas.drawLine(j*dx,dy,j*dx,h-11,paint);
        }
        canvas.drawLine(j*dx,dy,j*dx,h-11,paint);



        Resources r = context.getResources();
        float px = 20 * r.getDisplayMetrics().density;
        paint.setTextSize((int) (px));
        paint.setShadowLayer(1, 0, 1, Color.WHITE);
        int offset=4,inset=20;


        flag = 0;
        iFlag = 0;

        for (i = 0; i < N; i++) {
            for (j = 0; j < N; j++) {
                // Each cell is shrunk by offset on every side so grid lines stay visible; in the
                // example, cell (0,0) spans left 4, right 95, top 103, bottom 194.
                pos[i][j].left = j * dx + offset;
                pos[i][j].right = (j + 1) * dx - offset;
                pos[i][j].top = (i + 1 ) * dy + offset;
                pos[i][j].bottom = (i + 2 ) * dy - offset;

                // Since j stays below N this holds only for j equal to 0, the first cell of each
                // row.
                if (j % N == 0) {
                    // flag alternates per row, so rows start white, black, white and so on; it
                    // also seeds iFlag so the rest of the row alternates from that start, giving a
                    // checkerboard.
                    if (flag == 0) {
                        flag = 1;
                        iFlag = 1;
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(pos[i][j], paint);
                        // Occupied cells get an inner square whose color replaces the base color:
                        // 1 red, 2 green, 3 blue, 4 yellow, 5 cyan, 6 magenta, 7 dark gray.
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

                            // The inner square is inset 20 pixels per side; for cell (0,0) above
                            // it spans left 24, right 75, top 123, bottom 174.
                            Rect r1 = new Rect();
                            r1.left = pos[i][j].left + inset;
                            r1.right = pos[i][j].right - inset;
                            r1.top = pos[i][j].top + inset;
                            r1.bottom = pos[i][j].bottom - inset;
                            canvas.drawRect(r1, paint);
                        }

                    } else if (flag == 1) {
                        flag = 0;
                        iFlag = 0;
                        paint.setStyle(Paint.Style.FILL);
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

                            Rect r1 = new Rect();
                            r1.left = pos[i][j].left + inset;
                            r1.right = pos[i][j].right - inset;
                            r1.top = pos[i][j].top + inset;
                            r1.bottom = pos[i][j].bottom - inset;
                            canvas.drawRect(r1, paint);
                        }

                    }

                } else {
                    // iFlag alternates within the row: 0 paints a white cell and flips to 1, 1
                    // paints a black cell and flips to 0.
                    if (iFlag == 0) {
                        iFlag = 1;
                        paint.setStyle(Paint.Style.FILL);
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

                            Rect r1 = new Rect();

                            r1.left = pos[i][j].left + inset;
                            r1.right = pos[i][j].right - inset;
                            r1.top = pos[i][j].top + inset;
                            r1.bottom = pos[i][j].bottom - inset;

                            canvas.drawRect(r1, paint);
                        }
                    } else if (iFlag == 1) {
                        iFlag = 0;
                        paint.setStyle(Paint.Style.FILL);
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

                            Rect r1 = new Rect();
                            r1.left = pos[i][j].left + inset;
                            r1.right = pos[i][j].right - inset;
                            r1.top = pos[i][j].top + inset;
                            r1.bottom = pos[i][j].bottom - inset;

                            canvas.drawRect(r1, paint);

                        }
                    }
                }
            }
        }
        // Win and loss are checked after every redraw, so any invalidate after the last piece
        // fills the board triggers the result, once until undo or a new board.
        if (resultShown) return;
        // A board with no empty cell is a win, whatever shapes were used.
        if (ifDone()) {

            QUEENCNT = 0;
            // Set before the dialog opens so the redraws that happen while it is showing do not
            // stack further toasts and dialogs.
            resultShown = true;
            Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Congrats. You win the game.", Toast.LENGTH_SHORT);
            View tv = tt.getView();
            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            tv.setBackgroundResource(R.layout.valcolor);
            tt.show();

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);
            alertDialogBuilder.setMessage("Congrats. You win the game.");
            // Play again goes through clearCanvas, which empties the board, clears undo history
            // and resultShown, and redraws.
            alertDialogBuilder.setPositiveButton("Want to play again?",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Starting new game", Toast.LENGTH_SHORT);
                            View tv = tt.getView();
                            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                            tv.setBackgroundResource(R.layout.other);
                            tt.show();
                            clearCanvas();
                        }
                    });

            alertDialogBuilder.setNegativeButton("Want to exit?",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Ends the whole process rather than just closing the activity.
                            System.exit(-1);
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            // If dismissed, the finished board remains and resultShown stays true, so nothing is
            // reported again until undo or a new board.
            alertDialog.setCancelable(true);
            alertDialog.show();
        } else {
            // A loss is declared only when the board is not full and noMove finds no shape that
            // fits.
            if (noMove()) {
                resultShown = true;
                Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Sorry. You loose the game", Toast.LENGTH_SHORT);
                View tv = tt.getView();
                tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                tv.setBackgroundResource(R.layout.invcolor);
                tt.show();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);
                alertDialogBuilder.setMessage("Sorry. You loose the game");
                alertDialogBuilder.setPositiveButton("Want to play again?",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Starting new game", Toast.LENGTH_SHORT);
                                View tv = tt.getView();
                                tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                tv.setBackgroundResource(R.layout.other);
                                tt.show();
                                clearCanvas();
                            }
                        });


                alertDialogBuilder.setNegativeButton("Want to exit?",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(-1);
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        }
    }

    /**
     * Pops the most recent placement group and zeroes exactly its cells; resultShown is cleared so
     * the next draw re-runs the win/loss check. With an empty stack, only a toast is shown.
     */
    public void undo() {
        if (undoVec.size() > 0) {
            Point pt[] = (Point[]) undoVec.elementAt(undoVec.size() - 1);
            for (int i = 0; i < pt.length; i++) {
                Point p = pt[i];
                myRect[p.x][p.y] = 0;
            }
            undoVec.removeElementAt(undoVec.size() - 1);
            resultShown = false;
            invalidate();
        } else {
            Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Nothing to Undo", Toast.LENGTH_SHORT);
            View tv = tt.getView();
            tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            tv.setBackgroundResource(R.layout.other);
            tt.show();
        }
    }

    public void clearCanvas() {
        // start already requests a redraw; the toast then tells the player the board was reset.
        start();
        invalidate();
        Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Game Board is cleared", Toast.LENGTH_SHORT);
        View tv = tt.getView();
        tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        tv.setBackgroundResource(R.layout.other);
        tt.show();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean brk = false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < N; i++) {
                    for (int j = 0; j < N; j++) {
                        Rect rr = pos[i][j];
                        if (rr.left < x && x < rr.right
                                && rr.top < y && y < rr.bottom) {
                            if (myRect[i][j] == 0) {
                                // canPut both tests the fit and, on success, writes the shape and
                                // records it for undo, so no separate placement step follows.
                                if (canPut(i, j, MainActivity.type)) {
                                    valRect[i][j] = 1;
                                } else {
                                    Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Invalid placement", Toast.LENGTH_SHORT);
                                    View tv = tt.getView();
                                    tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    tv.setBackgroundResource(R.layout.invcolor);
                                    tt.show();
                                }
                            } else {
                                Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Cell is already occupied", Toast.LENGTH_SHORT);
                                View tv = tt.getView();
                                tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                tv.setBackgroundResource(R.layout.other);
                                tt.show();
                            }
                            // brk carries the match out of the outer loop, so a tap is applied to
                            // at most one cell.
                            brk = true;
                            break;
                        }
                    }
                    if (brk) break;
                }
                // Redraws after every press, which also re-runs the win/loss check in onDraw.
                invalidate();
                break;
        }


        return true;
    }

    /**
     * Empties both grids and re-enables result reporting; callers clear undoVec themselves.
     */
    void genBoard() {
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                myRect[i][j] = 0;
                valRect[i][j] = 0;
            }
        }
        resultShown = false;
    }

    /**
     * True only when every cell is non-zero; the first empty cell found returns false.
     */
    boolean ifDone() {
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                if (myRect[i][j] == 0)
                    return false;
            }
        }
        return true;
    }

    /**
     * Places the given shape with its anchor at row r and column c, only if every covered cell is
     * inside the board and empty; r and c themselves must already be in range, as the touch loop
     * ensures. On success, all covered cells get the type code and one Point[] group is pushed for
     * undo; on failure nothing changes.
     */
    boolean canPut(int r, int c, int type) {
        // Type 1 covers (r,c), (r+1,c) and (r+1,c+1); an anchor at (9,5) fails because r+1 is 10.
        if (type == 1) {
            int x = r;
            int y = c;
            int nx = x + 1;
            int ny = y;
            int nxx = x + 1;
            int nyy = y + 1;
            // Bounds are checked before any array read, so shapes that would hang off the board
            // return false instead of indexing out of range.
            if (nx < N && nxx < N && nyy < N) {
                // All-or-nothing: cells are written only after every one of them has been seen
                // empty, so a partial shape is never left on the board.
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 1;
                    myRect[nx][ny] = 1;
                    myRect[nxx][nyy] = 1;
                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++)
                        pt[i] = new Point();
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    // The group is pushed in the same step as the write, keeping undoVec in step
                    // with myRect for undo.
                    undoVec.addElement(pt);

                    return true;
                } else return false;
            } else return false;
        }
        else if (type == 2) {
            int x = r;
            int y = c;
            int nx = x;
            int ny = y + 1;
            int nxx = x + 1;
            int nyy = y;
            if (nxx < N && ny < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 2;
                    myRect[nx][ny] = 2;
                    myRect[nxx][nyy] = 2;
                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++)
                        pt[i] = new Point();
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    undoVec.addElement(pt);

                    return true;
                } else return false;
            } else return false;
        }
        else if (type == 3) {
            int x = r;
            int y = c;
            int nx = x;
            int ny = y + 1;
            int nxx = x + 1;
            int nyy = y + 1;
            if (ny < N && nxx < N && nyy < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 3;
                    myRect[nx][ny] = 3;
                    myRect[nxx][nyy] = 3;
                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++)
                        pt[i] = new Point();
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    undoVec.addElement(pt);

                    return true;
                } else return false;
            } else return false;
        }
        else if (type == 4) {
            int x = r;
            int y = c;
            int nx = x + 1;
            int ny = y - 1;
            int nxx = x + 1;
            int nyy = y;

            if (ny >= 0 && nxx < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0) {
                    myRect[x][y] = 4;
                    myRect[nx][ny] = 4;
                    myRect[nxx][nyy] = 4;
                    Point pt[] = new Point[3];
                    for (int i = 0; i < pt.length; i++)
                        pt[i] = new Point();
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    pt[2].x = nxx;
                    pt[2].y = nyy;
                    undoVec.addElement(pt);

                    return true;
                } else return false;
            } else return false;
        }

        else if (type == 5) {
            int x = r;
            int y = c;
            int nx = x;
            int ny = y + 1;
            if (ny < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0) {
                    myRect[x][y] = 5;
                    myRect[nx][ny] = 5;
                    Point pt[] = new Point[2];
                    for (int i = 0; i < pt.length; i++)
                        pt[i] = new Point();
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    undoVec.addElement(pt);

                    return true;
                } else return false;
            } else return false;
        }
        else if (type == 6) {
            int x = r;
            int y = c;
            int nx = x + 1;
            int ny = y;
            if (nx < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0) {
                    myRect[x][y] = 6;
                    myRect[nx][ny] = 6;
                    Point pt[] = new Point[2];
                    for (int i = 0; i < pt.length; i++)
                        pt[i] = new Point();
                    pt[0].x = x;
                    pt[0].y = y;
                    pt[1].x = nx;
                    pt[1].y = ny;
                    undoVec.addElement(pt);

                    return true;
                } else return false;
            } else return false;

        }

        else if (type == 7) {
            int x = r;
            int y = c;

            if (myRect[x][y] == 0) {
                myRect[x][y] = 7;

                Point pt[] = new Point[1];
                for (int i = 0; i < pt.length; i++)
                    pt[i] = new Point();
                pt[0].x = x;
                pt[0].y = y;
                undoVec.addElement(pt);

                return true;
            } else return false;
        }
        // An unknown type code places nothing and reports failure.
        return false;
    }

    /**
     * Reports a loss state: true only when at least one type-1 cell is on the board and no empty
     * cell can take any of shapes 1 to 6 anchored there.
     */
    boolean noMove() {
        int oneCnt = 0;
        int i, j;
        for (i = 0; i < N; i++) {
            for (j = 0; j < N; j++) {
                if (myRect[i][j] == 1)
                    oneCnt++;
            }
        }
        // With no type-1 cell present this returns false, so no loss can be declared before a
        // type-1 piece has been placed.
        if (oneCnt != 0) {
            for (i = 0; i < N; i++) {
                for (j = 0; j < N; j++) {
                    if (myRect[i][j] == 0) {
                        // Type 7 is left out; canPutChk accepts it on any empty cell, so including
                        // it would make this return true only on a full board, which onDraw
                        // already handles as a win.
                        for (int typ = 1; typ <= 6; typ++) {
                            if (canPutChk(i, j, typ))
                                return false;

                        }
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Same shape geometry and bounds tests as canPut, but without writing cells or touching
     * undoVec; the two must stay in step, or noMove would judge fits differently from actual
     * placement.
     */
    boolean canPutChk(int r, int c, int type) {
        if (type == 1) {
            int x = r;
            int y = c;
            int nx = x + 1;
            int ny = y;
            int nxx = x + 1;
            int nyy = y + 1;
            if (nx < N && nxx < N && nyy < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0)
                    return true;
                else
                    return false;
            } else return false;
        }
        else if (type == 2) {
            int x = r;
            int y = c;
            int nx = x;
            int ny = y + 1;
            int nxx = x + 1;
            int nyy = y;
            if (nxx < N && ny < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0)
                    return true;
                else return false;
            } else return false;
        }
        else if (type == 3) {
            int x = r;
            int y = c;
            int nx = x;
            int ny = y + 1;
            int nxx = x + 1;
            int nyy = y + 1;
            if (ny < N && nxx < N && nyy < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0)
                    return true;
                else return false;
            } else return false;
        }
        else if (type == 4) {
            int x = r;
            int y = c;
            int nx = x + 1;
            int ny = y - 1;
            int nxx = x + 1;
            int nyy = y;

            if (ny >= 0 && nxx < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0 && myRect[nxx][nyy] == 0)
                    return true;
                else return false;
            } else return false;
        }
        else if (type == 5) {
            int x = r;
            int y = c;
            int nx = x;
            int ny = y + 1;
            if (ny < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0)
                    return true;
                else return false;
            } else return false;
        }
        else if (type == 6) {
            int x = r;
            int y = c;
            int nx = x + 1;
            int ny = y;
            if (nx < N) {
                if (myRect[x][y] == 0 && myRect[nx][ny] == 0)
                    return true;
                else return false;
            } else return false;

        }
        else if (type == 7) {
            int x = r;
            int y = c;
            if (myRect[x][y] == 0)
                return true;
            else
                return false;

        }
        else return false;

    }
}

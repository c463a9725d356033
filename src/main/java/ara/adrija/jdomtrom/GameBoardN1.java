/*
 * Draws a 9-by-9 checkerboard that the player covers with small pieces of seven shapes, and runs
 * the whole game loop. A touch picks the cell under the finger. canPut then tries to lay the piece
 * type selected in MainActivity.type with its anchor on that cell, writing the type number into
 * board and pushing the covered cells onto undoStack so undo can clear them. onDraw lays out
 * cellRects from the current view size and paints cells and pieces. It then runs the win check
 * (ifDone) and the loss check (noMove, which probes with the side-effect-free canPutChk).
 * genBoard, reached through start, reInit and clearCanvas, empties the board and re-arms those
 * checks.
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

/**
 * Board state lives in arrays indexed [row][column]. cellRects exists only after the first onDraw,
 * so touch handling relies on a draw having happened.
 */
public class GameBoardN1 extends ImageView 
{  
    public int height;
    public int width;
	/**
	 * Side length of the square board; the arrays are allocated with it in the constructor, so
	 * changing it later would not resize them.
	 */
	int size=9;
    /**
     * Set by hint and cleared by start and reInit.
     */
    boolean hintFlag = false;
    int queenCount = 0;
    /**
     * Pixel bounds of each cell, rebuilt on every onDraw from the current view size and read by
     * onTouchEvent to map a touch to a cell; null until the first draw.
     */
    Rect[][] cellRects=null;
    int sum=0;
    /**
     * 0 means empty; 1 to 7 is the type of the piece covering the cell.
     */
    int[][] board; //Hold the data for the game
    /**
     * Only the anchor cell of a successful placement is set to 1; undo leaves it as is, while
     * genBoard resets it.
     */
    int[][] values;  //Marks the touched cells where a piece was placed
    /**
     * Each entry is a Point array listing the cells one placement covered, with x as row and y as
     * column; the last entry is the most recent move.
     */
    Vector undoStack;
    boolean resultShown = false; // the win or loss of the board as it stands has been shown
    /**
     * Allocates the arrays once at the board size; the board starts all zero because Java
     * zero-fills int arrays.
     */
    public GameBoardN1(Context c, AttributeSet attrs)
    {
        super( c, attrs );      
  
        board = new int[size][size];
        values = new int[size][size];
        undoStack=new Vector();
        random=new Random();
        context = c;
        queenCount=0;
        sum=0;
    }
    
    Random random;
	
    private Canvas mCanvas;
    
	public Canvas getCanvas() {
		return mCanvas;
	}

	public void setCanvas(Canvas mCanvas) {
		this.mCanvas = mCanvas;
	}
    
    /**
     * Resets the counters and hint flag after inflation; board contents stay as allocated.
     */
    protected void onFinishInflate() 
    {
        super.onFinishInflate();
        queenCount = 0;
        sum = 0;
  		hintFlag = false;

    }
    
    /**
     * Starts a fresh game: clears the undo history, empties board and values and re-arms the
     * result checks through genBoard, then schedules a redraw.
     */
    void reInit()
    {
    	   	queenCount = 0;
        	sum = 0;
      		hintFlag = false;
      		undoStack.clear();
        	genBoard();
        	invalidate();
    }

    /**
     * Same reset as reInit; clearCanvas calls this when the player chooses to play again.
     */
    void start()
    {
    	   	queenCount = 0;
        	sum = 0;
  		hintFlag = false;
  		undoStack.clear();
        	genBoard();
  		// Force a re-draw
  		invalidate();
    }

    /**
     * Sets hintFlag and schedules a redraw; start and reInit clear the flag again.
     */
    void hint()
    {
    	hintFlag = true;
    	invalidate();
    }

    Context context;

    /**
     * Recomputes the grid geometry from the current view size on every call, so a resize or
     * rotation needs no extra bookkeeping.
     */
    protected void onDraw(Canvas canvas)
    {
        super.onDraw( canvas );	
        Paint paint = new Paint();
        setBackgroundColor( 0xff0099cc );
        paint.setAlpha( 100 );
        paint.setColor( Color.BLUE ); 
    	// The display and all toasts and dialogs go through the static MainActivity.thisPtr, so
    	// that activity reference must be set before the first draw.
    	Display display = MainActivity.thisPtr.getWindowManager().getDefaultDisplay();
		int orientation = display.getOrientation();
        int W = getWidth();
        // The bottom 20 pixels are kept out of the grid.
        int H = getHeight() - 20;
        // Width is split into size columns and height into size+1 bands, with the first band left
        // empty above row 0; e.g. a 900x1020 view gives dx = 900/9-1 = 99 and dy = 1000/10-1 = 99,
        // so row 0 spans y 99 to 198.
        int dx = W/size - 1;
        int dy = ((H)/(size+1)) - 1;
		if (orientation != 0) {
        	dy = ((H)/(size+1)) - 1;
        }
        paint.setStrokeWidth(16);
        // Create cell rectangle array for game board
        cellRects = new Rect[size][size];
        for (int i=0; i<size; i++)
           	for (int j=0; j<size; j++)   		
                cellRects[i][j] = new Rect();
        
        // Grid lines, plus one closing line after the last row and column
        int i;
        // After each loop the index equals size, so the extra drawLine beneath it draws the
        // closing line; with dy = 99 the horizontal lines fall at 99, 198, up to 990.
        for (i=0; i<size; i++)
           	canvas.drawLine( 1, (i+1)*dy, W-6, (i+1)*dy, paint );
           canvas.drawLine( 1, (i+1)*dy, W-6, (i+1)*dy, paint );
        int j;
        // Vertical lines sit at j*dx for j from 0 to size, e.g. 0, 99, up to 891 when dx = 99.
        for (j=0; j<size; j++)
           	canvas.drawLine( j*dx, dy, j*dx, H-11, paint );
           canvas.drawLine( j*dx, dy, j*dx, H-11, paint );

        Resources r = context.getResources();
        // Text size is 20 density-independent pixels converted to pixels through the display
        // density.
        float fpixels = r.getDisplayMetrics().density * 20;
        paint.setTextSize( (int)fpixels );
        paint.setShadowLayer(1, 0, 1, Color.WHITE);
        // cnt flips the colour along a row and flg flips the colour of column 0 from row to row;
        // together they give a checkerboard where cell (i,j) is white when i+j is even. smp is the
        // inset of a piece square inside its cell.
        int cnt=0;
        int flg=0;
        int smp=20;
        for (i=0; i<size; i++)
           	for (j=0; j<size; j++)   		
        {
              	// Set up the boundary of the cell rectangle at position i,j
                cellRects[i][j].left =   j*dx + 4;
                // Cells are inset 4 pixels from the grid lines, and row i is shifted down one
                // band: with dx = dy = 99, cell (0,0) has left 4, right 95, top 103, bottom 194.
                cellRects[i][j].right =  (j+1)*dx - 4;
                cellRects[i][j].top =  (i+1)*dy + 4;
                cellRects[i][j].bottom =  (i+2)*dy - 4;
                // j%size is non-zero for every column except 0, so this branch colours columns 1
                // onward by flipping cnt, while the else branch seeds each row's first cell from
                // flg.
                if(j%size!=0)
                {
               	 if(cnt==0)
               	 {         		 
               		 cnt=1;             		 
               		 paint.setStyle(Paint.Style.FILL);
               		 paint.setColor(Color.WHITE);
               		 canvas.drawRect( cellRects[i][j], paint );

               		 	// A placed piece is drawn as a smaller filled square in its type colour: 1
               		 	// red, 2 green, 3 blue, 4 yellow, 5 cyan, 6 magenta, 7 dark gray; a cell
               		 	// spanning 4 to 95 gets a square from 24 to 75.
               		 	if(board[i][j]!=0)
               		 	{      		 
               		 		paint.setColor(Color.WHITE);
               				paint.setStyle(Paint.Style.FILL_AND_STROKE);
               				if(board[i][j]==1)paint.setColor(Color.RED);
               				if(board[i][j]==2)paint.setColor(Color.GREEN);
               				if(board[i][j]==3)paint.setColor(Color.BLUE);
               				if(board[i][j]==4)paint.setColor(Color.YELLOW);
               				if(board[i][j]==5)paint.setColor(Color.CYAN);
               				if(board[i][j]==6)paint.setColor(Color.MAGENTA);
               				if(board[i][j]==7)paint.setColor(Color.DKGRAY);
               				Rect ss=new Rect();
               				ss.left=cellRects[i][j].left+smp;
               				ss.right=cellRects[i][j].right-smp;
               				ss.top=cellRects[i][j].top+smp;
               				ss.bottom=cellRects[i][j].bottom-smp;
               				canvas.drawRect(ss,paint);
               		 	}  
               	 }
               	 else
               		 if(cnt==1)
               		 {
               			 cnt=0;	
                       	paint.setStyle(Paint.Style.FILL);
                       	paint.setColor( Color.BLACK );
                       	canvas.drawRect( cellRects[i][j], paint );
                       	if(board[i][j]!=0)
               		 	{      		 
               		 		paint.setColor(Color.BLACK);
               				paint.setStyle(Paint.Style.FILL_AND_STROKE);
               				if(board[i][j]==1)paint.setColor(Color.RED);
               				if(board[i][j]==2)paint.setColor(Color.GREEN);
               				if(board[i][j]==3)paint.setColor(Color.BLUE);
               				if(board[i][j]==4)paint.setColor(Color.YELLOW);
               				if(board[i][j]==5)paint.setColor(Color.CYAN);
               				if(board[i][j]==6)paint.setColor(Color.MAGENTA);
               				if(board[i][j]==7)paint.setColor(Color.DKGRAY);
               				 
               				Rect ss=new Rect();
               				ss.left=cellRects[i][j].left+smp;
               				ss.right=cellRects[i][j].right-smp;
               				ss.top=cellRects[i][j].top+smp;
               				ss.bottom=cellRects[i][j].bottom-smp;
               				canvas.drawRect(ss,paint);
               		 	}
               		 }
                }
                else
                {    	
                	// Row start: flg flips once per row, and setting cnt makes column 1 take the
                	// opposite colour, so row 0 begins white and row 1 begins black.
                	if(flg==0)
                	{
                		flg=1;
                		cnt=1;
                		paint.setStyle(Paint.Style.FILL);
                		paint.setColor(Color.WHITE);  
                    	canvas.drawRect( cellRects[i][j], paint );
                    	
                    	if(board[i][j]!=0)
               		 	{      		 
               		 		paint.setColor(Color.WHITE);
               				paint.setStyle(Paint.Style.FILL_AND_STROKE);
               				if(board[i][j]==1)paint.setColor(Color.RED);
               				if(board[i][j]==2)paint.setColor(Color.GREEN);
               				if(board[i][j]==3)paint.setColor(Color.BLUE);
               				if(board[i][j]==4)paint.setColor(Color.YELLOW);
               				if(board[i][j]==5)paint.setColor(Color.CYAN);
               				if(board[i][j]==6)paint.setColor(Color.MAGENTA);
               				if(board[i][j]==7)paint.setColor(Color.DKGRAY);               				
               				Rect ss=new Rect();
               				ss.left=cellRects[i][j].left+smp;
               				ss.right=cellRects[i][j].right-smp;
               				ss.top=cellRects[i][j].top+smp;
               				ss.bottom=cellRects[i][j].bottom-smp;
               				canvas.drawRect(ss,paint);
               		 	}
                	}
                	else
                		if(flg==1)
                		{
                			flg=0;
                			cnt=0;
                			paint.setStyle(Paint.Style.FILL);
                			paint.setColor( Color.BLACK );
                        	canvas.drawRect( cellRects[i][j], paint );
                        	
                        	if(board[i][j]!=0)
               		 		{      		 
               		 			paint.setColor(Color.BLACK);
               					paint.setStyle(Paint.Style.FILL_AND_STROKE);
               					if(board[i][j]==1)paint.setColor(Color.RED);
               					if(board[i][j]==2)paint.setColor(Color.GREEN);
               					if(board[i][j]==3)paint.setColor(Color.BLUE);
               					if(board[i][j]==4)paint.setColor(Color.YELLOW);
               					if(board[i][j]==5)paint.setColor(Color.CYAN);
               					if(board[i][j]==6)paint.setColor(Color.MAGENTA);
               					if(board[i][j]==7)paint.setColor(Color.DKGRAY);               				
               					Rect ss=new Rect();
               					ss.left=cellRects[i][j].left+smp;
               					ss.right=cellRects[i][j].right-smp;
               					ss.top=cellRects[i][j].top+smp;
               					ss.bottom=cellRects[i][j].bottom-smp;
               					canvas.drawRect(ss,paint);
               		 		}
                		}
                }
        }
    
        // The win check runs before the loss check, so a full board is always reported as a win.
        // These checks run on every draw until one shows its toast and dialog; undo or a new
        // board lets them run again.
        if (resultShown) return;
        boolean done = ifDone();
        if (done) 
        {
        	queenCount=0;
        	// Set before the dialog appears so the redraws that follow do not stack further toasts
        	// and dialogs.
        	resultShown = true;
          		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Congrats. You win the game.",Toast.LENGTH_SHORT);
          		View tv = tt.getView();
          		tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
          		tv.setBackgroundResource(R.layout.valcolor);
          		tt.show();
          		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);
			 
				// set dialog message
				alertDialogBuilder
					.setMessage("Congrats. You win the game.")
					.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Starting new game",Toast.LENGTH_SHORT);
		          			View tv = tt.getView();
		          			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		          			tv.setBackgroundResource(R.layout.other);
		          			tt.show();
		          			// Play again resets the board through clearCanvas, which also re-arms
		          			// the result checks.
		          			clearCanvas();
						}
					  })
					.setNegativeButton("Want to exit?",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {
						  // Ends the whole process with status -1.
						  System.exit(-1);
					  }
					});
			 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
			 
				// show it
				alertDialog.setCancelable(true);
				// Cancelable, so dismissing the dialog leaves the full board with resultShown set;
				// only undo or a new game brings the checks back.
				alertDialog.show();
			
        }       	
        else
        {
        	// Only reached while at least one cell is still empty.
        	boolean lose=noMove();      	
        	if(lose) 
        	{             	
        		resultShown = true;
          		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Sorry. You loose the game",Toast.LENGTH_SHORT);
          		View tv = tt.getView();
          		tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
          		tv.setBackgroundResource(R.layout.invcolor);
          		tt.show();
          		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.thisPtr);
			 
				// set dialog message
				alertDialogBuilder
					.setMessage("Sorry. You loose the game")
					.setPositiveButton("Want to play again?",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Starting new game",Toast.LENGTH_SHORT);
		          			View tv = tt.getView();
		          			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		          			tv.setBackgroundResource(R.layout.other);
		          			tt.show();
		          			clearCanvas();
						}
					  })
					.setNegativeButton("Want to exit?",new DialogInterface.OnClickListener() {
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
     * Removes the most recent placement by setting each cell listed in the top Point array back to
     * 0, using x as row and y as column as canPut records them.
     */
    public void undo()
    { 
    	if(undoStack.size()>0)
    	{
    		// The Vector is untyped, so this cast relies on canPut pushing only Point arrays.
    		Point[] pt=(Point[])undoStack.elementAt(undoStack.size()-1);
    		for(int i=0; i<pt.length; i++)
    		{	
    			Point p=pt[i];
    			board[p.x][p.y]=0;
    		}
    		undoStack.removeElementAt(undoStack.size()-1);
    		// Re-arms the result checks, since the board has empty cells again.
    		resultShown = false;
    		invalidate();
    	}
    	else
    	{
    		Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Nothing to Undo",Toast.LENGTH_SHORT);
      		View tv = tt.getView();
      		tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
      		tv.setBackgroundResource(R.layout.other);
      		tt.show();
    	}
    }
        
    /**
     * Resets the game through start and tells the player with a toast.
     */
    public void clearCanvas()
    {
    	start();
    	invalidate();
    	Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Game Board is cleared",Toast.LENGTH_SHORT);
  		View tv = tt.getView();
  		tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
  		tv.setBackgroundResource(R.layout.other);
  		tt.show();
  		
    }

    /**
     * Only ACTION_DOWN is acted on; returning true for every event keeps this view receiving the
     * rest of each gesture.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        
        switch (event.getAction())
        {
       	case MotionEvent.ACTION_DOWN: 
       	{ 
       		 // Check if cell at position has been touched
       		boolean brk = false;
               for (int i=0; i<size; i++)
               {
                  	for (int j=0; j<size; j++)   		
                  	{
                  		Rect cell = cellRects[i][j];
                  		// Bounds are strict, so a touch on a grid line or in the 4-pixel gap
                  		// around a cell matches no cell and only triggers a redraw.
                  		if (cell.left < x && x < cell.right && cell.top < y && y < cell.bottom)
                  		{
                  			  // Place the selected piece if the cell is empty
                  			 if(board[i][j]==0)
                  			 {
                  			   		// canPut both validates and places, anchoring the currently
                  			   		// selected type at the touched cell; on failure the board is
                  			   		// left unchanged.
                  			   		if (canPut(i,j,MainActivity.type))
                   			   		{
                   			   			// Mark the touched cell
     	        	   				values[i][j] = 1;
                   			   		}	
                   			   		else
                   			   		{
                   			   			Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Invalid placement",Toast.LENGTH_SHORT);
     	   	          			View tv = tt.getView();
     	   	          			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
     	   	          			tv.setBackgroundResource(R.layout.invcolor);
     	   	          			tt.show();
     	   	         		}
                  			 }
                  			 else
                  			 {
                  				Toast tt = Toast.makeText(MainActivity.thisPtr.getApplicationContext(), "Cell is already occupied",Toast.LENGTH_SHORT);
   	   	          			View tv = tt.getView();
   	   	          			tt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
   	   	          			tv.setBackgroundResource(R.layout.other);
   	   	          			tt.show();
                  			 }
                  			// brk stops the outer loop too once the touched cell is handled, since
                  			// at most one cell can contain the point.
                  			brk = true;
               	        	break;
                  		}
                  	}
                  	if (brk)
                  		break;
               }
       		// Redraws after every press, which also reruns the win and loss checks.
       		invalidate();
       		break;
        }
       }
       return true;
    }

    /**
     * Empties both arrays and re-arms the result checks; the undo stack is cleared by the callers,
     * not here.
     */
    void genBoard()
    {
    	for (int i=0; i<size; i++)
    		for (int j=0; j<size; j++)  
    		{
    			board[i][j] = 0;
        		values[i][j] = 0;
    		}
    	resultShown = false;
    }
    
    /**
     * True only when no cell is 0, meaning the board is fully covered; an empty board returns
     * false at the first cell.
     */
    boolean ifDone()
    {
    	for (int i=0; i<size; i++)
        	for (int j=0; j<size; j++)  
        	{
        		if(board[i][j]==0)
        			return false;
        	}
    	return true;
    }
    
    /**
     * Anchors the shape of the given type at (r,c). It checks that the shape stays on the board
     * and covers only empty cells, then writes the type into each covered cell and pushes those
     * cells onto undoStack. Otherwise, and for any type outside 1 to 7, it returns false with no
     * change. r and c must already lie on the board; only the offset cells are bounds-checked.
     */
    boolean canPut(int r,int c,int type)
    {
    	boolean flag=true;
        int x,y,nx,ny,nxx,nyy;
    	
    	// Type 1 covers the anchor, the cell below it and the cell below-right; its offsets are
    	// only 0 or +1, so just the upper bounds matter: at (8,3) nx = 9 fails, at (7,8) nyy = 9
    	// fails.
    	if(type==1)
    	{
    		x=r;
    		y=c;
    		nx=x+1;
    		ny=y+0;
    		nxx=x+1;
    		nyy=y+1;
    		if(nx>=size || nxx>=size || nyy>=size)
    			return false;
    		  
    		// All three cells must be empty; a single occupied cell rejects the whole piece.
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)
    		{
    			board[x][y]=1;
    			board[nx][ny]=1;
    			board[nxx][nyy]=1;				
    			// Cells are recorded anchor first, with x as row and y as column, so undo can zero
    			// exactly these cells.
    			Point pt[]=new Point[3];
    			for(int k=0; k<pt.length; k++)
        			pt[k]=new Point();
    			pt[0].x=x;
    			pt[0].y=y;    				
    			pt[1].x=nx;
    			pt[1].y=ny;	
    			pt[2].x=nxx;
    			pt[2].y=nyy;
    			undoStack.addElement(pt);	
    			return true;
    		}
    		else flag=false;
    		
    		
    	}
    	else
    	if(type==2)
    	{
    		// Type 2 covers the anchor, the cell to its right and the cell below it.
    		x=r;
    		y=c;
    		nx=x+0;
    		ny=y+1;
    		nxx=x+1;
    		nyy=y+0;
    		// The row of ny and the column of nxx equal the anchor's, which is already on the
    		// board, so they need no check.
    		if(nxx>=size || ny>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)
    		{
    			board[x][y]=2;
    			board[nx][ny]=2;
    			board[nxx][nyy]=2;				
    			Point pt[]=new Point[3];
    			for(int k=0; k<pt.length; k++)
        			pt[k]=new Point();
    			pt[0].x=x;
    			pt[0].y=y;    				
    			pt[1].x=nx;
    			pt[1].y=ny;	
    			pt[2].x=nxx;
    			pt[2].y=nyy;
    			undoStack.addElement(pt);	
    			return true;
    		}
    		else flag=false;
    		
    	}
    	else
    	if(type==3)
    	{
    		// Type 3 covers the anchor, the cell to its right and the cell below that one.
    		x=r;
    		y=c;
    		nx=x+0;
    		ny=y+1;
    		nxx=x+1;
    		nyy=y+1;
    		if(ny>=size || nxx>=size  || nyy>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)
    		{
    			board[x][y]=3;
    			board[nx][ny]=3;
    			board[nxx][nyy]=3;				
    			Point pt[]=new Point[3];
    			for(int k=0; k<pt.length; k++)
        			pt[k]=new Point();
    			pt[0].x=x;
    			pt[0].y=y;    				
    			pt[1].x=nx;
    			pt[1].y=ny;	
    			pt[2].x=nxx;
    			pt[2].y=nyy;
    			undoStack.addElement(pt);	
    			return true;
    		}
    		else flag=false;
    		
    	}
    	else	
    	if(type==4)
    	{
    		// Type 4 covers the anchor, the cell below it and the cell below-left; as the only
    		// shape with a negative offset it needs ny < 0, e.g. anchor (2,0) gives ny = -1 and is
    		// rejected.
    		x=r;
    		y=c;
    		nx=x+1;
    		ny=y-1;
    		nxx=x+1;
    		nyy=y+0;
    		if(ny<0 || nxx>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)
    		{
    			board[x][y]=4;
    			board[nx][ny]=4;
    			board[nxx][nyy]=4;				
    			Point pt[]=new Point[3];
    			for(int k=0; k<pt.length; k++)
        			pt[k]=new Point();
    			pt[0].x=x;
    			pt[0].y=y;    				
    			pt[1].x=nx;
    			pt[1].y=ny;	
    			pt[2].x=nxx;
    			pt[2].y=nyy;
    			undoStack.addElement(pt);	
    			return true;
    		}
    		else flag=false;
    		
    	}
    	else
    	if(type==5)
    	{
    		// Type 5 is a horizontal pair, the anchor and the cell to its right, so an anchor in
    		// column 8 is rejected.
    		x=r;
    		y=c;
    		nx=x+0;
    		ny=y+1;    		
    		if(ny>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0)
    		{
    			board[x][y]=5;
    			board[nx][ny]=5;
    			Point pt[]=new Point[2];
    			for(int k=0; k<pt.length; k++)
        			pt[k]=new Point();
    			pt[0].x=x;
    			pt[0].y=y;    				
    			pt[1].x=nx;
    			pt[1].y=ny;	
    			undoStack.addElement(pt);	
    			return true;
    		}
    		else flag=false;
    		
    	}else
    	if(type==6)
    	{
    		// Type 6 is a vertical pair, the anchor and the cell below it, so an anchor in row 8
    		// is rejected.
    		x=r;
    		y=c;
    		nx=x+1;
    		ny=y+0;    		
    		if(nx>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0)
    		{
    			board[x][y]=6;
    			board[nx][ny]=6;
    			Point pt[]=new Point[2];
    			for(int k=0; k<pt.length; k++)
        			pt[k]=new Point();
    			pt[0].x=x;
    			pt[0].y=y;    				
    			pt[1].x=nx;
    			pt[1].y=ny;	
    			undoStack.addElement(pt);	
    			return true;
    		}
    		else flag=false;
    		
    	}else
    	if(type==7)
    	{
    		// Type 7 is a single cell and needs no bounds check beyond the anchor.
    		x=r;
    		y=c;    		
    		  
    		if(board[x][y]==0)
    		{
    			board[x][y]=7;
    			Point pt[]=new Point[1];
    			for(int k=0; k<pt.length; k++)
        			pt[k]=new Point();
    			pt[0].x=x;
    			pt[0].y=y;    				
    			undoStack.addElement(pt);	
    			return true;
    		}
    		else flag=false;
    		
    	}else
    		flag=false;
    	// Reached with false when the shape's cells are not all empty or when type is outside 1 to
    	// 7.
    	return flag;
    }
    
    /**
     * Reports a loss when no piece of any type fits anywhere, but returns false at once while no
     * cell holds a type-1 piece, so no loss is reported before a type-1 piece is on the board.
     */
    boolean noMove()
    {
      boolean flag=false;
      int i,j;
      
      //returns true if no piece of any type fits into any empty cell
      int oneCnt=0;
      for (i=0; i<size; i++)
      	for (j=0; j<size; j++)  
      	{
      		if(board[i][j]==1)
      			oneCnt++;
      	}
      if (oneCnt == 0)
        return false;    
      
      	for (i=0; i<size; i++)
      		for (j=0; j<size; j++)  
      		{
      			if(board[i][j]==0)
      			{
      				// Tries every type with each empty cell as anchor and stops at the first fit;
      				// type 7 fits any empty cell, so reaching this loop ends the scan with false.
      				for(int typ=1; typ<=7; typ++)
      				{
      					if(canPutChk(i,j,typ))
      						return false;
      				}
      			}    			
      		}
      	return true;
    }
    
    /**
     * Uses the same shape offsets and bounds checks as canPut but only reports whether the piece
     * would fit, never touching board or undoStack; the two must stay in step whenever a shape
     * changes.
     */
    boolean canPutChk(int r,int c,int type)
    {
    	boolean flag=true;
        int x,y,nx,ny,nxx,nyy;
    	
    	if(type==1)
    	{
    		x=r;
    		y=c;
    		nx=x+1;
    		ny=y+0;
    		nxx=x+1;
    		nyy=y+1;
    		if(nx>=size || nxx>=size || nyy>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)    			
    			return true;
    		else flag=false;
    		
    		
    	}
    	else
    	if(type==2)
    	{
    		x=r;
    		y=c;
    		nx=x+0;
    		ny=y+1;
    		nxx=x+1;
    		nyy=y+0;
    		if(nxx>=size || ny>=size)
    			return false;
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)
    			return true;
    		else flag=false;
    		
    	}
    	else
    	if(type==3)
    	{
    		x=r;
    		y=c;
    		nx=x+0;
    		ny=y+1;
    		nxx=x+1;
    		nyy=y+1;
    		if(ny>=size || nxx>=size  || nyy>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)
    			return true;
    		else flag=false;
    		
    	}
    	else	
    	if(type==4)
    	{
    		x=r;
    		y=c;
    		nx=x+1;
    		ny=y-1;
    		nxx=x+1;
    		nyy=y+0;
    		if(ny<0 || nxx>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0 && board[nxx][nyy]==0)
    			return true;
    		else flag=false;
    		
    	}
    	else
    	if(type==5)
    	{
    		x=r;
    		y=c;
    		nx=x+0;
    		ny=y+1;    		
    		if(ny>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0)    		
    			return true;
    		else flag=false;
    		
    	}
    	else
    	if(type==6)
    	{
    		x=r;
    		y=c;
    		nx=x+1;
    		ny=y;    		
    		if(nx>=size)
    			return false;
    		  
    		if(board[x][y]==0 && board[nx][ny]==0)    		
    			return true;
    		else flag=false;
    		
    	}
    	else
    	if(type==7)
    	{
    		x=r;
    		y=c;    		
    		  
    		if(board[x][y]==0)    		
    			return true;
    		else flag=false;
    		
    	}
    	else
    		flag=false;
    	// False for occupied cells and unknown types, as in canPut.
    	return flag;
    }
}

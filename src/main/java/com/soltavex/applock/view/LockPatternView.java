/*
 * Turns one touch stroke over a 3x3 grid into an ordered list of cells. onTouchEvent hit-tests
 * each event with cellAt and passes new cells to addCell, which fills in jumped-over middles and
 * updates both pattern and drawn. OnPatternListener gets the callbacks, and onDraw paints from
 * that same state. The finished pattern stays on screen until the next touch down or clearPattern,
 * and setDisplayMode lets the caller mark it wrong until then.
 */
package com.soltavex.applock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.soltavex.applock.config.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A 3x3 grid of dots; the user draws a pattern through them with one stroke. The track shows only
 * while the "show pattern track" setting is on, and a wrong pattern shows in red.
 */
public class LockPatternView extends View {
    /**
     * Only Wrong changes drawing in this view, forcing the track on and coloring it red; Correct
     * and Animate draw the same.
     */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    /**
     * Per stroke: onPatternCleared on every touch down, onPatternStart once the stroke first
     * reaches a dot, onPatternCellAdded for each cell including filled-in middles, and
     * onPatternDetected on lift.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded();

        void onPatternDetected(ArrayList<Cell> pattern);
    }

    /**
     * One dot of the grid. There is one instance per dot, so patterns compare and hash by content.
     */
    public static class Cell {
        /**
         * Filled once by the static block; Cell.of hands out these shared instances, and a row or
         * column outside 0 to 2 throws ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * pattern and drawn always change together, so a cell is in pattern exactly when its drawn
     * entry is true; checking drawn keeps a cell from being added twice.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * Haptic feedback needs both this flag and the pattern-vibrate preference.
     */
    private boolean tactileFeedbackEnabled;
    private boolean inProgress;
    /**
     * Last touch position, used by onDraw for the live segment from the last dot to the finger.
     */
    private float touchX;
    private float touchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private float centerX(int column) {
        // Columns sit at 1/6, 3/6 and 5/6 of the padded width; a width of 600 with no padding
        // gives 100, 300 and 500.
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (column * 2 + 1) / 6f;
    }

    private float centerY(int row) {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * (row * 2 + 1) / 6f;
    }

    private float radius() {
        // A 600 by 600 view gives 50, so dots are drawn with radius 25 and the track with stroke
        // width 25.
        return Math.min(getWidth(), getHeight()) / 12f;
    }

    private Cell cellAt(float x, float y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // A touch hits a dot within 1.5 radii, 75 px in that example, and the first match
                // in row-major order wins.
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius() * 1.5) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A stroke that jumps over a dot in a straight line takes that dot as well.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Only a jump of two rows or columns with no step of exactly 1 has a middle: (0,0) to
            // (0,2) adds (0,1), (0,0) to (2,2) adds (1,1), and (0,0) to (2,1) adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                // The recursive call runs before the target is recorded, giving the order last,
                // middle, target; the middle is one step from last, so recursion stops there.
                if (!drawn[middle.row][middle.column]) {
                    addCell(middle);
                }
            }
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled && Preferences.getInstance().getPatternVibrate()) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onPatternCellAdded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the event unconsumed, so no pattern can be drawn.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        Cell cell = cellAt(touchX, touchY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch down discards the previous pattern and resets the display mode to
                // Correct.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                if (cell != null) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dots already drawn are passed over, and a stroke that begins off the grid starts
                // at the first dot it reaches.
                if (cell != null && !drawn[cell.row][cell.column]) {
                    if (!inProgress) {
                        inProgress = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no dots reports nothing; a drawn pattern stays until the next down
                // or clearPattern.
                if (inProgress && !pattern.isEmpty()) {
                    inProgress = false;
                    if (listener != null) {
                        // A copy is passed, so the listener's list does not change when the view
                        // later clears its own.
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        // Redrawn after every event so the live segment follows the finger.
        invalidate();
        // Consuming the down event is what keeps move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean showTrack = Preferences.getInstance().getMakePatternVisibleSwitch()
                || displayMode == DisplayMode.Wrong;
        int trackColor = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x4f, 0xc3, 0xf7);
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(trackColor);
        for (int i = 1; showTrack && i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        if (showTrack && inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Drawn dots take the track color only when the track shows, so a hidden track
                // reveals nothing.
                paint.setColor(showTrack && drawn[row][column] ? trackColor : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius() / 2, paint);
            }
        }
    }
}

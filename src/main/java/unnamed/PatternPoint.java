/*
 * A lock pattern point: its column and row, its x and y coordinates, and state constants numbered
 * 0 to 2.
 */
package unnamed;

public class PatternPoint {
    public static int STATE_START = 0;
    public static int STATE_IN_PROGRESS = 1;
    public static int STATE_WRONG = 2;
            
    public int column;
    public int row;
    
    public float x;
    public float y;
    
    public PatternPoint() {
    }
    
    public PatternPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

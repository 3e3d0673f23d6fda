// Stand-in for the cn.addapp.pickers wheel picker library: colour and thickness (px) of the lines
// around a wheel's selected row.
package cn.addapp.pickers.common;

public class LineConfig {
    private int color = 0xFF83CDE6;
    private int height = 1;

    public enum DividerType {
        FILL, WRAP
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

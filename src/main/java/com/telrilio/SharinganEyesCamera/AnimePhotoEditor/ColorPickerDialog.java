/*
 * Builds a dialog whose content is a vertical stack of rows of square swatches, one per entry in
 * COLORS, with a check mark on the swatch that equals the starting colour. Each swatch carries its
 * colour as its tag. A tap reports that colour to the listener before the dialog is dismissed, so
 * the listener runs while the dialog is still showing.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Offers a set of colours with the given one marked; a tap hands the tapped colour to the listener
 * and closes the dialog.
 */
public class ColorPickerDialog extends AlertDialog {
    /**
     * Ten entries at five per row give two rows, laid out on screen in this order.
     */
    static final int[] COLORS = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK, Color.RED,
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        setTitle("Pick a colour");
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // 48 dp converted to pixels: at a density of 2 each swatch is 96 px square.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at indices 0 and 5, and because index 0 creates one, row is never
            // null when a swatch is added.
            if (i % 5 == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            int color = COLORS[i];
            TextView swatch = new TextView(context);
            swatch.setTag(color);
            swatch.setBackgroundColor(color);
            swatch.setGravity(Gravity.CENTER);
            if (color == initialColor) {
                swatch.setText("\u2713");
                // A channel sum above 382, about half of the 765 maximum, counts as a light
                // colour: yellow sums to 510 and gets a black mark, blue sums to 255 and gets a
                // white one.
                swatch.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 382
                        ? Color.BLACK : Color.WHITE);
            }
            swatch.setOnClickListener(v -> {
                listener.onColorSelected(color);
                dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // These margins are raw pixels and are not scaled by density.
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
        }
        setView(grid);
    }
}

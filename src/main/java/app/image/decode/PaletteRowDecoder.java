/*
 * Expands nibble-packed run-length codes from a v_2 stream into colors from the four-entry
 * palette. It writes every second row of a pixel array whose row stride is the bounds width.
 */
package app.image.decode;

import android.graphics.Rect;

import androidx.media3.container.v_2;

import java.util.Arrays;

/** Decodes interlaced, run-length encoded, palette-indexed rows into ARGB pixels. */
public final class PaletteRowDecoder {
  public final int[] palette = new int[4];
  public int[] pixels;
  public Rect clipBounds;
  public boolean reversed;
  public int sampleFlags;
  public int depth;
  public boolean interlaced;
  public int pendingX = -1;
  public int pendingY = -1;

  /**
   * An out-of-range index falls back to colors[0]; an empty array still throws.
   */
  public static int paletteAt(int index, int[] colors) {
    return index >= 0 && index < colors.length ? colors[index] : colors[0];
  }

  /**
   * The 0..15 alpha is scaled by 0x11 into the top byte, so 8 gives 0x88 and 15 gives 0xFF.
   */
  public static int withAlpha(int color, int alpha) {
    return color & 0xFFFFFF | alpha * 0x11 << 24;
  }

  public final void decodeRows(v_2 input, boolean oddPass, Rect bounds, int[] pixels) {
    int width = bounds.width();
    int height = bounds.height();
    // oddPass true starts at row 0 and false at row 1, so with height 5 it writes rows 0, 2, 4 or
    // rows 1, 3.
    int y = oddPass ? 0 : 1;
    int index = y * width;

    while (true) {
      int x = 0;
      while (true) {
        int limit = 1;
        int code = 0;
        int color;
        int packedLength;
        // Reads 4-bit nibbles until the code is long enough to hold its run length.
        while (true) {
          if (code >= limit || limit > 64) {
            // Packed runs store their color code in the low two bits.
            color = code & 3;
            // Nibble 9 stops after one read with color 1 and a run of 2. Nibbles 1, 2 give 0x12,
            // color 2, run 4. Nibbles 0, 0, 0, 3 give code 3, color 3 and a run of the full width,
            // clipped to what is left of the row.
            packedLength = code < 4 ? width : code >> 2;
            break;
          }
          if (input.b() < 4) {
            color = -1;
            packedLength = 0;
            return;
          }
          code = code << 4 | input.i(4);
          limit <<= 2;
        }
        int available = width - x;
        int consume = Math.min(packedLength, available);
        if (consume > 0) {
          int end = index + consume;
          Arrays.fill(pixels, index, end, palette[color]);
          x += consume;
          index = end;
        }

        if (x >= width) {
          y += 2;
          if (y >= height) {
            return;
          }
          index = y * width;
          input.c();
          break;
        }
      }
    }
  }
}

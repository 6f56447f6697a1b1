/*
 * Resolves color resources and formats numeric colors as hex strings.
 */
package app.data;

import android.content.Context;

public class ColorFormatter {

  private final Context context;
  private final StringResolver stringFormatter;

  public ColorFormatter(Context context, StringResolver stringFormatter) {
    this.context = context;
    this.stringFormatter = stringFormatter;
  }

  public int getColor(int resId) {
    return androidx.core.content.ContextCompat.getColor(context, resId);
  }

  /**
   * Picks the pattern by range. Values up to 0xFFFFFF, negatives included, are masked to 24 bits
   * and get six digits. Values up to 0xFFFFFFFF get eight, so 0x80FF0000 takes the eight-digit
   * pattern. Anything larger returns the fixed "#FFFFFFFF".
   */
  public String toHexColor(long rgb) {
    if (rgb <= 0x00FFFFFF) {
      return stringFormatter.format("#%06X", (0xFFFFFFL & rgb));
    } else if (rgb <= 0x00FFFFFFFFL) {
      return stringFormatter.format("#%08X", (0xFFFFFFFFL & rgb));
    } else {
      // default value
      return "#FFFFFFFF";
    }
  }

}

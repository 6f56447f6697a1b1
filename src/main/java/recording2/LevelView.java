/*
 * Target for the recording quality label text and its visibility.
 */
package recording2;

public interface LevelView {
    void setLevelText(final CharSequence label);

    void setLevelVisibility(final int visibility);
}

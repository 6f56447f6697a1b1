/*
 * Callback the program presenter invokes when the sheet's info action is clicked.
 */
package program;

public interface DismissListener {
    void dismiss();
}

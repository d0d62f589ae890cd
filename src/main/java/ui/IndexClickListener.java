/*
 * Turns any click into a selection of index 1, whichever view was clicked.
 */
package ui;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
  public final IndexCallback callback;

  /**
   * Receives the index chosen by the click.
   */
  public interface IndexCallback {
    void onIndexSelected(int index);
  }

  public IndexClickListener(IndexCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(final View view) {
    int secondTab = 1;
    callback.onIndexSelected(secondTab);
  }
}

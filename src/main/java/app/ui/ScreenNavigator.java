/*
 * Lets code show or hide loading, show a message and start activities.
 */
package app.ui;

import android.content.Intent;

public interface ScreenNavigator {
    void showLoading();
    void showMessage(String message);
    void hideLoading();
    void startActivity(Intent intent);
}

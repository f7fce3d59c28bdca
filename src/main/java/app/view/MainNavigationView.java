package app.view;

import com.selvevan.grizzly.enums.MainNavigationEnum;

/**
 * The tab host as its sections see it: which tab is shown, and news that the connection changed.
 */
public interface MainNavigationView {

    MainNavigationEnum getCurrentSection();

    void onConnectionChanged(boolean online);
}

/*
 * Holds the chosen package names in one static list, which the row taps and the select-all
 * checkbox both edit.
 */
package app.apps;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages selected for deletion, in the order they were selected. Uninstalling takes them
 * from the front.
 */
public final class AppSelection {

  public static final List<String> selectedPackages = new ArrayList<>();

  public static int getSelectedCount() {
    return selectedPackages.size();
  }
}

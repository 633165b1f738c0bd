/*
 * Compares two AppInfo entries on the field chosen by sortField: the case-insensitive name for 0,
 * the APK size for 1, and the modification time for any other value. The order string swaps the
 * operands for "descending"; a string matching neither keyword gives 0 for every pair.
 */
package app.apps;

import java.util.Comparator;

public final class AppSortComparator implements Comparator {
  public final int sortField;
  public final String sortOrder;
  
   public int compareApps(AppInfo a, AppInfo b) {
    int c = 0;
    switch (sortField) {
        case 0:
            if (sortOrder.equals("ascending")) {
                // Case is ignored, so "apple" sorts before "Banana" when ascending, and names that
                // differ only in case compare as 0.
                c = a.name.compareToIgnoreCase(b.name);
            } else if (sortOrder.equals("descending")) {
                c = b.name.compareToIgnoreCase(a.name);
            }
            break;
        case 1:
            if (sortOrder.equals("ascending")) {
                c = Long.valueOf(a.size).compareTo(Long.valueOf(b.size));
            } else if (sortOrder.equals("descending")) {
                c = Long.valueOf(b.size).compareTo(Long.valueOf(a.size));
            }
            break;
        default:
            if (sortOrder.equals("ascending")) {
                c = Long.valueOf(a.lastModified).compareTo(Long.valueOf(b.lastModified));
            } else if (sortOrder.equals("descending")) {
                c = Long.valueOf(b.lastModified).compareTo(Long.valueOf(a.lastModified));
            }
            break;
    }
    return c;
}

    @Override
    public int compare(Object o1, Object o2) {

        // compareApps does the field dispatch, so every case here returns the same call; the cast
        // throws if an element isn't an AppInfo.
        switch (sortField) {
            case 0:
                return compareApps((AppInfo) o1, (AppInfo) o2);
            case 1:
                return compareApps((AppInfo) o1, (AppInfo) o2);

            default:
                return compareApps((AppInfo) o1, (AppInfo) o2);
        }
    }

  public AppSortComparator(final String sortOrder, final int sortField) {
    this.sortField = sortField;
    this.sortOrder = sortOrder;
  }

}

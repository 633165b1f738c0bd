/*
 * Orders AppInfo entries by one field: 0 compares names case-insensitively, 1 compares APK sizes,
 * and any other value compares modification times. A sortOrder of "ascending" or "descending" sets
 * the direction by swapping the operands. Any other string makes every pair compare equal, which
 * keeps a stable sort's input order.
 */
package app.apps;

import java.util.Comparator;

public final class AppOrderComparator implements Comparator {
  public final int sortField;
  public final String sortOrder;
  
   public int compareApps(AppInfo a, AppInfo b) {
    int c = 0;
    switch (sortField) {
        case 0:
            if (sortOrder.equals("ascending")) {
                c = a.name.compareToIgnoreCase(b.name);
            } else if (sortOrder.equals("descending")) {
                c = b.name.compareToIgnoreCase(a.name);
            }
            break;

        case 1:
            if (sortOrder.equals("ascending")) {
                // For sizes 10 and 20, ascending yields -1 and descending yields 1, so the larger
                // app comes first when descending.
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
        // All three branches make the same call, because compareApps picks the field. Elements
        // that aren't AppInfo throw ClassCastException.
        switch (sortField) {
            case 0:
                return compareApps((AppInfo) o1, (AppInfo) o2);
            case 1:
                return compareApps((AppInfo) o1, (AppInfo) o2);
            default:
                return compareApps((AppInfo) o1, (AppInfo) o2);
        }
    }


  public AppOrderComparator(final String sortOrder, final int sortField) {
    this.sortField = sortField;
    this.sortOrder = sortOrder;
  }
}

/*
 * Holds one installed app's label, package name, icon, APK timestamp, APK size and version name,
 * plus a selection flag that the list reads to mark its rows.
 */
package app.apps;

import android.graphics.drawable.Drawable;

public final class AppInfo {
  public  boolean selected;
  public final String name,packageName;
  public long size;
  public String versionName;
  public final Drawable icon;
  public final long lastModified;

  public AppInfo(final String name, final String packageName,final Drawable icon, final long lastModified) {
    this.name = name;
    this.packageName = packageName;
    this.icon =  icon;
    this.lastModified = lastModified;
  }

}

/*
 * Caches the child views of one inflated list row, so binding a row doesn't repeat the
 * findViewById lookups.
 */
package app.apps;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.briredex.deleteapp.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {

  public final TextView title, dateView, sizeView, versionView;
  public final CheckBox checkBox;
  public final ImageView iconView;
  public final CardView container;

  /**
   * The row layout must contain each of these ids. A missing id leaves its field null, and binding
   * that field later throws.
   */
  public AppViewHolder(final View itemView) {
    super(itemView);
    title = itemView.findViewById(R.id.title);
    iconView = itemView.findViewById(R.id.imageView);
    checkBox = itemView.findViewById(R.id.checkbox);
    dateView = itemView.findViewById(R.id.tv_date);
    sizeView = itemView.findViewById(R.id.tv_size);
    container = itemView.findViewById(R.id.linearContainer);
    versionView = itemView.findViewById(R.id.versionName);
  }

}

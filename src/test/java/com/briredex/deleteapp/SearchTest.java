/*
 * Checks the search bar: opening it, filtering by typed text with accents and case ignored, the
 * highlight span, and how the back button restores the full list and toolbar.
 */
package com.briredex.deleteapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import app.apps.AppViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

  @Test
  public void typingFiltersAccentAndCaseInsensitivelyAndLeavingShowsAll() throws Exception {
    Device.installUserApps("Éclair", "Clock", "Notes");
    MainActivity activity = Device.launch();
    View close = activity.searchView.findViewById(R.id.search_close_btn);

    // Storage text becomes INVISIBLE rather than GONE while the search bar shows.
    activity.btnSearch.performClick();
    assertEquals(View.VISIBLE, activity.searchBarLayout.getVisibility());
    assertEquals(View.INVISIBLE, activity.storageText.getVisibility());

    // Passing false filters while typing without submitting the query.
    activity.searchView.setQuery("ecl", false);
    Device.idleUntil(() -> Device.names(activity).equals(asList("Éclair")));
    Spanned title = (Spanned) ((AppViewHolder) activity.recyclerView
        .findViewHolderForAdapterPosition(0)).title.getText();
    BackgroundColorSpan highlight = title.getSpans(0, title.length(), BackgroundColorSpan.class)[0];
    // The highlight covers characters 0 to 3 of "Éclair", matching the three letters of "ecl".
    assertEquals(0, title.getSpanStart(highlight));
    assertEquals(3, title.getSpanEnd(highlight));
    assertEquals(View.VISIBLE, close.getVisibility());

    // "CL" is lowercased to "cl". Both names contain it, and they are listed in name order.
    activity.searchView.setQuery("CL", false);
    Device.idleUntil(() -> Device.names(activity).equals(asList("Clock", "Éclair")));

    activity.btnBack.performClick();
    // Four rows return: the three installed apps and this app itself.
    Device.idleUntil(() -> Device.names(activity).size() == 4);
    assertEquals("", activity.searchView.getQuery().toString());
    assertEquals(View.GONE, close.getVisibility());
    assertEquals(View.VISIBLE, activity.appBarLayout.getVisibility());
    assertEquals(View.VISIBLE, activity.storageText.getVisibility());
  }
}

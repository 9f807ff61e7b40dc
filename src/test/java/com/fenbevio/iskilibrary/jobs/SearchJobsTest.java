/*
 * Drives the search screens through the activity and checks what they show and send. The advanced
 * search's date, persons, level and indoor selectors must all end up as query parameters of the
 * GET that the Search button issues. The search field filters the list in place, while a submitted
 * query reloads the screen with search=. A text input inside the list is posted as JSON when Send
 * is tapped. Each test opens its screen through a new StandIn, closed by try-with-resources, and
 * polls with StandIn.await for changes that arrive asynchronously.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.SearchView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenbevio.iskiusa.R;

/**
 * Searching: the advanced search's selectors and the search field.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void theSelectorsWriteTheParametersTheSearchButtonReloadsWith() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/search.json");
            // The third text on the screen is taken as the date selector's label, so the test
            // works whatever today's date is.
            String today = StandIn.texts(activity).get(2);
            StandIn.tap(activity, today);
            // The date picker opens asynchronously, so the test waits for it before casting.
            assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog));
            DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from zero, so 2 is March: the label must read 3/9/24 and the
            // request must carry day=2024-03-09.
            datePicker.updateDate(2024, 2, 9);
            datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("3/9/24")));

            // The spinner is reached through its label's parent, the row that holds both the label
            // and the spinner.
            Spinner persons = (Spinner) ((android.view.ViewGroup) StandIn.find(activity, "Persons").getParent()).findViewById(R.id.spinner);
            // Position 2 is the third entry, which the request below must carry as persons=3.
            persons.setSelection(2);
            // Hard is the text of the selected view, whose parent is the spinner itself; the
            // request below must carry this entry as level=black.
            Spinner level = (Spinner) StandIn.find(activity, "Hard").getParent();
            assertEquals("the title's item shows in its colour", 0xFFC62828, ((TextView) level.getSelectedView()).getCurrentTextColor());
            Switch indoor = (Switch) ((android.view.ViewGroup) StandIn.find(activity, "Indoor").getParent()).findViewById(R.id.switchSelector);
            assertTrue("the default shows", indoor.isChecked());
            // The switch starts checked, so one click turns it off, hence indoor=false below.
            indoor.performClick();
            StandIn.tap(activity, "Search");
            // All four values must appear in one and the same request line, not spread over
            // several requests.
            assertTrue(StandIn.await(() -> standIn.requests.stream().anyMatch(request -> request.startsWith("GET /search.json?")
                    && request.contains("day=2024-03-09") && request.contains("persons=3") && request.contains("level=black")
                    && request.contains("indoor=false"))));
        }
    }

    @Test
    public void theSearchFieldFiltersTheList() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/start.json");
            SearchView searchView = activity.findViewById(R.id.searchView);
            // With submit false the query is not sent: the list filters in place, dropping Lifts
            // while keeping Snow report.
            searchView.setQuery("snow", false);
            assertTrue(StandIn.await(() -> !StandIn.texts(activity).contains("Lifts") && StandIn.texts(activity).contains("Snow report")));
            // Clearing the query brings the hidden items back.
            searchView.setQuery("", false);
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Lifts")));
        }
    }

    @Test
    public void aSearchUrlLoadsTheResultsAndTextInputsArePosted() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            CustomActivity activity = standIn.open("/feedback.json");
            SearchView searchView = activity.findViewById(R.id.searchView);
            // Submitting with true reloads the screen's URL with the query as search=lift.
            searchView.setQuery("lift", true);
            assertTrue(StandIn.await(() -> standIn.requests.contains("GET /feedback.json?search=lift")));
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains("Send")));

            // The list holds its own SearchView, used as a text input and prefilled with Good
            // snow; it is looked up inside the RecyclerView so that the toolbar's field with the
            // same id is not picked.
            SearchView comment = activity.findViewById(R.id.recyclerView).findViewById(R.id.searchView);
            assertEquals("Good snow", comment.getQuery().toString());
            comment.setQuery("Great snow", false);
            StandIn.tap(activity, "Send");
            // posted() can throw IOException; the catch rethrows it as an AssertionError, so a
            // failed read fails the test.
            assertTrue(StandIn.await(() -> {
                try {
                    // The body must end with the JSON of the text inputs, keyed by input name.
                    return standIn.posted().stream().anyMatch(posted -> posted.startsWith("POST /feedback.json")
                            && posted.endsWith("{\"textInputs\":{\"comment\":\"Great snow\"}}"));
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }));
        }
    }
}

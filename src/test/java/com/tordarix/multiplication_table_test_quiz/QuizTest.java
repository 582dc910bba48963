/*
 * Robolectric tests that drive the quiz the way a user would: home's Table Test entry, a row of
 * TableTest_List, then Quiz_Activity's options, Next, Prev and Finish, and the result dialog's
 * buttons. Each step builds the next activity from the intent the previous one started, so the
 * extras checked are the ones the app really passed. The right option is found by working out the
 * product from the question text, so the tests do not depend on the order of questions or options.
 */
package com.tordarix.multiplication_table_test_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tordarix.multiplication_table_test_quiz.Utility.AppConstants;
import com.tordarix.multiplication_table_test_quiz.activity.MainActivity;
import com.tordarix.multiplication_table_test_quiz.activity.Quiz_Activity;
import com.tordarix.multiplication_table_test_quiz.activity.TableTest_List;
import com.tordarix.multiplication_table_test_quiz.preference.PreferenceConnector;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Parallel arrays: the option at index i goes with the review letter at the same index, which
     * the review test relies on.
     */
    private static final int[] OPTIONS = {R.id.a0, R.id.a1, R.id.a2, R.id.a3};
    private static final int[] LETTERS = {R.id.Review_A, R.id.Review_B, R.id.Review_C, R.id.Review_D};

    private TableTest_List tableList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.TableTest).performClick();
        return Robolectric.buildActivity(TableTest_List.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Home's "Table Test", then the table in the list, as a user taps them. */
    private Quiz_Activity openTable(TableTest_List list, int table) {
        ListView tables = list.findViewById(R.id.table_list);
        // Positions start at 0, so table 7 is the row at position 6; TableTest_List.onItemClick
        // ignores the view, so null is enough.
        tables.performItemClick(null, table - 1, table - 1);
        return Robolectric.buildActivity(Quiz_Activity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String text(Quiz_Activity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** The option whose number is (or, with right false, is not) the product asked for. */
    private static RadioButton option(Quiz_Activity quiz, boolean right) {
        // Expects the form "7 x 3 = ?": splitting on spaces puts 7 and 3 at indexes 0 and 2, so
        // the product is "21"; any other form throws NumberFormatException or multiplies the wrong
        // tokens.
        String[] question = text(quiz, R.id.question).split(" ");
        String product = String.valueOf(Integer.parseInt(question[0]) * Integer.parseInt(question[2]));
        for (int id : OPTIONS) {
            RadioButton option = quiz.findViewById(id);
            // With right false this returns the first option whose text differs from the product;
            // if no option fits, the loop ends and an AssertionError is thrown.
            if (option.getText().toString().equals(product) == right)
                return option;
        }
        throw new AssertionError("no such option");
    }

    private static Dialog finish(Quiz_Activity quiz) {
        quiz.findViewById(R.id.finish).performClick();
        // Returns whichever dialog was shown last, which is the result dialog only if Finish
        // opened one.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tableListStartsThatTablesQuiz() {
        Quiz_Activity quiz = openTable(tableList(), 7);
        Intent started = quiz.getIntent();
        assertEquals(AppConstants.MULTIPLICATION_TEST, started.getStringExtra(AppConstants.ACTION_FOR));
        assertEquals(7, started.getIntExtra(AppConstants.TABLE_NUMBER, 0));

        Set<String> asked = new HashSet<String>();
        for (int i = 1; i <= 10; i++) {
            assertEquals(i + "/10", text(quiz, R.id.toolbar_title));
            asked.add(text(quiz, R.id.question));
            // The result is not used; the call only checks that each question offers a right
            // option, since it throws otherwise.
            option(quiz, true);
            quiz.findViewById(R.id.Next).performClick();
        }
        // At most ten questions were recorded and all ten multipliers are found, so each product
        // of the table was asked exactly once.
        for (int m = 1; m <= 10; m++)
            assertTrue(asked.contains("7 x " + m + " = ?"));
    }

    @Test
    public void nextAndPrevKeepEachChoice() {
        Quiz_Activity quiz = openTable(tableList(), 3);
        // A wrong choice on question 1 and a right one on question 2 show that both kinds of
        // choice survive Prev and Next.
        RadioButton first = option(quiz, false);
        first.performClick();
        quiz.findViewById(R.id.Next).performClick();
        RadioButton second = option(quiz, true);
        second.performClick();
        quiz.findViewById(R.id.Prev).performClick();
        assertEquals("1/10", text(quiz, R.id.toolbar_title));
        assertEquals(first.getId(), ((RadioGroup) quiz.findViewById(R.id.answers)).getCheckedRadioButtonId());
        quiz.findViewById(R.id.Next).performClick();
        assertEquals(second.getId(), ((RadioGroup) quiz.findViewById(R.id.answers)).getCheckedRadioButtonId());
    }

    @Test
    public void everyAnswerRightScoresAllAndCancelCloses() {
        Quiz_Activity quiz = openTable(tableList(), 12);
        for (int i = 0; i < 10; i++) {
            option(quiz, true).performClick();
            quiz.findViewById(R.id.Next).performClick();
        }
        Dialog result = finish(quiz);
        assertEquals("10 OUT OF 10", text(result, R.id.Score));
        result.findViewById(R.id.Cancel).performClick();
        assertFalse(result.isShowing());
    }

    @Test
    public void mixCountsCorrectWrongAndUnanswered() {
        Quiz_Activity quiz = openTable(tableList(), 9);
        // Question 1 gets a wrong answer and question 2 is skipped by pressing Next twice; the
        // loop then answers questions 3 to 10, eight in all, giving 8 right, 1 wrong and 1
        // unanswered.
        option(quiz, false).performClick();
        quiz.findViewById(R.id.Next).performClick();
        quiz.findViewById(R.id.Next).performClick();
        for (int i = 2; i < 10; i++) {
            option(quiz, true).performClick();
            quiz.findViewById(R.id.Next).performClick();
        }
        Dialog result = finish(quiz);
        assertEquals("8 OUT OF 10", text(result, R.id.Score));
        assertEquals("8", text(result, R.id.CorrectAnswer));
        assertEquals("1", text(result, R.id.WrongAnswer));
        assertEquals("1", text(result, R.id.UnAnswered));
    }

    @Test
    public void reviewMarksRightAnswerRetakeRestartsQuitLeaves() {
        Quiz_Activity quiz = openTable(tableList(), 5);
        RadioButton wrong = option(quiz, false);
        wrong.performClick();
        finish(quiz).findViewById(R.id.Review).performClick();

        RadioButton right = option(quiz, true);
        assertEquals(R.drawable.rbtn_selector_right, shadowOf(right.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.rbtn_selector_wrong, shadowOf(wrong.getBackground()).getCreatedFromResId());
        // Maps the right option's index in OPTIONS to the letter at the same index in LETTERS,
        // e.g. a1 to Review_B.
        int letter = -1;
        for (int i = 0; i < 4; i++)
            if (OPTIONS[i] == right.getId())
                letter = LETTERS[i];
        RadioGroup letters = quiz.findViewById(R.id.reiewselection);
        assertEquals(View.VISIBLE, letters.getVisibility());
        assertEquals(letter, letters.getCheckedRadioButtonId());

        quiz.findViewById(R.id.Next).performClick();
        // Retake must bring back question 1 and hide the review letters, which is why the group
        // looked up earlier is checked again afterwards.
        finish(quiz).findViewById(R.id.Retake).performClick();
        assertEquals("1/10", text(quiz, R.id.toolbar_title));
        assertEquals(View.GONE, letters.getVisibility());

        finish(quiz).findViewById(R.id.Quit).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void homeAndBackLeaveTheQuiz() {
        TableTest_List list = tableList();
        Quiz_Activity quiz = openTable(list, 2);
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quiz.isFinishing());
        quiz = openTable(list, 2);
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongPassphraseOpensNoStore() {
        TableTest_List list = tableList();
        // Replaces the passphrase the store is opened with; the quiz still opens but shows an
        // empty question.
        PreferenceConnector.writeString(list, "AKBEDYbcd", "not the passphrase");
        Quiz_Activity quiz = openTable(list, 4);
        assertEquals("", text(quiz, R.id.question));
    }
}

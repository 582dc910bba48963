/*
 * Shows the times tables 1 to 20 in a list and, on a tap, opens Quiz_Activity for that table. The
 * ACTION_FOR value this screen was started with is read once in onCreate and passed on unchanged
 * together with the table number. Both ways out, back and the toolbar's up arrow, play the reverse
 * slide animation.
 */
package com.tordarix.multiplication_table_test_quiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tordarix.multiplication_table_test_quiz.R;
import com.tordarix.multiplication_table_test_quiz.Utility.AppConstants;

import java.util.ArrayList;

/** Lists the tables 1 to 20; tapping one starts its quiz. */
public class TableTest_List extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private static final int TABLE_COUNT = 20;
    private String actionFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_test_list);
        // getStringExtra gives null when the caller set no ACTION_FOR, and that null is forwarded
        // to the quiz as it is.
        actionFor = getIntent().getStringExtra(AppConstants.ACTION_FOR);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Table Test");

        ArrayList<String> tables = new ArrayList<String>();
        // Row i holds table i+1, which onItemClick relies on when it adds one to the position.
        for (int table = 1; table <= TABLE_COUNT; table++)
            tables.add("Table of " + table);
        ListView listView = findViewById(R.id.table_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tables));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent quizIntent = new Intent(this, Quiz_Activity.class);
        quizIntent.putExtra(AppConstants.ACTION_FOR, actionFor);
        // Positions start at 0, so the third row (position 2) starts the quiz for table 3.
        quizIntent.putExtra(AppConstants.TABLE_NUMBER, position + 1);
        startActivity(quizIntent);
        // Slides the quiz in after startActivity; the back and up handlers below use the opposite
        // pair of animations.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The up arrow finishes this screen rather than navigating to a declared parent, so it
            // acts like back.
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
        return super.onOptionsItemSelected(item);
    }
}

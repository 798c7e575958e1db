/*
 * Creates or edits one row of the tasklist table for the goal held in Globals. onCreate shows the
 * goal's text and date, then loads the task named by Globals.taskid, or prepares a new entry dated
 * today. The floating button validates both fields, then inserts or updates the row and returns to
 * the previous screen. The menu's delete item removes the row after a confirmation. The due date
 * is filled only through DatePick2, which calls back into onDateSet.
 */
package com.calrino.mygoal2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IdeaActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    Globals globals;
    int screen_width, screen_height;
    TextView textGoalId, textTaskId;
    TextView textMsg;

    EditText taskText;
    EditText duedateText;

    /**
     * Holds the ids as strings; taskid is the marker "ID:" for a new entry, and both the save and
     * delete paths branch on that marker.
     */
    String goalid, taskid;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so 1 is added before padding, e.g. month 0 and day 5
        // become "01" and "05", matching the yyyy/MM/dd shape used for today's date.
        duedateText.setText(String.valueOf(year) + "/" + String.format("%02d", month + 1) + "/" + String.format("%02d", day));
    }

    public void showDatePickerDialog(View v) {
        //Fragmentを生成し、そのFragmentのメソッドonCreateDialogでダイアログを生成する。
        DialogFragment df=new DatePick2();
        // DatePick2 casts this activity to its listener, so the picked date arrives in onDateSet
        // above.
        df.show(getSupportFragmentManager(),"datePicker");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }
        //アクションバーにアプリアイコンを表示
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setPadding(0, 0, 0, 0);
        // Removes the toolbar's start and end content insets so its items begin at the edge.
        toolbar.setContentInsetsAbsolute(0, 0);



        // Goal and task selection arrive through the shared Globals object rather than the
        // intent's extras.
        globals = (Globals) this.getApplication();
        //現在の日付の取得
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd");
        String today = fmt.format(d);

        //画面に値をセット
        ((TextView) findViewById(R.id.txtVewGoalNm)).setText(globals.goalText);
        ((TextView) findViewById(R.id.txtGoalDate)).setText(globals.goalDate);

        //スクリーンサイズの取得
        Display disp = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);
        screen_height = metrics.heightPixels; //画面の高さ
        screen_width = metrics.widthPixels;// 画面の幅

        //内部データの準備
        String keyword = getIntent().getStringExtra("KEYWORD");
        if (null != keyword) {
            Log.i("keyword", keyword);
        } //if
        MyOpenHelper helper = new MyOpenHelper(this);
        // This connection serves only the load below and is closed in both branches; the save
        // handler opens its own.
        SQLiteDatabase db = helper.getWritableDatabase();
        //画面に部品をセット
        taskText = findViewById(R.id.editTask);
        duedateText = findViewById(R.id.editDueDate);
        //edit_duedateを編集不可とする
        duedateText.setFocusable(false);

        textGoalId = findViewById(R.id.textViewId);
        textTaskId = findViewById(R.id.textViewGoalId);

        // The id views stay hidden but still hold text; goalid is read back from textGoalId's
        // text.
        textGoalId.setVisibility(View.INVISIBLE);//goalid
        textTaskId.setVisibility(View.INVISIBLE);//taskid
        textMsg = findViewById(R.id.textViewMsg);
        textMsg.setText(R.string.message002);

        textGoalId.setText(String.valueOf(globals.goalid));
        goalid = textGoalId.getText().toString();
        // A taskid above zero selects an existing task; zero or less starts a new one.
        if (globals.taskid > 0) {
            textTaskId.setText(String.format("%03d", globals.taskid));
            textTaskId.setText(String.valueOf(globals.taskid));
            taskid = String.valueOf(globals.taskid);
            //SQL
            Cursor cursor = db.query(
                    "tasklist",
                    new String[]{"taskid", "task", "duedate"},
                    "taskid = ?",
                    new String[]{String.format("%03d", globals.taskid)},
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null) {
                // Columns are read by their position in the projection: index 1 is task and index
                // 2 is duedate.
                cursor.moveToFirst();
                taskText.setText(cursor.getString(1));
                duedateText.setText(cursor.getString(2));
            } //if
            cursor.close();
            db.close();
        } else {
            // The "ID:" marker makes the save handler insert a new row and makes deleteIdea refuse
            // to delete.
            textTaskId.setText("ID:");
            taskid = "ID:";
            duedateText.setText(today);
            db.close();
        } //if
        FloatingActionButton upt = findViewById(R.id.upt);
        upt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String task_name = taskText.getText().toString();
                String duedate = duedateText.getText().toString();
                // The date is checked first, so when both fields are empty only the date message
                // appears.
                if (duedate.equals("")) {//entry validation
                    Toast.makeText(IdeaActivity.this, getString(R.string.msg003), Toast.LENGTH_SHORT).show();
                    return;
                } //if
                if (task_name.equals("")) {
                    Toast.makeText(IdeaActivity.this, getString(R.string.msg004), Toast.LENGTH_SHORT).show();
                    return;
                } //if
                // A new connection is needed because the one from onCreate was closed after
                // loading.
                SQLiteDatabase db = helper.getReadableDatabase();
                if (taskid.equals("ID:")) {
                    ContentValues values = new ContentValues();
                    // The new row is tied to its goal through the "_id" column holding goalid; no
                    // taskid is put here.
                    values.put("_id", goalid);//goalID

                    values.put("task", task_name);
                    values.put("duedate", duedate);
                    db.insert("tasklist", task_name, values);
                    textMsg.setText(getString(R.string.msg_done));
                } else {
                    Log.i("Debug:taskid= ", taskid);
                    ContentValues values = new ContentValues();
                    values.put("task", task_name);
                    values.put("duedate", duedate);
                    try {
                        // Rows are matched on the plain decimal form of globals.taskid, e.g. 7 is
                        // passed as "7".
                        db.update("tasklist",//table string
                                values,
                                "taskid = ?",
                                new String[]{String.valueOf(globals.taskid)});
                    } catch (SQLException e) {
                        // A failed update is only logged; the "updated" message is still shown and
                        // the screen still closes.
                        Log.i("ERROR", e.toString());
                    }//try-catch
                    textMsg.setText(R.string.updated);
                } //if
                db.close();
                // Leaves the screen after either an insert or an update.
                onBackPressed();
            } //onClick
        });
    }//onCreate

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_idea, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            deleteIdea();
            Toast.makeText(this, R.string.delete, Toast.LENGTH_SHORT).show();
            return true;
        }
        // The home item is the up arrow enabled in onCreate and acts like the back button.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For a new entry only a warning toast appears; for a stored task a Yes/No dialog guards the
     * delete.
     */
    private void deleteIdea() {
        Log.i("Debug:id= ", taskid);

        if (taskid.equals("ID:")) {
            Toast.makeText(IdeaActivity.this, getString(R.string.alart001), Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
            alertDlg.setTitle(getString(R.string.msg_del));
            alertDlg.setMessage(R.string.confirm001);
            alertDlg.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A fresh helper is built because the helper in onCreate is local to
                            // that method.
                            MyOpenHelper helper = new MyOpenHelper(getApplicationContext());
                            SQLiteDatabase db = helper.getReadableDatabase();
                            //deleteの実行
                            db.delete("tasklist", "taskid=?", new String[]{String.valueOf(globals.taskid)});
                            db.close();
                            //画面の表示域をクリアーして新規登録状態に
                            taskText.setText("");
                            duedateText.setText("");
                            textMsg.setText("削除完了!");
                            onBackPressed();
                        } //onClick
                    });
            alertDlg.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        // Choosing No only dismisses the dialog and leaves the row unchanged.
                        public void onClick(DialogInterface dialog, int which) {
                            //何もしない
                        }
                    });
            alertDlg.show();
        } //if
    }//deleteIdea
}//Activity

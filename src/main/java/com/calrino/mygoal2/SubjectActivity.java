/*
 * Lets the user create, edit or delete one goal row of the mygoal2 table, which holds a goal text
 * and a yyyy/MM/dd due date. onCreate picks the mode from the KEYWORD intent extra: when present,
 * the row whose id is in the shared Globals is loaded into the form; otherwise the form starts
 * with an empty goal and today as due date. The goalid field carries that mode to the save button
 * and to deleteSubject. Each of them inserts, updates or deletes and then leaves through
 * onBackPressed.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SubjectActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Holds either the marker "ID:" for an unsaved row or the row id as digits with leading zeros
     * removed. onCreate sets it, the save listener reads it to choose insert or update, and the
     * delete confirmation resets it to "ID:".
     */
    String goalid;
    TextView textId,textMsg;
    EditText duedateText;
    /** 端末の画面の高さ **/
    int screen_height;
    /** 端末の画面の幅 **/
    int screen_width;
    /** 各アクティビティでの共用データ格納するクラス **/
    Globals globals;

    /**
     * DatePicker months count from 0, hence month+1; with month 0 and day 5 the text ends in
     * "/01/05", the same yyyy/MM/dd form that onCreate writes for today.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        /** 選択された日付を期限日として yyyy/MM/dd 形式で表示 **/
        duedateText.setText(String.valueOf(year) + "/" + String.format("%02d",(month+1)) + "/" + String.format("%02d",dayOfMonth));
    }

    public void showDatePickerDialog(View v) {
        DatePick newFragment = new DatePick();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Enables the up arrow, which onOptionsItemSelected receives as android.R.id.home and
        // handles like the back button.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /** アクションバーとメニューバーの余分なマージンを取り除く **/
        toolbar.setPadding(0,0,0,0);
        toolbar.setContentInsetsAbsolute(0,0);

        /** 各アクティビティでの共用データ格納するクラス **/
        globals = (Globals) this.getApplication();
        /** 新規入力の場合の初回期限日として設定する日付 **/
        Date date = new Date(System.currentTimeMillis());
        // Same pattern as the text built by onDateSet and by the delete handler, so every source
        // of the due date gives one yyyy/MM/dd format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String keytasktoday = sdf.format(date);

        /** 端末の画面の高さ、幅を取得 **/
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screen_height = metrics.heightPixels;
        screen_width = metrics.widthPixels;

        /** 呼び出し元から渡された要求名の取得 **/
        String action = getIntent().getStringExtra("KEYWORD");

        /** If節内の処理でデータベースの内容を操作し検索や更新を行うためのデータベースインスタンス **/
        MyOpenHelper helper = new MyOpenHelper(this);
        // This writable handle serves only the edit-mode lookup below. Both branches close it
        // before the save listener is set, and that listener opens its own handle from the same
        // helper.
        SQLiteDatabase db_00 = helper.getWritableDatabase();

        /** 取り出したデータ表示、入力内容取得するためのエディットテキストインスタンス **/
        final EditText goalText = findViewById(R.id.editTask);
        duedateText = findViewById(R.id.editDueDate);
        // Not focusable, so the keyboard cannot type into the due date; its text comes from
        // today's date, the stored row, onDateSet or the delete reset.
        duedateText.setFocusable(false);
        textId = findViewById(R.id.textViewId);
        textMsg = findViewById(R.id.textViewMsg);
        textMsg.setText(R.string.message001);

        /** actionがNullでなければ、既存レコードの編集として呼び出されたと判断 **/
        if (action != null) {
            /** 選択されたIDを表示 **/
            textId.setText(String.valueOf(globals.goalid));

            /** データベースから検索するレコード(行)を指定するWHERE句のパラメータに3桁ゼロ埋めしたIDを設定 **/
            String[] id = {String.format("%03d",globals.goalid)};
            /** 取得したい列(データベースの"_id, goal, duedate")の指定 **/
            String[] cols = { "_id", "goal", "duedate"};
            /** クエリーを用いて、選択されたIDに紐づけられたレコードを抽出するカーソル **/
            Cursor cursor = db_00.query("mygoal2", cols, "_id = ?", id, null, null, null, null);

            /** 選択されたIDに紐づけられたレコードをカーソルにより抽出 **/
            if (cursor != null) {
                /** カーソルを先頭に移動 **/
                cursor.moveToFirst();
                /** カーソルが差し示す抽出レコードのフィールド2[1]、フィールド3[2]をエディットテキストに表示 **/
                goalText.setText(cursor.getString(1));
                // Column indexes follow cols, so index 0 is _id, 1 is goal and 2 is duedate.
                duedateText.setText(cursor.getString(2));
            }
            cursor.close();
            db_00.close();
            /** 更新・削除操作のID指定データベースUpdate文で使用する準備 **/
            goalid = textId.getText().toString();
            /** 更新・削除操作IDの先頭のゼロを削除 **/
            goalid = goalid.replaceFirst("^0+","");
        } else {
            // A new entry starts with today as due date and an empty goal text.
            duedateText.setText(keytasktoday);
            textId.setText("ID:");
            // "ID:" marks a row not yet saved. While goalid holds it, save inserts and delete
            // refuses. In edit mode goalid holds the id without leading zeros, for example "007"
            // becomes "7".
            goalid = "ID:";
            db_00.close();
        }

        /** 保存ボタン押下時に新規登録または更新を行う **/
        FloatingActionButton update_btn = findViewById(R.id.upt);
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 入力内容の取得 **/
                String goal = goalText.getText().toString();
                String duedate = duedateText.getText().toString();
                // The checks run in this order, so with both fields empty only the due date
                // message appears. Only the empty string is rejected, so a goal of spaces passes.
                if(duedate.equals("")) {
                    Toast.makeText(SubjectActivity.this, getString(R.string.msg003), Toast.LENGTH_SHORT).show();
                    return;
                } else if(goal.equals("")) {
                    Toast.makeText(SubjectActivity.this, getString(R.string.msg004), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    /** データベースの操作を行うデータベースインスタンス **/
                    SQLiteDatabase db_00 = helper.getReadableDatabase();
                    if (goalid.equals("ID:")) {
                        /** 値をデータベースTableに格納するためのValuesインスタンス **/
                        ContentValues values_1 = new ContentValues();
                        /** カラムのフィールドに値を設定 **/
                        values_1.put("goal", goal);
                        values_1.put("duedate", duedate);
                        /** レコードを新規登録 **/
                        db_00.insert("mygoal2", goal, values_1);
                        textMsg.setText(getString(R.string.msg_done));
                    } else {
                        Log.i("Debug:id= ", goalid);
                        /** 値をデータベースTableに格納するためのValuesインスタンス **/
                        ContentValues values_1 = new ContentValues();
                        /** カラムのフィールドに値を設定 **/
                        values_1.put("goal", goal);
                        values_1.put("duedate", duedate);
                        /** カラムのフィールドを更新 **/
                        try {
                            // The row is matched by its integer id, written back as plain digits,
                            // so goalid "12" gives the argument "12" and not the zero-padded form
                            // used for the lookup in onCreate.
                            db_00.update("mygoal2", values_1, "_id = ?", new String[]{String.valueOf(Integer.parseInt(goalid))});
                        } catch (SQLException e) {
                            Log.i("ERROR", e.toString());
                        }
                        textMsg.setText(R.string.updated);
                    }
                    db_00.close();
                }
                // Reached after both insert and update, so the message set just above is shown
                // only until the activity is left. The early returns of the validation skip it.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_idea, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // deleteSubject only shows a toast or a confirmation dialog and returns at once; the
        // removal itself happens later, in the dialog's Yes handler.
        if (id == R.id.action_delete) {
            deleteSubject();
            Toast.makeText(this, R.string.delete,Toast.LENGTH_SHORT).show();
            return true;
        }
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Guards on the "ID:" marker so that an unsaved form gets a toast instead of the dialog;
     * otherwise the deletion waits for the Yes button.
     */
    private void deleteSubject() {
        Log.i("Debug:id= ", goalid);
        /** 新規入力でIDが未確定の場合は削除できない **/
        if (goalid.equals("ID:")) {
            Toast.makeText(this, getString(R.string.alart001), Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.msg_del));
            alertDialog.setMessage(getString(R.string.confirm001));
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Safe to parse only because the "ID:" case was handled above. Here goalid holds
                    // the digits left after stripping zeros.
                    int subjectId = Integer.parseInt(goalid);
                    // Opens its own helper and handle, since onCreate's helper is a local not
                    // visible here; the handle is closed right after the delete.
                    MyOpenHelper helper = new MyOpenHelper(getApplicationContext());
                    SQLiteDatabase db = helper.getReadableDatabase();
                    String whereClause = "_id"+"="+"?";
                    String[] whereArgs = {String.valueOf(subjectId)};
                    db.delete("mygoal2", whereClause, whereArgs);
                    db.close();
                    // Puts the form back into the state that onCreate's else branch sets up, so a
                    // later save would insert rather than update the deleted id.
                    goalid = "ID:";
                    /** 新規入力の場合の初回期限日として設定する日付 **/
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String keytasktoday = sdf.format(date);
                    duedateText.setText(keytasktoday);
                    textId.setText("ID:");
                    textMsg.setText(R.string.msg_done);
                    onBackPressed();
                }
            });
            // An AlertDialog dismisses itself when either button is pressed, so this handler needs
            // no action.
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    /** 何もしない **/
                    return;
                }
            });
            alertDialog.show();
        }
    }

}

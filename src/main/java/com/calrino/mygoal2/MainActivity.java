/*
 * Shows two stacked lists read from SQLite: goals from the mygoal2 table, sorted by due date then
 * text, and the tasks of the selected goal from tasklist. Selection state lives in the shared
 * Globals application object (goalid, taskid, goalText, goalDate, frmName). Tapping a goal row
 * updates goalid and rebuilds the task list, and the Subject and Idea screens read these fields
 * after they are launched. onStart rebuilds both lists each time the screen becomes visible, goals
 * first, then tasks. frmName is set to the next screen's name just after each launch and back to
 * main once the lists are rebuilt.
 */
package com.calrino.mygoal2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Application object cast from getApplication(); its fields carry the selected goal and task
	 * between this screen and the Subject and Idea screens.
	 */
	Globals globals ;

	/**
	 * Guard for the swipe handler: 1 while a swipe is launching SubjectActivity, otherwise 0.
	 */
	private int intSwipe ;
	/**
	 * Width scale relative to a 480-pixel screen, times 3; a screen 1080 pixels wide gives 1080 /
	 * 480 * 3 = 6.75.
	 */
	double iFactor ;

	/**
	 * Goal row currently highlighted, or null when none; the Subject launches send its text, and
	 * the Idea paths refuse to start without it.
	 */
	TextView txtViewCur ;
	/**
	 * Task row currently highlighted, or null; openIdeaView takes the task number from its hint.
	 */
	TextView txtViewCur2 ;

	/**
	 * Reused by both list builders: dispData points it at LinearLayout2 and dispData2 at
	 * LinearLayout3, so it ends on whichever ran last.
	 */
	LinearLayout listLayout ;

	ScrollView scrollView1 ;
	ScrollView scrollView2 ;

	public BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar myToolbar = findViewById(R.id.toolbar);
		if (myToolbar != null) {
			setSupportActionBar(myToolbar);
		}

		// タイトル横にアイコン表示
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// ツールバーにアイコンを追加
		getSupportActionBar().setIcon(R.mipmap.ic_launcher);

		// ToolBarの座標
		myToolbar.setPadding(0,0,0,0);
		myToolbar.setContentInsetsAbsolute(0,0);

		// グローバル変数格納
		globals =  (Globals)this.getApplication() ;
		// Marked main here; onStart sets it again after each rebuild.
		globals.frmName = "main" ;

		// デバイスの画面サイズを横幅の座標を取得
		Display disp = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics() ;
		disp.getMetrics(metrics) ;
		// Width in pixels of the default display, stored globally and used for iFactor below.
		globals.screen_width = metrics.widthPixels ;

		iFactor = (globals.screen_width / 480.0)*3.0 ;

		scrollView1 = findViewById(R.id.ScrollView1);
		scrollView2 = findViewById(R.id.ScrollView2);

		// イベントリスナーを登録。タッチによる画面遷移
		scrollView1.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this) {
			@Override
			public void onSwipeRight() {
				// intSwipe is raised to 1, the Subject screen is launched, and it drops back to 0
				// in this same call; the current goal's text goes as the KEYWORD extra only when a
				// goal row is selected.
				if (intSwipe == 0) {
					intSwipe = 1 ;
					Log.i("scrollView1 - right", "setOnTouchListener " + intSwipe);
					Intent intentSubject = new Intent(MainActivity.this, SubjectActivity.class);
					if (txtViewCur != null) {
						intentSubject.putExtra("KEYWORD", txtViewCur.getText());
					}
					startActivity(intentSubject);
					// Set after startActivity, so it still reads goal when onStart runs on return;
					// dispData then re-highlights globals.goalid, and onStart resets it
					// afterwards.
					globals.frmName = "goal" ;
					intSwipe = 0 ;
				}
			}
		});

		// Further down, this button gets a top margin of the action bar height plus 8 pixels so it
		// sits below the toolbar.
		FloatingActionButton fab_sub = this.findViewById(R.id.subject);

		// Same launch as the swipe, without the intSwipe guard.
		fab_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i("scrollView1 - right", "setOnTouchListener " + intSwipe);
				Intent intentSubject = new Intent(MainActivity.this, SubjectActivity.class);
				if (txtViewCur != null) {
					intentSubject.putExtra("KEYWORD", txtViewCur.getText());
				}
				startActivity(intentSubject);
				globals.frmName = "goal" ;
			}
		});

		// ActionBar の高さを取得
		int barHeight = getActionBarHeight(this) + 8 ;

		// レイアウトのLayoutParams を取得
		CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)fab_sub.getLayoutParams();

		// 上下左右のマージンを設定
		lp.setMargins(
				(int)getResources().getDimension(R.dimen.fab_margin ),
				barHeight,
				(int)getResources().getDimension( R.dimen.fab_margin ),
				0 );

		// LayoutParams をセット
		fab_sub.setLayoutParams(lp);

		// アイデア
		FloatingActionButton fab_idea = this.findViewById(R.id.idea);

		// Needs a selected goal: loads that goal's due date into globals.goalDate, clears taskid
		// and opens IdeaActivity; without a selection it only shows the msg005 confirm dialog.
		fab_idea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intentIdea = new Intent(MainActivity.this, IdeaActivity.class);

				if (txtViewCur != null) {
					Log.i("行No", "Clicked!");
					globals.goalText = txtViewCur.getText().toString() ;
					// substring(0, length) keeps the whole text, so goalText equals the row text.
					globals.goalText = globals.goalText.substring( 0, txtViewCur.getText().length()) ;
					Log.i("goalId : " , String.valueOf(globals.goalid) ) ;

					// データベースのオブジェクト作成
					MyOpenHelper hlpr4Key = new MyOpenHelper(getApplicationContext());
					// データベースを開く
					SQLiteDatabase db2 = hlpr4Key.getReadableDatabase();

					StringBuilder sql = new StringBuilder();

					sql.append("_id" );
					sql.append(" = ");
					// The numeric goalid is appended to the clause, so goalid 12 gives _id = 12.
					sql.append( globals.goalid );

					Cursor cur2  ;

					String[] columnsToReturn2 = {
							"_id",
							"goal",
							"duedate"
					};

					// ソートのためのカラム
					String sortOrder2 = "duedate, goal";

					String whereClause2 = sql.toString() ;

					cur2  = db2.query(
							"mygoal2",
							columnsToReturn2,
							whereClause2,  // 選択条件
							null,
							null,
							null,
							sortOrder2
					);

					// カーソル操作
					if (cur2 != null) {

						// The goal id is the primary key, so at most one row matches. A stored
						// date of 10 or more characters is cut to indexes 5 to 10, which turns
						// yyyy/MM/dd into MM/dd.
						boolean hasRow2 = cur2.moveToFirst();
						while (hasRow2) {
							Log.i( "Subject Date" , cur2.getString(2));
							globals.goalDate = cur2.getString(2);
							// 月日に変換
							if (globals.goalDate.length() >= 10) globals.goalDate = globals.goalDate.substring( 5,10) ;
							hasRow2 = cur2.moveToNext();
						}
					}
					cur2.close() ;
					db2.close() ;
					// When no row matched, goalDate keeps its earlier value; any value not exactly
					// 5 characters long becomes 00/00.
					if (globals.goalDate.length() != 5) {
						globals.goalDate = "00/00";
					}

					// Cleared to 0 here, whereas openIdeaView takes it from the selected task row.
					globals.taskid = 0 ;
					startActivity(intentIdea);
					globals.frmName = "todo" ;
				} else {
					// The dialog has one Yes button, which only closes it.
					AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
					ad.setTitle(getString(R.string.confirm));
					ad.setMessage(getString(R.string.msg005));
					ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {}
					});
					ad.show();
				}
			}
		});
	}


	@Override
	public void onClick(View v) {

	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_add) {
			// Opens SubjectActivity without a KEYWORD extra, unlike the swipe and fab_sub paths.
			Intent intentSubject = new Intent(MainActivity.this, SubjectActivity.class);
			startActivity(intentSubject);
			globals.frmName = "goal" ;
			return true;
		} else if (id == R.id.action_end) {
			finish();
			return true;
		} else if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// dispData rebuilds the goals and txtViewCur before dispData2 rebuilds the tasks for
		// globals.goalid; frmName is reset only after dispData, because dispData reads it.
		dispData() ;
		dispData2() ;
		globals.frmName = "main" ;
	}


	/**
	 * Returns the pixel height of the theme's actionBarSize; if the theme does not resolve that
	 * attribute, it falls back to the fab_margin dimension rounded down.
	 */
	public static int getActionBarHeight(Activity activity) {
		int height = 0;
		TypedValue tv = new TypedValue();
		if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			height = TypedValue.complexToDimensionPixelSize(tv.data, metrics);
		} else {
			height = (int) (Math.floor(activity.getResources().getDimension(R.dimen.fab_margin)));
		}
		return height;
	}


	/**
	 * Clears LinearLayout2 and adds one horizontal row per goal: a date label and a clickable goal
	 * text whose view id is the goal's _id and whose hint is that id padded to three digits.
	 */
	private void dispData() {

		listLayout = findViewById(R.id.LinearLayout2);
		listLayout.removeAllViews();
		// The rows are recreated, so only the row of globals.goalid, if it still exists, is selected.
		txtViewCur = null ;

		// データベースのオブジェクト作成
		MyOpenHelper hlpr2 = new MyOpenHelper(this);

		// データベースを開く
		SQLiteDatabase db = hlpr2.getReadableDatabase();

		Cursor cur  ;

		String[] columnsToReturn = {
				"_id",
				"goal",
				"duedate"
		};

		// 全データを取得する
		// ソートのためのカラム
		String sortOrder = "duedate,goal";

		// All goals, ordered by duedate then goal text.
		cur  = db.query(
				"mygoal2",
				columnsToReturn,
				null,  // 選択条件
				null,
				null,
				null,
				sortOrder
		);

		// Pads ids to three digits: 7 becomes 007 and 1234 stays 1234; Integer.parseInt reads them
		// back as the same number.
		DecimalFormat df3 = new DecimalFormat("000");

		// カーソル操作
		if (cur != null) {

			boolean hasRow = cur.moveToFirst();

			while (hasRow) {

				// リニアレイアウトを生成
				LinearLayout layout = new LinearLayout(this);

				// 方向を指定
				layout.setOrientation(LinearLayout.HORIZONTAL);

				// パラメータを設定
				LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				layout.setLayoutParams(param);

				// 整列を指定
				layout.setHorizontalGravity(Gravity.LEFT);

				// テキストボックスを準備
				final TextView textView01 = new TextView(this);

				// Only a date of exactly 10 characters is shown from its characters 5 to 10 (MM/dd
				// for yyyy/MM/dd); any other length shows today's month and day instead.
				if (cur.getString(2).length() == 10) {
					textView01.setText(cur.getString(2).substring(5, 10));
				} else {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd(EEE)");

					// 現在日付
					Calendar calendar = Calendar.getInstance(Locale.getDefault());
					Date date = calendar.getTime();
					String dateString = simpleDateFormat.format(date);

					textView01.setText(dateString.substring(5, 10));
				}
				textView01.setTextColor(Color.rgb(255, 255, 255));
				textView01.setBackgroundColor(Color.rgb(0, 0, 205));
				// テキストの表示位置を設定
				textView01.setGravity(Gravity.CENTER);
				// 太字を指定
				textView01.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
				textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				textView01.setPadding(4, 0, 4, 0);

				// ビューを登録
				layout.addView(textView01);

				// マージンのレイアウトパラメータを作る
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) textView01.getLayoutParams();

				// マージンを設定する -> (左, 上, 右, 下)
				margin.setMargins(1, 0, 4, 0);
				textView01.setLayoutParams(margin);

				// テキストボックスを準備
				final TextView textView02 = new TextView(this);

				// テキスト、色を設定
				textView02.setText(cur.getString(1));
				textView02.setTextColor(Color.rgb(0, 0, 0));
				textView02.setClickable(true);
				textView02.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
				textView02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				textView02.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.i("デバッグ", "Subject 行 クリック!");
						// The previous goal row is found by view id, which setId below made equal
						// to globals.goalid, and it is returned to the row colour before the
						// tapped row is highlighted.
						txtViewCur = findViewById(globals.goalid) ;
						if (txtViewCur != null) {
							txtViewCur.setBackgroundColor(0x70EFE9);
						}
						v.setBackgroundColor(Color.rgb(0x8f, 0x7e, 0xff)); // 青紫色
						txtViewCur = (TextView) v;

						// The hint holds the padded id, so parseInt gives back the goal's _id;
						// dispData2 then lists that goal's tasks.
						globals.goalid = Integer.parseInt(txtViewCur.getHint().toString());

						Log.i("textView", String.valueOf(txtViewCur.getHint()));

						dispData2();
					}

				});

				// Highlights the row of the stored goalid so the selection survives the rebuild in
				// onStart.
				if (globals.goalid == cur.getInt(0)) {
					textView02.setBackgroundColor(Color.rgb(0x8f, 0x7e, 0xff)); // 青紫色
					txtViewCur = textView02;
					Log.i("Resume画面からの戻り", String.valueOf(globals.goalid));
				} else {
					textView02.setBackgroundColor(0x70EFE9);
				}

				textView02.setHint(df3.format(cur.getInt(0)));
				textView02.setId(cur.getInt(0));

				if (globals.frmName.equals("todo") || globals.frmName.equals("goal")) {
					if (cur.getInt(0) == globals.goalid) {
						Log.i("タスク編集画面から戻り", String.valueOf(globals.goalid));
						textView02.setBackgroundColor(Color.rgb(0x8f, 0x7e, 0xff)); // 青紫色
						txtViewCur = textView02;
					} else {
						textView02.setBackgroundColor(0x70EFE9);
					}
				}

				// ビューを登録
				layout.addView(textView02);

				// テキストボックスのレイアウトパラメータを設定
				LayoutParams paramTextView = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				textView02.setLayoutParams(paramTextView);

				// 最終行にてループ終了フラグをセット
				hasRow = cur.moveToNext();
				
				
				// 縦にレイアウトを作成
				listLayout.addView(layout);
			}
		}

		cur.close();
		db.close();

	}


	/**
	 * Clears LinearLayout3 and adds one row per task whose _id column equals globals.goalid,
	 * ordered by due date then task text; each task's hint is its taskid padded to three digits.
	 * It also resets taskid and txtViewCur2, so no task stays selected after a rebuild.
	 */
	private void dispData2() {

		listLayout = findViewById(R.id.LinearLayout3);
		listLayout.removeAllViews();

		// データベースのオブジェクト作成
		MyOpenHelper hlpr2 = new MyOpenHelper(this);

		// データベースを開く
		SQLiteDatabase db = hlpr2.getReadableDatabase();

		Cursor cur  ;

		globals.taskid = 0 ;
		txtViewCur2 = null ;

		String[] columnsToReturn = {
				"_id",
				"taskid",
				"task",
				"duedate"
		};

		Log.i("Debug" , "Before Cursor") ;

		StringBuilder sql = new StringBuilder();

		sql.append("_id" );
		sql.append(" = ");
		// tasklist._id holds the owning goal's id, so this clause filters tasks by goal; a goalid
		// that matches no goal leaves the list empty.
		sql.append( globals.goalid );

		String whereClause = sql.toString() ;

		// ソートのためのカラム
		String sortOrder = "duedate,task";

		// 選択中のゴールのタスクを取得する
		cur  = db.query(
				"tasklist",
				columnsToReturn,
				whereClause,  // 選択条件
				null,
				null,
				null,
				sortOrder
		);

		Log.i("Debug" , "tasklist query") ;

		DecimalFormat df3 = new DecimalFormat("000");

		// カーソル操作
		if (cur != null) {

			boolean hasRow = cur.moveToFirst();

			while (hasRow) {

				// リニアレイアウトを生成
				LinearLayout layout = new LinearLayout(this);

				// 方向を指定
				layout.setOrientation(LinearLayout.HORIZONTAL);

				// パラメータを設定
				LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				layout.setLayoutParams(param);

				// 整列を指定
				layout.setHorizontalGravity(Gravity.LEFT);

				// テキストボックスを準備
				final TextView textView01 = new TextView(this);

				// テキスト、色を設定
				textView01.setText(cur.getString(3).length() >= 10 ? cur.getString(3).substring(5, 10) : "00/00");
				textView01.setTextColor(Color.rgb(255, 255, 255));
				textView01.setBackgroundColor(Color.rgb(0xc7, 0x15, 0x85)); // 紫

				// テキストの表示位置を設定
				textView01.setGravity(Gravity.CENTER);
				// 太字を指定
				textView01.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
				textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				textView01.setPadding(4, 0, 4, 0);

				// ビューを登録
				layout.addView(textView01);

				// マージンのレイアウトパラメータを作る
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) textView01.getLayoutParams();

				// マージンを設定する -> (左, 上, 右, 下)
				margin.setMargins(1, 0, 4, 0);
				textView01.setLayoutParams(margin);

				// テキストボックスを準備
				final TextView textView02 = new TextView(this);

				// テキスト、色を設定
				textView02.setText(cur.getString(2));
				textView02.setTextColor(Color.rgb(0, 0, 0));
				textView02.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
				textView02.setClickable(true);

				textView02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				textView02.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Log.i( "Debug" , "Clicked!") ;
						// The previous task row returns to the row colour, or taskid is cleared
						// when no task was selected; the tapped row is then highlighted and the
						// Idea screen opens at once.
						if (txtViewCur2 != null) {
							txtViewCur2.setBackgroundColor(0x70EFE9);
						} else {
							globals.taskid = 0 ;
						}
						view.setBackgroundColor(Color.rgb(0x8f, 0x7e, 0xff)); // 青紫色
						txtViewCur2 = (TextView) view;

						Log.i( "Debug" , txtViewCur2.getText().toString() ) ;
						openIdeaView() ;
					}

				});

				// Column 1 is taskid, which openIdeaView parses back from this hint.
				textView02.setHint(df3.format(cur.getInt(1)));

				// テキストボックスのレイアウトパラメータを設定
				LayoutParams paramTextView = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				textView02.setLayoutParams(paramTextView);

				// ビューを登録
				layout.addView(textView02);

				// 最終行にてループ終了フラグをセット
				hasRow = cur.moveToNext();

				// 縦にレイアウトを作成
				listLayout.addView(layout);
			}
		}

		cur.close();
		db.close();

	}

	/**
	 * Same goal lookup as the Idea button in onCreate, but taskid and the KEYWORD extra come from
	 * the selected task row when there is one; without a selected goal, only the msg005 dialog is
	 * shown.
	 */
	private void openIdeaView() {
		Intent intentIdea = new Intent(MainActivity.this, IdeaActivity.class);
		if (txtViewCur != null) {
			Log.i( "行No", "Clicked!" ) ;

			globals.goalText = txtViewCur.getText().toString() ;
			globals.goalText = globals.goalText.substring( 0, txtViewCur.getText().length()) ;
			Log.i("goalText", globals.goalText);

			// データベースのオブジェクト作成
			MyOpenHelper hlpr4Key = new MyOpenHelper(MainActivity.this);
			// データベースを開く
			SQLiteDatabase db2 = hlpr4Key.getReadableDatabase();

			StringBuilder sql = new StringBuilder();

			sql.append("_id" );
			sql.append(" = ");
			sql.append( globals.goalid );

			Cursor cur2  ;

			String[] columnsToReturn2 = {
					"_id",
					"goal",
					"duedate"
			};

			// ソートのためのカラム
			String sortOrder2 = "duedate, goal";

			String whereClause2 = sql.toString() ;

			cur2  = db2.query(
					"mygoal2",
					columnsToReturn2,
					whereClause2,  // 選択条件
					null,
					null,
					null,
					sortOrder2
			);

			// カーソル操作
			if (cur2 != null) {

				boolean hasRow2 = cur2.moveToFirst();
				while (hasRow2) {
					Log.i( "Goal Date" , cur2.getString(2));
					globals.goalDate = cur2.getString(2);
					// 月日に変換
					if (globals.goalDate.length() >= 10) globals.goalDate = globals.goalDate.substring( 5,10) ;
					hasRow2 = cur2.moveToNext();
				}
			}
			cur2.close() ;
			db2.close() ;

			if (globals.goalDate.length() != 5) {
				globals.goalDate = "00/00" ;
			}

			if (txtViewCur2 != null) {
				Log.i("btnEditTask", "行選択");
				// A hint such as 007 parses to 7, the task's taskid.
				globals.taskid = Integer.parseInt(txtViewCur2.getHint().toString());
				Log.i("TaskId", String.valueOf(globals.taskid));
				intentIdea.putExtra("KEYWORD", txtViewCur2.getText());
			} else {
				Log.i("btnEditTask", "行未選択!");
				globals.taskid = 0;
			}
			startActivity(intentIdea);
			globals.frmName = "todo";
		} else {
			AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
			ad.setTitle(getString(R.string.confirm)); 					// タイトル設定
			ad.setMessage(getString(R.string.msg005)); 	// 内容(メッセージ)設定
			ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				// 表示するボタンの指定
				public void onClick(DialogInterface dialog, int whichButton) {

				}
			});
			ad.show(); // ダイアログを表示
		}
	}

}

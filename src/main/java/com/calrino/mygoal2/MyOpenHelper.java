/*
 * Opens or creates the app's SQLite database at version 1, with goals in mygoal2 and tasks in
 * tasklist.
 */
package com.calrino.mygoal2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyOpenHelper extends SQLiteOpenHelper {
	
			/**
			 * 定数定義
			 */
			// データベース名
			static final private String mygoalDB = "MyGoalDB2";
			// データベースのバージョン
			static final private int mygoalDB_VERSION = 1;
	
		/**
		 * コンストラクタ
		 * 
		 * @param context
		 */
		public MyOpenHelper(Context context) {
			// Every instance names the same database file, so all helpers in the activity share
			// one store.
			super(context, mygoalDB, null, mygoalDB_VERSION);
		}

		/**
		 * データベースを作成
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// テーブル新規作成
			db.execSQL("create table IF NOT EXISTS mygoal2(_id integer primary key autoincrement, goal text not null , duedate text);");
			// tasklist._id is not a key here: it stores the owning goal's mygoal2 _id, while
			// taskid numbers each task.
			db.execSQL("create table IF NOT EXISTS tasklist(_id integer , taskid integer primary key autoincrement , task text not null , duedate text);");
		}

		/**
		 * アップグレード
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

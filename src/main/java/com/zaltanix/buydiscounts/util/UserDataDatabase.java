/*
 * Stores search history and saved products in SQLite. Each constructor opens its own database file
 * holding one table: the one-argument form uses "SeekHistory", and passing any int selects
 * "CollectShop". The table is created from SqlStatements when the file is first made. The methods
 * for one table therefore only work on an instance built with the matching constructor.
 */
package com.zaltanix.buydiscounts.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zaltanix.buydiscounts.entity.ui.CommodityList;
import com.zaltanix.buydiscounts.entity.ui.SeekHistory;

public class UserDataDatabase {

	private SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;
	private boolean opened;

	public UserDataDatabase(Context context) {
		dbHelper = new SQLiteOpenHelper(context, "SeekHistory", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// onCreate runs only when the file does not exist yet, and the version stays at 1,
				// so changing the table SQL has no effect on databases that already exist.
				db.execSQL(SqlStatements.getInstance().getSeekHistoryTableSql());
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// getReadableDatabase normally hands back a writable connection, which the insert methods
		// depend on.
		database = dbHelper.getReadableDatabase();
	}
	public UserDataDatabase(Context context,int flag) {
		dbHelper = new SQLiteOpenHelper(context, "CollectShop", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(SqlStatements.getInstance().getCollectShopTableSql());
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		database = dbHelper.getReadableDatabase();
	}

	public Cursor queryCollectedShops() {
		// Returns the newest rows first by CollectId; the caller owns the cursor and must close
		// it.
		String sql="select * from CollectShop order by CollectId desc";
		Cursor cursor = database.rawQuery(sql,null);
		return cursor;
	}

	public void insertCollectShop(CommodityList commodityList) {
		// Values are bound as parameters in the same order as the column list, so the two must be
		// kept aligned.
		database.execSQL("insert into CollectShop (url,title,price,sales_volume,coupon,time) values(?,?,?,?,?,?)",
				new Object[] {commodityList.url,commodityList.title,commodityList.price,
						commodityList.sales_volume,commodityList.coupon,commodityList.time });
	}

	public void insertSeekHistory(SeekHistory seekHistory) {
		database.execSQL("insert into SeekHistory (time,name) values(?,?)",
				new Object[] { seekHistory.time,seekHistory.name });
	}

	//CollectShop
	public void deleteCollectShop(String name) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// An empty or null name clears the whole table; otherwise every row with exactly that
		// title is removed, duplicates included.
		if(!TextUtils.isEmpty(name)){
			db.execSQL("delete from CollectShop where title=?",new Object[] { name });
		}else db.execSQL("delete from CollectShop");
	}




	public Cursor querySeekHistory(String name) {
		Cursor cs=null;
		// An empty or null name returns the whole history, newest first by HistoryId; otherwise
		// only the rows whose name matches exactly.
		if(!TextUtils.isEmpty(name)){
			cs=database.rawQuery("select * from seekHistory where name=? order by HistoryId desc", new String[] {name });
		}
		else cs = database.rawQuery("select * from seekHistory order by HistoryId desc", null);
		return cs;
	}



	//SeekHistory
	public void deleteSeekHistory(String name) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Same rule as deleteCollectShop: an empty or null name wipes all history rows.
		if(!TextUtils.isEmpty(name)){
			db.execSQL("delete from SeekHistory where name=?",new Object[] { name });
		}else db.execSQL("delete from SeekHistory");
	}

}

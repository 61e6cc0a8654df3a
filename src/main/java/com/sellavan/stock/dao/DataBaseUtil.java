/*
 * Keeps a SQLite database with three tables: one row of quote and trading data per contract, plus
 * two catalog tables with the same column layout for national and international futures. One
 * lazily created helper is shared by all callers. The platform calls onCreate when no database
 * file exists, and onUpgrade when the stored version is below DB_VERSION. Every column except id
 * is text with an empty-string default, so readers must convert values to numbers themselves.
 */
package com.sellavan.stock.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseUtil extends SQLiteOpenHelper {
	private static final String DB_NAME = "hrcfFutures.db";
	/**
	 * Raising this number makes the platform call onUpgrade with the old stored version, so
	 * onUpgrade needs a case for the version being left.
	 */
	private static final int DB_VERSION = 4;
	public static final String T_MARKET_DATA = "t_market_data";
	public static final String T_NATIONAL_FUTURES = "t_nation_futures";
	public static final String T_INTERNATIONAL_FUTURES = "t_international_futures";
	/**
	 * Created on first use and guarded by syncObj while it is being created.
	 */
	private static DataBaseUtil instance = null;
	private static final Object syncObj = new Object();
	
	/**
	 * The full current layout of the quote table. Upgrades from versions 1 to 3 end by dropping
	 * the table and rebuilding it from this string, so a column added here reaches those installs
	 * through that rebuild.
	 */
	private final String market_data_create = "create table "+T_MARKET_DATA+
			"(id integer primary key autoincrement not null,"+
			"contract_code text not null default '',"+
			"lastPrice text not null default '',"+
			"averagePrice text not null default '',"+
			"closePrice text not null default '',"+
			"hightestPrice text not null default '',"+
			"lowestPrice text not null default '',"+
			"openPrice text not null default '',"+
			"bidPrice text not null default '',"+
			"bidVolume text not null default '',"+
			"askPrice text not null default '',"+
			"askVolume text not null default '',"+
			"updateTime text not null default '',"+
			"openInterest text not null default '',"+
			"contract_name text not null default '',"+
			"amount text not null default '',"+
			"cell text not null default '',"+
			"code text not null default '',"+
			"tradeTime text not null default '',"+
			"contract_type text not null default '',"+
			"minRiskMoney text not null default '',"+
			"closeTime text not null default '',"+
			"moneyRate text not null default '',"+
			"riskRate text not null default '',"+
			"sort text not null default '',"+
			"md_zhang_die text not null default '',"+
			"md_zhang_die_fu text not null default '',"+
			"hp_hand_count text not null default '',"+
			"hp_profit_loss text not null default '')";
	
	private final String national_futures_create = "create table "+T_NATIONAL_FUTURES+
			"(id integer primary key autoincrement not null,"+
			"icon_path text not null default '',"+
			"hand_fee text not null default '',"+
			"trade_status text not null default '',"+
			"detail_text text not null default '',"+
			"title text not null default '',"+
			"contract_code text not null default '')";
	
	private final String international_futures_create = "create table "+T_INTERNATIONAL_FUTURES+
			"(id integer primary key autoincrement not null,"+
			"icon_path text not null default '',"+
			"hand_fee text not null default '',"+
			"trade_status text not null default '',"+
			"detail_text text not null default '',"+
			"title text not null default '',"+
			"contract_code text not null default '')";

	/**
	 * Private so that instances come only from getInstance.
	 */
	private DataBaseUtil(Context context){
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	/**
	 * The null check runs twice so the lock is taken only while no instance exists yet. The helper
	 * keeps the context from whichever caller created it first.
	 */
	public static DataBaseUtil getInstance(Context context){
		if (null == instance) {
			synchronized (syncObj) {
				if (null == instance) {
					instance = new DataBaseUtil(context);
				}
			}
		}
		return instance;
	}
	/**
	 * All three tables are created inside one transaction, which is marked successful only after
	 * the last statement has run.
	 */
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.beginTransaction();
		sqLiteDatabase.execSQL(market_data_create);
		sqLiteDatabase.execSQL(national_futures_create);
		sqLiteDatabase.execSQL(international_futures_create);
		sqLiteDatabase.setTransactionSuccessful();
		sqLiteDatabase.endTransaction();
	}

	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion){
		sqLiteDatabase.beginTransaction();
		// The cases have no break and fall through, so each old version runs every later step.
		// From 1, columns are added, the futures tables are created and the quote table is
		// rebuilt. From 2, only the last two steps run. From 3, only the rebuild runs. Any other
		// value changes nothing.
		switch (oldVersion) {
			case 1:
				sqLiteDatabase.execSQL("alter table "+T_MARKET_DATA+" add contract_type text not null default ''");
				sqLiteDatabase.execSQL("alter table "+T_MARKET_DATA+" add tradeFee text not null default ''");
				sqLiteDatabase.execSQL("alter table "+T_MARKET_DATA+" add closeTime text not null default ''");
				sqLiteDatabase.execSQL("alter table "+T_MARKET_DATA+" add tradeTime text not null default ''");
				sqLiteDatabase.execSQL("alter table "+T_MARKET_DATA+" add moneyRate text not null default ''");
				sqLiteDatabase.execSQL("alter table "+T_MARKET_DATA+" add riskRate text not null default ''");
				sqLiteDatabase.execSQL("alter table "+T_MARKET_DATA+" add minRiskMoney text not null default ''");
			case 2:
				sqLiteDatabase.execSQL(national_futures_create);
				sqLiteDatabase.execSQL(international_futures_create);
			case 3:
				// Dropping the table throws away all stored quotes. The rebuilt table also lacks
				// the tradeFee column that case 1 adds.
				sqLiteDatabase.execSQL("drop table "+T_MARKET_DATA);
				sqLiteDatabase.execSQL(market_data_create);
				break;
			default:
				break;
		}		
		sqLiteDatabase.setTransactionSuccessful();
		sqLiteDatabase.endTransaction();
	}

}

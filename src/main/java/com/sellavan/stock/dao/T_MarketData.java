/*
 * Stores and reads ContractBean objects in the quote table, mapping bean fields to columns one by
 * one in both directions. Each method opens the shared helper's database, runs its work and closes
 * the database again, so callers need no open or close order. insert and update write the new row
 * id back into the bean. update matches rows by contract_name and inserts when nothing matched.
 * getContractBeanByContractCode matches by contract_code, and deleteByCode deletes by
 * contract_name.
 */
package com.sellavan.stock.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sellavan.stock.bean.ContractBean;

import java.util.ArrayList;

public class T_MarketData {
	private DataBaseUtil dbUtil = null;
	/**
	 * Only stores the helper; no database is opened until a method runs.
	 */
	public T_MarketData(DataBaseUtil dbUtil){
		this.dbUtil = dbUtil;
	}
	
	/**
	 * Returns true when insert gives a positive row id, and false when it returns -1 on failure or
	 * the database is not open.
	 */
	public boolean insert(ContractBean bean){
		boolean success = false;
		SQLiteDatabase sqLiteDatabase = dbUtil.getWritableDatabase();
		if (sqLiteDatabase.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("contract_code", bean.InstrumentId);
			values.put("lastPrice", bean.lastPrice);
			values.put("averagePrice", bean.averagePrice);
			values.put("closePrice", bean.closePrice);
			values.put("hightestPrice", bean.highestPrice);
			values.put("lowestPrice", bean.lowestPrice);
			values.put("openPrice", bean.openPrice);
			values.put("bidPrice", bean.bidPrice);
			values.put("bidVolume", bean.bidVolume);
			values.put("askPrice", bean.askPrice);
			values.put("askVolume", bean.askVolume);
			values.put("updateTime", bean.updateTime);
			values.put("openInterest", bean.openInterest);
			values.put("contract_name", bean.InstrumentName);
			values.put("amount", bean.Amount);
			values.put("cell", bean.Cell);
			values.put("code", bean.Code);
			values.put("tradeTime", bean.tradeTime);
			values.put("contract_type", bean.InstrumentType);
			values.put("minRiskMoney", bean.minRiskMoney);
			values.put("closeTime", bean.closeTime);
			values.put("moneyRate", bean.moneyRate);
			values.put("riskRate", bean.riskRate);
			values.put("sort", bean.Sort);
			values.put("md_zhang_die", bean.md_zhang_die);
			// When the value prints as "NaN", as a floating-point NaN does, 0 is stored instead,
			// so the column never holds that word. For example, a change of 0.0 divided by 0.0
			// would be stored as 0.
			if (String.valueOf(bean.md_zhang_die_fu).equalsIgnoreCase("NaN")) {
				values.put("md_zhang_die_fu", 0);
			}else {
				values.put("md_zhang_die_fu", bean.md_zhang_die_fu);
			}
			values.put("hp_hand_count", bean.hp_hand_count);
			values.put("hp_profit_loss", bean.hp_profit_loss);
			if (sqLiteDatabase.insert(DataBaseUtil.T_MARKET_DATA, null, values) > 0) {
				success = true;
			}else {
				success = false;
			}
			// Selecting from the table yields one row per stored row, and every row carries the
			// same last rowid of this connection. Only the first row is read into bean.id.
			Cursor cursor = sqLiteDatabase.rawQuery("select last_insert_rowid() from "
					+DataBaseUtil.T_MARKET_DATA, null);
			if (!cursor.isClosed()) {
				if (cursor.moveToNext()) {
					bean.id = cursor.getInt(0);
				}
			}
			cursor.close();
			// The database is closed after every call, so the next method call opens it again.
			sqLiteDatabase.close();
		}
		return success;
	}
	
	/**
	 * Works as an upsert keyed on contract_name. For example, a bean whose InstrumentName is not
	 * yet stored updates 0 rows, falls through to an insert and gets its new id. If several rows
	 * share that name, all of them are overwritten.
	 */
	public boolean update(ContractBean bean){
		boolean success = false;
		SQLiteDatabase sqLiteDatabase = dbUtil.getWritableDatabase();
		if (sqLiteDatabase.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("contract_code", bean.InstrumentId);
			values.put("lastPrice", bean.lastPrice);
			values.put("averagePrice", bean.averagePrice);
			values.put("closePrice", bean.closePrice);
			values.put("hightestPrice", bean.highestPrice);
			values.put("lowestPrice", bean.lowestPrice);
			values.put("openPrice", bean.openPrice);
			values.put("bidPrice", bean.bidPrice);
			values.put("bidVolume", bean.bidVolume);
			values.put("askPrice", bean.askPrice);
			values.put("askVolume", bean.askVolume);
			values.put("updateTime", bean.updateTime);
			values.put("openInterest", bean.openInterest);
			values.put("contract_name", bean.InstrumentName);
			values.put("amount", bean.Amount);
			values.put("cell", bean.Cell);
			values.put("code", bean.Code);
			values.put("tradeTime", bean.tradeTime);
			values.put("contract_type", bean.InstrumentType);
			values.put("minRiskMoney", bean.minRiskMoney);
			values.put("closeTime", bean.closeTime);
			values.put("moneyRate", bean.moneyRate);
			values.put("riskRate", bean.riskRate);
			values.put("sort", bean.Sort);
			values.put("md_zhang_die", bean.md_zhang_die);
			if (String.valueOf(bean.md_zhang_die_fu).equalsIgnoreCase("NaN")) {
				values.put("md_zhang_die_fu", 0);
			}else {
				values.put("md_zhang_die_fu", bean.md_zhang_die_fu);
			}
			values.put("hp_hand_count", bean.hp_hand_count);
			values.put("hp_profit_loss", bean.hp_profit_loss);
			if (sqLiteDatabase.update(DataBaseUtil.T_MARKET_DATA, values, "contract_name=?", 
					new String[]{bean.InstrumentName})>0) {
				success = true;
			}else {
				success = false;
			}
			// The insert reuses the same values that were built for the update, so both paths
			// store identical columns.
			if (!success) {
				if (sqLiteDatabase.insert(DataBaseUtil.T_MARKET_DATA, null, values) > 0) {
					success = true;
				}else {
					success = false;
				}
				Cursor cursor = sqLiteDatabase.rawQuery("select last_insert_rowid() from "
						+DataBaseUtil.T_MARKET_DATA, null);
				if (!cursor.isClosed()) {
					if (cursor.moveToNext()) {
						bean.id = cursor.getInt(0);
					}
				}
				cursor.close();
			}
			sqLiteDatabase.close();
		}
		return success;
	}
	
	/**
	 * -1 reads every row, 0 reads rows whose contract_type equals 0, and any positive value reads
	 * rows whose contract_type is above 0.
	 */
	public ArrayList<ContractBean> getAll(int contract_type){
		ArrayList<ContractBean> datas = new ArrayList<ContractBean>();
		SQLiteDatabase sqLiteDatabase = dbUtil.getReadableDatabase();
		if (sqLiteDatabase.isOpen()) {
			Cursor cursor = null;
			if (contract_type == -1) {
				cursor = sqLiteDatabase.rawQuery("select * from "+DataBaseUtil.T_MARKET_DATA, null);
			}else if (contract_type == 0) {
				cursor = sqLiteDatabase.rawQuery("select * from "
						+DataBaseUtil.T_MARKET_DATA+" where contract_type=0", null);
			}else if (contract_type > 0) {
				cursor = sqLiteDatabase.rawQuery("select * from "
						+DataBaseUtil.T_MARKET_DATA+" where contract_type>0", null);
			}
			// The stored text is converted by the cursor's numeric getters, so a column still
			// holding its empty-string default reads back as 0.
			while(!cursor.isClosed() && cursor.moveToNext()){
				ContractBean bean = new ContractBean(cursor.getInt(cursor.getColumnIndex("id")), 
						cursor.getString(cursor.getColumnIndex("contract_code")), 
						cursor.getDouble(cursor.getColumnIndex("lastPrice")), 
						cursor.getDouble(cursor.getColumnIndex("averagePrice")), 
						cursor.getDouble(cursor.getColumnIndex("closePrice")), 
						cursor.getDouble(cursor.getColumnIndex("hightestPrice")), 
						cursor.getDouble(cursor.getColumnIndex("lowestPrice")), 
						cursor.getDouble(cursor.getColumnIndex("openPrice")), 
						cursor.getDouble(cursor.getColumnIndex("bidPrice")), 
						cursor.getInt(cursor.getColumnIndex("bidVolume")), 
						cursor.getDouble(cursor.getColumnIndex("askPrice")), 
						cursor.getInt(cursor.getColumnIndex("askVolume")),
						cursor.getString(cursor.getColumnIndex("updateTime")), 
						cursor.getInt(cursor.getColumnIndex("openInterest")), 
						cursor.getString(cursor.getColumnIndex("contract_name")), 
						cursor.getDouble(cursor.getColumnIndex("amount")), 
						cursor.getDouble(cursor.getColumnIndex("cell")), 
						cursor.getString(cursor.getColumnIndex("code")), 
						cursor.getString(cursor.getColumnIndex("tradeTime")), 
						cursor.getInt(cursor.getColumnIndex("contract_type")), 
						cursor.getDouble(cursor.getColumnIndex("minRiskMoney")), 
						cursor.getString(cursor.getColumnIndex("closeTime")), 
						cursor.getDouble(cursor.getColumnIndex("moneyRate")), 
						cursor.getDouble(cursor.getColumnIndex("riskRate")), 
						cursor.getInt(cursor.getColumnIndex("sort")), 
						cursor.getDouble(cursor.getColumnIndex("md_zhang_die")), 
						cursor.getDouble(cursor.getColumnIndex("md_zhang_die_fu")),
						cursor.getInt(cursor.getColumnIndex("hp_hand_count")),
						cursor.getDouble(cursor.getColumnIndex("hp_profit_loss")));
				datas.add(bean);
			}
			cursor.close();
			sqLiteDatabase.close();
		}
		return datas;
	}
	
	/**
	 * Returns true whenever the database opened, not based on a row count, so an already empty
	 * table still gives true.
	 */
	public boolean deleteAll(){
		boolean success = false;
		SQLiteDatabase sqLiteDatabase = dbUtil.getWritableDatabase();
		if (sqLiteDatabase.isOpen()) {
			sqLiteDatabase.execSQL("delete from "+DataBaseUtil.T_MARKET_DATA+";");
			sqLiteDatabase.close();
			success = true;
		}
		return success;
	}
	
	/**
	 * Scans every row in Java and compares contract_code without regard to case, so "ag1812"
	 * matches a stored "AG1812". The first match wins, and null is returned when no row matches.
	 */
	public ContractBean getContractBeanByContractCode(String contractCode){
		ContractBean bean = null;
		SQLiteDatabase sqLiteDatabase = dbUtil.getReadableDatabase();
		if (sqLiteDatabase.isOpen()) {
			Cursor cursor = sqLiteDatabase.rawQuery("select * from "+DataBaseUtil.T_MARKET_DATA, null);
			while(cursor.moveToNext()){
				if (contractCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("contract_code")))) {
					bean = new ContractBean(cursor.getInt(cursor.getColumnIndex("id")), 
							cursor.getString(cursor.getColumnIndex("contract_code")), 
							cursor.getDouble(cursor.getColumnIndex("lastPrice")), 
							cursor.getDouble(cursor.getColumnIndex("averagePrice")), 
							cursor.getDouble(cursor.getColumnIndex("closePrice")), 
							cursor.getDouble(cursor.getColumnIndex("hightestPrice")), 
							cursor.getDouble(cursor.getColumnIndex("lowestPrice")), 
							cursor.getDouble(cursor.getColumnIndex("openPrice")), 
							cursor.getDouble(cursor.getColumnIndex("bidPrice")), 
							cursor.getInt(cursor.getColumnIndex("bidVolume")), 
							cursor.getDouble(cursor.getColumnIndex("askPrice")), 
							cursor.getInt(cursor.getColumnIndex("askVolume")),
							cursor.getString(cursor.getColumnIndex("updateTime")), 
							cursor.getInt(cursor.getColumnIndex("openInterest")), 
							cursor.getString(cursor.getColumnIndex("contract_name")), 
							cursor.getDouble(cursor.getColumnIndex("amount")), 
							cursor.getDouble(cursor.getColumnIndex("cell")), 
							cursor.getString(cursor.getColumnIndex("code")), 
							cursor.getString(cursor.getColumnIndex("tradeTime")), 
							cursor.getInt(cursor.getColumnIndex("contract_type")), 
							cursor.getDouble(cursor.getColumnIndex("minRiskMoney")), 
							cursor.getString(cursor.getColumnIndex("closeTime")), 
							cursor.getDouble(cursor.getColumnIndex("moneyRate")), 
							cursor.getDouble(cursor.getColumnIndex("riskRate")), 
							cursor.getInt(cursor.getColumnIndex("sort")), 
							cursor.getDouble(cursor.getColumnIndex("md_zhang_die")), 
							cursor.getDouble(cursor.getColumnIndex("md_zhang_die_fu")),
							cursor.getInt(cursor.getColumnIndex("hp_hand_count")),
							cursor.getDouble(cursor.getColumnIndex("hp_profit_loss")));
					// Stops at the first match, so any later rows with the same code are ignored.
					break;
				}
				
			}
			cursor.close();
			sqLiteDatabase.close();
		}
		return bean;
	}
	
	/**
	 * Despite the parameter name, the argument is matched against the contract_name column.
	 * Returns true only if at least one row was deleted.
	 */
	public boolean deleteByCode(String code){
		boolean flag = false;
		SQLiteDatabase db = dbUtil.getWritableDatabase();
		if (db.isOpen()) {
			if(db.delete(DataBaseUtil.T_MARKET_DATA, "contract_name = ?", new String[] { code })>0){
				flag = true;
			}
			db.close();
		}
		return flag;
	}
}

/*
 * Creates the schema that DataBaseEx works against. When the database file is first created,
 * onCreate builds the goods table and the weibo table on the handle it receives, each with an
 * integer primary key id. onUpgrade is empty, so a version change leaves the existing tables
 * unchanged.
 */
package com.android.ctg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelperEx extends SQLiteOpenHelper {

	public DbHelperEx(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		createGoods(db);
		createWeibo(db);
	}
	
	public void createGoods(SQLiteDatabase db){
		StringBuffer sbf = new StringBuffer();
		sbf.append("create table goodsTable (");
		// In SQLite an integer primary key column aliases the rowid, so an insert without id, as
		// addGoods makes, gets one assigned.
		sbf.append("id integer not null primary key , ");
		sbf.append("goodsName varchar(100), ");
		sbf.append("goodsPrice integer, ");
		sbf.append("goodsCount integer, ");
		sbf.append("goodsPicture varchar(100)");
		sbf.append(")");
		db.execSQL(sbf.toString());
	}
	
	public void createWeibo(SQLiteDatabase db){
		StringBuffer sbf = new StringBuffer();
		sbf.append("create table weiboTable (");
		// Holds both the Sina and QQ columns, which DataBaseEx treats as one shared record.
		sbf.append("id integer not null primary key , ");
		sbf.append("sinatoken varchar(100), ");
		sbf.append("sinasecret varchar(100), ");
		sbf.append("qqtoken varchar(100), ");
		sbf.append("qqopenid varchar(50), ");
		sbf.append("qqexpires varchar(50) ");
		sbf.append(")");
		db.execSQL(sbf.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}

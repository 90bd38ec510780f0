/*
 * Wraps a local SQLite database that holds a goods table and a single-record table of Weibo
 * authorization values. Each public method opens the writable database and closes it before
 * returning, so the db field holds an open connection only during a call. Adding goods merges by
 * name: a matching row has its count raised, and otherwise a new row is inserted. For the weibo
 * table, an add updates every row if any row exists and inserts one if none does. A query returns
 * the values of the last row it reads.
 */
package com.android.ctg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.ctg.bean.GoodsItem;

import java.util.ArrayList;
import java.util.HashMap;

public class DataBaseEx {
	
	DbHelperEx dbHelper;
	SQLiteDatabase db;
	Context mContext;
	
	public DataBaseEx(Context context){
		this.mContext = context;
		
		// Version 1 is passed to the helper, and the tables are created in DbHelperEx.onCreate the
		// first time the file is opened.
		dbHelper = new DbHelperEx(mContext, "industry.db", null, 1);
	}
	
	public void openDb(){
		db = dbHelper.getWritableDatabase();
	}
	
	public void closeDb(){
		// openDb must have run first; otherwise db is null or already closed.
		db.close();
	}
	
	//查询商品
	public ArrayList<GoodsItem> queryGoods(){
		openDb();
		ArrayList<GoodsItem> list = new ArrayList<GoodsItem>();
		// Columns are read by name through getColumnIndex, so their order in this projection does
		// not matter.
		Cursor cursor = db.query("goodsTable", new String[]{"id", "goodsName", "goodsPrice", "goodsCount", "goodsPicture"}, null, null, null, null, null);
		if(cursor != null){
			while(cursor.moveToNext()){
				GoodsItem item = new GoodsItem();
				item.setId(cursor.getInt(cursor.getColumnIndex("id")));
				item.setName(cursor.getString(cursor.getColumnIndex("goodsName")));
				item.setPrice(cursor.getInt(cursor.getColumnIndex("goodsPrice")));
				item.setCount(cursor.getInt(cursor.getColumnIndex("goodsCount")));
				item.setPicture(cursor.getString(cursor.getColumnIndex("goodsPicture")));
				
				list.add(item);
			}
			cursor.close();
		}
		closeDb();
		return list;
	}
	
	//商品是否存在则更新数量
	public boolean goodsIsExitByUpdate(GoodsItem item){
		boolean flag = false;
		openDb();
		String[] nameArgs = new String[]{String.valueOf(item.getName())};
		// Goods match by name, not by id. If several rows share a name, all of them are set to the
		// first row's count plus the new count.
		Cursor cursor = db.query("goodsTable", new String[]{"goodsCount"}, "goodsName=?", nameArgs, null, null, null);
		if(cursor != null){
			if(cursor.moveToFirst()){//判断当前行是否有效
				int count = cursor.getInt(cursor.getColumnIndex("goodsCount"));
				// A stored count of 0 is a row too, so it is updated rather than added again.
				flag = true;//存在
				// Example: stored count 2 and an item count of 3 give a stored count of 5.
				count += item.getCount();
				ContentValues values = new ContentValues();
				values.put("goodsCount", count);
				db.update("goodsTable", values, "goodsName=?", nameArgs);
			}
			cursor.close();
		}
		closeDb();
		return flag;
	}
	
	//添加商品
	public void addGoods(GoodsItem item){
		// The values are built before the check. The check opens and closes the database on its
		// own, so openDb runs again only when an insert is needed.
		ContentValues values = new ContentValues();
		values.put("goodsName", item.getName());
		values.put("goodsPrice", item.getPrice());
		values.put("goodsCount", item.getCount());
		values.put("goodsPicture", item.getPicture());
		
		if(!goodsIsExitByUpdate(item)){
			openDb();
			db.insert("goodsTable", null, values);
			closeDb();
		}
	}
	
	//更新商品数量
	public void updateGoods(GoodsItem item){
		ContentValues values = new ContentValues();
		values.put("goodsCount", item.getCount());
		openDb();
		// Only the count column changes, and the row is chosen by its id.
		db.update("goodsTable", values, "id="+item.getId(), null);
		closeDb();
	}
	
	//清空所有商品
	public void delGoods(){
		openDb();
		// A null where clause deletes every row.
		db.delete("goodsTable", null, null);
		closeDb();
	}
	
	//插入新浪微博认证
	public void addSinaWeibo(String token, String secret){
		// Existence is checked before openDb because queryWeiboIsExist closes the connection it
		// opens. Called after openDb, it would leave db closed before the write.
		boolean exist = queryWeiboIsExist();
		ContentValues values = new ContentValues();
		values.put("sinatoken", token);
		values.put("sinasecret", secret);
		openDb();
		if(exist){
			// A null where clause updates every row, so Sina and QQ values share the same record;
			// the QQ columns are left as they were.
			db.update("weiboTable", values, null, null);
		}else{
			db.insert("weiboTable", null, values);
		}
		closeDb();
	}
	
	//查询新浪微博授权
	public HashMap<String, String> querySinaToken(){
		HashMap<String, String> map = new HashMap<String, String>();
		openDb();
		Cursor cur = db.query("weiboTable", new String[]{"sinatoken", "sinasecret"}, null, null, null, null, null);
		if(cur != null){
			// With several rows, later rows overwrite earlier values; an empty table gives an
			// empty map.
			while(cur.moveToNext()){
				String token = cur.getString(cur.getColumnIndex("sinatoken"));
				String secret = cur.getString(cur.getColumnIndex("sinasecret"));
				map.put("token", token);
				map.put("secret", secret);
			}
			cur.close();
		}
		closeDb();
		return map;
	}
	
	//插入腾讯微博认证
	public void addQQWeibo(String openid, String token, String expires_in){
		// Checked before openDb for the same reason as in addSinaWeibo; an update here leaves the
		// Sina columns as they were.
		boolean exist = queryWeiboIsExist();
		ContentValues values = new ContentValues();
		values.put("qqtoken", token);
		values.put("qqopenid", openid);
		values.put("qqexpires", expires_in);
		openDb();
		if(exist){
			db.update("weiboTable", values, null, null);
		}else{
			db.insert("weiboTable", null, values);
		}
		closeDb();
	}
	
	//查询腾讯微博授权
	public HashMap<String, String> queryQQWeibo(){
		HashMap<String, String> map = new HashMap<String, String>();
		openDb();
		Cursor cur = db.query("weiboTable", new String[]{"qqtoken", "qqopenid", "qqexpires"}, null, null, null, null, null);
		if(cur != null){
			while(cur.moveToNext()){
				String token = cur.getString(cur.getColumnIndex("qqtoken"));
				String qqopenid = cur.getString(cur.getColumnIndex("qqopenid"));
				String qqexpires = cur.getString(cur.getColumnIndex("qqexpires"));
				map.put("token", token);
				map.put("qqopenid", qqopenid);
				map.put("qqexpires", qqexpires);
			}
			cur.close();
		}
		closeDb();
		return map;
	}
	
	//判断weiboTable表是否存在记录
	public boolean queryWeiboIsExist(){
		boolean flag = false;
		openDb();
		Cursor cur = db.query("weiboTable", new String[]{"id"}, null, null, null, null, null);
		if(cur != null){
			if(cur.moveToFirst()){
				flag = true;
			}
			cur.close();
		}
		closeDb();
		return flag;
	}
	
}

/*
 * Maps the app's private contacts, password records and backup logs between a SQLite database and
 * bean objects, encrypting contact name, phone and number index when they are written and
 * decrypting them when they are read. The first subclass instance creates one DatabaseHelper and
 * one writable SQLiteDatabase in static fields, and every static query and update method shares
 * them. Those methods call ensureDatabaseOpen first, which reopens the handle if it has been
 * closed. DatabaseHelper builds the four tables on a fresh install and migrates older schemas step
 * by step. The cursorTo* methods copy only the columns a cursor actually has, the *ToValues
 * methods write only fields that pass a sentinel check, and queryTable picks the converter by
 * table name.
 */
package com.soltavex.applock.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.soltavex.NqUtil;
import com.soltavex.applock.db.bean.ContactBean;
import com.soltavex.applock.db.bean.LogsBean;
import com.soltavex.applock.db.bean.PasswordBean;
import com.soltavex.applock.encrypt.CharacterAESCrypt;
import com.soltavex.exception.AppLockApplication;

import java.util.ArrayList;

/**
 * Subclasses share the static connection, and constructing any subclass is what opens it, so at
 * least one instance must exist before the static helpers run.
 */
abstract class ContactsDBProxy extends DbChangeNotify implements
		IDBProxy {
	/**
	 * Set from AppLockApplication.getInstance and passed to DatabaseHelper as its Context.
	 */
	public AppLockApplication application;
	/**
	 * Shared by all instances and static methods, and null until the first constructor runs;
	 * ensureDatabaseOpen dereferences it without a null check.
	 */
	public static SQLiteDatabase database;
	/**
	 * Created once per class load and reused to reopen the database after it has been closed.
	 */
	public static DatabaseHelper dbHelper;
	
	/**
	 * Creates the helper only when none exists yet and opens the writable database only when none
	 * is held, so later instances reuse the first connection.
	 */
	public ContactsDBProxy() {
		application = AppLockApplication.getInstance();
		if (dbHelper == null) {
			if (application == null) {
				application = AppLockApplication.getInstance();
			}
			dbHelper = new DatabaseHelper(application);
		}
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
	}
	
	/**
	 * Precondition: a constructor has already set database and dbHelper, otherwise this throws
	 * NullPointerException. If a caller closed the shared handle, a fresh writable one replaces it
	 * in the static field.
	 */
	public static void ensureDatabaseOpen() {
		if (!database.isOpen()) {
			database = dbHelper.getWritableDatabase();
		}
	}
	
	/**
	 * Opens the file "contactsDB"; SQLiteOpenHelper calls onCreate when the file has no schema and
	 * onUpgrade when the stored version is lower than the one passed here.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
        
		
		public DatabaseHelper(Context context) {
			// Raising 9 makes SQLiteOpenHelper run onUpgrade on existing databases; onUpgrade's
			// blocks compare against these version numbers.
			super(context, "contactsDB", null, 9);
		}

		/**
		 * Fresh installs get the complete current schema here and never pass through onUpgrade, so
		 * every column an upgrade step adds must also appear in these statements.
		 */
		@Override
		public final void onCreate(SQLiteDatabase db) {
			String sql_contacts_table = "create table private_contacts "
					+ "(_id integer primary key autoincrement, "
					+ "passwordid integer not null, " + "photo_id integer default 0,"
					+ "callhandle integer default 0,"
					+ "sms_reply text,"
					+ "groupid integer not null, "
					+ "type interger not null default 2,"
					+ "name text , " + "phonenumber text ,"
					+ "contact_index integer default 0," 
					+ "phone_id integer,"
                    + "phone_type integer,"
                    + "phone_label text, "
					+ "master_rowid interger default 0, number_index text);";
			db.execSQL(sql_contacts_table);
			
			// The unique pair means a second row with the same groupid and contact_index fails
			// with a constraint error.
			String sql_groups_table = "create table group_contacts "
				+ "(_id integer primary key autoincrement, " + "groupid integer not null,"
				+ "name text , " + "phonenumber text ," + "contact_index integer default 0,"
				+ "unique (groupid,contact_index));";
			db.execSQL(sql_groups_table);
 
			// password is unique, so two rows cannot hold the same password value; backup_content
			// defaults to 31, the value an upgraded row with the version-4 default of 15 reaches
			// after the version-7 step.
			String sql_password_table = "create table private_password "
					+ "(_id integer primary key autoincrement, "
					+ "password text not null unique, "
					+ "alert_type integer default 0, " + "alert_text text, "
					+ "account_token text ," + "account_type integer default 0, "
					+ "account_name text, " + "backup_content integer default 31, " + 
					"backup_interval integer default 0," 
					+ "memo text,"
					+ "safe_email text,"
					+ "safe_email_status integer, " 
					+ "skip_safe_email integer default 0,"
					+ "unique_device_id text, "
					+"unique_space_id text,"
					+"space_color text, "
					+"pattern_code text, "
					+"pattern_switch integer default 0"
					+ ");";
			db.execSQL(sql_password_table); 
			// Same definition as the logs table created in the version-4 upgrade step, and "if not
			// exists" makes it harmless if the table is already there.
			String logs_table = "create table if not exists logs "
					+ "(_id integer primary key autoincrement, "
					+ "user text not null,"
					+ "type text not null,"
					+ "time text not null,"
					+ "result text not null,"
					+ "imagesize text not null,"
					+ "videosize text not null,"
					+ "smscalllogsize text not null,"
					+ "contactsize text not null,"
					+ "password_id text,"
					+ "isshow integer default 0,"
					+ "comment text,"
					+ "bookmarksize text);";
			db.execSQL(logs_table);
		}

		/**
		 * Each block tests the stored oldVersion on its own, so one upgrade can run several blocks
		 * in order; a version-1 database moving to 9 runs every block.
		 */
		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) { 
			// Replaces each stored password with its Java String.hashCode; for example "1234"
			// becomes 1509442, kept as text "1509442" because of the column's text affinity.
			if (oldVersion == 1 && newVersion > oldVersion) {
				// update password table
				Cursor password_cursor = db.query("private_password", null, null, null,
						null, null, null);
				if (password_cursor != null) {
					while (password_cursor.moveToNext()) {
						String id = password_cursor.getString(password_cursor
								.getColumnIndex("_id"));
						String password = password_cursor
								.getString(password_cursor
										.getColumnIndex("password"));
						int hash = password.hashCode();
						String[] args = { id };
						ContentValues values = new ContentValues();
						values.put("password", hash);
						db.update("private_password", values,
								"_id=?", args);
					}
					password_cursor.close();
				}
			}
			// Creates logs and adds the account and backup columns; the hasColumn check on
			// account_token keeps the six ALTER statements from running when the columns already
			// exist.
			if(oldVersion<=3&&newVersion>=4)
			{
				String backup_logs = "create table if not exists logs "
						+ "(_id integer primary key autoincrement, "
						+ "user text not null,"
						+ "type text not null,"
						+ "time text not null,"
						+ "result text not null,"
						+ "imagesize text not null,"
						+ "videosize text not null,"
						+ "smscalllogsize text not null,"
						+ "contactsize text not null,"
						+ "password_id text,"
						+ "isshow integer default 0,"
						+"comment text,"
						+"bookmarksize text);";
				db.execSQL(backup_logs);
				// add account and backup columns to the password table
				if(!NqUtil.hasColumn("private_password", "account_token", db))
				{  
					String add_show_logs = "ALTER TABLE  private_password ADD COLUMN account_token text";  
					db.execSQL(add_show_logs);
					String add_account_type = "ALTER TABLE  private_password ADD COLUMN account_type integer default 0";  
					db.execSQL(add_account_type);
					String add_show_logs_size = "ALTER TABLE  private_password ADD COLUMN account_name text";  
					db.execSQL(add_show_logs_size);
					String add_contact_email_size = "ALTER TABLE  private_password ADD COLUMN backup_content integer default 15";  
					db.execSQL(add_contact_email_size);
					String add_password_id = "ALTER TABLE  private_password ADD COLUMN backup_interval integer default 0";  
					db.execSQL(add_password_id);
					String add_isshow = "ALTER TABLE  private_password ADD COLUMN memo text";  
					db.execSQL(add_isshow);
				}  
			}
			// Runs for any start version of 5 or lower.
			if ((oldVersion<=4||oldVersion<=5) && newVersion > oldVersion) {
				// Despite its name, this flag stays true only when no column named number_index is
				// found, and true means the column still has to be added.
				boolean hasNumberIndexColumn = true;
				Cursor mCursor = db.query("private_contacts", null,
						null, null, null, null, null);
				// Column names come from the query itself, so even an empty table reports them; if
				// the scan throws, the flag stays true and the column is added.
				try {
					if (mCursor != null && mCursor.getCount() >= 0) {
						mCursor.moveToFirst();
						int count = mCursor.getColumnCount();
						for (int i = 0; i < count; i++) {

							if ("number_index".equals(mCursor.getColumnName(i))) {
								hasNumberIndexColumn = false;
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (mCursor != null)
						mCursor.close();
				}

				// After adding the column, every existing row is rewritten with name, phonenumber
				// and number_index encrypted, so rows from before this step are treated as holding
				// plain name and phone.
				if (hasNumberIndexColumn) {
					db.execSQL("alter table private_contacts add number_index text");
					Cursor cursor = db.query("private_contacts", null,
							null, null, null, null, null);
					// An empty table skips the loop; the cursor is still closed below.
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						do {
							int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
							String name = cursor.getString(cursor.getColumnIndex("name"));
							String phone = cursor.getString(cursor.getColumnIndex("phonenumber"));
							String number;
							// A null or empty phone goes to lastEightChars unchanged.
							if (TextUtils.isEmpty(phone)) {
								number = phone;
							} else {
								// Removes dashes and spaces first; for example "(555) 123-4567"
								// becomes "(555)1234567" and then "/(555/)1234567" after escaping.
								number = phone.replace("-", "").replace(" ", "");
								// "/" is doubled before any other replacement so that the "/" the
								// later replacements insert is not doubled again.
								if (!TextUtils.isEmpty(number)) {
									// escape characters that are special in LIKE patterns
									number = number.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]")
											.replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(")
											.replace(")", "/)");
								}
							}
							String numberIndex = NqUtil.lastEightChars(number);

							ContentValues values = new ContentValues();
							// If one encrypt call throws, the statements after it in this block
							// are skipped, so that field and the ones after it are saved as plain
							// text; a failure on name leaves phone and numberIndex unencrypted
							// too.
							try {
								name = CharacterAESCrypt.encrypt(name);
								phone = CharacterAESCrypt.encrypt(phone);
								numberIndex = CharacterAESCrypt.encrypt(numberIndex);
							} catch (Exception e) {
								e.printStackTrace();
							}
							values.put("name", name);
							values.put("phonenumber", phone);
							values.put("number_index",
									numberIndex);
							db.update("private_contacts", values,
									"_id=?",
									new String[] { rowId + "" });
						} while (cursor.moveToNext());
					}
					if (cursor != null)
						cursor.close();
				}
			}
			// Adds six columns with no hasColumn check, so the step expects none of them to exist
			// yet.
			if(oldVersion<=6&&newVersion>oldVersion)
			{
				//safe_email
				db.execSQL("ALTER TABLE  private_password ADD COLUMN safe_email text");
				//safe_email_status
				db.execSQL("ALTER TABLE  private_password ADD COLUMN safe_email_status integer");
				//skip_safe_email
				db.execSQL("ALTER TABLE  private_password ADD COLUMN skip_safe_email integer default 0");
				//unique_device_id
				db.execSQL("ALTER TABLE  private_password ADD COLUMN unique_device_id text");
				//unique_space_id
				db.execSQL("ALTER TABLE  private_password ADD COLUMN unique_space_id text");
				//space_color
				db.execSQL("ALTER TABLE  private_password ADD COLUMN space_color text");
			}
			// bookmarksize is checked first because logs created by onCreate or by the version-4
			// step already has it.
			if(oldVersion<=7&&newVersion>oldVersion)
			{
				if(!NqUtil.hasColumn("logs", "bookmarksize", db))
				{
					//bookmarksize
					db.execSQL("ALTER TABLE  logs ADD COLUMN bookmarksize text");
				}
				// Sets bit 0x10 in each password row's backup_content.
				Cursor password_cursor = db.query("private_password", null, null, null,
						null, null, null);
				if (password_cursor != null) { 
					int contentBackupColumnIndex = password_cursor.getColumnIndex("backup_content");
					int id_column_index=password_cursor.getColumnIndex("_id");
					// Skipped when the table has no backup_content column, which getColumnIndex
					// reports as -1.
					if(contentBackupColumnIndex>-1)
					{
						while (password_cursor.moveToNext()) {
							int  passwordId = password_cursor.getInt(id_column_index);
							int backup_content= password_cursor.getInt(contentBackupColumnIndex);
							// Sets bit 0x10 in every row's backup_content while keeping the
							// other bits. For example, the version-4 default of 15 becomes 31,
							// which is the default in onCreate. This runs on every upgrade from
							// version 7 or lower, also when the version-4 step above has just
							// created logs with bookmarksize.
							backup_content|= 0x10;
							//update backupcontent
							String[] args = {""+passwordId};
							ContentValues values = new ContentValues();
							values.put("backup_content", backup_content);
							db.update("private_password", values,
									"_id=?", args); 
						}
					}
					password_cursor.close();
				}
			}
			// Keyed on the target version alone, so every upgrade whose target is 9 runs it,
			// whatever the start version.
			if(newVersion == 9)
			{
				//pattern_code
				db.execSQL("ALTER TABLE  private_password ADD COLUMN pattern_code text");
				//pattern_switch
				db.execSQL("ALTER TABLE  private_password ADD COLUMN pattern_switch integer default 0");
			}
		}

	}

	/**
	 * Each column is read only when the cursor contains it, so a query that selects only some
	 * columns still converts. A failed decrypt leaves the stored string in the bean.
	 */
	public static ContactBean cursorToContact(Cursor cursor) {
		ContactBean contact = new ContactBean();
		int column_index = cursor.getColumnIndex("_id");
		if (column_index > -1) {
			contact.setId(cursor.getLong(column_index));
		}
		column_index = cursor
				.getColumnIndex("passwordid");
		if (column_index > -1) {
			contact.setPasswordId(cursor.getInt(column_index));
		}
		column_index = cursor
				.getColumnIndex("photo_id");
		if (column_index > -1) {
			contact.setPhotoId(cursor.getInt(column_index));
		}
		column_index = cursor
				.getColumnIndex("callhandle");
		if (column_index > -1) {
			contact.setCallHandle(cursor.getInt(column_index));
		}
		column_index = cursor
				.getColumnIndex("sms_reply");
		if (column_index > -1) {
			contact.setSmsReply(cursor.getString(column_index));
		}

		column_index = cursor
				.getColumnIndex("groupid");
		if (column_index > -1) {
			contact.setGroupId(cursor.getInt(column_index));
		}
		column_index = cursor.getColumnIndex("type");
		if (column_index > -1) {
			contact.setType(cursor.getInt(column_index));
		}

		String name = null;
		column_index = cursor.getColumnIndex("name");
		if (column_index > -1) {
			name = cursor.getString(column_index);
			try {
				name = CharacterAESCrypt.decrypt(name);
			} catch (Exception e) {
				e.printStackTrace();
			}
			contact.setName(name);
		}

		String phone = null;
		column_index = cursor.getColumnIndex("phonenumber");
		if (column_index > -1) {
			phone =  cursor.getString(column_index);
			// A null or empty phonenumber becomes "", so getPhone is not null whenever the column
			// was present.
			if(!TextUtils.isEmpty(phone))
			{ 
					try {
						phone = CharacterAESCrypt.decrypt(phone);
					} catch (Exception e) {
						e.printStackTrace();
					} 
			}
			else
			{
				phone="";
			}
			contact.setPhone(phone);
		} 
		column_index = cursor
				.getColumnIndex("contact_index");  
		if (column_index > -1) {
			contact.setContactIndex(cursor.getInt(column_index));
		}
		
		column_index = cursor
				.getColumnIndex("phone_id");  
		if (column_index > -1) {
			contact.setPhoneId(cursor.getInt(column_index));
		}
		
		column_index = cursor
				.getColumnIndex("phone_type");  
		if (column_index > -1) {
			contact.setPhoneType(cursor.getInt(column_index));
		}
		
		column_index = cursor
				.getColumnIndex("phone_label");  
		if (column_index > -1) {
			contact.setPhoneLabel(cursor.getString(column_index));
		}
		
		column_index = cursor
				.getColumnIndex("master_rowid");  
		if (column_index > -1) {
			contact.setMasterRowid(cursor.getInt(column_index));
		}
		// An empty stored index is rebuilt from the phone that was just decrypted, so this block
		// has to stay after the phone block; a stored index is decrypted instead.
		String numberIndex = null;
		column_index = cursor
				.getColumnIndex("number_index");
		if (column_index > -1) {
			numberIndex = cursor.getString(column_index);
			if (TextUtils.isEmpty(numberIndex))
			{
				numberIndex = NqUtil
						.lastEightChars(contact.getPhone());
			} 
			else
			{
				try {
					numberIndex = CharacterAESCrypt.decrypt(numberIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			contact.setNumberIndex(numberIndex); 
		} 
		return contact;
	} 
	
	/**
	 * Numeric fields are written only when above -1 and strings only when non-empty, so unset
	 * fields are left out and an update does not overwrite those columns. _id is included whenever
	 * the id is 0 or higher.
	 */
	public static ContentValues contactToValues(ContactBean contact) {
		ContentValues values = new ContentValues();
		if (contact.getId() > -1) {
			values.put("_id", contact.getId());
		}
		if (contact.getPasswordId() > -1) {
			values.put("passwordid",
					contact.getPasswordId());
		}
		if (contact.getPhotoId() > -1) {
			values.put("photo_id", contact.getPhotoId());
		}
		if (contact.getCallHandle() > -1) {
			values.put("callhandle",
					contact.getCallHandle());
		}
		if (!TextUtils.isEmpty(contact.getSmsReply())) {
			values.put("sms_reply", contact.getSmsReply());
		}
		if (contact.getGroupId() > -1) {
			values.put("groupid", contact.getGroupId());
		}
		if (contact.getType() > -1) {
			values.put("type", contact.getType());
		}
		// Name and phone are encrypted before storage, matching the decrypt calls in
		// cursorToContact; on failure the plain value is stored.
		if (!TextUtils.isEmpty(contact.getName())) {
			String name = contact.getName();
			try {
				name = CharacterAESCrypt.encrypt(name);
			} catch (Exception e) {
				e.printStackTrace();
			}
			values.put("name", name);
		}

		if (!TextUtils.isEmpty(contact.getPhone())) {
			String phone = contact.getPhone();
			try {
				phone = CharacterAESCrypt.encrypt(phone);
			} catch (Exception e) {
				e.printStackTrace();
			}
			values.put("phonenumber", phone);
		}
		if (contact.getContactIndex() > -1) {
			values.put("contact_index",
					contact.getContactIndex());
		} 
		if (contact.getPhoneId() > -1) {
			values.put("phone_id",
					contact.getPhoneId());
		} 
		if (contact.getPhoneType() > -1) {
			values.put("phone_type",
					contact.getPhoneType());
		}
		if (!TextUtils.isEmpty(contact.getPhoneLabel())) {
			values.put("phone_label",
					contact.getPhoneLabel());
		}  
		if (contact.getMasterRowid() > -1)
		{ 
			values.put("master_rowid",contact.getMasterRowid());
		}
		 
		// number_index is always stored encrypted: an explicit index is encrypted as given,
		// otherwise one is derived from the plain phone with lastEightChars and then encrypted. If
		// both are empty, the column is omitted.
		if (!TextUtils.isEmpty(contact.getNumberIndex())) {
			String numberIndex = contact.getNumberIndex();
			try {
				numberIndex = CharacterAESCrypt.encrypt(numberIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			values.put("number_index", numberIndex);
		}
		else if (!TextUtils.isEmpty(contact.getPhone())) {
			String numberIndex = NqUtil
					.lastEightChars(contact.getPhone());
			try {
				numberIndex = CharacterAESCrypt.encrypt(numberIndex);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			values.put("number_index", numberIndex);
		}
		return values;
	}
	
	/**
	 * Copies whichever logs columns the cursor has, with no decryption; all size fields stay
	 * strings, as the table stores them as text.
	 */
	public static LogsBean cursorToLog(Cursor cursor) {
		LogsBean logs= new LogsBean();

		int column_index = -1;
		column_index = cursor.getColumnIndex("_id");
		if (column_index > -1) {
			logs.setId(cursor.getInt(column_index));
		}
		column_index=cursor.getColumnIndex("user");
		if(column_index>-1)
		{
			logs.setUser(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("type");
		if(column_index>-1)
		{
			logs.setType(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("time");
		if(column_index>-1)
		{
			logs.setTime(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("result");
		if(column_index>-1)
		{
			logs.setResult(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("imagesize");
		if(column_index>-1)
		{
			logs.setImageSize(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("videosize");
		if(column_index>-1)
		{
			logs.setVideoSize(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("smscalllogsize");
		if(column_index>-1)
		{
			logs.setSmsCallLogSize(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("contactsize");
		if(column_index>-1)
		{
			logs.setContactSize(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("password_id");
		if(column_index>-1)
		{
			logs.setPasswordId(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("isshow");
		if(column_index>-1)
		{
			logs.setIsShow(cursor.getInt(column_index));
		}
		column_index=cursor.getColumnIndex("comment");
		if(column_index>-1)
		{
			logs.setComment(cursor.getString(column_index));
		}
		column_index=cursor.getColumnIndex("bookmarksize");
		if(column_index>-1)
		{
			logs.setBookmarkSize(cursor.getString(column_index));
		}
		return logs;
	} 

	/**
	 * Copies whichever private_password columns the cursor has, without decryption, so password
	 * holds the stored value as-is.
	 */
	public static PasswordBean cursorToPassword(Cursor cursor) {
		PasswordBean password = new PasswordBean();
		int column_index = cursor
				.getColumnIndex("_id");
		if (column_index > -1) {
			password.setId(cursor.getInt(column_index));
		}
		column_index = cursor
				.getColumnIndex("password");
		if (column_index > -1) {
			password.setPassword(cursor.getString(column_index));
		}
		column_index = cursor
				.getColumnIndex("alert_type");
		if (column_index > -1) {
			password.setAlertType(cursor.getInt(column_index));
		}
		column_index = cursor
				.getColumnIndex("alert_text");
		if (column_index > -1) {
			password.setAlertText(cursor.getString(column_index));
		}
		column_index = cursor.getColumnIndex("account_token");
		if(column_index>-1)
		{
			password.setAccountToken(cursor.getString(column_index));
		}
		
		column_index= cursor.getColumnIndex("account_type");
		if(column_index>-1)
		{
			password.setAccountType(cursor.getInt(column_index));
		}
		
		column_index= cursor.getColumnIndex("account_name");
		if(column_index>-1)
		{
			password.setAccountName(cursor.getString(column_index));
		}
		column_index = cursor.getColumnIndex("backup_content");
		if(column_index>-1)
		{
			password.setBackupContent(cursor.getInt(column_index));
		}
		column_index = cursor.getColumnIndex("backup_interval");
		if(column_index>-1)
		{
			password.setBackupInterval(cursor.getInt(column_index));
		}  
		column_index = cursor.getColumnIndex("safe_email");
		if(column_index>-1)
		{
			password.setSafeEmail(cursor.getString(column_index));
		} 
		column_index = cursor.getColumnIndex("safe_email_status");
		if(column_index>-1)
		{
			password.setSafeEmailStatus(cursor.getInt(column_index));
		} 
		column_index = cursor.getColumnIndex("skip_safe_email");
		if(column_index>-1)
		{
			password.setSkipSafeEmail(cursor.getInt(column_index));
		} 
		column_index = cursor.getColumnIndex("unique_device_id");
		if(column_index>-1)
		{
			password.setUniqueDeviceId(cursor.getString(column_index));
		} 
		column_index = cursor.getColumnIndex("unique_space_id");
		if(column_index>-1)
		{
			password.setUniqueSpaceId(cursor.getString(column_index));
		} 
		column_index = cursor.getColumnIndex("space_color");
		if(column_index>-1)
		{
			password.setSpaceColor(cursor.getString(column_index));
		} 
		column_index = cursor.getColumnIndex("pattern_code");
		if(column_index>-1)
		{
			password.setPatternCode(cursor.getString(column_index));
		} 
		column_index = cursor.getColumnIndex("pattern_switch");
		if(column_index>-1)
		{
			password.setPatternSwitch(cursor.getInt(column_index));
		} 
		return password;
	}
	
	/**
	 * The cutoffs differ per field: most ints need to be above -1, safe_email_status and
	 * skip_safe_email need to be 0 or more, and backup_interval is written for anything above
	 * -999, so -1 is stored while -999 is omitted.
	 */
	public static ContentValues passwordToValues(PasswordBean password) {
		ContentValues values = new ContentValues();
		if (password.getId() > -1) {
			values.put("_id", password.getId());
		}
		if (!TextUtils.isEmpty(password.getPassword())) {
			values.put("password", password.getPassword());
		}
		if (password.getAlertType() > -1) {
			values.put("alert_type",
					password.getAlertType());
		}
		// alert_text, account_token and account_name are written whenever they are non-null, so an
		// empty string clears the column; the other strings are written only when non-empty.
		if (password.getAlertText()!=null) {
			values.put("alert_text",
					password.getAlertText());
		}
		
		if(password.getAccountToken()!=null)
		{
			values.put("account_token", password.getAccountToken());
		}
		
		if(password.getAccountType()>-1)
		{
			values.put("account_type",password.getAccountType());
		}
		
		if(password.getAccountName()!=null)
		{
			values.put("account_name", password.getAccountName());
		}
		
		if(password.getBackupContent()>-1)
		{
			values.put("backup_content", password.getBackupContent());
		}
		
		if(password.getBackupInterval()>-999)
		{
			values.put("backup_interval", password.getBackupInterval());
		}
		
		if(!TextUtils.isEmpty(password.getSafeEmail()))
		{
			values.put("safe_email", password.getSafeEmail());
		}
		if(password.getSafeEmailStatus()>=0)
		{
			values.put("safe_email_status", password.getSafeEmailStatus());
		}
		
		if(password.getSkipSafeEmail()>=0)
		{
			values.put("skip_safe_email", password.getSkipSafeEmail());
		}

		if(!TextUtils.isEmpty(password.getUniqueDeviceId()))
		{
			values.put("unique_device_id", password.getUniqueDeviceId()); 
		}
		
		if(!TextUtils.isEmpty(password.getUniqueSpaceId()))
		{
			values.put("unique_space_id", password.getUniqueSpaceId()); 
		}
		
		if(!TextUtils.isEmpty(password.getSpaceColor()))
		{
			values.put("space_color", password.getSpaceColor()); 
		}
		
		if(!TextUtils.isEmpty(password.getPatternCode()))
		{
			values.put("pattern_code", password.getPatternCode()); 
		}
		
		if(password.getPatternSwitch()>-1)
		{
			values.put("pattern_switch", password.getPatternSwitch());
		} 
		return values;
	}
	

	/**
	 * Returns a raw list whose element type depends on the table: ContactBean, PasswordBean or
	 * LogsBean. Any other table name gives an empty list. Once the query returns, the result is
	 * never null; an exception during conversion is caught and the rows read so far are returned.
	 */
	public static ArrayList queryTable(String tableName, String selection,
			 String[] selectionArgs) {
		ensureDatabaseOpen();
		// A null column list selects every column, so each converter sees all fields of the table.
		Cursor cursor = database.query(tableName, null, selection, selectionArgs, null, null, null, null);
		ArrayList list = null;
		if ("private_contacts".equals(tableName)) {
			list = new ArrayList<ContactBean>();
			try {
				// Moving to the first row is only safe when there is at least one, so an empty
				// result leaves the list empty.
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						ContactBean contact = cursorToContact(cursor);
						list.add(contact);
					} while (cursor.moveToNext());
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		else if("private_password".equals(tableName))
		{

			list=new ArrayList<PasswordBean>();
			try {
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						PasswordBean password = cursorToPassword(cursor);
						list.add(password);
					} while (cursor.moveToNext());
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		else if("logs".equals(tableName))
		{
			list = new ArrayList<LogsBean>();
			try {
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						LogsBean logs= cursorToLog(cursor);
						list.add(logs);
					} while (cursor.moveToNext());
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		else {
			// For an unknown table the cursor is closed without being read.
			list=new ArrayList();
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	} 
	
	/**
	 * Returns the number of private_password rows the update changed. A null selection matches
	 * every row.
	 */
	public static int updatePassword(PasswordBean password,String selection,String[] selectionArgs )
	{
		ensureDatabaseOpen();
		int count=0;
		if((Object) password instanceof ContactBean)
		{
			count=database.update("private_password", contactToValues((ContactBean) (Object) password),selection,selectionArgs);
		}
		else {
			count=database.update("private_password", passwordToValues(password),selection,selectionArgs);
		} 
		return count;
	}
	

}

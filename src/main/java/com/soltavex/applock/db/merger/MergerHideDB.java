/*
 * Copies hidden image and video records from sourceDb's hideimagevideo table into targetDb's
 * table, rebasing stored paths onto innerPath. mergeHideRecords reads the source rows newest first
 * and skips any row whose rebased file_path_new is already in the target. For the rest it picks an
 * album per password and inserts them in one transaction, then writes a fresh random token to a
 * flag file. sourceDb, targetDb and innerPath must be set before merging, and the static
 * preferences is shared with FileUtil, which assigns it. readFlagFile and writeFlagFile handle
 * flag files under the hide root, and findPathOffset finds where the part of a path to keep
 * begins.
 */
package com.soltavex.applock.db.merger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltavex.NqUtil;
import com.soltavex.Value;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.logmanager.ErrorLogManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MergerHideDB {

    public SQLiteDatabase sourceDb;
    public SQLiteDatabase targetDb;
    public static MergerHideDB instance = null;
    public static Preferences preferences;
    public ArrayList pendingRecords = new ArrayList();
    public String sdcardPath;
    public String innerPath;
    public String rootPath;

    public MergerHideDB() {
        super();
        AppLockApplication.getInstance();
    }

    /**
     * Returns the highest _id among albums for the password, 0 when none exist, or -2 when the
     * query throws. It locks the same monitor as the insert block in mergeHideRecords.
     */
    public final synchronized int getImageAlbumId(final String pwdId) {
        final int n = 0;
        Cursor query = null;
        try {
            query = targetDb.query("albums", null, "passwd=?", new String[]{pwdId}, null, null, "_id DESC");
            if (query != null && query.getCount() > 0) {
                query.moveToNext();
                return query.getInt(query.getColumnIndex("_id"));
            }
        } catch (Exception ex) {
            return -2;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return n;
    }

    /**
     * Works like getImageAlbumId but reads the albums_video table.
     */
    public final synchronized int getVideoAlbumId(final String pwdId) {
        final int n = 0;
        Cursor query = null;
        try {
            query = targetDb.query("albums_video", null, "passwd=?", new String[]{pwdId}, null, null, "_id DESC");
            if (query != null && query.getCount() > 0) {
                query.moveToNext();
                return query.getInt(query.getColumnIndex("_id"));
            }
        } catch (Exception ex) {
            return -2;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return n;
    }

    public final void mergeHideRecords() {
        Cursor query = null;
        try {
            // A failing query is swallowed and handled like an empty source table.
            query = sourceDb.query("hideimagevideo", null, null, null, null, null, "time DESC");
        } catch (Exception ex) {
        }
        if (query == null || query.getCount() <= 0) {
            if (query != null) {
                query.close();
            }
            return;
        }

        ArrayList list = new ArrayList();
        if (query.moveToFirst()) {
            while (true) {
                String file_path_new = query.getString(query.getColumnIndex("file_path_new"));
                boolean logEnabled = Value.logEnabled;
                int offset = 0;
                try {
                    offset = file_path_new.indexOf("/Sy");
                } catch (Exception ex) {
                }
                // Keeps the part from the first "/Sy" onward and puts innerPath in front of it.
                // With innerPath "/storage/emulated/0", "/mnt/sdcard/SystemAndroid/x.jpg" becomes
                // "/storage/emulated/0/SystemAndroid/x.jpg".
                String rebasedPathNew = innerPath + file_path_new.substring(offset);
                Cursor query2 = null;
                boolean alreadyMerged;
                try {
                    // The duplicate check uses the rebased path, so a row counts as merged only if
                    // the target already stores the same rebased location; a failed query counts
                    // as not merged.
                    query2 = targetDb.query("hideimagevideo", null, "file_path_new=? ", new String[]{rebasedPathNew}, null, null, null);
                    if (query2 != null && query2.getCount() > 0) {
                        alreadyMerged = true;
                    } else {
                        alreadyMerged = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    alreadyMerged = false;
                } finally {
                    if (query2 != null) {
                        query2.close();
                    }
                }
                if (alreadyMerged) {
                    boolean logEnabled2 = Value.logEnabled;
                } else {
                    boolean logEnabled3 = Value.logEnabled;
                    String password_id = query.getString(query.getColumnIndex("password_id"));
                    String file_path_from = query.getString(query.getColumnIndex("file_path_from"));
                    String file_type = query.getString(query.getColumnIndex("file_type"));
                    String file_style = query.getString(query.getColumnIndex("file_style"));
                    String file_name_from = query.getString(query.getColumnIndex("file_name_from"));
                    long time = query.getLong(query.getColumnIndex("time"));
                    String resolution = query.getString(query.getColumnIndex("resolution"));
                    // The column is named "viode_time" in both tables, and the same name is used
                    // on insert.
                    long videoTime = query.getLong(query.getColumnIndex("viode_time"));
                    byte[] blob = query.getBlob(query.getColumnIndex("file_bitmap_values"));
                    String size = query.getString(query.getColumnIndex("size"));
                    String file_id = query.getString(query.getColumnIndex("file_id"));
                    // file_path_from is cut at findPathOffset rather than at "/Sy".
                    // "/storage/emulated/0/DCIM/a.jpg" contains "emulated", so the cut falls at
                    // the fourth separator, leaving "/DCIM/a.jpg" to prefix with innerPath.
                    String rebasedPathFrom = innerPath + file_path_from.substring(findPathOffset(file_path_from));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("password_id", password_id);
                    contentValues.put("file_path_new", rebasedPathNew);
                    contentValues.put("size", size);
                    contentValues.put("file_id", file_id);
                    contentValues.put("file_name_from", file_name_from);
                    contentValues.put("file_path_from", rebasedPathFrom);
                    contentValues.put("file_type", file_type);
                    contentValues.put("file_style", file_style);
                    contentValues.put("resolution", resolution);
                    contentValues.put("time", Long.valueOf(time));
                    contentValues.put("viode_time", Long.valueOf(videoTime));
                    contentValues.put("file_bitmap_values", blob);
                    int albumId = 0;
                    if (file_style.equals("image")) {
                        albumId = this.getImageAlbumId(password_id);
                    } else if (file_style.equals("video")) {
                        albumId = this.getVideoAlbumId(password_id);
                    }
                    // Sends every lookup result that is not positive to album 1: no album (0), a
                    // query error (-2), or a style other than image or video.
                    if (albumId <= 0) {
                        albumId = 1;
                    }
                    contentValues.put("album_id", Integer.valueOf(albumId));
                    list.add(contentValues);
                }
                if (!query.moveToNext()) {
                    break;
                }
            }
        }
        // Rows are collected first and inserted later under this instance's monitor, the same lock
        // the album lookups hold.
        synchronized (this) {
            targetDb.beginTransaction();
            final int size2 = list.size();
            int n2 = 0;
            try {
                for (; n2 < size2; ++n2) {
                    targetDb.insert("hideimagevideo", null, (ContentValues) list.get(n2));
                }
                // Runs only if every insert succeeded; it stores a new system flag token (flagType
                // 0) under the named file.
                writeFlagFile(0, "8GEDBHR63N.bin");
            } catch (Exception ex) {
                // the rows inserted so far are still committed below
            } finally {
                try {
                    // Marked successful in finally, so endTransaction commits even when an insert
                    // or the flag write threw.
                    targetDb.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                targetDb.endTransaction();
            }
        }
        // The source cursor stays open through the insert block and is closed only at the end.
        query.close();
    }

    /**
     * Makes a 10-character token from the 36 characters 0-9 and A-Z. It writes the token to the
     * named file under the hide root. The same token is stored as the system flag when flagType is
     * 0 and the sdcard flag when flagType is 1. Any other flagType stores nothing.
     */
    public static void writeFlagFile(final int flagType, final String fileName) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i <= 9; ++i) {
            sb.append(i);
        }
        for (int j = 65; j <= 90; ++j) {
            sb.append((char) j);
        }
        final int length = sb.length();
        final StringBuffer sb2 = new StringBuffer();
        for (int k = 0; k < 10; ++k) {
            // Each of the 10 characters is drawn with a new Random, as an index from 0 to 35.
            sb2.append(sb.charAt(new Random().nextInt(length)));
        }
        boolean logEnabled = Value.logEnabled;
        sb2.length();
        final String string = sb2.toString();
        final File file = new File(FileOperationClass.getHideRootPath() + fileName);
        file.getAbsolutePath();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        RandomAccessFile randomAccessFile = null;
        try {
            // Mode "rw" writes from offset 0 without truncating, so the 10-byte token overwrites
            // only the first 10 bytes of an existing file.
            randomAccessFile = new RandomAccessFile(file, "rw");
            randomAccessFile.writeBytes(string);
            if (flagType == 0) {
                preferences.setSystemAndroidFlag(string);
            } else if (flagType == 1) {
                if (preferences == null) {
                    preferences = Preferences.getInstance();
                }
                preferences.setSdcardFlag(string);
            }
            // A process log entry is written only after the token is written and stored.
            FileOperationClass.getInstance().writeProcessLog(NqUtil.formatTimestamp(System.currentTimeMillis()) + " " + fileName + "writeFlag");
        } catch (IOException ex2) {
            ErrorLogManager.getInstance().logError("Vault_Sd", fileName + " rw error");
            ex2.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the index of the fourth '/' for paths containing "emulated" and the third otherwise.
     * For "/mnt/sdcard/a.jpg" it returns 11, leaving "/a.jpg". If there are not enough separators
     * it falls back to the second, and if there are fewer than two it returns 0.
     */
    public static int findPathOffset(String path) {
        int n = 0;
        try {
            final Pattern compile = Pattern.compile("/");
            final Matcher matcher = compile.matcher(path);
            int i = 0;
            final Boolean contains = path.contains("emulated");
            boolean logEnabled = Value.logEnabled;
            while (matcher.find()) {
                ++i;
                if (contains ? (i == 4) : (i == 3)) {
                    break;
                }
            }
            // throws when the path has fewer separators, which falls back to the second one
            return matcher.start();
        } catch (Exception ex) {
            final Matcher matcher = Pattern.compile("/").matcher(path);
            int i = 0;
            boolean logEnabled = Value.logEnabled;
            while (matcher.find() && ++i != 2) {
            }
            try {
                n = matcher.start();
            } catch (Exception ex2) {
            }
        }
        return n;
    }

    /**
     * Creates an empty file when it is missing, so a missing file reads back as empty. It returns
     * "FileNotFound" only when the reader cannot open the file, and otherwise returns all lines
     * joined without line breaks.
     */
    public static String readFlagFile(final String fileName, final Boolean logMissing) {
        final StringBuffer sb = new StringBuffer();
        File file = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            file = new File(FileOperationClass.getHideRootPath() + fileName);
            // A missing file is logged only when logMissing is true and logging is enabled in preferences.
            if (logMissing && !file.exists() && preferences.getNeedAddLog()) {
                ErrorLogManager.getInstance().logError("Vault_Sd", fileName.concat("is not exist"));
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            fileReader = new FileReader(file);
        } catch (FileNotFoundException ex2) {
            return "FileNotFound";
        }
        try {
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            // After a read error the method returns whatever lines were appended before the
            // failure.
            bufferedReader.close();
        } catch (IOException ex5) {
            ex5.printStackTrace();
        }
        return sb.toString();
    }
}

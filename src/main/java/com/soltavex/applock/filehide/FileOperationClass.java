/*
 * Keeps hidden files and their database rows tied to a password id, and moves them from one id to
 * another. A lazily built singleton holds the hide root and sets the static hideDB that isHidden
 * and both move methods query. isHidden, given a password with rows, stores that password in the
 * private "password_list" preferences under a key. setNewPasswordPath and hideSecondaryPath, given
 * a null source, read it back through getPassword. They clear it to "" after the last row, on an
 * empty result, on an exception and when storage is not ready. Each move renames files into the
 * target's folder, encrypts them twice, inserts new rows and deletes old ones inside one database
 * transaction, and reports progress to a Handler.
 */
package com.soltavex.applock.filehide;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.soltavex.NqLog;
import com.soltavex.NqUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.HideDB;
import com.soltavex.exception.AppLockApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressLint({})
public class FileOperationClass {
    // Copy of the preference taken in the constructor. isStorageReady and both move methods use
    // this copy, while writeProcessLog reads the preference again through getHideRootPath, so the
    // two can differ if the preference changes after the singleton is built.
    public final String hideRootPath;
    public final AppLockApplication appContext;
    public final String processLogName;
    // Loop guard for both move methods. Each sets it to true before its loop and checks it before
    // every row, so setting it to false stops the move after the current row. The isLast branch is
    // then never reached, so the stored source password is not cleared there.
    public boolean running = true;

    // Stays null if the constructor throws, and the next getInstance call tries again.
    public static FileOperationClass instance;
    // Ends with "/", so the startsWith test in isStorageReady matches only paths inside the
    // external storage directory, not a sibling folder whose name begins the same way.
    public static final String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    // Static and assigned only in getInstance, so an object made with the public constructor alone
    // leaves it null.
    public static HideDB hideDB;
    public static final Preferences preferences = Preferences.getInstance();

    public FileOperationClass() {
        this.appContext = AppLockApplication.getInstance();
        this.processLogName = "process_log";
        this.hideRootPath = preferences.getHideRootPath();
    }

    // Synchronized so that concurrent first calls build a single instance. Exceptions are printed
    // and swallowed, so a caller can get null back.
    public static synchronized FileOperationClass getInstance() {
        if (instance == null) {
            try {
                instance = new FileOperationClass();
                // Runs after instance is assigned. If this throws, instance stays set while hideDB
                // stays null, and later calls return the instance without trying again.
                hideDB = HideDB.getInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    // Appends the encoded content to "process_log" directly under the current hide root, creating
    // the parent folders and the file on first use. Entries are written back to back, with no
    // separator added here.
    public final void writeProcessLog(String content) {
        String encodeContent = FileNameBase64.encodeToString(content.getBytes());
        String file_path = getHideRootPath() + processLogName;
        File file = new File(getHideRootPath() + processLogName);

        try {
            // getParent() is null only for a bare name with no folder part. Creation is then
            // skipped, and FileWriter in append mode creates the file itself.
            if (!file.exists() && file.getParent() != null) {

                File parentFolder = new File(file.getParent());
                if (!parentFolder.exists()) {
                    parentFolder.mkdirs();
                }

                file.createNewFile();
            }
            try {
                // Append is true, so earlier entries are kept. Write failures are printed here,
                // while failures from making the folder or the file reach the outer catch and are
                // ignored.
                FileWriter logWriter = new FileWriter(file_path, true);
                logWriter.write(encodeContent);
                logWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException | IOException ignored) {
        }
    }

    // Reports whether hidden rows exist for a password. A non-null password needs ready storage,
    // and if it has rows it is stored under password_id_path for a later move. Example:
    // isHidden("abc", "k") with three rows saves "abc" under "k" and returns true, and
    // isHidden(null, "k") afterwards queries the rows of "abc". Any exception gives false.
    public final boolean isHidden(String password, String password_id_path) {
        try {
            if (password != null) {
                if (isStorageReady()) {
                    Cursor mCursor = hideDB.queryHideImageVideos(password);
                    if (mCursor != null && mCursor.getCount() > 0) {
                        mCursor.close();
                        savePassword(password, password_id_path);
                        return true;
                    }
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }
            } else if (!getPassword(password_id_path).equals("")) {
                String storedPassword = getPassword(password_id_path);
                Cursor mCursor = hideDB.queryHideImageVideos(storedPassword);
                if (mCursor != null && mCursor.getCount() > 0) {
                    mCursor.close();
                    return true;
                }
                if (mCursor != null) {
                    mCursor.close();
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    // Reads the same private "password_list" file that savePassword writes. The key is a path or a
    // target id, and "" means nothing is stored.
    public final String getPassword(String password_path) {
        String password = "";
        SharedPreferences preferences = appContext.getSharedPreferences("password_list", Context.MODE_PRIVATE);
        password = preferences.getString(password_path, "");
        return password;
    }

    // commit writes synchronously, so a later getPassword sees the new value right away. Saving ""
    // is how the move methods clear an entry.
    public final void savePassword(String password, String password_path) {
        SharedPreferences preferences = appContext.getSharedPreferences("password_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(password_path, password);
        editor.commit();
    }

    // Static and reads the preference on every call, unlike the hideRootPath field, which is fixed
    // at construction.
    public static String getHideRootPath() {
        return preferences.getHideRootPath();
    }

    // A null root gives false, and a root under external storage is ready only while that storage
    // is mounted. Any other root counts as ready. Example: a root inside the external storage
    // directory while it is unmounted gives false, and a root elsewhere gives true.
    public final boolean isStorageReady() {
        if (hideRootPath != null) {
            if (hideRootPath.startsWith(externalRootPath)) {
                return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            }
            return true;
        }
        return false;
    }

    // Moves every image row stored under sourcePasswordId, and its file, to targetPasswordId; the video
    // rows stay for hideSecondaryPath. Progress goes to the handler as what 100005: arg1 is the row
    // count per moved file, -1 for a failed rename or an exception, 0 when there are no rows, and -3
    // when storage is not ready. arg2 is the cursor position. Image albums go to the album table
    // matched by name.
    public final void setNewPasswordPath(final String targetPasswordId, final String sourcePassword, final Handler handler) {
        // Local copy of the field, used below to decide whether a file sits under the hide root.
        final String temrootPath = hideRootPath;
        String sourcePasswordId = null;
        HashMap<Integer, Integer> albumidTransfer = new HashMap<>();
        // Name-to-id map of the target's image albums, read once before the loop. Albums created
        // during the run are tracked in albumidTransfer instead, and this map is never updated.
        HashMap<String, Integer> targetAlbums = hideDB.queryAlbumsReversed(targetPasswordId);
        HashMap<Integer, String> sourceAlbums = new HashMap<>();
        if (isStorageReady()) {
            SQLiteDatabase realdb = hideDB.getDatabase();
            // Every database write until endTransaction shares this transaction. File renames and
            // encryption happen outside it, and it does not undo them.
            realdb.beginTransaction();

            List<Long> delidlist = new ArrayList<>();
            Cursor mCursor = null;

            try {
                // A given source is stored under targetPasswordId before any work, so a later call
                // with a null source can resume from it. With a null source the stored value is
                // used, which is "" if nothing was stored.
                if (sourcePassword != null) {
                    sourcePasswordId = sourcePassword;
                    savePassword(sourcePasswordId, targetPasswordId);
                } else {
                    String temnamePassword = getPassword(targetPasswordId);
                    sourcePasswordId = temnamePassword;
                }

                // Id-to-name map of the source's image albums, used to match albums by name.
                sourceAlbums = hideDB.queryAlbums(sourcePasswordId);

                // Returns the source's rows of both styles; in this method only image rows have
                // their file moved.
                mCursor = hideDB.queryHideImageVideos(sourcePasswordId);

                if (mCursor != null && mCursor.getCount() > 0) {
                    running = true;
                    // Handles one row per pass. A row that is not an image, or whose .bin file is
                    // missing, sends no message and keeps its row.
                    while (mCursor.moveToNext() && (running)) {

                        final String path_new = mCursor.getString(mCursor.getColumnIndex("file_path_new"));
                        final String file_type = mCursor.getString(mCursor.getColumnIndex("file_type"));
                        String file_style = mCursor.getString(mCursor.getColumnIndex("file_style"));

                        long FileIdOld = mCursor.getLong(mCursor.getColumnIndex("_id"));

                        final String path_from = mCursor.getString(mCursor.getColumnIndex("file_path_from"));
                        final String file_name_from = mCursor.getString(mCursor.getColumnIndex("file_name_from"));
                        final long timeLong = mCursor.getLong(mCursor.getColumnIndex("time"));
                        final String resolution = mCursor.getString(mCursor.getColumnIndex("resolution"));
                        final long viode_time = mCursor.getLong(mCursor.getColumnIndex("viode_time"));
                        final byte[] file_bitmap_values = mCursor.getBlob(mCursor.getColumnIndex("file_bitmap_values"));
                        int MoldAlbumId = mCursor.getInt(mCursor.getColumnIndex("album_id"));
                        int newAlbumId = -1;

                        if (file_style.equals("image")) {
                            // Only image rows get their album remapped; video rows are left to
                            // hideSecondaryPath, which moves them into the video albums.
                            albumidTransfer.containsKey(MoldAlbumId);
                            NqLog.log();
                            // First time this old album id is seen. Example: source album 3 is
                            // named "Trips" and the target has no "Trips". insertAlbum returns row
                            // id 12, queryAlbumIdByRowId turns that into the album id, say 7, and
                            // 3→7 is cached so later rows from album 3 skip the insert.
                            if (!albumidTransfer.containsKey(MoldAlbumId)) {
                                String albumNameOld = sourceAlbums.get(MoldAlbumId);
                                // An album id with no name in sourceAlbums leaves album_id
                                // unchanged in the new row.
                                if (albumNameOld != null) {
                                    if (!targetAlbums.containsKey(albumNameOld)) {
                                        long newAlbumIdLong = hideDB.insertAlbum(targetPasswordId, albumNameOld);
                                        if (newAlbumIdLong > 0) {
                                            newAlbumId = hideDB.queryAlbumIdByRowId(newAlbumIdLong, targetPasswordId);
                                            NqLog.log();
                                        } else {
                                            // A failed insert keeps the old id, and that id is
                                            // cached too, so the insert is not tried again for
                                            // this album.
                                            newAlbumId = MoldAlbumId;
                                        }
                                        albumidTransfer.put(MoldAlbumId, newAlbumId);
                                        NqLog.log();
                                        MoldAlbumId = newAlbumId;
                                    } else {
                                        // Uses the target's existing album of the same name. This
                                        // result is not cached, so the in-memory lookup repeats
                                        // for each row.
                                        MoldAlbumId = targetAlbums.get(albumNameOld);
                                    }
                                }
                            } else {
                                Objects.toString(albumidTransfer.get(MoldAlbumId));
                                NqLog.log();
                                // Mapping cached by an earlier row from the same album.
                                MoldAlbumId = albumidTransfer.get(MoldAlbumId);
                            }
                        }

                        // The stored path carries the real extension, while the file on disk ends
                        // in ".bin". Example: "/r/x/.image/a.b.jpg" becomes "/r/x/.image/a.b.bin".
                        // The test uses the first dot but the cut uses the last. A path with no
                        // dot, or whose first dot is at index 0, is used as is.
                        int file_path_index = path_new.indexOf(".");
                        String path_d = path_new;
                        if (file_path_index > 0) {
                            path_d = path_new.substring(0, path_new.lastIndexOf(".") + 1) + "bin";
                        }
                        File sourceFile = new File(path_d);
                        // Only image files are moved here.
                        if (sourceFile.exists() && file_style.equals("image")) {
                            String targetRoot = "";
                            // A file under the hide root keeps that root. Otherwise the prefix up
                            // to the marker's trailing slash is kept. Example:
                            // "/m/SystemAndroid/Data/q/.image/a.bin" has the marker at index 2,
                            // and 2 plus its 19 characters plus 1 gives 22, keeping
                            // "/m/SystemAndroid/Data/".
                            if (path_d.startsWith(temrootPath)) {
                                targetRoot = temrootPath;
                            } else {
                                // Files outside the hide root keep the data folder they already live in
                                String filePath = path_d.substring(0, path_d.indexOf("/SystemAndroid/Data") + 19 + 1);
                                targetRoot = filePath;
                            }

                            // The target folder name comes from encoding the target id, so each
                            // password id gets its own folder under the chosen root.
                            String rootName = FileNameBase64.encodeToString(targetPasswordId.getBytes());

                            targetRoot += rootName;
                            String styleFolder = "." + file_style;
                            String separator = File.separator;
                            // Cuts targetRoot at its last newline, so the encoded name must end in
                            // one. Without a newline, lastIndexOf gives -1, substring throws, and
                            // the outer catch reports -1 and clears the stored source. The result
                            // is the root, the encoded id, then "." plus the style as a folder,
                            // then the file name.
                            final String targetPath = targetRoot.substring(0, targetRoot.lastIndexOf("\n")) + separator + styleFolder + separator + sourceFile.getName();

                            // Splits on "/" rather than File.separator; on Android these are the
                            // same character.
                            final String targetFolderPath = targetPath.substring(0, targetPath.lastIndexOf("/"));
                            File targetFolder = new File(targetFolderPath);
                            if (!targetFolder.exists()) {
                                targetFolder.mkdirs();
                            }

                            File targetFile = new File(targetPath);
                            // A file already at the target name is removed first, since renameTo
                            // may not replace an existing file. The plain delete is a second try
                            // when the logged delete reports failure.
                            if (targetFile.exists()) {
                                if (!NqUtil.deleteFileLogged(targetFile, "setNewPasswordPath")) {
                                    targetFile.delete();
                                }
                            }

                            // renameTo works only within one filesystem. On failure the file stays
                            // where it was, nothing is inserted, and arg1 is -1.
                            if (sourceFile.renameTo(targetFile)) {
                                // The file is encrypted in place twice: first with sourcePasswordId,
                                // then with targetPasswordId. The order matters when reading it
                                // back.
                                EncryptFile encrypt = new EncryptFile(sourcePasswordId);
                                encrypt.encrypt(targetPath);
                                EncryptFile encrypt2 = new EncryptFile(targetPasswordId);
                                encrypt2.encrypt(targetPath);

                                ContentValues mContentValues = new ContentValues();
                                mContentValues.put("password_id", targetPasswordId);
                                // Stores the path with the real extension restored. Example:
                                // ".../.image/a.bin" with file_type "jpg" gives
                                // ".../.image/a.jpg", so file_type is used without a leading dot.
                                mContentValues.put("file_path_new", targetPath.substring(0, targetPath.lastIndexOf(".") + 1) + file_type);
                                mContentValues.put("file_type", file_type);
                                mContentValues.put("file_name_from", file_name_from);
                                mContentValues.put("resolution", resolution);
                                mContentValues.put("file_path_from", path_from);
                                mContentValues.put("file_style", file_style);
                                mContentValues.put("file_bitmap_values", file_bitmap_values);
                                mContentValues.put("time", timeLong);
                                mContentValues.put("viode_time", viode_time);
                                mContentValues.put("album_id", MoldAlbumId);

                                // Looks for a row the target may already have for this file, first
                                // by the .bin path and then by the restored path. Its id is queued
                                // for deletion so the target keeps only the row inserted below,
                                // whose new id is not in the list.
                                long FileIdNew = hideDB.queryImageId(targetPasswordId, targetPath);
                                if (FileIdNew <= 0) {
                                    FileIdNew = hideDB.queryImageId(targetPasswordId, targetPath.substring(0, targetPath.lastIndexOf(".") + 1) + file_type);
                                }
                                if (FileIdNew > 0) {
                                    delidlist.add(FileIdNew);
                                }
                                // Old rows are deleted only in finally, after the loop. Deleting
                                // them during the loop could disturb the cursor that is still
                                // reading them. A row whose copy was not inserted stays.
                                if (hideDB.insertHideImageVideo(mContentValues) > 0) {
                                    delidlist.add(FileIdOld);
                                }

                                // arg2 is the zero-based cursor position, so with 5 rows the last
                                // successful message carries 5 and 4.
                                Message meg = handler.obtainMessage(100005, mCursor.getCount(), mCursor.getPosition());
                                handler.sendMessage(meg);
                            } else {
                                Message meg = handler.obtainMessage(100005, -1, mCursor.getPosition());
                                handler.sendMessage(meg);
                            }
                        }

                        // Runs after the final row even when that row was a video or was skipped.
                        // It clears the stored source password and removes empty folders left at
                        // the source.
                        if (mCursor.isLast()) {
                            savePassword("", targetPasswordId);

                            // path_d still names the old location, because the file now sits in
                            // the target folder. Its parent is the source style folder, and the
                            // grandparent is the source password folder.
                            File lastFile = new File(path_d);
                            File lastFileFolder = lastFile.getParentFile();
                            if (lastFileFolder.exists()) {
                                File passwordFolder = lastFileFolder.getParentFile();
                                // A folder is deleted only when list() reports it empty. The
                                // password folder is checked last, so removing both style folders
                                // first can leave it empty.
                                File mediaFolder = new File(passwordFolder.getAbsolutePath() + File.separator + ".image");
                                if (mediaFolder.exists()) {
                                    if (mediaFolder.list().length == 0) {
                                        if (!NqUtil.deleteFileLogged(mediaFolder, "setNewPasswordPath_1")) {
                                            mediaFolder.delete();
                                        }
                                    }
                                }
                                mediaFolder = new File(passwordFolder.getAbsolutePath() + File.separator + ".video");
                                if (mediaFolder.exists()) {
                                    if (mediaFolder.list().length == 0) {
                                        if (!NqUtil.deleteFileLogged(mediaFolder, "setNewPasswordPath_2")) {
                                            mediaFolder.delete();
                                        }
                                    }
                                }

                                if (passwordFolder.exists()) {
                                    if (passwordFolder.list().length == 0) {
                                        if (!NqUtil.deleteFileLogged(passwordFolder, "setNewPasswordPath_3")) {
                                            passwordFolder.delete();
                                        }
                                    }
                                }
                            }

                        }

                    }
                } else {
                    // Nothing to move: only carry the albums over to the new password
                    for (Integer albumId : sourceAlbums.keySet()) {
                        // Copies albums by name only, skipping names the target already has. The
                        // source albums are not deleted here because delidlist stays empty.
                        String albumNameOld = sourceAlbums.get(albumId);
                        if (albumNameOld != null && !targetAlbums.containsKey(albumNameOld)) {
                            hideDB.insertAlbum(targetPasswordId, albumNameOld);
                        }
                    }
                    savePassword("", targetPasswordId);

                    // arg1 0 tells the receiver there was nothing to move.
                    Message meg = handler.obtainMessage(100005, 0, 0);
                    handler.sendMessage(meg);
                }

            } catch (Exception e) {
                // Any failure ends the loop. Files already moved stay moved, the ids already
                // queued are still deleted in finally, and the stored source is cleared so a later
                // call with a null source reads "".
                e.printStackTrace();
                Message meg = handler.obtainMessage(100005, -1, -1);
                handler.sendMessage(meg);

                savePassword("", targetPasswordId);
            } finally {
                // Closed before the deletes, so the cursor no longer reads the rows being removed.
                if (mCursor != null) {
                    mCursor.close();
                }

                // The source's album map goes to deleteAlbums only when at least one id was
                // queued, meaning a row was moved or a matching target row was found.
                if (delidlist.size() > 0) {
                    hideDB.deleteHideImageVideos(delidlist);
                    hideDB.deleteAlbums(sourcePasswordId, sourceAlbums);
                }

                try {
                    // Marked successful on every path, including after an exception, so the writes
                    // made so far are committed rather than rolled back when endTransaction runs.
                    realdb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                realdb.endTransaction();
            }
        } else {
            // No transaction is opened and no rows are read, but the stored source is still
            // cleared.
            Message meg = handler.obtainMessage(100005, -3, -1);
            handler.sendMessage(meg);

            savePassword("", targetPasswordId);
        }
    }

    // Same move as setNewPasswordPath for the rows it leaves, the videos, with their albums in the
    // video album table. The handler codes and file layout are identical.
    public final void hideSecondaryPath(final String targetPasswordId, final String sourcePassword, final Handler handler) {
        final String temrootPath = hideRootPath;
        String sourcePasswordId = null;
        HashMap<Integer, Integer> albumidTransfer = new HashMap<>();
        // Name-to-id map of the target's video albums, read once, from the video album table
        // rather than the image one.
        HashMap<String, Integer> targetAlbums = hideDB.queryAlbumsVideoReversed(targetPasswordId);
        HashMap<Integer, String> sourceAlbums = new HashMap<>();

        if (isStorageReady()) {
            SQLiteDatabase realdb = hideDB.getDatabase();
            realdb.beginTransaction();

            List<Long> delidlist = new ArrayList<>();
            Cursor mCursor = null;

            try {
                if (sourcePassword != null) {
                    sourcePasswordId = sourcePassword;
                    savePassword(sourcePasswordId, targetPasswordId);
                } else {
                    String temnamePassword = getPassword(targetPasswordId);
                    sourcePasswordId = temnamePassword;
                }

                // The source's video albums, matched against targetAlbums by name.
                sourceAlbums = hideDB.queryAlbumsVideo(sourcePasswordId);
                mCursor = hideDB.queryHideImageVideos(sourcePasswordId);
                if (mCursor != null && mCursor.getCount() > 0) {
                    running = true;
                    while (mCursor.moveToNext() && (running)) {
                        final String path_new = mCursor.getString(mCursor.getColumnIndex("file_path_new"));
                        final String file_type = mCursor.getString(mCursor.getColumnIndex("file_type"));
                        String file_style = mCursor.getString(mCursor.getColumnIndex("file_style"));

                        long FileIdOld = mCursor.getLong(mCursor.getColumnIndex("_id"));

                        final String path_from = mCursor.getString(mCursor.getColumnIndex("file_path_from"));
                        final String file_name_from = mCursor.getString(mCursor.getColumnIndex("file_name_from"));
                        final long timeLong = mCursor.getLong(mCursor.getColumnIndex("time"));
                        final String resolution = mCursor.getString(mCursor.getColumnIndex("resolution"));
                        final long viode_time = mCursor.getLong(mCursor.getColumnIndex("viode_time"));
                        final byte[] file_bitmap_values = mCursor.getBlob(mCursor.getColumnIndex("file_bitmap_values"));
                        int MoldAlbumId = mCursor.getInt(mCursor.getColumnIndex("album_id"));
                        int newAlbumId = -1;

                        // Video rows are remapped here into video albums by name.
                        if (file_style.equals("video")) {
                            albumidTransfer.containsKey(MoldAlbumId);
                            NqLog.log();
                            if (!albumidTransfer.containsKey(MoldAlbumId)) {
                                String albumNameOld = sourceAlbums.get(MoldAlbumId);
                                if (albumNameOld != null) {
                                    if (!targetAlbums.containsKey(albumNameOld)) {
                                        // Same caching as in setNewPasswordPath. The new video
                                        // album id is cached per old id, and a failed insert keeps
                                        // the old id.
                                        long newAlbumIdLong = hideDB.insertAlbumVideo(targetPasswordId, albumNameOld);
                                        if (newAlbumIdLong > 0) {
                                            newAlbumId = hideDB.queryAlbumVideoIdByRowId(newAlbumIdLong, targetPasswordId);
                                            NqLog.log();
                                        } else {
                                            newAlbumId = MoldAlbumId;
                                        }
                                        albumidTransfer.put(MoldAlbumId, newAlbumId);
                                        NqLog.log();
                                        MoldAlbumId = newAlbumId;
                                    } else {
                                        MoldAlbumId = targetAlbums.get(albumNameOld);
                                    }
                                }
                            } else {
                                Objects.toString(albumidTransfer.get(MoldAlbumId));
                                NqLog.log();
                                MoldAlbumId = albumidTransfer.get(MoldAlbumId);
                            }
                        }

                        int file_path_index = path_new.indexOf(".");
                        String path_d = path_new;
                        if (file_path_index > 0) {
                            path_d = path_new.substring(0, path_new.lastIndexOf(".") + 1) + "bin";
                        }
                        File sourceFile = new File(path_d);
                        // Unlike setNewPasswordPath, no style test guards this move, so every row
                        // whose .bin file exists is moved, including an image row; only the album
                        // remap above is limited to video rows.
                        if (sourceFile.exists()) {
                            String targetRoot = "";
                            if (path_d.startsWith(temrootPath)) {
                                targetRoot = temrootPath;
                            } else {
                                // Files outside the hide root keep the data folder they already live in
                                String filePath = path_d.substring(0, path_d.indexOf("/SystemAndroid/Data") + 19 + 1);
                                targetRoot = filePath;
                            }

                            String rootName = FileNameBase64.encodeToString(targetPasswordId.getBytes());

                            targetRoot += rootName;
                            String styleFolder = "." + file_style;
                            String separator = File.separator;
                            // Same layout as in setNewPasswordPath: root, then the encoded target
                            // id cut at its last newline, then "." plus the style, then the file
                            // name, so videos land in ".video" and any image in ".image".
                            final String targetPath = targetRoot.substring(0, targetRoot.lastIndexOf("\n")) + separator + styleFolder + separator + sourceFile.getName();

                            final String targetFolderPath = targetPath.substring(0, targetPath.lastIndexOf("/"));
                            File targetFolder = new File(targetFolderPath);
                            if (!targetFolder.exists()) {
                                targetFolder.mkdirs();
                            }

                            File targetFile = new File(targetPath);
                            if (targetFile.exists()) {
                                if (!NqUtil.deleteFileLogged(targetFile, "setNewPasswordPath")) {
                                    targetFile.delete();
                                }
                            }

                            if (sourceFile.renameTo(targetFile)) {
                                // Encrypted with sourcePasswordId first, then with targetPasswordId, the
                                // same order as in setNewPasswordPath.
                                EncryptFile encrypt = new EncryptFile(sourcePasswordId);
                                encrypt.encrypt(targetPath);
                                EncryptFile encrypt2 = new EncryptFile(targetPasswordId);
                                encrypt2.encrypt(targetPath);

                                ContentValues mContentValues = new ContentValues();
                                mContentValues.put("password_id", targetPasswordId);
                                mContentValues.put("file_path_new", targetPath.substring(0, targetPath.lastIndexOf(".") + 1) + file_type);
                                mContentValues.put("file_type", file_type);
                                mContentValues.put("file_name_from", file_name_from);
                                mContentValues.put("resolution", resolution);
                                mContentValues.put("file_path_from", path_from);
                                mContentValues.put("file_style", file_style);
                                mContentValues.put("file_bitmap_values", file_bitmap_values);
                                mContentValues.put("time", timeLong);
                                mContentValues.put("viode_time", viode_time);
                                mContentValues.put("album_id", MoldAlbumId);

                                // queryImageId is used for videos too, looking up an existing
                                // target row by path.
                                long FileIdNew = hideDB.queryImageId(targetPasswordId, targetPath);
                                if (FileIdNew <= 0) {
                                    FileIdNew = hideDB.queryImageId(targetPasswordId, targetPath.substring(0, targetPath.lastIndexOf(".") + 1) + file_type);
                                }
                                if (FileIdNew > 0) {
                                    delidlist.add(FileIdNew);
                                }
                                if (hideDB.insertHideImageVideo(mContentValues) > 0) {
                                    delidlist.add(FileIdOld);
                                }

                                Message meg = handler.obtainMessage(100005, mCursor.getCount(), mCursor.getPosition());
                                handler.sendMessage(meg);
                            } else {
                                Message meg = handler.obtainMessage(100005, -1, mCursor.getPosition());
                                handler.sendMessage(meg);
                            }
                        }

                        // Same cleanup after the final row: the stored source is cleared, then
                        // empty ".image", ".video" and password folders at the source are removed.
                        if (mCursor.isLast()) {
                            savePassword("", targetPasswordId);

                            File lastFile = new File(path_d);
                            File lastFileFolder = lastFile.getParentFile();
                            if (lastFileFolder.exists()) {
                                File passwordFolder = lastFileFolder.getParentFile();
                                File mediaFolder = new File(passwordFolder.getAbsolutePath() + File.separator + ".image");
                                if (mediaFolder.exists()) {
                                    if (mediaFolder.list().length == 0) {
                                        if (!NqUtil.deleteFileLogged(mediaFolder, "setNewPasswordPath_1")) {
                                            mediaFolder.delete();
                                        }
                                    }
                                }
                                mediaFolder = new File(passwordFolder.getAbsolutePath() + File.separator + ".video");
                                if (mediaFolder.exists()) {
                                    if (mediaFolder.list().length == 0) {
                                        if (!NqUtil.deleteFileLogged(mediaFolder, "setNewPasswordPath_2")) {
                                            mediaFolder.delete();
                                        }
                                    }
                                }

                                if (passwordFolder.exists()) {
                                    if (passwordFolder.list().length == 0) {
                                        if (!NqUtil.deleteFileLogged(passwordFolder, "setNewPasswordPath_3")) {
                                            passwordFolder.delete();
                                        }
                                    }
                                }
                            }

                        }

                    }
                } else {
                    // Nothing to move: only carry the albums over to the new password
                    for (Integer albumId : sourceAlbums.keySet()) {
                        String albumNameOld = sourceAlbums.get(albumId);
                        if (albumNameOld != null && !targetAlbums.containsKey(albumNameOld)) {
                            hideDB.insertAlbumVideo(targetPasswordId, albumNameOld);
                        }
                    }
                    savePassword("", targetPasswordId);

                    Message meg = handler.obtainMessage(100005, 0, 0);
                    handler.sendMessage(meg);
                }

            } catch (Exception e) {
                e.printStackTrace();

                Message meg = handler.obtainMessage(100005, -1, -1);
                handler.sendMessage(meg);

                savePassword("", targetPasswordId);
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }

                // Deletes the queued rows and passes the source's video album map to
                // deleteAlbumVideos, again only when some id was queued.
                if (delidlist.size() > 0) {
                    hideDB.deleteHideImageVideos(delidlist);
                    hideDB.deleteAlbumVideos(sourcePasswordId, sourceAlbums);
                }

                // Committed on every path, as in setNewPasswordPath.
                try {
                    realdb.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                realdb.endTransaction();
            }
        } else {
            // Same -3 report as setNewPasswordPath when storage is not ready, with no transaction
            // opened.
            Message meg = handler.obtainMessage(100005, -3, -1);
            handler.sendMessage(meg);

            savePassword("", targetPasswordId);
        }
    }
}

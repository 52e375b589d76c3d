/*
 * Runs a chain of checks on the FileUtil singleton, each stage gated by the one before. It lists
 * the mounted volumes, compares the stored sdcard flag with SDFLAGYUIH.bin, and picks and logs a
 * state message by volume count. When that message and 8GEDBHR63N.bin allow it, it derives a
 * storage root and saves two lists of the data directories it finds in Preferences. It then merges
 * the hide database of the first directory other than the local hide root into HideDB. State
 * passes between the stages through fields of FileUtil and its MergerHideDB.
 */
package com.soltavex.applock.ui.keyboard;

import android.os.Environment;

import com.soltavex.NqUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.HideDB;
import com.soltavex.applock.db.merger.FileUtil;
import com.soltavex.applock.db.merger.MergerHideDB;
import com.soltavex.applock.db.merger.OtherDatabaseHelper;
import com.soltavex.applock.db.merger.SQLiteOpenHelperOtherHideDB;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.logmanager.ErrorLogManager;

import java.util.ArrayList;

/**
 * Background task that refreshes the mounted-volume state kept in FileUtil and, when two or more
 * data directories are found, merges hide records from another directory into the local hide
 * database.
 */
class KeyBoardStorageCheckTask implements Runnable {
    /**
     * Receives the FileUtil singleton in its fileUtil field on every run.
     */
    public final KeyBoard keyBoard;

    public KeyBoardStorageCheckTask(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final void run() {
        // FileUtil is a lazily created singleton that is also exposed through the activity's
        // fileUtil field.
        if (FileUtil.instance == null) {
            FileUtil.instance = new FileUtil();
        }
        this.keyBoard.fileUtil = FileUtil.instance;
        // The rest of run uses this local, which is the same object as FileUtil.instance.
        FileUtil fileUtil = this.keyBoard.fileUtil;
        // Nothing below runs when no volume is mounted. The volume list is cached on fileUtil for
        // the steps that follow.
        if ((fileUtil.mountedVolumes = FileUtil.getMountedVolumes()).size() != 0) {
            // While this stays false, the flag file is not rewritten and the state message below
            // is neither logged nor stored.
            boolean sdcardFlagChanged;
            if (fileUtil.mountedVolumes.size() < 1) {
                fileUtil.preferences.setSdcardFlag("...");
                sdcardFlagChanged = false;
            } else {
                // getSdcardFlag must not return null, because equals is called on its result.
                String sdcardFlag = fileUtil.preferences.getSdcardFlag();
                // sdcardFlagChanged is true when the stored preference differs from what
                // readFlagFile returns for SDFLAGYUIH.bin.
                sdcardFlagChanged = !sdcardFlag.equals(MergerHideDB.readFlagFile("SDFLAGYUIH.bin", Boolean.TRUE));
                if (sdcardFlagChanged) {
                    // Only the flag file is rewritten, with 1; the sdcard flag preference is not
                    // updated, so the comparison is made again on every run.
                    MergerHideDB.writeFlagFile(1, "SDFLAGYUIH.bin");
                    Preferences preferences = fileUtil.preferences;
                    // A change is logged only if getNeedAddLog was already true, and the flag is
                    // set afterwards. So the first detected change goes unlogged and later ones
                    // are logged.
                    if (preferences.getNeedAddLog()) {
                        ErrorLogManager.getInstance().logError("Vault_Sd", fileUtil.cardsChangedMsg);
                    }
                    preferences.setNeedAddLog(true);
                }
            }
            // Starts as onlyInnerCardMsg; the branch below replaces it according to the volume
            // count.
            String onlyInnerCardMsg = fileUtil.onlyInnerCardMsg;
            // One mounted volume selects innerAndSdcardMsg; two or more give an empty message.
            if (fileUtil.mountedVolumes.size() == 0) {
                fileUtil.preferences.setSystemAndroidFlag("...");
                fileUtil.preferences.setHasExternalCard(false);
                onlyInnerCardMsg = fileUtil.onlyInnerCardMsg;
            } else if (fileUtil.mountedVolumes.size() == 1) {
                // One volume also stores hasExternalCard as true; two or more volumes leave that
                // preference unchanged.
                fileUtil.preferences.setHasExternalCard(true);
                onlyInnerCardMsg = fileUtil.innerAndSdcardMsg;
            } else {
                onlyInnerCardMsg = "";
            }
            // Logged and stored only when the flag changed and the message differs from the last
            // one saved, so the same state is not logged twice in a row.
            if (sdcardFlagChanged && !fileUtil.preferences.getCurrentSdcardNumLog().equals(onlyInnerCardMsg)) {
                ErrorLogManager.getInstance().logError("Vault_Sd", onlyInnerCardMsg);
                // The process log line is the formatted current time followed directly by the
                // message, with no separator.
                FileOperationClass.getInstance().writeProcessLog(NqUtil.formatTimestamp(System.currentTimeMillis()) + onlyInnerCardMsg);
                // Saving the message here is what suppresses the same log on later runs.
                fileUtil.preferences.setCurrentSdcardNumLog(onlyInnerCardMsg);
            }
            // The merge runs only when the message is neither onlySdcardMsg nor onlyInnerCardMsg,
            // and only if the stored system flag differs from what 8GEDBHR63N.bin holds.
            if (!(onlyInnerCardMsg.equals(fileUtil.onlySdcardMsg) || onlyInnerCardMsg.equals(fileUtil.onlyInnerCardMsg))) {
                if (!fileUtil.preferences.getSystemAndroidFlag().equals(MergerHideDB.readFlagFile("8GEDBHR63N.bin", Boolean.FALSE))) {
                    // No stage of this run updates the stored system flag; 8GEDBHR63N.bin is
                    // written only with 0, and only when the hide root turns out to be the sole
                    // data directory.
                    StringBuffer stringBuffer;
                    // The first mounted volume decides the storage root.
                    String extPath = (String) fileUtil.mountedVolumes.iterator().next();
                    if ("/mnt/media_rw/extSdCard".equals(extPath)) {
                        // This one volume path maps to "/mnt" rather than to its parent
                        // "/mnt/media_rw".
                        fileUtil.storagePath = "/mnt";
                    } else {
                        // Drops the last path segment, e.g. "/storage/ABCD-1234" gives "/storage".
                        // extPath must contain a "/", or substring(0, -1) throws.
                        fileUtil.storagePath = extPath.substring(0, extPath.lastIndexOf("/"));
                    }
                    // dataPaths is reused across runs, so it is cleared before the search fills it
                    // again.
                    fileUtil.dataPaths.clear();
                    // findDataDirectories adds its matches to dataPaths in place, and the three
                    // size checks below all read that list.
                    fileUtil.findDataDirectories(fileUtil.storagePath, fileUtil.systemFolderName, fileUtil.dataPaths);
                    // Paths are recorded only when there are at least two. Each path is followed
                    // by "&", e.g. "/a&/b&".
                    if (!(fileUtil.dataPaths == null || fileUtil.dataPaths.size() <= 1 || fileUtil.dataPaths.size() == 0)) {
                        StringBuffer dataPathsMsg = new StringBuffer();
                        for (int i = 0; i < fileUtil.dataPaths.size(); i++) {
                            dataPathsMsg.append((String) fileUtil.dataPaths.get(i));
                            dataPathsMsg.append("&");
                        }
                        // The raw joined paths go to systemAndroidPath and into the log after
                        // twoCardsMsg.
                        fileUtil.preferences.setSystemAndroidPath(dataPathsMsg.toString());
                        ErrorLogManager.getInstance().logError("Vault_Sd", fileUtil.twoCardsMsg + dataPathsMsg.toString());
                    }
                    if (!(fileUtil.dataPaths == null || fileUtil.dataPaths.size() <= 1 || fileUtil.dataPaths.size() == 0)) {
                        // The same paths are joined a second time, with the /sdcard0 rewrite
                        // applied, for the backup and restore preference.
                        stringBuffer = new StringBuffer();
                        for (int j = 0; j < fileUtil.dataPaths.size(); j++) {
                            String dataname = (String) fileUtil.dataPaths.get(j);
                            // Paths under "/sdcard0" are moved onto the platform external storage
                            // path. With "/storage/sdcard0/x" and an external directory of
                            // "/storage/emulated/0", the result is "/storage/emulated/0/x". The 8
                            // is the length of "/sdcard0".
                            if (dataname.indexOf("/sdcard0") > -1) {
                                int beginIndex;
                                StringBuilder builder = new StringBuilder(Environment.getExternalStorageDirectory().getPath());
                                try {
                                    beginIndex = dataname.indexOf("/sdcard0") + 8;
                                } catch (Exception e) {
                                    beginIndex = 0;
                                }
                                dataname = builder.append(dataname.substring(beginIndex)).toString();
                            }
                            stringBuffer.append(dataname);
                            stringBuffer.append("&");
                        }
                        // e.g. dataPaths ["/storage/sdcard0/x", "/storage/sdcard1/y"] with
                        // external directory "/storage/emulated/0" store
                        // "/storage/emulated/0/x&/storage/sdcard1/y&".
                        fileUtil.preferences.setSystemAndroidPath4BackupRestore(stringBuffer.toString());
                    }
                    if (!(fileUtil.dataPaths == null || fileUtil.dataPaths.size() <= 1 || fileUtil.dataPaths.size() == 0)) {
                        // Merge state is written into fields of fileUtil.hideDb rather than passed
                        // as arguments. pendingRecords, sdcardPath, rootPath, innerPath, targetDb
                        // and sourceDb are all set before mergeHideRecords is called.
                        MergerHideDB mergerDb = fileUtil.hideDb;
                        ArrayList allNormalDataPaths = fileUtil.dataPaths;
                        // pendingRecords is the same list object as dataPaths, so removing the
                        // hide root below also removes it from fileUtil.dataPaths.
                        mergerDb.pendingRecords = allNormalDataPaths;
                        if (!(allNormalDataPaths == null || allNormalDataPaths.size() == 0)) {
                            // contains and remove compare by equals, so a found path that differs
                            // from the hide root only by, say, a trailing slash stays in the list
                            // and can become the merge source.
                            mergerDb.sdcardPath = FileOperationClass.getHideRootPath();
                            // The local hide root is never a merge source. If it was the only
                            // entry, 8GEDBHR63N.bin is written with 0.
                            if (mergerDb.pendingRecords.contains(mergerDb.sdcardPath)) {
                                mergerDb.pendingRecords.remove(mergerDb.sdcardPath);
                                if (mergerDb.pendingRecords.size() == 0) {
                                    MergerHideDB.writeFlagFile(0, "8GEDBHR63N.bin");
                                }
                            }
                            if (mergerDb.pendingRecords.size() > 0) {
                                // Only the first remaining path is merged in one run.
                                mergerDb.rootPath = (String) mergerDb.pendingRecords.get(0);
                                if (mergerDb.rootPath != null) {
                                    // innerPath is rootPath cut at the offset from findPathOffset;
                                    // a negative offset, or one beyond the length, throws
                                    // StringIndexOutOfBoundsException.
                                    mergerDb.innerPath = mergerDb.rootPath.substring(0, MergerHideDB.findPathOffset(mergerDb.rootPath));
                                    try {
                                        // An exception here is swallowed. The merge is skipped
                                        // only when targetDb is null.
                                        mergerDb.targetDb = HideDB.getInstance().openDatabase();
                                    } catch (Exception e2) {
                                    }
                                    // If openDatabase threw, targetDb keeps whatever an earlier
                                    // run left in the field, so this check can still pass.
                                    if (mergerDb.targetDb != null) {
                                        // The source helper is opened on rootPath, the first data
                                        // directory left in the list.
                                        SQLiteOpenHelperOtherHideDB sQLiteOpenHelperOtherHideDB = new OtherDatabaseHelper(mergerDb.rootPath);
                                        try {
                                            // A failure to open the source database is swallowed,
                                            // and the merge still runs with whatever sourceDb
                                            // holds.
                                            mergerDb.sourceDb = sQLiteOpenHelperOtherHideDB.openDatabase();
                                        } catch (Exception e3) {
                                            StackTraceElement[] steArray = e3.getStackTrace();
                                            if (steArray != null && steArray.length != 0) {
                                            }
                                        }
                                        // Holds the MergerHideDB monitor so the merge does not
                                        // interleave with other code synchronizing on the same
                                        // instance.
                                        synchronized (mergerDb) {
                                            // Like targetDb, sourceDb may still hold an earlier
                                            // run's value when its open failed.
                                            mergerDb.mergeHideRecords();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

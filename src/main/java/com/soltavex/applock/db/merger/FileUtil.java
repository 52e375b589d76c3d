/*
 * Finds storage locations in two ways. getMountedVolumes runs the shell "mount" command and
 * collects the mount points of writable, vold-managed FAT, NTFS, exFAT or ext volumes.
 * findDataDirectories walks a directory tree and matches folder names against a '*' and '?'
 * pattern with matchWildcard. For each match it appends "<dir>/Data/" to a list the caller
 * supplies. Building a FileUtil also creates the shared MergerHideDB singleton if needed and
 * points its static preferences at the Preferences instance.
 */
package com.soltavex.applock.db.merger;

import android.annotation.SuppressLint;

import com.soltavex.Value;
import com.soltavex.applock.config.Preferences;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

@SuppressLint({"Wakelock"})
public class FileUtil {
    public static FileUtil instance = null;
    public String storagePath;
    public final String systemFolderName = "SystemAndroid";
    public final ArrayList<String> dataPaths = new ArrayList<>();
    public HashSet mountedVolumes;
    public final String onlyInnerCardMsg = " Only One Inner Card! ";
    public final String innerAndSdcardMsg = " One Inner Card and One Sdcard";
    public final String onlySdcardMsg = " Only one Sdcard! ";
    public final String twoCardsMsg = " Have two Cards! ";
    public final String cardsChangedMsg = " Changed Cards! ";
    public final Preferences preferences = Preferences.getInstance();
    public final MergerHideDB hideDb;

    // Creates the MergerHideDB singleton lazily but refreshes its static preferences on every
    // construction, so every FileUtil shares one hideDb.
    public FileUtil() {
        if (MergerHideDB.instance == null) {
            MergerHideDB.instance = new MergerHideDB();
        }
        MergerHideDB.preferences = Preferences.getInstance();
        hideDb = MergerHideDB.instance;
    }

    public static HashSet getMountedVolumes() {
        HashSet<String> hashSet = new HashSet<>();
        StringBuffer stringBuffer = new StringBuffer();
        InputStream inputStream;
        try {
            // Merges stderr into stdout so error text is read and parsed together with the mount
            // table, and waits for the command to exit before reading its output.
            Process process = new ProcessBuilder(new String[0]).command(new String[]{"mount"}).redirectErrorStream(true).start();
            process.waitFor();
            inputStream = process.getInputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, count));
            }
            inputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        for (String line : stringBuffer.toString().split("\n")) {
            // The double negation keeps a line only if it has no "asec" in any case and contains
            // "vold", then a listed filesystem type, then "rw". For "/dev/block/vold/179:1
            // /mnt/sdcard vfat rw", the device token is dropped because it contains "vold", and
            // "/mnt/sdcard" is kept.
            if (!(line.toLowerCase(Locale.US).contains("asec") || !line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*"))) {
                for (String token : line.split(" ")) {
                    if (token.startsWith("/") && !token.toLowerCase(Locale.US).contains("vold")) {
                        hashSet.add(token);
                    }
                }
            }

        }
        // Both branches only read the log flag, and the set is returned either way.
        if (hashSet.size() == 0) {
            boolean logEnabled2 = Value.logEnabled;
        } else {
            for (String volume : hashSet) {
                boolean logEnabled3 = Value.logEnabled;
            }
        }
        return hashSet;
    }

    // Matches the whole text recursively: '*' matches any run of characters, including none, '?'
    // matches exactly one, and other characters match literally. For "a*c" against "abc", 'a'
    // matches, then '*' tries "c" against "bc", which fails, and "c" against "c", which succeeds.
    public static boolean matchWildcard(String pattern, String text) {
        boolean matched;
        int patternLength = pattern.length();
        int textLength = text.length();
        int textPos = 0;
        for (int patternPos = 0; patternPos < patternLength; patternPos++) {
            char c = pattern.charAt(patternPos);
            if (c == '*') {
                // try every remaining tail of the text against the rest of the pattern
                for (; textPos < textLength; textPos++) {
                    if (matchWildcard(pattern.substring(patternPos + 1), text.substring(textPos))) {
                        return true;
                    }
                }
            } else if (c == '?') {
                textPos++;
                // A '?' that would step past the end of the text fails the match.
                if (textPos > textLength) {
                    return false;
                }
            } else {
                if (textPos >= textLength || c != text.charAt(textPos)) {
                    return false;
                }
                textPos++;
            }
        }
        // Succeeds only when the pattern has used up the whole text, so "ab" does not match "abc".
        if (textPos == textLength) {
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }

    // Appends matches to result, not to dataPaths, and recurses only into directories whose names
    // do not match.
    public final void findDataDirectories(String path, String pattern, ArrayList<String> result) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            boolean logEnabled = Value.logEnabled;
            return;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int i = 0;
            while (true) {
                if (i >= listFiles.length) {
                    break;
                }
                File child = listFiles[i];
                if (child.isDirectory()) {
                    String name = child.getName();
                    String rest = child.getAbsolutePath();
                    boolean hasSlash;
                    int slashCount = 0;
                    // only directories with at most three separators in their path are searched
                    while (true) {
                        if (rest.indexOf("/") >= 0) {
                            hasSlash = true;
                            slashCount++;
                            rest = rest.replaceFirst("/", "");
                            if (slashCount <= 3) {
                                continue;
                            }
                        } else {
                            hasSlash = false;
                        }
                        break;
                    }
                    if (!hasSlash) {
                        Objects.toString(child.getAbsoluteFile());
                        boolean logEnabled2 = Value.logEnabled;
                        if (matchWildcard(pattern, name)) {
                            result.add(child.getAbsoluteFile().getPath() + "/Data/");
                            // After the first match, the break stops scanning the remaining
                            // siblings in this directory.
                            break;
                        }
                        findDataDirectories(child.getAbsolutePath(), pattern, result);
                    }
                }
                i++;
            }
        }
        // dataPaths is read only for logging here; nothing in this method adds to it.
        if (this.dataPaths.size() == 0) {
            boolean logEnabled3 = Value.logEnabled;
        } else {
            for (int i3 = 0; i3 < this.dataPaths.size(); i3++) {
                String dataPath = this.dataPaths.get(i3);
                this.dataPaths.size();
                boolean logEnabled4 = Value.logEnabled;
            }
        }
    }
}

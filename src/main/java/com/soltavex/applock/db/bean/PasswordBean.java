/*
 * Carries one password record as a bean, with one getter and setter pair per column. There are no
 * checks and no other logic, so any value can be set, including the unset markers.
 */
package com.soltavex.applock.db.bean;

/**
 * Plain holder for one private_password row. Every field starts at its unset marker (-1, -999 for
 * backupInterval, null for Strings), so ContactsDBProxy.passwordToValues writes only the fields
 * that were set.
 */
public class PasswordBean {
    /**
     * -1 means no row id yet.
     */
    private int id = -1;
    private String password;
    private int alertType = -1;
    private String alertText;
    private String accountToken;
    private int accountType = -1;
    private String accountName;
    private int backupContent = -1;
    /**
     * Its marker is -999, so a backupInterval of -1 counts as set and would be written.
     */
    private int backupInterval = -999;
    private String safeEmail;
    private int safeEmailStatus = -1;
    private int skipSafeEmail = -1;
    private String uniqueDeviceId;
    private String uniqueSpaceId;
    private String spaceColor;
    private String patternCode;
    /**
     * Starts at -1, so a bean built only to change other fields leaves the pattern switch
     * unwritten.
     */
    private int patternSwitch = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // Setting a field back to its marker makes it count as unset again.
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Stored exactly as given; this bean neither hashes nor checks the password.
        this.password = password;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getBackupContent() {
        return backupContent;
    }

    public void setBackupContent(int backupContent) {
        this.backupContent = backupContent;
    }

    public int getBackupInterval() {
        // Returns -999 while unset, not -1 like the other int fields.
        return backupInterval;
    }

    public void setBackupInterval(int backupInterval) {
        this.backupInterval = backupInterval;
    }

    public String getSafeEmail() {
        return safeEmail;
    }

    public void setSafeEmail(String safeEmail) {
        this.safeEmail = safeEmail;
    }

    public int getSafeEmailStatus() {
        return safeEmailStatus;
    }

    public void setSafeEmailStatus(int safeEmailStatus) {
        this.safeEmailStatus = safeEmailStatus;
    }

    public int getSkipSafeEmail() {
        return skipSafeEmail;
    }

    public void setSkipSafeEmail(int skipSafeEmail) {
        this.skipSafeEmail = skipSafeEmail;
    }

    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public void setUniqueDeviceId(String uniqueDeviceId) {
        // Null means unset, as for every String field here.
        this.uniqueDeviceId = uniqueDeviceId;
    }

    public String getUniqueSpaceId() {
        return uniqueSpaceId;
    }

    public void setUniqueSpaceId(String uniqueSpaceId) {
        this.uniqueSpaceId = uniqueSpaceId;
    }

    public String getSpaceColor() {
        return spaceColor;
    }

    public void setSpaceColor(String spaceColor) {
        this.spaceColor = spaceColor;
    }

    public String getPatternCode() {
        return patternCode;
    }

    public void setPatternCode(String patternCode) {
        this.patternCode = patternCode;
    }

    public int getPatternSwitch() {
        return patternSwitch;
    }

    public void setPatternSwitch(int patternSwitch) {
        this.patternSwitch = patternSwitch;
    }
}

/*
 * Keeps the signed-in user's profile values, session values and three pairs of shift start and end
 * times in one private SharedPreferences file named by NameSharePref, all through a single shared
 * instance. Callers get the instance from getmInstance, write with the save and set methods, and
 * read with the get methods. Each method opens the same file and uses one fixed key from the
 * static fields, so a save and its matching get must use the same key and the same value type.
 * Writes go through apply, so later reads in the same process see them at once, while the disk
 * write happens later. clearSession empties the file, and after that every getter returns its
 * default.
 */
package com.example.adminyantra2.miverix.model;

import android.content.Context;
import android.content.SharedPreferences;

public class InternalStorage {

    /**
     * Static, so every instance shares it. The constructor overwrites it, so all reads and writes
     * go through whichever context was set last.
     */
    private static Context mcontext;
    /**
     * Created lazily by getmInstance and never reset, so it lives until the process ends.
     */
    private static InternalStorage mInstance;
    /**
     * Name of the preferences file. Every method here opens this same file, so clearSession wipes
     * all the keys below together.
     */
    private static String NameSharePref = "savedata";
    /**
     * Key strings for the stored values. Several save methods take a parameter that shadows one of
     * these fields, so they must write InternalStorage.<field> to get the key; unqualified, the
     * argument itself would become the key.
     */
    private static String userName = "userName";
    private static String FULL_NAME =  "full_name";
    private static String ORG_NAME = "org_name";
    private static String password = "password";
    private static String organisationID = "organisationID";
    private static String language = "language";
    private static String email = "email";
    private static String userID = "userID";
    private static String customerID =  "customerID";
    private static String ROLE = "role";
    private static String DESIGNATION = "desig";
    /**
     * The only key stored as an int. It is written with putInt and read with getInt, and
     * SharedPreferences throws ClassCastException if a key is read as a different type than it was
     * written.
     */
    private static String BUFFER_TIME  = "bufftime";


    /**
     * Start and end keys for three shifts. Each pair is written together by one shift setter and
     * read back one value at a time.
     */
    private static String FS_STARTTIME = "fs_start_time";
    private static String FS_ENDTIME = "fs_end_time";
    private static String SS_STARTTIME = "ss_start_time";
    private static String SS_ENDTIME = "ss_end_time";
    private static String TS_STARTTIME = "ts_start_time";
    private static String TS_ENDTIME = "ts_end_time";


    /**
     * Package-private, so code in this package can build more instances, and each one replaces the
     * static context that all instances share.
     */
    InternalStorage(Context context){
        mcontext = context;
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two instances. Only the
     * first call's context is kept. For example, getmInstance(a) and then getmInstance(b) return
     * the same object, which still reads and writes through a.
     */
    public static synchronized InternalStorage getmInstance(Context context){
        if(mInstance==null){
            mInstance = new InternalStorage(context);
        }

        return mInstance;
    }


    /**
     * apply updates the in-memory values at once and writes to disk in the background, so this
     * returns before the value is persisted and reports no failure.
     */
    public void saveUserName(String userName){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(InternalStorage.userName,userName);
        editor.apply();
    }


    /**
     * The parameter holds the buffer-time value despite its name. A null Integer throws
     * NullPointerException when it is unboxed for putInt.
     */
    public void saveBufferTime(Integer userName){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(BUFFER_TIME,userName);
        editor.apply();
    }

    /**
     * Stores the parameter under the desig key. getDESIGNATION returns "admin" until this is
     * called.
     */
    public void saveDesignation(String userName){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DESIGNATION,userName);
        editor.apply();
    }



    public void saveFullName(String name){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FULL_NAME,name);
        editor.apply();
    }
    public void saveOrgName(String orgName){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ORG_NAME,orgName);
        editor.apply();
    }

    public void saveCustomerID(String userName){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(customerID,userName);
        editor.apply();
    }

    public void saveUserId(String userID){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(InternalStorage.userID,userID);
        editor.apply();
    }

    /**
     * The parameter holds the role value, stored under the role key. getROLE returns "NA" until it
     * is set.
     */
    public void saveRole(String userID){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ROLE,userID);
        editor.apply();
    }


    /**
     * Stored as given with putString, with no transformation, and getPassword returns the same
     * string.
     */
    public void savePassword(String password){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(InternalStorage.password,password);
        editor.apply();
    }


    public void saveLanguage(String language){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(InternalStorage.language,language);
        editor.apply();
    }

    public void saveEmail(String email){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(InternalStorage.email,email);
        editor.apply();
    }






    /**
     * Both times go into one editor and one apply, so they are committed together. A reader never
     * sees this call's new start paired with an old end.
     */
    public void setFirstShiftTime(String fsStartTime,String fsEndTime) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FS_STARTTIME,fsStartTime);
        editor.putString(FS_ENDTIME,fsEndTime);
        editor.apply();
    }

    public void setSecondShiftTime(String ssStartTime,String ssEndTime) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SS_STARTTIME,ssStartTime);
        editor.putString(SS_ENDTIME,ssEndTime);
        editor.apply();
    }

    /**
     * Writes both the start and the end of the third shift despite the method name. Read them back
     * with getTsStartTime and getTsEndTime.
     */
    public void setTirdShiftStartTime(String tsStartTime,String tsEndTime) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TS_STARTTIME,tsStartTime);
        editor.putString(TS_ENDTIME,tsEndTime);
        editor.apply();
    }




    /**
     * Returns true unconditionally. apply gives no result, so the return value says nothing about
     * whether the write reached disk.
     */
    public boolean saveOrganisationID(String organisationID){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(InternalStorage.organisationID,organisationID);
        editor.apply();
        return true;
    }

    /**
     * Returns "00:00:00" when nothing is stored. Every shift getter shares this default, so an
     * unset shift reads back with equal start and end.
     */
    public String getFsStartTime(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(FS_STARTTIME,"00:00:00");
    }

    public String getFsEndTime(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(FS_ENDTIME,"00:00:00");
    }

    public String getSsStartTime(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(SS_STARTTIME,"00:00:00");
    }

    public String getSsEndTime(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(SS_ENDTIME,"00:00:00");
    }

    public String getTsStartTime(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(TS_STARTTIME,"00:00:00");
    }
    public String getTsEndTime(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(TS_ENDTIME,"00:00:00");
    }

    /**
     * Returns "NA" when unset, the same default most string getters here use.
     */
    public String getUserName(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(userName,"NA");
    }

    /**
     * Defaults to "admin" rather than "NA", so an unset designation cannot be told apart from a
     * stored "admin".
     */
    public String getDESIGNATION(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(DESIGNATION,"admin");
    }

    public String getUserId(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(userID,"NA");
    }

    public String getPassword(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(password,"NA");
    }

    public String getOrgID(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(organisationID,"NA");
    }

    /**
     * Defaults to "Admin", so an unset name and a stored "Admin" read back the same.
     */
    public String getFullName(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(FULL_NAME,"Admin");
    }
    public String getOrgName(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(ORG_NAME ,"NA");
    }

    public String getLanguage(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(language ,"NA");
    }

    public String getEmail(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(email ,"NA");
    }


    public String getCustomerID(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(customerID,"NA");
    }

    public String getROLE(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getString(ROLE,"NA");
    }


    /**
     * Returns 0 when no buffer time has been saved, which is also what a saved 0 reads back as.
     */
    public int getBufferTime(){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref,Context.MODE_PRIVATE);
        return sharedPreferences.getInt(BUFFER_TIME,0);
    }


    /**
     * Removes every key in the file, including the shift times and buffer time, not just the user
     * values. Afterwards each getter returns its default; for example, getUserName gives "NA" and
     * getBufferTime gives 0. Like the saves, the removal reaches disk asynchronously.
     */
    public void clearSession() {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(NameSharePref, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }
}

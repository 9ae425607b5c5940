/*
 * Holds the decoded login response: a status string, the "msg" object read into the nested
 * UserData, and the "db" array read into a list of DataDb entries. Gson fills every field by the
 * key in @SerializedName, not by the Java name. The two nested types are non-static inner classes,
 * so code that builds them by hand needs an enclosing instance, as in loginReturn.new DataDb().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginReturn {
    
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The key "msg" holds an object here, not text, and the field is named userData, so raw JSON
     * must be read under "msg".
     */
    @SerializedName("msg")
    @Expose
    private UserData userData;
    /**
     * Starts as an empty list, so when Gson builds this object from a response with no "db" key,
     * getDataDb returns an empty list rather than null.
     */
    @SerializedName("db")
    @Expose
    private List<DataDb> dataDb = new ArrayList<>();

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The msg
     */
    public UserData getUserData() {
        return userData;
    }

    /**
     *
     * @param userData
     * The msg
     */
    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     *
     * @return
     * The db
     */
    public List<DataDb> getDataDb() {
        // Returns the stored list itself, so any change the caller makes to it shows up in this
        // object.
        return dataDb;
    }

    /**
     *
     * @param dataDb
     * The db
     */
    public void setDataDb(List<DataDb> dataDb) {
        // Replaces the list reference, so passing null makes getDataDb return null afterwards.
        this.dataDb = dataDb;
    }

    /**
     * Gathers the "username" and "password" keys of the "msg" object, and each instance keeps a
     * reference to its enclosing LoginReturn.
     */
    public class UserData{
        
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("password")
        @Expose
        private String password;
        
        /**
         *
         * @return
         * The username
         */
        public String getUsername() {
            return username;
        }

        /**
         *
         * @param username
         * The username
         */
        public void setUsername(String username) {
            this.username = username;
        }

        /**
         *
         * @return
         * The password
         */
        public String getPassword() {
            return password;
        }

        /**
         *
         * @param password
         * The password
         */
        public void setPassword(String password) {
            this.password = password;
        }
    }
    
    /**
     * One element of the "db" array, where the field id_username reads the JSON key "id" and
     * serial_number is reached through getSerialNumber and setSerialNumber.
     */
    public class DataDb{
        
        /**
         * Integer rather than int, so a missing "id" leaves null instead of zero.
         */
        @SerializedName("id")
        @Expose
        private Integer id_username;
        @SerializedName("cmpname")
        @Expose
        private String cmpname;
        @SerializedName("dbname")
        @Expose
        private String dbname;
        @SerializedName("dbhost")
        @Expose
        private String dbhost;
        @SerializedName("jasperhost")
        @Expose
        private String jasperhost;
        @SerializedName("serial_number")
        @Expose
        private String serial_number;
        /**
         * Declared as a String, so Gson's string adapter stores a JSON number or boolean sent
         * under "trial" in its text form.
         */
        @SerializedName("trial")
        @Expose
        private String trial;

        /**
         * No args constructor for use in serialization
         * 
         */
        public DataDb() {
        }

        /**
         * 
         * @param id_username
         * @param cmpname
         * @param dbname
         * @param dbhost
         * @param jasperhost
         * @param serial_number
         * @param trial
         */
        
        public DataDb(Integer id_username, String cmpname, String dbname, String dbhost, String jasperhost, String serial_number, String trial) {
            // Assigns each argument to the field of the same name, and a null argument leaves that
            // field null.
            this.id_username = id_username;
            this.cmpname = cmpname;
            this.dbname = dbname;
            this.dbhost = dbhost;
            this.jasperhost = jasperhost;
            this.serial_number = serial_number;
            this.trial = trial;
        }

        /**
         * 
         * @return
         *     The id_username
         */
        public Integer getId_username() {
            return id_username;
        }

        /**
         * 
         * @param id_username
         *     The id_username
         */
        public void setId_username(Integer id_username) {
            this.id_username = id_username;
        }

        /**
         * 
         * @return
         *     The cmpname
         */
        public String getCmpname() {
            return cmpname;
        }

        /**
         * 
         * @param cmpname
         *     The cmpname
         */
        public void setCmpname(String cmpname) {
            this.cmpname = cmpname;
        }

        /**
         * 
         * @return
         *     The dbname
         */
        public String getDbname() {
            return dbname;
        }

        /**
         * 
         * @param dbname
         *     The dbname
         */
        public void setDbname(String dbname) {
            this.dbname = dbname;
        }

        /**
         * 
         * @return
         *     The dbhost
         */
        public String getDbhost() {
            return dbhost;
        }

        /**
         * 
         * @param dbhost
         *     The dbhost
         */
        public void setDbhost(String dbhost) {
            this.dbhost = dbhost;
        }

        /**
         * 
         * @return
         *     The jasperhost
         */
        public String getJasperhost() {
            return jasperhost;
        }

        /**
         * 
         * @param jasperhost
         *     The jasperhost
         */
        public void setJasperhost(String jasperhost) {
            this.jasperhost = jasperhost;
        }

        /**
         * 
         * @return
         *     The serial_number
         */
        public String getSerialNumber() {
            return serial_number;
        }

        /**
         * 
         * @param serial_number
         *     The serial_number
         */
        public void setSerialNumber(String serial_number) {
            this.serial_number = serial_number;
        }

        /**
         * 
         * @return
         *     The trial
         */
        public String getTrial() {
            return trial;
        }

        /**
         * 
         * @param trial
         *     The trial
         */
        public void setTrial(String trial) {
            this.trial = trial;
        }
    }
    
}

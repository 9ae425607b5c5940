/*
 * Holds a verification reply as Gson maps it from JSON: a status flag, a text value from the
 * "data" key, a user profile from the "msg" key, and a list of database entries from the "db" key.
 * UserData and DataDb are inner classes for the nested objects. A caller reads the top-level
 * getters, then walks getDataDb() for each entry's names and hosts.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VerifDbReturn {

    /**
     * Boxed Boolean, so it stays null when the reply has no "status" key instead of defaulting to
     * false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Read from the "data" key as text, so that key must carry a string, number or boolean for
     * parsing to succeed.
     */
    @SerializedName("data")
    @Expose
    private String responses;

    /**
     * The "msg" key is mapped as an object with the UserData fields, and this stays null when the
     * key is absent.
     */
    @SerializedName("msg")
    @Expose
    private UserData userData;

    /**
     * Starts as an empty list, so getDataDb() gives a list rather than null when the reply omits
     * "db"; a "db" array in the reply replaces it.
     */
    @SerializedName("db")
    @Expose
    private List<DataDb> dataDb = new ArrayList<>();

    /**
     * Profile fields of the verified user, each kept as a String.
     */
    public class UserData {

        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Kept as text, not a number, so a caller needing a numeric id must parse it.
         */
        @SerializedName("city_id")
        @Expose
        private String city_id;
        @SerializedName("bussiness")
        @Expose
        private String bussiness;
        @SerializedName("company")
        @Expose
        private String company;
        /**
         * Read as text, so a JSON number of any length (or a string) fits.
         */
        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getBussiness() {
            return bussiness;
        }

        public void setBussiness(String bussiness) {
            this.bussiness = bussiness;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }

    /**
     * One element of the "db" array: company name, database name and host, report host, serial
     * number and trial value.
     */
    public class DataDb {

        /**
         * The JSON key "id" lands here and is read through getId_username().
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
         * Kept as raw text; this class gives it no boolean meaning.
         */
        @SerializedName("trial")
        @Expose
        private String trial;

        /**
         * Builds an empty entry to be filled through the setters.
         */
        public DataDb() {
        }

        /**
         * Sets all seven fields at once, for building an entry in code rather than from JSON.
         */
        public DataDb(Integer id_username, String cmpname, String dbname, String dbhost, String jasperhost, String serial_number, String trial) {
            this.id_username = id_username;
            this.cmpname = cmpname;
            this.dbname = dbname;
            this.dbhost = dbhost;
            this.jasperhost = jasperhost;
            this.serial_number = serial_number;
            this.trial = trial;
        }

        public Integer getId_username() {
            return id_username;
        }

        public void setId_username(Integer id_username) {
            this.id_username = id_username;
        }

        public String getCmpname() {
            return cmpname;
        }

        public void setCmpname(String cmpname) {
            this.cmpname = cmpname;
        }

        public String getDbname() {
            return dbname;
        }

        public void setDbname(String dbname) {
            this.dbname = dbname;
        }

        public String getDbhost() {
            return dbhost;
        }

        public void setDbhost(String dbhost) {
            this.dbhost = dbhost;
        }

        public String getJasperhost() {
            return jasperhost;
        }

        public void setJasperhost(String jasperhost) {
            this.jasperhost = jasperhost;
        }

        /**
         * The accessors use camel case while the field and JSON key keep serial_number.
         */
        public String getSerialNumber() {
            return serial_number;
        }

        public void setSerialNumber(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getTrial() {
            return trial;
        }

        public void setTrial(String trial) {
            this.trial = trial;
        }

    }

    /**
     *
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     *
     * @return The data
     */
    public String getResponses() {
        return responses;
    }

    /**
     *
     * @param responses The data
     */
    public void setResponses(String responses) {
        this.responses = responses;
    }

    /**
     *
     * @param status The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this object.
     */
    public List<DataDb> getDataDb() {
        return dataDb;
    }

    /**
     * Replaces the list outright, so passing null makes getDataDb() return null afterwards.
     */
    public void setDataDb(List<DataDb> dataDb) {
        this.dataDb = dataDb;
    }

}

/*
 * Describes the JSON reply to a password setup request so Gson can fill it: a status flag, a text
 * payload under "data", the user profile under "msg" and a list of database entries under "db".
 * Gson maps each key through @SerializedName onto the private fields and builds UserData and
 * DataDb objects for the nested parts. Callers then read the parts through the getters. The
 * @Expose marks take effect only when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; otherwise every field is mapped by its name anyway.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetupPasswordReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The "data" key is read as text, so the reply must carry a string or a number there; an
     * object or array under this key makes Gson fail the whole parse.
     */
    @SerializedName("data")
    @Expose
    private String responses;
    /**
     * The "msg" key must hold an object with the user fields below, not a message string; a plain
     * string here makes the parse fail.
     */
    @SerializedName("msg")
    @Expose
    private UserData userData;
    /**
     * Starts empty, so a reply without a "db" key still yields an empty list rather than null.
     * This holds because Gson creates the outer class through its no-argument constructor, which
     * runs this initializer; setDataDb can still replace the list with null.
     */
    @SerializedName("db")
    @Expose
    private List<DataDb> dataDb = new ArrayList<DataDb>();

    /**
     * Null when the reply has no "status" key, so unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getResponses() {
        return responses;
    }

    public void setResponses(String responses) {
        this.responses = responses;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public List<DataDb> getDataDb() {
        return dataDb;
    }

    public void setDataDb(List<DataDb> dataDb) {
        this.dataDb = dataDb;
    }

    /**
     * Holds the user profile from the "msg" object; every field is text, so city_id arrives as a
     * string even when the server sends a number.
     */
    public class UserData{
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("company")
        @Expose
        private String company;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("city_id")
        @Expose
        private String city_id;
        @SerializedName("bussiness")
        @Expose
        private String bussiness;
        /**
         * Read as text, so a JSON number of any length (or a string) fits; a leading zero is kept
         * only when the server sends a string.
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
     * One entry of the "db" array. The JSON key "id" fills the field id_username, and
     * serial_number is reached through getSerialNumber and setSerialNumber, so the Java names
     * differ from the keys in both places.
     */
    public class DataDb{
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
        @SerializedName("trial")
        @Expose
        private String trial;

        /**
         * Leaves every field null, for callers that fill the entry through the setters.
         */
        public DataDb(){

        }

        /**
         * Fills all seven fields in parameter order; no argument is checked, so any of them may be
         * null.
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
}

/*
 * Decodes a sale response into three levels: a "status" flag, a "data" object holding the "batch"
 * string, and a "batchcontent" array whose entries each hold two ids read from "sale_id" and
 * "client_id". Data and BatchContentNet are non-static inner classes, so each instance is tied to
 * an instance of the class around it.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SaleReturn {

    /**
     * Boolean wrapper, so a response without "status" leaves null, and an unboxing test such as if
     * (getStatus()) would then throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     *
     * @return
     * The data
     */
    public Data getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
    

    public class Data {

        @SerializedName("batch")
        @Expose
        private String batch;
        @SerializedName("batchcontent")
        @Expose
        private List<BatchContentNet> batchContentNet = new ArrayList<>();

        /**
         *
         * @return
         * The batchContentNet
         */
        public List<BatchContentNet> getBatchContentNet() {
            return batchContentNet;
        }

        /**
         *
         * @param batchContentNet
         * The batchContentNet
         */
        public void setBatchContentNet(List<BatchContentNet> batchContentNet) {
            this.batchContentNet = batchContentNet;
        }

        /**
         *
         * @return
         * The batch
         */
        public String getBatch() {
            return batch;
        }

        /**
         *
         * @param batch
         * The batch
         */
        public void setBatch(String batch) {
            this.batch = batch;
        }

        public class BatchContentNet {

            /**
             * The key "sale_id" lands in serverSaleId and "client_id" lands in localSaleId, so
             * when reading raw JSON, look up these keys rather than the field names.
             */
            @SerializedName("sale_id")
            @Expose
            private String serverSaleId;
            @SerializedName("client_id")
            @Expose
            private String localSaleId;

            /**
             *
             * @return
             * The serverSaleId
             */
            public String getServerSaleId() {
                return serverSaleId;
            }

            /**
             *
             * @param serverSaleId
             * The serverSaleId
             */
            public void setServerSaleId(String serverSaleId) {
                this.serverSaleId = serverSaleId;
            }
            
            /**
             *
             * @return
             * The localSaleId
             */
            public String getLocalSaleId() {
                return localSaleId;
            }

            /**
             *
             * @param localSaleId
             * The localSaleId
             */
            public void setLocalSaleId(String localSaleId) {
                this.localSaleId = localSaleId;
            }

        }
    }
}

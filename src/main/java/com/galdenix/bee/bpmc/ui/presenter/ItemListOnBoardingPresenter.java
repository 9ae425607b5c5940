/*
 * Manages products entered during onboarding that are stored in a local table. It reads them for
 * display, counts them and sends each one to the server as a multipart request. The upload reports
 * back to the view through showDialog, uploadSuccess and uploadError. uploadSuccess is called only
 * after a success response has come back for every stored item.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.bl.db.dao.ItemOnBoardingDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemOnBoarding;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.model.ItemReturn;
import com.galdenix.bee.bpmc.ui.view.ListTambahItemI;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemListOnBoardingPresenter {

    boolean isSuccessUpload;
    private ListTambahItemI mListTambahItemView;
    private ItemOnBoarding mItemOnBoarding;
    private MaterialDialog mProgressDialog;

    public ItemListOnBoardingPresenter(ListTambahItemI mListTambahItemView) {
        this.mListTambahItemView = mListTambahItemView;
    }

    /**
     * The list gets one extra entry at the end named "+ Tambah Produk", which is not stored. Its
     * size is the stored count plus one, and if the read fails the list holds only that entry.
     */
    public List<ItemOnBoarding> getItemOnBoarding(){
        List<ItemOnBoarding> itemOnboardings = new ArrayList<>();
        try {
            itemOnboardings = ItemOnBoardingDao.getItemOnBoardingDao().read();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ItemOnBoarding tambahItem = new ItemOnBoarding();
        tambahItem.setName("+ Tambah Produk");
        itemOnboardings.add(tambahItem);
        return itemOnboardings;
    }

    /**
     * Returns only the stored items, with no added entry; uploadData sends exactly this list. On
     * any read failure the list is empty.
     */
    public List<ItemOnBoarding> getData() {
        List<ItemOnBoarding> itemList = new ArrayList<>();
        try {
            itemList = ItemOnBoardingDao.getItemOnBoardingDao().read();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemList;
    }

    /**
     * Sends one request per stored item. enqueue is asynchronous, so responses can arrive in any
     * order. uploadSuccess fires only once the responses for all items have succeeded.
     */
    public void uploadData(BApi apiInterface, Context context){
        try {
            List<ItemOnBoarding> data = getData();
            // A one-element array is used because the anonymous callback can capture only
            // effectively final locals but must count down. With no stored items the count starts
            // at 0 and no request is sent. In that case neither uploadSuccess nor uploadError is
            // called after showDialog.
            final int[] pending = {data.size()};
            mListTambahItemView.showDialog();

        for (int i = 0; i < data.size(); i++) {
            ItemOnBoarding itemOnBoarding = data.get(i);
            File mPictures = null;
            MultipartBody.Part mBody = null;

            // An image part is attached only when picpath is non-empty; otherwise a null part is
            // passed. Every item uses the same form field name, "Item[1][imageFile]".
            if(itemOnBoarding.getPicpath() != null && itemOnBoarding.getPicpath().length() > 0) {
                mPictures = new File(itemOnBoarding.getPicpath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mPictures);
                String FilePart = "Item[1][imageFile]";
                mBody = MultipartBody.Part.createFormData(FilePart, mPictures.getName(), requestFile);
            }

            Call<ItemReturn> itemReturnCall = apiInterface.postItemOnboarding(
                    RequestBody.create(MediaType.parse("text/plain"),itemOnBoarding.getName()),
                    RequestBody.create(MediaType.parse("text/plain"),itemOnBoarding.getItemtype()),
                    RequestBody.create(MediaType.parse("text/plain"),itemOnBoarding.getItemgroup()),
                    RequestBody.create(MediaType.parse("text/plain"),itemOnBoarding.getPrice().toString()),
                    RequestBody.create(MediaType.parse("text/plain"),itemOnBoarding.getUnit()),
                    mBody
            );

            itemReturnCall.enqueue(new Callback<ItemReturn>() {
                @Override
                public void onResponse(Call<ItemReturn> call, Response<ItemReturn> response) {
                    // an unsuccessful HTTP response has no body
                    if (response.body() != null && response.body().getStatus()) {
                        Log.e("success", "");
                        // The count goes down only on success. If any item fails, it stays above
                        // zero and uploadSuccess never fires for that batch.
                        if (--pending[0] == 0) {
                            mListTambahItemView.uploadSuccess();
                        }
                    }
                    else {
                        Log.e("error", "");
                        // Each failing item reports its own error, so the view can get several
                        // uploadError calls in one batch.
                        mListTambahItemView.uploadError("Terjadi Kesalahan");
                        isSuccessUpload=false;
                    }
                }

                @Override
                public void onFailure(Call<ItemReturn> call, Throwable t) {
                    if (t.getMessage() != null) {
                        Log.e("error", t.getMessage());
                        mListTambahItemView.uploadError(t.getMessage());
                    } else {
                        mListTambahItemView.uploadError("Terjadi Kesalahan, Tolong periksa koneksi!");
                    }
                    isSuccessUpload=false;

                }
            });

            // The calling thread is blocked for 2 seconds after each enqueue, so 3 items keep this
            // method running for about 6 seconds.
            Thread.sleep(2000);

        }
        } catch (Exception e) {
            // This is reached when anything in the loop throws, such as a null price or an
            // interrupted sleep. Later items are then not sent, but requests already enqueued
            // still run their callbacks.
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 if the count query throws.
     */
    public Integer countItem(){
        Integer count = 0;
        try {
            count = ItemOnBoardingDao.getItemOnBoardingDao().countAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }
}

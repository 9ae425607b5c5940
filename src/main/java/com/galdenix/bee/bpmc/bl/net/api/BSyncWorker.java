/*
 * Pulls items, item groups and item prices from the server through BApi and writes them to the
 * local database as a chain of three RxJava requests. Each request is fetched on a new thread and
 * handled on the Android main thread, and its onCompleted starts the next stage, so a chain
 * started from syncItemData runs items, then groups, then prices. An error at any stage shows a
 * dialog and ends the chain there. The isFirstRun flag picks add for the initial load and save
 * afterwards, and only the first run downloads item images. Completing the price stage marks the
 * item data as ready.
 */
package com.galdenix.bee.bpmc.bl.net.api;

import android.content.Context;
import android.util.Log;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.net.model.ItemGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemGroupGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemPriceGet;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BSyncWorker {

    /**
     * Lazily created single instance; its flag and observable fields are shared by every caller of
     * getbSyncWorker.
     */
    private static BSyncWorker bSyncWorker;
    /**
     * Set to true only when the price stage completes; nothing in this class sets it back to
     * false.
     */
    private boolean isItemDataReady = false;

    /**
     * Each holds the Observable from the most recent call of its stage and is replaced on the next
     * call.
     */
    private Observable<ItemGet> mItemObserver;
    private Observable<ItemGroupGet> mItemGroupObserver;
    private Observable<ItemPriceGet> mItemPriceObserver;

    public static BSyncWorker getbSyncWorker() {
        if (bSyncWorker == null) {
            bSyncWorker = new BSyncWorker();
        }
        return bSyncWorker;
    }

    /**
     * Memulai proses sinkronisasi data Item
     */
    public void syncItemData(final Context ctx, final BApi mApi, final boolean isFirstRun) {
        // getItem must return an Observable here, so mApi has to come from a Retrofit build that
        // has the RxJava call adapter.
        mItemObserver = mApi.getItem();
        final ImageLoaderUtil imageLoaderUtil = ImageLoaderUtil.getInstance();

        Subscriber<ItemGet> subscriberItem = new Subscriber<ItemGet>() {
            @Override
            public void onCompleted() {
                // Reached only after a successful item stage, since Rx never calls onCompleted
                // after onError; the same context, API and flag are passed on to the group stage.
                syncItemGroup(ctx, mApi, isFirstRun);
            }

            @Override
            public void onError(Throwable e) {
                // Runs on the main thread because of observeOn, which the dialog needs; the chain
                // stops here and the later stages are not fetched.
                DialogBuilder.showErrorDialog(ctx, "Tidak dapat terhubung dengan server untuk sync data Item\nPeriksa Kembali Jaringan Internet Anda");
                Log.i("RXACTIVITY", e.getMessage() == null || e.getMessage().isEmpty() ? "RXACTIVITY ERROR" : e.getMessage());
            }

            @Override
            public void onNext(final ItemGet model) {
                // The first run adds rows and may start image downloads; later runs save rows and
                // also copy stock quantity and sale unit, which the first-run branch leaves unset.
                if (isFirstRun) {
                    for (ItemGet.Datum dataItem : model.getData()) {
                        Item item = new Item();
                        item.setId(dataItem.getId());
                        item.setCodeitem(dataItem.getCode());
                        item.setTitle(dataItem.getName1());
                        // A missing group id is stored as Integer.MIN_VALUE, a marker for no group
                        // rather than a real id.
                        item.setItemgrpId(
                                dataItem.getItemgrp1Id() == null ? Integer.MIN_VALUE : Integer.valueOf(dataItem.getItemgrp1Id())
                        );
                        item.setLastSync(new Date());

                        // Check apakah url gambar tersedia
                        String bucketId = dataItem.getBucket();
                        item.setBucket(bucketId);
                        String objKey = dataItem.getObjkey();
                        item.setObjkey(objKey);

                        // apabila Bucket dan objkey telah terisi
                        if (bucketId != null && objKey != null) {
                            ImageLoaderUtil.downloadImage(ctx, bucketId, objKey, item);
                        }

                        // A failing insert is printed and skipped, so one bad row does not stop
                        // the rest of the batch.
                        try {
                            ItemDao.getItemDao().add(item);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (ItemGet.Datum dataItem : model.getData()) {
                        Item item = new Item();
                        item.setId(dataItem.getId());
                        item.setCodeitem(dataItem.getCode());
                        item.setTitle(dataItem.getName1());
                        item.setStockqty(Integer.valueOf(dataItem.getStockunit()));
                        item.setItemgrpId(
                                dataItem.getItemgrp1Id() == null ? Integer.MIN_VALUE : Integer.valueOf(dataItem.getItemgrp1Id())
                        );
                        item.setLastSync(new Date());
                        item.setBucket(dataItem.getBucket());
                        item.setObjkey(dataItem.getObjkey());
                        item.setSaleunit(dataItem.getSaleunit());

                        try {
                            ItemDao.getItemDao().save(item);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        };

        // The HTTP request runs on a new thread while onNext, onError and onCompleted run on the
        // main thread, so the database writes in onNext happen on the main thread too.
        mItemObserver
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberItem);
    }

    /**
     * Memulai proses sinkronisasi data Item Group
     */
    public void syncItemGroup(final Context ctx, final BApi mApi, final boolean isFirstRun) {
        mItemGroupObserver = mApi.getItemGroup();
        Subscriber<ItemGroupGet> subscriberItemGroup = new Subscriber<ItemGroupGet>() {
            @Override
            public void onCompleted() {
                syncItemPrice(ctx, mApi, isFirstRun);
            }

            @Override
            public void onError(Throwable e) {
                DialogBuilder.showErrorDialog(ctx, "Tidak dapat terhubung dengan server untuk sync data Item Group\nPeriksa Kembali Jaringan Internet Anda");
                Log.i("RXACTIVITY", e.getMessage() == null || e.getMessage().isEmpty() ? "RXACTIVITY ERROR" : e.getMessage());
            }

            @Override
            public void onNext(ItemGroupGet itemGroupGet) {
                if (isFirstRun) {
                    for (ItemGroupGet.ItemGroupData data : itemGroupGet.getData()) {
                        Itgrp itgrp = new Itgrp();
                        itgrp.setId(data.getId());
                        itgrp.setKode(data.getCode());
                        itgrp.setName(data.getName());
                        itgrp.setLevel(Integer.valueOf(data.getLevel()));
                        // A null parent group becomes Integer.MIN_VALUE, the same marker used for
                        // item group ids.
                        itgrp.setUpId(data.getUpId() == null ? Integer.MIN_VALUE : Integer.valueOf(data.getUpId()));
                        itgrp.setLastSync(new Date());
                        try {
                            ItgrpDao.getItgrpDao().add(itgrp);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (ItemGroupGet.ItemGroupData data : itemGroupGet.getData()) {
                        Itgrp itgrp = new Itgrp();
                        itgrp.setId(data.getId());
                        itgrp.setKode(data.getCode());
                        itgrp.setName(data.getName());
                        itgrp.setLevel(Integer.valueOf(data.getLevel()));
                        itgrp.setUpId(data.getUpId() == null ? Integer.MIN_VALUE : Integer.valueOf(data.getUpId()));
                        itgrp.setLastSync(new Date());
                        try {
                            ItgrpDao.getItgrpDao().save(itgrp);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        mItemGroupObserver
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberItemGroup);
    }


    /**
     * Memulai proses sinkronisasi data Item Price.
     * Price yang bisa disinkronisasi pada saat ini hanya price level 1.
     */
    public void syncItemPrice(final Context ctx, final BApi mApi, final boolean isFirstRun) {
        mItemPriceObserver = mApi.getItemPrice();

        Subscriber<ItemPriceGet> subscriberItemPrice = new Subscriber<ItemPriceGet>() {
            @Override
            public void onCompleted() {
                // Reached only after a successful price response, so the flag means all three
                // stages finished when the chain began at syncItemData.
                isItemDataReady = true;
            }

            @Override
            public void onError(Throwable e) {
                DialogBuilder.showErrorDialog(ctx, "Tidak dapat terhubung dengan server untuk sync data Item Price\nPeriksa Kembali Jaringan Internet Anda");
                Log.i("RXACTIVITY", e.getMessage() == null || e.getMessage().isEmpty() ? "RXACTIVITY ERROR" : e.getMessage());
            }

            @Override
            public void onNext(ItemPriceGet itemPriceGet) {
                if (isFirstRun) {
                    for (ItemPriceGet.ItemPriceData data : itemPriceGet.getData()) {
                        // equals(1) compares with a boxed Integer 1, so only rows whose level is
                        // an Integer equal to 1 are stored, and rows of every other price level
                        // are skipped.
                        if (data.getPricelvlId().equals(1)) {
                            ItemPrice itemPrice = new ItemPrice();
                            itemPrice.setItemID(data.getItemId());
                            itemPrice.setCodeitem(data.getItemid());
                            // The stored value is a BigDecimal built from price1, and the level
                            // copied on the next line is always 1 because of the check above.
                            itemPrice.setPrcval(new BigDecimal(data.getPrice1()));
                            itemPrice.setPrclvl(data.getPricelvlId());
                            itemPrice.setLastSync(new Date());
                            try {
                                ItemPriceDao.getItemPriceDao().add(itemPrice);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    for (ItemPriceGet.ItemPriceData data : itemPriceGet.getData()) {
                        if (data.getPricelvlId().equals(1)) {
                            ItemPrice itemPrice = new ItemPrice();
                            itemPrice.setItemID(data.getItemId());
                            itemPrice.setCodeitem(data.getItemid());
                            itemPrice.setPrcval(new BigDecimal(data.getPrice1()));
                            itemPrice.setPrclvl(data.getPricelvlId());
                            itemPrice.setLastSync(new Date());
                            try {
                                ItemPriceDao.getItemPriceDao().save(itemPrice);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
        mItemPriceObserver
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberItemPrice);
    }
}

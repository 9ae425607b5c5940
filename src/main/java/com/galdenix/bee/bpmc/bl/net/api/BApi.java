/*
 * Declares the back end's REST endpoints for Retrofit, which builds the implementation from these
 * annotations; each path is relative to the Retrofit instance's base URL. A method returning Call
 * runs once, through execute, which blocks and must stay off the Android main thread, or through
 * enqueue. A method returning an RxJava Observable sends its request when subscribed, and again on
 * each new subscription. Items, item branches and prices can be fetched as a page count followed
 * by one request per page.
 */
package com.galdenix.bee.bpmc.bl.net.api;

import android.graphics.Bitmap;

import com.galdenix.bee.beebl.net.model.PromoGet;
import com.galdenix.bee.beebl.net.model.PromoMultiGet;
import com.galdenix.bee.bpmc.bl.net.model.AddOnDGet;
import com.galdenix.bee.bpmc.bl.net.model.AddOnGet;
import com.galdenix.bee.bpmc.bl.net.model.BidangUsahaGet;
import com.galdenix.bee.bpmc.bl.net.model.BpGet;
import com.galdenix.bee.bpmc.bl.net.model.BpPost;
import com.galdenix.bee.bpmc.bl.net.model.BpReturn;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.CashPost;
import com.galdenix.bee.bpmc.bl.net.model.CashReturn;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.bl.net.model.CashierPost;
import com.galdenix.bee.bpmc.bl.net.model.CashierReturn;
import com.galdenix.bee.bpmc.bl.net.model.CctypeGet;
import com.galdenix.bee.bpmc.bl.net.model.ChangePhonePost;
import com.galdenix.bee.bpmc.bl.net.model.ChangePhoneReturn;
import com.galdenix.bee.bpmc.bl.net.model.ChannelGet;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicPost;
import com.galdenix.bee.bpmc.bl.net.model.CheckLicReturn;
import com.galdenix.bee.bpmc.bl.net.model.CityGet;
import com.galdenix.bee.bpmc.bl.net.model.DBPost;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.DetachPost;
import com.galdenix.bee.bpmc.bl.net.model.DetachReturn;
import com.galdenix.bee.bpmc.bl.net.model.EdcGet;
import com.galdenix.bee.bpmc.bl.net.model.EdcSurcGet;
import com.galdenix.bee.bpmc.bl.net.model.GoPayPost;
import com.galdenix.bee.bpmc.bl.net.model.GoPayRefundPost;
import com.galdenix.bee.bpmc.bl.net.model.GoPayRefundReturn;
import com.galdenix.bee.bpmc.bl.net.model.GoPayReturn;
import com.galdenix.bee.bpmc.bl.net.model.GoPayStatusGet;
import com.galdenix.bee.bpmc.bl.net.model.GrpprvGet;
import com.galdenix.bee.bpmc.bl.net.model.InitialItemGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemAddOnGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemBranchGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemGroupGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemImageGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemKitchenGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemPriceGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemReturn;
import com.galdenix.bee.bpmc.bl.net.model.ItemTaxGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemVariantGet;
import com.galdenix.bee.bpmc.bl.net.model.KitchenGet;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.bl.net.model.ListLicensePost;
import com.galdenix.bee.bpmc.bl.net.model.ListLicenseReturn;
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.bl.net.model.MonitCashierPost;
import com.galdenix.bee.bpmc.bl.net.model.MonitCashierReturn;
import com.galdenix.bee.bpmc.bl.net.model.PageCountGet;
import com.galdenix.bee.bpmc.bl.net.model.PostAll;
import com.galdenix.bee.bpmc.bl.net.model.PriceLvlReturn;
import com.galdenix.bee.bpmc.bl.net.model.RegGet;
import com.galdenix.bee.bpmc.bl.net.model.RegisterPost;
import com.galdenix.bee.bpmc.bl.net.model.RegisterReturn;
import com.galdenix.bee.bpmc.bl.net.model.SaleReturn;
import com.galdenix.bee.bpmc.bl.net.model.SelectAddOnDGet;
import com.galdenix.bee.bpmc.bl.net.model.SelectionGet;
import com.galdenix.bee.bpmc.bl.net.model.SendOtpPost;
import com.galdenix.bee.bpmc.bl.net.model.SendOtpReturn;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordPost;
import com.galdenix.bee.bpmc.bl.net.model.SetupPasswordReturn;
import com.galdenix.bee.bpmc.bl.net.model.StockQty;
import com.galdenix.bee.bpmc.bl.net.model.TaxGet;
import com.galdenix.bee.bpmc.bl.net.model.TransaksiPost;
import com.galdenix.bee.bpmc.bl.net.model.UsrgrpGet;
import com.galdenix.bee.bpmc.bl.net.model.VariantGet;
import com.galdenix.bee.bpmc.bl.net.model.VerifDbPost;
import com.galdenix.bee.bpmc.bl.net.model.VerifDbReturn;
import com.galdenix.bee.bpmc.bl.net.model.VerifSmsPost;
import com.galdenix.bee.bpmc.bl.net.model.VerifSmsReturn;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The back end's REST interface. Requests carry the API key as the Authorization header
 * (BNetHelper); the sign-up, login and database calls go out with an empty key.
 */
public interface BApi {

    // Sign-up and account

    @POST("api/register")
    Call<RegisterReturn> postRegister(@Body RegisterPost post);

    @POST("api/register/change-phone")
    Call<ChangePhoneReturn> postChangePhone(@Body ChangePhonePost post);

    @POST("api/register/send-otp")
    Call<SendOtpReturn> postSendOtp(@Body SendOtpPost post);

    @POST("api/register/verify-otp")
    Call<VerifSmsReturn> postVerifSms(@Body VerifSmsPost post);

    /**
     * The sign-up city list comes from the register path, while getCity reads the master cities
     * path; both reply as CityGet.
     */
    @GET("api/register/cities")
    Observable<CityGet> getCityRegister();

    @GET("api/register/business-types")
    Observable<BidangUsahaGet> getBidangUsaha();

    @POST("api/account/verify-db")
    Call<VerifDbReturn> postVerifDb(@Body VerifDbPost post);

    @POST("api/account/setup-password")
    Call<SetupPasswordReturn> postSetupPassword(@Body SetupPasswordPost post);

    /**
     * No header is added by this declaration, so the login credentials travel in the LoginPost
     * body.
     */
    @POST("api/account/login")
    Call<LoginReturn> postLogin(@Body LoginPost post);

    @POST("api/account/database")
    Call<DBReturn> postDB(@Body DBPost post);

    // Licences

    @POST("api/license/activate")
    Call<LicReturn> postLic(@Body LicPost post);

    @POST("api/license/check")
    Call<CheckLicReturn> postCheckLic(@Body CheckLicPost post);

    /**
     * Named get but sent as a POST, so its input travels in the ListLicensePost body rather than
     * the query string.
     */
    @POST("api/license/list")
    Call<ListLicenseReturn> getListLicenseDevice(@Body ListLicensePost post);

    /**
     * Unlike the other licence calls, it returns an Observable, so the detach is sent only on
     * subscribe and is sent again on each new subscription.
     */
    @POST("api/license/detach")
    Observable<DetachReturn> detachLic(@Body DetachPost post);

    // Branches, operators and cashiers

    @GET("api/branches")
    Call<CabangGet> getCabangData();

    /**
     * Sends the same request as getCabangData above, wrapped in an Observable for RxJava chains;
     * both read CabangGet.
     */
    @GET("api/branches")
    Observable<CabangGet> getBranchData();

    /**
     * The branch id fills the {branch_id} segment as a number, and the reply is declared as a
     * Bitmap rather than as a JSON model.
     */
    @GET("api/branches/{branch_id}/logo")
    Observable<Bitmap> getLogoBranch(@Path("branch_id") int branchId);

    /**
     * Here the branch id is a String, unlike the int taken by getLogoBranch; Retrofit URL-encodes
     * it into the path.
     */
    @GET("api/branches/{branch_id}/cashiers")
    Call<CashierGet> getCashierData(@Path("branch_id") String branchId);

    @GET("api/branch-users")
    Call<BranchUserReturn> getCabangUser();

    /**
     * Activate and detach post the same CashierPost type and both reply with CashierReturn; only
     * the path differs.
     */
    @POST("api/cashier/activate")
    Call<CashierReturn> postActivateCashier(@Body CashierPost post);

    @POST("api/cashier/detach")
    Call<CashierReturn> postDetachCashier(@Body CashierPost post);

    @POST("api/cashier/monitor")
    Call<MonitCashierReturn> postMonitCashier(@Body MonitCashierPost post);

    // Master data download

    @GET("api/master/items")
    Observable<ItemGet> getItem();

    /**
     * The page count reply sizes the loop of getItemPage calls, and each call sends its number as
     * the page query parameter.
     */
    @GET("api/master/items/page-count")
    Observable<PageCountGet> getItemPageCount();

    @GET("api/master/items/page")
    Observable<InitialItemGet> getItemPage(@Query("page") int page);

    @GET("api/master/item-images")
    Observable<ItemImageGet> getItemImage();

    /**
     * Item branches use the same count-then-page pattern as items.
     */
    @GET("api/master/item-branches/page-count")
    Observable<PageCountGet> getItemBranchPageCount();

    @GET("api/master/item-branches/page")
    Observable<ItemBranchGet> getItemBranchPage(@Query("page") int page);

    /**
     * Two overloads share one path. Without an argument the query string is empty; with one, the
     * argument is sent as wh_id, so getItemStock(3) requests api/master/item-stocks?wh_id=3.
     */
    @GET("api/master/item-stocks")
    Observable<StockQty> getItemStock();

    @GET("api/master/item-stocks")
    Observable<StockQty> getItemStock(@Query("wh_id") int whId);

    @GET("api/master/item-groups")
    Observable<ItemGroupGet> getItemGroup();

    @GET("api/master/item-prices")
    Observable<ItemPriceGet> getItemPrice();

    @GET("api/master/item-prices/page-count")
    Observable<PageCountGet> getPricePageCount();

    /**
     * Each map entry becomes one query parameter, so a map holding page=2 sends ?page=2. Retrofit
     * rejects a null key or value with an IllegalArgumentException, and an empty map sends no
     * parameters.
     */
    @GET("api/master/item-prices/page")
    Observable<ItemPriceGet> getPriceLastUpdate(@QueryMap Map<String, Object> query);

    @GET("api/master/item-taxes")
    Observable<ItemTaxGet> getItemTax();

    @GET("api/master/item-kitchens")
    Observable<ItemKitchenGet> getItemKitchen();

    @GET("api/master/item-addons")
    Observable<ItemAddOnGet> getItemAddon();

    @GET("api/master/item-variants")
    Observable<ItemVariantGet> getItemVariant();

    @GET("api/master/price-levels")
    Observable<PriceLvlReturn> getPriceLvL();

    @GET("api/master/card-types")
    Observable<CctypeGet> getCctype();

    @GET("api/master/edcs")
    Observable<EdcGet> getEdc();

    @GET("api/master/edc-surcharges")
    Observable<EdcSurcGet> getEdcSurc();

    @GET("api/master/taxes")
    Observable<TaxGet> getTax();

    @GET("api/master/business-partners")
    Observable<BpGet> getBpData();

    @GET("api/master/kitchens")
    Observable<KitchenGet> getKitchen();

    @GET("api/master/addons")
    Observable<AddOnGet> getAddOnGet();

    @GET("api/master/addon-details")
    Observable<AddOnDGet> getAddOnDGet();

    @GET("api/master/selections")
    Observable<SelectionGet> getSelectionGet();

    @GET("api/master/selection-details")
    Observable<SelectAddOnDGet> getSelectAddOnDGet();

    @GET("api/master/variants")
    Observable<VariantGet> getVariant();

    @GET("api/master/cities")
    Observable<CityGet> getCity();

    /**
     * The promo reply types come from the beebl net model package, not from bpmc's.
     */
    @GET("api/master/promos")
    Observable<PromoGet> getPromo();

    @GET("api/master/promos-multi")
    Observable<PromoMultiGet> getPromoMulti();

    /**
     * Reads one regs entry by code, and the code is URL-encoded into the path.
     */
    @GET("api/master/regs/{code}")
    Observable<RegGet> getReg(@Path("code") String code);

    /**
     * This call and the four after it are fixed-path forms of getReg, so getRegSaleTaxed sends the
     * same request as getReg("SALE_TAXED").
     */
    @GET("api/master/regs/SALE_TAXED")
    Observable<RegGet> getRegSaleTaxed();

    @GET("api/master/regs/SALE_TAXINC")
    Observable<RegGet> getRegSaleTaxinc();

    @GET("api/master/regs/POSSES_ACTUAL_ENDCASH")
    Observable<RegGet> getRegPossesActualEndcash();

    @GET("api/master/regs/POS_CARDNO_REQUIRED")
    Observable<RegGet> getRegPosCardno();

    @GET("api/master/regs/POS_TRACKNO_REQUIRED")
    Observable<RegGet> getRegPosTrackno();

    @GET("api/master/group-privileges")
    Observable<GrpprvGet> getGrpprv();

    /**
     * Its DataPrivilege records are the input type of the copying constructor of the Usrgrp table
     * class.
     */
    @GET("api/master/user-groups")
    Observable<UsrgrpGet> getUsrgrp();

    @GET("api/master/channels")
    Observable<ChannelGet> getChannel();

    // Uploads

    @POST("api/upload/sales")
    Call<SaleReturn> postSale(@Body TransaksiPost post);

    @POST("api/upload/cash")
    Call<CashReturn> postCash(@Body CashPost post);

    /**
     * The reply is the raw ResponseBody with no conversion. The caller must read or close it so
     * that OkHttp can release the connection.
     */
    @POST("api/upload/all")
    Call<ResponseBody> postSyncAll(@Body PostAll post);

    /**
     * postBpClient and postBp hit the same path with the same body; the first suits RxJava chains
     * and the second a Call.
     */
    @POST("api/upload/business-partners")
    Observable<BpReturn> postBpClient(@Body BpPost post);

    @POST("api/upload/business-partners")
    Call<BpReturn> postBp(@Body BpPost post);

    /**
     * A multipart form for exactly one item: each part name fixes the index at 1, so several items
     * need several requests. Each RequestBody is sent as a form field under its part name.
     * imageFile carries its own name and file name inside the MultipartBody.Part, which is why its
     * annotation gives no name.
     */
    @Multipart
    @POST("api/upload/item-onboarding")
    Call<ItemReturn> postItemOnboarding(@Part("Item[1][name]") RequestBody name,
                                        @Part("Item[1][itemtype]") RequestBody itemtype,
                                        @Part("Item[1][itemgroup]") RequestBody itemgroup,
                                        @Part("Item[1][price]") RequestBody price,
                                        @Part("Item[1][unit]") RequestBody unit,
                                        @Part MultipartBody.Part imageFile);

    // GoPay

    @POST("api/gopay/charge")
    Observable<GoPayReturn> postGoPay(@Body GoPayPost post);

    /**
     * The transaction id goes into the path; the status and cancel calls both reply with
     * GoPayStatusGet.
     */
    @GET("api/gopay/{transaction_id}/status")
    Observable<GoPayStatusGet> getGopayStatus(@Path("transaction_id") String transactionId);

    /**
     * Sent as a POST, despite the get prefix of its name.
     */
    @POST("api/gopay/{transaction_id}/cancel")
    Observable<GoPayStatusGet> getGopayCancel(@Path("transaction_id") String transactionId);

    /**
     * Takes both a path id and a body: the transaction is named in the URL and the refund details
     * travel in GoPayRefundPost.
     */
    @POST("api/gopay/{transaction_id}/refund")
    Call<GoPayRefundReturn> postGopayRefund(@Path("transaction_id") String transactionId,
                                            @Body GoPayRefundPost post);
}

/*
 * Holds the results gathered for one cashier session so that a screen can show them. It only
 * stores and hands back values and computes no totals. Every field stays null (totalNewMember
 * stays 0) until its setter runs, so a reader must wait until the figures are set or check for
 * null.
 */
package com.galdenix.bee.bpmc.bl.list;

import com.galdenix.bee.beebl.model.Sale;
import com.github.mikephil.charting.data.Entry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The figures of one cashier session for the deposit screen: its sales, hourly chart points,
 * average order, payment totals per kind, counts and best-selling items.
 */
public class SetoranKasirData {
    /**
     * These are Sale objects of the beebl model package, not the db.model Sale table class.
     */
    private List<Sale> saleList;
    /**
     * Entry points of the chart library, one per hour of the session's chart. The getter returns
     * this same list, so changes made by a caller show here too.
     */
    private ArrayList<Entry> listPerDay;
    /**
     * The average order value exactly as the caller set it; nothing here divides or rounds it.
     */
    private BigDecimal totalAvg;
    private BigDecimal totalCash;
    private int totalNewMember;
    private BigDecimal totalQty;
    private BigDecimal totalsKredit;
    private BigDecimal totalsGopay;
    private BigDecimal totalsDebit;
    private List<RankItem> rankItemList;
    /**
     * totCountNota and totCountVoid are counts kept as BigDecimal, unlike totalNewMember, which is
     * an int.
     */
    private BigDecimal totCountNota;
    private BigDecimal totCountVoid;

    public List<Sale> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<Sale> saleList) {
        this.saleList = saleList;
    }

    public ArrayList<Entry> getListPerDay() {
        return listPerDay;
    }

    public void setListPerDay(ArrayList<Entry> listPerDay) {
        this.listPerDay = listPerDay;
    }

    public BigDecimal getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(BigDecimal totalAvg) {
        this.totalAvg = totalAvg;
    }

    public BigDecimal getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(BigDecimal totalCash) {
        this.totalCash = totalCash;
    }

    public int getTotalNewMember() {
        return totalNewMember;
    }

    public void setTotalNewMember(int totalNewMember) {
        this.totalNewMember = totalNewMember;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public BigDecimal getTotalsKredit() {
        return totalsKredit;
    }

    public void setTotalsKredit(BigDecimal totalsKredit) {
        this.totalsKredit = totalsKredit;
    }

    public BigDecimal getTotalsGopay() {
        return totalsGopay;
    }

    public void setTotalsGopay(BigDecimal totalsGopay) {
        this.totalsGopay = totalsGopay;
    }

    public BigDecimal getTotalsDebit() {
        return totalsDebit;
    }

    public void setTotalsDebit(BigDecimal totalsDebit) {
        this.totalsDebit = totalsDebit;
    }

    public List<RankItem> getRankItemList() {
        return rankItemList;
    }

    public void setRankItemList(List<RankItem> rankItemList) {
        this.rankItemList = rankItemList;
    }

    public BigDecimal getTotCountNota() {
        return totCountNota;
    }

    public void setTotCountNota(BigDecimal totCountNota) {
        this.totCountNota = totCountNota;
    }

    public BigDecimal getTotCountVoid() {
        return totCountVoid;
    }

    public void setTotCountVoid(BigDecimal totCountVoid) {
        this.totCountVoid = totCountVoid;
    }
}

/*
 * Holds one stock record for an item in a warehouse, copied from a StockQty.Datum of the network
 * model, together with the item's title looked up locally. The constructor passes every datum
 * value through the setters and converts qty to BigDecimal. It then reads the item through ItemDao
 * to fill itemName in lower case. The other quantities and costs stay as strings or plain objects,
 * exactly as received. The class has no ORMLite annotations, so it is not mapped to a table, and
 * clone gives a shallow copy.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.net.model.StockQty;

import java.math.BigDecimal;
import java.sql.SQLException;

public class Stock implements Cloneable {
	/**
	 * Builds the record from one datum without validating anything. Null or odd values pass
	 * through unchanged, except qty, which goes through the BigDecimal constructor and throws if
	 * it cannot be converted.
	 */
	public Stock(StockQty.Datum rs) {
		setItemId(rs.getItemId());
		setWhId(rs.getWhId());
		setPid(rs.getPid());
		// qty is the only quantity turned into a number here; qtyx, qtypo, qtyso, the defect
		// counts and the min, max and reorder levels keep the datum's string form.
		setQty(new BigDecimal(rs.getQty()));
		setQtyx(rs.getQtyx());
		setQtypo(rs.getQtypo());
		setQtyxpo(rs.getQtyxpo());
		setQtyso(rs.getQtyso());
		setQtyxso(rs.getQtyxso());
		setQtydefect(rs.getQtydefect());
		setQtyxdefect(rs.getQtyxdefect());
		setExpdate(rs.getExpdate());
		setLocation(rs.getLocation());
		setQtymin(rs.getQtymin());
		setQtymax(rs.getQtymax());
		setQtyreorder(rs.getQtyreorder());
		setAvgcost(rs.getAvgcost());
		setTotcost(rs.getTotcost());
		setActive(rs.getActive());
		setOpnameEmpId(rs.getOpnameEmpId());
		setOpnameDate(rs.getOpnameDate());
		setOpnameUsrId(rs.getOpnameUsrId());
		setXt(rs.getXt());
		setSubtotal(rs.getSubtotal());
		// whid is filled from the datum alongside whId. itemid gets no value here and stays null
		// unless setItemid is called.
		setWhid(rs.getWhid());
		setLopempid(rs.getLopempid());
		try {
			// The title lookup uses the Integer itemId; if no item is found, the name is an empty
			// string rather than null.
			com.galdenix.bee.beebl.model.Item item = ItemDao.getItemDao().getById(rs.getItemId());
			// Lower-casing uses the default locale, so text compared against itemName has to be
			// lower-cased the same way to match.
			setItemName(item != null ? item.getTitle().toLowerCase() : "");
		} catch (SQLException ex) {
			// A database error is printed and swallowed, so the object is still built, with an
			// empty name, and the caller is not told.
			ex.printStackTrace();
			setItemName("");
		}
		
	}

	/**
	 * itemId and whId hold the Integer ids from the datum; itemid and whid further down are
	 * separate String fields with their own accessors.
	 */
	private Integer itemId;
	private Integer whId;
	private String pid;
	private String itemName;
	private java.math.BigDecimal qty;
	private java.lang.String qtyx;
	private java.lang.String qtypo;
	private java.lang.String qtyxpo;
	private java.lang.String qtyso;
	private java.lang.String qtyxso;
	private java.lang.String qtydefect;
	private java.lang.String qtyxdefect;
	/**
	 * Fields typed Object hold whatever the datum returned and are copied by reference.
	 */
	private java.lang.Object expdate;
	private java.lang.Object location;
	private java.lang.String qtymin;
	private java.lang.String qtymax;
	private java.lang.String qtyreorder;
	private java.lang.String avgcost;
	private java.lang.String totcost;
	private java.lang.Boolean active;
	private java.lang.Object opnameEmpId;
	private java.lang.Object opnameDate;
	private java.lang.Object opnameUsrId;
	private java.lang.Boolean xt;
	private java.lang.String subtotal;
	private java.lang.String itemid;
	private java.lang.String whid;
	private java.lang.Object lopempid;

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public Integer getWhId() {
		return whId;
	}

	public void setWhId(Integer whId) {
		this.whId = whId;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public java.math.BigDecimal getQty() {
		return qty;
	}

	public void setQty(java.math.BigDecimal qty) {
		this.qty = qty;
	}

	public java.lang.String getQtyx() {
		return qtyx;
	}

	public void setQtyx(java.lang.String qtyx) {
		this.qtyx = qtyx;
	}

	public java.lang.String getQtypo() {
		return qtypo;
	}

	public void setQtypo(java.lang.String qtypo) {
		this.qtypo = qtypo;
	}

	public java.lang.String getQtyxpo() {
		return qtyxpo;
	}

	public void setQtyxpo(java.lang.String qtyxpo) {
		this.qtyxpo = qtyxpo;
	}

	public java.lang.String getQtyso() {
		return qtyso;
	}

	public void setQtyso(java.lang.String qtyso) {
		this.qtyso = qtyso;
	}

	public java.lang.String getQtyxso() {
		return qtyxso;
	}

	public void setQtyxso(java.lang.String qtyxso) {
		this.qtyxso = qtyxso;
	}

	public java.lang.String getQtydefect() {
		return qtydefect;
	}

	public void setQtydefect(java.lang.String qtydefect) {
		this.qtydefect = qtydefect;
	}

	public java.lang.String getQtyxdefect() {
		return qtyxdefect;
	}

	public void setQtyxdefect(java.lang.String qtyxdefect) {
		this.qtyxdefect = qtyxdefect;
	}

	public java.lang.Object getExpdate() {
		return expdate;
	}

	public void setExpdate(java.lang.Object expdate) {
		this.expdate = expdate;
	}

	public java.lang.Object getLocation() {
		return location;
	}

	public void setLocation(java.lang.Object location) {
		this.location = location;
	}

	public java.lang.String getQtymin() {
		return qtymin;
	}

	public void setQtymin(java.lang.String qtymin) {
		this.qtymin = qtymin;
	}

	public java.lang.String getQtymax() {
		return qtymax;
	}

	public void setQtymax(java.lang.String qtymax) {
		this.qtymax = qtymax;
	}

	public java.lang.String getQtyreorder() {
		return qtyreorder;
	}

	public void setQtyreorder(java.lang.String qtyreorder) {
		this.qtyreorder = qtyreorder;
	}

	public java.lang.String getAvgcost() {
		return avgcost;
	}

	public void setAvgcost(java.lang.String avgcost) {
		this.avgcost = avgcost;
	}

	public java.lang.String getTotcost() {
		return totcost;
	}

	public void setTotcost(java.lang.String totcost) {
		this.totcost = totcost;
	}

	public java.lang.Boolean getActive() {
		return active;
	}

	public void setActive(java.lang.Boolean active) {
		this.active = active;
	}

	public java.lang.Object getOpnameEmpId() {
		return opnameEmpId;
	}

	public void setOpnameEmpId(java.lang.Object opnameEmpId) {
		this.opnameEmpId = opnameEmpId;
	}

	public java.lang.Object getOpnameDate() {
		return opnameDate;
	}

	public void setOpnameDate(java.lang.Object opnameDate) {
		this.opnameDate = opnameDate;
	}

	public java.lang.Object getOpnameUsrId() {
		return opnameUsrId;
	}

	public void setOpnameUsrId(java.lang.Object opnameUsrId) {
		this.opnameUsrId = opnameUsrId;
	}

	public java.lang.Boolean getXt() {
		return xt;
	}

	public void setXt(java.lang.Boolean xt) {
		this.xt = xt;
	}

	public java.lang.String getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(java.lang.String subtotal) {
		this.subtotal = subtotal;
	}

	public java.lang.String getItemid() {
		return itemid;
	}

	public void setItemid(java.lang.String itemid) {
		this.itemid = itemid;
	}

	public java.lang.String getWhid() {
		return whid;
	}

	public void setWhid(java.lang.String whid) {
		this.whid = whid;
	}

	public java.lang.Object getLopempid() {
		return lopempid;
	}

	public void setLopempid(java.lang.Object lopempid) {
		this.lopempid = lopempid;
	}

	/**
	 * Object.clone makes a shallow copy, and Cloneable keeps it from throwing here. BigDecimal,
	 * String and Boolean values are immutable, so sharing them is harmless, but the Object-typed
	 * fields stay shared with the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}

/*
 * Works out an item's selling price and tax code from a business partner's tax settings and price
 * level. Each method reads the partner's taxed and tax-inclusive flags and parses its price level
 * as an int. It then looks up the item's price and tax code through the DAO singletons.
 * getItemPrice returns a price, while loadItemPriceTax writes price and tax onto the Item and
 * returns that same object.
 */
package com.galdenix.bee.beebl.calc;

import com.galdenix.bee.beebl.dao.ItemPriceDao;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.util.BPMConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;

public class PriceCalc {

    public static BigDecimal getItemPrice(Bp bp, Item item) {
        boolean isTaxed = bp.getSaleistaxed();
        boolean isTaxInc = bp.getSaletaxinc();
        // A price level that is not numeric throws NumberFormatException before any lookup runs.
        int priclvl = Integer.parseInt(bp.getPricelvl_id());
        BigDecimal price = BigDecimal.ZERO;
        try {
            // For tax-inclusive partners the stored price is divided by 1.1 and rounded up to two
            // places to get the pre-tax amount. For example, 110.00 becomes 100.00.
            if (isTaxInc) {
                //default tax of 10%
                BigDecimal divider = new BigDecimal(1.1);
                price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl).divide(divider, 2, BigDecimal.ROUND_UP);
            } else if (isTaxed) {
                // For taxed but not tax-inclusive partners the stored price is returned unchanged.
                price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl);
            } else if (!isTaxed && !isTaxInc) {
                // When neither flag is set the stored price is also returned unchanged.
                price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl);
            } else if (isTaxed && isTaxed) {
                //default tax of 10%
                BigDecimal divider = new BigDecimal(1.1);
                price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl).divide(divider, 2, BigDecimal.ROUND_UP);
            }
        } catch (SQLException ex) {
            // The checked SQLException becomes an unchecked exception, and the original is kept as
            // its cause.
            throw new IllegalStateException("Price lookup failed", ex);
        }
        return price;
    }

    public static Item loadItemPriceTax(Bp bp, Item item) {
        boolean isTaxed = bp.getSaleistaxed();
        boolean isTaxInc = bp.getSaletaxinc();
        int priclvl = Integer.parseInt(bp.getPricelvl_id());
        String tax = "";
        try {
            try {
                // For tax-inclusive partners the price is set to the stored, undivided price, and
                // then the item's tax code is fetched.
                if (isTaxInc) {
                    if (ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null) {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl));
                    } else {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl));
                    }
                    tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
                    // A missing tax code is stored as an empty string, so the item never gets a
                    // null tax from this path.
                    if (tax != null) {
                        item.setTax(tax);
                    } else {
                        item.setTax("");
                    }
                } else if (isTaxed) {
                    item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl));
                    tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
                    if (tax != null) {
                        item.setTax(tax);
                    } else {
                        item.setTax("");
                    }
                } else if (!isTaxed && !isTaxInc) {
                    item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl));
                    // An untaxed partner always clears the item's tax code.
                    item.setTax("");
                } else if (isTaxed && isTaxed) {
                    if (ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null) {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl).divide(BPMConstants.SALETAXINCDIVIDER, 2, RoundingMode.HALF_UP));
                    } else {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priclvl));
                    }
                    tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
                    if (tax != null) {
                        item.setTax(tax);
                    } else {
                        item.setTax("");
                    }
                }
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        } catch (SQLException ex) {
            throw new IllegalStateException("Price or tax lookup failed", ex);
        }
        return item;
    }

    public static String getItemTax(Bp bp, Item item) {
        boolean isTaxed = bp.getSaleistaxed();
        boolean isTaxInc = bp.getSaletaxinc();
        // The level is parsed here as well, so a non-numeric level still throws
        // NumberFormatException.
        int priclvl = Integer.parseInt(bp.getPricelvl_id());
        String tax = "";
        // Only taxed partners touch the item. The fetched tax code is written as is, null
        // included, and is not mapped to an empty string.
        if (isTaxed) {
            try {
                tax = ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem());
                item.setTax(tax);
            } catch (SQLException ex) {
                // A failed lookup is printed and swallowed, so the item's tax stays as it was.
                ex.printStackTrace();
            }
        }
        // The returned string is always empty; the caller can read the tax code only from the
        // item.
        return "";
    }

}

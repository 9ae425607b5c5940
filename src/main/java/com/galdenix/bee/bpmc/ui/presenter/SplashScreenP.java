/*
 * Deletes old local records at startup. autoClean turns the storage-period preference into a
 * cutoff date, then a chain of private steps deletes Sale, Cadj, Saled, Salecrcv, Posses, CashA
 * and Cstr rows in that order. Each step calls the next from its finally block, so every step runs
 * and posts a status even when an earlier one throws SQLException. The last step calls onFinished.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.CstrDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.ui.view.SplashScreenI;
import com.galdenix.bee.bpmc.util.DateUtil;

import java.sql.SQLException;
import java.util.Date;

public class SplashScreenP {

	private static SplashScreenP mSplashScreenP;
	/**
	 * Static, so constructing another presenter replaces the view that receives status updates for
	 * every instance.
	 */
	private static SplashScreenI mSplashScreenI;

	public SplashScreenP(SplashScreenI splashScreenI) {
		mSplashScreenI = splashScreenI;
	}

	public void autoClean(Context context) {
		SharedPreferences shared = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The preference must start with a whole number of days followed by a space, like the
		// default "30 Hari". If the first word is not a number, parseInt throws before any
		// deletion.
		String storage = shared.getString(context.getResources().getString(
				R.string.pref_setting_storage), "30 Hari");
		String[] data = storage.split(" ");
		int day = Integer.parseInt(data[0]);
		// Milliseconds per day, 86,400,000. day is widened to long in the product below, so 30
		// days subtracts 2,592,000,000 ms without int overflow.
		long cDay = 1000 * 60 * 60 * 24;
		long maxDate = System.currentTimeMillis() - day * cDay;
		long startDate = DateUtil.convertStartDate(maxDate);
		Date date = new Date(startDate);
		mSplashScreenI.updateStatus("Proses menghapus data lama");
		deleteSale(date);
	}

	private void deleteSale(Date date) {
		try {
			SaleDao.getInstance().deleteSaleByDate(date);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mSplashScreenI.updateStatus("Finish Sale");
			deleteCadj(date);
		}

	}

	private void deleteCadj(Date date) {
		try {
			CadjDao.getmCadjDao().deleteCadjByDate(date);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mSplashScreenI.updateStatus("Finish Cadj");
			deleteSaled(date);
		}
	}

	private void deleteSaled(Date date) {
		try {
			// This step and the Salecrcv step ignore the date and run after the Sale deletion; the
			// CashA and Cstr steps likewise ignore it and run after the Posses deletion.
			SaledDao.getInstance().deleteSaledByCurrentSale();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mSplashScreenI.updateStatus("Finish Saled");
			deleteSalecrcv(date);
		}
	}

	private void deleteSalecrcv(Date date) {
		try {
			SaleCrcDao.getSaleCrcDao().deleteSalecrcvByCurrentSale();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mSplashScreenI.updateStatus("Finish Salecrcv");
			deletePosses(date);
		}
	}

	private void deletePosses(Date date) {
		try {
			PossesDao.getPossesDao().deletePossesByDate(date);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mSplashScreenI.updateStatus("Finish Posses");
			deleteCashA(date);
		}
	}

	private void deleteCashA(Date date) {
		try {
			CashADao.getmCashADao().deleteCashaByCurrentSale();
			CashADao.getmCashADao().deleteCashaByCurrentPosses();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mSplashScreenI.updateStatus("Finish CashA");
			deleteCstr(date);
		}
	}

	private void deleteCstr(Date date) {
		try {
			CstrDao.getmCstrDao().deleteCstrByCurrentPosses();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mSplashScreenI.updateStatus("Finish Cstr");
			mSplashScreenI.onFinished();
		}
	}

}

/*
 * Turns the rows of UserDataDatabase queries into lists of CommodityList and SeekHistory objects,
 * through a shared instance made on first use. Each method returns an empty list, never null, when
 * the database is null or the query gives no rows, and closes the cursor it opened.
 */
package com.zaltanix.buydiscounts.util;

import android.database.Cursor;

import com.zaltanix.buydiscounts.entity.ui.CommodityList;
import com.zaltanix.buydiscounts.entity.ui.SeekHistory;

import java.util.ArrayList;
import java.util.List;

public class CursorMapper {
    private static CursorMapper instance;

    /**
     * The second null check inside the lock keeps two threads that both saw null from each making
     * an instance.
     */
    public static CursorMapper getInstance() {
        if (instance == null) {
            synchronized (CursorMapper.class) {
                if (instance == null) {
                    instance = new CursorMapper();
                }
            }
        }
        return instance;
    }

    public List<CommodityList> toCommodityList(UserDataDatabase userDataDatabase) {
        List<CommodityList> commodityLists = new ArrayList<CommodityList>();
        if (userDataDatabase != null) {
            Cursor c = userDataDatabase.queryCollectedShops();
            // moveToNext only checks that at least one row exists; the loop then seeks each
            // position from 0, so the first row is still read.
            if (c.moveToNext()) {
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToPosition(i);
                    CommodityList commodity = new CommodityList();
                    // Column 0 is not read here; the six fields come from columns 1 to 6 in this
                    // order.
                    commodity.url = c.getString(1);
                    commodity.title = c.getString(2);
                    commodity.price = c.getString(3);
                    commodity.sales_volume = c.getString(4);
                    commodity.coupon = c.getString(5);
                    commodity.time = c.getString(6);
                    commodityLists.add(commodity);
                }
            }
            c.close();
        }
        return commodityLists;
    }

    public List<SeekHistory> toSeekHistoryList(UserDataDatabase userDataDatabase, String username) {
        List<SeekHistory> seekHistoryList = new ArrayList<SeekHistory>();
        if (userDataDatabase != null) {
            Cursor c = userDataDatabase.querySeekHistory(username);
            if (c.moveToNext()) {
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToPosition(i);
                    SeekHistory seekHistory = new SeekHistory();
                    // Here column 0 is read as the integer id, followed by time and name.
                    seekHistory.id = c.getInt(0);
                    seekHistory.time = c.getString(1);
                    seekHistory.name = c.getString(2);
                    seekHistoryList.add(seekHistory);
                }
            }
            c.close();
        }
        return seekHistoryList;
    }


}

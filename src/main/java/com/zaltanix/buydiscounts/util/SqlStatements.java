package com.zaltanix.buydiscounts.util;

/**
 * 本地数据库的建表语句：搜索历史（编号、时间、关键词）与收藏的商品
 */
public class SqlStatements {
    private static final SqlStatements instance = new SqlStatements();

    public static SqlStatements getInstance() {
        return instance;
    }

    public String getSeekHistoryTableSql() {
        // Plain "create table" fails if the table already exists, so run it once. time is stored
        // as text.
        return "create table SeekHistory (HistoryId integer primary key autoincrement, time text, name text)";
    }

    public String getCollectShopTableSql() {
        // price, sales_volume and coupon are text columns, not numbers.
        return "create table CollectShop (CollectId integer primary key autoincrement, url text, title text, "
                + "price text, sales_volume text, coupon text, time text)";
    }
}

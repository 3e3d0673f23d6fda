/*
 * Stores and queries Historyaddress rows through the DbManager from
 * DatabaseOpenHelper.getInstance. Most queries filter on the current user's login name in the
 * userId column and on a type code. saveOrUpdate first looks up a row with the same locaName for
 * that user and reuses its id, so saving a place again updates one row instead of adding another.
 * Every query writes its result into a shared field (details or historyDetails) and returns that
 * field. If a DbException occurs, the stack trace is printed and the field keeps whatever value it
 * held before.
 */
package com.prinorex.jdistribution.utils.address;

import com.prinorex.jdistribution.ui.account.entity.User;

import java.io.IOException;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 历史记录表
 */
public class HistoryDB {

    /**
     * Rows are scoped to the current user by storing User.getUser().getLoginName() in the userId
     * column.
     */
    private DbManager dbManager;
    /**
     * Overwritten by each list query and returned from it; starts as null.
     */
    private List<Historyaddress> details = null;
    /**
     * Passed to orderBy as the descending flag, so the newest or most-clicked rows come first.
     */
    boolean desc = true;
    private Historyaddress historyDetails;
    private boolean succeed;

    public HistoryDB() {
        dbManager = DatabaseOpenHelper.getInstance();
    }


    public void saveHistory(Historyaddress history) {
        try {
            dbManager.save(history);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(Historyaddress history) {
        List<Historyaddress> list;
        try {
            // The match uses both locaName and the current login name. Example: an existing row
            // with id 7 and numberClicks 3 makes history take id 7 and numberClicks 4, and row 7
            // is then updated. With no match, history is saved with the values it already has.
            list = loadHistoryByTitle(history.getLocaName());
            if (list != null && list.size() > 0) {
                history.setId(list.get(0).getId());
                history.setNumberClicks(list.get(0).getNumberClicks() + 1);
            }
            dbManager.saveOrUpdate(history);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取所有
     *
     * @return
     */
    public List<Historyaddress> loadHistoryAll() {
        try {
            details = dbManager.selector(Historyaddress.class)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * 获取历史记录
     *
     * @return
     */
    public List<Historyaddress> loadHistoryType(int type) {
        try {
            // Type 1 ranks rows by click count, with time as the tiebreak. Every other type ranks
            // by time alone. Both branches return at most 5 rows.
            if (type == 1) {
                details = dbManager.selector(Historyaddress.class).where(WhereBuilder.b("type", "==", type))
                        .and(WhereBuilder.b("userId", "==", User.getUser().getLoginName())).orderBy("numberClicks", desc).orderBy("time", desc).limit(5)
                        .findAll();
            } else {
                details = dbManager.selector(Historyaddress.class).where(WhereBuilder.b("type", "==", type))
                        .and(WhereBuilder.b("userId", "==", User.getUser().getLoginName())).orderBy("time", desc).limit(5)
                        .findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * 获取历史记录
     *
     * @return
     */
    public Historyaddress loadHistoryOne(int type) {
        try {
            // Uses the same ordering as loadHistoryType but returns only the top row, or the
            // previous field value if the query fails.
            if (type == 1) {
                historyDetails = dbManager.selector(Historyaddress.class).where(WhereBuilder.b("type", "==", type))
                        .and(WhereBuilder.b("userId", "==", User.getUser().getLoginName())).orderBy("numberClicks", desc).orderBy("time", desc)
                        .findFirst();
            } else {
                historyDetails = dbManager.selector(Historyaddress.class).where(WhereBuilder.b("type", "==", type))
                        .and(WhereBuilder.b("userId", "==", User.getUser().getLoginName())).orderBy("time", desc)
                        .findFirst();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return historyDetails;
    }

    /**
     * 查询标题是否存在
     *
     * @param title
     * @return
     */
    public List<Historyaddress> loadHistoryByTitle(String title) {
        try {
            details = dbManager.selector(Historyaddress.class)
                    .where(WhereBuilder.b("locaName", "==", title))
                    .and(WhereBuilder.b("userId", "==", User.getUser().getLoginName())).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return details;
    }

    /**
     * 查市用户id
     *
     * @param userId
     * @return
     */
    public List<Historyaddress> loadHistoryByUserId(String userId) {
        try {
            // Filters on the given userId only, with no type condition.
            details = dbManager.selector(Historyaddress.class).where("userId", "==", userId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * 删除
     */
    public boolean delete(Historyaddress history) {
        try {
            dbManager.delete(history);
            succeed = true;
        } catch (DbException e) {
            succeed = false;
            e.printStackTrace();
        }
        return succeed;
    }

    private void delTable() throws DbException {
        dbManager.dropTable(Historyaddress.class);
    }

    /**
     * Closes the DbManager shared through DatabaseOpenHelper, which affects every HistoryDB
     * instance, not only this one.
     */
    public void close() {
        try {
            dbManager.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Keeps one process-wide AutoBeanDao in a singleton and offers add, delete and query helpers over
 * the AUTO_BEAN table. initDbHelp must run before any other method, since each of them
 * dereferences the DAO field it sets. Writes go through insert-or-replace, and deletes find rows
 * with a query and then remove the first match. Most list queries sort by level, highest first.
 * saveListJson turns JSON text into entities and stores them through addList.
 */
package com.ning.freexyclick.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;

import java.util.ArrayList;
import java.util.List;

/**
 * 脚本存储工具类
 * 1.初始化：initDbHelp(context)
 * 2.增加数据：add(autoBean)/addList(autoBeanList)
 * 3.删除数据：delByID(ID)/delByIntID(intID)/delByName(name)/delAll(void)
 * 4.查询所有数据：searchAll(void)
 * 5.根据ID查询单条数据：(searchByID(ID)
 * 6.根据 动作类型ID 查询数据： searchAllByType(actionTypeID)
 * 7.根据 动作分组ID 查询数据： searchAllByGroup(actionGroupID)
 * 8.根据 动作分组ID 筛选已添加数据： searchAllByGroupOther(autoGroupID)
 */

public class AutoBeanSqlUtil {
    /**
     * This field is null until initDbHelp runs, so calling any other method first throws
     * NullPointerException.
     */
    private AutoBeanDao mAutoBeanDao;

    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        // Opens the "AutoBean-db" database through DevOpenHelper, which drops and recreates the
        // table when the stored schema version is lower than DaoMaster.SCHEMA_VERSION, losing
        // existing rows. Each call builds a new helper and session and replaces the DAO.
        DaoMaster.DevOpenHelper helper=new DaoMaster.DevOpenHelper(context,"AutoBean-db",null);
        SQLiteDatabase db=helper.getWritableDatabase();
        mAutoBeanDao=new DaoMaster(db).newSession().getAutoBeanDao();
    }

    /**添加数据*/
    public void add(AutoBean autoBean){
        // Uses insert-or-replace: an entity whose id or autoID matches an existing row replaces
        // that row, because _id is the primary key and AUTO_ID is UNIQUE.
        mAutoBeanDao.insertOrReplace(autoBean);
    }

    /**批量添加脚本操作*/
    public void addList(List<AutoBean> autoBeanList){
        // Applies the same replace rule to the whole list inside one transaction.
        mAutoBeanDao.insertOrReplaceInTx(autoBeanList);
    }

    /**删除数据*/
    public void delByID(String autoID){
        // A null id is replaced by the empty string so the query gets a value. Rows whose AUTO_ID
        // is NULL still do not match, because NULL never equals a string in SQL.
        if(autoID == null){
            autoID = "";
        }
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoID.eq(autoID)).list();
        // Only the first match is deleted; since AUTO_ID is unique, at most one row can match a
        // given value.
        if(autoBeans.size() > 0){
            mAutoBeanDao.delete(autoBeans.get(0));
        }
    }

    /**删除数据*/
    public void delByIntID(Long autoID){
        // Query or delete failures are printed and swallowed, so the caller gets no signal that
        // nothing was removed.
        try {
            List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                    .where(AutoBeanDao.Properties.Id.eq(autoID)).list();
            if (autoBeans.size() > 0) {
                mAutoBeanDao.delete(autoBeans.get(0));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**删除数据*/
    public void delByName(String autoName){
        if(autoName == null){
            autoName = "";
        }
        // Because results are sorted by level descending, only the highest-level row with this
        // exact name is deleted. For example, of two rows named "A" with levels 3 and 5, the
        // level-5 row is removed and the other is kept.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoName.eq(autoName))
                .orderDesc(AutoBeanDao.Properties.Level)
                .list();
        if(autoBeans.size() > 0){
            mAutoBeanDao.delete(autoBeans.get(0));
        }
    }

    /**
     * 删除所有数据
     */
    public void delAll(){
        try{
            // Loads every row and deletes them all in one transaction; any exception is printed
            // rather than passed to the caller.
            List<AutoBean> sqlList = mAutoBeanDao.queryBuilder().build().list();
            mAutoBeanDao.deleteInTx(sqlList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 通过名称模糊搜索数据
     * @param autoName 动作名称
     * @return AutoBean
     */
    public AutoBean searchByName(String autoName){
        // LIKE with % on both sides matches any name containing the text, and % or _ inside
        // autoName also act as wildcards. A null autoName becomes the literal pattern "%null%"
        // through string concatenation. The method returns the highest-level match, or null if
        // none matches.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoName.like("%"+autoName+"%"))
                .orderDesc(AutoBeanDao.Properties.Level)
                .list();
        if(autoBeans.size() > 0) {
            return autoBeans.get(0);
        }else {
            return null;
        }
    }

    /**
     * 通过ID查询数据
     * @param autoID 动作ID
     * @return AutoBean
     */
    public AutoBean searchByID(String autoID){
        // A null id returns null without running a query.
        if(autoID == null)
            return null;
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoID.eq(autoID))
                .orderDesc(AutoBeanDao.Properties.Level)
                .list();
        if(autoBeans.size() > 0) {
            return autoBeans.get(0);
        }else {
            return null;
        }
    }

    /**
     * 通过类型筛选数据
     * @param autoType 动作类型
     * @return List<AutoBean>
     */
    public List<AutoBean> searchAllAction(String autoType){
        // Uses the same filter as searchAllByType but sorts by level, highest first;
        // searchAllByType adds no ORDER BY, so its rows come back in whatever order SQLite
        // returns.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq(autoType))
                .orderDesc(AutoBeanDao.Properties.Level)
                .list();
        if(autoBeans == null){
            autoBeans = new ArrayList<>();
        }
        return autoBeans;
    }

    /**
     * 通过类型筛选数据
     * @param autoType 动作类型
     * @return List<AutoBean>
     */
    public List<AutoBean> searchAllByType(String autoType){
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq(autoType))
                .list();
        if(autoBeans == null){
            autoBeans = new ArrayList<>();
        }
        return autoBeans;
    }

    /**
     * 查询所有通知栏类型的脚本
     * @return List<AutoBean>
     */
    public List<AutoBean> searchAllNotic(){
        // Builds one list from two queries: "notic" rows sorted by level, then "notic_now" rows
        // appended unsorted, so every "notic" row comes before every "notic_now" row.
        List<AutoBean> autoBeans = new ArrayList<>();
        //先获取通知栏动作
        List<AutoBean> autoNotics = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq("notic"))
                .orderDesc(AutoBeanDao.Properties.Level)
                .list();
        if(autoNotics != null){
            autoBeans.addAll(autoNotics);
        }
        //再获取立即执行的通知栏动作
        List<AutoBean> autoNowNotics = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq("notic_now"))
                .list();
        if(autoNowNotics != null){
            autoBeans.addAll(autoNowNotics);
        }
        return autoBeans;
    }

    /**
     * 获取指定类型的脚本并针对是否开启筛选
     * @param autoType 动作类型
     * @param isEnable true:获取已开启的脚本 false:获取未开启的脚本
     * @return List<AutoBean>
     */
    public List<AutoBean> searchAllTime(String autoType, boolean isEnable){
        // A row is returned only when its type matches and its enabled flag equals isEnable.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq(autoType),
                        AutoBeanDao.Properties.IsEnable.eq(isEnable))
                .orderDesc(AutoBeanDao.Properties.Level)
                .list();
        if(autoBeans == null){
            autoBeans = new ArrayList<>();
        }
        return autoBeans;
    }

    /**
     * 通过分组筛选数据
     * @param autoGroupID 脚本分组ID
     * @return List<AutoBean>
     */
    public List<AutoBean> searchAllByGroup(String autoGroupID){
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.GroupID.eq(autoGroupID))
                .orderDesc(AutoBeanDao.Properties.Level)
                .list();
        if(autoBeans == null){
            autoBeans = new ArrayList<>();
        }
        return autoBeans;
    }

    /**
     * 筛选不属于该分组的数据
     * @param autoGroupID 脚本分组ID
     * @return List<AutoBean>
     */
    public List<AutoBean> searchAllByGroupOther(String autoGroupID){
        // removeAll compares entities with AutoBean.equals. Both lists come from the same session,
        // whose identity scope returns the cached object for a row already loaded, so a group row
        // read by both queries is the same instance. The result keeps searchAll's level order.
        List<AutoBean> autoBeanAll = this.searchAll();
        List<AutoBean> autoBeans = this.searchAllByGroup(autoGroupID);
        autoBeanAll.removeAll(autoBeans);
        return autoBeanAll;
    }

    /**
     * 查询所有脚本并按照等级降序排序
     * @return List<AutoBean>
     */
    public List<AutoBean> searchAll(){
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .orderDesc(AutoBeanDao.Properties.Level)
                .build()
                .list();
        if(autoBeans == null){
            autoBeans = new ArrayList<>();
        }
        return autoBeans;
    }

    /**
     * 解析脚本文本并添加到数据库中
     * @param txts 传入要解析的脚本文本
     */
    public void saveListJson(String ...txts){
        // Each text is handled on its own: null or empty strings are skipped by TextUtils.isEmpty,
        // and each parsed list is stored in its own transaction through addList, using the replace
        // rule.
        for (String txt:txts) {
            if(!TextUtils.isEmpty(txt)){
                List<AutoBean> autoBeans = new ArrayGson().fromJsonList(txt, AutoBean.class);
                if(autoBeans != null) {
                    AutoBeanSqlUtil.getInstance().addList(autoBeans);
                }
            }
        }
    }
}

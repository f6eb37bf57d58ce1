/*
 * Backs up and restores data through files the user picks, using one shared instance.
 * saveFileToLocal and resetData each request storage permission through PermissionUtils.sd, then
 * store a callback in a static listener field and start a picker activity. ReadFolderActivity or
 * ReadAtFileActivity later calls that field with a chosen path, which leads to a JSON file being
 * written or AutoBean records being imported. Because the listeners are static, there is one
 * pending save and one pending import at a time, and a new call replaces the older callback.
 * Outcomes go to the caller's OnBasicListener when one is given.
 */
package com.ning.freexyclick.BackUpSDK;

import android.content.Context;
import android.content.Intent;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Util.FileUtils;
import com.ning.freexyclick.Util.PermissionUtils;
import com.ning.freexyclick.inteface.OnBasicListener;
import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BacuUpSDK {

    private BacuUpSDK() {
    }

    private static final BacuUpSDK ourInstance = new BacuUpSDK();

    public static BacuUpSDK getInstance() {
        return ourInstance;
    }

    /**
     * Writes json as fileName in a folder the user picks. The result arrives later, after the
     * picker closes, and onBasicListener may be null.
     */
    public void saveFileToLocal(final Context context, final String fileName, final String json, final OnBasicListener onBasicListener) {
        PermissionUtils.sd(new OnBasicListener() {
            @Override
            public void result(boolean bo, String msg) {
                if (bo) {
                    // Stored before the picker starts, because ReadFolderActivity reports the
                    // chosen folder only through this field.
                    mOnFolderChoseListener = new OnFolderChoseListener() {
                        @Override
                        public void result(boolean bo, String msg) {
                            if (bo) {
                                try {
                                    //放入目录，保存到本地
                                    File file = new File(msg, fileName);
                                    // An existing file with this name is kept and then overwritten
                                    // by saveFile.
                                    if (!file.exists()) {
                                        File parentDir = new File(file.getParent());
                                        parentDir.mkdirs();
                                        file.createNewFile();
                                    }
                                    saveFile(file, json);
                                    if (onBasicListener != null)
                                        onBasicListener.result(true, "保存成功！");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (onBasicListener != null)
                                        onBasicListener.result(false, "保存失败");
                                }
                            } else {
                                if (onBasicListener != null)
                                    onBasicListener.result(false, "保存失败");
                            }
                        }
                    };
                    Intent intent = new Intent(context, ReadFolderActivity.class);
                    // Starting an activity from an application context needs
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added when context is a MyApp; an
                    // Activity context is used as it is.
                    if (context instanceof MyApp) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    if (onBasicListener != null)
                        onBasicListener.result(false, "缺少存储权限");
                }
            }
        });
    }

    /**
     * Overwrites file with msg in the platform default charset. A failed write throws, so
     * saveFileToLocal reports it as a failed save.
     */
    public static void saveFile(File file, String msg) throws IOException {
        try (FileOutputStream outStream = new FileOutputStream(file)) {
            byte[] bytes = msg.getBytes();
            outStream.write(bytes);
        }
    }


    public interface OnFileChoseListener {
        void result(boolean bo, String msg);
    }

    public interface OnFolderChoseListener {
        void result(boolean bo, String msg);
    }

    /**
     * Shared with the picker activities, which read these fields to hand back the chosen folder or
     * file; each holds only the latest caller's callback.
     */
    public static OnFolderChoseListener mOnFolderChoseListener;
    public static OnFileChoseListener mOnFileChoseListener;

    /**
     * Imports AutoBean records from a picked .clk file into the database. When parsing gives null
     * nothing is added and the listener gets false.
     */
    public void resetData(final Context context, final OnBasicListener onBasicListener) {
        PermissionUtils.sd(new OnBasicListener() {
            @Override
            public void result(boolean bo, String msg) {
                if (bo) {
                    mOnFileChoseListener = new OnFileChoseListener() {
                        @Override
                        public void result(boolean bo, String msg) {
                            if (bo) {
                                // Here msg is the picked file's path, and the whole file is read
                                // as JSON for a list of AutoBean.
                                String json = FileUtils.getFileString(new File(msg));
                                ArrayList<AutoBean> autoBeen = new ArrayGson().fromJsonList(json, AutoBean.class);
                                if (autoBeen != null)
                                    AutoBeanSqlUtil.getInstance().addList(autoBeen);
                                if (onBasicListener != null)
                                    onBasicListener.result(autoBeen != null, "");
                            } else {
                                if (onBasicListener != null)
                                    onBasicListener.result(false, "");
                            }
                        }
                    };
                    Intent intent = new Intent(context, ReadAtFileActivity.class);
                    if (context instanceof MyApp) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    if (onBasicListener != null)
                        onBasicListener.result(false, "缺少存储权限");
                }
            }
        });
    }

}

// Stand-in for the maker's file picker SDK (com.youyi.yyfilepickerlibrary.SDK.YYPickSDK): checks the
// storage permission, then lets the user pick a folder or a file in FilePickerActivity.
package com.youyi.yyfilepickerlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.maple.filepickerlibrary.FilePickerActivity;

import java.util.ArrayList;
import java.util.List;

public class YYPickSDK {
    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFolder(final OnFolderListener l) {
        if (!hasStorage()) {
            l.result(false, "缺少存储权限", null);
            return;
        }
        start(true, null, new FilePickerActivity.OnPathListener() {
            @Override
            public void result(String path) {
                if (path != null) {
                    l.result(true, "", path);
                }
            }
        });
    }

    /** One file of the given extension; every caller asks for one (maxCount 1). */
    public void choseFile(String fileType, int maxCount, boolean showHide, final OnPickListener l) {
        if (!hasStorage()) {
            l.result(false, "缺少存储权限", null);
            return;
        }
        start(false, new String[]{fileType}, new FilePickerActivity.OnPathListener() {
            @Override
            public void result(String path) {
                List<String> files = new ArrayList<>();
                if (path != null) {
                    files.add(path);
                }
                l.result(true, "", files);
            }
        });
    }

    private boolean hasStorage() {
        return mContext.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void start(boolean folder, String[] types, FilePickerActivity.OnPathListener listener) {
        FilePickerActivity.sPathListener = listener;
        Intent intent = new Intent(mContext, FilePickerActivity.class);
        intent.putExtra("isChoseFolder", folder);
        intent.putExtra("fileTypes", types);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public interface OnFolderListener {
        void result(boolean hasPermission, String message, String folderPath);
    }

    public interface OnPickListener {
        void result(boolean hasPermission, String message, List<String> files);
    }
}

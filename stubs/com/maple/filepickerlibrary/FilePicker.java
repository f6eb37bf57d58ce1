// Stand-in for the file picker library com.maple.filepickerlibrary.FilePicker: a builder that opens
// FilePickerActivity. A picked file comes back as the activity result (extras "selectPath",
// "selectFileName"); in folder mode the chosen folder goes to onFolderChoseListener ("" when cancelled).
package com.maple.filepickerlibrary;

import android.app.Activity;
import android.content.Intent;

public class FilePicker {
    public static boolean isChoseFolder;
    public static OnFolderChoseListener onFolderChoseListener;

    private final Activity mActivity;
    private String[] mFileTypes;
    private int mRequestCode;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Browses the shared storage from its top folder. */
    public FilePicker chooseForBrowser() {
        return this;
    }

    /** One file is picked at a time; every caller asks for one. */
    public FilePicker setMaxCount(int maxCount) {
        return this;
    }

    public FilePicker setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        FilePickerActivity.sPathListener = null;
        Intent intent = new Intent(mActivity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_FOLDER, isChoseFolder);
        intent.putExtra(FilePickerActivity.EXTRA_TYPES, mFileTypes);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    public interface OnFolderChoseListener {
        void result(String path);
    }
}

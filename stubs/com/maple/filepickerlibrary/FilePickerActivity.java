// Stand-in for the file picker library's screen (com.maple.filepickerlibrary.FilePickerActivity): lists
// a folder of the shared storage; tapping a folder opens it, tapping a file (of the wanted types)
// picks it, and in folder mode a button picks the open folder.
package com.maple.filepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    static final String EXTRA_FOLDER = "isChoseFolder";
    static final String EXTRA_TYPES = "fileTypes";

    /** Used by pickers that cannot receive an activity result: gets the picked path, or null when cancelled. */
    public static OnPathListener sPathListener;

    private File mRoot;
    private File mDir;
    private boolean mFolderMode;
    private String[] mTypes;
    private final List<File> mFiles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mPathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFolderMode = getIntent().getBooleanExtra(EXTRA_FOLDER, false);
        mTypes = getIntent().getStringArrayExtra(EXTRA_TYPES);
        mRoot = Environment.getExternalStorageDirectory();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mPathView = new TextView(this);
        mPathView.setPadding(24, 24, 24, 24);
        root.addView(mPathView);
        if (mFolderMode) {
            Button chose = new Button(this);
            chose.setText("选择当前文件夹");
            chose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(mDir.getAbsolutePath());
                }
            });
            root.addView(chose);
        }
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    finishWith(file.getAbsolutePath());
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        open(mRoot);
    }

    private void open(File dir) {
        mDir = dir;
        mPathView.setText(dir.getAbsolutePath());
        mFiles.clear();
        mAdapter.clear();
        if (!dir.equals(mRoot) && dir.getParentFile() != null) {
            mFiles.add(dir.getParentFile());
            mAdapter.add("..");
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File f : children) {
                if (f.isDirectory() || (!mFolderMode && wanted(f))) {
                    mFiles.add(f);
                    mAdapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
                }
            }
        }
    }

    private boolean wanted(File f) {
        if (mTypes == null || mTypes.length == 0) {
            return true;
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        for (String type : mTypes) {
            if (name.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void finishWith(String path) {
        if (sPathListener != null) {
            OnPathListener l = sPathListener;
            sPathListener = null;
            l.result(path);
        } else if (mFolderMode) {
            if (FilePicker.onFolderChoseListener != null) {
                FilePicker.onFolderChoseListener.result(path == null ? "" : path);
            }
        } else if (path != null) {
            Intent data = new Intent();
            data.putExtra("selectPath", path);
            data.putExtra("selectFileName", new File(path).getName());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWith(null);
    }

    public interface OnPathListener {
        void result(String path);
    }
}

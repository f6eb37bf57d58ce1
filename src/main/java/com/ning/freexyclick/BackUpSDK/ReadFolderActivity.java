/*
 * Lets the user pick a folder and passes it back to BacuUpSDK.saveFileToLocal. It switches
 * FilePicker into folder mode and installs a static folder callback that forwards the path to
 * BacuUpSDK.mOnFolderChoseListener. The activity finishes as soon as a result or a back tap
 * arrives.
 */
package com.ning.freexyclick.BackUpSDK;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.maple.filepickerlibrary.FilePicker;
import com.ning.freexyclick.Activity.BaseActivity;
import com.ning.freexyclick.R;

public class ReadFolderActivity extends BaseActivity {

    private static final String TAG = "ReadTextActivity";
    final int REQUESTCODE_FROM_ACTIVITY = 1000;
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mLmiotTitleBar;
    private static Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_folder);
        ButterKnife.bind(this);
        openTxtFile();

        mLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
                // Reporting false tells saveFileToLocal's caller that the save failed, so it is
                // not left waiting.
                if (BacuUpSDK.mOnFolderChoseListener!=null) BacuUpSDK.mOnFolderChoseListener.result(false,"");
            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    /**
     * 调起第三方的选择文件选择
     */
    public void openTxtFile() {
        // isChoseFolder stays in effect until ReadAtFileActivity resets it; the listener is
        // cleared once it has been called.
        FilePicker.isChoseFolder = true;
        // The folder arrives through this callback, not through onActivityResult; an empty path is
        // reported as false.
        FilePicker.onFolderChoseListener = new FilePicker.OnFolderChoseListener() {
            @Override
            public void result(String path) {
                if (BacuUpSDK.mOnFolderChoseListener!=null){
                    if (TextUtils.isEmpty(path)){
                        BacuUpSDK.mOnFolderChoseListener.result(false,"");
                    }else {
                        BacuUpSDK.mOnFolderChoseListener.result(true,path);
                    }
                }
                ReadFolderActivity.this.finish();
                // Cleared so that a later picker run does not call back into this finished
                // activity.
                FilePicker.onFolderChoseListener = null;
            }
        };

        // No file-type filter is set here, unlike the .clk filter used for restoring.
        FilePicker.from(this)
                .chooseForBrowser()
                .setMaxCount(1)
                .requestCode(REQUESTCODE_FROM_ACTIVITY)
                .start();
    }

}

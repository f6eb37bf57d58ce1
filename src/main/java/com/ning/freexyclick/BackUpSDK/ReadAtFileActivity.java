/*
 * Connects BacuUpSDK.resetData to the FilePicker library. On creation it opens a picker for a
 * single .clk file, forwards the chosen path to BacuUpSDK.mOnFileChoseListener, and then closes
 * itself.
 */
package com.ning.freexyclick.BackUpSDK;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.maple.filepickerlibrary.FilePicker;
import com.ning.freexyclick.Activity.BaseActivity;
import com.ning.freexyclick.R;

public class ReadAtFileActivity extends BaseActivity {

    private static final String TAG = "ReadAtFileActivity";
    /**
     * Matched in onActivityResult, so only the picker's own result is handled.
     */
    final int REQUESTCODE_FROM_ACTIVITY = 1000;
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mLmiotTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_atf);
        ButterKnife.bind(this);
        openTxtFile();

        mLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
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
        // FilePicker keeps this mode and this listener in static fields that ReadFolderActivity
        // sets for folder picking, so both are reset before a file pick.
        FilePicker.isChoseFolder = false;
        FilePicker.onFolderChoseListener = null;
        FilePicker.from(this)
                .chooseForBrowser()
                .setMaxCount(1)
                .setFileTypes("clk")
                .requestCode(REQUESTCODE_FROM_ACTIVITY)
                .start();
    }

    /**
     * 选择了结果 获取到数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker is cancelled the file listener is never called, so the resetData caller
        // gets no result for this attempt.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                try {
                    // A null data intent throws here; the catch logs it and the listener is not
                    // called.
                    String path = data.getStringExtra("selectPath");
                    String name = data.getStringExtra("selectFileName");

                    if (!TextUtils.isEmpty(path)) {
                        if (BacuUpSDK.mOnFileChoseListener != null)
                            BacuUpSDK.mOnFileChoseListener.result(true, path);
                    } else {
                        if (BacuUpSDK.mOnFileChoseListener != null)
                            BacuUpSDK.mOnFileChoseListener.result(false, "无法读取");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();
                }
            }
        }
        // Closes the activity for every result; in the handled case finish has already run in the
        // finally block.
        finish();
    }
}

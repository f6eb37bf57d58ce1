/*
 * Shows an image and, when the start view is tapped, saves that image into the device gallery and
 * then calls startWechat. The image is loaded from ADSDK.HOST with caching turned off and falls
 * back to a bundled drawable. onViewClicked turns the image view into a bitmap and writes it under
 * the app's files directory. It then hands the saved path to noticeSystem for the MediaStore
 * insert and scan broadcast, and calls startWechat whether or not the save worked.
 */
package com.ning.freexyclick.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ImgUtil;
import com.ning.freexyclick.Util.TimeUtils;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.StateBarUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class WxGonActivity extends AppCompatActivity {

    private static final String TAG = "WxGonActivity";
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_start)
    TextView mIdStart;
    @Bind(R.id.id_img)
    ImageView mIdImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_gon);
        // Binding has to follow setContentView, because the bound views exist only once the layout
        // is inflated; the StateBarUtil calls below rely on mIdTitleBar already being set.
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);

        // skipMemoryCache and DiskCacheStrategy.NONE make every visit fetch the remote image
        // again. The bundled R.drawable.gon is shown when the remote image fails to load, or when
        // the request cannot even be built (the catch).
        try {
            Glide.with(this)
                    .load(ADSDK.HOST + "/download/HelpVideo/freeclick/gon.jpg")
                    .error(R.drawable.gon)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIdImg);
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(this)
                    .load(R.drawable.gon)
                    .into(mIdImg);
        }

        // Only the back arrow acts, by finishing the activity; title and menu taps are ignored.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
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


    @OnClick(R.id.id_start)
    public void onViewClicked() {
        // The bitmap comes from the view, not from the URL, so the saved picture is whatever
        // mIdImg holds at tap time.
        Bitmap theBitmap = ImgUtil.viewToBitmap(mIdImg);

        try {
            //放入目录，保存到本地
            File imageFile = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + "wxauto.jpg");
            if (!imageFile.exists()) {
                File parentDir = new File(imageFile.getParent());
                parentDir.mkdirs();
                // An exception here or during the save skips the gallery step but still reaches
                // the finally block.
                imageFile.createNewFile();
            }
            String bmpToFile = ImgUtil.saveBitmpToFile(theBitmap, imageFile);
            noticeSystem(bmpToFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and failure alike, so the user is sent on even when the image was
            // not saved.
            startWechat(WxGonActivity.this);
        }
    }

    private void noticeSystem(String bmpToFile) {
        if (TextUtils.isEmpty(bmpToFile))
            return;
        File file = new File(bmpToFile);
        try {
            // insertImage adds the file to the system image store with its name as title and no
            // description; if it throws, the scan broadcast is not sent and the error is only
            // logged.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startWechat(Context context) {
        try {
            // Any exception from toolWxZxing is logged and turned into an error toast instead of
            // escaping the click handler.
            ActionNormalSDK.getInstance().toolWxZxing(context);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("请先安装微信！");
        }
    }

}

/*
 * Drives the backup, import and WeChat picture screens under Robolectric through the same taps a
 * user makes. Each flow starts with a BacuUpSDK call that starts a screen. open() builds that
 * screen from the recorded intent, and picker() builds the file picker the screen asked for, so
 * the test can press the picker's controls. For imports, the test hands the picker's result back
 * by hand. Every outcome reaches the test through the listener, which writes its flag and message
 * into told. setUp changes the static ADSDK.HOST, and tearDown puts it back so later tests see the
 * real value.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Activity.WxGonActivity;
import com.ning.freexyclick.BackUpSDK.BacuUpSDK;
import com.ning.freexyclick.BackUpSDK.ReadAtFileActivity;
import com.ning.freexyclick.BackUpSDK.ReadFolderActivity;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Util.DataUtil;
import com.ning.freexyclick.Util.FileUtils;
import com.ning.freexyclick.inteface.OnBasicListener;
import com.maple.filepickerlibrary.FilePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Issue 8: backup to a picked folder, import of a picked .clk file, the WeChat picture screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {
    private Application app;
    /**
     * Captured once per instance, before setUp overwrites the static field, so tearDown can
     * restore it.
     */
    private final String host = ADSDK.HOST;
    /**
     * Slot 0 holds the listener's flag as text and slot 1 its message. Both stay null until the
     * listener is called, and cancelledPickAddsNothing relies on that. JUnit builds a new instance
     * per test, so no values carry over between tests.
     */
    private final String[] told = new String[2];
    private final OnBasicListener listener = new OnBasicListener() {
        @Override
        public void result(boolean bo, String msg) {
            told[0] = String.valueOf(bo);
            told[1] = msg;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // HOST is static and read by the app's network code. A local address keeps every request
        // in this process; the WeChat test relies on the load failing.
        ADSDK.HOST = "http://localhost:1";
        DataUtil.setFisrtTip(app, false);
        MyApp.getInstance().startInit();
        // Without this grant, the screens under test could not write the backup or read the .clk
        // file from external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        ADSDK.HOST = host;
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Pops the most recent activity the application started. If nothing was started, the
        // intent is null and the next line throws instead of failing an assertion.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes its extras to the screen. setup() runs create,
        // start and resume, so the screen is live when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The picker the screen opened, and the request that opened it. */
    private FilePickerActivity picker(Activity screen, ShadowActivity.IntentForResult[] request) {
        // The request goes into the caller's one-slot array because its intent is needed later for
        // receiveResult, which links the picker's answer to the screen's pending request.
        request[0] = shadowOf(screen).getNextStartedActivityForResult();
        return Robolectric.buildActivity(FilePickerActivity.class, request[0].intent).setup().get();
    }

    private static ViewGroup content(Activity a) {
        // The content frame's first child is the root of the layout the activity set, so indexes
        // into it follow that layout.
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void backupIsWrittenToPickedFolder() {
        BacuUpSDK.getInstance().saveFileToLocal(app, "all.clk", "[]", listener);
        ReadFolderActivity folder = open(ReadFolderActivity.class);
        FilePickerActivity picker = picker(folder, new ShadowActivity.IntentForResult[1]);
        // Child 1 of the picker's root is the control that accepts the current folder. The saved
        // file's path below shows the picker starts in the external storage root.
        content(picker).getChildAt(1).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "all.clk");
        assertEquals("[]", FileUtils.getFileString(saved));
        assertEquals("true", told[0]);
        assertEquals("保存成功！", told[1]);
        // A successful save closes the folder screen.
        assertTrue(folder.isFinishing());

        // a folder of the same name there cannot be written over: the save reports failure
        new File(saved.getParentFile(), "dir.clk").mkdir();
        // Each save needs its own folder screen and picker. told is overwritten by the second
        // call, so only its message is checked.
        BacuUpSDK.getInstance().saveFileToLocal(app, "dir.clk", "[]", listener);
        content(picker(open(ReadFolderActivity.class), new ShadowActivity.IntentForResult[1])).getChildAt(1).performClick();
        assertEquals("保存失败", told[1]);
    }

    @Test
    public void backInFolderScreenReportsFailure() {
        BacuUpSDK.getInstance().saveFileToLocal(app, "all.clk", "[]", listener);
        ReadFolderActivity folder = open(ReadFolderActivity.class);
        ((ViewGroup) folder.findViewById(R.id.id_yideng168_title_bar)).getChildAt(0).performClick();
        assertEquals("false", told[0]);
        assertEquals("保存失败", told[1]);
        assertTrue(folder.isFinishing());
    }

    private ReadAtFileActivity startImport(ShadowActivity.IntentForResult[] request, FilePickerActivity[] picker) throws Exception {
        // Default content: a one-element JSON array holding a script with id bk1, which the import
        // test later looks up.
        return startImport(request, picker, "[{\"autoID\":\"bk1\",\"autoName\":\"备份脚本\",\"repeatNum\":1}]");
    }

    private ReadAtFileActivity startImport(ShadowActivity.IntentForResult[] request, FilePickerActivity[] picker, String json) throws Exception {
        File clk = new File(Environment.getExternalStorageDirectory(), "mine.clk");
        // The file sits in the storage root, where the picker opens, so it is the first entry the
        // picker lists.
        FileUtils.saveStringToFile(json, clk);
        // resetData starts ReadAtFileActivity, which in turn starts the picker for a result; open
        // and picker consume those two starts in that order.
        BacuUpSDK.getInstance().resetData(app, listener);
        ReadAtFileActivity screen = open(ReadAtFileActivity.class);
        picker[0] = picker(screen, request);
        return screen;
    }

    @Test
    public void pickedClkFileImportsScripts() throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        FilePickerActivity[] picker = new FilePickerActivity[1];
        ReadAtFileActivity screen = startImport(request, picker);
        // Child 1 of the picker's root is its file list. The test depends on mine.clk being entry
        // 0.
        ListView list = (ListView) content(picker[0]).getChildAt(1);
        assertEquals("mine.clk", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        ShadowActivity shadowPicker = shadowOf(picker[0]);
        // Robolectric does not return a finished activity's result by itself, so the picker's code
        // and intent are fed into the import screen as its result.
        shadowOf(screen).receiveResult(request[0].intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        assertNotNull(AutoBeanSqlUtil.getInstance().searchByID("bk1"));
        assertEquals("true", told[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickedFileThatIsNoScriptListReportsFailure() throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        FilePickerActivity[] picker = new FilePickerActivity[1];
        // A single JSON object rather than an array, so the content does not parse as a list of
        // scripts.
        ReadAtFileActivity screen = startImport(request, picker, "{\"autoName\":\"不是列表\"}");
        ((ListView) content(picker[0]).getChildAt(1)).performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(request[0].intent, shadowOf(picker[0]).getResultCode(), shadowOf(picker[0]).getResultIntent());
        assertEquals("false", told[0]);
    }

    @Test
    public void cancelledPickAddsNothing() throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        FilePickerActivity[] picker = new FilePickerActivity[1];
        ReadAtFileActivity screen = startImport(request, picker);
        int before = AutoBeanSqlUtil.getInstance().searchAll().size();
        // Backing out sets the picker's result without a chosen file; the screen then gets that
        // code with null data.
        picker[0].onBackPressed();
        shadowOf(screen).receiveResult(request[0].intent, shadowOf(picker[0]).getResultCode(), null);
        assertEquals(before, AutoBeanSqlUtil.getInstance().searchAll().size());
        assertNull(AutoBeanSqlUtil.getInstance().searchByID("bk1"));
        // A cancelled pick never calls the listener, yet the screen still closes.
        assertNull(told[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wxPictureIsSavedThenInstallToastWithoutWeChat() throws Exception {
        WxGonActivity screen = Robolectric.buildActivity(WxGonActivity.class).setup().get();
        ImageView img = screen.findViewById(R.id.id_img);
        // the remote picture cannot load here (nothing listens on localhost:1): the bundled one shows
        for (int i = 0; i < 100 && img.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The drawable must have been created from R.drawable.gon, which proves the fallback was
        // used.
        assertEquals(R.drawable.gon, shadowOf(img.getDrawable()).getCreatedFromResId());
        // With this set, Robolectric throws ActivityNotFoundException for any started intent no
        // installed activity resolves, which is how the screen reaches its install-prompt path.
        shadowOf(app).checkActivities(true); // no WeChat installed
        screen.findViewById(R.id.id_start).performClick();
        // The picture is written into the app's files directory under a name ending in wxauto.jpg.
        // Exactly one match, with content, must exist.
        File[] saved = app.getFilesDir().listFiles((d, name) -> name.endsWith("wxauto.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // MediaStore.insertImage decodes the file with ImageDecoder, which Robolectric's legacy
        // graphics cannot do, so the media-store step is not checked here.
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Shows one system-overlay dialog for editing a single recorded action and hands the edited action
 * back through OnActionResultListener. edit() builds the dialog, makes the section for the bean's
 * action-type string visible, and fills that section's fields from the bean's DetailBean. The
 * confirm handler runs checkEmpty on the same fields, then reads them back with getIntValue and
 * getStrValue into that DetailBean. The class is an eager singleton, and its one mDialog field is
 * shared across calls, so opening a new editor dismisses one that is still showing. Confirm
 * reports result(true, bean); cancel reports result(false, null).
 */
package com.ning.freexyclick.Action;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.DetailBean;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ImgUtil;
import com.ning.freexyclick.Util.LayoutDialogUtil;
import com.ning.freexyclick.inteface.OnActionResultListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Every caller shares the single instance created below, and with it the one mDialog field.
 */
public class EditActionUtil {

    private static final EditActionUtil ourInstance = new EditActionUtil();

    public static EditActionUtil getInstance() {
        return ourInstance;
    }

    private EditActionUtil() {
    }

    /**
     * Holds the dialog owned by the singleton. Each edit call replaces it, and both click handlers
     * read this field rather than a local, so they act on whatever dialog it holds at click time.
     */
    private Dialog mDialog;
    /**
     * The listener may be null. Confirm then still writes the edited values and remark into the
     * bean, and cancel only closes the dialog. An exception thrown while the dialog is being built
     * is caught at the end and only printed, so the caller gets no callback in that case.
     */
    public void edit(final ActionBean bean,final OnActionResultListener listener){
        try {
            // Dismissing here keeps at most one editor on screen, because the field is overwritten
            // on the next line and the old dialog would otherwise be lost while still visible.
            if (mDialog!=null&&mDialog.isShowing())mDialog.dismiss();
            // Captured once. Both the prefill switch below and the confirm handler read and write
            // this same object.
            final DetailBean detailBean=bean.getDetailBean();
            // The dialog is built on the application context rather than an activity, which is why
            // its window type has to be set explicitly below.
            mDialog= LayoutDialogUtil.createSysDailog(MyApp.getContext(), R.layout.clickbg_edit_action);
            // From Android 8.0 (API 26) apps must use TYPE_APPLICATION_OVERLAY for overlay
            // windows; older releases use TYPE_SYSTEM_ALERT. Both require the draw-over-other-apps
            // permission.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
                mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            TextView tv_sure=mDialog.findViewById(R.id.tv_sure);
            TextView tv_cancel=mDialog.findViewById(R.id.tv_cancel);
            ImageView remark_help=mDialog.findViewById(R.id.remark_help);
            final EditText remark=mDialog.findViewById(R.id.remark);
            // HelpUtils binds each help icon to a help topic. The remark row is common to every
            // action type.
            HelpUtils.showHelp(remark_help, HelpUtils.HelpType.Remark);
            // Because of the ""+ concatenation, a null remark appears in the field as the text
            // "null" instead of throwing.
            fillValue(remark,""+bean.getRemark());
            // Views of the single-point section, filled and read only for "a_click".
            LinearLayout point_layout=mDialog.findViewById(R.id.point_layout);
            ImageView point_help=mDialog.findViewById(R.id.point_help);
            final EditText pointx=mDialog.findViewById(R.id.point_x);
            final EditText pointy=mDialog.findViewById(R.id.point_y);
            final EditText repeat=mDialog.findViewById(R.id.edit_repeat);
            ImageView repeat_help=mDialog.findViewById(R.id.repeat_help);
            final EditText press=mDialog.findViewById(R.id.edit_press);
            ImageView press_help=mDialog.findViewById(R.id.press_help);
            ImageView offset_help=mDialog.findViewById(R.id.offset_help);
            final EditText offset_x=mDialog.findViewById(R.id.offset_x);
            final EditText offset_y=mDialog.findViewById(R.id.offset_y);
            HelpUtils.showHelp(point_help,HelpUtils.HelpType.PointXY);
            HelpUtils.showHelp(repeat_help,HelpUtils.HelpType.PointRepeat);
            HelpUtils.showHelp(press_help,HelpUtils.HelpType.PointTime);
            HelpUtils.showHelp(offset_help,HelpUtils.HelpType.PointOffSet);
            // Views of the swipe section: a start pair (x0, y0) and an end pair (x1, y1), plus
            // repeat, time and offsets.
            LinearLayout swipe_layout=mDialog.findViewById(R.id.swipe_layout);
            ImageView swipex0_help=mDialog.findViewById(R.id.swipex0_help);
            final EditText swipex0=mDialog.findViewById(R.id.swipex0);
            final EditText swipey0=mDialog.findViewById(R.id.swipey0);
            ImageView swipex1_help=mDialog.findViewById(R.id.swipex1_help);
            final EditText swipex1=mDialog.findViewById(R.id.swipex1);
            final EditText swipey1=mDialog.findViewById(R.id.swipey1);
            ImageView swipe_repeat_help=mDialog.findViewById(R.id.swipe_repeat_help);
            final EditText swipe_repeat=mDialog.findViewById(R.id.swipe_repeat);
            ImageView swipe_time_help=mDialog.findViewById(R.id.swipe_time_help);
            final EditText swipe_time=mDialog.findViewById(R.id.swipe_time);
            ImageView swipe_offset_help=mDialog.findViewById(R.id.swipe_offset_help);
            final EditText swipe_offset_x=mDialog.findViewById(R.id.swipe_offset_x);
            final EditText swipe_offset_y=mDialog.findViewById(R.id.swipe_offset_y);
            HelpUtils.showHelp(swipex0_help,HelpUtils.HelpType.SwipeX0);
            HelpUtils.showHelp(swipex1_help,HelpUtils.HelpType.SwipeX1);
            HelpUtils.showHelp(swipe_repeat_help,HelpUtils.HelpType.SwipeRepeat);
            HelpUtils.showHelp(swipe_time_help,HelpUtils.HelpType.SwipeTime);
            HelpUtils.showHelp(swipe_offset_help,HelpUtils.HelpType.SwipeOffSet);
            // Views of the image section. The stored image is only displayed; no field for it is
            // read back on confirm.
            LinearLayout img_layout=mDialog.findViewById(R.id.img_layout);
            ImageView img_help=mDialog.findViewById(R.id.img_help);
            final ImageView id_img=mDialog.findViewById(R.id.id_img);
            ImageView img_like_help=mDialog.findViewById(R.id.img_like_help);
            final EditText img_like=mDialog.findViewById(R.id.img_like);
            ImageView img_repeat_help=mDialog.findViewById(R.id.img_repeat_help);
            final EditText img_repeat=mDialog.findViewById(R.id.img_repeat);
            ImageView img_time_help=mDialog.findViewById(R.id.img_time_help);
            final EditText img_time=mDialog.findViewById(R.id.img_time);
            ImageView img_offset_help=mDialog.findViewById(R.id.img_offset_help);
            final EditText img_offset_x=mDialog.findViewById(R.id.img_offset_x);
            final EditText img_offset_y=mDialog.findViewById(R.id.img_offset_y);
            HelpUtils.showHelp(img_help,HelpUtils.HelpType.Img);
            HelpUtils.showHelp(img_like_help,HelpUtils.HelpType.Like);
            HelpUtils.showHelp(img_repeat_help,HelpUtils.HelpType.ImgRepeat);
            HelpUtils.showHelp(img_time_help,HelpUtils.HelpType.ImgTime);
            HelpUtils.showHelp(img_offset_help,HelpUtils.HelpType.ImgOffSet);
            //text
            LinearLayout text_layout=mDialog.findViewById(R.id.text_layout);
            // Views of the text-click section; its text field shares DetailBean's text value with
            // the input section.
            ImageView text_help=mDialog.findViewById(R.id.text_help);
            final EditText text=mDialog.findViewById(R.id.text);
            ImageView text_repeat_help=mDialog.findViewById(R.id.text_repeat_help);
            final EditText text_repeat=mDialog.findViewById(R.id.text_repeat);
            ImageView text_time_help=mDialog.findViewById(R.id.text_time_help);
            final EditText text_time=mDialog.findViewById(R.id.text_time);
            ImageView text_offset_help=mDialog.findViewById(R.id.text_offset_help);
            final EditText text_offset_x=mDialog.findViewById(R.id.text_offset_x);
            final EditText text_offset_y=mDialog.findViewById(R.id.text_offset_y);
            HelpUtils.showHelp(text_help,HelpUtils.HelpType.Text);
            HelpUtils.showHelp(text_repeat_help,HelpUtils.HelpType.TextRepeat);
            HelpUtils.showHelp(text_time_help,HelpUtils.HelpType.TextTime);
            HelpUtils.showHelp(text_offset_help,HelpUtils.HelpType.TextOffSet);
            // The input section has just one field, the text to type.
            LinearLayout input_layout=mDialog.findViewById(R.id.input_layout);
            ImageView input_help=mDialog.findViewById(R.id.input_help);
            final EditText input=mDialog.findViewById(R.id.input);
            HelpUtils.showHelp(input_help,HelpUtils.HelpType.Input);
            // The delay section uses only DetailBean's duration value.
            LinearLayout delay_layout=mDialog.findViewById(R.id.delay_layout);
            ImageView delay_time_help=mDialog.findViewById(R.id.delay_time_help);
            final EditText delay_time=mDialog.findViewById(R.id.delay_time);
            HelpUtils.showHelp(delay_time_help,HelpUtils.HelpType.Delay);
            // Only the section for the matched type is set visible here. A type that matches no
            // case sets none visible, so only the remark is edited for it.
            switch (bean.getActionType()){
                case "a_click":
                    point_layout.setVisibility(View.VISIBLE);
                    // Values arrive as strings. For example, a click at (540, 1200) repeated 3
                    // times fills "540", "1200" and "3". getDruation supplies the press time here
                    // and the time field in the other sections.
                    fillValue(pointx,""+detailBean.getPointX0());
                    fillValue(pointy,""+detailBean.getPointY0());
                    fillValue(repeat,""+detailBean.getRepeat());
                    fillValue(press,""+detailBean.getDruation());
                    fillValue(offset_x,""+detailBean.getOffsetX());
                    fillValue(offset_y,""+detailBean.getOffsetY());
                    break;
                case "a_swipe":
                    swipe_layout.setVisibility(View.VISIBLE);
                    // A swipe uses both coordinate pairs: PointX0/PointY0 as the start and
                    // PointX1/PointY1 as the end.
                    fillValue(swipex0,""+detailBean.getPointX0());
                    fillValue(swipey0,""+detailBean.getPointY0());
                    fillValue(swipex1,""+detailBean.getPointX1());
                    fillValue(swipey1,""+detailBean.getPointY1());
                    fillValue(swipe_repeat,""+detailBean.getRepeat());
                    fillValue(swipe_time,""+detailBean.getDruation());
                    fillValue(swipe_offset_x,""+detailBean.getOffsetX());
                    fillValue(swipe_offset_y,""+detailBean.getOffsetY());
                    break;
                case "a_img":
                    img_layout.setVisibility(View.VISIBLE);
                    // ImgUtil decodes the image string stored on the detail into a Bitmap for
                    // display.
                    Bitmap bitmap= ImgUtil.convertStringToIcon(detailBean.getImgString());
                    // Memory and disk caching are both off, so each open shows this decoded bitmap
                    // rather than a cached image from an earlier load. fitCenter scales it into
                    // the view and keeps its aspect ratio.
                    Glide.with(MyApp.getContext())
                            .load(bitmap)
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .fitCenter())
                            .into(id_img);
                    fillValue(img_like,""+detailBean.getPicLike());
                    fillValue(img_repeat,""+detailBean.getRepeat());
                    fillValue(img_time,""+detailBean.getDruation());
                    fillValue(img_offset_x,""+detailBean.getOffsetX());
                    fillValue(img_offset_y,""+detailBean.getOffsetY());
                    break;
                case "c_delay":
                    delay_layout.setVisibility(View.VISIBLE);
                    // The delay is kept in the same duration value that the other types use for
                    // press or swipe time.
                    fillValue(delay_time,""+detailBean.getDruation());
                    break;
                case "a_t_click":
                    text_layout.setVisibility(View.VISIBLE);
                    // Text-click and text-input both keep their string in DetailBean's text value,
                    // so these two types share it.
                    fillValue(text,""+detailBean.getText());
                    fillValue(text_repeat,""+detailBean.getRepeat());
                    fillValue(text_time,""+detailBean.getDruation());
                    fillValue(text_offset_x,""+detailBean.getOffsetX());
                    fillValue(text_offset_y,""+detailBean.getOffsetY());
                    break;
                case "a_t_input":
                    input_layout.setVisibility(View.VISIBLE);
                    // Only the text is prefilled for input; any repeat, time or offset values stay
                    // untouched on the detail.
                    fillValue(input,""+detailBean.getText());
                    break;
            }
            //设置键盘模式
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // The checks and writes below mirror the prefill switch, so a new action type needs a
            // case in both places.
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //参数值获取
                    // An empty field keeps the dialog open and leaves the bean as it was; the
                    // remark and the dismiss follow the checks.
                    switch (bean.getActionType()){
                        case "a_click":
                            // Example: if press is blank, checkEmpty warns and returns true, and
                            // the handler exits before any setter runs. A value such as "abc"
                            // passes the check but is stored as 0 by getIntValue.
                            if (checkEmpty(pointx,pointy,repeat,offset_x,offset_y,press))return;
                            detailBean.setPointX0(getIntValue(pointx));
                            detailBean.setPointY0(getIntValue(pointy));
                            detailBean.setRepeat(getIntValue(repeat));
                            detailBean.setDruation(getIntValue(press));
                            detailBean.setOffsetX(getIntValue(offset_x));
                            detailBean.setOffsetY(getIntValue(offset_y));
                            break;
                        case "a_swipe":
                            // All eight swipe fields must be non-blank before any of them is
                            // written.
                            if (checkEmpty(swipex0,swipey0,swipex1,swipey1,swipe_repeat,swipe_time,swipe_offset_x,swipe_offset_y))return;
                            detailBean.setPointX0(getIntValue(swipex0));
                            detailBean.setPointY0(getIntValue(swipey0));
                            detailBean.setPointX1(getIntValue(swipex1));
                            detailBean.setPointY1(getIntValue(swipey1));
                            detailBean.setRepeat(getIntValue(swipe_repeat));
                            detailBean.setDruation(getIntValue(swipe_time));
                            detailBean.setOffsetX(getIntValue(swipe_offset_x));
                            detailBean.setOffsetY(getIntValue(swipe_offset_y));
                            break;
                        case "a_img":
                            // Only like, repeat, time and offsets are checked and saved; the image
                            // itself is unchanged.
                            if (checkEmpty(img_like,img_repeat,img_time,img_offset_x,img_offset_y))return;
                            detailBean.setPicLike(getIntValue(img_like));
                            detailBean.setRepeat(getIntValue(img_repeat));
                            detailBean.setDruation(getIntValue(img_time));
                            detailBean.setOffsetX(getIntValue(img_offset_x));
                            detailBean.setOffsetY(getIntValue(img_offset_y));
                            break;
                        case "c_delay":
                            // With no checkEmpty call, a blank or non-numeric delay saves a
                            // duration of 0 through getIntValue.
                            detailBean.setDruation(getIntValue(delay_time));
                            break;
                        case "a_t_click":
                            if (checkEmpty(text,text_repeat,text_time,text_offset_x,text_offset_y))return;
                            // The text is stored trimmed, so "  OK " is saved as "OK".
                            detailBean.setText(getStrValue(text));
                            detailBean.setRepeat(getIntValue(text_repeat));
                            detailBean.setDruation(getIntValue(text_time));
                            detailBean.setOffsetX(getIntValue(text_offset_x));
                            detailBean.setOffsetY(getIntValue(text_offset_y));
                            break;
                        case "a_t_input":
                            if (checkEmpty(input))return;
                            detailBean.setText(getStrValue(input));
                            break;
                    }
                    // This point is reached only after the matched case passes its check; a type
                    // with no case comes straight here.
                    mDialog.dismiss();
                    // The remark is saved for every type, trimmed, and may be empty.
                    bean.setRemark(getStrValue(remark));
                    //回调数据
                    if (listener!=null){
                        // The detail is written back onto the bean before the callback, and the
                        // listener receives the same bean instance that was passed to edit.
                        bean.setDetailBean(detailBean);
                        listener.result(true,bean);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reads no fields, so the bean keeps the values it had before the
                    // dialog opened.
                    mDialog.dismiss();
                    if (listener!=null)listener.result(false,null);
                }
            });
        }catch (Exception e){
            // Only failures during setup reach this point. Exceptions from the click handlers
            // occur later, outside this try block.
            e.printStackTrace();
        }
    }

    /**
     * Callers already build the value with ""+, so a null getter result arrives here as "null",
     * and the extra prefix leaves the string as it is.
     */
    private void fillValue(EditText editText,String value){
        editText.setText(""+value);
    }
    /**
     * Strips leading and trailing whitespace, so "  hi " becomes "hi" and a blank field becomes an
     * empty string.
     */
    private String getStrValue(EditText editText){
        return editText.getText().toString().trim();
    }
    /**
     * The text is trimmed, as in checkEmpty and getStrValue. Any non-numeric value or one past int
     * range, such as "3000000000", parses to 0.
     */
    private int getIntValue(EditText editText){
        try {
            // Integer.parseInt accepts a sign, so "-5" gives -5, while "" gives 0 through the
            // catch below.
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Scans in argument order and returns true at the first field whose trimmed text is empty, so
     * whitespace-only counts as empty. Later fields are not examined, and the user sees one toast
     * per failed confirm. Called with no fields, it returns false.
     */
    private boolean checkEmpty(EditText... editTexts){
        for (EditText editText : editTexts)
            if (TextUtils.isEmpty(editText.getText().toString().trim())){
                ToastUtil.warning("内容不能为空！");
                return true;
            }
        return false;
    }
}

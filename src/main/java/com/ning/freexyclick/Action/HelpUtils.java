/*
 * Shows a short Chinese help text for one field of the script editor, picked by a field type.
 * showHelp only attaches a click listener to a view and captures the type. Each later click calls
 * show, which picks the message through a switch and passes it to the EditDialogUtil singleton
 * with the application context from MyApp. The class keeps no state of its own, so calls can come
 * in any order.
 */
package com.ning.freexyclick.Action;

import android.view.View;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Util.EditDialogUtil;

public class HelpUtils {
    /**
     * The type is final so the anonymous listener can capture it. Calling this sets the view's
     * click listener, replacing whatever listener it had. The dialog opens on each click, never at
     * the time of this call.
     */
    public static void showHelp(View view, final HelpType type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(type);
            }
        });
    }

    private static void show(HelpType type) {
        String msg = "表示点击按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上";
        // A null type throws NullPointerException when Java switches on an enum, so callers must
        // pass a real constant.
        switch (type) {
            case PointXY:
                // The two swipe coordinate entries reuse the same developer-option steps, so a
                // change to these steps has to be made in all three strings.
                msg = "通常，我们可以通过拖动瞄准点即可自动获取坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标：\n" +
                        "\n" +
                        "1.进入手机系统设置——关于手机；\n" +
                        "2.找到版本号-连续点击五次以上；\n" +
                        "3.当提示您正处于开发者模式即可；\n" +
                        "4.返回设置设置，找到开发者选项；\n" +
                        "5.找到开发者指针，打开即可；";
                break;
            case PointTime:
                msg = "表示点击按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上";
                break;
            // Each repeat message (point, swipe, image, text, script) explains -1 as unlimited in
            // its text. It also warns that running single-threaded blocks the later steps.
            case PointRepeat:
                msg = "表示要点击当前坐标多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;

            case PointOffSet:
                msg = "表示点击时随机偏移多少，比如： 设置的偏移量为10像素，那么实际执行时会随机在0-10的像素范围内点击";
                break;

            case SwipeX0:
                msg = "表示滑动开始的坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标：\n" +
                        "\n" +
                        "1.进入手机系统设置——关于手机；\n" +
                        "2.找到版本号-连续点击五次以上；\n" +
                        "3.当提示您正处于开发者模式即可；\n" +
                        "4.返回设置设置，找到开发者选项；\n" +
                        "5.找到开发者指针，打开即可；";
                break;

            case SwipeX1:
                msg = "表示滑动结束的坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标：\n" +
                        "\n" +
                        "1.进入手机系统设置——关于手机；\n" +
                        "2.找到版本号-连续点击五次以上；\n" +
                        "3.当提示您正处于开发者模式即可；\n" +
                        "4.返回设置设置，找到开发者选项；\n" +
                        "5.找到开发者指针，打开即可；";
                break;
            case SwipeRepeat:
                msg = "表示滑动多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;

            case SwipeTime:
                msg = "表示从滑动起点到滑动终点的时间，建议设为300ms左右";
                break;

            case SwipeOffSet:
                msg = "表示点击滑动偏移多少，比如： 设置的偏移量为10像素，那么实际执行时会随机偏移0-10像素";
                break;
            case Img:
                msg = "可以对目标图片进行裁剪、旋转等";
                break;
            case Like:
                // The text explains the threshold as a percentage. For example, at 80% a target is
                // clicked only when its similarity is 80% or more.
                msg = "也就是目标相似度。只有目标图片满足阀值后才点击，比如：阀值设为80%，那么图片的相似度大于等于80%才有点击";
                break;
            case ImgRepeat:
                msg = "表示要点击目标图片多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;
            case ImgTime:
                msg = "表示对目标按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上";
                break;
            case ImgOffSet:
                msg = "表示点击时偏移目标图片多少";
                break;

            case Text:
                msg = "表示您要点击的目标文字，";
                break;
            case TextRepeat:
                msg = "表示要点击目标文字多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。";
                break;
            case TextTime:
                msg = "表示点击按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上";
                break;
            case TextOffSet:
                msg = "表示点击时偏移目标文字多少";
                break;
            case Input:
                msg = "表示要自动输入的目标文字";
                break;
            case Delay:
                msg = "表示动作执行到这里时，等待多久再执行下一个动作";
                break;
            case AutoName:
                msg = "表示脚本的保存名称";
                break;
            case AutoRepat:
                msg = "表示要执行脚本多少次，-1标示无限次。\n" +
                        "注意：因为是单线程设计，如果设为-1，则会一直执行，除非手动停止。";
                break;
            case Remark:
                msg = "用于备注该动作的具体作用，以防止时间长了忘记";
                break;
            case HandNUM:
                msg = "表示要生成多少个点击位置。\n" +
                        "如：需要点击五个不同的地方，可以输出5";
                break;
            case HandTime:
                msg = "表示要加个点击直接的间隔时间，单位为毫秒\n" +
                        "注意：1秒=1000毫秒";
                break;
            case HandRepeat:
                msg = "表示要重复点击多少次\n" +
                        "注意：这个点击位置多少没有关系，这里指的是重复次数";
                break;
            // Every current constant has its own case, so this branch only catches constants added
            // later without a case. Such a constant shows an empty message.
            default:
                msg = "";
                break;
        }
        // The listener body is empty, so confirming the dialog only dismisses it and nothing reads
        // the stop flag. The dialog uses the application context, not the clicked view's context.
        EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "简单说明", msg, 0, new EditDialogUtil.setOnSureListener() {
            @Override
            public void sureClick(boolean stop) {

            }
        }, true);
    }

    /**
     * The numbered markers give ordinal positions in groups of five: Remark is 0, SwipeX0 is 5,
     * Img is 10 and Text is 15. Any new constant also needs a case in show.
     */
    public enum HelpType {
        //0
        Remark, //备注
        PointXY, //坐标
        PointRepeat,//点击重复次数
        PointTime,//坐标点击中的按下弹起时间
        PointOffSet,//点击随机偏移范围

        //5
        SwipeX0,//滑动起点
        SwipeX1,//滑动终点
        SwipeRepeat,//滑动重复次数
        SwipeTime,//滑动时间
        SwipeOffSet,//滑动偏移

        //10
        Img,//图片
        Like,//相似度
        ImgRepeat,//点击重复次数
        ImgTime,//点击按下的时间
        ImgOffSet,//点击位置偏移

        //15
        Text,//文字坐标
        TextRepeat,//点击重复次数
        TextTime,//点击按下的时间
        TextOffSet,//点击位置偏移
        Input,//输入

        /**
         * This group continues after Input, so Delay is ordinal 20 and HandRepeat is 25.
         */
        Delay,//延时操作
        AutoName,//脚本名称
        AutoRepat,//脚本重复
        HandNUM,//生成个数
        HandTime,//点击间隔时间
        HandRepeat,//点击次数
    }
}

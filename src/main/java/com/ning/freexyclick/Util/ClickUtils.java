package com.ning.freexyclick.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.R;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;

/**
 * The players and vibrators are cached in static fields. They are created from the first Context
 * passed in, and later contexts are ignored.
 */
public class ClickUtils {
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayerVoice;
    private static MediaPlayer mediaPlayerShake;
    private static Vibrator vibrator;
    private static Vibrator vibratorLong;

    public static void Click(Context context) {
    }

    public static void showClick(Context context) {
        // The close-all-vibrate setting mutes both the vibration and the sound here. showVoice,
        // the timed onlyVibrate and longVibrate do not check it.
        if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if (mediaPlayer == null) {
                // If create returns null, start throws. The catch swallows it, and the next call
                // tries to create the player again.
                mediaPlayer = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showVoice(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayerVoice.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onlyVoice(Context context) {
        try {
            if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;
            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayerVoice.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onlyVibrate(Context context) {
        try {
            if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onlyVibrate(Context context, int time) {
        try {
            if (vibratorLong == null) {
                vibratorLong = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibratorLong.vibrate(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void longVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // The first value is a delay, so the sequence is wait 500, buzz 300, wait 500, buzz
            // 300: about 1.6 s in total.
            long[] pattern = {500, 300, 500, 300};
            // 等待与震动时长交替，-1为不重复
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
